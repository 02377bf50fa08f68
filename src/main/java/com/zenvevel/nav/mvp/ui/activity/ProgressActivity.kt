/*
 * Shows a unit's progress list under four tabs: total, month, week and day. Each tab position is
 * also a key into `times`, which holds that tab's start and end values for the query. Month
 * dialogs, week loading, the week list dialog and the date-range screen write into their slot
 * first and then call getData with that key. The presenter's results return through updateData,
 * which fills the adapter and switches between the list and the empty view.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.dateToLong
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.subString2
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerProgressComponent
import com.zenvevel.nav.di.module.ProgressModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.ProgressContract
import com.zenvevel.nav.mvp.presenter.ProgressPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterProgress
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_progress.*

class ProgressActivity : IBaseActivity<ProgressPresenter>(), ProgressContract.View {
    // Stays null until initData creates it, so the null-safe calls before that point do nothing.
    private var adapter: AdapterProgress? = null
    private var unitId = 0
    private var subUnitId = 0
    // Read from the intent with a default of 1 and passed to the presenter unchanged on every
    // query.
    private var type: Int = 1
    // Key 0 is total, 1 is month, 2 is week and 3 is day; each value is a (start, end) pair. Key 2
    // starts as (0, 0), which the week tab treats as "weeks not loaded yet".
    var times = SparseArray<Pair<Long, Long>>(4)

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Injects mPresenter and gives ProgressModule this activity as its View.
        DaggerProgressComponent
            .builder()
            .appComponent(appComponent)
            .progressModule(ProgressModule(this)) //请将ProgressModule()第一个参数传入此View
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. It tints the content root and adds top padding equal to the
        // notch height, or the status bar height when there is no notch.
        window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.run {
            setBackgroundResource(com.zenvevel.nav.R.color.km_color_blur)
            // Posted to the view's queue, so the padding is applied after the current setup step
            // instead of at once.
            post {
                val statusH =
                    if (ImmersionBar.hasNotchScreen(this)) ImmersionBar.getNotchHeight(this@ProgressActivity)
                    else ImmersionBar.getStatusBarHeight(this@ProgressActivity)
                setPadding(0, statusH, 0, 0)
            }
        }
        super.onCreate(savedInstanceState)
    }

    // The base class inflates the layout id returned here.
    override fun initView(savedInstanceState: Bundle?): Int {
        return com.zenvevel.nav.R.layout.nav_activity_progress
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only successful results. 20121 is the request code that layoutDayTime uses to
        // start DateChooseActivity.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20121 -> {
                    data?.let {
                        // Expects a Pair of start and end date strings under "data". Both are
                        // turned into longs for key 3, and the label shows them as "start至end".
                        val pair = it.getSerializableExtra("data") as Pair<String, String>
                        times.put(3, Pair(pair.first.dateToLong(), pair.second.dateToLong()))
                        tvDay.text = "${pair.first}至${pair.second}"
                        getData(3)
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to unitId 0, subUnitId 0 and type 1.
        unitId = intent.getIntExtra("unitId", 0)
        subUnitId = intent.getIntExtra("subUnitId", 0)
        type = intent.getIntExtra("type", 1)

        val today = TimeUtil.getToday()
        val firstDate = TimeUtil.getFirstDate1()

        // Keys 0 and 2 start at (0, 0). Key 1 runs from getFirstDate1 to getLastDate, and key 3
        // runs from the same first date to today.
        times.put(0, Pair(0L, 0L))
        times.put(1, Pair(firstDate.dateToLong(), TimeUtil.getLastDate().dateToLong()))
        times.put(2, Pair(0L, 0L))
        times.put(3, Pair(firstDate.dateToLong(), today.dateToLong()))

        // The day label matches the initial key 3 range.
        tvDay.text = "$firstDate" + "至" + "$today"
        tvMonth.text = TimeUtil.getToday("yyyy-MM")
        tvMonthWeek.text = TimeUtil.getToday("yyyy-MM")
        // The tab order must match the keys of `times`, because a tab's position is passed
        // straight to getData.
        tabView.setNewTables(mutableListOf("总进度", "月进度", "周进度", "日进度"))
        tabView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> {
                        layoutTime.gone()
                        getData(0)
                    }
                    1 -> {
                        layoutTime.visible()
                        btnMonth.visible()
                        layoutWeekTime.gone()
                        layoutDayTime.gone()
                        getData(1)
                    }
                    2 -> {
                        layoutTime.visible()
                        layoutWeekTime.visible()
                        layoutDayTime.gone()
                        btnMonth.gone()
                        // On the first visit, getDefaultWeek fetches the current month's weeks,
                        // fills key 2 and then calls getData(2) itself. Later visits reuse the
                        // stored week.
                        if (times[2].first == 0L) {
                            getDefaultWeek()
                        } else {
                            getData(2)
                        }
                    }
                    else -> {
                        layoutTime.visible()
                        layoutWeekTime.gone()
                        layoutDayTime.visible()
                        btnMonth.gone()
                        getData(3)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        btnClose.setOnClickListener {
            onBackPressed()
        }
        adapter = AdapterProgress()
        listView.adapter = adapter
        // First load uses key 0, the total tab, with its (0, 0) range.
        getData(0)
    }

    // Runs the action that matches the clicked view's id. A null view or an unknown id does
    // nothing.
    fun btnClick(v: View?) {
        when (v?.id) {
            R.id.btnMonth -> {
                // The picker callback passes dateInt[0] and dateInt[1] to TimeUtil to build the
                // first and last dates of the chosen month. These replace key 1, and then the
                // month query runs.
                DialogUtil.showMonthDialog(
                    this
                ) { dateInt, _, text ->
                    tvMonth.text = text
                    times.put(
                        1,
                        Pair(
                            TimeUtil.getFirstDate(dateInt[0], dateInt[1]).dateToLong(),
                            TimeUtil.getLastDate(dateInt[0], dateInt[1]).dateToLong()
                        )
                    )
                    getData(1)
                }
            }
            R.id.btnMonthWeek -> {
                DialogUtil.showMonthDialog(
                    this
                ) { _, _, text ->
                    tvMonthWeek.text = text
                    // The chosen month text is turned into a long, cut down to Int, and passed to
                    // the week request.
                    val date = text.dateToLong().toInt()
                    // Each week becomes a label like "第3周(start 至 end)". setValueAt takes an
                    // index, not a key. Because keys 0 to 3 are all present and kept in sorted
                    // order, index 2 is key 2.
                    CommonRequestUtils.getWeekData(this, this, date, onNext = { weekData ->
                        val week = ArrayList<String>()
                        weekData.forEach {
                            week.add(
                                String.format(
                                    "第%d周(%s 至 %s)",
                                    it.set_up_num,
                                    it.set_up_start.subString2(5),
                                    it.set_up_end.subString2(5)
                                )
                            )
                        }
                        tvWeek.text = week[0]
                        times.setValueAt(
                            2,
                            Pair(weekData[0].set_up_start_int.toLong(), weekData[0].set_up_end_int.toLong())
                        )
                        getData(2)
                        btnWeek.setOnClickListener {
                            // The btnWeek listener is set again on every load, so the dialog shows
                            // the newest week list. The chosen position selects the matching
                            // weekData entry.
                            DialogUtil.showSingleLoopDialog(
                                this,
                                title = "",
                                list = week,
                                onNext = { msg, pos ->
                                    tvWeek.text = msg
                                    times.setValueAt(
                                        2,
                                        Pair(
                                            weekData[pos].set_up_start_int.toLong(),
                                            weekData[pos].set_up_end_int.toLong()
                                        )
                                    )
                                    getData(2)
                                }
                            )
                        }
                    })
                }
            }
            // Opens DateChooseActivity with type 2. The range it returns is applied in
            // onActivityResult.
            R.id.layoutDayTime -> {
                val intent = Intent(this, DateChooseActivity::class.java)
                intent.putExtra("type", 2)
                startActivityForResult(intent, 20121)
            }
        }
    }

    /**
     * 获取默认的周进度
     */
    private fun getDefaultWeek() {
        // Uses the current month so the week tab has a default without any user input.
        val date = TimeUtil.getToday("yyyy-MM")
        tvMonthWeek.text = date
        // If the request fails, the list is cleared and the empty view is shown. On success, the
        // first week becomes the default, just as in the btnMonthWeek path.
        CommonRequestUtils.getWeekData(this, this, date.dateToLong().toInt(), false, {
            adapter?.setNewData(null)
            showEmpty(true)
        }, onNext = { weekData ->
            val week = ArrayList<String>()
            weekData.forEach {
                week.add(
                    String.format(
                        "第%d周(%s 至 %s)",
                        it.set_up_num,
                        it.set_up_start.subString2(5),
                        it.set_up_end.subString2(5)
                    )
                )
            }
            tvWeek.text = week[0]
            times.setValueAt(2, Pair(weekData[0].set_up_start_int.toLong(), weekData[0].set_up_end_int.toLong()))
            getData(2)
            btnWeek.setOnClickListener {
                // Same week selection dialog as in btnClick. It overwrites key 2 with the chosen
                // week's start and end and reloads.
                DialogUtil.showSingleLoopDialog(
                    this,
                    title = "",
                    list = week,
                    onNext = { msg, pos ->
                        tvWeek.text = msg
                        times.setValueAt(2, Pair(weekData[pos].set_up_start_int.toLong(), weekData[pos].set_up_end_int.toLong()))
                        getData(2)
                    }
                )
            }
        })
    }

    // Sends the start and end stored under the given key. If mPresenter is null, nothing is
    // requested.
    internal fun getData(position: Int) {
        mPresenter?.getData(
            type,
            unitId,
            subUnitId,
            times[position].first,
            times[position].second
        )
    }

    // A null or empty list shows the empty view. Any other list shows the RecyclerView.
    override fun updateData(d: List<Entity.ProgressE2>?) {
        adapter?.setNewData(d)
        showEmpty(d == null || d.isEmpty())
    }

    // Looks up both views by id on each call and makes exactly one of them visible.
    private fun showEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            findViewById<View>(R.id.emptyView).visible()
            findViewById<RecyclerView>(R.id.listView).gone()
        } else {
            findViewById<View>(R.id.emptyView).gone()
            findViewById<RecyclerView>(R.id.listView).visible()
        }
    }

    // Tells the base class not to add a black border.
    override fun addBlackBorder(): Boolean {
        return false
    }

    // Tells the base class to hide the navigation bar.
    override fun hideNavigationBar(): Boolean {
        return true
    }
}
