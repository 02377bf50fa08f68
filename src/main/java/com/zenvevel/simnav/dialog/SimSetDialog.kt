/*
 * Shows a left-aligned, full-height list of MultiItemSet entries with only a close button. The
 * secondary constructor stores the list as JSON in the fragment arguments. data rebuilds it lazily
 * when init builds the adapter, so a dialog that the system re-creates without constructor
 * arguments still finds it.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.R
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSet
import com.jess.arms.integration.AppManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SimSetDialog() : BaseDialog() {

    // The system re-creates a restored dialog without constructor arguments, so the list travels
    // in its arguments.
    constructor(data: List<MultiItemSet>) : this() {
        arguments = bundleOf("data" to Gson().toJson(data))
    }

    /**
     * requireArguments throws when the dialog was built with the no-argument constructor and never
     * given arguments; the TypeToken keeps the List element type, so Gson yields MultiItemSet
     * objects rather than maps.
     */
    val data: List<MultiItemSet> by lazy { Gson().fromJson(requireArguments().getString("data"), object : TypeToken<List<MultiItemSet>>() {}.type) }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = DeviceUtil.dpToPixel2(context!!, 300f)
        params.gravity = Gravity.START
    }

    fun show() {
        val context = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        // Uses the same tag as SimPreviewDialog.
        show(context.supportFragmentManager, "unit_dialog_preview")
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.listView).adapter =
            SimAdapterSet(data)
    }

    override fun getLayout(): Int {
        return R.layout.sim_dialog_set
    }

    override fun getStyle(): Int {
        return R.style.DialogStyleLeft
    }
}
