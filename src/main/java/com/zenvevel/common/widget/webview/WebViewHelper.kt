/*
 * Applies one shared configuration to a caller's WebView, covering scroll bars, JavaScript,
 * encoding, zoom, DOM storage, mixed content and wide-viewport fitting. It then attaches a default
 * WebViewClient and a WebChromeClient that drives an optional progress bar.
 */
package com.zenvevel.common.widget.webview

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.zenvevel.common.R

class WebViewHelper {
    companion object {

        fun initWebSetting(
                context: Context,
                webView: WebView,
                needSetTextSize: Boolean = false,
                textSizeId: Int = R.dimen.dm_tv_m,
                isSupportZoom: Boolean = true,
                progressBar: ProgressBar? = null
        ) {
            webView.run {
                isHorizontalScrollBarEnabled = true//水平滚动条
                isVerticalScrollBarEnabled = true//垂直滚动条
                overScrollMode = WebView.OVER_SCROLL_NEVER//滚动到边缘无光晕
                settings.let {
                    it.loadsImagesAutomatically = true//自动加载图片
                    /**
                     * 启用JavaScript
                     */
                    it.setJavaScriptEnabled(true)

                    /**
                     * 允许JS自动打开窗口
                     */
                    it.javaScriptCanOpenWindowsAutomatically = true

                    it.defaultTextEncodingName = "UTF-8"

                    // A fixed 100 percent textZoom keeps page text from following the system font
                    // scale.
                    it.textZoom = 100//设置网页内容按100%大小

                    if (needSetTextSize) {
                        // getDimension returns pixels for the current density, and toInt truncates
                        // them.
                        it.defaultFontSize = context.resources.getDimension(textSizeId).toInt()//设置字体大小
                    }
                    it.allowUniversalAccessFromFileURLs = false
                    // Zoom follows isSupportZoom, while pinch gestures come from the built-in
                    // controls with the on-screen buttons hidden.
                    it.setSupportZoom(isSupportZoom)//支持缩放(适配到当前屏幕)
                    it.displayZoomControls = false//是否显示缩放按钮
                    it.builtInZoomControls = true//设置内置的缩放控件。
                    it.blockNetworkImage = false//允许WebView从网络上加载图片
                    it.domStorageEnabled = true//开启DOM storage API功能

                    // 允许加载混合内容（HTTPS页面中的HTTP资源）
                    if (Build.VERSION.SDK_INT > 21) {
                        it.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                    it.useWideViewPort = true
                    it.loadWithOverviewMode = true//setUseWideViewport(true);组合以后可以达到自适应效果

                }
                // Setting any WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webViewClient = WebViewClient()
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // With no progressBar nothing is shown. Otherwise each update makes it
                        // visible, e.g. 40 shows 40, and 100 sets the value and then hides it.
                        progressBar?.run {
                            visibility = View.VISIBLE
                            setProgress(newProgress)
                            if (newProgress == 100) {
                                visibility = View.GONE
                            }
                        }
                        super.onProgressChanged(view, newProgress)
                    }
                }
            }

        }
    }
}
