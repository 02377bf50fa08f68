/*
 * Checks under Robolectric that turning off switches in the display settings dialog of the first
 * project's home screen posts one message each to Unity, and that a newly opened dialog shows the
 * changed states. The local open() clicks btnSet and polls the main looper until the fragment
 * tagged NavUnitySetDialog has a view. The test reopens the dialog only after the first one's tag
 * is gone. setUp calls resetUnity() before each test.
 */
package com.zenvevel.simnav

import androidx.fragment.app.DialogFragment
import com.kyleduo.switchbutton.SwitchButton
import com.zenvevel.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimUnitySetTest {
    @Before
    fun setUp() = resetUnity()

    /** The display switches of the project home send their codes to Unity and keep their state. */
    @Test
    fun displayToggles() {
        val home = firstProjectHome()
        // Returns once the new dialog has a view, since requireView() throws before the fragment
        // creates one; the !! can't fail after waitFor, which returns only when dialog?.view is
        // non-null.
        fun open(): DialogFragment {
            home.findViewById<android.view.View>(R.id.btnSet).performClick()
            var dialog: DialogFragment? = null
            waitFor("the display settings") {
                dialog = home.supportFragmentManager.findFragmentByTag("NavUnitySetDialog") as DialogFragment?
                dialog?.view != null
            }
            return dialog!!
        }

        val first = open()
        val tunnel = first.requireView().findViewById<SwitchButton>(R.id.switchTunnel)
        // The tunnel switch must start on, so that setting it false is a real change that sends a
        // message.
        assertTrue(tunnel.isChecked)
        tunnel.isChecked = false
        // Comparing with last() requires "1007#@0" to be the newest message once the switch has
        // changed, not just somewhere in the list.
        assertEquals("1007#@0", unityMessages().last())
        first.requireView().findViewById<SwitchButton>(R.id.switchWy).isChecked = false
        assertEquals("1008#@0", unityMessages().last())
        first.dismiss()
        // Waiting until the tag is gone keeps the next open() from returning the dismissed
        // fragment, whose view can still exist while it is being removed.
        waitFor("the settings closed") { home.supportFragmentManager.findFragmentByTag("NavUnitySetDialog") == null }

        val again = open()
        // A new dialog must show tunnel and Wy off and the untouched label switch still on, so the
        // states are kept outside the dialog instance.
        assertFalse(again.requireView().findViewById<SwitchButton>(R.id.switchTunnel).isChecked)
        assertTrue(again.requireView().findViewById<SwitchButton>(R.id.switchLabel).isChecked)
        assertFalse(again.requireView().findViewById<SwitchButton>(R.id.switchWy).isChecked)
    }
}
