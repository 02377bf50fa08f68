/*
 * Shows each unit process as a circular progress view whose value and hint come from the item's
 * own calculateThePercentage and getTypesName, so this adapter does no formatting itself.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.UnitUnionProcessE

class AdapterProjectProgress : BaseAdapter<UnitUnionProcessE>(R.layout.nav_item_project_progress) {

    override fun convert(helper: BaseViewHolder, item: UnitUnionProcessE) {
        helper.getView<CircleProgress>(R.id.prgView).value = item.calculateThePercentage()
        helper.getView<CircleProgress>(R.id.prgView).hint = item.getTypesName()
    }
}
