/*
 * Sets a MsgView's visibility and text from a count. A null view is ignored, a count of 0 or less
 * hides the badge, and 150 shows "99+".
 */
package com.zenvevel.common.widget.tabLayout

import android.view.View
import com.zenvevel.common.widget.MsgView

/**
 * Shows an unread count on a badge: hidden for 0, the number up to 99, "99+" beyond.
 */
object UnreadMsgUtils {
    fun show(msgView: MsgView?, num: Int) {
        if (msgView == null) return
        if (num <= 0) {
            msgView.visibility = View.GONE
            return
        }
        msgView.visibility = View.VISIBLE
        msgView.text = if (num > 99) "99+" else num.toString()
    }
}
