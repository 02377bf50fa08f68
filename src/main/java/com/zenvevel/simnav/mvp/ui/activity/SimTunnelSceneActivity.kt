/*
 * Shows one tunnel sub-section in an embedded Unity view, with a text line for built length,
 * remaining length and an estimated finish date. The companion's skip passes coordinates, a type
 * flag and a parcelable sub-unit; initData reads them, mounts the Unity view and sends the "13000"
 * scene message. When Unity replies with "13000", the activity answers with progress JSON
 * ("13001") and animation JSON ("13002"). The build button opens SimProgramActivity for a result;
 * a returned amount goes to the presenter, and on success the local copy grows by that length and
 * the scene and text are refreshed.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvevel.common.base.BaseUnityActivity
import com.zenvevel.common.util.PileUtils
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.UnityUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.strToDate
import com.zenvevel.common.util.toStr
import com.zenvevel.simnav.ESimTunnelSub2
import com.zenvevel.simnav.ESimTunnelSubWrap
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RSimTunnelSubProgressAdd
import com.zenvevel.simnav.UnityTunnelDuration
import com.zenvevel.simnav.UnityTunnelPart
import com.zenvevel.simnav.UnityTunnelProgress
import com.zenvevel.simnav.UnityTunnelProgressAnimal
import com.zenvevel.simnav.UnityTunnelProgressAnimalCycleNow
import com.zenvevel.simnav.UnityTunnelProgressAnimalSubUnit
import com.zenvevel.simnav.UnityTunnelProgressAnimalWrap
import com.zenvevel.simnav.UnityTunnelProgressWrap
import com.zenvevel.simnav.UnityUnion
import com.zenvevel.simnav.di.component.DaggerSimTunnelSceneComponent
import com.zenvevel.simnav.di.module.SimTunnelSceneModule
import com.zenvevel.simnav.mvp.contract.SimTunnelSceneContract
import com.zenvevel.simnav.mvp.presenter.SimTunnelScenePresenter
import com.google.gson.Gson
import com.jess.arms.di.component.AppComponent
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SimTunnelSceneActivity : BaseUnityActivity<SimTunnelScenePresenter>(), SimTunnelSceneContract.View {

    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * Used only in onDestroy, to choose which EventBus tag to post.
     */
    private var type: Int = 0
    /**
     * Current sub-unit state; replaced by a copy after each successful progress add, and null if
     * the intent carried none.
     */
    private var subUnit: ESimTunnelSubWrap? = null

    override fun onDestroy() {
        super.onDestroy()
        // A type above 0 posts "SimNavInit"; the default 0 from skip posts "regis".
        if (type > 0) EventBus.getDefault().post(1, "SimNavInit")
        else EventBus.getDefault().post(1, "regis")
    }

    private fun skipProgram() {
        // The request code 6102 must match the one checked in onActivityResult.
        SimProgramActivity.skipZt(this, lat, lng, 6102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 6102) {
            // A missing amount becomes "0"; a non-numeric string makes the BigDecimal constructor
            // throw NumberFormatException.
            val s = defaultValue(data?.getStringExtra("amount"), "0")
            val len = BigDecimal(s)
            // Nothing is sent when subUnit is null; the progress entry is dated with today's
            // yyyy-MM-dd date.
            subUnit?.let {
                mPresenter?.addProcess(
                    RSimTunnelSubProgressAdd(
                        it.sim_tunnel_sub.sim_tunnel_sub_id,
                        len, TimeUtil.getToday("yyyy-MM-dd")
                    )
                )
            }
        }
    }

    override fun updateProgressSuc(len: BigDecimal) {
        // The wrapper is rebuilt with copy, adding len to process_length, so 10.0 built plus 2.5
        // gives 12.5.
        subUnit = subUnit?.run { copy(sim_tunnel_sub = sim_tunnel_sub.run { copy(process_length = process_length.add(len)) }) }
        subUnit?.let {
            it.sim_tunnel_sub?.run {
                // The scene message is re-sent before the text is recomputed from the updated
                // copy.
                toScene()
                setProcess(process_length, sim_tunnel_sub_pile_length, sim_tunnel_sub_sub_time)
            }
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimTunnelSceneComponent
            .builder()
            .appComponent(appComponent)
            .simTunnelSceneModule(SimTunnelSceneModule(this))
            .build()
            .inject(this)
    }

    /**
     * The tag must match the one used when Unity messages are posted to EventBus; msg.first
     * carries the message code.
     */
    @Subscriber(tag = "com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity.Unity")
    override fun handUnityMsg(msg: Pair<String, String>) {
        when (msg.first) {
            "13000" -> {
                // Unity sends "13000" back, and the reply carries progress data and animation data
                // for the current sub-section.
                subUnit?.sim_tunnel_sub?.let {
                    UnityUtils.sendMsgToUnity("13001", getUnityData(it))
                    UnityUtils.sendMsgToUnity("13002", getUnityAnimal(it.sim_tunnel_sub_id))
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        type = intent.getIntExtra("type", 0)
        // When this extra is absent, subUnit stays null and the name, progress text and scene
        // message are all skipped.
        subUnit = intent.getParcelableExtra("subUnit")
        UnityUtils.addUnityView(findViewById<FrameLayout>(R.id.unityContainer))
        findViewById<ImageView>(R.id.btnBuild).setOnClickListener { skipProgram() }
        subUnit?.sim_tunnel_sub?.let {
            findViewById<TextView>(R.id.tvSubName).run { text = defaultValue(it.sim_tunnel_sub_name, "") }
            setProcess(it.process_length, it.sim_tunnel_sub_pile_length, it.sim_tunnel_sub_sub_time)
            toScene()
        }
    }

    /**
     * The day count uses total length only, so length 100 gives 100 / 2.5 = 40 days, and 101 gives
     * 40.4, which rounds up to 41.
     */
    private fun setProcess(process: BigDecimal, length: BigDecimal, time: String?) {
        // Estimated days: one day per 2.5 of length, added to the start time
        val day = length.divide(BigDecimal(2.5), 0, RoundingMode.CEILING).toInt()
        // Remaining length is rounded to one decimal, so 100 minus 37.46 gives 62.5; a negative
        // result, when built exceeds total, is shown as "0".
        val diff = length.minus(process).setScale(1, RoundingMode.HALF_UP)
        // With no start time, the current moment is used as the start.
        val date = strToDate(time ?: TimeUtil.getToday("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")
        val c = Calendar.getInstance().apply { this.time = date }
        c.add(Calendar.DAY_OF_YEAR, day)
        // The finish date is formatted with Chinese year, month and day characters.
        val sub = c.time.toStr("yyyy年MM月dd日")
        findViewById<TextView>(R.id.tvProgress).text =
            String.format(getString(R.string.sim_tunnel_progress_detail), process.toPlainString(),
                if (diff < BigDecimal(0)) "0" else diff.toPlainString(), sub)
    }

    private fun toScene() {
        subUnit?.let {
            val u1 = UnityUnion(
                it.sim_tunnel.sim_tunnel_id, it.sim_tunnel.sim_tunnel_name,
                it.sim_tunnel.sim_tunnel_pile_start, it.sim_tunnel.sim_tunnel_pile_end)
            // The payload is the tunnel JSON, then the "#@" separator, then the sub-section id.
            val j = Gson().toJson(u1) + "#@" + it.sim_tunnel_sub.sim_tunnel_sub_id
            UnityUtils.sendMsgToUnity("13000", j)
        }
    }

    private fun getUnityData(sub: ESimTunnelSub2): String {
        // Direction is 1 when the start pile is at or below the end pile, else 2; PileUtils uses
        // it with process_length to get the pile where the built part ends.
        val type = if (sub.sim_tunnel_sub_pile_start <= sub.sim_tunnel_sub_pile_end) 1 else 2
        val pile = sub.sim_tunnel_sub_pile_start_string
        val otherPile = PileUtils.getOtherPile(type, sub.process_length, sub.sim_tunnel_sub_pile_start_string)
        val length = sub.process_length.toPlainString()
        // A single built segment runs from the start pile to that computed pile, with the built
        // length as its length.
        val u1 = UnityTunnelPart(d_r_d_start_string = pile, d_r_d_end_string = otherPile, d_r_d_length = length)
        val u2 = UnityTunnelDuration(type_list = listOf(u1))
        val u3 = UnityTunnelProgress(sub.sim_tunnel_sub_id, sub.sim_tunnel_sub_sim_tunnel_id_un,
            type, sub.sim_tunnel_sub_pile_start_string, sub.sim_tunnel_sub_pile_end_string,
            sub.sim_tunnel_sub_pile_start, sub.sim_tunnel_sub_pile_end, listOf(u2))
        return Gson().toJson(UnityTunnelProgressWrap(listOf(u3)))
    }

    private fun getUnityAnimal(i: Int): String {
        // The sub-section id is wrapped together with a default-constructed cycle-now object.
        val u1 = UnityTunnelProgressAnimalSubUnit(i)
        val u2 = UnityTunnelProgressAnimalCycleNow()
        val u3 = UnityTunnelProgressAnimal(u2, u1)
        return Gson().toJson(UnityTunnelProgressAnimalWrap(listOf(u3)))
    }

    /**
     * Screen setup: no black border, navigation and status bars hidden, and no keyboard.
     */
    override fun addBlackBorder() = false

    override fun hideNavigationBar() = true

    override fun hideStatusBar() = true

    override fun initView(savedInstanceState: Bundle?) = R.layout.sim_activity_tunnel_scene

    override fun keyboardEnable() = false


    companion object {
        /**
         * The extra keys here must match the ones read in initData; type defaults to 0.
         */
        fun skip(
            context: Context, lat: Double, lng: Double,
            subUnit: ESimTunnelSubWrap, type: Int = 0
        ) {
            val intent = Intent(context, SimTunnelSceneActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("subUnit", subUnit)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
