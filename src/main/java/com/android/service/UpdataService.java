/*
 * Downloads an APK through the system DownloadManager and, when the download-complete broadcast
 * arrives, opens the downloaded package for installation if its signing certificates match the
 * running app's. onStartCommand sets the URL, prepares the local directory and removes any earlier
 * file, then initDownManager enqueues the request and registers the inner receiver. The receiver
 * shares the manager field with the service: it resolves the finished download, checks it with
 * hasSameSignature, hands it to openFile and stops the service, whose onDestroy unregisters the
 * receiver.
 */
package com.android.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import com.android.control.Path;
import com.android.view.MyToast;
import com.umeng.R;

import java.io.File;
import java.util.Arrays;

/**
 * Started, unbound service; the transfer itself runs in the system download manager, so the
 * service only has to live until the completion broadcast arrives.
 */
public class UpdataService extends Service {
    private String url;
    /**
     * Set in initDownManager and read by the receiver to resolve the finished download, so
     * onReceive relies on initDownManager having run first.
     */
    private DownloadManager manager;
    /**
     * Registered at most once per service instance because of the null check in initDownManager,
     * and unregistered in onDestroy.
     */
    private DownloadCompleteReceiver receiver;
    /**
     * Relative folder appended to Path.MAIN_PATH both for the cleanup before a download and for
     * the install lookup.
     */
    private String DOWNLOADPATH = "download/";
    private String fileName = "daoway.apk";

    /***************** 初始化下载器 ************************/
    private void initDownManager() {
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The request is built from url, so onStartCommand must assign it before this method runs.
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));

        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        // Roaming is excluded even though mobile data is allowed.
        request.setAllowedOverRoaming(false);

        //根据下载地址的扩展名设置MIME类型
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url)));
        //设置为可见和可管理
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        //设置下载到外部存储中的目标目录
        request.setDestinationInExternalPublicDir("/.linjia/daoway/download",fileName);

        // Title shown in the download notification and in the downloads list.
        request.setTitle(getResources().getString(R.string.app_name));

        //加入下载队列后会给该任务返回一个long型的id，
        //通过该id可以取消任务，重启任务等等
        manager.enqueue(request);

        //注册广播接收者，监听下载状态
        if (receiver == null) {
            receiver = new DownloadCompleteReceiver();
            registerReceiver(receiver,
                    new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned on every start command; the incoming intent is not read.
        url = "http://api.vendor.example/download/app-android.apk";
        // 准备工作
        String path = Path.MAIN_PATH + DOWNLOADPATH;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // 如果文件存在开启一个新的下载任务，先删除原文件
        File f = new File(path,
                fileName);
        // A leftover file with the same name is removed so the new download starts fresh.
        if (f.exists()) {
            f.delete();
        }
        // Any exception while building or enqueuing the request is reported with a failure toast
        // instead of escaping onStartCommand.
        try {
            initDownManager();
            MyToast.showToast(UpdataService.this, "已进入后台下载");
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToast(UpdataService.this, "下载失败");
        }

        // The system does not restart the service after killing it; a new download needs a new
        // start command.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers only start the service.
        return null;
    }

    @Override
    public void onDestroy() {
        // The guard is needed because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if(receiver!=null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the fallback when the broadcast carries no download id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // getUriForDownloadedFile returns null when the download did not succeed, which
                // leads to the failure toast.
                if (manager.getUriForDownloadedFile(downloadId)!=null){
                    //自动安装apk
                    installAPK(manager.getUriForDownloadedFile(downloadId),context);
                }else {
                    MyToast.showToast(UpdataService.this, "下载失败");
                }
                // The service stops after the first completion broadcast it handles, whether or
                // not installation was started.
                UpdataService.this.stopSelf();
            }
        }

        //安装apk
        private void installAPK(Uri apk, Context context) {
            // The file is located by the same directory and name that onStartCommand prepared.
            File f = new File(Path.MAIN_PATH + DOWNLOADPATH,
                    fileName);
            if (f.exists()) {
                // A package whose signatures differ from the running app's is deleted rather than
                // offered for installation.
                if (hasSameSignature(f)) {
                    openFile(f, context);
                } else {
                    f.delete();
                    MyToast.showToast(UpdataService.this, "下载失败");
                }
            }

        }
        //安装apk
        private void installAPK(Context context) {
            File f = new File(Path.MAIN_PATH + DOWNLOADPATH,
                    fileName);
            if (f.exists() && hasSameSignature(f)) {
                openFile(f, context);
            } else {
                MyToast.showToast(UpdataService.this, "下载失败");
            }
        }

    }

    /**
     * 判断安装包的签名是否与当前应用一致
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed or carries no signatures is rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so both packages must list the
            // same certificates in the same order.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is always installed, but the checked exception still has
            // to be handled.
            return false;
        }
    }

    /**
     * 打开文件，相当于双击文件
     *
     * @param file    要打开的文件
     * @param context 用于启动Activity的上下文
     */
    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        // NEW_TASK is required because the context passed in may be a non-Activity context such as
        // the receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String mimeType = this.getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), mimeType);

        try {
            // If no activity handles the data and MIME type, the exception is caught and a toast
            // reports it.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToast(UpdataService.this, "没有找到打开此类文件的程序");
        }

    }

    /**
     * 判断文件的类型
     *
     * @param file 要判断的文件
     * @return 文件扩展名对应的MIME类型
     */
    public String getMIMEType(File file) {
        String mimeType = "";
        String name = file.getName();
        // Takes the text after the last dot, lowercased: for daoway.apk this gives apk. A name
        // with no dot yields the whole name, since lastIndexOf returns -1 and substring then
        // starts at 0.
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        // Returns null when MimeTypeMap knows no type for the extension.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType;
    }


}
