/*
 * Starts the dashboard route for organ node 3 before each test and waits for the organ tree
 * adapter to fill. The tests call the activity's onChildClick and onItemClick directly instead of
 * tapping rows. They then read the intents started from the activity's shadow. Head counts are
 * checked against the server's account records, so the expectation follows the test data, not a
 * fixed number.
 */
package com.zenvevel.person

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.ui.activity.MainActivity
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrgTreeTest {
    @get:Rule
    val settle = SettleScreens()

    /**
     * Set in start, which JUnit runs before each test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        loginAs("13800000001", 101, 3)
        // organ_node matches the node the login stores, so the tree is rooted there.
        activity = startRoute<MainActivity>(NavigateUtil.newIntent("/personnel/HomeActivity").putExtra("organ_node", 3)).get()
        waitFor("the organ tree") { activity.adapter.data.isNotEmpty() }
    }

    /** The dashboard's route shows the organ tree with head counts; a name search lists the matches; rows open their screens. */
    @Test
    fun treeAndPersonSearch() {
        assertEquals(listOf("一标段", "工程部", "安质部", "隧道一工区", "桥梁工区"), activity.adapter.data.map { it.node.organ })
        // The first row's count equals the accounts of organs 3 to 7, so it covers the organs
        // listed under it, not only its own.
        assertEquals(records("accounts").count { it["organ_id"].asInt in 3..7 }, activity.adapter.data[0].node.account_counts)

        // The row and its position are passed together. The organ's Node travels to the member
        // list as the "org" extra.
        activity.onChildClick(activity.adapter.data[1], 1)
        val org = shadowOf(activity).nextStartedActivity
        assertEquals(PersonActivity::class.java.name, org.component!!.className)
        assertEquals("工程部", (org.getSerializableExtra("org") as Node).organ)

        val input = activity.findViewById<EditText>(R.id.searchInputTv)
        input.setText("李")
        // A search runs on the keyboard's search action, not on text changes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search result") { activity.adapterSearch.data.isNotEmpty() }
        // The search adapter holds a wider type, so items are cast to PersonE to read the name.
        assertEquals(listOf("李娜"), activity.adapterSearch.data.map { (it as PersonE).account_name })

        // A search result opens the person's detail, carrying the account id as "id".
        activity.onItemClick(0)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(102, detail.getIntExtra("id", 0))
    }

    /** An empty keyword is refused before any search; an organ with nobody in it does not open. */
    @Test
    fun emptyKeywordAndEmptyOrganRefused() {
        // No text was typed, so the search action sees an empty keyword.
        activity.findViewById<EditText>(R.id.searchInputTv).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())
        // The refusal happens before any request, so no result is loaded.
        assertEquals(0, activity.adapterSearch.data.size)

        // This needs a row with no accounts and organ_type under 60. first throws if the tree data
        // has none, failing the test.
        val empty = activity.adapter.data.first { it.node.account_counts == 0 && it.node.organ_type < 60 }
        activity.onChildClick(empty, activity.adapter.data.indexOf(empty))
        assertEquals(activity.getString(R.string.person_no_person), ShadowToast.getTextOfLatestToast())
        // null means no screen was started for the empty organ.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
