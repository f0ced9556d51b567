// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; a vendor download with a native library,
// on no registry).
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Told about a recognition session as it goes.
 */
public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult result, boolean isLast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);

    void onBeginOfSpeech();

    void onEndOfSpeech();
}
