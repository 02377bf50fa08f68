// Stand-in for MVPArms (com.jess.arms), not served by any registry: keeps the live activities, newest last.
package com.jess.arms.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activityList = new ArrayList<>();
    private Activity currentActivity;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /** The activity in front, else the newest live one. */
    public Activity getCurrentActivity() {
        if (currentActivity != null) return currentActivity;
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
        if (currentActivity == activity) currentActivity = null;
    }

    public boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : activityList) {
            if (activity.getClass() == activityClass) return true;
        }
        return false;
    }

    public void killAll() {
        for (Activity activity : new ArrayList<>(activityList)) activity.finish();
    }

    /** Finishes every live activity except those of the given classes. */
    public void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> excludes = java.util.Arrays.asList(excludeActivityClasses);
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!excludes.contains(activity.getClass())) activity.finish();
        }
    }
}
