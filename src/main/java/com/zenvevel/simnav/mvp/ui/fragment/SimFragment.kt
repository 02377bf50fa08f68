/*
 * Drives the home screen for the current simulation project, which combines a Unity view
 * container, a bottom sheet listing tunnel sub-units, menu shortcuts, QR scanning and voice
 * search. On lazy load it wires up the list and click handlers, then loads the project list and
 * switches to its first entry. Switching stores the project, publishes its coordinates to
 * Constans.projectLatLng, sets the title, initialises Unity and fetches sub-units into the
 * adapter. Event-bus subscribers can show or hide the Unity view, answer Unity messages,
 * re-initialise the project and reload sub-units. Click handlers read the shared simProject field
 * and use 0.0 coordinates while it is null.
 */
package com.zenvevel.simnav.mvp.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.widget.decoration.GridDecoration
import com.zenvevel.common.widget.speech.MicViewGroup
import com.zenvevel.common.widget.zxing.ZxingHelper
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimTunnelSubUnit
import com.zenvevel.simnav.SimServiceApi
import com.zenvevel.simnav.di.component.DaggerSimComponent
import com.zenvevel.simnav.di.module.SimModule
import com.zenvevel.simnav.mvp.contract.SimContract
import com.zenvevel.simnav.mvp.presenter.SimPresenter
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.zenvevel.simnav.mvp.ui.activity.SimProjectListActivity
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterHomeUnit
import com.zenvevel.simnav.widget.SimMenuMoreLayout
import com.zenvevel.simnav.widget.SimNavUnitySetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.yzq.zxinglibrary.android.CaptureActivity
import org.simple.eventbus.Subscriber
import javax.inject.Inject

@SuppressLint("ValidFragment")
class SimFragment : IBaseFragment<SimPresenter>(), SimContract.View {

    /**
     * Filled by the Dagger component built in setupFragmentComponent, so that step must run before
     * initRecyclerView touches the adapter.
     */
    @Inject
    lateinit var mAdapter: SimAdapterHomeUnit

    /**
     * Stays null until initProject or the project list result supplies a project; every reader
     * handles null, and the coordinate readers fall back to "0".
     */
    private var simProject: ESimProject? = null

    /**
     * Holds the last recognised phrase, because updateSearchCount and the mic's finish callback
     * need it after the presenter's search has returned.
     */
    private var speechSearchKey = ""

    /**
     * Passed to SimNavUnitySetDialog and replaced by the map the dialog hands back, so the next
     * dialog opens with the last choices; all four keys start at "1".
     */
    var state = hashMapOf("1007" to "1", "1008" to "1", "1006" to "1", "2001" to "1")
    /**
     * 刷新数据
     */
    fun refresh() {
        initProject()
        // The sheet is collapsed whether or not the project lookup returns anything.
        val behavior = BottomSheetBehavior.from(view!!.findViewById<LinearLayoutCompat>(R.id.bottomLayoutUnity))
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Receives the "home_unity_show" event: true makes the Unity container visible, false sets it
     * to gone.
     */
    @Subscriber(tag = "home_unity_show")
    private fun showUnityView(show: Boolean) {
        if (show) view!!.findViewById<FrameLayout>(R.id.unityContainer).visible()
        else view!!.findViewById<FrameLayout>(R.id.unityContainer).gone()
    }

    companion object {
        fun newInstance(): SimFragment {
            return SimFragment()
        }
    }

    override fun initView(): Int {
        return R.layout.sim_fragment
    }

    override fun useEventBus() = true

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSimComponent
                .builder()
                .appComponent(appComponent)
                .simModule(SimModule(this))
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar height is added to the top margins of the project button and the mic view
        // so that both clear the status bar area.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)

        this.view!!.findViewById<RelativeLayout>(R.id.btnProject)?.let {
            DeviceUtil.setMargins(it, it.marginStart, statusBarHeight + it.marginTop, it.marginEnd, it.marginBottom)
        }
        this.view!!.findViewById<MicViewGroup>(R.id.micView)?.let {
            DeviceUtil.setMargins(it, it.marginStart, statusBarHeight + it.marginTop, it.marginEnd, it.marginBottom)
        }
        UnityUtils.addUnityView(this.view!!.findViewById<FrameLayout>(R.id.unityContainer))
        val behavior = BottomSheetBehavior.from(this.view!!.findViewById<LinearLayoutCompat>(R.id.bottomLayoutUnity))
        val peekHeight = behavior.peekHeight
        // Shrinks the peek height by the navigation bar height; for example, a 300 px peek with a
        // 48 px bar becomes 252 px.
        behavior.peekHeight = peekHeight - ImmersionBar.getNavigationBarHeight(this)

        // The first callback stores the recognised text and starts a presenter search, whose count
        // returns through updateSearchCount. The second callback opens the search list with that
        // keyword when its flag is true. In both cases it restores the mic icon and clickability
        // that the btnMic click handler disabled.
        this.view!!.findViewById<MicViewGroup>(R.id.micView)
                .setCallback({ text ->
                    speechSearchKey = text
                    mPresenter?.searchList(text)
                }, {
                    if (it) NavigateUtil.newIntent("/nav/SearchNavListActivity")
                            .putExtra("keyword", speechSearchKey)
                            ?.navigation(requireContext())
                    this.view!!.findViewById<ImageView>(R.id.btnMic).setImageResource(R.mipmap.sim_btn_nav_mic)
                    this.view!!.findViewById<ImageView>(R.id.btnMic).isClickable = true
                })
        UnityUtils.addUnityView(this.view!!.findViewById<FrameLayout>(R.id.unityContainer))
    }

    /**
     * The list and click handlers are set up first, because refresh leads through switchProject to
     * refreshSubUnit, which fills mAdapter and resizes the list.
     */
    override fun onLazyLoad() {
        initRecyclerView()
        initEvent()
        refresh()
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.listUnitView).layoutManager = GridLayoutManager(context, 2)
        view!!.findViewById<RecyclerView>(R.id.listUnitView).addItemDecoration(GridDecoration(ContextCompat.getDrawable(context!!, R.color.color_line), 0, DeviceUtil.dpToPixel2(context!!, 2f)))
        // A tapped sub-unit opens the tunnel scene with the project's coordinates (0.0 when none
        // is set) and the clicked item.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            SimTunnelSceneActivity.skip(requireContext(), defaultValue(simProject?.sim_project_lat, "0").toDouble(), defaultValue(simProject?.sim_project_lng, "0").toDouble(), mAdapter.data[i], 1)
        }
        view!!.findViewById<RecyclerView>(R.id.listUnitView).adapter = mAdapter
    }

    /**
     * At 9 or more items the list height is capped at 210 dp, so it scrolls; below that it wraps
     * its content. For example, 12 items give 210 dp and 4 items wrap. The error path passes 0,
     * which wraps.
     */
    private fun updateListHeight(count: Int) {
        val lp = view!!.findViewById<RecyclerView>(R.id.listUnitView).layoutParams
        if (count >= 9) {
            lp.height = DeviceUtil.dpToPixel2(context!!, 210f)
        } else
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view!!.findViewById<RecyclerView>(R.id.listUnitView).layoutParams = lp
    }

    /**
     * An expanded sheet collapses; a sheet in any other state expands.
     */
    fun toggleBehavior() {
        val behavior = BottomSheetBehavior.from(view!!.findViewById<LinearLayoutCompat>(R.id.bottomLayoutUnity))
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        else behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initEvent() {
        view!!.findViewById<RelativeLayout>(R.id.layoutToSearch).setOnClickListener {
            NavigateUtil.navigation(requireContext(), "/nav/SearchNavListActivity")
        }
        // All three menu buttons open the same search route and differ only in tagNav (1, 2 or 3);
        // each also passes the project lat/lng, or 0.0 when unset.
        view!!.findViewById<LinearLayout>(R.id.btnMenuLabor).setOnClickListener {
            NavigateUtil.newIntent("/nav/SearchNavActivity")
                    .putExtra("tagNav", 1)
                    .putExtra("lat", defaultValue(simProject?.sim_project_lat, "0").toDouble())
                    .putExtra("lng", defaultValue(simProject?.sim_project_lng, "0").toDouble())
                    ?.navigation(requireContext())
        }
        view!!.findViewById<LinearLayout>(R.id.btnMenuMate).setOnClickListener {
            NavigateUtil.newIntent("/nav/SearchNavActivity")
                    .putExtra("tagNav", 2)
                    .putExtra("lat", defaultValue(simProject?.sim_project_lat, "0").toDouble())
                    .putExtra("lng", defaultValue(simProject?.sim_project_lng, "0").toDouble())
                    ?.navigation(requireContext())
        }
        view!!.findViewById<LinearLayout>(R.id.btnMenuTbm).setOnClickListener {
            NavigateUtil.newIntent("/nav/SearchNavActivity")
                    .putExtra("tagNav", 3)
                    .putExtra("lat", defaultValue(simProject?.sim_project_lat, "0").toDouble())
                    .putExtra("lng", defaultValue(simProject?.sim_project_lng, "0").toDouble())
                    ?.navigation(requireContext())
        }
        view!!.findViewById<LinearLayout>(R.id.btnMenuExec).setOnClickListener {
            NavigateUtil.navigation(requireContext(), "/nav/ProgramActivity")
        }
        view!!.findViewById<ImageView>(R.id.btnQr).setOnClickListener {
            // Storage and camera permissions are requested against the current activity. On
            // refusal a toast is shown and the settings page opens with code 1112; on grant the
            // scanner starts.
            PermissionUtil.requestPermission(AppManager.getAppManager().currentActivity as FragmentActivity, object : PermissionUtil.PermissionCallBack {
                override fun onFail() {
                    ToastUtil.show(mContext, getString(R.string.need_permission))
                    PermissionUtil.toSetPage(AppManager.getAppManager().currentActivity!!, 1112)
                }

                override fun onGranted() {
                    val intent = Intent(mContext, CaptureActivity::class.java)
                    intent.putExtra("zxingConfig", ZxingHelper.initZxingConfig())
                    // The scan result returns with request code 2113.
                    startActivityForResult(intent, 2113)
                }
            }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)

        }
        // The button shows its pressed icon and stays unclickable until the mic view's finish
        // callback restores it; only then are speech permissions requested.
        view!!.findViewById<ImageView>(R.id.btnMic).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.btnMic).setImageResource(R.mipmap.sim_btn_nav_mic_pre)
            view!!.findViewById<ImageView>(R.id.btnMic).isClickable = false
            view!!.findViewById<MicViewGroup>(R.id.micView).requestSpeechPermissions(context!!)
        }
        // Dispatches on the id of the clicked menu child; any id not listed here does nothing.
        view!!.findViewById<SimMenuMoreLayout>(R.id.btnMenu).setOnClickCallback {
            when (it.id) {
                R.id.btnCreate -> {
                    launchActivity(SimMapActivity::class.java)
                }
                R.id.btnSet -> {
                    // The dialog returns the whole updated map plus one key/value pair, and only
                    // that pair is forwarded to Unity.
                    SimNavUnitySetDialog(state) { s: HashMap<String, String>, pair: Pair<String, String> ->
                        state = s
                        UnityUtils.sendMsgToUnity(pair.first, pair.second)
                    }.show()
                }
                R.id.btnLocateDefault -> {
                    UnityUtils.reSetCamera()
                }
                R.id.btnWhirl1 -> {
                    launchActivity(Intent(requireContext(), SimUnityActivity::class.java)
                            .putExtra("project", simProject))
                }
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.btnProject).setOnClickListener {
            startActivityForResult(Intent(requireContext(), SimProjectListActivity::class.java), 2101)
        }
    }

    /**
     * A count of 0 uses the plain tip; otherwise the tip is formatted with the spoken keyword and
     * the count, and the result flags are set only when the count is positive.
     */
    override fun updateSearchCount(count: Int) {
        val tips = if (count == 0) getString(R.string.speech_tips_1)
        else String.format(getString(R.string.speech_tips_4), speechSearchKey, count)
        view!!.findViewById<MicViewGroup>(R.id.micView).startTalk(tips, count > 0, isSecondTalk = true, haveResult = count > 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, and 2101 matches the project list launch; switchProject
        // ignores a null "data" extra.
        if (resultCode == -1 && requestCode == 2101 && data != null) {
            switchProject(data.getParcelableExtra("data"))
        }
        // A scanned web link opens in a viewer; any other content is shown as it was read.
        if (resultCode == -1 && requestCode == 2113 && data != null) {
            // A missing codedContent extra becomes an empty string and falls through to the toast
            // branch.
            val result = data.getStringExtra("codedContent") ?: ""
            if (result.startsWith("http")) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result)))
            else ToastUtil.show(mContext, result)
        }
    }

    /**
     * Takes the first project from the fetched list; an empty list leaves the current project
     * unchanged.
     */
    private fun initProject() {
        SimServiceApi.getSimProject(requireContext(), this, true) {
            if (it.isNotEmpty()) {
                switchProject(it[0])
            }
        }
    }

    /**
     * Ignores null input. The coordinates default to "0" before parsing, so a project with no
     * latitude publishes 0.0 into Constans.projectLatLng.
     */
    private fun switchProject(simProject: ESimProject?) {
        if (simProject == null) return
        this.simProject = simProject
        Constans.projectLatLng = LatLng(defaultValue(simProject.sim_project_lat, "0").toDouble(), defaultValue(simProject.sim_project_lng, "0").toDouble())
        view!!.findViewById<AppCompatTextView>(R.id.tvProject).text = simProject.sim_project_name
        UnityUtils.initProject(requireContext(), -1, "")
        // The argument is not read; this call reuses the event handler to load sub-units for the
        // project just stored.
        refreshSubUnit(1)
    }

    /**
     * Forces orientation 1 and re-adds the Unity view on every resume.
     */
    override fun onResume() {
        super.onResume()
        UnityUtils.changeOrientation(1)
        UnityUtils.addUnityView(view!!.findViewById<FrameLayout>(R.id.unityContainer))
    }

    /**
     * Message "6" resets orientation and, if a project is set, sends its id to Unity under
     * "11000"; an incoming "11000" does nothing.
     */
    @Subscriber(tag = "com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity.Unity")
    private fun handUnityMsg(msg: Pair<String, String>) {
        when (msg.first) {
            "6" -> {
                UnityUtils.changeOrientation(1)
                simProject?.let { UnityUtils.sendMsgToUnity("11000", it.sim_project_id.toString()) }
            }
            "11000" -> {
            }
        }
    }

    /**
     * With no project, this loads one through the parameterless overload; otherwise it re-shows
     * the name and resends the project id to Unity.
     */
    @Subscriber(tag = "SimNavInit")
    private fun initProject(any: Any?) {
        when {
            simProject == null -> initProject()
            simProject != null -> {
                view!!.findViewById<AppCompatTextView>(R.id.tvProject).text = simProject!!.sim_project_name
                UnityUtils.sendMsgToUnity("11000", simProject!!.sim_project_id.toString())
            }
        }
    }

    /**
     * Runs on the "sub_unit_add" event and after each project switch, and does nothing while no
     * project is set. An error clears the adapter and lets the list wrap; a success loads the
     * items and sizes the list by their count.
     */
    @Subscriber(tag = "sub_unit_add")
    private fun refreshSubUnit(any: Any?) {
        simProject?.let {
            SimServiceApi.getSimProjectTunnelSub(requireContext(), this, RSimTunnelSubUnit(sim_project_id = it.sim_project_id), errorCallback = {
                //空回调
                mAdapter.setNewData(null)
                updateListHeight(0)
            }) {
                mAdapter.setNewData(it)
                updateListHeight(it.size)
            }
        }
    }
}
