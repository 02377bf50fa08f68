/*
 * Hosts a Unity view where the user draws tunnels for the project passed in the intent, and relays
 * the user's taps to Unity as numbered string messages. Unity's replies arrive through the event
 * bus in handUnityMsg. A tunnel is either picked from the project's list through the menu, or
 * created through UnitAddDialog, which goes to the presenter and returns in addTunnelInfoSuc.
 * Saving asks Unity for the scene data with "11007". The reply is matched against tunnelUnitTag,
 * and its length is sent to the presenter's updateTunnel. tunnelUnitTag, tunnelSaveFinish and
 * isAddSave must be set before "11007" is sent, because the reply handler reads them.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.RxViewUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTunnelAdd
import com.zenvevel.simnav.QuerySimStructureData
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.RSimTunnelInfo
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.UnitySceneDataList
import com.zenvevel.simnav.di.component.DaggerSimUnityDrawComponent
import com.zenvevel.simnav.di.module.SimUnityDrawModule
import com.zenvevel.simnav.dialog.SaveDialog
import com.zenvevel.simnav.dialog.UnitAddDialog
import com.zenvevel.simnav.dialog.UnitDialog
import com.zenvevel.simnav.mvp.contract.SimUnityDrawContract
import com.zenvevel.simnav.mvp.presenter.SimUnityDrawPresenter
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent

import java.math.BigDecimal

import kotlinx.android.synthetic.main.sim_activity_unity_draw.*

import org.simple.eventbus.Subscriber

class SimUnityDrawActivity : BaseUnityActivity<SimUnityDrawPresenter>(),SimUnityDrawContract.View {
    /**
     * Read from the intent in initData. While it is null, the menu and add actions do nothing, and
     * Unity's project-id requests go unanswered.
     */
    private var simProject: ESimProject? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimUnityDrawComponent
            .builder()
            .appComponent(appComponent)
            .simUnityDrawModule(SimUnityDrawModule(this))
            .build()
            .inject(this)
    }

    private fun getIntoPage(): String? = intent.getStringExtra("intoPage")
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.sim_activity_unity_draw

    override fun initData(savedInstanceState: Bundle?) {
        simProject = intent.getParcelableExtra<ESimProject>("project")
        initEvent()
        UnityUtils.initProject(baseContext,-1,"")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so unityContainer gets the Unity view again each time the activity
        // comes back to the foreground.
        UnityUtils.addUnityView(unityContainer)
    }

    override fun keyboardEnable(): Boolean = false
    private fun initEvent() {
        // No rock button is selected yet at this point, so getRockLevel falls through to its else
        // branch and sends "5". The next line then marks level 5 as selected to match.
        synchronizeRockAndDirection()
        rbRockLevel5.isSelected = true
        // Loads the project's tunnels from the service. An empty list only shows a toast.
        RxViewUtil.click(btnMenu) { _ ->
            simProject?.let{project->
                SimServiceApi.getSimProjectTunnel(baseContext,this,RSimTunnel(sim_tunnel_project_id_un = project.sim_project_id)){data->
                    if(data.isNotEmpty()){
                        // Loading a chosen tunnel shows the editing controls, sends its data with
                        // "11002", and switches Unity to add mode with "11004" "2". Checking rbAdd
                        // can fire the rbgSceneState listener, which sends the same mode again.
                        UnitDialog(data) { tunnel-> // 选中的隧道交给unity绘制
                            btnDelete.visible()
                            rbgSceneState.visible()
                            rbgRock.visible()
                            btnSave.visible()
                            // A later "11007" reply is searched for the structure with this tag,
                            // so it must be set before any save.
                            tunnelUnitTag = tunnel.sim_tunnel_tag // 选中
                            UnityUtils.sendMsgToUnity("11002", Gson().toJson(
                                QuerySimStructureData(
                                    unit_project_id = tunnel.sim_tunnel_id,
                                    unit_project_tag = tunnel.sim_tunnel_tag,
                                    unit_project_name = defaultValue(tunnel.sim_tunnel_name, ""),
                                    type = 1,
                                    startPile = tunnel.sim_tunnel_pile_start.toFloat()
                                )))
                            UnityUtils.sendMsgToUnity("11004", "2")
                            rbAdd.isChecked = true
                        }.show()
                    }else {
                        ToastUtil.show(baseContext, R.string.no_data)
                    }
                }
            }
        }
        RxViewUtil.click(btnTunnelAdd) {
            hideTip()
            // The button has three outcomes. If the mode and rock panels are both shown, the rock
            // panel is hidden. If no tunnel is loaded, which is shown by rbgSceneState being
            // hidden, the add dialog opens. Otherwise the rock panel is shown.
            if(rbgSceneState.visibility==View.VISIBLE&&rbgRock.visibility==View.VISIBLE){
                rbgRock.gone()
            }else {
                if (rbgSceneState.visibility != View.VISIBLE) {
                    UnitAddDialog { info ->
                        simProject?.let { project ->
                            mPresenter?.let {
                                // The copy binds the new tunnel to the current project. A
                                // successful add comes back through addTunnelInfoSuc.
                                it.addTunnel(info.copy(sim_tunnel_project_id_un = project.sim_project_id)
                                )
                            }
                        }
                    }.show()
                } else rbgRock.visible()
            }
        }
        RxViewUtil.click(btnBridgeAdd) {
            hideTip()
        }
        RxViewUtil.click(btnBeamAdd) {
            hideTip()
        }
        // All five rock buttons follow the same order: clear every selection, mark this one, send
        // its level, return Unity to add mode, then close the panel. getRockLevel relies on
        // exactly one being selected.
        rbRockLevel1.setOnClickListener {
            reSetRockLevel()
            rbRockLevel1.isSelected=true
            UnityUtils.sendMsgToUnity("11009", 1.toString()) // 围岩等级 1-5 默认为5
            UnityUtils.sendMsgToUnity("11004", "2")
            rbAdd.isChecked = true
            rbgRock.gone()
        }
        rbRockLevel2.setOnClickListener {
            reSetRockLevel()
            rbRockLevel2.isSelected=true
            UnityUtils.sendMsgToUnity("11009", 2.toString()) // 围岩等级 1-5 默认为5
            UnityUtils.sendMsgToUnity("11004", "2")
            rbAdd.isChecked = true
            rbgRock.gone()
        }
        rbRockLevel3.setOnClickListener {
            reSetRockLevel()
            rbRockLevel3.isSelected=true
            UnityUtils.sendMsgToUnity("11009", 3.toString()) // 围岩等级 1-5 默认为5
            UnityUtils.sendMsgToUnity("11004", "2")
            rbAdd.isChecked = true
            rbgRock.gone()
        }
        rbRockLevel4.setOnClickListener {
            reSetRockLevel()
            rbRockLevel4.isSelected=true
            UnityUtils.sendMsgToUnity("11009", 4.toString()) // 围岩等级 1-5 默认为5
            UnityUtils.sendMsgToUnity("11004", "2")
            rbAdd.isChecked = true
            rbgRock.gone()
        }
        rbRockLevel5.setOnClickListener {
            reSetRockLevel()
            rbRockLevel5.isSelected=true
            UnityUtils.sendMsgToUnity("11009", 5.toString()) // 围岩等级 1-5 默认为5
            UnityUtils.sendMsgToUnity("11004", "2")
            rbAdd.isChecked = true
            rbgRock.gone()
        }
        // A save started here has isAddSave false. The dialog's result decides whether
        // updateTunnelInfoSuc leaves the page. The "11007" reply is handled in handUnityMsg.
        RxViewUtil.click(btnSave) {
            SaveDialog {
                isAddSave = false
                tunnelSaveFinish = it
                UnityUtils.sendMsgToUnity("11002")
                UnityUtils.sendMsgToUnity("11007") // 获取隧道数据
            }.show()
        }
        RxViewUtil.click(btnDelete) {
            // Which delete code is sent depends on the current mode. In view mode only a hint is
            // shown.
            if (rbAdd.isChecked)UnityUtils.sendMsgToUnity("11006") // 删除
            else if (rbEdit.isChecked)UnityUtils.sendMsgToUnity("11012") // 删除
            else ToastUtil.show(baseContext,R.string.sim_operate_delete_tip)
        }
        // Maps the checked button to Unity's mode code: add is "2", edit is "3", and any other id
        // is "1".
        rbgSceneState.setOnCheckedChangeListener  { _, checkedId ->
            UnityUtils.sendMsgToUnity("11004", when (checkedId) {
                R.id.rbAdd -> "2" // 添加
                R.id.rbEdit -> "3" // 编辑
                else -> "1" // 查看
            })
        }
    }

    /**
     * True only when the save was started by addTunnelInfoSuc. It is passed on to updateTunnel.
     */
    private var isAddSave = false
    private fun reSetRockLevel(){
        rbRockLevel1.isSelected=false
        rbRockLevel2.isSelected=false
        rbRockLevel3.isSelected=false
        rbRockLevel4.isSelected=false
        rbRockLevel5.isSelected=false
    }
    /**
     * The first selected level wins, and none selected gives "5". For example, with only
     * rbRockLevel3 selected the result is "3".
     */
    private fun getRockLevel() = when{
        rbRockLevel1.isSelected -> 1
        rbRockLevel2.isSelected -> 2
        rbRockLevel3.isSelected -> 3
        rbRockLevel4.isSelected -> 4
        else -> 5
    }.toString()
    /**
     * Called at start-up and whenever Unity reports "11000", so Unity's rock level follows the
     * selected button.
     */
    private fun synchronizeRockAndDirection(){
        UnityUtils.sendMsgToUnity("11009", getRockLevel()) //  围岩等级 1-5 默认为5
    }
    /**
     * Restores the menu button, which showTip hides while a hint is on screen.
     */
    fun hideTip(){
        simPerson.gone()
        tvUnityDrawTip.gone()
        btnMenu.visible()
    }
    private fun showTip(tip:String){
        simPerson.visible()
        tvUnityDrawTip.visible()
        tvUnityDrawTip.text = tip
        btnMenu.gone()
    }
    @Subscriber(tag = "com.zenvevel.simnav.mvp.ui.activity.SimUnityDrawActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        when(msg.first){
            "6" ->{ // 获取当前项目id
                simProject?.let{ UnityUtils.sendMsgToUnity("11000", it.sim_project_id.toString()) } // 将当前项目id传到unity
            }
            "11000" -> {
                contentView.visible()
                rbgSceneState.gone()
                btnDelete.gone()
                rbgRock.gone()
                btnSave.gone()
                showTip(resources.getString(R.string.sim_unity_draw_tip_drag_part))
                RxTimer().timer(5000){hideTip()} // 5秒后隐藏帮助
                synchronizeRockAndDirection()
            }
            "11007" -> { // 获取隧道数据
                simProject?.let{ project ->
                    msg.second?.let{second->
                        Gson().fromJson(second, UnitySceneDataList::class.java).result?.firstOrNull()?.simStructureData?.find {
                            it.unit_project_tag == tunnelUnitTag
                        }?.length?.let{sceneSimStructuralLength ->
                            mPresenter?.updateTunnel(project.sim_project_id, tunnelUnitTag, BigDecimal(sceneSimStructuralLength.toString()),tunnelSaveFinish,isAddSave)
                        }
                    }
                }
            }
        }
    }
    override fun addBlackBorder(): Boolean = false
    /**
     * Stays empty until a tunnel is picked or added. With an empty tag, only a structure whose tag
     * is also empty would match.
     */
    private var tunnelUnitTag = ""
    /**
     * Set from the save dialog. It tells updateTunnelInfoSuc whether to leave after a successful
     * save.
     */
    private var tunnelSaveFinish = false
    /**
     * Runs after the presenter has created a tunnel. It loads the new tunnel into Unity with
     * "11001" and then "11002", using the same data. It then sets isAddSave and immediately
     * requests "11007", so the tunnel's length is saved through updateTunnel with the current
     * tunnelSaveFinish value.
     */
    override fun addTunnelInfoSuc(r:RSimTunnelInfo, uploadResult: ESimTunnelAdd){
        showTip(resources.getString(R.string.sim_unity_draw_tip_rock_level))
        RxTimer().timer(5000){hideTip()}
        rbgSceneState.visible()
        btnDelete.visible()
        rbgRock.visible()
        btnSave.visible()
        tunnelUnitTag = uploadResult.sim_tunnel_tag // 选中
        UnityUtils.sendMsgToUnity("11001", Gson().toJson(
            QuerySimStructureData(
                unit_project_id = uploadResult.upload_id,
                unit_project_tag = uploadResult.sim_tunnel_tag,
                unit_project_name = defaultValue(r.sim_tunnel_name, ""),
                type = 1,
                startPile = r.sim_tunnel_pile_start.toFloat()
            )))
        UnityUtils.sendMsgToUnity("11002", Gson().toJson(
            QuerySimStructureData(
                unit_project_id = uploadResult.upload_id,
                unit_project_tag = uploadResult.sim_tunnel_tag,
                unit_project_name = defaultValue(r.sim_tunnel_name, ""),
                type = 1,
                startPile = r.sim_tunnel_pile_start.toFloat()
            )))
        rbAdd.isChecked = true
        isAddSave = true
        UnityUtils.sendMsgToUnity("11007") // 获取隧道数据
        UnityUtils.sendMsgToUnity("11004","2")
    }

    /**
     * Either way, Unity returns to view mode with "11004" "1". When finish is true, the scene is
     * sent "11002" without data, and SimUnityActivity opens with the project and this class's name
     * as intoPage before this page closes. Otherwise only the editing controls are hidden.
     */
    override fun updateTunnelInfoSuc(finish: Boolean) {
        ToastUtil.show(baseContext, R.string.sim_save_successful)
        if(finish){
            UnityUtils.sendMsgToUnity("11004","1")
            UnityUtils.sendMsgToUnity("11002")
            launchActivity(
                Intent(this,SimUnityActivity::class.java)
                .putExtra("project",simProject).putExtra("intoPage",SimUnityDrawActivity::class.java.simpleName))
            finish()
        }else{
            UnityUtils.sendMsgToUnity("11004","1")
            rbgSceneState.gone()
            btnDelete.gone()
            btnSave.gone()
            rbgRock.gone()
        }
    }
}
