/*
 * Lets callers supply a cluster marker's drawable from its item count and state.
 */
package com.zenvevel.common.widget.cluster;

import android.graphics.drawable.Drawable;

public interface ClusterRender {
    // 此单元覆盖物的背景
    Drawable getDrawAble(int clusterNum, int state);
}
