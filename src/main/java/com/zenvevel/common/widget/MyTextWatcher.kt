/*
 * Any object expression such as object : MyTextWatcher { override fun afterTextChanged(s:
 * Editable?) { ... } } can be passed to EditText.addTextChangedListener.
 */
package com.zenvevel.common.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose callbacks all default to doing nothing, so a caller overrides only the ones
 * it needs.
 */
interface MyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
