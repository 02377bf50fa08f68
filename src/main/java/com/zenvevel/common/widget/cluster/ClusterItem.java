/*
 * What a map cluster reads from each point: its LatLng, attached object, title, selection flag and
 * integer status.
 */
package com.zenvevel.common.widget.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point of a marker cluster: where it stands, what it carries, and its selection and state.
 */
public interface ClusterItem {
    LatLng getPosition();

    Object getObject();

    String getTitle();

    Boolean isSelected();

    void setSelected(Boolean selected);

    int getStatus();
}
