package com.android.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.android.application.DaowayApplication;

/**
 * Short messages for the user: a system toast, or for messages that must be read (server
 * errors, form checks) a one-button alert dialog. Empty messages show nothing.
 */
public class MyToast {

    /**
     * A short toast on the application context.
     */
    public static void showToast(String msg) {
        showToast(DaowayApplication.getContext(), msg);
    }

    /**
     * A short toast.
     */
    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A short toast of a string resource.
     */
    public static void showToast(Context context, @StringRes int resId) {
        if (context == null) {
            context = DaowayApplication.getContext();
        }
        showToast(context, context.getString(resId));
    }

    /**
     * A toast of the given duration (Toast.LENGTH_SHORT 0, Toast.LENGTH_LONG 1).
     */
    public static void showToast(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (context == null) {
            context = DaowayApplication.getContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            context = context.getApplicationContext();
        }
        Toast.makeText(context, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The message of a failed request: as a dialog when isError (the server refused and said
     * why), else as a toast (a network failure).
     */
    public static void showToast(Context context, String msg, boolean isError) {
        if (isError && context instanceof Activity) {
            showDialog((Activity) context, msg);
        } else {
            showToast(context, msg);
        }
    }

    /**
     * An alert with the message and one button that closes it.
     */
    public static void showDialog(Activity activity, String msg) {
        showDialog(activity, msg, null);
    }

    /**
     * An alert with the message and one button; the button closes the alert and then calls
     * listener, if any.
     */
    public static void showDialog(Activity activity, String msg, View.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(msg)) {
            return;
        }
        final MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setMessage(msg);
        dialog.setPositiveButton(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
