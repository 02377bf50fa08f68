/*
 * Shows picked videos in a list, each row with a cover frame and play length read in the
 * background, plus a footer tile that starts picking more. Tapping the footer checks the count,
 * asks for storage permissions through PermissionUtil, then opens the video picker on the current
 * activity. The host must forward onActivityResult here: picked paths are appended through
 * notifyData, and a return from the settings page repeats the permission request. The footer view
 * is built once and kept in footer. It is removed when the list reaches four and added again after
 * a delete, so the tile returns as soon as a slot frees up.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView
import com.jess.arms.integration.AppManager

/**
 * showDel is fixed at construction and decides whether every row shows its delete button.
 */
class AdapterVideo(private val showDel: Boolean = false): BaseAdapter<FileE>(R.layout.affix_video) {
    /**
     * One footer view is kept for the adapter's lifetime, so addFooter can attach the same tile
     * again instead of building a new one.
     */
    private var footer: View? = null

    override fun convert(h: BaseViewHolder, item: FileE) {
        val imgCover = h.getView<RoundImageView>(R.id.imgCover)
        val btnDelete = h.getView<ImageView>(R.id.btnDelete)
        val tvTime = h.getView<TextView>(R.id.tvTime)

        if (showDel) {
            btnDelete.visibility = View.VISIBLE
        } else {
            btnDelete.visibility = View.GONE
        }

        // Cover and length come from an async call on the io scheduler and are set on the main
        // thread. Empty urls skip the call, and errors are swallowed, leaving whatever the
        // recycled views already show.
        if(item.url.isNotEmpty()){
            RxUtils.getVideoInfo(
                PicSelUtil.getRealFilePath(h.itemView.context, item.url), false
            )
                .compose(RxUtils.io_main())
                .subscribe({
                    tvTime?.text = it.videoLength
                    imgCover.setImageBitmap(it.videoBitmap)
                }, {})
        }

        // layoutPosition is read when the click happens, so the row removed is the one now at that
        // place, even after earlier deletions shifted the list.
        btnDelete.setOnClickListener { deleteItem(h.layoutPosition) }
        h.itemView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                if(item.url!!.isNotEmpty()){
                    PicSelUtil.previewVideo(AppManager.getAppManager().currentActivity!!,item.url)
                }
            }
        })
    }

    fun addFooter(context: Context) {
        if (footer == null) {
            footer = RoundImageView(context).apply {
                setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dm_radius_s))
                setImageResource(R.mipmap.icon_safe_film)
                scaleType = ImageView.ScaleType.CENTER_CROP
                val w = context.resources.getDimensionPixelSize(R.dimen.video_width)
                val h = context.resources.getDimensionPixelSize(R.dimen.video_height)
                layoutParams = ViewGroup.LayoutParams(w, h)
            }
            footer!!.setOnClickListener { openGallery() }
        }

        // The footer is added only when none is attached, so calling this after every delete never
        // stacks copies; index -1 appends it.
        if (footerLayoutCount == 0) addFooterView(footer, -1, 0)
    }

    private fun removeFooter() {
        removeFooterView(footer)
    }

    private fun openGallery() {
        // The limit is four. With three videos, remain is 1 and picking goes on; with four, remain
        // is 0 and only a toast is shown.
        val remain = 4 - data.size
        if (remain == 0) {
            ToastUtil.show(mContext, mContext.getString(R.string.reached_max_number))
            return
        }
        requestPermissions()
    }

    private fun requestPermissions() {
        val activity = AppManager.getAppManager().run {
            currentActivity as FragmentActivity
        }
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtil.requestPermission(activity, object : PermissionUtil.PermissionCallBack {
            override fun onGranted() {
                AppManager.getAppManager().run {
                    PicSelUtil.selVideo(currentActivity!!, 3)
                }
            }

            // On denial the user is sent to the settings page under PERMISSION_CODE, so
            // onActivityResult can ask again when they return.
            override fun onFail() {
                ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                AppManager.getAppManager().run {
                    PermissionUtil.toSetPage(currentActivity!!, PERMISSION_CODE)
                }
            }
        }, permissions)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3013) {
            notifyData(PicSelUtil.parseIntent(resultCode, data))
        } else if (requestCode == PERMISSION_CODE) {
            requestPermissions()
        }
    }

    /**
     * New paths are wrapped as FileE and appended after the existing items, and a null list just
     * sets the current data again. For example, two videos plus two picked gives four, which
     * removes the footer.
     */
    fun notifyData(list: List<String>?) {
        val dataList = mutableListOf<FileE>()
        list?.forEach {
            dataList.add(FileE(url = it))
        }
        val tempList = data.toMutableList()
        tempList.addAll(dataList)
        setNewData(tempList)
        if (data.size >= 4) {
            removeFooter()
        }
    }

    companion object {
        const val PERMISSION_CODE = 21111
    }

    /**
     * After the removal, addFooter brings the add tile back; it does nothing if the footer is
     * still attached.
     */
    private fun deleteItem(position: Int) {
        remove(position)
        addFooter(mContext)
    }
}
