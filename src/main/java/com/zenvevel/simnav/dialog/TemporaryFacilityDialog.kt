/*
 * Lists temporary facilities, grouped in ETemporarySection entries, inside a centered, full-height
 * dialog. Tapping an entry dismisses the dialog and then forwards that Temporary to onItemClick.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.ETemporarySection
import com.zenvevel.simnav.R
import com.zenvevel.simnav.Temporary
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterTemporaryAll
import com.jess.arms.integration.AppManager

/**
 * data may be null and is passed to SimAdapterTemporaryAll as is.
 */
class TemporaryFacilityDialog(
    val data: List<ETemporarySection>?,
    private val onItemClick: (Temporary) -> Unit
) : BaseDialog() {

    fun show() {
        val context = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        show(context.supportFragmentManager, "unit_dialog_temporary_facility")
    }

    override fun setCancelAble(): Boolean {
        // Reports true, whereas TemporaryModelDialog reports false.
        return true
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The width is four fifths of the screen width: a 1080-pixel screen gives 1080 * 4 / 5 =
        // 864 pixels, truncated by toInt.
        params.width = (DeviceUtil.getScreenWidth(requireContext()) * 4f / 5f).toInt()
        params.gravity = Gravity.CENTER
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        //List
        requireView().findViewById<RecyclerView>(R.id.listView).adapter =
            SimAdapterTemporaryAll(data) {
                dismiss()
                onItemClick(it)
            }
    }

    override fun getLayout(): Int {
        return R.layout.sim_dialog_temporary_facility
    }
}
