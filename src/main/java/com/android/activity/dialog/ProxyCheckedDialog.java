/*
 * Process-wide singleton. When NetworkUtil reports an enabled Wi-Fi proxy, it builds a
 * non-cancelable alert whose only button ends the process, and each check first dismisses the
 * alert left by the previous check.
 */
package com.android.activity.dialog;

import android.app.Activity;

import com.android.control.tool.NetworkUtil;
import com.android.view.MyAlertDialog;

/**
 * 代理检查
 *
 */
public class ProxyCheckedDialog {

    private MyAlertDialog mProxyDialog;

    private ProxyCheckedDialog() {
    }

    /**
     * The instance is created once, when getInstance first touches this holder class.
     */
    private static final class MDialogHolder {
        static final ProxyCheckedDialog mDialog = new ProxyCheckedDialog();
    }

    public static ProxyCheckedDialog getInstance() {
        return MDialogHolder.mDialog;
    }

    public void checkNeedShowProxyDialog(Activity activity) {
        if (mProxyDialog != null) {
            mProxyDialog.dismiss();
        }
        if (NetworkUtil.isCheckEnableWifiProxy(activity)) {
            mProxyDialog = new MyAlertDialog(activity);
            mProxyDialog.setCancelable(false);
            mProxyDialog.setTitle("安全提示");
            mProxyDialog.setMessage("检测到您当前使用网络代理，为保护您的账号安全，请您关闭网络代理后再登录。");
            mProxyDialog.setPositiveButton("退出应用", v -> {
                mProxyDialog.dismiss();
                // System.exit(0) ends the whole process, not just the activity.
                System.exit(0);
            });

        }
    }
}
