/*
 * TabView calls onTabSelect on change, onTabReselect on tapping the current tab.
 */
package com.zenvevel.common.widget.tabLayout

/**
 * Told when a tab is chosen, or chosen again while already current.
 */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
