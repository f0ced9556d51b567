// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; a vendor download with a native library,
// on no registry).
package com.iflytek.cloud;

/**
 * One piece of recognised text, as the JSON text the engine returns.
 */
public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
