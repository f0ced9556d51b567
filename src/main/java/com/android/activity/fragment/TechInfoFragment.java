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

public class TechInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final String IMG_SHOW_TYPE_LARGE = "large";
    public static final String IMG_SHOW_TYPE_EXTRA = "extra";
    public static final String IMG_SHOW_TYPE_SMALL = "small";
    private static final int TEXT_DETAILS_MIN_LINES = 1;
    private static final int TEXT_DETAILS_MAX_LINES = 100;

    private String defImgShowType;

    private int currPosition;//当前位置
    private int currentAlpha;//状态栏透明度
    private int screenWidthPhoto;//图片显示框大小
    private boolean isOpenSpinner;
    private float currDrawerOffset;

    private Context mContext;
    private View rootView;
    private View rootLayout;
    private View headPhotoLayout;
    private View ivDrawerBar;//底部抽屉把手的布局

    private TechInfoDrawerRecyclerView techRecyclerView;//头部信息显示的recyclerview
    private MyTechTopAdapter mTechTopAdapter;
    private CustomRecyclerView mHeadRecyclerView;//图片显示的recyclerview
    private MyPhotoAdapter mPhotoAdapter;
    private Dialog mAiPhotoDialog;//AI设计图展示

    private TechInfoDrawerLayout drawerLayout;

    /**底部弹出更多按钮*/
    private MyBottomSheetDialog mMoreDialog;
    private MyProgressBarDialog mProgressDialog;

    /**当前位置**/
    private int photoTargetPos;

    //是否加载完成，进行下一步加载
    private boolean isLoadDataSuccess;
    private boolean isLoadPriceDataSuccess;
    private boolean isLoadScoreDataSuccess;
    private boolean isLoadTechPhotosSuccess;
    private boolean isLoadTechClickSuccess;

    //是否是点击预约
    private boolean isItemBuyClick;

    //是否显示展示图
    private boolean showPersonImg;

    private String selectedAppointTime;//选中的时间
    private ArrayList<Price> priceList;

    private MapTrafficFee mMTFee;

    private TechScore techScore;

    private ArrayList<Category> categoryList;
    private final String CATE_ALL = "全部";
    private String currCategory = CATE_ALL;

    private ArrayList<Price> filterPriceList;
    private ArrayList<String> couponList;
    private Photo aiPhoto;
    private Technician mTechnician;
    private DecimalFormat df;

    private CenterDrawableTextView tvModeComplaint;
    private CenterDrawableTextView tvModeSmall;

    /**
     * Message 0 re-posts itself every 50 ms until both the details and the price list have loaded,
     * and only then loads the taxi bill, because that bill needs both. Returning false leaves the
     * message unconsumed for any other handling.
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

    public TechInfoFragment() {
    }

    /**
     * @param mTechnician tech对象
     * @param currPosition 当前选中的tech对象的位置
     *
     * */
    public TechInfoFragment(Technician mTechnician, int currPosition) {
        this.mTechnician = mTechnician;
        // The technician must not be null here, because its image type is read immediately.
        defImgShowType = mTechnician.getImgShowType();
        this.currPosition = currPosition;
    }

    /** 设置当前切换的位置*/
    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }
    public void setShowPersonImg(boolean showPersonImg) {
        this.showPersonImg = showPersonImg;
    }

    /**
     * The taxi bill goes through the handler because it must wait for both the details and the
     * price data.
     */
    public void refreshData() {
        loadTechnicianDetails();
        loadTechPhotosAndAlbum();
        loadTechnicianScore();
        loadPriceList();
        loadTechTaxiBillByHandler();
        loadTechPageClick();
    }

    public void refreshStatusBar(){
        setAlphaA(currentAlpha);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mProgressDialog = new MyProgressBarDialog(mContext);
        screenWidthPhoto = Util.getScreenWidthMaxHeight(mContext);
        df = Util.getDecimalFormat();
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container,
                            Bundle savedInstanceState) {
        // The inflated view is cached, so a view recreated for the same fragment reuses it, and
        // listeners and layout sizes are set up only once.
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
            mHeadRecyclerView.setMyOnTouchListener(isNoOnTouch -> {
                try {
                    // The touch state is forwarded to the host activity. A host of another type is
                    // caught and logged.
                    if (getActivity() != null) {
                        ((TechnicianInfosActivity) getActivity()).setTouchTechPhoto(isNoOnTouch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            PagerSnapHelper snapHelper = new PagerSnapHelper() {
                @Override
                public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                    // 这个方法返回什么，就显示第几个位置的item
                    int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                    MyTechTopAdapter.ViewHolder topHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
                    if (topHolder != null) {
                        topHolder.refreshRecyclerViewPosition(targetSnapPosition);
                    }

                    MyPhotoAdapter.ViewHolder holder = (MyPhotoAdapter.ViewHolder) mHeadRecyclerView.findViewHolderForAdapterPosition(targetSnapPosition);
                    if (holder != null) {
                        holder.playVideo(true);
                    }

                    // The snap lands on photoTargetPos. The top-holder sync and video playback
                    // above use the position computed by the superclass.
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
                    // The list cannot scroll vertically while the drawer is open, so the drawer
                    // receives the drag.
                    return drawerLayout.isOpen()? false: true;
                }});
            techRecyclerView.setItemAnimator(null);

            scrollViewSet();
        }

        // A technician is set only by the two-argument constructor. Without one there is nothing
        // to show, so the host activity is closed.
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
                String newImgShowType = ((TechnicianInfosActivity)getActivity()).getDefImgShowType();
                // The activity's image type overrides the technician's only when it is non-empty.
                if (!MyTextUtil.isEmptyString(newImgShowType)) {
                    defImgShowType = newImgShowType;
                }
            }
            refreshData();
            // The mode reset is delayed so it runs after the view has been returned and attached.
            new Handler().postDelayed(() -> resetPhotoMode(defImgShowType), 100);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        refreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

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

        // This is posted so it runs after the new sizes take effect. In extra mode the drawer is
        // reopened unless it is already at least 0.6 open.
        new Handler().post(() -> {
            if (isExtraPhotoMode() && drawerLayout != null && !drawerLayout.isOpen(0.6f)){
                drawerLayout.changeDrawerOpenStatus(true);
            }
        });
    }

    /**
     * Both lists, the top holder's photo index and the scroll distance are reset together, so
     * drawer dragging is enabled again from a clean top state.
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
        // This acts only when the requested type differs from the current one. In extra mode the
        // list is scrolled to the top before the drawer closes.
        if (null != drawerLayout && null != mTechnician && !TextUtils.equals(defImgShowType, imgShowType)) {
            if (isExtraPhotoMode()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) techRecyclerView.getLayoutManager();
                if (null != layoutManager) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            // Posting defers the toggle to the next loop pass. Extra mode closes the drawer, and
            // any other mode opens it.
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
                currDrawerOffset = offset;
                // In small mode the drawer offset never changes the image type. Past halfway it
                // switches to extra and below halfway to large, with each switch applied once. The
                // activity is told only at the exact ends, 1.0 and 0.
                if (!TextUtils.equals(defImgShowType, IMG_SHOW_TYPE_SMALL)) {

                    if (offset > 0.5f) {
                        if (!TextUtils.equals(defImgShowType, IMG_SHOW_TYPE_EXTRA)) {
                            defImgShowType = IMG_SHOW_TYPE_EXTRA;
                            setDrawerViewStatus(true);
                        }
                        try {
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
                            if (offset== 0f && getActivity() != null) {
                                ((TechnicianInfosActivity) getActivity()).refreshOpenDrawerStatus(defImgShowType, currPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                refreshTopView(offset);
            }

            @Override
            public void onEventIsDownView(boolean isDownView) {
                techRecyclerView.setIntercept(true);
            }
        });

        techRecyclerView.setScreenWidth(screenWidthPhoto);
        techRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stays 255 whenever the first item is not at position 0 or the mode is not
                // big-photo, so the bar is opaque there.
                int alpha = 255;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != layoutManager) {
                    if (isBigPhotoMode()) {
                        int position;
                        position = layoutManager.findFirstVisibleItemPosition();
                        if (position == 0) {
                            View view = (View) layoutManager.findViewByPosition(position);
                            if (view != null) {
                                int top = view.getTop();
                                techRecyclerView.setMyScrollTopDistance(top);
                                // Dragging the drawer is allowed only while the first item sits
                                // flush at the top.
                                drawerLayout.setCanDrawerAction(top == 0? true: false);
                                // The header fades over the photo height minus 65 dp and the
                                // status bar. For example, with a 1080 px photo, 65 dp = 195 px
                                // and a 75 px status bar, the span is 810 px, so top = -405 gives
                                // 127, and only |top| ≥ 810 reaches 255.
                                alpha = (int) ((float) Math.abs(top) / (screenWidthPhoto - DisplayUtil.dip2px(mContext, 65) - DaowayApplication.getStatusHeight()) * 255.0f);
                            }
                        }
                        drawerLayout.setTouchDrawerViewEnabled(true);
                    } else {
                        // Outside big-photo mode the distance is set to minus the full screen
                        // width.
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
                // Skipping an unchanged state avoids calling into the activity on every scroll
                // pixel.
                if ((alpha == 255 && currentAlpha == 255) || (alpha == 0 && currentAlpha == 0)) {
                    return;
                }
                setAlphaA(alpha);
            }
        });
        drawerLayout.setDrawerBarHeight(screenWidthPhoto+DisplayUtil.dip2px(mContext, 140));

        //初始化刷新一次
        setAlphaA(0);
    }

    private void refreshTopView(float currDrawerOffset) {
        if (null == techRecyclerView) {
            return;
        }
        MyTechTopAdapter.ViewHolder topHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
        if (topHolder != null) {
            changeTopViewStatus(topHolder, currDrawerOffset);
        } else {
            // The top holder may not be laid out yet, so this retries every 50 ms until adapter
            // position 0 has a holder.
            new Handler().postDelayed(() -> refreshTopView(currDrawerOffset), 50);
        }
    }

    /**
     * 抽屉显示图片模式的改变后功能的变化
     *
     * @param isChange true-表示切换成extra会小模式,false-large大模式
     */
    private void setDrawerViewStatus(boolean isChange) {
        // Nested scrolling and touch interception are on only in extra mode, and the drawer handle
        // shows only then.
        techRecyclerView.setNestedScrollingEnabled(isChange);
        if (isChange) {
            ivDrawerBar.setVisibility(View.VISIBLE);
            techRecyclerView.setIntercept(true);
        } else {
            ivDrawerBar.setVisibility(View.GONE);
            techRecyclerView.setIntercept(false);
        }

        techRecyclerView.setOpenDrawer(isExtraPhotoMode());
        rootLayout.setBackgroundResource(isExtraPhotoMode() ? R.color.view_bg_black : R.color.view_bg_6);
        if (null != mTechTopAdapter) {
            // The "openDrawer" payload updates only the top item instead of rebinding it fully.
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
        // The description fades out as the drawer opens, clamped to [0, 1]. For example, offset
        // 0.3 gives alpha 0.7.
        float alpha = 1 - drawOffsize;
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        topHolder.descLine.setAlpha(alpha);

        if (isExtraPhotoMode()) {
            topHolder.ivDrawerBar2.setImageResource(R.mipmap.img_tech_info_drawer_arrow_up);
            topHolder.tvName.setMaxLines(TEXT_DETAILS_MIN_LINES);
        } else {
            topHolder.ivDrawerBar2.setImageResource(R.mipmap.img_tech_info_drawer_arrow_down);
            // 100 / 10 allows up to 10 lines for the name when not in extra mode.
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
            // Layout params are changed on the UI thread. The new height applies on the next
            // layout pass.
            TechInfoFragment.this.getActivity().runOnUiThread(() -> {
                float viewHeight = drawerLayout.getMeasuredHeight();
                // The photo grows from screenWidthPhoto toward the drawer height minus 140 dp in
                // proportion to the offset. For example, a 2000 px drawer, 140 dp = 420 px, a 1080
                // px photo and offset 0.5 give (2000-420-1080)*0.5 = 250, so the height is
                // 250+1080+60 = 1390 px with 20 dp at density 3.
                int offsetHeight = (int) ((viewHeight - DisplayUtil.dip2px(mContext, 140) - screenWidthPhoto) * drawOffsize);
                int currentHeight = offsetHeight + screenWidthPhoto + DisplayUtil.dip2px(mContext, 20);
                headPhotoLayout.getLayoutParams().height = currentHeight;
            });
        }
    }

    private void setAlphaA(int alpha) {
        try {
            currentAlpha = alpha;
            // The cached value treats anything over 250 as 255, so the equality check in
            // onScrolled sees it as opaque, but the activity still gets the raw value. A null or
            // non-TechnicianInfosActivity host is swallowed by the catch.
            if (alpha > 250) {
                currentAlpha = 255;
            }
            ((TechnicianInfosActivity) getActivity()).setAlphaA(alpha, currPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshView() {
        if (null == techRecyclerView) {
            return;
        }
        // Coupons are re-read on each refresh and are null when there is no technician.
        couponList = null == mTechnician ? null : mTechnician.getTechCoupons();
        resetPriceList();
        refreshPhotoAdapter(false);
        refreshTopAdapter();
    }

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
}
