// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; a vendor download with a native library,
// on no registry).
package com.iflytek.cloud;

/**
 * Why a recognition failed.
 */
public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
