package com.fentalix.controler.tools.extend;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about other installed apps.
 */
public class ApkUtil {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isInstall(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
