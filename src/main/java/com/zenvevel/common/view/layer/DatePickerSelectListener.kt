/*
 * Bridges the selection callback of DatePickerDialog to a Kotlin lambda whose string parameters
 * are non-null.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.widget.DatePickerDialog

class DatePickerSelectListener(
        private val onDateSelect:
                (select: IntArray, selectStr: Array<String>, date: String) -> Unit
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(selectInt: IntArray, selectStr: Array<String>?, date: String?) {
        // Both selectStr and date must be non-null; a null one throws NullPointerException before
        // the lambda runs.
        onDateSelect(selectInt, selectStr!!, date!!)
    }
}
