/*
 * Builds a tabbed screen by handing matching lists of titles and fragments to the tab layout,
 * which attaches them to the view pager. When the intent's showPage extra equals "justNeedPeople",
 * only a worker page is shown, and it is later handed the intent's organ node and organ values in
 * a message. Otherwise a worker page and a LabourFragment are shown as two tabs.
 */
package com.zenvevel.person.mvp.ui.activity

import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.person.R
import com.zenvevel.person.mvp.ui.fragment.LabourFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.person_aty_work_home_layout.*
import kotlin.collections.mutableListOf
import kotlin.Pair

@Route(path = "/personnel/WorkerActivity")
class WorkHomeAty : IBaseActivity<IPresenter>() {
    /**
     * Returns the layout id that provides the tabLayout and viewPager views used in initData.
     */
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.person_aty_work_home_layout

    override fun useFragment(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("showPage") == "justNeedPeople") {
            val workerActivity = WorkerActivity()
            val fragments = mutableListOf<Fragment>()
            fragments.add(workerActivity)
            val titles = mutableListOf<String>()
            titles.add("劳务班组")
            // Missing extras fall back to node 0 and an empty organ string.
            val node = intent.getIntExtra("organ_node",0)
            val organ = intent.getStringExtra("organ")?:""
            tabLayout.attachViewPager(viewPager, titles, fragments, this as FragmentActivity)
            // Hand the organ selection to the worker page once the pager is laid out
            viewPager.post(object :Runnable{
                override fun run() {
                   val msg =Message()
                    // The what code tags the message, and the Pair carries node first and organ
                    // second.
                    msg.what =121
                    msg.obj = Pair(node,organ)
                    workerActivity.setData(msg)
                }
            })

            // Returning here keeps the two-tab setup below from running.
            return
        }
        // Titles and fragments are paired by position, so both lists must keep the same length and
        // order.
        val fragments = mutableListOf<Fragment>()
        fragments.add(WorkerActivity())
        fragments.add(LabourFragment())

        val titles = mutableListOf<String>()
        titles.add("劳务班组")
        titles.add("劳务优选")
        tabLayout.attachViewPager(viewPager, titles, fragments, this as FragmentActivity)

    }
}
