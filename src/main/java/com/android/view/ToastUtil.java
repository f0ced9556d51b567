package com.android.view;

import android.content.Context;

/**
 * Toast helper of the older screens; same as MyToast.showToast.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        MyToast.showToast(context, msg);
    }
}
