/*
 * Shows a PDF named by the "url" extra. It derives a display name from the URL and looks in the
 * cache directory for a copy named by the URL's MD5, downloading it there if absent. It then
 * renders that file while a progress dialog runs until loading succeeds or fails. loadPDFFile sets
 * pdfFile and fileName, which the share and save buttons later read, so those buttons do nothing
 * until the cached file exists. Saving checks storage permission below API 29, then checks for a
 * same-named file, and copies the PDF into the public Download folder on a worker thread that
 * posts its toasts back to the UI thread.
 */
package com.android.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.control.Path;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.github.barteksc.pdfviewer.PDFView;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 *【PDF预览】界面
 */
public class PDFPreviewActivity extends MyBaseActivity {
    private PDFView pdfView;
    private MyProgressBarDialog mProgressDialog;
    private String fileName;
    private File pdfFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        setStatusbarStatus(isDarkMode, R.color.view_member_bg, isDarkMode, R.color.view_member_bg);
        setContentView(R.layout.activity_pdf_preview);
        String url = getIntent().getStringExtra("url");
        String titleText = getIntent().getStringExtra("title_text");

        mProgressDialog = new MyProgressBarDialog(this);
        findViewById(R.id.pdf_btn_back).setOnClickListener(this);
        findViewById(R.id.pdf_btn_save).setOnClickListener(this);
        findViewById(R.id.pdf_btn_save_wx).setOnClickListener(this);
        pdfView=findViewById(R.id.pdf_view);
        TextView tvTitle=findViewById(R.id.pdf_tv_title);
        tvTitle.setText(MyTextUtil.getStringDefaultEmpty(titleText,url));
        loadPDFFile(url);
    }

    private void loadPDFFile(String url) {
        // An empty URL closes the screen before the progress dialog is shown, so no dialog is left
        // open.
        if(MyTextUtil.isEmptyString(url)){
            finish();
            return;
        }
        mProgressDialog.show();
        //截取url中的pdf文件名
        try {
            String newUrl=url.toLowerCase();
            if(newUrl.contains(".pdf")){
                int indexS=newUrl.lastIndexOf("/");
                int indexE=newUrl.indexOf(".pdf");
                fileName= url.substring(indexS+1,indexE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // When no name could be cut out, the MD5 of the URL becomes the name used for saving and
        // sharing.
        if(MyTextUtil.isEmptyString(fileName)){
            fileName=MD5Util.MD5(url);
        }
        //检测本地是否下载了
        pdfFile=new File(Path.getCachePath(this),MD5Util.MD5(url)+".pdf");
        // The path is kept in a local so the download callback can reopen the same file; pdfFile
        // already points there, so sharing and saving work once the download finishes.
        String cachePath=pdfFile.getAbsolutePath();
        if(pdfFile.exists()){
            showPDF(pdfFile);
        }else{
            UserManager.getInstance(this).downloadFile(cachePath, url, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    showPDF(new File(cachePath));//显示PDF
                }
                @Override
                public void onFail(String msg, int code, boolean isError) {
                    // On failure the dialog is cancelled here because showPDF, which normally
                    // cancels it, is never reached.
                    MyToast.showToast(PDFPreviewActivity.this,msg);
                    if(mProgressDialog!=null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    @Override
    protected void myOnClick(View v) {
        if(v.getId()==R.id.pdf_btn_back){//返回
            finish();
        }else if(v.getId()==R.id.pdf_btn_save_wx){//保存微信
            // Sharing only works once the cached file exists; before the download completes, this
            // click does nothing.
            if(pdfFile!=null&&pdfFile.exists()){
                IWXAPI api= WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
                WXFileObject fileObj = new WXFileObject();
                // From API 30 the file is handed over as a FileProvider content URI, with read
                // access granted to the "com.tencent.mm" package. Below that, the raw absolute
                // path is passed.
                if(Build.VERSION.SDK_INT>=30){
                    Uri uri = FileProvider.getUriForFile(this,  "com.android.daoway.fileprovider", pdfFile);
                    //此方法允许外部应用获取对指定URI的访问权限
                    grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fileObj.filePath=uri.toString();
                }else{
                    fileObj.filePath=pdfFile.getAbsolutePath();
                }
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = fileObj;
                msg.title =fileName+".pdf";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Adding the current millisecond time makes each request's transaction id differ
                // from the previous one.
                req.transaction = "appdata" + System.currentTimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }else if(v.getId()==R.id.pdf_btn_save){//保存
            //1判断是否有读写权限
            if (Build.VERSION.SDK_INT < 29) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionsChecker.lacksPermissions(this, permissions)) {//当前权限列表中无此权限
                    showPermissionFloatWindow("请允许到位使用“存储”权限","请选择“允许”以便APP能将图片存入您的相册");
                    requestPermissions(permissions, 104);
                    return;
                }
            }
            //2.权限申请成功后保存到本地
            checkedPdf();
        }
    }
    /**
     * Both the load and error callbacks cancel the progress dialog, so it closes whether rendering
     * starts or fails. swipeHorizontal(false) gives vertical page scrolling, and spacing(0)
     * removes the gap between pages.
     */
    private void showPDF(File file){
        pdfView.setVisibility(View.VISIBLE);
        pdfView.fromFile(file)
                .invalidPageColor(Color.BLACK)
                .swipeHorizontal(false)
                .onLoad(numberOfPages -> {//pdf加载完成回调
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }) // called after document is loaded and starts to be rendered
                .onError(t -> {
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                })
                .enableAnnotationRendering(true)//true if annotations should be rendered otherwise false//是否渲染注释
                .enableAntialiasing(true)// improve rendering a little bit on low-res screens是否启用抗锯齿
                .spacing(0)//页面之间的间距
                .load();
    }
    /**
     * When a file with the same name is already in Download, a confirm dialog is built: cancel
     * does nothing, and the positive button dismisses it and saves anyway.
     */
    private void checkedPdf(){
        if(checkFileExists(fileName)){
            MyConfirmDialog dialog=new MyConfirmDialog(this);
            dialog.setTitle("文件名称重复");
            dialog.setMessage("Download文件夹中已有同名文件，仍需要下载此文件吗？");
            dialog.setNegativeButton("取消",null);
            dialog.setPositiveButton("下载", v -> {
                dialog.dismiss();
                savePdf();
            });
        }else{
            savePdf();
        }
    }
    /**
     * 保存到本地
     */
    private void savePdf() {
        // Without a cached file there is nothing to copy, so no thread is started and no toast
        // appears.
        if(pdfFile!=null&&pdfFile.exists()){
            new Thread(()->{
                // From API 29 the copy goes through MediaStore Downloads with a relative path and
                // needs no storage permission. The display name is fileName without an extension,
                // and the MIME type marks it as PDF.
                if (Build.VERSION.SDK_INT >= 29) {//分支1：
                    try{
                        ContentResolver resolver=getContentResolver();
                        ContentValues values=new ContentValues();
                        // The Audio.Media column names resolve to the shared MediaColumns keys, so
                        // these are ordinary file columns.
                        values.put(MediaStore.Audio.Media.DISPLAY_NAME,fileName);//文件名
                        values.put(MediaStore.Audio.Media.MIME_TYPE,"application/pdf");//文件类型

                        long nowTime=System.currentTimeMillis();
                        values.put(MediaStore.Audio.Media.DATE_TAKEN,nowTime);//文件时间
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);//保存到Download目录
                        //添加new file
                        Uri uri=resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI,values);
                        if(uri!=null) {
                            //outputStream 即Download下file的输出流
                            OutputStream outputStream = getContentResolver().openOutputStream(uri);
                            if (outputStream != null) {
                                FileInputStream inputStream=new FileInputStream(pdfFile);
                                byte[] buffer=new byte[4096];
                                int buff;
                                // The file is copied in 4096-byte chunks, and only the bytes
                                // actually read are written, so the last partial chunk is not
                                // padded.
                                while ((buff=inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, buff);
                                }
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                // The toast prefers the resolved file-system path and falls back
                                // to the URI's path when none resolves.
                                String path=BitmapUtil.getRealPathFromURI2(this,uri);
                                runOnUiThread(()->{
                                    if(!MyTextUtil.isEmptyString(path)){
                                        MyToast.showToast(this,"保存成功："+path);
                                    }else{
                                        MyToast.showToast(this,"保存成功："+uri.getPath());
                                    }
                                });
                                // Returning here ends the thread after success; any exception
                                // above is only printed, with no toast.
                                return;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {//分支2
                    FileOutputStream outputStream = null;
                    try {
                        //创建文件//获取SD卡下载目录
                        File file = new File(Path.getDownloadFile(),fileName+".pdf");
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        outputStream=new FileOutputStream(file);
                        FileInputStream inputStream=new FileInputStream(pdfFile);
                        byte[] buffer=new byte[4096];
                        int buff;
                        while ((buff=inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, buff);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        runOnUiThread(() -> MyToast.showToast(PDFPreviewActivity.this,"保存成功："+file.getAbsolutePath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        if(outputStream!=null){
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * From API 29 it queries Downloads for a row whose display name equals fileName plus ".pdf".
     * Any row means true, and a failed query counts as false. Below 29 it simply tests for the
     * file on disk.
     */
    private boolean checkFileExists(String fileName){
        if(Build.VERSION.SDK_INT>=29){
            Cursor cursor = null;
            try {
                String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
                String selection = MediaStore.MediaColumns.DISPLAY_NAME + " = ?";
                String[] selectionArgs = new String[]{fileName+".pdf"};

                cursor = getContentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                );
                if (cursor != null && cursor.moveToNext()) {
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }else{
            return new File(Path.getDownloadFile(),fileName+".pdf").exists();
        }
    }

    @Override
    protected String currentActivityName() {
        return "PDFPreviewActivity";
    }
    /** 请求权限的 回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission explanation window opened before the request is closed whatever the
        // result.
        closePermissionFloatWindow();
        switch (requestCode) {
            case 104://存储权限回调码
                // A grant resumes the save where myOnClick stopped; a denial shows a dialog
                // pointing the user to the settings.
                if (havePermissionsGranted(grantResults)) {
                    //true 权限申请成功
                    checkedPdf();
                } else {
                    //false 权限申请失败
                    showMissingPermissionDialog("您未开启存储权限","点击“去开启” -> 权限 -> 允许存储，即可保存到下载目录");
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
