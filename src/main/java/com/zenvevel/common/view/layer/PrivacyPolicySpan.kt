/*
 * Creates a clickable text span that opens the privacy policy page in SysWebViewActivity. The span
 * is drawn in blue with no underline.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity

class PrivacyPolicySpan(val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Passes a fixed page address under the "url" extra and a localized heading under the
        // "title" extra.
        context.startActivity(Intent(context, SysWebViewActivity::class.java)
                .putExtra("url", "https://docs.example/PMAI/privacy/user.html")
                .putExtra("title", context.getString(R.string.agreement_web_title_xy))
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies the link color and an underline first, and the next two lines
        // override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.BLUE
    }
}
