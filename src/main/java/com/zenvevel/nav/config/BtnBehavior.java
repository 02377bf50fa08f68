/*
 * Keeps a CoordinatorLayout child floating a fixed gap above the sibling whose id is
 * bottomLayoutUnity, and moves it each time that sibling moves. onLayoutChild computes the gap,
 * and onDependentViewChanged reads it to set the child's y.
 */
package com.zenvevel.nav.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenvevel.common.util.DeviceUtil;
import com.zenvevel.nav.R;

public class BtnBehavior extends CoordinatorLayout.Behavior {

    /**
     * Gap in pixels between the child's bottom edge and the dependency's top; it stays 0 until the
     * first layout pass.
     */
    private int offset;

    public BtnBehavior() {
        super();
    }

    public BtnBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The gap is whatever DeviceUtil.dpToPixel2 returns for 16, recomputed on every layout
        // pass.
        offset = DeviceUtil.Companion.dpToPixel2(parent.getContext(), 16.0F);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any LinearLayoutCompat sibling counts as a dependency, but only one with the
        // bottomLayoutUnity id moves the child.
        return dependency instanceof LinearLayoutCompat ||
                super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof LinearLayoutCompat &&
                dependency.getId() == R.id.bottomLayoutUnity) {
            // With dependency y 1800, offset 48 and child height 150, the child's y becomes 1800 -
            // 48 - 150 = 1602.
            child.setY(dependency.getY() - offset - child.getHeight());
        }
        // Reports a change on every call, including for dependencies that left the child where it
        // was.
        return true;
    }
}
