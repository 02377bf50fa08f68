/*
 * A row for a multi-type adapter list; the type value becomes the row's item type, and the labour,
 * equipment, material and header fields are all optional.
 */
package com.zenvevel.simnav

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SupplierE(
        val type: Int,
        val labour: EBKSupplierLabour? = null,
        val equipment: EBKSupplierEquipment? = null,
        val material: EBKSupplierMaterial? = null,
        val headerTitleRes: Int? = null
) : MultiItemEntity {
    override fun getItemType() = type
}
