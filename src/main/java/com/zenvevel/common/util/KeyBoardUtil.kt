/*
 * Keeps an activity's content view sized above the on-screen keyboard and offers static helpers to
 * show or hide the soft input. Creating an instance registers a global-layout listener on the
 * first child of the activity's content frame. On each layout pass, the listener compares the
 * visible window bottom with the root view height. It then sets the child's height either to the
 * space above the keyboard or back to the height recorded on the first pass. The most recently
 * detected keyboard height is kept in a companion field shared by all instances.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

class KeyBoardUtil(val activity: Activity) {

    companion object {

        /**
         * Written only when a layout pass decides the keyboard is open, so it holds the last
         * detected height and stays 0 until then.
         */
        var keyBoardHeight = 0

        private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
            if (v != null && v is EditText) {
                val leftTop = intArrayOf(0, 0)
                v.getLocationInWindow(leftTop)
                val left = leftTop[0]
                val top = leftTop[1]
                val bottom = top + v.height
                val right = left + v.width
                return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
            return false
        }

        fun hideSoftInput(context: Context?, v: View?) {
            if (context != null && v != null) {
                val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (im.isActive) {
                    im.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        fun showSoftInput(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(view, 1)
        }
    }

    private var mChildOfContent: View? = null
    private var usableHeightPrevious: Int = 0
    private var frameLayoutParams: FrameLayout.LayoutParams? = null
    private var contentHeight: Int = 0
    private var statusBarHeight = 0
    /**
     * Makes the listener record contentHeight only on its first pass, before any keyboard has
     * shrunk the visible frame, so that height can be restored later.
     */
    private var isfirst = true
    /**
     * When false, the listener still runs but leaves the child's height untouched.
     */
    private var autoFit = true

    init {
        assistActivity()
    }

    fun setAutoFit(fit: Boolean) {
        autoFit = fit
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent?.getWindowVisibleDisplayFrame(r)
        // Only the bottom edge is used, so space above the frame, such as a status bar, is still
        // counted as usable height.
        return r.bottom
    }


    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight() //键盘弹出时获取的可视布局高度
        // Skips work when the visible bottom has not moved, so the requestLayout below does not
        // trigger endless layout passes.
        if (usableHeightNow != usableHeightPrevious) {
            val rootView = mChildOfContent?.rootView
            val usableHeightSansKeyboard = rootView?.height ?: 0 //根布局的高度
            val heightDifference = usableHeightSansKeyboard - usableHeightNow //减掉输入法占用的布局高度得到键盘高度
            // Any loss of more than a quarter of the root height counts as a keyboard: with a root
            // of 2000 and a visible bottom of 1200, the difference of 800 exceeds 500, so the
            // child becomes 1200 tall; a bottom of 1900 gives 100 and restores contentHeight.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                keyBoardHeight = heightDifference
                frameLayoutParams?.height = usableHeightSansKeyboard - heightDifference
            } else {
                frameLayoutParams?.height = contentHeight
            }
            mChildOfContent?.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun assistActivity() {
        val content = activity.findViewById(android.R.id.content) as FrameLayout
        // With no child, the method returns before a listener is added, leaving frameLayoutParams
        // null and every resize a no-op.
        mChildOfContent = content.getChildAt(0) ?: return
        mChildOfContent!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                if (isfirst) {
                    contentHeight = mChildOfContent!!.height
                    isfirst = false
                }
                if (autoFit) possiblyResizeChildOfContent()
            }
        })
        // The cast holds because the child's parent is the content FrameLayout.
        frameLayoutParams = mChildOfContent!!.layoutParams as FrameLayout.LayoutParams
    }

}
