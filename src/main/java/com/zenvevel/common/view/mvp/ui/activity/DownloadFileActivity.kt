/*
 * Downloads the file described by the "fileInfo" extra, shows its name, progress and status, and
 * opens it once it arrives. initData starts FileDownUtil.startTask with this activity as the
 * DownListener. The listener then receives downStartPre, downProgress and finally downComplete or
 * downError. On completion the saved path lets btnClick open the file again, and an EventBus
 * message is posted so that other screens can react.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileDownUtil
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.di.component.DaggerDownloadFileComponent
import com.zenvevel.common.view.di.module.DownloadFileModule
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.presenter.DownloadFilePresenter
import com.jess.arms.di.component.AppComponent
import java.io.File
import org.simple.eventbus.EventBus

class DownloadFileActivity : IBaseActivity<DownloadFilePresenter>(), DownloadFileContract.View, FileDownUtil.DownListener {

    /**
     * Set only in downComplete; before that, btnClick passes the initial value to
     * FileUtil.openFile.
     */
    private var filePath = ""
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDownloadFileComponent
                .builder()
                .appComponent(appComponent)
                .downloadFileModule(DownloadFileModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_download_file
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.annex_download)

        // The caller must supply a FileE extra with a non-null url; otherwise the !! throws and
        // initData fails.
        val e = intent.getParcelableExtra<FileE>("fileInfo")!!

        findViewById<TextView>(R.id.tvFileName).text = e.org_name
        val url = e.url!!
        FileDownUtil.startTask(this,url,this)
    }

    fun btnClick(view:View){
        FileUtil.openFile(this,filePath)
    }

    override fun downStartPre() {
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_start)
    }

    override fun downProgress(progress:Float,curSize:Long,allSize:Long) {
        // Scales progress by 100, so a value of 0.42 sets the bar to 42.
        findViewById<ProgressBar>(R.id.progressBar).progress = (progress*100).toInt()
        // The status shows the start text followed by the byte counts, for example "(512 / 2048)".
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_start)+" ("+curSize+" / "+allSize+")"
    }

    override fun downComplete(file:File) {
        // Posted under the "change_file_status" tag so other subscribed screens can refresh after
        // a download.
        EventBus.getDefault().post(EventBusObject(1),"change_file_status")
        findViewById<ProgressBar>(R.id.progressBar).progress = 100
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_complete)
        filePath = file.path
        // The file opens automatically on completion; the button can reopen the same path later.
        FileUtil.openFile(this,filePath)
    }

    override fun downError() {
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_failure)
    }

    /**
     * Returns true to the base class's useEventBus switch, marking this screen as one that uses
     * the event bus.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
