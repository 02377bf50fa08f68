/*
 * Translates between chainage text and metres, and between stored integer codes and the Chinese
 * labels and units shown for leave types, tunnel ends, bridge parts and tunnel stages. The
 * companion functions hold no state, so they can be called in any order. Unknown codes fall back
 * to a fixed label, "" or 0 instead of throwing.
 */
package com.zenvevel.common.util

import java.math.BigDecimal
import java.util.regex.Pattern

class PileUtil {
    companion object {
        /**
         * Converts a chainage string "K+M" into metres: "12+345.6" gives 12 × 1000 + 345.6 =
         * 12345.6. A letter prefix such as "K" is skipped. Null, blank, anything without exactly
         * one "+", or a part that is not a number gives 0.0.
         */
        fun getNumber(pile: String?): Double {
            if (pile.isNullOrBlank())
                return 0.0
            val list = pile!!.trim().split("+")
            return if (list.size != 2) {
                0.0
            } else {
                // Only leading letters are dropped, so "ZK12" parses as 12, but a letter after a
                // digit makes the result 0.0.
                val km = list[0].trimStart { it.isLetter() }.toDoubleOrNull()
                val m = list[1].toDoubleOrNull()
                if (km == null || m == null) 0.0
                else NumberUtil.decimalMultiply(BigDecimal(km), BigDecimal(1000.0)).toDouble() + m
            }
        }


        private fun getOnlyNumber(pile: String): String? {

            // Needs digits, then non-digits, then at least two more digits with an optional dot
            // between them, so "K1+5" does not match but "K12+34" does.
            val digitalPatternPile = Pattern.compile("\\d+[^\\d]+\\d+\\.?\\d+") // 断链匹配规则

            val matcherPile = digitalPatternPile.matcher(pile) // 断链匹配串

            if (matcherPile.find()) { // 桩号检测
                // Keeps only digits, "+" and ".", so "ZK12+345.6" gives "12+345.6", while any
                // other separator is removed and joins the two digit groups.
                return matcherPile.group().replace("[^\\d+.]".toRegex(), "")
            }

            return null
        }

        fun getPileK(lr_line: String): String {
            // Only the exact text "1" gets "ZK"; any other value, even an empty one, gets "YK".
            return if ("1" == lr_line) "ZK" else "YK"
        }

        /**
         * With unit "K", "1+200" and "2+000" give "K1+200——K2+000"; a null unit leaves both ends
         * bare.
         */
        fun showPileStartAndEnd(start: String, end: String, unit: String? = null): String {
            // 显示桩号段
            return unit?.let { "$it$start——$it$end" } ?: "$start——$end"
        }

        fun showPile(time: String, unit: String? = null): String {
            return unit?.let { "$it$time" } ?: time
        }

        fun getLeaveApplicationType(application: String): Int {
            // Text outside the six listed labels gives 0; the codes match those read back by
            // getLeaveApplicationString.
            return when (application) {
                "病假" -> 2
                "事假" -> 1
                "产假" -> 5
                "调休" -> 6
                "婚假" -> 3
                "年休假" -> 7
                else -> 0
            }
        }

        fun getTunnelName(string: String, io: String): String {
            // Any io other than "1" is labelled as the exit, so an unexpected value still gets a
            // suffix.
            return string + if (io == "1") {
                "(进口)"
            } else {
                "(出口)"
            }
        }

        fun getBridgeTypeStr(type: Int): String {
            // Same table as getBridgeTypeStr2; unlisted codes such as 19 give "未知".
            return when (type) {
                -1 -> "百分比"
                0 -> "整体"
                1 -> "桩基"
                2 -> "系梁"
                3 -> "承台"
                4 -> "墩柱"
                5 -> "盖梁"
                6 -> "台身"
                7 -> "现浇段"
                8 -> "梁板架设"
                9 -> "钢箱梁"
                10 -> "耳墙"
                11 -> "台帽"
                12 -> "扩大基础"
                13 -> "湿接缝"
                14 -> "预制板"
                15 -> "斜拉索"
                16 -> "拱圈"
                17 -> "牛腿背墙"
                18 -> "肋板"

                100 -> "全线桥梁"
                101 -> "下部构造"
                102 -> "上部构造"


                -8 -> "梁板预制"
                else -> "未知"
            }
        }

        /*桥梁类别*/
        fun getBridgeTypeStr2(type: Int): String {
            return when (type) {
                -1 -> "百分比"
                0 -> "整体"
                1 -> "桩基"
                2 -> "系梁"
                3 -> "承台"
                4 -> "墩柱"
                5 -> "盖梁"
                6 -> "台身"
                7 -> "现浇段"
                8 -> "梁板架设"
                9 -> "钢箱梁"
                10 -> "耳墙"
                11 -> "台帽"
                12 -> "扩大基础"
                13 -> "湿接缝"
                14 -> "预制板"
                15 -> "斜拉索"
                16 -> "拱圈"
                17 -> "牛腿背墙"
                18 -> "肋板"

                100 -> "全线桥梁"
                101 -> "下部构造"
                102 -> "上部构造"


                -8 -> "梁板预制"
                else -> "未知"
            }
        }

        fun getBridgeUnit(type: Int): String {
            // Codes sharing a counting word share a branch; -1 and 100 to 102 give volume units,
            // and any unlisted code falls back to "个".
            return when (type) {
                -1 -> "m³"
                1, 2, 4, 5 -> "根"
                3, 6, 12 -> "座"
                7, 16 -> "段"
                8 -> "片"
                9, 13 -> "跨"
                10, 11, 17, 18 -> "个"
                14 -> "块"
                15 -> "组"
                100, 101, 102 -> "混凝土体积m³"
                -8 -> "片"
                else -> "个"
            }
        }

        fun getLeaveApplicationString(type: Int): String {
            // Code 4 and unlisted codes give "", which getLeaveApplicationType maps back to 0.
            return when (type) {
                1 -> "事假" //事假
                2 -> "病假" //病假
                3 -> "婚假" //婚假
                5 -> "产假" //产假
                6 -> "调休" //调休
                7 -> "年休假" //年休假
                else -> ""
            }
        }

        fun getPileTypeStr(type: Int): String {
            return when (type) {
                1 -> "上导"
                2 -> "下导"
                3 -> "仰拱"
                4 -> "二衬"
                5 -> "仰拱回填"
                -1 -> "百分比"
                else -> "未知"

            }
        }

    }
}
