/*
 * Builds a map marker by inflating a fixed layout into itself and styling it from a numeric type
 * code. Only the constructor taking type and name inflates and fills the layout, so the three
 * standard constructors produce an empty LinearLayout. The type decides which icon view shows,
 * which drawable backs the label, and whether the label is turned 180 degrees.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.common.R
import kotlinx.android.synthetic.main.map_marker_layout2.view.*

//地图打卡点，地点标记
class MapMarkerView2 : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    // Because type defaults to 1, a call that names only the name argument gets the type 1 style.
    constructor(context: Context, type: Int = 1, name: String) : this(context) {
        initView(context, type, name)
    }

    private fun initView(context: Context, type: Int, name: String) {
        // Passing this as the root attaches the layout's children to this view, and this must run
        // before tvContent, ivMarker and the other synthetic references are touched.
        inflate(context, R.layout.map_marker_layout2, this)
        tvContent.text = name
        when (type) {
            // Type 1 only swaps the ivMarker image and leaves every visibility, background and
            // rotation as the layout defines them.
            1 -> {
                ivMarker.setImageResource(R.mipmap.icon_map_tunnel)
            }
            2 -> {//部门
                ivMarker.visibility = View.GONE
                ivBottom.visibility = View.GONE
                ivTop.visibility = View.VISIBLE
                ivTop.setImageResource(R.mipmap.icon_scen_department)
                markerView.setBackgroundResource(R.drawable.label_scen_department)
                // Types 2 and 3 turn both markerView and tvContent by 180 degrees; no other type
                // changes rotation.
                markerView.rotation = 180f
                tvContent.rotation = 180f
                tvContent.gravity = Gravity.CENTER
            }
            3 -> {
                ivMarker.visibility = View.GONE
                ivBottom.visibility = View.GONE
                ivTop.visibility = View.VISIBLE
                ivTop.setImageResource(R.mipmap.icon_scen_mix)
                markerView.setBackgroundResource(R.drawable.label_scen_mix)
                markerView.rotation = 180f
                tvContent.rotation = 180f
                tvContent.gravity = Gravity.CENTER
            }
            else -> {//搅拌站
                ivMarker.visibility = View.GONE
                ivBottom.setImageResource(R.mipmap.icon_scen_plant)
                markerView.setBackgroundResource(R.drawable.label_scen_plant)
                tvContent.gravity = Gravity.CENTER
            }
        }
    }
}
