/*
 * Shows a list of ProcessAccount2E accounts passed in the launching intent, lets the user check
 * one or several of them, and returns the checked ones as the result. initData reads the "type"
 * and "data" extras, may pre-check entries listed under "select", and hands the list to the
 * adapter. onItemClick flips the checked flag on the adapter's items, and btnClick gathers
 * whatever is checked and finishes with RESULT_OK. With type 2 the screen keeps to a single
 * selection.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerAccountChooseComponent
import com.zenvevel.common.view.di.module.AccountChooseModule
import com.zenvevel.common.view.entity.ProcessAccount2E
import com.zenvevel.common.view.mvp.contract.AccountChooseContract
import com.zenvevel.common.view.mvp.presenter.AccountChoosePresenter
import com.zenvevel.common.view.mvp.ui.adapter.AdapterAccountChoose
import com.jess.arms.di.component.AppComponent

class AccountChooseActivity : IBaseActivity<AccountChoosePresenter>(), AccountChooseContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the "type" extra in initData and 0 when absent; the value 2 switches both initData
     * and onItemClick to single selection.
     */
    private var type = 0
    private val mAdapter = AdapterAccountChoose()
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAccountChooseComponent
                .builder()
                .appComponent(appComponent)
                .accountChooseModule(AccountChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_account_choose
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(resources.getString(R.string.select_next_processor))

        type = intent.getIntExtra("type",0)

        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.listView).adapter = mAdapter

        // A missing "data" extra yields an empty list, so the screen opens with no rows instead of
        // failing.
        val dataList = intent.getParcelableArrayListExtra<ProcessAccount2E>("data")?:listOf()
        // Pre-checking is skipped in single-selection mode, so a passed-in selection cannot start
        // the screen with several rows checked.
        if(type!=2){
            val selectList = intent.getParcelableArrayListExtra<ProcessAccount2E>("select")
            if(!selectList.isNullOrEmpty()){
                // Matches by account_id, not by object identity: if "select" holds id 7 and "data"
                // holds two entries with id 7, both of those entries get checked.
                selectList.forEach { aE->
                    dataList.forEach { bE->
                        if(bE.account_id == aE.account_id)bE.checked = true
                    }
                }
            }
        }
        mAdapter.setNewData(dataList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val e = mAdapter.data[position]

        if(type==2){
            // single selection: clear the first other checked entry
            for (item in mAdapter.data) {
                if(e.account_id!=item.account_id){
                    if(item.checked) {
                        item.checked = false
                        // Only one other row is expected to be checked in this mode, so the loop
                        // stops after clearing the first one it finds.
                        break
                    }
                }
            }
        }

        // Runs for the clicked row in both modes, so clicking a row that is already checked
        // unchecks it and can leave nothing selected.
        e.checked = !e.checked
        mAdapter.notifyDataSetChanged()
    }

    fun btnClick(view:View){

        // The result keeps the adapter's row order, not the order in which rows were clicked.
        val dataChoose = ArrayList<ProcessAccount2E>()
        mAdapter.data.forEach {
            if(it.checked){
                dataChoose.add(it)
            }
        }
        // With nothing checked the screen stays open and only a toast is shown.
        if(dataChoose.isEmpty()){
            ToastUtil.show(baseContext, resources.getString(R.string.please_select_next_processor))
            return
        }

        val intent = Intent()
        intent.putExtra("data", dataChoose)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
