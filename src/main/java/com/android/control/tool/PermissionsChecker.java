/*
 * Static checks over runtime permissions: whether any or all of a set are not granted, and whether
 * the activity should show a rationale for any of them.
 */
package com.android.control.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionsChecker {

    private PermissionsChecker() {
    }

    // 判断权限集合
    public static boolean lacksPermissions(Context context, String... permissions) {

        // Returns true at the first missing permission; an empty list gives false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    public static boolean lacksPermission(Context context, String permission) {
        // A null context counts as granted, so lacksPermissions returns false and
        // allNotPermissions returns false for a non-empty list.
        if (context == null) {
            return false;
        }
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    // 判断权限集合全没有权限
    public static boolean allNotPermissions(Context context, String... permissions) {

        // True only when every permission is missing; an empty list gives true.
        for (String permission : permissions) {
            if (!lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    // 判断权限集合是否应该请求权限
    public static boolean shouldShowRequestPermission(Activity activity, String... permissions) {

        for (String permission : permissions) {
            // True as soon as any one permission needs a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

}
