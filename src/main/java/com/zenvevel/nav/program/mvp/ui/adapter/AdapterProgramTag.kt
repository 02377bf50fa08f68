/*
 * Binds each tag string of a program row to the tvTag text of the tag layout, one item per tag,
 * with no other state.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.nav.R

/**
 * The tags of one program row.
 */
class AdapterProgramTag(data: List<String>) : BaseAdapter<String>(R.layout.nav_item_program_tag, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvTag, item)
    }
}
