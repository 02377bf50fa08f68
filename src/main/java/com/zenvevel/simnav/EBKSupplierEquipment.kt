/*
 * Writes a supplier record into an Android Parcel and rebuilds it from one. writeToParcel emits
 * the fields in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * Any added or reordered field must change both methods together. The nullable list and comment
 * fields are each preceded by a 1 or 0 presence flag.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable

import com.zenvevel.common.view.entity.FileE

data class EBKSupplierEquipment(val equ_supply_id: Int,
                                val equ_supply_name: String?,
                                val equ_supply_addr: String?,
                                val equ_supply_x: String?,
                                val equ_supply_y: String?,
                                val equ_supply_contract_phone: String?,
                                val logo_list: List<FileE>?,
                                val comment_info: CommentInfo?,
                                var distance: String?): Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<EBKSupplierEquipment> = Creator()
    }

    class Creator : Parcelable.Creator<EBKSupplierEquipment> {
        override fun createFromParcel(parcel: Parcel): EBKSupplierEquipment {
            return EBKSupplierEquipment(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Only reached when the flag is nonzero. The next int is the element count, so
                    // 2 means two readParcelable calls follow.
                    var size = parcel.readInt()
                    // Elements are read as written, null entries included
                    @Suppress("UNCHECKED_CAST")
                    (ArrayList<FileE?>(size).apply {
                        while (size != 0) {
                            this.add(parcel.readParcelable<FileE>(EBKSupplierEquipment::class.java.classLoader))
                            size--
                        }
                    } as List<FileE>)
                }
                else null,
                if (parcel.readInt() != 0)
                    CommentInfo.CREATOR.createFromParcel(parcel)
                else
                    null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<EBKSupplierEquipment?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(equ_supply_id)
        parcel.writeString(equ_supply_name)
        parcel.writeString(equ_supply_addr)
        parcel.writeString(equ_supply_x)
        parcel.writeString(equ_supply_y)
        parcel.writeString(equ_supply_contract_phone)
        // A null list writes only 0. A two-element list writes 1, then 2, then both elements.
        if (logo_list!=null) {
            parcel.writeInt(1)
            parcel.writeInt(logo_list.size)
            for (i in logo_list.indices)
                parcel.writeParcelable(logo_list[i], flags)
        }
        else
            parcel.writeInt(0)
        // The comment is written inline right after its flag, where the reader's
        // CommentInfo.CREATOR call consumes it.
        if (comment_info!=null) {
            parcel.writeInt(1)
            comment_info.writeToParcel(parcel, 0)
        }
        else{
            parcel.writeInt(0)
        }
        // Written last to match the reader's final readString.
        parcel.writeString(distance)
    }


}
