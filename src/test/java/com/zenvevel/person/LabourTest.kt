/*
 * Drives the worker home screen's labour market tab under Robolectric, logged in on the test
 * server, and checks its filters and navigation. The private pick helper taps a filter button,
 * reads every choice the opened wheel offers, then confirms one. After each pick the test waits
 * for the market list to reload. The team kind filter depends on a chosen work type, so the steps
 * must run in this order.
 */
package com.zenvevel.person

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.mvp.ui.activity.LabourDetailActivity
import com.zenvevel.person.mvp.ui.activity.WorkHomeAty
import com.zenvevel.person.mvp.ui.fragment.LabourFragment
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LabourTest {
    @get:Rule
    val settle = SettleScreens()


    /** The choices of the wheel the tapped filter opens; picks the [index]th. */
    private fun pick(activity: WorkHomeAty, filter: Int, index: Int): List<String> {
        // Tapping the filter button opens a wheel dialog; with the team kind filter and no work
        // type it only toasts, so pick must not be used there.
        activity.findViewById<View>(filter).performClick()
        val decor = activity.window.decorView
        // The wheel appears in a window under the decor view after the tap, so the lookup waits
        // for it.
        waitFor("the choices") { decor.findViewById<LoopView>(R.id.loopView) != null }
        val wheel = decor.findViewById<LoopView>(R.id.loopView)
        // The wheel exposes no count, so each index is set in turn and reading stops at the first
        // index the wheel does not take, seen as currentItem differing from it. Index 0 is always
        // kept. With three choices, indexes 0 to 2 are kept, and setting 3 leaves currentItem
        // elsewhere, so three values return.
        val choices = generateSequence(0) { it + 1 }.map { wheel.setCurrentItem(it); wheel.currentItemValue }
            .withIndex().takeWhile { it.index == 0 || wheel.currentItem == it.index }.map { it.value }.toList()
        // The reading loop leaves the wheel on its last choice, so the wanted index is set
        // afterwards.
        wheel.setCurrentItem(index)
        // Confirming applies the selection, which reloads the list below.
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        return choices
    }

    /**
     * The labour market tab lists the market's teams; the team kind filter is refused before
     * a work type, offers the kinds of the chosen work type and narrows the list; a team opens its
     * company details; another work type drops the team kind.
     */
    @Test
    fun marketFiltersAndDetails() {
        // The account logs in with organ node 3, which the screens read from preferences.
        loginAs("13800000001", 101, 3)
        val activity = startRoute<WorkHomeAty>(NavigateUtil.newIntent("/personnel/WorkerActivity")).get()
        // the tab bar shows each label inside it, below the tab's padding; a tap switches the page
        val tabs = activity.findViewById<TabView>(R.id.tabLayout)
        val market = (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.onEach {
            // A label clips unless at least one line of text fits between its top and bottom
            // padding.
            assertTrue("${it.text}: ${it.height} high", it.height - it.paddingTop - it.paddingBottom >= it.lineHeight)
        }.single { it.text == "劳务优选" }
        market.performClick()
        // The market is page 1 of the pager.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val list = activity.supportFragmentManager.fragments.first { it is LabourFragment }.requireView().findViewById<RefreshRecyclerView>(R.id.listView)
        // The lambda reads the adapter again on every call because the list reloads after each
        // filter. It returns null until an adapter is set.
        val names = { list.getAdapter<ELabour>()?.data?.map { it.name } }
        // The unfiltered market shows three teams.
        waitFor("the market") { names()?.size == 3 }

        activity.findViewById<View>(R.id.btnGb).performClick()
        // The team kind filter is refused with a toast while no work type is chosen.
        assertEquals("请选择工程类型", ShadowToast.getTextOfLatestToast())

        assertEquals(listOf("钢筋工", "混凝土工", "隧道开挖工"), pick(activity, R.id.btnGz, 0))
        waitFor("the work type's teams") { names() == listOf("王建钢筋班") }
        assertEquals(listOf("钢筋加工班", "钢筋绑扎班"), pick(activity, R.id.btnGb, 0))
        // This wait checks for an empty list, not a null one, so it passes only once the filtered
        // load has answered.
        waitFor("no team of that kind") { names()?.isEmpty() == true }
        pick(activity, R.id.btnGb, 1)
        waitFor("the team kind's teams") { names() == listOf("王建钢筋班") }

        list.recyclerView.getChildAt(0).performClick()
        // nextStartedActivity consumes the recorded start, so a later read sees only newer starts.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LabourDetailActivity::class.java.name, started.component!!.className)
        // Robolectric records started activities without launching them, so the detail screen is
        // built from the recorded intent.
        val detail = Robolectric.buildActivity(LabourDetailActivity::class.java, started).setup().get()
        assertEquals("四川蜀建劳务有限公司", detail.findViewById<TextView>(R.id.tvName).text.toString())
        val team = detail.findViewById<TextView>(R.id.tvTeam)
        // The team figure loads after the name, so the test waits for it before comparing.
        waitFor("the company details") { team.text.isNotEmpty() }
        assertEquals("30人", team.text.toString())

        // another work type drops the team kind picked for the first
        pick(activity, R.id.btnGz, 1)
        // The list shows the second work type's team, so the team kind picked for the first no
        // longer filters it.
        waitFor("the other work type's teams") { names() == listOf("张师傅混凝土班") }
    }
}
