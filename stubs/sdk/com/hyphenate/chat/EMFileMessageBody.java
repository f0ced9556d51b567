// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMFileMessageBody); written from the app's callers.
package com.hyphenate.chat;

/**
 * Common part of the image, voice and video bodies: the local file and its server URL.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
