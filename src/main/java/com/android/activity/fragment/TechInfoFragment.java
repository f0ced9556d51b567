/*
 * Shows one technician's detail page inside TechnicianInfosActivity, which it calls back together
 * with currPosition. A horizontal photo and video album sits on top, and below it a vertical list
 * holds a header card, a category strip, a coupon strip, the filtered price rows and a footer.
 * refreshData starts separate network loads for details, album, score, prices and a one-time click
 * report, and loads the traffic fee only after both details and prices have arrived. Each success
 * stores its result in a field and refreshes the affected rows, mostly through string payloads
 * sent to row 0. The drawer offset switches the mode string between large and extra, which drives
 * photo height, touch interception and status-bar alpha. Buying runs through login, optional
 * ID-card verification and then one of the buy activities.
 */
package com.android.activity.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.MapTrafficFee;
import com.android.bean.Photo;
import com.android.bean.Price;
import com.android.bean.TechScore;
import com.android.bean.Technician;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;
import com.android.view.CustomRecyclerView;
import com.android.view.MyProgressBarDialog;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.user.UserManager;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;
import com.android.activity.CommentListActivity;
import com.android.activity.SelectBuyTimeActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.TechPhotoComplaintsActivity;
import com.android.control.MyImageLoader;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.tool.AESUtils;
import com.android.control.tool.FileUtils;
import com.android.data.DB;
import com.android.view.GradientBorderDrawable;
import com.android.view.LinearTopSmoothScroller;
import com.android.view.SelectPriceSkuDialog;
import java.util.Arrays;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.android.activity.BuyActivity;
import com.android.activity.BuyFastActivity;
import com.android.activity.BuyFastTechActivity;
import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.control.tool.BitmapUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.Date;
import com.android.bean.CategoryTags;
import java.util.List;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.TimeUtil;
import android.graphics.RectF;
import android.util.TypedValue;
import cn.jzvd.Jzvd;
import com.android.bean.Promotion;
import com.android.control.tool.ArithTool;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Vibrator;
import com.android.activity.TechQualificationsActivity;
import com.android.view.AibilitysView;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.TechRankingsActivity;
import com.android.control.service.ServiceManager;
import com.android.view.MyImageView;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import com.android.activity.media.MyLivePhotoJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 服务流程：用于看技师信息与购买界面
 *
 * Description: 技师详细图文介绍
 *
 * Several header views (distance, taxi bill, second distance, score switch, comment button,
 * description, shop name) share this fragment as their click listener. onClick must tell them
 * apart by view id.
 *
 * 技师详情
 *
 * Shows a technician's photo/video album with a blurred background, plus price category and coupon
 * strips.
 */
public class TechInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One of the three values of defImgShowType. Every mode check in this class compares against
     * these strings or identical literals, so changing a value means changing both.
     */
    public static final String IMG_SHOW_TYPE_LARGE = "large";
    public static final String IMG_SHOW_TYPE_EXTRA = "extra";
    public static final String IMG_SHOW_TYPE_SMALL = "small";
    /**
     * Collapsed and expanded line limits for the description. The name reuses
     * TEXT_DETAILS_MAX_LINES/10, which is 10 lines, whenever the mode is not extra.
     */
    private static final int TEXT_DETAILS_MIN_LINES = 1;
    private static final int TEXT_DETAILS_MAX_LINES = 100;

    //<editor-fold defaultstate="collapsed" desc="切换图片展示模式">
    private String defImgShowType;

    /**
     * This page's index in the host activity. It is passed with every activity callback, and
     * setTechListEntryIntent builds its 1-based entry value from it.
     */
    private int currPosition;//当前位置
    /**
     * Last status-bar alpha sent to the activity, kept at 0 or 255 by the scroll listener, with
     * any value above 250 stored as 255. refreshStatusBar sends it again unchanged.
     */
    private int currentAlpha;//状态栏透明度
    /**
     * Side length in pixels of the square photo area, from Util.getScreenWidthMaxHeight. It is
     * recomputed on configuration change and sets the head height, the drawer bar margin and most
     * vertical offsets.
     */
    private int screenWidthPhoto;//图片显示框大小
    /**
     * Flipped by a tap on the description. True means the description shows up to
     * TEXT_DETAILS_MAX_LINES without the arrow drawable.
     */
    private boolean isOpenSpinner;
    /**
     * Latest offset reported by the drawer listener. It is replayed when the header row rebinds
     * through the openDrawer payload or a full bind. The listener treats exactly 0 and 1.0 as the
     * settled ends.
     */
    private float currDrawerOffset;

    private Context mContext;
    private View rootView;
    private View rootLayout;
    private View headPhotoLayout;
    /**
     * Its top margin is kept equal to screenWidthPhoto, so the bar starts right under the photo.
     * It is shown in extra mode and in big-mode header binds, and hidden otherwise.
     */
    private View ivDrawerBar;//底部抽屉把手的布局

    /**
     * Vertical content list holding the header card and the prices. Its layout manager refuses
     * vertical scrolling while the drawer is open.
     */
    private TechInfoDrawerRecyclerView techRecyclerView;//头部信息显示的recyclerview
    private MyTechTopAdapter mTechTopAdapter;
    /**
     * Horizontal album list. The PagerSnapHelper attached in onCreateView moves it one page at a
     * time.
     */
    private CustomRecyclerView mHeadRecyclerView;//图片显示的recyclerview
    private MyPhotoAdapter mPhotoAdapter;
    /**
     * A new dialog is built on each AI button tap. The field is cleared when the user taps the
     * content after the animation, and canShowShareScreenshotBitmap checks whether it is showing.
     */
    private Dialog mAiPhotoDialog;//AI设计图展示

    private TechInfoDrawerLayout drawerLayout;

    /**底部弹出更多按钮*/
    private MyBottomSheetDialog mMoreDialog;
    /**
     * Shared progress dialog. The load callbacks cancel it, and only loadCertifyInfo shows it.
     */
    private MyProgressBarDialog mProgressDialog;

    /**当前位置**/
    private int photoTargetPos;

    //是否加载完成，进行下一步加载
    private boolean isLoadDataSuccess;
    /**
     * Each load flag turns true only in its success callback, and the matching loader skips its
     * request once the flag is set. A failed load leaves its flag false, so the next refreshData
     * tries again. isLoadDataSuccess, declared above, works the same way.
     */
    private boolean isLoadPriceDataSuccess;
    private boolean isLoadScoreDataSuccess;
    private boolean isLoadTechPhotosSuccess;
    private boolean isLoadTechClickSuccess;

    //是否是点击预约
    private boolean isItemBuyClick;

    //是否显示展示图
    private boolean showPersonImg;

    /**
     * Time chosen in SelectBuyTimeActivity, formatted with the pattern yyyy-MM-dd HH:mm:00.000. It
     * is forwarded to BuyFastTechActivity when not empty.
     */
    private String selectedAppointTime;//选中的时间
    /**
     * Unfiltered prices from the price request. The field stays null until that request succeeds,
     * which also stops loadPriceList from sending a second request.
     */
    private ArrayList<Price> priceList;

    /**
     * Traffic fee result. It is null until loaded, and set back to null after a failed fee
     * request. The header views record their screen positions into its location arrays, and
     * getContentViewBitmap reads them.
     */
    private MapTrafficFee mMTFee;

    /**
     * Score summary plus the sub-score list filled from techScoreView. It is null when the score
     * response carries no data.
     */
    private TechScore techScore;

    /* 价格相关*/
    private ArrayList<Category> categoryList;
    /**
     * Name of the category that keeps every price. resetPriceList and the category adapter compare
     * with the same literal, and loadPriceList puts a category with this name at the front of the
     * strip.
     */
    private final String CATE_ALL = "全部";
    /**
     * The page starts with every price visible. A category chip tap replaces this with the chip's
     * name.
     */
    private String currCategory = CATE_ALL;

    /**
     * Prices that match currCategory. This list, not priceList, sets the content row count, the
     * price rows, the appointment button state and every buy flow.
     */
    private ArrayList<Price> filterPriceList;
    /**
     * Coupon texts read from the technician on each refreshView. The coupon strip shows them after
     * a leading label item.
     */
    private ArrayList<String> couponList;
    /**
     * First photo of type aiIdPhoto in the album response. Later ones are ignored. While it is
     * set, the header shows the AI button.
     */
    private Photo aiPhoto;
    private Technician mTechnician;
    /**
     * Number format from Util.getDecimalFormat, used for the amounts in price rows.
     */
    private DecimalFormat df;

    /**
     * Buttons of the more dialog, kept so that each showTechInfoMoreDialog call can update the
     * complaint button's visibility and the mode button's label.
     */
    private CenterDrawableTextView tvModeComplaint;
    private CenterDrawableTextView tvModeSmall;

    /**
     * Message 0 re-posts itself every 50 ms until both the details and the price list have loaded,
     * and only then loads the taxi bill, because that bill needs both. It stops when either request
     * fails and when the fragment is destroyed. Returning false leaves the message unconsumed for
     * any other handling.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isLoadDataSuccess && isLoadPriceDataSuccess) {
                    loadTechTaxiBill();
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 50);
                }
            }
            return false;
        }
    });
    /**
     * Payload that makes the album adapter reload only item 0's frame overlay. refreshPhotoAdapter
     * sends the same value as a literal string.
     */
    private static final String FRAME_PHOTO_TAG = "frame_photo";

    /**
     * With this constructor mTechnician stays null, so onCreateView finishes the activity.
     */
    public TechInfoFragment() {
    }

    /**
     * @param mTechnician tech对象
     * @param currPosition 当前选中的tech对象的位置
     *
     * */
    public TechInfoFragment(Technician mTechnician, int currPosition) {
        // The technician's own image mode is the starting mode. onCreateView replaces it with the
        // activity's mode when that is not empty.
        this.mTechnician = mTechnician;
        defImgShowType = mTechnician.getImgShowType();
        this.currPosition = currPosition;
    }

    /** 设置当前切换的位置*/
    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }
    /**
     * When set, refreshPhotoAdapter adds the person image if the album is empty and scrolls to the
     * album entry matching the person image. The first refresh after album data arrives clears the
     * flag.
     */
    public void setShowPersonImg(boolean showPersonImg) {
        this.showPersonImg = showPersonImg;
    }

    /**
     * Every loader checks its own success flag, so repeated calls only resend requests that have
     * not succeeded yet. Once loaded, the details loader only hands the stored technician to the
     * activity again. The fee load waits through mHandler until details and prices are both in.
     */
    public void refreshData() {
        loadTechnicianDetails();
        loadTechPhotosAndAlbum();
        loadTechnicianScore();
        loadPriceList();
        loadTechTaxiBillByHandler();
        loadTechPageClick();
    }

    /**
     * Sends currentAlpha to the activity again without recomputing it from the scroll position.
     */
    public void refreshStatusBar(){
        setAlphaA(currentAlpha);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity. Later code casts it to TechnicianInfosActivity and
        // Activity directly.
        mContext = getActivity();
        mProgressDialog = new MyProgressBarDialog(mContext);
        screenWidthPhoto = Util.getScreenWidthMaxHeight(mContext);
        df = Util.getDecimalFormat();
    }

    /**
     * The view tree is built once and reused when the fragment's view is created again. The
     * null-technician check, the mode pick, refreshData and the delayed mode reset run on every
     * call.
     */
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container,
                            Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = View.inflate(mContext, R.layout.fragment_technician_info, null);
            rootLayout = rootView.findViewById(R.id.technician_info_root_layout);
            drawerLayout = rootView.findViewById(R.id.bottom_drawer_layout);
            ivDrawerBar = rootView.findViewById(R.id.layout_drawer_bar);
            headPhotoLayout = rootView.findViewById(R.id.technician_info_head_layout);
            ((FrameLayout.LayoutParams) ivDrawerBar.getLayoutParams()).topMargin = screenWidthPhoto;
            headPhotoLayout.getLayoutParams().height = screenWidthPhoto;

            mHeadRecyclerView = rootView.findViewById(R.id.technician_info_img_head_recyclerview);
            mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mHeadRecyclerView.setScrollInterceptTouchEvent(true);
            // The album's touch state is forwarded to the activity through setTouchTechPhoto. Any
            // failure, such as a host of another type, is only logged.
            mHeadRecyclerView.setMyOnTouchListener(isNoOnTouch -> {
                try {
                    if (getActivity() != null) {
                        ((TechnicianInfosActivity) getActivity()).setTouchTechPhoto(isNoOnTouch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Snap helper that keeps the header card in sync and starts playback for the page
            // being snapped to.
            PagerSnapHelper snapHelper = new PagerSnapHelper() {
                @Override
                public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                    // 这个方法返回什么，就显示第几个位置的item
                    int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                    // refreshRecyclerViewPosition stores targetSnapPosition in photoTargetPos, so
                    // the value returned below equals the computed target whenever the header row
                    // is laid out. Without a header holder, photoTargetPos keeps its old value and
                    // the album snaps back to that page.
                    MyTechTopAdapter.ViewHolder topHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
                    if (topHolder != null) {
                        topHolder.refreshRecyclerViewPosition(targetSnapPosition);
                    }

                    // Playback is requested with the 600 ms delay. playVideo reads the
                    // technician's current item, which the header update above has just set to the
                    // target.
                    MyPhotoAdapter.ViewHolder holder = (MyPhotoAdapter.ViewHolder) mHeadRecyclerView.findViewHolderForAdapterPosition(targetSnapPosition);
                    if (holder != null) {
                        holder.playVideo(true);
                    }

                    return photoTargetPos;
                }

                @Override
                public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                    return super.findSnapView(layoutManager);
                }
            };
            //指定SnapHelper监听的RecyclerView，完成效果
            snapHelper.attachToRecyclerView(mHeadRecyclerView);

            techRecyclerView = rootView.findViewById(R.id.pullable_center_view);
            techRecyclerView.setLayoutManager(new LinearLayoutManager(mContext){
                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling of the content list is off whenever drawerLayout.isOpen()
                    // is true.
                    return drawerLayout.isOpen()? false: true;
                }});
            // With no item animator, the many payload updates on row 0 redraw in place without
            // change animations.
            techRecyclerView.setItemAnimator(null);

            // Listeners and drawer sizes are wired only once, together with the view tree.
            scrollViewSet();
        }

        // Without a technician there is nothing to show, so the host activity is finished. The
        // inflated view is still returned.
        if(null == mTechnician) {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (getActivity() != null) {
                // The activity's current mode, when not empty, overrides the mode taken from the
                // constructor.
                String newImgShowType = ((TechnicianInfosActivity)getActivity()).getDefImgShowType();
                if (!MyTextUtil.isEmptyString(newImgShowType)) {
                    defImgShowType = newImgShowType;
                }
            }
            refreshData();
            // The mode is applied after a 100 ms delay rather than immediately, because
            // resetPhotoMode moves the drawer and scrolls the content list.
            new Handler().postDelayed(() -> resetPhotoMode(defImgShowType), 100);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebinds prices, album and header from the current fields each time the fragment starts.
        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fee polling loop. Without this, the 50 ms re-posts would keep running after
        // destroy for as long as one of the two loads is missing.
        mHandler.removeMessages(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every size that depends on screenWidthPhoto is applied again. The drawer bar height here
        // is the photo size plus 113 dp, while scrollViewSet uses 140 dp.
        screenWidthPhoto = Util.getScreenWidthMaxHeight(mContext);
        try {
            ((FrameLayout.LayoutParams) ivDrawerBar.getLayoutParams()).topMargin = screenWidthPhoto;
            headPhotoLayout.getLayoutParams().height = screenWidthPhoto;

            techRecyclerView.setScreenWidth(screenWidthPhoto);
            drawerLayout.setDrawerBarHeight(screenWidthPhoto+ DisplayUtil.dip2px(mContext, 113));
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted so that it runs after the current configuration handling. In extra mode the
        // drawer is opened again when it is not at least 0.6 open.
        new Handler().post(() -> {
            if (isExtraPhotoMode() && drawerLayout != null && !drawerLayout.isOpen(0.6f)){
                drawerLayout.changeDrawerOpenStatus(true);
            }
        });
    }

    /**
     * Returns the page to its starting state: first photo, content list at the top, header page
     * index 0, scroll distance cleared and drawer dragging allowed again.
     */
    public void scrollTop() {
        if (null != mHeadRecyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mHeadRecyclerView.getLayoutManager();
            if (null != layoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }

        if (null != techRecyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) techRecyclerView.getLayoutManager();
            if (null != layoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }

            MyTechTopAdapter.ViewHolder topHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
            if (topHolder != null) {
                topHolder.refreshRecyclerViewPosition(0);
            }

            techRecyclerView.setMyScrollTopDistance(0);
            drawerLayout.setCanDrawerAction(true);
        }
    }

    //切换图片大小状态
    public void changeDrawerStatus(String imgShowType/**small,large,extra**/) {
        // Acts only when the requested mode differs from the current one. Leaving extra mode first
        // scrolls the content to the top. The posted toggle closes the drawer when the current
        // mode is extra and opens it otherwise. defImgShowType itself is then changed by the
        // drawer listener in scrollViewSet, not here.
        if (null != drawerLayout && null != mTechnician && !TextUtils.equals(defImgShowType, imgShowType)) {
            if (isExtraPhotoMode()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) techRecyclerView.getLayoutManager();
                if (null != layoutManager) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            new Handler().post(() -> drawerLayout.changeDrawerOpenStatus(!isExtraPhotoMode()));
        }
    }

    /**
     * 设置滑动属性
     */
    private void scrollViewSet() {
        drawerLayout.setOnDrawerStatusChanged(new TechInfoDrawerLayout.OnDrawerStatusChanged() {
            @Override
            public void onChanged(float offset) {
                // Stored so that later header rebinds can replay the same offset.
                currDrawerOffset = offset;
                // In small mode the drawer offset never changes the mode. In the other modes, half
                // open is the crossover point.
                if (!TextUtils.equals(defImgShowType, IMG_SHOW_TYPE_SMALL)) {

                    // Example: offset 0.7 switches to extra and 0.3 to large. setDrawerViewStatus
                    // runs only on an actual change, not on every offset.
                    if (offset > 0.5f) {
                        if (!TextUtils.equals(defImgShowType, IMG_SHOW_TYPE_EXTRA)) {
                            defImgShowType = IMG_SHOW_TYPE_EXTRA;
                            setDrawerViewStatus(true);
                        }
                        try {
                            // The activity is told only when the drawer is exactly fully open, so
                            // partial drags do not report a mode.
                            if (offset== 1.0f && getActivity() != null) {
                                ((TechnicianInfosActivity) getActivity()).refreshOpenDrawerStatus(defImgShowType, currPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextUtils.equals(defImgShowType, IMG_SHOW_TYPE_LARGE)) {
                            defImgShowType = IMG_SHOW_TYPE_LARGE;
                            setDrawerViewStatus(false);
                        }
                        try {
                            // Likewise, large mode is reported only when the offset is exactly 0.
                            if (offset== 0f && getActivity() != null) {
                                ((TechnicianInfosActivity) getActivity()).refreshOpenDrawerStatus(defImgShowType, currPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for every offset, small mode included, so the header divider alpha and the
                // photo height follow the drag.
                refreshTopView(offset);
            }

            @Override
            public void onEventIsDownView(boolean isDownView) {
                // The flag passed in is not read. Any down event on the drawer view turns
                // interception on in the content list.
                techRecyclerView.setIntercept(true);
            }
        });

        // The content list is given the photo size here, and onConfigurationChanged updates it
        // again.
        techRecyclerView.setScreenWidth(screenWidthPhoto);
        techRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha starts at 255. If the header row is not the first visible item, or has no
                // view, the status bar therefore ends up opaque.
                int alpha = 255;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != layoutManager) {
                    // In large and extra mode, the header row's scroll position decides the status
                    // alpha and whether the drawer may be dragged.
                    if (isBigPhotoMode()) {
                        int position;
                        position = layoutManager.findFirstVisibleItemPosition();
                        if (position == 0) {
                            View view = layoutManager.findViewByPosition(position);
                            if (view != null) {
                                int top = view.getTop();
                                // The header's negative top is passed to the content list as its
                                // scroll distance.
                                techRecyclerView.setMyScrollTopDistance(top);
                                // The drawer may be dragged only while the header sits exactly at
                                // the top.
                                drawerLayout.setCanDrawerAction(top == 0? true: false);
                                // Alpha grows with how far the header has scrolled off, measured
                                // against the photo size minus 65 dp and the status bar. Example:
                                // a 1080 px photo, 65 dp = 195 px and a 72 px status bar give 813
                                // px; a top of −406 yields 127, and −813 yields 255.
                                alpha = (int) ((float) Math.abs(top) / (screenWidthPhoto - DisplayUtil.dip2px(mContext, 65) - DaowayApplication.getStatusHeight()) * 255.0f);
                            }
                        }
                        drawerLayout.setTouchDrawerViewEnabled(true);
                    } else {
                        // In small mode the reported distance is minus the full screen width, and
                        // the drawer neither drags nor takes touches.
                        techRecyclerView.setMyScrollTopDistance(-Util.getScreenWidth(mContext));
                        drawerLayout.setCanDrawerAction(false);
                        drawerLayout.setTouchDrawerViewEnabled(false);
                    }
                }

                // 只区分完全透明和完全不透明两种状态
                if (alpha >= 255) {
                    alpha = 255;
                } else {
                    alpha = 0;
                }
                // Skips the activity call when the two-state alpha has not changed, so scrolling
                // does not call setAlphaA on every frame.
                if ((alpha == 255 && currentAlpha == 255) || (alpha == 0 && currentAlpha == 0)) {
                    return;
                }
                setAlphaA(alpha);
            }
        });
        // First drawer bar height: the photo size plus 140 dp.
        drawerLayout.setDrawerBarHeight(screenWidthPhoto+DisplayUtil.dip2px(mContext, 140));

        //初始化刷新一次
        setAlphaA(0);
    }

    /**
     * Right after setAdapter the header row may not have a holder yet. In that case this method
     * re-posts itself every 50 ms with the same offset until position 0 has one.
     */
    private void refreshTopView(float currDrawerOffset) {
        if (null == techRecyclerView) {
            return;
        }
        MyTechTopAdapter.ViewHolder topHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
        if (topHolder != null) {
            changeTopViewStatus(topHolder, currDrawerOffset);
        } else {
            new Handler().postDelayed(() -> refreshTopView(currDrawerOffset), 50);
        }
    }

    /**
     * 抽屉显示图片模式的改变后功能的变化
     *
     * @param isChange true-表示切换成extra会小模式,false-large大模式
     */
    private void setDrawerViewStatus(boolean isChange) {
        // Nested scrolling and interception are on only when isChange is true, which is extra
        // mode, and the drawer handle bar is visible only then.
        techRecyclerView.setNestedScrollingEnabled(isChange);
        if (isChange) {
            ivDrawerBar.setVisibility(View.VISIBLE);
            techRecyclerView.setIntercept(true);
        } else {
            ivDrawerBar.setVisibility(View.GONE);
            techRecyclerView.setIntercept(false);
        }

        // setOpenDrawer and the background read the mode again. Both callers set defImgShowType
        // before calling, so the mode matches isChange.
        techRecyclerView.setOpenDrawer(isExtraPhotoMode());
        rootLayout.setBackgroundResource(isExtraPhotoMode() ? R.color.view_bg_black : R.color.view_bg_6);
        if (null != mTechTopAdapter) {
            // The openDrawer payload makes the header replay changeTopViewStatus with
            // currDrawerOffset.
            mTechTopAdapter.notifyItemChanged(0, "openDrawer");
        }
    }

    /**
     * 抽屉移动时头部底图的滑动
     *
     * @param topHolder   头图图片
     * @param drawOffsize 抽屉移动的比例
     */
    private void changeTopViewStatus(MyTechTopAdapter.ViewHolder topHolder, float drawOffsize) {
        // The description divider fades out as the drawer opens. Example: offset 0.3 gives alpha
        // 0.7. Values outside 0 to 1 are clamped.
        float alpha = 1 - drawOffsize;
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        topHolder.descLine.setAlpha(alpha);

        // Arrow direction and name line limit follow the mode, not the offset: 1 line in extra
        // mode, 10 lines otherwise.
        if (isExtraPhotoMode()) {
            topHolder.ivDrawerBar2.setImageResource(R.mipmap.img_tech_info_drawer_arrow_up);
            topHolder.tvName.setMaxLines(TEXT_DETAILS_MIN_LINES);
        } else {
            topHolder.ivDrawerBar2.setImageResource(R.mipmap.img_tech_info_drawer_arrow_down);
            topHolder.tvName.setMaxLines(TEXT_DETAILS_MAX_LINES/10);
        }

        resetPhotoViewHeight(drawOffsize);
    }

    /**
     * 重新设置图片显示的高度
     * @param drawOffsize 抽屉移动的比例
     * */
    private void resetPhotoViewHeight(float drawOffsize) {
        if (getActivity() != null) {
            // Runs on the UI thread and reads the drawer's measured height at that moment. The
            // photo grows from its square size toward the drawer height as the offset rises.
            // Example: drawer 2200 px, 140 dp = 420 px, photo 1080 px, 20 dp = 60 px and offset
            // 0.5 give (2200 − 420 − 1080) × 0.5 = 350, so the height is 350 + 1080 + 60 = 1490.
            TechInfoFragment.this.getActivity().runOnUiThread(() -> {
                float viewHeight = drawerLayout.getMeasuredHeight();
                int offsetHeight = (int) ((viewHeight - DisplayUtil.dip2px(mContext, 140) - screenWidthPhoto) * drawOffsize);
                int currentHeight = offsetHeight + screenWidthPhoto + DisplayUtil.dip2px(mContext, 20);
                headPhotoLayout.getLayoutParams().height = currentHeight;
            });
        }
    }

    private void setAlphaA(int alpha) {
        try {
            // Any alpha above 250 is stored as 255, but the activity receives the raw value.
            // Failures, such as a null or different host activity, are only logged.
            currentAlpha = alpha;
            if (alpha > 250) {
                currentAlpha = 255;
            }
            ((TechnicianInfosActivity) getActivity()).setAlphaA(alpha, currPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. Prices are filtered first, so the header and the row count see the current
     * filterPriceList. The album refresh follows, and then the header adapter is created or fully
     * rebound.
     */
    private void refreshView() {
        if (null == techRecyclerView) {
            return;
        }
        couponList = null == mTechnician ? null : mTechnician.getTechCoupons();
        resetPriceList();
        refreshPhotoAdapter(false);
        refreshTopAdapter();
    }

    /**
     * The first call creates and attaches the adapter, which binds every row. Later calls rebind
     * every row through notifyDataSetChanged.
     */
    private void refreshTopAdapter() {
        if (null == techRecyclerView) {
            return;
        } else  if (null == mTechTopAdapter) {
            mTechTopAdapter = new MyTechTopAdapter();
            techRecyclerView.setAdapter(mTechTopAdapter);
        } else {
            mTechTopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isLoadFirstTime is true only when this is called from the album load. The person-photo
     * scroll below still runs on every call for as long as showPersonImg stays set.
     */
    private void refreshPhotoAdapter(boolean isLoadFirstTime) {
        if (mTechnician != null && mHeadRecyclerView != null) {
            // With no album photos, a single picture entry made from the person image is stored as
            // the work photos, so the album has something to show.
            if (showPersonImg && (mTechnician.getWorkPhotos() == null || mTechnician.getWorkPhotos().isEmpty())) {
                //添加人物照片 入第0位
                ArrayList<Video> list = new ArrayList<>();
                Video video = new Video();
                video.setMyType(1);
                video.setImg(mTechnician.getPersonImg());//人物照片
                list.add(video);
                mTechnician.setWorkPhotos(list);
            }

            // getVideoAndPhotoList2 builds the list that is shown, and the adapter keeps this list
            // object itself.
            ArrayList<Video> photoList = mTechnician.getVideoAndPhotoList2();
            if (mPhotoAdapter == null) {
                mPhotoAdapter = new MyPhotoAdapter(photoList);
                mHeadRecyclerView.setAdapter(mPhotoAdapter);
            } else {
                // Item changes are worked out from the counts alone. Example: going from 5 items
                // to 3 removes 2 items starting at index 2, and going from 3 to 5 inserts 2 at
                // index 3. Then a change is reported from index 1 with the new size as count.
                int oldListLength = mPhotoAdapter.getItemCount();
                int newListLength = photoList.size();
                mPhotoAdapter.setListUrl(photoList);
                if (newListLength == 0) {
                    mPhotoAdapter.notifyItemRangeRemoved(0, oldListLength);
                } else {
                    if (oldListLength > newListLength) {
                        mPhotoAdapter.notifyItemRangeRemoved(newListLength - 1, oldListLength - newListLength);
                    } else if (oldListLength < newListLength) {
                        mPhotoAdapter.notifyItemRangeInserted(oldListLength, newListLength - oldListLength);
                    }

                    if (newListLength > 1) {
                        mPhotoAdapter.notifyItemRangeChanged(1, newListLength);
                    }
                }
                // Item 0 is not fully rebound. Only its frame overlay reloads, through the
                // frame_photo payload.
                mPhotoAdapter.notifyItemChanged(0, "frame_photo");
            }
            if (showPersonImg) {
                if (isLoadFirstTime) {//只有第一次加载会自动滚动一次，之后true,false又无所谓，只是想确保滚动一次
                    showPersonImg = false;
                }
                try {
                    //自动滚动到人物照片
                    int position = 0;
                    if (mTechnician != null) {
                        // Looks for the album entry whose image URL matches the person image,
                        // comparing only the part before any "?". Example: a.jpg?w=1 and a.jpg
                        // match. The counter stops at the first match.
                        if (!MyTextUtil.isEmptyString(mTechnician.getPersonImg())) {
                            final String personImg = mTechnician.getPersonImg();
                            final String shouldBePersonImg;
                            if (personImg.contains("?")) {
                                shouldBePersonImg = personImg.substring(0, personImg.indexOf("?"));
                            } else {
                                shouldBePersonImg = personImg;
                            }
                            for (Video video : photoList) {
                                final String url = video.getImg();
                                final String substring;
                                if (url.contains("?")) {
                                    substring = url.substring(0, url.indexOf("?"));
                                } else {
                                    substring = url;
                                }
                                if (TextUtils.equals(substring, shouldBePersonImg)) {
                                    break;
                                }
                                position++;
                            }
                        }
                    }

                    // Scrolls without animation. The position is also stored as the technician's
                    // current item, which the header, the complaint action and playback read.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mHeadRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    if (mTechnician != null) {
                        mTechnician.setVideoFragmentCurrentItem(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds filterPriceList in place, keeping the same list object across refreshes.
     */
    private void resetPriceList() {
        if (filterPriceList == null) {
            filterPriceList = new ArrayList<>();
        } else {
            filterPriceList.clear();
        }

        if (priceList != null) {
            // The all category keeps every price. Any other name keeps prices whose tag string
            // contains it as a substring. Example: the tags "A,B" match both category A and
            // category B.
            if (TextUtils.equals(currCategory, "全部")) {
                filterPriceList.addAll(priceList);
            } else {
                for (Price price : priceList) {
                    final String priceTags = price.getPriceTags();
                    if (!TextUtils.isEmpty(priceTags) && priceTags.contains(currCategory)) {
                        filterPriceList.add(price);
                    }
                }
            }
        }
        if (mTechTopAdapter != null) {
            // The appointTime payload re-enables or disables the appointment button for the new
            // list.
            mTechTopAdapter.notifyItemChanged(0, "appointTime");
        }
        try {
            ((TechnicianInfosActivity) getActivity()).setHasPrices(!filterPriceList.isEmpty(), currPosition);
            mTechnician.setMHasPrices(!filterPriceList.isEmpty());
        } catch (Exception e) {
        }
    }

    /**
     * 获取技师详细信息
     */
    private void loadTechnicianDetails() {
        if (mTechnician != null) {
            // Once details have loaded, no new request is sent; the else branch only hands the
            // stored technician to the activity again.
            if (!isLoadDataSuccess) {
                // The URL is the technician path ending in /by_buyer, then lng, lat and
                // communityId from the current community, then userId. userId is joined with &
                // when a community query exists and with ? otherwise.
                StringBuilder builder = new StringBuilder();
                builder.append(DaowayApplication.BASE_URL)
                        .append("/daoway/rest/technician/v2/")
                        .append(mTechnician.getDwid())
                        .append("/by_buyer");
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                if (community != null) {
                    builder.append("?lng=")
                            .append(community.getLot())
                            .append("&lat=")
                            .append(community.getLat())
                            .append("&communityId=")
                            .append(community.getCommunityId());
                }

                User user = UserManager.getInstance(mContext).getUser();
                if (user != null) {
                    builder.append(community != null ? "&userId=" : "?userId=").append(user.getUserId());
                }

                DownloadTask task = new DownloadTask();
                task.mUrl = builder.toString();
                // Encryption and cookie settings are passed to DownloadCenter. The task id
                // includes the dwid, so every technician has its own request id.
                task.useEcdhEncryption = true;
                task.mTag = "loadTechnicianDetails";
                task.mId = task.mTag + mTechnician.getDwid();
                task.cookieStatus = 2;
                DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                    @Override
                    public void onSuccess(final JSONObject json) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // Parsed fields are merged into the existing technician by
                            // parserFromJsonData, and the returned object replaces mTechnician.
                            mTechnician = Technician.parserFromJsonData(mTechnician, data);
                            if (isLoadPriceDataSuccess) {
                                // If prices arrived first, their has-prices flag is written again
                                // on the returned technician object.
                                mTechnician.setMHasPrices(filterPriceList != null && !filterPriceList.isEmpty());
                            }
                            try {
                                ((TechnicianInfosActivity) getActivity()).setCurrTechnician(mTechnician, currPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Marked as loaded even when data is null. Once prices are also in, this
                        // lets the fee polling go ahead.
                        isLoadDataSuccess = true;
                        refreshView();
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage, int code, boolean isError) {
                        // Stops the fee polling, because the fee needs both loads.
                        mHandler.removeMessages(0);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(mContext, errorMessage);
                    }
                });
            } else {
                try {
                    ((TechnicianInfosActivity) getActivity()).setCurrTechnician(mTechnician, currPosition);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 获取技师的总得分
     */
    private void loadTechnicianScore() {
        if (mTechnician != null && !isLoadScoreDataSuccess) {
            // The score request uses only the technician's dwid in its path.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/technician/" + mTechnician.getDwid() + "/tech_score";

            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechnicianScore";
            task.mId = task.mTag + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject dataObj = json.optJSONObject("data");
                    if (dataObj != null) {
                        techScore = GsonFactory.getSingletonGson().
                                fromJson(dataObj.toString(), TechScore.class);
                        final JSONArray techScoreViewArr = dataObj.optJSONArray("techScoreView");
                        if (techScoreViewArr != null && techScore != null) {
                            for (int i = 0; i < techScoreViewArr.length(); i++) {
                                final JSONObject jsonObject = techScoreViewArr.optJSONObject(i);
                                if (jsonObject != null) {
                                    // Each techScoreView entry is an object with one key: the key
                                    // is the score type and its string value is the score.
                                    // Example: {"speed":"4.8"} adds type speed with score 4.8.
                                    final String scoreType = jsonObject.keys().next();
                                    final String scoreValue = jsonObject.optString(scoreType);
                                    techScore.addScoreToList(scoreType, scoreValue);
                                }
                            }
                        }
                    } else {
                        // A success without data clears techScore, but the flag below is still
                        // set, so the score is not requested again.
                        techScore = null;
                    }
                    isLoadScoreDataSuccess = true;
                    if (mTechTopAdapter != null) {
                        // The score payload redraws the six-score grid, or hides it.
                        mTechTopAdapter.notifyItemChanged(0, "score");
                    }
                }

                @Override
                public void onFail(String errorMessage, int code, boolean isError) {
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }

    private void loadPriceList() {//获取技师价格
        // priceList stays null until the first success, so both conditions prevent a second
        // request.
        if (mTechnician != null && priceList == null && !isLoadPriceDataSuccess) {
            final StringBuilder url = new StringBuilder();
            url.append(DaowayApplication.BASE_URL)
                    .append("/daoway/rest/technician/v2/")
                    .append(mTechnician.getDwid())
                    .append("/price/by_buyer");
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            if (community != null) {
                // Unlike the details URL, this one carries no communityId.
                url.append("?lng=")
                        .append(community.getLot())
                        .append("&lat=")
                        .append(community.getLat());
            }
            User user = UserManager.getInstance(mContext).getUser();
            if (user != null) {
                url.append(community != null ? "&userId=" : "?userId=").append(user.getUserId());
            }

            DownloadTask task = new DownloadTask();
            task.mUrl = url.toString();
            task.mTag = "loadTechnicianPriceList";
            task.mId = task.mTag + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    // When the fragment is detached, the response is dropped and nothing is marked
                    // loaded, so the fee polling keeps waiting.
                    if (getActivity() != null) {
                        if (priceList == null) {
                            priceList = new ArrayList<>();
                        } else {
                            priceList.clear();
                        }
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("prices");
                            if (array != null) {
                                final Gson gson = GsonFactory.getSingletonGson();
                                Price price;
                                for (int i = 0; i < array.length(); i++) {
                                    price = gson.fromJson(array.optJSONObject(i).toString(), Price.class);
                                    priceList.add(price);
                                }
                            }
                            if (categoryList == null) {
                                categoryList = new ArrayList<>();
                            } else {
                                categoryList.clear();
                            }
                            JSONArray categoryArray = data.optJSONArray("categoryTags");
                            // The all category is put first only when the server sends at least
                            // one category tag. Otherwise categoryList stays empty and the strip
                            // is hidden.
                            if (categoryArray != null && categoryArray.length() > 0) {
                                Category category = new Category();
                                category.setName("全部");
                                categoryList.add(category);
                                final Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < categoryArray.length(); i++) {
                                    category = gson.fromJson(categoryArray.optJSONObject(i).toString(), Category.class);
                                    categoryList.add(category);
                                }
                            }
                        }
                        isLoadPriceDataSuccess = true;
                        // Refilters with the current category and rebinds the album and the whole
                        // header list.
                        refreshView();
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                }

                @Override
                public void onFail(String errorMessage, int code, boolean isError) {
                    mHandler.removeMessages(0);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }


    /**
     * 获取技师视频和照片数据
     */
    private void loadTechPhotosAndAlbum() {//这里面包含视频，图片，实时视频
        if (mTechnician != null && !isLoadTechPhotosSuccess) {//视频和照片只获取一次
            User user = UserManager.getInstance(mContext).getUser();
            // userId is added only for a logged-in user, and channel always ends the query.
            String userId = (user != null) ? "&userId=" + user.getUserId() : "";
            String url = DaowayApplication.BASE_URL
                    + "/daoway/rest/technician/tech_img/"
                    + mTechnician.getDwid() + "/by_user?type="
                    + Util.getStringByURLDecode("workPhoto,personImg,aiIdPhoto")
                    + userId;
            url += "&channel=" + DaowayApplication.getUmengChannel();
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechPhotosAlbum55";
            // Tag and id differ for this task, and only the id carries the dwid.
            task.mId = "loadTechPhotosAlbum" + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(final JSONObject json) {
                    JSONArray array = json.optJSONArray("data");
                    final ArrayList<Video> list = new ArrayList<>();//图片和视频列表
                    if (array != null) {
                        final Gson gson = GsonFactory.getSingletonGson();
                        Photo p;
                        for (int i = 0; i < array.length(); i++) {
                            p = gson.fromJson(array.optJSONObject(i).toString(), Photo.class);
                            if (TextUtils.equals(p.getType(), "aiIdPhoto")) {//AI照片只保留第一张，不加入列表
                                if (aiPhoto == null) {
                                    aiPhoto = p;
                                }
                            } else {
                                Video v = getVideo(p);
                                list.add(v);
                            }
                        }
                    }
                    isLoadTechPhotosSuccess = true;
                    // The album replaces the technician's work photos even when the response is
                    // empty. It is then shown with isLoadFirstTime true, which lets the
                    // person-photo scroll clear showPersonImg.
                    mTechnician.setWorkPhotos(list);
                    refreshPhotoAdapter(true);
                    if (mTechTopAdapter != null) {
                        // The photoCount payload updates the upload time, the page counter and the
                        // AI button.
                        mTechTopAdapter.notifyItemChanged(0, "photoCount");
                    }

                    hideProgressDialog();
                }

                @Override
                public void onFail(String errorMessage, int code, boolean isError) {
                    hideProgressDialog();
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }

    /**
     * Turns an album Photo into the Video item used by both adapters. For video and live entries,
     * the preview becomes the shown image and the Photo's image field becomes the play URL.
     * mediaType 1 marks video and 2 marks live. Pictures get no media type set, and video entries
     * do not copy the score.
     */
    private Video getVideo(Photo p) {
        Video v = new Video();
        v.setId(p.getId());
        v.setMyType(1);
        v.setUploadTime(p.getUploadTime());
        if (TextUtils.equals(p.getMediaType(), "video")) {//视频地址
            v.setImg(p.getPreview());
            v.setUrl(p.getImg());
            v.setMediaType(1);
        } else if (TextUtils.equals(p.getMediaType(), "live")) {//实时视频
            v.setScore(p.getScore());
            v.setImg(p.getPreview());
            v.setUrl(p.getImg());
            v.setMediaType(2);
        } else {//图片
            v.setScore(p.getScore());
            v.setImg(p.getImg());
        }
        return v;
    }

    /**
     * Cancels any pending check and starts the polling loop at once; mHandler does the waiting.
     */
    private void loadTechTaxiBillByHandler() {
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    private void loadTechTaxiBill() {
        // Runs only for technicians that isCanAppointTech22 allows, and only while no fee is
        // stored.
        if (mTechnician != null && mTechnician.isCanAppointTech22()) {
            if (mMTFee == null) {
                // The next appointment time in milliseconds is formatted with the seconds forced
                // to zero. Long.valueOf boxes it so that SimpleDateFormat.format accepts it.
                String string = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).
                        format(Long.valueOf(mTechnician.getNextAppointTime()));
                OrderManager.getInstance(mContext).loadOrderDynamicExtraFee(mTechnician.getServiceId(),
                        string, mTechnician.getDwid(), mTechnician.getDistance(), new MyDownloadListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                JSONObject data = json.optJSONObject("data");
                                if (data != null) {
                                    mMTFee = GsonFactory.getSingletonGson().fromJson(data.toString(),
                                            MapTrafficFee.class);
                                    if (mMTFee != null && mTechTopAdapter != null) {
                                        // The taxi_bill payload redraws the distance, name badges
                                        // and fee views in the header.
                                        mTechTopAdapter.notifyItemChanged(0, "taxi_bill");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMessage, int code, boolean isError) {
                                // A failed request leaves the fee null, so the next refreshData
                                // asks again.
                                mMTFee = null;
                            }
                        });
            }
        }
    }

    private void loadTechPageClick() {//上报技师详情页点击，成功后不再上报
        if (mTechnician != null && !isLoadTechClickSuccess) {
            final String techId = mTechnician.getDwid();
            final String url = DaowayApplication.BASE_URL
                    + "/daoway/rest/technician/" + techId + "/click";
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechPageClick";
            task.mId = "loadTechPageClick" + techId;
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    // A failure leaves the flag false, so a later refreshData reports the click
                    // again.
                    isLoadTechClickSuccess = true;
                }

                @Override
                public void onFail(String errorMessage, int code, boolean isError) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for the header views and the more-dialog buttons, told apart by view id.
        int id = v.getId();

        if (id == R.id.technician_info_btn_open_shop) {
            if (mTechnician != null) {
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, ServiceDetailsActivity.class);
                mIntent.putExtra("service_id", mTechnician.getServiceId());
                // The shop page is opened with the technician's service id.
                startActivity(mIntent);
            }
        } else if (id == R.id.dialog_tim_btn_order) {
            ((TechnicianInfosActivity) mContext).orderSearch();
            // Order search and favorite are handled by the activity, cast from mContext, and the
            // more dialog closes afterwards. The shield action below leaves the dialog open.
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_favorite) {
            ((TechnicianInfosActivity) mContext).openFavorite();
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_mode_small) {
            // Switches to small mode from large or extra, and to large mode from small. The
            // activity's changePhotoMode applies the new mode.
            changePhotoMode(isBigPhotoMode() ? "small" : "large");
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_shield) {
            ((TechnicianInfosActivity) mContext).requestTechShield();
        } else if (id == R.id.dialog_tim_btn_complaint) {
            // A complaint needs a certified phone. The current album item is sent only when it has
            // an id, and any exception is shown as a toast.
            if (mTechnician != null) {
                UserManager.getInstance(mContext).checkPhoneCertified(getActivity(), isLogin -> {
                    if (isLogin) {
                        try {
                            ArrayList<Video> videoAndPhotoList = mTechnician.getVideoAndPhotoList2();
                            // Guards against a current index that is past the end of the list.
                            if (videoAndPhotoList.size() > mTechnician.getVideoFragmentCurrentItem()) {
                                Video video = videoAndPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
                                if (!MyTextUtil.isEmptyString(video.getId())) {
                                    Intent mTpcIntent = new Intent(mContext, TechPhotoComplaintsActivity.class);
                                    mTpcIntent.putExtra("video", video);
                                    startActivity(mTpcIntent);
                                }
                            }
                            this.dismissTechInfoMoreDialog();
                        } catch (Exception ex) {
                            MyToast.showToast(ex.getMessage());
                        }
                    }
                });
            }
        } else if (id == R.id.technician_info_tv_desc) {
            // Flips the expanded state. The desc payload then sets the line limit and the arrow
            // drawable.
            isOpenSpinner = !isOpenSpinner;
            mTechTopAdapter.notifyItemChanged(0, "desc");
        } else if (id == R.id.technician_info_comment_score_iv_switch) {
            try {
                // The activity flips its comment score setting. The header rows read that setting
                // through refreshTechScoreViewShowStatus.
                if (getActivity() != null) {
                    ((TechnicianInfosActivity) getActivity()).changeOpenCommentScore();
                }
            } catch (Exception ex) {
            }

        } else if (id == R.id.technician_info_comment_btn_layout) {
            if (mTechnician != null) {
                Intent mintent = new Intent(mContext, CommentListActivity.class);
                mintent.putExtra("technicianId", mTechnician.getDwid());
                mintent.putExtra("techName", mTechnician.getName());
                // showPicTab is false only for technicians whose tags equal 保健理疗师.
                mintent.putExtra("showPicTab", !TextUtils.equals(mTechnician.getTags(), "保健理疗师"));
                startActivity(mintent);
            }
        } else if (v.getId() == R.id.technician_info_text_distance || v.getId() == R.id.technician_info_tv_taxi_bill
                || v.getId() == R.id.technician_info_text_distance_2) {
            if (mTechnician != null) {
                // The route map page gets the current fee, which may still be null.
                new MyTechRouteMapPageManager(mContext, mTechnician, mMTFee, null).toTechMapRouteActivity();
            }
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Sends a payload to header row 0. The payload names that have an effect are the ones handled
     * in MyTechTopAdapter's payload bind.
     */
    public void notifyTopAdapterItemChange(String payload) {
        if (mTechTopAdapter != null) {
            mTechTopAdapter.notifyItemChanged(0, payload);
        }
    }

    /**
     * The same payload goes to album item 0 and to header row 0. On the album side only
     * frame_photo has an effect.
     */
    public void notifyPhotoAdapterItemChange(String payload) {
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyItemChanged(0, payload);
        }
        if (mTechTopAdapter != null) {
            mTechTopAdapter.notifyItemChanged(0, payload);
        }
    }

    /**
     * Frame overlay setting. It comes from the activity when attached and is true when detached.
     * If the activity call throws, for example with a host of another type, the stored DB value is
     * used.
     */
    private boolean isShowFramePhoto() {
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).isShowTechFramePhoto();
            } else {
                return true;
            }
        } catch (Exception ex) {
            return DB.getIsShowTechInfoFramePhoto(mContext);
        }
    }

    /**
     * Same three-way source as isShowFramePhoto, for the marker flag next to the name.
     */
    private boolean isShowXindaoFlag() {
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).isShowTechXindaoFlag();
            } else {
                return true;
            }
        } catch (Exception ex) {
            return DB.getIsShowTechInfoXindaoFlag(mContext);
        }
    }

    /**
     * Stores the mode and moves the drawer to match, treating 0.6 open as open: extra opens the
     * drawer, any other mode closes it. Then the header row rebinds fully and the content list
     * returns to the top. Exceptions are only logged.
     */
    public void resetPhotoMode(String imgShowType) {
        this.defImgShowType = imgShowType;
        if (drawerLayout != null) {
            try {
                if (TextUtils.equals(imgShowType, "extra")) {
                    if (!drawerLayout.isOpen(0.6f)) {
                        drawerLayout.changeDrawerOpenStatus(true);
                    }
                } else {
                    if (drawerLayout.isOpen(0.6f)) {
                        drawerLayout.changeDrawerOpenStatus(false);
                    }
                }


                mTechTopAdapter.notifyItemChanged(0);

                LinearLayoutManager layoutManager = (LinearLayoutManager) techRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any mode other than small counts as big, including extra and a null mode.
     */
    private boolean isBigPhotoMode() {
        return !TextUtils.equals(defImgShowType, "small");
    }

    private boolean isExtraPhotoMode() {
        return TextUtils.equals(defImgShowType, "extra");
    }

    /**
     * Mode changes go through the activity; this method does not set defImgShowType itself.
     */
    private void changePhotoMode(String imgShowType) {
        try {
            if (getActivity() != null) {
                ((TechnicianInfosActivity) getActivity()).changePhotoMode(imgShowType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="切换视频音量">
    private boolean getLivePhotoVolumeStatus() {
        // Reads the current mute state without asking the activity to toggle it.
        return getLivePhotoVolumeStatusReverse(false);
    }

    /**
     * isReverse is passed to the activity, and its answer is returned. refreshVolumeStatus and the
     * player apply true as muted. Without an activity, or when the call fails, the result is true.
     */
    private boolean getLivePhotoVolumeStatusReverse(boolean isReverse) {
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).getLivePhotoVolumeStatus(isReverse);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
    //</editor-fold>

    private void showAiRestoreDialog() {
        // Nothing to show without an AI photo; refreshAIRestoreView also hides the button in that
        // case.
        if (aiPhoto == null) {
            return;
        }

        try {
            // Records the AI click for this page. setTechListEntryIntent later checks it through
            // hasClickAiAction.
            if (getActivity() != null) {
                ((TechnicianInfosActivity) getActivity()).addClickAiAction(currPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAiPhotoDialog = new Dialog(mContext, R.style.dialog_no_title);
        mAiPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside cannot close the dialog until the animation has ended.
        mAiPhotoDialog.setCanceledOnTouchOutside(false);
        mAiPhotoDialog.setContentView(R.layout.dialog_tech_info_ai_restore_layout);

        View mDialogScrollView = mAiPhotoDialog.findViewById(R.id.dtiar_scrollview);
        View mPicLayoutView = mAiPhotoDialog.findViewById(R.id.dtiar_pic_layout);
        CardView mCardView = mAiPhotoDialog.findViewById(R.id.dtiar_cardview);
        ImageView mAiImageView = mAiPhotoDialog.findViewById(R.id.dtiar_iv_pic);
        TextView mTvMsg = mAiPhotoDialog.findViewById(R.id.dtiar_tv_msg);

        int screenWidth = Util.getScreenWidth(mContext);
        ViewGroup.LayoutParams mLayoutParams = mPicLayoutView.getLayoutParams();
        // The picture area is 0.96 of the screen width tall, and the card is a square 0.83 of the
        // screen width wide. Example: a 1080 px screen gives 1036 px and 896 px.
        mLayoutParams.height = (int) (screenWidth * 0.96);

        FrameLayout.LayoutParams mCardparams = (FrameLayout.LayoutParams) mCardView.getLayoutParams();
        mCardparams.topMargin = DisplayUtil.dip2px_scale(mContext, 17f);
        mCardparams.width = (int) (screenWidth * 0.83);
        mCardparams.height = mCardparams.width;
        mCardView.setLayoutParams(mCardparams);

        String imgStrClickUrl = aiPhoto.getImg();
        // Strip the query part before checking for the encrypted ".it" image format
        String img = imgStrClickUrl == null ? null
                : (imgStrClickUrl.contains("?") ? imgStrClickUrl.substring(0, imgStrClickUrl.indexOf("?")) : imgStrClickUrl);
        // Images ending in .it, ignoring any query, are loaded as a file. The first 12 bytes are
        // the IV, the remaining bytes go to AESUtils.decryptImage, and the result is loaded into
        // the image view. Decryption errors are only logged.
        if (img != null && img.endsWith(".it")) {
            MyImageLoader.getInstance().loadFile(mContext, aiPhoto.getImg(), clickfile -> {
                if (clickfile != null) {
                    try {
                        byte[] byteData = FileUtils.fileToBytes(clickfile);
                        byte[] iv = Arrays.copyOfRange(byteData, 0, 12);
                        byteData = Arrays.copyOfRange(byteData, 12, byteData.length);
                        byteData = AESUtils.decryptImage(byteData, iv);
                        MyImageLoader.getInstance().loadImageE(mContext, byteData, R.mipmap.img_tech_list_icon_defult, mAiImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Any other URL is loaded after passing through Util.getImageUrlRemoveThumb.
            String imgUrl = Util.getImageUrlRemoveThumb(aiPhoto.getImg());
            MyImageLoader.getInstance().loadImageE(mContext, imgUrl, R.mipmap.img_tech_list_icon_defult, mAiImageView);
        }

        int[] ids = new int[]{0xFF3287F7, 0xFFA429FF};
        // The message background is a GradientBorderDrawable built from the two colors in ids.
        mTvMsg.setBackground(new GradientBorderDrawable(0x80000000, 8f, ids, 0.5f));
        // %d%% prints the score followed by a literal percent sign, and %d needs getScore to
        // return an integer type.
        mTvMsg.setText(String.format(Locale.CHINA, "服务人员上传的头像可能进行了美化处理，本图通过AI智能还原技师真实相貌，真人相似度%d%%，可供参考", aiPhoto.getScore()));

        LottieAnimationView lottieAnimationView = mAiPhotoDialog.findViewById(R.id.animation_view);
        FrameLayout.LayoutParams animParams = (FrameLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        // The animation sits 50 dp above the vertical middle of the screen.
        animParams.topMargin = Util.getScreenHeight(mContext) / 2 - DisplayUtil.dip2px(mContext, 50f);
        lottieAnimationView.setAnimation("ai_ing.json");
        // Plays once at 1.5× speed, and the end callback reveals the content.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.setSpeed(1.5f);

        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animation: hide it, let outside taps cancel, make a tap on the content
                // dismiss the dialog and clear the field, then fade the content in.
                lottieAnimationView.setVisibility(View.GONE);
                mAiPhotoDialog.setCanceledOnTouchOutside(true);
                mAiPhotoDialog.findViewById(R.id.dtiar_content_layout).setOnClickListener(v -> {
                    mAiPhotoDialog.dismiss();
                    mAiPhotoDialog = null;
                });
                playDialogAlphaAnim(mDialogScrollView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
        // The content stays invisible until the fade starts.
        mDialogScrollView.setAlpha(0);
        Window window = mAiPhotoDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog window is as wide as the screen and aligned to the top.
            params.width = Util.getScreenWidth(mContext);
            params.gravity = Gravity.TOP;
        }

        mAiPhotoDialog.show();
    }

    private void playDialogAlphaAnim(View mDialogScrollView) {
        try {
            // The view's alpha goes back to 1, so the 0-to-1 view animation controls the fade over
            // 200 ms. fillAfter keeps the end state.
            mDialogScrollView.setAlpha(1);
            AlphaAnimation mAlphaAini = new AlphaAnimation(0.0f, 1.0f);
            mAlphaAini.setInterpolator(new AccelerateInterpolator());
            mAlphaAini.setDuration(200);
            mAlphaAini.setFillAfter(true);
            mDialogScrollView.startAnimation(mAlphaAini);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="打开选时间界面">
    public void openSelectTimeActivity() {
        // Opens the time picker for this technician, with request code 323 handled in
        // onActivityResult. Nothing opens when getTechnicianRequestData returns null, as it does
        // without a community city.
        if (mTechnician != null) {
            String requestData = getTechnicianRequestData();
            if (!MyTextUtil.isEmptyString(requestData)) {
                Intent intent = new Intent(mContext, SelectBuyTimeActivity.class);
                intent.putExtra("technician_request_data", requestData);
                intent.putExtra("isReadOnly", false);//是否是只读
                intent.putExtra("isCanReset", false);//设置不能重选

                intent.putExtra("technician",
                        mTechnician);
                intent.putExtra("technician_id", mTechnician.getDwid());
                intent.putExtra("isTechTime", true);
                // The picker may choose a technician only when techConfirmType is 0.
                intent.putExtra("isCanChooseTechnician", mTechnician.getTechConfirmType() == 0);

                if (filterPriceList != null && !filterPriceList.isEmpty()) {
                    // The first visible price supplies the service id when there is one, and the
                    // technician's service id is used otherwise.
                    intent.putExtra("service_id", filterPriceList.get(0).getServiceId());
                } else {
                    intent.putExtra("service_id", mTechnician.getServiceId());
                }

                if (!mTechnician.isCompliantWaitlistOrderType()) {
                    // appointTime is preset only for technicians that isCompliantWaitlistOrderType
                    // does not flag.
                    intent.putExtra("appointTime", mTechnician.getNextAppointTime());
                }

                startActivityForResult(intent, 323);
            }
        }
    }

    /**
     * Builds query parameters that start with & for the time picker, for example
     * &manualCity=..&lot=..&lat=..&communityId=..&street=..&house=..&priceId=..&quantity=..&includeBusyFlag=true&viewType=list&isAppointment=1.
     * City, community id, street and house are URL-encoded, and null parts are left out. It
     * returns null without a community city, or when building fails.
     */
    private String getTechnicianRequestData() {
        CommunityManager mCommunityManager = CommunityManager.getInstance(mContext);
        Community mCommunity = mCommunityManager.getCommunity();

        if (mCommunity != null && !MyTextUtil.isEmptyString(mCommunity.getCity())) {
            try {
                StringBuilder sb = new StringBuilder();
                if (!MyTextUtil.isEmptyString(mCommunity.getCity())) {
                    sb.append("&manualCity=").append(Util.getStringByURLEncode(mCommunity.getCity()))
                            .append("&lot=").append(mCommunity.getLot())
                            .append("&lat=").append(mCommunity.getLat());

                    if (mCommunity.getCommunityId() != null) {
                        sb.append("&communityId=").append(Util.getStringByURLEncode(mCommunity.getCommunityId()));
                    }

                    if (mCommunity.getName() != null) {
                        sb.append("&street=").append(Util.getStringByURLEncode(mCommunity.getName()));
                    }

                    if (mCommunity.getDoorNum() != null) {
                        sb.append("&house=").append(Util.getStringByURLEncode(mCommunity.getDoorNum()));
                    }
                }
                // The first visible price supplies priceId and its checked quantity.
                if (filterPriceList != null && !filterPriceList.isEmpty()) {
                    Price price = filterPriceList.get(0);
                    sb.append("&priceId=").append(price.getId())
                            .append("&quantity=").append(price.getCheckedQuantity());
                }
                sb.append("&includeBusyFlag=true").append("&viewType=list").append("&isAppointment=1");
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="立即预约">
    public void toBuyByActivity() {
        // Buys the first visible price. With isItemBuyClick false, toBuyPrepare sends it to the
        // fast buy flow.
        if (filterPriceList != null && !filterPriceList.isEmpty()) {
            isItemBuyClick = false;
            toBuyPrepare(filterPriceList.get(0));
        }
    }

    private void toBuyPrepare(Price mPrice) {
        // With isItemBuyClick set, a price that has a destination address or is not HOME_SERVICE
        // goes to the regular buy flow, through the SKU dialog when the price uses SKUs. Every
        // other case opens the fast buy flow.
        if (isItemBuyClick && (mPrice.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType()))) {
            if (mPrice.isHasUseSku()) {
                CommunityManager mCommunityManager = CommunityManager.getInstance(mContext);
                Community mCommunity = mCommunityManager.getCommunity();
                // The dialog gets the community city and hands the chosen price to checkBuy.
                SelectPriceSkuDialog selectPriceSkuDialog = new SelectPriceSkuDialog(mContext,
                        "立即预约", mCommunity.getCity(), this::checkBuy);
                selectPriceSkuDialog.showDialog(mPrice);
            } else {
                checkBuy(mPrice);
            }
        } else {
            //跳转界面
            toBuyFastActivity(mPrice);
        }

    }
    //</editor-fold>

    private GradientDrawable getGradientDrawable(int colorThemePrimary, int cornerRadiusDpc) {
        // Fill-only variant. Its stroke width is 0, so no stroke is drawn.
        return getGradientDrawable(colorThemePrimary, cornerRadiusDpc, R.color.translucent, 0.0f);
    }

    /**
     * Rectangle with a corner radius and an optional stroke, both given in dp and converted to
     * pixels.
     */
    private GradientDrawable getGradientDrawable(int colorBg, int cornerRadiusDp, int strokeColor, float strokeWidthDp) {
        GradientDrawable nightDrawable = new GradientDrawable();
        nightDrawable.setShape(GradientDrawable.RECTANGLE);
        nightDrawable.setUseLevel(false);
        nightDrawable.setColor(colorBg);
        nightDrawable.setCornerRadius(DisplayUtil.dip2px(mContext, cornerRadiusDp));
        if (strokeWidthDp > 0.0f) {
            nightDrawable.setStroke(DisplayUtil.dip2px(mContext, strokeWidthDp), strokeColor);
        }
        return nightDrawable;
    }

    /**
     * Outside extra mode, after 50 ms this scrolls the content list smoothly to the top and
     * toggles the drawer. In extra mode a photo tap does nothing.
     */
    private void startTechAlbumPreviewActivity() {
        if (mTechnician != null && !isExtraPhotoMode()) {
            new Handler().postDelayed(() -> {
                RecyclerView.LayoutManager layoutManager = techRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    LinearTopSmoothScroller mLinearTopSmoothScroller = new LinearTopSmoothScroller(mContext, false);
                    mLinearTopSmoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(mLinearTopSmoothScroller);
                }
                drawerLayout.switchDrawer();
            }, 50);
        }
    }

    /**
     * After a successful login the same price goes through toBuyPrepare again. A failed login does
     * nothing.
     */
    private void showLoginDialog(Price price){
        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                toBuyPrepare(price);
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {

            }
        });
    }




    /**
     * Login comes first. Without user info a local login is tried, and this method runs again on
     * success, or the login dialog opens on failure. With a user, the server says whether the
     * price needs ID-card verification: type 1 goes through loadCertifyInfo, any other type goes
     * straight to toBuyFastActivity2. A null price stops here.
     */
    private void toBuyFastActivity(final Price mPrice) {
        UserManager um = UserManager.getInstance(mContext);
        if (um.getUserInfo() == null) {
            um.loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    toBuyFastActivity(mPrice);
                }

                @Override
                public void onFail(String info, int type, boolean realFail) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null){
                um.loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyType -> {
                    if (verifyType == 1){
                        loadCertifyInfo(mPrice, true);
                    }
                    else{
                        toBuyFastActivity2(mPrice);
                    }
                });
            }
        }
    }

    private void toBuyFastActivity2(final Price price) {
        // Records the list entry value before leaving for the buy page.
        setTechListEntryIntent();
        try {
            // The quantity is raised to the minimum purchase. Example: quantity 1 with a minimum
            // of 2 becomes 2, and quantity 3 stays 3.
            int quantity = price.getQuantity();
            int minBuyNum = price.getMinBuyNum();
            price.setQuantity(quantity < minBuyNum?minBuyNum:quantity);
            // Logs an analytics event named buy through MobclickAgent.
            MobclickAgent.onEvent(mContext, "buy");
            Intent intent = new Intent();
            intent.putExtra("service_id", price.getServiceId());
            intent.putExtra("price", price);
            // Fast technician path. The technician is marked selected, the visible price list is
            // stored on the application object, and currPriceIndex is the index of the price with
            // the same id. It is left out when no price matches.
            if (!isItemBuyClick){
                mTechnician.setSelected(true);
                intent.putExtra("technician", mTechnician);
                intent.setClass(mContext, BuyFastTechActivity.class);
                DaowayApplication.getInstance().setTempPriceList(filterPriceList);
                for (int i = 0; i < filterPriceList.size(); i++) {
                    if (TextUtils.equals(filterPriceList.get(i).getId(), price.getId())) {
                        intent.putExtra("currPriceIndex", i);
                        break;
                    }
                }
                // A time chosen earlier in SelectBuyTimeActivity is passed along and marked as
                // selected.
                if (!MyTextUtil.isEmptyString(selectedAppointTime)) {
                    intent.putExtra("appointTime", selectedAppointTime);
                    intent.putExtra("isSelectedAppointTime", true);
                }
            }else{
                intent.setClass(mContext, BuyFastActivity.class);
                // Item path: the technician is passed only when the price or the technician has
                // techConfirmType 0.
                if (price.getTechConfirmType() == 0 || this.mTechnician.getTechConfirmType() == 0) {
                    //技师带入给快速购买页面
                    if (mTechnician != null){
                        mTechnician.setSelected(true);
                        intent.putExtra("technician", mTechnician);
                    }
                }
            }

            intent.putExtra("isHideSelectPayment", true);
            // Opens the buy page with request code 101. Exceptions while building the intent are
            // swallowed.
            startActivityForResult(intent, 101);
        } catch (Exception e) {

        }
    }

    /**
     * Checks the user's ID-card record and returns at once without a user. Status PASS continues
     * the purchase. Any other status, including a response without data, opens
     * CertificationDialog, and its callback continues the same way. isFastBuy chooses between
     * toBuyFastActivity2 and checkBuy2.
     */
    private void loadCertifyInfo(Price mPrice, boolean isFastBuy) {
        User user = UserManager.getInstance(mContext).getUserInfo();
        if (user == null) return;
        if (mProgressDialog != null) mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        // A fixed id with no user or technician part, unlike the other tasks.
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                String name = null,idCard = null,status = null;
                if (dataObj != null){
                    name = dataObj.optString("name");
                    idCard = dataObj.optString("idCard");
                    status = dataObj.optString("status");
                }
                if (TextUtils.equals(status, "PASS")){
                    if (isFastBuy){
                        toBuyFastActivity2(mPrice);
                    }
                    else{
                        checkBuy2(mPrice);
                    }
                }
                else{
                    new CertificationDialog((Activity) mContext, name, idCard, () -> {
                        if (isFastBuy){
                            toBuyFastActivity2(mPrice);
                        }
                        else{
                            checkBuy2(mPrice);
                        }
                    });
                }
                // The progress dialog is hidden after the next step or the dialog has been
                // started.
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(getActivity(), error, isError);
            }
        });
    }

    /**
     * Same login and verification steps as toBuyFastActivity, ending in checkBuy2 and the regular
     * buy page.
     */
    private void checkBuy(final Price mPrice) {
        UserManager um = UserManager.getInstance(mContext);
        if (um.getUserInfo() == null) {
            um.loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    checkBuy(mPrice);
                }

                @Override
                public void onFail(String info, int type, boolean realFail) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null){
                um.loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyType -> {
                    if (verifyType == 1){
                        loadCertifyInfo(mPrice, false);
                    }
                    else{
                        checkBuy2(mPrice);
                    }
                });
            }
        }
    }

    private void checkBuy2(Price mPrice) {
        setTechListEntryIntent();
        // Regular buy page with service, price id, SKU name, quantity and technician, started
        // without asking for a result.
        Intent intent = new Intent(mContext, BuyActivity.class);
        intent.putExtra("service_id", mPrice.getServiceId());
        intent.putExtra("priceId", mPrice.getPriceId());
        intent.putExtra("skuName", mPrice.getSkuName());
        intent.putExtra("quantity", mPrice.getQuantity());
        intent.putExtra("technician", mTechnician);
        startActivity(intent);
    }

    /**
     * Only for the two order click actions named here. The value is this page's 1-based position,
     * plus ,viewed when the AI photo was opened on this page. Example: currPosition 2 after an AI
     * click gives 3,viewed.
     */
    private void setTechListEntryIntent() {
        if (TextUtils.equals(DaowayApplication.getOrderClickAction(), "stafflist") ||
                TextUtils.equals(DaowayApplication.getOrderClickAction(), "cattechlist")){
            boolean extractAi = false;
            try {
                if (getActivity() != null){
                    extractAi = ((TechnicianInfosActivity) getActivity()).hasClickAiAction(currPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DaowayApplication.setOrderClickClassIntent((currPosition + 1) + (extractAi?",viewed":""));
        }
    }

    /**
     * The dialog is built once, with its buttons routed to onClick and cancel closing it. Each
     * opening checks again whether the current album item has an id, which shows the complaint
     * button, and relabels the mode button.
     */
    public void showTechInfoMoreDialog() {
        if (mMoreDialog == null) {
            mMoreDialog = new MyBottomSheetDialog(mContext);
            mMoreDialog.setCanceledOnTouchOutside(true);
            mMoreDialog.setContentView(R.layout.dialog_tech_info_more_layout);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_order).setOnClickListener(this);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_favorite).setOnClickListener(this);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_shield).setOnClickListener(this);
            tvModeComplaint = mMoreDialog.findViewById(R.id.dialog_tim_btn_complaint);
            tvModeComplaint.setOnClickListener(this);
            tvModeSmall = mMoreDialog.findViewById(R.id.dialog_tim_btn_mode_small);
            tvModeSmall.setOnClickListener(this);

            View cancelView = mMoreDialog.findViewById(R.id.dialog_tim_btn_cancel);
            cancelView.setOnClickListener(v -> mMoreDialog.dismiss());
            // Cancel button side margins are 12 dp, converted with dip2px_scale.
            int margin = DisplayUtil.dip2px_scale(mContext, 12);
            ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).leftMargin = margin;
            ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).rightMargin = margin;
        }
        if (tvModeComplaint != null){
            boolean hasVideo = false;
            try {
                ArrayList<Video> list = mTechnician.getVideoAndPhotoList2();
                if (list.size() > mTechnician.getVideoFragmentCurrentItem()){
                    Video video = list.get(mTechnician.getVideoFragmentCurrentItem());
                    if (!MyTextUtil.isEmptyString(video.getId())){
                        hasVideo = true;
                    }
                }
            } catch (Exception e) {

            }
            tvModeComplaint.setVisibility(hasVideo?View.VISIBLE:View.GONE);
        }
        if (tvModeSmall != null){
            // The label names the mode that onClick will switch to.
            tvModeSmall.setText(isBigPhotoMode()?"小图模式":"大图模式");
        }
        mMoreDialog.show();
    }

    public void dismissTechInfoMoreDialog() {
        if (mMoreDialog != null) {
            mMoreDialog.dismiss();
        }
    }

    /**
     * A share screenshot is allowed only when neither the AI dialog nor the more dialog is
     * showing, the mode is large, and the content list has scrolled less than 100 dp.
     */
    public boolean canShowShareScreenshotBitmap() {
        if (mAiPhotoDialog == null || !mAiPhotoDialog.isShowing()) {
            if (mMoreDialog == null || !mMoreDialog.isShowing()) {
                return TextUtils.equals(defImgShowType, "large")
                        && techRecyclerView.computeVerticalScrollOffset() < DisplayUtil.dip2px(mContext, 100);
            }
        }
        return false;
    }

    /**
     * Snapshot of the album view as currently drawn.
     */
    public Bitmap getPhotoViewBitmap() {
        return BitmapUtil.viewConversionBitmap(mHeadRecyclerView);
    }

    /**
     * Draws the content list into a bitmap that starts 37 dp above the photo's bottom edge. Its
     * height is viewHeight − photo size + 37 dp − bottomLayoutHeight. Example at density 3: 2200 −
     * 1080 + 111 − 150 = 1081 px.
     */
    public Bitmap getContentViewBitmap(int viewHeight, int bottomLayoutHeight) {
        int screenWidth = Util.getScreenWidth(mContext);
        int targetPhotoHeight = Util.getScreenWidthMaxHeight(mContext);
        int recyclerViewHeight = viewHeight - targetPhotoHeight + DisplayUtil.dip2px(mContext, 37) - bottomLayoutHeight;

        int mRecyclerViewScrollHeight = techRecyclerView.computeVerticalScrollOffset();
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, recyclerViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is shifted up so that list y = photo size − scroll − 37 dp lands at the
        // bitmap top. Example: with no scroll and a 1080 px photo, the shift is 1080 − 111 = 969
        // px.
        canvas.translate(0, -(targetPhotoHeight - mRecyclerViewScrollHeight - DisplayUtil.dip2px(mContext, 37)));
        techRecyclerView.draw(canvas);
        // For a fee that is not a line type, a region around the distance or fee badge is painted
        // with view_bg_2. Its position comes from the screen locations the header views recorded.
        if (mMTFee != null && !mMTFee.isLineType()){

            Rect rect = new Rect();
            // Zero bill: a 45 × 20 dp box, 50 dp from the top, starting 47 dp left of the distance
            // view's recorded x. When that x is not positive, the box starts 135 dp from the right
            // edge.
            if (mMTFee.getBill() == 0){
                int top = DisplayUtil.dip2px(mContext, 50);
                int left = mMTFee.getTvDistanceLocation()[0];
                if (left > 0){
                    left -= DisplayUtil.dip2px(mContext, 47);
                }
                else{
                    left = screenWidth - DisplayUtil.dip2px(mContext, 135);
                }
                rect.left = left;
                rect.right = rect.left + DisplayUtil.dip2px(mContext, 45);
                rect.top = top;
                rect.bottom = rect.top + DisplayUtil.dip2px(mContext, 20);
            }
            else{
                // Fee shown: a 20 dp high box from the fee view's x − 2 dp to the right edge. Its
                // top is the recorded y − screen width + 35 dp, falling back to 78 dp when not
                // positive. The left falls back to 150 dp from the right when x is not positive.
                int top = mMTFee.getTvTaxiBillLocation()[1] - screenWidth + DisplayUtil.dip2px(mContext, 35);
                if (top <= 0){
                    top = DisplayUtil.dip2px(mContext, 78);
                }
                int left = mMTFee.getTvTaxiBillLocation()[0];
                if (left > 0){
                    left -= DisplayUtil.dip2px(mContext, 2);
                }
                else{
                    left = screenWidth - DisplayUtil.dip2px(mContext, 150);
                }
                rect.left = left;
                rect.right = screenWidth;
                rect.top = top;
                rect.bottom = rect.top + DisplayUtil.dip2px(mContext, 20);
            }

            bitmap = BitmapUtil.changeRegionColor(bitmap, new Rect[]{rect}, ContextCompat.getColor(mContext, R.color.view_bg_2));
        }
        return bitmap;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 22 returns an album index. When it differs from the current page, the album and
        // the header both move to it, but only if the header row has a holder.
        if (requestCode == 22){
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int targetPosition = data.getIntExtra("index", -1);
                        if (targetPosition != -1){
                            if (targetPosition != photoTargetPos){
                                MyTechTopAdapter.ViewHolder cPhotoHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
                                if (cPhotoHolder != null){
                                    mHeadRecyclerView.scrollToPosition(targetPosition);
                                    cPhotoHolder.refreshRecyclerViewPosition(targetPosition);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 323 && resultCode == Activity.RESULT_OK){
            // Time picker result. The chosen Date is formatted with the same pattern as the fee
            // time, and after 100 ms the first visible price is bought with that time.
            if (data != null){
                Date selectTime = (Date) data.getSerializableExtra("selectTime");
                if (selectTime != null){
                    selectedAppointTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).format(selectTime);
                    new Handler().postDelayed(() -> {
                        toBuyByActivity();
                    }, 100);
                }

            }
        }
    }

    public MapTrafficFee getMTFee() {
        return mMTFee;
    }

    @Override
    public String currentPageName() {
        return "TechInfoFragment";
    }



    /**
     * Content list rows: the header (type 1) at position 0, then the category strip (3), the
     * coupon strip (4), the price rows, and the footer (2). Row count and types follow
     * filterPriceList.
     */
    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int animIndex;

        public MyTechTopAdapter() {
        }

        @Override
        public int getItemCount() {
            // No technician means no rows, and before prices load there is only the header.
            if (mTechnician == null) return 0;
            if (filterPriceList != null) {
                // Example: 5 prices give 9 rows (header, category, coupon, 5 prices, footer), and
                // no prices give 3 rows.
                int size = filterPriceList.size();
                if (size > 0) {
                    size = size + 4; // top+category+coupon+bottom
                }
                else{
                    size = size + 3;
                }
                return size;
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 1;
            if (filterPriceList != null) {
                // The footer index is the price count plus 3, or 1 when there are no prices.
                // Example: 5 prices put the footer at 8 and the prices at 3 to 7. With no prices,
                // position 1 is the footer and position 2 the coupon strip. Other positions get
                // the default type, which onCreateViewHolder turns into price rows.
                int _index = !filterPriceList.isEmpty()?3:1;
                if (position == filterPriceList.size() + _index) {
                    return 2;
                } else if (position == 1) {
                    //category
                    return 3;
                } else if (position == 2) {
                    //coupon
                    return 4;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_top_view, parent, false);
                return new ViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_category_view, parent, false);
                return new CategoryViewHolder(view);
            } else if (viewType == 4) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_coupon_view, parent, false);
                return new CouponViewHolder(itemView);
            } else if (viewType == 2) {
                // The footer is a plain ImageView created in code.
                return new BottomViewHolder(new ImageView(parent.getContext()));
            } else {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tech_details_price_item, parent, false);
                return new PriceViewHolder(view2);
            }
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            /**
             * Horizontal chip list. Its adapter is made on the first bind with categories to show.
             */
            private final RecyclerView mCategoryRecyclerView;
            private MyCategoryAdapter mCategoryAdapter;
            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                mCategoryRecyclerView = itemView.findViewById(R.id.technician_info_category_recyclerview);
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mCategoryRecyclerView.setLayoutManager(llm);
            }
        }

        private class CouponViewHolder extends RecyclerView.ViewHolder {
            /**
             * Horizontal coupon list. Its adapter is made on the first bind with coupons to show.
             */
            private final RecyclerView mCouponRecyclerView;
            private MyCouponAdapter mCouponAdapter;
            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                mCouponRecyclerView = itemView.findViewById(R.id.technician_info_coupon_recyclerview);
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mCouponRecyclerView.setLayoutManager(llm);
            }
        }

        private class BottomViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv;
            public BottomViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = (ImageView)itemView;
                iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(R.mipmap.img_tech_info_list_bottom_img);
                int padding1 = DisplayUtil.dip2px(mContext, 15);
                // Bottom padding starts at five times the 15 dp top padding, until
                // onBindBottomViewHolder replaces it.
                iv.setPadding(0, padding1, 0, padding1*5);
            }
        }

		/**
		 * Payload bind. Only the first payload string is read. The holder is cast to the header
		 * holder because every payload notification sent to this adapter targets position 0. An
		 * empty payload list falls through to the full bind.
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
			if (payloads.isEmpty()) {
				super.onBindViewHolder(holder, position, payloads);
				return;
			}
			ViewHolder viewHolder = (ViewHolder) holder;
			String str = (String) payloads.get(0);
			if (TextUtils.equals(str, "desc")) {
				// 设置文字介绍
				if (isOpenSpinner) {
					viewHolder.tvDesc.setMaxLines(TEXT_DETAILS_MAX_LINES);
					MyTextUtil.clearTextViewDrawable(viewHolder.tvDesc);
				} else {
					viewHolder.tvDesc.setMaxLines(TEXT_DETAILS_MIN_LINES);
					MyTextUtil.setTextViewRightDrawable(viewHolder.tvDesc, R.mipmap.img_gray_arrow_4_8);
				}
			} else if (TextUtils.equals(str, "score_view")) {
				refreshTechScoreViewShowStatus(viewHolder);
			} else if (TextUtils.equals(str, "openDrawer")) {
				changeTopViewStatus(viewHolder, currDrawerOffset);
			} else if (TextUtils.equals(str, "appointTime")) {
				// 设置 按钮
				int tag = (Integer) viewHolder.appointTimeLayout.getTag();
				// The tag comes from refreshTechNameView: 0 means not bookable, 1 a next time not
				// after TimeUtil.getHourAfterTime(4), 2 a later one. The button is enabled only
				// with a positive tag and at least one visible price.
				if (tag <= 0 || filterPriceList == null || filterPriceList.isEmpty()) {
					viewHolder.appointTimeLayout.setEnabled(false);
					MyTextUtil.clearTextViewDrawable(viewHolder.tvEarliestTime);
				} else {
					viewHolder.appointTimeLayout.setEnabled(true);
					if (tag == 1) {
						MyTextUtil.setTextViewRightDrawable(viewHolder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_1);
					} else {
						MyTextUtil.setTextViewRightDrawable(viewHolder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_2);
					}
				}
			} else if (TextUtils.equals(str, "frame_photo")) {
				// 设置 相框照片
				viewHolder.btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 : R.mipmap.img_tech_info_photo_frame_1);
			} else if (TextUtils.equals(str, "xindao_flag")) {
				viewHolder.ivXindao.setVisibility(isShowXindaoFlag() ? View.VISIBLE : View.GONE);
			} else if (TextUtils.equals(str, "score")) {
				refreshTechScoreView(viewHolder);
			} else if (TextUtils.equals(str, "photoCount")) {
				// 专为照片浏览获取时间
				ArrayList<Video> videoPhotoList = mTechnician.getVideoAndPhotoList2();
				// The upload time is updated only while the current index is inside the list.
				if (videoPhotoList.size() > mTechnician.getVideoFragmentCurrentItem()) {
					Video video = videoPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
					// 照片上传时间
					if (!MyTextUtil.isEmptyString(video.getUploadTime())) {
						viewHolder.tvPhotoTime.setVisibility(View.VISIBLE);
						viewHolder.tvPhotoTime.setText(String.format("上传时间 %s", video.getUploadTime()));
					} else {
						viewHolder.tvPhotoTime.setVisibility(View.GONE);
					}
				}
				// A page counter such as 2/5 appears only with more than one album item.
				if (videoPhotoList.size() > 1) {
					viewHolder.tvPageCount.setVisibility(View.VISIBLE);
					String page = String.format(Locale.CHINA, "%d/%d", mTechnician.getVideoFragmentCurrentItem() + 1, videoPhotoList.size());
					viewHolder.tvPageCount.setText(page);
				} else {
					viewHolder.tvPageCount.setVisibility(View.GONE);
				}
				// AI修复相关
				refreshAIRestoreView(viewHolder);
			} else if (TextUtils.equals(str, "taxi_bill")) {
				// 计价view 相关
				refreshTechNameView(viewHolder);
				refreshTaxiBillView(viewHolder.tvTaxiBill);
			} else if (TextUtils.equals(str, "set_click_area")) {
				setDrawerBottomClickArea(viewHolder);
			}
		}

		/**
		 * Full bind, dispatched by row type. Price rows start at position 3, so position − 3
		 * indexes filterPriceList, and onBindPriceViewHolder ignores indexes out of range.
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// 1: 顶部, 2: 底部, 3: 分类, 4: 优惠券
			if (getItemViewType(position) == 1) {
				onBindTopViewHolder((ViewHolder) holder, position);
			} else if (getItemViewType(position) == 2) {
				onBindBottomViewHolder((BottomViewHolder) holder);
			} else if (getItemViewType(position) == 3) {
				onBindCategoryViewHolder((CategoryViewHolder) holder);
			} else if (getItemViewType(position) == 4) {
				onBindCouponViewHolder((CouponViewHolder) holder);
			} else {
				// 价格 和分割线
				onBindPriceViewHolder((PriceViewHolder) holder, position - 3);
			}
		}

		private void onBindBottomViewHolder(BottomViewHolder holder) {
			if (mTechnician == null) {
				return;
			}
			int padding = DisplayUtil.dip2px(mContext, 15);
			// Extra bottom space: 86 dp for insured technicians and 75 dp otherwise, with the top
			// kept at 15 dp.
			if (mTechnician.isInsure()) {
				// 订单保障 (底部条目)
				holder.iv.setPadding(0, padding, 0, DisplayUtil.dip2px(mContext, 86));
			} else {
				holder.iv.setPadding(0, padding, 0, DisplayUtil.dip2px(mContext, 75));
			}

		}

		private void onBindTopViewHolder(@NonNull ViewHolder holder, int position) {
			if (mTechnician == null) {
				return;
			}
			// Big mode shows the album and the drawer bar, and hides the small avatar and the
			// second shop row. Small mode hides the album, pushes the content below the status bar
			// plus 44 dp, and shows the round avatar, gender and the second shop row.
			if (isBigPhotoMode()) {
				headPhotoLayout.setVisibility(View.VISIBLE);
				ivDrawerBar.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams headerParams = holder.headLayout.getLayoutParams();
				headerParams.height = screenWidthPhoto;
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
				contentParams.topMargin = 0;
				holder.headLayout.setVisibility(View.VISIBLE);
				holder.ivPhoto_2.setVisibility(View.GONE);
				holder.shopLayout2.setVisibility(View.GONE);
				holder.tvInScope.setVisibility(View.VISIBLE);
				holder.tvGender.setVisibility(View.GONE);
			} else {
				headPhotoLayout.setVisibility(View.GONE);
				ivDrawerBar.setVisibility(View.GONE);
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) holder.contentLayout.getLayoutParams();
				contentParams.topMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(mContext, 44);
				holder.headLayout.setVisibility(View.GONE);
				holder.ivPhoto_2.setVisibility(View.VISIBLE);
				holder.shopLayout2.setVisibility(View.VISIBLE);
				holder.tvInScope.setVisibility(View.GONE);
				MyImageLoader.getInstance().loadCircleImageE(mContext, mTechnician.getPhotoURL(), R.mipmap.img_tech_icon_circle_default, holder.ivPhoto_2);
				String gender = mTechnician.getGender();
				if (MyTextUtil.isEmptyString(gender)) {
					holder.tvGender.setVisibility(View.GONE);
				} else {
					holder.tvGender.setVisibility(View.VISIBLE);
					holder.tvGender.setText(gender);
				}
			}

			// 左上角图集数量
			ArrayList<Video> videoPhotoList = mTechnician.getVideoAndPhotoList2();
			// A page counter such as 1/3 appears only with more than one album item.
			if (videoPhotoList.size() > 1) {
				holder.tvPageCount.setVisibility(View.VISIBLE);
				String page = String.format(Locale.CHINA, "%d/%d", mTechnician.getVideoFragmentCurrentItem() + 1, videoPhotoList.size());
				holder.tvPageCount.setText(page);
			} else {
				holder.tvPageCount.setVisibility(View.GONE);
			}

			// AI修复相关
			refreshAIRestoreView(holder);

			// 更改内容区域的View状态
			changeTopViewStatus(holder, currDrawerOffset);

			// 专为照片浏览获取时间
			try {
				// Reads the current album item. An empty list or a bad index throws, and the catch
				// skips the rest of the media overlay setup.
				Video video = videoPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
				// 照片上传时间
				if (!MyTextUtil.isEmptyString(video.getUploadTime())) {
					holder.tvPhotoTime.setVisibility(View.VISIBLE);
					holder.tvPhotoTime.setText(String.format("上传时间 %s", video.getUploadTime()));
				} else {
					holder.tvPhotoTime.setVisibility(View.GONE);
				}
				// A similarity score above 0 shows the face-match text and lifts the frame and
				// live offsets below.
				int score = video.getScore();
				// 照片相似度
				if (score > 0) {
					holder.tvSimilarity.setVisibility(View.VISIBLE);
					String scoreStr = String.format(Locale.CHINA, "人脸对比 %d%%相似", score);
					holder.tvSimilarity.setText(scoreStr);
				} else {
					holder.tvSimilarity.setVisibility(View.GONE);
				}
				// 相框按钮
				// 如果没内外相框就隐藏
				if (MyTextUtil.isEmptyString(video.getHeadFramePhoto())) {
					holder.btnPhotoFrame.setVisibility(View.GONE);
					setPhotoFrameViewBottomMargin(-1);
				} else {
					holder.btnPhotoFrame.setVisibility(View.VISIBLE);
					holder.btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 :
							R.mipmap.img_tech_info_photo_frame_1);
					// The frame button sits 54 dp up when the similarity text shows and 34 dp up
					// otherwise. The same pixel value goes to the drawer and the list.
					int margin = score > 0 ? 54 : 34;
					setPhotoFrameViewBottomMargin(DisplayUtil.dip2px(getContext(), margin));
				}
				// 是否是视频
				if (video.getMediaType() == 2 || video.getMediaType() == 1) {
					// 大于0说明展示了照片相似度
					if (video.getMediaType() == 2) {
						// Live items show the live label at the same offset as the frame button,
						// while video items use 34 dp. Both show the volume button, drawn in the
						// current mute state.
						holder.tvLivePhoto.setVisibility(View.VISIBLE);
						int margin = score > 0 ? 54 : 34;
						setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), margin));
					} else {
						holder.tvLivePhoto.setVisibility(View.GONE);
						setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), 34));
					}
					holder.ivLivePhotoVolume.setVisibility(View.VISIBLE);
					// 手动设置图片的内容状态
					refreshVolumeStatus(holder.ivLivePhotoVolume, getLivePhotoVolumeStatus());
				} else {
					// −1 is passed when there is no live or video overlay.
					setLivePhotoViewBottomMargin(-1);
					holder.tvLivePhoto.setVisibility(View.GONE);
					holder.ivLivePhotoVolume.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 名字
			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
			// 编号
			if (!MyTextUtil.isEmptyString(mTechnician.getDwid())) {
				holder.tvDwid.setVisibility(View.VISIBLE);
				holder.tvDwid.setText(mTechnician.getDwid());
			} else {
				holder.tvDwid.setVisibility(View.GONE);
			}
			// 年龄
			String age = mTechnician.getAgeView();
			if (MyTextUtil.isEmptyString(age)) {
				holder.tvAge.setVisibility(View.GONE);
			} else {
				holder.tvAge.setVisibility(View.VISIBLE);
				holder.tvAge.setText(age);
			}
			// 系列排名
			refreshTechRankingsLayout(holder);
			// 质控排名数据
			refreshTechQCLayout(holder);
			refreshTechNameView(holder);
			// 计价view
			refreshTaxiBillView(holder.tvTaxiBill);
			// ####################基本信息####################
			// 先清空
			holder.infoLayout_1.removeAllViews();
			// 组装item数据
			ArrayList<CategoryTags> list = new ArrayList<>();
			// Util.resetTechInfoAttributes fills the attribute list, which is laid out three cells
			// per row.
			Util.resetTechInfoAttributes(list, mTechnician);
			LinearLayout layout = null;
			for (int i = 0; i < list.size(); i++) {
				CategoryTags item = list.get(i);
				View view = createInfoItem(item.getId(), item.getName());
				// A new row starts at i = 0, 3, 6 and so on. i*2%3 == 1 holds for i = 2, 5, 8, so
				// each row is added after its third cell, and the last row after the final cell.
				// Example: 4 cells make rows [0,1,2] and [3].
				if (i % 3 == 0) {
					layout = new LinearLayout(mContext);
					layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layout.setWeightSum(3);
				}
				layout.addView(view);
				if (i * 2 % 3 == 1 || i == list.size() - 1) {
					holder.infoLayout_1.addView(layout);
				}
			}
			// 人工审核
			holder.infoManualReviewTag.setVisibility(mTechnician.getBasicVerify() == 1 ? View.VISIBLE : View.GONE);
			// ####################介绍####################
			String desc = mTechnician.getDescription();
			if (MyTextUtil.isEmptyString(desc)) {
				holder.tvDesc.setVisibility(View.GONE);
			} else {
				holder.tvDesc.setVisibility(View.VISIBLE);
				holder.tvDesc.setText(desc);
				// isSelected marks that the single-line check has been done. It is set only once
				// details have loaded, so binds before that check again with the newer text.
				if (!holder.tvDesc.isSelected()) {
					if (isLoadDataSuccess) {
						holder.tvDesc.setSelected(true);
					}
					// The text is measured against the screen width minus 24 dp. Text that fits on
					// one line and has no line break is shown in full and made unclickable.
					// Anything longer starts collapsed with an arrow.
					int width = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 24);
					if (MyTextUtil.getStringWidthPx(desc, holder.tvDesc.getTextSize()) <= width &&
							!desc.contains("\n")) {
						holder.tvDesc.setMaxLines(TEXT_DETAILS_MAX_LINES);
						holder.tvDesc.setEnabled(false);
						MyTextUtil.clearTextViewDrawable(holder.tvDesc);
					} else {
						holder.tvDesc.setEnabled(true);
						holder.tvDesc.setMaxLines(TEXT_DETAILS_MIN_LINES);
						MyTextUtil.setTextViewRightDrawable(holder.tvDesc, R.mipmap.img_gray_arrow_4_8);
					}
				}
			}
			// 指定门店隐藏所属门店
			if (mTechnician.isServiceIdSpecifyShop()) {
				holder.tvShopName.setVisibility(View.GONE);
				holder.tvShopName_2.setVisibility(View.GONE);
			} else {
				// In big mode the shop name shows in the main row, and in small mode in the second
				// shop row.
				if (isBigPhotoMode()) {
					holder.tvShopName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName()));
					holder.tvShopName.setVisibility(View.VISIBLE);
					holder.tvShopName_2.setVisibility(View.GONE);
				} else {
					holder.tvShopName.setVisibility(View.GONE);
					holder.tvShopName_2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName()));
					holder.tvShopName_2.setVisibility(View.VISIBLE);
				}
			}
			// 评论
			int repurchaseCount = mTechnician.getRepurchaseUserCount();
			boolean isShowComment = false;
			if (repurchaseCount > 0 || !MyTextUtil.isEmptyString(mTechnician.getCommentNumView())) {
				// 评论数据相关
				holder.commentLine.setVisibility(View.VISIBLE);
				holder.commentLayout.setVisibility(View.VISIBLE);
				// 显示评论相关数据
				if (!MyTextUtil.isEmptyString(mTechnician.getCommentNumView())) {
					isShowComment = true;
					// 评论条数
					holder.tvCommentCount.setText(mTechnician.getCommentNumView());
					holder.tvCommentCount.setVisibility(View.VISIBLE);
					// 好评率
					int rate = (int) ArithTool.mul(mTechnician.getPositiveCommentRate(), 100);
					if (rate > 0) {
						holder.tvCommentRate.setText(String.format(Locale.CHINA, "%d%%", rate));
						holder.commentRateLayout.setVisibility(View.VISIBLE);
					} else {
						holder.commentRateLayout.setVisibility(View.GONE);
					}
				} else {
					holder.commentRateLayout.setVisibility(View.GONE);
					// Without comment text but with repeat customers, the count shows 0.
					if (repurchaseCount > 0) {
						// 没有评论获取回头客
						isShowComment = true;
						holder.tvCommentCount.setText("0");
						holder.tvCommentCount.setVisibility(View.VISIBLE);
					} else {
						holder.tvCommentCount.setVisibility(View.GONE);
					}
				}
				// 回头客
				if (repurchaseCount > 0) {
					holder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "%d人", repurchaseCount));
					holder.repurchaseLayout.setVisibility(View.VISIBLE);
				} else {
					holder.repurchaseLayout.setVisibility(View.GONE);
				}
				// The arrow and the enabled state need something to show and a channel other than
				// the one checked in the ViewHolder constructor, where that channel gets no click
				// listener at all.
				if (isShowComment && !TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
					holder.commentArrow.setVisibility(View.VISIBLE);
					holder.btnComment.setEnabled(true);
				} else {
					holder.commentArrow.setVisibility(View.GONE);
					holder.btnComment.setEnabled(false);
				}
				// 评分相关
				refreshTechScoreView(holder);
			} else {
				// 数据没有 都隐藏
				holder.commentLine.setVisibility(View.GONE);
				holder.commentLayout.setVisibility(View.GONE);
			}
		}

        /**
         * The AI button shows next to the page counter, and its left edge is passed to the drawer
         * and the list. Without an AI photo, that left X is reset to 0.
         */
        private void refreshAIRestoreView(ViewHolder holder) {
            if (aiPhoto != null) {
                holder.btnAiRestore.setVisibility(View.VISIBLE);
                setAiRestoreViewRightMargin(holder.tvPageCount);
            } else {
                holder.btnAiRestore.setVisibility(View.GONE);
                drawerLayout.setAiRestoreLeftX(0);
                techRecyclerView.setAiRestoreLeftX(0);
            }
        }

        private void refreshTechNameView(ViewHolder holder) {
            try {
                // Also asks the activity to refresh its own name view for this page.
                if (getActivity() != null) {
                    ((TechnicianInfosActivity) getActivity()).refreshTechNameView(currPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The name width budget starts at the screen width minus 29 dp in big mode or 119 dp
            // in small mode. Each badge shown in the same row then takes its width away. Example:
            // 1080 px minus 87 px gives 993 px before badges.
            int maxNameWidth = Util.getScreenWidth(mContext)
                    - DisplayUtil.dip2px(mContext, isBigPhotoMode() ? 29 : 119);
            String distanceLabel;
            // For a fee that is not a line type, the distance comes from the fee and the second
            // location icon is used. The free marker shows when the bill is 0, and the distance
            // view's screen position is recorded for getContentViewBitmap.
            if (mMTFee != null && !mMTFee.isLineType()) {
                distanceLabel = mMTFee.getDistance();
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc_2);
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance_2, R.mipmap.img_tech_info_loc_2);

                if (mMTFee.getBill() == 0.0) {
                    holder.ivMLF.setVisibility(View.VISIBLE);
                } else {
                    holder.ivMLF.setVisibility(View.GONE);
                }

                holder.tvDistance.post(() -> holder.tvDistance.getLocationOnScreen(mMTFee.getTvDistanceLocation()));
            } else {
                // Otherwise the fee's distance text is preferred, with the technician's own
                // distance text as fallback.
                if (mMTFee != null
                        && !MyTextUtil.isEmptyString(mMTFee.getDistance())) {
                    distanceLabel = mMTFee.getDistance();
                } else {
                    distanceLabel = mTechnician.getDistanceView();
                }
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance, R.mipmap.img_tech_info_loc);
                MyTextUtil.setTextViewLeftDrawable(holder.tvDistance_2, R.mipmap.img_tech_info_loc);

                holder.ivMLF.setVisibility(View.GONE);
            }

            // The distance shows as, for example, 3.2km. Only the big-mode view takes width from
            // the name budget, plus 19 dp.
            if (!MyTextUtil.isEmptyString(distanceLabel)) {
                if (isBigPhotoMode()) {
                    holder.tvDistance.setVisibility(View.VISIBLE);
                    holder.tvDistance_2.setVisibility(View.GONE);
                    holder.tvDistance.setText(String.format("%skm", distanceLabel));
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvDistance)
                            + DisplayUtil.dip2px(mContext, 19);
                } else {
                    holder.tvDistance.setVisibility(View.GONE);
                    holder.tvDistance_2.setVisibility(View.VISIBLE);
                    holder.tvDistance_2.setText(String.format("%skm", distanceLabel));
                }
            } else {
                holder.tvDistance.setVisibility(View.GONE);
                holder.tvDistance_2.setVisibility(View.GONE);
            }

            // The out-of-range label shows only for technicians not in scope, in the view that
            // matches the mode.
            if (mTechnician.isInScope()) {
                holder.tvInScope.setVisibility(View.GONE);
                holder.tvInScope_2.setVisibility(View.GONE);
            } else {

                if (isBigPhotoMode()) {
                    holder.tvInScope.setVisibility(View.VISIBLE);
                    holder.tvInScope_2.setVisibility(View.GONE);
                } else {
                    holder.tvInScope.setVisibility(View.GONE);
                    holder.tvInScope_2.setVisibility(View.VISIBLE);
                }
            }

            // The appointment button shows only for techConfirmType 0. Today and tomorrow show the
            // clock time, and later days show month and day.
            if (mTechnician.getTechConfirmType() == 0) {
                holder.appointTimeLayout.setVisibility(View.VISIBLE);
                long appointTime = mTechnician.getNextAppointTime();
                Date date = new Date(appointTime);
                if (mTechnician.isTodayCanAppointment()) {
                    holder.tvAppointTime.setText("今日可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                } else if (mTechnician.isTomorrowCanAppointment()) {
                    holder.tvAppointTime.setText("明日可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                } else {
                    holder.tvAppointTime.setText("最近可约");
                    holder.tvEarliestTime.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
                }

                // The bookable look needs in-scope and status 1. Tag 2 marks a next time after
                // getHourAfterTime(4), tag 1 an earlier one. The grey look sets tag 0.
                if (mTechnician.isInScope() && mTechnician.getStatus() == 1) {

                    if (appointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
                        holder.appointTimeLayout.setBackground(MyTextUtil.getGradientDrawable(0xFFF39A00, 2F));
                        holder.tvEarliestTime.setTextColor(0xFFF39A00);
                        holder.tvEarliestTime.setBackground(MyTextUtil.getGradientDrawable(
                                ContextCompat.getColor(mContext, R.color.style_white),
                                new float[]{0F, 2F, 2F, 0F},
                                0xFFF39A00,
                                0.5F));
                        holder.appointTimeLayout.setTag(2);

                    } else {

                        holder.appointTimeLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
                        holder.tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                        holder.tvEarliestTime.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
                        holder.appointTimeLayout.setTag(1);
                    }
                } else {

                    holder.appointTimeLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
                    holder.tvEarliestTime.setTextColor(0xFFC0C0C0);
                    holder.tvEarliestTime.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
                    holder.appointTimeLayout.setTag(0);
                }

                // An enabled button with its arrow takes both texts plus 25 dp from the name
                // budget, and a disabled one both texts plus 17 dp.
                int appointTag = (int) holder.appointTimeLayout.getTag();
                if (appointTag > 0 && filterPriceList != null && !filterPriceList.isEmpty()) {
                    holder.appointTimeLayout.setEnabled(true);
                    if (appointTag == 1) {
                        MyTextUtil.setTextViewRightDrawable(holder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_1);
                    } else {
                        MyTextUtil.setTextViewRightDrawable(holder.tvEarliestTime, R.mipmap.img_tech_appoint_time_arrow_2);
                    }
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvAppointTime)
                            + MyTextUtil.getStringWidth(holder.tvEarliestTime)
                            + DisplayUtil.dip2px(mContext, 25);
                } else {
                    holder.appointTimeLayout.setEnabled(false);
                    MyTextUtil.clearTextViewDrawable(holder.tvEarliestTime);
                    maxNameWidth -= MyTextUtil.getStringWidth(holder.tvAppointTime)
                            + MyTextUtil.getStringWidth(holder.tvEarliestTime)
                            + DisplayUtil.dip2px(mContext, 17);
                }
            } else {
                holder.appointTimeLayout.setVisibility(View.GONE);
                // The "appointTime" payload bind reads this tag as an int, so it is set here too.
                holder.appointTimeLayout.setTag(0);
            }

            // The active badge shows when the last active time falls on today, and takes its width
            // plus 9 dp from the name.
            if (TimeUtil.isToday(new Date(mTechnician.getLastTime()))) {
                holder.tvActive.setVisibility(View.VISIBLE);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvActive)
                        + DisplayUtil.dip2px(mContext, 9);
            } else {
                holder.tvActive.setVisibility(View.GONE);
            }

            // A level badge appears for the work length values new and airborne. The marker image
            // appears only for airborne, and only while the flag setting is on.
            String workYear = mTechnician.getWorkLength();
            if (TextUtils.equals("new", workYear)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新人");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3CC36E, 2);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvLevel)
                        + DisplayUtil.dip2px(mContext, 11);
                holder.ivXindao.setVisibility(View.GONE);
            } else if (TextUtils.equals("airborne", workYear)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新到");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(holder.tvLevel, 0xFF3B82F6, 2);
                maxNameWidth -= MyTextUtil.getStringWidth(holder.tvLevel)
                        + DisplayUtil.dip2px(mContext, 11);
                if (isShowXindaoFlag()) {
                    holder.ivXindao.setVisibility(View.VISIBLE);
                    // The marker is placed just after the name: left = min(name width, width
                    // budget) + 11 dp, top = photo size − 32 dp. Its bounds then become the
                    // drawer's click area.
                    int leftMargin = Math.min(MyTextUtil.getStringWidth(holder.tvName), maxNameWidth)
                            + DisplayUtil.dip2px(mContext, 11);
                    int topMargin = screenWidthPhoto
                            - DisplayUtil.dip2px(mContext, 32);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.ivXindao.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    holder.ivXindao.setLayoutParams(layoutParams);
                    setDrawerBottomClickArea(holder);
                } else {
                    holder.ivXindao.setVisibility(View.GONE);
                }
            } else {
                holder.tvLevel.setVisibility(View.GONE);
                holder.ivXindao.setVisibility(View.GONE);
            }

            // The width budget is applied last, after every badge in the row has been measured.
            holder.tvName.setMaxWidth(maxNameWidth);
        }

        /**
         * The fee badge is hidden when no fee is loaded, and when both the bill and the
         * preferential bill are 0.
         */
        private void refreshTaxiBillView(TextView tvTaxiBill) {
            if (mMTFee != null) {
                double bill = mMTFee.getBill();
                if (bill == 0 && mMTFee.getPreferentialBill() == 0) {
                    tvTaxiBill.setVisibility(View.GONE);
                } else {
                    tvTaxiBill.setVisibility(View.VISIBLE);
                    int subTextColor;
                    // Text and background colors differ between dark and light mode.
                    if (DarkModeUtils.isDarkMode(tvTaxiBill.getContext())) {
                        subTextColor = 0xFF668FFF;
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFF333333, 2);
                    } else {
                        subTextColor = 0xFF001B66;
                        MyTextUtil.setViewBackgroundDrawable(tvTaxiBill, 0xFFF0F4FF, 2);
                    }
                    tvTaxiBill.setTextColor(subTextColor);
                    String billStr = Util.getDecimalFormat().format(bill);
                    double allBill = mMTFee.getAllBill();
                    // A discount exists when the full bill is larger than the bill by more than
                    // 0.009.
                    boolean hasPreferential = allBill - bill > 0.009d;
                    String finalText = hasPreferential ?
                            String.format("交通费%s元(¥%s)",
                                    billStr,
                                    Util.getDecimalFormat().format(allBill))
                            : String.format("交通费%s元", billStr);
                    SpannableString spannableString = new SpannableString(finalText);
                    // The spans rely on the fixed 3-character prefix 交通费. Example: bill 12 and
                    // full bill 20 give 交通费12元(¥20). Red covers 12元 (indices 3 to 6), the small
                    // sub color covers (¥20), and the strike covers ¥20 without the closing
                    // bracket.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.style_red)),
                            3,
                            4 + billStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (hasPreferential) {
                        spannableString.setSpan(new ForegroundColorSpan(subTextColor),
                                4 + billStr.length(),
                                finalText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 10)),
                                4 + billStr.length(),
                                finalText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StrikethroughSpan(),
                                5 + billStr.length(),
                                finalText.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvTaxiBill.setText(spannableString);
                    // Records the badge's screen position after layout, for getContentViewBitmap.
                    tvTaxiBill.post(() -> tvTaxiBill.getLocationOnScreen(mMTFee.getTvTaxiBillLocation()));
                }

            } else {
                tvTaxiBill.setVisibility(View.GONE);
            }
        }

        /**
         * Built only when idCardStatus is 1, with weighted empty views between badges. rzCount
         * counts the licence, health, qualification, insurance and certificate entries; the
         * deposit badge is added without being counted. Example: only a certificate gives a count
         * of 2, so the row reads 营业执照, 刷脸验证, 手法考核.
         */
        private void refreshTechQCLayout(ViewHolder holder) {
            if (mTechnician.getIdCardStatus() == 1) {
                holder.rzItemLayout.removeAllViews();
                holder.rzItemLayout.addView(getRZItemView("营业执照"));

                int rzCount = 1;
                if (mTechnician.getHealthVerify() == 1) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("健康证"));
                    rzCount = 2;
                }

                String qualifyVerify = mTechnician.getQualifyVerify();
                if (!TextUtils.isEmpty(qualifyVerify)) {
                    rzCount += 1;
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView(qualifyVerify));
                }

                // The deposit badge appears only while fewer than three entries have been counted,
                // for tags other than 保健理疗师.
                if ((rzCount < 3)
                        && !TextUtils.equals(
                        mTechnician.getTags(),
                        "保健理疗师")
                        && mTechnician.isDeposit()) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("保证金"));
                }

                if (mTechnician.isServiceInsurance()) {
                    rzCount += 1;
                }
                if (mTechnician.isCertificate()) {
                    rzCount += 1;
                }
                // Low counts add filler badges: 实名认证 only at exactly 1, 刷脸验证 at 1 or 2.
                if (rzCount <= 2) {
                    if (rzCount == 1) {
                        holder.rzItemLayout.addView(getRZItemDivView());
                        holder.rzItemLayout.addView(getRZItemView("实名认证"));
                    }
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("刷脸验证"));
                }

                if (mTechnician.isServiceInsurance()) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("服务保险"));
                }

                // The certificate badge is left out once the count passes 4.
                if (mTechnician.isCertificate() && (rzCount <= 4)) {
                    holder.rzItemLayout.addView(getRZItemDivView());
                    holder.rzItemLayout.addView(getRZItemView("手法考核"));
                }
                holder.rzLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rzLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The ranking row needs a ranking. Gender and dwid are copied into it for the rankings
         * page, and an existing adapter rebuilds its list on each bind.
         */
        private void refreshTechRankingsLayout(ViewHolder holder) {
            Technician.TopRankingView topRankingView = mTechnician.getTopRankingView();
            if (topRankingView != null) {
                topRankingView.setGender(mTechnician.getGender());
                topRankingView.setDwid(mTechnician.getDwid());
                holder.rankingsLayout.setVisibility(View.VISIBLE);
                if (holder.rankingsAdapter == null) {
                    holder.rankingsAdapter = new MyRankingsAdapter();
                    holder.rankingsRecyclerView.setAdapter(holder.rankingsAdapter);
                } else {
                    holder.rankingsAdapter.resetTopRankingsList();
                    holder.rankingsAdapter.notifyDataSetChanged();
                }
            } else {
                holder.rankingsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the header row's views. Its constructor wires the click handlers, which route to
         * fragment methods or to onClick by id.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvDistance, tvInScope, tvTaxiBill;
            private final View tipRootView;
            // info
            private final TextView tvDesc, tvShopName, tvName, tvPageCount, tvActive;
            private final View ivMLF, descLine;
            private final LinearLayout infoLayout_1;
            private final View rzLayout, ivXindao;
            private final LinearLayout rzItemLayout;
            private final View shopLayout2;
            private final View btnAiRestore;
            private final TextView tvGender, tvAge, tvLevel, tvAppointTime, tvDwid;
            // info manual
            private final View infoManualReviewTag;
            // rank
            private final View rankingsLayout;
            private final RecyclerView rankingsRecyclerView;
            private MyRankingsAdapter rankingsAdapter;
            // photo 2
            private final TextView tvSimilarity;
            private final ImageView ivPhoto_2;
            private final TextView tvPhotoTime;
			//照片墙层
            private final ImageView btnPhotoFrame;
            // live photo
            private final TextView tvLivePhoto;
            private final ImageView ivDrawerBar2;
            private final ImageView ivLivePhotoVolume;

            private final View headLayout;
            private final TextView tvScore_1;
            private final TextView tvScore_3;
            private final TextView tvScore_4;
            private final TextView tvScore_5;
            private final TextView tvScore_6;
            private final TextView tvScore_2;

            private final TextView tvScoreSM;
            private final TextView tvScoreName_1;
            private final TextView tvScoreName_2;
            private final TextView tvScoreName_3;
            private final TextView tvScoreName_4;
            private final TextView tvScoreName_5;
            private final TextView tvScoreName_6;
            private final AibilitysView scoreAibilityView;
            private final View appointTimeLayout;
            private final TextView tvEarliestTime;
            private final View contentLayout;
            private final TextView tvShopName_2;
            private final TextView tvInScope_2;
            private final TextView tvDistance_2;
            private final View commentLine;
            private final View commentLayout;
            private final ImageView commentIvSwitch;
            private final TextView tvCommentCount;
            private final View commentRateLayout;
            private final TextView tvCommentRate;
            private final View repurchaseLayout;
            private final TextView tvRepurchaseCount;
            private final View scoreLayout;
            private final View btnComment;
            private final View commentArrow;

            public ViewHolder(View itemView) {
                super(itemView);

                ivMLF = itemView.findViewById(R.id.technician_info_iv_mlf);
                // 距离
                tvDistance = (TextView) itemView.findViewById(R.id.technician_info_text_distance);
                // Distance, fee and second distance share the fragment's onClick, which opens the
                // route map.
                tvDistance.setOnClickListener(TechInfoFragment.this);
                tvTaxiBill = (TextView) itemView.findViewById(R.id.technician_info_tv_taxi_bill);
                tvTaxiBill.setOnClickListener(TechInfoFragment.this);
                // 可服务
                tvInScope = (TextView) itemView.findViewById(R.id.technician_info_text_in_scope);

                // 实况照片
                tipRootView = itemView.findViewById(R.id.tip_rootview);
                tvLivePhoto = (TextView) itemView.findViewById(R.id.technician_info_tv_live_photo);
                ivLivePhotoVolume = (ImageView) itemView.findViewById(R.id.technician_info_tv_live_photo_volume);
                btnPhotoFrame = (ImageView) itemView.findViewById(R.id.technician_info_iv_photo_frame);
                tvSimilarity = (TextView) itemView.findViewById(R.id.technician_info_tv_photo_similarity);
                tvPhotoTime = (TextView) itemView.findViewById(R.id.technician_info_tv_photo_time);
                tvPageCount = (TextView) itemView.findViewById(R.id.technician_info_tv_page_count);
                ivDrawerBar2 = (ImageView) itemView.findViewById(R.id.technician_info_iv_drawer_bar);

                btnAiRestore = itemView.findViewById(R.id.technician_info_btn_ai_restore);
                btnAiRestore.setOnClickListener(v -> {
                    // Util.isFastDoubleClick filters rapid repeat taps on this and most other
                    // buttons here.
                    if (Util.isFastDoubleClick()) return;
                    showAiRestoreDialog();
                });
                // 关闭 xindao 标记
                itemView.findViewById(R.id.technician_info_xindao_flag_close).setOnClickListener(v -> {
                    // Closing the marker flips the activity's flag setting.
                    if (Util.isFastDoubleClick()) return;
                    try {
                        if (getActivity() != null) {
                            ((TechnicianInfosActivity) getActivity()).changeShowTechXindaoFlag();
                        }
                    } catch (Exception e) {
                    }
                });

                tvName = (TextView) itemView.findViewById(R.id.technician_info_tv_name);
                tvName.setOnLongClickListener(v -> {
                    try {
                        // 将ClipData内容放到系统剪贴板里。
                        ClipData cd = ClipData.newPlainText("姓名", ((TextView) v).getText());
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) cm.setPrimaryClip(cd);
                        MyToast.showToast("已复制技师姓名");
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the long click reported as not consumed.
                    return false;
                });
                // 等级
                tvLevel = (TextView) itemView.findViewById(R.id.technician_info_tv_level);
                ivXindao = itemView.findViewById(R.id.technician_info_xindao_flag);
                // ID
                tvDwid = (TextView) itemView.findViewById(R.id.technician_info_tv_dwid);
                tvDwid.setOnLongClickListener(v -> {
                    try {
                        // 将ClipData内容放到系统剪贴板里。
                        ClipData cd = ClipData.newPlainText("ID", ((TextView) v).getText());
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) cm.setPrimaryClip(cd);
                        MyToast.showToast("已复制技师ID");
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) {
                                vibrator.vibrate(100);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the long click reported as not consumed, as for the
                    // name.
                    return false;
                });
                // 性别、年龄
                tvGender = (TextView) itemView.findViewById(R.id.technician_info_tv_gender);
                tvAge = (TextView) itemView.findViewById(R.id.technician_info_tv_age);
                // 预约时间selectTime
                tvAppointTime = (TextView) itemView.findViewById(R.id.technician_info_tv_next_appoint_time);
                // 资历
                rzLayout = itemView.findViewById(R.id.technician_info_rz_layout);
                rzItemLayout = (LinearLayout) itemView.findViewById(R.id.technician_info_rz_item_layout);
                tvActive = (TextView) itemView.findViewById(R.id.technician_info_text_active);
                // The active badge gets a 0.5 stroked outline from MyTextUtil.getGradientDrawable.
                tvActive.setBackground(MyTextUtil.getGradientDrawable(0, 2.0f, 0xFF3CC36E, 0.5f));
                // 店铺名
                tvShopName = (TextView) itemView.findViewById(R.id.technician_info_btn_open_shop);
                infoManualReviewTag = itemView.findViewById(R.id.technician_info_manual_review_tag); // 内容审核中标签

                infoLayout_1 = (LinearLayout) itemView.findViewById(R.id.technician_info_layout_1);
                // 技师排行
                rankingsLayout = itemView.findViewById(R.id.technician_info_rankings_layout);
                rankingsRecyclerView = (RecyclerView) itemView.findViewById(R.id.technician_info_rankings_recyclerview);
                rankingsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                //照片
                ivPhoto_2 = (ImageView) itemView.findViewById(R.id.technician_info_iv_photo);
                // 店铺信息
                shopLayout2 = itemView.findViewById(R.id.technician_info_shop2_layout);
                tvShopName_2 = (TextView) itemView.findViewById(R.id.technician_info_btn_open_shop_2);
                tvInScope_2 = (TextView) itemView.findViewById(R.id.technician_info_text_in_scope_2);
                tvDistance_2 = (TextView) itemView.findViewById(R.id.technician_info_text_distance_2);
                tvDistance_2.setOnClickListener(TechInfoFragment.this);
                // 客户评论
                commentLine = itemView.findViewById(R.id.technician_info_comment_line);
                commentLayout = itemView.findViewById(R.id.technician_info_comment_layout);
                commentIvSwitch = (ImageView) itemView.findViewById(R.id.technician_info_comment_score_iv_switch);
                commentIvSwitch.setOnClickListener(TechInfoFragment.this);
                tvCommentCount = (TextView) itemView.findViewById(R.id.technician_info_comment_tv_count);
                commentRateLayout = itemView.findViewById(R.id.technician_info_comment_rate_layout);
                tvCommentRate = (TextView) itemView.findViewById(R.id.technician_info_comment_tv_rate);
                repurchaseLayout = itemView.findViewById(R.id.technician_info_repurchase_count_layout);
                tvRepurchaseCount = (TextView) itemView.findViewById(R.id.technician_info_repurchase_tv_count);
                //查看更多
                btnComment = itemView.findViewById(R.id.technician_info_comment_btn_layout);
                commentArrow = itemView.findViewById(R.id.technician_info_comment_arow);
                //华为渠道隐藏箭头，且不可点击
                if (TextUtils.equals(DaowayApplication.getUmengChannel(), "huawei")) {
                    commentArrow.setVisibility(View.GONE);
                } else {
                    // For every other channel, the comment button opens the comment list through
                    // onClick.
                    btnComment.setOnClickListener(TechInfoFragment.this);
                }
                // 客户评论分数
                scoreLayout = itemView.findViewById(R.id.technician_info_comment_score_layout);
                tvScoreName_1 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_1);
                tvScore_1 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_1);
                tvScoreName_2 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_2);
                tvScore_2 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_2);
                tvScoreName_3 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_3);
                tvScore_3 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_3);
                tvScoreName_4 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_4);
                tvScore_4 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_4);
                tvScoreName_5 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_5);
                tvScore_5 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_5);
                tvScoreName_6 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_name_6);
                tvScore_6 = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_score_6);
                scoreAibilityView = (AibilitysView) itemView.findViewById(R.id.technician_info_comment_score_aibility_view);
                tvScoreSM = (TextView) itemView.findViewById(R.id.technician_info_comment_score_tv_sm);
                // selectTime
                appointTimeLayout = itemView.findViewById(R.id.technician_info_next_appoint_time_layout);
                tvEarliestTime = (TextView) itemView.findViewById(R.id.technician_info_text_earliest_time);
                // 内容layout
                contentLayout = itemView.findViewById(R.id.technician_info_content_layout);
                //介绍 top
                headLayout = itemView.findViewById(R.id.technician_info_head_layout);
                // 介绍信
                tvDesc = (TextView) itemView.findViewById(R.id.technician_info_tv_desc);
                descLine = itemView.findViewById(R.id.technician_info_desc_line);

                tvDesc.setOnClickListener(TechInfoFragment.this);
                tvShopName.setOnClickListener(TechInfoFragment.this);

                // 点击资历layout进入资历页面
                rzLayout.setOnClickListener(v -> {
                    // The qualifications page gets the technician's dwid, name and gender.
                    if (Util.isFastDoubleClick()) return;
                    if (mTechnician != null) {
                        Intent intent = new Intent(mContext, TechQualificationsActivity.class);
                        intent.putExtra("dwid", mTechnician.getDwid());
                        intent.putExtra("name", mTechnician.getName());
                        intent.putExtra("gender", mTechnician.getGender());
                        startActivity(intent);
                    }
                });
                // 点击选择预约时间
                appointTimeLayout.setOnClickListener(v -> {
                    // Opens the time picker, which leads to buying through onActivityResult.
                    if (Util.isFastDoubleClick()) return;
                    openSelectTimeActivity();
                });
                // 点击查看大图
                ivPhoto_2.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // Tapping the small avatar asks the activity to switch to large mode.
                    changePhotoMode("large");
                });

                tvLivePhoto.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    try {
                        // Plays the album page at photoTargetPos after the short 50 ms delay, then
                        // vibrates for 100 ms.
                        MyPhotoAdapter.ViewHolder viewHolder = (MyPhotoAdapter.ViewHolder) mHeadRecyclerView.findViewHolderForAdapterPosition(photoTargetPos);
                        if (viewHolder != null) {
                            viewHolder.playVideo(false);
                        }
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(100);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

                ivLivePhotoVolume.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    // Asks the activity to flip the mute state, then applies the returned state to
                    // the player and the icon.
                    boolean isLiveVolume = getLivePhotoVolumeStatusReverse(true);
                    refreshVolumeStatus(ivLivePhotoVolume, isLiveVolume);
                });
                btnPhotoFrame.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) return;
                    try {
                        // Flips the activity's frame overlay setting.
                        if (getActivity() != null) {
                            ((TechnicianInfosActivity) getActivity()).changeShowTechFramePhoto();
                        }
                    } catch (Exception e) {
                    }
                });

                // drawer bar
                ivDrawerBar2.setOnClickListener(v -> new Handler().postDelayed(() -> {
                    // 首先滚回顶部，然后处理按钮方向
                    RecyclerView.LayoutManager layoutManagerTop = techRecyclerView.getLayoutManager();
                    if (layoutManagerTop != null) {
                        LinearTopSmoothScroller reLinearTopSmoothScroller = new LinearTopSmoothScroller(mContext, false);
                        reLinearTopSmoothScroller.setTargetPosition(0);
                        layoutManagerTop.startSmoothScroll(reLinearTopSmoothScroller);
                    }
                    // 处理bar按钮方向
                    drawerLayout.switchDrawer();
                }, 50));
            }

			/**
			 * Makes position the current album page for both photoTargetPos and the technician. It
			 * then redraws the overlays that depend on the item: similarity, frame button, live
			 * label, volume, upload time, page counter and AI button. A position outside the list
			 * throws after photoTargetPos is set, and the exception is only logged.
			 */
			public void refreshRecyclerViewPosition(int position) {
				//位置发生了改变
				if (position != photoTargetPos) {
					photoTargetPos = position;
				}
				try {
					ArrayList<Video> videos = mTechnician.getVideoAndPhotoList2();
					Video v = videos.get(photoTargetPos);
					mTechnician.setVideoFragmentCurrentItem(photoTargetPos);
					//设置匹配度
					int similarity = v.getScore();
					if (similarity > 0) {
						tvSimilarity.setVisibility(View.VISIBLE);
						tvSimilarity.setText(String.format(Locale.CHINA, "人脸对比 %d%%相似", similarity));
					} else {
						tvSimilarity.setVisibility(View.GONE);
					}
					//如果有相框的话设置相框
					if (MyTextUtil.isEmptyString(v.getHeadFramePhoto())) {
						btnPhotoFrame.setVisibility(View.GONE);
						setPhotoFrameViewBottomMargin(-1);
					} else {
						btnPhotoFrame.setVisibility(View.VISIBLE);
						btnPhotoFrame.setImageResource(isShowFramePhoto() ? R.mipmap.img_tech_info_photo_frame_0 : R.mipmap.img_tech_info_photo_frame_1);
						setPhotoFrameViewBottomMargin(DisplayUtil.dip2px(getContext(), similarity > 0 ? 54 : 34));
					}
					//根据媒体类型显示实况标记与音量按钮
					if (v.getMediaType() == 2 || v.getMediaType() == 1) {
						if (v.getMediaType() == 2) {
							tvLivePhoto.setVisibility(View.VISIBLE);
							setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), similarity > 0 ? 54 : 34));
						} else {
							tvLivePhoto.setVisibility(View.GONE);
							setLivePhotoViewBottomMargin(DisplayUtil.dip2px(getContext(), 34));
						}
						ivLivePhotoVolume.setVisibility(View.VISIBLE);
						refreshVolumeStatus(ivLivePhotoVolume, getLivePhotoVolumeStatus());
					} else {
						setLivePhotoViewBottomMargin(-1);
						tvLivePhoto.setVisibility(View.GONE);
						ivLivePhotoVolume.setVisibility(View.GONE);
					}
					//设置上传时间
					if (!MyTextUtil.isEmptyString(v.getUploadTime())) {
						tvPhotoTime.setVisibility(View.VISIBLE);
						tvPhotoTime.setText(String.format("上传时间 %s", v.getUploadTime()));
					} else {
						tvPhotoTime.setVisibility(View.GONE);
					}
					//设置页码
					if (videos.size() > 1) {
						tvPageCount.setVisibility(View.VISIBLE);
						tvPageCount.setText(String.format(Locale.CHINA, "%d/%d", photoTargetPos + 1, videos.size()));
					} else {
						tvPageCount.setVisibility(View.GONE);
					}
					refreshAIRestoreView(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }

        /**
         * The parameter receives the page counter. Its visible width sets the right margin.
         * Example at density 3: a 60 px counter gives 60 + 60 + 75 = 195 px, so leftX = 1080 − 195
         * − 216 = 669. A hidden counter uses 15 dp.
         */
        private void setAiRestoreViewRightMargin(TextView tvManualReview) {
            if (drawerLayout == null || techRecyclerView == null) return;
            int rightMargin;
            if (tvManualReview.getVisibility() == View.VISIBLE) {
                int nameWidth = MyTextUtil.getStringWidth(tvManualReview);
                nameWidth += DisplayUtil.dip2px(mContext, 20);
                rightMargin = nameWidth + DisplayUtil.dip2px(mContext, 25);
            } else {
                rightMargin = DisplayUtil.dip2px(mContext, 15);
            }
            int leftX = Util.getScreenWidth(mContext) - rightMargin - DisplayUtil.dip2px(mContext, 72);
            drawerLayout.setAiRestoreLeftX(leftX);
            techRecyclerView.setAiRestoreLeftX(leftX);
        }

        /**
         * The same bottom offset goes to the drawer and the list. −1 means no frame button.
         */
        private void setPhotoFrameViewBottomMargin(int bottomMargin) {
            if (drawerLayout == null || techRecyclerView == null) return;
            drawerLayout.setPhotoFrameBottomY(bottomMargin);
            techRecyclerView.setPhotoFrameBottomY(bottomMargin);
        }

        private void setLivePhotoViewBottomMargin(int bottomMargin) {
            if (drawerLayout == null || techRecyclerView == null) return;
            drawerLayout.setLivePhotoBottomY(bottomMargin);
            techRecyclerView.setLivePhotoBottomY(bottomMargin);
        }

        /**
         * The click rectangles use the marker's own getLeft/getTop bounds. An empty list clears
         * the areas.
         */
        private void setDrawerBottomClickArea(ViewHolder viewHolder) {
            if (drawerLayout == null || techRecyclerView == null) return;
            ArrayList<RectF> rectArrayList = new ArrayList<>();
            if (viewHolder.ivXindao.getVisibility() == View.VISIBLE) {
                RectF rect = new RectF();
                rect.left = viewHolder.ivXindao.getLeft();
                rect.top = viewHolder.ivXindao.getTop();
                rect.right = viewHolder.ivXindao.getRight();
                rect.bottom = viewHolder.ivXindao.getBottom();
                rectArrayList.add(rect);
            }
            drawerLayout.setRectList(rectArrayList);
            techRecyclerView.setRectList(rectArrayList);
        }

        /**
         * isVolumeOpen true is applied as muted: the close icon and volume 0 on the current
         * player.
         */
        public void refreshVolumeStatus(ImageView ivVolume, boolean isVolumeOpen) {
            try {
                if (isVolumeOpen) {
                    // 现在已经是开了，则应该关闭
                    ivVolume.setImageResource(R.mipmap.img_tech_info_live_photo_volume_close);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0f, 0f);
                } else {
                    ivVolume.setImageResource(R.mipmap.img_tech_info_live_photo_volume_open);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(1f, 1f);
                }
            } catch (Exception e) {
                // ignored when no player is active
            }
        }

        private void refreshTechScoreView(ViewHolder viewHolder) {
            // The grid needs at least six sub-scores and shows exactly the first six. With fewer,
            // both the grid and its switch are hidden.
            if (techScore == null || techScore.getScoreList() == null || techScore.getScoreList().size() < 6) {
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.commentIvSwitch.setVisibility(View.GONE);
            } else {
                viewHolder.commentIvSwitch.setVisibility(View.VISIBLE);
                refreshTechScoreViewShowStatus(viewHolder);
                ArrayList<TechScore.TechScoreSub> scoreSubList = techScore.getScoreList();
                viewHolder.tvScoreName_1.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(0).getName()));
                // Missing scores show as 0 followed by 分.
                viewHolder.tvScore_1.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(0).getScore(), "0")));
                viewHolder.tvScoreName_2.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(1).getName()));
                viewHolder.tvScore_2.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(1).getScore(), "0")));
                viewHolder.tvScoreName_3.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(2).getName()));
                viewHolder.tvScore_3.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(2).getScore(), "0")));
                viewHolder.tvScoreName_4.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(3).getName()));
                viewHolder.tvScore_4.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(3).getScore(), "0")));
                viewHolder.tvScoreName_5.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(4).getName()));
                viewHolder.tvScore_5.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(4).getScore(), "0")));
                viewHolder.tvScoreName_6.setText(MyTextUtil.getStringDefaultEmpty(scoreSubList.get(5).getName()));
                viewHolder.tvScore_6.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreSubList.get(5).getScore(), "0")));
                // The ability view gets the chart data from techScore.getDatas.
                viewHolder.scoreAibilityView.setData(techScore.getDatas());
                viewHolder.tvScoreSM.setText(String.format("上述数据源自下单用户匿名评分，近期共%s人参与", MyTextUtil.getStringDefaultEmpty(techScore.getCount(), "0")));
            }
        }

        /**
         * Whether the grid is expanded: the activity's setting, true when detached, or the stored
         * DB value if the activity call throws.
         */
        private void refreshTechScoreViewShowStatus(ViewHolder viewHolder) {
            boolean isShowTechInfoCommentScoreView;
            try {
                if (getActivity() == null) {
                    isShowTechInfoCommentScoreView = true;
                } else {
                    isShowTechInfoCommentScoreView = ((TechnicianInfosActivity) getActivity()).isOpenCommentScore();
                }
            } catch (Exception e) {
                isShowTechInfoCommentScoreView = DB.getIsShowTechInfoCommentScoreView(mContext);
            }
            if (isShowTechInfoCommentScoreView) {
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                viewHolder.commentIvSwitch.setImageResource(R.mipmap.img_tech_info_score_view_close);
            } else {
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.commentIvSwitch.setImageResource(R.mipmap.img_tech_info_score_view_open);
            }
        }

        /**
         * Badge text is 13 sp with the check icon on the left.
         */
        private View getRZItemView(String rzName) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.view_bg_tech_info_rz_tv));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 2));
            MyTextUtil.setTextViewLeftDrawable(mContext, textView, R.mipmap.img_tech_info_qc_icon);
            textView.setText(rzName);
            return textView;
        }

        /**
         * Empty spacer with weight 1 that spreads the badges evenly across the row.
         */
        private View getRZItemDivView() {
            View divView = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            divView.setLayoutParams(params);
            return divView;
        }

        /**
         * The strip shows only with categories and at least one visible price. The inner adapter
         * is created on the first such bind and fully refreshed after that.
         */
        private void onBindCategoryViewHolder(CategoryViewHolder categoryViewHolder) {
            if (categoryList != null && categoryList.size() > 0 && filterPriceList != null && filterPriceList.size() > 0) {
                categoryViewHolder.mCategoryRecyclerView.setVisibility(View.VISIBLE);
                if (categoryViewHolder.mCategoryAdapter == null) {
                    categoryViewHolder.mCategoryAdapter = new MyCategoryAdapter();
                    categoryViewHolder.mCategoryRecyclerView.setAdapter(categoryViewHolder.mCategoryAdapter);
                } else {
                    categoryViewHolder.mCategoryAdapter.notifyDataSetChanged();
                }
            } else {
                categoryViewHolder.mCategoryRecyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * The coupon strip needs coupons and visible prices. Its top margin is 0 under a category
         * strip and 5 dp otherwise.
         */
        private void onBindCouponViewHolder(CouponViewHolder couponViewHolder) {
            if (couponList != null && couponList.size() > 0 && filterPriceList != null && filterPriceList.size() > 0) {
                if (categoryList != null && categoryList.size() > 0) {
                    ((FrameLayout.LayoutParams) couponViewHolder.mCouponRecyclerView.getLayoutParams()).topMargin = 0;
                } else {
                    ((FrameLayout.LayoutParams) couponViewHolder.mCouponRecyclerView.getLayoutParams()).topMargin = DisplayUtil.dip2px(getContext(), 5);
                }
                couponViewHolder.mCouponRecyclerView.setVisibility(View.VISIBLE);
                if (couponViewHolder.mCouponAdapter == null) {
                    couponViewHolder.mCouponAdapter = new MyCouponAdapter();
                    couponViewHolder.mCouponRecyclerView.setAdapter(couponViewHolder.mCouponAdapter);
                } else {
                    couponViewHolder.mCouponAdapter.notifyDataSetChanged();
                }
            } else {
                couponViewHolder.mCouponRecyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * Each cell is a third of the screen width minus 30 dp. Example: (1080 − 90) / 3 = 330 px.
         */
        private View createInfoItem(String key, String value) {
            View view = View.inflate(mContext, R.layout.item_technician_info_attribute, null);
            TextView itemKeyTV = view.findViewById(R.id.item_technician_info_tv_name);
            TextView itemValueTV = view.findViewById(R.id.item_technician_info_tv_value);
            itemKeyTV.setText(key);
            itemValueTV.setText(value);
            int width = (int) ((Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 30)) / 3.0f);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        private void onBindPriceViewHolder(PriceViewHolder priceViewHolder, int position) {
            // An index outside filterPriceList returns without binding.
            if (position < 0 || position >= filterPriceList.size()) return;
            Price price = filterPriceList.get(position);
            // The index is stored as the tag on the row and its clickable parts, and the click
            // handlers read it back to find the price.
            priceViewHolder.rootView.setTag(position);
            priceViewHolder.btnBuy.setTag(position);
            priceViewHolder.ivIcon.setTag(position);
            priceViewHolder.nameLayout.setTag(position);
            // The buy button shows only for in-scope technicians with techConfirmType 0.
            if (mTechnician.isInScope() && mTechnician.getTechConfirmType() == 0) {
                priceViewHolder.btnBuy.setVisibility(View.VISIBLE);
            } else {
                priceViewHolder.btnBuy.setVisibility(View.GONE);
            }
            priceViewHolder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            priceViewHolder.tvName.setText(price.getName());
            priceViewHolder.mIvZY.setVisibility(price.isQuick() ? View.VISIBLE : View.GONE);
            // Prices below 0.009 count as free and hide the unit and the coupon price.
            if (price.getPrice() < 0.009) {
                priceViewHolder.tvPri.setText("免费");
                priceViewHolder.mTextUnit.setVisibility(View.GONE);
                priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                priceViewHolder.mTheirLayout.setVisibility(View.GONE);
            } else {
                priceViewHolder.mTextUnit.setVisibility(View.VISIBLE);
                // The unit defaults to 起 when empty.
                priceViewHolder.mTextUnit.setText(MyTextUtil.getStringDefaultEmpty(price.getPriceUnit(), "起"));
                priceViewHolder.tvPri.setText(df.format(price.getPrice()));
                // A coupon price of 0 or more is shown, while a negative value means there is
                // none.
                if (price.getAfterCouponPrice() >= 0) {
                    priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                    priceViewHolder.mTheirLayout.setVisibility(View.VISIBLE);
                    priceViewHolder.mTheirPrice.setText(df.format(price.getAfterCouponPrice()));
                } else {
                    priceViewHolder.mTheirLayout.setVisibility(View.GONE);
                    priceViewHolder.mTvVipPrice.setVisibility(View.GONE);
                }
            }
            // tags: price type with sales count, visiting fee, examine level
            String priceTypeView = price.getPriceTypeView();
            if (!MyTextUtil.isEmptyString(priceTypeView)) {
                priceViewHolder.tvTag_1.setVisibility(View.VISIBLE);
                String salesNumView = price.getSalesNumView();
                if (!MyTextUtil.isEmptyString(salesNumView)) {
                    // Example: type text A and sales 120 give A120次.
                    priceViewHolder.tvTag_1.setText(String.format("%s%s次", priceTypeView, salesNumView));
                } else {
                    priceViewHolder.tvTag_1.setText(priceTypeView);
                }
            } else {
                priceViewHolder.tvTag_1.setVisibility(View.GONE);
            }
            double fixFee = price.getFixFee();
            // The visit fee shows above 0.009, and its divider shows only when the first tag does.
            if (fixFee > 0.009) {
                priceViewHolder.tagLine_1.setVisibility(priceViewHolder.tvTag_1.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                priceViewHolder.tvTag_2.setVisibility(View.VISIBLE);
                priceViewHolder.tvTag_2.setText(String.format(Locale.CHINA, "上门费¥%s", df.format(fixFee)));
            } else {
                priceViewHolder.tagLine_1.setVisibility(View.GONE);
                priceViewHolder.tvTag_2.setVisibility(View.GONE);
            }
            int examineNum = price.getExamineNum();
            // The examine icon shows from 3 upward, with the 5 variant from 5. Its divider shows
            // when either earlier tag does.
            if (examineNum >= 3) {
                priceViewHolder.tagLine_2.setVisibility(priceViewHolder.tvTag_1.getVisibility() != View.VISIBLE
                        && priceViewHolder.tvTag_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
                priceViewHolder.ivTag_3.setVisibility(View.VISIBLE);
                priceViewHolder.ivTag_3.setImageResource(examineNum >= 5 ? R.mipmap.img_tech_info_examine_5 : R.mipmap.img_tech_info_examine_3);
            } else {
                priceViewHolder.tagLine_2.setVisibility(View.GONE);
                priceViewHolder.ivTag_3.setVisibility(View.GONE);
            }
            // promotions: the min-bill mark hides the total / first-order reductions
            boolean showPromotion;
            if (price.isSatisfyAppointmentMinBill()) {
                priceViewHolder.mIvXYHF.setVisibility(View.VISIBLE);
                showPromotion = true;
            } else {
                priceViewHolder.mIvXYHF.setVisibility(View.GONE);
                showPromotion = false;
            }
            if (!showPromotion) {
                List<Promotion.TotalReduceEntity> totalPromotions = price.getTotalPromotions();
                if (totalPromotions != null && totalPromotions.size() > 0) {
                    // ArithTool.getReduceEntity picks the reduction whose numbers go into the
                    // text.
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, totalPromotions);
                    priceViewHolder.mTvTR.setVisibility(View.VISIBLE);
                    priceViewHolder.mTvTR.setText(String.format("满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    showPromotion = true;
                } else {
                    priceViewHolder.mTvTR.setVisibility(View.GONE);
                }
                List<Promotion.TotalReduceEntity> firstPromotions = price.getFirstPromotions();
                if (firstPromotions != null && firstPromotions.size() > 0) {
                    priceViewHolder.mTvFR.setVisibility(View.VISIBLE);
                    Promotion.TotalReduceEntity reduceEntity = ArithTool.getReduceEntity(price, firstPromotions);
                    // The threshold wording is used when, after rounding, total − reduce and total
                    // − VIP price are both positive, and the flat wording otherwise. Example:
                    // total 100, reduce 20, VIP 80 give 首单满100减20; total 20, reduce 20 give
                    // 首单立减20.
                    if (ArithTool.round(reduceEntity.getTotal() - reduceEntity.getReduce()) > 0
                            && ArithTool.round(reduceEntity.getTotal() - price.getVipPriceCheck()) > 0) {
                        priceViewHolder.mTvFR.setText(String.format("首单满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
                    } else {
                        priceViewHolder.mTvFR.setText(String.format("首单立减%s", df.format(reduceEntity.getReduce())));
                    }
                    showPromotion = true;
                } else {
                    priceViewHolder.mTvFR.setVisibility(View.GONE);
                }
            } else {
                priceViewHolder.mTvTR.setVisibility(View.GONE);
                priceViewHolder.mTvFR.setVisibility(View.GONE);
            }
            // The promotion area shows when the min-bill mark or any reduction text is shown.
            priceViewHolder.promotionLayout.setVisibility(showPromotion ? View.VISIBLE : View.GONE);
            priceViewHolder.tvDes.setText(price.getDescriptionParser());
            // Rounded icon with radius 5 and the default placeholder.
            MyImageLoader.getInstance().loadRoundImageE(mContext, price.getPicUrl(), R.mipmap.img_pic_default, 5, priceViewHolder.ivIcon);
        }

		/**
		 * Price row views. The click handlers read the filtered index from the view tags.
		 */
		private class PriceViewHolder extends RecyclerView.ViewHolder {
			private final View topLine;
			private final MyImageView ivIcon;
			private final TextView tvTag_1;
			private final TextView tvTag_2;
			private final TextView tvName;
			private final ImageView ivTag_3;
			private final View tagLine_1;
			private final View tagLine_2;
			private final TextView tvDes;
			private final TextView tvPri;
			private final TextView mTvFR;
			private final TextView mTvTR;
			private final View mIvXYHF;
			private final TextView mTextUnit;
			private final View mTheirLayout;
			private final TextView mTheirPrice;
			private final TextView mTvVipPrice;
			private final View promotionLayout;
			private final Button btnBuy;
			private final View rootView;
			private final View nameLayout;
			private final ImageView mIvZY;

			public PriceViewHolder(View itemView) {
				super(itemView);
				rootView = itemView;
				topLine = itemView.findViewById(R.id.item_tech_price_top_line);
				ivIcon = (MyImageView) itemView.findViewById(R.id.item_tech_price_image);
				nameLayout = itemView.findViewById(R.id.item_tech_price_name_layout);
				mIvZY = itemView.findViewById(R.id.item_tech_iv_direct_electeion);
				tvName = (TextView) itemView.findViewById(R.id.item_tech_price_name);
				tvTag_1 = (TextView) itemView.findViewById(R.id.item_tech_price_text_tag_1);
				tvTag_2 = (TextView) itemView.findViewById(R.id.item_tech_price_text_tag_2);
				ivTag_3 = (ImageView) itemView.findViewById(R.id.item_tech_price_iv_tag_3);
				tagLine_1 = itemView.findViewById(R.id.item_tech_price_tag_line_1);
				tagLine_2 = itemView.findViewById(R.id.item_tech_price_tag_line_2);
				tvDes = (TextView) itemView.findViewById(R.id.item_tech_price_describe);
				tvPri = (TextView) itemView.findViewById(R.id.item_tech_price_text_price);
				mTvFR = (TextView) itemView.findViewById(R.id.item_tech_price_text_first_reduce);
				mTvTR = (TextView) itemView.findViewById(R.id.item_tech_price_text_total_reduce);
				mIvXYHF = itemView.findViewById(R.id.item_tech_price_service_iv_xyhf);
				mTextUnit = (TextView) itemView.findViewById(R.id.item_service_text_price_unit_item);
				mTheirLayout = itemView.findViewById(R.id.item_service_coupon_their_price_layout);
				mTheirPrice = (TextView) itemView.findViewById(R.id.item_service_tv_coupon_their_price);
				mTvVipPrice = (TextView) itemView.findViewById(R.id.item_service_text_vip_price);
				promotionLayout = itemView.findViewById(R.id.item_tech_price_promotion_layout);
				btnBuy = (Button) itemView.findViewById(R.id.item_tech_price_btn_buy);
				itemView.setOnClickListener((v) -> {
					// A row tap buys when the technician is bookable (in scope, techConfirmType 0)
					// and opens the price detail page otherwise.
					if (mTechnician.isInScope() && mTechnician.getTechConfirmType() == 0) {
						if (Util.isFastDoubleClick()) {
							return;
						}
						try {
							Object tag = v.getTag();
							// The tag is the filtered index set in onBindPriceViewHolder.
							int pos = (int) tag;
							Price price = filterPriceList.get(pos);
							isItemBuyClick = false;
							toBuyPrepare(price);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						openPriceDetail(v);
					}
				});
				// Icon and name always open the detail page, whatever the technician's state.
				ivIcon.setOnClickListener(this::openPriceDetail);
				nameLayout.setOnClickListener(this::openPriceDetail);
				btnBuy.setOnClickListener((v) -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					try {
						Object tag = v.getTag();
						int pos = (int) tag;
						Price price = filterPriceList.get(pos);
						isItemBuyClick = false;
						toBuyPrepare(price);

					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}

			/**
			 * Records the entry value and stores the price and the unfiltered price list in
			 * ServiceManager before opening the detail page. The technician is passed when either
			 * confirm type is 0.
			 */
			private void openPriceDetail(View v) {
				try {
					int pos = (int) v.getTag();
					setTechListEntryIntent();
					Price price = filterPriceList.get(pos);
					ServiceManager.getInstance(mContext).setTempPriceInfo(price);
					Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
					intent.putExtra("id", price.getId());
					if (mTechnician.getTechConfirmType() == 0 || price.getTechConfirmType() == 0) {
						mTechnician.setSelected(true);
						intent.putExtra("technician", mTechnician);
					}
					// 缓存价格列表
					ServiceManager.getInstance(mContext).setTempTechPrices(priceList);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

    }

	/**
	 * Chips in the header's ranking row, built from the technician's ranking and count texts.
	 */
	private class MyRankingsAdapter extends RecyclerView.Adapter<MyRankingsAdapter.ViewHolder> {

		private ArrayList<Technician.TopRankingView> mRankingsList;

		public MyRankingsAdapter() {
			resetTopRankingsList();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(new TextView(parent.getContext()));
		}

		/**
		 * Up to three chips: the ranking itself, a service count, and the monthly favorites text.
		 * The three-month count is preferred over the total. Example: an empty three-month count
		 * and a total of 120 give 服务120单, while a total of 1000+ gives 服务1000+.
		 */
		public ArrayList<Technician.TopRankingView> resetTopRankingsList() {
			if (mRankingsList == null) {
				mRankingsList = new ArrayList<>();
			} else {
				mRankingsList.clear();
			}
			if (mTechnician != null) {
				Technician.TopRankingView topRankingView = mTechnician.getTopRankingView();
				if (topRankingView != null) {
					mRankingsList.add(topRankingView);
				}
				if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderMonthCount())) {
					String text = String.format(Locale.CHINA, "近3月服务%s", mTechnician.getFormatNewOrderMonthCount());
					mRankingsList.add(new Technician.TopRankingView(text));
				} else if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewOrderCount())) {
					String text = String.format(Locale.CHINA, "服务%s", mTechnician.getFormatNewOrderCount());
					//已带"+"的数量不再追加单位
					String desc = !mTechnician.getFormatNewOrderCount().contains("+") ? text + "单" : text;
					mRankingsList.add(new Technician.TopRankingView(desc));
				}
				if (!MyTextUtil.isEmptyString(mTechnician.getFormatNewFavMonthCount())) {
					mRankingsList.add(new Technician.TopRankingView(mTechnician.getFormatNewFavMonthCount()));
				}
			}
			return mRankingsList;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Technician.TopRankingView rankingView = mRankingsList.get(position);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 20));
			// Every chip is 20 dp high, and chips after the first are spaced 5 dp apart.
			if (position > 0) {
				params.leftMargin = DisplayUtil.dip2px(mContext, 5);
			}
			holder.tv.setLayoutParams(params);
			int padding = DisplayUtil.dip2px(mContext, 3);
			//有类型的为榜单项，可点击
			if (!TextUtils.isEmpty(rankingView.getType())) {
				holder.tv.setPadding(0, 0, padding, 0);
				boolean darkMode = DarkModeUtils.isDarkMode(mContext);
				// Text and background colors differ for dark mode.
				holder.tv.setTextColor(darkMode ? -2716935 : -11008386);
				holder.tv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 3));
				Drawable icon = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_icon);
				if (icon != null) {
					icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				}
				Drawable arrow = ContextCompat.getDrawable(mContext, R.mipmap.img_tech_info_rankings_arrow);
				if (arrow != null) {
					arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
				}
				holder.tv.setCompoundDrawables(icon, null, arrow, null);
				holder.tv.setBackground(MyTextUtil.getGradientDrawable(darkMode ? -13421773 : -463874, 3.0F));
				holder.tv.setEnabled(true);
			} else {
				// Disabled chips do not deliver clicks, so only chips with a type open the
				// rankings page.
				holder.tv.setEnabled(false);
				holder.tv.setPadding(padding, 0, padding, 0);
				holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.tv.setBackgroundResource(R.drawable.view_shape_r3_f5f5f5_bg);
			}
			holder.tv.setText(rankingView.getDesc());
		}

		@Override
		public int getItemCount() {
			return mRankingsList == null ? 0 : mRankingsList.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final TextView tv;

			public ViewHolder(View itemView) {
				super(itemView);
				tv = (TextView) itemView;
				// Chips are single-line and cut with an ellipsis at the end.
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setOnClickListener((v) -> {
					if (!Util.isFastDoubleClick() && mTechnician != null) {
						Intent intent = new Intent(mContext, TechRankingsActivity.class);
						intent.putExtra("topRankingView", mTechnician.getTopRankingView());
						startActivity(intent);
					}
				});
			}
		}
	}

    /**
     * Album pages. Each item shows its image over a blurred background, an optional frame overlay
     * and, for video and live items, a player.
     */
    private class MyPhotoAdapter extends RecyclerView.Adapter<MyPhotoAdapter.ViewHolder> {

        private ArrayList<Video> listUrl;

        /**
         * Keeps the list it is given, not a copy. refreshPhotoAdapter swaps it through setListUrl
         * and reports the changes.
         */
        public MyPhotoAdapter(ArrayList<Video> list) {
            listUrl = list;
        }

        public void setListUrl(ArrayList<Video> list) {
            listUrl = list;
        }

        public ArrayList<Video> getListUrl() {
            return listUrl;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tech_photo_album_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The frame_photo payload reloads only the overlay, with a null URL when frames are
            // switched off.
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        if (TextUtils.equals((String) payload, FRAME_PHOTO_TAG)) {
                            //头像框
                            Video video = listUrl.get(position);
                            String headFrameImageUrl = null;
                            if (isShowFramePhoto()) {
                                headFrameImageUrl = video.getHeadFramePhoto();
                            }
                            MyImageLoader.getInstance().loadImage(mContext, headFrameImageUrl, holder.ivPhotoFrame);
                        }
                    }

                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // imgThumbUrl is the raw URL and imgUrl the same after getImageUrlRemoveThumb, loaded
            // as thumbnail and full image.
            Video vu = listUrl.get(position);
            String imgUrl = Util.getImageUrlRemoveThumb(vu.getImg());
            String imgThumbUrl = vu.getImg();

            // The progress bar stays visible until Glide reports success or failure, and playback
            // waits until it is hidden.
            holder.progressBar.setVisibility(View.VISIBLE);

            // Video (1) shows a play icon and a bottom progress bar. Live (2) shows the player
            // without either. Pictures hide the player.
            if (vu.getMediaType() == 1) {
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.videoPlayer.setShowBottomProgressBar(true);
            } else if (vu.getMediaType() == 2) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.videoPlayer.setShowBottomProgressBar(false);
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.GONE);
            }

            String headFrameImageUrl = null;
            if (isShowFramePhoto()) {
                headFrameImageUrl = vu.getHeadFramePhoto();
            }
            MyImageLoader.getInstance().loadImage(mContext, headFrameImageUrl, holder.ivPhotoFrame);

            // Positions are stored as tags so that the poster handlers can find their item.
            holder.ivPhoto.setTag(position);
            holder.videoPlayer.posterImageView.setTag(position);

            MyImageLoader.getInstance().loadImageWithThumb(mContext, imgThumbUrl, imgUrl, R.mipmap.img_tech_list_icon_defult, holder.ivPhoto, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    // Autoplays only when this holder is the current target page and holds video
                    // or live media, after the 50 ms delay.
                    int pos = holder.getAbsoluteAdapterPosition();
                    if (vu != null && (vu.getMediaType() == 2 || vu.getMediaType() == 1) && photoTargetPos == pos) {
                        holder.playVideo(false);
                    }
                    return false;
                }
            });

            // Clears the old background first, because holders are reused.
            holder.ivPhotoBG.setImageBitmap(null);
            // Falls back to the default image when the bitmap fails to load. A loaded bitmap also
            // fills the photo if Glide has not set one yet.
            MyImageLoader.getInstance().loadBitmap(mContext, imgUrl, bitmap -> {
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_tech_list_icon_defult);
                } else {
                    if (holder.ivPhoto.getDrawable() == null) {
                        holder.ivPhoto.setImageBitmap(bitmap);
                    }
                }

                if (bitmap != null) {
                    try {
                        // Cropped to the photo width by the drawer height minus 83 dp, then
                        // blurred with BitmapUtil.rsBlur using 25 and 0.2. Example: a 2200 px
                        // drawer and 83 dp = 249 px give 1080 × 1951.
                        Bitmap bitmapTech = BitmapUtil.toSquareCornerBitmap(bitmap, screenWidthPhoto, screenWidthPhoto + (drawerLayout.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 40 + 43) - screenWidthPhoto));
                        Bitmap blurredBitmap = BitmapUtil.rsBlur(mContext, bitmapTech, 25, 0.2f);
                        holder.ivPhotoBG.setImageBitmap(blurredBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (listUrl == null) {
                return 0;
            }
            return listUrl.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final MyLivePhotoJzvdStd videoPlayer;
            private final ImageView ivPhoto;
            private final ImageView ivPhotoFrame;
            private final ImageView ivPhotoBG;
            private final ImageView ivPlay;
            private final ProgressBar progressBar;

            /**
             * Message 0 carries the Video to play. It plays only when the image has loaded
             * (progress hidden) and the video has a URL. Then every other player is released, this
             * player starts with JZMediaExo, and the volume follows the mute state. Player errors
             * are ignored.
             */
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Video vu = (Video) msg.obj;
                    if (vu != null) {
                        String videoPath = vu.getUrl();
                        if (videoPath != null) {
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                try {
                                    stopVideo();
                                    videoPlayer.setUp(videoPath, JZMediaExo.class);
                                    videoPlayer.startVideo();

                                    //设置音量
                                    if (getLivePhotoVolumeStatus()) {
                                        Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0f, 0f);
                                    } else {
                                        Jzvd.CURRENT_JZVD.mediaInterface.setVolume(1f, 1f);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    return false;
                }
            });

            private ViewHolder(View itemView) {
                super(itemView);
                ivPhotoBG = itemView.findViewById(R.id.video_iv_img_bg);
                ivPhoto = itemView.findViewById(R.id.video_iv_img);
                ivPhotoFrame = itemView.findViewById(R.id.video_iv_img_photo_frame);
                ivPlay = itemView.findViewById(R.id.video_iv_play);
                videoPlayer = itemView.findViewById(R.id.video_player);
                progressBar = itemView.findViewById(R.id.video_pb_download);
                // A photo tap scrolls the content to the top and toggles the drawer, and a long
                // press opens the more dialog.
                ivPhoto.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    startTechAlbumPreviewActivity();
                });

                ivPhoto.setOnLongClickListener(v -> {
                    showTechInfoMoreDialog();
                    return true;
                });
                videoPlayer.videoFullPlay.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    // A tap on the full-play area toggles between playing and paused.
                    videoPlayer.changePlayingOrPause();
                });

                videoPlayer.posterImageView.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    // A poster tap plays video items, and a long press below plays live items.
                    int position = (int) v.getTag();
                    Video vu = mTechnician.getVideoAndPhotoList2().get(position);
                    if (vu.getMediaType() == 1) {
                        playVideo(false);
                    }
                });

                videoPlayer.posterImageView.setOnLongClickListener(v -> {
                    int position = (int) v.getTag();
                    Video vu = mTechnician.getVideoAndPhotoList2().get(position);
                    if (vu.getMediaType() == 2) {
                        playVideo(false);
                    }
                    return true;
                });
            }

            /**
             * Cancels any pending start and schedules the technician's current item, which may
             * differ from this holder's own item, after 600 ms with delay or 50 ms without.
             * Nothing is scheduled while the image is still loading.
             */
            public void playVideo(boolean delay) {
                mHandler.removeMessages(0);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    Video vu = mTechnician.getVideoAndPhotoList2().get(mTechnician.getVideoFragmentCurrentItem());
                    if (vu != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = vu;
                        mHandler.sendMessageDelayed(msg, delay ? 600 : 50);
                    }
                }
            }

            public void stopVideo() {
                // Releases every Jzvd player, not only this holder's, then cancels a pending
                // start.
                Jzvd.releaseAllVideos();
                mHandler.removeMessages(0);
            }
        }
    }


    /**
     * Category chips. A tap selects the chip's name as currCategory and refilters the prices.
     */
    private class MyCategoryAdapter extends RecyclerView.Adapter<MyCategoryAdapter.ViewHolder> {

        private final int dp10;

        public MyCategoryAdapter() {
            dp10 = DisplayUtil.dip2px(mContext, 10f);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_price_category_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Category data = categoryList.get(position);

            // Example with dp10 = 30 px: the first chip gets 36 left and 30 right, the last 0 and
            // 36, middle chips 0 and 30. A single chip uses the first rule.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.itemLayput.getLayoutParams();
            if (position == 0) {
                params.leftMargin = (int) (dp10 * 1.2);
                params.rightMargin = dp10;
            } else if (position == categoryList.size() - 1) {
                params.leftMargin = 0;
                params.rightMargin = (int) (dp10 * 1.2);
            } else {
                params.leftMargin = 0;
                params.rightMargin = dp10;
            }
            holder.itemLayput.setLayoutParams(params);

            String category = data.getName();
            holder.tvName.setText(category);
            // The all chip has no icon.
            if (TextUtils.equals(category, "全部")) {
                holder.ivPic.setVisibility(View.GONE);
            } else {
                holder.ivPic.setVisibility(View.VISIBLE);
            }

            String tagImgUrl;
            // The selected chip uses the colorful icon and the selected background.
            if (TextUtils.equals(currCategory, category)) {
                holder.tvName.setSelected(true);
                holder.itemLayput.setBackgroundResource(R.mipmap.img_tech_price_category_item_bg);
                tagImgUrl = data.getTagColorfulImgUrl();
            } else {
                holder.tvName.setSelected(false);
                holder.itemLayput.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
                tagImgUrl = data.getTagImgUrl();
            }

            // Dark mode swaps white for black in the icon URL.
            if (tagImgUrl != null &&  DarkModeUtils.isDarkMode(mContext)) {
                tagImgUrl = tagImgUrl.replace("white", "black");
            }
            MyImageLoader.getInstance().loadImageE(mContext, tagImgUrl, R.mipmap.img_pic_default, holder.ivPic);

            // The category name is the tag that the click handler reads.
            holder.itemLayput.setTag(category);
        }

        @Override
        public int getItemCount() {
            if (categoryList == null) {
                return 0;
            }
            return categoryList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayput;
            private final ImageView ivPic;
            private final TextView tvName;

            private ViewHolder(View itemView) {
                super(itemView);
                itemLayput = itemView.findViewById(R.id.item_tpc_layout);
                ivPic = itemView.findViewById(R.id.item_tpc_iv_pic);
                tvName = itemView.findViewById(R.id.item_tpc_tv_name);

                itemLayput.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    // Selecting a chip refilters the prices and rebinds every row, so the row
                    // count can change.
                    currCategory = (String) v.getTag();
                    resetPriceList();

                    if (mTechTopAdapter != null) {
                        mTechTopAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * Coupon strip items: a leading label followed by one item per coupon text.
     */
    private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

        private final int dp8;
        private final int dp10;

        public MyCouponAdapter() {
            dp8 = DisplayUtil.dip2px(getContext(), 8f);
            dp10 = DisplayUtil.dip2px(getContext(), 10f);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_info_coupon_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Position 0 is a fixed 优惠 label, and coupons start at position 1. Example: 3 coupons
            // give 4 items, positions 1 and 2 use the middle background and position 3 the end
            // one.
            if (position == 0) {
                holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_1);
                holder.tvName.setText("优惠");
                holder.tvName.setTextColor(0xFFFFFFFF);
                holder.tvName.setPadding(dp8, 0, dp8, 0);
            } else {
                holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(couponList.get(position - 1)));
                holder.tvName.setTextColor(0xFFE94840);
                holder.tvName.setPadding(dp10, 0, dp10, 0);

                if (position == couponList.size()) {
                    holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_3);
                } else {
                    holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_2);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (couponList == null) {
                return 0;
            }
            // One more than the coupon count, for the leading label.
            return couponList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;

            private ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_tpc_tv_name);
            }
        }
    }
}
