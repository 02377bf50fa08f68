/*
 * Builds video cells for MultiView. Each cell has a delete button and gets its cover frame and
 * length filled in asynchronously, while the footer is a rounded image showing addIcon.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvevel.common.R
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

open class DefaultVideoPickerCreator : DefaultViewCreator() {
    /**
     * addIcon is read only when the footer is created, so change it before the footer is built.
     */
    var addIcon = R.mipmap.icon_safe_film

    override fun onCreateView(context: Context, pos: Int, parent: MultiView) = LayoutInflater.from(context).inflate(R.layout.item_video_defualt, null)

    override fun onCreateFooterView(context: Context, parent: MultiView, maxCount: Int, count: Int) = RoundImageView(context).apply {
        setCornerRadius(resources.getDimension(R.dimen.dm_radius_m))
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(addIcon)
    }

    override fun onBindView(view: View, parent: MultiView, pos: Int, item: Any) {
        view.findViewById<View>(R.id.videoBtnDel).setOnClickListener { parent.remove(pos) }
        val cover = view.findViewById<RoundImageView>(R.id.cover)
        val duration = view.findViewById<TextView>(R.id.tv_time)
        (if (item is FileE) item.url else item.toString()).apply {
            // Empty urls are skipped. The info is fetched off the main thread and errors are
            // dropped, leaving the cover and time unchanged.
            if (isNotEmpty()) RxUtils.getVideoInfo(this).compose(RxUtils.io_main()).subscribe({
                duration.text = it.videoLength
                cover.setImageBitmap(it.videoBitmap)
            }, {})
        }
    }
}
