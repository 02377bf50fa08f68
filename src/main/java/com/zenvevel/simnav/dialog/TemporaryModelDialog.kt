/*
 * Shows ESimTemporaryModel entries in a full-screen dialog headed by a tip string, and registers
 * the dialog itself as the adapter's child click and long-click listener. Child clicks and long
 * clicks are forwarded by position to the optional callbacks. Neither of them dismisses the
 * dialog, so here only the close button does. The long-click callback receives the dialog, so the
 * caller can dismiss it or anchor to the pressed view.
 */
package com.zenvevel.simnav.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.R
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterTemporaryModel
import com.jess.arms.integration.AppManager

/**
 * tipRes must be a string resource id, since init resolves it with resources.getString.
 */
class TemporaryModelDialog(
    private val tipRes: Int,
    val data: List<ESimTemporaryModel>,
    private val onItemClick: ((Int) -> Unit)? = null,
    private val onItemLongClick: ((BaseDialog, Int, View) -> Unit)? = null
) : BaseDialog(), BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    fun show() {
        val context = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
        show(context.supportFragmentManager, "unit_dialog_model")
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }

    override fun setCancelAble(): Boolean {
        // Reports false, whereas TemporaryFacilityDialog reports true.
        return false
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        //label
        requireView().findViewById<TextView>(R.id.tvModelUnityTip).text = resources.getString(tipRes)

        //close
        requireView().findViewById<ImageView>(R.id.btnModelClose).setOnClickListener {
            dismiss()
        }

        val adapter = SimAdapterTemporaryModel(data)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemChildLongClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.listModelView).adapter = adapter
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Does nothing when no onItemClick was supplied.
        onItemClick?.invoke(position)
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
        // The long click counts as handled whenever a view is present, even when no
        // onItemLongClick was supplied; only a null view returns false.
        view?.let {
            onItemLongClick?.invoke(this, position, it)
            return true
        }
        return false
    }

    override fun getLayout(): Int {
        return R.layout.sim_dialog_temporary_model
    }
}
