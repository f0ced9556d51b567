// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMOptions); written from the app's callers.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * Options passed to EMClient.init.
 */
public class EMOptions {

    private String appKey = "";
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private EMPushConfig pushConfig;

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    String getAppKey() {
        return appKey;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    /**
     * With read acks on, markAllMessagesAsRead also marks the received messages as acked.
     */
    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
