/*
 * A bottom dialog with four switches bound to a caller-owned map of string codes to "1" or "0". On
 * init the switches are seeded from the map. Each later change writes the new value back into that
 * same map, then reports both the whole map and the changed key-value pair through onSwitchChange.
 * show() attaches the dialog to whichever activity AppManager reports as current, and dismissal
 * runs the optional onDismiss callback.
 */
package com.zenvevel.simnav.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.simnav.R
import com.jess.arms.integration.AppManager
import com.kyleduo.switchbutton.SwitchButton

class SimNavUnitySetDialog(
    private val state: HashMap<String, String>,
    private val onDismiss: (() -> Unit)? = null,
    val onSwitchChange: (HashMap<String, String>, Pair<String, String>) -> Unit
) : BaseDialog() {
    /**
     * These are the map keys and the two values stored under them; any value other than YES,
     * including a missing key, reads as off.
     */
    companion object {
        //是
        const val YES = "1"
        //否
        const val NO = "0"
        //isc.loginName
        const val IS_LOGIN_NAME = "1006"
        //hideTunnel
        const val IS_TUNNEL = "1007"
        //baiying
        const val IS_BAIYING = "1008"
        //isTemp
        const val IS_TEMP = "2001"
    }

    override fun getLayout(): Int {
        return R.layout.sim_nav_dialog_unity_set
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        // Seeding runs before the listeners are attached, so setting the initial states does not
        // go through onSwitchChange.
        synchronizeGis()
        requireView().findViewById<SwitchButton>(R.id.switchTunnel).setOnCheckedChangeListener { _, isChecked ->
            state[IS_TUNNEL] = if (isChecked) YES else NO
            onSwitchChange(state, Pair(IS_TUNNEL, when (isChecked) {
                true -> YES
                else -> NO
            }))
        }
        requireView().findViewById<SwitchButton>(R.id.switchLabel).setOnCheckedChangeListener { _, isChecked ->
            state[IS_LOGIN_NAME] = if (isChecked) YES else NO
            onSwitchChange(state, Pair(IS_LOGIN_NAME, when (isChecked) {
                true -> YES
                else -> NO
            }))
        }
        requireView().findViewById<SwitchButton>(R.id.switchWy).setOnCheckedChangeListener { _, isChecked ->
            state[IS_BAIYING] = if (isChecked) YES else NO
            onSwitchChange(state, Pair(IS_BAIYING, when (isChecked) {
                true -> YES
                else -> NO
            }))
        }
        requireView().findViewById<SwitchButton>(R.id.switchDx).setOnCheckedChangeListener { _, isChecked ->
            state[IS_TEMP] = if (isChecked) YES else NO
            onSwitchChange(state, Pair(IS_TEMP, when (isChecked) {
                true -> YES
                else -> NO
            }))
        }
    }

    /**
     * 同步
     */
    private fun synchronizeGis() {
        // Comparing against YES turns the null from an absent key into unchecked.
        requireView().findViewById<SwitchButton>(R.id.switchTunnel).isChecked = (state[IS_TUNNEL]) == YES
        requireView().findViewById<SwitchButton>(R.id.switchLabel).isChecked = (state[IS_LOGIN_NAME]) == YES
        requireView().findViewById<SwitchButton>(R.id.switchDx).isChecked = (state[IS_TEMP]) == YES
        requireView().findViewById<SwitchButton>(R.id.switchWy).isChecked = (state[IS_BAIYING]) == YES
    }

    fun show() {
        // If the current activity is null or not an AppCompatActivity, the safe cast yields null
        // and the dialog is not shown.
        val appCompat = AppManager.getAppManager().currentActivity as? AppCompatActivity
        appCompat?.apply {
            show(this.supportFragmentManager, "NavUnitySetDialog")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs only after the base dialog has handled the dismissal.
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun isHideStatus(): Boolean = true

    override fun getStyle(): Int {
        return R.style.DialogStyleBottom
    }
}
