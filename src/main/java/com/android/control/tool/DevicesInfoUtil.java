package com.android.control.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.data.DB;

import java.util.UUID;

/**
 * Facts about the device and the app: installed payment apps, the app version and the device
 * identifiers sent with requests.
 */
public class DevicesInfoUtil {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Receives the device's advertising id (OAID).
     */
    public interface OnOaidListener {
        void onOaid(String oaid);
    }

    /**
     * True when the Alipay app is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's version name, e.g. "7.2.0"; "" if unknown.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Makes a new random device code, saves it as the device's code and returns it.
     */
    public static String createCode(Context context) {
        String code = UUID.randomUUID().toString();
        DB.saveGenerateCode(context, code);
        return code;
    }

    /**
     * Fetches the device's advertising id and hands it to listener on the main thread. No OAID
     * provider is built in, so the app's own device code stands in for it; listener is called
     * only with a non-empty id.
     */
    public static void reloadMsaoaid(Context context, OnOaidListener listener) {
        String oaid = DB.getGenerateCode(context);
        if (TextUtils.isEmpty(oaid) || listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onOaid(oaid));
    }
}
