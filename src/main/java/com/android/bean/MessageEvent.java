package com.android.bean;

import java.io.Serializable;

/**
 * Posted on the EventBus; the message names what the receiver should do (e.g. "onRefresh").
 */
public class MessageEvent implements Serializable {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
