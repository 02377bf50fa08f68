// Stand-in for the zxing scanner library (com.yzq.zxinglibrary.bean.ZxingConfig): the scan screen's look, handed
// to CaptureActivity in the intent; the stand-in screen shows nothing, so it takes the settings and uses none.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /**
     * These setters store nothing, unlike the real class, so the values are lost once the object
     * is put into the intent.
     */
    public void setShake(boolean shake) {
    }

    public void setShowbottomLayout(boolean show) {
    }

    public void setShowFlashLight(boolean show) {
    }

    public void setShowAlbum(boolean show) {
    }

    public void setDecodeBarCode(boolean decode) {
    }

    public void setReactColor(int color) {
    }

    public void setFrameLineColor(int color) {
    }

    public void setScanLineColor(int color) {
    }

    public void setFullScreenScan(boolean fullScreen) {
    }
}
