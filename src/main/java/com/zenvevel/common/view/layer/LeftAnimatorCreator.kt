/*
 * Supplies AnyLayer with enter and exit animations for a layer that slides in from the left edge
 * and leaves to the left.
 */
package com.zenvevel.common.view.layer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import per.goweii.anylayer.AnimatorHelper
import per.goweii.anylayer.Layer

class LeftAnimatorCreator : Layer.AnimatorCreator {
    override fun createInAnimator(target: View?): Animator? {
        // A null target gets no enter animation.
        target ?: return null
        // Uses the measured width, so the view must already be measured. For example, a width of
        // 300px slides from -300 to 0, and a width of 0 shows no slide.
        val widthRecyclerView = target.measuredWidth.toFloat()
        val inAnim = ObjectAnimator.ofFloat(target, "translationX", -widthRecyclerView, 0f)
        inAnim.interpolator = DecelerateInterpolator()
        inAnim.start()
        return inAnim
    }

    override fun createOutAnimator(target: View?): Animator? {
        return AnimatorHelper.createLeftOutAnim(target)
    }
}
