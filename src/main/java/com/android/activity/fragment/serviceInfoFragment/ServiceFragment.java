package com.android.activity.fragment.serviceInfoFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.activity.BaseFragment;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.adapter.MyPriceCouponsAdapter;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Fees;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.community.CommunityManager;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyRecyclerView;
import com.android.view.PullPushLayout;
import com.android.view.PullToLeftViewGroup;
import com.android.view.SlidingChangeScrollView;
import com.android.view.simpletouchimageview.MyViewPager;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Also registers as its own click and item-click listener, so view callbacks arrive in this class
 * rather than in anonymous listeners.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Digits are not pattern letters, so the "00.000" tail is literal text: seconds and
     * milliseconds always print as zero. For example, a time of 14:37:52.418 formats with
     * "14:37:00.000" as its time part. Locale.CHINA fixes the digits and separators whatever the
     * device locale.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
    private Context mContext;

    private String mPriceId;
    private String referer;

    private String mCommunityId; //服务基于某社区

    private RelativeLayout svRootView;
    private SlidingChangeScrollView scsv;

    private String appointTime;
    // 选中的skuItem
    private int selectedItem = -1;

    private String firstTime = null;
    private String firstTime2 = null;
    private boolean isFirstLoadSlavePrice = true;
    private double theirVipPrice = -1.0;
    private double theirPrice = -1.0;
    private int currentAlpha;
    private DecimalFormat df;

    private PullPushLayout mScrollView;
    private MyBottomSheetDialog mCouponDialog;
    private MyProgressBarDialog mProgressDialog;

    private Service1 mService;
    private ArrayList<Price> slavePricesList;
    private ArrayList<Fees> feesList;
    private ArrayList<Img> imgList;
    private ArrayList<Img> albumsList;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<Technician> techLists;

    // SKU
    private Price mPrice;
    private MySkuAdapter mSkuAdapter;
    private MyRecyclerView skuRecyclerView;

    //----------------组合商品数据-----------------
    private MyRecyclerView groupItemRecyclerView;
    private MyGroupItemAdapter mGroupItemAdapter;
    private View groupItemShade;
    //-----------------

    // Views
    private View rootView;

    //top
    private View topLayout;
    private View cp_layout;
    private ImageView ivInfoArrow;
    private View noticeLayout;
    private View otherLayout;
    private View tvBottom;
    private FrameLayout videoRootView;

    //service picture
    private ImageView ivFavorite;
    private ImageView ivShopPicBG;
    private ImageView ivShopPic;
    private MyViewPager picViewPager;
    private FragmentServiceListAdapter picViewAdapter;
    private View picCountLayout;
    private TextView tvCountIndex;
    private TextView tvCountTotal;
    private TextView tvFullCount;
    private View btnVideoBack;
    private GridView mGridView;

    //service info
    private TextView tvName;
    private TextView tvGroupName;
    private LinearLayout couponTvLayout;
    private View priceNameLayout;
    private TextView tvInfo;
    private TextView tvLink;
    private TextView tvDesc;

    //------------served methods--------------
    private MultipleTextViewGroup tariffsMTVG;

    //---------------- Video fullscreen --------------------------
    private boolean isFullScreen;
    public interface MyOnVideoViewFullScreenListener {
        void onChangeStatusListener(int status);
    }
    private MyOnVideoViewFullScreenListener mVideoFullScreenListener;

    //------------payway--------------
    private TextView tvTheirPrice;
    private TextView tvPrice;
    private TextView tvPriceUnit;
    private View theirPriceLayout;
    private View priceLayout;
    private View priceReferredTagLayout;
    private TextView tvVipAfterPrice;
    private TextView tvVipAfterPriceUnit;
    private TextView tvVipAfterText;
    private View vipAfterPriceLayout;
    private TextView tvAfterPayText;

    //---------------desc-------------------
    private View ivDescShade;
    private View descLayout;
    private LinearLayout btnGoodsImageInfo; // 图文详情

    //service info
    private View btnDescCheck;
    private View btnTariffsCheck;
    private View btnTariffsCheck2;
    private View loadingView;
    private View noDataLayout;
    private View ivTariffsShade;
    private View ivTariffsShade1;

    private View tariffsIcon;
    private View tariffsLayout;
    private TextView tvSales;

    private View serviceNameTimeLayout;
    private View shopNameLayout;
    private LinearLayout serviceTechLayout;
    private ImageView ivServiceTechPhoto;
    private TextView tvServiceTechTitle;
    private TextView tvServiceTechName;
    private LinearLayout layoutImgs;
    private View serviceTechLine;

    private TextView tvPriceServiceTime;
    private TextView tvPriceServiceFixFee;
    private TextView tvPriceServiceMinBuy;
    private TextView tvPriceServiceMinNum;

    //service tariffs new
    private LinearLayout tariffsItemLayout;
    private ImageView ivGuarantee1;
    private ImageView ivGuarantee2;
    private ImageView ivGuarantee3;
    private ImageView ivGuarantee4;
    private TextView tvGuarantee1;
    private TextView tvGuarantee2;
    private TextView tvGuarantee3;
    private TextView tvGuarantee4;

    private View guaranteeLayout;
    private View guaranteeLine;
    private View guaranteeBigLayout1;
    private View guaranteeBigLayout2;
    private View guaranteeBigLayout3;
    private View guaranteeDiv1;
    private View guaranteeDiv2;
    private View guaranteeDiv3;
    private ImageView ivGuaranteeBig1;
    private ImageView ivGuaranteeBig2;
    private ImageView ivGuaranteeBig3;
    private TextView tvGuaranteeBig1;
    private TextView tvGuaranteeBig2;
    private TextView tvGuaranteeBig21;
    private TextView tvGuaranteeBig22;
    private TextView tvGuaranteeBig23;
    private TextView tvGuaranteeBig3;

    private TextView tvShopName;
    private TextView tvShopStar;
    private TextView tvShopCommentRate;
    private TextView tvShopOrderRate;
    private TextView textServiceShopDesc;

    // comments
    private View commentView;
    private LinearLayout commentItemView;
    private TextView tvCommentCount;

    //
    private View tvEarliestTimeLayout;
    private TextView tvEarliestTime;
    private TextView tvZjkyTime;
    private TextView tvEarliestTime_2;
    private TextView tvZjkyTime_2;
    private View earliestTimeLayout_1;
    private View earliestTimeLayout_2;
    //------------technician list--------------
    private View serviceSkuLayout;
    private MyRecyclerView techRecyclerView;
    private String techRequestTime;
    private PullToLeftViewGroup techPullGroup;
    private View techRVMore;

    private ArrayList<Coupon> coupons;
    private MyPriceCouponsAdapter mCouponsAdapter;

    /**
     * Android re-instantiates fragments through a public no-argument constructor, so this one must
     * stay even though it sets nothing.
     */
    public ServiceFragment() {
    }

    /**
     * These values are kept only in fields, not in the fragment's arguments. A fragment the system
     * recreates through the no-argument constructor starts with mPriceId, referer, appointTime and
     * mTechnician all null.
     */
    public ServiceFragment(String priceId, String referer, String appointTime, Technician technician) {
        mPriceId = priceId;
        this.referer = referer;
        this.appointTime = appointTime;
        // mTechnician is declared further down; Java allows the assignment because field order
        // does not limit use inside constructors.
        mTechnician = technician;
    }

    //技师信息
    private Technician mTechnician;

    /**
     * Runs once the fragment is attached, so getActivity() returns the host activity here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base call must come first; Fragment throws SuperNotCalledException if a subclass
        // skips it.
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        // With no current community, mCommunityId stays null rather than empty, and later code
        // must allow for that.
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (null != community) {
            // Concatenating with "" turns the id into its decimal text; an id of 12 gives "12".
            mCommunityId = community.getId() + "";
        }
    }

}
