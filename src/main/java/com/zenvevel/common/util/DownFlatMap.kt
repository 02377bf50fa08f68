/*
 * Rx flatMap step for downloads: it streams the ResponseBody into target in 8 KB reads inside a
 * Flowable, emits a DownEntity after each write, and completes after a flush.
 */
package com.zenvevel.common.util

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.reactivestreams.Publisher
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a download's body into target, telling how far it got after every chunk.
 */
class DownFlatMap(private val target: File) : Function<ResponseBody, Publisher<FileDownUtil.DownEntity>> {
    override fun apply(body: ResponseBody): Publisher<FileDownUtil.DownEntity> =
        Flowable.create({ emitter ->
            val input = body.byteStream()
            val output = FileOutputStream(target)
            try {
                // OkHttp reports -1 for an unknown length; progress then stays 0 while curSize
                // keeps growing.
                val allSize = body.contentLength()
                var curSize = 0L
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    curSize += read
                    // e.g. 16384 bytes read of 65536 gives 0.25.
                    val progress = if (allSize > 0) curSize.toFloat() / allSize else 0f
                    emitter.onNext(FileDownUtil.DownEntity(allSize, curSize, progress))
                }
                output.flush()
                emitter.onComplete()
            } catch (e: Exception) {
                // tryOnError drops the error if the subscriber has already cancelled, instead of
                // passing it to RxJava's global handler.
                emitter.tryOnError(e)
            } finally {
                // All three close on success and failure alike; the file is left as written.
                FileDownUtil.closeQuietly(input)
                FileDownUtil.closeQuietly(output)
                FileDownUtil.closeQuietly(body)
            }
        }, BackpressureStrategy.LATEST)
}
