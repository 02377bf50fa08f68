/*
 * Holds optional filters for a project-information query: organization scope, project identity,
 * state, type, paging and fuzzy search.
 */
package com.zenvevel.nav.request

/**
 * Every field defaults to null, so a caller sets only the filters it needs. Several IDs are passed
 * as one comma-separated string, and copy() can change single filters.
 */
data class RProjectInfo(
    val organ_id: Int? = null,//组织机构ID
    val organ_id_union: Int? = null,//联合组织机构ID结点
    val organ_ids: String? = null,//组织机构ID结点,多个用,分隔
    val organ_node: Int? = null,//组织机构ID结点
    val organ_not_type_node: String? = null,
    val organ_search: String? = null,//name模糊查询
    val organ_type_node: String? = null,
    val page: Int? = null,
    val page_size: Int? = null,
    val project: String? = null,//项目名称
    val project_id: Int? = null,//项目ID
    val project_ids: String? = null,//项目ID,多个用,分隔
    val project_info_project_sub_account_id_union: Int? = null,//子账户项目范围
    val project_simple: String? = null,//简称
    val project_state: Int? = null,//项目状态
    val project_type: Int? = null,//项目类型

    val search: String? = null//project.project name模糊查询
)
