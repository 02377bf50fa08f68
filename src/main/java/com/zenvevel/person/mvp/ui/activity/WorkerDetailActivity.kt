/*
 * Shows one worker's detail page. It reads the worker id from the launching intent and asks the
 * presenter to query that worker, then fills the header and field rows when setQueryStaffWorkerSuc
 * returns the record. As the page scrolls, the toolbar fades from transparent to opaque. The
 * stored record, workerE, feeds a bottom attachments dialog whose file list uses the injected
 * adapter. Tapping a file that is not yet on the device opens a download screen and remembers the
 * tapped row so the "change_file_status" event can refresh it, and the "update_worker_info" event
 * re-runs the query.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.AdapterFileList
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getReal
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RoundImageView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerWorkerDetailComponent
import com.zenvevel.person.di.module.WorkerDetailModule
import com.zenvevel.person.mvp.contract.WorkerDetailContract
import com.zenvevel.person.mvp.presenter.WorkerDetailPresenter
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.person_activity_worker_detail.*
import org.simple.eventbus.Subscriber
import per.goweii.anylayer.Layer

class WorkerDetailActivity : IBaseActivity<WorkerDetailPresenter>(), WorkerDetailContract.View {
    /**
     * This one injected adapter serves every opening of the attachments dialog. Its click listener
     * is set once in initData, and each opening swaps its rows through setNewData.
     */
    @Inject
    lateinit var adapterFileList: AdapterFileList

    /**
     * Defaults to 0 when the intent has no "id" extra. It is sent as worker_id in the query and
     * passed on to the edit screen.
     */
    private var workerId = 0   //工人id
    /**
     * Stays null until the first successful query.
     */
    private var workerE: QueryStaffWorkerE? = null
    private var clickPos = 0 //用户下载查看文件时点击的位置 文件状态变化后刷新此条数据

    /**
     * Builds the Dagger component with this activity as the view in WorkerDetailModule and injects
     * adapterFileList. That lateinit field is read in initData, so injection must happen before
     * it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) =
            DaggerWorkerDetailComponent.builder()
                    .appComponent(appComponent)
                    .workerDetailModule(WorkerDetailModule(this))
                    .build()
                    .inject(this)

    /**
     * Returns the layout resource id rather than inflating it here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_worker_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        workerId = intent.getIntExtra("id", 0)
        //设置沉浸式状态栏
        toolBarView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        //导航栏背景随滚动改变透明度
        toolBarView.background.mutate().alpha = 0
        // endDistance is the child's height minus 1dp minus the viewport height, which is just
        // short of the maximum scroll. For example, with a 3000px child, 1dp = 3px and a 2000px
        // viewport, endDistance is 997. At scrollY 500 the alpha is 255*500/997 ≈ 127, and since
        // 500 is past half (498.5) the dark icons are used. If the content is shorter than the
        // viewport, endDistance is negative, so scrollY 0 already counts as the end.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val distance =
                    v.getChildAt(0).measuredHeight - DeviceUtils.dpToPixel(baseContext, 1F)
            val endDistance = distance - v.height
            if (scrollY.toFloat() >= endDistance) {
                toolBarView.background.alpha = 255
                toolbar_title.visibility = View.VISIBLE
                toolbar_back.setImageResource(R.mipmap.btn_return)
                tvAffix.setTextColor(ContextCompat.getColor(this, R.color.color_tv_main))
            } else {
                toolbar_title.visibility = View.INVISIBLE
                toolBarView.background.alpha =
                        (255 * (scrollY.toFloat() / endDistance)).toInt()
                // In the second half of the fade the back icon and tvAffix switch to dark
                // variants, and in the first half they stay white over the header.
                if (scrollY.toFloat() >= endDistance / 2) {
                    toolbar_back.setImageResource(R.mipmap.btn_return)
                    tvAffix.setTextColor(ContextCompat.getColor(this, R.color.color_tv_main))
                } else {
                    toolbar_back.setImageResource(R.mipmap.btn_personal_return)
                    tvAffix.setTextColor(ContextCompat.getColor(this, R.color.white))
                }

            }
        })
        //文件item点击事件
        adapterFileList.setOnItemClickListener { _, _, position ->
            val file = adapterFileList.data[position] as FileE
            //判断文件是否已存在
            if (FileUtil.hasFile(baseContext, file.url)) {
                // A file already on the device is opened from its local path. If no path resolves,
                // the tap does nothing.
                FileUtil.getFilePathByUrl(baseContext, file.url)?.apply { FileUtil.openFile(baseContext, this) }
            } else {
                // Saved so changeFileStatus can redraw this row once the download screen reports a
                // status change.
                clickPos = position
                with(Intent(this, DownloadFileActivity::class.java)) {
                    putExtra("fileInfo", file as Parcelable)
                    launchActivity(this)
                }
            }
        }
        // Runs after the scroll and item listeners are installed. The result arrives through
        // setQueryStaffWorkerSuc.
        loadData()
    }

    private fun loadData() {
        mPresenter?.queryStaffWorker(RQueryStaffWorker(worker_id = workerId))
    }

    /**
     * Dispatches by view id: dialing, the attachments dialog, or editing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvTel, R.id.telIcon -> {
                tvTel.text.toString().apply {
                    // Only non-blank, digit-only text is dialed, so a number containing "+", "-"
                    // or spaces is ignored.
                    if (!this.isBlank() && TextUtils.isDigitsOnly(this)) {
                        DeviceUtils.openDial(this@WorkerDetailActivity, this)
                    }
                }
            }
            R.id.tvAffix -> {
                // Does nothing until setDetailData has run, since workerE is still null before the
                // query returns.
                if (workerE == null) return
                // When all three attachment lists are null or empty, a toast is shown instead of
                // the dialog.
                if (workerE!!.pic_list.isNullOrEmpty() && workerE!!.id_pic_list.isNullOrEmpty() && workerE!!.file_list.isNullOrEmpty()) {
                    ToastUtil.show(this, "暂无附件信息")
                    return
                }
                // Opens an undimmed bottom sheet that closes on an outside tap or on imgClose.
                // Each section is hidden when its list is empty.
                DialogUtil.showCustomDialog1(this
                        , R.layout.person_layout_worker_affix_dialog
                        , object : Layer.DataBinder() { override fun onBindData(layer: Layer, target: View) {     //界面绑定
                    layer.run {
                        val idCardTitle = getView<TextView>(R.id.textCard)
                        val idCard = getView<RoundImageView>(R.id.imgCard)
                        val pictureLayout = getView<LinearLayout>(R.id.layoutPic)
                        val pictureList = getView<PhotoPicker>(R.id.pictureList)
                        val fileLayout = getView<LinearLayout>(R.id.layoutFile)
                        val fileList = getView<RecyclerView>(R.id.fileList)
                        //身份证正面

                        if (workerE!!.id_pic_list.isNullOrEmpty()) {
                            idCardTitle.visibility = View.GONE
                            idCard.visibility = View.GONE
                        } else {
                            idCardTitle.visibility = View.VISIBLE
                            idCard.visibility = View.VISIBLE
                            GlideUtil.display(this@WorkerDetailActivity, workerE!!.id_pic_list!![0].url, idCard)
                        }
                        //图片
                        if (workerE!!.pic_list.isNullOrEmpty()) {
                            pictureLayout.visibility = View.GONE
                        } else {
                            pictureLayout.visibility = View.VISIBLE
                            pictureList.visibility = View.VISIBLE
                            pictureList.setNewData(workerE!!.pic_list)
                        }
                        //文档
                        if (workerE!!.file_list.isNullOrEmpty()) {
                            fileLayout.visibility = View.GONE
                        } else {
                            fileLayout.visibility = View.VISIBLE
                            fileList.visibility = View.VISIBLE
                            fileList.layoutManager = LinearLayoutManager(this@WorkerDetailActivity)
                            // Because the activity's adapter is reused here, tapping a file row in
                            // the dialog goes through the listener from initData and sets
                            // clickPos.
                            fileList.adapter = adapterFileList
                            fileList.isNestedScrollingEnabled = false
                            adapterFileList.setNewData(workerE!!.file_list)
                        }
                    }
                } },
                        backgroundDimAmount = 0f
                        , cancelableOnTouchOutside = true
                        , gravity = Gravity.BOTTOM
                        , contentAnimator = DialogUtil.getUnifyAnimatorBottom()
                        , dismissIds = R.id.imgClose)
            }
            R.id.btnEdit -> {
                // The edit screen opens only when the permission callback yields exactly true, so
                // false or null does nothing.
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.StaffWorker, PermissionOperateUtil.Action.UPDATE) {
                    if (it == true) {
                        val intent = Intent(this, WorkerAddActivity::class.java)
                        intent.putExtra("id", workerId)
                        // Together with the worker id, type 1 is passed to WorkerAddActivity.
                        intent.putExtra("type", 1)
                        launchActivity(intent)
                    }
                }
            }
        }
    }

    private fun setDetailData(data: QueryStaffWorkerE) {
        // The record is stored first so the attachments dialog reads the latest query result.
        workerE = data
        toolbar_title.text = data.account_name + "详情"
        GlideUtil.display(baseContext, defaultValue(data.url), imageHead, R.mipmap.icon_mine)
        tvName.text = defaultValue(data.account_name)
        tvSex.text = defaultValue(data.account_sex)
        tIdentifyCard.text = data.account_id_card
        tvDuty.text = defaultValue(data.account_job)
        tvTel.text = data.account //电话
        // The phone icon is hidden when the account text is null or blank, matching btnClick,
        // which would not dial it anyway.
        if (data.account.isNullOrBlank()) {
            telIcon.visibility = View.GONE
        } else {
            telIcon.visibility = View.VISIBLE
        }
        tvInTime.text = TimeUtil.getChangeTime(data.worker_enter_time)
        tvUnit.text = defaultValue(data.worker_labour)
        tvTeam.text = defaultValue(data.team)
        //工人状态 1在职，2离职，3实习，4试用
        tvState.text = when (data.account_status) {
            1 -> "在职"
            2 -> "离职"
            3 -> "实习"
            4 -> "试用"
            else -> ""
        }
        //离职状态下显示离职时间
        if (data.account_status == 2) {
            lineOutTime.visibility = View.VISIBLE
            layoutOutTime.visibility = View.VISIBLE
            tvOutTime.text = defaultValue(TimeUtil.getChangeTime(data.worker_leave_time))
        }
        tvBasicSalary.text = data.worker_salary!!.getReal().addSuffix("元")
        tvIsLogin.text = if (data.account_is_need_login == 1) "是" else "否"
        tvIsPay.text = if (data.worker_public == 1) "是" else "否"//工人公共池public字段： 1.是， 0否

    }

    /**
     * An empty result shows a toast and closes the page. Otherwise only the first element is
     * displayed.
     */
    override fun setQueryStaffWorkerSuc(t: List<QueryStaffWorkerE>) {
        if (t.isEmpty()) {
            ToastUtil.show(this, "暂无详情数据")
            finish()
            return
        }
        setDetailData(t[0])
    }

    /**
     * Any "update_worker_info" event reloads the worker, for example after editing on
     * WorkerAddActivity.
     */
    @Subscriber(tag = "update_worker_info")
    private fun update(type: Int) {
        loadData()
    }

    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        // Redraws the row saved in clickPos when the file was tapped. The event's payload is not
        // read.
        adapterFileList.notifyItemChanged(clickPos)
    }

    override fun useEventBus(): Boolean = true
}
