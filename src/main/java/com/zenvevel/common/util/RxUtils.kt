/*
 * Collects RxJava helpers used by presenters and views. Scheduler transformers move work to the io
 * pool and deliver results on the Android main thread. Load transformers unwrap NetResponse
 * through NetResponseFunc, toggle loading indicators and bind the stream to the view lifecycle.
 * Upload helpers turn local paths into multipart parts, post them through CommonApi, and join the
 * returned FileE names and file_json into comma strings or a JSON array. Both private uploadFile
 * overloads filter paths through getFilePart and return null when nothing passes, so each public
 * caller decides whether to fall back to an empty value or emit an error. The video helpers do
 * their work inside Observable.create, so it runs on whichever thread subscribes.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.entity.FileE
import com.iceteck.silicompressorr.SiliCompressor
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every helper lives in the companion object, so callers write RxUtils.io_main() and similar
 * without an instance.
 */
class RxUtils {
    companion object {

        /**
         * subscribeOn moves the upstream subscription, and so the request, onto the io pool, while
         * observeOn hands every emission, error and completion back to the main thread for UI
         * work.
         */
        fun <T> io_main(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * Keeps both subscription and delivery on the io pool, for chains whose downstream does
         * not touch views; observeOn still adds a thread hop, so downstream may run on a different
         * io thread than the source.
         */
        fun <T> all_io(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
        }

        /**
         * Counts below 1 are clamped to 1. For example, count 0 or -3 becomes 1, so a failing
         * source is subscribed twice before its error passes downstream.
         */
        fun <T> retry(count: Int = 1): ObservableTransformer<T, T> {
            var tempCount = count
            if (tempCount < 1) {
                tempCount = 1
            }
            return ObservableTransformer { upstream ->
                upstream.retry(tempCount.toLong())
            }
        }


        /**
         * Wraps the module key as a text/plain body; the moduleKey overload of uploadFile sends it
         * alongside the file parts.
         */
        private fun getFileModuleNameBody(moduleKey: String): RequestBody {
            val b = RequestBody.create(MediaType.parse("text/plain"), moduleKey)
            return b
        }

        /**
         * Uses the form field name uploadFile and the file's own name, the same field that
         * getFilePart uses.
         */
        private fun getFileUploadParam(f: File): MultipartBody.Part {
            val body = RequestBody.create(MediaType.parse("multipart/form-data"), f)
            val uploadFile = MultipartBody.Part.createFormData("uploadFile", f.name, body)
            return uploadFile
        }

        private fun getFileUploadParamWithPath(f: String): MultipartBody.Part {
            val file = File(f)
            return getFileUploadParam(file)
        }

        /**
         * Entries that do not exist or are not regular files are skipped, so the result may be
         * shorter than the input or empty. Unlike getFilePart, this applies no size limit.
         */
        private fun getFileUploadParams(files: List<File>): List<MultipartBody.Part> {
            val list: MutableList<MultipartBody.Part> = mutableListOf<MultipartBody.Part>()
            files.forEach {
                if (it.exists() && it.isFile)
                    list.add(getFileUploadParam(it))
            }
            return list
        }

        /**
         * Maps each path to a File without checking it; filtering happens in getFileUploadParams.
         */
        private fun getFileUploadParamsWithPaths(paths: List<String>): List<MultipartBody.Part> {
            val list: MutableList<File> = mutableListOf()
            paths.forEach {
                list.add(File(it))
            }
            return getFileUploadParams(list)
        }

        /**
         * NetResponseFunc is applied before io_main, so errors it raises reach the subscriber on
         * the main thread. doOnSubscribe sits downstream of the scheduler operators, so addDispose
         * and showLoading run on the subscribing thread. doFinally also runs on disposal, so the
         * indicator is hidden when the lifecycle binding ends the stream early. A null presenter
         * skips addDispose and leaves only the lifecycle binding. The cast requires the view to
         * implement IView, or applying the transformer throws ClassCastException.
         */
        fun <T, M : IModel, V : BaseView, P : BasePresenter<M, V>> load(
            view: V,
            presenter: P? = null,
            showLoading: Boolean = true
        ): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream.map(NetResponseFunc())
                    .compose(io_main())
                    .doOnSubscribe {
                        presenter?.addDispose(it)
                        if (showLoading) {
                            view.showLoading()
                        }
                    }
                    .doFinally {
                        if (showLoading) {
                            view.hideLoading()
                        }
                    }
                    .compose(RxLifecycleUtils.bindToLifecycle(view as IView))
            }
        }

        /**
         * Same chain as the presenter overload, but the Disposable is registered nowhere, so
         * cancellation relies on bindToLifecycle alone.
         */
        fun <T> load(view: IView, showLoading: Boolean = true): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream.map(NetResponseFunc())
                    .compose(io_main())
                    .doOnSubscribe {
                        if (showLoading) {
                            view.showLoading()
                        }
                    }
                    .doFinally {
                        if (showLoading) {
                            view.hideLoading()
                        }
                    }
                    .compose(RxLifecycleUtils.bindToLifecycle(view))
            }
        }

        /**
         * Without the lifecycle binding, the request keeps running after the view is gone. Only
         * the subscriber's own Disposable stops it.
         */
        fun <T> loadNotLifecycle(view: IView, showLoading: Boolean = true): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream.map(NetResponseFunc())
                    .compose(io_main())
                    .doOnSubscribe {
                        if (showLoading) {
                            view.showLoading()
                        }
                    }
                    .doFinally {
                        if (showLoading) {
                            view.hideLoading()
                        }
                    }
            }
        }

        /**
         * For sources that are not wrapped in NetResponse: nothing is unwrapped, and otherwise it
         * matches the presenter overload of load, except that presenter is required.
         */
        fun <T, M : IModel, V : BaseView, P : BasePresenter<M, V>> load2(
            view: V,
            presenter: P,
            showLoading: Boolean = true
        ): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(io_main())
                    .doOnSubscribe {
                        presenter.addDispose(it)
                        if (showLoading) {
                            view.showLoading()
                        }
                    }
                    .doFinally {
                        if (showLoading) {
                            view.hideLoading()
                        }
                    }
                    .compose(RxLifecycleUtils.bindToLifecycle(view as IView))
            }
        }

        /**
         * List variant: it shows no loading indicator. Because doOnError sits after observeOn,
         * loadListError runs on the main thread for any error, including those raised by
         * NetResponseFunc, before the subscriber sees it.
         */
        fun <T, M : IModel, V : BaseListView, P : BasePresenter<M, V>> load(view: V, presenter: P): ObservableTransformer<NetResponse<T>, T> {
            return ObservableTransformer { upstream ->
                upstream.map(NetResponseFunc())
                    .compose(io_main())
                    .doOnSubscribe {
                        presenter.addDispose(it)
                    }
                    .doOnError {
                        view.loadListError()
                    }
                    .compose(RxLifecycleUtils.bindToLifecycle(view as IView))
            }
        }

        /**
         * Same as the list overload of load, without the NetResponse unwrapping.
         */
        fun <T, M : IModel, V : BaseListView, P : BasePresenter<M, V>> load2(view: V, presenter: P): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(io_main())
                    .doOnSubscribe {
                        presenter.addDispose(it)
                    }
                    .doOnError {
                        view.loadListError()
                    }
                    .compose(RxLifecycleUtils.bindToLifecycle(view as IView))
            }
        }

        /**
         * getFilePart runs at call time on the caller's thread, not at subscription. Only the
         * request itself waits for a subscriber. NetResponseFunc and then NetListExtFunc turn the
         * response into the FileE list.
         */
        private fun uploadFile(context: Context, files: List<String>): Observable<List<FileE>>? {
            val uploadFile = getFilePart(files)
            // Null here signals that nothing was uploadable; callers either fall back to an empty
            // result or emit an error.
            if (uploadFile.isEmpty()) return null
            return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                .obtainRetrofitService(CommonApi::class.java)
                .uploadFiles(uploadFile)
                .map(NetResponseFunc())
                .map(NetListExtFunc())
        }

        /**
         * Keeps only existing regular files smaller than 100 * 1024 * 1024 bytes. A 150 MB video
         * is dropped without notice, and input where every path fails gives an empty list.
         */
        private fun getFilePart(filePaths: List<String>): List<MultipartBody.Part> {
            val list: MutableList<MultipartBody.Part> = mutableListOf()
            filePaths.forEach {
                val file = File(it)
                if (file.exists() && file.isFile && file.length() < 100 * 1024 * 1024) {//小于100M的文件才能被上传
                    val body = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                    )
                    list.add(MultipartBody.Part.createFormData("uploadFile", file.name, body))
                }
            }
            return list
        }

        /**
         * Emits the string once and completes; getFileName uses it as the value when nothing needs
         * uploading.
         */
        fun getUrls(string: String): Observable<String> {
            return Observable.create { emitter ->
                emitter.onNext(string)
                emitter.onComplete()
            }
        }

        /**
         * Same single-emission helper for the name and json pairs returned by getFileResponse.
         */
        private fun getFileResponseObservable(fileResponse: Pair<String, String>): Observable<Pair<String, String>> {
            return Observable.create {
                it.onNext(fileResponse)
                it.onComplete()
            }
        }

        /**
         * Returns the comma-joined server names for filePath. When pics is blank, every path is
         * uploaded. Otherwise, the leading http paths are matched against pics and only the rest
         * are uploaded.
         */
        fun getFileName(context: Context, filePath: List<String>?, pics: String?): Observable<String> {
            if (filePath.isNullOrEmpty()) return getUrls("")
            if (pics.isNullOrBlank()) {
                // Nothing uploadable yields an empty string rather than an error. For example,
                // uploads returning a.jpg and b.mp4 give "a.jpg,b.mp4".
                return uploadFile(context, filePath)?.map { list ->
                    val sb = StringBuilder()
                    list.forEach { sb.append(it.file_name).append(",") }
                    if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                    sb.toString()
                } ?: getUrls("")
            } else {
                // Only the leading run of http paths counts as done. An http path after a local
                // one lands in needUpLoadPath, where File(path).exists() fails and getFilePart
                // drops it.
                val startUploadIndex: Int = filePath.indexOfFirst { !it.startsWith("http") }//从这个索引开始上传，前面已经上传到oss了
                // -1 means every path starts with http, so pics is returned unchanged and no
                // request is made.
                if (startUploadIndex == -1)
                    return getUrls(pics)
                val needUpLoadPath = filePath.subList(startUploadIndex, filePath.size)
                val originalPics = pics.split(",")
                val originalPaths = filePath.subList(0, startUploadIndex)
                val sb = StringBuilder()
                originalPaths.forEach {
                    originalPics.forEach { pic ->
                        if (it.endsWith(pic)) {
                            sb.append(pic).append(",")
                        }
                    }
                }
                // New names are appended after the kept ones, so the order follows filePath. The
                // trailing comma is removed inside this map.
                return uploadFile(context, needUpLoadPath)?.map { list ->
                    list.forEach { sb.append(it.file_name).append(",") }
                    if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                    sb.toString()
                } ?: getUrls(sb.toString())
            }
        }

        fun getFileName(names: String): Array<String?> {
            val list = names.split(",")
            val video = StringBuilder()
            val pic = StringBuilder()
            list.forEach {
                // With no dot, indexOf gives -1, so substring(0) passes the whole entry to
                // getFileType.
                val index = it.indexOf(".")
                val type = FileUtil.getFileType(it.substring(index + 1))
                if (type == "video/*") {
                    video.append(it)
                    video.append(",")
                } else if (it.isNotBlank()) {
                    pic.append(it)
                    pic.append(",")
                }
            }
            // These checks keep deleteCharAt off an empty builder; an empty group gives an empty
            // string in its slot.
            if (video.length > 1) {
                video.deleteCharAt(video.length - 1)
            }
            if (pic.length > 1) {
                pic.deleteCharAt(pic.length - 1)
            }
            // Both slots are always assigned, so no element is null on return despite the nullable
            // type.
            val array = Array<String?>(2) { null }
            array[0] = video.toString()
            array[1] = pic.toString()
            return array
        }

        /**
         * Returns null instead of an Observable when getFilePart drops the path. Otherwise it
         * pairs element 0's file_name with its url, and the !! throws inside map if the server
         * leaves either field null.
         */
        fun getFileName(context: Context, filePath: String): Observable<Pair<String, String>>? {
            return uploadFile(context, mutableListOf(filePath))?.map {
                Pair(it[0].file_name!!, it[0].url!!)
            }
        }

        /**
         * A blank path gives ("", "") without a request.
         */
        fun getFileName2(context: Context, filePath: String?): Observable<Pair<String, String>> {
            return if (filePath.isNullOrBlank()) {
                Observable.create {
                    it.onNext(Pair("", ""))
                    it.onComplete()
                }
            } else {
                // Emits an error if the single path is skipped by getFilePart, for example when it
                // is missing or at least 100 MB.
                (uploadFile(context, mutableListOf(filePath))
                    ?: Observable.error<List<FileE>>(IllegalStateException("No file to upload")))
                    .map {
                        // Only element 0 is read. An empty list from the server throws
                        // IndexOutOfBoundsException inside map, which reaches the subscriber as an
                        // error.
                        val name = it[0].file_name
                        val json = it[0].url
                        Pair(name!!, json)
                    }
            }
        }

        /**
         * files.first holds paths to upload, and files.second holds FileE entries whose file_name
         * and file_json are used as given. The result pairs a comma-joined name string with a JSON
         * array of the file_json values, listing files.second before new uploads.
         */
        fun getFileResponse(
            context: Context,
            moduleKey: PermissionOperateUtil.ModuleParentEng,
            files: Pair<List<String>, List<FileE>>
        ): Observable<Pair<String, String>> {
            val files1 = files.first
            val files2 = files.second
            // With both lists empty, the result is "" and "[]" with no request, the same as the
            // blank-path overload.
            if (files1.isEmpty() && files2.isEmpty()) return getFileResponseObservable(Pair("", "[]"))
            val fileNameSb = StringBuilder()
            val fileJsonSb = StringBuilder()
            // For example, entries a and b with file_json J1 and J2 leave "a,b," and "J1,J2,"
            // before trimming.
            if (files2.isNotEmpty()) {
                files.second.forEach {
                    fileNameSb.append(it.file_name).append(",")
                    fileJsonSb.append(it.file_json).append(",")
                }
            }
            if (files1.isNotEmpty()) {
                // uploadFile returns null when no path passes the exists, is-file and under-100 MB
                // check, in which case an error is emitted to the subscriber.
                return (uploadFile(context, files.first, moduleKey.key)
                    ?: Observable.error<List<FileE>>(IllegalStateException("No file to upload")))
                    .map {
                        // Uploaded results are appended after files.second. Then one trailing
                        // comma is removed and brackets are added, giving for example "a,b,c" and
                        // "[J1,J2,J3]".
                        it.forEach {
                            fileNameSb.append(it.file_name).append(",")
                            fileJsonSb.append(it.file_json).append(",")
                        }
                        fileNameSb.deleteCharAt(fileNameSb.length - 1)
                        fileJsonSb.deleteCharAt(fileJsonSb.length - 1).insert(0, "[").append("]")
                        return@map Pair(fileNameSb.toString(), fileJsonSb.toString())
                    }
            } else {
                // Reached only when files.second is non-empty (guaranteed by the early return
                // above), so both builders end with a comma to remove.
                fileNameSb.deleteCharAt(fileNameSb.length - 1)
                fileJsonSb.deleteCharAt(fileJsonSb.length - 1).insert(0, "[").append("]")
                return getFileResponseObservable(Pair(fileNameSb.toString(), fileJsonSb.toString()))
            }
        }

        /**
         * Single-path variant: the file's file_json is wrapped in brackets, so J becomes "[J]",
         * the same array form as the list overload.
         */
        fun getFileResponse(context: Context, moduleKey: PermissionOperateUtil.ModuleParentEng, path: String?): Observable<Pair<String, String>> {
            return if (path.isNullOrBlank()) {
                getFileResponseObservable(Pair("", "[]"))
            } else {
                (uploadFile(context, listOf(path), moduleKey.key)
                    ?: Observable.error<List<FileE>>(IllegalStateException("No file to upload")))
                    .map {
                        val name = it[0].file_name
                        val json = it[0].file_json
                        Pair(name!!, "[${json!!}]")
                    }
            }
        }

        /**
         * Differs from the other uploadFile only in calling uploadFileModule, which receives the
         * module key body as an extra part ahead of the files.
         */
        private fun uploadFile(context: Context, files: List<String>, moduleKey: String): Observable<List<FileE>>? {
            val uploadFile = getFilePart(files)
            val uploadModuleKey = getFileModuleNameBody(moduleKey)
            if (uploadFile.isEmpty()) return null
            return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                .obtainRetrofitService(CommonApi::class.java)
                .uploadFileModule(uploadModuleKey, uploadFile)
                .map(NetResponseFunc())
                .map(NetListExtFunc())
        }

        fun getVideoInfo(videoUrl: String, showHour: Boolean = true): Observable<VideoInfo> {
            return Observable.create {
                var videoInfo: String? = null
                var bitmap: Bitmap? = null
                val retriever = MediaMetadataRetriever()
                try {
                    val type = FileUtil.getFileTypeByName(videoUrl)
                    if (type == "video/*") {
                        if (videoUrl.startsWith("http")) {
                            retriever.setDataSource(videoUrl, HashMap())
                        } else {
                            retriever.setDataSource(videoUrl)
                        }
                        // frameAtTime returns a frame chosen by the platform, or null if none can
                        // be extracted.
                        bitmap = retriever.frameAtTime
                        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val time = duration!!.toLong() // 视频总时长,时间单位为毫秒
                        // Example: 3725000 ms gives hour 1, minute 2 and second 5, formatted as
                        // 01:02:05, or as 02:05 when showHour is false, which drops the hour. The
                        // modulo by one day wraps 25 hours to 01.
                        val hour = time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)//小时
                        val minute = time % (1000 * 60 * 60) / (1000 * 60)//分钟
                        val second = time % (1000 * 60) / 1000//秒
                        if (showHour) {
                            // A fixed locale keeps the %02d output independent of the device
                            // locale.
                            val hourStr = String.format(Locale.CHINA, "%02d", hour)
                            val minuteStr = String.format(Locale.CHINA, "%02d", minute)
                            val secondStr = String.format(Locale.CHINA, "%02d", second)
                            videoInfo = "$hourStr:$minuteStr:$secondStr"
                        } else {
                            val minuteStr = String.format(Locale.CHINA, "%02d", minute)
                            val secondStr = String.format(Locale.CHINA, "%02d", second)
                            videoInfo = "$minuteStr:$secondStr"
                        }
                    }
                } catch (e: Exception) {
                    it.onError(e)
                } finally {
                    // release runs on both the success and exception paths, so the retriever's
                    // native resources are always freed.
                    retriever.release()
                }
                it.onNext(
                    VideoInfo(videoInfo, bitmap)
                )
                it.onComplete()
            }
        }

        /**
         * Remote http entries pass through unchanged. Local ones are resolved with
         * PicSelUtil.getRealFilePath and compressed by SiliCompressor into the videocompress
         * directory, and the returned path is collected. Entries that resolve to a blank path are
         * dropped, so the output keeps input order but may be shorter.
         */
        fun videoCompression(context: Context, videoList: List<FileE>): Observable<List<String>> {
            // This runs when videoCompression is called, not on subscription, so a null url throws
            // directly to the caller.
            val videos = videoList.map { it.url!! }
            return Observable.create {
                val list: MutableList<String> = mutableListOf()
                videos.forEach { item ->
                    if (item.startsWith("http")) {
                        list.add(item)
                        return@forEach
                    }
                    val videoPath = PicSelUtil.getRealFilePath(context, item)
                    if (videoPath.isNullOrBlank()) return@forEach
                    val mmr = MediaMetadataRetriever()
                    mmr.setDataSource(videoPath)

                    // Each value is halved by integer division below; for example, 1081 becomes
                    // 540. toInt throws if a value is null or not numeric, and Observable.create
                    // delivers that as onError.
                    val videoWidth = mmr.extractMetadata(18)
                    val videoHeight = mmr.extractMetadata(19)

                    list.add(
                        SiliCompressor.with(context).compressVideo(
                            videoPath,
                            getCompressVideoFile(context),
                            videoWidth.toInt() / 2,
                            videoHeight.toInt() / 2, 0
                        )
                    )
                }
                it.onNext(list)
                it.onComplete()
            }
        }

        /**
         * Creates the videocompress folder under the app-specific external files directory if it
         * is missing; the result of mkdir is not checked.
         */
        internal fun getCompressVideoFile(context: Context): String {
            val file = File(context.getExternalFilesDir(null), "videocompress")

            if (!file.exists()) {
                file.mkdir()
            }
            return file.absolutePath
        }

        /**
         * Delivers the given bitmap to onSuccess on the main thread via io_main; any error goes to
         * onFail. The returned Disposable lets the caller cancel delivery.
         */
        fun getScreenShotBitmap(bitmap: Bitmap, onSuccess: (Bitmap) -> Unit, onFail: (Throwable) -> Unit): Disposable {
            return Observable.create<Bitmap> {
                it.onNext(bitmap)
                it.onComplete()
            }
                .compose(io_main())
                .subscribe({ onSuccess.invoke(it) }) { onFail.invoke(it) }
        }

        /**
         * Result of getVideoInfo: both fields are null when the name is not classified as video.
         */
        data class VideoInfo(val videoLength: String?, val videoBitmap: Bitmap?)
    }
}
