// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMCustomMessageBody); written from the app's callers.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of a custom message: an event name plus string parameters.
 */
public class EMCustomMessageBody extends EMMessageBody {

    private final String event;
    private Map<String, String> params = new HashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
