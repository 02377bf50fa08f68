/*
 * Simpler base dialog fragment: subclasses supply a layout and an init step, and hooks set cancel
 * behaviour, animation, style and window size. Unlike BaseDialog, cancel settings and the key
 * listener are applied in onViewCreated right after init, and window attributes are reapplied on
 * every onStart.
 */
package com.zenvevel.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvevel.common.R

abstract class BaseDialog1 : DialogFragment(), DialogInterface.OnKeyListener{

    protected open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun setCancelABle(): Boolean {
        return true
    }

    /**
     * -1 leaves the window's animations unchanged; any other value is applied in onStart.
     */
    protected open fun setWindowAnimation():Int{
        return -1
    }

    abstract fun init(view: View, savedInstanceState: Bundle?)

    abstract fun getLayout(): Int

    @StyleRes
    protected open fun getStyle(): Int{
        return R.style.DialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, getStyle())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view, savedInstanceState)
        dialog?.takeIf { it != null }?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        isCancelable = setCancelABle()
        // Registers this fragment as the key listener; onKey returns false, so every key still
        // gets the dialog's default handling.
        dialog?.setOnKeyListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Requires a dialog with a window by onStart, or this throws; the settings are reapplied
        // on each start.
        val window = dialog?.window!!
        if (setWindowAnimation()!=-1){
            window.setWindowAnimations(setWindowAnimation())
        }
        val lp = window.attributes
        setWindow(lp)
        dialog?.window?.attributes=lp
    }

     /**
      * Default fills the width and wraps the height, setting no gravity.
      */
     protected open fun setWindow(lp: WindowManager.LayoutParams) {
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * Skips showing when a fragment with this tag already exists; showNow commits immediately, so
     * a quick repeat call is caught.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.showNow(manager, tag)
        }
    }

    /**
     * Allows dismissal even after the host has saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }
}
