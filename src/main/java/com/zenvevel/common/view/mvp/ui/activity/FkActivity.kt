/*
 * Feedback screen: the submit button checks that the text field holds non-blank input, shows a
 * toast, and closes the screen on success.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.mvp.IPresenter

class FkActivity : IBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_fk
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("意见反馈")

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val tvFk = findViewById<EditText>(R.id.tvFk)
            // Blank covers both empty and whitespace-only input; either one keeps the screen open
            // with a prompt toast.
            if(tvFk.text.isNullOrBlank()){
                ToastUtil.show(baseContext,"请输入您的意见")
            }else{
                ToastUtil.show(baseContext,"提交成功")
                finish()
            }
        }
    }

    /**
     * Returns false to the base class's hideNavigationBar hook, so this screen does not ask for
     * the navigation bar to be hidden.
     */
    override fun hideNavigationBar(): Boolean {
        return false
    }

}
