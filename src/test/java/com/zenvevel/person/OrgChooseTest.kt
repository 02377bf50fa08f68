/*
 * Opens the organ chooser by its route with organType 30 and checks single and multiple choice.
 * rows waits for the list to lay out. chosen reads the "data" extra of the result intent as
 * OrgEntity objects and maps them to organ names, so the assertions compare plain strings. Extra
 * "type" 1 selects multiple choice, and earlier picks are passed in as "data".
 */
package com.zenvevel.person

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrgChooseTest {
    @get:Rule
    val settle = SettleScreens()


    private fun rows(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // Rows arrive from the server asynchronously, so the wait lasts until at least one is laid
        // out.
        waitFor("the organs") { list.childCount > 0 }
        return list
    }

    @Suppress("UNCHECKED_CAST")
    private fun chosen(activity: Activity) =
        (shadowOf(activity).resultIntent.getSerializableExtra("data") as ArrayList<OrgEntity>).map { it.node.organ }

    /** Asked for a project, the chooser lists the project organs of the tree and returns the tapped one as "data". */
    @Test
    fun singleProjectChoice() {
        loginAs("13800000000", 100, 1)
        // organType 30 limits the tree to project organs.
        val activity = startRoute<OrgChooseActivity>(NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organType", 30)).get()
        val list = rows(activity)
        assertEquals(listOf("贵阳绕城高速示范项目", "遵义连接线项目"), (list.adapter as AdapterOrg).data.map { it.node.organ })

        // In single choice, a tap sets the result at once and finishes the screen, with no confirm
        // step.
        list.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("遵义连接线项目"), chosen(activity))
        assertEquals(true, activity.isFinishing)
    }

    /** Multiple choice refuses an empty confirm; earlier picks come back checked and are returned with the new ones. */
    @Test
    fun multipleChoiceKeepsEarlierPicks() {
        loginAs("13800000000", 100, 1)
        // The lambda builds a fresh intent for each launch, so extras added to one launch do not
        // leak into the other.
        val route = { NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organType", 30).putExtra("type", 1) }
        val empty = startRoute<OrgChooseActivity>(route()).get()
        rows(empty)
        // tvRight is the confirm action. With nothing checked it toasts and the screen stays open.
        empty.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(empty.getString(R.string.person_please_choose_one_less), ShadowToast.getTextOfLatestToast())
        assertFalse(empty.isFinishing)

        // The earlier pick matches the first listed project by name, id and type, so the chooser
        // can mark that row.
        val earlier = OrgEntity().apply { node = Node(organ = "贵阳绕城高速示范项目", organ_id = 2, organ_type = 30) }
        val activity = startRoute<OrgChooseActivity>(route().putExtra("data", arrayListOf(earlier))).get()
        val list = rows(activity)
        // Check marks are applied after the rows load, so the test waits for the first row's flag.
        waitFor("the earlier pick checked") { (list.adapter as AdapterOrg).data[0].node.checked }
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.tvRight).performClick()
        // The result holds the earlier pick first, followed by the new one.
        assertEquals(listOf("贵阳绕城高速示范项目", "遵义连接线项目"), chosen(activity))
    }
}
