/*
 * Takes a link from a tapped push notification and parses it on the main thread once the welcome
 * screen is gone. startActionParseLink starts the service with the link as an extra.
 * onHandleIntent runs on the service's worker thread and passes the link to handleActionParseLink,
 * which posts a what=0 message to a main-looper Handler. The handler keeps re-posting what=0 every
 * 100 ms while WelcomeActivity is the current activity, then posts what=1, which hands the link to
 * MyUriParseUtil.
 */
package com.android.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.activity.MyUriParseUtil;
import com.android.activity.WelcomeActivity;
import com.android.application.DaowayApplication;

/**
 * 推送消息点击后，解析其中的链接。
 */
public class MyIntentService extends IntentService {

    private static final String ACTION_PARSE_LINK = "com.android.service.action.BAZ";

    private static final String EXTRA_LINK = "com.android.service.extra.PARAM1";
    // 欢迎页显示期间每100毫秒重试，之后解析链接
    private final  Handler mHandler = new Handler(DaowayApplication.getContext().getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==0){

                if(DaowayApplication.getInstance().currActivity instanceof WelcomeActivity){
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(0, msg.obj),100);
                }else{
                    // Even when the welcome screen is already gone, parsing waits one more 100 ms
                    // step.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1, msg.obj),100);
                }

            }else if(msg.what==1){
                try {
                    // Parse failures are printed and dropped. The routes start screens and may show
                    // the login dialog, so they run in the current screen when there is one.
                    Context current = DaowayApplication.getInstance().currActivity;
                    new MyUriParseUtil(current != null ? current : DaowayApplication.getContext()).parserUri((String) msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage also run, which does nothing
            // here.
            return false;
        }
    });


    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startActionParseLink(Context context, String link) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_PARSE_LINK);
        intent.putExtra(EXTRA_LINK, link);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_PARSE_LINK.equals(action)) {
                final String link = intent.getStringExtra(EXTRA_LINK);
                handleActionParseLink(link);
            }
        }
    }

    /**
     * Handle action ParseLink: pass the provided link to the main thread to be parsed.
     */

    private void handleActionParseLink(String link) {
        // The link object rides in msg.obj through every re-post, so it reaches the parser
        // unchanged.
        mHandler.sendMessage(mHandler.obtainMessage(0, link));
    }


}
