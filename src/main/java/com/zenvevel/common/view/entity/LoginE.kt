/*
 * Carries a signed-in account's profile and its organization placement as one Serializable value,
 * and derives a short project label from the comma-separated parent node path.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

data class LoginE(
    val account: String,
    val account_id: Int,
    val account_job: String,
    val account_name: String,
    val account_password: String,
    val account_pic: String,
    val account_sign_url: String,
    val account_sign: String,
    val account_special: Int,
    val account_status: Int,
    val organ: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_child_node: String,
    val organ_pid: Int,
    val account_attend_method: Int,
    val organ_parent_node_name: String,
    val organ_type: Int,
    val staff_status: Int,
    var url: String?,
    val userid: String
) : Serializable {

    // Last two segments of the parent node path joined with "-", otherwise the organ name
    val projectName: String
        get() {
            // A blank path skips splitting, and a single-segment path also falls back to organ
            // below.
            if (organ_parent_node_name.isBlank()) return organ
            val list = this.organ_parent_node_name.split(",")
            return if (list.size >= 2)
                // For "a,b,c" the list has size 3, so indices 1 and 2 give "b-c".
                list[list.size - 2] + "-" + list[list.size - 1]
            else
                organ

        }

    companion object {
        /**
         * Java deserialization compares this fixed number with the value stored in the stream.
         */
        private const val serialVersionUID: Long = 1
    }
}
