/*
 * Logs each stage of a Umeng share (start, success, error and cancel) through AppLog at error
 * level, with a shared prefix.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.util.AppLog
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

//分享结果回调
class ShareListener : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA?) {
        AppLog.e("ArmsHttpLog 分享开始")
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
        AppLog.e("ArmsHttpLog 分享完成")
    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        // The throwable must be non-null; a null one throws NullPointerException inside this
        // callback.
        AppLog.e("ArmsHttpLog 分享失败->${throwable!!.message}  ,  ${throwable.cause}  ,  $throwable")
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
        AppLog.e("ArmsHttpLog 分享取消")
    }
}
