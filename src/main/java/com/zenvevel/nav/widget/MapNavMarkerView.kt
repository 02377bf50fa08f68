/*
 * Builds a map pin view whose icon shows the tag type and whether it is checked. Only the
 * three-argument constructor inflates the layout and sets the icon, so instances made through the
 * standard constructors stay empty.
 */
package com.zenvevel.nav.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.nav.R
import kotlinx.android.synthetic.main.nav_layout_map_nav_marker_view.view.*

class MapNavMarkerView : LinearLayout {

    // Delegates to the standard constructor first, so the LinearLayout is built before the layout
    // is inflated into it.
    constructor(context: Context, tag: Int, check: Boolean) : this(context) {
        initView(context, tag, check)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)


    private fun initView(context: Context, tagNav: Int, check: Boolean) {
        View.inflate(context, R.layout.nav_layout_map_nav_marker_view, this)

        // 2: material, 3: equipment, anything else: labor
        if (check)
            // A checked marker takes the _pre variant of the same pin type.
            markIcon.setImageResource(
                    when (tagNav) {
                        2 -> R.mipmap.btn_map_pin_material_pre
                        3 -> R.mipmap.btn_map_pin_equipment_pre
                        else -> R.mipmap.btn_map_pin_labor_pre
                    }
            )
        else
            markIcon.setImageResource(
                    when (tagNav) {
                        2 -> R.mipmap.btn_map_pin_material
                        3 -> R.mipmap.btn_map_pin_equipment
                        else -> R.mipmap.btn_map_pin_labor
                    }
            )
    }
}
