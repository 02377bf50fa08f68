/*
 * Read-only section tree for an expandable multi-type list. node and leaves have no setters and
 * are only read here, while level and the expanded flag are set by whoever shows the list.
 */
package com.zenvevel.common.view.entity;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the section tree (QueryProjectInfoProjectBuildTree): the section in node, its
 * sub-sections in leaves. As a row: a section with sub-sections can expand (type 0), one without is a
 * leaf (type 1); level is its depth.
 */
public class PartialE implements MultiItemEntity, IExpandable<PartialE>, Serializable {
    private PartialNode node;
    private List<PartialE> leaves;
    private int level;
    private boolean isExpand;

    public PartialNode getNode() {
        return node;
    }

    public List<PartialE> getLeaves() {
        return leaves;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean isExpanded() {
        return isExpand;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpand = expanded;
    }

    /**
     * Returns leaves itself; a null list leaves nothing to expand.
     */
    @Override
    public List<PartialE> getSubItems() {
        return leaves;
    }

    /**
     * The type follows leaves: null or [] gives 1 (leaf row), and any sub-section gives 0.
     */
    @Override
    public int getItemType() {
        return leaves == null || leaves.isEmpty() ? 1 : 0;
    }
}
