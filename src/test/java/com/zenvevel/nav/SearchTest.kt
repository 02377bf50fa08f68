package com.zenvevel.nav

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.amap.api.maps.MapView
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.willy.ratingbar.ScaleRatingBar
import com.yzq.zxinglibrary.android.CaptureActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList
import com.zenvevel.nav.mvp.ui.activity.ScanResultActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavDetailActivity
import com.zenvevel.nav.mvp.ui.activity.SearchNavListActivity
import com.zenvevel.nav.mvp.ui.activity.ToEvaluateActivity
import com.zenvevel.nav.mvp.ui.fragment.SearchResultFragment
import com.zenvevel.nav.program.mvp.ui.activity.ProgramActivity
import com.zenvevel.nav.program.mvp.ui.activity.ProgramDetailActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.restored
import com.zenvevel.test.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @After
    fun close() = closeScreens()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The microphone hears [words] when the next listening starts (the user has allowed recording). */
    private fun say(words: String) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        SpeechRecognizer.nextResult = words
    }

    /** A new search waits until the list has finished its last refresh (one asked for during it is dropped). */
    private fun atRest(list: RefreshRecyclerView) = waitFor("the list at rest") { list.state == RefreshState.None }

    private fun searchList(home: HomeActivity): SearchNavListActivity {
        home.findViewById<View>(R.id.layoutToSearch).performClick()
        return open(SearchNavListActivity::class.java, nextScreen(home))
    }

    private fun search(screen: Activity, words: String) {
        val field = screen.findViewById<EditText>(R.id.etContent)
        field.setText(words)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The nav tab's voice search answers aloud and opens the unified list for the words; there a typed keyword searches again. */
    @Test
    fun unifiedSearch() {
        val home = navHome().get()
        say("钢筋")
        SpeechSynthesizer.spoken.clear()
        home.findViewById<View>(R.id.ic_mic).performClick()
        val list = open(SearchNavListActivity::class.java, nextScreen(home))
        assertEquals("钢筋", list.intent.getStringExtra("keyword"))
        assertTrue(SpeechSynthesizer.spoken.contains("为您找到“钢筋”相关结果3条"))
        val rows = list.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        row(rows, R.id.tvName, "四川蜀建劳务有限公司")
        row(rows, R.id.tvTitle, "旋挖钻孔桩施工方案")
        // a header before each kind found (1 labour, 4 plans) and its rows (11, 14)
        assertEquals(listOf(1, 11, 4, 14, 14), (rows.adapter as AdapterNavList).data.map { it.typeContent })

        atRest(list.findViewById(R.id.listView))
        search(list, "水泥")
        row(rows, R.id.tvName, "贵州水泥集团有限公司").performClick()
        val detail = nextScreen(list)
        assertEquals(SearchNavDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(2, detail.getIntExtra("tagNav", 0))
        assertEquals(81, detail.getIntExtra("id", 0))
    }

    /** A search nothing matches shows the list's empty view and says so. */
    @Test
    fun searchWithoutMatch() {
        val list = searchList(navHome().get())
        val rows = list.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        row(rows, R.id.tvName, "四川蜀建劳务有限公司")
        atRest(list.findViewById(R.id.listView))
        SpeechSynthesizer.spoken.clear()
        say("不存在的东西")
        list.findViewById<View>(R.id.ivTalk).performClick()
        waitFor("the empty view") { rows.childCount == 1 && shows(rows.getChildAt(0), list.getString(R.string.default_no_data)) }
        assertTrue(SpeechSynthesizer.spoken.contains(list.getString(R.string.speech_tips_1)))
    }

    /** The labour shortcut searches labour on the map: list, markers, and cards with distance and a way to an installed map app. */
    @Test
    fun mapSearch() {
        val home = navHome().get()
        home.findViewById<View>(R.id.btnMenuLabor).performClick()
        val search = open(SearchNavActivity::class.java, nextScreen(home))
        row(search.findViewById<RefreshRecyclerView>(R.id.listViewResult).recyclerView, R.id.tvName, "贵州黔通劳务有限公司")
        assertEquals(2, search.findViewById<MapView>(R.id.mapView).map.markers.size)

        search.findViewById<View>(R.id.btnChangeMap).performClick()
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        var card: View? = null
        waitFor("the first card") {
            card = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text == "四川蜀建劳务有限公司" }
            search.findViewById<View>(R.id.layoutVP).visibility == View.VISIBLE && card != null
        }
        assertEquals(2, pager.adapter!!.count)
        assertTrue(card!!.findViewById<TextView>(R.id.tvDistance).text.endsWith("km"))
        // brought back after the process ended, the cards come back with their suppliers
        val cards = restored(search).supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>()
        assertEquals(setOf("贵州黔通劳务有限公司", "四川蜀建劳务有限公司"), cards.map { it.requireView().findViewById<TextView>(R.id.tvName).text.toString() }.toSet())

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        card!!.findViewById<View>(R.id.layoutNav).performClick()
        var amap: View? = null
        waitFor("the map choice") { amap = search.window.decorView.findViewById(com.zenvevel.common.R.id.btnGD); amap?.isShown == true }
        amap!!.performClick()
        val route = nextScreen(search)
        assertEquals("androidamap", route.data!!.scheme)
        assertTrue(route.data.toString().contains("dlat=30.642"))
    }

    /** The detail of the supplier [name] in the list that the nav tab's shortcut [menu] opens. */
    private fun detailScreen(home: HomeActivity, name: String, menu: Int = R.id.btnMenuMate): SearchNavDetailActivity {
        home.findViewById<View>(menu).performClick()
        val search = open(SearchNavActivity::class.java, nextScreen(home))
        row(search.findViewById<RefreshRecyclerView>(R.id.listViewResult).recyclerView, R.id.tvName, name).performClick()
        return open(SearchNavDetailActivity::class.java, nextScreen(search))
    }

    /** A material supplier's detail: name, comment summary and list; the phone button dials it. */
    @Test
    fun supplierDetail() {
        val detail = detailScreen(navHome().get(), "贵州水泥集团有限公司")
        // the detail and the comments come in separate answers
        waitFor("the supplier's name") { detail.findViewById<TextView>(R.id.tvName).text == "贵州水泥集团有限公司" }
        waitFor("the comment summary") { detail.findViewById<TextView>(R.id.tvFlexNum).text == "用户点评（1条）" }
        assertEquals("5.0", detail.findViewById<TextView>(R.id.tvScore).text)
        row(detail.findViewById(R.id.listViewFlex), R.id.tvFlex, "质量稳定 1")
        row(detail.findViewById(R.id.listViewComment), R.id.tvContent, "水泥质量稳定。")

        detail.findViewById<View>(R.id.ivPhone).performClick()
        val dial = nextScreen(detail)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13600000081", dial.data.toString())
    }

    /**
     * An equipment supplier's evaluation with stars, a good and a bad label is uploaded; the
     * detail then counts it and shows the bad label apart from the good one.
     */
    @Test
    fun evaluate() {
        val detail = detailScreen(navHome().get(), "贵州路桥机械有限公司", R.id.btnMenuTbm)
        waitFor("the comment summary") { detail.findViewById<TextView>(R.id.tvFlexNum).text == "用户点评（0条）" }
        detail.findViewById<View>(R.id.tvRight).performClick()
        val evaluate = open(ToEvaluateActivity::class.java, nextScreen(detail))
        assertEquals(evaluate.getString(R.string.nav_equ_supplier_evaluation), evaluate.findViewById<TextView>(R.id.toolbar_title).text)
        row(evaluate.findViewById(R.id.listViewGood), R.id.tvLabel, "设备状况良好").performClick()
        assertEquals("设备状况良好", evaluate.findViewById<EditText>(R.id.etContent).text.toString())
        row(evaluate.findViewById(R.id.listViewBad), R.id.tvLabel, "故障率高").performClick()
        evaluate.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 4f
        assertEquals(evaluate.getString(R.string.nav_pass), evaluate.findViewById<TextView>(R.id.tvRatingStar).text)
        evaluate.findViewById<View>(R.id.tvRight).performClick()

        waitFor("the new count") { detail.findViewById<TextView>(R.id.tvFlexNum).text == "用户点评（1条）" }
        row(detail.findViewById(R.id.listViewFlex), R.id.tvFlex, "设备状况良好 1")
        row(detail.findViewById(R.id.listViewFlexBad), R.id.tvFlex, "故障率高 1")
        val stored = TestServer.server!!.store()["comments"]!!.last()
        assertEquals(listOf("5", "72", "4", "4,5"), listOf("comment_type", "comment_main_id_un", "comment_score", "zt_entry_ids").map { stored[it].asString })
    }

    /** The nav tab's scanner reads a QR code that is no web address and shows its text. */
    @Test
    fun scanResult() {
        // the user has allowed the camera, and the location the dashboard asks for (its pending request would take the scanner's result)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = navHome().get()
        home.findViewById<View>(R.id.ic_qr_code).performClick()
        var scan: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the scanner") { scan = shadowOf(home).nextStartedActivityForResult; scan?.intent?.component?.className == CaptureActivity::class.java.name }

        // what the camera sees: a QR code of the words
        val bits = QRCodeWriter().encode("DPSD-JK-20240501", BarcodeFormat.QR_CODE, 240, 240)
        val picture = java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) picture.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        val file = File(app.cacheDir, "qr.png").apply { javax.imageio.ImageIO.write(picture, "png", this) }
        val camera = Robolectric.buildActivity(CaptureActivity::class.java, Intent(scan!!.intent).setData(Uri.fromFile(file))).setup().get()
        while (shadowOf(home).nextStartedActivity != null) continue
        shadowOf(home).receiveResult(scan!!.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)

        val result = open(ScanResultActivity::class.java, nextScreen(home))
        assertEquals("DPSD-JK-20240501", result.findViewById<TextView>(R.id.tvScanResult).text.toString())
    }

    /**
     * The programme shortcut's screen with [choice] picked in the filter [option] (shown in [label]),
     * once it lists the one plan of that choice, 台阶法开挖施工方案.
     */
    private fun programmeFilteredTo(option: Int, label: Int, choice: String): ProgramActivity {
        val home = navHome().get()
        home.findViewById<View>(R.id.btnMenuExec).performClick()
        val program = open(ProgramActivity::class.java, nextScreen(home))
        val plans = program.findViewById<RefreshRecyclerView>(R.id.listProgram).recyclerView
        program.findViewById<View>(option).performClick()
        var children: RecyclerView? = null
        waitFor("the picker") { children = program.window.decorView.findViewById(R.id.listChild); children?.isShown == true }
        row(children!!, R.id.tvContent, choice).performClick()
        assertEquals(choice, program.findViewById<TextView>(label).text)
        waitFor("the plans of $choice") { (plans.adapter as RecyclerView.Adapter<*>).itemCount == 1 && plans.getChildAt(0)?.findViewById<TextView>(R.id.tvTitle)?.text == "台阶法开挖施工方案" }
        return program
    }

    /** The programme shortcut; a stage from the category tree lists its plans; a plan shows its page and asks for feedback. */
    @Test
    fun programme() {
        val program = programmeFilteredTo(R.id.rlOptions1, R.id.tvOptions1, "洞身开挖")
        program.findViewById<RefreshRecyclerView>(R.id.listProgram).recyclerView.getChildAt(0).performClick()

        val detail = open(ProgramDetailActivity::class.java, nextScreen(program))
        waitFor("the plan") { detail.findViewById<TextView>(R.id.tvTitle1).text == "台阶法开挖施工方案" }
        assertTrue(shadowOf(detail.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("上下台阶法开挖"))
        detail.findViewById<View>(R.id.tvFeedback).performClick()
        val feedback = nextScreen(detail)
        assertEquals(ToEvaluateActivity::class.java.name, feedback.component!!.className)
        assertEquals(listOf(4, 3, 51), listOf("tagNav", "commentType", "id").map { feedback.getIntExtra(it, 0) })
    }

    /** A tag of the tag tree lists only the plans that carry it. */
    @Test
    fun programmeTag() {
        programmeFilteredTo(R.id.rlOptions2, R.id.tvOptions2, "钻爆法")
    }
}
