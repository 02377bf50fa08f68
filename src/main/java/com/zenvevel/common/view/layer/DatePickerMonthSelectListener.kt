/*
 * Bridges the selection callback of DatePickerDialog2 to a Kotlin lambda whose string parameters
 * are non-null.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.widget.DatePickerDialog2

class DatePickerMonthSelectListener(
        private val onDateSelect:
                (select: IntArray, selectStr: Array<String>, date: String) -> Unit
) : DatePickerDialog2.OnDateSelectedListener {
    override fun onDateSelected(selectInt: IntArray, selectStr: Array<String>?, date: String?) {
        // Both selectStr and date must be non-null; a null one throws NullPointerException before
        // the lambda runs.
        onDateSelect(selectInt, selectStr!!, date!!)
    }
}
