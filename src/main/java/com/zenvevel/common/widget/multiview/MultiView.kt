/*
 * A horizontal strip ViewGroup that lays its children out in one row of equal-width cells, with
 * lineCount cells filling the visible width, and lets the user drag the row sideways when it is
 * wider than the view. Items live in data, and a MultiViewCreator adapter creates and binds one
 * child per item. The adapter may also add a trailing footer view while the child count is at or
 * below maxCount. Drags past touchSlop scroll the content and cancel the children's gesture; on
 * release the row snaps through Scroller and computeScroll, while a tap is reported to the
 * listener. setAdapter must come before data is set, because addItemView does nothing without an
 * adapter.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.zenvevel.common.R
import com.zenvevel.common.view.entity.FileE
import kotlin.math.absoluteValue

open class MultiView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Height-to-width ratio of each cell: childHeight = childWidth * childRatio, so 1.5 makes
     * cells taller than wide.
     */
    protected var childRatio = 1f
    private var lineCount = 3
    private var maxCount = 9
    private var spacing = 25

    private var childWidth = 0
    private var childHeight = 0
    /**
     * Width of the whole row of children, spacing included; it is compared against seeWidth to
     * decide whether dragging is possible.
     */
    private var maxWidth = 0
    /**
     * Visible width: maxViewWidth, or maxWidth when the row is narrower than that.
     */
    private var seeWidth = 0
    /**
     * Direction of the last accepted drag (true when the finger moved right); on release it
     * chooses whether to snap back to the current cell or forward to the next one.
     */
    private var scrollLeft = false
    var downX = 0f
    /**
     * X of the last accepted touch point in view coordinates; it is reset after each scroll step
     * so moves are applied incrementally.
     */
    private var eventX = 0
    private var touchSlop = 0
    private val scroller: Scroller

    private var maxViewWidth = 0

    private var listener: OnItemClickListener? = null
    private var adapter: MultiViewCreator? = null
    private var hasFooter = false
    /**
     * When true, drags may pull the content past either end; on release it springs back to the
     * edge.
     */
    private var reboundAble = false

    val data = arrayListOf<Any>()

    init {
        val configuration = ViewConfiguration.get(context)
        // The same slop is the threshold both for starting a drag and for treating a release as a
        // tap.
        touchSlop = configuration.scaledTouchSlop
        scroller = Scroller(context, null, true)

        context?.let {
            val typedArray = it.obtainStyledAttributes(attrs, R.styleable.MultiView)
            spacing = typedArray.getDimension(R.styleable.MultiView_space, spacing.toFloat()).toInt()
            lineCount = typedArray.getInteger(R.styleable.MultiView_line_count, lineCount)
            reboundAble = typedArray.getBoolean(R.styleable.MultiView_reboundAble, reboundAble)
            maxCount = typedArray.getInteger(R.styleable.MultiView_max, maxCount)
            childRatio = typedArray.getFloat(R.styleable.MultiView_child_ratio, childRatio)
            typedArray.recycle()
        }
    }

    /**
     * Places child i at x = (childWidth + spacing) * i. For example, with childWidth 316 and
     * spacing 25, child 2 starts at 682; children past the visible width are reached through
     * scrollX.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val start = (childWidth + spacing) * i
            childView.layout(start, 0, start + childWidth, childHeight)
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxViewWidth = measureWidth(widthMeasureSpec)
        // Example: width 1000, lineCount 3, spacing 25 gives (1000 - 50) / 3 = 316.
        childWidth = (maxViewWidth - (lineCount - 1) * spacing) / lineCount
        childHeight = (childWidth * childRatio).toInt()
        // With 4 children: 316*4 + 25*3 = 1339, which exceeds 1000, so seeWidth stays 1000 and the
        // row can scroll.
        maxWidth = childWidth * childCount + spacing * (childCount - 1)
        seeWidth = maxViewWidth
        if (maxWidth < maxViewWidth) {
            seeWidth = maxWidth
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Height always equals childHeight, whatever heightMeasureSpec asks.
        setMeasuredDimension(seeWidth, childHeight)
    }

    /**
     * The second measure overrides the default one, so each child ends up sized to the computed
     * cell whenever the parent spec allows it.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        val childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, childWidth)
        val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, childHeight)

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specModeWidth = View.MeasureSpec.getMode(widthMeasureSpec)
        var specWidth = View.MeasureSpec.getSize(widthMeasureSpec)

        // AT_MOST is capped by the screen width, and UNSPECIFIED takes the screen width; only
        // EXACTLY uses the spec size unchanged.
        if (specModeWidth != View.MeasureSpec.EXACTLY) {
            if (specModeWidth == View.MeasureSpec.AT_MOST) { // WRAP_CONTENT 代表不能大于原始的大小
                specWidth = resources.displayMetrics.widthPixels.coerceAtMost(specWidth)
            } else {
                specWidth = resources.displayMetrics.widthPixels
            }
        }
        return specWidth
    }

    @Suppress("ReturnCount", "ComplexCondition", "NestedBlockDepth")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Sent on every event, so the parent never steals the horizontal gesture.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) scroller.abortAnimation()
                eventX = event.x.toInt()
                downX = event.rawX
                // Children still see DOWN, and returning true keeps the rest of the gesture coming
                // here.
                super.dispatchTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (maxWidth > seeWidth) {
                    val moveX = (event.x - eventX).toInt()
                    // A move is accepted if it stays strictly inside both edges, or if rebound is
                    // allowed and it crosses an edge, and only when it exceeds touchSlop. Smaller
                    // moves leave eventX unchanged, so the distance accumulates. Example: scrollX
                    // 100, moveX -50: 1150 < 1339 and 150 > 0, so it scrolls by 50.
                    if (((reboundAble && (scrollX + seeWidth - moveX > maxWidth || scrollX - moveX < 0))
                                    || (scrollX + seeWidth - moveX < maxWidth && scrollX - moveX > 0))
                            && moveX.absoluteValue > touchSlop) {
                        scrollLeft = moveX > 0
                        // A synthetic CANCEL makes a child that received DOWN drop its pressed
                        // state before the content moves.
                        val cancel = MotionEvent.obtain(event)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        super.dispatchTouchEvent(cancel)
                        cancel.recycle()
                        scrollBy(-moveX, 0)
                        eventX = event.x.toInt()
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 松手时回弹到边界或对齐到子项边界
                val finalX: Int
                // finalX is a delta for startScroll. Past the right edge with scrollX 400,
                // seeWidth 1000, maxWidth 1339: 1400 > 1339, so the delta is -61.
                finalX = if (scrollX + seeWidth > maxWidth) {
                    maxWidth - scrollX - seeWidth
                } else if (scrollX < 0) {
                    -scrollX
                } else {
                    val sx = scrollX
                    // Offset into the current cell pitch. With pitch 341 and scrollX 500, sp is
                    // 159: after a rightward drag it snaps back by 159 to 341, otherwise it moves
                    // 182 forward to 682.
                    val sp = sx % (childWidth + spacing)
                    fun finalXB() = when {
                        sp <= 0 -> 0
                        scrollLeft -> -sp
                        else -> childWidth + spacing - sp
                    }
                    finalXB()
                }
                // rawX is used so that the content's own scrolling does not alter the measured
                // travel from DOWN.
                if ((event.rawX - downX).absoluteValue < touchSlop) {
                    if (!super.dispatchTouchEvent(event)) {
                        // Maps the content x to a cell. With scrollX 341, eventX 100 and pitch
                        // 341, 441 / 341 gives 1.
                        val position = (scrollX + eventX) / (childWidth + spacing)
                        listener?.let {
                            // The footer is always the last child, so a tap on that cell is
                            // reported as an add.
                            if (hasFooter && position == childCount - 1) it.onAddClick()
                            else it.onItemClick(position)
                        }
                        return false
                    }
                } else {
                    scroller.startScroll(scrollX, 0, finalX, 0, 500)
                    postInvalidate()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }


    override fun computeScroll() {
        // Runs during drawing; while the animation is active it moves to the current x and asks
        // for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }

    /**
     * 滚动到指定position
     * @param index
     */
    @Suppress("NestedBlockDepth")
    fun smoothScrollToPosition(index: Int) {
        // Before the first measure the widths are zero, so nothing is scrolled.
        if (maxViewWidth <= 0) return
        val targetPosition: Int

        // Right edge of item index. With index 4 it is 341*5 - 25 = 1680, giving a target scrollX
        // of 680 in a 1000-wide view; if the item already fits, the row scrolls back to 0.
        val viewWidth = (childWidth + spacing) * (index + 1) - spacing
        if (viewWidth <= maxViewWidth)
            targetPosition = -scrollX
        else
            targetPosition = viewWidth - maxViewWidth - scrollX

        scroller.startScroll(scrollX, 0, targetPosition, 0, 500)
        postInvalidate()
    }

    private fun addItemView() {
        if (adapter != null) {
            adapter!!.let { adapter ->
                val dataSize = data.size
                // Only data indices without a view get one. Each new view is inserted at its data
                // index, so it lands before the footer.
                val viewCount = if (hasFooter) childCount - 1 else childCount
                (viewCount until dataSize).forEach {
                    val view = adapter.onCreateView(context, it, this)
                    addView(view, it)
                }
            }
            // Order matters: the footer may be added, then it is dropped if the children now
            // exceed maxCount, and finally every item is rebound.
            showFooterView()
            removeFooter()
            notifyData()
        }
    }

    private fun showFooterView() {
        // The adapter may return null here, in which case no footer is shown.
        if (adapter != null && !hasFooter && childCount <= maxCount) {
            adapter!!.let { adapter ->
                val view = adapter.onCreateFooterView(context, this, maxCount, data.size)
                view?.let {
                    hasFooter = true
                    addView(it)
                }
            }
        }
    }

    private fun removeFooter() {
        // At full capacity (maxCount items plus the footer) the footer is removed, so no add cell
        // remains.
        if (hasFooter && childCount > maxCount) {
            removeViewAt(childCount - 1)
            hasFooter = false
        }
    }

    private fun notifyData() {
        // Child i matches data[i] because the footer, when present, is always last.
        data.forEachIndexed { index, data ->
            adapter!!.onBindView(getChildAt(index), this, index, data)
        }
        adapter?.notify(data.size, maxCount)
    }

    fun getFreeSize(): Int = maxCount - data.size

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun setLineCount(count: Int) {
        lineCount = count
    }

    /**
     * Discards all views and items, then keeps at most maxCount of the new items.
     */
    open fun <T : Any> setNewData(d: List<T>?) {
        removeAllViews()
        data.clear()
        hasFooter = false
        if (d != null && d.isNotEmpty()) {
            val min = d.size.coerceAtMost(getFreeSize())
            data.addAll(d.subList(0, min))
        }
        addItemView()
    }

    open fun <T : Any> addItem(d: List<T>) {
        val min = d.size.coerceAtMost(getFreeSize())
        data.addAll(d.subList(0, min))
        addItemView()
    }

    open fun <T : Any> addItem(d: T) {
        if (data.size < maxCount) {
            data.add(d)
            addItemView()
        }
    }

    fun remove(index: Int) {
        if (data.size > 0 && index in 0 until data.size) {
            // The view and the item are removed at the same index to keep them aligned. If the
            // strip was full, showFooterView then brings the footer back: for example, 9 of 9
            // becomes 8 items plus the footer.
            removeViewAt(index)
            data.removeAt(index)
            showFooterView()
            notifyData()
        }
    }

    fun setAdapter(adapter: MultiViewCreator) {
        this.adapter = adapter
        showFooterView()
    }

    fun getAdapter(): MultiViewCreator? {
        return this.adapter
    }

    /**
     * FileE items give their url; any other item gives its toString().
     */
    fun getData2() = data.map { model ->
        if (model is FileE) model.url
        else model.toString()
    }

    /**
     * Splits data into non-FileE items as strings and FileE items, each list keeping its original
     * order.
     */
    fun getData3(): Pair<List<String>, List<FileE>> {
        val stringList = arrayListOf<String>()
        val fileList = arrayListOf<FileE>()
        data.forEach { model ->
            if (model is FileE) fileList.add(model)
            else stringList.add(model.toString())
        }
        return Pair(stringList, fileList)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onAddClick() {}
    }

    /**
     * onCreateView is called once per new item and onBindView after every change for all items.
     * notify receives the item count and maxCount after each rebind.
     */
    abstract class MultiViewCreator {
        abstract fun onCreateView(context: Context, position: Int, parent: MultiView): View
        @Suppress("UNUSED_PARAMETER")
        open fun onCreateFooterView(context: Context, parent: MultiView, maxCount: Int, count: Int): View?{
            return null
        }

        abstract fun onBindView(view: View, parent: MultiView, position: Int, item: Any)

        @Suppress("UNUSED_PARAMETER")
        open fun onLongClick(position: Int, view: View) {}

        @Suppress("UNUSED_PARAMETER")
        open fun notify(count: Int, maxCount: Int) {}
    }
}
