/*
 * Feeds a fixed list of fragments and optional page titles to a ViewPager through
 * FragmentPagerAdapter.
 */
package com.zenvevel.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter<T : Fragment>(
    fm: FragmentManager, fs: List<T>,
    private val ts: MutableList<String>? = null,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentPagerAdapter(fm, behavior) {

    val fs = fs

    override fun getCount(): Int {
        return fs.size
    }

    override fun getItem(position: Int): T {
        return fs[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null title list yields no titles. A title list shorter than fs throws for the missing
        // positions.
        return ts?.get(position)
    }
}
