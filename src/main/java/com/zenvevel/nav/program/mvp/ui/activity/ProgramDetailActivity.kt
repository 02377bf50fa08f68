/*
 * Shows one program's details. The program id arrives as the "id" intent extra and is passed to
 * the injected presenter's queryPlan. The result comes back through updateProgram, which fills
 * both title views and renders the HTML body in the WebView. The top title starts transparent and
 * fades in as the NestedScrollView scrolls, and alpha, offsetY and scale keep that fade state
 * between scroll events. The feedback button opens the evaluation screen with the same program id.
 */
package com.zenvevel.nav.program.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.webview.ScrollWebView
import com.zenvevel.nav.R
import com.zenvevel.nav.mvp.ui.activity.ToEvaluateActivity
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.di.component.DaggerProgramDetailComponent
import com.zenvevel.nav.program.di.module.ProgramDetailModule
import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract
import com.zenvevel.nav.program.mvp.presenter.ProgramDetailPresenter
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.nav_activity_program_detail.*

import me.jessyan.autosize.utils.AutoSizeUtils

class ProgramDetailActivity : IBaseActivity<ProgramDetailPresenter>(), ProgramDetailContract.View {

    /**
     * Defaults to 0 when the intent has no "id" extra, and that 0 is then both queried and
     * forwarded to the feedback screen.
     */
    private var programId = 0

    /**
     * Starting at 0 makes the first setTextColor in initData draw the title fully transparent.
     */
    private var alpha = 0
    private var offsetY = 0
    private var scale = 0f

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProgramDetailComponent.builder()
            .appComponent(appComponent)
            .programDetailModule(ProgramDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_program_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvTitle.setTextColor(Color.argb(alpha, 19, 29, 54))
        webView.webViewClient()

        // Fade the title in over the first 75dp of scrolling
        offsetY = AutoSizeUtils.dp2px(this, 75f)
        // scale is scrollY divided by offsetY, and alpha is 255 times scale. With offsetY at 225px
        // (75dp at density 3), a scrollY of 90 gives a scale of 0.4 and an alpha of 102. Only
        // scroll positions from 0 to offsetY change the colour.
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY >= 0 && offsetY >= scrollY) {
                scale = scrollY / offsetY.toFloat()
                alpha = (255 * scale).toInt()
                tvTitle.setTextColor(Color.argb(alpha, 19, 29, 54))
            }
        }

        programId = intent.getIntExtra("id", 0)

        mPresenter?.queryPlan(programId)

    }

    /**
     * Only tvFeedback is handled, so any other view routed here does nothing. The program id is
     * forwarded under the same "id" key it was received with.
     */
    fun btnClick(view: View){
        when(view.id){
            R.id.tvFeedback -> {
                launchActivity(Intent(this, ToEvaluateActivity::class.java)
                    .putExtra("tagNav",4)
                    .putExtra("commentType",3)
                    .putExtra("id",programId))
            }
        }
    }

    override fun updateProgram(entity: EntityProgram.ProgramE) {
        tvTitle.text = entity.plan_name
        tvTitle1.text = entity.plan_name
        // A null base URL makes relative links inside plan_content resolve against about:blank.
        webView.loadDataWithBaseURL(null,entity.plan_content,"text/html","utf-8",null)
    }
}
