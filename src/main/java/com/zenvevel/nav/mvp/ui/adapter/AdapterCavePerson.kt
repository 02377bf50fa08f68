/*
 * Binds each person currently in the hole to a row with name, team and entry time, using "--"
 * through defaultValue for missing values, and loads a face image. Taps on the face view go
 * through the adapter's child-click listener.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity

class AdapterCavePerson : BaseAdapter<Entity.CurrentlyInTheHoleE>(R.layout.nav_item_cave_person) {

    override fun convert(helper: BaseViewHolder, item: Entity.CurrentlyInTheHoleE) {
        helper.setText(R.id.tvName, defaultValue(item.fg_name, "--"))
            .setText(R.id.tvWorkType, defaultValue(item.fg_team, "--"))
            .setText(R.id.tvTime, String.format(mContext.getString(R.string.nav_entry_cave_time_2), defaultValue(item.fg_time, "--")))
            .addOnClickListener(R.id.ivFace)

        // Takes the url of the first gate picture, falling back to an empty string when the list
        // is null or empty; R.mipmap.icon_mine is passed as the last argument to
        // GlideUtil.display.
        GlideUtil.display(mContext, item.gate_pic_list?.let { if (it.isNotEmpty()) defaultValue(it[0].url, "") else "" } ?: "", helper.getView(R.id.ivFace), R.mipmap.icon_mine)
    }

}
