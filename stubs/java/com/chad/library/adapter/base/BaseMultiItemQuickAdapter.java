// Stand-in for BRVAH 2.x (com.chad.library.adapter.base), not served by any registry: an adapter whose rows pick
// their layout by MultiItemEntity.getItemType(); IExpandable rows expand into / collapse out of their sub items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null row throws here, while BRVAH's adapter gives such a row its default view type
        // instead of calling getItemType.
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type never passed to addItemType gives 0 from the SparseIntArray here, while BRVAH's
        // adapter returns its TYPE_NOT_FOUND value of -404.
        return layouts.get(viewType);
    }

    protected boolean isExpandable(T item) {
        return item instanceof IExpandable;
    }

    /** Inserts the sub items after the row (and those of sub items left expanded); returns how many. */
    public int expand(int position, boolean animate) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!isExpandable(item) || ((IExpandable<?>) item).isExpanded()) return 0;
        int count = insertSubItems(position - getHeaderLayoutCount() + 1, (IExpandable<?>) item);
        ((IExpandable<?>) item).setExpanded(true);
        notifyChange(position, count, animate, true);
        return count;
    }

    /** Removes the rows shown under the row; returns how many. */
    public int collapse(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!isExpandable(item) || !((IExpandable<?>) item).isExpanded()) return 0;
        int count = Math.min(shownSubItems((IExpandable<?>) item), mData.size() - index - 1);
        mData.subList(index + 1, index + 1 + count).clear();
        ((IExpandable<?>) item).setExpanded(false);
        notifyChange(position, count, animate, false);
        return count;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int at, IExpandable<?> parent) {
        List<?> subItems = parent.getSubItems();
        int count = 0;
        if (subItems == null) return 0;
        for (Object subItem : subItems) {
            mData.add(at + count++, (T) subItem);
            if (subItem instanceof IExpandable && ((IExpandable<?>) subItem).isExpanded()) {
                count += insertSubItems(at + count, (IExpandable<?>) subItem);
            }
        }
        return count;
    }

    private int shownSubItems(IExpandable<?> parent) {
        List<?> subItems = parent.getSubItems();
        int count = 0;
        if (subItems == null) return 0;
        for (Object subItem : subItems) {
            count++;
            if (subItem instanceof IExpandable && ((IExpandable<?>) subItem).isExpanded()) count += shownSubItems((IExpandable<?>) subItem);
        }
        return count;
    }

    private void notifyChange(int position, int count, boolean animate, boolean inserted) {
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        notifyItemChanged(position);
        if (inserted) notifyItemRangeInserted(position + 1, count);
        else notifyItemRangeRemoved(position + 1, count);
    }
}
