/*
 * Shows a web page whose address and title arrive as the "title" and "url" intent extras, in a
 * WebView under a toolbar that sits below a transparent status bar. onCreate styles the system
 * bars. The overridden setContentView then pushes the toolbar down by the status bar height, and
 * the WebView cache is cleared before anything loads. Only when both extras are non-blank does it
 * configure the WebView, load the URL and wire the back button, which walks back through the page
 * history before closing the activity.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MarginLayoutParamsCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DeviceUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_sys_web_view.*

class SysWebViewActivity : AppCompatActivity() {

    private var title: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sys_web_view)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_default_background)
            .navigationBarDarkIcon(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        // Passing true also drops cached files on disk, so each opening fetches the page again.
        clearCache()
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        AppLog.e("url=$url")

        setTitle(title)

        // If either extra is null or blank, the WebView stays unconfigured and empty and the back
        // button gets no listener.
        if (!title.isNullOrBlank() &&
            !url.isNullOrBlank()
        ) {
            initWebView()

            // The !! cannot throw here because the blank check above has already ruled out null.
            webView.loadUrl(url!!)

            web_back.setOnClickListener {
                // Back first steps through the page history, and only on the first page does it
                // close the activity.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    this@SysWebViewActivity.finish()
                }
            }


        }
    }

    private fun clearCache() {
        webView.clearCache(true)
    }

    // onCreate's setContentView call lands here, so the toolbar gets the offset. Start, end and
    // bottom margins are read back and kept, and only the top is replaced by the status bar
    // height. For example, a 24px bar and a 16px start margin give margins of 16, 24, end and
    // bottom. If the layout params carry no margins, those three read as 0. If there is no toolbar
    // view, nothing changes.
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // 标题栏顶部留出状态栏高度
        findViewById<View>(R.id.toolbar)?.apply {
            val start = if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(this.layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            }
            val end = if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(this.layoutParams as ViewGroup.MarginLayoutParams)
            } else {
                0
            }
            val bottom = if (this.layoutParams is ViewGroup.MarginLayoutParams) {
                (this.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            } else {
                0
            }
            DeviceUtil.setMargins(this, start, statusBarHeight, end, bottom)
        }

    }

    private fun initWebView() {
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        val webSettings = webView.settings
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true//适应分辨率
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "UTF-8"
        // Scripts loaded from file URLs may not reach other origins or other files.
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        //不能放大
        webSettings.setSupportZoom(false)

        webSettings.blockNetworkImage = false

        webSettings.domStorageEnabled = true
        // mixedContentMode is set only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()

    }
}
