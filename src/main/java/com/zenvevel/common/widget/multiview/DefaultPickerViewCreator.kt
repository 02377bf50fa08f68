/*
 * Builds picker cells for MultiView. Each item is an image loaded from a FileE url or from the
 * item's text, and the footer is a dashed tile with a camera icon and a "(count/max)" label. The
 * label's TextView is kept in tv so that notify can rewrite it as the count changes. With
 * isDragDelete off, every cell shows a delete button. With it on, the button is hidden and a long
 * press drags the image, which is removed when dropped on dragView.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.content.ClipData
import android.os.Build
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

open class DefaultPickerViewCreator(private val isDragDelete:Boolean = false) : DefaultViewCreator() {
    /**
     * Holds only the label of the most recently created footer, so notify does nothing before any
     * footer is made.
     */
    private var tv: TextView? = null
    var addIcon = R.mipmap.icon_safe_img

    override fun onCreateView(context: Context, pos: Int, parent: MultiView)=LayoutInflater.from(context)
        .inflate(R.layout.item_photo_default, null)

    override fun onCreateFooterView(
        context: Context, parent: MultiView, maxCount: Int, count: Int
    ) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.shape_white_radius_dashes)
        gravity = Gravity.CENTER
        addView(ImageView(context).apply {
            setImageResource(R.mipmap.icon_add_camera)
            scaleType = ImageView.ScaleType.CENTER
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        tv = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_tv_aux))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            text = "($count/$maxCount)"
            addView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    /**
     * Uses the same format as the footer: count 3 and maxCount 9 give (3/9).
     */
    override fun notify(count: Int, maxCount: Int) {
        tv?.text = "($count/$maxCount)"
    }

    override fun onBindView(view: View, parent: MultiView, pos: Int, item: Any) {
        val phoView = view.findViewById<RoundImageView>(R.id.phoView)
        // Items that are not FileE fall back to toString, so plain path strings can be passed as
        // items.
        GlideUtil.display(parent.context, (item as? FileE)?.url ?: item.toString(), phoView)

        if(isDragDelete){
            //先隐藏控件，等待拖动
            view.findViewById<View>(R.id.phoBtnDel).visibility = View.GONE

            // The drop listener is set again on each long press and captures this cell's pos, so a
            // drop removes the cell pressed last. If dragView is null the drag still starts, but
            // nothing removes the item.
            phoView.setOnLongClickListener {
                dragView?.let {dragView ->
                    dragView.apply {
                        if(visibility == View.VISIBLE){

                        }
                    }
                    dragView.setOnDragListener { v, event ->
                        when (event.action) {
                            DragEvent.ACTION_DROP -> {
                                parent.remove(pos)
                            }
                            DragEvent.ACTION_DRAG_ENDED -> {
                                if (dragView.visibility == View.VISIBLE) {
                                }
                            }
                        }
                        // Returning true keeps this view receiving the drag's later events,
                        // including the drop.
                        true
                    }
                }

                // startDragAndDrop exists from API 24, and older devices use startDrag with no
                // flags. In both branches the ClipData label carries the position as text.
                if (Build.VERSION.SDK_INT >= 24) {
                    it.startDragAndDrop(
                        ClipData.newPlainText("$pos", "示例数据"),
                        View.DragShadowBuilder(it),
                        it,
                        View.DRAG_FLAG_OPAQUE
                    )
                } else {
                    it.startDrag(
                        ClipData.newPlainText("$pos", "示例数据"),
                        View.DragShadowBuilder(it),
                        it,
                        0
                    )
                }
            }
        } else {
            view.findViewById<View>(R.id.phoBtnDel).visibility = View.VISIBLE
            (view.findViewById<View>(R.id.phoBtnDel)).setOnClickListener { parent.remove(pos) }
        }
    }
}
