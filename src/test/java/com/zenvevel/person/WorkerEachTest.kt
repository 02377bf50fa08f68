/*
 * Checks a team's worker list. The screen is opened with the team extras, and its rows are
 * compared by account_name through the adapter data. The first row's content opens the detail
 * screen with its id. The second row's delete goes through a confirm button, and the test waits
 * until the server record and then the row are gone.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.mvp.ui.activity.WorkerDetailActivity
import com.zenvevel.person.mvp.ui.activity.WorkerEachActivity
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
class WorkerEachTest {
    @get:Rule
    val settle = SettleScreens()


    /** A team lists its workers; a worker opens its detail and delete removes it from the server. */
    @Test
    fun workersDetailAndDelete() {
        loginAs("13800000001", 101, 3)
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkerEachActivity::class.java).putExtra("organNode", 6)
            .putExtra("teamName", "钢筋班").putExtra("teamId", 1).putExtra("unitName", "四川蜀建劳务有限公司")
        val activity = Robolectric.buildActivity(WorkerEachActivity::class.java, intent).setup().get()
        // The title joins the teamName extra with a fixed suffix, so changing either side changes
        // this expected string.
        assertEquals("钢筋班-劳务人员", activity.title.toString())
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        // This uses !!, so it is only called after the wait below has shown rows and the adapter
        // is set.
        val names = { list.getAdapter<QueryStaffWorkerE>()!!.data.map { it.account_name } }
        waitFor("the workers") { list.recyclerView.childCount == 2 }
        assertEquals(listOf("王建军", "李小军"), names())

        list.recyclerView.getChildAt(0).findViewById<View>(R.id.btnContent).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WorkerDetailActivity::class.java.name, detail.component!!.className)
        // Worker id 1 is the one WorkerDetailTest opens directly.
        assertEquals(1, detail.getIntExtra("id", 0))

        list.recyclerView.getChildAt(1).findViewById<View>(R.id.btnDel).performClick()
        waitFor("the delete question") { activity.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        // Worker 2 is the second row deleted above; the server side is awaited before the list is
        // checked.
        waitFor("the delete") { records("workers").none { it["worker_id"].asInt == 2 } }
        waitFor("the row removed") { names() == listOf("王建军") }
    }
}
