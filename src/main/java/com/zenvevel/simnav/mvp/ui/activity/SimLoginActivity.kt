/*
 * Runs the phone-number login screen, which offers no way back except leaving the app. initData
 * wires the number field, the clear icon, the send-code button and the agreement checkbox. A valid
 * number plus a ticked box moves on to SimSmsActivity. getStr makes the tail of the protocol text
 * into two blue links that open SysWebViewActivity. onBackPressed needs a second press within two
 * seconds before it ends every activity and the process.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.extension.addWatcherOrNull
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.common.widget.CheckBoxFix
import com.zenvevel.simnav.R
import com.zenvevel.simnav.di.component.DaggerSimLoginComponent
import com.zenvevel.simnav.di.module.SimLoginModule
import com.zenvevel.simnav.mvp.contract.SimLoginContract
import com.zenvevel.simnav.mvp.presenter.SimLoginPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager

@Route(path = "/sim_nav/LoginActivity")
class SimLoginActivity : IBaseActivity<SimLoginPresenter>(), SimLoginContract.View {

    /**
     * Time in milliseconds of the last back press that showed the exit tip; 0 means the first
     * press always shows the tip.
     */
    private var backTime: Long = 0

    override fun onBackPressed() {
        // Example: a press at t=5000 shows the tip and sets backTime=5000. A second press at 6500
        // (gap 1500) exits. A second press at 7500 (gap 2500) shows the tip again and resets the
        // timer.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtil.show(baseContext, R.string.exit_tip)
            backTime = System.currentTimeMillis()
        } else {
            // Ends the activities AppManager tracks, then this task's stack, then kills the
            // process, so nothing stays running in the background.
            AppManager.getAppManager().killAll()
            finishAffinity()
            Process.killProcess(Process.myPid())
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Dagger builds the component from the shared AppComponent and a module holding this view,
        // then injects the presenter into this activity.
        DaggerSimLoginComponent
            .builder()
            .appComponent(appComponent)
            .simLoginModule(SimLoginModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val btnCode = findViewById<CardView>(R.id.btnCode)
        // The button stays disabled until the text watcher accepts a phone number.
        btnCode.isEnabled = false
        val tvProtocol = findViewById<AppCompatTextView>(R.id.tvProtocol)
        // Without LinkMovementMethod the ClickableSpans from getStr draw but never receive taps.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        val str = tvProtocol.resources.getString(R.string.sim_login_protocol)
        tvProtocol.text = getStr(str)
        findViewById<EditText>(R.id.tvAccount).addWatcherOrNull {
            val tel = findViewById<EditText>(R.id.tvAccount).text.toString()
            // The clear icon shows only while the field holds non-blank text.
            findViewById<ImageView>(R.id.delIcon).visibility = if (it.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            // The button is enabled only while StringUtil.isTel accepts the current text, so it
            // turns off again when the number is edited into an invalid one.
            findViewById<CardView>(R.id.btnCode).isEnabled = StringUtil.isTel(tel)
        }
        findViewById<ImageView>(R.id.delIcon).setOnClickListener {
            findViewById<EditText>(R.id.tvAccount).setText("")
        }
        findViewById<CardView>(R.id.btnCode).setOnClickListener {
            // The agreement box is checked only at click time, so a valid number with an unticked
            // box gets only the tip.
            if (findViewById<CheckBoxFix>(R.id.box).isChecked) {
                // The entered number goes to SimSmsActivity under the "phone" extra.
                launchActivity(Intent(this, SimSmsActivity::class.java).putExtra("phone", findViewById<EditText>(R.id.tvAccount).text.toString()))
            } else {
                ToastUtil.show(baseContext, resources.getString(R.string.sim_check_protocol_tip))
            }
        }
    }

    // The last six characters link to the privacy policy, the seven before them to the user agreement.
    private fun getStr(str: String): SpannableString {
        // The string needs at least 13 characters, or the span offsets below go negative. Example
        // for length 20: the privacy span covers 14..20 and the agreement span covers 7..14.
        val ss = SpannableString(str)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(baseContext, SysWebViewActivity::class.java)
                        .putExtra("url", "https://portal.example/privacy/privacy_sim.html")
                        .putExtra("title", getString(R.string.agreement_web_title_ys))
                )
            }

            // Overrides the default link look: blue text with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 6, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(baseContext, SysWebViewActivity::class.java)
                        .putExtra("url", "https://portal.example/privacy/user_sim.html")
                        .putExtra("title", getString(R.string.agreement_web_title_xy))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 13, str.length - 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return ss
    }

    /**
     * Gives the base activity the layout to inflate for this screen.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_login
    }
}
