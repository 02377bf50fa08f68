/*
 * Shows the given tunnel list in a full-height panel on the start side of the screen and passes
 * the tapped entry to onNext. Tapping an item dismisses the dialog before the callback runs, while
 * the close button only dismisses.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.R
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterUnit
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.sim_dialog_unit.view.*

class UnitDialog(val data: List<ESimTunnel>, val onNext: (ESimTunnel) -> Unit) : BaseDialog() {

    override fun getLayout(): Int = R.layout.sim_dialog_unit

    override fun getStyle(): Int = R.style.DialogStyleLeft

    // Does nothing when there is no current activity or it is not an AppCompatActivity.
    fun show() {
        val activity = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        super.show(activity.supportFragmentManager, "unit_dialog")
    }

    // The panel is pinned to the start edge and fills the screen height, and its width is 250f
    // passed through DeviceUtil.dpToPixel2.
    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.width = DeviceUtil.dpToPixel2(context!!, 250f)
        params.gravity = Gravity.START
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        view.btnClose.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved, unlike the plain dismiss used in the list callback.
            dismissAllowingStateLoss()
        }
        view.listView.adapter = SimAdapterUnit(data) {
            dismiss()
            onNext.invoke(it)
        }
    }
}
