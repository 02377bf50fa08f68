/*
 * Bridges the selection callback of DatePickerDialogYear to a Kotlin lambda whose string
 * parameters are non-null.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.widget.DatePickerDialogYear

class DatePickerYearSelectListener(
        private val onYearSelect:
                (select: IntArray, selectStr: Array<String>, date: String) -> Unit
) : DatePickerDialogYear.OnDateSelectedListener {
    override fun onDateSelected(selectInt: IntArray, selectStr: Array<String>?, date: String?) {
        // Both selectStr and date must be non-null; a null one throws NullPointerException before
        // the lambda runs.
        onYearSelect(selectInt, (selectStr!!), date!!)
    }
}
