/*
 * Animates this frame's height between 0 and a stored full height, optionally turning an arrow
 * view in step. reSet must run first to record that height and the degrees-per-pixel rate; toggle
 * calls then share isExpand and mAnimator to cancel the previous 300 ms animation before starting
 * the next.
 */
package com.zenvevel.common.widget.expandableview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private var mHeight = 0
    private var mArrow: View? = null
    private var mArrowRate = 0f
    private var isExpand = false
    private var mAnimator: ObjectAnimator? = null

    /**
     * ObjectAnimator drives the "height" property through this setter on every frame; it needs
     * existing layoutParams, so the view must already have a parent or assigned params.
     */
    fun setHeight(h: Int) {
        layoutParams.height = h
        requestLayout()
    }

    private fun collapse() {
        isExpand = false
        val animator = ObjectAnimator.ofInt(this, "height", mHeight, 0).setDuration(300)
        mArrow?.let { arrow ->
            animator.addUpdateListener { valueAnimator ->
                val intValue = valueAnimator.animatedValue as Int
                // With mHeight 400 the rate is 0.45, so at height 200 the arrow sits at 90 degrees
                // and at 0 it is back to 0.
                arrow.rotation = intValue * mArrowRate
            }
        }
        mAnimator = animator
        animator.start()
    }

    private fun expand() {
        isExpand = true
        post {
            // A collapse requested before this block runs has set isExpand false, so the pending
            // expand is dropped.
            if (!isExpand) return@post
            mAnimator?.cancel()
            val animator = ObjectAnimator.ofInt(this@ExpandView, "height", 0, mHeight).setDuration(300)
            mArrow?.let { arrow ->
                animator.addUpdateListener { valueAnimator ->
                    val intValue = valueAnimator.animatedValue as Int
                    arrow.rotation = intValue * mArrowRate
                }
            }
            mAnimator = animator
            animator.start()
        }
    }

    fun toggleForList(forward: Boolean) {
        // Toggles run straight from the current state. An animator that is still running is
        // cancelled here.
        clearAnimation()
        mAnimator?.cancel()
        when {
            forward -> expand()
            else -> collapse()
        }
    }

    fun toggle() = toggleForList(!isExpand)

    fun reSet(expand: Boolean, hasHeight: Int, arrow: View? = null, onHeight: (height: Int) -> Unit) {
        isExpand = expand
        mArrow = arrow
        if (hasHeight > 0) {
            mHeight = hasHeight
            mArrowRate = 180f / mHeight
            if (expand) {
                arrow?.rotation = 180f
                setHeight(mHeight)
            } else {
                arrow?.rotation = 0f
                setHeight(0)
            }
        } else {
            // With no positive height given, the view wraps its content and the posted block takes
            // measuredHeight as the full height; onHeight is called only on this path, before the
            // start state is applied.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // measure the content height once it has been laid out
            post {
                val hh = measuredHeight
                mHeight = hh
                // The rate is set here once the height has been measured.
                mArrowRate = 180f / mHeight
                onHeight(mHeight)
                run {
                    if (expand) {
                        mArrow?.rotation = 180f
                        setHeight(mHeight)
                    } else {
                        mArrow?.rotation = 0f
                        setHeight(0)
                    }
                }
            }
        }
    }
}
