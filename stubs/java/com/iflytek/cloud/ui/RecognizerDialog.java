// Stand-in for the iFlytek dictation dialog (com.iflytek.cloud.ui.RecognizerDialog): starts at once.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

public class RecognizerDialog {
    /**
     * It has no show or setListener, unlike iFlytek's dialog.
     */
    public RecognizerDialog(Context context, InitListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
    }
}
