/*
 * Runs a once-per-second resend countdown on a Handler supplied by the caller, and keeps the phone
 * number and the voice-code flag in static fields shared across the process. startCount restarts
 * the count at RESEND_TIME, and the runnable sends each remaining second as a message what value,
 * then 0 when the count is done.
 */
package com.android.control.tool;

import android.os.Handler;

public class VerifyCodeUtil {
    public static final byte RESEND_TIME = 60;
    private static byte recLen = RESEND_TIME;
    private static Handler mHandler;
    private static String phoneNum;
    //是否已经发送语音验证码
    private static boolean isSendVoice;

    /**
     * Posted at once and then every 1000 ms. Starting from 60 it sends 60 down to 1, then sends 0
     * about 60 s after the start, resetting recLen and clearing phoneNum.
     */
    private static final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (recLen > 0) {
                    mHandler.sendEmptyMessage(recLen);
                    recLen--;
                    mHandler.postDelayed(this, 1000);
                } else {
                    mHandler.sendEmptyMessage(0);
                    recLen = RESEND_TIME;
                    phoneNum = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static byte getRecLen() {
        return recLen;
    }

    public static void setRecLen(byte time) {
        recLen = time;
    }

    /**
     * 开始倒计时
     */
    public static void startCount(Handler handler) {
        // Removes the pending tick from the previous handler, so a restart does not leave the old
        // countdown still ticking.
        if (mHandler != null) {
            mHandler.removeCallbacks(countdownRunnable);
        }
        recLen = RESEND_TIME;
        mHandler = handler;
        mHandler.post(countdownRunnable);
    }

    public static String getPhoneNum() {
        return phoneNum;
    }

    public static void setPhoneNum(String phone) {
        phoneNum = phone;
    }

    public static boolean isSendVoice() {
        return isSendVoice;
    }

    public static void setSendVoice(boolean isSend) {
        isSendVoice = isSend;
    }
}
