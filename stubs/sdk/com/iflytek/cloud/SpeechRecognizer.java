// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; a vendor download with a native library,
// on no registry).
// There is no microphone or speech engine here: a session starts, hears nothing and ends with an
// error, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation: turns speech into text.
 */
public class SpeechRecognizer {

    /** Error code of a session in which no speech was heard. */
    public static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * Creates a recognizer; the listener is told the result of starting it.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /**
     * Sets a session parameter; key "params" with a null value clears them all.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Starts a session; returns 0 when it started. Nothing is heard, so the listener gets the
     * begin and end of speech and then an error.
     */
    public int startListening(final RecognizerListener listener) {
        if (listener == null) {
            return -1;
        }
        listening = true;
        handler.post(() -> {
            if (!listening) {
                return;
            }
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listening = false;
            listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
        });
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Ends the session without a result.
     */
    public void cancel() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
