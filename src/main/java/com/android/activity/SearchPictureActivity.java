/*
 * Shows a live back-camera preview with tap-to-focus above a grid of the newest gallery images,
 * and hands a chosen or captured picture to SearchPictureResuleActivity as the intent data. Each
 * onStart runs checkPermissions, which starts CameraX once camera permission is held and then
 * checks gallery access; onRequestPermissionsResult continues the same chain after each system
 * prompt. With gallery access, loadImages reads up to seven image URIs on a background thread and
 * publishes them into imageList on the UI thread, and MyAdapter renders them followed by an
 * album-picker cell. Capturing takes the preview's current bitmap, saves it as a JPEG in the cache
 * path and passes the resulting Uri on. Clicks from the activity's own views and from the grid
 * cells all land in myOnClick, dispatched by view id.
 */
package com.android.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.control.MyImageLoader;
import com.android.control.Path;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.ImageCropper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivitySearchPictureBinding;
import com.android.daoway.databinding.ItemSearchPictureImageLayoutBinding;
import com.android.view.DialogFactory;
import com.android.view.MyConfirmDialog;
import com.android.view.MyToast;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import lf.view.tools.ImageGetter;

public class SearchPictureActivity extends MyBaseActivity {

    /**
     * These request codes tell the three permission prompts apart in onRequestPermissionsResult:
     * the camera prompt from checkPermissions, the automatic gallery prompt from
     * checkHasImagePermissions, and the prompt raised by tapping the grant button, which ends in a
     * settings dialog rather than another prompt.
     */
    private final int REQUEST_CAMERA_PERMISSION = 100;
    private final int REQUEST_IMAGE_PERMISSION = 101;//授权访问相册
    private final int REQUEST_CLICK_IMAGE_PERMISSION = 102;//用户点击授权按钮之后请求权限的

    private ActivitySearchPictureBinding mBinding;
    /**
     * Holds the newest gallery image URIs, at most seven. loadImages replaces the whole list on
     * the UI thread, and MyAdapter and taps on grid images read it.
     */
    private ArrayList<Uri> imageList;
    /**
     * Created lazily on the first successful gallery load, so it is never attached while imageList
     * is still null.
     */
    private MyAdapter mAdapter;

    // CameraX 变量
    private Camera camera;
    private ImageCapture imageCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any use of them there already sees these values.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;

        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.translucent,
                false, R.color.view_member_bg);

        mBinding = ActivitySearchPictureBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The back button and the content layout are pushed down by the status bar height, because
        // the layout draws edge to edge at the top.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.spBtnBack.getLayoutParams();
        lp.topMargin = DaowayApplication.getStatusHeight();
        lp = (ConstraintLayout.LayoutParams) mBinding.spContentLayout.getLayoutParams();
        lp.topMargin = DaowayApplication.getStatusHeight();

        mBinding.spBtnBack.setOnClickListener(this);
        mBinding.spBtnTakePic.setOnClickListener(this);
        mBinding.spBtnPermission.setOnClickListener(this);
        mBinding.spBtnPermission.setBackground(MyTextUtil.getGradientDrawable
                (0xFFEEEEEE, 15));
        mBinding.spTvTakeNote.setBackground(MyTextUtil.getGradientDrawable
                (0xB3000000, 5));

        mBinding.spRecyclerview.setLayoutManager(new GridLayoutManager
                (this, 4, GridLayoutManager.VERTICAL, false));
        // The height is half the screen width plus 64 dp. Cells are screenWidth/4 tall in a
        // four-column grid, so half the width holds exactly two rows: seven images plus the album
        // cell. For example, a 1080 px screen at density 3 gives 540 + 192 = 732 px.
        mBinding.spBottomLayout.getLayoutParams().height = (int) ((Util.getScreenWidth(this) / 2f)
                + DisplayUtil.dip2px(this, 64));

        // 初始化对焦框样式
        mBinding.spFocusFrame.setBackground(MyTextUtil.getGradientDrawable
                (0x00000000, 0, 0xFFF4D13E, 1));

        // 设置预览视图的触摸监听（用于对焦）
        mBinding.spPreviewView.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN triggers focusing. Returning true consumes every event, so the
            // whole gesture stays with this listener and moves and ups are ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 单击对焦
                focusOnTouch(event.getX(), event.getY());
            }
            return true; // 消费事件
        });
    }

    /**
     * Called on every onStart. Without camera permission it shows an explanation window and
     * prompts, and the result arrives in onRequestPermissionsResult. With permission it starts the
     * camera, which does nothing if the camera is already bound, and then checks gallery access,
     * prompting if needed.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            showPermissionFloatWindow("请允许到位使用“相机”权限",
                    "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            // 权限已授予，启动相机
            new Handler().post(() -> startCameraX());
            checkHasImagePermissions(true);//相机已打开，必检测相册权限
        }
    }

    /**
     * The camera guard keeps repeated onStart calls and the settings-return path from binding
     * twice. The provider future completes asynchronously, and its listener runs on the main
     * executor so bindPreview can touch views and bind to this lifecycle. Failures are swallowed
     * and leave camera null, which keeps the shutter and tap-to-focus inert.
     */
    private void startCameraX() {
        if (camera != null) return;
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
                // 相机初始化失败时忽略
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Rotation comes from the preview view's display. getDisplay can be null before the view is
     * attached, so the window's default display is tried next, and 0 (natural orientation) is the
     * last fallback.
     */
    private void bindPreview(ProcessCameraProvider provider) {
        int rotation;
        try {
            rotation = mBinding.spPreviewView.getDisplay().getRotation();
        } catch (Exception e) {
            try {
                rotation = getWindowManager().getDefaultDisplay().getRotation();
            } catch (Exception e1) {
                rotation = 0;
            }
        }
        // 创建 ImageCapture
        imageCapture = new ImageCapture.Builder()
                .setTargetRotation(rotation)
                .build();

        // 选择后置摄像头
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        // 创建 Preview 用于实时预览
        Preview preview = new Preview.Builder()
                .build();

        // Both use cases share one rotation. Binding them to this activity ties camera open and
        // close to its lifecycle, and storing the result in camera marks the camera as started.
        preview.setTargetRotation(rotation);
        preview.setSurfaceProvider(mBinding.spPreviewView.getSurfaceProvider());

        // 绑定 Preview 和 ImageCapture 到生命周期
        camera = provider.bindToLifecycle(this, cameraSelector, imageCapture, preview);
    }

    /**
     * Running the permission chain here rather than in onCreate repeats it each time the activity
     * becomes visible, for example after returning from system settings.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkPermissions();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void myOnClick(View v) {
        // The ViewHolder registers this activity as the click listener for grid cells, so their
        // clicks arrive here alongside the activity's own buttons.
        int id = v.getId();

        if (id ==  R.id.sp_btn_back){
            finish();
        }
        else if (id == R.id.sp_btn_take_pic){
            // The shutter works only with camera permission and a bound camera. The button stays
            // disabled until captureImage reports back, which blocks double captures, and
            // captureImage re-enables it on every outcome.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED && camera != null) {
                v.setEnabled(false);
                captureImage();
            }
        }
        else if (id == R.id.ispi_iv_icon){
            try {
                // The tag is the adapter position set in onBindViewHolder. A missing tag or a
                // stale index throws, and the exception is only printed.
                int position = (int) v.getTag();
                startIdentifyImage(imageList.get(position));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else if (id == R.id.ispi_btn_album){//选择相册图片

            DialogFactory.openPicSelector(this);
        }
        else if (id == R.id.sp_btn_permission){//显示授权相册页面

            // API 33 and up ask for READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE. Both
            // branches use REQUEST_CLICK_IMAGE_PERMISSION, so the answer is handled by
            // checkClickHasImagePermissions.
            if (Build.VERSION.SDK_INT >= 33){
                String[] permission = {
                        Manifest.permission.READ_MEDIA_IMAGES,
                };
                showPermissionFloatWindow("请允许到位使用“相册”权限",
                        "允许访问相册，可选择照片/视频上传，会更方便哟~");
                requestPermissions(permission, REQUEST_CLICK_IMAGE_PERMISSION);
            }
            else {
                String[] permission = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                showPermissionFloatWindow("请允许到位使用“相册”权限",
                        "允许访问相册，可选择照片/视频上传，会更方便哟~");
                requestPermissions(permission, REQUEST_CLICK_IMAGE_PERMISSION);
            }
        }
    }

    /**
     * With permission, the first call creates and attaches the adapter and later calls refresh it
     * in place; either way the no-permission overlay is hidden. Without permission only the
     * overlay is shown, and any grid shown earlier stays beneath it.
     */
    private void refreshImageRecyclerView(boolean hasPermission){
        if (hasPermission){
            if (mAdapter == null){
                mAdapter = new MyAdapter();
                mBinding.spRecyclerview.setAdapter(mAdapter);
            }
            else {
                mAdapter.notifyDataSetChanged();
            }
            mBinding.spNoPermissionLayout.setVisibility(View.GONE);
        }
        else {
            mBinding.spNoPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The MediaStore query runs off the main thread. Results reach imageList only through
     * runOnUiThread, so the field is written only on the main thread.
     */
    private void loadImages() { // 在后台线程中加载图片
        new Thread(() -> {
            ArrayList<Uri> list = new ArrayList<>();

            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[] {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN, // 拍摄时间
                    MediaStore.Images.Media.DISPLAY_NAME,
            };

            // 按拍摄时间降序，拍摄时间相同时按名称升序
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC, " +
                    MediaStore.Images.Media.DISPLAY_NAME + " ASC";
            Cursor cursor = getContentResolver().query(
                    imageUri,
                    projection,
                    null,
                    null,
                    sortOrder
            );

            // A null cursor leaves imageList and the grid unchanged.
            if (cursor != null) {
                while (cursor.moveToNext()){
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(
                            MediaStore.Images.Media._ID));
                    Uri contentUri = ContentUris.withAppendedId(imageUri, id);
                    list.add(contentUri);
                    // Stops after seven rows, which with the album cell makes eight cells, two
                    // full rows of four. With fewer images, say three, the grid shows three images
                    // plus the album cell.
                    if (list.size() == 7) break;
                }
                cursor.close();
                runOnUiThread(() -> {
                    imageList = list;
                    refreshImageRecyclerView(true);
                });
            }
        }).start();
    }

    /**
     * The image Uri travels as the intent data, whether it came from the grid, the album picker or
     * a capture.
     */
    private void startIdentifyImage(Uri uri){
        Intent intent = new Intent(this, SearchPictureResuleActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 66);
    }

    /**
     * Does nothing until a camera is bound. The preview's metering point factory maps the view
     * coordinates of the touch into a point the camera can focus and meter on.
     */
    private void focusOnTouch(float x, float y) {
        if (camera == null) return;

        // 更新对焦框位置
        updateFocusFrame(x, y);

        // 创建对焦测光点
        FocusMeteringAction action =
                new FocusMeteringAction.Builder(
                        mBinding.spPreviewView.getMeteringPointFactory()
                                .createPoint(x, y), FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE ) // 自动对焦 + 自动曝光
                        // 3 秒后取消强制对焦，恢复自动对焦
                        .setAutoCancelDuration(3, TimeUnit.SECONDS)
                        .build();

        camera.getCameraControl().startFocusAndMetering(action);
    }

    /**
     * Offsets by half of 100 dp so a frame of that size is centered on the touch: at density 3,
     * sizePx is 300, so a tap at (500, 800) puts the frame's corner at (350, 650). The frame
     * scales from 120% to 100% around its center. myRunnable hides it 1.5 s after the latest tap,
     * and removing the pending runnable first restarts that timer on repeated taps.
     */
    private void updateFocusFrame(float x, float y) {

        int sizePx = DisplayUtil.dip2px(this, 100);

        mBinding.spFocusFrame.setX(x - sizePx/2f);
        mBinding.spFocusFrame.setY(y - sizePx/2f);
        mBinding.spFocusFrame.setVisibility(View.VISIBLE);

        mBinding.spFocusFrame.clearAnimation();
        Animation scaleAnimation = new ScaleAnimation(
                1.20f, 1.0f, 1.20f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(350);
        mBinding.spFocusFrame.startAnimation(scaleAnimation);

        mBinding.spFocusFrame.removeCallbacks(myRunnable);
        mBinding.spFocusFrame.postDelayed(myRunnable, 1500);
    }

    /**
     * 从 PreviewView 获取当前预览画面，保存到缓存目录后进行识图
     */
    private void captureImage() {
        showProgressDialog();

        Bitmap bitmap = mBinding.spPreviewView.getBitmap();
        // getBitmap returns null when no preview frame is available yet. The dialog is closed and
        // the shutter re-enabled before returning.
        if (bitmap == null){
            cancelProgressDialog();
            mBinding.spBtnTakePic.setEnabled(true);
            return;
        }

        // A random UUID name gives each capture its own cache file.
        File outputFile = new File(Path.getCachePath(this)
                , UUID.randomUUID()+".jpg");
        ImageCropper.saveImage(bitmap, outputFile, new ImageCropper.CropCallback() {
            @Override
            public void onSuccess(Uri uri) {

                mBinding.spBtnTakePic.setEnabled(true);
                cancelProgressDialog();
                startIdentifyImage(uri);
            }

            @Override
            public void onError(Exception e) {

                cancelProgressDialog();
                mBinding.spBtnTakePic.setEnabled(true);
                MyToast.showToast("拍照失败：" + e.getMessage());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The float window shown before every prompt is closed here, whichever request answered. A
        // camera denial opens a dialog whose "later" button still goes on to the gallery check.
        closePermissionFloatWindow();

        if (requestCode == REQUEST_CAMERA_PERMISSION){
            if (hasAllPermissionsGranted(grantResults)) {
                startCameraX();
                checkHasImagePermissions(true);//相机已打开，必检测相册权限
            }
            else showCameraPermissionDialog();
        }
        else if (requestCode == REQUEST_IMAGE_PERMISSION){
            checkHasImagePermissions(false);
        }
        else if (requestCode == REQUEST_CLICK_IMAGE_PERMISSION){
            checkClickHasImagePermissions();
        }
        else if (requestCode == 106){

            onResultImagePermissions(this, grantResults);
        }
    }

    /**
     * On API 34+, either full or user-selected partial photo access is enough to load. Otherwise
     * the single required permission is checked. When requestPermission is true, a missing
     * permission is requested; when it is false, as after a prompt has just answered, the
     * no-permission overlay is shown instead, so a denial does not bring up another prompt.
     */
    private void checkHasImagePermissions(boolean requestPermission){
        if (Build.VERSION.SDK_INT >= 34/*Android14*/){

            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            == PackageManager.PERMISSION_GRANTED){

                loadImages();
                return;
            }
        }

        String[] permission;
        if (Build.VERSION.SDK_INT >= 33){
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        }
        else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }

        if (PermissionsChecker.lacksPermissions(this, permission)){

            if (requestPermission){
                showPermissionFloatWindow("请允许到位使用“相册”权限",
                        "允许访问相册，可选择照片/视频上传，会更方便哟~");
                requestPermissions(permission, REQUEST_IMAGE_PERMISSION);
            }
            else {
                refreshImageRecyclerView(false);
            }
        }
        else {
            loadImages();
        }
    }

    /**
     * Makes the same checks as checkHasImagePermissions, but follows the user's explicit tap on
     * the grant button. If access is still missing, a dialog points to app settings, with wording
     * chosen by API level.
     */
    private void checkClickHasImagePermissions(){

        if (Build.VERSION.SDK_INT >= 34/*Android14*/){

            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            == PackageManager.PERMISSION_GRANTED){

                loadImages();
                return;
            }
        }

        String[] permission;
        if (Build.VERSION.SDK_INT >= 33){
            permission = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
            };
        }
        else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }

        if (PermissionsChecker.lacksPermissions(this, permission)){

            if (Build.VERSION.SDK_INT >= 33){
                showMissingPermissionDialog("您未开启图片和视频权限",
                        "点击“去开启” -> 权限 -> 允许读取图片和视频即可选图片");
            }
            else showMissingPermissionDialog("您未开启存储权限",
                    "点击“去开启” -> 权限 -> 开启存储即可选图片");
        }
        else loadImages();
    }

    /**
     * "Later" still goes on to the gallery check, so the grid can work without the camera. "Go
     * enable" opens settings through startAppSettings(336), and the return from settings is
     * handled in onActivityResult.
     */
    private void showCameraPermissionDialog(){

        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("允许“到位”使用摄像头");
        dialog.setMessage("请在设置中开启摄像头权限，用于拍照识图搜索、扫描二维码等");

        dialog.setNegativeButton("以后再说", v -> {
            dialog.dismiss();
            checkHasImagePermissions(true);
        });

        dialog.setPositiveButton("去开启", v -> {
            startAppSettings(336);
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album picks come back under ImageGetter.REQUEST_IMAGE and go straight to identification.
        if (requestCode == ImageGetter.REQUEST_IMAGE && data != null){
            Uri uri = data.getData();
            if (uri != null) startIdentifyImage(uri);
        }
        // Result code 336 is paired with a fresh camera check. The post defers startCameraX past
        // the current callback, and its null-camera guard prevents a second binding if onStart has
        // already started the camera.
        if (resultCode == 336
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED){//去授权中心设置摄像头权限回来，启动相机

            new Handler().post(() -> startCameraX());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "SearchPictureActivity";
    }

    /**
     * Hides the focus frame. It is kept in one field so updateFocusFrame can cancel the pending
     * instance.
     */
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.spFocusFrame.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Positions below imageList.size() show an image, and one extra final position shows the album
     * button.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{

        private class ViewHolder extends RecyclerView.ViewHolder{

            private final ItemSearchPictureImageLayoutBinding itemBinding;
            public ViewHolder(@NonNull ItemSearchPictureImageLayoutBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;

                // Each cell is a quarter of the screen width tall, which sets the two-row height
                // the bottom panel is sized for.
                itemBinding.getRoot().getLayoutParams().height =
                        (int) (Util.getScreenWidth(SearchPictureActivity.this) / 4f);

                // Both views send clicks to myOnClick, which tells them apart by id.
                itemBinding.ispiIvIcon.setOnClickListener(SearchPictureActivity.this);
                itemBinding.ispiBtnAlbum.setOnClickListener(SearchPictureActivity.this);
            }
        }

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchPictureImageLayoutBinding binding = ItemSearchPictureImageLayoutBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            // Views are recycled, so each branch sets both visibilities. With seven images,
            // positions 0 to 6 load images and carry their position as tag, and position 7 shows
            // the album button.
            if (imageList.size() > position){
                holder.itemBinding.ispiBtnAlbum.setVisibility(View.GONE);

                holder.itemBinding.ispiIvIcon.setVisibility(View.VISIBLE);
                holder.itemBinding.ispiIvIcon.setTag(position);
                Uri uri = imageList.get(position);
                MyImageLoader.getInstance().loadImage(SearchPictureActivity.this,
                        uri, holder.itemBinding.ispiIvIcon);
            }
            else {
                holder.itemBinding.ispiIvIcon.setVisibility(View.GONE);

                holder.itemBinding.ispiBtnAlbum.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            
            // The extra 1 is the album cell. The null case returns 1, but the adapter is attached
            // only after imageList has been set.
            if (imageList == null) return 1;
            else return imageList.size() + 1;
        }
    }
}
