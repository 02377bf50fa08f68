/*
 * Picks the launcher activity from the start property and either launches it as the launcher would
 * or logs in first. It then lets the screen settle for two seconds and, after a login, closes the
 * newer-version offer. Finally it draws the window into a PNG. savePng sizes its bitmap from the
 * decor view, so it needs a window that has been laid out.
 */
package com.zenvevel.test

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zenvevel.common.R
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.nav.navHome
import com.zenvevel.simnav.mvp.ui.activity.SimHomeActivity
import com.zenvevel.simnav.next
import com.zenvevel.simnav.simLogin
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
 * the server at -Dserver.url, and saves a PNG of the screen to target/screens/<start>.png. With
 * -Dlogin=<phone> (and the server in this JVM, whose SMS codes it reads) it logs in through the
 * screens first and saves the home screen the login opens, to target/screens/<start>-home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        // Without -Dstart the sim program is started and its PNG is named sim.png.
        val start = System.getProperty("start", "sim")
        val login = System.getProperty("login")
        // Any value other than "nav" starts SimLaunchActivity: -Dstart=demo still runs sim but
        // saves demo.png.
        val launcher: Class<out Activity> = if (start == "nav") LoginActivity::class.java else SimLaunchActivity::class.java
        val activity = when {
            // Without a login the launcher activity is built and taken through setup(), so it is
            // created, started, resumed and made visible.
            login == null -> Robolectric.buildActivity(launcher, launcher(launcher)).setup().get()
            // The nav login's result is unwrapped with get(); the sim login goes on to
            // SimHomeActivity through next.
            start == "nav" -> navHome(login).get()
            else -> next(simLogin(login), SimHomeActivity::class.java)
        }
        // No single condition marks a settled screen, so the looper simply runs for two seconds of
        // wall-clock time.
        val settled = System.currentTimeMillis() + 2_000
        waitFor("the first screen to settle") { System.currentTimeMillis() > settled }
        if (login != null) {
            // the offer of a newer version (the seed data has one) is closed, as a user would
            activity.window.decorView.findViewById<View>(R.id.btnCancel)?.performClick()
            // If no offer opened, btnCancel is already missing and this returns after one round.
            waitFor("the offer to close") { activity.window.decorView.findViewById<View>(R.id.btnCancel) == null }
        }
        // With -Dstart=nav and a login the file is target/screens/nav-home.png; without a login it
        // is target/screens/nav.png.
        savePng(activity, File("target/screens/$start${if (login == null) "" else "-home"}.png"))
    }
}

/** Draws [activity]'s window into a PNG file. */
fun savePng(activity: Activity, file: File) {
    val root = activity.window.decorView
    // createBitmap throws for a width or height of zero, so the window must already be laid out.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The file needs a parent folder, since a bare name has a null parentFile and the !! throws;
    // mkdirs creates the folder when it is missing.
    file.parentFile!!.mkdirs()
    // PNG is lossless, so the quality 100 is ignored; use closes the stream even when compress
    // throws.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen saved to ${file.absolutePath}")
}
