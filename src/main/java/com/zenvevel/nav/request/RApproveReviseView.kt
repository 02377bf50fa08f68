package com.zenvevel.nav.request

/**
 * All fields default to null; revise_view_type 1 means approval and 2 means circulation.
 */
data class RApproveReviseView(
    val page: Int?=null,//int32 第几页
    val page_size: Int?=null,//int32 每页大小
    val revise_view_account_id_un: Int?=null,//int32 审批或传阅人
    val revise_view_id: Int?=null,//int32 流转信息表ID
    val revise_view_ids: String?=null,//string 流转信息表IDS
    val revise_view_revise_id_un: Int?=null,//int32 单据
    val revise_view_sub_account_id_un: Int?=null,//int32 拟稿人
    val revise_view_type: Int?=null,//int32 流转类别（1：审批；2：传阅）
)
