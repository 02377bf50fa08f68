/*
 * Receives the generated long bitmap, makes its container layout visible, and shows the bitmap in
 * the image view.
 */
package com.zenvevel.common.view.layer

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

//分享图片
class ShareImageCallback(
        private val layoutImage: RelativeLayout,
        private val image: ImageView
) : (Bitmap) -> Unit {
    override fun invoke(longBmp: Bitmap) {
        layoutImage.visibility = View.VISIBLE
        image.setImageBitmap(longBmp)
    }
}
