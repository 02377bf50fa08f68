/*
 * Shows a left-aligned, full-height list of ESimPreview entries and hands the choice back through
 * onPreview together with the whole list. Tapping a row passes that row's index, the preview-all
 * button passes -1, and the close button dismisses without calling back. Every path that calls
 * back dismisses the dialog first.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.R
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterPreview
import com.jess.arms.integration.AppManager

class SimPreviewDialog(
    val data: List<ESimPreview>,
    val onPreview: (List<ESimPreview>, Int) -> Unit
) : BaseDialog() {

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // context!! throws if the dialog is not attached; the width comes from 300f, and dimAmount
        // 0 leaves the content behind undimmed.
        params.width = DeviceUtil.dpToPixel2(context!!, 300f)
        params.gravity = Gravity.START
        params.dimAmount = 0F
    }

    fun show() {
        val context = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        show(context.supportFragmentManager, "unit_dialog_preview")
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.listView).adapter =
            SimAdapterPreview(data) {
                dismiss()
                onPreview(data, it)
            }
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.btnPreviewAll).setOnClickListener {
            dismiss()
            // -1 stands for all entries rather than a position, so onPreview must treat it apart
            // from row indices, which start at 0.
            onPreview(data, -1)
        }
    }

    override fun getLayout(): Int {
        return R.layout.sim_dialog_preview
    }

    override fun getStyle(): Int {
        return R.style.DialogStyleLeft
    }
}
