/*
 * Shows the nav_activity_personal layout with no presenter logic, and its initData does nothing.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.nav.R
import com.jess.arms.mvp.IPresenter

class PersonalActivity : IBaseActivity<IPresenter>() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_personal
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
