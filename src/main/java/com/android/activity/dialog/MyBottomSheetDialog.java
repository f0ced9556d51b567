/*
 * BottomSheetDialog variant that always opens fully expanded and cannot be dragged down or hidden.
 * It draws edge to edge and pads bs_dialog_content_layout at the bottom by whichever is taller,
 * the navigation bar or the keyboard. Every constructor runs init, and both setContentView
 * overloads attach the insets listener to the new content. dismiss hides the keyboard first, and
 * an optional key listener can consume key presses before the default handling.
 */
package com.android.activity.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.daoway.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {

    private MyOnKeyDownListener mOnKeyDownListener;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.TrasnsparentBottomSheetDialog);
        init();
    }

    public MyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        init();
    }

    protected MyBottomSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBehavior().setDraggable(false);// 禁止下滑关闭弹窗
        // 禁止隐藏弹窗
        getBehavior().setHideable(false);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);// 弹窗默认展开状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // LIGHT_NAVIGATION_BAR exists only from API 26. Setting it this way replaces any other
            // system UI flags already on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            // With no layout limits and decor fitting turned off, the system no longer insets the
            // content, so applyEdgeToEdgeInsets has to add the bottom padding itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置 edge-to-edge 全面屏
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setWindowAnimations(R.style.dialog_select_time_style);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyEdgeToEdgeInsets();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyEdgeToEdgeInsets();
    }

    /**
     * 手动监听系统窗口的变化，然后设置 padding 进行规避。
     */
    private void applyEdgeToEdgeInsets() {
        ViewGroup windowContentView = findViewById(android.R.id.content);
        // The first child of the content frame is the inflated layout. It is null when no content
        // is set, and then no listener is attached.
        View target = windowContentView.getChildAt(0);
        if (target == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, windowInsetsCompat) -> {
            Insets navBarsInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets imeInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
            // For example, a 48px navigation bar with an 800px keyboard gives 800px of padding,
            // and 48px once the keyboard closes. The left, top and right padding stay as they
            // were.
            int maxForBottomPadding = Math.max(navBarsInset.bottom, imeInset.bottom);

            View realTarget = v.findViewById(R.id.bs_dialog_content_layout);
            if (realTarget != null) {
                realTarget.setPadding(
                        realTarget.getPaddingLeft(),
                        realTarget.getPaddingTop(),
                        realTarget.getPaddingRight(),
                        maxForBottomPadding
                );
            }
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsetsCompat;
        });

        // Forces an insets pass now, so the padding is correct on first layout rather than at the
        // next insets change.
        ViewCompat.requestApplyInsets(target);
    }

    /**
     * 隐藏弹窗前，强制隐藏键盘
     */
    @Override
    public void dismiss() {
        View currentFocus = this.getCurrentFocus();
        // The keyboard is hidden only when an EditText holds focus. Any exception is swallowed so
        // the dismiss itself always runs.
        if (currentFocus instanceof EditText) {
            try {
                InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
        super.dismiss();
    }

    /**
     * 强制处理物理按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener that returns true consumes the key, and the default handling, such as back
        // cancelling the dialog, is skipped.
        if (mOnKeyDownListener != null && mOnKeyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public void setOnKeyDownListener(MyOnKeyDownListener listener) {
        mOnKeyDownListener = listener;
    }

    public interface MyOnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
