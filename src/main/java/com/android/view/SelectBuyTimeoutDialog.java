/*
 * Shows a bottom-sheet dialog where the user picks one of two timeout options, "clear" or
 * "cancel", and hands the pick back on save. The constructor builds the layout, wires the clicks,
 * sizes the content and paints the initial selection. Tapping an option sets timeoutType and
 * repaints both buttons. Save sends timeoutType to onSelected and then dismisses. The listener
 * also hears onDialogStatusChange(true) from show and false from the dismiss listener.
 */
package com.android.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.Util;
import com.android.daoway.R;

/**
 * @Package: com.android.view
 * @Description: 选择超时时间弹窗
 * 
 */
public class SelectBuyTimeoutDialog implements View.OnClickListener {

    private Activity activity;
    private String timeoutType;
    private MyBottomSheetDialog mDialog;
    private MyOnDialogStatusListener mListener;
    private View rootViewLayout;
    private TextView btnClear, btnCancel;
    private View ivClear, ivCancel;

    public static final String TIMEOUT_CLEAR = "clear";
    public static final String TIMEOUT_CANCEL = "cancel";

    public SelectBuyTimeoutDialog(Activity mActivity, String timeoutType, MyOnDialogStatusListener listener) {
        // If this returns early, every field stays null, so show, dismiss and resetRootViewHeight
        // do nothing.
        if (null == mActivity || mActivity.isFinishing()) return;
        this.activity = mActivity;

        this.timeoutType = timeoutType;
        this.mListener = listener;

        mDialog = new MyBottomSheetDialog(mActivity);
        mDialog.setContentView(R.layout.dialog_buy_timeout_layout);

        // 设置 dialog 被取消时（点击返回键、手指触摸弹窗外面）执行的 ondDissmiss监听器
        mDialog.setOnDismissListener(dialog -> {
            // This runs for every dismissal: back key, outside touch, the close button and save.
            if (mListener != null) mListener.onDialogStatusChange(false);
        });

        // 获取dialog根布局，设置弹窗高度
        mDialog.findViewById(R.id.buy_btn_close).setOnClickListener(this);
        mDialog.findViewById(R.id.buy_timeout_btn_save).setOnClickListener(this);
        rootViewLayout = mDialog.findViewById(R.id.bs_dialog_content_layout);
        // Height is the screen height minus 0.338 of the screen width. For example, 2400 − 0.338 ×
        // 1080 = 2034.96, which truncates to 2034 px.
        rootViewLayout.getLayoutParams().height = (int) (Util.getScreenHeight(mActivity) - 0.338 * Util.getScreenWidth(mActivity));

        // 初始化相关参数
        btnClear = mDialog.findViewById(R.id.buy_timeout_btn_clear);
        btnCancel = mDialog.findViewById(R.id.buy_timeout_btn_cancel);
        ivClear = mDialog.findViewById(R.id.buy_timeout_iv_clear);
        ivCancel = mDialog.findViewById(R.id.buy_timeout_iv_cancel);

        btnClear.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // 刷新默认选中状态
        refreshTimeoutViewStatus();
    }

    /**
     * Recomputes the same height from the current screen size, for example after a rotation
     * changes the width.
     */
    public void resetRootViewHeight() {
        if (null == rootViewLayout) return;
        // 重新设置高度
        rootViewLayout.getLayoutParams().height = (int) (Util.getScreenHeight(activity) - 0.338 * Util.getScreenWidth(activity));
    }

    public void show() {
        // The isShowing guard keeps a second show call from sending a duplicate true notification.
        if (null == mDialog || mDialog.isShowing()) return;
        mDialog.show();
        if (mListener != null) mListener.onDialogStatusChange(true);
    }

    public void dismiss() {
        if (null == mDialog) return;
        mDialog.dismiss();
    }

    public interface MyOnDialogStatusListener {
        void onDialogStatusChange(boolean isShown);
        void onSelected(String type);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any of the four buttons are dropped here.
        if (Util.isFastDoubleClick()) { return; }
        int i = v.getId();
        if (i == R.id.buy_btn_close) {
            dismiss();
        }
        else if (i == R.id.buy_timeout_btn_clear) {
            timeoutType = TIMEOUT_CLEAR;
            refreshTimeoutViewStatus();
        }
        else if (i == R.id.buy_timeout_btn_cancel) {
            timeoutType = TIMEOUT_CANCEL;
            refreshTimeoutViewStatus();
        }
        else if (i == R.id.buy_timeout_btn_save) {
            // Sends whatever timeoutType holds. If no option was tapped, that is the constructor
            // value, which may be null or neither constant.
            if (mListener != null) mListener.onSelected(timeoutType);
            dismiss();
        }
    }

    private void refreshTimeoutViewStatus() {
        // Any value other than TIMEOUT_CLEAR, including null, draws the cancel option as selected.
        if (TextUtils.equals(timeoutType, TIMEOUT_CLEAR)) {
            btnClear.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
            // The dark-mode check runs on each refresh, so the highlighted background follows the
            // current theme.
            btnClear.setBackgroundResource(DarkModeUtils.isDarkMode(activity) ? R.drawable.view_shape_r5_463939_bg : R.drawable.view_shape_r5_fdeded_bg);
            btnCancel.setTextColor(ContextCompat.getColor(activity, R.color.text_1));
            btnCancel.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
            ivClear.setVisibility(View.VISIBLE);
            ivCancel.setVisibility(View.GONE);
        }
        else {
            btnClear.setTextColor(ContextCompat.getColor(activity, R.color.text_1));
            btnClear.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
            btnCancel.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
            btnCancel.setBackgroundResource(DarkModeUtils.isDarkMode(activity) ? R.drawable.view_shape_r5_463939_bg : R.drawable.view_shape_r5_fdeded_bg);
            ivClear.setVisibility(View.GONE);
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

}
