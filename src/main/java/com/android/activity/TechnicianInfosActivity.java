/*
 * Shows technician profiles as a horizontally swiped pager of TechInfoFragment pages, with a
 * shared title bar, a compact top info strip and a bottom action bar that always reflect the page
 * at currentPosition. The technician list either comes from the application singleton, with more
 * pages fetched through requestString as the user nears the end, or is a single technician fetched
 * by id. Fragments call back into the public methods here (setAlphaA, setCurrTechnician,
 * setHasPrices, refreshOpenDrawerStatus and others) to keep that shared chrome in step. The
 * activity also runs follow, recall, block, search and share requests, and composes a share image
 * when a screenshot is detected. Every list access goes through currentPosition, so it must stay a
 * valid index into technicianList.
 */
package com.android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.akexorcist.screenshotdetection.ScreenshotDetectionDelegate;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyShareTechInfoDialog;
import com.android.activity.dialog.MyTechInfoSearchResultDialog;
import com.android.activity.dialog.RecallSuccessDialog;
import com.android.activity.dialog.TechFavoriteNoteDialog;
import com.android.activity.fragment.TechInfoFragment;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.MapTrafficFee;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.ShareManager;
import com.android.control.community.CommunityManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.data.DB;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.util.QrCodeGenerator;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: TechnicianInfosActivity
 * @Description: 技师详细信息
 */
public class TechnicianInfosActivity extends MyShareBaseActivity {
    /**
     * Offset for the next "&start=" page request; -1 means the offset is taken from the current
     * list size instead, as in loadMoreData.
     */
    private int nextPageStart;
    /**
     * Step added to nextPageStart after each non-empty page; it defaults to 30 when neither the
     * intent nor saved state gives one.
     */
    private int nextPageCount;

    // 上一次滑动的下标
    private int currentPosition;

    /**
     * Hosts one TechInfoFragment per entry of technicianList, in the same order, so pager index,
     * list index and currentPosition all address the same technician.
     */
    private ViewPager mViewPager;

    private View bottomLayout, ivInsure, nextToast2, topInfoLayout, ivXindao, ivMLF_2, bottomSearch, bottomShare;
    private TextView tvTitle, btnRecall, tvFavorite, tvFavoriteNum, tvName_2, tvLevel_2, tvActive_2, tvDwid_2, tvGender_2, tvAge_2;
    private TextView tvEarliestTime_2, tvAppointTime_2, tvShopName_2, tvInScope_2, tvDistance_2, tvTaxiBill_2, tvNextToast, tvNextToast2;

    /**
     * Set only while the waitlist popup is showing, and cleared by that popup's dismiss listener,
     * so onResume can re-enable the blur after the activity was paused.
     */
    private BlurView blurView;
    /**
     * Root container that the waitlist blur samples and that popups are anchored to; its measured
     * height is also the height of the composed share bitmap.
     */
    private BlurTarget rootview;

    private View btnChangeBig, btnFavorite, btnBuy, appointTimeLayout_2;

    /**
     * Backing list for the pager; it is handed to the application singleton in myFinish, so the
     * Technician objects in it can outlive this screen.
     */
    private ArrayList<Technician> technicianList;
    /**
     * Technician dwid this screen was opened for; when it is empty, onCreate sends the user to the
     * splash screen instead.
     */
    private String technicianId;

    private ImageView ivBack, ivShare, ivFavorite, ivPhoto_2;

    /**
     * Technician shown on the current page; it is set from the list on entry, by
     * loadTechnicianDetails, and by setCurrTechnician when a fragment reports fresh data.
     */
    private Technician mTechnician;

    /**
     * Base list query URL taken from the intent; loadMoreData appends "&start=" to it, and an
     * empty value turns paging off.
     */
    private String requestString;
    /**
     * City of the selected community, looked up lazily on first use in refreshBottomPageStatus and
     * then kept for the life of the activity.
     */
    private String currCity;

    /**
     * Title bar opacity from 0 to 255, as last reported by the current page's scroll through
     * setAlphaA.
     */
    private int currentAlpha;
    private Drawable bgNavBarDrawable;

    private boolean isOpenCommentScore;
    private boolean isShowTechFramePhoto;
    private boolean isShowTechXindaoFlag;
    private boolean showPersonImg;
    private boolean isTouchTechPhoto;

    private boolean isExtraListData;

    private FragmentServiceListAdapter fragmentAdapter;
    private PopupWindow popupWindow;

    private MyShareTechInfoDialog myShareTechInfoDialog;
    private ScreenshotDetectionDelegate screenshotDetectionDelegate;
    private MyTechInfoSearchResultDialog mySearchResultDialog;

    /**
     * Photo display mode shared by all pages; the code compares it against "large", "small" and
     * "extra", and it decides which swipe toast is used and whether the top strip may show.
     */
    private String defImgShowType = "large";
    /**
     * Set of AI action codes the user has chosen on any page, created lazily on the first
     * addClickAiAction.
     */
    private HashSet<Integer> aiClickList;
    /**
     * Live photo mute state; it starts as true and is replaced from DB in onCreate, then flipped
     * by getLivePhotoVolumeStatus(true).
     */
    private boolean isVolumeMute = true;

    private static final int STA_LIVE_PHOTO_IV_CLOSE = 0;
    private static final int STA_REFRESH_BOTTOM_PAGE_STATUS = 1;
    private static final int STA_REFRESH_CLOSE_FAVORITE_TOAST = 2;

    /**
     * Guards loadMoreData: it is cleared when a request starts and set again only when a non-empty
     * page arrives, so an empty page or a failed request stops any further paging.
     */
    private boolean hasMoreLoadingData = true;

    /**
     * Main-thread message handler for the three delayed UI jobs: hiding the swipe toast, the
     * debounced bottom bar refresh and closing the follow toast popup.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == STA_LIVE_PHOTO_IV_CLOSE) {
            // In "extra" mode the swipe toast is nextToast2, and in other modes it is tvNextToast;
            // the toast in use fades out, while the other is simply hidden in case the mode
            // changed while it was showing.
            if (TextUtils.equals(defImgShowType, "extra")) {
                if (nextToast2 != null && nextToast2.getVisibility() == View.VISIBLE) {
                    MyAnimationUtils.fadeOutAnim(nextToast2, 150);
                    nextToast2.setVisibility(View.GONE);
                }
                if (tvNextToast != null) {
                    tvNextToast.setVisibility(View.GONE);
                }
            } else {
                if (tvNextToast != null && tvNextToast.getVisibility() == View.VISIBLE) {
                    MyAnimationUtils.fadeOutAnim(tvNextToast, 150);
                    tvNextToast.setVisibility(View.GONE);
                }
                if (nextToast2 != null) {
                    nextToast2.setVisibility(View.GONE);
                }
            }
        } else if (msg.what == STA_REFRESH_BOTTOM_PAGE_STATUS) {
            refreshBottomPageStatus();
        } else if (msg.what == STA_REFRESH_CLOSE_FAVORITE_TOAST) {
            // The popup is nulled after dismissal so showFavoriteToast and this handler never act
            // on a stale window.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
        // Returning false tells the Handler the callback did not consume the message; there is no
        // handleMessage override here, so nothing else acts on it.
        return false;
    });

    /**
     * Number of pages; a null list counts as zero, so callers need no null check before looping or
     * comparing indexes.
     */
    private int getPageCount() {
        return technicianList == null ? 0 : technicianList.size();
    }

    /**
     * Returns the live fragment at a position, or null when the position is out of range or the
     * adapter has no active fragment there, for example for a page that is far off screen. Every
     * caller checks for null.
     */
    private TechInfoFragment getTechFragment(int position) {
        if (fragmentAdapter != null && (position >= 0 && position < getPageCount())) {
            Fragment fragment = fragmentAdapter.getActiveFragment(position);
            if (fragment instanceof TechInfoFragment) {
                return (TechInfoFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        bundle.putInt("nextPageStart", nextPageStart);
        bundle.putInt("nextPageCount", nextPageCount);
        bundle.putBoolean("isExtraListData", isExtraListData);
        bundle.putBoolean("showPersonImg", showPersonImg);
        bundle.putInt("currentPosition", currentPosition);

        super.onSaveInstanceState(outState);

        outState.clear();
        outState.putAll(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags must be set before super.onCreate, which reads them while configuring the
        // status bar and edge-to-edge layout.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色
        setStatusbarStatus(false, R.color.translucent, true);

        setContentView(R.layout.activity_technician_infos);

        // Restored path: the paging values come from saved state and the technician id and request
        // string from the original intent.
        if (savedInstanceState != null) {
            nextPageStart = savedInstanceState.getInt("nextPageStart", -1);
            nextPageCount = savedInstanceState.getInt("nextPageCount", 30);
            isExtraListData = savedInstanceState.getBoolean("isExtraListData", false);
            showPersonImg = savedInstanceState.getBoolean("showPersonImg", false);
            currentPosition = savedInstanceState.getInt("currentPosition", 0);

            technicianId = getIntent().getStringExtra("technicianId");
            requestString = getIntent().getStringExtra("requestString");

            // When DarkModeUtils.getNightModel returns -1, the night bits of the current
            // configuration are compared with the delegate's local night mode; on a mismatch this
            // instance finishes and a new one starts with the id, request string and paging
            // values. isExtraListData and showPersonImg are not passed on, so the new instance
            // loads the single technician by id.
            if (DarkModeUtils.getNightModel(this) == -1) {
                try {
                    int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    int oldNightMode = getDelegate().getLocalNightMode();
                    if (oldNightMode != currentNightMode) {
                        finish();

                        Intent intent = new Intent(TechnicianInfosActivity.this, TechnicianInfosActivity.class);
                        intent.putExtra("technicianId", technicianId);
                        intent.putExtra("requestString", requestString);
                        intent.putExtra("nextPageStart", nextPageStart);
                        intent.putExtra("nextPageCount", nextPageCount);
                        startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            technicianId = getIntent().getStringExtra("technicianId");
            requestString = getIntent().getStringExtra("requestString");
            nextPageStart = getIntent().getIntExtra("nextPageStart", -1);
            nextPageCount = getIntent().getIntExtra("nextPageCount", 30);
            isExtraListData = getIntent().getBooleanExtra("isExtraListData", false);
            showPersonImg = getIntent().getBooleanExtra("showPersonImg", false);
            currentPosition = 0;
        }

        // Without an id there is nothing to load, so the user goes to the splash screen and no
        // view or listener below is set up.
        if (TextUtils.isEmpty(technicianId)) {
            // 启动第一个Activity
            openSplash();
            return;
        }

        isOpenCommentScore = DB.getIsShowTechInfoCommentScoreView(this);
        isShowTechFramePhoto = DB.getIsShowTechInfoFramePhoto(this);
        isShowTechXindaoFlag = DB.getIsShowTechInfoXindaoFlag(this);

        // 截屏监听
        screenshotDetectionDelegate = new ScreenshotDetectionDelegate(this, new ScreenshotDetectionDelegate.ScreenshotDetectionListener() {
            @Override
            public void onScreenCaptured(String path) {
                Bitmap bitmap = createShareBitmap();
                showShareTechInfoDialog(bitmap);
            }

            @Override
            public void onScreenCapturedWithDeniedPermission() {
                Bitmap bitmap = createShareBitmap();
                showShareTechInfoDialog(bitmap);
            }
        });

        try {
            technicianList = new ArrayList<>();

            // With an external list, the entry whose dwid matches technicianId becomes the start
            // page. If no entry matches, currentPosition keeps its earlier value (0, or the saved
            // index) and mTechnician stays null until a fragment reports via setCurrTechnician.
            if (isExtraListData) {
                ArrayList<Technician> list = DaowayApplication.getInstance().getTechnicianList();
                if (list != null) {
                    technicianList.addAll(list);

                    for (int i = 0; i < technicianList.size(); i++) {
                        Technician technician = technicianList.get(i);
                        if (TextUtils.equals(technicianId, technician.getDwid())) {
                            currentPosition = i;
                            mTechnician = technician;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saving is disabled on the root and pager so their view state is never restored into a
        // pager whose adapter is rebuilt from scratch.
        rootview = findViewById(R.id.technician_info_rootview);
        rootview.setSaveEnabled(false);
        rootview.setSaveFromParentEnabled(false);

        mViewPager = findViewById(R.id.technician_info_viewpager);
        mViewPager.setSaveEnabled(false);
        mViewPager.setSaveFromParentEnabled(false);

        bottomLayout = findViewById(R.id.technician_info_bottom_layout);
        bottomLayout.setOnClickListener(this);

        ivInsure = findViewById(R.id.technician_info_iv_insure);
        btnChangeBig = findViewById(R.id.technician_info_btn_change_big);
        btnFavorite = findViewById(R.id.technician_info_btn_favorite);
        btnBuy = findViewById(R.id.technician_info_btn_buy);
        btnRecall = findViewById(R.id.technician_info_btn_recall);

        tvFavorite = findViewById(R.id.technician_info_tv_favorite);
        tvFavoriteNum = findViewById(R.id.technician_info_tv_favorite_num);

        findViewById(R.id.technician_info_tv_more).setOnClickListener(this);
        bottomSearch = findViewById(R.id.technician_info_tv_search);
        bottomSearch.setOnClickListener(this);
        bottomShare = findViewById(R.id.technician_info_tv_share);
        bottomShare.setOnClickListener(this);
        btnChangeBig.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnRecall.setOnClickListener(this);

        ivBack = findViewById(R.id.technician_info_btn_back);
        ivShare = findViewById(R.id.technician_info_btn_share);
        ivFavorite = findViewById(R.id.technician_info_btn_to_favorite);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);

        tvTitle = findViewById(R.id.technician_info_tv_title);

        View layoutStatusbar = findViewById(R.id.technician_info_layout_statusbar);
        layoutStatusbar.setOnClickListener(this);
        bgNavBarDrawable = layoutStatusbar.getBackground();

        topInfoLayout = findViewById(R.id.technician_info_top_info_layout);
        ivXindao = findViewById(R.id.technician_info_xindao_flag);
        findViewById(R.id.technician_info_xindao_flag_close).setOnClickListener(this);

        tvName_2 = findViewById(R.id.technician_info_tv_name);
        tvLevel_2 = findViewById(R.id.technician_info_tv_level);
        tvActive_2 = findViewById(R.id.technician_info_text_active);
        // Transparent fill with a 0.5-width green stroke and radius 2, giving the "active today"
        // badge an outline look.
        tvActive_2.setBackground(MyTextUtil.getGradientDrawable(Color.TRANSPARENT, 2.0F, 0xFF3CC36E, 0.5F));
        tvDwid_2 = findViewById(R.id.technician_info_tv_dwid);
        tvGender_2 = findViewById(R.id.technician_info_tv_gender);
        tvAge_2 = findViewById(R.id.technician_info_tv_age);

        appointTimeLayout_2 = findViewById(R.id.technician_info_next_appoint_time_layout);
        tvEarliestTime_2 = findViewById(R.id.technician_info_text_earliest_time);
        tvAppointTime_2 = findViewById(R.id.technician_info_tv_next_appoint_time);

        ivMLF_2 = findViewById(R.id.technician_info_iv_mlf);

        ivPhoto_2 = findViewById(R.id.technician_info_iv_photo);
        tvShopName_2 = findViewById(R.id.technician_info_btn_open_shop_2);
        tvInScope_2 = findViewById(R.id.technician_info_text_in_scope_2);
        tvDistance_2 = findViewById(R.id.technician_info_text_distance_2);
        tvDistance_2.setOnClickListener(this);

        tvTaxiBill_2 = findViewById(R.id.technician_info_tv_taxi_bill);
        tvTaxiBill_2.setOnClickListener(this);

        tvShopName_2.setOnClickListener(this);
        appointTimeLayout_2.setOnClickListener(this);
        // Long-pressing the name or the dwid copies it to the clipboard with a short vibration;
        // returning false leaves the event unconsumed.
        tvName_2.setOnLongClickListener(v -> {
            try {
                copyText("姓名", ((TextView) v).getText());
                MyToast.showToast("已复制技师姓名");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
        tvDwid_2.setOnLongClickListener(v -> {
            try {
                copyText("ID", ((TextView) v).getText());
                MyToast.showToast("已复制技师ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        tvNextToast = findViewById(R.id.technician_info_tv_next_toast);
        nextToast2 = findViewById(R.id.technician_info_next_toast_2);
        tvNextToast2 = findViewById(R.id.technician_info_tv_next_toast_2);
        tvNextToast.setBackground(getGradientDrawable(0xA8767680, 10));

        // Places the swipe toast near the lower part of the photo area: min(screen width, screen
        // height / 1.5) minus 150dp. For example, 1080x2400 px at density 3 gives min(1080, 1600)
        // - 450 = 630 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvNextToast.getLayoutParams();
        layoutParams.topMargin = (int) Math.min((double) Util.getScreenWidth(this), ((double) Util.getScreenHeight(this)) / 1.5) - DisplayUtil.dip2px(this, 150F);

        View statusbar = findViewById(R.id.technician_info_mystatusbar_bg);
        statusbar.setVisibility(View.VISIBLE);
        // The status bar spacer is sized to the real status bar height because the layout is drawn
        // edge to edge under it.
        statusbar.getLayoutParams().height = DaowayApplication.getStatusHeight();

        isVolumeMute = DB.getLivePhotoVolumeStatus(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int current) {
                int pageCount = getPageCount();
                // Paging starts once the user is within three pages of the end; with 10 pages,
                // selecting index 7 or later calls loadMoreData(10). hasMoreLoadingData stops
                // repeat requests while one is in flight.
                if (hasMoreLoadingData && current >= pageCount - 3) {
                    loadMoreData(pageCount);
                }
                // All per-swipe work runs only when the index really changed, so the same page
                // reselected by setFragment or removeCurrFragment does not reset it.
                if (currentPosition != current) {
                    // The page just left is scrolled back to its top after 100 ms, once the swipe
                    // has settled. Moving forward from 3 to 4 scrolls page 3; moving back from 4
                    // to 3 scrolls page 4.
                    int scrollTopPosition = (currentPosition > current) ? (current + 1) : (current - 1);
                    new Handler().postDelayed(() -> {
                        TechInfoFragment fragment = getTechFragment(scrollTopPosition);
                        if (fragment != null) {
                            fragment.scrollTop();
                        }
                    }, 100);

                    // The page further along in the swipe direction gets the current drawer mode
                    // so it looks right when it scrolls in: page 5 when moving 3→4, page 2 when
                    // moving 4→3.
                    int position = (currentPosition > current) ? (current - 1) : (current + 1);
                    TechInfoFragment nextFragment = getTechFragment(position);
                    if (nextFragment != null) {
                        nextFragment.changeDrawerStatus(defImgShowType);
                    }
                    // currentPosition < current is true for a forward swipe, which the toast words
                    // as "next technician".
                    showNextTechToast(currentPosition < current);
                    currentPosition = current;

                    // Any playing video on the old page is stopped before the new page refreshes
                    // its status bar and data, so only one video plays at a time.
                    Jzvd.releaseAllVideos();
                    TechInfoFragment fragment = getTechFragment(current);
                    if (fragment != null) {
                        fragment.refreshStatusBar();
                        fragment.refreshData();
                        fragment.notifyTopAdapterItemChange("set_click_area");
                    }
                    refreshBottomPageStatusDelayed();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // currentPosition already holds the start page here, either restored or found by dwid.
        setFragment(currentPosition);
    }

    /**
     * The share dialog gets the composite image, whether the technician has the "保健理疗师" tag, and
     * requestSearchTech as its search callback; a null bitmap shows nothing.
     */
    private void showShareTechInfoDialog(Bitmap bitmap) {
        if (bitmap != null) {
            boolean isLifeTech = mTechnician != null && TextUtils.equals(mTechnician.getTags(), "保健理疗师");
            myShareTechInfoDialog = new MyShareTechInfoDialog(this, bitmap, isLifeTech, this::requestSearchTech);
            myShareTechInfoDialog.showDialog();
        }
    }

    /**
     * Copies plain text to the clipboard and then gives a 100 ms vibration; vibration failures are
     * caught so they can't stop the copy.
     */
    private void copyText(String label, CharSequence content) {
        ClipData clipData = ClipData.newPlainText(label, content);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A toast shows only when the swipe began on the technician photo, as reported through
     * setTouchTechPhoto. Each new toast restarts a 1100 ms hide timer. A swipe that did not start
     * on the photo hides any toast at once.
     */
    private void showNextTechToast(boolean isLeft) {
        if (isTouchTechPhoto) {
            if (TextUtils.equals(defImgShowType, "extra")) {
                tvNextToast2.setText(isLeft ? "已换至下一位技师" : "已换至上一位技师");
                // The fade-in runs only when the toast was hidden, so quick successive swipes
                // update the text without restarting the animation.
                boolean isStartAnim = nextToast2.getVisibility() != View.VISIBLE;
                nextToast2.setVisibility(View.VISIBLE);
                if (isStartAnim) {
                    MyAnimationUtils.fadeInAnim(nextToast2, 150);
                }
            } else {
                tvNextToast.setText(isLeft ? "已换至下一位技师" : "已换至上一位技师");
                boolean isStartAnim = tvNextToast.getVisibility() != View.VISIBLE;
                tvNextToast.setVisibility(View.VISIBLE);
                if (isStartAnim) {
                    MyAnimationUtils.fadeInAnim(tvNextToast, 150);
                }
            }
            mHandler.removeMessages(STA_LIVE_PHOTO_IV_CLOSE);
            mHandler.sendEmptyMessageDelayed(STA_LIVE_PHOTO_IV_CLOSE, 1100);
        } else {
            mHandler.removeMessages(STA_LIVE_PHOTO_IV_CLOSE);
            mHandler.sendEmptyMessage(STA_LIVE_PHOTO_IV_CLOSE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hiding the keyboard 200 ms later lets it close after the window has regained focus.
        new Handler().postDelayed(this::hideSoftInput, 200);

        // Reapplies the title bar state for the current page, since status bar appearance can be
        // reset while the activity is stopped.
        setAlphaA(currentAlpha, currentPosition);

        // 开始实时监测截屏（请在 onStart 中调用，在 onStop 中关闭）
        if (screenshotDetectionDelegate != null) {
            screenshotDetectionDelegate.startScreenshotDetection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // blurView is non-null only while the waitlist popup is up; the blur is enabled and
        // redrawn again on return.
        if (blurView != null) {
            blurView.setBlurEnabled(true);
            blurView.invalidate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released on every pause so none keeps playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 停止实时监测截屏
        if (screenshotDetectionDelegate != null) {
            screenshotDetectionDelegate.stopScreenshotDetection();
        }
    }

    /**
     * An empty list means only an id is known, so the technician is fetched first; that request
     * calls this method again with index 0 once the list has an entry.
     */
    private void setFragment(int currentItem) {
        if (technicianList == null || technicianList.isEmpty()) {
            loadTechnicianDetails();
        } else {
            refreshFragmentList();
            mViewPager.setCurrentItem(currentItem, false);
            // No onPageSelected refresh happens for the start page because currentPosition already
            // equals it, so page 0 is refreshed here; getTechFragment may still return null if the
            // fragment does not exist yet.
            if (currentItem == 0) {
                try {
                    TechInfoFragment fragment = getTechFragment(0);
                    if (fragment != null) {
                        fragment.refreshData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // The start technician's own image mode becomes the shared mode for every page; an
                // index error is caught and the previous mode stays.
                String imgShowType = technicianList.get(currentItem).getImgShowType();
                defImgShowType = imgShowType;
                changePhotoMode(imgShowType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshFragmentList() {
        if (fragmentAdapter == null) {
            // The adapter is created once with a factory that builds a TechInfoFragment per index
            // from the list. showPersonImg is spent on the first fragment built for the start
            // page, so later rebuilds of that page do not show the person image again.
            fragmentAdapter = new FragmentServiceListAdapter(getSupportFragmentManager(), getPageCount(), position -> {
                TechInfoFragment fragment = new TechInfoFragment(technicianList.get(position), position);
                if (showPersonImg && position == currentPosition) {
                    showPersonImg = false;
                    fragment.setShowPersonImg(true);
                }
                return fragment;
            });
            mViewPager.setAdapter(fragmentAdapter);
        } else {
            // For an existing adapter only the count changes, which is how appended pages and
            // removed pages reach the pager.
            fragmentAdapter.setItemCount(getPageCount());
            fragmentAdapter.notifyDataSetChanged();
        }
        refreshBottomPageStatusDelayed();
    }

    /**
     * 延迟刷新底部项目状态
     */
    private void refreshBottomPageStatusDelayed() {
        // Debounce: each call pushes the bottom bar refresh 300 ms into the future, so a burst of
        // updates (swipe, data arrival, follow result) redraws the bar once.
        if (mHandler.hasMessages(STA_REFRESH_BOTTOM_PAGE_STATUS)) {
            mHandler.removeMessages(STA_REFRESH_BOTTOM_PAGE_STATUS);
        }
        mHandler.sendEmptyMessageDelayed(STA_REFRESH_BOTTOM_PAGE_STATUS, 300);
    }

    /**
     * 刷新底部项目状态
     */
    private void refreshBottomPageStatus() {
        // The bar reads technicianList at currentPosition, not mTechnician, so it also works
        // before a fragment has reported.
        if (technicianList == null || technicianList.isEmpty()) {
            return;
        }
        Technician technician = technicianList.get(currentPosition);
        if (TextUtils.equals(technician.getTags(), "保健理疗师")) {
            bottomSearch.setVisibility(View.VISIBLE);
            bottomShare.setVisibility(View.GONE);
        } else {
            bottomSearch.setVisibility(View.GONE);
            bottomShare.setVisibility(View.VISIBLE);
        }
        // Followed technicians get the filled button with orange "已关注" text; others get the plain
        // button with white "关注" text.
        if (technician.isFavorite()) {
            btnFavorite.setBackgroundResource(R.drawable.view_tech_info_favorite_btn_bg_1);
            tvFavorite.setText("已关注");
            tvFavorite.setTextColor(0xFFF39A00);
            tvFavoriteNum.setTextColor(0xFFF39A00);
        } else {
            btnFavorite.setBackgroundResource(R.drawable.view_tech_info_favorite_btn_bg_0);
            tvFavorite.setText("关注");
            tvFavorite.setTextColor(0xFFFFFFFF);
            tvFavoriteNum.setTextColor(0xFFFFFFFF);
        }
        if (technician.getFavoriteNum() > 0) {
            // The follower count shows as "(N人已关注)" only when positive; with 0 the line is hidden.
            tvFavoriteNum.setText(String.format(Locale.CHINA, "(%d人已关注)", technician.getFavoriteNum()));
            tvFavoriteNum.setVisibility(View.VISIBLE);
        } else {
            tvFavoriteNum.setVisibility(View.GONE);
        }
        // Only technicians with confirm type 0 get the buy or recall button; any other type hides
        // both.
        if (technician.getTechConfirmType() == 0) {
            if (currCity == null) {
                try {
                    currCity = CommunityManager.getInstance(TechnicianInfosActivity.this).getCommunity().getCity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recall options apply only in the user's current city. Out of range gives "请Ta扩范围".
            // In range with a user call gives "候补预约" for appointment technicians and "请Ta开时间"
            // otherwise. In range with no user call shows only the buy button, when there are
            // prices, and returns early.
            if (TextUtils.equals(technician.getCity(), currCity)) {
                if (!technician.isInScope()) {
                    btnRecall.setText("请Ta扩范围");
                } else if (technician.isUserCallTech()) {
                    if (technician.isAppointmentTech()) {
                        btnRecall.setText("候补预约");
                    } else {
                        btnRecall.setText("请Ta开时间");
                    }
                } else {
                    btnBuy.setVisibility(technician.isMHasPrices() && technician.isInScope() ? View.VISIBLE : View.GONE);
                    btnRecall.setVisibility(View.GONE);
                    return;
                }
                btnBuy.setVisibility(View.GONE);
                btnRecall.setVisibility(View.VISIBLE);

                // The recall button stays active for appointment technicians or while recall is
                // enabled; otherwise it turns grey-pink with the text "已通知", replacing the text
                // chosen above.
                if (technician.isRecallEnabled() || technician.isAppointmentTech()) {
                    btnRecall.setBackgroundResource(R.drawable.view_tech_info_recall_btn_bg);
                    btnRecall.setTextColor(0xFFFFFFFF);
                } else {
                    btnRecall.setBackgroundResource(R.drawable.view_tech_info_favorite_btn_bg_1);
                    btnRecall.setTextColor(0xFFFF2172);
                    btnRecall.setText("已通知");
                }
            } else {
                // Technicians in another city can only be bought, and only when they have prices
                // and the location is in range.
                btnBuy.setVisibility(technician.isMHasPrices() && technician.isInScope() ? View.VISIBLE : View.GONE);
                btnRecall.setVisibility(View.GONE);
            }
        } else {
            btnBuy.setVisibility(View.GONE);
            btnRecall.setVisibility(View.GONE);
        }
    }

    /**
     * Called by pages as they scroll, but only the current page's value is applied, so off-screen
     * pages can't change the shared title bar. Any value above 250 is rounded up to 255, and the
     * top info strip appears only at full opacity and outside "small" mode.
     */
    public void setAlphaA(int alphaValue, int position) {
        if (position != currentPosition) {
            return;
        }
        try {
            currentAlpha = alphaValue;
            if (alphaValue > 250) {
                currentAlpha = 255;
            }
            if (bgNavBarDrawable != null) {
                bgNavBarDrawable.setAlpha(currentAlpha);
            }
            tvTitle.setAlpha(currentAlpha / 255F);
            boolean isSmallImgType = TextUtils.equals(defImgShowType, "small");
            topInfoLayout.setVisibility(!isSmallImgType && currentAlpha == 255 ? View.VISIBLE : View.GONE);
            topInfoLayout.setAlpha(currentAlpha / 255F);
            // Refreshes the strip from mTechnician; a null mTechnician throws into the catch
            // below, leaving the rest of the title bar update undone.
            refreshTopTechInfoView();

            // Icons cross-fade over the first and second halves of the raw range: alpha = value /
            // 255 × 2. At 200 this is about 1.57, so the dark icons show at 0.57 opacity with dark
            // status bar content; at 64 it is about 0.50, so the light icons show at 0.50.
            float alpha = alphaValue / 255F * 2;
            if (alpha > 1) {
                ivBack.setImageResource(R.mipmap.btn_left_back_2);
                ivShare.setImageResource(R.mipmap.img_tech_info_title_share_1);
                ivFavorite.setImageResource(R.mipmap.img_tech_info_title_favorite_1);
                ivBack.setAlpha(alpha - 1);
                ivShare.setAlpha(alpha - 1);
                ivFavorite.setAlpha(alpha - 1);
                setStatusbarStatus(true, R.color.translucent, true);
            } else {
                ivBack.setImageResource(R.mipmap.img_tech_back_2);
                ivShare.setImageResource(R.mipmap.img_tech_info_title_share_2);
                ivFavorite.setImageResource(R.mipmap.img_tech_info_title_favorite_2);
                ivBack.setAlpha(1 - alpha);
                ivShare.setAlpha(1 - alpha);
                ivFavorite.setAlpha(1 - alpha);
                setStatusbarStatus(false, R.color.translucent, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void myOnClick(View v) {
        int vId = v.getId();
        // Routes every click registered in onCreate; each branch that needs technician data first
        // checks mTechnician.
        if (vId == R.id.technician_info_btn_open_shop) {
            if (mTechnician != null) {
                Intent intent = new Intent();
                intent.setClass(this, ServiceDetailsActivity.class);
                intent.putExtra("service_id", mTechnician.getServiceId());
                startActivity(intent);
            }
        } else if (vId == R.id.technician_info_btn_back) {
            myFinish();
        } else if (vId == R.id.technician_info_xindao_flag_close) {
            changeShowTechXindaoFlag();
        } else if (vId == R.id.technician_info_btn_to_favorite) {
            openFavorite();
        } else if (vId == R.id.technician_info_btn_share || vId == R.id.technician_info_tv_share) {
            openShare();
        } else if (vId == R.id.technician_info_tv_more) {
            TechInfoFragment fragment = getTechFragment(currentPosition);
            if (fragment != null) {
                fragment.showTechInfoMoreDialog();
            }
        } else if (vId == R.id.technician_info_tv_search) {
            // Search is not repeated while a results dialog is already showing.
            if (mySearchResultDialog == null || !mySearchResultDialog.isShowing()) {
                requestSearchTech();
            }
        } else if (vId == R.id.technician_info_btn_change_big) {
            changePhotoMode("large");
        } else if (vId == R.id.technician_info_btn_favorite) {
            if (mTechnician != null) {
                // Following requires a verified phone; the toggle direction is read again inside
                // the callback, after the check, from the current mTechnician.
                UserManager.getInstance(this).checkPhoneCertified(this, isCertified -> {
                    if (isCertified && mTechnician != null) {
                        requestFavoritesTechnician(!mTechnician.isFavorite());
                    }
                });
            }
        } else if (vId == R.id.technician_info_btn_buy) {
            TechInfoFragment fragment = getTechFragment(currentPosition);
            if (fragment != null) {
                fragment.toBuyByActivity();
            }
        } else if (vId == R.id.technician_info_btn_recall) {
            if (mTechnician != null) {
                // An in-range appointment technician first gets the waitlist popup, which offers
                // both a waitlist recall and booking; every other case sends a plain recall.
                if (mTechnician.isInScope() && mTechnician.isAppointmentTech()) {
                    showWaitlistOrderDialog();
                    return;
                }
                requestTechRecall(false);
            }
        } else if (vId == R.id.technician_info_btn_open_shop_2) {
            if (mTechnician != null) {
                Intent intent = new Intent(this, ServiceDetailsActivity.class);
                intent.putExtra("service_id", mTechnician.getServiceId());
                startActivity(intent);
            }
        } else if (vId == R.id.technician_info_next_appoint_time_layout) {
            try {
                TechInfoFragment fragment = getTechFragment(currentPosition);
                if (fragment != null) {
                    fragment.openSelectTimeActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (vId == R.id.technician_info_text_distance_2 || vId == R.id.technician_info_tv_taxi_bill) {
            if (mTechnician != null) {
                // The route page gets the current page's traffic fee when the fragment exists, or
                // null otherwise.
                MapTrafficFee mTFee = null;
                try {
                    TechInfoFragment fragment = getTechFragment(currentPosition);
                    if (fragment != null) {
                        mTFee = fragment.getMTFee();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyTechRouteMapPageManager pageManager = new MyTechRouteMapPageManager(this, mTechnician, mTFee, null);
                pageManager.toTechMapRouteActivity();
            }
        }
    }

    /**
     * Builds the screenshot share image, or returns null when a share or search dialog is already
     * up, when the page refuses, when the root has not been measured, or when any part image is
     * missing.
     */
    private Bitmap createShareBitmap() {
        try {
            Bitmap resultBitmap = null;
            if (myShareTechInfoDialog != null && myShareTechInfoDialog.isShowing()) {
                return resultBitmap;
            }
            if (mySearchResultDialog != null && mySearchResultDialog.isShowing()) {
                return resultBitmap;
            }
            TechInfoFragment fragment = getTechFragment(currentPosition);
            // 是否可以显示截图分享Bitmap
            boolean canShowShareBitmap = fragment != null && fragment.canShowShareScreenshotBitmap();
            if (!canShowShareBitmap) {
                return resultBitmap;
            }
            int screenHeight = rootview != null ? rootview.getMeasuredHeight() : 0;
            if (screenHeight == 0) {
                return resultBitmap;
            }
            Bitmap qrBitmap = createQrBitmap();
            if (qrBitmap == null) {
                return resultBitmap;
            }
            Bitmap photoBitmap = fragment.getPhotoViewBitmap();
            if (photoBitmap == null) {
                return resultBitmap;
            }
            int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
            Bitmap contentBitmap = fragment.getContentViewBitmap(screenHeight, bottomLayoutHeight);
            if (contentBitmap == null) {
                return resultBitmap;
            }
            Bitmap bottomBitmap = BitmapUtil.viewConversionBitmap(bottomLayout);
            if (bottomBitmap == null) {
                return resultBitmap;
            }
            // 以图片方式截屏
            resultBitmap = Bitmap.createBitmap(Util.getScreenWidth(this), screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // 画图片
            canvas.drawBitmap(photoBitmap, 0, 0, null);
            // 画介绍
            int heightBottom = photoBitmap.getHeight() - DisplayUtil.dip2px(this, 37F);
            canvas.drawBitmap(contentBitmap, 0, heightBottom, null);
            // 画底部
            canvas.drawBitmap(bottomBitmap, 0, heightBottom + contentBitmap.getHeight(), null);
            // 画二维码
            canvas.drawBitmap(qrBitmap, 0, resultBitmap.getHeight() - qrBitmap.getHeight(), null);
            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建二维码图片
     *
     * @return Bitmap
     */
    private Bitmap createQrBitmap() {
        // The QR code needs both a technician and a logged-in user, because the link carries the
        // user as inviter.
        if (mTechnician != null && UserManager.getInstance(this).getUser() != null) {
            String shareTechH5URL = null;
            Config config = UserManager.getInstance(this).getConfig();
            if (config != null) {
                shareTechH5URL = config.getShare_tech_h5_url();
            } else {
                // With no config yet, a config load is started and this call returns null; a later
                // screenshot can succeed once the config has arrived.
                UserManager.getInstance(this).loadGeneralConfig(this);
            }
            if (!MyTextUtil.isEmptyString(shareTechH5URL)) {
                View view = View.inflate(this, R.layout.bitmap_share_tech_info_view, null);

                String userId = UserManager.getInstance(this).getUser().getUserId();
                // "{dwid}" in the template is replaced by the technician's dwid, and
                // "&inviter=<userId>&channel=screenshot" is appended after it.
                shareTechH5URL = String.format("%s&inviter=%s&channel=screenshot", shareTechH5URL.replace("{dwid}", mTechnician.getDwid()), userId);
                ImageView ivQrCode = view.findViewById(R.id.share_tech_info_iv_qrcode);
                int size = DisplayUtil.dip2px(this, 80F);
                ivQrCode.setImageBitmap(QrCodeGenerator.getQrCodeImage(shareTechH5URL, size, size,
                        ContextCompat.getColor(this, R.color.view_bg_2),
                        ContextCompat.getColor(this, R.color.text_7)));

                // The inflated card is never attached to a window, so it is measured and laid out
                // at an exact 90×116dp before being converted to a bitmap; without this it would
                // have zero size.
                int contentWidth = DisplayUtil.dip2px(this, 90F);
                int contentHeight = DisplayUtil.dip2px(this, 116F);
                view.setLayoutParams(new ViewGroup.LayoutParams(contentWidth, contentHeight));
                view.layout(0, 0, contentWidth, contentHeight);
                view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // 转换成Bitmap
                return BitmapUtil.viewConversionBitmap(view);
            }
        }
        return null;
    }

    /**
     * Applies a photo mode to the shared chrome and to every page that currently has a live
     * fragment; nothing happens before the adapter exists.
     */
    public void changePhotoMode(String showType) {
        if (fragmentAdapter == null) {
            return;
        }
        try {
            defImgShowType = showType;
            boolean isSmallImgType = TextUtils.equals(showType, "small");
            topInfoLayout.setVisibility(!isSmallImgType && currentAlpha == 255 ? View.VISIBLE : View.GONE);
            btnChangeBig.setVisibility(isSmallImgType ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(isSmallImgType ? View.GONE : View.VISIBLE);
            for (int i = 0; i < getPageCount(); i++) {
                TechInfoFragment fragment = getTechFragment(i);
                if (fragment != null) {
                    fragment.resetPhotoMode(showType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加AI行为选择操作日志
     *
     * @param aiAction 选择行为
     */
    public void addClickAiAction(int aiAction) {
        // Codes are kept in a set, so recording the same action twice has no extra effect.
        if (aiClickList == null) {
            aiClickList = new HashSet<>();
        }
        aiClickList.add(aiAction);
    }

    /**
     * 是否点击过AI任意行为选项
     *
     * @param aiAction 检测是否指定AI行为选项被选择
     * @return 是否点击过AI选项
     */
    public boolean hasClickAiAction(int aiAction) {
        return aiClickList != null && aiClickList.contains(aiAction);
    }

    public boolean isOpenCommentScore() {
        return isOpenCommentScore;
    }

    /**
     * Each toggle below flips the flag, stores it in DB and asks every live page to redraw only
     * the affected item.
     */
    public void changeOpenCommentScore() {
        isOpenCommentScore = !isOpenCommentScore;
        DB.saveShowTechInfoCommentScoreView(this, isOpenCommentScore);
        try {
            for (int i = 0; i < getPageCount(); i++) {
                TechInfoFragment fragment = getTechFragment(i);
                if (fragment != null) {
                    fragment.notifyTopAdapterItemChange("score_view");
                }
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isShowTechFramePhoto() {
        return isShowTechFramePhoto;
    }

    public void changeShowTechFramePhoto() {
        isShowTechFramePhoto = !isShowTechFramePhoto;
        DB.saveShowTechInfoFramePhoto(this, isShowTechFramePhoto);
        try {
            for (int i = 0; i < getPageCount(); i++) {
                TechInfoFragment fragment = getTechFragment(i);
                if (fragment != null) {
                    fragment.notifyPhotoAdapterItemChange("frame_photo");
                }
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isShowTechXindaoFlag() {
        // The flag is reported as off in "small" mode, whatever the saved choice.
        return isShowTechXindaoFlag && !TextUtils.equals(defImgShowType, "small");
    }

    public void changeShowTechXindaoFlag() {
        isShowTechXindaoFlag = !isShowTechXindaoFlag;
        DB.saveShowTechInfoXindaoFlag(this);
        try {
            for (int i = 0; i < getPageCount(); i++) {
                TechInfoFragment fragment = getTechFragment(i);
                if (fragment != null) {
                    fragment.notifyPhotoAdapterItemChange("xindao_flag");
                }
            }
        } catch (Exception ignored) {
        }
        // Turning the flag off hides it at once; turning it on relies on the next
        // refreshTechNameView to place and show it.
        if (!isShowTechXindaoFlag) {
            ivXindao.setVisibility(View.GONE);
        }
    }

    public void orderSearch() {
        if (mTechnician == null) {
            return;
        }
        Intent intent = new Intent(this, OrderSearchActivity.class);
        // The dwid is sent under the "service_name" extra for the order search screen.
        intent.putExtra("service_name", mTechnician.getDwid());
        startActivity(intent);
    }

    public void openFavorite() {
        // checkIsLogin returns true when the user is already logged in, and then the favorites
        // screen opens directly on tab 1; otherwise the listener opens it after a successful
        // login.
        if (checkIsLogin(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                Intent intent = new Intent(TechnicianInfosActivity.this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 1);
                startActivity(intent);
            }

            @Override
            public void onFail(String message, int errorCode, boolean realFail) {
            }
        })) {
            Intent intent = new Intent(this, MyCollectionActivity.class);
            intent.putExtra("tabSelectedIndex", 1);
            startActivity(intent);
        }
    }

    public void openShare() {
        if (mTechnician != null) {
            String shareTechH5URL = null;
            Config config = UserManager.getInstance(this).getConfig();
            if (config != null) {
                shareTechH5URL = config.getShare_tech_h5_url();
            } else {
                UserManager.getInstance(this).loadGeneralConfig(this);
            }
            if (!MyTextUtil.isEmptyString(shareTechH5URL)) {
                String title = String.format("%s的主页 - 直约上门，平台保障，不满意包退", mTechnician.getName());
                String content = MyTextUtil.getStringDefaultEmpty(mTechnician.getDescription());

                String workPhoto = mTechnician.getWorkPhoto();
                UMImage image;
                // A technician without a work photo is shared with the built-in default head
                // image.
                if (MyTextUtil.isEmptyString(workPhoto)) {
                    image = new UMImage(this, R.mipmap.icon_head_comment);
                } else {
                    image = new UMImage(this, workPhoto);
                }
                User mUser = UserManager.getInstance(this).getUser();
                // The inviter parameter is appended only for a logged-in user; the share targets
                // the WEIXIN platform.
                String userIdStr = "";
                if (mUser != null) {
                    userIdStr = "&inviter=" + mUser.getUserId();
                }
                String shareURL = shareTechH5URL.replace("{dwid}", mTechnician.getDwid()) + userIdStr;
                ShareManager.getInstance().startShare(this, title, content, image, shareURL, SHARE_MEDIA.WEIXIN);
            }
        }
    }

    /**
     * 请求屏蔽技师
     */
    public void requestTechShield() {
        if (mTechnician == null || MyTextUtil.isEmptyString(mTechnician.getDwid())) {
            return;
        }
        // Blocking needs the user id both in the path and in the POST body.
        User userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo == null) {
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userInfo.getUserId() + "/black_tech";
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("userId", userInfo.getUserId());
        requestParams.addBodyParameter("state", "black");
        requestParams.addBodyParameter("dwid", mTechnician.getDwid());

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = requestParams;
        task.mTag = "requestTechShield";
        task.mId = "requestTechShield";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                MyToast.showToast("已屏蔽该技师");
                // 结束Loading
                cancelProgressDialog();
                // 关闭弹窗
                TechInfoFragment fragment = getTechFragment(currentPosition);
                if (fragment != null) {
                    fragment.dismissTechInfoMoreDialog();
                }
                // A successful block removes the technician's page from this pager as well.
                removeCurrFragment();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                // 结束Loading
                cancelProgressDialog();
                MyToast.showToast(TechnicianInfosActivity.this, message, isError);
            }
        });
    }

    private void myFinish() {
        // The list, including pages loaded here, goes back to the application singleton, and the
        // caller gets the last pager index and the paging offset so it can resume from there.
        DaowayApplication.getInstance().setTechnicianList(technicianList);
        Intent intent = new Intent();
        if (technicianList != null && technicianList.size() > 0) {
            int currentIndex = mViewPager.getCurrentItem();
            if (currentIndex != -1) {
                intent.putExtra("position", currentIndex);
            }
        }
        intent.putExtra("nextPageStart", nextPageStart);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载最新技师详情
     */
    private void loadTechnicianDetails() {
        // 根据技师ID加载技师详情
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/technician/v2/").append(technicianId).append("/by_buyer");
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            // Location parameters open the query string; userId then joins with "&", or opens the
            // string with "?" when there is no community.
            urlBuilder.append("?lng=").append(community.getLot());
            urlBuilder.append("&lat=").append(community.getLat());
            urlBuilder.append("&communityId=").append(community.getCommunityId());
        }
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            urlBuilder.append(community != null ? "&userId=" : "?userId=").append(mUser.getUserId());
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.useEcdhEncryption = true;
        task.mTag = "loadTechnicianDetails";
        task.mId = "loadTechnicianDetails";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject dataObject = data.optJSONObject("data");
                if (technicianList == null) {
                    technicianList = new ArrayList<>();
                }
                // Data is accepted only when a "data" object is present; the technician then
                // becomes the single page and setFragment(0) now takes its non-empty branch.
                // Without the object the pager stays empty.
                if (dataObject != null) {
                    mTechnician = GsonFactory.getSingletonGson().fromJson(dataObject.toString(), Technician.class);
                    technicianList.add(mTechnician);
                    currentPosition = 0;
                    setFragment(0);
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                hideProgressDialog();
                if (isError) {
                    // A real error shows a dialog that closes this screen, since there is nothing
                    // to show; other failures only toast.
                    MyToast.showDialog(TechnicianInfosActivity.this, message, view -> finish());
                } else {
                    MyToast.showToast(message);
                }
            }
        });
    }

    /**
     * 加载更多
     *
     * @param pageCount 技师数量
     */
    private void loadMoreData(int pageCount) {
        if (TextUtils.isEmpty(requestString)) {
            return;
        }
        // Cleared before the request so further page selections near the end do not start more
        // requests in the meantime.
        hasMoreLoadingData = false;

        // With nextPageStart at -1 the offset is the current page count; otherwise the stored
        // offset is used and then advanced. For example, start 30 with a step of 30 requests
        // "&start=30", and the next request asks for 60.
        String mURL = requestString + "&start=" + (nextPageStart == -1 ? pageCount : nextPageStart);

        DownloadTask task = new DownloadTask();
        task.mUrl = mURL;
        task.useEcdhEncryption = true;
        task.mTag = "loadTechnicianList";
        // The id includes the page count so requests for different offsets are told apart.
        task.mId = "loadTechnicianList" + pageCount;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("data");
                ArrayList<Technician> myTechnicianList = new ArrayList<>();
                // An empty or missing array returns without setting hasMoreLoadingData, so paging
                // stops for this screen.
                if (jsonArray == null || jsonArray.length() <= 0) {
                    return;
                }
                hasMoreLoadingData = true;
                if (nextPageStart != -1) {
                    nextPageStart += nextPageCount;
                }
                Gson gson = GsonFactory.getSingletonGson();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    Technician technician = gson.fromJson(jsonArray.optJSONObject(i).toString(), Technician.class);
                    // 添加到列表前重复性检测
                    boolean isContains = false;
                    // Entries whose dwid is already in the list are skipped; entries are checked
                    // only against the existing list, not against each other within the new page.
                    for (Technician mTechnician : technicianList) {
                        if (TextUtils.equals(mTechnician.getDwid(), technician.getDwid())) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        myTechnicianList.add(technician);
                    }
                }
                technicianList.addAll(myTechnicianList);
                refreshFragmentList();
                // Re-applies the drawer mode to the neighbours of the current page, which may
                // include newly created fragments.
                refreshOpenDrawerStatus(defImgShowType, currentPosition);
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
            }
        });
    }

    /**
     * 请求添加或取消关注
     *
     * @param isFavorites 是否添加关注
     */
    private void requestFavoritesTechnician(boolean isFavorites) {
        if (mTechnician == null) {
            return;
        }
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser == null) {
            // With no user in memory, a local login is tried and the request repeats on success;
            // failure shows the login dialog instead.
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    requestFavoritesTechnician(isFavorites);
                }

                @Override
                public void onFail(String message, int errorCode, boolean realFail) {
                    LoginDialog.getInstance().setInfo(TechnicianInfosActivity.this);
                }
            });
            return;
        }

        if (isFavorites) {
            try {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showProgressDialog();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/favorites/technician/").append(mUser.getUserId());
        // The action is chosen by path, "/add?" or "/del?", with techId as the first query
        // parameter.
        if (isFavorites) {
            urlBuilder.append("/add?");
        } else {
            urlBuilder.append("/del?");
        }
        urlBuilder.append("techId=").append(mTechnician.getDwid());
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            urlBuilder.append("&lat=").append(community.getLat());
            urlBuilder.append("&lot=").append(community.getLot());
        }
        String phone = mTechnician.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            urlBuilder.append("&phone=").append(phone);
        }
        String serviceId = mTechnician.getServiceId();
        if (!TextUtils.isEmpty(serviceId)) {
            urlBuilder.append("&serviceId=").append(serviceId);
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "requestFavoritesTechnician";
        task.mId = "requestFavoritesTechnician" + mTechnician.getDwid();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                String favoriteNum = "";
                // Adding returns the new count in data.favoriteNum, while removing returns it as
                // the data string itself; an empty value is stored as 0.
                if (isFavorites) {
                    JSONObject dataObj = data.optJSONObject("data");
                    if (dataObj != null) {
                        favoriteNum = dataObj.optString("favoriteNum");
                    }
                } else {
                    favoriteNum = data.optString("data");
                }

                if (technicianList == null || technicianList.isEmpty()) {
                    return;
                }
                // The result is written to the list entry at currentPosition and mirrored into
                // mTechnician so the bottom bar and later requests see the new state.
                Technician technician = technicianList.get(currentPosition);
                technician.setFavorite(isFavorites);
                try {
                    if (MyTextUtil.isEmptyString(favoriteNum)) {
                        technician.setFavoriteNum(0);
                    } else {
                        technician.setFavoriteNum(Integer.parseInt(favoriteNum));
                    }
                    if (mTechnician != null) {
                        mTechnician.setFavorite(isFavorites);
                        mTechnician.setFavoriteNum(technician.getFavoriteNum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null dwid selects the "followed" toast, which offers adding a note; null
                // selects the shorter "unfollowed" toast.
                if (isFavorites) {
                    if (mTechnician != null) {
                        showFavoriteToast(mTechnician.getDwid());
                    }
                } else {
                    showFavoriteToast(null);
                }
                refreshBottomPageStatusDelayed();
                hideProgressDialog();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                MyToast.showDialog(TechnicianInfosActivity.this, message);
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows one follow toast at a time above the bottom bar: any pending close message and any
     * visible toast are cleared first.
     */
    private void showFavoriteToast(String techId) {
        if (mHandler != null) {
            mHandler.removeMessages(STA_REFRESH_CLOSE_FAVORITE_TOAST);
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.dialog_tech_favorite_toast_layout, null);
        View itemLayout = view.findViewById(R.id.tft_item_layout);
        itemLayout.setBackground(MyTextUtil.getGradientDrawable(0xE61D1D1D, 22.0F));
        TextView tvTitle = view.findViewById(R.id.tft_tv_title);
        TextView btnNote = view.findViewById(R.id.tft_btn_note);

        if (!MyTextUtil.isEmptyString(techId)) {
            tvTitle.setText("关注成功");
            // The note button opens the note dialog for this dwid and closes the toast; the fast
            // double-click check stops two dialogs opening.
            btnNote.setOnClickListener(v -> {
                if (!Util.isFastDoubleClick()) {
                    TechFavoriteNoteDialog dialog = new TechFavoriteNoteDialog(this, techId, null, true, null);
                    dialog.showDialog();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        } else {
            // The unfollow variant shrinks to its content with 20dp side padding and has no icon
            // or note button.
            int padding = DisplayUtil.dip2px(this, 20F);
            itemLayout.setPadding(padding, 0, padding, 0);
            itemLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvTitle.setText("关注已取消");
            MyTextUtil.clearTextViewDrawable(tvTitle);
            btnNote.setVisibility(View.GONE);
        }

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the toast does not take key focus away from the activity.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];
        bottomLayout.getLocationOnScreen(location);
        // The popup's top is placed 59dp above the bottom bar's top edge on screen.
        int top = location[1] - DisplayUtil.dip2px(this, 59F);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, top);

        if (mHandler != null) {
            // The followed toast stays for 3000 ms so the note button can be used, and the
            // unfollowed one for 1500 ms.
            mHandler.sendEmptyMessageDelayed(STA_REFRESH_CLOSE_FAVORITE_TOAST, !MyTextUtil.isEmptyString(techId) ? 3000 : 1500);
        }
    }

    private void showWaitlistOrderDialog() {
        // A local popup, separate from the follow toast field, so both can exist without replacing
        // each other.
        PopupWindow popupWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.dialog_tech_info_waitlist_order_toast_layout, null);

        Drawable rootViewBackground = getWindow().getDecorView().getBackground();
        // The blur samples rootview and clears frames with the window background; the overlay is a
        // light or dark translucent tint depending on dark mode.
        blurView = view.findViewById(R.id.dtiwot_blur_view);
        blurView.setupWith(rootview)
                .setFrameClearDrawable(rootViewBackground)
                .setOverlayColor(DarkModeUtils.isDarkMode(this) ? 0x33000000 : 0x33FFFFFF)
                .setBlurRadius(10F);

        TextView tvOrderRate = view.findViewById(R.id.dtiwot_tv_order_rate);
        // "%%" gives a literal percent sign after the formatted appointment rate.
        tvOrderRate.setText(String.format("接单率约%s%%", Util.getDecimalFormat().format(mTechnician.getTechAppointmentRate())));

        view.findViewById(R.id.dtiwot_iv_send_msg).setOnClickListener(v -> {
            // The message option sends a waitlist recall; the order option opens the current
            // page's booking flow. Both then close the popup.
            requestTechRecall(true);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.dtiwot_iv_create_order).setOnClickListener(v -> {
            TechInfoFragment fragment = getTechFragment(currentPosition);
            if (fragment != null) {
                fragment.toBuyByActivity();
            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes the back key; its dismiss listener clears blurView so
        // onResume stops touching it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.waitlist_order_pop_animation);
        popupWindow.setOnDismissListener(() -> blurView = null);

        int[] location = new int[2];
        bottomLayout.getLocationOnScreen(location);
        // The popup is placed 192dp above the bottom bar and pinned to the right edge.
        int top = location[1] - DisplayUtil.dip2px(this, 192F);
        popupWindow.showAtLocation(rootview, Gravity.TOP | Gravity.RIGHT | Gravity.END, 0, top);
    }

    /**
     * 呼叫指定技师
     *
     * @param isCallWaitlist 是否是放入候补列表
     */
    private void requestTechRecall(boolean isCallWaitlist) {
        // Nothing is sent unless the technician has a dwid and recall is still enabled; a plain
        // recall turns recall off below, so it can be sent once per screen visit.
        if (mTechnician == null || MyTextUtil.isEmptyString(mTechnician.getDwid())
                || !mTechnician.isRecallEnabled()) {
            return;
        }
        // "TIME" asks for more open time when the location is in range, and "RANGE" asks for a
        // wider service range otherwise.
        String type = mTechnician.isInScope() ? "TIME" : "RANGE";
        User mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites/" + mUser.getUserId() + "/user/call/tech";
        RequestParams requestParams = new RequestParams();
        requestParams.setPost(true);
        requestParams.addBodyParameter("userId", mUser.getUserId());
        requestParams.addBodyParameter("dwid", mTechnician.getDwid());
        requestParams.addBodyParameter("type", type);
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            requestParams.addBodyParameter("lat", community.getLat());
            requestParams.addBodyParameter("lng", community.getLng());
            // The address is "city area+name", with one space after the city.
            String address = String.format("%s %s%s", community.getCity(), community.getArea(), community.getName());
            requestParams.addBodyParameter("address", address);
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = requestParams;
        task.mTag = "requestTechRecall";
        task.mId = "requestTechRecall";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject dataObject = data.optJSONObject("data");
                String favoriteNum = "";
                if (dataObject != null) {
                    favoriteNum = dataObject.optString("favoriteNum");
                }
                if (technicianList == null || technicianList.isEmpty()) {
                    return;
                }

                Technician technician = technicianList.get(currentPosition);
                // A recall also counts as following. recallEnabled becomes the waitlist flag, so
                // after a plain recall the bottom bar shows "已通知", while a waitlist recall keeps
                // it active.
                technician.setFavorite(true);
                technician.setRecallEnabled(isCallWaitlist);
                try {
                    if (MyTextUtil.isEmptyString(favoriteNum)) {
                        technician.setFavoriteNum(0);
                    } else {
                        technician.setFavoriteNum(Integer.parseInt(favoriteNum));
                    }
                    if (mTechnician != null) {
                        mTechnician.setRecallEnabled(isCallWaitlist);
                        mTechnician.setFavorite(true);
                        mTechnician.setFavoriteNum(technician.getFavoriteNum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshBottomPageStatusDelayed();
                cancelProgressDialog();
                new RecallSuccessDialog().showRecallSuccessDialog(TechnicianInfosActivity.this);
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                // 结束Loading
                cancelProgressDialog();
                MyToast.showToast(TechnicianInfosActivity.this, message, isError);
            }
        });
    }

    /**
     * 请求检索技师
     */
    private void requestSearchTech() {
        if (mTechnician == null || MyTextUtil.isEmptyString(mTechnician.getDwid())) {
            return;
        }
        User mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL);
        // The technician's dwid is sent as the search name, together with user and location
        // parameters when available.
        urlBuilder.append("/daoway/rest/technicians/search/by_buyer?name=").append(mTechnician.getDwid());
        User u = UserManager.getInstance(this).getUser();
        if (u != null) {
            urlBuilder.append("&userId=").append(u.getUserId());
        }
        Community community = CommunityManager.getInstance(this).getCommunity();
        if (community != null) {
            urlBuilder.append("&communityId=").append(Util.getStringByURLEncode(community.getCommunityId()));
            urlBuilder.append("&city=").append(Util.getStringByURLEncode(community.getCity()));
            urlBuilder.append("&lat=").append(community.getLat());
            urlBuilder.append("&lng=").append(community.getLng());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "requestSearchTech";
        task.mId = "requestSearchTech";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("relevance");
                // Results come from "relevance"; when it is missing, the dialog receives a null
                // list.
                ArrayList<Technician> technicianList = null;
                if (jsonArray != null) {
                    technicianList = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Technician>>() {
                    }.getType());
                }
                cancelProgressDialog();
                // 显示搜索结果
                mySearchResultDialog = new MyTechInfoSearchResultDialog(TechnicianInfosActivity.this, mTechnician.getName(), technicianList);
                mySearchResultDialog.showDialog();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                // 结束Loading
                cancelProgressDialog();
                MyToast.showToast(TechnicianInfosActivity.this, message, isError);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String currentActivityName() {
        return "TechnicianInfosActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to the share SDK so its callbacks run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Recall is enabled again on every technician before the list is dropped; the same objects
        // may already sit in the application singleton, so the "已通知" state does not carry over to
        // later screens.
        if (technicianList != null) {
            for (Technician technician : technicianList) {
                technician.setRecallEnabled(true);
            }
        }
        super.onDestroy();
    }

    /**
     * Pages report freshly loaded technician data here; the list entry is always replaced, but the
     * top strip and the insurance styling change only for the current page.
     */
    public void setCurrTechnician(Technician technician, int position) {
        try {
            technicianList.set(position, technician);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (position == currentPosition) {
            mTechnician = technician;
            // mTechnician is not null-checked past this point, so the technician passed in for the
            // current page must be non-null.
            refreshTopTechInfoView();

            if (mTechnician.isInsure()) {
                bottomLayout.setBackgroundResource(R.color.view_bg_tech_info_insure);
                ivInsure.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setBackgroundResource(R.color.view_bg_2);
                ivInsure.setVisibility(View.GONE);
            }
        }
        refreshBottomPageStatusDelayed();
    }

    /**
     * Fills the compact top strip from mTechnician, which must be non-null; age, gender and dwid
     * are hidden when empty, and the shop name is hidden for technicians tied to a specified shop.
     */
    private void refreshTopTechInfoView() {
        MyImageLoader.getInstance().loadCircleImageE(this, mTechnician.getPhotoURL(), R.mipmap.img_tech_icon_circle_default, ivPhoto_2);
        tvName_2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
        if (!MyTextUtil.isEmptyString(mTechnician.getDwid())) {
            tvDwid_2.setVisibility(View.VISIBLE);
            tvDwid_2.setText(mTechnician.getDwid());
        } else {
            tvDwid_2.setVisibility(View.GONE);
        }
        String age = mTechnician.getAgeView();
        if (MyTextUtil.isEmptyString(age)) {
            tvAge_2.setVisibility(View.GONE);
        } else {
            tvAge_2.setVisibility(View.VISIBLE);
            tvAge_2.setText(age);
        }
        String desc = mTechnician.getGender();
        if (MyTextUtil.isEmptyString(desc)) {
            tvGender_2.setVisibility(View.GONE);
        } else {
            tvGender_2.setVisibility(View.VISIBLE);
            tvGender_2.setText(desc);
        }
        if (mTechnician.isServiceIdSpecifyShop()) {
            tvShopName_2.setVisibility(View.GONE);
        } else {
            tvShopName_2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName()));
            tvShopName_2.setVisibility(View.VISIBLE);
        }
        refreshTechNameView(currentPosition);
    }

    /**
     * Lays out the strip's second part and works out how wide the name may be: the screen width
     * minus 114dp, minus each badge shown, with their text widths and gaps. At 1080 px and density
     * 3 that starts at 738 px; an appointment block of 240 px text plus 25dp (75 px) leaves 423,
     * and an active badge of 60 px plus 9dp (27 px) leaves 336.
     */
    public void refreshTechNameView(int position) {
        if (currentPosition != position) {
            return;
        }
        MapTrafficFee mTFee = null;
        try {
            TechInfoFragment fragment = getTechFragment(currentPosition);
            if (fragment != null) {
                mTFee = fragment.getMTFee();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int payComponentMinWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 114F);
        String distance;
        // A non-line fee supplies the distance, gets the second location icon and shows the
        // free-fare mark when its bill is 0. Otherwise the fee's distance is used if present, else
        // the technician's own distance text.
        if (mTFee != null && !mTFee.isLineType()) {
            distance = mTFee.getDistance();
            MyTextUtil.setTextViewLeftDrawable(tvDistance_2, R.mipmap.img_tech_info_loc_2);

            // 金额为0时显示免费标识
            if (mTFee.getBill() == 0) {
                ivMLF_2.setVisibility(View.VISIBLE);
            } else {
                ivMLF_2.setVisibility(View.GONE);
            }
        } else {
            distance = mTFee != null && !MyTextUtil.isEmptyString(mTFee.getDistance()) ? mTFee.getDistance() : mTechnician.getDistanceView();
            MyTextUtil.setTextViewLeftDrawable(tvDistance_2, R.mipmap.img_tech_info_loc);
            ivMLF_2.setVisibility(View.GONE);
        }
        if (!MyTextUtil.isEmptyString(distance)) {
            tvDistance_2.setText(String.format("%skm", distance));
            tvDistance_2.setVisibility(View.VISIBLE);
        } else {
            tvDistance_2.setVisibility(View.GONE);
        }
        if (mTechnician.isInScope()) {
            tvInScope_2.setVisibility(View.GONE);
        } else {
            tvInScope_2.setVisibility(View.VISIBLE);
        }
        if (mTechnician.getTechConfirmType() == 0) {
            appointTimeLayout_2.setVisibility(View.VISIBLE);
            long appointTime = mTechnician.getNextAppointTime();
            Date dateA = new Date(appointTime);
            // Today and tomorrow show a clock time; later dates show month and day.
            if (mTechnician.isTodayCanAppointment()) {
                tvAppointTime_2.setText("今日可约");
                tvEarliestTime_2.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateA));
            } else if (mTechnician.isTomorrowCanAppointment()) {
                tvAppointTime_2.setText("明日可约");
                tvEarliestTime_2.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(dateA));
            } else {
                tvAppointTime_2.setText("最近可约");
                tvEarliestTime_2.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(dateA));
            }
            // The layout's tag holds the booking state: 2 when the next slot is more than four
            // hours away (orange), 1 when it is within four hours (red), and 0 when out of range
            // or status is not 1 (grey).
            if (mTechnician.isInScope() && mTechnician.getStatus() == 1) {
                if (appointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                    appointTimeLayout_2.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2.0F));
                    tvEarliestTime_2.setTextColor(0xFFF39A00);
                    tvEarliestTime_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.style_white), new float[]{0, 2, 2, 0}, 0xFFF39A00, 0.5F));
                    appointTimeLayout_2.setTag(2);
                } else {
                    appointTimeLayout_2.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                    tvEarliestTime_2.setTextColor(ContextCompat.getColor(this, R.color.text_5));
                    tvEarliestTime_2.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
                    appointTimeLayout_2.setTag(1);
                }
            } else {
                appointTimeLayout_2.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
                tvEarliestTime_2.setTextColor(0xFFC0C0C0);
                tvEarliestTime_2.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
                appointTimeLayout_2.setTag(0);
            }
            int appointTimeViewWidth;
            int funViewWidth;
            // Time picking is enabled only for a bookable state with prices; the arrow icon takes
            // 25dp against 17dp without it, which is why the widths differ.
            if ((int) appointTimeLayout_2.getTag() > 0 && mTechnician.isMHasPrices()) {
                appointTimeLayout_2.setEnabled(true);
                if ((int) appointTimeLayout_2.getTag() == 1) {
                    MyTextUtil.setTextViewRightDrawable(tvEarliestTime_2, R.mipmap.img_tech_appoint_time_arrow_1);
                } else {
                    MyTextUtil.setTextViewRightDrawable(tvEarliestTime_2, R.mipmap.img_tech_appoint_time_arrow_2);
                }
                appointTimeViewWidth = MyTextUtil.getStringWidth(tvAppointTime_2) + MyTextUtil.getStringWidth(tvEarliestTime_2);
                funViewWidth = DisplayUtil.dip2px(this, 25F);
            } else {
                appointTimeLayout_2.setEnabled(false);
                MyTextUtil.clearTextViewDrawable(tvEarliestTime_2);
                appointTimeViewWidth = MyTextUtil.getStringWidth(tvAppointTime_2) + MyTextUtil.getStringWidth(tvEarliestTime_2);
                funViewWidth = DisplayUtil.dip2px(this, 17F);
            }
            payComponentMinWidth = payComponentMinWidth - (appointTimeViewWidth + funViewWidth);
        } else {
            appointTimeLayout_2.setVisibility(View.GONE);
        }
        // The "active" badge shows when the last active time falls on today.
        if (TimeUtil.isToday(new Date(mTechnician.getLastTime()))) {
            tvActive_2.setVisibility(View.VISIBLE);
            payComponentMinWidth = payComponentMinWidth - (MyTextUtil.getStringWidth(tvActive_2) + DisplayUtil.dip2px(this, 9F));
        } else {
            tvActive_2.setVisibility(View.GONE);
        }
        String specialSign = mTechnician.getWorkLength();
        if (TextUtils.equals("new", specialSign)) {
            tvLevel_2.setVisibility(View.VISIBLE);
            tvLevel_2.setText("新人");
            tvLevel_2.setTextColor(0xFFFFFFFF);
            MyTextUtil.setViewBackgroundDrawable(tvLevel_2, 0xFF3CC36E, 2);
            payComponentMinWidth -= MyTextUtil.getStringWidth(tvLevel_2) + DisplayUtil.dip2px(this, 11F);
        } else if (TextUtils.equals("airborne", specialSign)) {
            tvLevel_2.setVisibility(View.VISIBLE);
            tvLevel_2.setText("新到");
            tvLevel_2.setTextColor(0xFFFFFFFF);
            MyTextUtil.setViewBackgroundDrawable(tvLevel_2, 0xFF3B82F6, 2);
            payComponentMinWidth -= MyTextUtil.getStringWidth(tvLevel_2) + DisplayUtil.dip2px(this, 11F);

            if (isShowTechXindaoFlag()) {
                ivXindao.setVisibility(View.VISIBLE);
                // The flag sits 101dp plus the name's shown width from the left, using the width
                // limit when the name is cut short.
                int leftMargin = Math.min(MyTextUtil.getStringWidth(tvName_2), payComponentMinWidth) + DisplayUtil.dip2px(this, 101F);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivXindao.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                ivXindao.setLayoutParams(layoutParams);
            } else {
                ivXindao.setVisibility(View.GONE);
            }
        } else {
            tvLevel_2.setVisibility(View.GONE);
            ivXindao.setVisibility(View.GONE);
        }
        tvName_2.setMaxWidth(payComponentMinWidth);
        refreshTaxiBillView(tvTaxiBill_2, mTFee);
    }

    /**
     * Hides the label when there is no fee or when both bill and preferential bill are 0. When the
     * full bill exceeds the bill by more than 0.009, the full amount is added in smaller,
     * struck-through text.
     */
    private void refreshTaxiBillView(TextView textView, MapTrafficFee trafficFee) {
        if (trafficFee != null) {
            double bill = trafficFee.getBill();
            if (bill == 0 && trafficFee.getPreferentialBill() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                int textBgColor;
                int textColor;
                if (DarkModeUtils.isDarkMode(textView.getContext())) {
                    textBgColor = 0xFF333333;
                    textColor = 0xFF668FFF;
                } else {
                    textBgColor = 0xFFF0F4FF;
                    textColor = 0xFF001B66;
                }
                MyTextUtil.setViewBackgroundDrawable(textView, textBgColor, 2);
                textView.setTextColor(textColor);

                String str = Util.getDecimalFormat().format(bill);
                double allBill = trafficFee.getAllBill();
                boolean hasPre = (allBill - bill) > 0.009;
                String text;
                if (hasPre) {
                    text = String.format("交通费%s元(¥%s)", str, Util.getDecimalFormat().format(allBill));
                } else {
                    text = String.format("交通费%s元", str);
                }
                SpannableString spannable = new SpannableString(text);
                // Spans use fixed offsets after the three-character prefix. For "交通费12元(¥15)", str
                // is "12": red covers indices 3–6 ("12元"), size and colour cover 6 to the end, and
                // the strikethrough covers 7–10 ("¥15") without the parentheses.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.style_red)), 3, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (hasPre) {
                    spannable.setSpan(new ForegroundColorSpan(textColor), 4 + str.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10F)), 4 + str.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StrikethroughSpan(), 5 + str.length(), text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannable);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores whether a page's technician has prices, and mirrors it into mTechnician only for the
     * current page, since the buy button and time picking depend on it.
     */
    public void setHasPrices(boolean hasPrices, int position) {
        try {
            technicianList.get(position).setMHasPrices(hasPrices);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (position == currentPosition) {
            mTechnician.setMHasPrices(hasPrices);
        }
        refreshBottomPageStatusDelayed();
    }

    public void setTouchTechPhoto(boolean isTouchTechPhoto) {
        this.isTouchTechPhoto = isTouchTechPhoto;
    }

    /**
     * Only the current page may set the shared drawer mode; it is passed on to both neighbours so
     * they match when swiped in. In "extra" mode the second toast is placed 226dp above the
     * pager's bottom.
     */
    public void refreshOpenDrawerStatus(String showType, int position) {
        if (position == currentPosition) {
            defImgShowType = showType;
            refreshBottomPageStatusDelayed();
            TechInfoFragment beforeFragment = getTechFragment(currentPosition - 1);
            if (beforeFragment != null) {
                beforeFragment.changeDrawerStatus(showType);
            }
            TechInfoFragment currentFragment = getTechFragment(currentPosition + 1);
            if (currentFragment != null) {
                currentFragment.changeDrawerStatus(showType);
            }
            if (TextUtils.equals(showType, "extra")) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nextToast2.getLayoutParams();
                layoutParams.topMargin = mViewPager.getMeasuredHeight() - DisplayUtil.dip2px(this, 226F);
            }
        }
    }

    /**
     * Drops the current technician. An empty list closes the screen with a result. Otherwise the
     * index is clamped to the new end, so removing index 4 of 5 moves to index 3, and the pager is
     * updated without animation.
     */
    public void removeCurrFragment() {
        try {
            technicianList.remove(currentPosition);
            if (technicianList.isEmpty()) {
                myFinish();
                return;
            }
            if (currentPosition >= technicianList.size()) {
                currentPosition = technicianList.size() - 1;
            }
            if (fragmentAdapter != null) {
                fragmentAdapter.setItemCount(getPageCount());
                fragmentAdapter.notifyDataSetChanged();
            }
            mViewPager.setCurrentItem(currentPosition, false);
            refreshBottomPageStatusDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTotalPageCount() {
        return getPageCount();
    }

    public String getDefImgShowType() {
        return defImgShowType;
    }

    /**
     * Returns the live photo mute state; passing true flips it first and saves it to DB, so every
     * page shares one setting.
     */
    public boolean getLivePhotoVolumeStatus(boolean isChange) {
        if (isChange) {
            isVolumeMute = !isVolumeMute;
            DB.saveLivePhotoVolumeStatus(this, isVolumeMute);
        }
        return isVolumeMute;
    }
}
