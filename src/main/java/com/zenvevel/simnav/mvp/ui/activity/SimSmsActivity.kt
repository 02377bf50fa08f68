/*
 * Shows a screen where the user enters a four-digit SMS code for the phone number passed in the
 * launching intent. initData requests a code straight away and starts a 60-second countdown on
 * tvTime, which also serves as the resend button. A text watcher copies the typed characters into
 * four boxes and logs in once four are entered. The presenter reports success through loginSuc,
 * which loads the project list and opens the home screen.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.extension.addWatcher
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.di.component.DaggerSimSmsComponent
import com.zenvevel.simnav.di.module.SimSmsModule
import com.zenvevel.simnav.mvp.contract.SimSmsContract
import com.zenvevel.simnav.mvp.presenter.SimSmsPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.sim_activity_sms.*

class SimSmsActivity : IBaseActivity<SimSmsPresenter>(), SimSmsContract.View {

    // Read from the intent's "phone" extra on every access. When the extra is absent, sendSms and
    // login send no request.
    private val phone: String?
        get() = intent.getStringExtra("phone")

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimSmsComponent.builder()
                .appComponent(appComponent)
                .simSmsModule(SimSmsModule(this))
                .build()
                .inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    private fun codeViewIds() = listOf(R.id.tvCode1, R.id.tvCode2, R.id.tvCode3, R.id.tvCode4)
    // A null character clears the box. Selection marks the box holding the most recently typed
    // character.
    private fun setCode(code: Char?, last: Boolean, view: TextView) {
        view.text = code?.toString() ?: ""
        view.isSelected = last
    }

    override fun initData(savedInstanceState: Bundle?) {
        sendSms()

        inputView.postDelayed({
            inputView.requestFocus()
            DeviceUtils.showSoftKeyboard(baseContext, inputView)
        }, 200)

        // Every edit redraws all four boxes. For example, "12" fills boxes 1 and 2, selects box 2
        // and clears boxes 3 and 4. Reaching exactly four characters triggers login.
        inputView.addWatcher {
            val list = it.toList()
            for (i in 0..3) {
                setCode(list.getOrNull(i), i == list.size - 1, findViewById(codeViewIds()[i]))
            }
            if (list.size == 4) {
                login()
            }
        }

        tvTime.setOnClickListener {
            sendSms()
        }

    }

    private fun sendSms() {
        // A disabled tvTime blocks a second request while the countdown runs.
        if (!tvTime.isEnabled) {
            return
        }
        tvTime.isEnabled = false
        // The timer is created once and reused, so each resend restarts the same countdown.
        if (countDownTimer == null) countDownTimer = MyTimer()
        countDownTimer?.start()

        phone?.let {
            // The callback stops the countdown and re-enables resending straight away.
            CommonRequestUtils.getVerifyCode(this, this, it, 2, 2) {
                countDownTimer?.cancel()
                tvTime.isEnabled = true
                tvTime.text = resources.getString(R.string.sim_sms_code_get_again)
            }
        }
    }

    private fun login() {
        phone?.let {
            mPresenter?.registerAndLogin(RLogin(it, inputView.text.toString()))
        }
    }

    override fun loginSuc() {
        DeviceUtils.hideSoftKeyboard(baseContext, inputView)
        // An empty project list opens the home screen with toMap true, otherwise false. Both paths
        // close this screen.
        SimServiceApi.getSimProject(baseContext, this) {
            if (it.isEmpty()) {
                launchActivity(Intent(this, SimHomeActivity::class.java).putExtra("toMap", true))
                finish()
            } else {
                launchActivity(Intent(this, SimHomeActivity::class.java).putExtra("toMap", false))
                finish()
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_sms
    }

    // Shared by sendSms, onDestroy and the timer callbacks.
    private var countDownTimer: MyTimer? = null

    // Runs 60 seconds with 1-second ticks. For example, 45000 ms left shows "(45s)" after the
    // label.
    private inner class MyTimer : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            tvTime.isEnabled = true
            tvTime.text = resources.getString(R.string.sim_sms_code_get_again)
        }

        override fun onTick(t: Long) {
            tvTime.text = resources.getString(R.string.sim_sms_code_get_again) + " (" + (t / 1000).toString() + "s)"
        }
    }
}
