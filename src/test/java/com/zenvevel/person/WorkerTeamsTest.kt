/*
 * Exercises the labour team list reached through the personnel route, first for an ordinary login
 * and then for one stored with a project account level. The first test narrows the list with the
 * LoopView picker, previews a team QR picture and checks the extras passed to the worker list. The
 * second goes out to OrgChooseActivity and feeds its result back by hand. Both read teams from the
 * adapter data rather than from the views, so the checks do not depend on which rows are laid out.
 */
package com.zenvevel.person

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.person.mvp.ui.activity.WorkHomeAty
import com.zenvevel.person.mvp.ui.activity.WorkerEachActivity
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.test.TestServer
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
class WorkerTeamsTest {
    @get:Rule
    val settle = SettleScreens()


    /**
     * The dashboard's worker count opens the labour teams of the project; the team filter
     * narrows the list; a team's QR picture previews and a team opens its workers.
     */
    @Test
    fun teamsFilterQrAndWorkers() {
        loginAs("13800000001", 101, 3)
        // The route intent carries showPage, organ_node and organ, and the organ text is what the
        // project field is expected to show below.
        val activity = startRoute<WorkHomeAty>(NavigateUtil.newIntent("/personnel/WorkerActivity").putExtra("showPage", "justNeedPeople")
            .putExtra("organ_node", 3).putExtra("organ", "一标段")).get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        // The safe calls give null while no adapter is attached, so the waits treat that as not
        // ready instead of failing.
        val teams = { list.getAdapter<QueryStaffTeamE>()?.data?.map { it.team } }
        waitFor("the teams") { teams() == listOf("钢筋班", "开挖班", "桩基班") }
        assertEquals("一标段", activity.findViewById<TextView>(R.id.tvProject).text.toString())

        val decor = activity.window.decorView
        // the picker opens once the team names (an answer of their own) are in
        waitFor("the team picker") {
            // The click happens only while the picker is absent, so evaluating the condition again
            // does not open a second picker over the first.
            if (decor.findViewById<View>(R.id.loopView) == null) activity.findViewById<View>(R.id.rlTeam).performClick()
            decor.findViewById<View>(R.id.loopView) != null
        }
        // Item 1 is the second team name in the picker, so the list below narrows to that team
        // alone.
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(1)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        waitFor("the filtered teams") { teams() == listOf("开挖班") }

        // The names are loaded by now, so a single click opens the picker without a wait.
        activity.findViewById<View>(R.id.rlTeam).performClick()
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(0)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        waitFor("the first team") { teams() == listOf("钢筋班") }
        val row = list.recyclerView.getChildAt(0)
        row.findViewById<View>(R.id.imgCode).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        // The preview receives a one-element list made of the server URL joined with the team's QR
        // file path.
        assertEquals(listOf(TestServer.url + "files/team-1-qr.png"), preview.getStringArrayListExtra(Constans.PICTURE_PREVIEW))

        row.performClick()
        val workers = shadowOf(activity).nextStartedActivity
        assertEquals(WorkerEachActivity::class.java.name, workers.component!!.className)
        assertEquals(1, workers.getIntExtra("teamId", 0))
        assertEquals("钢筋班", workers.getStringExtra("teamName"))
        assertEquals("四川蜀建劳务有限公司", workers.getStringExtra("unitName"))
        // These extras match what WorkerEachTest supplies to WorkerEachActivity when it opens the
        // team's list.
        assertEquals(6, workers.getIntExtra("organNode", 0))
    }

    /** A project-level account picks a work area of its project in the chooser; the teams narrow to those of that work area. */
    @Test
    fun projectLevelPicksWorkArea() {
        loginAs("13800000001", 101, 3)
        // Login2Activity keeps an account that picked its project as project level
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountLevel", 2)
        val activity = startRoute<WorkHomeAty>(NavigateUtil.newIntent("/personnel/WorkerActivity").putExtra("showPage", "justNeedPeople")
            .putExtra("organ_node", 3).putExtra("organ", "一标段")).get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        waitFor("the teams") { list.getAdapter<QueryStaffTeamE>()?.data?.size == 3 }

        activity.findViewById<View>(R.id.rlProject).performClick()
        // nextStartedActivityForResult also keeps the request, so the result can later be
        // delivered against the same intent.
        val choose = shadowOf(activity).nextStartedActivityForResult
        assertEquals(50, choose.intent.getIntExtra("organType", 0))
        // Robolectric does not start the chooser itself, so it is built from the recorded intent
        // and its result is read from its shadow.
        val chooser = Robolectric.buildActivity(OrgChooseActivity::class.java, choose.intent).setup().get()
        val organs = chooser.findViewById<RecyclerView>(R.id.listView)
        waitFor("the work areas") { organs.childCount > 0 }
        assertEquals(listOf("隧道一工区", "桥梁工区"), (organs.adapter as AdapterOrg).data.map { it.node.organ })
        organs.getChildAt(1).performClick()
        // Passing the chooser's result code and data back to the first activity stands in for the
        // platform returning from OrgChooseActivity.
        shadowOf(activity).receiveResult(choose.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("the teams of the work area") { list.getAdapter<QueryStaffTeamE>()?.data?.map { it.team } == listOf("桩基班") }
        assertEquals("桥梁工区", activity.findViewById<TextView>(R.id.tvProject).text.toString())
    }
}
