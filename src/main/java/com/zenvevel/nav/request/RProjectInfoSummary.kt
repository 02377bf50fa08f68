package com.zenvevel.nav.request

//请求体
data class RProjectInfoSummary(
    val organ_id_union: Int? = null,//联合组织机构ID结点
    val project: String? = null,//项目名称
    val project_id: Int? = null,//项目ID
    val project_ids: String? = null,//项目ID,多个用,分隔
    val project_info_project_sub_account_id_union: Int? = null,//子账户
    val project_simple: String? = null,//简称
    val project_state: Int? = null,//项目状态
    val project_type: Int? = null,//项目类型
    val search: String? = null//模糊查询
)
