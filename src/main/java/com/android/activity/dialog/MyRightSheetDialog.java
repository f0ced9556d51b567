/*
 * Turns a Material BottomSheetDialog into a panel that slides in from the end edge, 90% of the
 * screen width wide and full height, which cannot be dragged or swiped away. The behavior is
 * pinned to expanded twice: in the constructors, and again in onCreate on the design_bottom_sheet
 * container. The window is drawn edge to edge, and every setContentView installs an insets
 * listener that pads the bottom of bs_dialog_content_layout clear of the navigation bar or
 * keyboard. dismiss() hides the soft keyboard first, and key presses can be intercepted through
 * MyOnKeyDownListener.
 */
package com.android.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.control.tool.Util;
import com.android.daoway.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyRightSheetDialog extends BottomSheetDialog {
    private MyOnKeyDownListener mOnKeyDownListener;

    public MyRightSheetDialog(@NonNull Context context) {
        super(context, R.style.TrasnsparentBottomSheetDialog);

        init();
    }

    public MyRightSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);

        init();
    }

    protected MyRightSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init();
    }

    private void init() {
        // Window features must be requested before content is set, which is why this runs in every
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Peek height 0 with fitToContents false and STATE_EXPANDED opens the sheet fully with no
        // collapsed step. Turning off hideable and draggable removes swipe-to-dismiss.
        BottomSheetBehavior<FrameLayout> mBehavior = getBehavior();
        mBehavior.setDraggable(false);
        mBehavior.setHideable(false);
        mBehavior.setFitToContents(false);
        mBehavior.setPeekHeight(0);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, hence the version
            // check. It requests dark navigation-bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            window.setGravity(Gravity.END);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //允许窗口延伸到屏幕之外
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With the decor no longer fitting system windows, content extends under the system
            // bars, and applyEdgeToEdgeInsets adds the needed padding instead.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setWindowAnimations(R.style.dialog_right_style);

            // Despite its name, this is the window width: 0.9 of the screen width, so a 1080 px
            // screen gives 972 px.
            int height = (int) (Util.getScreenWidth(getContext()) * 0.9f);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = height;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }

        // The sheet container is forced to MATCH_PARENT height and its behavior is set again here,
        // so the panel fills the full window height once the views exist.
        FrameLayout mFrameLayout = findViewById(com.android.daoway.R.id.design_bottom_sheet);
        if (mFrameLayout != null) {
            ViewGroup.LayoutParams mBottomSheetParams = mFrameLayout.getLayoutParams();
            if (mBottomSheetParams != null) {
                mBottomSheetParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mFrameLayout.setLayoutParams(mBottomSheetParams);
            }

            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(mFrameLayout);
            bottomSheetBehavior.setFitToContents(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false);
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        applyEdgeToEdgeInsets();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        applyEdgeToEdgeInsets();
    }

    /**
     * 让内容只在系统栏之间避让，并让背景铺满全屏
     */
    private void applyEdgeToEdgeInsets() {
        //这里的 content 不是根布局，手动setContentView 根布局才是它的子 view，
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // If no content view has been installed yet, no listener is attached.
        if (root == null) return;

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            // The bottom padding is the larger of the navigation-bar and keyboard insets. With a
            // 48 px bar and an 800 px keyboard it is 800; with the keyboard closed it is 48.
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            int bottom = Math.max(systemBars.bottom, ime.bottom);

            View contentLayout = v.findViewById(R.id.bs_dialog_content_layout);
            if (contentLayout != null) {
                contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(), contentLayout.getPaddingRight(), bottom);
            }
            // The insets are returned unconsumed so descendant views still receive them.
            return windowInsets;
        });

        // Requesting a dispatch applies the padding right away instead of at the next inset
        // change.
        ViewCompat.requestApplyInsets(root);
    }

    @Override
    public void dismiss() {
        View mView = getCurrentFocus(); //获取当前Dialog中聚焦view
        if (mView instanceof EditText) {
            // Any failure while hiding the keyboard is ignored, so the dialog is still dismissed.
            try {
                //关闭软键盘，避免由于dialog已经消失导致软键盘错乱问题
                InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
        }

        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener that returns true consumes the key, and the superclass never sees it.
        if (mOnKeyDownListener != null && mOnKeyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public interface MyOnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

    public void setOnKeyDownListener(MyOnKeyDownListener mOnKeyDownListener) {
        this.mOnKeyDownListener = mOnKeyDownListener;
    }
}
