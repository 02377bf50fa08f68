// Stand-in for the Unity player (com.unity3d.player.UnityPlayer), an engine that can't run here: a plain view
// that records the messages sent to it; on its first resume the scene reports "loaded" to the current
// activity (code "1" through its _ExecuteCommand, as a Unity scene calls Java).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Every UnitySendMessage call, as {gameObject, method, message}, oldest first. */
    public static final List<String[]> sentMessages = new CopyOnWriteArrayList<>();
    private boolean started;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF2B3A4A);
        if (context instanceof Activity) currentActivity = (Activity) context;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    public void resume() {
        if (started) return;
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                currentActivity.getClass().getMethod("_ExecuteCommand", String.class).invoke(currentActivity, "1");
            } catch (ReflectiveOperationException | NullPointerException ignored) {
                // the current activity takes no messages from the scene
            }
        });
    }

    /**
     * Does nothing here, while the real player pauses its engine; windowFocusChanged, lowMemory
     * and configurationChanged below are empty too.
     */
    public void pause() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    /**
     * Always false, while the real player hands the event on to its engine.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
