/*
 * Builds a new scanner configuration on every call, with beep, vibration, flash and album buttons,
 * barcode decoding and framed rather than full-screen scanning, colored from app resources.
 */
package com.zenvevel.common.widget.zxing

import com.zenvevel.common.R
import com.yzq.zxinglibrary.bean.ZxingConfig

class ZxingHelper {
    companion object {

        fun initZxingConfig(): ZxingConfig {
            var config = ZxingConfig()

            with(config) {
                isPlayBeep = true  // 是否播放提示音
                setShake(true)  // 是否震动
                setShowbottomLayout(true) // 底部布局（包括闪光灯和相册）
                setShowFlashLight(true)  // 闪光灯
                setShowAlbum(true) // 相册
                setDecodeBarCode(true)  // 是否扫描条形码
                // These setters receive color resource ids.
                setReactColor(R.color.color_green) // 设置扫描框四个角的颜色
                setFrameLineColor(R.color.color_qrcode_stroke_gray)  // 设置扫描框边框颜色
                setScanLineColor(R.color.white) // 设置扫描线的颜色
                setFullScreenScan(false)  // 是否全屏扫描

            }
            return config
        }
    }
}
