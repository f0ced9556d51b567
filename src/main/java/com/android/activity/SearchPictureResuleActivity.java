/*
 * Shows a picture passed in as the intent's data URI, uploads it for image search, and lists the
 * technicians the server matches to a region of that picture. After the first layout pass gives
 * the page height, a scanning line animates over the picture. Pictures wider than 1280 px are
 * first compressed into the cache, then the image is uploaded, and the returned regions
 * (PictureLoc) fill a thumbnail strip and drive a hollow mask over the picture. The crop of the
 * selected region is sent to a second request that fills techLists. The activity and its two
 * adapters share picLists, currPicIndex and techLists. Thumbnail clicks change currPicIndex, and
 * the call button starts a recall request for a technician.
 */
package com.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.RecallSuccessDialog;
import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Community;
import com.android.bean.PictureLoc;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.Path;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.FileUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivitySearchPictureResuleBinding;
import com.android.daoway.databinding.ItemSearchPictureResuleLayoutBinding;
import com.android.daoway.databinding.ItemSearchPictureResulePicLayoutBinding;
import com.android.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for the picture-search result screen. The four top buttons register the activity itself
 * as their click listener, and those clicks arrive in myOnClick.
 */
public class SearchPictureResuleActivity extends MyBaseActivity {

    private ActivitySearchPictureResuleBinding mBinding;
    /**
     * Starts as the intent's data and is replaced by the compressed cache file when compression
     * succeeds. onDestroy deletes whichever file it points to at that time.
     */
    private Uri imgUri = null;
    /**
     * True only when Util.isScreenWidth600 is false and Util.isScreenWHMaximumRate(this, 1.5f) is
     * true. It is passed to the auto-scale layouts of the bottom sheet and of each result row.
     */
    private boolean isScaleView;
    /**
     * Height of the content root, read in the first global layout callback. It stays 0 until then,
     * and onConfigurationChanged checks for that.
     */
    private int pageHeight;
    /**
     * 64 dp for the label plus half the screen width. For example, on a 1080 px wide screen at
     * density 3 this is 540 + 192 = 732 px.
     */
    private int bottomHeight;
    /**
     * Regions returned by the upload, in thumbnail order. It stays null until an upload response
     * contains a data array.
     */
    private ArrayList<PictureLoc> picLists;
    /**
     * Index into picLists of the selected region. It starts at 0, which matches the first region's
     * crop being used for the first technician search, and only a thumbnail click changes it.
     */
    private int currPicIndex;
    /**
     * Created on the first successful technician response and afterwards cleared and refilled in
     * place. The same list object is handed to the application in openTechInfoActivity.
     */
    private ArrayList<Technician> techLists;

    /**
     * Created lazily on the first refresh and then only notified.
     */
    private MyPicAdapter mPicAdapter;
    private MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        // Without an image there is nothing to search. The activity finishes before any view is
        // inflated, so mBinding stays null on this path.
        imgUri = getIntent().getData();
        if (imgUri == null) {
            finish();
            return;
        }

        setStatusbarStatus(true, R.color.translucent, false, R.color.view_member_bg);

        mBinding = ActivitySearchPictureResuleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The bottom sheet holds a half-screen-wide image area plus a 64 dp label. This sum is
        // reused for the sheet's height, the thumbnail list's bottom margin and the image area's
        // height.
        int labelH = DisplayUtil.dip2px(this, 64);
        int imgH = (int) (Util.getScreenWidth(this) / 2.0f);
        bottomHeight = imgH + labelH;

        ConstraintLayout.LayoutParams btnBackParams = (ConstraintLayout.LayoutParams) mBinding.sprBtnBack.getLayoutParams();
        // The layout draws under the status bar, so the back button is pushed down by the status
        // bar's height.
        btnBackParams.topMargin = DaowayApplication.getStatusHeight();

        mBinding.sprBtnBack.setOnClickListener(this);
        mBinding.sprBtnSearch.setOnClickListener(this);
        mBinding.sprBtnClose.setOnClickListener(this);
        mBinding.sprBtnNearby.setOnClickListener(this);

        // A vertical gradient that fades from fully transparent white at the top to partly opaque
        // white at the bottom. This line is what the scanning animation moves.
        mBinding.sprShadeLine.setBackground(MyTextUtil.getGradientDrawable(0,
                GradientDrawable.Orientation.TOP_BOTTOM, 0x00ffffff, 0x99ffffff));
        mBinding.sprTvLoading.setBackground(MyTextUtil.getGradientDrawable(0x33ffffff, 5));

        MyImageLoader.getInstance().loadImage(this, imgUri, mBinding.sprIvPic);

        // reverseLayout is true, so the thumbnails stack from the bottom of the strip upward, with
        // position 0 nearest the bottom sheet.
        mBinding.sprPicRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        mBinding.sprResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBinding.sprBottomLayout.setBackground(MyTextUtil.getGradientDrawableScale(0xff111111, 15.0f));

        // Fits the thumbnail strip between the title bar (status bar height plus title_height) and
        // the top of the bottom sheet.
        ConstraintLayout.LayoutParams dataLayoutLp = (ConstraintLayout.LayoutParams) mBinding.sprPicRecyclerView.getLayoutParams();
        dataLayoutLp.topMargin = (int) (DaowayApplication.getStatusHeight() + getResources().getDimension(R.dimen.title_height));
        dataLayoutLp.bottomMargin = bottomHeight;
        mBinding.sprPicRecyclerView.setLayoutParams(dataLayoutLp);

        isScaleView = !Util.isScreenWidth600(this) && Util.isScreenWHMaximumRate(this, 1.5f);
        mBinding.sprBottomLayout.setAutoScaleEnable(isScaleView);

        View rootView = findViewById(android.R.id.content);
        // View heights are 0 until layout has run, so the setup that needs pageHeight waits for
        // the first global layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pageHeight = rootView.getHeight();

                initOther();

                // Removing the listener makes initOther run once. Later layout passes would
                // otherwise restart the animation and upload the image again.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The image area is 15 dp taller than the space above the bottom sheet, so it runs under the
     * sheet's top edge. For example, pageHeight 2340 and bottomHeight 732 at density 3 give 1608 +
     * 45 = 1653 px. The animation starts here and stops in showTechListView or in the upload
     * failure path.
     */
    private void initOther() {
        ViewGroup.LayoutParams bLp = mBinding.sprBottomLayout.getLayoutParams();
        bLp.height = bottomHeight;
        ViewGroup.LayoutParams iLp = mBinding.sprImageLayout.getLayoutParams();
        iLp.height = (pageHeight - bottomHeight) + DisplayUtil.dip2px(this, 15);

        startShardViewAnim();

        checkImageCompress();
    }

    /**
     * Only images wider than 1280 px are compressed. A width of -1 from a failed read takes the
     * else branch, so the original URI is uploaded.
     */
    private void checkImageCompress() {
        int width = getImageWidthFromUri(imgUri);
        if (width > 1280) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // A random UUID file name keeps each compressed output separate in the cache
            // directory.
            options.outfile = Path.getCachePath(this) + UUID.randomUUID() + ".jpg";
            options.width = 1280;

            Tiny.getInstance().source(imgUri).asFile().withOptions(options)
                    .compress((isSuccess, outfile, t) -> runOnUiThread(() -> {
                        if (isSuccess) {
                            imgUri = Uri.fromFile(new File(outfile));
                        }
                        setHollowMaskViewSizeAndUpload();
                    }));
        } else {
            setHollowMaskViewSizeAndUpload();
        }
    }

    /**
     * Passes the mask the bitmap's own size and the box it is shown in: the screen width by the
     * same image-area height that initOther computes, so the mask can place region coordinates
     * over the image. The upload is issued right after the bitmap load is requested, not from
     * inside its callback.
     */
    private void setHollowMaskViewSizeAndUpload() {
        MyImageLoader.getInstance().loadBitmap(SearchPictureResuleActivity.this, imgUri, bitmap -> {
            if (bitmap != null) {
                int iw = Util.getScreenWidth(this);
                int ih = (pageHeight - bottomHeight) + DisplayUtil.dip2px(this, 15);

                mBinding.sprHollowMaskView.setImageSize(bitmap.getWidth(), bitmap.getHeight(), iw, ih);
            }
        });

        uploadImage(imgUri);
    }

    /**
     * inJustDecodeBounds makes BitmapFactory read only the image header, so no pixels are
     * allocated and outWidth carries the result. An IOException while opening or closing the
     * stream returns -1.
     */
    private int getImageWidthFromUri(Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            if (in != null) in.close();
            return opts.outWidth;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies only after the first layout has set pageHeight. It uses that stored value and
        // does not measure the page again. The bottom sheet's height becomes the page minus the
        // status bar and the title bar.
        if (pageHeight > 0) {
            ViewGroup.LayoutParams bLp = mBinding.sprBottomLayout.getLayoutParams();
            bLp.height = (int) (pageHeight - DaowayApplication.getStatusHeight()
                    - getResources().getDimension(R.dimen.title_height));
        }

        // Recomputed for the new configuration. Rows bound afterwards read the new value in
        // onBindTechViewHolder.
        isScaleView = !Util.isScreenWidth600(this) && Util.isScreenWHMaximumRate(this, 1.5f);
    }

    @Override
    protected void myOnClick(View view) {
        // Back and close both just finish. Search and nearby call openSplash and then broadcast a
        // scheme URI. setPackage limits the broadcast to receivers inside this app's own package.
        int id = view.getId();
        if (id == R.id.spr_btn_back || id == R.id.spr_btn_close) {
            finish();
        } else if (id == R.id.spr_btn_search) {
            openSplash();

            Intent intent = new Intent("com.android.daoway.broadcast.start_activity");
            intent.putExtra("scheme_uri", "app://search/openSearch");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (id == R.id.spr_btn_nearby) {
            openSplash();

            Intent intent = new Intent("com.android.daoway.broadcast.start_activity");
            intent.putExtra("scheme_uri", "app://entrance/openService/22?show=tech");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    private void startShardViewAnim() {
        mBinding.sprShadeLine.setVisibility(View.VISIBLE);
        mBinding.sprTvLoading.setVisibility(View.VISIBLE);

        // Each pass moves the line in Y from one of its own heights above its start (-1 relative
        // to self) down to the parent's full height (1 relative to parent). The motion accelerates
        // and repeats every 3000 ms until it is cancelled.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);

        // Clearing first means that calling this again replaces the running animation instead of
        // stacking a second one.
        mBinding.sprShadeLine.clearAnimation();
        mBinding.sprShadeLine.startAnimation(animation);
    }

    /**
     * Cancels and clears the running animation and hides both the line and the loading label. The
     * upload's success path (through showTechListView) and its failure path both end the scan
     * here.
     */
    private void stopShardViewAnim() {
        Animation anim = mBinding.sprShadeLine.getAnimation();
        if (anim != null) anim.cancel();

        mBinding.sprShadeLine.clearAnimation();
        mBinding.sprShadeLine.setVisibility(View.GONE);
        mBinding.sprTvLoading.setVisibility(View.GONE);
    }

    /**
     * Sends the image; the response's data array becomes picLists. When the response has no data
     * array, picLists keeps its earlier value, which is null on the first upload. On failure the
     * animation stops and a dialog is shown whose button closes the screen.
     */
    private void uploadImage(Uri uri) {
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.requestUploadSearchPicture(uri, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    picLists = GsonFactory.getSingletonGson().fromJson(data.toString(),
                            new TypeToken<ArrayList<PictureLoc>>() {
                            }.getType());
                }

                // base64 holds the crop of region 0 and stays null when there are no regions. In
                // that case the technician search is still sent, with a null crop.
                String base64 = null;
                if (picLists == null || picLists.isEmpty()) {
                } else {
                    base64 = picLists.get(0).getBase64();
                }

                // The result views are shown first. The technician request then runs behind its
                // own progress dialog.
                checkShowTechListView();

                loadTechList(base64);
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                stopShardViewAnim();

                MyToast.showDialog(SearchPictureResuleActivity.this, error,
                        view -> finish());
            }
        });
    }

    /**
     * Sets the adapter on the first call and only notifies on later calls, so scroll state and
     * view holders are kept.
     */
    private void refreshPicRecyclerView() {
        if (mPicAdapter == null) {
            mPicAdapter = new MyPicAdapter();
            mBinding.sprPicRecyclerView.setAdapter(mPicAdapter);
        } else {
            mPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty-state layout is shown exactly when the adapter reports no rows. MyAdapter reports
     * at most one row.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mBinding.sprResultRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mBinding.sprNoDataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up technicians for one region crop. On success the list is replaced in place: an empty
     * or missing data array leaves techLists empty and shows the empty state. On failure a toast
     * is shown and techLists keeps its previous contents. Both paths close the progress dialog.
     */
    private void loadTechList(String base64) {
        showProgressDialog();

        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.requestSearchPictureTechs(base64, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                ArrayList<Technician> tmpDatas = null;
                if (data != null) {
                    tmpDatas = GsonFactory.getSingletonGson().fromJson(data.toString(),
                            new TypeToken<ArrayList<Technician>>() {
                            }.getType());
                }
                if (techLists == null) {
                    techLists = new ArrayList<>();
                } else {
                    techLists.clear();
                }
                if (tmpDatas != null) {
                    techLists.addAll(tmpDatas);
                }

                refreshRecyclerView();

                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(SearchPictureResuleActivity.this, error, isError);

                cancelProgressDialog();
            }
        });
    }

    /**
     * position comes from the call button's tag. An out-of-range index is caught and the method
     * returns without any message. The method also returns silently when the technician has no
     * dwid or when no user info is stored.
     */
    private void requestTechRecall(final int position) {
        Technician tech;
        try {
            tech = techLists.get(position);
        } catch (Exception e) {
            return;
        }
        if (tech == null
                || MyTextUtil.isEmptyString(tech.getDwid()))
            return;

        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) return;

        showProgressDialog();

        // A POST body with the user, the technician and type ONLINE. Location and address are
        // added only when a community is stored.
        com.fentalix.controler.tools.download.RequestParams params = new com.fentalix.controler.tools.download.RequestParams();
        params.setPost(true);
        params.addBodyParameter("userId", user.getUserId());
        params.addBodyParameter("dwid", tech.getDwid());
        params.addBodyParameter("type", "ONLINE");

        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            params.addBodyParameter("lat", community.getLat());
            params.addBodyParameter("lng", community.getLng());
            // For example, city "A", area "B" and name "C" give the address "A BC".
            params.addBodyParameter("address", String.format("%s %s%s", community.getCity(), community.getArea(), community.getName()));
        }

        // The user id goes into both the path and the body.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/" + user.getUserId() + "/user/call/tech";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        // The task's id reuses its tag string, so both carry the value "requestTechRecall".
        task.mTag = "requestTechRecall";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Marking the technician selected makes later binds show the used call icon
                    // with the button disabled. The "recall" payload sends the update to the
                    // partial bind, which only swaps that button. Row 0 is notified because the
                    // adapter only ever shows one row. Any exception here is swallowed, so the
                    // dialog is still closed and the success dialog still appears.
                    techLists.get(position).setSelected(true);

                    mAdapter.notifyItemChanged(0, "recall");
                } catch (Exception e) {
                }

                cancelProgressDialog();

                new RecallSuccessDialog().showRecallSuccessDialog(SearchPictureResuleActivity.this);
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                cancelProgressDialog();

                MyToast.showToast(SearchPictureResuleActivity.this, error, isError);
            }
        });
    }

    /**
     * Just calls showTechListView.
     */
    private void checkShowTechListView() {
        showTechListView();
    }

    /**
     * Ends the scan, reveals the bottom sheet and the mask, and fills the thumbnails. It then cuts
     * the hole for the current region. The upload success handler calls this before loadTechList
     * runs.
     */
    private void showTechListView() {
        stopShardViewAnim();

        mBinding.sprBottomLayout.setVisibility(View.VISIBLE);
        mBinding.sprHollowMaskView.setVisibility(View.VISIBLE);

        refreshPicRecyclerView();

        showHollowMaskView(currPicIndex);
    }

    /**
     * Does nothing when the index is out of range or there are no regions. Otherwise it turns x,
     * y, width and height into left, top, right and bottom. For example, x=100, y=200, w=300,
     * h=150 give (100, 200, 400, 350).
     */
    private void showHollowMaskView(int index) {
        if (picLists != null && picLists.size() > index) {
            PictureLoc loc = picLists.get(index);
            mBinding.sprHollowMaskView.setHollowSize(loc.getX(), loc.getY(),
                    loc.getX() + loc.getWidth(), loc.getY() + loc.getHeight());
        }
    }

    /**
     * The technician list is stored on the application object rather than put in the intent. The
     * intent carries the isExtraListData flag and the technician id.
     */
    private void openTechInfoActivity(String dwid) {
        DaowayApplication.setOrderClickAction("searchImg");

        DaowayApplication mApplication = (DaowayApplication) getApplication();
        mApplication.setTechnicianList(techLists);

        Intent intent = new Intent(this, TechnicianInfosActivity.class);
        intent.putExtra("isExtraListData", true);
        intent.putExtra("technicianId", dwid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the image file through FileUtils, using whichever URI imgUri holds at this
        // point: the compressed cache file or the original.
        FileUtils.deleteCacheFileByUri(this, imgUri);
    }

    @Override
    protected String currentActivityName() {
        return "SearchPictureResuleActivity";
    }

    /**
     * getItemCount returns 1 whenever techLists has entries, so only techLists.get(0) is ever
     * bound as a row.
     */
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            ItemSearchPictureResuleLayoutBinding binding = ItemSearchPictureResuleLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup, false);

            return new TechViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            TechViewHolder viewHolder = (TechViewHolder) holder;
            final Technician tech = techLists.get(position);
            if (!tech.isSelected()) {
                viewHolder.itemBinding.isprBtnCall.setImageResource(R.mipmap.img_search_pic_list_status_call_1);
                viewHolder.itemBinding.isprBtnCall.setEnabled(true);
            } else {
                viewHolder.itemBinding.isprBtnCall.setImageResource(R.mipmap.img_search_pic_list_status_call_0);
                viewHolder.itemBinding.isprBtnCall.setEnabled(false);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindTechViewHolder((TechViewHolder) holder, position);
        }

        /**
         * Full bind of one technician row. The tags set here (the dwid on the item, the position
         * on the call button) are what the click listeners in TechViewHolder read back.
         */
        public void onBindTechViewHolder(TechViewHolder viewHolder, int position) {
            final Technician tech = techLists.get(position);
            viewHolder.itemBinding.isprItemLayout.setAutoScaleEnable(isScaleView);
            viewHolder.itemBinding.isprItemLayout.setTag(tech.getDwid());
            MyImageLoader.getInstance().loadImageBlur(SearchPictureResuleActivity.this, tech.getSimilarPhoto(),
                    viewHolder.itemBinding.isprIvPicBg);

            MyImageLoader.getInstance().loadImagePH(SearchPictureResuleActivity.this, tech.getSimilarPhoto(),
                    R.mipmap.img_pic_default, viewHolder.itemBinding.isprIvPic);
            // A status other than 1 disables the row click and shows the status overlay with a
            // call button, whose state depends on whether a recall was already sent. With status 1
            // the row is clickable and the overlay is hidden.
            if (tech.getStatus() != 1) {
                viewHolder.itemBinding.isprItemLayout.setEnabled(false);
                viewHolder.itemBinding.isprStatusLayout.setVisibility(View.VISIBLE);
                if (!tech.isSelected()) {
                    viewHolder.itemBinding.isprBtnCall.setImageResource(R.mipmap.img_search_pic_list_status_call_1);
                    viewHolder.itemBinding.isprBtnCall.setEnabled(true);
                } else {
                    viewHolder.itemBinding.isprBtnCall.setImageResource(R.mipmap.img_search_pic_list_status_call_0);
                    viewHolder.itemBinding.isprBtnCall.setEnabled(false);
                }
                viewHolder.itemBinding.isprBtnCall.setTag(position);
                viewHolder.itemBinding.isprBtnCall.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemBinding.isprItemLayout.setEnabled(true);
                viewHolder.itemBinding.isprStatusLayout.setVisibility(View.GONE);
            }

            viewHolder.itemBinding.isprTvName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));

            // Today and tomorrow labels show the time of day as HH:mm. Otherwise the
            // nearest-available label shows the month and day.
            long appointmentTime = tech.getNextAppointTime();
            Date date = new Date(appointmentTime);
            if (tech.isTodayCanAppointment()) {
                viewHolder.itemBinding.isprAheadHoursTextview.setText("今日可约");
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                viewHolder.itemBinding.isprAheadHours.setText(dateFormat.format(date));
            } else if (tech.isTomorrowCanAppointment()) {
                viewHolder.itemBinding.isprAheadHoursTextview.setText("明日可约");
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                viewHolder.itemBinding.isprAheadHours.setText(dateFormat.format(date));
            } else {
                viewHolder.itemBinding.isprAheadHoursTextview.setText("最近可约");
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
                viewHolder.itemBinding.isprAheadHours.setText(dateFormat.format(date));
            }

            // The coloured styles apply only when the technician is in scope and has status 1.
            // Orange is used when the next appointment time is after the Calendar from
            // TimeUtil.getHourAfterTime(4), red otherwise. Every other case gets the grey style.
            if (tech.isInScope() && tech.getStatus() == 1) {
                Calendar calendar = TimeUtil.getHourAfterTime(4);

                if (appointmentTime > calendar.getTimeInMillis()) {
                    viewHolder.itemBinding.isprAheadHoursLayout.setBackground(MyTextUtil.getGradientDrawable(0xfff39a00, 2.0f));
                    viewHolder.itemBinding.isprAheadHours.setTextColor(0xfff39a00);
                    viewHolder.itemBinding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(0xff222222, new float[]{0, 2.0f, 2.0f, 0}, 0xfff39a00, 0.5f));
                } else {
                    viewHolder.itemBinding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                    viewHolder.itemBinding.isprAheadHours.setTextColor(ContextCompat.getColor(SearchPictureResuleActivity.this, R.color.text_5));
                    viewHolder.itemBinding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(0xff222222, new float[]{0, 2.0f, 2.0f, 0}, 0xffe94840, 0.5f));
                }
            } else {
                viewHolder.itemBinding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
                viewHolder.itemBinding.isprAheadHours.setTextColor(0xffc0c0c0);
                viewHolder.itemBinding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(0xff222222, new float[]{0, 2.0f, 2.0f, 0}, 0xffc0c0c0, 0.5f));
            }

            viewHolder.itemBinding.isprTvDwid.setText(tech.getDwid());
            String age = tech.getAge();
            if (!MyTextUtil.isEmptyString(age)) {
                viewHolder.itemBinding.isprTvAge.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprTvAge.setText(String.format("%s岁", age));
            } else {
                viewHolder.itemBinding.isprTvAge.setVisibility(View.GONE);
            }
            String tagName = tech.getTags();
            if (!MyTextUtil.isEmptyString(tagName)) {
                viewHolder.itemBinding.isprTvTag.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprTvTag.setText(tagName);
            } else {
                viewHolder.itemBinding.isprTvTag.setVisibility(View.GONE);
            }
            Technician.TopRankingView rankingView = tech.getTopRankingView();
            // A ranking description takes the place of the plain description. Without one, the
            // description is shown, with an empty string as the fallback.
            if (rankingView != null && !MyTextUtil.isEmptyString(rankingView.getDesc())) {
                viewHolder.itemBinding.isprRankingLayout.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprTvRanking.setText(rankingView.getDesc());
                viewHolder.itemBinding.isprAttrTvDesc.setVisibility(View.GONE);
            } else {
                viewHolder.itemBinding.isprAttrTvDesc.setVisibility(View.GONE);
                viewHolder.itemBinding.isprRankingLayout.setVisibility(View.GONE);
                viewHolder.itemBinding.isprAttrTvDesc.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprAttrTvDesc.setText(MyTextUtil.getStringDefaultEmpty(tech.getDescription()));
            }
            // All four attribute slots are hidden first, so a recycled row does not keep values
            // from an earlier bind. Util.resetSearchTechAttributes fills the list, and slots are
            // filled in order, with the tag id as the key and the name as the value. Any entries
            // after the fourth are ignored.
            viewHolder.itemBinding.isprAttrLayout1.setVisibility(View.INVISIBLE);
            viewHolder.itemBinding.isprAttrLayout2.setVisibility(View.INVISIBLE);
            viewHolder.itemBinding.isprAttrLayout3.setVisibility(View.INVISIBLE);
            viewHolder.itemBinding.isprAttrLayout4.setVisibility(View.INVISIBLE);
            ArrayList<CategoryTags> attributes = new ArrayList<>();
            Util.resetSearchTechAttributes(attributes, tech);
            if (!attributes.isEmpty()) {
                for (int j = 0; j < attributes.size(); j++) {
                    CategoryTags tag = attributes.get(j);
                    if (j == 0) {
                        viewHolder.itemBinding.isprAttrLayout1.setVisibility(View.VISIBLE);
                        viewHolder.itemBinding.isprAttrTvKey1.setText(tag.getId());
                        viewHolder.itemBinding.isprAttrTvValue1.setText(tag.getName());
                    } else if (j == 1) {
                        viewHolder.itemBinding.isprAttrLayout2.setVisibility(View.VISIBLE);
                        viewHolder.itemBinding.isprAttrTvKey2.setText(tag.getId());
                        viewHolder.itemBinding.isprAttrTvValue2.setText(tag.getName());
                    } else if (j == 2) {
                        viewHolder.itemBinding.isprAttrLayout3.setVisibility(View.VISIBLE);
                        viewHolder.itemBinding.isprAttrTvKey3.setText(tag.getId());
                        viewHolder.itemBinding.isprAttrTvValue3.setText(tag.getName());
                    } else if (j == 3) {
                        viewHolder.itemBinding.isprAttrLayout4.setVisibility(View.VISIBLE);
                        viewHolder.itemBinding.isprAttrTvKey4.setText(tag.getId());
                        viewHolder.itemBinding.isprAttrTvValue4.setText(tag.getName());
                    } else {
                        break;
                    }
                }
            }

            // 依赖服务门店，显示 固定门店 图标
            if (tech.isServiceIdSpecifyShop() || MyTextUtil.isEmptyString(tech.getServiceTitle())) {
                viewHolder.itemBinding.isprIvShop.setVisibility(View.GONE);
                viewHolder.itemBinding.isprTvShop.setText("");
            } else {
                viewHolder.itemBinding.isprIvShop.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprTvShop.setText(tech.getServiceTitle());
            }

            // The out-of-scope badge is shown only when isInScope is false.
            viewHolder.itemBinding.isprTvInScope.setVisibility(tech.isInScope() ? View.GONE : View.VISIBLE);

            String distance = tech.getDistanceView();
            if (!MyTextUtil.isEmptyString(distance)) {
                viewHolder.itemBinding.isprIvDistance.setVisibility(View.VISIBLE);
                viewHolder.itemBinding.isprTvDistance.setVisibility(View.VISIBLE);
                // The text from the server gets a "km" suffix; for example "3.2" shows as "3.2km".
                // When the text is empty, both the icon and the text are hidden.
                viewHolder.itemBinding.isprTvDistance.setText(String.format("%skm", distance));
            } else {
                viewHolder.itemBinding.isprIvDistance.setVisibility(View.GONE);
                viewHolder.itemBinding.isprTvDistance.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Rows are 0 when techLists is null or empty and 1 otherwise, however many technicians
            // there are.
            return (techLists != null && !techLists.isEmpty()) ? 1 : 0;
        }

        /**
         * Styling that does not depend on the data (backgrounds, colours, icons) is applied once
         * per holder here. Binding only changes the per-item content.
         */
        private class TechViewHolder extends RecyclerView.ViewHolder {
            private final ItemSearchPictureResuleLayoutBinding itemBinding;

            public TechViewHolder(@NonNull ItemSearchPictureResuleLayoutBinding binding) {
                super(binding.getRoot());
                this.itemBinding = binding;
                itemBinding.isprItemLayout.setBackground(MyTextUtil.getGradientDrawable(0xff222222, 8.0f));
                itemBinding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(0xff222222, new float[]{0, 2.0f, 2.0f, 0}, 0xffe94840, 0.5f));
                itemBinding.isprTvName.setTextColor(0xffeeeeee);
                itemBinding.isprTvDwid.setTextColor(0xffeeeeee);
                itemBinding.isprTvAge.setTextColor(0xffeeeeee);
                itemBinding.isprTvTag.setTextColor(0xffeeeeee);
                GradientDrawable gradientDrawable = MyTextUtil.getGradientDrawable(0xff333333, 2.0f);
                itemBinding.isprDwidLayout.setBackground(gradientDrawable);
                itemBinding.isprTvAge.setBackground(gradientDrawable);
                itemBinding.isprTvTag.setBackground(gradientDrawable);
                itemBinding.isprIvDwid.setImageResource(R.mipmap.img_search_pic_list_id_n);
                itemBinding.isprRankingLayout.setBackground(MyTextUtil.getGradientDrawable(0xff333333, 3.0f));
                itemBinding.isprTvRanking.setTextColor(0xffd68af9);
                itemBinding.isprIvRanking.setImageResource(R.mipmap.img_search_pic_list_ranking_n);
                itemBinding.isprAttrLayout.setBackground(MyTextUtil.getGradientDrawable(0xff333333, 5.0f));
                itemBinding.isprAttrTvValue1.setTextColor(0xffeeeeee);
                itemBinding.isprAttrTvValue2.setTextColor(0xffeeeeee);
                itemBinding.isprAttrTvValue3.setTextColor(0xffeeeeee);
                itemBinding.isprAttrTvValue4.setTextColor(0xffeeeeee);
                itemBinding.isprTvInScope.setBackground(MyTextUtil.getGradientDrawable(0xff333333,
                        2.0f, 0xffc0c0c0, 0.5f));
                itemBinding.isprTvDistance.setTextColor(0xffeeeeee);

                // Opening details is ignored on a fast double click or when checkIsLogin returns
                // false. The dwid comes from the tag set during bind.
                itemBinding.isprItemLayout.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick())
                        return;
                    if (!checkIsLogin())
                        return;

                    String dwid = (String) view.getTag();
                    openTechInfoActivity(dwid);
                });

                itemBinding.isprBtnCall.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick())
                        return;

                    // The tag is the Integer position set during bind, unboxed here.
                    // requestTechRecall checks it against techLists.
                    int position = (int) view.getTag();
                    requestTechRecall(position);
                });
            }
        }
    }

    /**
     * Shows a thumbnail of each region's base64 crop. A red border marks currPicIndex.
     */
    private class MyPicAdapter extends RecyclerView.Adapter<MyPicAdapter.ViewHolder> {

        @NonNull
        @Override
        public MyPicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSearchPictureResulePicLayoutBinding binding = ItemSearchPictureResulePicLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyPicAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            holder.itemBinding.itemSprpBorder.setVisibility(currPicIndex == position ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onBindViewHolder(@NonNull MyPicAdapter.ViewHolder holder, int position) {
            PictureLoc loc = picLists.get(position);
            // The click listener reads the position back from this tag.
            holder.itemBinding.itemSprpLayout.setTag(position);

            MyImageLoader.getInstance().loadImageByBase64(SearchPictureResuleActivity.this,
                    loc.getBase64(), holder.itemBinding.itemSprpIvPic);

            holder.itemBinding.itemSprpBorder.setVisibility(currPicIndex == position ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return picLists == null ? 0 : picLists.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemSearchPictureResulePicLayoutBinding itemBinding;

            public ViewHolder(ItemSearchPictureResulePicLayoutBinding binding) {
                super(binding.getRoot());

                this.itemBinding = binding;
                itemBinding.itemSprpBorder.setBackground(MyTextUtil.getGradientDrawable(0, 4.0f,
                        0xffe94840, 2.0f));

                // Clicking the thumbnail that is already selected does nothing. Otherwise the old
                // and new positions are notified with payload 1 so only their borders redraw. The
                // mask then moves to the new region, and technicians are searched again with that
                // region's crop.
                itemBinding.itemSprpLayout.setOnClickListener(view -> {
                    int tag = (int) view.getTag();
                    if (currPicIndex != tag) {
                        int tmpIndex = currPicIndex;
                        currPicIndex = tag;
                        notifyItemChanged(tmpIndex, 1);
                        notifyItemChanged(currPicIndex, 1);

                        showHollowMaskView(tag);

                        loadTechList(picLists.get(tag).getBase64());
                    }
                });
            }
        }
    }
}
