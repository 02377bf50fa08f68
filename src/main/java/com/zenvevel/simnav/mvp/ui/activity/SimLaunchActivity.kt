/*
 * Serves as the entry screen that decides where a user goes on start-up. On first use it shows an
 * agreement dialog; agreeing stores a flag and routes on at once, while refusing takes two taps
 * and then kills the process. On later starts it routes after a timer delay. Routing sends users
 * without a stored "UserId" to login; otherwise it fetches the user's projects and opens
 * SimHomeActivity with "toMap" true when the list is empty. setupActivityComponent must run first
 * so Dagger injects the presenter.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.simnav.R
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.di.component.DaggerSimLaunchComponent
import com.zenvevel.simnav.di.module.SimLaunchModule
import com.zenvevel.simnav.mvp.contract.SimLaunchContract
import com.zenvevel.simnav.mvp.presenter.SimLaunchPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

class SimLaunchActivity : IBaseActivity<SimLaunchPresenter>(), SimLaunchContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimLaunchComponent
            .builder()
            .appComponent(appComponent)
            .simLaunchModule(SimLaunchModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (isFirstInstallApk())
            showAgreementDialog()
        else
            skip(true)
    }

    /**
     * The delay only applies to the login route; with a stored user id the project request runs
     * straight away either way.
     */
    private fun skip(delay: Boolean = false) {
        val userId = DataHelper.getStringSF(baseContext, "UserId")
        if (userId.isNullOrBlank()) {
            if (delay) RxTimer().timer {
                launchActivity(SimLoginActivity::class.java)
                finish()
            } else {
                launchActivity(SimLoginActivity::class.java)
                finish()
            }
        } else
            SimServiceApi.getSimProject(baseContext, this, false) {
                // An empty project list makes the home screen jump straight to the map.
                if (it.isEmpty())
                    launchActivity(
                        Intent(this, SimHomeActivity::class.java)
                            .putExtra("toMap", true)
                    )
                else
                    launchActivity(
                        Intent(this, SimHomeActivity::class.java)
                            .putExtra("toMap", false)
                    )
                finish()
            }
    }

    /**
     * 是否第一次使用Apk
     */
    private fun isFirstInstallApk(): Boolean {
        // The agree button writes -2 for this key, so any other stored value counts as a first
        // install and brings up the agreement dialog.
        return DataHelper.getIntergerSF(baseContext, "isFirstInstall") != -2
    }

    /**
     * 展示使用协议Dialog
     */
    private fun showAgreementDialog() {
        DialogUtil.getLayerCenter(
            this,
            R.layout.dialog_agreement,
            width = DeviceUtil.getDialogWidthInTV(this)
        )
            .bindData { layer ->
                val tvTitle = layer.getView<TextView>(R.id.tvTitle)
                val tvContent = layer.getView<TextView>(R.id.tvContent)
                val btnCancel = layer.getView<TextView>(R.id.btnCancel)
                val btnEnsure = layer.getView<TextView>(R.id.btnEnsure)
                val tvAgreement = layer.getView<TextView>(R.id.tvAgreement)

                //弹窗内容
                tvContent.setText(R.string.agreement_content)
                //链接
                tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                tvAgreement.text = getStr(baseContext.getText(R.string.sim_launch_protocol).toString())
                //不同意的按钮
                btnCancel.setOnClickListener(object : View.OnClickListener {
                    // Refusing works in two steps: the first tap hides the title, swaps in the
                    // disagree tip and relabels both buttons, then marks tvContent selected as the
                    // step flag; a second tap closes the dialog and ends the process.
                    override fun onClick(v: View?) {
                        if (!tvContent.isSelected) {
                            tvTitle.visibility = View.GONE
                            tvContent.text = baseContext.getText(R.string.agreement_disagree_tip)
                            btnCancel.text = baseContext.getText(R.string.agreement_disagree_quit)
                            btnEnsure.text = baseContext.getText(R.string.agreement_agree_continue)
                            tvContent.isSelected = true
                        } else {
                            layer.dismiss()
                            finishAffinity()
                            Process.killProcess(Process.myPid())
                        }
                    }
                })
            }
            .onClickToDismiss( //同意的按钮
                { layer, _ ->
                    DataHelper.setIntergerSF(baseContext, "isFirstInstall", -2)
                    // No delay here, since the user has just acted on the dialog.
                    skip(false)
                }, R.id.btnEnsure
            )
            .show()
    }

    /**
     * 为协议文字末尾的隐私政策和用户协议加上可点击链接
     */
    fun getStr(str: String): SpannableString {
        // Assumes the text ends with two six-character link titles separated by one character, so
        // it needs at least 13 characters. For a 40-character string the first link covers
        // characters 34 to 39 and the second covers 27 to 32, with character 33 left plain.
        val str1 = SpannableString(str)
        str1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(baseContext, SysWebViewActivity::class.java)
                        .putExtra("url", "https://app.example/PMAI/privacy/privacy_sim.html")
                        .putExtra("title", getString(R.string.agreement_web_title_ys))
                )
            }

            // Both links are drawn blue without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 6, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Covers the six characters just before the separator; the first link covers the final
        // six.
        str1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(baseContext, SysWebViewActivity::class.java)
                        .putExtra("url", "https://app.example/PMAI/privacy/user_sim.html")
                        .putExtra("title", getString(R.string.agreement_web_title_xy))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 13, str.length - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return str1
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_launch
    }

}
