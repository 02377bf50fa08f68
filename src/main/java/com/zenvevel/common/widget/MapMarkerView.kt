/*
 * A LinearLayout marker built from map_marker_layout that shows a name, an icon chosen by a
 * numeric type, and a selected or unselected style. Only the four-argument constructor inflates
 * and fills the layout; the other constructors give an empty LinearLayout.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.R

class MapMarkerView : LinearLayout {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, type: Int, name: String, check: Boolean) : this(context) {
        initView(context, type, name, check)
    }


    private fun initView(context: Context?, type: Int, name: String, check: Boolean) {
        inflate(context, R.layout.map_marker_layout, this)
        findViewById<TextView>(R.id.tvContent).run {
            text = name
        }

        // Selected markers get white text and the pop_bim_map_sel background; others get
        // pop_bim_map and color_tv_main text, and that text color is set only when a context is
        // given.
        if (check) {
            findViewById<TextView>(R.id.tvContent).setTextColor(Color.WHITE)
            findViewById<LinearLayout>(R.id.markerView).setBackgroundResource(R.mipmap.pop_bim_map_sel)
        } else {
            findViewById<LinearLayout>(R.id.markerView).setBackgroundResource(R.mipmap.pop_bim_map)
            context?.let { findViewById<TextView>(R.id.tvContent).setTextColor(ContextCompat.getColor(context, R.color.color_tv_main)) }
        }


        // Types 1 to 5 each pick their own icon; any other value falls back to the same icon as
        // type 3.
        val markerIcon = when (type) {
            1 -> {
                R.mipmap.icon_homepage_tunnel
            }
            2 -> {
                R.mipmap.icon_homepage_bridge
            }
            3 -> {
                R.mipmap.icon_homepage_road
            }
            4 -> {
                R.mipmap.icon_homepage_circle
            }
            5 -> {
                R.mipmap.icon_homepage_yard
            }

            else -> {
                R.mipmap.icon_homepage_road
            }
        }
        findViewById<ImageView>(R.id.marker_icon).setImageResource(markerIcon)

    }

}
