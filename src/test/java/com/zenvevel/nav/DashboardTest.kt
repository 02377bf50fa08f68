/*
 * Checks each block of the dashboard tab against data the server holds. The weather comes from the
 * amap.weather system property, which must be set before the home screen starts. Each block
 * arrives in its own answer, so every check waits for its value instead of reading it once. The
 * staff counts are compared with what the server reports at that moment.
 */
package com.zenvevel.nav

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.fragment.DynamicFragment
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Runs after every test, even a failed one, so the screens are destroyed and the weather
     * property never reaches the next test.
     */
    @After
    fun close() {
        closeScreens()
        System.clearProperty("amap.weather")
    }

    /**
     * The dashboard tab shows the live weather of the device's city, the project's staff and
     * worker counts, the four safety tiles, the current process cycle, the briefing and the progress
     * ranking.
     */
    @Test
    fun dashboardTab() {
        // Four comma-separated fields: weather, temperature, wind direction and wind force; the
        // last wait shows them rendered, with 晴,26,东南,3 becoming 晴26℃ 东南风 3级.
        System.setProperty("amap.weather", "晴,26,东南,3")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = navHome().get()
        // Child 1 of the tab view is the second tab; the fragment is then found by type, and
        // single() throws if it is missing or present twice.
        home.findViewById<TabView>(R.id.tabView).getChildAt(1).performClick()
        val root = home.supportFragmentManager.fragments.filterIsInstance<DynamicFragment>().single().requireView()
        // other tests add and remove people, so the counts are the server's own for the project's organ
        val stat = serverExt("QueryAccountStat", """{"organ_node":2}""")["result"].asJsonArray[0].asJsonObject
        // Only the worker count is awaited; once it matches, the staff count is asserted directly.
        waitFor("the staff counts") { root.findViewById<TextView>(R.id.tv_laborer_num).text == stat["worker_count"].asString }
        assertEquals(stat["staff_count"].asString, root.findViewById<TextView>(R.id.tv_manager_num).text)

        val tiles = root.findViewById<RecyclerView>(R.id.projectSafetyRecyclerView)
        // Waits on the second tile's value, then reads all four tiles in adapter order; a holder
        // that is not laid out makes the !! throw.
        waitFor("the safety counts") { tiles.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tv_num)?.text == "12" }
        assertEquals(listOf("5", "12", "3", "7"), (0..3).map { tiles.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_num).text })

        waitFor("the process cycle") { root.findViewById<TextView>(R.id.tv_process_cycle_project).text == "大坪隧道进口左洞" }
        assertEquals(4, root.findViewById<RecyclerView>(R.id.processCycleRecyclerView).adapter!!.itemCount)
        // the briefing and the ranking come in answers of their own
        waitFor("the briefing") { root.findViewById<TextView>(R.id.tv_progress_information).text == "【施工】大坪隧道进口左洞进69.5米之后即将进入V级围岩!" }
        waitFor("the ranking") { root.findViewById<RecyclerView>(R.id.progressRankingRecyclerView).adapter!!.itemCount == 2 }
        waitFor("the weather") { root.findViewById<TextView>(R.id.tv_other_weather).text.toString() == "晴26℃ 东南风 3级 " }
    }
}
