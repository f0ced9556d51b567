// Stand-in for Tiny's FileCallback (com.zxy.tiny, not served by any registry).
package com.zxy.tiny.callback;

/**
 * Result of compressing into a file: success, the output path and the failure if any.
 */
public interface FileCallback {

    void callback(boolean isSuccess, String outfile, Throwable t);
}
