// Stand-in for the Xiaomi push SDK's MiPushMessage (com.xiaomi.mipush.sdk, not served by any registry):
// a pushed message with its extra key/value pairs.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A message delivered by Xiaomi push.
 */
public class MiPushMessage implements Serializable {

    private Map<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
