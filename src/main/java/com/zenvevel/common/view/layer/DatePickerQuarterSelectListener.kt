/*
 * Bridges the selection callback of DatePickerQuarterDialog to a Kotlin lambda whose string
 * parameters are non-null.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.widget.DatePickerQuarterDialog

class DatePickerQuarterSelectListener(
        private val onQuarterSelect:
                (select: IntArray, selectStr: Array<String>, date: String) -> Unit
) : DatePickerQuarterDialog.OnDateSelectedListener {
    override fun onDateSelected(selectInt: IntArray, selectStr: Array<String>?, date: String?) {
        // Both selectStr and date must be non-null; a null one throws NullPointerException before
        // the lambda runs.
        onQuarterSelect(selectInt, selectStr!!, date!!)
    }
}
