/*
 * Shows a server-supplied list of promotion cards in a pager that seems to loop without end, and
 * lets the user share the card on screen or save it to the gallery. loadData fills mList from the
 * "urlData" array. The adapter reports a huge page count and maps each position onto mList by
 * modulo, and onPageSelected keeps imageIndex in step with it. Sharing and saving both rebuild the
 * current card with createShareImageView, which lays out the image and an optional QR code. The
 * card is turned into a bitmap on a worker thread, and the UI thread then handles dialogs, toasts
 * and the share sheet. isShareActivity blocks overlapping share requests, and the storage
 * permission round-trip uses request code 104.
 */
package com.android.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.control.MyImageLoader;
import com.android.control.ShareManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MD5Util;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.MyViewPager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.util.QrCodeGenerator;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGeneralizeActivity extends MyBaseActivity {

    private MyViewPager mViewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Null until the first successful load, then cleared and refilled in place, so the adapter and
     * createShareImageView always read the same list object.
     */
    private ArrayList<ShareData> mList;
    private ImageButton ibLeftBtn, ibRightBtn;

    private MyProgressBarDialog mProgressDialog;
    /**
     * Index into mList of the card on screen: the pager position modulo the list size. Each load
     * resets it to 0.
     */
    private int imageIndex;
    /**
     * Set while a share is being prepared. It is cleared 500 ms after the share sheet opens, or at
     * once if the bitmap fails, so repeated taps in that window are ignored.
     */
    private boolean isShareActivity;

    /**
     * Shows the progress dialog until the request finishes. Success replaces the list contents and
     * re-centres the pager; failure only toasts the message.
     */
    private void loadData() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadGeneralize(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The existing list is cleared rather than replaced, so the adapter, which reads
                // the field, sees the new items after notifyDataSetChanged.
                if(mList == null){
                    mList = new ArrayList<>();
                } else {
                    mList.clear();
                }
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject != null) {
                    JSONArray data = dataObject.optJSONArray("urlData");
                    if (data != null) {
                        Gson mGson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.optJSONObject(i);
                            // Each array element goes through its JSON string so that Gson can map
                            // it onto ShareData.
                            ShareData item = mGson.fromJson(obj.toString(), ShareData.class);
                            mList.add(item);
                        }
                    }
                }
                // The view updates are skipped once the activity is finishing.
                if(!isFinishing()){
                    // Reset here because setCurrentItem to the page already shown may not call
                    // onPageSelected.
                    imageIndex = 0;
                    if(myPagerAdapter == null){
                        myPagerAdapter = new MyPagerAdapter();
                        mViewPager.setAdapter(myPagerAdapter);
                    } else {
                        myPagerAdapter.notifyDataSetChanged();
                    }
                    if(mList.size() > 1){
                        ibLeftBtn.setVisibility(View.VISIBLE);
                        ibRightBtn.setVisibility(View.VISIBLE);
                        mViewPager.setScanScroll(true);
                        // Starts near the middle of the 32767 virtual pages, at a multiple of the
                        // list size, so the first card (index 0) shows and the user can swipe far
                        // either way. With 5 items: 16383 % 5 = 3, so the pager starts at 16380,
                        // and 16380 % 5 = 0.
                        int defaultIndex = 0x3fff  - 0x3fff % mList.size();
                        mViewPager.setCurrentItem(defaultIndex,false);
                    } else {
                        // A single card gets no arrows and no swiping, although getCount still
                        // reports many pages.
                        ibLeftBtn.setVisibility(View.INVISIBLE);
                        ibRightBtn.setVisibility(View.INVISIBLE);
                        mViewPager.setScanScroll(false);
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // On failure the previous list and pages stay as they were.
                MyToast.showToast(MyGeneralizeActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        // Dispatches by view id. The two arrow buttons move the pager one page back or forward.
        int id = v.getId();
        if (id == R.id.generalize_back) {
            finish();
        } else if (id == R.id.generalize_share) {
            toShare();
        } else if (id == R.id.generalize_sm_layout) {
            checkShowGeneralizeSM();
        } else if (id == R.id.generalize_vp_btn_change_left) {
            mViewPager.arrowScroll(ViewPager.FOCUS_BACKWARD);
        } else if (id == R.id.generalize_vp_btn_change_right) {
            mViewPager.arrowScroll(ViewPager.FOCUS_FORWARD);
        } else if (id == R.id.generalize_btn_see_award_detail) {
            startActivity(new Intent(MyGeneralizeActivity.this, GeneralizeDetailActivity.class));
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyGeneralizeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize);

        findViewById(R.id.generalize_back).setOnClickListener(this);
        findViewById(R.id.generalize_share).setOnClickListener(this);
        findViewById(R.id.generalize_sm_layout).setOnClickListener(this);
        findViewById(R.id.generalize_btn_see_award_detail).setOnClickListener(this);

        ibLeftBtn = (ImageButton)findViewById(R.id.generalize_vp_btn_change_left);
        ibRightBtn = (ImageButton)findViewById(R.id.generalize_vp_btn_change_right);
        ibLeftBtn.setOnClickListener(this);
        ibRightBtn.setOnClickListener(this);

        mViewPager = (MyViewPager)findViewById(R.id.generalize_img_viewpager);
        // Sizes the pager to the fragment area height minus 99 dp. createShareImageView later uses
        // this measured height as the upper bound for a card.
        int height = DaowayApplication.getFragmentHeight();
        int dp99 = DisplayUtil.dip2px(this, 99);
        mViewPager.getLayoutParams().height = height - dp99;
        mProgressDialog = new MyProgressBarDialog(this);

        // Installed before any data arrives. getCount returns 0 while mList is null, so the pager
        // starts out empty.
        myPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setScanScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual position to a list index, e.g. position 16384 with 3 items
                // gives 1.
                imageIndex = mList == null ? 0 : position % mList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        hideSoftInput();
    }

    public void checkShowGeneralizeSM(){
        // Opens a fixed page in BannerWebviewActivity, which receives it in the "url" extra.
        Intent intent = new Intent(this, BannerWebviewActivity.class);
        intent.putExtra("url", "https://www.app.example/activity/spreader/index.html");
        startActivity(intent);
    }

    public void toShare() {
        // Nothing happens when there is no list, when the index is beyond it, or while a share is
        // still in progress.
        if(mList == null || mList.size() <= imageIndex || isShareActivity){
            return;
        }
        isShareActivity = true;
        ShareData shareParam = mList.get(imageIndex);
        // Type "1" shares a link with the icon as thumbnail. Any other type shares the rendered
        // card with its QR code.
        if(TextUtils.equals("1",shareParam.getType())) {
            //链接
            UMImage thumb = new UMImage(this, shareParam.getIconUrl());
            ShareManager.getInstance().openShareView(this, shareParam.getTitle(), shareParam.getContent(), thumb, shareParam.getUrl());
            new Handler().postDelayed(() -> isShareActivity = false,500);
        } else {
            //图片
            toShareQRBitmap();
        }
    }

    /**
     * The card view is built on the UI thread. Only the view-to-bitmap conversion runs on the
     * worker thread, and all dialog and share calls go back through runOnUiThread.
     */
    private void toShareQRBitmap() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(this);
        }
        mProgressDialog.show();
        View addQRImageView = createShareImageView(imageIndex);
        new Thread(() -> {
            Bitmap QRBitmap = BitmapUtil.viewConversionBitmap(addQRImageView);
            runOnUiThread(() -> {
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (QRBitmap == null) {
                    isShareActivity = false;
                    MyToast.showToast(MyGeneralizeActivity.this, "生成图片失败");
                } else {
                    // A compressed copy from BitmapUtil becomes the thumbnail, and the full bitmap
                    // is the shared image, sent as PNG and scaled rather than cut when the SDK
                    // shrinks it.
                    Bitmap thumComp = BitmapUtil.compressImage(QRBitmap, 60);
                    UMImage image = new UMImage(MyGeneralizeActivity.this, QRBitmap);//bitmap文件
                    UMImage thumb = new UMImage(MyGeneralizeActivity.this, thumComp);
                    image.setThumb(thumb);
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    // Shares the image under the title "到位", with no text and no link.
                    ShareManager.getInstance().openShareView(MyGeneralizeActivity.this, "到位", null, image, null);
                    new Handler().postDelayed(() -> isShareActivity = false,500);
                }
            });
        }).start();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. When it is missing, an explanation window is shown
     * and the request goes out with code 104, which onRequestPermissionsResult answers.
     */
    public void save2StorageCardCheckedPermission(){
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionsChecker.lacksPermissions(this,permissions)){
            showPermissionFloatWindow("请允许到位使用“存储”权限","请选择“允许”以便APP能将图片存入您的相册");
            requestPermissions(permissions,104);
        } else {
            save2StorageCard();
        }
    }

    //保存到系统相册，适配android10
    public void save2StorageCard() {
        // Same thread pattern as sharing, except that the file write also runs on the worker
        // thread. Only the toast and the dialog dismissal run on the UI thread.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(this);
        }
        mProgressDialog.show();
        View addQRImageView = createShareImageView(imageIndex);
        new Thread(() -> {
            Bitmap QRBitmap = BitmapUtil.viewConversionBitmap(addQRImageView);
            boolean isSuccess = save2StorageCard(QRBitmap);
            runOnUiThread(() -> {
                MyToast.showToast(MyGeneralizeActivity.this, isSuccess ? "保存成功" : "保存失败");
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            });
        }).start();
    }

    /**
     * Returns true only after the JPEG has been written. Any exception, including one from a null
     * bitmap in compress, is caught and gives false.
     */
    public boolean save2StorageCard(Bitmap bitmap){
        try{
            // The name is the MD5 of the current time in milliseconds plus ".jpeg", so two saves
            // in the same millisecond get the same name.
            String fileName = MD5Util.MD5(String.valueOf(System.currentTimeMillis())) + ".jpeg";

            // Below API 29 the file goes straight into DCIM/daoway on external storage at quality
            // 100. From 29 on it goes through a MediaStore row under DCIM/ at quality 90.
            if(Build.VERSION.SDK_INT < 29){
                String path = Environment.getExternalStorageDirectory() + "/DCIM/daoway/";

                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filePath = path + fileName;
                file = new File(filePath);
                if (!file.exists()){
                    file.createNewFile();
                }
                BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Asks the media scanner to index the new file so that gallery apps list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(filePath));
                intent.setData(uri);
                sendBroadcast(intent);
                return true;
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");

                // A null Uri from the insert, or a null stream, falls through to false.
                Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if(insertUri != null){
                    OutputStream outputStream =  getContentResolver().openOutputStream(insertUri);
                    if(outputStream != null){
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        return true;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The sheet is offered only if the directory Glide.getPhotoCacheDir gives for the current
     * image URL exists. Any exception during this check quietly cancels the sheet.
     */
    private void showSavePicDialog(){
        try {
            if(mList == null || mList.size() <= imageIndex){
                return;
            }
            File file = Glide.getPhotoCacheDir(this, mList.get(imageIndex).getImgUrl());
            if(file == null){
                return;
            }
            if(!file.exists()){
                return;
            }
        } catch (Exception e){
            return;
        }
        ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("分享给好友", "保存图片到相册")
                .setListener(position -> {
                    // Item 0 shares and the other item saves. From API 29 the save needs no
                    // storage permission because it uses MediaStore, so the check is skipped.
                    if(position == 0){
                        toShare();
                    } else {
                        if(Build.VERSION.SDK_INT >= 29){
                            save2StorageCard();
                        } else {
                            save2StorageCardCheckedPermission();
                        }
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to finish shares that go
        // through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fakes an endless pager: a non-empty list reports Short.MAX_VALUE (32767) pages, and each
     * page shows card position % size.
     */
    private class MyPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return mList == null || mList.isEmpty() ? 0 : Short.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // mList is non-empty here, because getCount returns 0 otherwise and no page is
            // created.
            int newPos = position % mList.size();

            View view = createShareImageView(newPos);
            // A long press acts on imageIndex, the selected card, not on this page's newPos.
            view.setOnLongClickListener(v -> {
                showSavePicDialog();
                return true;
            });
            // A wrapping FrameLayout centres the card. This wrapper is the page object, so
            // destroyItem removes it and isViewFromObject compares by identity.
            FrameLayout imageLayout = new FrameLayout(container.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            view.setLayoutParams(lp);
            imageLayout.addView(view);
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Scales the card to the screen width minus 40 dp, keeping its aspect ratio, and uses 750x1334
     * when a dimension is 0. Example: 750x1334 with a 1000 px width gives scale 1.333 and height
     * 1778.7. If the pager measures 1500 px, ratio 0.843 clamps the height to 1500, the width to
     * 843.3 and the scale to 1500/1334 = 1.124.
     */
    private View createShareImageView(int index){
        ShareData tempItem = mList.get(index);
        FrameLayout imageLayout = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        float oriBitmapWith = tempItem.getWidth();
        float oriBitmapHeigh = tempItem.getHeight();
        if(oriBitmapWith == 0f || oriBitmapHeigh == 0f){
            oriBitmapWith = 750.f;
            oriBitmapHeigh = 1334.f;
        }
        float newWidth = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 40));
        float scale = newWidth / oriBitmapWith;

        float newHeight = oriBitmapHeigh / oriBitmapWith * newWidth;

        // The measured height is 0 before the pager's first layout, and then the card is not
        // clamped.
        int targetHeight = mViewPager.getMeasuredHeight();
        if(targetHeight > 0){
            //缩放显示区域，避免图标过高
            float ratio =  targetHeight / newHeight;
            if(ratio < 1.0f){
                newHeight = targetHeight;
                newWidth = ratio * newWidth;
                scale = targetHeight / oriBitmapHeigh;
            }
        }


        imageView.setLayoutParams(new FrameLayout.LayoutParams((int) newWidth, (int) newHeight));
        MyImageLoader.getInstance().loadImage(this, tempItem.getImgUrl(), imageView);

        imageLayout.addView(imageView);

        // The QR overlay is added only when both its sizes are positive. Its size uses scale plus
        // 2 px, and its margins use newHeight/oriBitmapHeigh minus 1 px, so it spills about one
        // pixel past its slot on each side.
        if(tempItem.getQrWidth() > 0 && tempItem.getQrHeight() > 0){
            ImageView imageView2 = new ImageView(this);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            int with = (int) (tempItem.getQrWidth() * scale) + 2;
            int height = (int) (tempItem.getQrHeight() * scale + 2);
            // Encodes the share URL at 256x256. FIT_XY then stretches it to the computed box.
            Bitmap bitmap = QrCodeGenerator.getQrCodeImage(tempItem.getUrl(),256,256);
            if(bitmap != null){
                imageView2.setImageBitmap(bitmap);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(with, height);
            float ratio = newHeight / oriBitmapHeigh;
            lp.topMargin = (int) (tempItem.getQrTop() * ratio) -1;
            lp.leftMargin = (int) (tempItem.getQrLeft() * ratio - 1);
            imageView2.setLayoutParams(lp);

            imageLayout.addView(imageView2);
        }

        // Measures and lays out the card by hand at its exact size, so that it has a size to be
        // drawn into a bitmap even when it is never attached to a window.
        imageLayout.layout(0, 0, (int) newWidth, (int) newHeight);
        imageLayout.measure(View.MeasureSpec.makeMeasureSpec((int) newWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) newHeight, View.MeasureSpec.EXACTLY));
        imageLayout.layout(0, 0, imageLayout.getMeasuredWidth(), imageLayout.getMeasuredHeight());

        return imageLayout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        if (requestCode == 104) {
            if (hasAllPermissionsGranted(grantResults)){
                save2StorageCard();
            } else {
                showMissingPermissionDialog("您未开启存储权限","点击“去开启” -> 权限 -> 允许存储即可保存图片");
            }
        }
    }
}
