/*
 * Downloads a URL's body into a local file through a Retrofit service from the app component,
 * reporting to an optional listener. A process-wide list of in-flight URLs turns away repeat
 * requests. A file already at the target is reported complete with no request made. Otherwise the
 * response stream passes through DownFlatMap to DownObserver, which receives the companion itself,
 * the listener, URL, target and error handler.
 */
package com.zenvevel.common.util

import android.annotation.SuppressLint
import android.content.Context
import com.zenvevel.common.base.CommonApi
import com.jess.arms.utils.ArmsUtils
import io.reactivex.Flowable
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import okhttp3.ResponseBody
import java.io.Closeable
import java.io.File

class FileDownUtil {
    interface DownListener {
        /**
         * 下载前准备
         */
        fun downStartPre()
        /**
         * 下载进度
         */
        fun downProgress(progress: Float, curSize: Long, allSize: Long)

        /**
         * 下载完成
         */
        fun downComplete(file: File)

        /**
         * 下载失败
         */
        fun downError()
    }

    data class DownEntity(val allSize: Long, val curSize: Long, val progress: Float)

    companion object {

        /**
         * URLs whose download has started and has not yet been removed, shared by every startTask
         * call in the process.
         */
        private val task: ArrayList<String> = ArrayList()

        private fun addTask(url: String) {
            if (url.isNotBlank() && !task.contains(url))
                task.add(url)
        }

        /**
         * Until this runs for a URL, hasTask keeps returning true and startTask silently ignores
         * that URL.
         */
        internal fun removeTask(url: String) {
            task.remove(url)
        }

        private fun hasTask(url: String): Boolean {
            return task.contains(url)
        }

        private fun createService(context: Context, url: String): Flowable<ResponseBody> {
            val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
            return appComponent.repositoryManager()
                    .obtainRetrofitService(CommonApi::class.java)
                    .downFile(url)
        }

        private fun getErrorHandler(context: Context): RxErrorHandler {
            val appComponent = ArmsUtils.obtainAppComponentFromContext(context)
            return appComponent.rxErrorHandler()
        }

        /**
         * Runtime exceptions from close still propagate; only checked ones are swallowed.
         */
        internal fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }
        }
        @SuppressLint("CheckResult")
        fun startTask(context: Context, url: String, callback: DownListener? = null, destinationPath: String? = null) {
            if (url.isBlank()) return
            if (hasTask(url)) return
            // A null or blank destination falls back to the URL's last path segment inside
            // filesDir, e.g. a URL ending in /a/report.pdf gives files/report.pdf.
            val target = if (destinationPath != null && !destinationPath.isBlank()) {
                File(destinationPath)
            } else {
                FileUtil.getFileFromUrl(context, url)
            }
            // Any regular file already at the target counts as finished, whatever its size, so
            // downComplete fires without downStartPre.
            if (FileUtil.hasFile(target)) {
                callback?.downComplete(target)
                return
            }
            // Registered before any callback or request, so a second call made meanwhile returns
            // at hasTask.
            addTask(url)
            callback?.downStartPre()
            // The empty target and its missing parent folders exist before the request is
            // subscribed.
            FileUtil.createFile(target)
            // distinct drops any emission equal to an earlier one in the same download.
            createService(context, url)
                    .flatMap(DownFlatMap(target))
                    .toObservable()
                    .distinct()
                    .compose(RxUtils.io_main())
                    .subscribe(DownObserver(this, callback, url, target, context, getErrorHandler(context)))
        }
    }
}
