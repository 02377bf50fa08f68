/*
 * Converts "K+M" chainage text into BigDecimal metres and back, shifts a chainage by a length,
 * measures the distance between two chainages, and maps bridge part codes to names or units. Text
 * parts go straight to BigDecimal, so input without a "+" or with non-numeric parts throws.
 */
package com.zenvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object PileUtils {

    fun getBridgePartNameUnit(type: Int, unit: Boolean = true): String {
        // Codes outside 1 to 20 become 0, which matches nothing and yields "" either way;
        // otherwise unit picks the counting word over the name, so 8 gives "片" or "预制梁".
        val unitType = if (type < 1 || type > 20) 0 else type
        /*判断类别*/
        return listOf(
            Triple(1, "桩基", "根"),
            Triple(2, "系梁", "根"),
            Triple(3, "承台", "座"),
            Triple(4, "墩柱", "根"),
            Triple(5, "盖梁", "根"),
            Triple(6, "台身", "座"),
            Triple(7, "现浇段", "节"),
            Triple(8, "预制梁", "片"),
            Triple(9, "钢箱梁", "跨"),
            Triple(10, "耳背墙", "个"),
            Triple(11, "台帽", "个"),
            Triple(12, "扩大基础", "座"),
            Triple(13, "湿接缝", "跨"),
            Triple(14, "预制板", "块"),
            Triple(15, "斜拉索", "组"),
            Triple(16, "拱圈", "段"),
            Triple(17, "牛腿背墙", "个"),
            Triple(18, "肋板", "片"),
            Triple(19, "架梁", "片"),
            Triple(20, "桥面系", "m²")
        ).find { it.first == unitType }
            .run { if (this == null || unitType == 0) (if (unit) "" else "") else if (unit) third else second }
    }

    fun getPileFloat(pile: String): BigDecimal {
        if (pile.isEmpty()) return BigDecimal(0)
        val ss = pile.split("+")

        // "12+345.678" gives 12345.678, rounded HALF_UP to 12345.68; empty input returns 0 without
        // the two-place scale.
        return (BigDecimal(ss[0]) * BigDecimal(1000) + ss[1].toBigDecimal()).run {
            setScale(2, RoundingMode.HALF_UP)
        }
    }

    fun getOtherPile(sub_unity_type: Int, len: BigDecimal, pileStr: String): String {
        if (pileStr.isEmpty()) return ""
        if (len <= BigDecimal(0)) return pileStr
        // Type 1 moves forward by len; any other type moves back.
        val dLen = len * (if (sub_unity_type == 1) BigDecimal(1) else BigDecimal(-1))
        val ss = pileStr.split("+")
        val result = BigDecimal(ss[0]) * BigDecimal(1000) + ss[1].toBigDecimal().run {
            this + dLen
        }

        val r = result.divideAndRemainder(BigDecimal(1000))

        val df = NumberFormat.getInstance(Locale.CHINA)
        //整数部分至少保留3位
        df.minimumIntegerDigits = 3

        // Type 1 with len 150 on "12+900" gives 13050, which splits into [13, 50] and prints as
        // "13+050", with the remainder padded to three integer digits.
        return r[0].toInt().toString() + "+" + df.format(r[1])

    }

    fun getPileFormat(pile: String): String {
        if (pile.isBlank()) return ""
        val ss = pile.split("+")

        val result = BigDecimal(ss[0]) * BigDecimal(1000) + ss[1].toBigDecimal()

        val r = result.divideAndRemainder(BigDecimal(1000))

        val df = NumberFormat.getInstance(Locale.CHINA)
        //整数部分至少保留3位
        df.minimumIntegerDigits = 3

        return r[0].toInt().toString() + "+" + df.format(r[1])
    }

    fun getPileFormat(pile: BigDecimal): String {

        val r = pile.divideAndRemainder(BigDecimal(1000))

        // The remainder is neither padded nor reformatted: 1005 gives "1+5" and 1005.00 gives
        // "1+5.00".
        return "${r[0].toInt()}+${r[1]}"

    }


    fun getPileLength(pileStart: String, pileEnd: String): BigDecimal {
        // Either order gives the same result: "1+200" and "1+050" give 150.00.
        return (getPileFloat(pileStart) - getPileFloat(pileEnd)).run {
            setScale(2, RoundingMode.HALF_UP)
        }.abs()
    }

    fun getPileLength(pileStart: BigDecimal, pileEnd: BigDecimal): BigDecimal {
        return (pileStart - pileEnd).run {
            setScale(2, RoundingMode.HALF_UP)
        }.abs()
    }

}
