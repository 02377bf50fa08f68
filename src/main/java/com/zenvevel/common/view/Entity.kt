/*
 * Plain data holders for roles, accounts, projects, unit projects, attendance and signatures, with
 * fields named as snake_case keys. Most classes only carry values. AccountProject derives an organ
 * id, UnitProjectE builds a pile-range label, and ProjectInfo writes and rebuilds itself through
 * an Android Parcel in one fixed field order. AccountProject and TunnelUnitProjectE implement
 * Serializable, so they can be passed as Java-serialized values.
 */
package com.zenvevel.common.view

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.math.BigDecimal

/**
 * Entity holds no state and no members of its own; it only groups the nested classes under one
 * name.
 */
class Entity {
    /**
     * Each entry in account_list is a RoleAccountE, which has the same six account fields that
     * RoleE carries at its top level.
     */
    data class RoleE(
        val account: String,
        val account_basic_wage: Float,
        val account_id: Int,
        val account_job: String,
        val account_list: List<RoleAccountE>,
        val account_name: String,
        val account_status: Int,
        val organ: String,
        val organ_id: Int,
        val organ_id_union: Int,
        val organ_pid: Int,
        val organ_type: Int,
        val role: String,
        val role_access_modules: String,
        val role_account_ids: String,
        val role_account_names: String,
        val role_accounts: String,
        val role_desc: String,
        val role_id: Int,
        val role_staus: Int,
        val role_submit_account_id_union: Int,
        val role_submit_time: String,
        val role_type: Int
    )

    data class RoleAccountE(
        val account: String,
        val account_basic_wage: Float,
        val account_id: Int,
        val account_job: String,
        val account_name: String,
        val account_status: Int
    )

    data class AccountProject(
        val organ: String,
        val organ_have_backstage: Int,
        val organ_id: Int,
        val organ_id_union: Int,
        val organ_pid: Int,
        val organ_rns_id: Int,
        val organ_type: Int,
        val project: String,
        val project_desc: String,
        val project_end: String,
        val project_id: Int,
        val project_info_project_sub_account_id_union: Int,
        val project_info_project_sub_time: String,
        val project_kml: String,
        val kml_url: String,
        val project_kml_type: Int,
        val project_lat: String,
        val project_lng: String,
        val project_pos: String,
        val project_principal: String,
        val project_simple: String,
        val project_start: String,
        val project_state: Int,
        val project_tel: String,
        val project_total_value: String,
        val project_config_gis: String,
        val project_type: Int
    ):Serializable{
        // Uses organ_id_union unless it is zero, and only then falls back to organ_id. For
        // example, organ_id 12 with organ_id_union 0 gives 12, while organ_id_union 7 gives 7
        // whatever organ_id is.
        fun getOrganId(): Int {
            return if (organ_id_union == 0) organ_id else organ_id_union
        }
    }

    data class ProjectStatE(
        val building: Int,
        val finished: Int,
        val total_value: String
    )

    data class JytbE(
        val state: Int,
        val message: String
    )

    data class EProject(
        val kml_url: String,
        val organ_id_union: Int,
        val project: String,
        val project_config_gis: String,
        val project_desc: String,
        val project_end: String,
        val project_id: Int,
        val project_info_project_sub_account_id_union: Int,
        val project_info_project_sub_time: String,
        val project_kml: String,
        val project_kml_type: Int,
        val project_lat: String,
        val project_lng: String,
        val project_pos: String,
        val project_principal: String,
        val project_simple: String,
        val project_start: String,
        val project_state: Int,
        val project_tel: String,
        val project_total_value: String,
        val project_type: Int
    )

    /**
     * Has the same field names as UnitProjectE, but the pile, progress and total values are
     * BigDecimal rather than Double, and the class is Serializable.
     */
    data class TunnelUnitProjectE(
        val lat: String,
        val lng: String,
        val organ: String,
        val organ_id_union: Int,
        val pile_end: BigDecimal,
        val pile_end_string: String,
        val pile_length: BigDecimal,
        val pile_prefix: String,
        val pile_start: BigDecimal,
        val pile_start_string: String,
        val process_percent: BigDecimal,
        val scene_type: Int,
        val total_finish: BigDecimal,
        val total_plan: BigDecimal,
        val unit_id: Int,
        val unit_name: String,
        val unit_proj_type: Int,
        val unit_project_is_bim: Int,
        val unit_project_is_show: Int,
        val unit_project_tag: String
    ):Serializable{
    }


    /**
     * Pile positions, progress and totals are Double here, so they may show binary rounding that
     * the BigDecimal fields of TunnelUnitProjectE do not.
     */
    data class UnitProjectE(
        val lat: String,
        val lng: String,
        val organ: String,
        val organ_id_union: Int,
        val pile_end: Double,
        val pile_end_string: String,
        val pile_length: Double,
        val pile_prefix: String,
        val pile_start: Double,
        val pile_start_string: String,
        val process_percent: Double,
        val scene_type: Int,
        val total_finish: Double,
        val total_plan: Double,
        val unit_id: Int,
        val unit_name: String,
        val unit_proj_type: Int,
        val unit_project_is_bim: Int,
        val unit_project_is_show: Int,
        val unit_project_tag: String
    ){
        /**
         * Builds the label from the string forms of the start and end, not from the numeric
         * pile_start and pile_end, and repeats the prefix on both sides. For example, prefix "K",
         * start "1+200" and end "2+300" give "K1+200——K2+300".
         */
        fun getPile(): String {
            return pile_prefix + pile_start_string + "——" + pile_prefix + pile_end_string
        }
    }

    /**
     * Joins an account's fields with its attendance base settings, which are the basic_ fields;
     * basic_radius is held as a String, not a number.
     */
    data class AttendE(
        val account: String,
        val account_basic_wage: Float,
        val account_id: Int,
        val account_job: String,
        val account_name: String,
        val account_status: Int,
        val account_sub_account_id_union: Int,
        val account_sub_time: String,
        val basic_allow_early: Int,
        val basic_allow_late: Int,
        val basic_allow_weekend: Int,
        val basic_id: Int,
        val total_attendance_day: Float,
        val basic_lat: String,
        val basic_lng: String,
        val basic_location: String,
        val basic_name: String,
        val basic_organ_id_union: Int,
        val basic_radius: String,
        val basic_sub_account_id_union: Int,
        val basic_sub_time: String,
        val basic_type: Int,
        val organ: String,
        val organ_pid: Int,
        val organ_type: Int
    )

    data class SignE(
        val account_sign: String,
        val account_sign_url: String
    )


    /**
     * The Parcelable contract is written by hand. project_config_gis is the only nullable field,
     * and the write and read code treat it differently from the other strings.
     */
    data class ProjectInfo(
        val project_id:Int,
        val organ_id_union:Int,
        val kml_url:String,
        val project_simple:String,
        val project_config_gis:String?,
        val project_lat:Double,
        val project_lng:Double
    ):Parcelable{
        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int=0

        /**
         * The write order must match the read order in Creator exactly: two ints, three strings,
         * then two doubles. Adding or reordering a field means changing both places, or the values
         * come back shifted into the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(project_id)
                writeInt(organ_id_union)
                writeString(kml_url)
                writeString(project_simple)
                // writeString accepts null, so a missing GIS config is written as a null string
                // and read back as null.
                writeString(project_config_gis)
                writeDouble(project_lat)
                writeDouble(project_lng)
            }
        }

        class Creator : Parcelable.Creator<ProjectInfo> {
            /**
             * readString()!! on kml_url and project_simple throws a NullPointerException if the
             * parcel holds null in those slots. The GIS config is read without !! and stays
             * nullable.
             */
            override fun createFromParcel(source: Parcel): ProjectInfo =
                ProjectInfo(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readDouble(),
                    source.readDouble()
                )
            /**
             * The array comes back filled with nulls, one slot for each of size.
             */
            override fun newArray(size: Int): Array<ProjectInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ProjectInfo> = Creator()
        }
    }
}
