// Stands in for the camera device (a device the host does not have): the "preview" is the view as it
// is drawn, and a picture is that view's image, handed on as JPEG bytes like a camera's capture.
package com.zenvevel.common.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.zenvevel.common.widget.CameraTextureView
import java.io.ByteArrayOutputStream

/**
 * Camera of the watermark screen: opens on onResume, closes on releaseCamera, switches between the
 * back (sensor orientation 90) and front (270) camera, and hands every picture taken to the callback.
 */
class CameraHelper(
    private val activity: Activity,
    private val textureView: CameraTextureView,
    private val callback: OnSaveImageCallback
) {
    /**
     * Both calls are made on whichever thread calls onResume, exchangeCamera or takePic.
     */
    interface OnSaveImageCallback {
        fun onSave(bytes: ByteArray, cameraSensorOrientation: Int)

        fun onPreviewSizeChange(width: Int, height: Int)
    }

    /**
     * Set by onResume and cleared by releaseCamera; while it is false, takePic does nothing and
     * switching reports no size.
     */
    private var opened = false
    /**
     * Only decides the orientation sent with each picture: 270 for front, 90 for back.
     */
    private var front = false

    fun onResume() {
        opened = true
        // The size reported is always 720×960, whatever the view measures.
        callback.onPreviewSizeChange(PREVIEW_WIDTH, PREVIEW_HEIGHT)
    }

    fun releaseCamera() {
        opened = false
    }

    fun exchangeCamera() {
        front = !front
        if (opened) callback.onPreviewSizeChange(PREVIEW_WIDTH, PREVIEW_HEIGHT)
    }

    fun takePic() {
        if (!opened) return
        // Before layout the view measures 0, so the fixed preview size is used.
        val width = if (textureView.width > 0) textureView.width else PREVIEW_WIDTH
        val height = if (textureView.height > 0) textureView.height else PREVIEW_HEIGHT
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        // The dark grey fill remains wherever the view draws nothing.
        canvas.drawColor(Color.DKGRAY)
        textureView.draw(canvas)
        val out = ByteArrayOutputStream()
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out)
        // Recycled once encoded; only the JPEG bytes leave this method.
        frame.recycle()
        callback.onSave(out.toByteArray(), if (front) 270 else 90)
    }

    companion object {
        private const val PREVIEW_WIDTH = 720
        private const val PREVIEW_HEIGHT = 960
    }
}
