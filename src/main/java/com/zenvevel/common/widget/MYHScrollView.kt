/*
 * A HorizontalScrollView that passes every scroll change, with the new and old offsets, to one
 * callback held in a field. Both setters replace that same field, and the second wraps a Kotlin
 * lambda in the interface, so only the last callback set is called.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class MYHScrollView : HorizontalScrollView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr,
        defStyleRes)

    private var callback: OnScrollChangedCallback? = null

    fun setCallBack(callback: OnScrollChangedCallback) {
        this.callback = callback

    }

    fun setCallback(scrollChanged: (MYHScrollView, Int, Int, Int, Int) -> Unit) {
        callback = object : OnScrollChangedCallback {
            override fun onScrollChanged(view: MYHScrollView, x: Int, y: Int, oldX: Int, oldy: Int) {
                scrollChanged.invoke(view, x, y, oldX, oldy)
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the base class handles the change; with no callback set, the change is not
        // reported.
        callback?.onScrollChanged(this, l, t, oldl, oldt)
    }


    interface OnScrollChangedCallback {
        fun onScrollChanged(view: MYHScrollView, x: Int, y: Int, oldX: Int, oldy: Int)
    }

}
