/*
 * A FrameLayout that, once attached, pads its content away from the status bar and, in landscape,
 * from the display notch. In portrait, the top padding is replaced by the status bar height when
 * the bar is shown. In landscape, a positive notch height replaces the left padding and the status
 * bar height is added to the top padding. Any exception is printed and the padding stays as it
 * was.
 */
package com.zenvevel.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvevel.common.util.DeviceUtil;
import com.gyf.immersionbar.ImmersionBar;

public class NotTouchViewLayout extends FrameLayout {

    public NotTouchViewLayout(Context context) {
        super(context);
    }

    public NotTouchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotTouchViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NotTouchViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            Activity activity = DeviceUtil.Companion.getActivity(getContext());
            // 1 means portrait and 0 means any other orientation.
            int isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
            boolean isSbShown = DeviceUtil.Companion.isStatusBarShown(activity);
            // 0 when the bar is hidden, so in portrait the existing top padding is kept.
            int sbHeight = isSbShown ? ImmersionBar.getStatusBarHeight(activity) : 0;
            if (isPortrait != 0) {
                //竖屏
                setPadding(getPaddingStart(), sbHeight > 0?sbHeight:getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                //横屏
                int notchHeight = ImmersionBar.getNotchHeight(activity);
                // Here the top padding is added to rather than replaced. When the notch height is
                // 0, the left side keeps its current start padding.
                setPadding(notchHeight > 0?notchHeight:getPaddingStart(), sbHeight + getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
        } catch (Exception e) {
            // Failures are only printed, so the layout still attaches with its padding unchanged.
            e.printStackTrace();
        }
    }
}
