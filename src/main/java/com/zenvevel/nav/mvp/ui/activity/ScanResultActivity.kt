/*
 * Shows the text passed in the "scanResult" extra under a fixed title, using the
 * nav_activity_scan_result layout.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.nav.R
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.nav_activity_scan_result.*

class ScanResultActivity : IBaseActivity<IPresenter>() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_scan_result
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("扫描结果")
        // A missing extra shows an empty string rather than null.
        tvScanResult.text = intent.getStringExtra("scanResult") ?: ""
    }
}
