/*
 * Asks whether to continue or finish in a small centered dialog and reports the choice through
 * onNext. show attaches it to the current activity's fragment manager, and each button dismisses
 * the dialog before it invokes the callback.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.R
import com.jess.arms.integration.AppManager

class SaveDialog(
    val onNext: (continueNext: Boolean) -> Unit
) : BaseDialog() {

    fun show() {
        // Returns without showing when the current activity is missing or is not an
        // AppCompatActivity, so in that case onNext is never called.
        val context = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        show(context.supportFragmentManager, "unit_save_dialog")
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = DeviceUtil.dpToPixel2(requireContext(), 160f)
        params.gravity = Gravity.CENTER
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener {
            // The continue button passes false and the finish button passes true to onNext.
            dismiss()
            onNext(false)
        }
        requireView().findViewById<TextView>(R.id.btnFinish).setOnClickListener {
            dismiss()
            onNext(true)
        }
    }

    override fun getLayout(): Int {
        return R.layout.sim_dialog_unit_save
    }
}
