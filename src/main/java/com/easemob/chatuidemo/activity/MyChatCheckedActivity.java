/*
 * Makes the window and status bar transparent, records the target chat user in EaseUI, then
 * forwards to MyChatActivity once the chat client reports it is both initialised and logged in. If
 * it is not, a progress dialog is shown and an asynchronous login is started, and its callbacks
 * lead to the same forwarding step. Two flags gate that step: needInit blocks it while login is
 * pending, and status blocks it while the activity is stopped. onRestart clears status and runs
 * the check again. onDestroy clears the stored chat user unless forwarding actually happened.
 */
package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.daoway.R;
import com.android.service.EMChatLoginService;
import com.android.view.MyProgressBarDialog;
import com.easemob.chatuidemo.EaseUI;
import com.hyphenate.chat.EMClient;

/**
 * 聊天入口界面：设置透明状态栏，检查环信SDK是否已初始化并登录，未登录便主动登录，然后打开聊天界面
 */
public class MyChatCheckedActivity extends BaseActivity {
    private MyProgressBarDialog mProgressDialog;

    /**
     * Set to true when a login starts and cleared only when a callback finds the client usable.
     * While it is true, openChatActivity does nothing and onRestart skips the recheck, so a second
     * login is not started.
     */
    private boolean needInit;
    //标识状态，当状态消失，取消未完成的请求任务动作
    private int status = 0;
    //是否成功打开聊天界面
    private boolean isOpenActivitySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //1、先更改状态栏状态
        isModifyStutusbar = false;
        // isModifyStutusbar is assigned before super.onCreate, so any use of it during the base
        // onCreate already sees false.
        super.onCreate(savedInstanceState);
        //2、设置状态栏反色
        setStatusbarStatus(false, R.color.translucent, true, R.color.translucent);
        getTheme().applyStyle(R.style.myTransparent, true);
        Window window = getWindow();
        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 以下设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.translucent));
        // 设置窗口背景透明
        window.setBackgroundDrawableResource(R.color.translucent);

        final String userId = getIntent().getStringExtra("userId");
        EaseUI.getInstance().setToChatUsername(userId);

        checkChatSdkInited();
    }

    /**
     * 检查环信SDK是否初始化，尝试去初始化SDK并进入自己APP
     */
    private void checkChatSdkInited() {
        //检查是否已经初始化和是否登录
        if (EMClient.getInstance().isSdkInited() && EMClient.getInstance().isLoggedIn()) {
            //已经初始化则直接进入APP
            openChatActivity();
        } else {
            mProgressDialog = new MyProgressBarDialog(MyChatCheckedActivity.this);
            mProgressDialog.show();
            // 登录环信
            needInit = true;
            EMChatLoginService chatLoginService = new EMChatLoginService();
            chatLoginService.startLoginEMChat(new EMChatLoginService.MyChatLoginListener() {
                @Override
                public void onSuccess() {
                    // Cleared before forwarding, because otherwise the needInit guard in
                    // openChatActivity would return without opening anything.
                    needInit = false;
                    openChatActivity();
                }

                @Override
                public void onError(int i, String s) {
                    // The error callback rechecks the real client state instead of trusting the
                    // error code, and forwards if the client is usable anyway.
                    if (EMClient.getInstance().isSdkInited() && EMClient.getInstance().isLoggedIn()) {
                        needInit = false;
                        openChatActivity();
                    } else {
                        // mProgressDialog was created just before this login started, so it is
                        // non-null here.
                        mProgressDialog.cancel();
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 打开自己的聊天界面
     */
    private void openChatActivity() {
        // If login finishes while the activity is stopped (status -1), nothing opens and the
        // dialog stays up. The later onRestart sets status to 0 and calls checkChatSdkInited
        // again, which then forwards.
        if (needInit || status == -1) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }

        // Reuses the incoming intent, so its extras, including userId, are carried to
        // MyChatActivity.
        Intent intent = getIntent();
        if (intent != null) {
            intent.setClass(this, MyChatActivity.class);
            startActivity(intent);
            isOpenActivitySuccess = true;
        }
        // finish runs even when there is no intent, so this screen never stays open past this
        // point.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新检查状态并重置验证状态
        status = 0;
        if (!needInit) {
            checkChatSdkInited();
        }
    }

    @Override
    protected void onStop() {
        status = -1;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chat target set in onCreate is kept for MyChatActivity only when forwarding
        // happened.
        if (!isOpenActivitySuccess){
            //未打开聊天界面成功就去掉当前聊天ID
            EaseUI.getInstance().clearToChatUsername();
        }
    }
}
