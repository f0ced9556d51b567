// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.EMCallBack); written from the app's callers.
package com.hyphenate;

/**
 * Result of an asynchronous SDK call. The stand-in calls it on the caller's thread.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    /**
     * Upload or download progress in percent; most callers ignore it.
     */
    default void onProgress(int progress, String status) {
    }
}
