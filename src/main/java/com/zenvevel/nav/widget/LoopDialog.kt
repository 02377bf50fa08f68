/*
 * Shows one loop's progress as a bottom sheet or, when not vertical, a right-side panel, through
 * hooks of BaseDialog. getStyle, getLayout and setWindow pick look and size by isVertical, and
 * init fills the views from loop. The status text, background and icon are chosen together from
 * cycle_now. onDismiss passes the close on to the caller's callback after the base handling.
 */
package com.zenvevel.nav.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.addPrefix
import com.zenvevel.common.util.addSuffix1
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.nav_dialog_loop.*

class LoopDialog @JvmOverloads constructor(private val loop: Entity.LoopE2, private val isVertical: Boolean = true, val onDismiss: (() -> Unit)? = null) : BaseDialog() {

    fun show() {
        (AppManager.getAppManager().currentActivity as? AppCompatActivity)?.let {
            show(it.supportFragmentManager, "loopView2")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The constructor callback runs after the base handling; when it is null, only super runs.
        onDismiss?.invoke()
    }

    override fun getStyle() = if (isVertical) R.style.DialogStyleBottom else R.style.DialogStyleRight

    override fun getLayout() = R.layout.nav_dialog_loop

    override fun setWindow(params: WindowManager.LayoutParams) {
        if (isVertical) {
            super.setWindow(params)
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // context!! throws if the dialog is not attached. The panel fills the full height and
            // takes the value of getScreenHeight as its width.
            params.width = DeviceUtil.getScreenHeight(context!!)
            params.gravity = Gravity.END
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        rootView.setBackgroundResource(if (isVertical) R.drawable.nav_shape_bac_blur_top else R.drawable.km_dialog_right_bac)

        // The progress ring and the arrow share one angle: a rate of 0.25 gives 90 degrees.
        progressView.setRotate(360f * loop.getRate(), loop.cycle_list.size)
        arrow.rotation = 360f * loop.getRate()
        tvSubUnitName.text = loop.sub_unit.sub_unit_name.ifBlankTo("--")
        menuView.setNewData(loop.getMenuItems())

        val c = loop.cycle_now
        // A missing cycle or a step of 0 or less skips the state check and shows the waiting look
        // and text.
        tvStatus.text = if (c != null && c.now_cycle_step > 0) {
            // Each branch sets the background and icon as side effects and yields the status text.
            // States 1, 4, 5 and any other share the waiting visuals and differ only in text.
            when (c.now_cycle_state) {
                2 -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_doing)
                    icStatus.setImageResource(R.mipmap.icon_process_under)
                    // State 2 is the only one that adds a prefix; states 1 and 3 append a suffix
                    // to the type string.
                    c.now_cycle_type_string.addPrefix("正在")
                }
                3 -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_end)
                    icStatus.setImageResource(R.mipmap.icon_process_complete)
                    c.now_cycle_type_string.addSuffix1("已结束")
                }
                1 -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_wait)
                    icStatus.setImageResource(R.mipmap.icon_process_none)
                    c.now_cycle_type_string.addSuffix1("未开始")
                }
                4 -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_wait)
                    icStatus.setImageResource(R.mipmap.icon_process_none)
                    "中断"
                }
                5 -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_wait)
                    icStatus.setImageResource(R.mipmap.icon_process_none)
                    "停工"
                }
                else -> {
                    icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_wait)
                    icStatus.setImageResource(R.mipmap.icon_process_none)
                    "等待施工"
                }
            }
        } else {
            icBackground.setBackgroundResource(R.drawable.nav_shape_loop_bac_wait)
            icStatus.setImageResource(R.mipmap.icon_process_none)
            "等待施工"
        }
    }
}
