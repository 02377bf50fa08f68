/*
 * A horizontal strip of picture groups backed by AdapterPhotoPicker. Init inflates the layout,
 * sets a horizontal LinearLayoutManager, 6dp item spacing and the adapter. Tapping an item
 * collects every URL in that group's pic_list and opens a preview, unless the preview flag is off.
 * setNewData fills the list and sets the flags the click handler and adapter read.
 */
package com.zenvevel.nav.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.widget.decoration.SpaceDecoration
import com.zenvevel.nav.R
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.ui.adapter.AdapterPhotoPicker

class PhotoPickerMultyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created in init, so it is set before setNewData or any click can run.
     */
    private lateinit var adapterPhotoPicker: AdapterPhotoPicker
    private var previewPic = true

    val recyclerView: RecyclerView
        get() = findViewById(R.id.listViewPic)

    init {
        View.inflate(context, R.layout.nav_view_photo_picker_multy, this)
        // -2 is WRAP_CONTENT for both width and height.
        layoutParams = LinearLayout.LayoutParams(-2, -2)
        findViewById<RecyclerView>(R.id.listViewPic).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapterPhotoPicker = AdapterPhotoPicker()
        findViewById<RecyclerView>(R.id.listViewPic).addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(context, 6f)))
        findViewById<RecyclerView>(R.id.listViewPic).adapter = adapterPhotoPicker

        adapterPhotoPicker.setOnItemClickListener { _, _, position ->
            val multyE = adapterPhotoPicker.data[position] as Entity.FileMultiE

            val pics = ArrayList<String>()
            multyE.pic_list.forEach { pics.add(it.url) }
            if (previewPic)
                PicSelUtil.previewPic(context, 0, ArrayList(pics))
        }
    }

    /**
     * Flags are stored before the data is handed over, so rebinding uses the new title setting.
     * The adapter receives picDatas itself.
     */
    fun setNewData(picDatas: List<Entity.FileMultiE>, previewPic: Boolean = true, showMultyTitle: Boolean = false) {
        this.previewPic = previewPic
        adapterPhotoPicker.showMultyTitle = showMultyTitle
        val datas: MutableList<Entity.FileMultiE> = ArrayList()
        picDatas.forEach { datas.add(Entity.FileMultiE(it.title, it.pic_list)) }
        adapterPhotoPicker.setNewData(picDatas)
    }
}
