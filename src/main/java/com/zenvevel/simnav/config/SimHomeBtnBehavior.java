/*
 * Keeps a CoordinatorLayout child floating above the nav_menu view when that view is a
 * LinearLayoutCompat. Each layout pass recomputes a 16dp gap in pixels. When the dependency
 * changes, the child's Y is set so that its bottom edge lies that gap above the dependency's top.
 */
package com.zenvevel.simnav.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvevel.common.util.DeviceUtil;
import com.zenvevel.simnav.R;

public class SimHomeBtnBehavior extends CoordinatorLayout.Behavior {
    /**
     * Holds 0 until onLayoutChild first runs.
     */
    private int offset;

    public SimHomeBtnBehavior() {
        super();
    }

    public SimHomeBtnBehavior(Context context, AttributeSet attrs) {
        // This constructor is required for the behavior to be declared from a layout XML
        // attribute.
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        offset = DeviceUtil.Companion.dpToPixel2(parent.getContext(), 16);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Every LinearLayoutCompat counts as a dependency; onDependentViewChanged then filters by
        // id.
        return dependency instanceof LinearLayoutCompat || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        if (dependency instanceof LinearLayoutCompat && dependency.getId() == R.id.nav_menu) {
            // Worked example: dependency Y 600, offset 32 and child height 80 give 600 - 32 - 80 =
            // 488.
            child.setY(dependency.getY() - offset - child.getHeight());
        }
        // Always reports a change, so CoordinatorLayout treats the child as moved.
        return true;
    }

}
