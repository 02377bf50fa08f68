/*
 * Runs the second login step: it requests a verification code for the phone number passed in the
 * "tel" extra, then collects a four-character code and submits it. One hidden input view takes the
 * typing, and its watcher mirrors the characters into four box views. When four characters are
 * present, the watcher sends the number and code to the presenter. The presenter answers through
 * loginSuccessful, which routes to the next screen, or through updateProjects, which lets the user
 * pick a project. A 60-second CountDownTimer keeps the resend label disabled so that codes cannot
 * be requested back to back.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.di.component.DaggerLogin2Component
import com.zenvevel.common.view.di.module.Login2Module
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.contract.Login2Contract
import com.zenvevel.common.view.mvp.presenter.Login2Presenter
import com.zenvevel.common.widget.MyTextWatcher
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.activity_login2.*

class Login2Activity : IBaseActivity<Login2Presenter>(), Login2Contract.View {
    // Phone number from the "tel" extra; it is used both for the code request and for the login
    // call.
    private var account: String = ""

    override fun autoEditLossFocus(): Boolean {
        return false
    }

    // Injection fills mPresenter, and every later presenter call goes through ?. so it does
    // nothing if the presenter is absent.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogin2Component.builder()
            .appComponent(appComponent)
            .login2Module(Login2Module(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_login2

    override fun initData(savedInstanceState: Bundle?) {
        account = intent.getStringExtra("tel").defaultValue("")

        // Focus and the soft keyboard are requested 200 ms later through the view's message queue,
        // not directly inside initData.
        inputView.postDelayed({
            inputView.requestFocus()
            DeviceUtils.showSoftKeyboard(this, inputView)
        }, 200L)

        initCodeLayout()

        // The first code is requested as soon as the screen opens, without waiting for a tap.
        sendCode()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnBack -> super.onBackPressed()
            // A tap on the countdown label resends the code; sendCode itself ignores taps while
            // the label is disabled.
            R.id.tvTime -> sendCode()
        }
    }

    private fun sendCode() {
        // The label's enabled state is the guard against repeat requests. It is turned off before
        // the timer starts and the request goes out, and only MyTimer.onFinish turns it back on.
        if (tvTime.isEnabled) {
            tvTime.isEnabled = false
            MyTimer().start()

            // The trailing lambda closes this screen; getVerifyCode decides when it runs.
            CommonRequestUtils.getVerifyCode(this, this, account) {
                finish()
            }
        }
    }

    // Mirrors the hidden input into the four code boxes and logs in once four characters are entered
    private fun initCodeLayout() {
        inputView.addTextChangedListener(object : MyTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Each length fills the boxes up to that length and selects the last filled one.
                // For example, "12" shows '1' unselected, '2' selected, and clears boxes 3 and 4.
                // Null, empty, or any length above 4 falls to the else branch, which clears all
                // four boxes.
                when (s?.length) {
                    1 -> {
                        setCode(s[0], true, tvCode1)
                        setCode(null, false, tvCode2)
                        setCode(null, false, tvCode3)
                        setCode(null, false, tvCode4)
                    }
                    2 -> {
                        setCode(s[0], false, tvCode1)
                        setCode(s[1], true, tvCode2)
                        setCode(null, false, tvCode3)
                        setCode(null, false, tvCode4)
                    }
                    3 -> {
                        setCode(s[0], false, tvCode1)
                        setCode(s[1], false, tvCode2)
                        setCode(s[2], true, tvCode3)
                        setCode(null, false, tvCode4)
                    }
                    4 -> {
                        setCode(s[0], false, tvCode1)
                        setCode(s[1], false, tvCode2)
                        setCode(s[2], false, tvCode3)
                        setCode(s[3], true, tvCode4)

                        // Each time the text reaches exactly four characters, login is called
                        // again, for example after deleting and retyping the last character.
                        val password = inputView.text.toString()
                        DeviceUtils.hideSoftKeyboard(this@Login2Activity, inputView)
                        mPresenter?.login(account, password)
                    }
                    else -> {
                        setCode(null, false, tvCode1)
                        setCode(null, false, tvCode2)
                        setCode(null, false, tvCode3)
                        setCode(null, false, tvCode4)
                    }
                }
            }
        })
    }

    // A null code blanks the box; the selected state marks the most recently filled box.
    private fun setCode(code: Char?, last: Boolean, view: TextView) {
        view.text = code?.toString() ?: ""
        view.isSelected = last
    }

    override fun loginSuccessful() {
        SectionUtil.clearCache()
        ProjectUtil.clearCache()

        // The stored int "isDriver" equal to 1 leads to the driver-only screen; any other value
        // leads to the home screen.
        if (DataHelper.getIntergerSF(this, "isDriver") == 1) {
            NavigateUtil.navigation(this, "/device/DriverOnlyActivity")
        } else {
            NavigateUtil.navigation(this, "/nav/HomeActivity")
        }
        // Finishing removes this screen, so pressing back from the next screen does not return
        // here.
        finish()
    }

    override fun updateProjects(projects: List<Entity.AccountProject>) {
        // The names are mapped in the same order as projects, so the dialog position indexes
        // straight back into the list.
        DialogUtil.showSingleLoopDialog(
            this,
            "请选择项目",
            projects.map { it.organ }.toMutableList()
        ) { _, pos ->
            mPresenter?.chooseProject(projects[pos])
        }
    }

    // Runs 60000 ms in 1000 ms steps. onTick receives the remaining milliseconds, and integer
    // division floors them, so 59400 shows as 59.
    private inner class MyTimer : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            tvTime.isEnabled = true
            tvTime.text = "再次发送（60s）"
        }

        override fun onTick(second: Long) {
            tvTime.text = "再次发送（${second / 1000}）"
        }
    }
}
