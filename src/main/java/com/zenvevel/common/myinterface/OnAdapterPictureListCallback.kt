/*
 * Callback that hands a picture-list position from an adapter.
 */
package com.zenvevel.common.myinterface

interface OnAdapterPictureListCallback {
    /**
     * @param position 位置
     */
    fun onPictureListCallback(position: Int)
}
