/*
 * Shows a bottom-styled dialog with three switches that mirror the entries "1007", "1006" and
 * "2001" of a map passed in by the caller, where "1" means on. Each toggle writes "1" or "0" into
 * that same map, then passes the whole map and the changed key-value pair to onSwitchChange. The
 * optional onDismiss callback runs after the base dismissal.
 */
package com.zenvevel.simnav.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.simnav.R
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.sim_nav_dialog_unity_set.view.*

class SimNavUnitySetDialog(
    private val state: HashMap<String, String>,
    private val onDismiss: (() -> Unit)? = null,
    val onSwitchChange: (HashMap<String, String>, Pair<String, String>) -> Unit
) : BaseDialog() {
    // Does nothing unless the current activity is an AppCompatActivity.
    fun show() {
        (AppManager.getAppManager().currentActivity as? AppCompatActivity)?.apply {
            show(supportFragmentManager, "NavUnitySetDialog")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    private fun synchronizeGis() {
        // A missing key, or any value other than "1", leaves the switch off.
        requireView().switchTunnel.isChecked = state["1007"] == "1"
        requireView().switchLabel.isChecked = state["1006"] == "1"
        requireView().switchDx.isChecked = state["2001"] == "1"
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // The switches are set before the listeners are attached, so the initial state fires no
        // callback.
        synchronizeGis()

        requireView().switchTunnel.setOnCheckedChangeListener { _, isChecked ->
            state.put("1007", if (isChecked) "1" else "0")
            // The map is updated before the callback, so both arguments already carry the new
            // value.
            onSwitchChange(state, Pair("1007", if (isChecked) "1" else "0"))
        }
        requireView().switchLabel.setOnCheckedChangeListener { _, isChecked ->
            state.put("1006", if (isChecked) "1" else "0")
            onSwitchChange(state, Pair("1006", if (isChecked) "1" else "0"))
        }
        requireView().switchDx.setOnCheckedChangeListener { _, isChecked ->
            state.put("2001", if (isChecked) "1" else "0")
            onSwitchChange(state, Pair("2001", if (isChecked) "1" else "0"))
        }
    }

    override fun getLayout(): Int {
        return R.layout.sim_nav_dialog_unity_set
    }

    override fun getStyle(): Int {
        return R.style.DialogStyleBottom
    }

    override fun isHideStatus(): Boolean {
        return true
    }
}
