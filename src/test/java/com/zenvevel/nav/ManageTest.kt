/*
 * Compares the badge numbers of the manage tab's rows with counts worked out from the server's
 * store for account 101. badges() reads each row as its title paired with its badge text, which is
 * empty when the badge is hidden. count() turns a zero count into an empty string, so both sides
 * express "no badge" the same way. The wait compares the whole list, so order, titles and values
 * must all match.
 */
package com.zenvevel.nav

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.MsgView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.fragment.ManageFragment
import com.google.gson.JsonObject
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageTest {
    @After
    fun close() = closeScreens()

    /**
     * The manage tab counts, for the signed-in account, the documents waiting for its approval,
     * those circulated to it, the unread releases and the elections it has not voted in.
     */
    @Test
    fun manageTabCounts() {
        val home = navHome().get()
        home.findViewById<TabView>(R.id.tabView).getChildAt(2).performClick()
        val list = home.supportFragmentManager.fragments.filterIsInstance<ManageFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.listView)
        // The !! on each holder throws for a row that is not laid out, which is why the wait first
        // asks for position 3.
        fun badges() = (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to
                row.findViewById<MsgView>(R.id.tvMsgView).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        }
        // other tests change the documents, so the counts are taken from the server's records
        val store = TestServer.server!!.store()
        // A zero count becomes "", matching a hidden badge: two matching records give "2", none
        // gives "".
        fun count(collection: String, match: (JsonObject) -> Boolean) = store[collection]!!.count(match).let { if (it > 0) "$it" else "" }
        val expected = listOf(
            "审批" to count("revise_infos") { "101" in it["revise_account_review_account_ids"].asString.split(",") && it["revise_info_state"].asInt == 0 },
            "传阅" to count("revise_views") { it["revise_view_account_id_un"].asInt == 101 && it["revise_view_type"].asInt == 2 },
            "体系发布" to count("oa_releases") { it["self_read"].asInt == 1 },
            "投票" to count("oa_elections") { "101" in it["election_not_vote_account_ids"].asString.split(",") && it["election_stat"].asInt == 1 })
        // Pins one value known in advance, so the comparison below cannot pass merely because
        // every count is empty.
        assertEquals("1", expected[2].second)
        // each count comes in an answer of its own
        waitFor("the counts") { list.findViewHolderForAdapterPosition(3) != null && badges() == expected }
    }
}
