/*
 * Fetches the project (organ) nodes once, caches them, lets the user pick one from a single-choice
 * loop dialog, and turns the picked row back into an organ_id. organList and organListStr are
 * parallel: row i+1 of the strings is node i, with ALL_STR optionally at row 0. showDialog fills
 * the cache when needed and calls showDialogNow, which adds or removes ALL_STR and then uses
 * getOrganId to map the row. The rest reads the stored "Project" device data to tell whether the
 * user is fixed to one project and sets the picker view to match.
 */
package com.zenvevel.common.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.mvp.IView
import com.jess.arms.utils.DataHelper

//综合通用 是否项目级
object ProjectUtil {
    const val ALL_STR = "全部项目"

    //筛选用 全部项目数据
    private var organList: ArrayList<Node> = arrayListOf()
    //筛选用 全部项目数据字符串 第一项是全部项目 不在organList中
    private var organListStr: ArrayList<String> = arrayListOf()

    /**获取当前下拉选的项目
     * @param context
     * @param view
     * @param onSelected 返回 项目名称、项目ID
     */
    fun showDialog(context: Context, view: IView, needAll: Boolean = true, needPermission: Boolean = true, organType: Int = 30, onSelected: (String, Int) -> Unit) {
        // The cache counts as complete only when the strings are the nodes plus ALL_STR. After
        // showDialogNow removes ALL_STR for needAll false, the sizes are equal, so the next call
        // fetches again.
        if (organListStr.isNotEmpty() && organList.size + 1 == organListStr.size) {
            showDialogNow(context, needAll, needPermission, onSelected)
        } else {
            // If the request returns null data, the cache stays as it was and no dialog is shown.
            CommonRequestUtils.getProject(context, view, organType) { data ->
                data?.let {
                    organList.clear()
                    organList.addAll(it)
                    organListStr.clear()
                    organListStr.add(ALL_STR)
                    // The names are appended in node order after ALL_STR, which is the offset that
                    // getOrganId relies on.
                    organList.mapTo(organListStr) { it.organ }
                    showDialogNow(context, needAll, needPermission, onSelected)
                }
            }
        }
    }


    fun showDialogNow(context: Context, needAll: Boolean = true, needPermission: Boolean = true, onSelected: (String, Int) -> Unit) {
        // This edits the shared string list in place. The row that comes back is therefore only
        // valid for getOrganId with the same needAll value.
        val contains = organListStr.contains(ALL_STR)
        if (contains && !needAll) {
            organListStr.remove(ALL_STR)
        } else if (!contains && needAll) {
            organListStr.add(0, ALL_STR)
        }
        DialogUtil.showSingleLoopDialog(context, "请选择项目", organListStr) { value, position ->
            onSelected(value, getOrganId(context, position, needAll, needPermission))
        }
    }

    /**
     * The row maps through the same layout showDialogNow built. With needAll true, row 0 gives
     * permission_node_id, or 0 without permission, and row 3 gives organList[2]. With needAll
     * false, row 3 gives organList[3].
     */
    fun getOrganId(context: Context, position: Int, needAll: Boolean, needPermission: Boolean): Int {
        return if (needAll && position == 0) {
            //全部项目
            if (needPermission) DataHelper.getIntergerSF(context, "permission_node_id") else 0
        } else {
            organList[if (needAll) position - 1 else position].organ_id
        }
    }

    /**
     * After this, the next showDialog fetches the projects again.
     */
    fun clearCache() {
        organList.clear()
        organListStr.clear()
    }

    /**
     * The cast yields null when nothing is stored under "Project" and throws if a value of another
     * type is stored.
     */
    fun getProject(context: Context): Entity.AccountProject? = DataHelper.getDeviceData(context, "Project") as Entity.AccountProject?
    fun isProjectLevel(context: Context): Boolean = ProjectUtil.getProject(context) != null
    fun getProjectInfo(context: Context): Pair<Int, String>? = ProjectUtil.getProject(context)?.let { Pair(it.organ_id, it.organ) }

    /**到现场项目级别 初始化选择项目
     * @param context
     * @param tv  项目显示文本
     * @param view  项目选择
     * @param icon  项目选择图标
     * @param onNext    当确定是现场项目级时执行 例如再次点击刷新数据
     * @return  有返回项目下的项目ID，否则返回权限节点ID
     */
    fun initProjectOption(context: Context, tv: TextView, view: View, icon: View? = null, needAll: Boolean = true, onNext: (() -> Unit)? = null): Int {
        // This is the value returned when no project is stored.
        var nodeId = DataHelper.getIntergerSF(context, "permission_node_id")
        getProjectInfo(context)?.let {
            // A stored project fixes the selection, so the picker is disabled and its icon hidden.
            view.isEnabled = false
            tv.text = it.second.defaultValue("")
            icon?.visibility = View.GONE
            onNext?.invoke()
            nodeId = it.first
        } ?: run {
            icon?.visibility = View.VISIBLE
            if (needAll) {
                tv.text = "全部项目"
            } else {
                tv.text = ""
                tv.hint = "请选择"
            }
            view.isEnabled = true
        }
        return nodeId
    }

    /**到移动项目级别 初始化选择工区
     * @param context
     * @param tv  工区显示文本
     * @param view  选择控件
     * @param icon  选择图标
     * @param onNext    当确定是现场项目级时执行 例如再次点击刷新数据
     * @return  有返回项目下的项目ID，否则返回权限节点ID
     */
    fun initProjectOption1(context: Context, tv: TextView, view: View, icon: View? = null, needAll: Boolean = true, onNext: (() -> Unit)? = null): Int {
        // Unlike initProjectOption, a stored project here only sets the hint. The view's enabled
        // state and the icon are left as they were.
        var nodeId = DataHelper.getIntergerSF(context, "permission_node_id")
        getProjectInfo(context)?.let {
            tv.hint = "选择工区"
            onNext?.invoke()
            nodeId = it.first
        } ?: run {
            icon?.visibility = View.VISIBLE
            if (needAll) {
                tv.text = "全部项目"
            } else {
                tv.text = ""
                tv.hint = "请选择"
            }
            view.isEnabled = true
        }
        return nodeId
    }
}
