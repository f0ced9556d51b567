// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.exceptions.HyphenateException); written from the app's callers.
package com.hyphenate.exceptions;

/**
 * Thrown by the SDK, e.g. when a message attribute is missing or has another type.
 */
public class HyphenateException extends Exception {

    /**
     * @param errorCode one of the EMError codes; the stand-in only keeps the description
     */
    public HyphenateException(int errorCode, String description) {
        super(description);
    }
}
