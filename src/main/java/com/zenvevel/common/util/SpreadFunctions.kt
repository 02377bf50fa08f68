/*
 * Top-level extension helpers for null-tolerant string formatting, date conversion, masking,
 * decimal rounding, MD5 hashing, resource lookup and route-extra chaining. Most string helpers
 * treat null and blank input alike and return a caller-given default. Some helpers build on
 * others: Long.dateToStr parses with strToDate and then formats with toStr, the masking helpers
 * fall back through defaultValue(), and BigDecimal.getReal delegates to String.getReal. No state
 * is shared, and each date call creates its own SimpleDateFormat in the default locale.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * 给字符串增加前缀和后缀
 * @param prefix    前缀
 * @param suffix    后缀
 * @param default   默认值
 */
fun String?.addPrefixAndSuffix(prefix: String, suffix: String, default: String = ""): String {
    // Blank input such as "  " counts as empty, so it returns default instead of being wrapped.
    return if (!this.isNullOrBlank()) "${prefix}${this}${suffix}" else default
}

/**
 * 给字符串增加后缀
 * @param suffix    后缀
 * @param default   默认值
 */
fun String?.addSuffix(suffix: String, default: String = ""): String {
    return if (!this.isNullOrBlank()) {
        // The suffix is appended only once: "a.png" with ".png" stays "a.png", while "a" becomes
        // "a.png".
        if (!this.endsWith(suffix)) {
            "${this}${suffix}"
        } else this
    } else default
}

/**
 * 给字符串增加后缀，空字符串同样追加后缀
 * @param suffix    后缀
 * @param default   默认值
 */
fun String?.addSuffix1(suffix: String, default: String = ""): String {
    // Unlike addSuffix, blank input gets the suffix appended rather than returning default.
    return if (this.isNullOrBlank() || !this.endsWith(suffix)) {
        "${this}${suffix}"
    } else this
}

/**
 * 给字符串增加前缀
 * @param prefix    前缀
 * @param default   默认值
 */
fun String?.addPrefix(prefix: String, default: String = ""): String {
    return if (!this.isNullOrBlank()) {
        "${prefix}${this}"
    } else default
}

/**
 * 字符串为空或等于str时返回空字符串，否则返回自身
 */
fun String?.tzBhValue(str: String): String {
    // Returns "" when the value is blank or exactly equals str, and otherwise returns the value
    // itself.
    return if (this.isNullOrBlank() || this == str) "" else this
}

fun String?.dateToLong(split: String = "-"): Long {
    // Strips the separator, spaces, 年, 月, 日 and colons, then parses the digits: "2018-10-10 23:59"
    // becomes 201810102359. If any other character is left, toLong throws.
    return if (!this.isNullOrBlank() && this.isNotEmpty()) this.replace(split, "").replace(" ", "")
        .replace("年", "").replace("月", "").replace("日", "").replace(":", "").toLong()
    else 0L
}

fun String?.dateToInt(split: String = "-"): Int {
    // Same stripping as dateToLong. A full date-time with 12 or more digits does not fit in an Int
    // and makes toInt throw.
    return if (!this.isNullOrBlank() && this.isNotEmpty()) this.replace(split, "").replace(" ", "")
        .replace("年", "").replace("月", "").replace("日", "").replace(":", "").toInt()
    else 0
}

/**
 * Long型时间转字符串类型时间
 */
fun Long.dateToStr(): String {
    var str: String = this.toString()
    // The digit count picks the parse pattern and the display pattern, so leading zeros or other
    // lengths cannot be told apart.
    val patterns = when (str.length) {
        4 -> Pair("yyyy", "yyyy")
        6 -> Pair("yyyyMM", "yyyy-MM")
        8 -> Pair("yyyyMMdd", "yyyy-MM-dd")          //20181010
        10 -> Pair("yyyyMMddHH", "yyyy-MM-dd HH")     //2018101023
        12 -> Pair("yyyyMMddHHmm", "yyyy-MM-dd HH:mm")    //201810102359
        14 -> Pair("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss") //20181010235959
        else -> Pair("error", "error")
    }
    if (patterns.first != "error") {
        // 20181010 parses as yyyyMMdd and prints as "2018-10-10". If parsing fails, the raw digits
        // are returned.
        str = (str.strToDate(patterns.first))?.toStr(patterns.second) ?: str
    }
    return str
}

/**
 * 字符串如果为空则返回默认值
 */
fun String?.defaultValue(str: String?): String {
    return if (this.isNullOrBlank()) {
        str ?: ""
    } else {
        this
    }
}

/**
 * 返回特定格式的数字
 * @param   suffix  后缀：无
 * @param   prefix  前缀：无
 * @param   scale   两位小数
 * @param   def     默认值：0
 * @sample respond == BigDecimal(2.000) => 2
 * @sample respond == BigDecimal(2.100) => 2.1
 */
fun String?.numberDef(
    suffix: String? = "",
    prefix: String? = "",
    scale: Int = 2,
    def: String = "0"
): String {
    var str = prefix
    str += if (!this.isNullOrBlank()) {
        // Non-numeric text makes the BigDecimal constructor throw. "2.345" rounds HALF_UP to 2.35,
        // and "2.100" strips to "2.1".
        BigDecimal(this)
            .setScale(scale, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    } else {
        def
    }
    return str + suffix
}

//-------------------------------------------------------------------------------------------------
//字符串截取方法
//-------------------------------------------------------------------------------------------------

/**
 * 截取字符串
 * @param default 默认值
 * @param end     结尾下标
 * @param start   起始下标
 */
fun String?.subString(default: String = "", end: Int, start: Int = 0): String {
    if (this.isNullOrBlank()) {
        return default
    }
    return if (this.length >= end) {
        // end is exclusive. If the string is shorter than end, the whole string is returned rather
        // than throwing.
        this.substring(start, end)
    } else {
        this
    }
}

/**
 * 截取字符串
 * @param start   起始下标
 * @param end     结尾下标
 * @param default 默认值
 */
fun String?.subString2(start: Int, end: Int = -1, default: String = ""): String {
    if (this.isNullOrBlank()) {
        return default
    }
    return if (this.length >= end) {
        // A non-positive end means "to the end". Because length >= -1 always holds, the default
        // end always takes this branch: "abcdef" with start 2 gives "cdef".
        this.substring(start, if (end > 0) end else this.length)
    } else {
        this
    }
}

/**
 * 判断是否是数字
 */
fun String?.isNumber(): Boolean {
    return if (this.isNullOrBlank()) {
        false
    } else {
        // Accepts optional minus, digits, and an optional fraction with at least one digit. "1."
        // and "+1" fail.
        Pattern.compile("-?[0-9]+(\\.[0-9]+)?").matcher(this).matches()
    }
}


/**
 * The !! is reached only after isNumber confirmed the value is non-null. "-0" also counts as
 * negative.
 */
fun String?.isFs() = if (this.isNumber()) this!!.startsWith("-") else false


/**
 * 手机号码打码
 */
fun String?.hidePhonePiece(show: Boolean = true): String {
    return if (this.isNullOrBlank()) {
        this.defaultValue()
    } else {
        if (show) {
            this
        } else {
            if (this.length > 7) {
                val sb = StringBuffer()
                // The loop runs length-7 times, one star per hidden character.
                for (i in 3..this.length - 5) {
                    sb.append("*")
                }
                // Keeps the first 3 and last 4 characters: "12345678901" becomes "123****8901".
                this.replaceRange(3, this.length - 4, sb.toString()).toString()
            } else {
                this
            }
        }
    }
}

/**
 * 身份证号码打码
 */
fun String?.hideCardPiece(show: Boolean = false): String {
    return if (this.isNullOrBlank()) {
        this.defaultValue()
    } else {
        if (show) {
            this
        } else {
            if (this.length > 8) {
                val sb = StringBuffer()
                // Runs length-8 times, so an 18-character value gets 10 stars.
                for (i in 4..this.length - 5) {
                    sb.append("*")
                }
                // Keeps the first 4 and last 4 characters and masks the middle.
                this.replaceRange(4, this.length - 4, sb.toString()).toString()
            } else {
                this
            }
        }
    }
}


//-------------------------------------------------------------------------------------------------
//时间
//-------------------------------------------------------------------------------------------------

/**
 * Long转Date
 */
fun Long.toDate(): Date {
    return Date(this)
}

/**
 * Date转Str
 */
fun Date.toStr(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

/**
 * Str转Date
 * @return null Str转换格式是否错误
 */
fun String.strToDate(format: String): Date? {
    return try {
        // Returns null instead of throwing when the text does not match the format.
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * 获取日期是星期几
 */
fun String?.getDateWeek(format: String = "yyyy-MM-dd"): String? {
    return try {
        // strToDate already turns parse failures into null, so unparsable text yields null here.
        val date = this?.strToDate(format)
        if (date != null) {
            Calendar.getInstance().let { calendar ->
                calendar.time = date
                TimeUtil.getWeekStr(calendar.get(Calendar.DAY_OF_WEEK))
            }
        } else null
    } catch (e: ParseException) {
        null
    }
}

/**
 * 是否是今天
 */
fun String?.dateIsToday(format: String = "yyyy-MM-dd") = TimeUtil.getToday(format) == this

/**
 * 字符串转换MD5
 */
fun String.md5(): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        val bytes = md.digest(this.toByteArray())
        val sb = StringBuffer()
        bytes.forEach { aByte ->
            var st = Integer.toHexString(0xFF and aByte.toInt())
            if (st.length < 2) {
                st = "0$st"
            }
            sb.append(st)
        }
        sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        // Logs the failure and returns an empty string.
        AppLog.e("$this to md5 fail")
        ""
    }
}


//************************ 百分位数字获取 *******************************/

fun Float.getReal() =
    BigDecimal(this.toDouble()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        .toPlainString()

/**
 * BigDecimal(Double) takes the exact binary value, so 2.675 rounds to 2.67 rather than 2.68.
 */
fun Double.getReal() = BigDecimal(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
    .toPlainString()

/**
 * 不能保证位数
 */
fun BigDecimal.getReal(d: String = "0", scale: Int = -1) = toString().getReal(d, scale)

/**
 * 不能保证位数
 */
fun String.getReal(d: String = "", scale: Int = -1): String {
    // Any parse error returns the input unchanged instead of throwing.
    return try {
        if (this.isBlank()) {
            d
        } else {
            var re = BigDecimal(this)
            // A scale of -1 skips rounding, so only trailing zeros are stripped: "1.250" gives
            // "1.25", while scale 1 gives "1.3".
            if (scale != -1) {
                re = re.setScale(scale, RoundingMode.HALF_UP)
            }
            re.stripTrailingZeros().toPlainString()
        }
    } catch (e: Exception) {
        this
    }
}

inline fun Float?.orZero() = this ?: 0f

inline fun Float?.or(value: Float) = this ?: value

fun View.setViewLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    // Reassigning layoutParams through setLayoutParams makes the view request a new layout after
    // the block edits the existing params.
    layoutParams = layoutParams.apply {
        block()
    }
}

//-------------------------------------------------------------------------------------------------
//资源
//-------------------------------------------------------------------------------------------------
fun Context.getColorInt(colorResource: Int): Int {
    return ContextCompat.getColor(this, colorResource)
}

fun Context.getDrawableInt(drawableResource: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableResource)
}


fun Postcard?.putExtra(key: String, extra: Int): Postcard? {
    // Each putExtra overload returns null for a null receiver, so chained calls stay null-safe.
    return this?.withInt(key, extra)
}

fun Postcard?.putExtra(key: String, extra: String): Postcard? {
    return this?.withString(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Long): Postcard? {
    return this?.withLong(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Boolean): Postcard? {
    return this?.withBoolean(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Parcelable): Postcard? {
    return this?.withParcelable(key, extra)
}

fun Postcard?.putExtra(key: String, extra: ArrayList<out Parcelable>?): Postcard? {
    return this?.withParcelableArrayList(key, extra)
}

fun Postcard?.putExtra(key: String, extra: Serializable): Postcard? {
    return this?.withSerializable(key, extra)
}


/**
 * The reified cast throws ClassCastException when the fragment is not a T.
 */
inline fun <reified T : Fragment> Fragment.asFrg(): T? = this as T?

fun String?.defaultValue(): String = this ?: ""


/**
 * Converts seconds to milliseconds: 5 becomes 5000.
 */
fun Long.secondToMills(): Long = this * 1000
