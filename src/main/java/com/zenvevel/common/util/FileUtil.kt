/*
 * Helpers for app-private files: they map extensions to MIME types and icons, open a file in
 * another app, derive a local file from a download URL, create files and folders, format byte
 * counts and turn images into Base64. The URL-to-file rule, filesDir plus the text after the last
 * slash, is shared by getFileFromUrl, hasFile(context, url) and getFilePathByUrl, so all three
 * point at the same file.
 */
package com.zenvevel.common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.FileProvider
import com.zenvevel.common.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {

    /**
     * 文件类型
     */
    private const val DATA_TYPE_ALL = "*/*" // 未指定明确的文件类型，不能使用精确类型的工具打开，需要用户选择
    private const val DATA_TYPE_APK = "application/vnd.android.package-archive"
    const val DATA_TYPE_VIDEO = "video/*"
    private const val DATA_TYPE_AUDIO = "audio/*"
    private const val DATA_TYPE_HTML = "text/html"
    private const val DATA_TYPE_IMAGE = "image/*"
    private const val DATA_TYPE_PPT = "application/vnd.ms-powerpoint"
    private const val DATA_TYPE_EXCEL = "application/vnd.ms-excel"
    private const val DATA_TYPE_WORD = "application/msword"
    private const val DATA_TYPE_PDF = "application/pdf"
    private const val DATA_TYPE_CHM = "application/x-chm"
    private const val DATA_TYPE_TXT = "text/plain"

    /** 打开本地文件*/
    fun openFile(context: Context, filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        // 获取此文件的拓展名
        val fileEnds =
            filePath.substring(filePath.lastIndexOf(".") + 1).lowercase(Locale.CHINA)
        val file = File(filePath)
        // Missing paths and directories return silently, with no error to the caller.
        if (!file.exists() || !file.isFile) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 非activity要设置Intent.FLAG_ACTIVITY_NEW_TASK,不然会报错
        val uri: Uri
        // From Android 7.0 a file Uri cannot be shared with other apps, so a content Uri comes
        // from a FileProvider whose authority is the package name plus .provider, and the
        // receiving app is granted read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0 及以上版本
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, getFileType(fileEnds)) // 跳转到系统中可以展示此文件的其他应用
        // Throws ActivityNotFoundException if no installed app handles the type.
        context.startActivity(intent)
    }

    fun getFileTypeByName(fileName: String): String {
        if (fileName.isBlank() || !fileName.contains(".")) {
            return ""
        } else {
            val fileEnds = fileName.substring(fileName.lastIndexOf(".") + 1)
            return getFileType(fileEnds)
        }
    }

    /** 根据文件名获得对应的文件图标*/
    fun getFileTypeIcon(fileName: String): Int {
        if (fileName.isBlank() || !fileName.contains(".")) {
            return R.mipmap.icon_file_default
        } else {
            val fileEnds = fileName.substring(fileName.lastIndexOf(".") + 1)
            return when (getFileType(fileEnds)) {
                DATA_TYPE_EXCEL -> R.mipmap.icon_file_excel
                DATA_TYPE_WORD -> R.mipmap.icon_file_doc
                DATA_TYPE_PDF -> R.mipmap.icon_file_pdf
                else -> R.mipmap.icon_file_default
            }
        }

    }

    /**
     * 根据文件后缀名获得对应的文件类型
     *
     * @param endStr
     * 文件后缀名
     * @return 文件的类型
     */
    fun getFileType(endStr: String): String {
        var fileEnds = endStr
        // Lowercased with the default locale, while openFile has already lowercased with
        // Locale.CHINA; matching is exact against bare extensions.
        fileEnds = if (TextUtils.isEmpty(fileEnds)) "" else fileEnds.toLowerCase()
        return when (fileEnds) {
            "m4a", "mp3", "mid", "xmf", "ogg", "wav" -> DATA_TYPE_AUDIO
            "3gp", "mp4" -> DATA_TYPE_VIDEO
            "jpg", "gif", "png", "jpeg", "bmp" -> DATA_TYPE_IMAGE
            "apk" -> DATA_TYPE_APK
            "html", "htm" -> DATA_TYPE_HTML
            "ppt", "pptx" -> DATA_TYPE_PPT
            "xls", "xlsx" -> DATA_TYPE_EXCEL
            "doc", "docx" -> DATA_TYPE_WORD
            "pdf" -> DATA_TYPE_PDF
            "chm" -> DATA_TYPE_CHM
            "txt" -> DATA_TYPE_TXT
            else -> DATA_TYPE_ALL
        }
    }

    /**
     * Two URLs sharing the last segment, e.g. a/x.pdf and b/x.pdf, map to the same file, and any
     * query string stays in the name.
     */
    fun getFileFromUrl(context: Context, url: String): File = File(getFileParent(context), getFileName(url))

    fun createFile(file: File) {
        // Runs for a missing target or a directory; missing parent folders are made first, and an
        // IOException is only printed, so the caller gets no sign of failure.
        if (!file.exists() || !file.isFile) {
            try {
                if (file.parentFile != null) {
                    val dir = file.parentFile
                    if (dir != null && !dir.exists()) {
                        val isCreated = dir.mkdirs()
                    }
                } else {
                    val isCreated = file.mkdirs()
                }
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getFileName(obj: String): String {
        if (TextUtils.isEmpty(obj)) {
            // An empty input yields the current time in milliseconds as the name.
            return System.currentTimeMillis().toString()
        }
        val lastIndexOf = obj.lastIndexOf("/")
        // Input with no slash is returned unchanged; a trailing slash gives an empty name.
        return if (lastIndexOf != -1) obj.substring(lastIndexOf + 1) else obj
    }

    fun getFileParent(context: Context): String = context.filesDir.absolutePath

    fun hasFile(path: String): Boolean = hasFile(File(path))

    fun hasFile(file: File): Boolean {
        // Directories count as absent.
        return file.exists() && file.isFile
    }

    fun hasFile(context: Context, url: String): Boolean = hasFile(File(getFileParent(context), getFileName(url)).absolutePath)

    fun getFilePathByUrl(context: Context, url: String): String? {
        File(getFileParent(context), getFileName(url)).run {
            // Null means nothing exists yet at the URL-derived location.
            return if (hasFile(this)) {
                this.absolutePath
            } else {
                null
            }
        }
    }

    /**
     * 方法描述：返回文件的大小.
     *
     * @param fileS
     * @return
     */
    fun formatFileSize(fileS: Long): String {
        // Each unit step is 1024, so 1536 gives 1.50KB and 1024 gives 1.00KB; the #.00 pattern
        // always prints two decimals, e.g. 512 gives 512.00B, and only exactly zero gives 0B.
        val df = DecimalFormat("#.00")
        if (fileS == 0L) return "0B"
        return when {
            fileS < 1024 -> df.format(fileS.toDouble()) + "B"
            fileS < 1048576 -> df.format(fileS.toDouble() / 1024) + "KB"
            fileS < 1073741824 -> df.format(fileS.toDouble() / 1048576) + "MB"
            else -> df.format(fileS.toDouble() / 1073741824) + "GB"
        }
    }

    /**
     * 创建文件
     */
    fun createCameraFile(context: Context, folderName: String = "camera1"): File? {
        return try {
            val fileDir = context.filesDir.absolutePath + File.separator + folderName
            //判断文件是否存在，如果不存在就创建
            val tempFile = File(fileDir)
            if (!tempFile.exists()) {
                tempFile.mkdirs()
            }

            // The name has one-second resolution, so two calls within the same second return the
            // same existing file instead of a new one.
            val fileStr =
                "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
            val file = File(tempFile.absolutePath + File.separator + fileStr)
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (e: Exception) {
            // Any exception, such as a failed createNewFile, is printed and turned into a null
            // result.
            e.printStackTrace()
            null
        }
    }

    @Throws(IOException::class)
    fun imageToBase64(path: String): String {
        // Reads the whole file into memory; NO_WRAP keeps the output on one line, and a missing or
        // unreadable file throws IOException.
        return Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    }

    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // A null bitmap returns an empty string rather than null.
        var result: String? = ""
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // it, as does the second close in finally.
                baos.close()
                val bitmapBytes: ByteArray = baos.toByteArray()
                // JPEG at quality 100, encoded with the project's own Base64 class rather than the
                // android.util.Base64 used by imageToBase64.
                result = com.zenvevel.common.util.encypt.Base64.encode(bitmapBytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
