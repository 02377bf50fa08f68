/*
 * Starts the part item list directly with a type, a plan month and a part node, then checks how
 * items are picked. The screen loads the part's items from the server. It refuses an item already
 * planned with a toast. On confirm it sets a result holding the node's id and the picked items,
 * then finishes after showing a tip.
 */
package com.zenvevel.person

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialNode
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.mvp.ui.activity.PartialListActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PartialListTest {
    @get:Rule
    val settle = SettleScreens()


    /**
     * A build part lists its items; an item already planned for the month is refused, a free
     * one is picked and returned with the part's id.
     */
    @Test
    fun pickItemsOfPart() {
        loginAs("13800000001", 101, 3)
        // The month string is what the screen compares items against when deciding which ones are
        // already planned.
        val intent = Intent(RuntimeEnvironment.getApplication(), PartialListActivity::class.java).putExtra("type", 2)
            .putExtra("planTime", "2024-05").putExtra("node", PartialNode(1, 0, "大坪隧道", 1))
        val activity = Robolectric.buildActivity(PartialListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        // The test waits for two laid-out rows, not just loaded data, because it taps the row
        // views.
        waitFor("the items") { list.recyclerView.childCount == 2 }
        assertEquals(listOf("进口左洞开挖", "进口左洞初期支护"), list.getAdapter<PartialChildE>()!!.data.map { it.project_build_name })

        list.recyclerView.getChildAt(1).performClick()
        // The second item is planned for that month, so tapping it only shows the tip.
        assertEquals(activity.getString(R.string.person_tip_choose_partial_plan), ShadowToast.getTextOfLatestToast())
        list.recyclerView.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.btnSure).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(1, result.getIntExtra("nodeId", 0))
        // The picked items come back as a Parcelable list, in the order they were picked.
        assertEquals(listOf("进口左洞开挖"), result.getParcelableArrayListExtra<PartialChildE>("data")!!.map { it.project_build_name })
        // The screen finishes only after its tip, later than the result is set, so the test waits
        // for it.
        waitFor("the screen closed after its tip") { activity.isFinishing }
    }
}
