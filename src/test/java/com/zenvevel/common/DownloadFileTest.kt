/*
 * Robolectric test of DownloadFileActivity against the local TestServer. The test registers itself
 * on EventBus to collect change_file_status events, starts the screen with a FileE extra and waits
 * for the completed status. It then checks the stored copy, the events received and the intent
 * that opens the file.
 */
package com.zenvevel.common

import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.test.TestServer
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadFileTest {
    /**
     * Values posted under change_file_status, in arrival order; filled only while this test object
     * is registered with EventBus.
     */
    private val statusEvents = mutableListOf<Int>()

    @Subscriber(tag = "change_file_status")
    fun onFileStatus(value: EventBusObject<Int>) {
        statusEvents += value.value
    }

    /**
     * An attachment row opens the download screen with the file; it is fetched from the server,
     * kept in the app's files, announced to the list that showed it, and opened through the app's
     * FileProvider.
     */
    @Test
    fun downloadsAndOpensAttachment() {
        // Registration comes before the activity starts, so no status posted during the download
        // is missed.
        EventBus.getDefault().register(this)
        val file = FileE(org_name = "劳动合同.txt", url = TestServer.url + "files/worker-contract.txt")
        val activity = Robolectric.buildActivity(DownloadFileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DownloadFileActivity::class.java).putExtra("fileInfo", file as Parcelable)).setup().get()
        assertEquals("劳动合同.txt", activity.findViewById<TextView>(R.id.tvFileName).text)

        waitFor("the download") { activity.findViewById<TextView>(R.id.tvStatus).text == activity.getString(R.string.down_complete) }
        val kept = File(activity.filesDir, "worker-contract.txt")
        // The stored copy is named after the URL's last segment, not org_name, and its text must
        // equal the server's stub file.
        assertEquals(File("stubs/server/data/files/worker-contract.txt").readText(), kept.readText())
        // A single status event with value 1 is posted for the finished download.
        assertEquals(listOf(1), statusEvents)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The file is opened through a content URI of the com.zenvevel.simnav.provider authority,
        // with read permission granted to the receiving app.
        assertEquals("com.zenvevel.simnav.provider", open.data!!.authority)
        assertEquals("text/plain", open.type)
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        EventBus.getDefault().unregister(this)
    }
}
