// Stand-in for BRVAH 2.x (com.chad.library.adapter.base), not served by any registry: an adapter whose header
// rows (SectionEntity.isHeader) use the section head layout and are bound by convertHead().
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity<?>, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = 0x10000444;
    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mLayoutResId;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // mData is read at the raw position with no header count subtracted, whereas BRVAH's
        // section adapter subtracts getHeaderLayoutCount() before calling convertHead.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) convertHead(holder, mData.get(position));
        else super.onBindViewHolder(holder, position);
    }
}
