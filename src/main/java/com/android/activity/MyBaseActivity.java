/*
 * Base activity that screens extend to share window styling, click handling, lifecycle reporting
 * and common helpers. onCreate enables edge-to-edge, locks portrait, creates the progress dialog
 * and, unless isModifyStutusbar is false, colors the system bars through the setStatusbarStatus
 * overloads. Each setContentView override then installs an insets listener that pads the layout
 * root and the title bar according to edgeToEdgeStatus. Clicks go through onClick, which drops
 * fast repeats, records the view's resource name under currentActivityName() and then calls the
 * subclass's myOnClick. onStart and onResume load config, show an upgrade prompt, report the page
 * and restore a local login after the app returns to the foreground. The protected fields that
 * onCreate reads must hold their values before this class's onCreate runs, for example through
 * subclass field initializers.
 */
package com.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyProgressPercentDialog;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.service.UpdataService;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.PermissionNoticeDialog;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import lf.view.tools.ImageGetter;

/**
 * Subclasses must supply currentActivityName() for click logs and page events, and myOnClick(View)
 * for the click handling that onClick lets through.
 */
public abstract class MyBaseActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Value of statusbarStyle that makes onCreate color the status bar with R.color.view_bg_6
     * instead of the default R.color.view_bg_2.
     */
    public static final int STATUS_BAR_STYLE_TYPE_GRAY = 1;

    /**
     * Values for edgeToEdgeStatus. The insets listener zeroes the root's top padding for TOP, its
     * bottom padding for BOTTOM, and both for TOP_BOTTOM. Any other value keeps both insets as
     * padding.
     */
    public static final int EDGE_TO_EDGE_TOP = 1;
    public static final int EDGE_TO_EDGE_BOTTOM = 2;
    public static final int EDGE_TO_EDGE_TOP_BOTTOM = 3;

    protected final int REQUEST_SYSTEM_SETTING_REQUEST_CODE = 5656;
    private MyProgressBarDialog mProgressDialog;// 进度条
    private MyProgressPercentDialog mProgressPercentDialog;// 上传进度对话框
    /**
     * Only when this is true does the delayed foreground-restore task in onResume reload all chat
     * conversations, and then only if the chat SDK reports it is initialized.
     */
    public boolean loginTOF = false;

    /**
     * 是否修改状态栏颜色
     */
    protected boolean isModifyStutusbar = true;
    /**
     * Set to true by every call to the four-argument setStatusbarStatus, whatever arguments it
     * gets.
     */
    protected boolean statusbarTxtDark;

    /**
     * The default TOP zeroes the root's top padding, so content draws under the status bar. The
     * title layout still receives the status-bar padding.
     */
    protected int edgeToEdgeStatus = EDGE_TO_EDGE_TOP;

    /**
     * When true, the arguments to setStatusbarStatus pick the light or dark bar flags directly.
     * When false, the choice is inverted while the system is in dark mode.
     */
    protected boolean isIgnoreNightMode = false;

    /**
     * Read only once, in onCreate.
     */
    protected int statusbarStyle = 0;

    /**
     * progressDilaogCount counts open requests for the counted progress dialog. The two colors
     * hold the resource IDs from the last setStatusbarStatus call. They are not color ints, and
     * navigationBarColor stays 0 until that method runs.
     */
    private int progressDilaogCount, statusBarColor, navigationBarColor;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // Runs before the bar styling below, so the setStatusbarStatus calls that follow overwrite
        // the bar colors and flags it sets.
        EdgeToEdge.enable(this);
        if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Created before the early return, so the progress helpers work even when
        // isModifyStutusbar is false.
        mProgressDialog = new MyProgressBarDialog(this);
        if (!isModifyStutusbar) {
            return;
        }

        // The gray style still uses light-status mode. Only the status bar color changes, and the
        // navigation bar keeps R.color.view_bg_2.
        if(statusbarStyle == STATUS_BAR_STYLE_TYPE_GRAY) {
            setStatusbarStatus(true, R.color.view_bg_6);
            return;
        }

        setStatusbarStatus(true);
    }

    /**
     * 设置状态栏
     * @param isLightStatus 状态栏文字颜色是否是黑色，false该表示纯白色字体
     */
    public void setStatusbarStatus(boolean isLightStatus) {
        // Every overload ends in the four-argument version. Unspecified values default to
        // R.color.view_bg_2 for both bars and to a light navigation bar.
        setStatusbarStatus(isLightStatus, R.color.view_bg_2);
    }

    public void setStatusbarStatus(boolean isLightStatus, int statusBarColor) {
        setStatusbarStatus(isLightStatus, statusBarColor, true);
    }

    /**
     * Applies the legacy flags first and the AndroidX insets controller last. The controller
     * receives the raw isLightStatus and isLightNavigationBar, ignoring dark mode, so on devices
     * where it takes effect its appearance wins over the dark-mode-adjusted flags.
     */
    public void setStatusbarStatus(boolean isLightStatus, int statusBarColor, boolean isLightNavigationBar, int navigationBarColor) {
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both ContextCompat.getColor and setBackgroundDrawableResource take a resource ID, so
        // statusBarColor must be a color resource, not a resolved color int.
        window.setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        window.setBackgroundDrawableResource(statusBarColor);

        window.setNavigationBarColor(ContextCompat.getColor(this, navigationBarColor));

        // Precedence makes this isIgnoreNightMode ? isLightStatus : (isDarkMode != isLightStatus).
        // With isIgnoreNightMode false and isLightStatus true: in light mode, true != false gives
        // the light-status flag. In dark mode, true != true gives false, so the else branch sets
        // flags without it.
        if (isIgnoreNightMode ? isLightStatus : DarkModeUtils.isDarkMode(this) != isLightStatus) {
            // setSystemUiVisibility replaces the whole flag set, which drops any light-navigation
            // flag. That is why setLightNavigationBar runs afterwards and edits the current value
            // bit by bit.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Uses the same dark-mode inversion rule as the status bar, applied to
        // isLightNavigationBar.
        setLightNavigationBar(isIgnoreNightMode ? isLightNavigationBar : DarkModeUtils.isDarkMode(this) != isLightNavigationBar);

        // Before API 26, on ROMs where AndroidRomUtil.isMIUI() is true, the status text color is
        // also set through the reflection helper below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (AndroidRomUtil.isMIUI()) {
                setStatusBarDarkMode(isLightStatus, MyBaseActivity.this);
            }
        }

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(isLightStatus);
        insetsController.setAppearanceLightNavigationBars(isLightNavigationBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29, turns off the system's contrast scrim so the navigation bar shows the
            // exact color set above.
            window.setNavigationBarContrastEnforced(false);
        }

        statusbarTxtDark = true;
    }

    public void setStatusbarStatus(boolean isLightStatus, boolean isLightNavigationBar) {
        setStatusbarStatus(isLightStatus, R.color.view_bg_2, isLightNavigationBar);
    }

    public void setStatusbarStatus(boolean isLightStatus, int statusBarColor, boolean isLightNavigationBar) {
        setStatusbarStatus(isLightStatus, statusBarColor, isLightNavigationBar, R.color.view_bg_2);
    }

    /*
     * 小米手机设置状态栏字体颜色
     */
    protected boolean setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // Looks up a ROM-specific LayoutParams class and flag field by reflection, then calls the
        // window's setExtraFlags(value, mask) with the flag as mask. Passing the flag sets the bit
        // and passing 0 clears only that bit. Any missing class, field or method lands in the
        // catch and returns false.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            @SuppressLint("PrivateApi") Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 设置 light-navigation-bar flag
     */
    private void setLightNavigationBar(boolean darkmode) {
        // Reads the current flags and sets or clears only the light-navigation bit, keeping the
        // flags written just before. Below API 26 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int vis = getWindow().getDecorView().getSystemUiVisibility();
            if (darkmode) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(vis);
        }
    }

    /**
     * All three setContentView overloads reattach the insets listener to the new layout root, so
     * replacing the content keeps the padding behaviour.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyEdgeToEdgeInsets();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyEdgeToEdgeInsets();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyEdgeToEdgeInsets();
    }

    private void applyEdgeToEdgeInsets() {
        // The first child of the content frame is the layout passed to setContentView. With no
        // child there is nothing to pad, so the method returns.
        ViewGroup decorView = findViewById(android.R.id.content);
        View contentView = decorView.getChildAt(0);
        if (contentView == null) {
            return;
        }

        // Runs on every insets dispatch and recomputes padding from the insets, not from the
        // view's current padding, so repeated dispatches replace values instead of adding to them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsets) -> {
            Insets statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            Insets displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // The top inset is the larger of status bar and display cutout. Example: a 72 px
            // status bar and a 96 px cutout give 96.
            int top = Math.max(statusBarInsets.top, displayCutoutInsets.top);
            // The title layout gets the top inset before edgeToEdgeStatus is applied. With TOP,
            // the root's top padding is 0 and the header absorbs the status bar height.
            View titleView = v.findViewById(R.id.app_title_layout);
            if (titleView != null) {
                titleView.setPadding(titleView.getPaddingLeft(), top, titleView.getPaddingRight(), titleView.getPaddingBottom());
            }
            // Taking the larger of navigation bar and keyboard lifts content above the open
            // keyboard. Example: a 48 px navigation bar and an 800 px keyboard give a bottom
            // padding of 800. With EDGE_TO_EDGE_BOTTOM that becomes 0.
            int bottom = Math.max(navigationBarInsets.bottom, imeInsets.bottom);

            if (edgeToEdgeStatus == EDGE_TO_EDGE_TOP) {
                top = 0;
            } else if (edgeToEdgeStatus == EDGE_TO_EDGE_BOTTOM) {
                bottom = 0;
            } else if (edgeToEdgeStatus == EDGE_TO_EDGE_TOP_BOTTOM) {
                top = 0;
                bottom = 0;
            }

            // Left and right padding are kept. Only top and bottom are replaced.
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottom);

            // The value is a color resource ID. When isModifyStutusbar was false,
            // setStatusbarStatus never ran, so the field is 0 and the background is left as is.
            if(navigationBarColor != 0) {
                v.setBackgroundColor(ContextCompat.getColor(this, navigationBarColor));
            }

            // Returns the insets unconsumed, so child views still receive them.
            return windowInsets;
        });

        // Asks for an insets pass now, so the listener runs for the current layout without waiting
        // for the next window change.
        ViewCompat.requestApplyInsets(contentView);
    }

    /**
     * 应用内部隐藏软键盘
     *
     * @param view
     */
    public void hideSoftInput(View view) {
        // A null view is ignored, and any failure of the input service call is only printed.
        if (view != null) {
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 应用内部隐藏软键盘
     */
    protected void hideSoftInput() {
        // peekDecorView does not create a decor view, so before the window has one this does
        // nothing.
        View view = getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打开软键盘
     *
     * @param et 有焦点的输入框
     */
    protected void showSoftInput(EditText et) {
        if (et != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Requests the keyboard for the given field and then also toggles it implicitly. The
            // field is expected to already have focus.
            inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 软键盘的弹出收回切换
     */
    protected void showSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 软键盘的弹出收回切换
     */
    protected void toggleSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInputFromInputMethod(view.getWindowToken(), 0);
        }
    }

    // 显示升级提示框
    private void showUpgradeDialog(Config config) {
        // A forced upgrade uses a non-cancelable alert whose only button starts the update.
        // Otherwise a confirm dialog adds a "later" button with no action. A version that is
        // empty, null or the literal text "null" becomes "", so the title ends right after its
        // prefix.
        if (config.isForceUpgrade()) {// 是否强制升级
            MyAlertDialog dialog = new MyAlertDialog(MyBaseActivity.this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            String tempVersion = config.getLatestVersion();
            tempVersion = !TextUtils.isEmpty(tempVersion) && !"null".equals(tempVersion) ? tempVersion : "";
            dialog.setTitle(String.format("发现新版本%s", tempVersion));
            dialog.setMessage(config.getUpgradeContent());
            dialog.setPositiveButton("现在升级", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    toUpgrade();

                }
            });
        } else {
            MyConfirmDialog mDialog = new MyConfirmDialog(MyBaseActivity.this);
            String tempVersion = config.getLatestVersion();
            tempVersion = !TextUtils.isEmpty(tempVersion) && !"null".equals(tempVersion) ? tempVersion : "";
            mDialog.setTitle(String.format("发现新版本%s", tempVersion));
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setMsgViewGravity(Gravity.LEFT);
            mDialog.setMessage(config.getUpgradeContent());
            mDialog.setNegativeButton("以后再说", null);
            mDialog.setPositiveButton("现在升级", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the update service starts.
                    mDialog.dismiss();
                    toUpgrade();
                }
            });
        }
    }

    public void toUpgrade() {
        // Starts UpdataService with no extras.
        Intent intent = new Intent(MyBaseActivity.this, UpdataService.class);
        startService(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    // 统计
    public void onEvent(String Id) {
        // Forwards the event ID to the analytics agent with this activity as context.
        MobclickAgent.onEvent(this, Id);
    }

    /**
     * 跳转至splash
     */
    protected void openSplash() {
        // Opens MainActivity in a new task.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断用户是否登录
     *
     * @return 是否登录
     */
    protected boolean checkIsLogin() {
        return checkIsLogin(true);
    }

    /**
     * 检查是否登录
     *
     * @param showDialog 如果没有登录，是否需要展示登录框
     * @return
     */
    protected boolean checkIsLogin(boolean showDialog) {
        return checkIsLogin(showDialog, null);
    }

    protected boolean checkIsLogin(UserManager.LoginListener loginListener) {
        return checkIsLogin(true, loginListener);
    }

    /**
     * Login is judged only by whether UserManager returns a cached user. When the dialog is shown
     * it gets the optional listener, and the method still returns false at once without waiting
     * for the login result.
     */
    private boolean checkIsLogin(boolean showDialog, UserManager.LoginListener loginListener) {
        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) {
            if (showDialog) {
                LoginDialog.getInstance().setInfo(this, loginListener);
            }
            return false;
        }
        return true;
    }

    protected void goToPlayShop() {
        // Opens BannerWebviewActivity with a fixed page address in the "url" extra.
        Intent intent = new Intent(this, BannerWebviewActivity.class);
        intent.putExtra("url", "https://www.myapp.example/activity/openWX/index.html");
        startActivity(intent);
    }


    /**
     * Used as the page name in click logs and for the event posted in onResume.
     */
    protected abstract String currentActivityName();

    protected enum LoginResultOption {
        DEFULT,
        MSGPAGE,
        MEPAGE,
        STARTSHOP,
    }

    // 检查是否安装某个app
    protected boolean checkHasApp(Intent intent) {
        // Returns true when at least one activity resolves the intent.
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    protected abstract void myOnClick(View v);

    @Override
    public void onClick(View v) {
        // Fast repeats are dropped before logging, so they are neither recorded nor passed to
        // myOnClick.
        if (Util.isFastDoubleClick()) {
            return;
        }
        saveClickAction(currentActivityName(), v.getId());
        myOnClick(v);
    }

    protected void saveClickAction(String activityName, int viewId) {
        String action;
        try {
            // A view without an ID, or with an ID not defined in resources, makes
            // getResourceEntryName throw NotFoundException, and nothing is recorded.
            action = getResources().getResourceEntryName(viewId);
        } catch (Resources.NotFoundException e) {
            return;
        }
        CrashHandler.addTouchAction(activityName, action);
    }

    protected void postEvent(String event) {
        // Null or empty event names are not uploaded.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        UserManager.getInstance(this).uploadPostEvent(event);
    }

    /**
     * 获取指定字符串Rect宽度
     *
     * @param tv
     * @return
     */
    protected int getStringWidth(TextView tv) {
        return getStringWidth(tv.getText().toString(), tv);
    }

    /**
     * 获取指定字符串Rect宽度
     *
     * @param str
     * @param tv
     * @return
     */
    protected int getStringWidth(String str, TextView tv) {
        // getTextBounds measures the ink bounds of the glyphs, which can differ from the advance
        // width measureText gives. Any exception, such as a null string, is printed and 0 is
        // returned. An empty string also gives 0.
        try {
            Rect bounds = new Rect();
            Paint paint = tv.getPaint();
            paint.getTextBounds(str, 0, str.length(), bounds);
            return bounds.width();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True only if no result is denied. An empty array gives true.
     */
    protected boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if at least one result is granted. An empty array gives false.
     */
    protected boolean havePermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    protected void startAppSettings() {
        // Opens this app's details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Same page, opened for a result, so onActivityResult receives the given requestCode.
     */
    protected void startAppSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The returned Resources is discarded. The call is made only for the font-scale reset that
        // the getResources override performs.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        refreshForceDarkAllowed();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity is paused.
        hideSoftInput();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        postEvent(currentActivityName());
        MobclickAgent.onResume(this);
        // When the shared flag says the app was in the background, a task runs 200 ms later on
        // this thread's looper. It re-reads the flag and sets it to true, so if several resumes
        // queue tasks, only the first one to run restores the session.
        if (!DaowayApplication.isAppOnForeground) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (!DaowayApplication.isAppOnForeground) {// 当app不在前台时
                    DaowayApplication.isAppOnForeground = true;
                    UserManager userManager = UserManager.getInstance(MyBaseActivity.this);
                    if (userManager.getUser() == null) {
                        // Restores the user from local storage only when none is loaded. On
                        // success the cart is reloaded, and failures are ignored.
                        userManager.loginFromLocal(new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                CartManager.getInstance(MyBaseActivity.this).checkLoadCartData();
                            }

                            @Override
                            public void onFail(String errorMsg, int errCode, boolean realFail) {

                            }
                        });
                    }
                    if (loginTOF && EMClient.getInstance().isSdkInited()) {
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }
                }
            }, 200);
        }
    }

    /**
     * 供子类覆盖，刷新深色模式设置
     */
    protected void refreshForceDarkAllowed() {
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A null config means it has never been loaded. Loading starts and the upgrade check is
        // skipped, so the prompt can appear only on a later onStart.
        Config config = UserManager.getInstance(this).getConfig();
        if (config == null) {// 从未获取过
            UserManager.getInstance(this).loadGeneralConfig(this);
            return;
        }

        // Clears the shared flag before showing, so later onStart calls in any activity skip the
        // prompt while it stays false.
        if (!config.isLatestVersion() && DaowayApplication.isShowUpgrade()) {// 不为最新版本并且需要提示升级
            DaowayApplication.setShowUpgrade(false);
            showUpgradeDialog(config);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Forces the default font scale. Example: with a system font scale of 1.15, a default
     * Configuration (fontScale 1) is applied, so sp-sized text ignores the system font size. Each
     * later call then sees 1 and skips the update.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1)//非默认值
        {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 生成提示信息的进度条
     */
    protected void showProgressDialog() {
        // The plain show and cancel ignore progressDilaogCount. cancelProgressDialog closes the
        // dialog even while counted requests are still open.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        cancelProgressDialog();
    }

    /**
     * 取消进度条
     */
    protected void cancelProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.cancel();
    }

    /**
     * Counted pair: two loads that each call show raise the count to 2. The first cancel leaves 1
     * and keeps the dialog, and the second reaches 0 and cancels it. Each cancel must match one
     * show, because a count below 0 never returns to 0 on a cancel.
     */
    protected void showProgressCountDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            progressDilaogCount++;
        }
    }

    protected void cancelProgressCountDialog() {
        if (mProgressDialog != null) {
            progressDilaogCount--;
            if (progressDilaogCount == 0)
                mProgressDialog.cancel();
        }
    }

    protected void showUploadProgressPercentDialog() {
        showUploadProgressPercentDialog("正在上传");
    }

    /**
     * The percent dialog is created on first use and reused. Progress resets to 0 with the new
     * tips only when tips is not empty. Otherwise it keeps its last progress.
     */
    protected void showUploadProgressPercentDialog(String tips) {
        if (mProgressPercentDialog == null) {
            mProgressPercentDialog = new MyProgressPercentDialog(this);
        }
        if (!MyTextUtil.isEmptyString(tips)) {
            mProgressPercentDialog.setProgress(0, tips);
        }
        mProgressPercentDialog.show();
    }

    protected void cancelUploadProgressPercentDialog() {
        if (mProgressPercentDialog != null)
            mProgressPercentDialog.dismiss();
    }

    /**
     * Does nothing until showUploadProgressPercentDialog has created the dialog.
     */
    protected void setUploadProgressPercent(int percent) {
        if (mProgressPercentDialog != null)
            mProgressPercentDialog.setProgress(percent);
    }

    protected void setUploadProgressPercent(int percent, String tips) {
        if (mProgressPercentDialog != null)
            mProgressPercentDialog.setProgress(percent, tips);
    }

    protected void myRegisterReceiver(final Activity activity, final BroadcastReceiver receiver,
                                      final IntentFilter filter) {
        // The receiver is registered as not exported, so broadcasts from other apps are not
        // delivered to it; below API 33 ContextCompat does so with the app's own permission.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    protected void myRequestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // The request is posted to the main looper and sent 300 ms later, so it runs after the
        // current call returns.
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.requestPermissions(permissions, requestCode), 300);
    }

    protected void showToast(String tips) {
        showToast(tips, false);
    }

    protected void showToast(String tips, boolean fullWidth) {
        // fullWidth is passed through to MyToast unchanged.
        MyToast.showToast(this, tips, fullWidth);
    }


    protected void showMissingPermissionDialog(String title, String msg) {
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setNegativeButton("以后再说", null);
        // The positive button opens the app's settings page and then dismisses the dialog. The
        // negative button has no action.
        dialog.setPositiveButton("去开启", view -> {
            startAppSettings();
            dialog.dismiss();
        });
    }

    protected boolean onResultImagePermissions(Activity activity, @NonNull int[] grantResults) {
        // From API 34 the grant results are ignored. The current permission state decides, and
        // either full image access or user-selected access is enough to open the album picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog("您未开启图片和视频权限", "点击“去开启” -> 权限 -> 允许读取图片和视频即可选择");
                return false;
            }
            ImageGetter.getImageFromAlbums(activity);
            return true;
        }

        // Below API 34 every result must be granted. An empty array counts as granted.
        if (hasAllPermissionsGranted(grantResults)) {
            ImageGetter.getImageFromAlbums(activity);
            return true;
        }
        showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限 -> 允许存储即可选择");
        return false;
    }

    public void setDisplayInNotch(Activity activity) {//刘海屏全屏显示FLAG
        // Only below API 28, the window's addExtraFlags method is invoked by reflection. Any
        // failure is swallowed, and from API 28 the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // P以下通过反射添加刘海屏标志
            try {
                Method addFlag = Window.class.getMethod("addExtraFlags", int.class);
                addFlag.invoke(activity.getWindow(), (0x00000100 | 0x00000200) | 0x00000400);
            } catch (Exception e) {
            }

        }
    }

    protected void setTextViewLeftDrawable(TextView textView, int drawableId) {
        // These drawable helpers delegate to MyTextUtil, passing this activity as context where
        // the helper takes one.
        MyTextUtil.setTextViewLeftDrawable(this, textView, drawableId);
    }

    protected void setTextViewTopDrawable(TextView textView, int drawableId) {
        MyTextUtil.setTextViewTopDrawable(this, textView, drawableId);
    }

    protected void setTextViewRightDrawable(TextView textView, int drawableId) {
        MyTextUtil.setTextViewRightDrawable(this, textView, drawableId);
    }

    protected void setTextViewBottomDrawable(TextView textView, int drawableId) {
        MyTextUtil.setTextViewBottomDrawable(this, textView, drawableId);
    }

    protected void clearTextViewDrawable(TextView textView) {
        MyTextUtil.clearTextViewDrawable(textView);
    }

    protected GradientDrawable getGradientDrawable(int startColor, int endColor) {
        return MyTextUtil.getGradientDrawable(startColor, endColor);
    }

    protected GradientDrawable getGradientDrawable(int startColor, int endColor, int strokeColor, float cornerRadius) {
        return MyTextUtil.getGradientDrawable(startColor, endColor, strokeColor, cornerRadius);
    }

    protected GradientDrawable getGradientDrawable(int cornerRadius, GradientDrawable.Orientation orientation, int startColor, int endColor) {
        return MyTextUtil.getGradientDrawable(cornerRadius, orientation, startColor, endColor);
    }

    public void showPermissionFloatWindow(String title, String msg) {
        // On API 33 and above, exactly one title text is replaced with the photo-and-video
        // permission wording. Other titles pass through unchanged.
        if (Build.VERSION.SDK_INT >= 33 && TextUtils.equals(title, "请允许到位使用“存储”权限")) {
            title = "请允许上单使用“访问照片和视频”权限";
        }
        PermissionNoticeDialog.getInstance().showDialog(this, title, msg);
    }

    protected void closePermissionFloatWindow() {
        PermissionNoticeDialog.getInstance().dismiss();
    }

    protected void saveImage2DCIM(String imgUrl) {
        // Null or empty paths are ignored. HTTP paths are first fetched to a file by
        // MyImageLoader, whose callback saves it, and local paths are saved directly. Errors at
        // this stage are only printed.
        if (MyTextUtil.isEmptyString(imgUrl)) {
            return;
        }
        try {
            if (Util.checkIsHttpPath(imgUrl)) {
                MyImageLoader.getInstance().loadFile(this, imgUrl, bitmapFile -> saveBitmapFile(bitmapFile, imgUrl));
            } else {
                File file = new File(imgUrl);
                saveBitmapFile(file, imgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveBitmapFile(File file, String imgUrl) {
        try {
            // A trailing ".jpeg" is stripped before hashing, so "x/a.jpeg" and "x/a" both map to
            // the same name, MD5("x/a") + ".jpeg". Below API 29 this shared name is what detects
            // duplicates.
            String sourcePath = imgUrl.endsWith(".jpeg") ? imgUrl.substring(0, imgUrl.length() - 5) : imgUrl;
            String targetName = MD5Util.MD5(sourcePath) + ".jpeg";
            // From API 29 a new MediaStore entry is inserted under DCIM/ on every call, with no
            // duplicate check. The file is streamed in 2048-byte chunks. If the insert or the
            // stream returns null, no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, targetName);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
                        if (outputStream != null) {
                            try (FileInputStream inputStream = new FileInputStream(file)) {
                                byte[] buffer = new byte[2048];
                                int len;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, len);
                                }
                                outputStream.flush();
                            }
                            MyToast.showToast(this, "保存成功");
                        }
                    }
                }
            } else {
                // Below API 29 the file is copied into the DCIM/myapp folder under external
                // storage. A file that already exists is not overwritten, and the user is told it
                // already exists.
                String path = Environment.getExternalStorageDirectory() + "/DCIM/myapp/";
                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                String targetPath = path + targetName;
                File target = new File(targetPath);
                if (!target.exists()) {
                    target.createNewFile();
                    copyFile(file.getAbsolutePath(), targetPath);
                    // copyFile deletes the target when the source is missing or the copy fails, so
                    // checking that the target exists is how a failed copy is detected here.
                    if (!target.exists()) {
                        MyToast.showToast(this, "保存失败");
                        return;
                    }
                    // Asks the media scanner to index the new file so it shows up in galleries.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(targetPath)));
                    sendBroadcast(intent);
                    MyToast.showToast(this, "保存成功");
                } else {
                    MyToast.showToast(this, "图片已存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToast(this, "保存失败");
        }
    }

    /**
     * Returns silently when the source does not exist. Copy errors are printed, not rethrown.
     * In both cases the target file is deleted.
     */
    private void copyFile(String oldPath$Name, String newPath$Name) {
        try {
            File oldFile = new File(oldPath$Name);
            if (!oldFile.exists()) {
                new File(newPath$Name).delete();
                return;
            } else {
                try (FileInputStream fileInputStream = new FileInputStream(oldPath$Name);
                     FileOutputStream fileOutputStream = new FileOutputStream(newPath$Name)) {
                    byte[] buffer = new byte[2048];
                    int byteread = 0;
                    // Copies in 2048-byte chunks until read returns -1 at end of file. Both
                    // streams are closed by the try-with-resources block.
                    while ((byteread = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(newPath$Name).delete();
        }
    }

}
