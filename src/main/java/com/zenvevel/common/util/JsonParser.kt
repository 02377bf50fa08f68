/*
 * Parses the recogniser's dictation JSON with org.json, collecting text in a StringBuilder that is
 * returned even after a parse error.
 */
package com.zenvevel.common.util

import org.json.JSONObject

/**
 * Reads the speech recogniser's answer.
 */
object JsonParser {
    /**
     * Joins the best candidate word of every segment of a dictation result
     * ({"ws":[{"cw":[{"w":"..."}]}]}) into one text; an unreadable result gives "".
     */
    fun parseIatResult(json: String?): String {
        val text = StringBuilder()
        try {
            // A null json or a missing ws array returns an empty text at once; a segment without
            // cw is skipped.
            val words = JSONObject(json ?: return "").optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.getJSONObject(i).optJSONArray("cw") ?: continue
                // Only the first candidate counts: cw [{w:"a"},{w:"b"}] adds a.
                if (candidates.length() > 0) text.append(candidates.getJSONObject(0).optString("w"))
            }
        } catch (e: Exception) {
            AppLog.e("解析语音结果失败：${e.message}")
        }
        return text.toString()
    }
}
