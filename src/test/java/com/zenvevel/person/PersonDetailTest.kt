/*
 * Opens the member detail for account 102 directly by intent and waits for the account to load
 * asynchronously. It then checks the header, post state and role fields. Next it checks the
 * transfer list, whose section is verified as visible only after its adapter holds one item.
 * Finally it checks that the phone icon hands the number to the dialler.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonDetailTest {
    @get:Rule
    val settle = SettleScreens()


    /** A member's detail shows the account and its transfers as the server keeps them; the phone number dials. */
    @Test
    fun detailTransfersAndDial() {
        loginAs("13800000001", 101, 3)
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity::class.java).putExtra("id", 102)
        val activity = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tvName)
        // The name stays empty until the account loads.
        waitFor("the account") { name.text.isNotEmpty() }
        assertEquals("李娜", name.text.toString())
        assertEquals("李娜详情", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("在职", activity.findViewById<TextView>(R.id.tvPostState).text.toString())
        assertEquals("技术员", activity.findViewById<TextView>(R.id.tvPermission).text.toString())

        val transfers = activity.findViewById<RecyclerView>(R.id.transferList)
        // The adapter is null until it is set. itemCount counts its data, not laid-out rows.
        waitFor("the transfers") { transfers.adapter?.itemCount == 1 }
        // The transfer section is shown only when there are transfers.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutTransfer).visibility)

        activity.findViewById<View>(R.id.telIcon).performClick()
        // ACTION_DIAL only opens the dialler with the number, so no call permission is involved.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is passed as a tel: Uri built from the account's phone.
        assertEquals("tel:13800000002", dial.data.toString())
    }
}
