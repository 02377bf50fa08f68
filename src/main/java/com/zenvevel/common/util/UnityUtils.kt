/*
 * Sends string commands to the Unity player through UnityPlayer.UnitySendMessage, always to the
 * RootManager object's ExecuteCommand method. Each command code is joined to its optional
 * parameters with U_SPLIT. The flags, ids and player are shared mutable state that other code
 * reads and sets. A project init requested while unityInit is false is stored instead of sent.
 * unityInit must be set true before reInitProject replays it.
 */
package com.zenvevel.common.util

import android.content.Context
import android.view.ViewGroup
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import org.json.JSONObject

object UnityUtils {

    const val U_SPLIT = "#@"

    // Project init requested before Unity was ready, replayed by reInitProject
    private val initProjectTask = ArrayList<Pair<Int, String>>()

    var player: UnityPlayer? = null

    var unityInit = false
    var unityReady = false

    var eventTag = "not_tag"

    var unitySceneType = 0
    var beamId = 0
    var unitId = 0
    var subUnitId = 0

    fun sendMsgToUnity(command: String, params: String? = null) {
        val msg = StringBuilder()
        msg.append(command)
        if (!params.isNullOrEmpty()) {
            msg.append(U_SPLIT).append(params)
        }
        AppLog.e("向unity发送消息：$msg")

        UnityPlayer.UnitySendMessage(
            "RootManager",
            "ExecuteCommand",
            msg.toString()
        )
    }

    fun initNet() {
        sendMsgToUnity("0", "https://app-server.example/PMAI")
    }

    /**
     * Only the newest deferred request is kept; organ_node is left out of the JSON when organNode
     * is -1.
     */
    fun initProject(context: Context, organNode: Int, projectConfigGis: String) {
        if (!unityInit) {
            initProjectTask.clear()
            initProjectTask.add(Pair(organNode, projectConfigGis))
            return
        }

        val jsonObject = JSONObject()
        jsonObject.put("userid", DataHelper.getStringSF(context, "UserId"))
        jsonObject.put("platform", 4)
        if (organNode != -1) {
            jsonObject.put("organ_node", organNode)
        }
        jsonObject.put("config_gis", projectConfigGis)
        jsonObject.put("account_id", DataHelper.getIntergerSF(context, "accountId"))
        AppLog.e("初始化项目")
        sendMsgToUnity("3", jsonObject.toString(0))
    }

    fun reInitProject(context: Context) {
        if (initProjectTask.isNotEmpty()) {
            initProject(context, initProjectTask[0].first, initProjectTask[0].second)
            initProjectTask.clear()
        }
    }

    fun reSetCamera() {
        sendMsgToUnity("8")
    }

    fun cancelNotify(msgId: String) {
        sendMsgToUnity("10300", "$msgId${U_SPLIT}0")
    }

    fun sureNotify(msgId: String) {
        sendMsgToUnity("10300", "$msgId${U_SPLIT}1")
    }

    fun toEmpty() {
        sendMsgToUnity("2")
    }

    fun toGis() {
        sendMsgToUnity("1000")
    }

    fun changeOrientation(type: Int) {
        sendMsgToUnity("10104", "$type")
    }

    /**
     * Does nothing when player is null; the view is detached from its old ViewGroup first because
     * Android throws if a view that has a parent is added again.
     */
    fun addUnityView(parent: ViewGroup) {
        player?.let { unityView ->
            val viewParent = unityView.parent
            if (viewParent != null && viewParent is ViewGroup) {
                viewParent.removeView(unityView)
            }
            parent.addView(unityView)
        }
    }
}
