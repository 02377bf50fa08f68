/*
 * Shows the shared Unity view in this activity's layout and reacts to messages Unity posts on the
 * event bus under this activity's tag. One message stores a numeric id in UnityUtils.beamId. Two
 * other messages carry JSON, and each opens a routed screen that receives that stored id, so the
 * id message has to arrive first for those screens to get the current value. Dagger builds the
 * presenter in setupActivityComponent.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.UnityTzE
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerSceneBeamComponent
import com.zenvevel.nav.di.module.SceneBeamModule
import com.zenvevel.nav.mvp.contract.SceneBeamContract
import com.zenvevel.nav.mvp.presenter.SceneBeamPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import kotlinx.android.synthetic.main.nav_activity_scene_beam.*
import org.json.JSONObject
import org.simple.eventbus.Subscriber

class SceneBeamActivity : BaseUnityActivity<SceneBeamPresenter>(), SceneBeamContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSceneBeamComponent
                .builder()
                .appComponent(appComponent)
                .sceneBeamModule(SceneBeamModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_scene_beam
    }

    override fun initData(savedInstanceState: Bundle?) {
        UnityUtils.addUnityView(unityContainer)
    }

    override fun addBlackBorder() = false

    @Subscriber(tag = "com.zenvevel.nav.mvp.ui.activity.SceneBeamActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        when (msg.first) {
            // Unity reports the selected beam id
            "4000" -> {
                // An empty or non-digit payload is ignored and the previous beamId stays: "12"
                // sets 12, while "12a" or "" changes nothing.
                msg.second?.let {
                    if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                        UnityUtils.beamId = it.toInt()
                    }
                }
            }
            "4001" -> {
                // Blank payloads are skipped; JSONObject throws on text that is not a JSON object,
                // and getString throws when a key is absent.
                msg.second?.takeIf { it.isNotBlank() }?.let { jsonStr ->
                    JSONObject(jsonStr).let {
                        // The first constructor argument is the stored beamId, the second is an
                        // empty string, and the remaining three are copied from the JSON fields.
                        val lg = UnityTzE(UnityUtils.beamId, "", it.getString("daily_progress_info_bz_num"), it.getString("daily_progress_info_lm_num"), it.getString("daily_progress_info_cl_num"))
                        // The route is opened from whichever activity AppManager reports as
                        // current; the safe call skips navigation when putExtra yields null.
                        NavigateUtil.newIntent("/field/BeamMainActivity")
                            .putExtra("tz", lg)
                            ?.navigation(AppManager.getAppManager().currentActivity)
                    }
                }
            }
            "4002" -> {
                msg.second?.takeIf { it.isNotBlank() }?.let { jsonStr ->
                    JSONObject(jsonStr).let {
                        val prgInfoSerial = it.getString("daily_progress_info_serial")
                        // Unlike the serial, which must be present, this id falls back to "0" when
                        // the key is missing.
                        val beamInfoId = if (it.has("wisdom_beam_daily_progress_info_id")) {
                            it.getString("wisdom_beam_daily_progress_info_id")
                        } else {
                            "0"
                        }
                        NavigateUtil.newIntent("/field/BeamDetailActivity")
                            .putExtra("beamId", UnityUtils.beamId)
                            .putExtra("beamInfoId", beamInfoId)
                            .putExtra("pieceNum", prgInfoSerial)
                            ?.navigation(AppManager.getAppManager().currentActivity)
                    }
                }
            }
        }
    }

}
