/*
 * Follows the privacy link from the login screen to the web page screen. The intent the clicked
 * span starts is taken from the login activity's shadow and used to build the web screen. That
 * screen's title, its last loaded address and its back button are then checked.
 */
package com.zenvevel.common

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.zenvevel.common.config.Constans
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.test.launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SysWebViewTest {

    /** The privacy link of the login screen opens the web page screen with its title and address. */
    @Test
    fun privacyLinkOpensWebPage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, launcher(LoginActivity::class.java)).setup().get()
        val protocol = login.findViewById<TextView>(R.id.tvProtocol)
        val text = protocol.text as Spanned
        // The privacy span is taken as the only clickable span covering the last character of the
        // protocol text, so it must end that text; single() throws if there are none or several.
        val privacy = text.getSpans(text.length - 1, text.length, ClickableSpan::class.java).single()
        privacy.onClick(protocol)
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(SysWebViewActivity::class.java.name, intent.component!!.className)

        // Built with the very intent the link started, so the page sees whatever extras the login
        // screen put in it.
        val page = Robolectric.buildActivity(SysWebViewActivity::class.java, intent).setup().get()
        assertEquals(login.getString(R.string.agreement_web_title_ys), page.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(Constans.REGISTER_PROTOCOL, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        page.findViewById<android.view.View>(R.id.web_back).performClick()
        assertTrue(page.isFinishing)
    }
}
