/*
 * Collects a new project's name, dates, cost, principal and phone, checks them, and hands an
 * RSimProjectCreate to the presenter. The two date pickers keep the end date strictly after the
 * start date. When the presenter reports success through addSuc, the screen broadcasts a
 * list-refresh event, opens SimUnityDrawActivity with the new project and closes itself. The
 * coordinates are not typed in; they come from the "lat" and "lng" extras of the launching intent.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxViewUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.dateToInt
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimProjectCreate
import com.zenvevel.simnav.di.component.DaggerSimCreateProjectComponent
import com.zenvevel.simnav.di.module.SimCreateProjectModule
import com.zenvevel.simnav.mvp.contract.SimCreateProjectContract
import com.zenvevel.simnav.mvp.presenter.SimCreateProjectPresenter
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.sim_activity_create_project.*

import org.simple.eventbus.EventBus

@SuppressLint("SetTextI18n")
class SimCreateProjectActivity : IBaseActivity<SimCreateProjectPresenter>(), SimCreateProjectContract.View {

    /**
     * Builds the Dagger component with a module that holds this view, then injects this activity;
     * mPresenter is only usable after this has run.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimCreateProjectComponent
            .builder()
            .appComponent(appComponent)
            .simCreateProjectModule(SimCreateProjectModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.sim_activity_create_project

    override fun initData(savedInstanceState: Bundle?) {

        initEvent()
    }

    private fun initEvent() {
        RxViewUtil.click(btnAdd) {
            add()
        }

        RxViewUtil.click(btnStartDate) {
            // Only the formatted date string from the picker is used; the other two callback
            // arguments are ignored.
            DialogUtil.showDatePickerDialog1(this, needTime = false) { _: IntArray, _: Array<String>, date: String ->
                tvStartDate.text = date
                // Clear an end date that is no longer after the new start date
                if (!tvEndDate.text.isNullOrBlank() && tvEndDate.text.toString().dateToInt() <= date.dateToInt())
                    tvEndDate.text = ""
            }
        }

        RxViewUtil.click(btnEndDate) {
            // The end date can only be checked against a chosen start date, so it cannot be picked
            // first.
            if (tvStartDate.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, R.string.sim_please_select_start_period); return@click
            }
            DialogUtil.showDatePickerDialog1(this, needTime = false) { _: IntArray, _: Array<String>, date: String ->
                if (date.dateToInt() <= tvStartDate.text.toString().dateToInt()) {
                    ToastUtil.show(baseContext, R.string.sim_end_day_big_start_day); return@showDatePickerDialog1
                }
                tvEndDate.text = date
            }
        }

    }


    override fun addSuc(r: RSimProjectCreate, i: Int) {
        // Sends the value 1 under the tag "project_list_refresh", so subscribers on that tag can
        // reload the project list.
        EventBus.getDefault().post(1, "project_list_refresh")
        // The id passed in as i becomes the new ESimProject's id, and "intoPage" tells the draw
        // screen it was opened from here.
        launchActivity(
            Intent(this, SimUnityDrawActivity::class.java)
                .putExtra("project", ESimProject(i, r.sim_project_lat, r.sim_project_lng, r.sim_project_name, r.sim_project_value, r.sim_project_start_time, r.sim_project_end_time, r.sim_project_principal, r.sim_project_principal_tel))
                .putExtra("intoPage", javaClass.simpleName)
        )
        // Closing this form means going back from the draw screen does not return to it.
        finish()
    }

    /**
     * Checks fields top to bottom and stops at the first blank one, so only one toast shows; text
     * made only of whitespace counts as blank.
     */
    private fun add() {
        if (tvProjectName.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_input_project_name)); return
        } else if (tvStartDate.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_select_start_period)); return
        } else if (tvEndDate.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_select_end_period)); return
        } else if (tvMoney.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_input_project_cost)); return
        } else if (tvPrincipal.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_input_project_principal)); return
        } else if (tvPrincipalTel.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, getString(R.string.sim_please_input_project_principal_tel)); return
        }
        // If lat or lng was not passed in, each is sent as "0.0"; if mPresenter is null, nothing
        // is sent.
        mPresenter?.addProject(
            RSimProjectCreate(
                tvProjectName.text.toString().trim(),
                intent.getDoubleExtra("lat", 0.0).toString(),
                intent.getDoubleExtra("lng", 0.0).toString(),
                tvStartDate.text.toString().trim(),
                tvEndDate.text.toString().trim(),
                tvMoney.text.toString().trim(),
                tvPrincipal.text.toString().trim(),
                tvPrincipalTel.text.toString().trim()
            )
        )
    }
}
