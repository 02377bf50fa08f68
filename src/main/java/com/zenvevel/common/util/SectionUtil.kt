package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.mvp.IView
import com.jess.arms.utils.DataHelper

/**
 *@desc 标段工具类
 */
object SectionUtil{

    private var organList = ArrayList<Node>()
    private var organListStr = ArrayList<String>()
    private var cachedOrganType: Int? = null
    private var cachedOrganNode: Int? = null

    const val ALL_STR = "全部工区"

    /**
     * @param needAll 是否需要“全部工区”选项
     * @param needPermission 是否需要权限感知
     * @param organType 获取工区的类型
     * @param organ_node 指定节点下的工区
     */
    fun showDialog(
        context: Context,
        view: IView,
        needAll: Boolean = true,
        needPermission: Boolean = true,
        organType: Int = 50,
        organ_node: Int = 0,
        onSelected: (value: String, organId: Int) -> Unit
    ) {
        // The string list is reused only when it holds exactly one more entry than organList,
        // which is the shape left by a load with the "all" entry, and only for the same organType
        // and organ_node; anything else triggers a fresh request.
        if (organListStr.isEmpty() || organList.size + 1 != organListStr.size ||
            cachedOrganType != organType || cachedOrganNode != organ_node
        ) {
            CommonRequestUtils.getProject(
                context, view, organType, organ_node,
                onError = {
                    ToastUtil.show(context, "请求工区出错")
                },
                onNext = {
                    this.organList.clear()
                    this.organList.addAll(it)
                    cachedOrganType = organType
                    cachedOrganNode = organ_node
                    val list = ArrayList<String>()
                    if (needAll) {
                        list.add(ALL_STR)
                    }
                    it.forEach {
                        list.add(it.organ)
                    }
                    organListStr.clear()
                    organListStr.addAll(list)
                    showDialogNow(context, needAll, needPermission, organ_node,  onSelected)
                }
            )
        } else {
            showDialogNow(context, needAll, needPermission, organ_node,  onSelected)
        }
    }

    private fun showDialogNow(
        context: Context,
        needAll: Boolean = true,
        needPermission: Boolean = true,
        organ_node: Int = 0,
        onSelected: (value: String, organId: Int) -> Unit
    ) {
        // The cached list may have been built for the other needAll setting, so the "all" entry is
        // added or removed here to match this call.
        if (organListStr.contains(ALL_STR) && !needAll) {
            organListStr.remove(ALL_STR)
        }
        if (!organListStr.contains(ALL_STR) && needAll) {
            // The "all" entry goes first, where getOrganId looks for it.
            organListStr.add(0, ALL_STR)
        }

        DialogUtil.showSingleLoopDialog(
            context,
            "请选择工区",
            organListStr
        ) { value, index ->
            onSelected.invoke(
                value,
                getOrganId(context, index, needAll, organ_node, needPermission)
            )
        }
    }


    /**获取工区id
     * @param index 通过index获取工区id
     */
    private fun getOrganId(
        context: Context, index: Int, needAll: Boolean,
        organ_node: Int = 0,
        needPermission: Boolean
    ): Int {
        // For the "all" choice, an explicit organ_node takes precedence, then the stored
        // permission node, else 0.
        return if (needAll && index == 0) {
            if (organ_node != 0)
                organ_node
            else
                if (needPermission) DataHelper.getIntergerSF(context, "permission_node_id") else 0
        } else {
            // With the "all" entry present at position 0, list positions are shifted by one
            // relative to organList; e.g. index 3 maps to organList[2].
            organList[if (needAll) index - 1 else index].organ_id
        }
    }

    /**
     * Both lists must be cleared together so the size check in showDialog forces a reload.
     */
    fun clearCache(){
        organList.clear()
        organListStr.clear()
    }
}
