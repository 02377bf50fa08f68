/*
 * Drives both voice input widgets by setting SpeechRecognizer.nextResult to the text the test
 * expects to be recognised, each time just before listening starts. The first part checks that the
 * panel's search callback receives the text and that the panel stays visible. The second part
 * presses and releases the dialog's speak button with raw touch events, then waits until the text
 * appears in the dialog's input.
 */
package com.zenvevel.common

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.iflytek.cloud.SpeechRecognizer
import com.zenvevel.common.view.mvp.ui.dialog.SpeechDialog
import com.zenvevel.common.widget.speech.MicViewGroup
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeechTest {

    /**
     * With the microphone allowed, the voice panel listens, shows what was said and hands it to
     * the screen's search; the press-to-talk dialog writes what was said into its input.
     */
    @Test
    fun voiceInputReachesSearchAndDialog() {
        // Recording and storage are granted on the application before anything starts, so the
        // panel runs with the microphone already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mic = MicViewGroup(activity)
        activity.setContentView(mic)
        var searched: String? = null
        // The callback records the text handed to the search; it stays null until recognition
        // answers, and that null is what the wait below polls.
        mic.setCallback({ searched = it })

        SpeechRecognizer.nextResult = "隧道施工方案"
        mic.requestSpeechPermissions(activity)
        waitFor("the search") { searched != null }
        assertEquals("隧道施工方案", searched)
        assertEquals(View.VISIBLE, mic.visibility)

        val dialog = SpeechDialog()
        dialog.show(activity.supportFragmentManager, "speech")
        waitFor("the dialog") { dialog.view != null }
        // Set again after the dialog has a view and before the press, so the dictation is expected
        // to return this text and not the panel's earlier one.
        SpeechRecognizer.nextResult = "桥梁工区"
        val speak = dialog.requireView().findViewById<TextView>(R.id.btnSpeak)
        val now = SystemClock.uptimeMillis()
        // A down event and an up event 100 ms later, both at (1, 1), imitate press-and-hold; a
        // plain performClick would deliver no ACTION_DOWN/ACTION_UP pair to the button.
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val input = dialog.requireView().findViewById<EditText>(R.id.etSpeechInput)
        waitFor("the dictation") { input.text.toString() == "桥梁工区" }
    }
}
