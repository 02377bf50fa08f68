package com.zenvevel.nav

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.MsgView
import com.zenvevel.common.widget.tabLayout.TabView
import com.zenvevel.nav.mvp.ui.fragment.ManageFragment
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
     * J9: the manage tab counts, for the signed-in account, the documents waiting for its approval,
     * those circulated to it, the unread releases and the elections it has not voted in.
     */
    @Test
    fun manageTabCounts() {
        val home = navHome().get()
        home.findViewById<TabView>(R.id.tabView).getChildAt(2).performClick()
        val list = home.supportFragmentManager.fragments.filterIsInstance<ManageFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.listView)
        fun badges() = (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to
                row.findViewById<MsgView>(R.id.tvMsgView).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        }
        waitFor("the counts") { list.findViewHolderForAdapterPosition(3) != null && badges()[3].second.isNotEmpty() }
        assertEquals(listOf("审批" to "1", "传阅" to "", "体系发布" to "1", "投票" to "1"), badges())
    }
}
