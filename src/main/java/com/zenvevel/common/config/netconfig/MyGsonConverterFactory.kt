/*
 * Retrofit converter factory that routes every request and response body through the custom Gson
 * converters, which share one Gson; the private constructor leaves create as the only way to build
 * it, with a plain Gson by default.
 */
package com.zenvevel.common.config.netconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Joins MyGsonRequestBodyConverter and MyGsonResponseBodyConverter to Retrofit.
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    /**
     * The adapter is looked up for whatever type Retrofit asks for, so no type is refused here.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        MyGsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = MyGsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    companion object {
        fun create(gson: Gson = Gson()) = MyGsonConverterFactory(gson)
    }
}
