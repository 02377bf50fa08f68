/*
 * Keeps a CoordinatorLayout child floating just above the nav_menu view. Each layout pass
 * recomputes a 16dp gap in pixels. Whenever a dependency moves, the child's Y is reset so that its
 * bottom edge sits that gap above the dependency's top.
 */
package com.zenvevel.simnav.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvevel.common.util.DeviceUtil;
import com.zenvevel.common.widget.roundview.RoundFrameLayout;
import com.zenvevel.simnav.R;

public class SimBtnBehavior extends CoordinatorLayout.Behavior {
    /**
     * Holds 0 until the first onLayoutChild call.
     */
    private int offset;

    public SimBtnBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in XML.
     */
    public SimBtnBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        offset = DeviceUtil.Companion.dpToPixel2(parent.getContext(), 16);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Watches every RoundFrameLayout, but only the one with the nav_menu id moves the child.
        return dependency instanceof RoundFrameLayout || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        if (dependency instanceof RoundFrameLayout && dependency.getId() == R.id.nav_menu) {
            // Worked example: dependency Y 1000, offset 48 and child height 100 give 1000 - 48 -
            // 100 = 852.
            child.setY(dependency.getY() - offset - child.getHeight());
        }
        // Returns true even when nothing moved.
        return true;
    }
}
