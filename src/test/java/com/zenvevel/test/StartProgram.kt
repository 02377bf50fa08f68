package com.zenvevel.test

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.simnav.mvp.ui.activity.SimLaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README, not a test (surefire's default names leave it out): starts the
 * program from the launcher that -Dstart names (sim: SimLaunchActivity, nav: LoginActivity) against
 * the server at -Dserver.url, and saves a PNG of the screen to target/screens/<start>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val start = System.getProperty("start", "sim")
        val launcher: Class<out Activity> = if (start == "nav") LoginActivity::class.java else SimLaunchActivity::class.java
        val activity = Robolectric.buildActivity(launcher, launcher(launcher)).setup().get()
        val settled = System.currentTimeMillis() + 2_000
        waitFor("the first screen to settle") { System.currentTimeMillis() > settled }
        savePng(activity, File("target/screens/$start.png"))
    }
}

/** Draws [activity]'s window into a PNG file. */
fun savePng(activity: Activity, file: File) {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen saved to ${file.absolutePath}")
}
