/*
 * Declares supplier details for three supplier kinds. The Model fetches a material, equipment or
 * labour supplier record, a comment tag summary and a comment list. The View has a separate method
 * for each of these results.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.EBKCommentTag
import com.zenvevel.simnav.EBKCommentTagItem
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RBKComment
import com.zenvevel.simnav.RBKCommentTag
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimSupplierDetailContract {
    interface View: BaseView {

        fun updateEquipment(material:EBKSupplierEquipment)

        fun updateLabour(material:EBKSupplierLabour)

        fun updateMaterial(material:EBKSupplierMaterial)

        fun updateComment(comments:NetListExt<EBKComment>)

        /**
         * This takes a nullable list of EBKCommentTagItem, while queryZTCommentSummaryInfo returns
         * EBKCommentTag entries. The items have to be drawn out of those entries, and the list may
         * be absent.
         */
        fun updateCommentTag(commentTags:List<EBKCommentTagItem>?)
    }

    interface Model: IModel{
        /**
         * Every supplier query returns a NetListExt, even though the matching View update method
         * takes a single record.
         */
        fun queryUserMaterialSupplyListWithComment(r:RUserMaterial): io.reactivex.Observable<NetResponse<NetListExt<EBKSupplierMaterial>>>

        fun queryZTCommentSummaryInfo(r:RBKCommentTag): io.reactivex.Observable<NetResponse<NetListExt<EBKCommentTag>>>

        fun queryZTCommentList(r:RBKComment): io.reactivex.Observable<NetResponse<NetListExt<EBKComment>>>

        fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>>

        fun queryUserLabourListWithComment(r:RUserLabour): io.reactivex.Observable<NetResponse<NetListExt<EBKSupplierLabour>>>
    }
}
