/*
 * Holds one grid cell's coordinates and type and moves them across Android parcels as three ints.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable

data class UnityCell(
    val x: Int,
    val y: Int,
    val cellType: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnityCell> = Creator()
    }

    class Creator : Parcelable.Creator<UnityCell> {
        override fun createFromParcel(input: Parcel): UnityCell {
            return with(input) {
                // Reads x, y and cellType in the same order writeToParcel writes them, so changing
                // the order on only one side swaps the fields without any error.
                UnityCell(readInt(), readInt(), readInt())
            }
        }

        override fun newArray(size: Int): Array<UnityCell?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 says the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(x)
            writeInt(y)
            writeInt(cellType)
        }
    }
}
