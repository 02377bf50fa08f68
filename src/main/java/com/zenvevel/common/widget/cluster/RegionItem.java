/*
 * Holds one map point for clustering: an AMap LatLng position, an attached payload object, a
 * title, an integer status and a selection flag. Only the selection flag can change after
 * construction, through setSelected.
 */
package com.zenvevel.common.widget.cluster;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private Object mObject;
    private String mTitle;
    private int mStatus;
    /**
     * Boxed flag starting false; the four-argument constructor keeps that, while the five-argument
     * one may store null, which isSelected returns as is.
     */
    private Boolean mSelected = false;

    public RegionItem(LatLng latLng, Object object, String title, int status) {
        mLatLng = latLng;
        mObject = object;
        mTitle = title;
        mStatus = status;
    }

    public RegionItem(LatLng latLng, Object object, String title, int status, Boolean selected) {
        mLatLng = latLng;
        mObject = object;
        mTitle = title;
        mStatus = status;
        mSelected = selected;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public Object getObject() {
        return mObject;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public Boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(Boolean selected) {
        mSelected = selected;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

}
