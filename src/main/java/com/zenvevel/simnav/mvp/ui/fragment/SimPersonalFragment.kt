/*
 * Shows the signed-in user's profile, cache size and app version, and wires buttons for clearing
 * the cache, changing the avatar, opening web pages, feedback and logout. Dagger injects the
 * presenter in setupFragmentComponent, and onLazyLoad then fills the views from stored data before
 * attaching listeners. A picked image is shown at once and sent to the presenter, which reports
 * back through updatePicSuccessful so the cached user record gets the new URL. After the user
 * confirms logout, the presenter calls loginOutSuccessful, which clears local state and opens the
 * login screen.
 */
package com.zenvevel.simnav.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.CacheClearUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.FkActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.simnav.R
import com.zenvevel.simnav.di.component.DaggerSimPersonalComponent
import com.zenvevel.simnav.di.module.SimPersonalModule
import com.zenvevel.simnav.mvp.contract.SimPersonalContract
import com.zenvevel.simnav.mvp.presenter.SimPersonalPresenter
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.sim_fragment_personal.*

class SimPersonalFragment : IBaseFragment<SimPersonalPresenter>(), SimPersonalContract.View {
    // Builds the component from the app-wide AppComponent and a module that holds this fragment as
    // the view, then injects the presenter field.
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSimPersonalComponent
            .builder()
            .appComponent(appComponent)
            .simPersonalModule(SimPersonalModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.sim_fragment_personal
 // Reads only local storage: the cache size, the version name, the "user" LoginE record for the
 // avatar and job title, and the "organ" and "userName" preference strings. The avatar and job
 // title keep their layout defaults when no user record is stored.
 fun refresh(){
     tvCache.text = CacheClearUtil.getCacheSize(mContext.applicationContext)
     tvVersionName.text = DeviceUtils.getVersionName(mContext.applicationContext)
     val userE = DataHelper.getDeviceData(mContext, "user") as LoginE?
     if (userE != null) {
         userE.url?.let { GlideUtil.display(mContext, it, imageHead, R.mipmap.bg_profile_account) }
         tvPosition.text = userE.account_job
     }
     tvName.isSelected = true
     tvName.setOnClickListener { tvName.isSelected = true }

     // Shows the organization string with the "-" suffix helper applied, followed by the user
     // name.
     tvName.text = DataHelper.getStringSF(mContext, "organ").addSuffix("-") + DataHelper.getStringSF(mContext, "userName")


 }
    // Fills the views before it attaches listeners; initView only supplies the layout id.
    override fun onLazyLoad() {
        refresh()
        initEvent()

    }

    private fun initEvent() {
        // Reads the size again after clearing so the label shows what is left.
        btnClearCache.setOnClickListener {
            CacheClearUtil.clearCache(mContext.applicationContext)
            tvCache.text = CacheClearUtil.getCacheSize(mContext.applicationContext)
        }

        // Opens the picture picker; the chosen image comes back through onActivityResult.
        imageHead.setOnClickListener { PicSelUtil.selPicture(this, 1) }

        // Each web button opens the shared web view screen, passing a page address and a title
        // string as extras.
        btnAboutUs.setOnClickListener { startActivity(Intent(activity, SysWebViewActivity::class.java).putExtra("url", "https://docs.example/support/aboutUs.html").putExtra("title", getString(R.string.agreement_about_us))) }

        btnUserProtocol.setOnClickListener { startActivity(Intent(activity, SysWebViewActivity::class.java).putExtra("url", "https://docs.example/privacy/user_sim.html").putExtra("title", getString(R.string.agreement_web_title_xy))) }

        btnProtocol.setOnClickListener { startActivity(Intent(activity, SysWebViewActivity::class.java).putExtra("url", "https://docs.example/privacy/privacy_sim.html").putExtra("title", getString(R.string.agreement_web_title_ys))) }

        btnFk.setOnClickListener { launchActivity(FkActivity::class.java) }

        // Logout needs confirmation; only a confirm asks the presenter, which reports success
        // through loginOutSuccessful.
        tv_login_out.setOnClickListener {
            DialogUtil.showDialog(mContext, "\u662f\u5426\u9000\u51fa\u5f53\u524d\u8d26\u53f7\uff1f",
                object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.loginOut()
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 2013 is handled; any other result goes only to
        // super.
        if (resultCode == Activity.RESULT_OK && requestCode == 2013) {
            val paths = PicSelUtil.parseIntent(requestCode, resultCode, data)
            // Only the first path is used, and the avatar is shown locally before the upload
            // finishes, with icon_mine as the fallback image.
            if (!paths.isNullOrEmpty()) {
                GlideUtil.display(mContext, paths[0], imageHead, R.mipmap.icon_mine)
                mPresenter?.updatePic(paths[0])
            }
        }
    }

    // A null URL leaves storage unchanged; otherwise the cached "user" record is rewritten so the
    // next refresh loads the new avatar.
    override fun updatePicSuccessful(picUrl: String?) {
        if (picUrl != null) {
            val userE = DataHelper.getDeviceData(mContext, "user") as LoginE?
            if (userE != null) {
                userE.url = picUrl
                DataHelper.saveDeviceData(mContext, "user", userE)
            }
        }
    }

    // Calls UnityUtils.toEmpty, removes the stored "UserId" preference, and then opens the login
    // screen.
    override fun loginOutSuccessful() {
        UnityUtils.toEmpty()
        DataHelper.removeSF(mContext, "UserId")
        ArmsUtils.startActivity(SimLoginActivity::class.java)
    }

    companion object {
        /**
         * A plain factory with no arguments; no Bundle is attached.
         */
        fun newInstance(): SimPersonalFragment {
            return SimPersonalFragment()
        }
    }
}
