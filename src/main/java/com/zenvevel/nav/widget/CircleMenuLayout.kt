/*
 * Arranges its children on a circle: setNewData inflates one item per menu entry, and onLayout
 * sets each visible child at an equal angle step, starting at the top and going clockwise.
 * onMeasure stores radius as half the width, and layout uses it, so measurement must come first.
 */
package com.zenvevel.nav.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import kotlin.math.cos
import kotlin.math.sin

class CircleMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    private var radius: Int = 0
    private var angle: Float = 0f
    private var data: List<Entity.MenuE>? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is given for both dimensions, so the view measures square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        radius = MeasureSpec.getSize(widthMeasureSpec) / 2
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var rotate: Float
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The slot comes from the index, so a GONE child leaves its slot empty. Subtracting 90
            // starts at the top, e.g. 4 items give -90, 0, 90 and 180 degrees.
            rotate = i * angle
            if (child.visibility != View.GONE) {
                onLayoutChild(child, rotate - 90)
            }
        }
    }

    private fun onLayoutChild(child: View, rotate: Float) {
        val childWidth = child.measuredWidth

        // E.g. radius 300 and width 100 give childRadius 250, so at -90 degrees the centre is
        // (300, 50) and the bounds are (250, 0, 350, 100); the width also serves as the height.
        val childRadius = radius - childWidth / 2   //子View中心点和该控件中心的距离

        val arc = Math.toRadians(rotate.toDouble()) //弧度

        val left = radius + cos(arc) * childRadius

        val top = radius + sin(arc) * childRadius

        child.layout((left - childWidth / 2).toInt(), (top - childWidth / 2).toInt(), (left + childWidth / 2).toInt(), (top + childWidth / 2).toInt())
    }

    fun setNewData(data: List<Entity.MenuE>?) {
        // Views are cleared before the check, so null or empty input empties the menu but keeps
        // the old data field.
        removeAllViews()
        if (data == null || data.isEmpty())
            return
        this.data = data
        angle = 360f / data.size
        notifyData()
    }

    private fun notifyData() {
        if (data.isNullOrEmpty())
            return
        for (bean in data!!) {
            val view = LayoutInflater.from(context).inflate(R.layout.nav_item_meun, null)
            val textView = view.findViewById<TextView>(R.id.tvMenu)
            val icon = view.findViewById<ImageView>(R.id.icon)

            textView.text = bean.name.replace("、", "\n")
            // isEnd is checked first, so it wins over isDone, and only that icon spins.
            if (bean.isEnd) {
                icon.setImageResource(R.mipmap.icon_process_circle)
                startAnim(icon)
            } else if (bean.isDone)
                icon.setImageResource(R.mipmap.icon_process_circle_blue)
            else
                icon.setImageResource(R.mipmap.icon_process_circle_gray)
            addView(view)
        }
    }

    private fun startAnim(imageView: View) {
        ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)?.apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
