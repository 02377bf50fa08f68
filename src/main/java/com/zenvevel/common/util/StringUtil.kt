/*
 * Collects stateless text helpers in a companion object: checks on phone numbers, password length
 * and whitespace; phone masking; dotted version comparison; SpannableStrings that color, resize or
 * make clickable a range of text; Int to Chinese numerals; joining, splitting and wrapping; and
 * money formatting. The numeral conversion splits the number into four-digit sections:
 * numberToChinese adds the section units and zero joins, and sectionTrans spells each section.
 * Each formatMoney overload uses the same DecimalFormat pattern, and the Float one delegates to
 * the Double one.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvevel.common.R

import me.jessyan.autosize.utils.AutoSizeUtils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.regex.Pattern

class StringUtil {
    companion object {
        const val DEFAULT_STRING = ""
        const val LOG_TAG = "hmily"
        private const val MOBILE_NUMBER_PATTERN = "^[1]\\d{10}\$" //11

        private const val PASSWORD_PATTERN = "^.{6,12}\$" //6-12

        private const val SPACE_PATTERN = "[\\s]"

        /**
         * True only for exactly 11 digits whose first is 1, since the regex is anchored at both
         * ends; e.g. "13812345678" matches, "2381234567" does not.
         */
        fun isTel(number: String): Boolean {
            return number.matches(MOBILE_NUMBER_PATTERN.toRegex())
        }

        /**
         * Checks length only, 6 to 12 characters inclusive, with any characters allowed.
         */
        fun isPassword(psw: String): Boolean {
            val length = psw.length
            return length in 6..12
        }

        /**
         * True if any whitespace character, including tabs and newlines, appears anywhere.
         */
        fun hasSpace(str: String): Boolean {
            return str.contains(SPACE_PATTERN.toRegex())
        }

        /**
         * 隐藏手机号
         */

        fun hideTel(number: String?): String {
            // Null yields an empty string and strings shorter than 11 are returned unchanged;
            // otherwise every run of 3+4+4 digits has its middle four masked, e.g. "13812345678"
            // becomes "138****5678".
            var number = number
            if (number != null) {
                if (number.length >= 11) {
                    number = number.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                }
                return number
            } else {
                return ""
            }
        }

        /**
         * Returns 0 when either input is null or blank; otherwise the sign gives the order, and
         * the magnitude is a raw difference, not -1 or 1.
         */
        fun compareVersion(versionName1: String?, versionName2: String?): Int {
            if (versionName1 == null || versionName1.isBlank() || versionName2 == null || versionName2.isBlank()) return 0
            val f1 = versionName1.replace("\\s".toRegex(), "")
            println(versionName1)
            val f2 = versionName2.replace("\\s".toRegex(), "")
            println(versionName2)
            // Whitespace is stripped and both are split on dots; only the shared leading segments
            // are compared, then the segment count decides.
            val arr1 = f1.split(".")
            val arr2 = f2.split(".")
            val length = if (arr1.size < arr2.size) arr1.size else arr2.size
            var result = 0
            for (i in 0 until length) {
                // A longer segment counts as larger, so "1.10" against "1.9" gives 1 from lengths
                // 2 and 1; segments of equal length fall back to a case-insensitive text compare.
                result = arr1[i].length - arr2[i].length
                if (result == 0) {
                    result = arr1[i].compareTo(arr2[i], true)
                    if (result == 0) {
                        continue
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
            // All shared segments are equal, so the version with more segments wins: "1.2.1"
            // against "1.2" gives 1.
            if (result == 0) {
                result = arr1.size - arr2.size
            }
            return result
        }

        /**
         * 高亮关键字
         */

        fun matcherKeyword(key: String?, originStr: String, color: Int = Color.parseColor("#3377ff")): SpannableString {
            // A null or blank key returns the text unstyled.
            if (key == null || key.isBlank()) return SpannableString(originStr)
            // Both sides are lowercased and the key is quoted as a literal, so matching ignores
            // case and characters like "." match only themselves; spans go on the original text at
            // the found positions, e.g. key "ab" colors both parts of "Ab-aB".
            val lowerCaseStr = originStr.toLowerCase()
            val lowerCaseHighlight = key.toLowerCase()
            val pattern = Pattern.compile(Pattern.quote(lowerCaseHighlight))
            val matcher = pattern.matcher(lowerCaseStr)
            val spannable = SpannableString(originStr)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }

        /**
         * 改变字体颜色
         */

        fun getSpannableString(content: String, color: Int, start: Int, end: Int): SpannableString {
            // start and end must lie within content with start not after end, or setSpan throws.
            var spannable = SpannableString(content)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * 改变字体颜色和大小
         */

        fun changeTextColorAndSize(strBefore: String, strChange: String, colorChange: Int, colorTextSize: Int): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(strBefore)
            spannable.append(strChange)
            // Only the appended strChange range, from strBefore.length to the end, gets the color
            // and the pixel size from colorTextSize.
            spannable.setSpan(ForegroundColorSpan(colorChange), strBefore.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(colorTextSize), strBefore.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        private val NUMBER = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
        private val POS_UNIT = arrayOf("", "十", "百", "千")
        private val WEIGHT_UNIT = arrayOf("", "万", "亿")

        /**
         * Zero is handled here; negative input skips the loop and returns an empty string.
         */
        fun numberToChinese(number: Int): String {
            if (number == 0) {
                return "零"
            }
            var num = number
            var tag = false
            var count = 0
            var res = ""
            var m = 0
            // Takes four-digit sections from the lowest up; count picks the unit "", 万 or 亿 for
            // each section, and a zero section gets no unit.
            while (num > 0) {
                m = num % 10000
                // tag means the previous, lower section was 1 to 999, so a 零 goes between it and
                // this higher section: 10010 gives sections 10 then 1, producing "一万零一十".
                if (tag) {
                    res = NUMBER[0] + res
                }
                res = sectionTrans(m) + (if (m == 0) "" else WEIGHT_UNIT[count]) + res
                tag = 1 <= m && m <= 999
                count++
                num /= 10000
            }
            // Drops the leading 一 in short results, so 10 gives "十", 12 gives "十二" and 100000
            // gives "十万"; longer results starting with 一十 lose it on the next line, e.g. 110000
            // becomes "十一万".
            if ((res.length == 2 || res.length == 3) && res.contains("一十")) {
                res = res.substring(1)
            }
            return if (res.indexOf("一十") == 0) res.replaceFirst("一十".toRegex(), "十") else res
        }

        /**
         * Spells one section from the lowest digit up, putting the place unit after each non-zero
         * digit.
         */
        private fun sectionTrans(section: Int): String {
            val strBuilder = StringBuilder()
            var count = 0
            var value = section
            // zero starts true, so trailing zeros add nothing and a run of inner zeros adds a
            // single 零: 1001 gives "一千零一", 1200 gives "一千二百".
            var zero = true
            while (value > 0) {
                val v = value % 10
                if (v == 0) {
                    if (!zero) {
                        zero = true
                        strBuilder.insert(0, NUMBER[0])
                    }
                } else {
                    zero = false
                    strBuilder.insert(0, POS_UNIT[count])
                    strBuilder.insert(0, NUMBER[v])
                }
                count++
                value /= 10
            }
            return strBuilder.toString()
        }

        /**
         * Blank values are skipped and each kept value is followed by split; the last character is
         * then removed, e.g. ("、", "a", " ", "b") gives "a、b", and no kept values give an empty
         * string.
         */
        fun stringJoin(split: String = "、", vararg strValue: String): String {
            val strBuilder = StringBuilder()
            strValue.forEach {
                if (!it.isBlank()) {
                    strBuilder.append(it)
                    strBuilder.append(split)
                }
            }
            if (strBuilder.length > 1) {
                strBuilder.deleteCharAt(strBuilder.length - 1)
            }
            return strBuilder.toString()
        }

        fun getStrWrap(value: String?, lengthLimit: Int = 10, wrapLengthLimit: Int = 5): String {
            if (value == null || value.isBlank()) return ""
            var str = value
            // Truncates to lengthLimit and appends "...", then inserts a newline at
            // wrapLengthLimit; with the defaults, "abcdefghijkl" becomes "abcde\nfghij...".
            if (str.length > lengthLimit) {
                str = "${str.substring(0, lengthLimit)}..."
            }
            if (str.length > wrapLengthLimit) {
                val sb = StringBuilder(str)
                sb.insert(wrapLengthLimit, "\n")
                str = sb.toString()
            }
            return str
        }

        /**
         * Parses money as a BigDecimal, so non-numeric text throws NumberFormatException; the
         * pattern groups thousands and keeps two decimals, e.g. "1234.5" formats to "1,234.50"
         * before the result is passed to getReal with scale 2.
         */
        fun formatMoney(money: String): String {
            val df = DecimalFormat("###,###.00")
            return df.format(BigDecimal(money)).getReal(scale = 2)
        }

        fun formatMoney(money: Float): String {
            return formatMoney(money.toDouble())
        }

        fun formatMoney(money: Double): String {
            val df = DecimalFormat("###,###.00")
            // BigDecimal(money) takes the exact binary value of the Double, and DecimalFormat then
            // rounds it to two decimals.
            return df.format(BigDecimal(money)).getReal(scale = 2)
        }

        fun formatMoney(money: BigDecimal): String {
            val df = DecimalFormat("###,###.00")
            return df.format(money).getReal(scale = 2)
        }

        fun changeFontColor(context: Context, str: String, colorChange: Int = R.color.color_theme, startIndex: Int = 0, endIndex: Int, sizeZoom: Boolean = false, textSize: Float = 32f, multipleZoom: Boolean = false, multiple: Float = 1f, doOnclick: (() -> Unit)? = null): SpannableString {
            val spannableString = SpannableString(str)
            // A click calls doOnclick if one was given; drawing removes the underline, colors the
            // range with the resource colorChange resolved through context and, when sizeZoom is
            // set, sizes it from textSize through AutoSizeUtils.mm2px.
            val clickSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    doOnclick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(context, colorChange)
                    if (sizeZoom)
                        ds.textSize = AutoSizeUtils.mm2px(context, textSize).toFloat()
                }
            }
            // The range is scaled by multiple only when multipleZoom is set, and both spans cover
            // startIndex to endIndex, which must fit inside str.
            if (multipleZoom) {
                spannableString.setSpan(RelativeSizeSpan(multiple), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannableString.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }


        /**
         * 字符串分割
         */

        fun stringSplit(str: String, split: String = ","): List<String> {
            val strings = ArrayList<String>()
            // Blank input, or input containing split, is split and trimmed, keeping only non-blank
            // pieces, so "a, ,b" gives [a, b] and "  " gives an empty list; otherwise the whole
            // string is returned as one element without trimming.
            if (str.contains(split) || str.isBlank()) {
                val curStrings = str.split(split)
                curStrings.forEach {
                    if (it.trim().isNotBlank()) {
                        strings.add(it.trim())
                    }
                }
            } else {
                strings.add(str)
            }
            return strings
        }
    }
}
