/*
 * Turns a score string into badge styling: a background drawable id, a resolved color int and a
 * grade letter, returned as one Triple in that order.
 */
package com.zenvevel.nav.mvp.ui.helper

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenvevel.nav.R

fun getGradeScore(context: Context, score: String): Triple<Int, Int, String> {

    // These defaults stay for scores matching no range, such as negatives, values above 999 or
    // fractions like 550.5 that fall between ranges.
    var bgRes = R.drawable.nav_bg_pink_right_r
    var color = ContextCompat.getColor(context, R.color.color_tv_mark_red)
    var grade = "D"

    // Non-numeric text makes toFloat throw; "720" becomes 720.0, matching 651..750 and giving
    // yellow styling with grade "B".
    when (score.toFloat().toDouble()) {
        in 0.0..550.0 -> {
            color = ContextCompat.getColor(context, R.color.color_tv_aux)
            bgRes = R.drawable.nav_bg_gray_right_r
            grade = "D"
        }
        in 551.0..650.0 -> {
            color = ContextCompat.getColor(context, R.color.color_tv_mark_green)
            bgRes = R.drawable.nav_bg_green_right_r
            grade = "C"
        }
        in 651.0..750.0 -> {
            color = ContextCompat.getColor(context, R.color.color_tv_mark_yellow)
            bgRes = R.drawable.nav_bg_yellow_right_r
            grade = "B"
        }
        in 751.0..850.0 -> {
            color = ContextCompat.getColor(context, R.color.color_tv_mark_red)
            bgRes = R.drawable.nav_bg_pink_right_r
            grade = "A"
        }
        in 851.0..999.0 -> {
            color = ContextCompat.getColor(context, R.color.color_chart_a_start)
            bgRes = R.drawable.nav_bg_purple_right_r
            grade = "AA"
        }
    }

    return Triple(bgRes, color, grade)
}
