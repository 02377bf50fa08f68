/*
 * A RecyclerView whose height can be capped by the hmily_limit_height attribute, which is read in
 * the three-argument constructor that the other constructors call.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R

class LimitRecyclerView : RecyclerView {
    private var limitHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitRecyclerView)
            limitHeight = typedArray.getDimensionPixelOffset(R.styleable.LimitRecyclerView_hmily_limit_height, 0)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        val measuredHeight = getMeasuredHeight()
        // Only a positive limit below the measured height applies: with a 300px limit, a 500px
        // measure becomes 300 and a 200px one stays 200; the width is kept.
        if (limitHeight in 1..(measuredHeight - 1)) {
            setMeasuredDimension(getMeasuredWidth(), limitHeight)
        }
    }

}
