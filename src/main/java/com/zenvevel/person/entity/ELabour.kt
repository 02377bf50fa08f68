/*
 * Carries one labour record and implements Parcelable so it can be written into a Parcel and
 * rebuilt from it. The secondary constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR routes unparcelling through that constructor.
 */
package com.zenvevel.person.entity

import android.os.Parcel
import android.os.Parcelable

data class ELabour(
        val id: Int,
        val uid: String?,
        val company_name: String?,
        val logo: String?,
        val isCollect: Int,
        val name: String?,
        val gangs: String?,
        val work_type: String?,
        val info: String?,
        val iscompany: String?,
        val invoice_constructions: String?,
        val picture: String?,
        val color: String?,
        val add_time: String?,
        val person_name: String?,
        val status: String?,
        val area: String?
): Parcelable {
    /**
     * Reads must mirror writeToParcel field for field: Ints at positions one and five, strings
     * elsewhere; reordering either side shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(uid)
        writeString(company_name)
        writeString(logo)
        writeInt(isCollect)
        writeString(name)
        writeString(gangs)
        writeString(work_type)
        writeString(info)
        writeString(iscompany)
        writeString(invoice_constructions)
        writeString(picture)
        writeString(color)
        writeString(add_time)
        writeString(person_name)
        writeString(status)
        writeString(area)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * name; a companion property without it would not be found.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ELabour> = object : Parcelable.Creator<ELabour> {
            override fun createFromParcel(source: Parcel): ELabour = ELabour(source)
            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ELabour?> = arrayOfNulls(size)
        }
    }
}
