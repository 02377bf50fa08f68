/*
 * A MultiView grid that collects photo or video paths, shows them and opens a preview when an item
 * is tapped. The XML attributes read at construction choose the adapter and the capture mode.
 * Tapping "add" first asks for storage and camera permissions, then opens the camera, the gallery,
 * a watermark camera or a chooser dialog. The host must forward onActivityResult so that returned
 * paths come back in through addItem. mRequestCode is shared by the launch and result paths, and
 * every add path scrolls to the last child when the add button is shown.
 */
package com.zenvevel.common.widget.multiview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.zenvevel.common.R
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.WaterCamera2Activity
import com.jess.arms.integration.AppManager
import per.goweii.anylayer.Layer

class PhotoPicker : MultiView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the field initializers below before this body, so the defaults are already set
     * when initAttrs uses them as attribute fallbacks.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        initAttrs(context, attrs)
    }

    private lateinit var mContext: Context
    private var mOnlyCamera = false                             //只允许拍照
    private var mAddWaterMark = false                           //添加水印
    private var mShowAdd = false                                //显示“添加”按钮
    private var mNeedCrop = false                               //裁剪
    private var mNeedDragDelete = false                         //显示拖动删除按钮
    private var mAddIcon = 0                                    //“添加”图标
    private var mIsVideo = false                                //视频拍照
    private var mChildRatio = 0.7f                              //子控件宽高比
    /**
     * Sent with photo or gallery requests and matched again in onActivityResult, so a change
     * through setRequestCode must happen before the picker is launched.
     */
    private var mRequestCode = 0x7DD                            //请求(回调)码

    private var callback: OnCallback? = null

    fun setCallback(cal: OnCallback) {
        this.callback = cal
    }

    /**
     * This only takes effect when the adapter is a DefaultViewCreator, which initView picks only
     * for a non-video picker with show_add and only_camera both false; otherwise the call does
     * nothing.
     */
    fun setDragView(view: View) {
        if (getAdapter() is DefaultViewCreator) {
            (getAdapter() as DefaultViewCreator).dragView = view
        }
    }

    fun setRequestCode(requestCode: Int) {
        this.mRequestCode = requestCode
    }

    fun getRequestCode() = mRequestCode

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.PhotoPicker).apply {
            mOnlyCamera = getBoolean(R.styleable.PhotoPicker_only_camera, mOnlyCamera)
            mAddWaterMark = getBoolean(R.styleable.PhotoPicker_add_water_mark, mAddWaterMark)
            mShowAdd = getBoolean(R.styleable.PhotoPicker_show_add, mShowAdd)
            mNeedCrop = getBoolean(R.styleable.PhotoPicker_need_crop, mNeedCrop)
            mNeedDragDelete = getBoolean(R.styleable.PhotoPicker_need_drag_delete, mNeedDragDelete)
            mAddIcon = getResourceId(R.styleable.PhotoPicker_add_icon, R.mipmap.icon_safe_img)
            mIsVideo = getBoolean(R.styleable.PhotoPicker_is_video, mIsVideo)
            mRequestCode = getInteger(R.styleable.PhotoPicker_request_code, mRequestCode)
            recycle()
        }

        // With no add button the item count has no practical cap.
        if (!mShowAdd) {
            setMaxCount(Int.MAX_VALUE)
        }
        initView(context)
    }

    private fun initView(context: Context) {
        // The cases are checked in order, so video wins first; for example, show_add=false with
        // only_camera=true falls through to DefaultPickerViewCreator with the drag-delete flag.
        when {
            mIsVideo -> if (mShowAdd) setAdapter(DefaultVideoPickerCreator())
            !mShowAdd && !mOnlyCamera -> setAdapter(DefaultViewCreator())
            else -> setAdapter(DefaultPickerViewCreator(mNeedDragDelete))
        }
        childRatio = mChildRatio

        setListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) { //点击子项回调
                if (mIsVideo) { //播放
                    PicSelUtil.previewVideo(
                        AppManager.getAppManager().currentActivity!!,
                        getData2()[position] as String
                    )
                } else {
                    // The preview treats every item as a String path and gets a copy of the list.
                    PicSelUtil.previewPic(context, position, ArrayList(getData2() as List<String>))
                }
            }

            override fun onAddClick() { //点击添加回调
                requestPermissions()
            }
        })

    }

    /**
     * Every add tap comes through here; a denial shows a toast and opens the settings page with
     * code 1112, which onActivityResult uses to ask again.
     */
    private fun requestPermissions() {
        PermissionUtil.requestPermission(
            AppManager.getAppManager().currentActivity!!,
            object : PermissionUtil.PermissionCallBack {
                override fun onFail() {
                    ToastUtil.show(mContext, mContext.getString(R.string.need_permission))
                    PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, 1112)
                }

                override fun onGranted() {
                    if (mIsVideo) {
                        takeVideo()
                    } else {
                        selPicture()
                        // Runs only on the picture path, after the picker has been launched.
                        mAddClickCallback?.onAddCallback()
                    }
                }

            },
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }

    private fun takeVideo() {
        PicSelUtil.takeVideo(AppManager.getAppManager().currentActivity!!, 15)
    }

    private fun selPicture() {
        // For example, only_camera=true with add_water_mark=false takes a photo directly, using
        // the crop flag and mRequestCode.
        if (mOnlyCamera) {
            if (mAddWaterMark) {
                toWaterPrinter()
            } else {
                val activity = AppManager.getAppManager().currentActivity!!
                PicSelUtil.takePhoto(activity, mNeedCrop, requestCode = mRequestCode)
            }
        } else {
            if (mAddWaterMark) {
                showLayer()
            } else {
                val activity = AppManager.getAppManager().currentActivity!!
                // getFreeSize() is passed so the gallery limits how many pictures can still be
                // picked.
                PicSelUtil.selPicture(
                    activity,
                    getFreeSize(),
                    needCrop = mNeedCrop,
                    requestCode = mRequestCode
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK are dropped, including a return from the 1112 settings page, so
        // the permission retry only runs on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1112) { //权限设置
            requestPermissions()
            return
        }

        when (requestCode) {
            // Both codes go through parseIntent, and a null result adds nothing.
            mRequestCode, 3013 -> { //图片/录像
                PicSelUtil.parseIntent(requestCode, resultCode, data, mRequestCode)?.let { result ->
                    addItem(result)
                }
            }
            1013 -> { //水印拍照
                // A result without a "filepath" extra is ignored silently.
                val filePath = data?.getStringExtra("filepath") ?: return
                addItem(filePath)
            }
        }
    }

    /**
     * Replaces all data with the split list, so "a,b" becomes two items; a null or empty string
     * leaves the data as it was.
     */
    fun addNewItem(item: String?, split: String = ",") {
        if (item.isNullOrEmpty()) return
        setNewData(item.split(split).toList())
        if (mShowAdd) {
            this.smoothScrollToPosition(childCount - 1)
        }
    }

    /**
     * Appends rather than replaces, splitting the string the same way as addNewItem.
     */
    fun addItem(item: String?, split: String = ",") {
        if (item.isNullOrEmpty()) return
        addItem(item.split(split).toList())
        if (mShowAdd) {
            this.smoothScrollToPosition(childCount - 1)
        }
    }

    override fun <T : Any> setNewData(data: List<T>?) {
        super.setNewData(data)
        // An empty or null list skips the scroll.
        if (mShowAdd && !data.isNullOrEmpty())
            this.smoothScrollToPosition(childCount - 1)
    }

    override fun <T : Any> addItem(data: List<T>) {
        super.addItem(data)
        if (mShowAdd) {
            this.smoothScrollToPosition(childCount - 1)
        }
    }

    override fun <T : Any> addItem(data: T) {
        super.addItem(data)
        if (mShowAdd) {
            this.smoothScrollToPosition(childCount - 1)
        }
    }

    /**
     * A two-button chooser that closes on either click; btnPrinter goes to the watermark camera,
     * and any other listed button opens the gallery with the camera turned off.
     */
    private fun showLayer() {
        DialogUtil.getLayer(
            context, R.layout.dialog_photo_picker
        ).onClickToDismiss(Layer.OnClickListener { _, view ->
            when (view.id) {
                R.id.btnPrinter -> {
                    toWaterPrinter()
                }
                else -> {
                    PicSelUtil.selPicture(
                        AppManager.getAppManager().currentActivity!!,
                        getFreeSize(),
                        isCamera = false,
                        needCrop = mNeedCrop,
                        requestCode = mRequestCode
                    )
                }
            }
        }, R.id.btnPrinter, R.id.btnGallery).show()
    }

    interface OnAddClickCallback {
        fun onAddCallback()
    }

    interface OnCallback {
        fun onWaterClick()
    }

    private var mAddClickCallback: OnAddClickCallback? = null

    fun setOnAddClickCallback(addClickCallback: OnAddClickCallback) {
        this.mAddClickCallback = addClickCallback
    }


    /**
     * If a callback is set, the host handles the watermark action and no 1013 result is expected;
     * otherwise WaterCamera2Activity starts with code 1013, and its "filepath" extra is added in
     * onActivityResult.
     */
    private fun toWaterPrinter() {
        if (callback == null) {
            val activity = AppManager.getAppManager().currentActivity!!
            val intent = Intent(activity, WaterCamera2Activity::class.java)
            activity.startActivityForResult(intent, 1013)
        } else {
            callback?.onWaterClick()
        }
    }
}
