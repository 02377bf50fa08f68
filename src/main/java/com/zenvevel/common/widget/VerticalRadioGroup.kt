/*
 * Builds a vertical radio group from a list of labels, where the checked button is drawn larger.
 * XML attributes are read once at construction and give separate padding and text size for the
 * unchecked and checked states, plus a shared background, text colour, gravity and ems.
 * initRadioButton creates one button per label, styles the start button as checked and reports it.
 * It then installs a listener that restyles every child on each change and reports the new choice.
 * setCheckButton is the single place that swaps a button between the two styles, including its
 * width.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.zenvevel.common.R

class VerticalRadioGroup : RadioGroup {

    /**
     * Passes null attributes, so a group made in code keeps every field's initial value.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Forces vertical orientation whatever the layout sets, then reads the styling attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL

        initAttr(context, attrs)
    }

    /**
     * Unchecked padding in pixels, applied to each new button and to any button losing the check.
     */
    private var mPaddingStart = 0
    private var mPaddingTop = 0
    private var mPaddingEnd = 0
    private var mPaddingBottom = 0
    /**
     * Checked padding in pixels, applied by setCheckButton only to the button holding the check.
     */
    private var mPaddingStartChecked = 0
    private var mPaddingTopChecked = 0
    private var mPaddingEndChecked = 0
    private var mPaddingBottomChecked = 0
    /**
     * Text sizes are pixel values, applied with COMPLEX_UNIT_PX so they are not scaled a second
     * time.
     */
    private var mTextSize = 0f
    private var mTextSizeChecked = 0f
    private var mBackgroundId = R.drawable.bg_radio_gray_select_blue
    private var mGravity = Gravity.CENTER
    private var mEms = 0
    private var mTextColorId = R.color.text_white_black_color

    /**
     * When an attribute is missing, each field falls back on its own: paddings to dm_margin_xxs
     * when unchecked and dm_margin_5 when checked, both text sizes to dm_tv_m, and background and
     * colour to the same resources as the field initialisers.
     */
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        // Without attributes, the fields keep their initial values: zero padding, zero text size,
        // the default background and text colour resources, and Gravity.CENTER.
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalRadioGroup)
        mPaddingStart = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_start,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs))
        mPaddingTop = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_top,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs))
        mPaddingEnd = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_end,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs))
        mPaddingBottom = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_bottom,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_xxs))
        mPaddingStartChecked = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_start_checked,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_5))
        mPaddingTopChecked = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_top_checked,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_5))
        mPaddingEndChecked = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_end_checked,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_5))
        mPaddingBottomChecked = a.getDimensionPixelSize(R.styleable.VerticalRadioGroup_rg_padding_bottom_checked,
            context.resources.getDimensionPixelSize(R.dimen.dm_margin_5))
        mTextSize = a.getDimension(R.styleable.VerticalRadioGroup_rg_text_size,
            context.resources.getDimension(R.dimen.dm_tv_m))
        mTextSizeChecked = a.getDimension(R.styleable.VerticalRadioGroup_rg_text_size_checked,
            context.resources.getDimension(R.dimen.dm_tv_m))
        mBackgroundId = a.getResourceId(R.styleable.VerticalRadioGroup_rg_background, R.drawable.bg_radio_gray_select_blue)
        // Gravity and ems fall back to the current field values, so unset attributes keep
        // Gravity.CENTER and 0.
        mGravity = a.getInteger(R.styleable.VerticalRadioGroup_rg_gravity, mGravity)
        mEms = a.getInteger(R.styleable.VerticalRadioGroup_rg_ems, mEms)
        mTextColorId = a.getResourceId(R.styleable.VerticalRadioGroup_rg_text_color, R.color.text_white_black_color)
        // The TypedArray is recycled only after every value has been copied into a field.
        a.recycle()
    }

    /**
     * widthH and widthHSelect are dimension resources for the unchecked and checked widths, and
     * height wraps content. Each call appends buttons and replaces the group's change listener.
     */
    fun initRadioButton(
        listName: List<String>,
        @DimenRes widthH: Int = R.dimen.dm_margin_30,
        @DimenRes widthHSelect: Int = R.dimen.dm_margin_35,
        positionFirstSelect: Int = 0,
        onChecked: (radioButton: RadioButton, name: String) -> Unit
    ) {
        // Both LayoutParams objects are built once and shared by every button, so all unchecked
        // buttons get one width and the checked button gets the other.
        val rbParams = LayoutParams(context.resources.getDimensionPixelSize(widthH), LayoutParams.WRAP_CONTENT)
        val rbParamsSelect = LayoutParams(context.resources.getDimensionPixelSize(widthHSelect), LayoutParams.WRAP_CONTENT)
        listName.forEachIndexed { index, name ->
            val rb = RadioButton(context)
            rb.buttonDrawable = null
            rb.background = ContextCompat.getDrawable(context, mBackgroundId)
            rb.text = name
            rb.setTextSize(COMPLEX_UNIT_PX, mTextSize)
            rb.setTextColor(ContextCompat.getColorStateList(context, mTextColorId))
            rb.gravity = mGravity
            rb.isChecked = false
            // Ids equal list positions, which lets the change listener find the button by
            // checkedId.
            rb.id = index
            rb.setEms(mEms)
            rb.setPadding(mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom)
            // Every button is added unchecked with the unchecked width, and the start button is
            // switched over just below.
            addView(rb, rbParams)

            // init: first checked
            if(index == positionFirstSelect) {
                // The check is set before the change listener exists, so that listener does not
                // fire here and onChecked is called directly instead. For example, with three
                // labels and positionFirstSelect 1, only the second button gets the checked style.
                setCheckButton(rb, rbParams, rbParamsSelect, index == positionFirstSelect)
                onChecked(rb, listName[positionFirstSelect])
            }
        }

        // change: update checked style of all buttons
        setOnCheckedChangeListener { rg, checkedId ->
            val rb = rg.findViewById<RadioButton>(checkedId)
            val name = rb.text.toString()

            // The position comes from the child order, and the cast below requires every child of
            // the group to be a RadioButton.
            val position = indexOfChild(rb)
            (0 until rg.childCount).forEach {
                // Every child is restyled, so the previously checked button shrinks back and the
                // new one grows.
                setCheckButton(rg[it] as RadioButton, rbParams, rbParamsSelect, it == position)
            }

            onChecked(rb, name)
        }
    }

    /**
     * When isChecked is false, the unchecked text size, padding and width are restored; ems are
     * reapplied in both cases.
     */
    private fun setCheckButton(radioButton: RadioButton, rbParams: LayoutParams, rbParamsSelect: LayoutParams, isChecked: Boolean = false) {
        if(isChecked) {
            radioButton.setTextSize(COMPLEX_UNIT_PX, mTextSizeChecked)
            radioButton.setPadding(mPaddingStartChecked, mPaddingTopChecked, mPaddingEndChecked, mPaddingBottomChecked)
            radioButton.layoutParams = rbParamsSelect
        } else {
            radioButton.setTextSize(COMPLEX_UNIT_PX, mTextSize)
            radioButton.setPadding(mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom)
            radioButton.layoutParams = rbParams
        }
        radioButton.setEms(mEms)
        radioButton.isChecked = isChecked
    }
}
