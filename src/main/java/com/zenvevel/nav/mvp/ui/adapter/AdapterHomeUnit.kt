/*
 * Binds sub-units to rows showing the unit name, or "--" when it is missing, and an icon chosen by
 * project type.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterHomeUnit : BaseAdapter<Entity.SubUnitE>(R.layout.nav_item_home_unit) {

    override fun convert(helper: BaseViewHolder, item: Entity.SubUnitE) {
        helper.setText(R.id.tvUnitName, defaultValue(item.sub_unit_name, "--"))
            .setImageResource(R.id.icUnit, when (item.sub_unit_proj_type) {
                1 -> R.mipmap.icon_tag_tunnel
                2 -> R.mipmap.icon_tag_bridge
                else -> R.mipmap.icon_tag_tunnel
            })
    }

}
