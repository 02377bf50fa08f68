/*
 * Binds each HomeProSafe to a row showing its count, name and count color, and passes the item's
 * postcard to the optional click callback on tap. updateCount lets callers change one row's count
 * in place by matching on its name.
 */
package com.zenvevel.nav.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.extension.ifBlankTo
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.HomeProSafe

class AdapterProjectSafety(list: MutableList<HomeProSafe>, private val itemClick: ((Postcard?) -> Unit)? = null) : BaseAdapter<HomeProSafe>(R.layout.nav_item_project_safety, list) {
    override fun convert(helper: BaseViewHolder, item: HomeProSafe) {
        // numColor is a color value, not a resource id, and is used as is when present; a null
        // count shows as "0".
        helper.setText(R.id.tv_num, item.num.orZero().toString())
                .setTextColor(R.id.tv_num, item.numColor ?: ContextCompat.getColor(mContext, R.color.color_tv_main))
                .setText(R.id.tv_content, item.name.ifBlankTo())
        helper.itemView.setOnClickListener { itemClick?.invoke(item.postcard) }
    }

    /**
     * Only the first row whose name equals moduleName is changed, and only that row is redrawn; an
     * unknown name does nothing.
     */
    fun updateCount(moduleName: String, num: Int) {
        val position = data.indexOfFirst { it.name == moduleName }
        if (position == -1) return
        data[position].num = num
        notifyItemChanged(position)
    }

}
