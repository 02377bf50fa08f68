/*
 * Exercises SimProjectListActivity, opened from the project home of the seed's first account. Its
 * rows offer dialling and navigation. Navigation needs an installed map app, which the test adds
 * through the shadow package manager. Picking a row finishes the list with a result, which the
 * test passes back to the home screen with receiveResult; the home screen then shows the picked
 * project.
 */
package com.zenvevel.simnav

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.simnav.mvp.ui.activity.SimProjectListActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SimProjectListTest {
    @Before
    fun setUp() = resetUnity()

    /** The account's projects, dialling and map apps from a row, and a picked project shown on the project home. */
    @Test
    fun pickProject() {
        val home = firstProjectHome()
        val name = home.findViewById<AppCompatTextView>(R.id.tvProject)
        home.findViewById<View>(R.id.btnProject).performClick()
        val open = shadowOf(home).nextStartedActivity
        val list = Robolectric.buildActivity(SimProjectListActivity::class.java, open).setup().get()
        val rows = list.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        // The rows load after a delay, so 300 ms of looper time pass before the test waits for
        // both rows to bind.
        passTime(300)
        waitFor("the account's two projects") { rows.adapter?.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView

        row(0).findViewById<View>(R.id.btnCall).performClick()
        assertEquals("tel:13900000001", shadowOf(list).nextStartedActivity.dataString)
        // no map app on the device, then AMap installed: the choice offers AMap only and opens it
        row(0).findViewById<View>(R.id.btnGps).performClick()
        // With no map app installed, the tap only shows a toast.
        assertEquals("无法检索地图软件，请安装地图软件后再试", ShadowToast.getTextOfLatestToast())
        // Once the AMap package is installed, the tap shows a choice dialog in which the Baidu
        // button is hidden.
        shadowOf(list.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        row(0).findViewById<View>(R.id.btnGps).performClick()
        val decor = list.window.decorView
        assertEquals(View.GONE, decor.findViewById<View>(R.id.btnBD).visibility)
        decor.findViewById<View>(R.id.btnGD).performClick()
        // The AMap intent is started through the application, so it is read from the application's
        // shadow. Its route Uri carries the first project's latitude as dlat.
        val amap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(amap.dataString!!, amap.dataString!!.startsWith("androidamap://route") && "dlat=26.5521" in amap.dataString!!)
        // the second project has no location and no phone
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.btnCall).visibility)
        row(1).findViewById<View>(R.id.btnGps).performClick()
        // The second project has no coordinates, so the tap shows the sim_not_have_locate toast
        // instead.
        assertEquals(list.getString(R.string.sim_not_have_locate), ShadowToast.getTextOfLatestToast())

        row(1).findViewById<View>(R.id.itemContent).performClick()
        // Picking a row finishes the list; its result code and intent stay on its shadow.
        assertTrue(list.isFinishing)
        // Robolectric delivers no results between activities, so the list's result is handed to
        // home as the answer to the intent that opened the list.
        shadowOf(home).receiveResult(open, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        waitFor("the picked project") { name.text.toString() == "贵阳绕城高速模拟项目" }
        // The picked project has no sub-units, so its grid ends up with zero items.
        waitFor("its empty sub-unit grid") { home.findViewById<RecyclerView>(R.id.listUnitView).adapter!!.itemCount == 0 }
    }
}
