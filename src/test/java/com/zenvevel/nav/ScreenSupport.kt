/*
 * Helpers the screen tests share to move from screen to screen: build a screen from an intent,
 * read the intent a screen starts, find a list row by its text and read a text view. The lookups
 * poll through waitFor, because the app fills its views only after asynchronous answers.
 */
package com.zenvevel.nav

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.test.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the screen [intent] asks for, as the host does, and keeps it for [closeScreens]. */
fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().kept().get()

/** The next screen of this program [from] starts (the system's permission requests are passed over). */
fun nextScreen(from: Activity): Intent {
    var started: Intent? = null
    waitFor("the next screen") {
        // Each read removes the intent from the queue, so a permission request read here is
        // dropped and the poll reads again.
        started = shadowOf(from).nextStartedActivity?.takeUnless { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        started != null
    }
    return started!!
}

/** The row of [list] showing [text] in its [textId] view, once the list has it. */
fun row(list: RecyclerView, textId: Int, text: String): View {
    var found: View? = null
    waitFor("\"$text\" in the list") {
        // Only rows laid out as children are searched; a row scrolled out of view is not found.
        found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }
        found != null
    }
    return found!!
}

/** [view] or a view inside it shows [text]. */
fun shows(view: View, text: String): Boolean = when (view) {
    is TextView -> view.text.toString() == text
    is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
    else -> false
}

/**
 * Fails if the id is not a TextView in this screen.
 */
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
