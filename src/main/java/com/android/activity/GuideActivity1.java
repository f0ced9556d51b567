/*
 * Shows the welcome screen and, until the user accepts, a privacy consent sheet whose notice text
 * carries three tappable spans that open pages in BannerWebviewActivity. Acceptance, from the
 * sheet or from the follow-up confirm dialog, writes is_show_privacy_dialog=false to the "config"
 * preferences, runs DaowayApplication.init3SDK and moves on through openNextPage. The two public
 * click handlers also lead to openNextPage. That method records the app version under firstRun,
 * starts either ThirdpartyLoginActivity or MainActivity, and finishes this screen after a delay.
 */
package com.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;

public class GuideActivity1 extends MyBaseActivity {
    private MyBottomSheetDialog mPrivacyDialog;

    @Override
    protected String currentActivityName() {
        return "GuideActivity1";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so the base class already sees these
        // values if it reads them while it creates.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        setDisplayInNotch(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);

        SharedPreferences settings = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The flag defaults to true, so on a fresh install, or after the preferences are cleared,
        // the sheet appears; only savePrivacyStatus sets it to false.
        boolean isShowPrivacy = settings.getBoolean("is_show_privacy_dialog", true);
        if (isShowPrivacy) {
            showPrivacyDialog();
        }
    }

    public void onLogin(View view) {
        // When Util.isFastDoubleClick() reports true the tap is ignored; otherwise the user goes
        // on to the third-party login screen.
        if (com.android.control.tool.Util.isFastDoubleClick()) {
            return;
        }
        openNextPage(true);
    }

    public void onHome(View view) {
        // Same guard as onLogin, but the next page is MainActivity.
        if (com.android.control.tool.Util.isFastDoubleClick()) {
            return;
        }
        openNextPage(false);
    }

    @Override
    protected void myOnClick(View view) {
    }

    private void showPrivacyDialog() {
        mPrivacyDialog = new MyBottomSheetDialog(this);
        // With both cancel paths disabled, neither an outside tap nor the back key closes the
        // sheet; it can only be left through its two buttons.
        mPrivacyDialog.setCanceledOnTouchOutside(false);
        mPrivacyDialog.setCancelable(false);
        mPrivacyDialog.setContentView(R.layout.dialog_privacy_layout);

        TextView contentTv = mPrivacyDialog.findViewById(R.id.privacy_tv_desc);
        SpannableString spannableString = new SpannableString("欢迎下载并使用示例，为了更好地保护您的权益，请您务必审慎阅读、充分理解《用户协议》、《隐私政策》和《平台公约》各条款，包括但不限于：\n1. 为实现账号注册与登录验证，我们可能需要收集账号、密码、手机号；\n2. 为实现服务展示，我们可能会基于您的授权进行收集和使用您的位置信息；\n3. 为实现安全风控，我们可能需要收集设备信息 、日志信息、订单信息及其他必要信息；\n4. 为完善功能，您的个人信息可能与第三方共享，我们将根据法律法规要求，不断完善对您个人信息的安全保障。\n\n您可以对上述信息进行访问、更正、删除并管理您的授权。\n如您同意，请点击“同意”开始接受我们的服务。");
        // The start and end values are character indices into the notice text above, with the end
        // exclusive; editing that text shifts the characters they cover, so these numbers must be
        // recounted with it.
        spannableString.setSpan(new MyURLSpan("https://www.provider.example/agreement/userAgreement.html"), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.provider.example/app/privacy.html"), 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.provider.example/app/servicePrivacy.html"), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the onClick of the span under the finger;
        // without it the spans are drawn but do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spannableString, TextView.BufferType.SPANNABLE);

        mPrivacyDialog.findViewById(R.id.privacy_btn_cancel).setOnClickListener(v -> showContinueDialog());
        // The confirm button saves consent before calling initSDK, so a later launch skips the
        // sheet even though this activity finishes soon after.
        mPrivacyDialog.findViewById(R.id.privacy_btn_confirm).setOnClickListener(v -> {
            mPrivacyDialog.dismiss();
            savePrivacyStatus();
            initSDK();
        });
        mPrivacyDialog.show();
    }

    /**
     * Inner, non-static, so onClick and updateDrawState can use the enclosing activity as Context;
     * each instance holds the page address passed at construction.
     */
    private class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final String mURL;

        private MyURLSpan(String url) {
            mURL = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(GuideActivity1.this, BannerWebviewActivity.class);
            intent.putExtra("url", mURL);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the parent link styling but drops the underline and recolors the text with
            // R.color.text_5.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(GuideActivity1.this, R.color.text_5));
        }
    }

    private void showContinueDialog() {
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("您需要同意示例《用户协议》、《隐私政策》和《平台公约》，才能继续使用我们的服务哦");
        // The negative button ends the whole process with System.exit(0) rather than only
        // finishing this activity.
        dialog.setNegativeButton("拒绝并退出", v -> {
            dialog.dismiss();
            //退出整个程序
            System.exit(0);
        });
        // Mirrors the sheet's confirm button: it saves consent, closes both dialogs (the sheet
        // only if it was created), then initializes and moves on.
        dialog.setPositiveButton("同意", v -> {
            savePrivacyStatus();
            dialog.dismiss();
            if (mPrivacyDialog != null) {
                mPrivacyDialog.dismiss();
            }
            //应用全局Application
            initSDK();
        });
    }

    // 保存隐私弹窗显示状态
    private void savePrivacyStatus() {
        SharedPreferences settings = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("is_show_privacy_dialog", false);
        editor.apply();
    }

    /**
     * isThirdPartLogin picks the destination: true opens ThirdpartyLoginActivity tagged with
     * from=GuideActivity, false opens MainActivity.
     */
    private void openNextPage(boolean isThirdPartLogin) {
        SharedPreferences settings = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Stores the current versionName under firstRun, or an empty string if the version lookup
        // failed.
        editor.putString("firstRun", getVersion());
        editor.apply();
        if (isThirdPartLogin) {
            Intent intent = new Intent(GuideActivity1.this, ThirdpartyLoginActivity.class);
            intent.putExtra("from", "GuideActivity");
            startActivity(intent);
        } else {
            Intent intent = new Intent(GuideActivity1.this, MainActivity.class);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
        // finish runs through a Handler on this thread's looper 500 ms later instead of here, so
        // this activity stays alive while the transition set just above begins.
        new Handler().postDelayed(GuideActivity1.this::finish, 500);
    }

    //获取当前版本号
    private String getVersion() {
        PackageManager packageManager = getPackageManager();

        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A failed lookup leaves packInfo null and yields an empty string instead of propagating
        // the exception.
        if (packInfo != null) {
            return packInfo.versionName;
        } else {
            return "";
        }
    }

    private void initSDK() {
        // Runs the application's init3SDK before navigating; this method is reached only after
        // consent has been saved.
        DaowayApplication.init3SDK();
        openNextPage(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never reaches the default handling, so this screen cannot
        // be closed with back; other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
