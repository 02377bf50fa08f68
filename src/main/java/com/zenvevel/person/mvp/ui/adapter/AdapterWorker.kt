/*
 * Binds each QueryStaffTeamE row into the worker item layout, filling its text fields and the code
 * image. Clicks on the save button and the image are registered for the list owner to handle.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.person.R
import com.zenvevel.person.entity.QueryStaffTeamE

class AdapterWorker : BaseAdapter<QueryStaffTeamE>(R.layout.person_item_worker) {
    override fun convert(helper: BaseViewHolder, item: QueryStaffTeamE) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvProject, item.organ)
                .setText(R.id.tvUnit, item.team_labour)
                .setText(R.id.tvCount, "${item.worker_counts}人")
                .setText(R.id.tvTaker, if (item.team_phone.isBlank()) item.team_leader else "${item.team_leader}-${item.team_phone}")
                .setText(R.id.tvCompare, if (item.team_source == 2) "是" else "否")
                .addOnClickListener(R.id.tvSave, R.id.imgCode)
        // Clearing through Glide when url is blank stops a recycled row from still showing an
        // earlier item's image.
        if (!item.url.isBlank()) GlideUtil.display(mContext, item.url, helper.getView(R.id.imgCode))
        else Glide.with(mContext).clear(helper.getView<View>(R.id.imgCode))
    }
}
