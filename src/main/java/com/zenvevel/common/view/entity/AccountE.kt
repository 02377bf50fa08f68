/*
 * Carries an account's name and numeric id between Android components by writing both into a
 * Parcel and rebuilding them through the CREATOR field.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class AccountE(val account_name:String,val account_id:Int):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account_name)
        parcel.writeInt(account_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AccountE> {
        override fun createFromParcel(parcel: Parcel): AccountE {
            // Reads the name and then the id, the same order writeToParcel writes them; changing
            // the order on one side alone would rebuild wrong values.
            return AccountE(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<AccountE?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountE> = Creator()
    }
}
