/*
 * Holds one comment entry, a text with an integer point, and writes it to and reads it from an
 * Android Parcel.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable

data class CommentEntry(val entry: String,
                        val entry_point: Int): Parcelable {
    /**
     * Reads in writeToParcel's order, string then int; a null string fails the non-null assertion
     * and throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entry)
        parcel.writeInt(entry_point)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentEntry> {
        override fun createFromParcel(parcel: Parcel): CommentEntry {
            return CommentEntry(parcel)
        }

        override fun newArray(size: Int): Array<CommentEntry?> {
            return arrayOfNulls(size)
        }
    }
}
