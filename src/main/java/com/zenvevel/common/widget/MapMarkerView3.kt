/*
 * Builds a named map label whose background and text color follow a selected flag, with the layout
 * inflated and filled only by the name and check constructor.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenvevel.common.R
import kotlinx.android.synthetic.main.map_marker_layout3.view.*

//地图工点view
class MapMarkerView3 : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, name: String, check: Boolean) : this(context) {
        initView(context, name, check)
    }

    private fun initView(context: Context?, name: String, check: Boolean) {
        inflate(context, R.layout.map_marker_layout3, this)
        tvContent.text = name
        if (check) {
            // The selected state sets its text color from a literal int instead of a color
            // resource.
            tvContent.setTextColor(-0x1)
            tvContent.setBackgroundResource(R.mipmap.bg_homepage_map_selected)
        } else {
            tvContent.setBackgroundResource(R.mipmap.bg_homepage_map_normal)
            // The unselected text color is set only when context is non-null, and resources inside
            // apply resolve against that context.
            context?.apply {
                tvContent.setTextColor(resources.getColor(R.color.color_tv_main))
            }
        }
    }
}
