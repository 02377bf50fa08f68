/*
 * Turns a failed network request into one user-facing toast. A "not logged in" server error
 * instead clears the stored user id and opens the login screen. It handles only the first inner
 * exception of a CompositeException. Server-status checks run before the exception type is mapped
 * to a string resource. An unrecognized exception shows its own message when that message is
 * non-blank.
 */
package com.zenvevel.common.config

import android.content.Context
import android.net.ParseException

import com.zenvevel.common.R
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.base.ServerStatus
import com.zenvevel.common.util.ToastUtil
import com.google.gson.JsonParseException
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import io.reactivex.exceptions.CompositeException

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

import org.json.JSONException

import retrofit2.HttpException

/**
 * 处理网络请求返回的错误并提示
 */
class ResponseErrorListenerImpl : ResponseErrorListener {
    override fun handleResponseError(context: Context?, t: Throwable?) {
        if (t == null) return
        var e: Throwable = t
        // Only the first wrapped exception is examined. A composite with an empty list is kept as
        // is and ends up as err_unknown.
        if (t is CompositeException && !t.exceptions.isNullOrEmpty()) {
            e = t.exceptions[0]
        }
        // Session expiry is checked before any network mapping and returns early, so it never also
        // shows a network message.
        if (e is ServerException && e.serverStatus == ServerStatus.UNLOGIN) {
            login(context)
            return
        } else if (e is ServerException && e.serverStatus == ServerStatus.NO_SERVER) {
            // For this status the text comes from the server exception rather than from a string
            // resource.
            ToastUtil.show(context, e.msg)
            return
        }

        // Picks the message by exception type, for example an HttpException with code 404 gives
        // err_net_404. An UnknownHostException gets a separate message when the device reports no
        // internet.
        val errNetHost = when (e) {
            is UnknownHostException -> if (context != null && !DeviceUtils.hasInternet(context)) R.string.err_net_host_by_net else R.string.err_net_host  //网络错误
            is SocketTimeoutException -> R.string.err_timeout    //连接超时
            is HttpException -> when (e.code()) {
                // Only these six HTTP codes have dedicated messages. Any other code, such as 401,
                // falls to err_net_unknown.
                307 -> R.string.err_net_307
                403 -> R.string.err_net_403
                404 -> R.string.err_net_404
                405 -> R.string.err_net_405
                500 -> R.string.err_net_500
                502 -> R.string.err_net_502
                else -> R.string.err_net_unknown
            }
            is JsonParseException, is ParseException, is JSONException -> R.string.err_parse_data   //均视为解析错误
            else -> R.string.err_unknown  //未知错误
        }
        // Only unrecognized types prefer the raw message. For example, an exception with message
        // "Bad state" toasts "Bad state", while a null or blank message falls through to the
        // generic err_unknown text.
        if (errNetHost == R.string.err_unknown) e.message?.let {
            if (it.isNotBlank()) {
                ToastUtil.show(context, e.message)
                return
            }
        }
        ToastUtil.show(context, errNetHost)
    }

    private fun login(context: Context?) {
        // The stored "UserId" is removed first, so the logged-out state holds even if the toast or
        // navigation below fails.
        DataHelper.removeSF(context, "UserId")

        try {
            //提示登录并跳转到登录界面
            ToastUtil.show(context, R.string.login_tip)
            // Navigation needs a non-null context. With null, only the toast is attempted.
            context?.let { NavigateUtil.navigation(it, "/sim_nav/LoginActivity") }
        } catch (e: Exception) {
        }
    }
}
