/*
 * A collapsible menu view. Tapping the toggle animates the inflated menu column between one row
 * and five rows plus a divider, while the toggle turns between 0 and 45 degrees. The other four
 * buttons pass their clicks to the single listener set through setOnClickCallback. A lock flag,
 * shared by toggle and the animator's end and cancel callbacks, drops taps that arrive while an
 * animation is running.
 */
package com.zenvevel.simnav.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.R

class SimMenuMoreLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 每一个菜单高度
    private var menuHeight = 0

    // 分隔符高度
    private var divideHeight = 0

    // 是否展开,默认不展开
    var isExpand = false
        /**
         * Flipped at the start of toggle, so it already reports the target state while the
         * animation is still running.
         */
        private set

    // 状态锁
    private var lock = false

    // 回调
    private var mOnClickListener: OnClickListener? = null

    init {
        // 初始化控件
        initWidgets()
    }

    /**
     * 初始化控件
     */
    private fun initWidgets() {
        menuHeight = DeviceUtil.dpToPixel2(context, 40f)
        divideHeight = DeviceUtil.dpToPixel2(context, 3f)
        FrameLayout.inflate(context, R.layout.sim_nav_home_menu_layout, this)
        findViewById<FrameLayout>(R.id.btnToggle).setOnClickListener { toggle() }
        // Null until setOnClickCallback is called, and taps before then do nothing; the listener
        // receives the tapped view, so it can tell the four buttons apart by id.
        findViewById<ImageView>(R.id.btnCreate).setOnClickListener { mOnClickListener?.onClick(it) }
        findViewById<ImageView>(R.id.btnLocateDefault).setOnClickListener { mOnClickListener?.onClick(it) }
        findViewById<ImageView>(R.id.btnWhirl1).setOnClickListener { mOnClickListener?.onClick(it) }
        findViewById<ImageView>(R.id.btnSet).setOnClickListener { mOnClickListener?.onClick(it) }
    }

    /**
     * 设置菜单高度
     */
    private fun setViewHeight(height: Int) {
        // The existing params object is modified in place, and requestLayout makes the new height
        // take effect on the next layout pass.
        findViewById<LinearLayout>(R.id.layoutMenu).layoutParams.height = height
        findViewById<LinearLayout>(R.id.layoutMenu).requestLayout()
    }

    /**
     * 点击回调
     */
    fun setOnClickCallback(c: OnClickListener) {
        this.mOnClickListener = c
    }

    /**
     * 展开或者缩回,操作动画
     */
    private fun toggle() {
        // Taps during a running animation are ignored; lock is cleared only by the set's end or
        // cancel callback.
        if (lock) {
            return
        }
        isExpand = !isExpand
        val target = isExpand
        lock = true
        // Example: with menuHeight 80 px and divideHeight 6 px, expanding runs from 80 to 406, and
        // collapsing runs from 406 back to 80.
        val valueAnimator = if (!target) ValueAnimator.ofInt(menuHeight * 5 + divideHeight, menuHeight) else ValueAnimator.ofInt(menuHeight, menuHeight * 5 + divideHeight)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            setViewHeight(value)
        }
        val rotation = if (!isExpand) ValueAnimator.ofFloat(45F, 0F) else ValueAnimator.ofFloat(0F, 45F)
        rotation.addUpdateListener {
            val value = it.animatedValue as Float
            findViewById<FrameLayout>(R.id.btnToggle).rotation = value
        }
        valueAnimator.duration = 200L
        rotation.duration = 100L
        val animatorSet = AnimatorSet()
        // Setting the set's duration applies 200 ms to every child, so the rotation also runs for
        // 200 ms rather than its own 100 ms.
        animatorSet.duration = 200L
        animatorSet.playTogether(valueAnimator, rotation)
        animatorSet.start()
        // Registering after start still works because the end or cancel callback arrives later;
        // without this listener lock would stay set and the menu could never toggle again.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                lock = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                lock = false
            }

            override fun onAnimationStart(animation: Animator?) {}
        })
    }
}
