// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.push.EMPushConfig); written from the app's callers.
package com.hyphenate.push;

import android.content.Context;

/**
 * Which vendor push channels the chat SDK should use. The stand-in contacts no vendor push
 * service, so the choices are accepted and have no effect.
 */
public class EMPushConfig {

    private EMPushConfig() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return this;
        }

        public Builder enableHonorPush() {
            return this;
        }

        public Builder enableHWPush() {
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig();
        }
    }
}
