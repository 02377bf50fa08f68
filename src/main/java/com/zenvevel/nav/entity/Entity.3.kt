package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

// Nested data holders for labour records, comment information, entry lists and material supplier records.
class Entity {
    /**
     * Only file_list, logo_width_list and comment_info are readable from outside; every other
     * field is private and reachable only inside this class. Being a data class, equals, hashCode
     * and copy still cover all constructor fields, the private ones included, so two records with
     * the same labour_id but a different labour_ts are unequal. labour_x holds latitude and
     * labour_y longitude, both as strings, and they are the only reassignable fields. comment_info
     * is nullable, so callers must handle a record that has no comment summary.
     */
    data class UserLabourE(
            private val labour_id: Int,       //ID
            private val labour_code: String?, //人员工编
            private val labour_name: String?, //姓名
            private val labour_type: String?, //工种
            private val labour_certificate: String?, //证书
            private val labour_certificate_time: String?, //证书有效期到

            private val labour_legal: String?,//法人名称
            private val labour_authorize: String?,//授权登记人姓名
            private val labour_phone: String?,//手机
            private val labour_status: String?,//所属单位

            private val labour_leader: String?,//劳务包带班队长姓名
            private val labour_leader_mobile: String?,//劳务包带班队长手机
            private val labour_code2: String?,//法人公司组织机构代码*
            private val labour_nature: String?,//法人公司企业性质
            private val labour_addr: String?,//法人公司企业注册地址

            private var labour_x: String?,//地理位置,latitude
            private var labour_y: String?,// longitude

            private val labour_score: String?,//法人公司分数
            private val labour_label: String?,//法人公司标签
            private val labour_range: String?,//法人公司经营范围*
            private val labour_synopsis: String?,//法人公司简介*
            private val labour_team_info: String?,//法人发的致辞欢迎*
            private val labour_history: String?,//公司的历史*
            private val labour_witness: String?,//相关的荣誉证书*
            private val labour_pic: String?,//法人公司图片
            private val labour_pic_json: String?,//法人公司图片 json
            private val labour_project: String?,//法人公司所属项目ID
            private val labour_source: String?,//法人公司标志
            private val labour_source_id: Int,//法人公司ID
            private val labour_ts: Long,
            private val labour_rank: String?, //法人公司等级
            val file_list: List<FileE>?,           //文件
            val logo_width_list: List<FileE>?,              //图片集合（用于图床）
            val comment_info: CommentInfoChild?
    ) : MultiItemEntity {
    }

    /**
     * Comment summary attached to a labour or supplier record. Both scores are BigDecimal, so
     * fractional values are kept exactly rather than rounded as a Double would be. The Kotlin type
     * declares entry_list non-null, but callers that build this from parsed data should not assume
     * the list is non-empty.
     */
    data class CommentInfoChild(
            val comment_meld_main_type: Int,
            val comment_meld_main_id_un: Int,
            val comment_meld_real_score: BigDecimal,
            val comment_meld_score: BigDecimal,
            val comment_meld_score_chang: Int,
            val comment_meld_comment_count: Int,
            val entry_list: List<EntryListChild>
    )

    /**
     * One comment entry line inside CommentInfoChild.entry_list. All fields are declared non-null,
     * entry included, so code reading them does no null checks.
     */
    data class EntryListChild(
            val entry_meld_main_type: Int,
            val entry_meld_main_id_un: Int,
            val entry_meld_entry_id_un: Int,
            val entry_meld_count: Int,
            val entry: String,
            val entry_point: Int,
            val entry_type: Int
    )

    /*材料供应商*/
    class UserMaterialE(
            private val material_supply_id: Int,    //ID
            private val material_supply_com: String?,//企业名称*
            private val material_supply_name: String?,//企业简称*
            private val material_supply_log: String?,//图床 企业logo的缩略图 是url
            private val material_supply_log_json: String?,//logo json
            private val material_supply_type: String?,//企业类型 运营模式 ,字符 枚举值*
            private val material_supply_number: String?,//企业证件号码*
            private val material_supply_licence_end: String?,//营业执照到期日*
            private val material_supply_licence_pic: String?,//图床 企业营业执照
            private val material_supply_licence_pic_json: String?,// 企业营业执照json
            private val material_supply_addr: String?,//企业地址*
            private val material_supply_ssq: String?,//企业所在省市区
            private var material_supply_x: String?,// 企业所在地纬度*
            private var material_supply_y: String?,// 企业所在地经度*
            private val material_supply_contract: String?,// 企业联系人*
            private val material_supply_contract_phone: String?,// 联系方式*
            private val material_supply_business_type: String?,// 经营种类 选值*
            private val material_supply_business_text: String?,// 经营种类 输入*
            private val material_supply_web: String?,//公司网址
            private val material_supply_represent: String?,// 公司法定代表人*
            private val material_supply_represent_id_card: String?,//法人身份证号码*
            private val material_supply_represent_id_card_pic: String?,//图床 法人身份证件图 是url
            private val material_supply_represent_id_card_pic_json: String?,// 法人身份证件图json
            private val material_supply_money: String?,//企业注册资本（万元）
            private val material_supply_fax: String?,//传真
            private val material_supply_tax: String?,//税号*
            private val material_supply_back: String?,//开户银行*
            private val material_supply_back_num: String?,//银行账号*
            private val material_supply_remark: String?,//备注
            private val material_supply_file: String?,//图床 服务协议，使用，或者大合同
            private val material_supply_file_json: String?,//服务协议，使用，或者大合同 json
            private val material_supply_star: String?,//企业分数
            private val material_supply_organ: String?,//企业标签
            private val material_supply_source: String?,//企业标志
            private var distance: String?,//距离
            private val material_supply_source_id: Int,//企业ID
            private val comment_info: CommentInfoChild?,
            private val logo_list: List<FileE>?,
            private val logo_width_list: List<FileE>?,
            val file_list: List<FileE>?,           //文件
    ) : MultiItemEntity {
    }
}
