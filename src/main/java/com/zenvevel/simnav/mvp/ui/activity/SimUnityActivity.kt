/*
 * Hosts an embedded Unity scene for a simulated construction project and exchanges coded messages
 * with it through UnityUtils. The user places temporary facilities by dragging model cards onto
 * the scene and steps through a process preview. Presenter results arrive through the update*
 * overrides, and Unity replies arrive through handUnityMsg. Three pieces of state drive the
 * screen: btnSimPreview.tag, viewBottom.tag and the models list. The first picks what the guide
 * button does, the second holds the current preview step (-1 for the finished screen), and the
 * third holds the plan values needed before a drag may start.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.View

import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.RxViewUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.dateToInt
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.toStr
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.util.extension.replace
import com.zenvevel.common.util.extension.visible
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.ESimProcess
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.QuerySimTunnelProgressResponse
import com.zenvevel.simnav.QuerySimTunnelSubProgressData
import com.zenvevel.simnav.QuerySimTunnelUnitProgressResult
import com.zenvevel.simnav.R
import com.zenvevel.simnav.SimTimelineData
import com.zenvevel.simnav.Temporary
import com.zenvevel.simnav.UnitySimBuildingData
import com.zenvevel.simnav.di.component.DaggerSimUnityComponent
import com.zenvevel.simnav.di.module.SimUnityModule
import com.zenvevel.simnav.dialog.SimPreviewDialog
import com.zenvevel.simnav.dialog.SimSetDialog
import com.zenvevel.simnav.dialog.TemporaryFacilityDialog
import com.zenvevel.simnav.dialog.TemporaryZtModelDialog
import com.zenvevel.simnav.mvp.contract.SimUnityContract
import com.zenvevel.simnav.mvp.presenter.SimUnityPresenter
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterPreviewStep
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterTemporaryModel
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

import kotlinx.android.synthetic.main.sim_activity_unity.*
import org.simple.eventbus.Subscriber

/**
 * Several steps follow one another: initData asks for the next unbuilt facility type, a guide tip
 * invites the user to place it, and a drop sends the placement to Unity. Unity's reply then
 * re-enables the buttons or reopens the model panel.
 */
class SimUnityActivity : BaseUnityActivity<SimUnityPresenter>(), SimUnityContract.View {
    /**
     * Read from the "project" intent extra. Its id, lat and lng feed every presenter query, Unity
     * message and dialog below.
     */
    private var simProject: ESimProject? = null
    /**
     * Set only by updateProjectProcess. The previous/next step handlers and the 11103 reply all
     * index into this list.
     */
    private var previewData: List<ESimPreview>? = null
    /**
     * Written by showStep on every step change, including null for the finished screen.
     */
    private var curPreview: ESimPreview? = null

    override fun addBlackBorder(): Boolean = false

    /**
     * These tags are sent with codes 11200 and 11202. Their list order matters: btnPreStep and the
     * preview dialog map a step position to a tag by its index in this order.
     */
    companion object {
        val tagXmb = "JJKM_XMB_001"
        val tagBhz = "JJKM_BHZ_001"
        val tagJgc = "JJKM_GJJGC_001"
        val tagKf = "JJKM_CLKF_001"
    }

    /**
     * The message goes out before super.onDestroy so that it reaches Unity while the activity is
     * still being torn down.
     */
    override fun onDestroy() {
        UnityUtils.sendMsgToUnity("11004", "1")
        super.onDestroy()
    }

    /**
     * Event-bus handler for tag "regis". It sends the project id to Unity with code 11000 and does
     * nothing when no project was passed in.
     */
    @Subscriber(tag = "regis")
    private fun toGis(any: Any) {
        simProject?.let {
            UnityUtils.sendMsgToUnity("11000", it.sim_project_id.toString())
        }
    }

    /**
     * Dispatches Unity replies by the code in msg.first. Codes that are not listed, including
     * 11000, are ignored.
     */
    @Subscriber(tag = "com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        when (msg.first) {
            "11000" -> {
            }
            "11102" -> {
                viewTipTop.visible()
                tvStepMiles.visible()
                // The number picks the tip text. 0 gives tip_1, 1 to 3 give tip_2 and anything
                // larger gives tip_3; for example "2" shows tip_2.
                val value = msg.second.defaultValue("0").toInt()
                val tipRes: Int = when (value) {
                    0 -> R.string.sim_tunnel_tip_1
                    in 1..3 -> R.string.sim_tunnel_tip_2
                    else -> R.string.sim_tunnel_tip_3
                }
                tvTipTop.setText(getString(tipRes))
            }
            "11103" -> {
                viewTipTop.gone()
                tvStepMiles.gone()
                previewData?.let {
                    // This advances the preview exactly as btnNextStep does. A tag of -1 means the
                    // finished screen is showing, and the return leaves handUnityMsg entirely.
                    val index = (viewBottom.tag as Int).let { idx ->
                        if (idx == -1) return
                        idx + 1
                    }
                    if (index >= it.size) {
                        showStep(null, -1)
                    } else {
                        showStep(it[index], index)
                    }
                }
            }
            "11300" -> {
                dragViewReceiver.gone()
                // On failure the model panel comes back so the user can drag again, and the
                // toolbar buttons stay disabled. They were disabled in updateTemporaryModels, and
                // only a non-"0" reply re-enables them.
                if (msg.second == "0") {//拖拽失败
                    ToastUtil.show(baseContext, R.string.sim_building_fail)
                    viewModel.visible()
                    setBtnEnable(false)
                } else {
                    setBtnEnable(true)
                }
            }
            "11302" -> getNextTemporary()
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimUnityComponent
            .builder()
            .appComponent(appComponent)
            .simUnityModule(SimUnityModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.sim_activity_unity

    /**
     * Only XMB, BHZ, JGC and KF load a model list, each with its own tip. TUNNEL, BRIDGE and BEAM
     * share one dialog, and every other Temporary value is ignored here.
     */
    fun onTemporaryClick(temporary: Temporary) {
        when (temporary) {
            Temporary.XMB -> showTemporaryModel(
                temporary,
                R.string.sim_temporary_xmb_tip_2
            )
            Temporary.BHZ -> showTemporaryModel(
                temporary,
                R.string.sim_temporary_bhz_tip_2
            )
            Temporary.JGC -> showTemporaryModel(
                temporary,
                R.string.sim_temporary_gjjgcc_tip_2
            )
            Temporary.KF -> showTemporaryModel(
                temporary,
                R.string.sim_temporary_kf_tip_2
            )
            Temporary.TUNNEL, Temporary.BRIDGE, Temporary.BEAM -> {
                showZtModel()
            }
            else -> {
            }
        }
    }

    /**
     * Request code 8110 matches the one passed to SimProgramActivity.skip in
     * updateTemporaryModels. The "position" extra identifies which card the returned plan belongs
     * to.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 8110) {
            if (data == null) return
            models?.let {
                val money = data.getStringExtra("money").defaultValue("0")
                val amount = data.getStringExtra("amount").defaultValue("0")
                val day = data.getStringExtra("day").defaultValue("0")
                val position = data.getIntExtra("position", 0)
                // Storing the plan values gives the model a non-null planMoney. The long-click
                // handler checks exactly that before it allows a drag. Missing string extras are
                // replaced with "0" by defaultValue.
                it.replace(
                    position, it[position].copy(
                        planMoney = money, planWorkAmount = amount, planUseDay = day
                    )
                )
                tvModelUnityTip.text = getString(R.string.sim_building_success)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The Unity view is attached to unityContainer again on each resume.
        UnityUtils.addUnityView(unityContainer)
    }

    override fun initData(savedInstanceState: Bundle?) {
        simProject = intent.getParcelableExtra("project")
        // When the screen is opened from SimUnityDrawActivity, it starts with the preview tip.
        // Otherwise it hides the tip and looks up which facility type still needs to be built.
        if (intent.getStringExtra("intoPage") != SimUnityDrawActivity::class.java.simpleName) {
            hideTip()
            getNextTemporary()
        } else {
            showTip(R.string.sim_unity_tip_preview)
        }
        initEvent()
    }

    private fun hideTip() {
        simPerson.gone()
        tvUnityTip.gone()
        btnSimPreview.gone()
        btnMenu.visible()
    }

    private fun showTip(tipRes: Int, showBtn: Boolean = true) {
        simPerson.visible()
        tvUnityTip.visible()
        if (showBtn) {
            btnSimPreview.visible()
        } else {
            btnSimPreview.gone()
        }
        tvUnityTip.text = resources.getString(tipRes)
        btnMenu.gone()
    }

    private fun initEvent() {
        // A tag of -1 means preview mode. In that mode btnSimPreview opens the process preview,
        // and btnPreview hides the guide tip before loading the preview.
        btnSimPreview.tag = -1
        RxViewUtil.click(btnSet) { mPresenter?.getSetDialogData(simProject?.sim_project_id) }
        RxViewUtil.click(btnMenu) {
            TemporaryFacilityDialog(mPresenter?.getTemporaryData()) { temporary ->
                onTemporaryClick(temporary)
            }.show()
        }
        RxViewUtil.click(btnPreview) {
            if ((btnSimPreview.tag as Int?) == -1) {
                hideTip()
            }
            mPresenter?.getProjectProcess(simProject?.sim_project_id)
        }
        RxViewUtil.click(btnSimPreview) {
            // The tag is either -1 or a Temporary.type set by showTemporaryTip. Any other value,
            // such as the 0 set on exit, does nothing.
            when (it.tag as Int?) {
                -1 -> {
                    mPresenter?.getProjectProcess(simProject?.sim_project_id)
                }
                Temporary.XMB.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.XMB)
                }
                Temporary.BHZ.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.BHZ)
                }
                Temporary.JGC.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.JGC)
                }
                Temporary.KF.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.KF)
                }
                Temporary.SYS.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.SYS)
                }
                Temporary.GRZD.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.GRZD)
                }
                Temporary.PDX.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.PDX)
                }
                Temporary.BD.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.BD)
                }
                Temporary.BQ.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.BQ)
                }

                Temporary.TUNNEL.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.TUNNEL)
                }
                Temporary.BRIDGE.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.BRIDGE)
                }
                Temporary.BEAM.type -> {
                    hideTip()
                    onTemporaryClick(Temporary.BEAM)
                }
            }
        }
        // Leaves the preview: tells Unity to stop it, restores the menu and clears the step
        // panels. It then asks again for the next unbuilt facility, which may put a Temporary type
        // back into the tag.
        RxViewUtil.click(btnExit) {
            UnityUtils.sendMsgToUnity("11103")
            UnityUtils.sendMsgToUnity("11201", "0")
            viewPreview.gone()
            viewBottom.gone()
            viewTipTop.gone()
            btnMenu.isEnabled = true
            btnExit.gone()
            btnSimPreview.tag = 0
            getNextTemporary()
        }
        RxViewUtil.click(btnPreStep) {
            if (previewData == null) return@click
            // From the finished screen (-1) this jumps to the last step, and on step 0 it does
            // nothing. With 5 steps, -1 gives index 4 and 3 gives index 2.
            val index = (viewBottom.tag as Int).let { idx ->
                if (idx == 0) return@click
                if (idx == -1) previewData!!.size else idx
            }.let { Math.max(0, it - 1) }
            // Stepping back to position i clears the flag on the tag at i+1, which undoes what the
            // preview dialog set. For example, index 1 sends tagJgc#@0. Only indices 0 to 2 have a
            // following tag.
            if (index in 0..2) {
                val codes = listOf(tagXmb, tagBhz, tagJgc, tagKf)
                UnityUtils.sendMsgToUnity("11202", "${codes[index + 1]}#@${0}")
            }
            showStep(previewData!![index], index)
        }
        RxViewUtil.click(btnNextStep) {
            if (previewData == null) return@click
            // No step follows the finished screen. Stepping past the last item shows the finished
            // screen with index -1.
            val index = (viewBottom.tag as Int).let { idx ->
                if (idx == -1) return@click
                idx + 1
            }
            if (index >= previewData!!.size) {
                showStep(null, -1)
            } else {
                showStep(previewData!![index], index)
            }
        }
        btnModelClose.setOnClickListener {
            closeViewModel()
        }
    }

    private fun closeViewModel() {
        viewModel.gone()
        UnityUtils.sendMsgToUnity("11004", "1")
        setBtnEnable(true)
    }

    /**
     * An empty list only shows a toast and leaves previewData unchanged.
     */
    override fun updateProjectProcess(d: List<ESimPreview>) {
        if (d.isEmpty()) {
            ToastUtil.show(baseContext, R.string.no_data)
            return
        }
        previewData = d
        hideTip()
        SimPreviewDialog(d) { data, position ->
            UnityUtils.sendMsgToUnity("11203")
            UnityUtils.sendMsgToUnity("11201", "1")
            // Each facility tag is flagged 1 if it comes before the chosen position and 0
            // otherwise. For position 2, tagXmb and tagBhz get 1, and tagJgc and tagKf get 0.
            listOf(tagXmb, tagBhz, tagJgc, tagKf).forEachIndexed { i, s ->
                UnityUtils.sendMsgToUnity(
                    "11202",
                    "${s}#@${if (i < position) 1 else 0}"
                )
            }
            viewPreview.visible()
            // A negative position from the dialog is clamped to the first step.
            showStep(data[position.coerceAtLeast(0)], position.coerceAtLeast(0))
        }.show()
    }

    /**
     * Every step change goes through here. It locks the menu, tells Unity to clear the previous
     * step, and records the index in viewBottom.tag for the step buttons and the 11103 reply. A
     * null item shows the finished screen.
     */
    private fun showStep(item: ESimPreview?, index: Int) {
        viewBottom.visible()
        btnExit.visible()
        btnMenu.isEnabled = false
        UnityUtils.sendMsgToUnity("11103")
        viewBottom.tag = index
        curPreview = item
        if (item != null) {
            viewStepFinish.gone()
            viewStepNormal.visible()
            tvStepName.text = item.sim_process?.sim_process_name
            tvStepDay.text = item.sim_process?.sim_process_use_day.orZero()
                .toString().addSuffix(resources.getString(R.string.day_tian))
            tvStepMiles.text = item.sim_process?.sim_process_length.orZero()
                .toString().addSuffix(resources.getString(R.string.meter))
            listViewStep.adapter = SimAdapterPreviewStep(item.detail_list)
            // Types 101 to 104 each send their own facility tag with the type to Unity under
            // 11200, and only 101 hides iconStep. Type 1 leaves the icons and tip as they are.
            when (item.sim_process?.sim_process_type) {
                101 -> {
                    iconStep.gone()
                    viewTipTop.gone()
                    tvStepMiles.gone()
                    UnityUtils.sendMsgToUnity("11200", "${tagXmb}#@101")
                }
                102 -> {
                    viewTipTop.gone()
                    iconStep.visible()
                    tvStepMiles.gone()
                    UnityUtils.sendMsgToUnity("11200", "${tagBhz}#@102")
                }
                103 -> {
                    viewTipTop.gone()
                    iconStep.visible()
                    tvStepMiles.gone()
                    UnityUtils.sendMsgToUnity("11200", "${tagJgc}#@103")
                }
                104 -> {
                    viewTipTop.gone()
                    iconStep.visible()
                    tvStepMiles.gone()
                    UnityUtils.sendMsgToUnity("11200", "${tagKf}#@104")
                }
                // The tunnel timeline is sent only when both process dates are present and the
                // item has tunnelInfo. Otherwise Unity gets no step message for this item.
                1 -> {
                    if (!item.sim_process?.sim_process_start_time.isNullOrBlank()
                        && !item.sim_process?.sim_process_end_time.isNullOrBlank()
                    ) {
                        item.tunnelInfo?.let {
                            UnityUtils.sendMsgToUnity(
                                "11101",
                                Gson().toJson(getTunnelStep(it, item.sim_process!!))
                            )
                        }
                    }
                }
            }
        } else {
            // A null adapter list empties the step details on the finished screen.
            listViewStep.adapter = SimAdapterPreviewStep(null)
            viewStepFinish.visible()
            viewTipTop.gone()
            viewStepNormal.gone()
        }
    }

    /**
     * Locks or unlocks back, settings, preview and menu together while a model panel or drag is in
     * progress.
     */
    private fun setBtnEnable(enable: Boolean) {
        toolbar_back.isEnabled = enable
        btnSet.isEnabled = enable
        btnPreview.isEnabled = enable
        btnMenu.isEnabled = enable
    }

    override fun updateSetData(data: List<MultiItemSet>) {
        SimSetDialog(data).show()
    }

    /**
     * The type stored in the tag is what btnSimPreview later hands to onTemporaryClick. Types
     * without a tip still set the tag but leave the current tip unchanged.
     */
    private fun showTemporaryTip(temporary: Temporary) {
        btnSimPreview.tag = temporary.type
        when (temporary) {
            Temporary.XMB -> showTip(R.string.sim_temporary_xmb_tip_1)
            Temporary.BHZ -> showTip(R.string.sim_temporary_bhz_tip_1)
            Temporary.JGC -> showTip(R.string.sim_temporary_gjjgcc_tip_1)
            Temporary.KF -> showTip(R.string.sim_temporary_kf_tip_1)
            Temporary.TUNNEL, Temporary.BRIDGE, Temporary.BEAM -> showTip(R.string.sim_temporary_zt_tip_1)
            else -> {
            }
        }
    }

    private fun showTemporaryModel(temporary: Temporary, tip: Int) {
        mPresenter?.getTemporaryModels(temporary, tip)
    }

    /**
     * Holds the models currently offered for dragging. onActivityResult updates it with plan
     * values, and the drag handler reads from it.
     */
    private var models: MutableList<ESimTemporaryModel>? = null
    private fun showZtModel() {
        TemporaryZtModelDialog(
            simProject?.sim_project_id ?: 0,
            simProject?.sim_project_lat.defaultValue("0").toDouble(),
            simProject?.sim_project_lng.defaultValue("0").toDouble()
        ).show()
    }

    /**
     * The model panel opens with the toolbar locked. A click opens plan entry for that card, and a
     * long click starts a drag if a plan was already entered.
     */
    override fun updateTemporaryModels(
        models: List<ESimTemporaryModel>,
        tipRes: Int,
        temporary: Temporary
    ) {
        if (models.isEmpty()) {
            ToastUtil.show(baseContext, R.string.no_data)
            return
        }
        this.models = models.toMutableList()
        hideTip()
        viewModel.visible()
        setBtnEnable(false)
        // The result comes back to onActivityResult under request code 8110, which carries the
        // same position.
        showViewModel(tipRes, models, { position ->
            SimProgramActivity.skip(
                this,
                models[position].building_mod_name,
                simProject?.sim_project_lat.defaultValue("0").toDouble(),
                simProject?.sim_project_lng.defaultValue("0").toDouble(),
                models[position].building_mod_plan_category_id_un,
                8110,
                position
            )
        }) { position, view ->
            this.models?.getOrNull(position)?.planMoney.let { planMoney ->
                if (planMoney == null) {
                    // The model has no planMoney yet, so the drag is refused.
                    ToastUtil.show(baseContext, R.string.sim_toast_please_sure_program)
                    return@let
                }
                // Before the drag, the receiver overlay is shown over the scene and Unity is sent
                // 11004 with "4". Both stay in place until the 11300 reply hides the overlay.
                dragViewReceiver.visible()
                UnityUtils.sendMsgToUnity("11004", "4")
                dragViewReceiver.setOnDragListener { _, event ->
                    when (event.action) {
                        DragEvent.ACTION_DROP -> {
                            val model = this.models!![position]
                            val right = event.x.toInt()
                            // Unity measures y from the bottom while DragEvent measures it from
                            // the top. With a container 1000 px high, a drop at y=300 becomes 700.
                            val top = unityContainer.height - event.y.toInt()
                            val data = UnitySimBuildingData(
                                null,
                                model.building_mod_type_l,
                                model.building_mod_type_m,
                                model.building_mod_id,
                                model.planUseDay,
                                model.planMoney,
                                model.planWorkAmount
                            )
                            val msg = "${right}#@${top}#@${Gson().toJson(data)}"
                            UnityUtils.sendMsgToUnity("11300", msg)
                        }
                    }
                    // Returning true for every event, including ACTION_DRAG_STARTED, keeps this
                    // view receiving events up to ACTION_DROP.
                    true
                }
                // startDragAndDrop exists from API 24. Older devices use the deprecated startDrag
                // with the same shadow and local state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(
                        null,
                        View.DragShadowBuilder(view),
                        view,
                        View.DRAG_FLAG_OPAQUE
                    )
                } else {
                    @Suppress("DEPRECATION")
                    view.startDrag(
                        null,
                        View.DragShadowBuilder(view),
                        view,
                        0
                    )
                }
                // The panel is hidden while dragging and reopens only if Unity reports a failed
                // drop.
                viewModel.gone()
            }
        }
    }

    private fun showViewModel(
        tip: Int,
        data: List<ESimTemporaryModel>,
        onItemClick: ((Int) -> Unit)? = null,
        onItemLongClick: ((Int, View) -> Unit)? = null
    ) {
        tvModelUnityTip.text = resources.getString(tip)
        listModelView.adapter = SimAdapterTemporaryModel(data).apply {
            setOnItemChildClickListener { _, _, position ->
                onItemClick?.invoke(position)
            }
            setOnItemChildLongClickListener { _, v, position ->
                if (v == null) return@setOnItemChildLongClickListener false
                // Returns true so the long click is consumed even when no callback is set. A null
                // child view returns false.
                onItemLongClick?.invoke(position, v)
                true
            }
        }
    }

    /**
     * Builds the JSON payload for code 11101, a progress timeline per tunnel sub-unit. The
     * timeline depends only on the process dates and length, so every sub-unit gets an equal but
     * separate list.
     */
    private fun getTunnelStep(
        tunnel: ESimTunnel,
        process: ESimProcess
    ): QuerySimTunnelProgressResponse {
        val subProgressData = mutableListOf<QuerySimTunnelSubProgressData>()
        tunnel.sub_unit_details?.forEach { sub ->
            val timeData = mutableListOf<SimTimelineData>()
            //添加时间线时间
            var currentDate = TimeUtil.stringToDate(process.sim_process_start_time.defaultValue("0"))
            val endTime = TimeUtil.stringToDate(process.sim_process_end_time.defaultValue("0"))
            // The do-while always adds the start date, then one entry per month while it is before
            // the end date. Starting on the 15th with an end two and a half months later gives the
            // start and start plus one month.
            do {
                val item = SimTimelineData(
                    currentDate.toStr("yyyy-MM-dd").dateToInt(),
                    null,
                    currentDate.toStr("yyyy-MM-dd")
                )
                timeData.add(item)
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                calendar.add(Calendar.MONTH, 1)
                currentDate = calendar.time
            } while (currentDate < endTime)
            // If the monthly steps stop short of the end date, the end date is appended. In that
            // example this gives three entries.
            if (timeData.last().time < process.sim_process_end_time.defaultValue("0").dateToInt()) {
                timeData.add(
                    SimTimelineData(
                        process.sim_process_end_time.defaultValue("0").dateToInt(),
                        null,
                        process.sim_process_end_time.defaultValue("0")
                    )
                )
            }
            // Length is split evenly over the intervals, size minus 1, floored at 1 and rounded
            // half-up to whole metres. 1000 metres over 3 entries gives 2 intervals, or 500 per
            // month.
            val mile = BigDecimal(process.sim_process_length.orZero().toString())
            val index = BigDecimal.valueOf((timeData.size - 1).coerceAtLeast(1).toLong())
            //每月钻进里程
            val monthMile = mile.divide(index, 0, RoundingMode.HALF_UP).toInt()
            //添加时间线描述
            timeData.forEachIndexed { i, data ->
                if (i == 0) {
                    // The first entry gets the entry label and the last gets the completion label.
                    // Middle entry i gets monthMile times i, so entry 1 shows 500 metres in the
                    // example above.
                    data.content += "进洞"
                } else if (i == timeData.size - 1) {
                    data.content += "完成"
                } else {
                    data.content += "主洞开挖" + monthMile * i + "米"
                }
            }

            subProgressData.add(
                QuerySimTunnelSubProgressData(
                    sub.sim_tunnel_sub_id,
                    sub.sim_tunnel_sub_tag,
                    tunnel.sim_tunnel_id,
                    sub.sim_tunnel_sub_type,
                    sub.sim_tunnel_sub_pile_start,
                    sub.sim_tunnel_sub_pile_end,
                    timeData
                )
            )
        }
        return QuerySimTunnelProgressResponse(
            listOf(
                QuerySimTunnelUnitProgressResult(
                    tunnel.sim_tunnel_id,
                    tunnel.sim_tunnel_tag,
                    tunnel.sim_tunnel_pile_start,
                    tunnel.sim_tunnel_pile_end,
                    subProgressData
                )
            )
        )
    }

    /**
     * Finds the first facility type, in the order 101, 102, 103, 104, 1, that has no building yet,
     * and shows its tip. For buildings of types 101 and 102 this picks 103. If all are built,
     * nothing is shown.
     */
    override fun updateModels(buildings: List<ESimTemporaryModel>) {
        val allCount = mutableListOf(101, 102, 103, 104, 1)
        buildings.forEach {
            if (allCount.contains(it.building_mod_type_l)) {
                allCount.remove(it.building_mod_type_l)
            }
        }
        // If no Temporary value has the chosen type, no tip appears.
        if (allCount.isNotEmpty()) {
            allCount[0].let { type ->
                enumValues<Temporary>().forEach {
                    if (it.type == type) {
                        showTemporaryTip(it)
                        return
                    }
                }
            }
        }
    }

    /**
     * Without a project no query is made, so no guide tip is ever shown.
     */
    private fun getNextTemporary() {
        simProject?.let {
            mPresenter?.getHasBuilding(it.sim_project_id)
        }
    }

    override fun keyboardEnable(): Boolean = false
}
