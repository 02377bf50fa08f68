// Stand-in for MVPArms (com.jess.arms), not served by any registry: app-wide helpers.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private static Context appContext;

    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /** The view of activity whose id is named name, or null. */
    public static View findViewByName(Context context, Activity activity, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /** Shows message briefly, over the activity in front. */
    public static void snackbarText(String message) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Context context = activity != null ? activity : appContext;
        // Shows a Toast, where MVPArms shows a Snackbar. With no activity in front and init never
        // called, nothing is shown.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Class<?> activityClass) {
        Context context = AppManager.getAppManager().getCurrentActivity();
        startActivity(new Intent(context != null ? context : appContext, activityClass));
    }

    /** Starts intent from the activity in front, else from the application in a new task. */
    public static void startActivity(Intent intent) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
