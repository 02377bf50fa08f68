/*
 * Shows one program's HTML content. initData reads the id and title from the launching intent,
 * shows the title, sets up the web view and asks the presenter for the plan. The presenter answers
 * through updateDetail, which renders plan_content straight from the string.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.os.Bundle
import android.widget.TextView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.webview.ScrollWebView
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.R
import com.zenvevel.simnav.di.component.DaggerSimProgramDetailComponent
import com.zenvevel.simnav.di.module.SimProgramDetailModule
import com.zenvevel.simnav.mvp.contract.SimProgramDetailContract
import com.zenvevel.simnav.mvp.presenter.SimProgramDetailPresenter
import com.jess.arms.di.component.AppComponent

class SimProgramDetailActivity : IBaseActivity<SimProgramDetailPresenter>(), SimProgramDetailContract.View {

    /**
     * Program id from the intent; it is 0 when the caller sent no "id" extra.
     */
    private var id = 0

    /**
     * Base-activity hooks: this screen turns the black border off and the navigation-bar hiding
     * on.
     */
    override fun addBlackBorder(): Boolean {
        return false
    }

    override fun hideNavigationBar(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimProgramDetailComponent
            .builder()
            .appComponent(appComponent)
            .simProgramDetailModule(SimProgramDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        id = intent.getIntExtra("id", 0)
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        findViewById<ScrollWebView>(R.id.webView).webViewClient()
        // The request is skipped silently if the presenter was not injected.
        mPresenter?.getPlan(id)
    }

    override fun updateDetail(detail: EBKProgram) {
        // A null plan_content leaves the web view as it was. Otherwise the HTML loads with no base
        // URL, so relative links in it cannot resolve against a site.
        detail.plan_content?.let { html ->
            findViewById<ScrollWebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_program_detail
    }
}
