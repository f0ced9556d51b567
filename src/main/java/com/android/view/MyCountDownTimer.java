package com.android.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: onTick every interval with the time left, then onFinish. Unlike
 * android.os.CountDownTimer, start() returns this class, so a caller can keep the started timer
 * in one expression. A cancelled timer calls nothing more.
 */
public abstract class MyCountDownTimer {
    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            long start = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            // The next tick keeps the interval whatever time onTick took, but never goes past
            // the end.
            long delay = Math.min(millisLeft, countdownInterval) - (SystemClock.elapsedRealtime() - start);
            handler.postDelayed(this, Math.max(0, delay));
        }
    };

    public MyCountDownTimer(long millisInFuture, int countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts (or restarts) the countdown from the full time.
     */
    public synchronized MyCountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
