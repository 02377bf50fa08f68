/*
 * Turns numeric codes for projects, accident categories, quality issues, inspection hazard levels
 * and inspection handling states into display text. Hazard level and handling state also have
 * reverse mappings, so a chosen label can be turned back into its code. Handling-state text is
 * read through the passed Context, so it follows the app's language. The other labels are fixed
 * Chinese literals.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.R

/**
 * Holds no state, so each result depends only on the arguments and, for handling states, on the
 * Context's resources.
 */
object StatementUtil {
    /**
     * Types 1 to 4 get their own label. Any other value, including 0 or a negative, gets the
     * catch-all label, so this function never returns an empty string.
     */
    fun getProjectUnitStr(projectType: Int): String {
        return when (projectType) {
            1 -> {
                "隧道"
            }
            2 -> {
                "桥梁"
            }
            3 -> {
                "拌合站"
            }
            4 -> {
                "试验室"
            }
            else -> {
                "其他"
            }
        }
    }

    /**
     * Covers codes 1 through 20. Anything outside that range returns an empty string, which
     * callers can check with isEmpty().
     */
    fun getProblemStr(problemId: Int): String {
        return when (problemId) {
            1 -> {
                "物体打击"
            }
            2 -> {
                "车辆伤害"
            }
            3 -> {
                "机械伤害"
            }
            4 -> {
                "起重伤害"
            }
            5 -> {
                "触电"
            }
            6 -> {
                "淹溺"
            }
            7 -> {
                "灼烫"
            }
            8 -> {
                "火灾"
            }
            9 -> {
                "高处坠落"
            }
            10 -> {
                "坍塌"
            }
            11 -> {
                "冒顶片帮"
            }
            12 -> {
                "透水"
            }
            13 -> {
                "放炮"
            }
            14 -> {
                "瓦斯爆炸"
            }
            15 -> {
                "火药爆炸"
            }
            16 -> {
                "锅炉爆炸"
            }
            17 -> {
                "容器爆炸"
            }
            18 -> {
                "其他爆炸"
            }
            19 -> {
                "中毒和窒息"
            }
            20 -> {
                "其他伤害"
            }
            else -> {
                ""
            }
        }
    }


    /**
     * 质量通报问题类型
     */
    fun getQualityProblemStr(problemId: Int): String {
        // Only codes 1 to 5 are known. Other values give an empty string.
        return when (problemId) {
            1 -> {
                "混泥土外观质量"
            }
            2 -> {
                "路基质量"
            }
            3 -> {
                "桥梁质量"
            }
            4 -> {
                "隧道质量"
            }
            5 -> {
                "路面质量"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 巡检危险等级
     */
    fun getDangerInspectionStr(dangerId: Int): String {
        // The else branch returns the "all hazards" label, so 0 or any unlisted id maps to it.
        // getDangerIdInspection maps that label back to 0, for example 0 -> 全部隐患 -> 0.
        return when (dangerId) {
            1 -> {
                "无"
            }
            2 -> {
                "一般隐患"
            }
            3 -> {
                "较大隐患"
            }
            4 -> {
                "重大隐患"
            }
            else -> {
                "全部隐患"
            }
        }
    }

    /**
     * Uses the same table as getDangerInspectionStr with a full-width colon appended.
     * getDangerIdInspection returns 0 for these texts.
     */
    fun getDangerInspectionStrPoint(dangerId: Int): String {
        return when (dangerId) {
            1 -> {
                "无："
            }
            2 -> {
                "一般隐患："
            }
            3 -> {
                "较大隐患："
            }
            4 -> {
                "重大隐患："
            }
            else -> {
                "全部隐患："
            }
        }
    }

    /**
     * Matches the exact string only, so extra whitespace or a trailing colon falls through to 0,
     * the same code the "all" label gives.
     */
    fun getDangerIdInspection(dangerStr: String): Int {
        return when (dangerStr) {
            "无" -> {
                1
            }
            "一般隐患" -> {
                2
            }
            "较大隐患" -> {
                3
            }
            "重大隐患" -> {
                4
            }
            else -> {
                0
            }
        }
    }

    /**
     * 巡检处理状态
     */
    fun getStateInspection(context: Context, state: Int): String {
        // Unknown states give an empty string.
        return when (state) {
            1 -> {
                context.getString(R.string.pass)
            }
            2 -> {
                context.getString(R.string.verbal_warning)
            }
            3 -> {
                context.getString(R.string.status_to_rectify)
            }
            4 -> {
                context.getString(R.string.status_rectified)
            }
            5 -> {
                context.getString(R.string.pending_review)
            }
            6 -> {
                context.getString(R.string.recheck_sucessed)
            }
            7 -> {
                context.getString(R.string.recheck_failed)
            }
            else -> ""
        }
    }

    /**
     * The branch conditions are loaded resource strings checked top to bottom with equality. The
     * input must come from the same language resources. If two resources had identical text, the
     * lower code would win.
     */
    fun getStateIdInspection(context: Context, stateStr: String): Int {
        return when (stateStr) {
            context.getString(R.string.pass) -> {
                1
            }
            context.getString(R.string.verbal_warning) -> {
                2
            }
            context.getString(R.string.status_to_rectify) -> {
                3
            }
            context.getString(R.string.status_rectified) -> {
                4
            }
            context.getString(R.string.pending_review) -> {
                5
            }
            context.getString(R.string.recheck_sucessed) -> {
                6
            }
            context.getString(R.string.recheck_failed) -> {
                7
            }
            else -> 0
        }
    }

    /**
     * 巡检处理状态颜色
     */
    fun getStateInspection(context: Context, state: Int, tv: TextView): String {
        // Uses the same mapping as the two-argument overload and also sets the TextView's text
        // color. It does not set the text itself.
        return when (state) {
            1 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_green))
                context.getString(R.string.pass)
            }
            2 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_pink))
                context.getString(R.string.verbal_warning)
            }
            3 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_yellow))
                context.getString(R.string.status_to_rectify)
            }
            4 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
                context.getString(R.string.status_rectified)
            }
            5 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_purple))
                context.getString(R.string.pending_review)
            }
            6 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_blue))
                context.getString(R.string.recheck_sucessed)
            }
            7 -> {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_mark_red))
                context.getString(R.string.recheck_failed)
            }
            else -> {
                // An unknown state also resets the color, so a view colored by an earlier state
                // does not keep that color.
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
                ""
            }
        }
    }


}
