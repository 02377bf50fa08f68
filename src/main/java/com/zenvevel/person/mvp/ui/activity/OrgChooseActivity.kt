/*
 * Lets the user pick organization nodes from a tree list and returns them to the caller as the
 * "data" extra. Intent extras set the mode: type 0 picks one node and returns as soon as it is
 * clicked, while any other type toggles several nodes and returns only through btnClick. initData
 * reads the extras, sets the title and tip, wires the injected adapter, seeds the selection from
 * an earlier result, and then asks the presenter for the organization list. The presenter answers
 * through updateOrg. The nodes list is the shared selection that onChildClick edits and sendData
 * returns.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addPrefix
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerOrgChooseComponent
import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.presenter.OrgChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.request.ROrgan
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable
import kotlinx.android.synthetic.main.person_activity_org_choose.*

import javax.inject.Inject

@Route(path = "/personnel/OrgChoose")
class OrgChooseActivity : IBaseActivity<OrgChoosePresenter>(), OrgChooseContract.View, AdapterOrg.OnChildClickListener {


    /**
     * Read on first use in initData (the base context is not attached at construction); it is the
     * fallback root for "organNode" when the caller passes none.
     */
    private val organIdDefault: Int by lazy { DataHelper.getIntergerSF(baseContext, "permission_node_id") }
    /**
     * Type 0 means single selection with the right-hand button hidden; any other value means
     * multi-selection.
     */
    private var type: Int = 0
    /**
     * When non-zero, only nodes whose organ_type equals this value can be chosen; the values 30 to
     * 70 also pick a fixed title.
     */
    private var organType = 0
    private var organNode: Int = 0
    private var needParent: Boolean = false

    private var showTip: Boolean = true
    /**
     * The current selection: seeded from the "data" extra, kept in step with the check marks, and
     * returned whole by sendData.
     */
    private var nodes: ArrayList<OrgEntity> = ArrayList()

    /**
     * This lateinit property is set by the Dagger inject call; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adapter: AdapterOrg

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOrgChooseComponent
                .builder()
                .appComponent(appComponent)
                .orgChooseModule(OrgChooseModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the window the activity creates.
        setTheme(com.zenvevel.common.R.style.RightAnimalTheme)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_activity_org_choose

    override fun initData(savedInstanceState: Bundle?) {

        window?.decorView?.let {
            // Posted so the notch padding is applied after the decor view is attached, and only
            // when the "screen" extra is 1.
            it.post {
                val screen = intent.getIntExtra("screen", 0)
                if (screen == 1) {
                    val notch = ImmersionBar.getNotchHeight(this)
                    it.setPadding(notch, 0, 0, 0) //避开刘海遮挡
                }
            }
        }

        type = intent.getIntExtra("type", 0)
        needParent = intent.getBooleanExtra("needParent", false)
        // When the caller passes no organNode, the lazy default is read here, on first use.
        organNode = intent.getIntExtra("organNode", organIdDefault)
        organType = intent.getIntExtra("organType", 0)
        showTip = intent.getBooleanExtra("showTip", showTip)


        // For example, organType 40 gives its fixed string, while organType 0 with type 1 falls
        // through to the access title resource.
        val title = when (organType) {
            30 -> "\u9009\u62e9\u9879\u76ee"
            40 -> "\u9009\u62e9\u6807\u6bb5"
            50 -> "\u9009\u62e9\u5de5\u533a"
            60 -> "\u9009\u62e9\u90e8\u95e8"
            70 -> "\u9009\u62e9\u73ed\u7ec4"
            else -> if (type == 0) resources.getString(R.string.person_title_organ) else resources.getString(R.string.person_title_access)
        }

        setTitle(title)

        if (type == 0) {
            findViewById<View>(R.id.tvRight).gone()
        } else {
            findViewById<View>(R.id.tvRight).visible()
        }

        if (showTip) {
            findViewById<CardView>(R.id.flow).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tvTip).text = title.addPrefix("\u8bf7\u4ece\u4e0b\u5217\u6811\u72b6\u56fe")
        } else {
            findViewById<CardView>(R.id.flow).apply {
                visibility = View.GONE
            }
        }

        adapter.callback = this
        listView.layoutManager = LinearLayoutManager(baseContext)
        listView.adapter = adapter
        listView.addItemDecoration(AdapterOrg.CustomDecoration())

        // Seeds the selection with previously chosen nodes, so reopening the screen keeps them.
        if (intent.hasExtra("data"))
            (intent.getSerializableExtra("data") as ArrayList<OrgEntity>).let {
                nodes.clear()
                nodes.addAll(it)
            }

        // If mPresenter is null, nothing loads and the list stays empty.
        mPresenter?.getOrg(ROrgan(organNode, organType), needParent)
    }

    override fun updateOrg(data: List<OrgEntity>) {
        // Only in type 1 with an earlier selection does findChecked receive the tree plus a copy
        // of nodes, so later clicks do not change the list it works on. It runs inside the
        // Observable composed with RxUtils.io_main, and the adapter gets the data in subscribe.
        if (type == 1 && nodes.isNotEmpty()) {
            Observable.create<Boolean> {
                mPresenter?.findChecked(data, ArrayList(nodes))

                it.onNext(true)
                it.onComplete()
            }
                    .compose(RxUtils.io_main())
                    .subscribe { adapter.setNewData(data) }
        } else
            adapter.setNewData(data)
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        val node = org.node
        // Clicks on a node of another organ type are rejected. The toast is chosen by the wanted
        // organType: for example, organType 20 with a clicked node of type 30 shows the message
        // for 20.
        if (organType != 0 && node.organ_type != organType) {
            ToastUtil.show(baseContext, when (organType) {
                10 -> "\u8bf7\u9009\u62e9\u96c6\u56e2"
                20 -> "\u8bf7\u9009\u62e9\u516c\u53f8"
                30 -> "\u8bf7\u9009\u62e9\u9879\u76ee"
                40 -> "\u8bf7\u9009\u62e9\u6807\u6bb5"
                50 -> "\u8bf7\u9009\u62e9\u5de5\u533a"
                60 -> "\u8bf7\u9009\u62e9\u90e8\u95e8"
                70 -> "\u8bf7\u9009\u62e9\u73ed\u7ec4"
                else -> "\u9009\u9879\u4e0d\u7b26\u5408"
            })
            return
        }
        if (type == 0) {
            // In single mode, every check in the adapter data is cleared before this node is
            // checked, so exactly one node is marked and returned.
            adapter.data.forEach { it.node.checked = false }
            node.checked = true
            nodes.clear()
            nodes.add(org)
            adapter.notifyDataSetChanged()
            sendData()
        } else {
            // In multi mode, the check is toggled and nodes follows it. A node going from
            // unchecked to checked that indexOf does not find is added, and one going to unchecked
            // that is found is removed.
            node.checked = !node.checked
            val index = nodes.indexOf(org)
            if (index == -1) {
                if (node.checked)
                    nodes.add(org)
            } else {
                if (!node.checked)
                    nodes.removeAt(index)
            }
            adapter.notifyItemChanged(position)
        }
    }

    fun btnClick(view: View) {
        // Confirms a multi-selection; an empty list is refused with a toast.
        if (nodes.isEmpty()) {
            ToastUtil.show(baseContext, R.string.person_please_choose_one_less)
            return
        }
        sendData()
    }

    fun sendData() {
        // nodes goes out as a Serializable extra under "data" with RESULT_OK, and the activity
        // closes.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", nodes))
        finish()
    }

}
