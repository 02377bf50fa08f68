/*
 * Holds the data classes for plans, tag trees, plan-category trees and pop-up list entries.
 * ProgramE implements MultiItemEntity, so a multi-type adapter can show it under item type 14. The
 * two tree classes nest through their own leaves lists. Each tree node and each pop-up entry
 * carries a mutable select flag that starts false.
 */
package com.zenvevel.nav.program

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE

class EntityProgram {
    data class ProgramE(
        val plan_id: Int, val plan_name: String, val plan_category_id_un: Int,
        val plan_quantities: String, val plan_quantities_type: Int, val plan_day: String,
        val plan_total_money: String, val plan_pic: String, val plan_pic_json: String,
        val plan_enclosure: String, val plan_enclosure_json: String, val plan_attention: String,
        val plan_remark: String, val plan_reason: String, val plan_tag_ids: String,
        val plan_custom_properties: String, val plan_custom_materials: String,
        val plan_custom_mechanics: String, val plan_material_company: String, val plan_device_company: String,
        val plan_content: String,
        val plan_status: Int, val plan_date: String, val plan_order: Int, val plan_sub_account_id_un: Int,
        val plan_sub_time: String, val plan_sub_time_int: Int, val plan_ids: String,
        val search_key: String, val search_keys: String, val tag_name: String, val tag_parent_node_name: String,
        val plan_category_name: String, val plan_category_pid: Int, val plan_category_project_type: Int,
        val plan_construction_type_tree_id_un: Int, val plan_category_unit_type: Int,
        val plan_category_parent_node_name: String, val account_name: String,
        val pic_list: List<FileE>, val file_enclosure_list: List<FileE>
    ) : MultiItemEntity {
        /**
         * Computed again on every read. A blank tag_name gives an empty list; otherwise it splits
         * on commas with no trimming, so "a, b" gives "a" and " b".
         */
        val tagList: List<String> get() = if (tag_name.isBlank()) emptyList() else tag_name.split(",")
        /**
         * This fixed type lets the adapter choose this row's layout, so it must not collide with
         * the type of any other entity in the same list.
         */
        override fun getItemType(): Int = 14
    }

    /**
     * Because select is declared in the primary constructor, it takes part in equals and hashCode.
     * Toggling it on a node changes that node's equality.
     */
    data class TagTreeE(
        val tag: Int, val node: TagNodeE, val leaves: List<TagTreeE>, var select: Boolean = false
    )

    data class TagNodeE(
        val tag_id: Int, val tag_name: String, val tag_pid: Int, val tag_order: Int,
        val tag_child_node: String, val tag_parent_node: String, val tag_parent_node_name: String,
        val tag_status: Int
    )

    /**
     * Same shape as TagTreeE, but built on category nodes. The select flag also counts in equals
     * here.
     */
    data class ProgramCategoryTreeE(
        val tag: Int, val node: ProgramCategoryNodeE, val leaves: List<ProgramCategoryTreeE>, var select: Boolean = false
    )

    data class ProgramCategoryNodeE(
        val plan_category_id: Int,
        val plan_category_name: String,
        val plan_category_pid: Int,
        val plan_category_project_type: Int,
        val plan_construction_type_tree_id_un: Int,
        val plan_category_unit_type: Int,
        val plan_category_order: Int,
        val plan_category_child_node: String,
        val plan_category_parent_node: String,
        val plan_category_parent_node_name: String,
        val plan_category_status: Int
    )

    /**
     * Holds only a label and a select flag. Both count in equals.
     */
    data class PopWindowParentE(val name: String, var select: Boolean = false)
}
