/*
 * Bundles a month entity with a parent index and a child index, so a chosen month travels together
 * with the two positions it was taken from. All three fields are plain and can be replaced through
 * setters.
 */
package com.zenvevel.common.widget.rangeMonthView;

public class SelMonthEntity {

    private int parentPosition;
    private int childPosition;
    private Entity.MonthEntity monthEntity;

    public SelMonthEntity(int parentPosition, int childPosition, Entity.MonthEntity monthEntity) {
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
        this.monthEntity = monthEntity;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public Entity.MonthEntity getMonthEntity() {
        return monthEntity;
    }

    public void setMonthEntity(Entity.MonthEntity monthEntity) {
        this.monthEntity = monthEntity;
    }

    @Override
    public String toString() {
        // A missing entity prints as an empty string. Otherwise the text form is the entity's
        // getDateStr1 value.
        if (monthEntity == null)
            return "";
        return monthEntity.getDateStr1();
    }
}
