/*
 * Short toasts from a string or a string resource; the resource form resolves the text and goes
 * through the string form, so both skip a null context and blank text.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

/**
 * Short toasts; a null context or a blank text shows nothing.
 */
object ToastUtil {
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrBlank()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context?, @StringRes msg: Int) {
        // A null context returns before getString, which needs one.
        context?.let { show(it, it.getString(msg)) }
    }

    /** A toast in the middle of the screen, for a choice the user still has to make. */
    fun showAlert(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrBlank()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply { setGravity(android.view.Gravity.CENTER, 0, 0) }.show()
    }
}
