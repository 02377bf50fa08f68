/*
 * Inflates a collapsible menu whose toggle button animates layoutMenu between one row and four
 * rows plus a divider, while turning the toggle between 0 and 45 degrees. The other three buttons
 * pass their clicks to one listener set through setOnClickCallback; until it is set, their clicks
 * do nothing. lock keeps a second toggle from starting while an animation runs.
 */
package com.zenvevel.nav.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.nav.R
import kotlinx.android.synthetic.main.nav_home_menu_layout.view.*

class MenuMoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Holds the target state: toggle flips it before animating, so it reads true as soon as
    // expanding starts.
    var isExpand: Boolean = false
        private set
    private var menuHeight: Int = 0
    private var divideHeight: Int = 0

    init {
        initWidgets()
    }

    private var mOnClickListener: View.OnClickListener? = null

    private fun initWidgets() {
        menuHeight = DeviceUtil.dpToPixel2(context, 40f)
        divideHeight = DeviceUtil.dpToPixel2(context, 3f)
        inflate(context, R.layout.nav_home_menu_layout, this)

        btnToggle.setOnClickListener { toggle() }
        btnLocateDefault.setOnClickListener { view -> mOnClickListener?.onClick(view) }
        btnWhirl1.setOnClickListener { view -> mOnClickListener?.onClick(view) }
        btnSet.setOnClickListener { view -> mOnClickListener?.onClick(view) }
    }

    private fun setViewHeight(height: Int) {
        // Changes the existing layout params in place, so requestLayout is needed for the new
        // height to take effect.
        layoutMenu.layoutParams.height = height
        layoutMenu.requestLayout()
    }

    fun setOnClickCallback(c: View.OnClickListener) {
        this.mOnClickListener = c
    }

    private var lock = false
    fun toggle() {
        if (lock)
            return
        isExpand = !isExpand
        val expand = isExpand
        lock = true
        val animator1 = if (!expand)
            // E.g. with menuHeight 80 and divideHeight 6 px, the menu animates between 80 and 326.
            ValueAnimator.ofInt(menuHeight * 4 + divideHeight, menuHeight)
        else
            ValueAnimator.ofInt(menuHeight, menuHeight * 4 + divideHeight)
        animator1.addUpdateListener { animation ->
            val vl = animation.animatedValue as Int
            setViewHeight(vl)
        }

        val animator2 = if (!isExpand)
            ValueAnimator.ofFloat(45f, 0f)
        else
            ValueAnimator.ofFloat(0f, 45f)
        animator2.addUpdateListener { animation ->
            val vl = animation.animatedValue as Float
            btnToggle.rotation = vl
        }

        animator1.duration = 200
        animator2.duration = 100

        val animatorSet = AnimatorSet()
        // The set's duration applies to every child, so the rotation also runs 200 ms despite its
        // own 100.
        animatorSet.duration = 200
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // End and cancel both release the lock; without this the menu could never toggle
            // again.
            override fun onAnimationEnd(animation: Animator) {
                lock = false
            }

            override fun onAnimationCancel(animation: Animator) {
                lock = false
            }

            override fun onAnimationStart(animation: Animator) {}
        })
    }
}
