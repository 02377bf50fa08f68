/*
 * Shows an organisation tree as a flat list of OrgEntity rows. Item type 0 rows are expandable
 * parents with an arrow icon, and type 1 rows are leaf children. Clicking a parent's arrow either
 * expands it through the library's expand or collapses it through collapse2. collapse2 strips
 * every following row that sits deeper than the parent. Row clicks go to callback. The
 * constructor's type picks the display mode: 1 shows the checked state and hides the counts, and 2
 * highlights how many people are checked. CustomDecoration indents rows by tree level.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R

/**
 * description: 部门的数据
 */
class AdapterOrg(val type: Int = 0) : BaseMultiItemQuickAdapter<OrgEntity, BaseViewHolder>(java.util.ArrayList()) {

    /**
     * Casts parent.adapter to AdapterOrg, so it may only be added to a RecyclerView using this
     * adapter. A level-2 row gets a 30dp left inset, plus 3dp above and below.
     */
    class CustomDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter as AdapterOrg
            val position = parent.getChildAdapterPosition(view)
            // getChildAdapterPosition returns -1 for a view whose adapter position is unknown, and
            // such a view keeps zero offsets.
            if (position >= 0) {
                outRect.top = DeviceUtil.dpToPixel2(view.context, 3f)
                outRect.bottom = DeviceUtil.dpToPixel2(view.context, 3f)
                outRect.left = DeviceUtil.dpToPixel2(view.context, 15f) * adapter.data[position].level
            }
        }
    }

    /**
     * Maps each entity's item type to a layout. Type 0 is a parent and type 1 is a child.
     */
    init {
        addItemType(0, R.layout.person_item_org_parent_layout)
        addItemType(1, R.layout.person_item_org_child_layout)
    }

    /**
     * Receives clicks on child rows and on a parent's list_item area. While null, those clicks do
     * nothing.
     */
    var callback: OnChildClickListener? = null

    override fun convert(helper: BaseViewHolder, item: OrgEntity) {
        if (helper.itemViewType == 1) {
            helper.setText(R.id.tvName, item.node.organ.defaultValue())
                    .setText(R.id.tvCount, item.node.account_counts.toString().addPrefixAndSuffix("【", "人】"))
            helper.itemView.setOnClickListener {
                // adapterPosition is read at click time, so it reflects rows shifted by an earlier
                // expand or collapse.
                callback?.onChildClick(item, helper.adapterPosition)
            }
            // In mode 1 the count is hidden, and both the row and its name carry the checked state
            // through isSelected. They are set on every bind because views are recycled.
            if (type == 1) {
                helper.itemView.isSelected = item.node.checked
                helper.setGone(R.id.tvCount, false)
                val tvName = helper.getView<TextView>(R.id.tvName)
                tvName.isSelected = item.node.checked
            }
            if (type == 2 && item.node.checked_counts > 0) {
                // For example, 3 checked of 10 produces "【3人/10人】". It is passed to
                // StringUtil.matcherKeyword with "3人" as the keyword and the theme colour.
                helper.setText(R.id.tvCount, StringUtil.matcherKeyword(item.node.checked_counts.toString() + "人", "【" + item.node.checked_counts + "人/" + item.node.account_counts + "人】", helper.itemView.context.resources.getColor(R.color.color_theme)))
            }
        } else {
            helper.setText(R.id.tvParentName, item.node.organ.defaultValue())
                    .setText(R.id.tvParentCount, item.node.account_counts.toString().addPrefixAndSuffix("【", "人】"))
            // The arrow points down when expanded and right when collapsed.
            if (item.isExpanded) helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
            else helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
            helper.getView<View>(R.id.icon).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val pos = helper.adapterPosition
                    if (item.isExpanded) {
                        // Collapse uses the local collapse2 with animation. Expand uses the
                        // library's expand, also animated.
                        collapse2(pos, true, true)
                    } else {
                        expand(pos, true)
                    }
                }
            })
            helper.getView<View>(R.id.list_item).setOnClickListener {
                callback?.onChildClick(item, helper.adapterPosition)
            }
            if (type == 1) {
                helper.getView<View>(R.id.list_item).isSelected = item.node.checked
                helper.setGone(R.id.tvParentCount, false)
                val tvParentName = helper.getView<TextView>(R.id.tvParentName)
                tvParentName.isSelected = item.node.checked
            }
            if (type == 2 && item.node.checked_counts > 0) {
                helper.setText(R.id.tvParentCount, StringUtil.matcherKeyword(item.node.checked_counts.toString() + "人", "【" + item.node.checked_counts + "人/" + item.node.account_counts + "人】", helper.itemView.context.resources.getColor(R.color.color_theme)))
            }
        }
    }

    /**
     * Turns the adapter position into a data index by subtracting the header count. It then
     * removes the descendants, clears the expanded flag and notifies with adapter positions again.
     * For example, with 1 header and pos 3, index 2 is collapsed. If 4 rows are removed, row 3 is
     * notified as changed and rows 4 to 7 as removed. It returns the removed count, or 0 when the
     * row is not expandable.
     */
    private fun collapse2(position: Int, animate: Boolean, notify: Boolean): Int {
        var position = position
        position -= headerLayoutCount
        val expandable = getExpandableItem2(position)
        if (expandable == null) {
            return 0
        }
        val subItemCount = recursiveCollapse2(position)
        // This must run after recursiveCollapse2, which returns 0 for an item that is already
        // marked collapsed.
        expandable.setExpanded(false)
        position += headerLayoutCount

        if (notify) {
            if (animate) {
                notifyItemChanged(position)
                notifyItemRangeRemoved(position + 1, subItemCount)
            } else {
                notifyDataSetChanged()
            }
        }
        return subItemCount
    }

    private fun getExpandableItem2(position: Int): IExpandable<*>? {
        val item = getItem(position)
        return if (isExpandable(item)) {
            item as IExpandable<*>?
        } else {
            null
        }
    }

    /** 折叠：移除其后的下级子项 */
    private fun recursiveCollapse2(position: Int): Int {
        // Rows are scanned from position+1. The scan stops at the first expandable row whose level
        // is not deeper than this one. Every row passed before that point is removed, whatever its
        // own level or expanded flag. For example, a level-0 parent at index 2 followed by level
        // 1, level 2 and level 0 rows loses indexes 3 and 4.
        val item = getItem(position)
        if (item == null || !isExpandable(item)) {
            return 0
        }

        val expandable = item as IExpandable<*>?
        if (!expandable!!.isExpanded) {
            return 0
        }

        val subItems = java.util.ArrayList<OrgEntity>()
        val level = expandable.getLevel()
        val size = mData.size
        for (i in position + 1 until size) {
            val subItem = mData.get(i)

            //排除同级
            if (subItem is IExpandable<*> && (subItem as IExpandable<*>).getLevel() <= level) {
                break
            }
            subItems.add(subItem)
        }
        // The removed descendants keep their own expanded flags unchanged.
        mData.removeAll(subItems)
        return subItems.size
    }

    /**
     * Gets the clicked entity and its adapter position at the moment of the click.
     */
    interface OnChildClickListener {
        fun onChildClick(org: OrgEntity, position: Int)
    }
}
