/*
 * Carries a project's location, name, value, time span and principal contact between Android
 * components as a Parcelable. writeToParcel and the nested Creator must keep the same field order.
 * getPeriod builds a short start-to-end label.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.util.subString

data class ESimProject(
    val sim_project_id: Int,
    val sim_project_lat: String?,
    val sim_project_lng: String?,
    val sim_project_name: String?,
    val sim_project_value: String?,
    val sim_project_start_time: String?,
    val sim_project_end_time: String?,
    val sim_project_principal: String?,
    val sim_project_principal_tel: String?
) : Parcelable {

    /**
     * Each time is cut with subString("", 7). split is added only when the start part wrote text,
     * so a missing start gives just the end part.
     */
    fun getPeriod(split: String): String {
        return StringBuilder().apply {
            append(sim_project_start_time?.subString("", 7) ?: "")
            if (length > 0) append(split)
            append(sim_project_end_time?.subString("", 7) ?: "")
        }.toString()
    }

    /**
     * Writes the id, then eight strings in declaration order. createFromParcel reads them back in
     * this exact order, so reordering either side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sim_project_id)
        parcel.writeString(sim_project_lat)
        parcel.writeString(sim_project_lng)
        parcel.writeString(sim_project_name)
        parcel.writeString(sim_project_value)
        parcel.writeString(sim_project_start_time)
        parcel.writeString(sim_project_end_time)
        parcel.writeString(sim_project_principal)
        parcel.writeString(sim_project_principal_tel)
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ESimProject> {
        override fun createFromParcel(parcel: Parcel): ESimProject {
            return ESimProject(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ESimProject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESimProject> = Creator()
    }
}
