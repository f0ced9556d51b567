/*
 * Reports whether the device has an active network with internet capability and whether an HTTP
 * proxy is set in the JVM system properties. The proxy result only counts when the channel is not
 * a test channel and the server config enables the check.
 */
package com.android.control.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.control.user.UserManager;

public class NetworkUtil {
    /**
     * 是否链接网络
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkConnected(Context context) {
        // A null context, a missing ConnectivityManager, no active network or missing capabilities
        // all give false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }

        return false;
    }

    /**
     * <b>概要</b>:检查是否可以检测代理
     */
    public static boolean isCheckEnableWifiProxy(Context context) {

        // Test channels return false before the config is even read.
        if (Util.isTestUmengChannel()) { //测试渠道不做处理
            return false;
        }

        Config config = UserManager.getInstance(context).getConfig();
        // True only when the config exists, check_proxy is 1, and a proxy is detected.
        return config != null && config.getCheck_proxy() == 1 && checkWifiProxy();
    }

    /**
     * <b>概要</b>:检查wifi是否设置了代理
     */
    public static boolean checkWifiProxy() {
        int port = 0;
        if (isNetWorkConnected(DaowayApplication.getContext())) {
            // Only the http.proxyHost and http.proxyPort system properties are read; a non-numeric
            // port makes parseInt throw NumberFormatException to the caller.
            String host = System.getProperty("http.proxyHost");
            String p = System.getProperty("http.proxyPort");
            if (!TextUtils.isEmpty(p)) {
                port = Integer.parseInt(p);
            }
            // Needs both a non-empty host and a non-zero port.
            return !(TextUtils.isEmpty(host) || port == 0);
        }

        return false;
    }
}
