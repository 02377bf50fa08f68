/*
 * An EditText for decimal numbers that limits what can be typed and reads values back in a normal
 * form. Attributes from the DecimalEditText styleable set the decimal places, maximum length,
 * maximum value and whether a minus sign is allowed, and init applies them once at construction.
 * The custom InputFilter checks each edit against the current text, and checks the text that would
 * result against the maximum value. getString trims incomplete forms such as "-" or a trailing
 * dot, and the numeric getters parse its result.
 */
package com.zenvevel.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.EditText
import com.zenvevel.common.R
import com.zenvevel.common.util.AppLog
import java.math.BigDecimal

@SuppressLint("AppCompatCustomView")
class DecimalEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {

    /**
     * The input filter reads this field on every edit, so setNeedSign also changes what the filter
     * accepts.
     */
    private var needSign = false

    /**
     * Highest number of digits allowed after the decimal point.
     */
    private var decimalLen = 2

    /**
     * Applied only through the LengthFilter built in init.
     */
    private var maxLength = 12

    /**
     * Input that would produce a value above this is rejected.
     */
    private var maxValue = Float.MAX_VALUE

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        //加载自定义属性
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText)
            decimalLen = array.getInteger(R.styleable.DecimalEditText_decimal_len, decimalLen)
            maxLength = array.getInteger(R.styleable.DecimalEditText_maxLength, maxLength)
            maxValue = array.getFloat(R.styleable.DecimalEditText_maxNumber, maxValue)
            needSign = array.getBoolean(R.styleable.DecimalEditText_needSign, needSign)
            array.recycle()
        }

        this.isFocusableInTouchMode = true
        inputType =
                //允许带有符号
                if (needSign)
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Returning "" from the custom filter drops the typed text, "0." replaces it, and null
        // keeps it as typed.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength), InputFilter { source, start, end, dest, dstart, dend ->
            //不能输符号
            if (!needSign && source.toString() == "-") return@InputFilter ""
            //只能输入一个小数点
            if (dest.toString().contains(".") && source.toString() == ".") return@InputFilter ""
            //只能输入一个符号
            if (dest.toString().contains("-") && source.toString() == "-") return@InputFilter ""
            //第一位不能是小数点
            if (source.toString() == "." && dest.toString().isEmpty()) return@InputFilter "0."
            //第一位是负号后面不能是小数点
            if (source.toString() == "." && dest.toString() == "-") return@InputFilter "0."
            //控制小数点位数
            if (dest.toString().contains(".")) {
                // Once the fraction already has decimalLen digits, a character placed after the
                // dot is dropped. With decimalLen 2 and "3.14", another digit at the end is
                // rejected, but editing before the dot still works.
                val index = dest.toString().indexOf(".")
                val mlength = dest.toString().substring(index + 1)
                if (mlength.length == decimalLen && dstart > index) {
                    return@InputFilter ""
                }
            }

            //控制输入数的最大值
            val sourceText = StringBuilder(dest.toString()).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            // The text as it would read after this edit; a trailing dot is removed, so "12." is
            // compared as 12.
            var sourceText2 = sourceText
            if (sourceText2.endsWith(".")) {
                sourceText2 = sourceText2.replace(".", "")
            }
            // Text that fails to parse is rejected. For example, a minus typed after digits gives
            // "5-", which makes BigDecimal throw.
            try {
                // A blank string or a lone minus is not yet a number and is allowed. With maxValue
                // 100, typing "1" after "10" gives "101", which is rejected.
                if (!(sourceText2.isBlank() || sourceText2 == "-")) {
                    val j1 = java.math.BigDecimal(sourceText2)
                    val j2 = java.math.BigDecimal(maxValue.toDouble())
                    if (j1.compareTo(j2) > 0) {
                        return@InputFilter ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@InputFilter ""
            }


            null
        })

        // Limits the accepted keys to digits and the dot, plus the minus sign when signs are
        // allowed.
        keyListener = if (needSign) DigitsKeyListener.getInstance("1234567890.-") else DigitsKeyListener.getInstance("1234567890.")
    }

    /**
     * Resets the input type and key listener to match the new setting.
     */
    fun setNeedSign(needSign: Boolean) {
        this.needSign = needSign
        inputType =
                //允许带有符号
                if (needSign)
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        keyListener = if (needSign) DigitsKeyListener.getInstance("1234567890.-") else DigitsKeyListener.getInstance("1234567890.")
    }

    /**
     * Turns incomplete forms such as "-", "." or "-0." into "0" and drops one trailing dot, so
     * "12." becomes "12". Any other text, including empty text, is returned unchanged.
     */
    fun getString(): String {

        if (text.toString() == "-." || text.toString() == "-" || text.toString() == "-."
                || text.toString() == "0." || text.toString() == "-0."
                || text.toString() == ".0" || text.toString() == "." || text.toString() == "-.0") return "0"

        if (text.endsWith(".")) {
            return text.substring(0, text.length - 1)
        }

        return text.toString()

    }

    /**
     * Blank text gives 0 instead of being parsed, and getDouble does the same.
     */
    fun getFloat() = getString().run { if (isBlank()) 0f else toFloat() }

    fun getDouble() = getString().run { if (isBlank()) 0.0 else toDouble() }

    /**
     * Blank text, or text that BigDecimal cannot parse, gives zero.
     */
    fun getBigDecimal(): java.math.BigDecimal {
        val str = getString()
        AppLog.e("str=$str")
        return if (str.isBlank()) java.math.BigDecimal(0)
        else {
            try {
                java.math.BigDecimal(str)
            } catch (e: Exception) {
                java.math.BigDecimal(0)
            }
        }
    }


}
