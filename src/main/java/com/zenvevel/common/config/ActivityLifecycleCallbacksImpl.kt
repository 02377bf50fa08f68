/*
 * Activity hooks for the whole app. On creation an activity notifies the push agent. On each start
 * it measures the keyboard height until one is stored, then connects a toolbar title and back
 * button found by resource name. The isInitToolbar intent extra keeps that toolbar setup to one
 * run per activity, and onActivityDestroyed clears it.
 */
package com.zenvevel.common.config

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView

import com.zenvevel.common.util.DeviceUtil
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.umeng.message.PushAgent

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        keyBoard(activity)
        // Without this flag, every return to the foreground would set the title and attach the
        // click listener again.
        if (!activity.intent.getBooleanExtra("isInitToolbar", false)) {
            activity.intent.putExtra("isInitToolbar", true)
            if (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_title") != null) {
                (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_title") as TextView).apply {
                    text = activity.title
                    isSelected = true
                }
            }
            if (ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_back") != null) {
                ArmsUtils.findViewByName(activity.applicationContext, activity, "toolbar_back")
                        .setOnClickListener { activity.finish() }
            }
        }
    }

    override fun onActivityCreated(aty: Activity, savedInstanceState: Bundle?) {
        PushAgent.getInstance(aty.baseContext).onAppStart()
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.intent.removeExtra("isInitToolbar")
    }

    // Measures the soft keyboard height once and stores it
    private fun keyBoard(aty: Activity) {
        // A stored value of 300 or less counts as unmeasured, so each start adds a listener until
        // a larger height is saved.
        if (DataHelper.getIntergerSF(aty.baseContext, Constans.KEY_BOARD_HEIGHT) <= 300) {
            var screenHeight = 0
            aty.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    aty.window.decorView.getWindowVisibleDisplayFrame(rect)
                    // The first layout records the visible frame bottom, for example 2000. Later
                    // layouts take the drop from it: a bottom of 1200 gives 800, which is saved as
                    // the keyboard height.
                    if (screenHeight <= DeviceUtil.getScreenHeight(aty.baseContext) / 2.0f) {
                        screenHeight = rect.bottom
                    } else {
                        val height = screenHeight - rect.bottom
                        // Smaller drops are ignored, for example 0 when the keyboard is closed.
                        if (height >= 300) {
                            DataHelper.setIntergerSF(aty.baseContext, Constans.KEY_BOARD_HEIGHT, height)
                        }
                    }
                }
            })
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
