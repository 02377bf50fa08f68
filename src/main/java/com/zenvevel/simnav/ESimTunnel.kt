/*
 * Holds one tunnel record, with its start and end values kept both as BigDecimal and as strings
 * and an optional list of ESimTunnelSub entries, and carries it through an Android Parcel.
 * writeToParcel and createFromParcel must handle the same fields in the same order, and nested
 * entries use ESimTunnelSub's own parcel methods.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ESimTunnel(
    val sim_tunnel_project_id_un: Int,
    val sim_tunnel_id: Int,
    val sim_tunnel_name: String,
    val sim_tunnel_tag: String,
    val sim_tunnel_type: Int,
    val sim_tunnel_pile_prefix: String,
    val sim_tunnel_pile_start: BigDecimal,
    val sim_tunnel_pile_start_string: String,
    val sim_tunnel_pile_end: BigDecimal,
    val sim_tunnel_pile_length: BigDecimal,
    val sim_tunnel_pile_end_string: String,
    val sim_tunnel_value: String,
    val sub_unit_details: List<ESimTunnelSub>? = null
) : Parcelable {

    /**
     * For example, prefix "K", start "1+200" and end "1+500" give "K1+200--K1+500".
     */
    val zh: String
        get() = buildString {
            append(sim_tunnel_pile_prefix)
            append(sim_tunnel_pile_start_string)
            // The check is on the text built so far, so when the prefix and the start string are
            // both blank the separator is left out.
            if (isNotBlank()) {
                append("--")
            }
            append(sim_tunnel_pile_prefix)
            append(sim_tunnel_pile_end_string)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sim_tunnel_project_id_un)
        parcel.writeInt(sim_tunnel_id)
        parcel.writeString(sim_tunnel_name)
        parcel.writeString(sim_tunnel_tag)
        parcel.writeInt(sim_tunnel_type)
        parcel.writeString(sim_tunnel_pile_prefix)
        // BigDecimal goes through Java serialization, so the reader casts readSerializable back to
        // BigDecimal.
        parcel.writeSerializable(sim_tunnel_pile_start)
        parcel.writeString(sim_tunnel_pile_start_string)
        parcel.writeSerializable(sim_tunnel_pile_end)
        parcel.writeSerializable(sim_tunnel_pile_length)
        parcel.writeString(sim_tunnel_pile_end_string)
        parcel.writeString(sim_tunnel_value)
        // Presence flag, then the count and each item
        val subUnitDetails = sub_unit_details
        if (subUnitDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(subUnitDetails.size)
            for (sub in subUnitDetails) {
                // Each entry writes its fields inline, and the reader rebuilds it with
                // ESimTunnelSub.CREATOR in the same order.
                sub.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ESimTunnel> {
        /**
         * Reads the values in exactly the order they were written; a null string read from the
         * parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ESimTunnel {
            return ESimTunnel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                readSubUnitDetails(parcel)
            )
        }

        private fun readSubUnitDetails(parcel: Parcel): List<ESimTunnelSub>? {
            // A flag of 0 means the list was null on write, so null is restored; an empty list
            // comes back empty, with count 0.
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<ESimTunnelSub>(count)
            while (count != 0) {
                list.add(ESimTunnelSub.CREATOR.createFromParcel(parcel))
                count--
            }
            return list
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ESimTunnel?> {
            return arrayOfNulls(size)
        }
    }

}
