/*
 * Wraps exactly one non-null ESimTemporaryModel, held as building_mod.
 */
package com.zenvevel.simnav

data class ESimBuildingWrap(val building_mod: ESimTemporaryModel)
