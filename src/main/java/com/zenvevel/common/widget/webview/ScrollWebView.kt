/*
 * A WebView whose webViewClient method passes the view and its context to
 * WebViewHelper.initWebSetting. Nothing in this class changes settings until a caller invokes that
 * method.
 */
package com.zenvevel.common.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Web view that scrolls on its own and takes the app's usual web settings through webViewClient().
 */
class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    WebView(context, attrs, defStyle) {

    /** Applies the app's web settings and keeps pages opening inside this view. */
    fun webViewClient() {
        WebViewHelper.initWebSetting(context, this)
    }
}
