/*
 * Holds a comment's summary (type and id integers, a decimal score, a score change, a comment
 * count and an optional list of CommentEntry) and parcels it field by field. The Parcel
 * constructor must read in exactly the order writeToParcel writes, because a Parcel carries no
 * field names and any shift misreads every later value.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CommentInfo(
    val comment_meld_main_type: Int,
    val comment_meld_main_id_un: Int,
    val comment_meld_real_score: BigDecimal,
    val comment_meld_score_chang: Int,
    val comment_meld_comment_count: Int,
    val entry_list: List<CommentEntry>?): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readInt(),
        parcel.readInt(),
        // Entries are written inline without a class name, so they are read through the creator directly
        if (parcel.readInt() == 0) null else arrayListOf<CommentEntry>().apply {
            repeat(parcel.readInt()){
                add(CommentEntry.CREATOR.createFromParcel(parcel))
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comment_meld_main_type)
        parcel.writeInt(comment_meld_main_id_un)
        parcel.writeSerializable(comment_meld_real_score)
        parcel.writeInt(comment_meld_score_chang)
        parcel.writeInt(comment_meld_comment_count)
        // A flag of 0 means null and 1 means present, followed by the size and each entry's
        // fields; an empty list writes 1 then 0, so it reads back as empty, not null.
        if (entry_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entry_list.size)
            entry_list.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentInfo> {
        override fun createFromParcel(parcel: Parcel): CommentInfo {
            return CommentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CommentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
