// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.EMValueCallBack); written from the app's callers.
package com.hyphenate;

/**
 * Result of an SDK call that returns a value.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
