package com.zenvevel.person

import android.view.View
import android.widget.TextView
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.mvp.ui.activity.WorkHomeAty
import com.zenvevel.person.mvp.ui.activity.WorkerEachActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkerTeamsTest {
    @get:Rule
    val settle = SettleScreens()


    /**
     * J32: the dashboard's worker count opens the labour teams of the project; the team filter
     * narrows the list; a team's QR picture previews and a team opens its workers.
     */
    @Test
    fun teamsFilterQrAndWorkers() {
        loginAs("13800000001", 101, 3)
        val activity = startRoute<WorkHomeAty>(NavigateUtil.newIntent("/personnel/WorkerActivity").putExtra("showPage", "justNeedPeople")
            .putExtra("organ_node", 3).putExtra("organ", "一标段")).get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        val teams = { list.getAdapter<QueryStaffTeamE>()?.data?.map { it.team } }
        waitFor("the teams") { teams() == listOf("钢筋班", "开挖班", "桩基班") }
        assertEquals("一标段", activity.findViewById<TextView>(R.id.tvProject).text.toString())

        val decor = activity.window.decorView
        // the picker opens once the team names (an answer of their own) are in
        waitFor("the team picker") {
            if (decor.findViewById<View>(R.id.loopView) == null) activity.findViewById<View>(R.id.rlTeam).performClick()
            decor.findViewById<View>(R.id.loopView) != null
        }
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(1)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        waitFor("the filtered teams") { teams() == listOf("开挖班") }

        activity.findViewById<View>(R.id.rlTeam).performClick()
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(0)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        waitFor("the first team") { teams() == listOf("钢筋班") }
        val row = list.recyclerView.getChildAt(0)
        row.findViewById<View>(R.id.imgCode).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(listOf(TestServer.url + "files/team-1-qr.png"), preview.getStringArrayListExtra(Constans.PICTURE_PREVIEW))

        row.performClick()
        val workers = shadowOf(activity).nextStartedActivity
        assertEquals(WorkerEachActivity::class.java.name, workers.component!!.className)
        assertEquals(1, workers.getIntExtra("teamId", 0))
        assertEquals("钢筋班", workers.getStringExtra("teamName"))
        assertEquals("四川蜀建劳务有限公司", workers.getStringExtra("unitName"))
        assertEquals(6, workers.getIntExtra("organNode", 0))
    }
}
