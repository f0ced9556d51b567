package com.android.activity;

import android.os.Handler;
import android.os.Looper;

import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadListener;
import com.fentalix.controler.tools.download.DownloadTask;

import java.io.InputStream;

/**
 * Download of a file offered by the shop application page: once saved, the file (an app) is
 * opened; otherwise the failure is shown (with msg before it when not empty).
 */
public class ApkDownloadListener implements DownloadListener {

    private final ServiceApplyWebviewActivity activity;
    private final String msg;
    private final String fileName;

    public ApkDownloadListener(ServiceApplyWebviewActivity activity, String msg, String fileName) {
        this.activity = activity;
        this.msg = msg;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
    }

    @Override
    public void onDownloadRefresh(DownloadTask task, int size) {
    }

    @Override
    public void onDownloadPause(DownloadTask task) {
    }

    @Override
    public void onDownloadOver(final int type, DownloadTask task, InputStream is) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (type == -3) {
                    activity.openDownloadedApk(fileName);
                } else {
                    MyToast.showToast(activity, msg + "下载失败");
                }
            }
        });
    }
}
