/*
 * Shows a paged list of the people in one organization. The "type" extra picks the mode: 0 lets
 * the user browse, edit, delete and add people, 1 lets them pick a single person and 2 lets them
 * pick several. onRefresh and onLoadMore set page and call loadListData, which asks the presenter
 * for that page. The presenter answers through updatePersons or loadListError. In the two picking
 * modes, btnSure returns the checked people to the caller as an activity result. Deletions post
 * the "update_person_info" event, and updateCount listens for that tag to reload the list.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.di.component.DaggerPersonComponent
import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.presenter.PersonPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterPerson
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.person_activity_person.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class PersonActivity : IBaseActivity<PersonPresenter>(), PersonContract.View, RefreshRecyclerView.OnRefreshCallBack
        , RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {

    // Mode read from the "type" extra: 0 browse, 1 single pick, 2 multi pick. It decides which
    // buttons are shown, what the adapter draws and what a row tap does.
    private var type: Int = 0
    private var org: Node? = null
    // Opaque value from the caller's "pos" extra. It is never used here and is only echoed back in
    // the result so the caller can tell which request it sent.
    private var pos: Int = -1

    // Runs when any "update_person_info" event is posted, including the one delSuccessful posts.
    // The Int payload is ignored and the whole list is reloaded.
    @Subscriber(tag = "update_person_info")
    private fun updateCount(type: Int) {
        listView.forceRefresh()
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    // page starts at 0, so with pageCount 3 the pages are 0, 1 and 2. When the increment reaches
    // 3, no request is sent and the list is marked as having no more data.
    override fun onLoadMore() {
        page += 1
        if (this.page >= this.pageCount) {
            this.listView.setNoMore()
        } else {
            loadListData()
        }
    }

    // total_pages from each response replaces pageCount, which onLoadMore then checks against.
    override fun updatePersons(data: NetListExt<PersonE>) {
        this.pageCount = data.total_pages

        // mark the persons handed in by the caller as already selected
        if (type == 2) {
            if (intent.hasExtra("data") && !data.result.isNullOrEmpty()) {
                val list = intent.getParcelableArrayListExtra<PersonE>("data")
                if (list != null) {
                    for (p in list) {
                        // indexOf matches by PersonE equality, so a passed-in person is found only
                        // if it equals a loaded one. Only the first equal row is checked.
                        val index = data.result.indexOf(p)
                        if (index != -1) {
                            data.result[index].checked = true
                        }
                    }
                }
            }
        }
        this.listView.notifyData(data.result)
    }

    override fun loadListData() {
        // With no organization id, 0 is sent as organ_id.
        mPresenter?.queryPerson(RPerson(organ_id = org?.organ_id ?: 0, page = page))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonComponent
                .builder()
                .appComponent(appComponent)
                .personModule(PersonModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing "type" extra defaults to browse mode, and a missing "pos" defaults to -1.
        type = intent.getIntExtra("type", 0)
        pos = intent.getIntExtra("pos", -1)

        org = intent.getSerializableExtra("org") as? Node
        val organId = intent.getIntExtra("organId", 0)
        // When no "org" Node is passed, a Node is built from the "organId" extra, so org is set
        // from here on and loadListData sends that id.
        if (org == null) org = Node(organ_id = organId)
        title = org?.organ.addPrefixAndSuffix("", "详情")

        // In browse mode the confirm button is hidden, and adding people is offered only for
        // organizations whose organ_type is 60. The picking modes hide add and show confirm.
        if (type == 0) {
            btnSure.visibility = View.GONE
            if (org != null) btnAdd.visibility = if (org!!.organ_type == 60) View.VISIBLE else View.GONE
        } else {
            btnAdd.visibility = View.GONE
            btnSure.visibility = View.VISIBLE
        }

        // AdapterPerson gets the mode so rows can be drawn for browsing or picking. This activity
        // serves as the refresh, load-more and child-click callback.
        listView.init(LinearLayoutManager(this.baseContext), AdapterPerson(type),
                this, this, true, onItemChildClick = this)

    }

    override fun delSuccessful(position: Int) {
        ToastUtil.show(this.baseContext, R.string.del_successful)
        // The toast and event go out first, then the row is removed from the loaded data at
        // position, so the list shrinks without waiting for the reload the event triggers.
        EventBus.getDefault().post(1, "update_person_info")
        listView.getAdapter<Any>()!!.data.removeAt(position)
        listView.getAdapter<Any>()!!.notifyItemRemoved(position)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // Every row is cast to PersonE, since the adapter holds only people here.
        val obj = listView.getAdapter<Any>()!!.data[position] as PersonE
        if (clickId == R.id.btnEdit) {
            // The edit screen opens only if the account UPDATE permission check passes. It
            // receives the account id, and its type 1 marks the request as an edit.
            PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPDATE) {
                if (it == true) {
                    val bundle = Intent(this@PersonActivity, PersonAddActivity::class.java)
                    bundle.putExtra("id", obj.account_id)
                    bundle.putExtra("type", 1)
                    this@PersonActivity.launchActivity(bundle)
                }
            }
        } else if (clickId == R.id.btnDel) {
            PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.DELETE) {
                if (it == true) {
                    DialogUtil.showDialog(this@PersonActivity, this.getString(R.string.person_del),
                            object : DialogUtil.ConfirmListener {
                                override fun onConfirm() {
                                    // The row position goes to the presenter along with the id, so
                                    // the matching row can be removed by position after a
                                    // successful delete.
                                    mPresenter?.delPerson(obj.account_id, position)
                                }
                            })
                }

            }
        } else if (clickId == R.id.btnContent) {
            when (type) {
                1 -> {
                    // Accounts with account_status 2 cannot be picked, so the tap is ignored.
                    if (obj.account_status == 2)
                        return
                    val listTemp = listView.getAdapter<Any>()!!.data
                    // Every row is unchecked before toggling, so obj always ends up checked.
                    // Tapping an already checked row keeps it as the only selection, and all rows
                    // are redrawn because any of them may have changed.
                    for (p in listTemp)
                        (p as PersonE).checked = false
                    obj.checked = !obj.checked
                    listView.getAdapter<Any>()!!.notifyDataSetChanged()
                }
                2 -> {
                    if (obj.account_status == 2)
                        return
                    // Multi-pick toggles only this row and redraws just that position.
                    obj.checked = !obj.checked
                    listView.getAdapter<Any>()!!.notifyItemChanged(position)

                }
                else -> {
                    // 0 opens any account, 1 only the current user's own account
                    PermissionOperateUtil.queryShowPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account) {
                        when {
                            it == 0 -> {
                                val bundle = Intent(this@PersonActivity, PersonDetailActivity::class.java)
                                bundle.putExtra("id", obj.account_id)
                                this@PersonActivity.launchActivity(bundle)
                            }
                            it == 1 -> {
                                // Access is allowed only when the row's account_id equals the
                                // "accountId" stored in DataHelper.
                                if (obj.account_id == DataHelper.getIntergerSF(this@PersonActivity.baseContext, "accountId")) {
                                    val bundle = Intent(this, PersonDetailActivity::class.java)
                                    bundle.putExtra("id", obj.account_id)
                                    this@PersonActivity.launchActivity(bundle)
                                } else ToastUtil.show(this.baseContext, "没有查看权限")
                            }
                            else -> ToastUtil.show(this.baseContext, "没有查看权限")
                        }
                    }
                }
            }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            // Adding needs the account UPLOAD permission. The new person's screen gets this
            // organization's id, or 0 if there is none.
            R.id.btnAdd -> PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPLOAD) {
                if (it == true) {
                    val bundle = Intent(this@PersonActivity, PersonAddActivity::class.java)
                    bundle.putExtra("organId", this@PersonActivity.org?.organ_id ?: 0)
                    this@PersonActivity.launchActivity(bundle)
                }
            }
            R.id.btnSure -> {
                val result = ArrayList<PersonE>()
                // Only the rows loaded so far are scanned, so checks on pages not yet loaded
                // cannot be returned.
                for (itemData in listView.getAdapter<Any>()!!.data) {
                    if ((itemData as PersonE).checked) {
                        result.add(itemData)
                    }
                }
                // Confirming with nothing checked shows a prompt and keeps the screen open.
                if (result.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.person_please_select_person))
                    return
                }
                val data = Intent()
                data.putParcelableArrayListExtra("data", result as ArrayList<out Parcelable>)
                // The organization id is returned as well, or -1 when org is null, together with
                // the echoed pos.
                data.putExtra("orgId", org?.organ_id
                        ?: -1)
                data.putExtra("pos", pos)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

    }

    // Shows a centered dialog that cannot be closed by touching outside it or pressing back. When
    // the timer fires after 2000, the dialog is dismissed and the activity finishes.
    private fun showDialog() {
        var layer: DialogLayer = AnyLayer.dialog(this)
                .contentView(R.layout.person_dialog_person_choose_tip)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
        layer.show()

        // The RxTimer is kept in the timer property rather than a local variable.
        this.timer = RxTimer()
        timer?.timer(2000) {
            layer.dismiss()
            finish()
        }


    }

}
