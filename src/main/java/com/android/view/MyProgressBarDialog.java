package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.daoway.R;
import com.android.daoway.databinding.DialogProgressBinding;

/**
 * A small spinning "loading" dialog shown while a request runs. By default it closes by itself
 * after AUTO_DISMISS_MS, so a lost callback cannot lock the screen; setAutoDismiss(false) keeps
 * it up until cancel(). With setCountEnabled(true) each show() must be matched by a cancel()
 * before it closes (several requests at once).
 */
public class MyProgressBarDialog {

    private static final String TAG = "MyProgressBarDialog";
    /** Time after which a shown dialog closes by itself, unless auto dismiss is off. */
    private static final long AUTO_DISMISS_MS = 30_000;

    private final Context mContext;
    private Dialog mDialog;
    private DialogProgressBinding mBinding;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoDismiss = this::dismiss;
    private boolean autoDismiss = true;
    private boolean countEnabled;
    private boolean backCancelable = true;
    private int showCount;

    public MyProgressBarDialog(Context context) {
        this.mContext = context;
        if (context == null) {
            return;
        }
        mDialog = new Dialog(context, R.style.dialog_no_title);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogProgressBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setCanceledOnTouchOutside(false);
        // The back key closes the dialog only while back-cancelable.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !backCancelable);
        mDialog.setOnDismissListener(dialog -> {
            mHandler.removeCallbacks(mAutoDismiss);
            mBinding.ivProgress.clearAnimation();
            showCount = 0;
        });
    }

    /**
     * Shows the dialog, unless its activity is finishing. With counting on, each call adds one
     * to the number of cancel() calls needed to close it.
     */
    public void show() {
        if (mDialog == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (countEnabled) {
            showCount++;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            mBinding.ivProgress.startAnimation(rotate);
        }
        mHandler.removeCallbacks(mAutoDismiss);
        if (autoDismiss) {
            mHandler.postDelayed(mAutoDismiss, AUTO_DISMISS_MS);
        }
    }

    /**
     * show(), logging who asked for it.
     */
    public void show(String from) {
        Log.d(TAG, "show: " + from);
        show();
    }

    public void showProgress() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void showLoading() {
        show();
    }

    /**
     * Closes the dialog; with counting on, only once every show() has been matched.
     */
    public void cancel() {
        if (mDialog == null) {
            return;
        }
        if (countEnabled && showCount > 1) {
            showCount--;
            return;
        }
        dismiss();
    }

    /**
     * Closes the dialog at once, whatever the count.
     */
    public void dismiss() {
        mHandler.removeCallbacks(mAutoDismiss);
        showCount = 0;
        if (mDialog != null && mDialog.isShowing()) {
            // The window may already be gone with its activity.
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "dismiss", e);
            }
        }
    }

    /**
     * Whether the back key and a touch outside may close the dialog.
     */
    public void setCancelable(boolean flag) {
        backCancelable = flag;
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setBackCancelable(boolean flag) {
        backCancelable = flag;
    }

    /**
     * Whether a touch outside closes the dialog.
     */
    public void setTouchCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        if (!autoDismiss) {
            mHandler.removeCallbacks(mAutoDismiss);
        }
    }

    public void setCountEnabled(boolean countEnabled) {
        this.countEnabled = countEnabled;
    }
}
