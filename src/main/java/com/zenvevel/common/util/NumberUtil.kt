/*
 * Rounds, converts and formats numbers through static helpers on a companion object, with no state
 * kept between calls. Most functions wrap BigDecimal. The String and Float overloads parse or
 * widen their input and pass it to the Double or BigDecimal versions. The arithmetic helpers
 * decimalMultiply, decimalDivide, decimalLess and decimalADD round their result HALF_UP to a scale
 * that defaults to 2. The percentage helpers chain decimalDivide into decimalMultiply by 100, so
 * the quotient is rounded once at scale and the percentage again at format, and setNoZero is the
 * shared last step that trims trailing fractional zeros from display text.
 */
package com.zenvevel.common.util

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class NumberUtil {
    companion object {
        /**
         * Rounds HALF_UP to scale decimal places, and a negative scale rounds to tens, hundreds
         * and so on, e.g. 1234.5 at scale -2 gives 1200.0.
         */
        fun getFormatDouble(number: Double, scale: Int): Double {
            val b = BigDecimal(number)
            val f = b.setScale(scale, BigDecimal.ROUND_HALF_UP)
            return f.toDouble()
        }

        /**
         * Same rounding as getFormatDouble, narrowed to Float, so the result keeps only Float
         * precision.
         */
        fun getFormatFloat(number: Double, scale: Int): Float {
            val b = BigDecimal(number)
            val f = b.setScale(scale, BigDecimal.ROUND_HALF_UP)
            return f.toFloat()
        }

        fun getFormatDouble(number: Float, scale: Int): Double {
            return getFormatDouble(number.toDouble(), scale)
        }

        fun getFormatDouble(number: String, scale: Int): Double {
            return getFormatDouble(number.toDouble(), scale)
        }

        fun getFormatFloat(number: Float, scale: Int): Float {
            return getFormatFloat(number.toDouble(), scale)
        }

        fun getFormatFloat(number: String, scale: Int): Float {
            return getFormatFloat(number.toDouble(), scale)
        }

        /**
         * Returns the rounded BigDecimal itself, so its toString shows exactly scale digits, e.g.
         * 1.5 at scale 2 prints 1.50.
         */
        fun setDecimalScale(num: Double, scale: Int): BigDecimal {
            val decimal = BigDecimal(num).setScale(scale, RoundingMode.HALF_UP)
            return decimal
        }

        /**
         * Rounds, strips trailing zeros and prints without an exponent, e.g. 3.10 becomes "3.1"
         * and 100 prints as "100" rather than "1E+2".
         */
        fun setDecimalScale(num: BigDecimal, scale: Int = 2): String {
            return setNoZero(
                num.setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            )
        }

        /**
         * Null or blank input gives the fixed text "0.00" whatever scale is asked for. Other text
         * is parsed by BigDecimal, so non-numeric input throws NumberFormatException, and trailing
         * zeros are kept, e.g. "2.5" gives "2.50".
         */
        fun setTwoScaleStr(value: String?, scale: Int = 2): String {
            return if (value.isNullOrBlank()) "0.00" else
                BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toString()
        }

        /**
         * Trims only when a dot appears after the first character, so integer text such as "100"
         * keeps its zeros, while "1.500" becomes "1.5" and "2.00" becomes "2." and then "2".
         */
        fun setNoZero(s: String): String {
            var r = s
            if (s.indexOf(".") > 0) {
                r = s.replace(Regex("0+?$"), "")//去掉多余的0
                r = r.replace(Regex("[.]$"), "")//如最后一位是.则去掉
            }
            return r
        }

        fun setDecimalNoZero(num: Double, scale: Int): String {
            // Rounds HALF_UP to scale and then trims, e.g. 2.5 at scale 2 prints "2.50" and ends
            // as "2.5".
            return setDecimalScale(num, scale).toString().run { setNoZero(this) }
        }

        /**
         * Each arithmetic helper rounds only the final result HALF_UP to scale, e.g. 1.25 times
         * 1.1 is 1.375, which becomes 1.38.
         */
        fun decimalMultiply(big1: BigDecimal, big2: BigDecimal, scale: Int = 2): BigDecimal {
            val re = big1.multiply(big2).setScale(scale, RoundingMode.HALF_UP)
            return re
        }

        /**
         * Divides with HALF_UP rounding at scale. When divide throws, e.g. for a zero divisor, no
         * error escapes: a dividend equal to BigDecimal(0) is returned unchanged and any other
         * dividend gives 1, so 5 / 0 yields 1.
         */
        fun decimalDivide(big1: BigDecimal, big2: BigDecimal, scale: Int = 2): BigDecimal {
            return try {
                big1.divide(big2, scale, RoundingMode.HALF_UP)
            } catch (e: Exception) {
                if (big1 == BigDecimal(0)) big1 else BigDecimal(1)
            }
        }

        fun decimalLess(big1: BigDecimal, big2: BigDecimal, scale: Int = 2): BigDecimal {
            val re = big1.subtract(big2).setScale(scale, RoundingMode.HALF_UP)
            return re
        }

        fun decimalADD(big1: BigDecimal, big2: BigDecimal, scale: Int = 2): BigDecimal {
            val re = big1.add(big2).setScale(scale, RoundingMode.HALF_UP)
            return re
        }

        // Finds the threshold range the number falls into and the threshold's index in the original list
        fun getWarnLevel(
                number: Double,
                col: List<Double>
        ): Pair<Double, Int> {
            // Sorting a copy lets each band be checked as the range from one value to the next,
            // and an empty list throws at sortCol[0].
            val sortCol = col.sorted()
            // Below the smallest threshold there is no band, so the number itself comes back with
            // index -1.
            if (number < sortCol[0]) return Pair(number, -1)
            val colMap = HashMap<Double, Int>()
            // Maps each threshold to its position in the unsorted list, and for duplicate
            // thresholds the later index wins.
            col.forEachIndexed { index, t -> colMap[t] = index }
            // The first band whose ends enclose the number wins, so a number equal to an inner
            // threshold takes the lower band. With col [30, 10, 20], 15 gives (10.0, 1), 20 also
            // gives (10.0, 1), and 35 falls through to (30.0, 0).
            sortCol.forEachIndexed { index, value ->
                if (index < sortCol.size - 1 && number >= value
                        && number <= sortCol[index + 1]
                ) {
                    return Pair(value, colMap[value] ?: -1)
                }
            }
            return Pair(sortCol[sortCol.size - 1], colMap[sortCol[sortCol.size - 1]] ?: -1)
        }

        fun strToFloat(str: String?): Float {
            return str.defaultValue("0.00").toFloat()
        }

        fun strToFloat(str: String?, scale: Int): Float {
            return getFormatFloat(str.defaultValue("0.00"), scale)
        }

        /**
         * Reads a "km+m" stake text as metres, e.g. "1+200" gives 1200.0. Text without a "+"
         * throws when ss[1] is read, and empty text gives 0.
         */
        fun getValueFormString(str: String): Float {
            if (str.isEmpty()) return 0f
            val ss = str.split("+")
            val km = BigDecimal(ss[0])
            val m = BigDecimal(ss[1])
            val result = km.multiply(BigDecimal(1000)).add(m)
            return result.toFloat()
        }

        /**
         * Adds length metres to a "km+m" stake and splits the total back into kilometres and
         * remainder, e.g. "12+345" plus "700" is 13045, printed as "13+45". If either input is
         * empty, the result is "".
         */
        fun getValueAddLength(str: String, length: String): String {
            if (str.isEmpty() || length.isEmpty()) return ""
            val r = BigDecimal(length)
            val ss = str.split("+")
            val km = BigDecimal(ss[0])
            val m = BigDecimal(ss[1])
            val result = km.multiply(BigDecimal(1000)).add(m).add(r)
            // divideAndRemainder keeps the decimals of the metre part in the remainder, so
            // "0+10.5" plus "1000" gives "1+10.5".
            val re = result.divideAndRemainder(BigDecimal(1000))
            return "${re[0].toInt()}+${re[1]}"
        }

        /**
         * Mirror of getValueAddLength that subtracts length, e.g. "13+45" less "700" is 12345,
         * printed as "12+345".
         */
        fun getValueLessLength(str: String, length: String): String {
            if (str.isEmpty() || length.isEmpty()) return ""
            val r = BigDecimal(length)
            val ss = str.split("+")
            val km = BigDecimal(ss[0])
            val m = BigDecimal(ss[1])
            val result = km.multiply(BigDecimal(1000)).add(m).subtract(r)
            val re = result.divideAndRemainder(BigDecimal(1000))
            return "${re[0].toInt()}+${re[1]}"
        }

        /**
         * Same conversion as getValueFormString but keeps the exact BigDecimal, e.g. "3+50.5"
         * gives 3050.5.
         */
        fun getStakeNumber(str: String): BigDecimal {
            if (str.isEmpty()) return BigDecimal(0)
            val ss = str.split("+")
            val km = BigDecimal(ss[0])
            val m = BigDecimal(ss[1])
            return km.multiply(BigDecimal(1000)).add(m)
        }

        /**
         * Only empty text short-circuits to 0, and a zero divisor follows the fallback in
         * decimalDivide, e.g. "5" over "0" gives 1.0.
         */
        fun getStringDivideValue(value1: String, value2: String, scale: Int = 2): Float {
            if (value1.isEmpty() || value2.isEmpty()) return 0f
            return decimalDivide(BigDecimal(value1), BigDecimal(value2), scale).toFloat()
        }

        fun getStringMultiplyValue(value1: String?, value2: String?, scale: Int = 2): Float {
            if (value1.isNullOrBlank() || value2.isNullOrBlank()) return 0f
            return decimalMultiply(BigDecimal(value1), BigDecimal(value2), scale).toFloat()
        }

        /**
         * The sum is rounded HALF_UP to scale and printed with every scale digit, so a whole sum
         * such as 3 prints "3.00".
         */
        fun getStringValueAdd(value1: String?, value2: String?, scale: Int = 2): String {
            return decimalADD(
                BigDecimal(value1.defaultValue("0.00")), BigDecimal(value2.defaultValue("0.00")), scale
            ).toString()
        }

        fun getStringValueLess(value1: String?, value2: String?, scale: Int = 2): String {
            return decimalLess(
                BigDecimal(value1.defaultValue("0.00")), BigDecimal(value2.defaultValue("0.00")), scale
            ).toString()
        }

        fun getFloatValueLess(value1: String?, value2: String?, scale: Int = 2): Float {
            return decimalLess(
                BigDecimal(value1.defaultValue("0.00")),
                BigDecimal(value2.defaultValue("0.00")),
                scale
            ).toFloat()
        }

        /**
         * Takes abs after rounding, so swapping the two values does not change the result.
         */
        fun getStringValueLessAbs(value1: String?, value2: String?, scale: Int = 2): String {
            return decimalLess(
                BigDecimal(value1.defaultValue("0.00")),
                BigDecimal(value2.defaultValue("0.00")),
                scale
            ).abs().toString()
        }

        fun getStringValueAbs(value1: String?): String {
            return BigDecimal(value1.defaultValue("0.00")).abs().toString()
        }

        fun getStringValueMultiply(value1: String?, value2: String?, scale: Int = 2): String {
            if (value1.isNullOrBlank() || value2.isNullOrBlank()) return "0.00"
            return decimalMultiply(BigDecimal(value1), BigDecimal(value2), scale).toString()
        }

        fun getStringValueDivide(value1: String?, value2: String?, scale: Int = 2): String {
            if (value1.isNullOrBlank() || value2.isNullOrBlank()) return "0.00"
            return decimalDivide(BigDecimal(value1), BigDecimal(value2), scale).toString()
        }

        /**
         * Computes the relative change |value1 - value2| / value2, e.g. "120" against "100" gives
         * "0.20". Null or blank input gives "0.00".
         */
        fun getRateValue(
            value1: String?, value2: String?, scale: Int = 2
        ): String {
            if (value1.isNullOrBlank() || value2.isNullOrBlank()) return "0.00"
            return decimalDivide(BigDecimal(value1).subtract(BigDecimal(value2)), BigDecimal(value2), scale).abs().toString()
        }
        fun getPercentString(
                d1: String?,
                d2: String?,
                format: Int = 4,
                scale: Int = 4
        ): String {
            return if (d1.isNullOrEmpty() || d1.toDouble() == 0.0 || d2.isNullOrEmpty() || d2.toDouble() == 0.0) {
                BigDecimal(0.0).toString()
            } else {
                decimalMultiply(decimalDivide(BigDecimal(d1), BigDecimal(d2), scale), BigDecimal(100), format)
                        .toString()
            }
        }

        fun getPercentDouble2(
                d1: Double?,
                d2: Double?,
                format: Int = 4,
                scale: Int = 4
        ): Double {
            return if (d1 == null || d1 == 0.0 || d2 == null || d2 == 0.0) {
                0.0
            } else {
                decimalMultiply(decimalDivide(BigDecimal(d1), BigDecimal(d2), scale), BigDecimal(100), format)
                        .toDouble()
            }
        }

        fun getPercentInt(
                d1: Int?,
                d2: Int?,
                format: Int = 4,
                scale: Int = 4
        ): Double {
            return if (d1 == null || d1 == 0 || d2 == null || d2 == 0) {
                0.0
            } else {
                decimalMultiply(decimalDivide(BigDecimal(d1), BigDecimal(d2), scale), BigDecimal(100), format)
                        .toDouble()
            }
        }

        fun getPercentDouble3(
                d1: Double?,
                d2: Double?,
                format: Int = 4,
                scale: Int = 4
        ): Double {

            // Unlike getPercentDouble2, a zero or null denominator with a non-zero numerator
            // counts as 100 percent, while a zero numerator still gives 0.
            return if (d1 == null || d1 == 0.0)
                0.0
            else if (d2 == null || d2 == 0.0) 100.0
            else {
                decimalMultiply(decimalDivide(BigDecimal(d1), BigDecimal(d2), scale), BigDecimal(100), format)
                        .toDouble()
            }
        }

        /**
         * Applies the same zero rules as getPercentDouble3 but stays in BigDecimal, and the result
         * is logged through AppLog before it is returned.
         */
        fun getPercent(
                d1: BigDecimal?,
                d2: BigDecimal?,
                format: Int = 4,
                scale: Int = 4
        ): BigDecimal {

            return if (d1 == null || d1 == BigDecimal(0))
                BigDecimal(0)
            else if (d2 == null || d2 == BigDecimal(0)) BigDecimal(100)
            else {
                val r = decimalMultiply(decimalDivide(d1, d2, scale), BigDecimal(100), format)
                AppLog.e("r = $r")
                r
            }
        }

        /**
         * Takes d2 percent of d1. The product is rounded at scale, divided by 100 at format and
         * trimmed, e.g. 200 and 15 give "30".
         */
        fun getCountPercent(
                d1: BigDecimal, d2: BigDecimal,
                format: Int = 4,
                scale: Int = 4
        ): String {
            return setNoZero(
                    decimalDivide(decimalMultiply(d1, d2, scale), BigDecimal(100), format)
                            .stripTrailingZeros().toPlainString()
            )
        }

        /**
         * Subtracts through BigDecimal and rounds HALF_UP to format places before returning a
         * Double.
         */
        fun sub(d1: Double, d2: Double, format: Int = 4): Double {
            return BigDecimal(d1).subtract(BigDecimal(d2)).setScale(format, RoundingMode.HALF_UP)
                    .toDouble()
        }

        /**
         * Splits an amount into sign, number text and unit for display, e.g. -1234.5 gives ("-",
         * "1234.5", "元").
         */
        fun getMoneyUnit(money: BigDecimal): Triple<String, String, String> {
            var unitStr = ""
            // The sign comes from the Double value and the magnitude from abs, so the number text
            // never carries a minus.
            val numStr = if (money.toDouble() < 0) "-" else ""
            val m = money.abs()
            val decimal = BigDecimal(m.toString())
            // Amounts of 10000 and above switch to 万元 by dividing by 10000, so 50000 becomes "5"
            // 万元. Rounding is half-even to 2 places.
            val r = if (decimal.toDouble() >= 10000) {
                unitStr = "万元"
                decimal.divide(BigDecimal(10000), 2, BigDecimal.ROUND_HALF_EVEN)
            } else {
                unitStr = "元"
                decimal.divide(BigDecimal(1), 2, BigDecimal.ROUND_HALF_EVEN)
            }
            return Triple(numStr, setNoZero(r.toString()), unitStr)
        }

        fun getMoneyStr(money: BigDecimal): String {
            return setNoZero(money.toString())
        }

        /**
         * Measures the straight-line distance between the two points with AMapUtils, in metres,
         * and labels it with Chinese or English units.
         */
        fun distanceString(
            startLatLng: LatLng, endLatLng: LatLng,
            isChn: Boolean = true
        ): String {
            val distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng)
            val bd = BigDecimal(distance.toDouble())
            // From 1000 metres on, the value is divided by 1000 at 2 places HALF_UP, e.g. 1534.7
            // gives "1.53千米". Shorter distances keep the metre value as converted from Float,
            // trimmed of trailing zeros.
            if (distance >= 1000) {
                return setNoZero(decimalDivide(bd, BigDecimal(1000)).toString()) +
                        if (isChn) "千米" else "km"
            }
            return setNoZero(
                bd.toString()
            ) + if (isChn) "米" else "m"
        }

        /**
         * The default DecimalFormat pattern groups thousands and shows at most two fraction digits
         * without padding, e.g. 1234567.5 prints as "1,234,567.5", and DecimalFormat rounds
         * HALF_EVEN by default. The text first passes through getReal with scale 2.
         */
        fun getFormatMoney(money: String, formatStr: String = "###,###.##"): String {
            val myformat = DecimalFormat(formatStr)
            return myformat.format(BigDecimal(money.getReal(scale = 2)))
        }

    }
}
