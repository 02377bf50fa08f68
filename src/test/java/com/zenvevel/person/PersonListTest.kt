/*
 * Opens a department's member list as the organ tree does, with a Node in "org", and checks the
 * row actions. open waits for the first row. rowView looks up a button in that row, so these tests
 * assume the department's only member sits there. Delete asks for confirmation in a dialog under
 * the decor view, then removes the account on the server and the row from the list. An account
 * without the right gets only a toast.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonListTest {
    @get:Rule
    val settle = SettleScreens()


    /** Opens a department as the organ tree does and waits for its members. */
    private fun open(node: Node): Pair<PersonActivity, RefreshRecyclerView> {
        // The Node is passed as Serializable under "org", the key the screen reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonActivity::class.java).putExtra("org", node)
        val activity = Robolectric.buildActivity(PersonActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        // Members load asynchronously; the wait lasts until at least one row is laid out.
        waitFor("the members") { list.recyclerView.childCount > 0 }
        return Pair(activity, list)
    }

    /**
     * Only the first row is searched. getChildAt returns null when the list is empty, so the
     * lookup then fails.
     */
    private fun rowView(list: RefreshRecyclerView, id: Int): View = list.recyclerView.getChildAt(0).findViewById(id)

    /** A department lists its members; a row's edit opens the form, delete removes the account, add opens an empty form. */
    @Test
    fun membersEditDeleteAdd() {
        loginAs("13800000001", 101, 3)
        // Organ 5 has one member, so row 0 is that member.
        val (activity, list) = open(Node(organ = "安质部", organ_id = 5, organ_type = 60, account_counts = 1))
        assertEquals(listOf("王强"), list.getAdapter<PersonE>()!!.data.map { it.account_name })

        rowView(list, R.id.btnEdit).performClick()
        // The edit form may start after a delay, so the test peeks without consuming the start.
        waitFor("the edit form") { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(PersonAddActivity::class.java.name, edit.component!!.className)
        assertEquals(103, edit.getIntExtra("id", 0))
        // "type" 1 marks edit mode, and "id" carries the member's account id.
        assertEquals(1, edit.getIntExtra("type", 0))

        rowView(list, R.id.btnDel).performClick()
        // The question dialog shows asynchronously; btnEnsure belongs to it.
        waitFor("the delete question") { activity.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        // The server deletes first and the list updates afterwards, so the two are awaited
        // separately.
        waitFor("the delete") { records("accounts").none { it["account_id"].asInt == 103 } }
        waitFor("the row removed") { list.getAdapter<PersonE>()!!.data.isEmpty() }

        activity.findViewById<View>(R.id.btnAdd).performClick()
        waitFor("the add form") { shadowOf(activity).peekNextStartedActivity() != null }
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(PersonAddActivity::class.java.name, add.component!!.className)
        // The add form gets only the organ id. Without "id" it opens empty.
        assertEquals(5, add.getIntExtra("organId", 0))
    }

    /** An account without the delete right is told so and the member stays. */
    @Test
    fun deleteRefusedWithoutRight() {
        // This account lacks the delete right.
        loginAs("13800000002", 102, 4)
        val (activity, list) = open(Node(organ = "工程部", organ_id = 4, organ_type = 60, account_counts = 1))
        rowView(list, R.id.btnDel).performClick()
        // The refusal may follow a server check, so the test waits for any toast before comparing.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您没有删除权限", ShadowToast.getTextOfLatestToast())
        // No confirmation dialog opens for a refused delete.
        assertNull(activity.window.decorView.findViewById<View>(R.id.btnEnsure))
        // The account is still on the server.
        assertTrue(records("accounts").any { it["account_id"].asInt == 102 })
    }
}
