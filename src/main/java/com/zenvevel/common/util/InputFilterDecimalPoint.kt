/*
 * Filters text typed into a decimal field. Returning "" rejects the insertion and returning null
 * accepts it unchanged.
 */
package com.zenvevel.common.util

import android.text.InputFilter
import android.text.Spanned

class InputFilterDecimalPoint(
    private val pointLength: Int = 2,
    private val mLength: Int = 30
) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source == "." && dest.toString() == "-")
        // 首字符输入"."处理
            return "-0."
        // Typing "." into an empty field inserts "0.".
        if (source == "." && dest.toString().isEmpty())
        // 首字符输入"."处理
            return "0."
        if (source == "0" && dest.toString() == "0")
        //第一个字符是0，后面输入的还是0，返回空
            return ""
        if (dest.toString().length >= mLength)
        //有限制长度的话，进行过滤
            return ""
        if (dest.toString().contains(".")) {
            val index = dest.toString().indexOf(".")
            // The substring includes the dot, so "1.2" gives 2 and is still accepted, while "1.23"
            // gives 3 and rejects more input when pointLength is 2.
            val mlength = dest.toString().substring(index).length
            if (mlength > pointLength)
            //小数点后只能输入pointLength位，否则返回空
                return ""
        }
        return null
    }
}
