package com.fentalix.controler.tools.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs every request of the app on a small pool of background threads. Results reach the
 * listener of each task; a task whose mId matches one still in flight is dropped, and cancelled
 * tasks report nothing.
 */
public class DownloadCenter implements RunOverListener {

    private static final int POOL_SIZE = 6;

    /** Cookie store used by tasks that name none, until setCookiePath changes it. */
    private static final String DEFAULT_COOKIE_PATH = "linjiacookie";

    private static DownloadCenter mInstance;

    private final Context mContext;
    private final ExecutorService mExecutor;
    private final List<AbsDownload> mRunning = new ArrayList<>();
    private volatile String mCookiePath = DEFAULT_COOKIE_PATH;

    private DownloadCenter(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(POOL_SIZE, r -> {
            Thread thread = new Thread(r, "DownloadCenter-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * The first caller creates the instance; only the application context is kept.
     */
    public static synchronized DownloadCenter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadCenter(context);
        }
        return mInstance;
    }

    /**
     * Cookie store for the following tasks that do not name their own.
     */
    public void setCookiePath(String cookiePath) {
        mCookiePath = cookiePath;
    }

    public void start(DownloadTask task, DownloadListener listener) {
        if (task == null) {
            return;
        }
        if (task.cookiePath == null) {
            task.cookiePath = mCookiePath;
        }
        SimpleDownloadThread download = new SimpleDownloadThread(mContext, task, listener, this);
        synchronized (mRunning) {
            if (!TextUtils.isEmpty(task.mId)) {
                for (AbsDownload running : mRunning) {
                    if (!running.isFinished() && task.mId.equals(running.getTask().mId)) {
                        return;
                    }
                }
            }
            mRunning.add(download);
        }
        mExecutor.execute(download);
    }

    /**
     * Cancels the running tasks whose mId or mTag is the given name.
     */
    public void cancel(String name) {
        if (name == null) {
            return;
        }
        List<AbsDownload> matched = new ArrayList<>();
        synchronized (mRunning) {
            for (AbsDownload running : mRunning) {
                DownloadTask task = running.getTask();
                if (name.equals(task.mId) || name.equals(task.mTag)) {
                    matched.add(running);
                }
            }
            mRunning.removeAll(matched);
        }
        for (AbsDownload download : matched) {
            download.cancel();
        }
    }

    /**
     * Cancels every running task.
     */
    public void cancel() {
        List<AbsDownload> all;
        synchronized (mRunning) {
            all = new ArrayList<>(mRunning);
            mRunning.clear();
        }
        for (AbsDownload download : all) {
            download.cancel();
        }
    }

    @Override
    public void onRunOver(AbsDownload download) {
        synchronized (mRunning) {
            mRunning.remove(download);
        }
    }
}
