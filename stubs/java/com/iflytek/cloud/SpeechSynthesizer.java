// Stand-in for the iFlytek speech synthesis service (com.iflytek.cloud.SpeechSynthesizer), which can't be
// had: it starts at once, records each text it is asked to speak, and reports the speech begun and completed
// on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
    /** Every text given to startSpeaking, oldest first. */
    public static final List<String> spoken = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return synthesizer;
    }

    /** Voice, speed and the like change nothing in a speech that is only recorded. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        spoken.add(text);
        speaking = () -> {
            // Only begin and completion are reported; the iFlytek synthesizer also calls
            // onBufferProgress and onSpeakProgress as it buffers and plays.
            listener.onSpeakBegin();
            listener.onCompleted(null);
        };
        main.post(speaking);
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        if (speaking != null) main.removeCallbacks(speaking);
        speaking = null;
    }
}
