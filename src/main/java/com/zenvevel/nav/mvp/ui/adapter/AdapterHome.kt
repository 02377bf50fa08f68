/*
 * Lists home-screen modules from HomeSection items, each with its name, icon and unread badge. A
 * click passes the module's permission, name and postcard to the optional callback, so the caller
 * decides where to navigate. updateCaseCount later changes one badge by looking up the module by
 * name and refreshing only that row.
 */
package com.zenvevel.nav.mvp.ui.adapter

import com.alibaba.android.arouter.facade.Postcard
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.MsgView
import com.zenvevel.common.widget.tabLayout.UnreadMsgUtils
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.HomeSection

class AdapterHome(data: List<HomeSection>? = null, private val callback: ((permission: PermissionOperateUtil.ModuleParentEng, moduleName: String?, postcard: Postcard?) -> Unit)? = null)
    : BaseAdapter<HomeSection>(R.layout.nav_item_home_content, data) {

    override fun convert(helper: BaseViewHolder, item: HomeSection) {
        // A null icon falls back to resource 0 and a null name to an empty string; the badge view
        // is shown only when msgCount is above zero.
        helper.setText(R.id.tvTitle, item.t.name ?: "")
            .setImageResource(R.id.icon, item.t?.icon ?: 0)
            .setGone(R.id.tvMsgView, item.t.msgCount > 0)

        UnreadMsgUtils.show(helper.getView<MsgView>(R.id.tvMsgView), item.t.msgCount)

        // The listener is set again on every bind, so a recycled row reports its current item;
        // nothing happens when callback is null.
        helper.itemView.setOnClickListener {
            callback?.invoke(item.t.permission, item.t.name, item.t.postcard)
        }
    }

    /**
     * Only the first module whose name equals moduleName is updated; when none matches,
     * indexOfFirst returns -1 and nothing changes.
     */
    fun updateCaseCount(moduleName: String, num: Int) {
        data.indexOfFirst {
            it.t?.name == moduleName
        }.apply {
            if (this != -1) {
                data[this].t.msgCount = num
                notifyItemChanged(this)
            }
        }

    }

}
