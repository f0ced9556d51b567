package com.fentalix.controler.tools.download;

/**
 * Failure codes that the download layer itself produces, as opposed to the "code" of a server
 * reply with status "error".
 */
public class DownloadSharedState {

    /** The most negative local code (unknown host). */
    private static final int MIN_LOCAL_CODE = -12;

    /**
     * True for the codes made on this side (-1 for a caller-side failure, -3 parse, -4 connection
     * or HTTP error, -5 timeout, -8 SSL and the other transport codes), false for server codes.
     */
    public static boolean isMyCode(int code) {
        return code <= -1 && code >= MIN_LOCAL_CODE;
    }
}
