/*
 * A full-screen dialog fragment that the user cannot cancel. It lets the user pick a temporary
 * structure type. For the first type it lists the project's tunnel sub-units, or opens an inline
 * form to add one, and it ends by opening SimTunnelSceneActivity for the chosen sub-unit. init
 * fills the type list and wires every click handler through initEvent. Tapping the first type
 * calls requestTunnelSubUnit, which shows either the sub-unit list or the add form. The form's
 * request is kept in tunnelSubUnit: showAddDialog resets it, the tunnel picker sets its tunnel id
 * and prefix, and submit fills the rest before posting it.
 */
package com.zenvevel.simnav.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.BaseDialog
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.PileUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.DecimalEditText
import com.zenvevel.simnav.ESimTemporaryZtModel
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.RSimTunnelSubAdd
import com.zenvevel.simnav.RSimTunnelSubUnit
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterOption
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterTemporaryZtModel
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterTunnelSub
import com.jess.arms.integration.AppManager
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.jess.arms.mvp.IView
import com.jess.arms.utils.DeviceUtils
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.math.BigDecimal

import org.simple.eventbus.EventBus

/**
 * The dialog acts as its own MVP view: SimServiceApi calls receive `this` for loading and
 * messages. It also handles item-child taps from the structure-type adapter.
 */
class TemporaryZtModelDialog() : BaseDialog(), BaseQuickAdapter.OnItemChildClickListener, IView, FragmentLifecycleable {

    // The system re-creates a restored dialog without constructor arguments, so the three values
    // travel in its arguments.
    constructor(projectId: Int, lat: Double, lng: Double) : this() {
        arguments = bundleOf("projectId" to projectId, "lat" to lat, "lng" to lng)
    }

    /**
     * Each getter reads the arguments bundle on every access. requireArguments throws if the
     * dialog was built with the no-argument constructor and given no arguments.
     */
    val projectId get() = requireArguments().getInt("projectId")
    val lat get() = requireArguments().getDouble("lat")
    val lng get() = requireArguments().getDouble("lng")

    private var loadingView: Dialog? = null
    /**
     * Counts open showLoading calls so the spinner is dismissed only when it reaches zero. For
     * example, two overlapping requests make it 2, and the first hideLoading leaves it at 1 with
     * the spinner still up.
     */
    private var showLoadingCount = 0
    /**
     * Returned by provideLifecycleSubject so that subscriptions can be bound to this fragment's
     * lifecycle; a BehaviorSubject replays the latest event to late subscribers.
     */
    private val mLifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    /**
     * Back press and outside touches do not close the dialog, so it closes only through btnClose,
     * which calls dismiss, or through skip.
     */
    override fun setCancelAble(): Boolean {
        return false
    }

    override fun setWindow(params: WindowManager.LayoutParams) {
        params.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Hides the keyboard opened for tvSubName, then runs the real dismiss 100 ms later on a
     * Handler tied to the calling thread's looper. requireView throws if the view is already gone.
     */
    override fun dismiss() {
        DeviceUtils.hideSoftKeyboard(requireContext(), requireView().findViewById(R.id.tvSubName))
        Handler().postDelayed({
            super@TemporaryZtModelDialog.dismiss()
        }, 100)
    }

    /**
     * Shows the dialog on the activity AppManager reports as current. If that is null or not an
     * AppCompatActivity, nothing is shown and no error is raised.
     */
    fun show() {
        val activity = AppManager.getAppManager().currentActivity as? AppCompatActivity
        activity?.supportFragmentManager?.let {
            show(it, "unit_dialog_zt_model")
        }
    }

    /**
     * The spinner dialog is created once and reused. If context is null it stays null, but the
     * count is still raised.
     */
    override fun showLoading() {
        showLoadingCount++
        if (loadingView == null) loadingView = context?.let {
            AlertDialog.Builder(it, R.style.DialogStyleLoading)
                    .setView(layoutInflater.inflate(R.layout.dialog_loading_layout, null))
                    .create()
        }
        loadingView?.apply {
            // Window settings are applied each time the spinner goes from hidden to shown.
            // FLAG_NOT_FOCUSABLE keeps focus off the spinner window, and the immersive flags keep
            // the system bars hidden while it is up.
            if (!isShowing) {
                show()
                setCanceledOnTouchOutside(false)
                window?.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    attributes = attributes.apply {
                        width = DeviceUtil.dpToPixel2(context, 94f)
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                        dimAmount = 0f
                    }
                    setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
        }
    }

    /**
     * The spinner is dismissed only when this call brings the count to zero.
     */
    override fun hideLoading() {
        showLoadingCount--
        loadingView?.run {
            if (isShowing && showLoadingCount == 0) dismiss()
        }
    }

    override fun showMessage(message: String) {
        ToastUtil.show(requireContext(), message)
    }

    /**
     * Clears the count and closes a spinner that is still showing, so it does not outlive the
     * fragment.
     */
    override fun onDestroy() {
        showLoadingCount = 0
        if (loadingView?.isShowing == true) loadingView?.dismiss()
        super.onDestroy()
    }

    /**
     * The three types are added in a fixed order: tunnel at position 0, bridge at 1 and beam at 2.
     * onItemChildClick depends on these positions.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvUnityTip).text = resources.getString(R.string.sim_tip_zt_choose)
        val adapter = SimAdapterTemporaryZtModel(listOf(
                ESimTemporaryZtModel(getString(R.string.sim_temporary_tunnel), R.mipmap.sim_bim_suidao),
                ESimTemporaryZtModel(getString(R.string.sim_temporary_bridge), R.mipmap.sim_bim_qiao),
                ESimTemporaryZtModel(getString(R.string.sim_temporary_beam), R.mipmap.sim_bim_luji)
        ))
        adapter.setOnItemChildClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.listView).adapter = adapter

        initEvent()
    }

    /**
     * Any tap hides the tip, but only position 0, the tunnel, goes on. Bridge and beam taps end
     * here.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        requireView().findViewById<TextView>(R.id.tvUnityTip).gone()
        if (position > 0) return
        requestTunnelSubUnit()
    }

    /**
     * focusId -1 means list mode. Any other value is the id of a sub-unit just added; the dialog
     * jumps straight to it and shows no list. If no item has that id, nothing further happens.
     */
    private fun requestTunnelSubUnit(focusId: Int = -1) {
        showLoading()
        SimServiceApi.getSimProjectTunnelSub(requireContext(), this, RSimTunnelSubUnit(sim_project_id = projectId), errorCallback = {
            hideLoading()
        }) {
            hideLoading()
            if (focusId != -1) {
                it.find { e -> e.sim_tunnel_sub.sim_tunnel_sub_id == focusId }?.let { it1 -> skip(it1) }
            } else {
                requireView().findViewById<LinearLayout>(R.id.viewTunnelSub).visible()
                // With no sub-units yet, the empty view is shown and the add form opens at once.
                if (it.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.emptyView).visible()
                    showAddDialog()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.emptyView).gone()
                    showSubUnitDialog(it)
                }
            }
        }
    }

    /**
     * Tapping an item in this list calls skip for that sub-unit.
     */
    private fun showSubUnitDialog(d: List<ESimTunnelSubWrap>) {
        requireView().findViewById<RecyclerView>(R.id.listSubUnit).adapter = SimAdapterTunnelSub(d) {
            skip(it)
        }
    }

    /**
     * dismissAllowingStateLoss does not go through the overridden dismiss, so it skips its
     * keyboard hiding and 100 ms delay. It also does not throw if state was already saved.
     */
    private fun skip(sub: ESimTunnelSubWrap) {
        dismissAllowingStateLoss()
        SimTunnelSceneActivity.skip(requireContext(), lat, lng, sub)
    }

    private fun initEvent() {
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btnAddTunnelSub).setOnClickListener {
            showAddDialog()
        }

        // Closes only the add form; the sub-unit list panel stays as it was.
        requireView().findViewById<ImageView>(R.id.btnCloseAdd).setOnClickListener {
            DeviceUtils.hideSoftKeyboard(requireContext(), requireView().findViewById(R.id.tvSubName))

            val v = requireView().findViewById<LinearLayout>(R.id.viewTunnelSubAdd)
            v.gone()
        }

        // Closes only the sub-unit list panel; tunnelSubUnit keeps whatever was entered.
        requireView().findViewById<ImageView>(R.id.btnCloseChoose).setOnClickListener {
            val v = requireView().findViewById<LinearLayout>(R.id.viewTunnelSub)
            v.gone()
        }

        // Checks run in this order: tunnel chosen, name, both start parts, then both end parts.
        // The first failure shows a toast and stops the submit.
        requireView().findViewById<TextView>(R.id.btnTunnelSubSubmit).setOnClickListener {
            DeviceUtils.hideSoftKeyboard(requireContext(), requireView().findViewById(R.id.tvSubName))

            if (tunnelSubUnit.sim_tunnel_sub_sim_tunnel_id_un == null) {
                ToastUtil.show(requireContext(), R.string.sim_please_choose_tunnel_name)
                return@setOnClickListener
            }
            if (requireView().findViewById<EditText>(R.id.tvSubName).text.isNullOrBlank()) {
                ToastUtil.show(requireContext(), R.string.sim_please_input_sub_unit)
                return@setOnClickListener
            }
            if (requireView().findViewById<EditText>(R.id.tvStartNumber1).text.isNullOrBlank() ||
                    requireView().findViewById<DecimalEditText>(R.id.tvStartNumber2).text.isNullOrBlank()) {
                ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_start)
                return@setOnClickListener
            }
            if (requireView().findViewById<EditText>(R.id.tvEndNumber1).text.isNullOrBlank() ||
                    requireView().findViewById<DecimalEditText>(R.id.tvEndNumber2).text.isNullOrBlank()) {
                ToastUtil.show(requireContext(), R.string.sim_toast_please_input_tunnel_end)
                return@setOnClickListener
            }
            // Example: start fields 12 and 345.6 give 12345.6 metres and the text "12+345.6".
            val start = getZhInfo(requireView().findViewById(R.id.tvStartNumber1), requireView().findViewById(R.id.tvStartNumber2))
            val end = getZhInfo(requireView().findViewById(R.id.tvEndNumber1), requireView().findViewById(R.id.tvEndNumber2))
            // The arguments are positional, so their order must match RSimTunnelSubAdd's
            // constructor. The tunnel id and prefix come from the picker, and the last value is
            // the length that PileUtils derives from the start and end metres.
            tunnelSubUnit = tunnelSubUnit.copy(
                    requireView().findViewById<EditText>(R.id.tvSubName).text.toString(),
                    tunnelSubUnit.sim_tunnel_sub_sim_tunnel_id_un,
                    tunnelSubUnit.sim_tunnel_sub_pile_prefix,
                    start.first,
                    start.second,
                    end.first,
                    end.second,
                    PileUtils.getPileLength(start.first, end.first)
            )
            // The success callback receives the new sub-unit's id. The dialog then posts 1 under
            // the "sub_unit_add" tag for other subscribers, hides both panels and reloads with
            // that id so it jumps straight into the scene. This call does not go through
            // showLoading.
            SimServiceApi.addSimTunnelSub(requireContext(), this, tunnelSubUnit) {
                EventBus.getDefault().post(1, "sub_unit_add")
                requireView().findViewById<LinearLayout>(R.id.viewTunnelSub).gone()
                requireView().findViewById<LinearLayout>(R.id.viewTunnelSubAdd).gone()
                requestTunnelSubUnit(it)
            }
        }

        // Fetches the project's tunnels on every tap. An empty result only shows a toast.
        requireView().findViewById<TextView>(R.id.tvTunnelName).setOnClickListener {
            DeviceUtils.hideSoftKeyboard(requireContext(), requireView().findViewById(R.id.tvSubName))
            SimServiceApi.getSimProjectTunnel(requireContext(), this, RSimTunnel(projectId)) {
                if (it.isEmpty()) ToastUtil.show(requireContext(), R.string.no_data)
                else {
                    val adapter = SimAdapterOption(it.map { it1 -> defaultValue(it1.sim_tunnel_name, "") }) { name, position ->
                        requireView().findViewById<TextView>(R.id.tvTunnelName).text = name
                        // The picked tunnel's pile prefix is shown before both station fields. It
                        // is stored together with the tunnel id, and this handler is the only
                        // place that sets the id the submit check looks for.
                        requireView().findViewById<TextView>(R.id.tvStartPre).text = it[position].sim_tunnel_pile_prefix
                        requireView().findViewById<TextView>(R.id.tvEndPre).text = it[position].sim_tunnel_pile_prefix

                        tunnelSubUnit = tunnelSubUnit.copy(
                                sim_tunnel_sub_sim_tunnel_id_un = it[position].sim_tunnel_id,
                                sim_tunnel_sub_pile_prefix = it[position].sim_tunnel_pile_prefix
                        )
                        requireView().findViewById<RecyclerView>(R.id.listOption).gone()
                    }
                    requireView().findViewById<RecyclerView>(R.id.listOption).run {
                        visible()
                        this.adapter = adapter
                    }
                }
            }
        }
    }

    // Combines the kilometre part (e1) and metre part (e2) of a station into metres and its "km+m" text
    internal fun getZhInfo(e1: EditText, e2: EditText): Pair<BigDecimal, String> {
        // toBigDecimal throws on text that is not a number. The submit handler checks only for
        // blank fields before calling this.
        return Pair(e2.text.toString().toBigDecimal().add(e1.text.toString().toBigDecimal().multiply(BigDecimal(1000))), e1.text.toString() + "+" + e2.text.toString())
    }

    /**
     * Holds the add request while the user edits it: showAddDialog replaces it, the tunnel picker
     * sets its tunnel fields, and submit fills the rest.
     */
    internal var tunnelSubUnit: RSimTunnelSubAdd = RSimTunnelSubAdd()

    /**
     * Starts from a fresh request and clears every field, so values from an earlier attempt, or a
     * tunnel picked then, do not carry into the new form.
     */
    private fun showAddDialog() {
        tunnelSubUnit = RSimTunnelSubAdd()
        (requireView().findViewById<TextView>(R.id.tvTunnelName).apply {
            text = ""
        })
        (requireView().findViewById<EditText>(R.id.tvSubName).apply {
            setText("")
        })
        (requireView().findViewById<TextView>(R.id.tvStartPre).apply {
            text = ""
        })
        (requireView().findViewById<TextView>(R.id.tvEndPre).apply {
            text = ""
        })
        (requireView().findViewById<EditText>(R.id.tvStartNumber1).apply {
            setText("")
        })
        (requireView().findViewById<DecimalEditText>(R.id.tvStartNumber2).apply {
            setText("")
        })
        (requireView().findViewById<EditText>(R.id.tvEndNumber1).apply {
            setText("")
        })
        (requireView().findViewById<DecimalEditText>(R.id.tvEndNumber2).apply {
            setText("")
        })


        requireView().findViewById<LinearLayout>(R.id.viewTunnelSubAdd).visible()
    }

    /**
     * The views looked up by id throughout the dialog come from this layout.
     */
    override fun getLayout(): Int {
        return R.layout.sim_dialog_temporary_zt_model
    }

}
