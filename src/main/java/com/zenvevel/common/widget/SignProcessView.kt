/*
 * Builds a vertical list of approval steps, one inflated row per addProcess call, in call order.
 * Each call first reveals the dash line of the row before it, so a connector shows between rows
 * while the last row keeps its layout default. Status 0 rows use a shorter layout with only name
 * and office. Other statuses also show remark, time and an optional signature image, and status 2
 * switches the row to a red refused label and icon. clear removes every row so the list can be
 * rebuilt.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue

class SignProcessView : LinearLayout {

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
    }

    fun clear() {
        removeAllViews()
    }

    fun addProcess(status: Int, name: String?, office: String?, time: String? = null, remark: String? = null, imgSign: String? = null) {
        if (childCount > 0) {
            // The result is not null-checked, so every row layout needs a view with this id.
            val view = getChildAt(childCount - 1).findViewById<View>(R.id.dashLine)
            view.visibility = View.VISIBLE
        }

        // Inflated with attachToRoot false so the row takes this layout's params but is added
        // explicitly at the end, once it is filled.
        val view = LayoutInflater.from(context).inflate(if (status == 0) R.layout.item_sign_process2 else R.layout.item_sign_process, this, false)

        if (status == 2) {
            view.findViewById<TextView>(R.id.tvStatus).text = "已拒绝"
            view.findViewById<TextView>(R.id.tvStatus).setTextColor(resources.getColor(R.color.color_tv_mark_red))
            view.findViewById<ImageView>(R.id.imgStatus).setImageResource(R.mipmap.icon_personal_refuse)
        }
        view.findViewById<TextView>(R.id.tvName).text = name.defaultValue()
        view.findViewById<TextView>(R.id.tvOffice).text = office.addPrefixAndSuffix("【", "】")
        if (status != 0) {
            view.findViewById<TextView>(R.id.tvRemark).text = remark.defaultValue()
            view.findViewById<TextView>(R.id.tvTime).text = time.defaultValue()
            // The signature is loaded only for a non-blank value; otherwise the image view keeps
            // its layout default.
            if(!imgSign.isNullOrBlank()){
                GlideUtil.display(context, imgSign, view.findViewById(R.id.signImg))
            }
        }
        addView(view)
    }

}
