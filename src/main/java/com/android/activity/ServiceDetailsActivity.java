/*
 * Shows one shop's detail screen. It reads the service id and flags from saved state or the
 * launching intent, builds the header views, then loads the shop through ServiceManager; once the
 * shop arrives it fills the header and a tabbed ViewPager of fragments. The fragment list order is
 * fixed, with promotions at 0 and prices at 1. Later callbacks cast those two positions directly,
 * and the coupon and technician requests that use them are only sent after showService has built
 * the pager. Touch and scroll events from the fragments come back through
 * OnListScrollSlideListener, which works with a Handler polling every 100 ms to slide the chat
 * control away while a list moves and back once it stops. Clicks from every wired view land in
 * myOnClick, which branches on view id.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.activity.fragment.ShopDetailsFragment.PriceListFragment;
import com.android.activity.fragment.ShopDetailsFragment.PromotionListFragment;
import com.android.activity.fragment.ShopDetailsFragment.ShopCommentFragment;
import com.android.activity.fragment.ShopDetailsFragment.TechnicianListFragment;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.bean.SubCategories;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.ShareManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.MyViewPager;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商家详情
 */
public class ServiceDetailsActivity extends MyBaseActivity {

    /**
     * Passed to the shop request and carried across state saves and theme relaunches.
     */
    private String referer;
    /**
     * Request codes for child screens; onActivityResult redraws the shop when LOGIN_ACTIVITY_BACK
     * returns RESULT_OK.
     */
    private static final int LOGIN_ACTIVITY_BACK = 102, COMMENT_ACTIVITY_BACK = 103;

    private ImageView ivPic;
    private TextView tvTitle, tvTime, tvCommentStar, tvCartNum;
    private View btnChat, statusbarLayout;
    private LinearLayout bottomLayout;
    private ImageButton ibChat;
    private MyViewPager mPager;     //页卡内容
    private TextView tvTab1, tvTab2, tvTab3, tvTab4; //tab标题，底部光标
    private View cursor, categoryItemLayout, categoryLayout;
    private ImageView btnTitleShare, btnCollect;
    /**
     * Horizontal step between cursor positions: the first tab's measured width plus 30dp.
     * getLineWidth sets it once, and it stays 0 until the tab is laid out.
     */
    private int offset;// 动画图片偏移量
    /**
     * End point of the last cursor animation, used as the next animation's start so consecutive
     * moves chain without a jump.
     */
    private int currFromX;// 动画图片当前X坐标
    private ArrayList<Fragment> fragmentList;    // tab页面列表

    /**
     * Created in initListScrollListener; message 0 is the poll that detects when scrolling has
     * stopped.
     */
    private Handler handler;
    private MyProgressBarDialog rl_pb;
    private String mServiceId;
    private Service1 mServiceInfo;
    private ShareManager sManager;
    /**
     * isPreview hides the collect button and is forced on when the viewer owns the shop.
     * isLoadSuccess gates tab clicks and pager scrolling, isShowChat gates the slide animations,
     * and isQuick marks a template service.
     */
    private boolean isPreview, isChat, isLoadSuccess = false, isShowChat, isQuick;
    private ListView cateListView;
    /**
     * Entry source; it is logged once as an analytics event and preserved across relaunches.
     */
    private ShopPathFrom fromEvent;
    private OnListScrollSlideListener mOnScrollSlideListener;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads back; renaming one here alone loses that value
        // after recreation.
        outState.putString("service_id", mServiceId);
        outState.putString("referer", referer);
        outState.putBoolean("isPreview", isPreview);
        outState.putBoolean("chatActivity", isChat);
        outState.putSerializable("shopFromPath", fromEvent);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate can return early to relaunch itself before the views are looked up, which
        // leaves this null.
        if (tvCartNum != null) {
            int count = CartManager.getInstance(this).getGoodsTotalCount();
            // The badge shows only with a signed-in user and a positive count. For example, 1234
            // goods shows "999+" and 0 hides the badge.
            if (count > 0 && UserManager.getInstance(this).getUser() != null) {
                if (count > 999) {
                    tvCartNum.setText("999+");
                } else {
                    tvCartNum.setText(String.valueOf(count));
                }
                if (tvCartNum.getVisibility() != View.VISIBLE) {
                    tvCartNum.setVisibility(View.VISIBLE);
                }
            } else {
                tvCartNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the progress dialog, then requests the shop. Success parses the data object into
     * mServiceInfo and calls showService, which dismisses the dialog. Failure shows the message
     * and closes the screen, because nothing can be drawn without the shop.
     */
    public void loadServiceInfo() {
        rl_pb.show();
        ServiceManager.getInstance(ServiceDetailsActivity.this).loadServiceInfo(mServiceId, referer, false, isPreview, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject jData = json.optJSONObject("data");
                // Without a data object mServiceInfo keeps its old value (null on first load), and
                // showService then returns early after enabling the tabs.
                if (jData != null) {
                    mServiceInfo = GsonFactory.getSingletonGson().fromJson(jData.toString(), Service1.class);
                }
                showService();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(ServiceDetailsActivity.this, msg);
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        // 初始化沉浸式状态栏
        setStatusbarStatus(false, R.color.translucent, true);
        // Restored state takes precedence over the intent, so the same shop reopens after
        // recreation.
        if (savedInstanceState != null) {
            mServiceId = savedInstanceState.getString("service_id");
            isPreview = savedInstanceState.getBoolean("isPreview", false);
            isChat = savedInstanceState.getBoolean("chatActivity", false);
            fromEvent = (ShopPathFrom) savedInstanceState.getSerializable("shopFromPath");
            referer = savedInstanceState.getString("referer");
            // 跟随系统的黑暗模式与当前模式不一致时，重启页面
            if (DarkModeUtils.getNightModel(this) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                try {
                    // Masks out the night bits of the current configuration and compares them with
                    // the delegate's local night mode value. On any difference the screen finishes
                    // and relaunches with the same five extras, returning before setContentView so
                    // no views are built here.
                    int systemMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    int currMode = getDelegate().getLocalNightMode();
                    if (currMode != systemMode) {
                        finish();
                        Intent intent = new Intent(ServiceDetailsActivity.this, ServiceDetailsActivity.class);
                        intent.putExtra("service_id", mServiceId);
                        intent.putExtra("referer", referer);
                        intent.putExtra("isPreview", isPreview);
                        intent.putExtra("chatActivity", isChat);
                        intent.putExtra("shopFromPath", fromEvent);
                        startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // First launch: all values come from the intent, and isPreview and chatActivity
            // default to false when absent.
            Intent intent = getIntent();
            mServiceId = intent.getStringExtra("service_id");
            isPreview = intent.getBooleanExtra("isPreview", false);
            isChat = intent.getBooleanExtra("chatActivity", false);
            fromEvent = (ShopPathFrom) intent.getSerializableExtra("shopFromPath");
            referer = intent.getStringExtra("referer");
        }
        setContentView(R.layout.activity_service_details);
        setFromEvent(fromEvent);
        btnTitleShare = (ImageView) findViewById(R.id.service_details_btn_menu);
        ImageView btnBack = (ImageView) findViewById(R.id.service_details_btn_back);
        btnCollect = (ImageView) findViewById(R.id.service_details_btn_collect);
        ImageView btnCart = (ImageView) findViewById(R.id.service_details_btn_cart);
        tvCartNum = (TextView) findViewById(R.id.service_details_tv_cart_count);
        ivPic = (ImageView) findViewById(R.id.service_details_img_service_pic);
        tvTitle = (TextView) findViewById(R.id.service_details_tv_title);
        tvTitle.getPaint().setFakeBoldText(true);   //标题

        tvTime = (TextView) findViewById(R.id.service_details_tv_time);
        tvCommentStar = (TextView) findViewById(R.id.service_details_tv_comment_star);
        bottomLayout = findViewById(R.id.service_details_bottom_layout);
        ibChat = (ImageButton) findViewById(R.id.service_details_btn_float_chat);
        findViewById(R.id.service_details_title_search).setOnClickListener(this);
        findViewById(R.id.service_details_btn_category).setOnClickListener(this);
        findViewById(R.id.service_details_btn_info).setOnClickListener(this);
        btnChat = findViewById(R.id.service_details_btn_chat);
        btnChat.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        // 初始化状态栏高度
        View topLayout = findViewById(R.id.rl_top);
        boolean isNightTheme = statusbarTxtDark;
        statusbarLayout = findViewById(R.id.service_details_mystatusbar_bg);
        statusbarLayout.setVisibility(View.VISIBLE);
        // Prefers the height cached by the application and falls back to measuring; if both give
        // 0, the placeholder keeps its layout height.
        int statusHeight = DaowayApplication.getStatusHeight();
        if (statusHeight == 0) {
            statusHeight = Util.getStatusBarHeight(this);
        }
        if (statusHeight != 0) {
            statusbarLayout.getLayoutParams().height = statusHeight;
        }
        int screenWidth = Util.getScreenWidth(this);
        double ratio = 2.8356;
        // Header height scales with screen width. For a 1080 px screen, 1080 / 2.8356 ≈ 380.9;
        // adding 6dp (18 px at density 3) and a 72 px status bar gives 470.9, truncated to 470.
        int height = (int) (screenWidth / ratio + DisplayUtil.dip2px(this, 6) + statusHeight);
        topLayout.getLayoutParams().height = height;


        mPager = (MyViewPager) findViewById(R.id.viewpager);

        // Cancelable, so back can dismiss the loading dialog; showService cancels it when the shop
        // arrives.
        rl_pb = new MyProgressBarDialog(this);
        rl_pb.setCancelable(true);
        btnBack.setOnClickListener(this);
        btnCart.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnTitleShare.setOnClickListener(this);
        ibChat.setOnClickListener(this);

        if (isPreview) {   //预览模式屏蔽按钮功能
            btnCollect.setVisibility(View.INVISIBLE);
        }
        categoryLayout = findViewById(R.id.service_details_category_layout);
        categoryItemLayout = findViewById(R.id.service_details_category_item_layout);
        cateListView = (ListView) findViewById(R.id.service_details_category_listview);
        TextView tvAll = (TextView) findViewById(R.id.service_details_category_tv_all);
        tvAll.getPaint().setFakeBoldText(true);
        findViewById(R.id.service_details_category_btn_close).setOnClickListener(this);
        categoryLayout.setOnClickListener(this);

        sManager = ShareManager.getInstance();

        // Order matters here. The scroll listener and its handler must exist before
        // loadServiceInfo, since initViewPager hands the listener to every fragment. The tab views
        // found by initViewCursor are needed by the page change listener and getLineWidth.
        initListScrollListener();
        initViewCursor();
        loadServiceInfo();
    }


    /**
     * lastY is the scroll offset seen at the previous poll and moveY the latest offset reported
     * through onScrolled. isSlide is true from the first 50 px drag until the poll sees the list
     * at rest.
     */
    private int lastY = 0;
    private int moveY = 0;
    private boolean isSlide = false;

    private void initListScrollListener() {
        mOnScrollSlideListener = new OnListScrollSlideListener() {
            // Y of the last ACTION_DOWN, the reference for the 50 px slide threshold.
            float startY;

            @Override
            public void onEvent(MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Fires onSlide only once per gesture. For example, a finger going down at
                        // 400 and moving to 460 passes the threshold, and further moves are
                        // ignored until the poll resets isSlide.
                        if (!isSlide) {
                            if (Math.abs(ev.getY() - startY) > 50) {
                                isSlide = true;
                                mOnScrollSlideListener.onSlide();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger starts the stop poll unless one is already queued, so
                        // repeated taps do not stack messages.
                        if (!handler.hasMessages(0)) {
                            handler.sendEmptyMessageDelayed(0, 100);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide() {
                hideHongbaoBtn();
            }

            @Override
            public void onScrolled(int y) {
                moveY = y;
            }

            @Override
            public void onStop() {
                showHongbaoBtn();
            }
        };


        // Polls every 100 ms. While moveY keeps changing (say 300, then 450) the handler remembers
        // the value and re-posts. Once two polls see the same offset the list counts as stopped:
        // onStop runs if a slide had begun, and isSlide resets for the next gesture.
        handler = new Handler(msg -> {
            if (msg.what == 0) {
                if (lastY == moveY) {
                    //结束滑动动画
                    handler.removeMessages(0);
                    if (isSlide) {
                        if (mOnScrollSlideListener != null) {
                            mOnScrollSlideListener.onStop();
                        }
                    }
                    isSlide = false;
                } else {
                    handler.sendEmptyMessageDelayed(0, 100);
                    lastY = moveY;
                }
            }
            // Returning false passes the message on to handleMessage, which a plain Handler leaves
            // empty.
            return false;
        });
    }

    /**
     * Logs the entry source as an analytics event named by its lower-cased string form; a null
     * source sends nothing.
     */
    private void setFromEvent(ShopPathFrom fromEvent) {
        if (fromEvent != null) {
            MobclickAgent.onEvent(ServiceDetailsActivity.this, fromEvent.toString().toLowerCase());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from a child screen counts as another view.
        MobclickAgent.onEvent(ServiceDetailsActivity.this, "shop");
        UserManager.getInstance(this).uploadPostEvent("ShopView", "serviceId", mServiceId);
        // Only the first call does any measuring; later resumes return at once because offset is
        // already set.
        getLineWidth();
        setStatusbarStatus(false, R.color.translucent, true);
    }


    /**
     * The tabs may not be measured yet when onResume runs, so this retries every 100 ms until tab
     * 1 reports a width. It then sets offset and sizes the cursor to that width. For example, a
     * 120 px tab and 30dp = 90 px give an offset of 210.
     */
    private void getLineWidth() {
        if (offset > 0) return;
        new Handler().postDelayed(() -> {
            int w = tvTab1.getMeasuredWidth();
            if (w == 0) {
                getLineWidth();
                return;
            }
            offset = w + DisplayUtil.dip2px(ServiceDetailsActivity.this, 30);
            ViewGroup.LayoutParams params = cursor.getLayoutParams();
            params.width = w;
            cursor.setLayoutParams(params);
        }, 100);
    }

    //初始化动画，滚动标识
    private void initViewCursor() {
        // Tab 1 starts selected in full white and bold; the others use 0x99-alpha white and
        // regular weight.
        cursor = findViewById(R.id.cursor);
        tvTab1 = (TextView) findViewById(R.id.tv_guid1);
        tvTab2 = (TextView) findViewById(R.id.tv_guid2);
        tvTab3 = (TextView) findViewById(R.id.tv_guid3);
        tvTab4 = (TextView) findViewById(R.id.tv_guid4);
        tvTab1.setOnClickListener(new txListener(0));
        tvTab2.setOnClickListener(new txListener(1));
        tvTab3.setOnClickListener(new txListener(2));
        tvTab4.setOnClickListener(new txListener(3));

        tvTab1.setTextColor(0xFFffffff);
        tvTab1.getPaint().setFakeBoldText(true);
        tvTab2.setTextColor(0x99ffffff);
        tvTab3.setTextColor(0x99ffffff);
        tvTab4.setTextColor(0x99ffffff);
        tvTab2.getPaint().setFakeBoldText(false);
        tvTab3.getPaint().setFakeBoldText(false);
        tvTab4.getPaint().setFakeBoldText(false);
    }

    /**
     * Maps a tab label to its pager page. Clicks are ignored until the shop has loaded, since the
     * pager has no adapter before that. When the technician tab is hidden, the fourth label still
     * asks for page 3; ViewPager clamps an index past its last page to the last one, which is then
     * the comment page.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        private txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {

            if (!isLoadSuccess) return;

            mPager.setCurrentItem(index);
        }
    }

    //页卡切换监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Resets all four labels to dim and regular, highlights the one matching the page, and
         * slides the cursor from currFromX to the new x.
         */
        @Override
        public void onPageSelected(int index) {
            tvTab1.setTextColor(0x99ffffff);
            tvTab2.setTextColor(0x99ffffff);
            tvTab3.setTextColor(0x99ffffff);
            tvTab4.setTextColor(0x99ffffff);
            tvTab1.getPaint().setFakeBoldText(false);
            tvTab2.getPaint().setFakeBoldText(false);
            tvTab3.getPaint().setFakeBoldText(false);
            tvTab4.getPaint().setFakeBoldText(false);

            int targetX = 0;
            if (index == 1) {
                tvTab2.setTextColor(0xffffffff);
                tvTab2.getPaint().setFakeBoldText(true);
                // Worked example with offset 210 and a 120 px cursor: page 1 moves the cursor to
                // 210 + 60 = 270.
                targetX = offset + cursor.getWidth() / 2;
            } else if (index == 2) {
                // Page 2 is the technician page when tab 3 shows (420 + 120 = 540 in the example).
                // Otherwise it is the comment page, and the cursor goes under tab 4 at 420 + 3 ×
                // 60 = 600.
                if (tvTab3.getVisibility() == View.VISIBLE) {   //有达人
                    tvTab3.setTextColor(0xffffffff);
                    tvTab3.getPaint().setFakeBoldText(true);
                    targetX = offset * 2 + cursor.getWidth();
                } else {
                    tvTab4.setTextColor(0xffffffff);
                    tvTab4.getPaint().setFakeBoldText(true);
                    targetX = offset * 2 + 3 * (cursor.getWidth() / 2);
                }
            } else if (index == 3) {
                tvTab4.setTextColor(0xffffffff);
                tvTab4.getPaint().setFakeBoldText(true);
                // Page 3 exists only when both optional pages exist; in the example it lands at
                // 630 + 180 = 810.
                targetX = offset * 3 + 3 * (cursor.getWidth() / 2);
            } else {
                // Page 0 leaves targetX at 0, the cursor's home position under tab 1.
                tvTab1.setTextColor(0xffffffff);
                tvTab1.getPaint().setFakeBoldText(true);
            }

            Animation animation = new TranslateAnimation(currFromX, targetX, 0, 0);
            currFromX = targetX;
            // fillAfter keeps the cursor drawn at the end point, because a TranslateAnimation does
            // not move the view's layout position.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursor.startAnimation(animation);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void setPagerCurrentItem(int index) {
        // Indexes outside 0 to 3 are ignored, and any exception from the pager is printed instead
        // of thrown.
        if (mPager == null || index < 0 || index > 3) {
            return;
        }
        try {
            mPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViewPager(boolean iscontains) {
        // Pages go in this order: promotions, prices, technicians when iscontains is true, then
        // comments when the shop allows them. Positions 0 and 1 are fixed and cast directly
        // elsewhere, so inserting a page before them would break those casts. A capacity of 4
        // covers the most pages this can add.
        fragmentList = new ArrayList<Fragment>(4);
        fragmentList.add(new PromotionListFragment(mServiceInfo, mOnScrollSlideListener));
        fragmentList.add(new PriceListFragment(mOnScrollSlideListener));
        if (iscontains) {
            fragmentList.add(new TechnicianListFragment(mServiceId, mServiceInfo.getTitle(), mOnScrollSlideListener));
        }
        // tvTab4 is made visible only here; otherwise it keeps its state from the layout.
        if (mServiceInfo.isAllowShow22Comment()) {
            tvTab4.setVisibility(View.VISIBLE);
            fragmentList.add(new ShopCommentFragment(mServiceId, mOnScrollSlideListener));
        }
        mPager.setAdapter(new FragmentServiceListAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the initial selection plays no cursor
        // animation.
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());

    }


    private void refreshViewPagerStatus() {
        // Hands isLoadSuccess to the pager's setScanScroll, so the pager follows the load state.
        mPager.setScanScroll(isLoadSuccess);
    }

    public void setLoadSuccess(boolean f) {
        // Every change is pushed straight to the pager.
        isLoadSuccess = f;
        refreshViewPagerStatus();
    }


    /**
     * 隐藏聊天按钮
     */
    private void hideHongbaoBtn() {
        // Runs only for shops that show chat. It slides whichever control is on screen: the
        // floating chat button moves right by its own width, otherwise the bottom bar drops by its
        // own height. fillAfter holds the control off screen until showHongbaoBtn plays the
        // reverse.
        if (!isShowChat) return;
        if (ibChat.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setFillAfter(true);
            animation.setDuration(200);
            ibChat.startAnimation(animation);
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1f);
            animation.setFillAfter(true);
            animation.setDuration(200);
            bottomLayout.startAnimation(animation);
        }
    }

    /**
     * 显示聊天按钮
     */
    private void showHongbaoBtn() {
        // Reverse of hideHongbaoBtn. It picks the same target by ibChat visibility, so the two
        // stay paired as long as that visibility does not change mid-gesture.
        if (!isShowChat) return;
        if (ibChat.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F);
            animation.setFillAfter(true);
            animation.setDuration(200);
            ibChat.startAnimation(animation);
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
            animation.setFillAfter(true);
            animation.setDuration(200);
            bottomLayout.startAnimation(animation);
        }
    }

    /**
     * 上门达人列表
     */
    private void loadTechnicianList() {
        User mUser = UserManager.getInstance(this).getUser();
        // A signed-out user is sent with an empty userId.
        String userId = mUser != null ? mUser.getUserId() : "";

        Community ctm = CommunityManager.getInstance(this).getCommunity();
        StringBuilder url = new StringBuilder(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/technicians/v2/buyer_by/").append(mServiceId);
        url.append("?userId=").append(userId);
        // City, longitude and latitude are added only when a community is selected. An encoding
        // failure leaves the city empty but still appends the coordinates.
        if (ctm != null) {
            try {
                url.append("&city=").append(URLEncoder.encode(ctm.getCity(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            url.append("&lng=").append(ctm.getLot());
            url.append("&lat=").append(ctm.getLat());

        }
        // Requests the first 50 technicians only.
        url.append("&start=0").append("&size=50");

        DownloadTask mTaskTech = new DownloadTask();
        mTaskTech.mUrl = url.toString();
        mTaskTech.mTag = "loadTechnicianList";
        // Combines the tag with the service id, so each shop gets a different task id.
        mTaskTech.mId = mTaskTech.mTag + mServiceId;
        mTaskTech.cookieStatus = 2;
        mTaskTech.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(mTaskTech, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                ArrayList<Technician> list = null;
                // A list is built only when the array has two or more entries. An empty or
                // single-entry array passes null to the fragment, together with the shop's
                // technician count.
                if (array != null && array.length() > 0) {
                    Gson mGson = GsonFactory.getSingletonGson();
                    if (array.length() > 1) {
                        list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            Technician technician = mGson.fromJson(object.toString(), Technician.class);
                            list.add(technician);
                        }
                    }
                }
                if (mServiceInfo != null) {
                    // Index 0 is the promotion fragment, which initViewPager creates before this
                    // request is sent.
                    PromotionListFragment fragment = (PromotionListFragment) fragmentList.get(0);
                    fragment.refreshTechView(list, mServiceInfo.getTechnicianNum());
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // Only failures flagged as errors clear the technician area, by passing null and a
                // count of 0.
                if (isError) {
                    PromotionListFragment fragment = (PromotionListFragment) fragmentList.get(0);
                    fragment.refreshTechView(null, 0);
                }
            }
        });

    }


    @Override
    protected void myOnClick(View v) {
        // Single dispatcher for every view that registered this activity as its click listener,
        // branching on view id.
        int i = v.getId();
        if (i == R.id.service_details_btn_back) {   //返回
            finish();
        } else if (i == R.id.btn_service_main) {   //首页
            // Opens the splash screen, then broadcasts a change_activity request with id 0,
            // limited to this app's package.
            openSplash();
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 0);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (i == R.id.service_details_title_search || i == R.id.btn_service_search) {   //搜索
            // Search needs a service id to scope its results.
            if (TextUtils.isEmpty(mServiceId)) return;
            Intent intent = new Intent(ServiceDetailsActivity.this, SearchActivity.class);
            intent.putExtra("service_id", mServiceId);
            startActivity(intent);
        } else if (i == R.id.btn_service_collection) {   //收藏
            if (checkIsLogin()) {
                Intent intent = new Intent(ServiceDetailsActivity.this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 1);
                startActivity(intent);
            }
        } else if (i == R.id.service_details_btn_cart) {   //购物车
            if (checkIsLogin()) {
                Intent intent = new Intent(this, MyCartActivity.class);
                startActivity(intent);
            }
        } else if (i == R.id.service_details_btn_collect) {  //关注
            if (mServiceInfo == null) return;
            if (checkIsLogin()) {
                showProgressDialog();
                // The current favorite state is captured before the request. The reply flips the
                // local flag and button based on that captured value, and RESULT_OK tells the
                // caller something changed.
                final String serviceId = mServiceInfo.getId();
                final boolean isLoves = mServiceInfo.isFavorite();
                ServiceManager.getInstance(ServiceDetailsActivity.this).loadCollectionServices(serviceId, isLoves, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (isLoves) {
                            MyToast.showToast(ServiceDetailsActivity.this, "取消关注");
                            if (mServiceInfo != null)
                                mServiceInfo.setFavorite(false);
                            btnCollect.setSelected(false);
                        } else {
                            MyToast.showToast(ServiceDetailsActivity.this, "关注成功");
                            if (mServiceInfo != null)
                                mServiceInfo.setFavorite(true);
                            btnCollect.setSelected(true);
                        }
                        setResult(RESULT_OK);
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        hideProgressDialog();
                        showToast(msg);
                    }
                });
            }
        } else if (i == R.id.service_details_btn_chat || i == R.id.service_details_btn_float_chat) {   //聊天
            if (checkIsLogin()) {
                // Creates the API with the configured app id and compares the installed app's
                // supported API level with a fixed minimum. At or above it, the shop's customer
                // service opens through loadWXKFUrl; below it, the in-app chat is used.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                if (api.getWXAppSupportAPI() >= 671090490) {
                    loadWXKFUrl(api, mServiceId);
                } else {
                    toChatPage();
                }
            }

        } else if (i == R.id.service_details_btn_menu) {   //分享
            // Without a loaded config no share sheet opens; the config is requested instead, so a
            // later tap can share.
            Config config = UserManager.getInstance(this).getConfig();
            if (config != null) {
                shareService(config.getShare_service_h5_url());
            } else {
                UserManager.getInstance(this).loadGeneralConfig(this);
            }
        } else if (i == R.id.btn_service_comment) {   //评论商家
            if (checkIsLogin()) {
                // The server first confirms the user may comment. On success, CommentOrderActivity
                // opens for a result with the title, the first image if any, the category, and
                // isFengwu set when the category id starts with "4".
                UserManager.getInstance(this).commentOk(mServiceId, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        Intent intent = new Intent(ServiceDetailsActivity.this, CommentOrderActivity.class);
                        intent.putExtra("service_id", mServiceId);
                        intent.putExtra("serviceTitle", mServiceInfo.getTitle());
                        if (mServiceInfo.getImgs() != null && mServiceInfo.getImgs().size() > 0 && mServiceInfo.getImgs().get(0) != null) {
                            intent.putExtra("serviceImgUrl", mServiceInfo.getImgs().get(0).getUrl());
                        }
                        String categoryId = mServiceInfo.getCategoryId();
                        intent.putExtra("isFengwu", categoryId != null && categoryId.startsWith("4"));
                        intent.putExtra("categoryId", mServiceInfo.getCategoryId());
                        startActivityForResult(intent, COMMENT_ACTIVITY_BACK);
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showToast(ServiceDetailsActivity.this, msg);
                    }
                });
            }
        } else if (i == R.id.service_details_tv_time || i == R.id.service_details_btn_info) {   //营业信息
            if (mServiceInfo == null) return;
            // Passes the whole service object to the shop info screen; tvTime reaches here only
            // while it shows the business license, since only then is it enabled.
            Intent intent = new Intent(ServiceDetailsActivity.this, ShopAboutActivity.class);
            intent.putExtra("service", mServiceInfo);
            startActivity(intent);
        } else if (i == R.id.service_details_btn_category) {   //分类
            // Opens only while the panel is closed. The list is sized in 40.5dp rows: fewer than 5
            // categories still get 5 rows, more than 10 get 10.5, and 5 to 10 fit exactly. For
            // example, 3 items give 5 rows and 12 give 10.5.
            if (categoryLayout.getVisibility() != View.VISIBLE) {
                //有二级分类
                ArrayList<SubCategories> list = mServiceInfo.getSubCategories();
                int num = list.size();
                float dpNum;
                if (num < 5) {
                    dpNum = 5F;
                } else if (num > 10) {
                    dpNum = 10.5F;
                } else {
                    dpNum = num;
                }
                int height = (int) (DisplayUtil.dip2px(this, 40.5F) * dpNum);
                cateListView.getLayoutParams().height = height;
                cateListView.setAdapter(new MyCategoryAdapter(list));
                //动画显示布局
                categoryLayout.setVisibility(View.VISIBLE);
                // The panel is made visible first; then the item area slides up from one own
                // height below into place.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setFillAfter(true);
                animation.setDuration(200);
                categoryItemLayout.startAnimation(animation);
            }
        } else if (i == R.id.service_details_category_btn_close) {  //关闭分类列表
            closeCategoryView();
        }
    }

    private void closeCategoryView() {
        // Slides the item area down by its own height in 150 ms and hides the whole panel only
        // when the animation ends, so the slide stays visible.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setFillAfter(true);
        animation.setDuration(150);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                categoryLayout.setVisibility(View.GONE);
            }
        });
        categoryItemLayout.startAnimation(animation);
    }

    private void toChatPage() {
        // Needs a loaded shop with an owner and a signed-in user; chatting with one's own shop is
        // refused with a toast.
        if (mServiceInfo != null && mServiceInfo.getOwner() != null && checkIsLogin()) {
            String toUserId = mServiceInfo.getOwner().getUserId();
            String myUserId = UserManager.getInstance(this).getUser().getUserId();
            if (TextUtils.equals(toUserId, myUserId)) {   //不能和自己聊天
                MyToast.showToast(ServiceDetailsActivity.this, "不能和自己聊天！");
                return;
            }
            // When the screen was opened with the chatActivity flag, this finishes instead of
            // starting another chat screen.
            if (isChat) {
                finish();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ServiceDetailsActivity.this, MyChatCheckedActivity.class);
            intent.putExtra("userId", toUserId);
            intent.putExtra("easeMobId", mServiceInfo.getOwner().getEaseMobId());
            intent.putExtra("title", mServiceInfo.getTitle());
            startActivity(intent);
        }
    }

    //显示商家信息
    private void showService() {
        // Runs after the load and again after a successful login. It dismisses the dialog and
        // enables the tabs before the null check, so even a missing shop leaves the pager enabled.
        rl_pb.cancel();
        setLoadSuccess(true);
        if (mServiceInfo == null) return;
        // The technician page appears only when the shop has technicians and its service type is
        // not HOME_PUT. Tab 3's visibility is set to match, because MyOnPageChangeListener reads
        // it to place the cursor for page 2.
        if (mServiceInfo.getTechnicianNum() > 0 && !TextUtils.equals(mServiceInfo.getServiceType(), "HOME_PUT")) {   //有上门达人时显示达人页
            initViewPager(true);
            tvTab3.setVisibility(View.VISIBLE);
            loadTechnicianList();
        } else {
            tvTab3.setVisibility(View.GONE);
            initViewPager(false);
        }

        User mUser = UserManager.getInstance(this).getUser();
        // An owner viewing their own shop gets preview mode and no share button.
        if (mUser != null && mUser.getUserId().equals(mServiceInfo.getOwner().getUserId())) {
            btnTitleShare.setVisibility(View.INVISIBLE);  //自己店铺不能分享
            isPreview = true;
        }
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setSelected(mServiceInfo.isFavorite());
        loadCoupons(false);

        // Uses the banner first and the first image as fallback; whatever url results is passed on
        // with the default picture resource.
        String url = mServiceInfo.getBanner();
        if (TextUtils.isEmpty(url)) {
            ArrayList<Img> imgs = mServiceInfo.getImgs();
            if (imgs != null && imgs.size() > 0) {
                url = imgs.get(0).getUrl();
            }
        }
        MyImageLoader.getInstance().loadImagePH(this, url, R.mipmap.img_pic_default, ivPic);

        tvTitle.setText(mServiceInfo.getTitle());

        // Services whose id starts with "template" are quick ones: no chat, no bottom bar, no
        // score, and a different title color.
        isQuick = mServiceInfo.getServiceId().startsWith("template");
        isShowChat = !isQuick && !TextUtils.equals(mServiceInfo.getCategoryId(), "22");
        btnChat.setVisibility(isShowChat ? View.VISIBLE : View.GONE);
        boolean isSetTime = true;
        if (isQuick) {
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.shop_quick_title));
            bottomLayout.setVisibility(View.GONE);
            ibChat.setVisibility(View.GONE);
            tvCommentStar.setVisibility(View.GONE);
        } else {
            // The license line replaces the service hours only with a non-empty company name,
            // verify status PASS and isCompany 1 or 2. It gets an arrow drawable and becomes the
            // clickable variant of tvTime.
            if (!MyTextUtil.isEmptyString(mServiceInfo.getCompanyName()) && TextUtils.equals(mServiceInfo.getVerifyShopStatus(), "PASS")) {
                if (mServiceInfo.getIsCompany() == 1 || mServiceInfo.getIsCompany() == 2) {
                    isSetTime = false;
                    tvTime.setText(String.format("营业执照：%s", mServiceInfo.getCompanyName()));
                    setTextViewRightDrawable(tvTime, R.mipmap.img_arrow_white_3_8);
                }
            }

            String score = mServiceInfo.getServiceScore();
            if (!TextUtils.isEmpty(score)) {
                try {
                    // Scores are shown with one decimal, so "4" becomes "4.0分" and "4.56" becomes
                    // "4.6分"; a value that does not parse is shown as given.
                    double dScore = Double.parseDouble(score);
                    tvCommentStar.setText(String.format("%s分", Util.getDecimalFormat("#0.0").format(dScore)));
                } catch (Exception e) {
                    tvCommentStar.setText(String.format("%s分", score));
                }
                tvCommentStar.setVisibility(View.VISIBLE);
            } else {
                tvCommentStar.setVisibility(View.GONE);
            }


            ArrayList<SubCategories> list = mServiceInfo.getSubCategories();
            // Without sub-categories, the bottom bar is hidden and the floating chat button shows
            // instead if chat is allowed. With sub-categories, the bar shows and the button hides.
            // The hide and show animations pick their target from this choice.
            if (list == null || list.size() == 0) {
                bottomLayout.setVisibility(View.GONE);
                if (isShowChat)
                    ibChat.setVisibility(View.VISIBLE);
            } else {
                ibChat.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        if (isSetTime) {
            String on = mServiceInfo.getStartTime();
            String off = mServiceInfo.getEndTime();
            // Shows start and end times, for example "服务时间 09:00-18:00", and clears any arrow left
            // from the license variant.
            String value = String.format("服务时间 %s-%s", on, off);
            tvTime.setText(value);
            tvTime.setCompoundDrawables(null, null, null, null);
        }

        // 仅显示营业执照时可点击
        tvTime.setEnabled(!isSetTime);

        // Positions 1 and 0 are the price and promotion fragments created by initViewPager.
        PriceListFragment priceFragment = (PriceListFragment) fragmentList.get(1);
        priceFragment.setPrices(mServiceInfo.getPrices(), mServiceInfo.getSupportAppointment(), mServiceInfo.getAppointmentMinBill());

        PromotionListFragment promFragment = (PromotionListFragment) fragmentList.get(0);
        promFragment.setServiceInfo(mServiceInfo);


        // Waits 500 ms, then warns if the selected address is outside the shop's service range;
        // nothing is shown without a selected community.
        new Handler().postDelayed(() -> {
            if (!mServiceInfo.isInDistanceScope()) {
                Community ctm = CommunityManager.getInstance(ServiceDetailsActivity.this).getCommunity();
                if (ctm != null) {
                    String msg = String.format("抱歉！您的地址“%s”已超出该商家设定的服务范围。该商家可能暂时无法为您提供服务。", ctm.getName());
                    MyToast.showToast(ServiceDetailsActivity.this, msg, 1);
                }
            }
        }, 500);
    }

    public boolean isShowSubCategoryView() {
        // Requires a loaded shop, since mServiceInfo is read without a null check.
        ArrayList<SubCategories> list = mServiceInfo.getSubCategories();
        return list != null && list.size() > 0;
    }

    /**
     * Backs the category panel list; a null list counts as empty.
     */
    private class MyCategoryAdapter extends BaseAdapter {
        private ArrayList<SubCategories> myList;

        private MyCategoryAdapter(ArrayList<SubCategories> list) {
            myList = list;
        }

        @Override
        public int getCount() {
            return myList == null ? 0 : myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList == null ? null : myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View mView = View.inflate(ServiceDetailsActivity.this, R.layout.item_shop_category_tags, null);
            TextView tvName = (TextView) mView.findViewById(R.id.item_category_tags_name);
            TextView tvCount = (TextView) mView.findViewById(R.id.item_category_tags_num);
            SubCategories category = myList.get(position);
            tvName.setText(category.getName());
            // Shows the price count in brackets, for example "(8)".
            tvCount.setText(String.format(Locale.CHINA, "(%d)", category.getPriceNum()));
            mView.setTag(category);
            // Collects the shop's prices whose category id equals the tapped one and opens them in
            // SubCategoryPriceActivity along with the appointment settings. The panel is hidden at
            // once, without the close animation.
            mView.setOnClickListener(v -> {
                if (v.getTag() == null || mServiceInfo == null) return;
                SubCategories categories = (SubCategories) v.getTag();
                ArrayList<Price> priceList = mServiceInfo.getPrices();
                ArrayList<Price> newPriceList = new ArrayList<>();
                String cid = categories.getId();
                for (int i = 0; i < priceList.size(); i++) {
                    Price price = priceList.get(i);
                    if (TextUtils.equals(price.getCategoryId(), cid)) {
                        newPriceList.add(price);
                    }
                }
                Intent data = new Intent(ServiceDetailsActivity.this, SubCategoryPriceActivity.class);
                data.putExtra("lists", newPriceList);
                data.putExtra("title", categories.getName());
                data.putExtra("supportAppointment", mServiceInfo.getSupportAppointment());
                data.putExtra("appointmentMinBill", mServiceInfo.getAppointmentMinBill());
                startActivity(data);
                categoryLayout.setVisibility(View.GONE);
            });
            return mView;
        }
    }

    /**
     * 分享商家
     *
     * @param url 分享链接模板
     */
    private void shareService(String url) {
        // Needs both the shop and a share url template.
        if (mServiceInfo == null || url == null) return;
        // Fills the {serviceId} placeholder, then appends the user as inviter. The appended part
        // starts with "&", so the template must already contain a query string.
        url = url.replace("{serviceId}", mServiceInfo.getId());
        String title = String.format("%s - 官方直约店", mServiceInfo.getTitle());

        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            url += "&inviter=" + mUser.getUserId();
        }

        ArrayList<Img> imgs = mServiceInfo.getImgs();
        UMImage image;
        // Uses the first shop image, or the bundled default icon when there is none.
        if (imgs != null && imgs.size() > 0) {
            image = new UMImage(this, imgs.get(0).getUrl());
        } else {
            image = new UMImage(this, R.mipmap.seviece_type_default_icon);
        }

        String serviceId = "serviceId=" + mServiceInfo.getServiceId();
        // The check for category "22" is the same one that hides chat in showService.
        boolean isFeng = TextUtils.equals(mServiceInfo.getCategoryId(), "22");
        sManager.openShareView1(this, title, mServiceInfo.getDescription(), image, url, serviceId, isFeng, false, null);
        MobclickAgent.onEvent(this, "share_shop");  //商家分享
    }

    private void loadWXKFUrl(IWXAPI api, String serId) {
        // Asks the server for the shop's customer service corpId and url, then sends an open
        // request through the API. A reply without data only closes the dialog, while a failed
        // request falls back to the in-app chat.
        showProgressDialog();
        UserManager.getInstance(this).loadWXKFInfoByService(serId, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject jData = json.optJSONObject("data");
                if (jData != null) {
                    String corpId = jData.optString("corpId");
                    String url = jData.optString("url");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                cancelProgressDialog();
                toChatPage();
            }
        });
    }


    //获取有效的优惠券
    private void loadCoupons(final boolean show) {
        // show decides how a failure is handled: true toasts the message and leaves the coupon
        // area as it is, false clears it through setCouponData(null).
        Community ctm = CommunityManager.getInstance(ServiceDetailsActivity.this).getCommunity();
        User mUser = UserManager.getInstance(this).getUser();
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
        try {
            // With no current community the city is left empty; the other parameters are still
            // added.
            url.append("?manualCity=");
            if (ctm != null) {
                url.append(URLEncoder.encode(ctm.getCity(), "UTF-8"));
            }

            // userId and serviceId are appended only when the user and the shop exist.
            if (mUser != null) {
                url.append("&userId=").append(mUser.getUserId());
            }
            if (mServiceInfo != null) {
                url.append("&serviceId=").append(mServiceInfo.getId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.mTag = "getCoupons";
        // The id equals the tag, so it is the same for every shop.
        task.mId = task.mTag;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(ServiceDetailsActivity.this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                ArrayList<Coupon> list = new ArrayList<>();
                // A missing array yields an empty list, not null, so a successful reply always
                // gives the fragment a list.
                if (array != null) {
                    Gson mGson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        Coupon coupon = mGson.fromJson(object.toString(), Coupon.class);
                        list.add(coupon);
                    }
                }
                setCouponData(list);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (show) {
                    MyToast.showToast(ServiceDetailsActivity.this, msg);
                } else {
                    setCouponData(null);
                }
            }
        });
    }


    protected void setCouponData(ArrayList<Coupon> list) {
        // Forwards the coupons to the promotion fragment at position 0; a null list is passed
        // through unchanged.
        PromotionListFragment promFragment = (PromotionListFragment) fragmentList.get(0);
        promFragment.refreshCouponView(list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the permission float window after every permission result, whatever the outcome.
        closePermissionFloatWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI first, so its share callbacks run for every result.
        UMShareAPI.get(ServiceDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 200 closes this screen. Request 101 with RESULT_OK reloads
        // coupons and reports failures by toast. LOGIN_ACTIVITY_BACK with RESULT_OK redraws the
        // shop from the data already loaded.
        if (requestCode == 100 && resultCode == 200) {   //返回首页继续
            finish();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {//登陆成功后再刷新优惠券数据
            loadCoupons(true);
        } else if (requestCode == LOGIN_ACTIVITY_BACK) {//登陆成功后刷新商家信息
            if (resultCode == RESULT_OK) {
                showService();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 按键管理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the category panel if it is open, and otherwise finishes; either way
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (categoryLayout.getVisibility() == View.VISIBLE) {
                closeCategoryView();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return null;
    }


    /**
     * ListView 滑动事件
     */
    public interface OnListScrollSlideListener {
        /**
         * Links list gestures in the fragments to this activity. onEvent takes raw touches to
         * detect a slide, and onScrolled reports the current scroll offset for the stop poll. This
         * activity's own listener calls onSlide and onStop to hide and show the chat controls.
         */
        void onSlide();

        void onScrolled(int y);

        void onStop();

        void onEvent(MotionEvent ev);
    }
}
