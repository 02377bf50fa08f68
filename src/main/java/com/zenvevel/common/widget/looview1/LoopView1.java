/*
 * Lets LoopView show DialogUtil.LoopData items by drawing each one's getStrValue as its label.
 */
package com.zenvevel.common.widget.looview1;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvevel.common.view.layer.DialogUtil;
import com.zenvevel.common.widget.loopview.LoopView;

/** The wheel of LoopView for items shown by their strValue. */
public class LoopView1<T extends DialogUtil.LoopData> extends LoopView {
    public LoopView1(Context context) {
        super(context);
    }

    public LoopView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String label(Object item) {
        // Every item in the list must be a LoopData, or this cast throws ClassCastException while
        // drawing.
        return ((DialogUtil.LoopData) item).getStrValue();
    }
}
