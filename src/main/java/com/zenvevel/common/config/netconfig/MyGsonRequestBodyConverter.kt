/*
 * Turns a request object into a UTF-8 JSON text body for Retrofit. The Gson TypeAdapter writes
 * through a JsonWriter into an okio Buffer, and the buffer is then read back as a string to build
 * the body.
 */
package com.zenvevel.common.config.netconfig

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer

import retrofit2.Converter

class MyGsonRequestBodyConverter<T>(
    private val gson: Gson?,
    private val adapter: TypeAdapter<T>?
) : Converter<T, RequestBody> {
    private val MEDIA_TYPE_RELEASE = MediaType.parse("application/octet-stream; charset=UTF-8")
    private val MEDIA_TYPE_DEBUG = MediaType.parse("application/json; charset=UTF-8")
    private val UTF_8 = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val osw = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jw = gson?.newJsonWriter(osw)
        adapter?.write(jw, value)
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its pending
        // characters into the buffer. Reading the buffer before this could lose the tail of the
        // JSON.
        jw?.close()

        // The body carries JSON text but is labeled application/octet-stream with a UTF-8 charset.
        return RequestBody.create(MEDIA_TYPE_RELEASE, buffer.readString(UTF_8))
    }

    private fun string2Json(s: String): String {
        val sb = StringBuilder()
        for (i in 0 until s.length) {
            val ch = s[i] //获取s中的每个字符存起来以便进行判断
            when (ch) {
                '\'' -> sb.append("\\\\'")
                '\\' -> sb.append("\\\\")
                else -> sb.append(ch)
            }
        }
        return sb.toString()
    }
}
