/*
 * View visibility shortcuts, a shared click handler for several views, and a text watcher that
 * listens only while its EditText has focus.
 */
package com.zenvevel.common.util.extension

import android.text.Editable
import android.view.View
import android.widget.EditText
import com.zenvevel.common.widget.MyTextWatcher

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.toggleGone() {
    // Only swaps GONE and VISIBLE, so an INVISIBLE view becomes GONE.
    visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
}

inline fun setOnClickWithGroup(vararg views: View, crossinline click: (View) -> Unit) {
    // Each view gets its own listener, and click receives the view that was tapped.
    views.forEach { it.setOnClickListener(View.OnClickListener { click(it) }) }
}

/**
 * Assigning onFocusChangeListener overwrites any focus listener already set on this EditText.
 */
fun EditText.initEdit(onTextChange: (Editable?) -> Unit) {
    val watcher = object : MyTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            onTextChange(s)
        }
    }
    // Only watch text changes while the field has focus
    this.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            // The same watcher instance is added here and removed on blur, so focus changes never
            // stack duplicate watchers. Edits made while unfocused, such as setText, are not
            // reported.
            this@initEdit.addTextChangedListener(watcher)
        } else {
            this@initEdit.removeTextChangedListener(watcher)
        }
    }
}
