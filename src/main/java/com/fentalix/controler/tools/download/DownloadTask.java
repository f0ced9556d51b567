package com.fentalix.controler.tools.download;

import com.fentalix.controler.tools.ECDSAEncryptionHelper;

/**
 * One request: what to fetch, how, and where the result of the last run is kept.
 */
public class DownloadTask {

    /** Identity of the task: a start with the id of a running task is dropped. */
    public String mId;
    /** Group name; cancel(name) matches it as well as mId. */
    public String mTag;
    public String mUrl;

    /** False with mPath set: the body is saved to the file at mPath. */
    public boolean mIsSimple = true;
    public String mPath;

    /** Parameters, body, files and method; null for a plain GET of mUrl. */
    public RequestParams requestParams;
    /** Overrides the method of requestParams, e.g. "DELETE". */
    public String requestMethod;

    /**
     * 0 no cookie, 1 a new session (the stored cookie is not sent, the server's cookie is kept),
     * 2 the stored cookie is sent and updated.
     */
    public int cookieStatus;
    /** Name of the cookie store; DownloadCenter's cookie path when null. */
    public String cookiePath;

    /** Ask the server for an ECDH-encrypted reply. */
    public boolean useEcdhEncryption;

    /** Attempts in all for unclassified failures. */
    public int retryTime = 1;

    /** HTTP status of the last run, 0 before any reply. */
    public int responseCode;
    /** Exception that ended the last run, or null. */
    public Exception throwable;

    private ECDSAEncryptionHelper ecdhHelper;

    /**
     * The key pair this task's request announced, so its reply is decrypted with the same one.
     * Null when no key pair can be made on this device.
     */
    public synchronized ECDSAEncryptionHelper getEcdhHelper() {
        if (ecdhHelper == null) {
            try {
                ecdhHelper = new ECDSAEncryptionHelper();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return ecdhHelper;
    }
}
