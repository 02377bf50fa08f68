/*
 * A ViewPager whose swiping can be switched off and whose pages stay in step with a RadioGroup.
 * attachRadioGroup links both ways: selecting a page checks the radio button at the same index and
 * then notifies the optional OnTabChangeListener, while checking a button moves to the page at
 * that button's index. isCanScroll gates both touch methods, so turning it off stops drag paging
 * but leaves setCurrentItem working.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager

class HViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private var onTabChangeListener: OnTabChangeListener? = null

    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    private var isCanScroll = true

    /**
     * Exceptions from the base intercept logic are printed and treated as not intercepting, so the
     * touch goes on to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        try {
            result = isCanScroll && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return result
    }

    override fun onTouchEvent(ev: MotionEvent?) = isCanScroll && super.onTouchEvent(ev)

    fun attachRadioGroup(rg: RadioGroup, onTabChangeListener: OnTabChangeListener? = null) {
        this.onTabChangeListener = onTabChangeListener
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                if (rg.childCount <= position) {
                    return
                }
                (rg.getChildAt(position) as? RadioButton)?.run { isChecked = true }
                this@HViewPager.onTabChangeListener?.OnTabSelect(position)

            }
        })

        rg.setOnCheckedChangeListener { group, checkedId ->
            // Index of the checked button, first page if none matches
            val select = (0 until group.childCount).firstOrNull { checkedId == group.getChildAt(it).id } ?: 0
            // When onPageSelected checks a button, that button's index is already the current
            // item, so this check keeps the two listeners from setting each other again.
            if (currentItem != select) {
                setCurrentItem(select, true)
            }
        }
    }

    interface OnTabChangeListener {
        fun OnTabSelect(position: Int)
    }

}
