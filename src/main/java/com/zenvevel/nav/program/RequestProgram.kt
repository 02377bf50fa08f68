/*
 * Groups immutable data classes that carry program, detail, tag and category-tree fields, giving
 * nearly every field a default so callers set only the values they need.
 */
package com.zenvevel.nav.program

class RequestProgram {
    /**
     * Every field has a default, so RProgram() alone yields empty strings, zeros, page -1 and
     * page_size 20; copy(page = 1) changes one value.
     */
    data class RProgram(
        val search_key: String = "",
        val plan_category_node: Int = 0,
        val search_tag_ids: String = "",
        val plan_category_project_type: Int = 0,
        val plan_status: Int = 0,
        val search_keys: String = "",
        val page: Int = -1,
        val page_size: Int = 20,
    )

    /**
     * plan_id has no default and must always be passed; paging defaults match RProgram.
     */
    data class RProgramDetail(
        val plan_id: Int,
        val page: Int = -1,
        val page_size: Int = 20,
    )

    data class RTag(
        val tag_child_node: String = "",
        val tag_id: Int = 0,
        val tag_ids: String = "",
        val tag_name: String = "",
        val tag_parent_node: String = "",
        val tag_parent_node_name: String = "",
        val tag_pid: Int = 0,
        val tag_status: Int = 0
    )

    /**
     * All eleven fields default to empty strings or zero.
     */
    data class RProgramCategoryTree(
        val plan_category_child_node: String = "",
        val plan_category_id: Int = 0,
        val plan_category_ids: String = "",
        val plan_category_name: String = "",
        val plan_category_node: Int = 0,
        val plan_category_parent_node: String = "",
        val plan_category_parent_node_name: String = "",
        val plan_category_pid: Int = 0,
        val plan_category_project_type: Int = 0,
        val plan_category_status: Int = 0,
        val plan_construction_type_tree_id_un: Int = 0
    )

}
