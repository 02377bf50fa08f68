/*
 * Both helpers attach a MyTextWatcher that forwards afterTextChanged to the callback, and do
 * nothing on a null EditText. Each call adds one more listener that is never removed.
 */
package com.zenvevel.common.util.extension

import android.text.Editable
import android.widget.EditText
import com.zenvevel.common.widget.MyTextWatcher

fun EditText?.addWatcher(onAfter: (Editable) -> Unit) {
    this?.addTextChangedListener(object : MyTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Null text is dropped here; addWatcherOrNull passes it through.
            if (s != null)
                onAfter(s)
        }
    })
}

fun EditText?.addWatcherOrNull(onAfter: (Editable?) -> Unit) {
    this?.addTextChangedListener(object : MyTextWatcher{
        override fun afterTextChanged(s: Editable?) {
            onAfter(s)
        }
    })
}
