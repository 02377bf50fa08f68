/*
 * Wraps a list of UnityTunnelProgressAnimal entries under one result field.
 */
package com.zenvevel.simnav

data class UnityTunnelProgressAnimalWrap(
    val result:List<UnityTunnelProgressAnimal>
)
