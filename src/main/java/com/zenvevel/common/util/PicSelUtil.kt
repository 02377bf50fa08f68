/*
 * Builds system intents to pick or capture media, starts them for a result, and turns the answer
 * back into file paths. Building any camera intent writes cameraPath, which parseIntent reads and
 * clears when the answer carries no usable uri, so each capture should be answered before another
 * camera intent is built. Content uris are copied into cacheDir so callers get plain paths.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import java.io.File

/**
 * Picking pictures and videos through the device's gallery and camera apps, reading their answers
 * back as file paths, and previewing them. A photo or video taken by the camera is written to the
 * app's own folder, which parseIntent hands back when the camera app gives no data.
 */
object PicSelUtil {
    /**
     * parseIntent accepts VIDEO_REQUEST whatever expectedCode is, so video answers also reach
     * picture handlers.
     */
    const val CHOOSE_REQUEST = 2013
    const val VIDEO_REQUEST = 3013

    /** The file the camera app was last asked to write into. */
    private var cameraPath: String? = null

    /**
     * onlyCamera gives the camera alone; otherwise the gallery opens, with a camera entry in a
     * chooser when isCamera is true.
     */
    fun selPicture(
        activity: Activity, maxSelectNum: Int, minSelectNum: Int = 0, spanCount: Int = 0, needCrop: Boolean = false,
        isCamera: Boolean = true, aspectRatioX: Int = 0, aspectRatioY: Int = 0, onlyCamera: Boolean = false,
        enableCrop: Boolean = false, isGif: Boolean = false, requestCode: Int = CHOOSE_REQUEST
    ) {
        activity.startActivityForResult(pictureIntent(activity, maxSelectNum, isCamera, onlyCamera, isGif), requestCode)
    }

    fun selPicture(
        fragment: Fragment, maxSelectNum: Int, minSelectNum: Int = 0, spanCount: Int = 0, needCrop: Boolean = false,
        isCamera: Boolean = true, aspectRatioX: Int = 0, aspectRatioY: Int = 0, onlyCamera: Boolean = false,
        enableCrop: Boolean = false, isGif: Boolean = false, requestCode: Int = CHOOSE_REQUEST
    ) {
        fragment.startActivityForResult(pictureIntent(fragment.requireContext(), maxSelectNum, isCamera, onlyCamera, isGif), requestCode)
    }

    /**
     * Building the camera intent sets cameraPath, so parseIntent returns the photo when the camera
     * app sends no data.
     */
    fun takePhoto(activity: Activity, needCrop: Boolean = false, requestCode: Int = CHOOSE_REQUEST) {
        activity.startActivityForResult(cameraIntent(activity, MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg"), requestCode)
    }

    /** Records a video of at most maxSeconds. */
    fun takeVideo(activity: Activity, maxSeconds: Int) {
        activity.startActivityForResult(
            cameraIntent(activity, MediaStore.ACTION_VIDEO_CAPTURE, "VID_", ".mp4").putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds),
            VIDEO_REQUEST
        )
    }

    fun selVideo(activity: Activity, maxSelectNum: Int) {
        // Only whether more than one is allowed reaches the picker: maxSelectNum 3 and 9 ask for
        // the same thing.
        activity.startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1),
            VIDEO_REQUEST
        )
    }

    /**
     * The paths of what was picked or taken, when requestCode is the one the pick was started with (or
     * the video code); null for another request or a cancelled one.
     */
    fun parseIntent(requestCode: Int, resultCode: Int, data: Intent?, expectedCode: Int = CHOOSE_REQUEST): List<String>? {
        if (resultCode != Activity.RESULT_OK) return null
        if (requestCode != expectedCode && requestCode != VIDEO_REQUEST) return null
        val uris = mutableListOf<Uri>()
        // Several picks arrive in clipData; data is read only when clipData gave nothing, so a
        // single uri isn't counted twice.
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        // Uris are resolved with AppManager's current activity; with none, all uris are dropped
        // and the camera file is tried.
        val context = com.jess.arms.integration.AppManager.getAppManager().currentActivity
        // A uri that cannot be read gives an empty path and is filtered out, so it doesn't spoil
        // the others.
        val paths = uris.mapNotNull { uri -> context?.let { getRealFilePath(it, uri.toString()) } }.filter { it.isNotEmpty() }
        if (paths.isNotEmpty()) return paths
        // Reached only when no uri resolved; the camera file is handed back once, then forgotten.
        val taken = cameraPath ?: return null
        cameraPath = null
        // File.length is 0 for a missing file too, so a capture that wrote nothing gives null.
        return if (File(taken).length() > 0) listOf(taken) else null
    }

    fun parseIntent(resultCode: Int, data: Intent?): List<String>? = parseIntent(VIDEO_REQUEST, resultCode, data, VIDEO_REQUEST)

    /**
     * A file path for path: a content uri is copied into the app's cache, a file uri gives its path,
     * anything else is taken as a path already; "" when there is none.
     */
    fun getRealFilePath(context: Context, path: String?): String {
        if (path.isNullOrBlank()) return ""
        val uri = Uri.parse(path)
        return when (uri.scheme) {
            "content" -> try {
                // e.g. a last segment photo.jpg is kept as the name, while 42 has no dot and
                // becomes pick_ plus the current millis; a cached file with the same name is
                // overwritten.
                val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') } ?: "pick_${System.currentTimeMillis()}"
                val file = File(context.cacheDir, name)
                // A null stream makes the whole function return an empty path; a copied file stays
                // in cacheDir until the cache is cleared.
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return ""
                file.absolutePath
            } catch (e: Exception) {
                AppLog.e("读取文件失败：${e.message}")
                ""
            }
            "file" -> uri.path.orEmpty()
            else -> path
        }
    }

    fun previewPic(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        previewPic(context, 0, arrayListOf(url))
    }

    fun previewPic(context: Context, position: Int, urls: ArrayList<String>) {
        context.startActivity(PicturePreviewActivity.newIntent(context, urls, position))
    }

    fun previewVideo(activity: Activity, url: String?) {
        if (url.isNullOrBlank()) return
        // http urls go to the viewer as they are; any other url resolves to a local file, or to
        // the url itself if resolving fails, which is then shared through FileProvider.
        val uri = if (url.startsWith("http")) Uri.parse(url) else fileUri(activity, File(getRealFilePath(activity, url).ifEmpty { url }))
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun pictureIntent(context: Context, maxSelectNum: Int, isCamera: Boolean, onlyCamera: Boolean, isGif: Boolean): Intent {
        if (onlyCamera) return cameraIntent(context, MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg")
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1)
        if (!isGif) pick.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/webp"))
        if (!isCamera) return pick
        // The chooser lists the camera beside the gallery apps; cameraPath is set even when the
        // user then picks from the gallery.
        return Intent.createChooser(pick, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent(context, MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg")))
    }

    private fun cameraIntent(context: Context, action: String, prefix: String, suffix: String): Intent {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "$prefix${System.currentTimeMillis()}$suffix")
        // Set before the intent leaves, since parseIntent falls back to it when the answer has no
        // data.
        cameraPath = file.absolutePath
        return Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, fileUri(context, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * The authority is the package name plus ".provider"; getUriForFile throws unless a
     * FileProvider with that authority covers the file's folder.
     */
    private fun fileUri(context: Context, file: File): Uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
