/*
 * Shows one labour entry that arrives through the intent under the "data" key. The header fields
 * are filled straight from that parcel, and then the presenter is asked for the entry's detail by
 * its id. Dagger injection in setupActivityComponent has to run before initData uses mAdapter. The
 * presenter's answer comes back through updateDetail, which sets the team text and replaces the
 * adapter's list with the achievements.
 */
package com.zenvevel.person.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.decoration.SpaceDecoration
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerLabourDetailComponent
import com.zenvevel.person.di.module.LabourDetailModule
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.ELabourDetail
import com.zenvevel.person.mvp.contract.LabourDetailContract
import com.zenvevel.person.mvp.presenter.LabourDetailPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterLabourDetail
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_labour_detail.*
import javax.inject.Inject

class LabourDetailActivity : IBaseActivity<LabourDetailPresenter>(), LabourDetailContract.View {
    @Inject lateinit var mAdapter: AdapterLabourDetail

    private lateinit var data: ELabour

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLabourDetailComponent.builder().appComponent(appComponent).labourDetailModule(LabourDetailModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_labour_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("")
        data = intent.getParcelableExtra<ELabour>("data")
        tvName.text = defaultValue(data.company_name)
        tvAddress.text = "地区：${defaultValue(data.area, "")}"
        tvFzr.text = defaultValue(data.person_name, "")
        tvSgfw.text = defaultValue(data.work_type, "")
        tvDesc.text = defaultValue(data.info, "")
        // Only the exact string "1" picks the company label; any other value, null included, shows
        // the team label.
        tvLwxz.text = if (data.iscompany == "1") "公司" else "工班"
        GlideUtil.display(baseContext, defaultValue(data.picture), img)

        // The 10 dp gap between rows is turned into pixels for the current screen density.
        listViewDetail.addItemDecoration(SpaceDecoration(DeviceUtil.dpToPixel2(baseContext, 10f)))
        listViewDetail.adapter = mAdapter

        // mPresenter is nullable, so no detail request is sent if no presenter was injected.
        mPresenter?.getDetail(data.id)
    }

    override fun updateDetail(detail: ELabourDetail) {
        tvTeam.text = defaultValue(detail.team, "")
        // setNewData replaces whatever the adapter held before rather than appending to it.
        mAdapter.setNewData(detail.achieve_list)
    }
}
