/*
 * Describes one labour supplier as a data class that @Parcelize makes Parcelable, so it can be
 * written to and read from an Android Parcel; coordinates, score and rank are kept as nullable
 * strings.
 */
package com.zenvevel.simnav

import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE
import kotlinx.android.parcel.Parcelize

/**
 * distance is the only var, so it can be set after creation; as a primary-constructor property it
 * also counts in the generated equals, hashCode and copy.
 */
@Parcelize
data class EBKSupplierLabour(val labour_id: Int,
                             val labour_name: String?,
                             val labour_addr: String?,
                             val labour_range: String?,
                             val labour_score: String?,
                             val labour_rank: String?, //优质供应商
                             val labour_x: String?,
                             val labour_y: String?,
                             val labour_leader_mobile: String?,
                             val labour_phone: String?,
                             val file_list: List<FileE>?,
                             val comment_info: CommentInfo?,
                             var distance: String?) : Parcelable
