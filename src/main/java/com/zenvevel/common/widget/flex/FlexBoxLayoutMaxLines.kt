/*
 * Lays out labels in wrapping rows and caps how many rows show, doing the capping itself rather
 * than through the superclass. Construction moves the superclass's row limit into maxLines and
 * sets the superclass to no limit; getFlexLinesInternal then drops computed rows past maxLines.
 * Children come either from strings, turned into TextViews styled by values read from XML
 * attributes, or from caller views that get fixed margins and click handlers reporting their list
 * index to the callback.
 */
package com.zenvevel.common.widget.flex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout

/**
 * 自动换行
 */
class FlexBoxLayoutMaxLines @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FlexboxLayout(context, attrs, defStyleAttr) {

    // 先将父类的最大行数置为-1，不设置最大行数，
    // 通过我们重写的getFlexLinesInternal()方法来限制最大行数
    private var maxLines: Int = -1 // 实际全局使用的，最大的行数
    private var mPaddingStart = 0 // 每个item的left
    private var mPaddingTop = 0 // 每个item的top
    private var mPaddingEnd = 0 // 每个item的right
    private var mPaddingBottom = 0 // 每个item的bottom
    private var mMarginStart = 0 // 每个item的left（实际是margin，但是为了区分padding，这里也叫start)
    private var mMarginTop = 0 // 每个item的top
    private var mMarginEnd = 0 // 每个item的right
    private var mMarginBottom = 0 // 每个item的bottom
    private var mBackground = R.drawable.bg_radio_gray_select_blue // 每个item的背景
    private var mTextSize = 0f // 每个item的字体大小
    private var mTextColor = R.color.color_tv_main // 每个item的颜色
    /**
     * Text gravity for labels made by setData; it is not read from attributes, so only
     * setFlexGravity changes it, and only labels created afterwards pick it up.
     */
    private var mGravity = Gravity.CENTER

    /**
     * One callback shared by every view from setViewData; it is read at click time, so it may be
     * set before or after the views are added, and clicks do nothing while it is null.
     */
    private var listener: OnItemClickFlexBoxCallback? = null

    init {
        // The order matters: the superclass's current limit is copied through the override first,
        // then the superclass is set to -1 so it never cuts rows on its own.
        setMaxLine(super.getMaxLine())
        super.setMaxLine(-1) //设置为-1
        initAttr(context, attrs)
    }

    /**
     * 设置限制行数
     */
    override fun setMaxLine(maxLine: Int) {
        // Only stores the value; no layout is requested here, so a change shows on the next layout
        // pass.
        maxLines = maxLine
    }

    fun getMaxLines(): Int {
        return maxLines
    }

    /**
     * 主要用于控制最大的行数
     */
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val row = flexLines.size
        // Trims only when 1 <= maxLines < row: with maxLines 2 and five computed rows, subList(2,
        // 5) is cleared in place, leaving two; maxLines of 0 or -1, or at least the row count,
        // keeps every row.
        if (maxLines in 1..(row - 1)) {
            flexLines.subList(maxLines, row).clear()
        }
        return flexLines
    }

    /**
     * 初始化属性
     */
    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        // Without attributes or a context every field keeps its initializer, so padding and
        // margins stay 0 and the text size stays 0f.
        if (attrs != null && context != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.FlexBoxLayoutMaxLines
            )
            mPaddingStart = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_padding_start,
                context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs)
            )
            mPaddingTop = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_padding_top,
                context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs)
            )
            mPaddingEnd = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_padding_end,
                context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs)
            )
            mPaddingBottom = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_padding_bottom,
                context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs)
            )

            mMarginStart = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_margin_start,
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m)
            )
            mMarginTop = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_margin_top,
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m)
            )
            mMarginEnd = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_margin_end,
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m)
            )
            mMarginBottom = typedArray.getDimensionPixelSize(
                R.styleable.FlexBoxLayoutMaxLines_flex_margin_bottom,
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m)
            )

            mBackground = typedArray.getResourceId(
                R.styleable.FlexBoxLayoutMaxLines_flex_background,
                R.drawable.bg_radio_gray_select_blue
            )

            // Read in pixels and applied with COMPLEX_UNIT_PX in initTextView, so the size is not
            // scaled twice.
            mTextSize = typedArray.getDimension(
                R.styleable.FlexBoxLayoutMaxLines_flex_text_size,
                context.resources.getDimension(R.dimen.dm_tv_m)
            )
            mTextColor = typedArray.getResourceId(
                R.styleable.FlexBoxLayoutMaxLines_flex_text_color,
                R.color.color_tv_main
            )
            typedArray.recycle()
        }
    }

    fun setFlexGravity(gravity: Int) {
        mGravity = gravity
    }

    /**
     * 填充第一种样式的布局
     */
    private fun initTextView(context: Context?, label: String?) {
        val textView = TextView(context)
        textView.text = label
        textView.background = ContextCompat.getDrawable(context!!, mBackground)
        textView.gravity = mGravity
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        textView.setTextColor(ContextCompat.getColor(context, mTextColor))
        textView.setPadding(mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom)
        addView(textView)
        // The params are read after addView because the view was created without any; adding it
        // lets this layout supply them, which is why the type check can succeed.
        val lp = textView.layoutParams
        if (lp is LayoutParams) {
            lp.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom)
            // -1 means no percentage basis, so each label's width comes from its content.
            lp.flexBasisPercent = -1f
        }
    }

    /**
     * 填充第二种样式的布局
     */
    private fun initTextView1(context: Context?, label: String?) {
        val textView = TextView(context)
        textView.text = label
        textView.background = ContextCompat.getDrawable(context!!, R.drawable.shape_area_radius)
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dm_tv_m))
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
        textView.setPadding(
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_m),
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs),
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_m),
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs)
        )
        addView(textView)
        val lp = textView.layoutParams
        if (lp is LayoutParams) {
            lp.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                context.resources.getDimensionPixelSize(R.dimen.margin_left_right)
            )
            lp.flexBasisPercent = -1f
        }
    }

    fun setData(labels: List<String>) {
        // Appends one label per string after any existing children; nothing is removed, so calling
        // it twice shows both sets.
        for (i in labels.indices) {
            initTextView(context, labels[i])
        }
    }

    fun setViewData(views: List<View>) {
        views.forEachIndexed { index, view ->
            addView(view)
            val lp = view.layoutParams
            if (lp is LayoutParams) {
                // Margins here are fixed resources, with margin_left_right at the bottom, unlike
                // the attribute-driven margins of setData labels.
                lp.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                    context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                    context.resources.getDimensionPixelSize(R.dimen.dm_elevation_m),
                    context.resources.getDimensionPixelSize(R.dimen.margin_left_right)
                )
                lp.flexBasisPercent = -1f
            }
            // Replaces any click listener the view already had; the index is the position in this
            // list, not among the layout's children, so it differs once other children precede
            // these views.
            view.setOnClickListener {
                listener?.onItemClickFlexBoxListener(index)
            }
        }
    }

    fun setOnItemClickFlexBoxCallback(callback: OnItemClickFlexBoxCallback) {
        listener = callback
    }

    /**
     * 父类不限制行数，由getFlexLinesInternal()限制
     */
    override fun getMaxLine(): Int {
        return -1
    }

    interface OnItemClickFlexBoxCallback {
        fun onItemClickFlexBoxListener(index: Int)
    }
}
