package com.zenvevel.common.view.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One beam ledger entry picked in the Unity scene: the beam and the counts of its piece, handed to the
 * beam screen.
 */
@Parcelize
data class UnityTzE(
    val beam_id: Int,
    val beam_name: String,
    val daily_progress_info_bz_num: String,
    val daily_progress_info_lm_num: String,
    val daily_progress_info_cl_num: String
) : Parcelable
