/*
 * Displays a QR code image bundled in the app assets and lets a long press save it to the device
 * gallery. The action sheet picks the save route by API level: on API 29 and above saveSignImage
 * writes a JPEG through MediaStore without any permission check. Below that, the storage write
 * permission is checked first; if it is missing, a request is made and nothing is saved here,
 * otherwise save2StorageCard copies the PNG into DCIM/daoway and triggers a media scan. Both
 * routes report the outcome with a toast.
 */
package com.android.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.android.control.MyImageLoader;
import com.android.control.tool.MD5Util;
import com.android.control.tool.PermissionsChecker;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 微信公众号二维码界面
 */

public class FavoriteWeChatActivity extends MyBaseActivity {


    @Override
    protected String currentActivityName() {
        return "FavoriteWeChatActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_wechat);

        findViewById(R.id.favorite_wx_iv_back).setOnClickListener(this);

        ImageView ivQRCode = findViewById(R.id.favorite_wx_iv_qr_code);
        MyImageLoader.getInstance().loadImage(this, "file:///android_asset/img_wx_qr_code.png", ivQRCode);

        //长按保存二维码到相册
        ivQRCode.setOnLongClickListener(v -> {
            showSavePicDialog();
            // Returning false reports the long press as not consumed.
            return false;
        });
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.favorite_wx_iv_back:
                finish();
                break;
        }
    }

    private void showSavePicDialog() {
        ActionSheetDialog.Builder dialog = ActionSheetDialog.createBuilder(this).setCancelButtonTitle("取消").setOtherButtonTitles("保存图片到相册").setListener(which -> {
            // On API 29 and above the MediaStore route needs no storage permission, so it runs
            // directly.
            if (Build.VERSION.SDK_INT >= 29) {
                saveSignImage();
                return;
            }
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // 权限机型判断
            if (PermissionsChecker.lacksPermissions(FavoriteWeChatActivity.this, permissions)) {
                showPermissionFloatWindow("请允许到位使用“存储”权限", "请选择“允许”以便APP能将图片存入您的相册");
                requestPermissions(permissions, 104);
                return;
            }
            save2StorageCard();
        });
        dialog.show();

    }

    public void save2StorageCard() {
        try {
            InputStream is = getAssets().open("img_wx_qr_code.png");
            //存放到用户的相册
            String filename = MD5Util.MD5("img_wx_qr_code") + ".png";
            String filepath = Environment.getExternalStorageDirectory() + "/DCIM/daoway/";
            File fileDir = new File(filepath);
            if (!fileDir.exists()) fileDir.mkdirs();
            File descFile = new File(filepath + filename);
            if (!descFile.exists()) {
                descFile.createNewFile();
                //拷贝文件
                if (!copyFile(is, filepath + filename)) {
                    descFile.delete();
                    MyToast.showToast(FavoriteWeChatActivity.this, "保存失败");
                    return;
                }
                // The scan broadcast makes the copied file visible to gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(filepath + filename));
                intent.setData(uri);
                sendBroadcast(intent);
                MyToast.showToast(FavoriteWeChatActivity.this, "保存成功");
            } else {
                // This branch never calls copyFile, so the stream is closed here.
                is.close();
                MyToast.showToast(FavoriteWeChatActivity.this, "图片已存在");
            }
        } catch (Exception e) {
            MyToast.showToast(FavoriteWeChatActivity.this, "保存失败");
            e.printStackTrace();
        }
    }


    /**
     * Closes both streams through try-with-resources and returns false on any exception; a
     * 3000-byte asset is read as 1444, 1444 and 112 bytes.
     */
    private boolean copyFile(InputStream oldfile, String newPath) {
        try (InputStream in = oldfile; FileOutputStream fs = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1444];
            int byteread;
            while ((byteread = oldfile.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Decodes the PNG asset and re-encodes it as JPEG at quality 90, so the saved file is a JPEG.
     */
    public void saveSignImage() {
        try (InputStream is = getAssets().open("img_wx_qr_code.png")) {
            //存放到用户的相册
            String filename = MD5Util.MD5("img_wx_qr_code") + ".jpeg";
            // 设置想要的文件名
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            //  内容类型
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");

            // On API 29 and above the file goes to DCIM via RELATIVE_PATH; older versions set the
            // DATA column to the public Pictures folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 目标文件夹名称
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If insert or openOutputStream returns null nothing is written and no toast appears;
            // only exceptions show the failure message.
            if (uri != null) {

                OutputStream parcelFileDescriptor = getContentResolver().openOutputStream(uri);

                if (parcelFileDescriptor != null) {
                    Bitmap mBitmap = BitmapFactory.decodeStream(is);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, parcelFileDescriptor);

                    parcelFileDescriptor.flush();
                    parcelFileDescriptor.close();

                    MyToast.showToast(FavoriteWeChatActivity.this, "保存成功");
                }
            }
        } catch (Exception e) {
            MyToast.showToast(FavoriteWeChatActivity.this, "保存失败");
            e.printStackTrace();
        }

    }

}
