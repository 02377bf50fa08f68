/*
 * ShareAction extensions: one fills in the default text, and the other picks a platform and starts
 * the share.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import com.zenvevel.common.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The app's default share content: its name and website.
 */
fun ShareAction.shareDefaultContent(context: Context): ShareAction =
    withText(context.getString(R.string.app_name) + " " + context.getString(R.string.app_website))

/**
 * Shares to the given platform.
 */
fun ShareAction.share(context: Context, media: SHARE_MEDIA) {
    // The platform is set just before share(), so callers must set the content first.
    setPlatform(media).share()
}
