/*
 * Binds each labour entry to a row. Its comma-separated work types become tags in a flow layout,
 * the company name and the prefixed responsible-person name fill two text views, and GlideUtil
 * loads its picture.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.addPrefix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.FlowTvLayout
import com.zenvevel.person.R
import com.zenvevel.person.entity.ELabour

class AdapterLabour : BaseAdapter<ELabour>(R.layout.person_item_labour) {
    override fun convert(helper: BaseViewHolder, item: ELabour) {
        // Splitting "a,b" gives two tags. Kotlin's split on an empty string still returns one
        // element, an empty one.
        helper.getView<FlowTvLayout>(R.id.flowLayout).setNewData(item.work_type.defaultValue("").split(","))
        helper.setText(R.id.tvName, item.company_name.defaultValue("— —"))
                .setText(R.id.tvFzr, item.person_name.addPrefix("负责人："))
        // The picture goes through defaultValue("") before display, so GlideUtil receives a
        // non-null source string.
        GlideUtil.display(mContext, item.picture.defaultValue(""), helper.getView<ImageView>(R.id.imageView))
    }
}
