package com.android.control.tool;

import android.os.Build;

/**
 * Tells which vendor system the phone runs.
 */
public class AndroidRomUtil {

    /**
     * True on Xiaomi's MIUI (Xiaomi, Redmi and POCO phones).
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return "xiaomi".equalsIgnoreCase(manufacturer) || "xiaomi".equalsIgnoreCase(brand)
                || "redmi".equalsIgnoreCase(brand) || "poco".equalsIgnoreCase(brand);
    }
}
