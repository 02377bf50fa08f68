/*
 * Parses a response body into T with Gson, first shrinking error replies. When the JSON object has
 * an integer "state" other than 0, only "state" and "message" are kept before parsing. An empty
 * body gives null. Text that is not a JSON object is parsed unchanged.
 */
package com.zenvevel.common.config.netconfig

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.IOException
import java.io.StringReader

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter

class MyGsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // The whole body is read into a string once, and the use block closes the body when
        // parsing ends.
        var response = value.string()
        value.use {
            if (TextUtils.isEmpty(response)) {
                return null
            }
            try {
                val responseObject = JSONObject(response)
                // For example, {"state":2,"message":"fail","data":{}} becomes
                // {"state":2,"message":"fail"}. A state of 0, or a "state" given as a string,
                // keeps the full body.
                if (responseObject.has("state")&&responseObject.get("state") is Int){
                    responseObject.getInt("state").let {
                        //state非0时只保留state和message
                        if (it != 0){
                            val jsonObject = JSONObject()
                            jsonObject.put("state", responseObject.getInt("state"))
                            // If "message" is missing this throws before the reassignment, and the
                            // catch keeps the original response text.
                            jsonObject.put("message", responseObject.getString("message"))
                            response = jsonObject.toString()
                        }
                    }
                }
            }catch (t:Throwable){
                t.printStackTrace()
            }
            return adapter.read(gson.newJsonReader(StringReader(response)))
        }
    }
}
