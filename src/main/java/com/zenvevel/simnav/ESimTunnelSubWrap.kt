/*
 * Pairs a sub-record with its ESimTunnel and writes both into one Parcel, sub first and tunnel
 * second. createFromParcel reads them back in that same order, so reordering either side misreads
 * both objects.
 */
package com.zenvevel.simnav

import android.os.Parcel
import android.os.Parcelable

data class ESimTunnelSubWrap(
    val sim_tunnel_sub: ESimTunnelSub2,
    val sim_tunnel: ESimTunnel
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ESimTunnelSubWrap> {
        override fun createFromParcel(parcel: Parcel): ESimTunnelSubWrap {
            return ESimTunnelSubWrap(
                ESimTunnelSub2.CREATOR.createFromParcel(parcel),
                ESimTunnel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ESimTunnelSubWrap?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sim_tunnel_sub.writeToParcel(parcel, 0)
        sim_tunnel.writeToParcel(parcel, 0)
    }
}
