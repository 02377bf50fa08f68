/*
 * Shows the first login screen, where the user enters a phone number and accepts the agreements
 * before moving to the code step. A previously saved "account" is prefilled from shared
 * preferences. The code button stays enabled only while StringUtil.isTel accepts the text, and the
 * text watcher updates it on every edit. The protocol line gets two clickable spans that open web
 * pages in SysWebViewActivity. The code button opens Login2Activity with the number as "tel", but
 * only when the agreement checkbox is ticked. Pressing back twice within two seconds ends every
 * activity and the process.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerLoginComponent
import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.mvp.presenter.LoginPresenter
import com.zenvevel.common.widget.MyTextWatcher
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : IBaseActivity<LoginPresenter>(), LoginContract.View {

    override fun hideNavigationBar() = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        // The button starts disabled, so it stays off when no account is saved. A saved account
        // shows the delete icon and enables the button only if it passes isTel.
        btnCode.isEnabled = false
        DataHelper.getStringSF(baseContext, "account")?.also {
            tvAccount.setText(it)
            delIcon.visibility = View.VISIBLE
            btnCode.isEnabled = StringUtil.isTel(it)
        }

        // Without LinkMovementMethod, taps on the ClickableSpans below would not reach their
        // onClick.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = getStr(getString(R.string.user_protocol))

        tvAccount.addTextChangedListener(object : MyTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                val account = tvAccount.text.toString()

                // INVISIBLE keeps the icon's space in the layout; the icon shows for any non-blank
                // text.
                delIcon.visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
                btnCode.isEnabled = StringUtil.isTel(account)
            }
        })
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.btnCode -> {
                // An unticked agreement checkbox blocks the code step and shows the protocol
                // string resource as a toast.
                if (!box.isChecked) {
                    ToastUtil.show(baseContext, R.string.user_protocol)
                    return
                }
                launchActivity(Intent(this, Login2Activity::class.java).putExtra("tel", tvAccount.text.toString()))
            }
            R.id.delIcon -> {
                // Clearing the text fires the watcher, which hides the delete icon and disables
                // the code button.
                tvAccount.setText("")
            }
        }
    }

    // The last 6 characters link to the privacy policy, the 7 before them to the user agreement
    private fun getStr(str: String): SpannableString {
        // The string must have at least 13 characters for these offsets. For a length of 20, the
        // first span covers 14 to 20 and the second covers 7 to 14, so they meet without
        // overlapping.
        val tv = SpannableString(str)
        tv.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(baseContext, SysWebViewActivity::class.java)
                            .putExtra("url", Constans.REGISTER_PROTOCOL)
                            .putExtra("title", getString(R.string.agreement_web_title_ys))
                    )
                }

                // After the default link styling, the underline is removed and the text is drawn
                // blue; the second span repeats this.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.BLUE
                }
            }, str.length - 6, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This span opens a fixed web address with the agreement_web_title_xy title.
        tv.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(baseContext, SysWebViewActivity::class.java)
                            .putExtra("url", "https://build.example/PMAI/privacy/user.html")
                            .putExtra("title", getString(R.string.agreement_web_title_xy))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.BLUE
                }
            }, str.length - 13, str.length - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return tv
    }

    // Time of the last back press that showed the exit toast; it starts at 0, so the first press
    // always shows the toast.
    private var backTime: Long = 0

    override fun onBackPressed() {
        // A second press within 2000 ms exits. For example, presses at t and t+1500 exit, while a
        // press at t+2500 shows the toast again and resets the time.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            // All activities tracked by AppManager are killed, the task affinity is finished, and
            // then the process itself is killed.
            AppManager.getAppManager().killAll()
            finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
