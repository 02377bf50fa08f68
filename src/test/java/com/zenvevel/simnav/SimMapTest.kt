/*
 * Runs a brand-new account from login through the map screen to a saved project. The device
 * location comes from the amap.location system property, which is set before each test and cleared
 * after. The map camera, the single search hit and the stored coordinates all trace back to that
 * property's latitude 26.6 and longitude 106.7. Screens are started one at a time with next, and
 * the new project is checked both in the TestServer store and in the map's project sheet.
 */
package com.zenvevel.simnav

import android.Manifest
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.simnav.mvp.ui.activity.SimCreateProjectActivity
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.zenvevel.simnav.mvp.ui.activity.SimUnityDrawActivity
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterMapProject
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterPoiResult
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SimMapTest {
    @Before
    fun setUp() {
        // Clears the shared Unity player so that the drawing screen opened later starts from none.
        resetUnity()
        // The fields are latitude, longitude, city, then address; the address is the text the
        // search result must show.
        System.setProperty("amap.location", "26.6,106.7,贵阳市,贵州省贵阳市观山湖区林城东路")
    }

    @After
    fun tearDown() {
        // Cleared so the fixed location does not reach other test classes run in the same JVM.
        System.clearProperty("amap.location")
    }

    /** Picks today + [years] years in the date picker the last tap opened. */
    private fun pickDate(years: Int) {
        // The picker is the latest dialog, so this must follow the tap that opened it. The year
        // wheel moves [years] items from where it stands before confirming: 0 keeps the current
        // year, and 1 gives the next.
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<LoopView>(R.id.loop_year).apply { setCurrentItem(currentItem + years) }
        picker.findViewById<View>(R.id.btn_determine).performClick()
    }

    /** A new account lands on the map at the device; a place is searched; a project created there is stored and listed. */
    @Test
    fun createProjectOnMap() {
        // Location permissions are granted before login so that the map can centre on the device
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val phone = "13700001042"
        // The home screen goes on to SimMapActivity by itself, with no tap, because this new
        // account has no project.
        val map = next(next(simLogin(phone), SimHomeActivity::class.java), SimMapActivity::class.java)
        val mapView = map.findViewById<MapView>(R.id.mapView)
        // The camera moves asynchronously, so the test polls until its target latitude equals the
        // property's 26.6.
        waitFor("the map at the device") { mapView.map.cameraPosition?.target?.latitude == 26.6 }

        // first use: the two guide tips, then never again
        map.findViewById<View>(R.id.btnNextStep).performClick()
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.tipView2).visibility)
        map.findViewById<View>(R.id.btnGotIt).performClick()
        assertEquals(View.GONE, map.findViewById<View>(R.id.tiViewGroup).visibility)

        // the sheet shows the account's projects first, then the places found
        val sheet = map.findViewById<RecyclerView>(R.id.listView)
        waitFor("the project sheet") { sheet.adapter is SimAdapterMapProject }
        val search = map.findViewById<EditText>(R.id.tvAddressSearch)
        search.setText("观山湖")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search must replace the project adapter with the POI adapter, holding exactly one
        // bound row, before that row can be read.
        waitFor("the place found") { sheet.adapter is SimAdapterPoiResult && sheet.adapter!!.itemCount == 1 && sheet.findViewHolderForAdapterPosition(0) != null }
        assertEquals("贵州省贵阳市观山湖区林城东路", (sheet.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvPoiTitle)).text.toString())

        map.findViewById<View>(R.id.btnProjectCreate).performClick()
        val create = next(map, SimCreateProjectActivity::class.java)
        val save = create.findViewById<View>(R.id.btnAdd)
        // A save with an empty name is refused with a toast, and the screen stays open.
        save.performClick()
        assertEquals(create.getString(R.string.sim_please_input_project_name), ShadowToast.getTextOfLatestToast())
        create.findViewById<EditText>(R.id.tvProjectName).setText("观山湖隧道模拟项目")
        create.findViewById<View>(R.id.btnStartDate).performClick()
        pickDate(0)
        create.findViewById<View>(R.id.btnEndDate).performClick()
        pickDate(1)
        create.findViewById<EditText>(R.id.tvMoney).setText("26000")
        create.findViewById<EditText>(R.id.tvPrincipal).setText("罗明")
        create.findViewById<EditText>(R.id.tvPrincipalTel).setText("13700000002")
        Thread.sleep(1000) // the save button takes one tap a second
        save.performClick()

        val draw = next(create, SimUnityDrawActivity::class.java)
        // store() maps table names to rows of JSON values; the row is found by the project name
        // typed above.
        val stored = TestServer.server!!.store()["sim_projects"]!!.first { it["sim_project_name"].asString == "观山湖隧道模拟项目" }
        // The coordinates are those of the searched place, which match the device location, and
        // they are kept as strings.
        assertEquals("26.6", stored["sim_project_lat"].asString)
        assertEquals("106.7", stored["sim_project_lng"].asString)
        // The project handed to the drawing screen carries the id the server assigned to the
        // stored row.
        assertEquals(draw.intent.getParcelableExtra<ESimProject>("project")!!.sim_project_id, stored["sim_project_id"].asInt)
        // the map's project sheet shows it
        waitFor("the new project on the map") {
            sheet.adapter is com.zenvevel.simnav.mvp.ui.adapter.SimAdapterMapProject && sheet.adapter!!.itemCount == 1
        }
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.toolbar_back).visibility)
    }
}
