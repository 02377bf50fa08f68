/*
 * A settings dialog with four switches, each backed by a "1"/"0" string under a fixed key in a map
 * the caller passes in. On init the map's values are first copied onto the switches, and only then
 * are listeners attached. Each toggle writes the new value back into that same map and reports
 * both the whole map and the changed key/value pair through onSwitchChange. Because the map is
 * mutated in place, the caller's reference reflects every change without copying.
 */
package com.zenvevel.nav.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.nav.R
import com.jess.arms.integration.AppManager
import com.kyleduo.switchbutton.SwitchButton

class NavUnitySetDialog(private val state: HashMap<String, String>,
                        private val onDismiss: (() -> Unit)? = null,
                        val onSwitchChange: (HashMap<String, String>, Pair<String, String>) -> Unit) : BaseDialog() {

    /**
     * Shows on the app's current activity. If there is none, or it is not an AppCompatActivity,
     * the call does nothing.
     */
    fun show() {
        val activity = AppManager.getAppManager().currentActivity as? AppCompatActivity
        activity?.let { show(it.supportFragmentManager, "NavUnitySetDialog") }
    }

    override fun getLayout(): Int = R.layout.nav_dialog_unity_set

    override fun getStyle(): Int = R.style.DialogStyleBottom

    /**
     * Base dismissal runs first, then the optional constructor callback. The nullable property is
     * what gets invoked here, not this method.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Only the exact value "1" checks a switch; a missing key or any other value, such as "0",
     * leaves it unchecked. This needs the fragment view to exist.
     */
    private fun synchronizeGis() {
        view!!.findViewById<SwitchButton>(R.id.switchTunnel).isChecked = state["1007"] == "1"
        view!!.findViewById<SwitchButton>(R.id.switchLabel).isChecked = state["1006"] == "1"
        view!!.findViewById<SwitchButton>(R.id.switchDx).isChecked = state["2001"] == "1"
        view!!.findViewById<SwitchButton>(R.id.switchWy).isChecked = state["1008"] == "1"
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // Syncing happens before any listener is attached, so setting the initial states cannot
        // reach onSwitchChange through those listeners.
        synchronizeGis()

        // The map is updated before the callback, so the map passed to onSwitchChange already
        // holds the new value.
        this.view!!.findViewById<SwitchButton>(R.id.switchTunnel).setOnCheckedChangeListener { _, isChecked ->
            state["1007"] = if (isChecked) "1" else "0"
            onSwitchChange(state, Pair("1007", if (isChecked) "1" else "0"))
        }

        this.view!!.findViewById<SwitchButton>(R.id.switchLabel).setOnCheckedChangeListener { _, isChecked ->
            state["1006"] = if (isChecked) "1" else "0"
            onSwitchChange(state, Pair("1006", if (isChecked) "1" else "0"))
        }

        this.view!!.findViewById<SwitchButton>(R.id.switchWy).setOnCheckedChangeListener { _, isChecked ->
            state["1008"] = if (isChecked) "1" else "0"
            onSwitchChange(state, Pair("1008", if (isChecked) "1" else "0"))
        }

        this.view!!.findViewById<SwitchButton>(R.id.switchDx).setOnCheckedChangeListener { _, isChecked ->
            state["2001"] = if (isChecked) "1" else "0"
            onSwitchChange(state, Pair("2001", if (isChecked) "1" else "0"))
        }
    }

}
