/*
 * Carries one structure query as a Parcelable so it can be passed between Android components: a
 * unit project, its component type and a pile range.
 */
package com.zenvevel.simnav

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuerySimStructureData(
    val unit_project_id: Int,//分部分项id
    val unit_project_tag: String? = null,
    val unit_project_name: String,//分部分项名称
    val listSavedGridCell: List<UnityCell>? = null,
    val type: Int,//构件类型
    val startPile: Float,//开始桩号
    val endPile: Float? = null,//终止桩号
    val length: Float? = null,//长度
    val isReachLength: Boolean? = null,//是否达到长度
    val listPathLengthSplit: List<Float>? = null,//分段的依据路程
    val listTunnelRockLevel: List<Int>? = null//隧道段岩石等级
) : Parcelable
