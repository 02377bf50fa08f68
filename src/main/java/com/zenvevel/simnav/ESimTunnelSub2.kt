/*
 * Carries one sub-record, with its pile start, end and length values, between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, because a Parcel stores values one after another without field names.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ESimTunnelSub2(
    val sim_tunnel_sub_id: Int,
    val sim_tunnel_sub_name: String,
    val sim_tunnel_sub_tag: String,
    val sim_tunnel_sub_sim_tunnel_id_un: Int,
    val sim_tunnel_sub_pile_prefix: String,
    val sim_tunnel_sub_pile_start: BigDecimal,
    val sim_tunnel_sub_pile_start_string: String,
    val sim_tunnel_sub_pile_end: BigDecimal,
    val sim_tunnel_sub_pile_end_string: String,
    val sim_tunnel_sub_pile_length: BigDecimal,
    val process_length: BigDecimal,
    val sim_tunnel_sub_sub_time: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ESimTunnelSub2> {
        /**
         * Reads back in exactly the order writeToParcel wrote. Each !! throws if a non-null String
         * field arrives as null, and a value that is not a BigDecimal fails its cast. Only the
         * last field, sim_tunnel_sub_sub_time, may be null.
         */
        override fun createFromParcel(parcel: Parcel): ESimTunnelSub2 {
            return ESimTunnelSub2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ESimTunnelSub2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each BigDecimal goes through writeSerializable, so readSerializable must sit at the same
     * positions when reading. The nullable time string is written last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sim_tunnel_sub_id)
        parcel.writeString(sim_tunnel_sub_name)
        parcel.writeString(sim_tunnel_sub_tag)
        parcel.writeInt(sim_tunnel_sub_sim_tunnel_id_un)
        parcel.writeString(sim_tunnel_sub_pile_prefix)
        parcel.writeSerializable(sim_tunnel_sub_pile_start)
        parcel.writeString(sim_tunnel_sub_pile_start_string)
        parcel.writeSerializable(sim_tunnel_sub_pile_end)
        parcel.writeString(sim_tunnel_sub_pile_end_string)
        parcel.writeSerializable(sim_tunnel_sub_pile_length)
        parcel.writeSerializable(process_length)
        parcel.writeString(sim_tunnel_sub_sub_time)
    }
}
