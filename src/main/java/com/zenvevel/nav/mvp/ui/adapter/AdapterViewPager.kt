/*
 * Pages SearchResultFragments in a ViewPager. setFragments swaps in a whole new list and notifies
 * the pager, and because every fragment reports POSITION_NONE, the pager rebuilds all pages from
 * the new list.
 */
package com.zenvevel.nav.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.ui.fragment.SearchResultFragment

class AdapterViewPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<SearchResultFragment> = arrayListOf()

    fun setFragments(fragments: List<SearchResultFragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int = fragments.size

    /**
     * Returns the index of the first fragment whose dataE isEqual to data, or 0 when none matches,
     * so a missing item lands on the first page.
     */
    fun findPositionByData(data: Entity.UserSearchE): Int {
        fragments.forEachIndexed { i, t ->
            if (t.dataE.isEqual(data)) {
                return i
            }
        }
        return 0
    }


}
