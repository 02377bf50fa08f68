package com.zenvevel.nav.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SquareView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        View(context, attrs, defStyleAttr, defStyleRes) {

    // Height is measured with the width spec to keep the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width spec is passed for both, so the measured height follows the width rather than the
        // height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
