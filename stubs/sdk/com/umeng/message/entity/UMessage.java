// Stand-in for Umeng push's UMessage (com.umeng.message.entity; the served push 6.0.1 delivers an
// Intent instead): a push message parsed from its JSON form.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message: what to open when it is tapped, and its extra key/value pairs.
 */
public class UMessage {

    /** What a tap opens, e.g. "go_app", "go_url", "go_activity". */
    public String after_open;

    private String activity;
    private final Map<String, String> extra = new HashMap<>();

    /**
     * Reads a message {"body": {"after_open": ..., "activity": ...}, "extra": {...}}.
     */
    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        after_open = body.optString("after_open", null);
        activity = body.optString("activity", null);
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * Class name of the activity to open for after_open "go_activity".
     */
    public String getActivity() {
        return activity;
    }
}
