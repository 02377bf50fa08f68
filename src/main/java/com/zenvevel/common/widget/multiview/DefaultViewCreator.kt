/*
 * Base creator for MultiView: cells default to rounded, center-cropped images that load the item's
 * FileE url, or its text, through Glide.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

open class DefaultViewCreator : MultiView.MultiViewCreator() {
    /**
     * Drop target shared with subclasses; DefaultPickerViewCreator attaches its drop listener to
     * this view.
     */
    var dragView: View? = null

    override fun onCreateView(context: Context, pos: Int, parent: MultiView): View {
        return RoundImageView(context).apply {
            setCornerRadius(resources.getDimension(R.dimen.dm_radius_s))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onBindView(view: View, parent: MultiView, pos: Int, item: Any) {
        val url = (item as? FileE)?.url ?: item.toString()
        // When a subclass inflates something other than an ImageView, the view is left unbound
        // here.
        if (view is ImageView) GlideUtil.display(view.context, url, view)
    }
}
