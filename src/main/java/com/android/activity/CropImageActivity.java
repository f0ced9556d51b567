/*
 * Crops an image received as a content URI or as a camera file path, using a CropImageView locked
 * to a 1:1 ratio. onCreate checks and loads the source, and damaged or missing input ends the
 * activity as RESULT_CANCELED. A URI image is decoded scaled down toward screen size and rotated
 * by the degree ImageUtil reports, while a camera file is compressed first. Saving takes the
 * cropped bitmap on the UI thread, shows progress and passes the rest to CropSaveTask on a new
 * thread, which shares croppedBitmap and handler with the activity. A result for request 112 loads
 * a newly picked image.
 */
package com.android.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.control.tool.BitmapUtil;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.ToastUtil;
import com.edmodo.cropper.CropImageView;
import lf.view.tools.ImageUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName: CropImageActivity
 * @Description: 图片裁剪
 */
public class CropImageActivity extends MyBaseActivity {

    private final static String ASPECT_RATIO_X_KEY = "ASPECT_RATIO_X";
    private final static String ASPECT_RATIO_Y_KEY = "ASPECT_RATIO_Y";
    private final static int REQUEST_PICK_IMAGE = 1;
    private final static int DEFAULT_ROTATION = 90;
    /**
     * Instance fields may use the static constant DEFAULT_ASPECT_RATIO even though it is declared
     * further down.
     */
    private int aspectRatioX = DEFAULT_ASPECT_RATIO;
    private int aspectRatioY = DEFAULT_ASPECT_RATIO;
    /**
     * Decides what the back button does: false cancels the crop, true returns to the camera with
     * cameraPath.
     */
    private boolean fromCamera;
    private CropImageView cropView;
    private String cameraPath;
    private final static int DEFAULT_ASPECT_RATIO = 10;
    /**
     * Assigned on the UI thread in cropAndSave before the worker thread starts, so the worker sees
     * this value.
     */
    Bitmap croppedBitmap;
    String unusedPath;
    MyProgressBarDialog progressDialog;
    Handler handler = new CropHandler(this);

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Both ratio parts survive recreation and are read back in onRestoreInstanceState.
        bundle.putInt(ASPECT_RATIO_X_KEY, aspectRatioX);
        bundle.putInt(ASPECT_RATIO_Y_KEY, aspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        aspectRatioX = bundle.getInt(ASPECT_RATIO_X_KEY);
        aspectRatioY = bundle.getInt(ASPECT_RATIO_Y_KEY);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropView = (CropImageView) findViewById(R.id.CropImageView);
        // 初始设置裁剪的图片长宽比 以1:1为比例裁剪
        cropView.setAspectRatio(DEFAULT_ASPECT_RATIO, DEFAULT_ASPECT_RATIO);
        // 锁住裁剪比例
        cropView.setFixedAspectRatio(true);

        // 获取图片uri并验证
        Uri uri = getIntent().getData();
        // A URI in the intent data takes priority; the "cameraPath" extra is read only when there
        // is none.
        if (uri != null) {
            String path = BitmapUtil.getRealPathFromURI(CropImageActivity.this, uri);
            // An empty resolved path and a failed damage check both end with RESULT_CANCELED.
            if (TextUtils.isEmpty(path)
                    || !BitmapUtil.checkPictureIsDamage(this, path)) {
                ToastUtil.show(this, "图片已损坏！");
                cancelCrop();
            } else {
                loadBitmap(uri);
                fromCamera = false;
            }
        } else { // 不是用uri
            cameraPath = getIntent().getStringExtra("cameraPath");
            if (cameraPath != null) {
                try {
                    // If compression throws FileNotFoundException, cameraPath keeps the original
                    // path, which is decoded as is.
                    cameraPath = ImageUtil.compressImage(cameraPath, 100);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bm_camera = BitmapFactory.decodeFile(cameraPath);
                cropView.setImageBitmap(bm_camera);
                fromCamera = true;
            } else {
                ToastUtil.show(this, "不支持此图片");
                cancelCrop();
            }

        }

        // Still runs after cancelCrop, because finish does not stop the rest of onCreate.
        progressDialog = new MyProgressBarDialog(this);
    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Only 112 is handled; a null data intent finishes without calling setResult.
        case 112:
            if (data != null) {
                Uri uri = data.getData();
                String path = BitmapUtil
                        .getRealPathFromURI(this, uri);
                if (TextUtils.isEmpty(path)
                        || !BitmapUtil.checkPictureIsDamage(this, path)) {
                    ToastUtil.show(CropImageActivity.this, "图片已损坏！");
                    cancelCrop();
                } else {
                    loadBitmap(uri);
                }
            } else {
                finish();
            }
            break;
        default:
            break;
        }

    }

    private void loadBitmap(Uri uri) {
        if (uri != null) {

            ContentResolver cr = this.getContentResolver();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size and consumes the stream, so a second stream
                // is opened for the real decode.
                options.inJustDecodeBounds = true;
                InputStream in = cr.openInputStream(uri);
                BitmapFactory.decodeStream(in, null,
                        options);
                if (in != null) {
                    in.close();
                }
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Integer division per axis against the screen, keeping the larger ratio; e.g.
                // 4000x3000 on a 1080x1920 screen gives 3 and 1, so inSampleSize is 3, which
                // BitmapFactory rounds down to 2. An image smaller than the screen gives 0,
                // clamped to 1.
                int widthRatio = options.outWidth
                        / windowManager.getDefaultDisplay().getWidth();
                int heightRatio = options.outHeight
                        / windowManager.getDefaultDisplay().getHeight();
                if (widthRatio > heightRatio) {
                    heightRatio = widthRatio;
                }

                options.inJustDecodeBounds = false;
                options.inSampleSize = heightRatio > 1 ? heightRatio : 1;
                in = cr.openInputStream(uri);
                Bitmap decodedBitmap = BitmapFactory.decodeStream(
                        in, null, options);
                if (in != null) {
                    in.close();
                }

                String path = BitmapUtil
                        .getRealPathFromURI(this, uri);
                // Rotation is read using the file path resolved from the URI and applied only when
                // it is nonzero.
                int rotation = ImageUtil.getRotationDegree(path);
                if (rotation != 0) {
                    decodedBitmap = ImageUtil.rotateBitmap(decodedBitmap, rotation);
                }
                cropView.setImageBitmap(decodedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * EditText and Button are TextView subclasses, so every TextView gets the typeface, and nested
     * ViewGroups are walked depth-first.
     */
    public void setTypefaceRecursively(ViewGroup parent, Typeface typeface) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TextView || view instanceof EditText
                    || view instanceof Button) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof ViewGroup) {
                setTypefaceRecursively((ViewGroup) view, typeface);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void myOnClick(View v) {

        switch (v.getId()) {
        case R.id.btn_crop_back:
            ClickLogger.log("CropImageActivity : btn_crop_back/"+fromCamera);
            // Gallery images cancel the crop; camera images go back through
            // ImageUtil.returnToCamera with the compressed path.
            if (!fromCamera) {
                cancelCrop();
            } else {
                ImageUtil.returnToCamera(this, cameraPath);
            }
            break;
        case R.id.btn_crop_save:
            ClickLogger.log("CropImageActivity : btn_crop_save");
            // The dialog is shown before cropping so it stays up while CropSaveTask runs.
            progressDialog.showProgress();
            cropAndSave();
            break;
        case R.id.btn_crop_cancel:
            ClickLogger.log("CropImageActivity : btn_crop_cancel");

            // Finishing without setResult leaves the default RESULT_CANCELED.
            finish();
            break;
        default:
            break;
        }

    }

    private void cancelCrop() {
        // RESULT_CANCELED is set before finish so the caller receives no crop.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void cropAndSave() {
        // getCroppedImage runs on the UI thread; only the save work moves to the new thread.
        croppedBitmap = cropView.getCroppedImage();
        Thread cropAndSave = new Thread(new CropSaveTask(this));
        cropAndSave.start();

    }

    

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        
        return CropImageActivity.class.getSimpleName();
    }
}
