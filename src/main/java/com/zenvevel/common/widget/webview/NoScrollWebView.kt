/*
 * A WebView that measures itself to its full content height and arbitrates touches with its
 * parent. On finger down it records the start point and blocks parent interception. Each later
 * move compares its displacement with that point to decide whether the parent may take over.
 * startX and startY are written only on ACTION_DOWN and read by moves, so a move always measures
 * against the latest down.
 */
package com.zenvevel.common.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.zenvevel.common.util.AppLog
import kotlin.math.abs

class NoScrollWebView : WebView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
            context,
            attrs,
            defStyle
    )

    /**
     * 起点位置
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * 偏移量
     */
    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * onMeasure 是为了render展开高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST size of Integer.MAX_VALUE shr 2 still fits the 30 bits MeasureSpec keeps for
        // size, so the height is limited only by the content.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE shr 2,
            View.MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    /**
     * onTouchEvent方法，控制父布局是否拦截触摸事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            AppLog.i("pointerCount = ${event.pointerCount}")
            /**
             * 多指触控（如两指缩放）时禁止父布局拦截事件
             */
            if (event.pointerCount >= 2) {
                /**
                 * 调用此方法，就会去回调父View重写的requestDisallowInterceptTouchEvent方法。
                 */
                requestDisallowInterceptTouchEvent(true)
            } else {
                /**
                 * 对事件后的处理进行分类，最主要的还是down和move事件
                 */
                when (event.action) {
                    /**
                     * move事件：横向滑动时禁止父布局拦截，
                     * 纵向滑动时只有向下滑动才禁止父布局拦截
                     */
                    MotionEvent.ACTION_MOVE -> {
                        offsetX = abs(event.x - startX)
                        offsetY = event.y - startY
                        // Horizontal drags block the parent, and ties count as vertical. Otherwise
                        // a downward drag blocks it and an upward drag releases it, e.g. dx 5 and
                        // dy -20 let the parent intercept.
                        if (offsetX > abs(offsetY)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(offsetY > 0)
                        }

                    }
                    /**
                     * down事件：禁止父布局拦截，并记录起点位置作为参考点
                     */
                    MotionEvent.ACTION_DOWN -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        startX = event.x
                        startY = event.y

                        AppLog.i("startX = ${startX}")
                        AppLog.i("startY = ${startY}")

                    }
                }
            }
        }
        // The super result is always returned, so the page's own scrolling and zooming still run.
        return super.onTouchEvent(event)
    }
}
