package com.android.control.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Day/night mode: the user's choice (day, night or follow the system) is kept in the "config"
 * preferences and applied through AppCompatDelegate.
 */
public class DarkModeUtils {

    private static final String PREFS = "config";
    private static final String KEY_NIGHT_MODE = "night_mode";

    /**
     * True when the context is currently drawn in night mode.
     */
    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The saved choice: AppCompatDelegate.MODE_NIGHT_NO, MODE_NIGHT_YES, or
     * MODE_NIGHT_FOLLOW_SYSTEM (-1, also when nothing was chosen).
     */
    public static int getNightModel(Context context) {
        return prefs(context).getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void applyDayMode(Context context) {
        applyMode(context, AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void applyNightMode(Context context) {
        applyMode(context, AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void applySystemMode(Context context) {
        applyMode(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void applyMode(Context context, int mode) {
        prefs(context).edit().putInt(KEY_NIGHT_MODE, mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
