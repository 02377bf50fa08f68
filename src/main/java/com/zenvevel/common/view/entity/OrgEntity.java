/*
 * Tree row model for a multi-type expandable list. getItemType picks the row layout, getSubItems
 * gives the children to show on expand, and isExpanded and setExpanded track the open state. All
 * of these are drawn from leaves and one shared flag.
 */
package com.zenvevel.common.view.entity;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One organ of a tree answer (QueryOrganTree, QueryOrganAccountCountTree): the organ itself in node, its
 * sub-organs in leaves. A row of the tree list: an organ with sub-organs is an expandable row (type 0),
 * one without is a leaf row (type 1); level is its depth, set by the screen.
 */
public class OrgEntity implements MultiItemEntity, IExpandable<OrgEntity>, Serializable {
    private int tag;
    private Node node;
    private List<OrgEntity> leaves;
    private int level;
    private boolean isExpand;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public List<OrgEntity> getLeaves() {
        return leaves;
    }

    public void setLeaves(List<OrgEntity> leaves) {
        this.leaves = leaves;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * isExpand() and isExpanded() read the same flag, and setExpand and setExpanded both write it,
     * so either pair can be used.
     */
    @Override
    public boolean isExpanded() {
        return isExpand;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpand = expanded;
    }

    @Override
    public List<OrgEntity> getSubItems() {
        return leaves;
    }

    /**
     * Null and empty leaves both give 1. An organ whose leaves is [] shows as a leaf row, while
     * one with two sub-organs gives 0.
     */
    @Override
    public int getItemType() {
        return leaves == null || leaves.isEmpty() ? 1 : 0;
    }
}
