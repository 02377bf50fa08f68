/*
 * Drives the worker form for adding to a team and for editing, logged in on the test server, and
 * checks the server's workers records. open forces the activity class onto any intent. addForm
 * supplies the team extras that a team's add button passes. confirm submits and accepts the
 * confirmation dialog. Validation runs on submit before that dialog, so a refused form shows a
 * toast and no dialog.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.person.mvp.ui.activity.WorkerAddActivity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WorkerAddTest {
    @get:Rule
    val settle = SettleScreens()

    private fun open(intent: Intent): WorkerAddActivity = Robolectric.buildActivity(WorkerAddActivity::class.java,
        intent.setClass(RuntimeEnvironment.getApplication(), WorkerAddActivity::class.java)).setup().get()

    /** The form as a team's add button opens it. */
    private fun addForm() = open(Intent().putExtra("organId", 6).putExtra("unitName", "贵州黔通劳务有限公司")
        .putExtra("teamName", "开挖班").putExtra("teamId", 2))

    private fun confirm(activity: WorkerAddActivity) {
        // Submit validates first and only then asks the question.
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // The question dialog shows asynchronously under the decor view.
        waitFor("the question") { activity.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
    }

    /** A worker added to a team, with the entry date from the picker, is stored on the server. */
    @Test
    fun addedWorkerIsStored() {
        loginAs("13800000001", 101, 3)
        val activity = addForm()
        activity.findViewById<EditText>(R.id.tvName).setText("孙大海")
        activity.findViewById<EditText>(R.id.tvCardId).setText("520100198803030055")
        activity.findViewById<EditText>(R.id.tvTel).setText("13700000055")
        activity.findViewById<View>(R.id.tvInTime).performClick()
        // Confirming the date dialog unchanged keeps its preset date.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        // The shown date is read back so the stored value can be compared without knowing which
        // date was preset.
        val entered = activity.findViewById<TextView>(R.id.tvInTime).text.toString()
        confirm(activity)

        waitFor("the new worker") { records("workers").any { it["account"].asString == "13700000055" } }
        val stored = records("workers").first { it["account"].asString == "13700000055" }
        assertEquals("孙大海", stored["account_name"].asString)
        assertEquals(2, stored["worker_team_id_un"].asInt)
        assertEquals("贵州黔通劳务有限公司", stored["worker_labour"].asString)
        assertEquals(1, stored["account_status"].asInt)
        // The shown date has dashes between year, month and day. Removing them gives the
        // year-month-day digits as one integer, which is what the server stores.
        assertEquals(entered.replace("-", "").toInt(), stored["worker_enter_time"].asInt)
    }

    /** Required fields are refused in order and nothing is sent. */
    @Test
    fun requiredFieldsRefused() {
        loginAs("13800000001", 101, 3)
        val activity = addForm()
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // With an empty form, the name is the first field refused.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.tvName).setText("周小川")
        activity.findViewById<EditText>(R.id.tvCardId).setText("520100198804040066")
        activity.findViewById<EditText>(R.id.tvTel).setText("13700000066")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // With the text fields filled, the missing entry date is refused next.
        assertEquals("请选择进场时间", ShadowToast.getTextOfLatestToast())
        // Since the form was refused before the question, no dialog appeared.
        assertNull(activity.window.decorView.findViewById<View>(R.id.btnEnsure))
        // Nothing was stored for the refused worker.
        assertNull(records("workers").firstOrNull { it["account"].asString == "13700000066" })
    }

    /** Editing loads the worker, keeps its stored attachment and stores the change. */
    @Test
    fun editedWorkerIsStored() {
        loginAs("13800000001", 101, 3)
        // "id" together with "type" 1 opens worker 1 in edit mode.
        val activity = open(Intent().putExtra("id", 1).putExtra("type", 1))
        val salary = activity.findViewById<EditText>(R.id.tvBasicSalary)
        // The salary field fills once the worker loads.
        waitFor("the worker") { salary.text.isNotEmpty() }
        assertEquals("钢筋班", activity.findViewById<TextView>(R.id.tvTeam).text.toString())
        salary.setText("360")
        confirm(activity)

        // The save is asynchronous, so the test polls until the salary shows the new value, stored
        // as a string.
        waitFor("the change") { records("workers").first { it["worker_id"].asInt == 1 }["worker_salary"].asString == "360" }
        val stored = records("workers").first { it["worker_id"].asInt == 1 }
        // The existing attachment is sent again unchanged with the edit.
        assertEquals("worker-contract.txt", stored["account_files"].asString)
        // The attachment's JSON keeps its file's display name.
        assertEquals(true, stored["account_files_json"].asString.contains("劳动合同.txt"))
    }
}
