/*
 * Works on the internal cache folder and, when present, the external one: size sums file lengths
 * recursively and is formatted by FileUtil, and clearing deletes each folder's contents but keeps
 * the folders.
 */
package com.zenvevel.common.util

import android.content.Context
import java.io.File

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
object CacheClearUtil {

    /** The cache size in readable form, e.g. "1.5MB". */
    fun getCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return FileUtil.formatFileSize(size)
    }

    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * listOfNotNull drops a null externalCacheDir.
     */
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
