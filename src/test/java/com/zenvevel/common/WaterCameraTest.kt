/*
 * Runs the watermark camera from start to result with native graphics, so bitmaps are really drawn
 * and decoded instead of faked. The order is fixed: permissions first, then the wait for the
 * address lookup, then the shutter, then the result the activity finishes with.
 */
package com.zenvevel.common

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.EditText
import com.zenvevel.common.view.mvp.ui.activity.WaterCamera2Activity
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaterCameraTest {

    /**
     * With camera and storage allowed, the watermark camera finds where the device is, takes a
     * picture with the watermark on it, keeps it and hands its path back as "filepath".
     */
    @Test
    fun takesWatermarkedPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(WaterCamera2Activity::class.java).setup().get()
        // The address field starts empty and is filled once the location answer arrives; the exact
        // text asserted next is the one that answer resolves to.
        waitFor("the address") { activity.findViewById<EditText>(R.id.tvAddress).text.isNotEmpty() }
        assertEquals("北京市东城区东长安街", activity.findViewById<EditText>(R.id.tvAddress).text.toString())

        activity.findViewById<android.view.View>(R.id.btnCamera).performClick()
        // The picture is taken without blocking the click, so the activity finishing is the sign
        // that the picture was saved and the result set.
        waitFor("the picture") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("filepath")!!
        // A non-empty file is not enough on its own: decodeByteArray returns null for bytes that
        // are not an image, so the last assertion proves a real picture was written.
        assertTrue(File(path).length() > 0)
        val bytes = File(path).readBytes()
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}
