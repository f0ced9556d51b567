// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMTextMessageBody); written from the app's callers.
package com.hyphenate.chat;

/**
 * Body of a text message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
