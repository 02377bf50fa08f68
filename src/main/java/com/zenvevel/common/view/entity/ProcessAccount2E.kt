/*
 * Carries one account's fields and makes them Parcelable: writeToParcel writes ten values in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class ProcessAccount2E(
    val account_basic_wage: Float,
    val account_character_type: Int,
    val account_id: Int,
    val account_job: String? = "",
    val account_manage_organ_ids: String? = "",
    val account_name: String? = "",
    val account_range_type: Int,
    val account_sign: String? = "",
    val detail_account_organ: String? = "",
    val account_status: Int,
    var checked: Boolean = false
) : Parcelable {
    // The checked flag is not parcelled and comes back as false.
    constructor(source: Parcel) : this(
        source.readFloat(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Types and order must match the Parcel constructor exactly, since one mismatch shifts every
     * later read; nullable strings pass through writeString, so null survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(account_basic_wage)
        writeInt(account_character_type)
        writeInt(account_id)
        writeString(account_job)
        writeString(account_manage_organ_ids)
        writeString(account_name)
        writeInt(account_range_type)
        writeString(account_sign)
        writeString(detail_account_organ)
        writeInt(account_status)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * rebuilding instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessAccount2E> = object : Parcelable.Creator<ProcessAccount2E> {
            override fun createFromParcel(source: Parcel): ProcessAccount2E = ProcessAccount2E(source)
            override fun newArray(size: Int): Array<ProcessAccount2E?> = arrayOfNulls(size)
        }
    }
}
