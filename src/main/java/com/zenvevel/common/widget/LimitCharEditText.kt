/*
 * An AppCompatEditText that caps its text at the length given by the maxSize XML attribute and
 * reports each attempted length to a callback. Two input filters run on every edit: the platform
 * LengthFilter first, then a filter that works out the length the edit would produce, passes it
 * with the limit to the listener, and drops the edit if that length is over the limit.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zenvevel.common.R

/**
 * 定制编辑器
 * 1.可限制输入的字符长度
 */
class LimitCharEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var listener: OnCharLengthCallBack? = null

    /**
     * Read once in init and fixed into the filters there; it stays 0 when no maxSize attribute is
     * given.
     */
    var maxLength: Int = 0
        private set(value) {
            field = value
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitCharEditText)
            maxLength = typedArray.getInteger(R.styleable.LimitCharEditText_maxSize, maxLength)
            typedArray.recycle()
        }
        isFocusableInTouchMode = true

        filters = arrayOf(InputFilter.LengthFilter(maxLength), object : InputFilter {

            // Returning "" discards the whole inserted chunk and null keeps it unchanged; for
            // example, replacing 3 selected characters of a 10-character text with 1 gives 1 + 10
            // - 3 = 8, which is kept under a limit of 10.
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                var charSize = dstart
                // 如果是直接在软件盘输入，此时source为最新的获取字符，长度一般为1
                // 如果是点击之前联想的字符，由于系统只是返回了焦点，并没有获取到最新的输入字符
                // 所以，此时source为 “”
                if (source.isNotEmpty()) {
                    // Size is the whole current text plus the new chunk, e.g. 9 existing chars
                    // plus 2 typed gives 11, minus any replaced chars.
                    charSize = source.length + dest.length - (dend - dstart)
                }
                // The listener fires before the limit check, so it also sees the lengths of edits
                // that are then rejected.
                listener?.let { it.onCharLengthListener(charSize, maxLength) }
                if (charSize > maxLength) {
                    return ""
                }
                return null
            }
        })
    }

    fun setOnCharLengthCallBack(callBack: OnCharLengthCallBack) {
        listener = callBack
    }

    fun getString() = text.toString()

    interface OnCharLengthCallBack {
        fun onCharLengthListener(charLength: Int, maxLength: Int)
    }

}
