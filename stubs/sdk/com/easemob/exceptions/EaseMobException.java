// Stand-in for the Hyphenate/Easemob chat SDK, old 2.x API (com.easemob.exceptions.EaseMobException); written from the app's callers.
package com.easemob.exceptions;

/**
 * Thrown by the old chat API.
 */
public class EaseMobException extends Exception {

    public EaseMobException(String description) {
        super(description);
    }
}
