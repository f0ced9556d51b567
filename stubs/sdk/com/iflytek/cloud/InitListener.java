// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; a vendor download with a native library,
// on no registry).
package com.iflytek.cloud;

/**
 * Told when the recognizer has started; code 0 means success.
 */
public interface InitListener {

    void onInit(int code);
}
