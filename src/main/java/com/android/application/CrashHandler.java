package com.android.application;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the last touch actions (page and control) and the selected community, so that a crash
 * report says what the user was doing. Once init() has installed it, an uncaught exception is
 * written with that trail to crash.log in the app's cache folder before the default handler runs.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /** How many recent actions are kept. */
    private static final int MAX_ACTIONS = 20;

    private static final ArrayDeque<String> touchActions = new ArrayDeque<>();
    private static String communityInfo = "";

    private final File logFile;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        logFile = new File(context.getCacheDir(), "crash.log");
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Installs the handler for every thread of the process.
     */
    public static void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext()));
    }

    /**
     * Records a touch on the control viewId of the named page; the control is logged by its
     * resource name.
     */
    public static void addTouchAction(Context context, String page, int viewId) {
        String name;
        try {
            name = context.getResources().getResourceEntryName(viewId);
        } catch (Resources.NotFoundException | NullPointerException e) {
            name = String.valueOf(viewId);
        }
        addTouchAction(page, name);
    }

    /**
     * Records an action on a page; only the last MAX_ACTIONS are kept.
     */
    public static void addTouchAction(String page, String action) {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (touchActions) {
            touchActions.addLast(time + " " + page + ": " + action);
            while (touchActions.size() > MAX_ACTIONS) {
                touchActions.removeFirst();
            }
        }
    }

    /**
     * Records the community the user picked.
     */
    public static void setCommunityInfo(String city, String id, String name) {
        communityInfo = city + " / " + name + " (" + id + ")";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try (PrintWriter pw = new PrintWriter(new FileWriter(logFile, true))) {
            pw.println("==== " + new Date() + " thread " + thread.getName());
            pw.println("community: " + communityInfo);
            synchronized (touchActions) {
                for (String action : touchActions) {
                    pw.println("action: " + action);
                }
            }
            ex.printStackTrace(pw);
        } catch (Exception e) {
            Log.e(TAG, "write crash log", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
