// Stand-in for the iFlytek dictation service (com.iflytek.cloud.SpeechRecognizer), which can't be had: it
// starts at once, and each startListening hears the text a test put in nextResult (delivered on the main
// thread as one last dictation result, JSON or plain as RESULT_TYPE asks) or, with none, no speech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** What the microphone hears at the next startListening; null for silence. Taken by that call. */
    public static volatile String nextResult;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable listening;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) recognizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return recognizer;
    }

    /** PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) parameters.clear();
        else parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        String heard = nextResult;
        nextResult = null;
        String result = heard == null || "plain".equals(parameters.get(SpeechConstant.RESULT_TYPE)) ? heard : dictationJson(heard);
        listening = () -> {
            if (heard == null) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech heard"));
                return;
            }
            // Only begin, end and one last result are reported; the iFlytek recognizer also calls
            // onVolumeChanged while recording, and this stub never does.
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(result), true);
        };
        main.post(listening);
        return ErrorCode.SUCCESS;
    }

    /** Ends recording; what was heard is still delivered. */
    public void stopListening() {
    }

    public void cancel() {
        if (listening != null) main.removeCallbacks(listening);
        listening = null;
    }

    /** One dictation result: sequence number, last flag, and the words (ws) with their candidates (cw). */
    private static String dictationJson(String text) {
        try {
            JSONObject word = new JSONObject().put("bg", 0)
                    .put("cw", new JSONArray().put(new JSONObject().put("sc", 0).put("w", text)));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(word)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
