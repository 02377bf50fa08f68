/*
 * Bitmap helpers built on compress and createBitmap: JPEG at quality 90, a Matrix for mirror and
 * rotate, a sub-rectangle for cropping; only savePic can recycle its input.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Picture helpers: save to the app's picture folder, mirror, rotate, recompress, crop to a ratio.
 */
object BitmapUtils {

    /**
     * Writes the bitmap as a JPEG file under the app's pictures folder and tells onSuccess its path
     * and file, or onFail why it failed. With needRecycle the bitmap is recycled once written.
     */
    fun savePic(
        context: Context, bitmap: Bitmap, needRecycle: Boolean,
        onSuccess: (String, File) -> Unit, onFail: (String) -> Unit
    ) {
        try {
            // Falls back to a pictures folder in internal storage when external storage is
            // unavailable.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            // use closes the stream even when compress throws, and that exception then goes to
            // onFail.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The bitmap is recycled before onSuccess runs, so with needRecycle the callback must
            // use the file, not the bitmap.
            if (needRecycle && !bitmap.isRecycled) bitmap.recycle()
            onSuccess(file.absolutePath, file)
        } catch (e: Exception) {
            AppLog.e("保存图片失败：${e.message}")
            onFail(e.message ?: "")
        }
    }

    /** The picture flipped left to right. */
    fun mirror(bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply { postScale(-1f, 1f) }
        // createBitmap moves the flipped image back into its own bounds, so the size stays the
        // same.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The picture turned by degrees clockwise. */
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // The result takes the size of the turned picture's bounding box, e.g. 90 degrees turns
        // 720×960 into 960×720.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The picture passed through JPEG bytes, as it would be shared; null if it cannot be read back. */
    fun getBitmapToByte(bitmap: Bitmap): Bitmap? {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * The top part of the picture cut to width:height = widthRatio:heightRatio, e.g. 2:1 keeps the
     * full width and half as much height; null for an empty picture.
     */
    fun imageCrop(bitmap: Bitmap, widthRatio: Int, heightRatio: Int): Bitmap? {
        if (bitmap.width == 0 || bitmap.height == 0) return null
        // Height is capped by what the width allows, then width by that height, e.g. 1000×300 at
        // 2:1 gives height 300 and width 600.
        val height = minOf(bitmap.height, bitmap.width * heightRatio / widthRatio)
        val width = minOf(bitmap.width, height * widthRatio / heightRatio)
        // x centres the kept width: (1000 - 600) / 2 = 200; y 0 keeps the top.
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, 0, width, height)
    }
}
