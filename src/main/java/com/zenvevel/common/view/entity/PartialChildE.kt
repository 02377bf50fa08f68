/*
 * Parcelable section item for passing between screens; its two var fields can be changed after the
 * item is built.
 */
package com.zenvevel.common.view.entity

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * One item of a section (QueryProjectInfoProjectItem), with the daily log and the month plan that
 * already hold it. Items are the same when their build data are; checked is the list's selection state.
 */
@Parcelize
data class PartialChildE(
    val project_build_id: Int = 0,
    val project_build_pid: Int = 0,
    val project_build_name: String? = null,
    val project_build_type: Int = 0,
    var rate_daily_progress_detail_id: Int = 0,
    var rate_month_plan_detail_month: String? = null
) : Parcelable {
    /**
     * Declared in the body, so checked is left out of equals, hashCode, copy and toString, and is
     * not written to the parcel. An item read back from a parcel starts unchecked.
     */
    @IgnoredOnParcel
    var checked: Boolean = false
}
