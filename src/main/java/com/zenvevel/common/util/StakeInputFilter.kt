/*
 * Limits what can be typed into a numeric edit field by checking the text already present before
 * each insertion: the filter returns "" to drop the input, another string to replace it, or null
 * to accept it unchanged.
 */
package com.zenvevel.common.util

import android.text.InputFilter
import android.text.Spanned

class StakeInputFilter : InputFilter {

    companion object {
        const val speChat =
            "[ `><~!@#\$%^&*()+=|{}':;',\\[\\]./?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、\n？-]"
    }

    // At most three integer digits and three decimal places; a leading "." becomes "0."
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == "." && dest.toString().isEmpty()) {
            return "0."
        }
        // With "123" already present, typing "4" is dropped, but "." still passes and starts the
        // decimal part.
        if (dest.toString().length == 3 && !dest.toString().contains(".") && source != ".") {
            return ""
        }
        if (dest.toString().contains(".")) {
            val index = dest.toString().indexOf(".", 0, false)
            val end = dest.toString().substring(index)
            // The substring includes the dot, so "1.25" gives ".25" (length 3) and still accepts a
            // digit, while "1.250" gives ".250" (length 4) and rejects further input anywhere in
            // the text.
            if (end.length == 4) {
                return ""
            }
        }
        return null
    }

}
