/*
 * Binds program list rows with a title, a reason and a nested tag list. The reason is hidden when
 * blank and the tag list when empty.
 */
package com.zenvevel.nav.program.mvp.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.nav.R
import com.zenvevel.nav.program.EntityProgram

class AdapterProgram : BaseAdapter<EntityProgram.ProgramE>(R.layout.nav_item_program) {

    override fun convert(helper: BaseViewHolder, item: EntityProgram.ProgramE) {
        helper.setText(R.id.tvTitle, item.plan_name)
            .setText(R.id.tvContent, item.plan_reason)
            .setGone(R.id.tvContent, !item.plan_reason.isNullOrBlank())
            .setGone(R.id.lisTag, !item.tagList.isNullOrEmpty())

        // A new AdapterProgramTag is set on every bind, so a recycled row shows the current item's
        // tagList rather than the previous program's tags.
        helper.getView<RecyclerView>(R.id.lisTag).run {
            this.adapter = AdapterProgramTag(item.tagList)

        }

    }
}
