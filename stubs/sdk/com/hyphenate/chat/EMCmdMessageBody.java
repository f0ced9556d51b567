// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMCmdMessageBody); written from the app's callers.
package com.hyphenate.chat;

/**
 * Body of a command (pass-through) message: an action name, not shown to the user.
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
