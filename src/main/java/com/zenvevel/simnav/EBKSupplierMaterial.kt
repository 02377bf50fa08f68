/*
 * Describes one material supplier as a Parcelable data class, with address, coordinates and
 * contact phone kept as nullable strings.
 */
package com.zenvevel.simnav

import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE
import kotlinx.android.parcel.Parcelize

/**
 * Only distance can be reassigned; changing it changes this object's equals and hashCode results,
 * since data classes compare every constructor property.
 */
@Parcelize
data class EBKSupplierMaterial(val material_supply_id: Int,
                               val material_supply_name: String?,
                               val material_supply_addr: String?,
                               val material_supply_x: String?,
                               val material_supply_y: String?,
                               val material_supply_contract_phone: String?,
                               val logo_list: List<FileE>?,
                               val comment_info: CommentInfo?,
                               var distance: String?) : Parcelable
