/*
 * Draws a row of process-cycle steps, colouring each step against the current step held in
 * cycleNow and spinning the icon of the current one. Recycled views get bound again, so convert
 * first cancels any rotation stored in animators for the view and resets its angle before choosing
 * icons. The last row's right arrow is hidden, and each step shows its type label.
 */
package com.zenvevel.nav.mvp.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Cycle

class AdapterProcessCycle : BaseAdapter<Cycle>(R.layout.nav_item_process_cycle) {
    /**
     * The step reached so far; while it or a row's cycle_step is null no icons are set for that
     * row, and 0 makes every step gray.
     */
    var cycleNow: Int? = null

    /**
     * Keyed by the ifv_back view rather than by position, so a recycled view stops its old spin
     * when it is bound again.
     */
    private val animators = mutableMapOf<View, ObjectAnimator>()

    override fun convert(helper: BaseViewHolder, item: Cycle) {
        val backView = helper.getView<View>(R.id.ifv_back)
        animators.remove(backView)?.cancel()
        backView.rotation = 0f
        if (cycleNow != null && item.cycle_step != null) {
            if (cycleNow == 0) {
                helper.setImageResource(R.id.ifv_back, R.mipmap.icon_process_circle_gray)
                        .setImageResource(R.id.ifv_right, R.mipmap.icon_process_arrow_gray)
            } else {
                // For cycleNow = 3, steps 1 and 2 get blue icons, step 3 spins with a gray arrow
                // and steps 4 and up stay gray.
                when {
                    item.cycle_step!! < cycleNow!! -> {
                        helper.setImageResource(R.id.ifv_back, R.mipmap.icon_process_circle_blue)
                                .setImageResource(R.id.ifv_right, R.mipmap.icon_process_arrow_blue)
                    }
                    // Only the current step starts an endless rotation; the animator is kept per view
                    // and cancelled when that view is bound again.
                    item.cycle_step == (cycleNow) -> {
                        helper.setImageResource(R.id.ifv_back, R.mipmap.icon_process_circle)
                                .setImageResource(R.id.ifv_right, R.mipmap.icon_process_arrow_gray)
                        val ifv_back = helper.getView<View>(R.id.ifv_back)
                        startAnim(ifv_back)
                    }
                    item.cycle_step!! > cycleNow!! -> {
                        helper.setImageResource(R.id.ifv_back, R.mipmap.icon_process_circle_gray)
                                .setImageResource(R.id.ifv_right, R.mipmap.icon_process_arrow_gray)
                    }
                }
            }
        }

        // Compares layoutPosition with the last data index, so only the final step loses its
        // trailing arrow.
        if (helper.layoutPosition == data.lastIndex)
            helper.setGone(R.id.ifv_right, false)

        helper.setText(R.id.tv_process_cycle, item.cycle_type_string.ifBlankTo())
    }

    /**
     * Turns the view once every 1000 ms, repeating endlessly until convert cancels it through the
     * map.
     */
    private fun startAnim(view: View) {
        val process = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        process?.duration = 1000
        process?.repeatCount = ValueAnimator.INFINITE
        process?.start()
        if (process != null) animators[view] = process
    }
}
