/*
 * Holds one tunnel sub-record with its pile bounds kept both as text and as BigDecimal numbers,
 * and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the twelve fields in the same order, so any field change has
 * to touch both.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Being a data class, equality and hashCode compare all twelve fields, BigDecimal ones included.
 */
data class ESimTunnelSub(
    val sim_tunnel_sub_id: Int,
    val sim_tunnel_sub_type: Int,
    val sim_tunnel_sub_project_id_un: Int,            //所属项目
    val sim_tunnel_sub_name: String,
    val sim_tunnel_sub_tag: String,
    val sim_tunnel_sub_pile_prefix: String,                //桩号前缀
    val sim_tunnel_sub_pile_start_string: String,                //开始桩号
    val sim_tunnel_sub_pile_end_string: String,                //结束桩号
    val sim_tunnel_sub_value: String,                            //参数值
    val sim_tunnel_sub_pile_start: BigDecimal,            //开始桩号(数字类型)
    val sim_tunnel_sub_pile_end: BigDecimal,            //结束桩号(数字类型)
    val sim_tunnel_sub_pile_length: BigDecimal            //桩长
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESimTunnelSub> = object : Parcelable.Creator<ESimTunnelSub> {
            override fun createFromParcel(parcel: Parcel): ESimTunnelSub {
                // Reads in write order: three ints, six strings, three BigDecimals; the !! and
                // casts rely on writeToParcel never storing null, which the non-null field types
                // guarantee.
                return ESimTunnelSub(parcel.readInt()
                    , parcel.readInt()
                    , parcel.readInt()
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readSerializable() as BigDecimal
                    , parcel.readSerializable() as BigDecimal
                    , parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<ESimTunnelSub?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordering here without the matching change in createFromParcel would shift values into
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sim_tunnel_sub_id)
        parcel.writeInt(sim_tunnel_sub_type)
        parcel.writeInt(sim_tunnel_sub_project_id_un)
        parcel.writeString(sim_tunnel_sub_name)
        parcel.writeString(sim_tunnel_sub_tag)
        parcel.writeString(sim_tunnel_sub_pile_prefix)
        parcel.writeString(sim_tunnel_sub_pile_start_string)
        parcel.writeString(sim_tunnel_sub_pile_end_string)
        parcel.writeString(sim_tunnel_sub_value)
        // Parcel has no BigDecimal writer, so each value goes through Java serialization, which
        // keeps its exact value and scale.
        parcel.writeSerializable(sim_tunnel_sub_pile_start)
        parcel.writeSerializable(sim_tunnel_sub_pile_end)
        parcel.writeSerializable(sim_tunnel_sub_pile_length)
    }


}
