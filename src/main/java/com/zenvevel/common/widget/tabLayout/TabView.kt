/*
 * Builds one equal-width text view per title and keeps current, the index drawn in the theme
 * colour. Without a pager, a tap calls select directly. With a pager attached, a tap only moves
 * the pager, and the pager's page-change callback then calls select. Both paths end in the same
 * recolouring and listener call. setNewTables and attach both rebuild the tabs and select without
 * notifying.
 */
package com.zenvevel.common.widget.tabLayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.common.R
import com.zenvevel.common.base.FragmentAdapter

/**
 * A row of text tabs, alone or driving a pager of fragments: choosing a tab shows its page, turning
 * the page chooses its tab. The current tab is drawn in the theme colour.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * -1 means nothing is selected yet; getCurrentTab returns it until tabs are set.
     */
    private var current = -1
    private var pager: ViewPager? = null
    private var listener: OnTabSelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setNewTables(titles: MutableList<String>) {
        setTitles(titles)
        // Setting tabs always highlights the first one without telling the listener.
        select(0, false)
    }

    /** Pages stop at started while not shown. */
    fun attachViewPager(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity) {
        attach(viewPager, titles, fragments, activity, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    }

    /** Pages are told when they become visible (their user-visible hint), for lazy loading. */
    fun attachViewPager2(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity) {
        @Suppress("DEPRECATION")
        attach(viewPager, titles, fragments, activity, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
    }

    private fun attach(viewPager: ViewPager, titles: List<String>, fragments: List<Fragment>, activity: FragmentActivity, behavior: Int) {
        pager = viewPager
        viewPager.adapter = FragmentAdapter(activity.supportFragmentManager, fragments, titles.toMutableList(), behavior)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position, true)
            }
        })
        setTitles(titles)
        // Highlights the pager's current page, which may not be 0, without notifying.
        select(viewPager.currentItem, false)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun setOnTabSelectListener(onReselect: (Int) -> Unit, onSelect: (Int) -> Unit) {
        setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) = onSelect(position)

            override fun onTabReselect(position: Int) = onReselect(position)
        })
    }

    fun getCurrentTab() = current

    private fun setTitles(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(0, 24, 0, 24)
                // Each tab's index is captured when it is built, so tabs must be rebuilt through
                // setTitles when the titles change.
                setOnClickListener { onTabClick(index) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun onTabClick(index: Int) {
        if (index == current) {
            // A tap on the current tab reports a reselect and changes nothing else.
            listener?.onTabReselect(index)
            return
        }
        // With a pager, selection waits for onPageSelected, so the highlight and onTabSelect
        // follow the page. For index 2, the pager moves to page 2 and then select(2, true) runs.
        if (pager != null) pager?.currentItem = index else select(index, true)
    }

    private fun select(index: Int, notify: Boolean) {
        current = index
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                isSelected = i == index
                setTextColor(ContextCompat.getColor(context, if (i == index) R.color.color_theme else R.color.color_tv_aux))
            }
        }
        // The initial selections pass notify false, so the listener hears only changes made after
        // setup.
        if (notify) listener?.onTabSelect(index)
    }
}
