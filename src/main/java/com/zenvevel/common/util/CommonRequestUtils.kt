/*
 * Wraps calls to the CommonApi Retrofit service as fire-and-forget helpers that report their
 * results through callbacks. Each helper builds a request, often filling ids read through
 * DataHelper from stored values such as "permission_node_id" or "accountId". It obtains the
 * service from the app component's repository manager and runs the same chain: io_main, an
 * optional loading and lifecycle stage when a view is given, NetResponseFunc plus NetListExtFunc
 * or NetAnyFunc, then an ErrorHandleSubscriber built on the app's RxErrorHandler. The helpers are
 * independent and need no call order, but they share stored values: queryAccountParentOrgan writes
 * "organ_id_union", which getWorkTeam reads as its default node.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.GysE
import com.zenvevel.common.view.ParentOrganUnionE
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.QueryWeekE
import com.zenvevel.common.view.RGys
import com.zenvevel.common.view.RParentOrgan
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.RQueryWeek
import com.zenvevel.common.view.RSignedList
import com.zenvevel.common.view.RTeamWork
import com.zenvevel.common.view.RUpdateMsg
import com.zenvevel.common.view.Request
import com.zenvevel.common.view.SignedListE
import com.zenvevel.common.view.UnReadE
import com.zenvevel.common.view.UnReadR
import com.zenvevel.common.view.WorkTeamE
import com.zenvevel.common.view.entity.ApprovalRecord2
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.entity.Process2E
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.RApprovalRecord
import com.zenvevel.common.view.entity.RProcess2
import com.zenvevel.common.view.entity.RUndoApproval
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.ROrganTree
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.common.view.request.RQueryMsg2
import com.zenvevel.common.view.request.RToken
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.common.view.request.VerifyR
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import com.jess.arms.utils.RxLifecycleUtils

import java.util.Calendar

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CommonRequestUtils {

    companion object {
        /**
         * Every read returns the CommonApi class object, which each helper passes to
         * obtainRetrofitService to get the service instance.
         */
        val commonApi: Class<CommonApi>
            get() {
                return CommonApi::class.java
            }

        /**
         * Resolved on every call from the application component reached through the context;
         * nothing is cached in this object.
         */
        fun getRepositoryManager(context: Context): IRepositoryManager {
            return ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
        }

        /**
         * Same lookup as getRepositoryManager. Every subscriber in this object is built with this
         * handler, so any failure a helper does not override ends up here.
         */
        fun getRxErrorHandler(context: Context): RxErrorHandler {
            return ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()
        }

        /** 获取验证码 */
        fun getVerifyCode(
            context: Context,
            view: IView? = null,
            tel: String,
            verifyTel: Int = 0,
            system_type: Int? = null,
            onError: (() -> Unit)? = null
        ) {
            // NetResponseFunc and then NetAnyFunc reduce the response to one value. On success,
            // that value's text is shown as a toast and no value reaches the caller.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .getLoginSmsCode(VerifyR(tel, system_type, verifyTel)).compose(RxUtils.io_main())
                .let {
                    // With a view, the loading indicator is shown on subscribe and hidden in
                    // doFinally, so it hides on success, error or disposal alike, and the stream
                    // is bound to the view's lifecycle. With a null view the chain runs unbound
                    // and without loading UI. Every helper below that takes a view repeats this
                    // stage, some without the loading part.
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(getRxErrorHandler(context)) {
                    // The value is whatever NetAnyFunc produced, so the toast shows its toString
                    // text rather than a fixed message.
                    override fun onNext(any: Any) {
                        ToastUtil.show(context, any.toString())
                    }

                    // super.onError hands the throwable to the shared RxErrorHandler first. The
                    // optional callback runs after it and receives no throwable.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        onError?.invoke()
                    }
                })
        }

        /** 查询工段 */
        fun getSection(
            context: Context, view: IView? = null, needPermission: Boolean = true,
            organType: Int = 40,
            onNext: (List<Node>) -> Unit, onError: (() -> Unit)? = null
        ) {
            // Uses the same queryOrgan endpoint as queryOrgan and getProject; the three helpers
            // differ only in which ROrgan fields they fill.
            getRepositoryManager(context).obtainRetrofitService(commonApi).queryOrgan(
                ROrgan().apply {
                    // With needPermission false the node sent is 0 instead of the stored
                    // "permission_node_id". The organ type defaults to 40 and is sent as given.
                    organ_node = if (needPermission) DataHelper.getIntergerSF(
                        context,
                        "permission_node_id"
                    ) else 0
                    organ_type = organType
                }
            ).compose(RxUtils.io_main()).let {
                if (view != null)
                    it.doOnSubscribe { view.showLoading() }
                        .doFinally { view.hideLoading() }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
                else it
            }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Node>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        if (onError != null) {
                            super.onError(t)
                            onError()
                        }
                    }

                    override fun onNext(t: List<Node>) {
                        // The list reaches onNext in the shape NetListExtFunc produced from the
                        // response, with no filtering here.
                        onNext(t)
                    }
                })
        }

        /** 查询新消息 */
        fun getNewMsg(
            context: Context, view: IView? = null, onNext: (Boolean, Int) -> Unit
        ) {
            // The account id is read from the stored "accountId" on each call, and the other
            // constructor arguments are fixed. There is no error callback, so only the shared
            // handler sees failures.
            getRepositoryManager(context).obtainRetrofitService(commonApi).queryMessageMsg(
                RQueryMsg(DataHelper.getIntergerSF(context, "accountId"), "", "", 0, 1, -2, 0)
            ).compose(RxUtils.io_main()).let {
                if (view != null)
                    it.compose(RxLifecycleUtils.bindToLifecycle(view))
                else it
            }
                .map(NetResponseFunc())
                .subscribe(
                    object : ErrorHandleSubscriber<NetListExt<MsgE>>(getRxErrorHandler(context)) {
                        override fun onNext(t: NetListExt<MsgE>) {
                            // Only total_count is used, not the message list. A count of 3 gives
                            // onNext(true, 3), and a count of 0 gives onNext(false, 0).
                            val newCount = t.total_count
                            onNext(newCount > 0, newCount)
                        }
                    })
        }

        /** 查询未读聊天消息 */
        fun getNewMsg2(context: Context, view: IView? = null, onNext: (Boolean, Int) -> Unit) {
            // Unlike getNewMsg, there is no loading UI even with a view, only lifecycle binding.
            // The request is a default-built RQueryMsg2.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryFreeTalkViewHistoryNotRead(
                    RQueryMsg2()
                ).compose(RxUtils.io_main()).let {
                    if (view != null) it.compose(RxLifecycleUtils.bindToLifecycle(view)) else it
                }
                .map(NetResponseFunc())
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(getRxErrorHandler(context)) {
                    override fun onNext(t: NetListExt<Any>) {
                        // The boolean flag is true whenever any unread entry exists. The second
                        // value is their count.
                        onNext(t.total_count > 0, t.total_count)
                    }
                })
        }


        /** 查询项目 */
        fun queryProject(
            context: Context, view: IView? = null, r: Request.RProject,
            onNext: (List<Entity.EProject>) -> Unit
        ) {
            // The caller supplies the whole request, and no stored ids are added to it.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryProjectInfoProject(r)
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.EProject>>(getRxErrorHandler(
                    context
                )) {
                    // Overriding only to call super keeps the default path: the error goes to the
                    // shared handler and the caller hears nothing. The same holds for every helper
                    // here whose onError only calls super.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: List<Entity.EProject>) {
                        onNext(t)
                    }
                })
        }

        /** 查询项目及人数树 */
        fun queryProject2(
            context: Context, view: IView? = null, onNext: (List<OrgEntity>) -> Unit
        ) {
            // The filter is fixed at organ type 30, status -1 and count_status 20, and no node is
            // set here.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryOrganAccountCountTree(
                    ROrgan().apply {
                        organ_type = 30
                        status = -1
                        count_status = 20
                    }
                )
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object :
                    ErrorHandleSubscriber<List<OrgEntity>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: List<OrgEntity>) {
                        onNext(t)
                    }
                })
        }

        /** 查询组织 */
        fun queryOrgan(
            context: Context, view: IView? = null, types: String? = null, type: Int? = null,
            onNext: (List<Node>) -> Unit
        ) {
            // Both type and types may be null and are passed through as they are. owner_order_type
            // -1 and count_status 20 are always set.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryOrgan(ROrgan().apply {
                    organ_type = type
                    organ_types = types
                    owner_order_type = -1
                    count_status = 20
                })
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Node>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: List<Node>) {
                        onNext(t)
                    }
                })
        }

        /** 查询单位下所有项目 */
        fun queryUnitProject(
            context: Context, view: IView? = null, r: Request.RUnitProject,
            onNext: (List<Entity.UnitProjectE>) -> Unit
        ) {
            // As with queryProject, the request is the caller's own and the result list is passed
            // on unchanged.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryUnitUnion(r)
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object :
                    ErrorHandleSubscriber<List<Entity.UnitProjectE>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: List<Entity.UnitProjectE>) {
                        onNext(t)
                    }
                })
        }

        /** 撤回申请 */
        fun unDoApproval(
            context: Context, view: IView? = null, r: RUndoApproval, onSuccessful: () -> Unit
        ) {
            // CommonApi::class.java is the same class commonApi returns. The response only passes
            // through NetResponseFunc; its value is ignored and onSuccessful runs on each
            // successful response.
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .undoApproveReviseInfo(r)
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: Any) {
                        onSuccessful()
                    }
                })
        }

        /** 获取项目部门人数 */
        fun getPersonCount(
            context: Context, view: IView? = null,
            organ_node: Int = DataHelper.getIntergerSF(context, "permission_node_id"),
            onNext: (Int) -> Unit
        ) {
            // organ_node is a default argument, so it is read from storage on each call that omits
            // it, not once. Passing a node skips the read.
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryOrganAccount(Request.RQueryCount(organ_node))
                .compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .subscribe(object :
                    ErrorHandleSubscriber<NetListExt<PersonE>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: NetListExt<PersonE>) {
                        // Only the total count of the result reaches the caller.
                        onNext(t.total_count)
                    }
                })
        }

        /** 获取项目部分务工人数 */
        fun getWorkerCount(
            context: Context,
            view: IView? = null,
            organ_node: Int = DataHelper.getIntergerSF(context, "permission_node_id"),
            onNext: (Int) -> Unit
        ) {
            // Uses the same default-node rule as getPersonCount. The other three RQueryStaffWorker
            // arguments are fixed, and only total_count reaches onNext.
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryStaffWorker(RQueryStaffWorker(0, organ_node, 0, -2)).compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .subscribe(object : ErrorHandleSubscriber<NetListExt<QueryStaffWorkerE>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: NetListExt<QueryStaffWorkerE>) {
                        onNext(t.total_count)
                    }
                })
        }

        /** 获取用户角色 */
        fun queryRole(
            context: Context,
            view: IView? = null,
            r: Request.RQueryRole = Request.RQueryRole(),
            onNext: (List<Entity.RoleE>) -> Unit
        ) {
            // The default RQueryRole() is built anew on each call that omits r.
            getRepositoryManager(context)
                .obtainRetrofitService(CommonApi::class.java)
                .queryRole(r)
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Entity.RoleE>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(list: List<Entity.RoleE>) {
                        onNext(list)
                    }
                })
        }

        /** 获取项目树 */
        fun getProject(
            context: Context, view: IView? = null, organType: Int = 30,
            organ_node: Int = 0, onError: (() -> Unit)? = null,
            onNext: (List<Node>) -> Unit
        ) {
            // The same queryOrgan endpoint as getSection, but here the caller can pick the node
            // instead of switching the permission node off.
            getRepositoryManager(context).obtainRetrofitService(commonApi).queryOrgan(
                ROrgan().apply {
                    // 0 means "use the stored node": organ_node 0 sends the stored
                    // "permission_node_id", while organ_node 12 sends 12. The this. prefix is
                    // needed because the parameter has the same name as the request field.
                    this.organ_node = if (organ_node == 0) DataHelper.getIntergerSF(
                        context,
                        "permission_node_id"
                    ) else organ_node
                    organ_type = organType
                }
            ).compose(RxUtils.io_main()).let {
                if (view != null)
                    it.doOnSubscribe { view.showLoading() }
                        .doFinally { view.hideLoading() }
                        .compose(RxLifecycleUtils.bindToLifecycle(view))
                else it
            }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<Node>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // The optional callback runs only after the shared handler has seen the
                        // error.
                        onError?.invoke()
                    }

                    override fun onNext(list: List<Node>) {
                        onNext(list)
                    }
                })
        }

        /** 获取我的头像地址 */
        fun getMinePic(context: Context, view: IView? = null, onNext: (String) -> Unit) {
            // Queries the account list filtered to the stored "accountId" with account_status_not
            // 0. NetAnyFunc then reduces it to one value, whose toString text is handed on. No
            // loading UI is shown.
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryOrganAccount(
                    Request.RQueryCount(
                        account_status_not = 0,
                        account_id = DataHelper.getIntergerSF(context, "accountId")
                    )
                ).compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(getRxErrorHandler(context)) {
                    override fun onNext(t: Any) {
                        onNext(t.toString())
                    }
                })
        }

        /** 查询组织 & 部门 */
        fun queryAccountProject(
            context: Context, view: IView? = null, onError: () -> Unit,
            onNext: (List<Entity.AccountProject>) -> Unit
        ) {
            // The request body is a bare Any(), so no filter fields are sent from here.
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryAccountSelfManageProject(Any())
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .subscribe(
                    object : ErrorHandleSubscriber<NetListExt<Entity.AccountProject>>(
                        getRxErrorHandler(
                            context
                        )
                    ) {
                        // Unlike most helpers, NetListExtFunc is not applied. The result list is
                        // read straight from the NetListExt, and total_count is ignored.
                        override fun onNext(t: NetListExt<Entity.AccountProject>) {
                            onNext(t.result)
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            // The error callback is required here and runs after the shared
                            // handler.
                            onError()
                        }
                    })
        }


        /** 获取审批流程 */
        fun getProcess2(
            context: Context, view: IView? = null, moduleEng: String, processType: Int = 0,
            onNext: (List<Process2E>) -> Unit
        ) {
            getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
                .queryApproveProcess2(
                    RProcess2().apply {
                        this.module_eng = moduleEng
                        // Math.max clamps a negative stored node to 0: a stored -1 sends 0, while
                        // a stored 7 sends 7.
                        this.organ_node =
                            Math.max(
                                DataHelper.getIntergerSF(context, "permission_node_id"),
                                0
                            )
                        // The stored "account_range_type" is sent unchanged, with no clamp.
                        this.min_pager_type =
                            DataHelper.getIntergerSF(context, "account_range_type")
                        this.process_type = processType
                    }
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object :
                    ErrorHandleSubscriber<List<Process2E>>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun onNext(t: List<Process2E>) {
                        onNext(t)
                    }
                })
        }

        /** 审核记录 */
        fun getApprovalRecord(
            context: Context, view: IView? = null, revise_info_id: Int,
            onNext: (List<ApprovalRecord2>) -> Unit
        ) {
            getRepositoryManager(context)
                .obtainRetrofitService(CommonApi::class.java)
                .queryApproveReviseRecordWithProcess(
                    RApprovalRecord().apply {
                        // Only revise_info_id is set; the other fields keep the defaults of
                        // RApprovalRecord.
                        this.revise_info_id = revise_info_id
                    }
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(
                    object : ErrorHandleSubscriber<List<ApprovalRecord2>>(
                        getRxErrorHandler(
                            context
                        )
                    ) {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }

                        override fun onNext(t: List<ApprovalRecord2>) {
                            onNext(t)
                        }
                    })
        }

        /** 出门单签收流程 */
        fun getSignedList(
            context: Context, view: IView? = null, deliveryId: Int, onNext: (List<SignedListE>) -> Unit
        ) {
            // The delivery id is set by name in process_delivery_id_un; the rest of RSignedList
            // keeps its defaults.
            getRepositoryManager(context)
                .obtainRetrofitService(CommonApi::class.java)
                .queryPurchaseDeliveryProcess(
                    RSignedList(process_delivery_id_un = deliveryId)
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(
                    object : ErrorHandleSubscriber<List<SignedListE>>(getRxErrorHandler(context)
                    ) {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }

                        override fun onNext(t: List<SignedListE>) {
                            onNext(t)
                        }
                    })
        }

        /** 本周工作 */
        fun getWeekData(
            context: Context,
            view: IView? = null,
            monthInt: Int = 0,
            showTip: Boolean = true,
            onEmpty: (() -> Unit)? = null,
            onNext: (List<QueryWeekE>) -> Unit
        ) {
            RQueryWeek().apply {
                // monthInt 0 selects the current month. Any other value is sent unchanged, with no
                // range check.
                if (monthInt == 0) {
                    val cal = Calendar.getInstance()
                    // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
                    var month = cal.get(Calendar.MONTH) + 1
                    var monthStr = month.toString()
                    // Months 1 to 9 pass through addPrefix with "0" before joining; months 10 to
                    // 12 are used as they are.
                    if (month < 10) monthStr = monthStr.addPrefix("0")
                    // The year text and the month text are joined and parsed with toInt, so the
                    // value is the year digits followed by the month digits.
                    set_up_month_int =
                        ("${cal.get(Calendar.YEAR)}$monthStr").toInt()
                } else {
                    set_up_month_int = monthInt
                }
            }.let {
                // Here it is the RQueryWeek built above. The chain inside is named request so that
                // it does not shadow it.
                getRepositoryManager(context).obtainRetrofitService(commonApi)
                    .queryWeekManageSetUpList(it)
                    .compose(RxUtils.io_main())
                    .let { request ->
                        if (view != null)
                            request.doOnSubscribe { view.showLoading() }
                                .doFinally { view.hideLoading() }
                                .compose(RxLifecycleUtils.bindToLifecycle(view))
                        else request
                    }
                    .map(NetResponseFunc())
                    .map(NetListExtFunc())
                    .subscribe(object :
                        ErrorHandleSubscriber<List<QueryWeekE>>(getRxErrorHandler(context)) {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }

                        override fun onNext(list: List<QueryWeekE>) {
                            // An empty list never reaches onNext. A toast is shown when showTip is
                            // true, and then onEmpty runs if given. A caller that passes neither
                            // gets no signal for an empty week.
                            if (list.isEmpty()) {
                                if (showTip) {
                                    ToastUtil.show(context, "当前周计划为空")
                                }
                                // onEmpty runs whether or not a toast was shown, and the return
                                // keeps the empty list away from onNext.
                                onEmpty?.invoke()
                                return
                            }
                            onNext(list)
                        }
                    })
            }
        }

        /** 获取项目树，无权限时提示 */
        fun getOrganTreePos(
            context: Context, organType: Int, view: IView, needPermission: Boolean = true,
            onValue: (List<OrgEntity>) -> Unit
        ) {
            // A non-null view is passed, so the loading UI and lifecycle binding always apply to
            // this path.
            getOrganTree(
                context,
                organType,
                view,
                needPermission,
                {
                    // An empty tree is dropped silently; only a non-empty list reaches onValue.
                    if (it.isNotEmpty()) onValue(it)
                },
                {
                    // Runs as getOrganTree's error callback, after the shared handler, and shows a
                    // fixed toast whatever the failure was.
                    ToastUtil.show(context, "您无此任务的指派权限")
                })
        }

        /** 获取项目树信息 */
        fun getOrganTree(
            context: Context, organType: Int, view: IView? = null, needPermission: Boolean = true,
            onNext: (List<OrgEntity>) -> Unit, onError: (() -> Unit)? = null
        ) {
            // ROrganTree takes the node and the organ type by position. With needPermission false,
            // node 0 is sent rather than the stored "permission_node_id".
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryOrganTree(
                    ROrganTree(
                        if (needPermission) DataHelper.getIntergerSF(
                            context,
                            "permission_node_id"
                        ) else 0, organType
                    )
                ).compose(RxUtils.io_main()).let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }.map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object :
                    ErrorHandleSubscriber<List<OrgEntity>>(getRxErrorHandler(context)) {
                    override fun onNext(list: List<OrgEntity>) {
                        onNext(list)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        onError?.invoke()
                    }

                    override fun onComplete() {
                    }
                })
        }

        /**
         * 获取班组
         */
        fun getWorkTeam(
            context: Context,
            view: IView? = null,
            organNode: Int = DataHelper.getIntergerSF(context, "organ_id_union"),
            onNext: (List<WorkTeamE>) -> Unit
        ) {
            // The default organNode reads "organ_id_union" at call time, which is the value
            // queryAccountParentOrgan stores for organ type 30. The second RTeamWork argument is
            // fixed at 1.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryStaffTeam(
                    RTeamWork(
                        organNode, 1
                    )
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<WorkTeamE>>(getRxErrorHandler(context)) {
                    override fun onNext(list: List<WorkTeamE>) {
                        onNext(list)
                    }
                })
        }

        /**
         * 获取萤石token
         */
        fun getYsyToken(
            context: Context,
            view: IView? = null,
            onNext: (String) -> Unit
        ) {
            // As in getMinePic, the single value from NetAnyFunc is passed on as text, and a view
            // adds lifecycle binding only.
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryYsyToken(RToken())
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(getRxErrorHandler(context)) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Every failure, whatever its cause, shows the same toast after the shared
                        // handler has run.
                        ToastUtil.show(context, "您没有使用视频的权限")
                    }

                    override fun onNext(t: Any) {
                        onNext(t.toString())
                    }
                })
        }

        /**查询当前择选的组织信息*/
        fun queryAccountParentOrgan(
            context: Context, organ_id: Int, view: IView? = null,
            onNext: (ParentOrganUnionE) -> Unit
        ) {
            getRepositoryManager(context).obtainRetrofitService(commonApi)
                .queryAccountParentOrgan(
                    RParentOrgan(organ_id)
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ParentOrganUnionE>>(getRxErrorHandler(context)) {
                    override fun onNext(t: List<ParentOrganUnionE>) {
                        // The organ reported is the last entry with organ type 20, 30 or 40, in
                        // list order.
                        var finalType = 20
                        var finalOrgan: ParentOrganUnionE? = null
                        t.forEach {
                            // Each matching entry writes its id under its type's key. For a list
                            // of [type 20 id 5, type 30 id 8], "organ_id_group" becomes 5,
                            // "organ_id_union" becomes 8, and onNext gets the second entry. A
                            // repeated type overwrites the earlier id, and other types write
                            // nothing.
                            when (it.organ_type) {
                                20 -> {
                                    DataHelper.setIntergerSF(context, "organ_id_group", it.organ_id)
                                    finalType = 20
                                    finalOrgan = it
                                }
                                30 -> {
                                    DataHelper.setIntergerSF(context, "organ_id_union", it.organ_id)
                                    finalType = 30
                                    finalOrgan = it
                                }
                                40 -> {
                                    DataHelper.setIntergerSF(context, "organ_id_work", it.organ_id)
                                    finalType = 40
                                    finalOrgan = it
                                }
                            }
                        }
                        // The organ of that type is passed back; its id is also in the shared
                        // preferences written above. With no such entry nothing is passed back.
                        finalOrgan?.let { onNext(it) }
                    }
                })
        }

        /** 查询供应商 */
        fun queryGys(context: Context, type: Int = 0, view: IView? = null, onNext: (List<GysE>) -> Unit) {
            // type defaults to 0 and is the only request field set by this helper.
            getRepositoryManager(context)
                .obtainRetrofitService(commonApi)
                .queryMaterialManagementSupplyUnitList(RGys(type))
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<GysE>>(getRxErrorHandler(context)) {
                    override fun onNext(t: List<GysE>) {
                        onNext(t)
                    }
                })
        }

        /** 查询待处理数量 */
        fun queryUnReadMsg(
            context: Context,
            view: IView? = null,
            r: UnReadR,
            onCallback: (List<UnReadE>) -> Unit
        ) {
            // The caller's UnReadR is sent as it is, and the list goes to onCallback untouched.
            getRepositoryManager(context)
                .obtainRetrofitService(commonApi)
                .queryApproveReviseInfoNeedDealNum(r)
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<UnReadE>>(getRxErrorHandler(context)) {
                    override fun onNext(t: List<UnReadE>) {
                        onCallback(t)
                    }
                })
        }

        /** 更新消息状态 */
        fun msgRead(
            context: Context,
            view: IView? = null,
            r: RUpdateMsg
        ) {
            // The new state is not reported back; the response only passes through
            // NetResponseFunc.
            getRepositoryManager(context)
                .obtainRetrofitService(commonApi)
                .updateMessageMsg(r)
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .subscribe(object : ErrorHandleSubscriber<Any>(getRxErrorHandler(context)) {
                    // Success is ignored, and a failure reaches only the shared error handler.
                    override fun onNext(t: Any) {
                    }
                })
        }

        /** 版本信息查询 */
        fun queryVersion(
            context: Context,
            view: IView? = null,
            p_id: Int,
            onNext: (VersionE) -> Unit
        ) {
            // The version query is sent to a fixed full address passed with the request, together
            // with an RVersion built from p_id.
            getRepositoryManager(context)
                .obtainRetrofitService(commonApi)
                .queryVersion(
                    "https://pm.example/BackstageManagement?op=QueryFrontVersion",
                    RVersion(p_id)
                )
                .compose(RxUtils.io_main())
                .let {
                    if (view != null)
                        it.doOnSubscribe { view.showLoading() }
                            .doFinally { view.hideLoading() }
                            .compose(RxLifecycleUtils.bindToLifecycle(view))
                    else it
                }
                .map(NetResponseFunc())
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<VersionE>>(getRxErrorHandler(context)) {
                    override fun onNext(t: List<VersionE>) {
                        // The entry with the highest version_app_db is picked, and it is passed on
                        // only when it is newer than the installed version. An empty list calls
                        // nothing, so onNext runs at most once.
                        t.sortedByDescending { it.version_app_db }.firstOrNull()?.let {
                            // The installed version name from DeviceUtils is compared with the
                            // entry's front_version through StringUtil.compareVersion. A result of
                            // 0 or more calls nothing.
                            if (StringUtil.compareVersion(DeviceUtils.getVersionName(context), it.front_version) < 0)
                                onNext(it)
                        }
                    }
                })
        }
    }

}
