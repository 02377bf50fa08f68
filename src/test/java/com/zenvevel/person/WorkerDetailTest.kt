/*
 * Drives the worker detail screen for one seeded worker: it logs in, opens the screen by id, and
 * waits for the loaded fields. It then follows the attachment sheet into the download screen and
 * back, and checks the dial intent last. Each step reads views that the previous step made appear,
 * so the order of the clicks matters.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.person.mvp.ui.activity.WorkerDetailActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WorkerDetailTest {
    @get:Rule
    val settle = SettleScreens()


    /**
     * A worker's detail shows the worker as stored; its attachment, listed with its upload time,
     * opens the download screen, and once downloaded the attachment row shows it is on the device.
     * The number dials.
     */
    @Test
    fun detailAttachmentDownloadAndDial() {
        loginAs("13800000001", 101, 3)
        // The id extra 1 selects the seeded worker, and it is the same id the team's worker list
        // passes on when its first row is tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkerDetailActivity::class.java).putExtra("id", 1)
        val activity = Robolectric.buildActivity(WorkerDetailActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tvName)
        // The name field starts empty and fills only when the detail answer arrives, so the other
        // fields are read after this wait.
        waitFor("the worker") { name.text.isNotEmpty() }
        assertEquals("王建军", name.text.toString())
        assertEquals("钢筋班", activity.findViewById<TextView>(R.id.tvTeam).text.toString())
        assertEquals("四川蜀建劳务有限公司", activity.findViewById<TextView>(R.id.tvUnit).text.toString())

        activity.findViewById<View>(R.id.tvAffix).performClick()
        val files = activity.window.decorView.findViewById<RecyclerView>(R.id.fileList)
        waitFor("the attachment") { files.childCount == 1 }
        // the sheet keeps its white background while the page's toolbar is faded out
        assertEquals(255, (files.parent.parent as View).background.alpha)
        // the seed's attachment was uploaded at 1709251200000 (epoch milliseconds)
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(1709251200000L)),
            files.getChildAt(0).findViewById<TextView>(R.id.tvFileSubTime).text.toString())
        // The lambda looks row 0 up again on every call, so after the download it reads the view
        // the list has bound by then, not a stale reference.
        val download = { files.getChildAt(0).findViewById<View>(R.id.iconFileDown22).visibility }
        assertEquals(View.VISIBLE, download())
        files.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, started.component!!.className)

        // Robolectric only records the started intent, so the download screen is built from it
        // here; without this the download icon would never hide.
        Robolectric.buildActivity(DownloadFileActivity::class.java, started).setup()
        waitFor("the row showing the downloaded file") { download() == View.GONE }

        activity.findViewById<View>(R.id.telIcon).performClick()
        assertEquals("tel:13700000001", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
