package com.android.control.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;

/**
 * Looks up this device's push token from the vendor push service it has: Honor push on Honor
 * devices that support it, else HMS push on Huawei devices. Other devices have no vendor token.
 */
public class PushTokenInstance {

    public static final String PLATFORM_HONOR = "honor";
    public static final String PLATFORM_HUAWEI = "huawei";

    private static final PushTokenInstance INSTANCE = new PushTokenInstance();

    /**
     * Receives the result of a token lookup, on the main thread.
     */
    public interface MyTokenListener {

        /** platform names the push service ("honor", "huawei"), token is its device token. */
        void onSuccess(String platform, String token);

        void onFail();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushTokenInstance() {
    }

    public static PushTokenInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the device's vendor push service for its token. Exactly one listener call follows.
     */
    public void getToken(Context context, final MyTokenListener listener) {
        if (listener == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean isHonor = "honor".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
        if (isHonor && HonorPushClient.getInstance().checkSupportHonorPush(appContext)) {
            HonorRegister.getToken(appContext, new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    deliver(listener, PLATFORM_HONOR, token);
                }

                @Override
                public void onFailure(int code, String message) {
                    mainHandler.post(listener::onFail);
                }
            });
        } else if (HuaWeiRegister.checkDevice(appContext)) {
            // The HMS token call blocks, so it runs on its own thread.
            new Thread(() -> {
                String token = null;
                try {
                    token = HuaWeiRegister.getToken(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(listener, PLATFORM_HUAWEI, token);
            }).start();
        } else {
            mainHandler.post(listener::onFail);
        }
    }

    private void deliver(final MyTokenListener listener, final String platform, final String token) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(token)) {
                listener.onFail();
            } else {
                listener.onSuccess(platform, token);
            }
        });
    }
}
