/*
 * Base listener that turns a finished download into one onSuccess or onFail call on the main
 * thread. onDownloadOver passes the response code to parse. For code -3, parse reads the stream as
 * JSON and chooses by its status field; for -5 and -4 it reports a fixed message. Any other code
 * produces no callback, so subclasses implement only onSuccess and onFail.
 */
package com.android.control.tool;

import android.os.Handler;

import com.android.application.DaowayApplication;
import com.fentalix.controler.tools.download.DownloadListener;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.extend.InputStream2String;

import java.io.InputStream;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class MyBaiduApiDownloadListener implements DownloadListener {
    private void parse(int code, InputStream inputStream) {
        // Only on code -3 is the body read; every callback below is posted through a new Handler
        // on the main looper.
        if (-3 == code) {
            try {
                InputStream2String kz = new InputStream2String(inputStream);
                String jsonStr = kz.convert();
                // A body whose top-level value is not a JSON object throws ClassCastException,
                // which the catch below turns into a failure.
                final JSONObject jsonObject = (JSONObject) new JSONTokener(jsonStr).nextValue();
                // optInt returns 0 when status is missing or not numeric, so such a body is also
                // passed to onSuccess.
                int status = jsonObject.optInt("status");

                if (status == 0)
                    new Handler(DaowayApplication.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(jsonObject);
                        }
                    });
                else {
                    new Handler(DaowayApplication.getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero status fails with an empty message.
                            onFail("");
                        }
                    });
                }
            } catch (final Exception e) {
                new Handler(DaowayApplication.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onFail("~o~ 出错了");
                    }
                });
                e.printStackTrace();
            }
        } else if (-5 == code) {
            new Handler(DaowayApplication.getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onFail("请检查网络连接！");
                }
            });
        } else if (-4 == code) {
            new Handler(DaowayApplication.getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onFail("服务器更新中，请稍候重试~");
                }
            });
        }
    }

    public abstract void onFail(String str);

    public abstract void onSuccess(JSONObject jsonObject);

    @Override
    public void onDownloadStart(DownloadTask task) {

    }

    @Override
    public void onDownloadOver(int responseCode, DownloadTask task, InputStream inputStream) {
        this.parse(responseCode, inputStream);
    }

    @Override
    public void onDownloadRefresh(DownloadTask task, int location) {

    }

    @Override
    public void onDownloadPause(DownloadTask task) {

    }

}
