/*
 * Shows the logged-in account on the personal tab and handles avatar change, the message entry and
 * logout. Account data comes from local storage, not from the presenter: refresh reads the stored
 * LoginE and strings. updatePicSuccessful writes the new avatar URL back into that store, so the
 * next refresh shows it. The unread count is kept in msgCount, so a count given before the views
 * exist is shown once refresh runs. The presenter reports logout and avatar upload back through
 * loginOutSuccessful and updatePicSuccessful.
 */
package com.zenvevel.nav.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.widget.tabLayout.UnreadMsgUtils
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerPersonalComponent
import com.zenvevel.nav.di.module.PersonalModule
import com.zenvevel.nav.mvp.contract.PersonalContract
import com.zenvevel.nav.mvp.presenter.PersonalPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.nav_fragment_personal.*

/**
 * Personal tab: avatar, name, unread message count and logout.
 */
class PersonalFragment : IBaseFragment<PersonalPresenter>(), PersonalContract.View {
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPersonalComponent
                .builder()
                .appComponent(appComponent)
                .personalModule(PersonalModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int = R.layout.nav_fragment_personal

    // Last count given to showMsg. It lets a count set before the layout exists be shown later by
    // refresh.
    private var msgCount = 0

    // Rebinds avatar, job and name from stored data. Safe to call repeatedly.
    fun refresh() {
        // Returns early while the synthetic view is not yet available, so refresh can be called
        // before the layout is inflated.
        tvName ?: return
        val userE = DataHelper.getDeviceData(mContext, Constans.User) as LoginE?
        if (userE != null) {
            // With no stored user, the avatar and job keep their previous content. A null URL also
            // leaves the avatar unchanged.
            userE.url?.let { GlideUtil.display(mContext, it, imageHead, R.mipmap.icon_mine) }
            tvPosition.text = userE.account_job
        }
        // The organ name, passed through addSuffix with "-", is joined directly to the user name.
        tvName.text = DataHelper.getStringSF(mContext, Constans.Organ).addSuffix("-") + DataHelper.getStringSF(mContext, Constans.UserName)
        showMsg(msgCount)
    }

    fun showMsg(count: Int) {
        // The count is stored before the view check, so a call made before the views exist is not
        // lost; refresh replays it.
        msgCount = count
        tvMsgCount ?: return
        UnreadMsgUtils.show(tvMsgCount, count)
    }

    override fun onLazyLoad() {
        refresh()
        // The picker result comes back through onActivityResult.
        imageHead.setOnClickListener { PicSelUtil.selPicture(this, 1) }
        layoutMsg.setOnClickListener { NavigateUtil.navigation(mContext, "/msg/HomeActivity") }
        tv_login_out.setOnClickListener {
            DialogUtil.showDialog(mContext, "是否退出当前账号？",
                    object : DialogUtil.ConfirmListener {
                        override fun onConfirm() {
                            mPresenter?.loginOut()
                        }
                    }
            )
        }
        // The push service's device token reaches the server once the account is known
        val token = DataHelper.getStringSF(mContext, Constans.device_token)
        // Sent on every lazy load when a token is stored. A null or blank token sends nothing.
        if (!token.isNullOrBlank()) mPresenter?.updatePushToken(token)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 2013 is handled. Any other result gets only
        // the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == 2013) {
            val paths = PicSelUtil.parseIntent(requestCode, resultCode, data)
            if (!paths.isNullOrEmpty()) {
                // Only the first picked path is used. The local image is shown at once, before the
                // upload result is known.
                GlideUtil.display(mContext, paths[0], imageHead, R.mipmap.icon_mine)
                mPresenter?.updatePic(paths[0])
            }
        }
    }

    // The new URL goes into the stored user so a later refresh shows it
    override fun updatePicSuccessful(picUrl: String?) {
        // A null URL, or a missing stored user, leaves storage unchanged.
        if (picUrl != null) {
            val userE = DataHelper.getDeviceData(mContext, Constans.User) as LoginE?
            if (userE != null) {
                userE.url = picUrl
                DataHelper.saveDeviceData(mContext, Constans.User, userE)
            }
        }
    }

    override fun loginOutSuccessful() {
        // Local state is cleared and the "UserId" key is removed before LoginActivity starts.
        UnityUtils.toEmpty()
        DataHelper.removeSF(mContext, "UserId")
        ArmsUtils.startActivity(LoginActivity::class.java)
    }

    companion object {
        fun newInstance(): PersonalFragment = PersonalFragment()
    }
}
