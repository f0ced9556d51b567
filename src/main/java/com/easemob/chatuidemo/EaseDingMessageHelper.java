package com.easemob.chatuidemo;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

/**
 * Read receipts of "ding" messages: the reader sends back a cmd message with the action
 * {@link #DING_ACK_ACTION} and the id of the message read in the attribute "msgId", and the
 * message is then marked as acked.
 */
public class EaseDingMessageHelper {

    public static final String DING_ACK_ACTION = "ding_ack";

    private static EaseDingMessageHelper instance;

    private EaseDingMessageHelper() {
    }

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    /**
     * Other cmd messages, and acks without a known message id, are ignored.
     */
    public void handleAckMessage(EMMessage cmdMessage) {
        if (cmdMessage == null || !(cmdMessage.getBody() instanceof EMCmdMessageBody)) {
            return;
        }
        if (!DING_ACK_ACTION.equals(((EMCmdMessageBody) cmdMessage.getBody()).action())) {
            return;
        }
        String msgId = cmdMessage.getStringAttribute("msgId", null);
        EMMessage message = msgId == null ? null : EMClient.getInstance().chatManager().getMessage(msgId);
        if (message != null && !message.isAcked()) {
            message.setAcked(true);
            EMClient.getInstance().chatManager().updateMessage(message);
        }
    }
}
