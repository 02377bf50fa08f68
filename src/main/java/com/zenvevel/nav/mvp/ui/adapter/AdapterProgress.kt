/*
 * Binds each progress entry to a circular progress view with its name as the hint, and shows its
 * planned and built amounts, both labelled with the entry's one unit.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterProgress : BaseAdapter<Entity.ProgressE2>(R.layout.nav_item_progress) {

    override fun convert(helper: BaseViewHolder, item: Entity.ProgressE2) {
        helper.getView<CircleProgress>(R.id.prgView).value = item.progress
        helper.getView<CircleProgress>(R.id.prgView).hint = item.name
        helper.setText(R.id.tvPlanLen, item.plan)
                .setText(R.id.tvRealLen, item.build)
                .setText(R.id.tvUnit1, item.unit)
                .setText(R.id.tvUnit2, item.unit)
    }
}
