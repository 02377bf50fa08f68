/*
 * Holds one project's structure and building lists, both null unless given.
 */
package com.zenvevel.simnav

data class UnitySceneData(
    val project_id: Int,
    val simStructureData: List<QuerySimStructureData>? = null,
    val simBuildingData: List<UnityBuild>? = null,
)
