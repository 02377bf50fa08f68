/*
 * Turns a numeric score string into the styling for a grade band. It returns a background drawable
 * id, a resolved colour int and a grade label together as a Triple.
 */
package com.zenvevel.simnav.helper

import android.content.Context

import androidx.core.content.ContextCompat

import com.zenvevel.simnav.R

import kotlin.Triple

object SimHelper {

    fun getGradeScore(context: Context, score: String): Triple<Int, Int, String> {
        var imgColor: Int = ContextCompat.getColor(context, R.color.color_tv_mark_red)
        // A non-numeric string throws NumberFormatException here.
        val s = score.toFloat().toDouble()
        var grade = "D"
        var bg = R.drawable.sim_bg_pink_right_r
        // The ranges are inclusive, so "700" lands in 651..750 and gives a yellow background, a
        // yellow colour and "B". A score that falls in no range, such as a negative value or one
        // above 999, keeps the pink, red and "D" defaults.
        when (s) {
            in 0.0.rangeTo(550.0) -> {
                bg = R.drawable.sim_bg_gray_right_r
                imgColor = ContextCompat.getColor(context, R.color.color_tv_aux)
            }
            in 551.0.rangeTo(650.0) -> {
                bg = R.drawable.sim_bg_green_right_r
                grade = "C"
                imgColor = ContextCompat.getColor(context, R.color.color_tv_mark_green)
            }
            in 651.0.rangeTo(750.0) -> {
                bg = R.drawable.sim_bg_yellow_right_r
                imgColor = ContextCompat.getColor(context, R.color.color_tv_mark_yellow)
                grade = "B"
            }
            in 751.0.rangeTo(850.0) -> {
                imgColor = ContextCompat.getColor(context, R.color.color_tv_mark_red)
                grade = "A"
            }
            in 851.0.rangeTo(999.0) -> {
                bg = R.drawable.sim_bg_purple_right_r
                imgColor = ContextCompat.getColor(context, R.color.color_chart_a_start)
                grade = "AA"
            }

        }
        return Triple(bg, imgColor, grade)
    }
}
