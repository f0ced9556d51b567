// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.EMMessageListener); written from the app's callers.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Registered with EMChatManager.addMessageListener. Incoming chat messages arrive in
 * onMessageReceived, command (cmd) messages in onCmdMessageReceived.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}
