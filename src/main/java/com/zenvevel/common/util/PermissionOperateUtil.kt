/*
 * Checks the signed-in account's operation permissions for each module against a list fetched from
 * the server. requestPermission builds the authority request from the stored accountId and an
 * organ-id string. It runs the request through the flat-map and map stages on the io and main
 * schedulers, then hands the resulting OperatePermissionE list to a callback; when refresh is set
 * it also stores an isDriver flag. The three query functions each call requestPermission with
 * refresh false and the stored ProjectOrganIdUnion. They then match ModuleParentEng keys and
 * Action keys against each entry's action_list and action_invisible_detail_list.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.view.entity.OperatePermissionE
import com.zenvevel.common.view.request.ROperatePermission
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.Observable
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

object PermissionOperateUtil {

    /**
     * Default for every needJudge parameter below; because it is true, the server check runs
     * unless a caller passes false.
     */
    const val customNeedJudge: Boolean = true
    /**
     * Matching always uses key, never the constant name, so YsyVideo matches entries named Video.
     * Keys are not unique: MixingStation and MixingStationProduce share one key, so both resolve
     * to the same permission entry. NOT_JUDGE marks modules that skip the check.
     */
    enum class ModuleParentEng(val key: String) {
        NOT_JUDGE("not_judge"),//不需要权限
        Account("Account"),
        StaffWorker("StaffWorker"),
        SafePreClassEducation("SafePreClassEducation"),
        SafeRectifyReply("SafeRectifyReply"),
        YsyVideo("Video"),
        SafeDailyInspection("SafeDailyInspection"),//安全日常检查
        SafeRectify("SafeRectify"),//整改通知
        LeakageProtector("IoTLeakageProtect"),
        IoTLeakageProtectCaveat("IoTLeakageProtectCaveat"),
        IoTLeakageProtectMaintain("IoTLeakageProtectMaintain"),
        IoTLeakageProtectRealtime("IoTLeakageSummary"),
        MaterialAnalysis("MaterialAnalysis"),//物资管理-物资分析
        InventoryAnalysis("InventoryAnalysis"),//物资管理-进销存分析
        Inventory("Inventory"),//进销存
        Loss("Loss"),//损耗
        Applyment("Applyment"),//物资申请
        PurchaseDelivery("PurchaseDelivery"),//采购/发货
        PurchaseContract("PurchaseContract"),//采购合同
        PurchaseContractPayment("PurchaseContractPayment"),//采购合同付款
        WarehouseManageWarehouseStorage("WarehouseManageWarehouseStorage"),//库房管理
        WarehouseStock("WarehouseStock"),//仓库存量
        OutBound("OutBound"),//出库单
        MixingStation("MixingStationProduce"),//复杂工况拌和站
        MixingStationProduce("MixingStationProduce"),//拌和站生产管理
        StoreIssue("StoreIssue"),//库房发料
        MaterialManagementSupplyUnit("MaterialManagementSupplyUnit"),//供货单位
        LoadometerWeight("LoadometerWeight"),//载重检测
        MaterialStatistics("MaterialStatistics"),//物资互联进出场统计
        NodalsuperAnalysis("NodalsuperAnalysis"),
        OAPlanWeek("OAPlanWeek"),//工作计划/周报
        OALeave("OALeave"),//请假
        OALeaveCancel("OALeaveCancel"),//销假
        OAMoneyApproval("OAMoneyApproval"),//付款
        OAContractApproval("OAContractApproval"),//内部合同
        OAStampApproval("OAStampApproval"),//用印
        OAInvoiceShare("OAInvoiceShare"),//请款/分票
        OAPurchaseApproval("OAPurchaseApproval"),//采购审批单
        OAVote("OaElectionElection"),//投票
        OATransfer("OAAllocation"),//调岗/入/退
        OASystemRelease("OASystemRelease"),//发布
        FreeTalk("FreeTalk"),//自由谈
        TunnelDailyRecord("constructionProgress"),//隧道工程进度
        ProcessConvergeCycle("ProcessConvergeBuild"),//过程收敛
        ProcessConvergeRank("ProcessConvergeRank"),
        ProcessConvergeSta("ProcessConvergeSta"),//过程收敛
        Live("RingMatchAbstract"),//相媲美直播
        ValueRank("RingMatchValueRule"),//产值排行
        ProgressRank("RingMatchTunnelRule"),//进度排行
        SprayMixingRank("RingMatchSprayMixingRule"),//喷混凝土排行
        BIM_GIS("BIMGIS"),//BIM+GIS
        AssessProject("ProjectAssessment"), //项目考核
        AssessCost("AssessmentCostAnalysis"), //成本分析
        //项目门户
        MaterialManagementApproachCount("MaterialManagementApproachCount"),//车辆进出场监控
        MaterialManagementDosageWarning("MaterialManagementDosageWarning"),//使用量预警
        MaterialManagementUsageStatistics("MaterialManagementUsageStatistics"),//方量信息
        //设备管理
        EquipmentDevice("EquipmentDevice"),//设备管理顶级
        EquipmentMaintain("EquipmentMaintain"),// 设备维护
        IdleManage("IdleManage"),// 闲置管理
        AllocateManage("AllocateManage"),// 调拨管理
        ApproachExeunt("ApproachExeunt"),// 进/退场管理
        ApproachScrap("ApproachScrap"),// 设备报废
        AllocateOwn("AllocateOwn"),// 自有设备
        AllocateRental("AllocateRental"),// 租赁设备
        Apply("Apply"),// 设备申请
        Lease("Lease"),
        ApplyContract("ApplyContract"),// 申请合同
        LeaseContract("LeaseContract"),
        EquipmentDailyMaintenance("EquipmentDailyMaintenance"),
        ApproachStatistical("ApproachStatistical"), //设备统计
        RunAnalysis("RunAnalysis"), //作业分析
        ApproachMaintenance("ApproachMaintenance"),//设备维护
        MaintenanceWarning("Warning"), //维护预警
        ApproachDailyJob("ApproachDailyJob"), //设备日常作业
        ApproachPreserve("ApproachPreserve"), //维护保养
        ProjectInfoProjectDoc("ProjectInfoProjectDoc"),
        SafeMonitorMeasure("SafeMonitorMeasure"),
        WisdomBeamDailyProgress("WisdomBeamDailyProgress"),
        WisdomBeamDailyProgressInfo("WisdomBeamDailyProgressInfo"),
        WisdomBeamMonthlyPlan("WisdomBeamMonthlyPlan"),
        //投资计划
        InvestmentSchedule("InvestmentSchedule"),
        ProjectSchedule("ProjectSchedule"),
        //设变管理
        ChangeManageChangeStat("ChangeManageChangeStat"),
        //质量
        QualityDailyInspection("QualityDailyInspection"),
        QualityInspectionReport("QualityInspectionReport"),
        QualityRectifyReply("QualityRectifyReply"),
        QualityRectify("QualityRectify"),
        ProcedureInspect("ProcedureInspect"),
        QualityProcessInspection("QualityProcessInspection"),
        //安全
        SafeEducation("SafeEducation"),
        SafeInspectionReport("SafeInspectionReport"),
        SafeEducationAndInspection("SafeEducationAndInspection"),
        SafeCommunicate("SafeCommunicate"),
        SafeSmartCapture("SafeSmartCapture"),
        SafeDailyInspection_SCSD("SafeDailyInspection_SCSD"),//安全日常检查
        SafeEducation_SCSD("SafeEducation_SCSD"),
        SafeInspectionReport_SCSD("SafeInspectionReport_SCSD"),
        SafeInspectionStat_SCSD("SafeInspectionStat_SCSD"),
        SafeStat_SCSD("SafeStat_SCSD"),
        SafeSmartCapture_SCSD("SafeSmartCapture_SCSD"),
        MaterialManagementApproachCount_TJSTC("MaterialManagementApproachCount_TJSTC"),//车辆进出场监控
        MaterialManagementDosageWarning_TJSTC("MaterialManagementDosageWarning_TJSTC"),//使用量预警
        EquipmentDevice_TJSTC("EquipmentDevice_TJSTC"),//设备管理顶级
        QualityDailyInspection_SCSD("QualityDailyInspection_SCSD"),
        QualityInspectionReport_SCSD("QualityInspectionReport_SCSD"),
        ProcedureInspect_SCSD("ProcedureInspect_SCSD"),
        WisdomBeamDailyProgressInfo_G360WC("WisdomBeamDailyProgressInfo_G360WC"),
        WisdomBeamDailyProgress_G360WC("WisdomBeamDailyProgress_G360WC"),
        WisdomBeamMonthlyPlan_G360WC("WisdomBeamMonthlyPlan_G360WC")
    }

    /**
     * Each action pairs the toast text shown on denial (tip) with the string looked up in an
     * entry's action_list (key). CHECK, FINE and REQUEST show the same tip.
     */
    enum class Action(val tip: String, val key: String) {
        CHECK("您没有操作权限", "check"),
        DELETE("您没有删除权限", "delete"),
        FINE("您没有操作权限", "fine"),//审核/批复/请批
        REQUEST("您没有操作权限", "request"),//请批/请购
        UPDATE("您没有修改权限", "update"),
        UPDATEWEEK("您没有修改权限", "updateWeek"),
        UPDATEMONTH("您没有修改权限", "updateMonth"),
        UPLOAD("您没有新增权限", "upload"),
        QUERY("您没有查看权限", "query"),
        ALLOCATE("您没有调拨权限", "allocate"),
        GETSET("您没有预备党员管理权限", "getset"),
        CONFIRM("您没送货单确认送货权限", "confirm"), //送货单
        APPROACHDRIVER("您不是驾驶员", "approachDriver"),

    }

    /**
     * Fetches the permission list for the account and passes it to onGetPermission on the main
     * thread. Both callbacks are optional; when onGetPermission is null the list is dropped, and
     * the driver flag is not written even with refresh true.
     */
    fun requestPermission(
        context: Context,
        refresh: Boolean,
        view: BaseView? = null,
        relation_organ_ids: String = "",
        onGetPermission: ((List<OperatePermissionE>) -> Unit)? = null,
        onError: ((String?) -> Unit)? = null
    ) {
        // The value returned by queryAuthority is wrapped by just and handed, together with
        // refresh, to OperatePermissionFlatMap; the two map stages then turn that result into the
        // list of entries.
        Observable
            .just(
                CommonRequestUtils
                    .getRepositoryManager(context)
                    .obtainRetrofitService(CommonApi::class.java)
                    .queryAuthority(ROperatePermission(
                            DataHelper.getIntergerSF(context, "accountId"),
                            relation_organ_ids
                    ))
            )
            .flatMap(OperatePermissionFlatMap(context,refresh))
            .map(OperatePermissionMap())
            .map(PermissionListMap())
            .compose(RxUtils.io_main())
            .run {
                // Without a view the stream runs unbound. With a view, the view is notified on
                // subscribe and when the stream finishes, and the subscription is tied to the
                // view's lifecycle.
                when (view) {
                    null -> this
                    else -> this
                        .doOnSubscribe(PermissionRequestSubscribe(view))
                        .doFinally(PermissionRequestFinally(view))
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
                }
            }
            .subscribe(
                object : ErrorHandleSubscriber<List<OperatePermissionE>>(CommonRequestUtils.getRxErrorHandler(context)) {
                    // judgeDriver runs before the callback, so code in onGetPermission already
                    // sees the updated isDriver flag.
                    override fun onNext(t: List<OperatePermissionE>) {
                        onGetPermission?.let {
                            if(refresh)
                                judgeDriver(context,t)
                            it(t)
                        }
                    }

                    // super.onError is not called, so the error handler given to the base class
                    // does not handle the error here; only the message, which may be null, is
                    // passed on.
                    override fun onError(t: Throwable) {
                        onError?.invoke(t.message)
                    }
                })
    }

    /**
     * Stores isDriver as 1 if any ApproachStatistical entry lists approachDriver, otherwise -1.
     * For example, with two ApproachStatistical entries where only the second lists
     * approachDriver, the result is still 1, because a non-matching entry does not stop the scan.
     */
    private fun judgeDriver(context: Context, permissions: List<OperatePermissionE>) {
        var isDeiver = false
        for (it in permissions) {
            if (it.module_parent_eng != ModuleParentEng.ApproachStatistical.key) continue
            if (!it.action_list.isNullOrEmpty() && it.action_list.contains(Action.APPROACHDRIVER.key)){
                AppLog.e("是司机")
                DataHelper.setIntergerSF(context, "isDriver",1)
                isDeiver = true
                break
            }
        }
        if (!isDeiver)DataHelper.setIntergerSF(context, "isDriver",-1)
    }

    /**
     * Reports through onActionGet whether action is allowed on one module: true, false, or null
     * when the request fails. If onActionGet is null, the request still runs but nothing is
     * decided or shown.
     */
    fun queryPermission(
        context: Context,
        module_parent_eng: ModuleParentEng,
        action: Action,
        needJudge:Boolean = customNeedJudge,
        needTip:Boolean = true,
        onActionGet: ((Boolean?) -> Unit)? = null
    ) {
        // With needJudge false the answer is true at once, with no request and no toast.
        if (!needJudge){
            onActionGet?.invoke(true)
            return
        }

        // The value -1 is read as "no stored project organ", and in that case an empty relation
        // string is sent.
        var oaProjectOrganId = DataHelper.getIntergerSF(context, "ProjectOrganIdUnion")
        requestPermission(context,false,relation_organ_ids = if (oaProjectOrganId == -1) "" else oaProjectOrganId.toString(),onGetPermission = {
            onActionGet?.apply {
                // NOT_JUDGE is answered only after the request succeeds; if the request fails it
                // still yields null.
                if (module_parent_eng == ModuleParentEng.NOT_JUDGE) {
                    invoke(true)
                    return@apply
                }
                // The first entry whose module key matches decides the answer. Later entries with
                // the same key are never looked at, because every path inside returns from apply,
                // which also ends the inline forEach.
                it.forEach {
                    if (module_parent_eng.key == it.module_parent_eng) {
                        // QUERY is granted when the entry has no invisible-detail list, or when it
                        // has one but also a non-empty action_list. Example: a non-empty invisible
                        // list with an empty action_list falls through to the key check below,
                        // finds nothing and denies.
                        if (action == Action.QUERY) {
                            if (it.action_invisible_detail_list.isNullOrEmpty()) {
                                invoke(true)
                                return@apply
                            } else {
                                if (!it.action_list.isNullOrEmpty()) {
                                    invoke(true)
                                    return@apply
                                }
                            }
                        }
                        if (!it.action_list.isNullOrEmpty())
                            it.action_list.forEach {
                                if (it == action.key) {
                                    invoke(true)
                                    return@apply
                                }
                            }
                        // A matched entry without the action key denies, toasting action.tip only
                        // when needTip is set.
                        if (needTip) ToastUtil.show(context, action.tip)
                        invoke(false)
                        return@apply
                    }
                }
                // When no entry exists for the module, viewing is allowed by default and every
                // other action is denied.
                if (action == Action.QUERY) {
                    invoke(true)
                } else {
                    if (needTip) ToastUtil.show(context, action.tip)
                    invoke(false)
                }
            }
        },onError = {
            onActionGet?.apply {
                // Failure yields null rather than false, so callers can tell a failed check from a
                // denial.
                if (needTip)ToastUtil.show(context,"查询权限出错")
                invoke(null)
            }
        })
    }

    /**
     * Filters module_parent_engs down to the modules that allow action and returns them, or null
     * when none do or the request fails. With needJudge false the input array is returned
     * unchanged.
     */
    fun queryPermission(
            context: Context,
            module_parent_engs: Array<ModuleParentEng>,
            action: Action,
            needJudge:Boolean = customNeedJudge,
            isNeedTips: Boolean = true,
            onActionGet: ((Array<ModuleParentEng>?) -> Unit)? = null
    ) {
        if (!needJudge){
            onActionGet?.invoke(module_parent_engs)
            return
        }
        var oaProjectOrganId = DataHelper.getIntergerSF(context, "ProjectOrganIdUnion")
        requestPermission(context,false,relation_organ_ids = if (oaProjectOrganId == -1) "" else oaProjectOrganId.toString(),onGetPermission = {
            onActionGet?.apply {
                // NOT_JUDGE modules are set aside and never appear in a filtered result. If only
                // NOT_JUDGE modules, or none at all, were passed, the original array is returned
                // as it is.
                val allParent_engs = ArrayList<ModuleParentEng>()
                val successParent_engs = ArrayList<ModuleParentEng>()
                module_parent_engs.forEach {
                    if (it != ModuleParentEng.NOT_JUDGE)allParent_engs.add(it)
                }
                if (allParent_engs.size == 0) {
                    invoke(module_parent_engs)
                    return@apply
                }

                // Unlike the single-module version, each module is compared with every entry that
                // carries its key, not only the first.
                allParent_engs.forEach { parent_eng ->
                    var isAdd = false
                    for (permission in it) {
                        if (parent_eng.key == permission.module_parent_eng) {
                            // Same QUERY rule as the single-module check: no invisible-detail
                            // list, or a non-empty action_list, grants viewing.
                            if (action == Action.QUERY) {
                                if (permission.action_invisible_detail_list.isNullOrEmpty()) {
                                    successParent_engs.add(parent_eng)
                                    isAdd = true
                                    break
                                } else {
                                    if (!permission.action_list.isNullOrEmpty()) {
                                        successParent_engs.add(parent_eng)
                                        isAdd = true
                                        break
                                    }
                                }
                            }
                            if (!permission.action_list.isNullOrEmpty())
                                for (actionKey in permission.action_list) {
                                    if (actionKey == action.key) {
                                        successParent_engs.add(parent_eng)
                                        break
                                    }
                                }
                            // A matching entry counts as found even when it did not grant the
                            // action, so the QUERY default below does not add that module back.
                            isAdd = true
                        }
                    }

                    // Modules with no entry at all are granted for QUERY only. Example: passing
                    // [NOT_JUDGE, Loss] with QUERY and no Loss entry returns [Loss].
                    if (!isAdd && action == Action.QUERY) { successParent_engs.add(parent_eng) }
                }



                // An empty result is reported as null together with the denial tip, never as an
                // empty array.
                if (successParent_engs.isEmpty()){
                    if (isNeedTips) ToastUtil.show(context,action.tip)
                    invoke(null)
                }else invoke(successParent_engs.toTypedArray())
            }
        },onError = {
            onActionGet?.apply {
                if (isNeedTips)ToastUtil.show(context,"查询权限出错")
                invoke(null)
            }
        })
    }

    /**
     * Decides how a module's screen is shown. onResult receives 0 to show it, -1 when viewing is
     * blocked or the request fails, and 1 when no entry decides. Unlike the other checks, this
     * callback is required.
     */
    fun queryShowPermission(
        context: Context,
        module_parent_eng: ModuleParentEng,
        needJudge:Boolean = customNeedJudge,
        needTip:Boolean = true,
        onResult: (Int) -> Unit
    ) {
        // Both of these cases return 0 immediately, without any request.
        if (!needJudge || module_parent_eng == ModuleParentEng.NOT_JUDGE) {
            onResult(0)
            return
        }
        var oaProjectOrganId = DataHelper.getIntergerSF(context, "ProjectOrganIdUnion")
        requestPermission(context,false,relation_organ_ids = if (oaProjectOrganId == -1) "" else oaProjectOrganId.toString(),onGetPermission = {
            if (module_parent_eng == ModuleParentEng.NOT_JUDGE) {
                onResult(0)
                return@requestPermission
            }
            it.forEach {
                // Entries are scanned in order. One with the query action gives 0, and one with
                // only an invisible-detail list toasts and gives -1. A matching entry with neither
                // is skipped, so a later entry can still decide; if none does, the result is 1.
                if (module_parent_eng.key == it.module_parent_eng) {
                    if (!it.action_list.isNullOrEmpty() && it.action_list.contains(Action.QUERY.key)) {//有查询权限
                        onResult(0)//直接显示查询
                        return@requestPermission
                    } else if (!it.action_invisible_detail_list.isNullOrEmpty()) {//没有查询权限但需显示提示
                        if (needTip) ToastUtil.show(context, "您没有查看权限")
                        onResult(-1)
                        return@requestPermission
                    }
                }
            }
            onResult(1)//显示请无权限
        },onError = {
            if (needTip)ToastUtil.show(context,"查询权限出错")
            onResult(-1)
        })
    }
}
