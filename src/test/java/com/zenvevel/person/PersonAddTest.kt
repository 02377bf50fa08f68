/*
 * Exercises the member form for adding and editing, logged in on the test server, and checks what
 * the server stores. open builds the form for any intent by forcing its class. type fills an
 * EditText. pick drives a wheel field. addDocument taps the picture grid's add cell and feeds an
 * image file back as the picker's result. Date fields are confirmed through the latest dialog,
 * keeping its preset date. requiredFieldsRefused walks the form in its validation order, so its
 * steps must keep that order.
 */
package com.zenvevel.person

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.common.widget.loopview.LoopView
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PersonAddTest {
    @get:Rule
    val settle = SettleScreens()

    /**
     * The application serves for building intents, granting permissions and locating the cache and
     * pictures directories.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): PersonAddActivity =
        Robolectric.buildActivity(PersonAddActivity::class.java, intent.setClass(app, PersonAddActivity::class.java)).setup().get()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Picks the [index]th choice of the wheel the tapped field opens. */
    private fun pick(activity: Activity, field: Int, index: Int) {
        activity.findViewById<View>(field).performClick()
        val decor = activity.window.decorView
        // The wheel shows in a window under the decor view after the tap, so the lookup waits for
        // it.
        waitFor("the choices") { decor.findViewById<LoopView>(R.id.loopView) != null }
        decor.findViewById<LoopView>(R.id.loopView).setCurrentItem(index)
        decor.findViewById<View>(R.id.btnDetermine).performClick()
        // Waiting until this wheel closes stops the next pick from finding it still shown and
        // turning it instead of its own.
        waitFor("the wheel closed") { decor.findViewById<LoopView>(R.id.loopView) == null }
    }

    /** Taps the add cell of the ID card / diploma pictures and picks a scanned document [name] in the picker it opens. */
    private fun addDocument(activity: Activity, name: String = "diploma.png") {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val picker = activity.findViewById<PhotoPicker>(R.id.pictureList1)
        // The add cell's position is read from layout, so any pending layout must finish first;
        // otherwise its left and height would still be stale.
        waitFor("the pictures laid out") { !picker.isLayoutRequested }
        // The add cell is the grid's last child.
        val add = picker.getChildAt(picker.childCount - 1)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The down and up pair hits the cell's centre. The x value is offset by the cell's
            // left, but the y value is half its height, which assumes the cell sits in the grid's
            // first row.
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, add.left + add.width / 2f, add.height / 2f, 0))
        val pick = shadowOf(activity).nextStartedActivityForResult
        // receiveResult locates the request by its intent, so the result below reaches the handler
        // registered for this request code.
        assertEquals(30104, pick.requestCode)
        // The same resource image serves as both documents and as the scanned card.
        val file = File(app.cacheDir, name).apply { writeBytes(card()) }
        // The picked file comes back as the result's data Uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * The image is a test resource. The !! fails at once if it is missing from the classpath.
     */
    private fun card() = PersonAddTest::class.java.getResourceAsStream("/person/card.png")!!.readBytes()

    /** Whether the loading layer (a spinning ProgressBar) is up. */
    private fun loading(view: View): Boolean =
        view is ProgressBar || view is ViewGroup && (0 until view.childCount).any { loading(view.getChildAt(it)) }

    /**
     * The department's add button opens the form; a new member filled in with the form's pickers,
     * an ID card and a diploma picked in the document pictures, is stored and listed in the department.
     */
    @Test
    fun addedPersonIsStored() {
        loginAs("13800000001", 101, 3)
        // The department Node goes in as "org", just as the organ tree passes it.
        val department = Robolectric.buildActivity(PersonActivity::class.java, Intent(app, PersonActivity::class.java)
            .putExtra("org", Node(organ = "工程部", organ_id = 4, organ_type = 60, account_counts = 1))).setup().get()
        val members = department.findViewById<RefreshRecyclerView>(R.id.listView)
        waitFor("the members") { members.recyclerView.childCount > 0 }
        department.findViewById<View>(R.id.btnAdd).performClick()
        // The add form may start after a delay, so the test peeks without consuming and then takes
        // the start on the next line.
        waitFor("the add form") { shadowOf(department).peekNextStartedActivity() != null }
        val activity = open(shadowOf(department).nextStartedActivity)
        type(activity, R.id.tvName, "赵敏")
        type(activity, R.id.tvTel, "13800000009")
        type(activity, R.id.tvCardId, "520100199501010066")
        type(activity, R.id.tvPost, "资料员")
        type(activity, R.id.tvBasicSalary, "4500")
        activity.findViewById<View>(R.id.tvEntryTime).performClick()
        // Confirming the date dialog unchanged keeps its preset date.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        pick(activity, R.id.tvPostState, 0)
        // These picks decide the stored account_status and account_range_type checked below: index
        // 0 of post state and index 1 of range.
        pick(activity, R.id.tvFanWei, 1)
        addDocument(activity, "idcard.png")
        addDocument(activity)

        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting sends the form asynchronously, so the test polls the server store.
        waitFor("the new account") { records("accounts").any { it["account"].asString == "13800000009" } }
        val stored = records("accounts").first { it["account"].asString == "13800000009" }
        assertEquals("赵敏", stored["account_name"].asString)
        assertEquals(4, stored["organ_id"].asInt)
        assertEquals(1, stored["account_status"].asInt)
        assertEquals(10, stored["account_range_type"].asInt)
        // Splitting on "file_name" gives one more piece than there are occurrences. Text with two
        // occurrences splits into three pieces, so the value 2 means two stored files.
        assertEquals(2, stored["account_documents_files_pic_json"].asString.split("file_name").size - 1)
        // The department list refreshes after the form saves, so the test waits for the new row.
        waitFor("the new member listed") { members.getAdapter<PersonE>()!!.data.any { it.account_name == "赵敏" } }
    }

    /** Required fields are refused in the form's order, the documents last; nothing reaches the server. */
    @Test
    fun requiredFieldsRefused() {
        loginAs("13800000001", 101, 3)
        // Without "id" the form opens in add mode for organ 4.
        val activity = open(Intent().putExtra("organId", 4))
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        submit.performClick()
        // With an empty form, the name is the first field refused.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())

        type(activity, R.id.tvName, "钱进")
        type(activity, R.id.tvTel, "13800000010")
        type(activity, R.id.tvCardId, "520100199601010077")
        type(activity, R.id.tvPost, "试验员")
        type(activity, R.id.tvBasicSalary, "4000")
        activity.findViewById<View>(R.id.tvEntryTime).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        // The second post state makes the form require one more date before it will submit.
        pick(activity, R.id.tvPostState, 1)
        submit.performClick()
        assertEquals("请选择离职时间", ShadowToast.getTextOfLatestToast())
        // Switching back to the first state clears that extra requirement.
        pick(activity, R.id.tvPostState, 0)
        pick(activity, R.id.tvFanWei, 0)
        submit.performClick()
        // Both documents are required and checked last.
        assertEquals("请上传身份证和毕业证", ShadowToast.getTextOfLatestToast())
        // No request reached the server, so no account was created.
        assertNull(records("accounts").firstOrNull { it["account"].asString == "13800000010" })
    }

    /**
     * Editing loads the member, the role field shows the picked roles' names, an ID card photo goes
     * to the OCR service (which recognises nothing here, so the typed fields stay) and the change is
     * stored.
     */
    @Test
    fun editWithRolesAndIdCardScan() {
        loginAs("13800000001", 101, 3)
        // "id" together with "type" 1 opens the form in edit mode, loading that account.
        val activity = open(Intent().putExtra("id", 102).putExtra("type", 1))
        val name = activity.findViewById<TextView>(R.id.tvName)
        waitFor("the member") { name.text.isNotEmpty() }
        // The work years come from the stored service length, which is checked unchanged after
        // saving.
        assertEquals("10", activity.findViewById<TextView>(R.id.tvWorkYears).text.toString())

        activity.findViewById<View>(R.id.tvPermission).performClick()
        val decor = activity.window.decorView
        // The role list is null until its dialog shows, hence the fallback of 0. The test waits
        // for both roles to lay out.
        waitFor("the roles") { (decor.findViewById<RecyclerView>(R.id.rvList)?.childCount ?: 0) == 2 }
        // The second role is picked. Its id is what the stored account_roles holds below.
        decor.findViewById<RecyclerView>(R.id.rvList).getChildAt(1).performClick()
        decor.findViewById<View>(R.id.tvDetermine).performClick()
        assertEquals("技术员", activity.findViewById<TextView>(R.id.tvPermission).text.toString())

        activity.findViewById<View>(R.id.btnCard).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The camera intent carries the output Uri. The test writes the image into the app's
        // external pictures directory under that Uri's last path segment, so a photo exists when
        // the result arrives.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!).writeBytes(card())
        // The data is null because the photo is delivered through the output file, not the result
        // intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The loading layer appears once the photo is sent for recognition.
        assertTrue(loading(activity.window.decorView))
        waitFor("the OCR answer") { !loading(activity.window.decorView) }
        // The OCR finds nothing, so the name loaded from the account stays.
        assertEquals("李娜", name.text.toString())

        type(activity, R.id.tvPost, "主任工程师")
        // A document is added because submit refuses the form without one.
        addDocument(activity)
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // The save is asynchronous, so the test polls until the job field shows the new value.
        waitFor("the change") { records("accounts").first { it["account_id"].asInt == 102 }["account_job"].asString == "主任工程师" }
        val stored = records("accounts").first { it["account_id"].asInt == 102 }
        assertEquals("2", stored["account_roles"].asString)
        // Saving keeps the loaded service length.
        assertEquals(10, stored["account_service_length"].asInt)
    }
}
