package com.zenvevel.nav.entity

import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

class Entity {


    /**
     * Most fields are Strings even where numeric, mirroring the server payload; list holds the
     * history teams and file_list attached files.
     */
    data class UserLabourDetailE(
        val labour_id: Int,
        val labour_code: String,                            //工号
        val labour_name: String,                            //姓名
        val labour_type: String,                              //工种
        val labour_certificate: String,                       //证件号码
        val labour_certificate_time: String,                 //证件时效
        val labour_legal: String,                             //法定身份
        val labour_authorize: String,                         //是否准入
        val labour_phone: String,                             //联系电话
        val labour_status: String,                            //账号状态
        val labour_leader: String,                             //紧急联系人
        val labour_leader_mobile: String,                      //紧急联系人电话
        val labour_code2: String,                              //计时编码
        val labour_nature: String,                                //劳务属性
        val labour_addr: String,                              //人员地点
        val labour_x: String,
        val labour_y: String,
        val labour_score: String,
        val labour_label: String,
        val labour_range: String,//能够施工的类型
        val labour_synopsis: String,//个人简介
        val labour_team_info: String,//构成信息
        val labour_history: String,//历史班组数
        val labour_witness: String,//人证对比状态(无、失败、成功、录入失败)
        val labour_pic: String,//照片路径
        val labour_pic_json: String,//照片
        val labour_project: String,
        val labour_source: String,//usr表
        val labour_source_id: Int,//usr表
        val labour_ts: Int,//0:班组  1:劳务管理员，2系统管理员
        val labour_rank: String,//军衔
        val file_list: List<FileE>,
        val list: List<HistoryListChildE>//历史班组
    ){
        // labour_x arrives as a String and may be empty or absent; defaultValue is assumed to fall
        // back to "0" so map code parsing the coordinate gets a number instead of failing on blank
        // text.
        fun getLabourX() = defaultValue(labour_x, "0")
        // Same fallback for labour_y, so a missing Y never pairs with a real X as a half-set
        // point.
        fun getLabourY() = defaultValue(labour_y, "0")
    }

}
