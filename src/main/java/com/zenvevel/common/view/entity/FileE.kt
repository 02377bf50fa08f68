/*
 * Describes one file's name, size, time, organization, module and extra JSON text, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the seven fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so both lists must change together.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvevel.common.util.TimeUtil

import java.text.SimpleDateFormat
import java.util.Locale

data class FileE(
    val file_name: String? = "",//文件名称
    val file_size: Long = 0L,//文件大小byte
    val file_time: Long = 0L,//文件创建时间
    val org_name: String? = "",//组织名
    val file_module: String? = "",//模块名称
    val file_json: String? = "",//回溯字段
    val url: String = "",
) : Parcelable {

    /**
     * A null string written by writeToParcel reads back as an empty string, so a null file_name
     * becomes "" after a round trip.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readLong(),
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    val showTime: String
        get() {
            // file_time is epoch milliseconds and longToStr takes seconds, for example "2024-01-05
            // 09:30"; a zero time gives the epoch start.
            return TimeUtil.longToStr(file_time / 1000, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA))
        }

    /**
     * No file descriptors are written, so this returns zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file_name)
        dest.writeLong(file_size)
        dest.writeLong(file_time)
        dest.writeString(org_name)
        dest.writeString(file_module)
        dest.writeString(file_json)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileE> = object : Parcelable.Creator<FileE> {
            override fun createFromParcel(source: Parcel): FileE {
                return FileE(source)
            }

            override fun newArray(size: Int): Array<FileE?> {
                return arrayOfNulls(size)
            }
        }
    }
}
