/*
 * Extends the push receiver so that a tapped notification whose extras carry a click_url key hands
 * that link to MyIntentService for parsing, after the base class has handled the click.
 */
package com.android.daoway.receiver;

import android.content.Context;

import com.android.service.MyIntentService;
import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

/**
 * 小米推送消息接收器
 */

public class MiMsgReceiver extends EMMiMsgReceiver {


    /**
     * 点击通知栏收到的消息时回调该方法。
     * @param context  上下文
     * @param message  消息实体
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Map<String, String> extra = message.getExtra();
        // Notifications without extras or without click_url get only the base handling.
        if (extra != null && extra.containsKey("click_url")){
            String click_url = extra.get("click_url");
            MyIntentService.startActionParseLink(context, click_url);
        }
    }
}
