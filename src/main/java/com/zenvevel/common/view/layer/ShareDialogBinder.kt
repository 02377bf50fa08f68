/*
 * Binds a share layer in which four share targets each forward a DialogUtil.getShareAction result
 * and their SHARE_MEDIA value to the callback, then dismiss the layer. When the client check
 * fails, the target shows a toast and the layer stays open. Two targets can be hidden, and tapping
 * the image goes to callback.clickImg. When a bitmap is given, a preview of it is handed to
 * RxUtils.getScreenShotBitmap with ShareImageCallback, which receives layoutImage and image, and
 * ShareErrorCallback.
 */
package com.zenvevel.common.view.layer

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zenvevel.common.R
import com.zenvevel.common.util.BitmapUtils
import com.zenvevel.common.util.ClientUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import per.goweii.anylayer.Layer

/**
 * When onlyQQAndWx is true, shareCircle and shareZone are hidden. A null bitmap skips the preview
 * step entirely.
 */
internal class ShareDialogBinder(
    private val onlyQQAndWx: Boolean,
    private val callback: DialogUtil.Companion.ShareCallBack,
    private val activity: Activity,
    private val bitmap: Bitmap?
) : Layer.Binder {

    override fun bindData(layer: Layer) {
        // Each explicit cast throws ClassCastException if the view under that id in the layer's
        // layout has a different type.
        val shareWx = layer.getView<LinearLayout>(R.id.shareWx) as LinearLayout
        val shareCircle = layer.getView<LinearLayout>(R.id.shareCircle) as LinearLayout
        val shareQq = layer.getView<LinearLayout>(R.id.shareQq) as LinearLayout
        val shareZone = layer.getView<LinearLayout>(R.id.shareZone) as LinearLayout
        val layoutImage = layer.getView<RelativeLayout>(R.id.layoutImage) as RelativeLayout
        val image = layer.getView<ImageView>(R.id.image) as ImageView
        if (onlyQQAndWx) {
            shareCircle.visibility = View.GONE
            shareZone.visibility = View.GONE
        }
        // Image taps reach the callback whether or not a preview bitmap was supplied.
        image.setOnClickListener { callback.clickImg() }
        // The share is issued before layer.dismiss(), so the callback runs while the layer is
        // still showing. Without the client, nothing is shared and the layer is not dismissed.
        shareWx.setOnClickListener {
            if (ClientUtil.isWeChatAvailable(activity)) {
                callback.share(DialogUtil.getShareAction(activity, SHARE_MEDIA.WEIXIN), SHARE_MEDIA.WEIXIN)
                layer.dismiss()
            } else {
                ToastUtil.show(activity, "请安装微信客户端")
            }
        }
        shareCircle.setOnClickListener {
            if (ClientUtil.isWeChatAvailable(activity)) {
                callback.share(DialogUtil.getShareAction(activity, SHARE_MEDIA.WEIXIN_CIRCLE), SHARE_MEDIA.WEIXIN_CIRCLE)
                layer.dismiss()
            } else {
                ToastUtil.show(activity, "请安装微信客户端")
            }
        }
        shareQq.setOnClickListener {
            if (ClientUtil.isWeChatAvailable(activity)) {
                callback.share(DialogUtil.getShareAction(activity, SHARE_MEDIA.QQ), SHARE_MEDIA.QQ)
                layer.dismiss()
            } else {
                ToastUtil.show(activity, "请安装QQ客户端")
            }
        }
        shareZone.setOnClickListener {
            if (ClientUtil.isWeChatAvailable(activity)) {
                callback.share(DialogUtil.getShareAction(activity, SHARE_MEDIA.QZONE), SHARE_MEDIA.QZONE)
                layer.dismiss()
            } else {
                ToastUtil.show(activity, "请安装QQ客户端")
            }
        }
        // With a null bitmap, nothing is loaded and the preview views keep their layout state.
        if (bitmap != null) {
            // Landscape images are compressed as they are, others are cropped to 2:1 for the preview
            if (bitmap.width > bitmap.height) {
                // The test is strictly width > height, so 1920x1080 takes this path while a square
                // 1080x1080 goes to the crop branch. The !! throws NullPointerException if
                // getBitmapToByte returns null.
                RxUtils.getScreenShotBitmap(BitmapUtils.getBitmapToByte(bitmap)!!, ShareImageCallback(layoutImage, image), ShareErrorCallback)
            } else {
                // The !! throws NullPointerException if imageCrop returns null, instead of
                // skipping the preview.
                RxUtils.getScreenShotBitmap(BitmapUtils.imageCrop(bitmap, 2, 1)!!, ShareImageCallback(layoutImage, image), ShareErrorCallback)
            }
        }
    }

}
