/*
 * Drives the home screen's map tab under Robolectric and checks the messages sent to UnityPlayer,
 * the map view, the lists the tab fills and the intents it starts. Each test builds the home
 * screen with navHome, finds its single NavFragment and clicks that fragment's views. startedBy
 * picks out intents by draining the shadow's queue of started activities. Unity traffic is read
 * from UnityPlayer.sentMessages, which is cleared before each step whose messages are compared
 * exactly. answeredInTurn makes RxJava IO work run on the calling thread for one block, and
 * closeScreens runs after every test.
 */
package com.zenvevel.nav

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.iflytek.cloud.SpeechRecognizer
import com.kyleduo.switchbutton.SwitchButton
import com.unity3d.player.UnityPlayer
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.ProjectUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.yzq.zxinglibrary.android.CaptureActivity
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.nav.mvp.ui.activity.ScanResultActivity
import com.zenvevel.nav.mvp.ui.activity.SceneBridgeActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavListActivity
import com.zenvevel.nav.mvp.ui.fragment.NavFragment
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject

@RunWith(RobolectricTestRunner::class)
class NavMapTest {
    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After
    fun close() = closeScreens()

    /**
     * Returns the first started intent whose component class is cls. Each run of the predicate
     * pops the next intent from the shadow's queue, so intents for other screens popped on the way
     * are discarded. A non-matching pop keeps an earlier match through the elvis fallback.
     */
    private fun startedBy(home: HomeActivity, cls: Class<*>): Intent {
        var started: Intent? = null
        waitFor("${cls.simpleName} to start") {
            started = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: started
            started != null
        }
        return started!!
    }

    /**
     * The map tab loads the project's scene into Unity, puts its BIM units on the map as markers
     * with the KML line, lists the sub-units; a bridge opens its scene (telling Unity which one), a
     * shortcut opens the category search.
     */
    @Test
    fun mapTab() {
        // Cleared first so the search below finds only messages sent by this launch of the home
        // screen.
        UnityPlayer.sentMessages.clear()
        val home = navHome().get()
        waitFor("the project in Unity") { UnityPlayer.sentMessages.any { it[2].startsWith("3#@") } }
        // The text of the first matching message, with its three-character prefix 3#@ cut off, is
        // parsed as the project's JSON.
        val project = JSONObject(UnityPlayer.sentMessages.first { it[2].startsWith("3#@") }[2].substring(3))
        assertEquals("RCSF-GIS", project.getString("config_gis"))
        assertEquals(2, project.getInt("organ_node"))
        // single() fails the test if the home screen holds no NavFragment or more than one.
        val root = home.supportFragmentManager.fragments.filterIsInstance<NavFragment>().single().requireView()
        val list = root.findViewById<RecyclerView>(R.id.listUnitView)
        waitFor("the sub-units") { list.adapter?.itemCount == 3 }
        assertEquals("绕城示范", root.findViewById<TextView>(R.id.tvProject).text)
        val map = root.findViewById<MapView>(R.id.mapView).map
        // Both counts are checked together, so markers without the KML line yet are not accepted.
        waitFor("the unit markers and the KML line") { map.markers.size == 2 && map.polylines.size == 1 }

        // Cleared again so the assertion after the click compares only the messages the click
        // sends, in their order.
        UnityPlayer.sentMessages.clear()
        // A view holder exists only once RecyclerView has laid out that row, so the click waits
        // for it.
        waitFor("the sub-unit rows") { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val bridge = startedBy(home, SceneBridgeActivity::class.java)
        // getIntExtra falls back to 0, so a missing subUnitId fails the comparison with 23.
        assertEquals(23, bridge.getIntExtra("subUnitId", 0))
        assertEquals(listOf("2000#@QSHDQ", "2002#@23"), UnityPlayer.sentMessages.map { it[2] })

        root.findViewById<View>(R.id.btnMenuLabor).performClick()
        val search = startedBy(home, SearchNavActivity::class.java)
        assertEquals(1, search.getIntExtra("tagNav", 0))
        // The latitude is compared within 1e-6, and the 0.0 default makes a missing extra fail.
        assertEquals(26.647, search.getDoubleExtra("lat", 0.0), 1e-6)
    }

    /** Requests of [act] answer before it returns, each answer waiting on the main looper. */
    private fun answeredInTurn(act: () -> Unit) {
        // Schedulers.io() consults this handler when it is called, so requests made inside act run
        // on the calling thread instead of a pool; that is why the handler is set before act.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // finally restores the default handler even when act throws, so later tests get real IO
        // threads again.
        try { act() } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
    }

    /** Above project level, an organ with no project under it leaves the map tab on what it shows. */
    @Test
    fun organWithoutProject() {
        val home = navHome()
        val root = home.get().supportFragmentManager.fragments.filterIsInstance<NavFragment>().single().requireView()
        // The project name is awaited first, so the later assertion compares against a screen that
        // has already loaded it.
        waitFor("the project") { root.findViewById<TextView>(R.id.tvProject).text == "绕城示范" }
        val app = RuntimeEnvironment.getApplication()
        // Removes the stored project and sets permission_node_id to 5 before the new intent, so
        // the reload runs with no project under that node.
        DataHelper.saveDeviceData(app, "Project", null)
        DataHelper.setIntergerSF(app, "permission_node_id", 5)
        answeredInTurn { home.newIntent(Intent(app, HomeActivity::class.java)) }
        // Running the main looper's queued tasks lets answers posted there reach the views before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("绕城示范", root.findViewById<TextView>(R.id.tvProject).text)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ic).visibility)
    }

    /** Leaving the home screen while the map tab downloads its KML file: the finished download finds no screen. */
    @Test
    fun leaveWhileKmlDownloads() {
        val home = navHome()
        val nav = home.get().supportFragmentManager.fragments.filterIsInstance<NavFragment>().single()
        // Waiting for the drawn line makes sure the first KML load is done before its file is
        // deleted.
        waitFor("the KML line") { nav.requireView().findViewById<MapView>(R.id.mapView).map.polylines.size == 1 }
        val app = RuntimeEnvironment.getApplication()
        // !! fails the test if no project is stored; the file is the local copy for kml_url.
        val kml = FileUtil.getFileFromUrl(app, ProjectUtil.getProject(app)!!.kml_url)
        // Deleting the file makes the reload started by the new intent download it again.
        kml.delete()
        answeredInTurn { home.newIntent(Intent(app, HomeActivity::class.java)) }
        // The screen is paused, stopped and destroyed before the looper runs, so the download's
        // result arrives after the screen is gone.
        home.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // File.length() returns 0 for a missing file, so a positive length shows the download
        // still wrote it.
        assertTrue(kml.length() > 0)
    }

    /** A spoken keyword is searched in labour, material, equipment and plans; with results the list opens. */
    @Test
    fun voiceSearch() {
        val home = navHome().get()
        // Granted on the application so the microphone click finds the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The recognition started by the click returns this text.
        SpeechRecognizer.nextResult = "劳务"
        home.supportFragmentManager.fragments.filterIsInstance<NavFragment>().single().requireView()
            .findViewById<View>(R.id.ic_mic).performClick()
        assertEquals("劳务", startedBy(home, SearchNavListActivity::class.java).getStringExtra("keyword"))
    }

    /** The Unity settings dialog of the map tab's menu turns a scene layer off in Unity. */
    @Test
    fun unitySettings() {
        val home = navHome().get()
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavFragment>().single()
        nav.requireView().findViewById<View>(R.id.btnSet).performClick()
        // A non-null view means the dialog fragment has been created, not just committed.
        waitFor("the settings dialog") { home.supportFragmentManager.findFragmentByTag("NavUnitySetDialog")?.view != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("NavUnitySetDialog")!!.requireView()
        val tunnel = dialog.findViewById<SwitchButton>(R.id.switchTunnel)
        // The tunnel switch starts on, so one click turns it off.
        assertTrue(tunnel.isChecked)
        // Cleared so only the message from the switch click is compared.
        UnityPlayer.sentMessages.clear()
        tunnel.performClick()
        assertEquals(listOf("1007#@0"), UnityPlayer.sentMessages.map { it[2] })
    }

    /**
     * Without the camera permission the app's settings page opens; its result reaches the map
     * tab through the home screen, which asks again and opens the scanner; a scanned text shows
     * on the scan result screen.
     */
    @Test
    fun scanAfterGrantingOnSettingsPage() {
        val home = navHome().get()
        val root = home.supportFragmentManager.fragments.filterIsInstance<NavFragment>().single().requireView()
        root.findViewById<View>(R.id.ic_qr_code).performClick()
        waitFor("the permission request") { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        // Grants everything requested except the camera, then reports the result by hand: -1 is
        // PERMISSION_DENIED for the camera and 0 is PERMISSION_GRANTED for the rest.
        shadowOf(home).grantPermissions(*request.requestedPermissions.filter { it != Manifest.permission.CAMERA }.toTypedArray())
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == Manifest.permission.CAMERA) -1 else 0 }.toIntArray())
        // The denial must start the settings page for a result, under request code 1112.
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(1112, settings.requestCode)

        // Granting the camera on the application stands for the user allowing it on the settings
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Delivering the settings page's result to the home screen leads to the second permission
        // check, which now passes.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val scanner = startedBy(home, CaptureActivity::class.java)
        // The scanner's result carries the scanned text in the codedContent extra.
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("codedContent", "K12+300 进口"))
        assertEquals("K12+300 进口", startedBy(home, ScanResultActivity::class.java).getStringExtra("scanResult"))
    }
}
