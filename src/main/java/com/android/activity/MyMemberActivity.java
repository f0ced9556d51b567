/*
 * Shows the member center screen: the signed-in user's VIP tier, expiry, savings, coupons,
 * claimable monthly coupons, top icons and tier price lists. onCreate checks for stored user info,
 * wires the views, then starts three independent loads (member info, top icons, tier prices);
 * their callbacks may finish in any order, and each refresh method checks its own data. A
 * successful member load fills `member`, redraws the header and coupons, then chains
 * loadExtendsImage, which fetches the VIP config, sets the footer and note images and the buy
 * button, and stores `vipPriceBean` for the buy click. Pull-to-refresh reruns the member and price
 * loads. Results from the payment and discount detail screens trigger a reload or close this
 * screen. Two inner adapters render the member's coupons and the claimable monthly coupons, and
 * claiming one posts a request and marks the local entry as gained.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adapter.VipDWPriceAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.bean.Member;
import com.android.bean.Price;
import com.android.bean.User;
import com.android.bean.VipPrice;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityMyMemberBinding;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.pullableview.PullToRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员中心
 */
public class MyMemberActivity extends MyShareBaseActivity {

    private ActivityMyMemberBinding mBinding;
    /**
     * Member parsed from the my_vip response. It is null until the first load that returns a
     * "data" object, and keeps its previous value when a later response lacks one. The click
     * handlers, refreshVipData, refreshCouponView and loadExtendsImage all read it.
     */
    private Member member;
    /**
     * Per-tier prices from the "vip_price" object of the VIP config. They are null until
     * loadExtendsImage parses them, and the buy click reloads the general config instead of paying
     * while this is null.
     */
    private VipPrice vipPriceBean;
    /**
     * Tier price groups, each a Price holding a name and a nested price list. The list object is
     * created once, then cleared and refilled on every successful load.
     */
    private ArrayList<Price> dwPrices;
    /**
     * Width in pixels used for the note and footer images: the screen width times 0.9275,
     * truncated. For example, 1080 gives 1001.7, which becomes 1001.
     */
    private int screenWidth;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Claimable monthly coupons. The list is replaced on each successful load and edited in place
     * when a coupon is claimed, and MyGetCouponAdapter reads this field directly.
     */
    private ArrayList<Member.CouponViewBean> monthCouponList;
    private MyCouponAdapter myCouponAdapter;
    private MyGetCouponAdapter myGetCouponAdapter;
    private VipDWPriceAdapter mDwPriceAdapter;

    @Override
    protected String currentActivityName() {
        return "MyMemberActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the value during its own onCreate; the
        // bars are then styled on the next lines.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        boolean isDark = DarkModeUtils.isDarkMode(this);
        // The dark-mode flag and the member background colour are passed once for each bar.
        setStatusbarStatus(isDark, R.color.view_member_bg, isDark, R.color.view_member_bg);

        mBinding = ActivityMyMemberBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // With no stored user info, the splash screen opens and setup stops here, so no listener
        // is attached and no load starts.
        if (UserManager.getInstance(this).getUserInfo() == null) {
            openSplash();
            return;
        }

        this.screenWidth = (int) (Util.getScreenWidth(this) * 0.9275f);

        mProgressDialog = new MyProgressBarDialog(this);

        mBinding.memberBtnBack.setOnClickListener(this);
        mBinding.memberBtnShare.setOnClickListener(this);
        mBinding.memberBtnBuyVip.setOnClickListener(this);
        mBinding.memberDwPriceTvMore.setOnClickListener(this);
        mBinding.memberBtnDetailLayout.setOnClickListener(this);
        mBinding.memberIvMeHead.setBackground(MyTextUtil.getGradientDrawableScale(0, 27f, 0x33FADCB4, 2f));

        mBinding.memberTvExpiredTime.setOnClickListener(this);
        // Two columns. MyCouponAdapter widens the single-coupon layout to span both columns.
        mBinding.memberCouponRecyclerview.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off for each list so they move with the enclosing page
        // instead of scrolling on their own.
        mBinding.memberCouponRecyclerview.setNestedScrollingEnabled(false);
        mBinding.memberGetCouponRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.memberGetCouponRecyclerview.setNestedScrollingEnabled(false);
        mBinding.memberDwPriceRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.memberDwPriceRecyclerview.setNestedScrollingEnabled(false);

        mBinding.memberRefreshLayout.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh));
        mBinding.memberRefreshLayout.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh));
        mBinding.memberRefreshLayout.setRefreshingText(getResources().getString(R.string.refreshing));
        // Only pull-down refresh is used, and onLoadMore answers NO_MORE immediately.
        mBinding.memberRefreshLayout.setCanLoadMoer(false);
        mBinding.memberRefreshLayout.setOnRefreshListener(new MyListRefreshListener());

        mBinding.vipBottomBtnOpenMember.setOnClickListener(this);

        // loadVipInfo also starts the monthly coupon load, so four requests are in flight from
        // here.
        loadVipInfo();
        loadTopIcon();
        loadDwPrices();

        // When the caller passes the extra "isShowVip0Dialog" as true, a tips dialog is built that
        // cannot be cancelled by touch or back and has a single acknowledge button.
        if (getIntent().getBooleanExtra("isShowVip0Dialog", false)) {
            MyAlertDialog tipsDialog = new MyAlertDialog(this);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setCancelable(false);
            tipsDialog.setTitle("领取成功！您可享受VIP专享价啦～");
            tipsDialog.setPositiveButton("我知道了", null);

        }
    }

    /**
     * 刷新会员Layout
     */
    private void refreshVipLayout(boolean isVip, boolean isXu) {
        // For VIP tiers, the buy button shows renew text only when isXu is true and is hidden
        // otherwise, and the coupon view is redrawn. For non-VIP users, the button text is set to
        // "open now" and the coupon section is hidden, and the button's visibility is left as it
        // was.
        if (isVip) {
            if (isXu) {
                mBinding.memberBtnBuyVip.setText("续费");
                mBinding.memberBtnBuyVip.setLetterSpacing(0.20f);
                mBinding.memberBtnBuyVip.setVisibility(View.VISIBLE);
            } else {
                mBinding.memberBtnBuyVip.setVisibility(View.GONE);
            }
            refreshCouponView();
        } else {
            mBinding.memberBtnBuyVip.setText("立即开通");
            mBinding.memberCouponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.member_btn_back) {
            finish();

        } else if (id == R.id.member_btn_detail_layout) {
            // Opens only after member info has loaded. Request code 102 is handled in
            // onActivityResult: result 100 closes this screen, and any other result reloads member
            // info.
            if (member != null) {
                Intent intent = new Intent(this, MemberDiscountDetailsActivity.class);
                startActivityForResult(intent, 102);
            }
        } else if (id == R.id.member_tv_expired_time) {
            openRecordsActivity(MemberPurchaseRecordsActivity.TYPE_BUY);

        } else if (id == R.id.member_btn_buy_vip || id == R.id.vip_bottom_btn_open_member) {
            //续费
            if (vipPriceBean == null) {
                // Without tier prices, the click only asks UserManager to reload the general
                // config and does nothing else.
                UserManager.getInstance(this).loadGeneralConfig(this);
                return;
            }

            // Each of the three named tiers has its own price. Any other value, including VIP0,
            // VIP1 or null, falls back to the VIP1 price.
            String dwVip = member.getDwVip();
            double totalMoney;
            if (TextUtils.equals("CITY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCITY_VIP();

            } else if (TextUtils.equals("COUNTY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCOUNTY_VIP();

            } else if (TextUtils.equals("COMMUNITY_VIP", dwVip)) {
                totalMoney = vipPriceBean.getCOMMUNITY_VIP();

            } else {
                totalMoney = vipPriceBean.getVIP1();
            }

            // Amounts at or below 0.009 count as zero. For example, 0.0 or 0.005 shows the "cannot
            // renew at this level" dialog, while 0.01 opens payment with request code 100, and a
            // result of 200 reloads member info.
            if (totalMoney > 0.009) {
                Intent intent = new Intent(this, MemberPaymentActivity.class);
                intent.putExtra("totalMoney", totalMoney);
                intent.putExtra("dwVip", dwVip);
                startActivityForResult(intent, 100);

            } else {
                MyToast.showDialog(this, "该级别不支持续费");
            }

        } else if (id == R.id.member_btn_share) {
            showVipShareDialog();

        } else if (id == R.id.member_dw_price_tv_more) {
            // Needs stored user info. The order click action is tagged before the quick price list
            // opens.
            if (UserManager.getInstance(this).getUserInfo() == null) {
                return;
            }
            Intent intent = new Intent(this, VipPriceListActivity.class);
            intent.putExtra("isQuick", true);
            DaowayApplication.setOrderClickAction("vipcenterzx");
            startActivity(intent);
        }
    }

    private void openRecordsActivity(int type) {
        Intent intent = new Intent(this, MemberPurchaseRecordsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Fetches the member record for the current user. On success it redraws the header and
     * coupons; on failure it stops the refresh spinner with FAIL and shows the server message.
     */
    public void loadVipInfo() {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            // With no user in memory, it first tries a local login. Success re-enters this method
            // with a user present; failure opens the splash screen and closes this one.
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User loginUser) {
                    loadVipInfo();
                }

                @Override
                public void onFail(String msg, int statusCode, boolean realFail) {
                    openSplash();
                    finish();
                }
            });
            return;
        }

        String userId = user.getUserId();
        // The monthly coupon request runs in parallel with the member request, and each callback
        // updates its own section.
        loadMonthCoupon(userId);

        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + userId + "/my_vip";

        final DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadVipInfo";
        downloadTask.mId = "loadVipInfo";
        downloadTask.cookieStatus = 2;

        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        // 开启下载
        downloadCenter.start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // Member is replaced only when "data" is an object. The request's userId is
                    // copied onto it.
                    member = GsonFactory.getSingletonGson().fromJson(data.toString(), Member.class);
                    member.setUserId(userId);
                }

                // refreshVipData stops the refresh spinner and chains loadExtendsImage, and
                // refreshCouponView then draws the member's coupons. Both run even if "data" was
                // missing, so the previous member is redrawn.
                refreshVipData();
                refreshCouponView();
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                // The binding null check keeps a late callback from touching views that were never
                // inflated.
                if (mBinding != null) {
                    mBinding.memberRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                MyToast.showToast(MyMemberActivity.this, msg);
            }
        });
    }

    /**
     * 加载顶部Icon
     */
    public void loadTopIcon() {
        // Loads up to four icon entries for the header row. A failure only shows a toast and does
        // not change the refresh spinner.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/icon";

        final DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadTopIcon";
        downloadTask.mId = "loadTopIcon";
        downloadTask.cookieStatus = 2;

        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        // 开启下载
        downloadCenter.start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                // refreshTopIcon runs only when "data" is an array, so a missing array leaves the
                // icons as they were.
                if (jsonArray != null) {
                    refreshTopIcon(jsonArray);
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(msg);
            }
        });
    }

    private void loadMonthCoupon(String userId) {
        // The user id goes in the query string here, while the claim request below sends it in the
        // POST body.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/coupon/month?userId=" + userId;

        final DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.mTag = "loadMonthCoupon";
        downloadTask.mId = "loadMonthCoupon";
        downloadTask.cookieStatus = 2;

        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        // 开启下载
        downloadCenter.start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // The whole list is replaced with the parsed entries. Without a "data" array
                    // the old list is kept, but the view is still refreshed below.
                    monthCouponList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Member.CouponViewBean>>() {
                    }.getType());
                }
                refreshMonthCouponView();
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                if (mBinding != null) {
                    mBinding.memberRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                MyToast.showToast(MyMemberActivity.this, msg);
            }
        });
    }

    /**
     * Claims one monthly coupon, shows a progress dialog for the duration and cancels it in both
     * callbacks. Returns silently when no user is in memory.
     */
    private void requestGetMonthCoupon(final String couponId) {
        User loginUser = UserManager.getInstance(this).getUser();
        if (loginUser == null) {
            return;
        }

        mProgressDialog.show();

        // post参数
        RequestParams postData = new RequestParams();
        postData.setPost(true);
        postData.addBodyParameter("couponId", couponId);
        postData.addBodyParameter("userId", loginUser.getUserId());

        // The coupon id goes both into the path and into the body parameters set above.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + couponId + "/lingqu_month";

        final DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url;
        downloadTask.requestParams = postData;
        downloadTask.mTag = "requestGetMonthCoupon";
        downloadTask.mId = "requestGetMonthCoupon";
        downloadTask.cookieStatus = 2;

        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        // 开启下载
        downloadCenter.start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                MyToast.showToast(MyMemberActivity.this, "领取成功");

                // 将领取好的Coupon更新数据
                try {
                    // The matching local entry is marked gained instead of reloading the list, so
                    // the button switches to "claimed" at once; only the first match is changed.
                    // If monthCouponList is null, the loop throws, the catch swallows it, and the
                    // refresh below still runs.
                    for (Member.CouponViewBean couponViewBean : monthCouponList) {
                        if (TextUtils.equals(couponViewBean.getCouponId(), couponId)) {
                            couponViewBean.setGain(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // 啥都不干
                }
                refreshMonthCouponView();

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(MyMemberActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Expects "data" to be an array of groups, each with a "name" and its own "data" array of
     * prices. A group that is not an object or has no inner array is skipped. For example,
     * [{name:"A",data:[p1,p2]},{name:"B"}] yields one Price named A holding two prices.
     */
    public void loadDwPrices() {
        ServiceManager.getInstance(this).loadDwPrices(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                ArrayList<Price> prices = new ArrayList<>();
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }

                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array == null) {
                            continue;
                        }

                        Price price = new Price();
                        price.setName(jsonObject.optString("name"));
                        ArrayList<Price> priceList = gson.fromJson(array.toString(), new TypeToken<ArrayList<Price>>() {
                        }.getType());
                        price.setPriceList(priceList);

                        prices.add(price);
                    }
                }

                // The same list object is kept across reloads and refilled, and
                // refreshDWPricesLayout then either creates the adapter or notifies the existing
                // one.
                if (dwPrices == null) {
                    dwPrices = new ArrayList<>();
                } else {
                    dwPrices.clear();
                }
                dwPrices.addAll(prices);

                refreshDWPricesLayout();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(MyMemberActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }


    /**
     * Fetches the VIP config that drives the note image, the footer open button, the buy button
     * state, the discount tag and the tier prices used by the buy click. It runs only from
     * refreshVipData, so `member` is already current when its callback reads it.
     */
    private void loadExtendsImage() {
        mProgressDialog.show();

        ServiceManager.getInstance(this).loadVipConfig(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");

                // Old note images are removed on every successful response, even one without data,
                // so repeated reloads do not stack images.
                clearExtendsImageLayout(mBinding.vipImgExtendsLayout);
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // The footer button is hidden first and shown again only for a VIP0 member
                    // whose config has a "foot" image.
                    mBinding.vipBottomBtnOpenMember.setVisibility(View.GONE);
                    if (member != null) {
                        if (TextUtils.equals(member.getDwVip(), "VIP0")) {
                            JSONObject footJsonObject = data.optJSONObject("foot");
                            if (footJsonObject != null) {
                                Img foot = gson.fromJson(footJsonObject.toString(), Img.class);
                                // The height keeps the image's aspect ratio at screenWidth. For
                                // example, a width of 1001 and a 750x200 image give 1001/750*200 =
                                // 266.9, which becomes 266.
                                int imgHeight = (int) ((float) screenWidth / foot.getWidth() * foot.getHeight());
                                mBinding.vipBottomBtnOpenMember.getLayoutParams().width = screenWidth;
                                mBinding.vipBottomBtnOpenMember.getLayoutParams().height = imgHeight;
                                MyImageLoader.getInstance().loadImage(MyMemberActivity.this, foot.getImg()
                                        , mBinding.vipBottomBtnOpenMember);
                                mBinding.vipBottomBtnOpenMember.setVisibility(View.VISIBLE);
                            }
                        }

                        JSONObject noteJsonObject = data.optJSONObject("note");
                        if (noteJsonObject != null) {
                            Img note = gson.fromJson(noteJsonObject.toString(), Img.class);
                            appendExtendsImageLayout(mBinding.vipImgExtendsLayout, note);
                        }

                        String dwVip = member.getDwVip();

                        // Renew mode is on only when "renew" equals the literal renew text. Every
                        // tier except VIP0 counts as VIP for refreshVipLayout.
                        boolean isRenew = TextUtils.equals(data.optString("renew"), "续费");
                        refreshVipLayout(!TextUtils.equals(dwVip, "VIP0"), isRenew);

                        // The limited-time discount tag appears only in renew mode with a positive
                        // discount bill. Every other case hides it.
                        if (isRenew && (member.getDiscountBill() > 0)) {
                            mBinding.memberBtnBuyTagBill.setVisibility(View.VISIBLE);
                            mBinding.memberBtnBuyTagBill.setText(String.format("限时立减¥%s", Util.getDecimalFormat().format(member.getDiscountBill())));
                        } else {
                            mBinding.memberBtnBuyTagBill.setVisibility(View.GONE);
                        }
                    }

                    // Tier prices are parsed even when member is null. A config without
                    // "vip_price" keeps the previous prices.
                    JSONObject vipPriceJsonObject = data.optJSONObject("vip_price");
                    if (vipPriceJsonObject != null) {
                        vipPriceBean = gson.fromJson(vipPriceJsonObject.toString(), VipPrice.class);
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(MyMemberActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void clearExtendsImageLayout(LinearLayout layout) {
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    private void appendExtendsImageLayout(LinearLayout layout, Img img) {
        if (layout != null && img != null) {
            layout.addView(createImageView(img));
        }
    }

    /**
     * The image is stretched with FIT_XY into a box screenWidth wide whose height follows the
     * image's own width-to-height ratio, the same formula as the footer.
     */
    private ImageView createImageView(Img img) {
        ImageView imageView = new ImageView(this);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        MyImageLoader.getInstance().loadImage(this, img.getImg(), imageView);

        int imgHeight = (int) ((float) screenWidth / img.getWidth() * img.getHeight());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imgHeight));

        return imageView;
    }

    private void refreshDWPricesLayout() {
        // The whole price section is hidden while there are no groups, so a response with no valid
        // groups hides it.
        if (dwPrices == null || dwPrices.isEmpty()) {
            mBinding.memberDwPriceLayout.setVisibility(View.GONE);

        } else {
            mBinding.memberDwPriceLayout.setVisibility(View.VISIBLE);
            if (mDwPriceAdapter == null) {
                mDwPriceAdapter = new VipDWPriceAdapter(this, dwPrices);
                mBinding.memberDwPriceRecyclerview.setAdapter(mDwPriceAdapter);
            } else {
                mDwPriceAdapter.notifyDataSetChanged();
            }

            // This local uses the full screen width, not the field. Each group is given 0.529 of
            // that width in height, so 1080 pixels and 3 groups give 571.32 * 3 = 1713.96, which
            // becomes 1713.
            float screenWidth = (float) Util.getScreenWidth(this);
            float imgHeight = screenWidth * 0.529f;
            mBinding.memberDwPriceRecyclerview.getLayoutParams().height = (int) (imgHeight * dwPrices.size());
        }
    }


    private void refreshVipData() {
        // The spinner is stopped before the null check so a refresh always ends, even when there
        // is no member to draw.
        mBinding.memberRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        if (member == null) {
            return;
        }

        mBinding.memberTopLayout.setVisibility(View.VISIBLE);

        // Formats the expiry millis as a Chinese date followed by "expires", using the device time
        // zone.
        SimpleDateFormat expireSdf = new SimpleDateFormat("yyyy年MM月dd日到期", Locale.CHINA);

        String iconPath = member.getIconPath();
        MyImageLoader.getInstance().loadCircleImageE(this, iconPath, R.mipmap.icon_head_comment, mBinding.memberIvMeHead);
        mBinding.memberTvMeNick.setText(member.getNickname());

        String expiredTime = expireSdf.format(new Date(member.getExpiredtime()));

        mBinding.memberTvExpiredTime.setText(expiredTime);
        String dwVip = member.getDwVip();

        // A tier outside these five leaves the previous tag text in place.
        if (TextUtils.equals("CITY_VIP", dwVip)) {
            mBinding.memberTvVipTag.setText("运营中心");

        } else if (TextUtils.equals("COUNTY_VIP", dwVip)) {
            mBinding.memberTvVipTag.setText("合伙人");

        } else if (TextUtils.equals("COMMUNITY_VIP", dwVip)) {
            mBinding.memberTvVipTag.setText("创客");

        } else if (TextUtils.equals("VIP1", dwVip)) {
            mBinding.memberTvVipTag.setText("VIP会员");

        } else if (TextUtils.equals("VIP0", dwVip)) {
            mBinding.memberTvVipTag.setText("VIP体验");
        }

        mBinding.memberTvShareBonus.setText(Util.getDecimalFormat00().format(member.getNowSavePrice()));

        // 防止用户名字过长，最大宽度设置
        int iDestWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px_scale(this, 250f)
                - MyTextUtil.getStringWidth(mBinding.memberTvVipTag);
        // The nickname's maximum width is the screen width minus a fixed dp allowance minus the
        // tag's text width. It is computed after the tag text is set because it measures that
        // text.
        mBinding.memberTvMeNick.setMaxWidth(iDestWidth);

        // Chained here so the config callback sees the member that was just drawn.
        loadExtendsImage();
    }


    /**
     * 刷新顶部Icon
     */
    private void refreshTopIcon(JSONArray jsonArray) {
        // Fills up to four header slots from the icon array, in order.
        JSONObject dataJsonObject1, dataJsonObject2, dataJsonObject3, dataJsonObject4;
        dataJsonObject1 = null;
        dataJsonObject2 = null;
        dataJsonObject3 = null;
        dataJsonObject4 = null;

        // 按数组长度依次向下填充
        switch (jsonArray.length()) {
            case 4:
                dataJsonObject4 = jsonArray.optJSONObject(3);
            case 3:
                dataJsonObject3 = jsonArray.optJSONObject(2);
            case 2:
                dataJsonObject2 = jsonArray.optJSONObject(1);
            case 1:
                dataJsonObject1 = jsonArray.optJSONObject(0);
        }

        // Each slot is shown only when its entry is a JSON object, since optJSONObject returns
        // null for anything else. Its text goes through getStringDefaultEmpty.
        if (dataJsonObject1 != null) {
            mBinding.memberTopItemLayout1.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().loadImage(this, dataJsonObject1.optString("img"), mBinding.memberTopItemIv1);
            mBinding.memberTopItemTv1.setText(MyTextUtil.getStringDefaultEmpty(dataJsonObject1.optString("text")));
        } else {
            mBinding.memberTopItemLayout1.setVisibility(View.GONE);
        }
        if (dataJsonObject2 != null) {
            mBinding.memberTopItemLayout2.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().loadImage(this, dataJsonObject2.optString("img"), mBinding.memberTopItemIv2);
            mBinding.memberTopItemTv2.setText(MyTextUtil.getStringDefaultEmpty(dataJsonObject2.optString("text")));
        } else {
            mBinding.memberTopItemLayout2.setVisibility(View.GONE);
        }
        if (dataJsonObject3 != null) {
            mBinding.memberTopItemLayout3.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().loadImage(this, dataJsonObject3.optString("img"), mBinding.memberTopItemIv3);
            mBinding.memberTopItemTv3.setText(MyTextUtil.getStringDefaultEmpty(dataJsonObject3.optString("text")));
        } else {
            mBinding.memberTopItemLayout3.setVisibility(View.GONE);
        }
        if (dataJsonObject4 != null) {
            mBinding.memberTopItemLayout4.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().loadImage(this, dataJsonObject4.optString("img"), mBinding.memberTopItemIv4);
            mBinding.memberTopItemTv4.setText(MyTextUtil.getStringDefaultEmpty(dataJsonObject4.optString("text")));
        } else {
            mBinding.memberTopItemLayout4.setVisibility(View.GONE);
        }
    }

    /**
     * The coupons come from `member`, which is a new object after each load. That is why the
     * existing adapter is given the new list before being notified.
     */
    private void refreshCouponView() {
        if (member == null) {
            return;
        }

        ArrayList<Member.CouponViewBean> couponViewList = member.getCouponViewList();
        if (couponViewList == null || couponViewList.isEmpty()) {
            mBinding.memberCouponLayout.setVisibility(View.GONE);
        } else {
            mBinding.memberCouponLayout.setVisibility(View.VISIBLE);
            if (myCouponAdapter == null) {
                myCouponAdapter = new MyCouponAdapter(couponViewList);
                mBinding.memberCouponRecyclerview.setAdapter(myCouponAdapter);
            } else {
                myCouponAdapter.setCouponList(couponViewList);
                myCouponAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshMonthCouponView() {
        // The adapter reads monthCouponList directly, so it only needs creating once and notifying
        // afterwards.
        if (monthCouponList == null || monthCouponList.isEmpty()) {
            mBinding.memberGetCouponLayout.setVisibility(View.GONE);

        } else {
            mBinding.memberGetCouponLayout.setVisibility(View.VISIBLE);
            if (myGetCouponAdapter == null) {
                myGetCouponAdapter = new MyGetCouponAdapter();
                mBinding.memberGetCouponRecyclerview.setAdapter(myGetCouponAdapter);
            } else {
                myGetCouponAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉和加载更多监听
     */
    private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onScroll(float scrollY) {
        }

        /**
         * Without a user in memory, the refresh ends at once as SUCCEED. Otherwise member info,
         * monthly coupons and tier prices reload, but the top icons do not.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            User loginInfo = UserManager.getInstance(MyMemberActivity.this).getUser();
            if (loginInfo == null) {
                if (mBinding != null) {
                    mBinding.memberRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                return;
            }

            loadVipInfo();
            loadDwPrices();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (mBinding != null) {
                // Load-more is disabled in onCreate, so this only ends a pull with NO_MORE.
                mBinding.memberRefreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Payment (request 100) reloads member info only when it returns 200; other results are
        // ignored.
        if (100 == requestCode && 200 == resultCode) {
            loadVipInfo();

        } else if (requestCode == 102) {
            if (resultCode == 100) {
                finish();

            } else {
                loadVipInfo();
            }
        }
    }

    /**
     * Lists the claimable monthly coupons straight from monthCouponList. Each row's button is
     * disabled once its coupon is marked gained.
     */
    private class MyGetCouponAdapter extends RecyclerView.Adapter<MyGetCouponAdapter.ViewHolder> {
        private final DecimalFormat df = Util.getDecimalFormat();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_get_coupon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position indexes monthCouponList directly, which is the same list getItemCount
            // measures.
            Member.CouponViewBean couponViewBean = monthCouponList.get(position);

            // 为按钮打上标签.
            holder.btnGet.setTag(couponViewBean.getCouponId());

            double money = couponViewBean.getBill();
            String moneyText = df.format(money);
            holder.tvMoney.setText(moneyText);

            holder.tvName.setText(couponViewBean.getCouponName());
            holder.tvType.setText(couponViewBean.getNote());
            holder.tvNum.setText(String.valueOf(couponViewBean.getTotalNum()));

            // Both branches set colour, text, boldness, background and enabled state, because
            // holders are recycled between claimed and unclaimed rows.
            if (couponViewBean.isGain()) {
                holder.btnGet.setTextColor(0xFFA7640B);
                holder.btnGet.setText("已领取");
                holder.btnGet.getPaint().setFakeBoldText(false);

                holder.btnGet.setBackgroundResource(R.drawable.view_shape_member_get_coupon_bg_1);
                holder.btnGet.setEnabled(false);

            } else {
                holder.btnGet.setTextColor(0xFFFCF3DE);
                holder.btnGet.setText("领取");
                holder.btnGet.getPaint().setFakeBoldText(true);

                holder.btnGet.setBackgroundResource(R.drawable.view_shape_member_get_coupon_bg_0);
                holder.btnGet.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before the first load.
            return monthCouponList == null ? 0 : monthCouponList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvMoney;
            private final TextView tvName;
            private final TextView tvType;
            private final TextView tvNum;
            private final TextView btnGet;

            public ViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_member_coupon_layout_bg);
                tvMoney = itemView.findViewById(R.id.item_member_coupon_tv_money);
                tvName = itemView.findViewById(R.id.item_member_coupon_tv_name);
                tvType = itemView.findViewById(R.id.item_member_coupon_tv_type);
                tvNum = itemView.findViewById(R.id.item_member_coupon_tv_num);
                btnGet = itemView.findViewById(R.id.item_member_coupon_btn_get);

                // The listener is attached once per holder and reads the coupon id from the tag at
                // click time, so a recycled holder claims the coupon it currently shows. Rapid
                // repeat taps and rows without a tag are ignored.
                btnGet.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    if (v.getTag() == null) {
                        return;
                    }

                    String couponId = (String) v.getTag();
                    requestGetMonthCoupon(couponId);
                });
            }
        }
    }


    /**
     * Shows the member's own coupons in the two-column grid. A single coupon uses a wider layout
     * with its expiry date, and tapping a coupon that is not used opens the shop with its id.
     */
    private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
        private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        private ArrayList<Member.CouponViewBean> couponList;
        private final DecimalFormat df;

        /**
         * The list reference is stored as given, and setCouponList swaps it before each notify.
         */
        private MyCouponAdapter(ArrayList<Member.CouponViewBean> couponList) {
            this.couponList = couponList;
            df = Util.getDecimalFormat();
        }

        public void setCouponList(ArrayList<Member.CouponViewBean> couponList) {
            this.couponList = couponList;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                // Position 1 of view type 1 takes every span of the grid (2 in onCreate), and
                // every other item takes one column.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (getItemViewType(position) == 1) {
                            return gridManager.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_coupon_new, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_coupon, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Member.CouponViewBean coupon = couponList.get(position);

            holder.itemLayout.setTag(coupon.getCouponId());
            double money = coupon.getBill();
            String moneyText = df.format(money);
            holder.tvMoney.setText(moneyText);

            // Any non-zero used value shows the used tag and disables the layout, and a disabled
            // view does not fire the click listener set in ViewHolder.
            if (coupon.getUsed() != 0) {
                holder.ivUsedTag.setVisibility(View.VISIBLE);
                holder.itemLayout.setEnabled(false);
            } else {
                holder.ivUsedTag.setVisibility(View.GONE);
                holder.itemLayout.setEnabled(true);
            }

            double minBill = coupon.getMinBill();
            if (minBill > 0) {
                String minBillText = df.format(minBill);
                // The expiry date is added only in the single-coupon layout and only when
                // expiredtime is positive. For example, with minBill 50 and one coupon, the text
                // reads "usable over 50 yuan, valid until" and the date; with two coupons, only
                // the threshold part is shown.
                if (couponList.size() == 1 && coupon.getExpiredtime() > 0) {
                    String expiredTime = sdf.format(new Date(coupon.getExpiredtime()));

                    holder.tvDesc.setText(String.format("满%s元可用，有效至%s", minBillText, expiredTime));

                } else {
                    holder.tvDesc.setText(String.format("满%s元可用", minBillText));
                }
            } else {
                // A minimum bill of zero or below is shown as a no-threshold coupon.
                holder.tvDesc.setText("无门槛代金券");
            }

            holder.tvType.setText(coupon.getNote());
        }

        @Override
        public int getItemCount() {
            return couponList == null ? 0 : couponList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 exists only when the list holds exactly one coupon. Every other case
            // uses the default type, so multi-coupon rows share one layout.
            if (position == 0 && couponList != null && couponList.size() == 1) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvMoney;
            private final TextView tvDesc;
            private final TextView tvType;
            private final ImageView ivUsedTag;

            public ViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_member_coupon_layout_bg);
                tvMoney = itemView.findViewById(R.id.item_member_coupon_tv_money);
                tvDesc = itemView.findViewById(R.id.item_member_coupon_tv_desc);
                tvType = itemView.findViewById(R.id.item_member_coupon_tv_type);
                ivUsedTag = itemView.findViewById(R.id.item_member_coupon_iv_used_tag);

                // The click opens the shop screen with the coupon id taken from the tag set in
                // onBindViewHolder. It ignores rapid repeat taps and untagged layouts.
                itemLayout.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    if (v.getTag() == null) {
                        return;
                    }

                    String couponId = (String) v.getTag();
                    Intent intent = new Intent(MyMemberActivity.this, BessemShopActivity.class);
                    intent.putExtra("couponId", couponId);
                    startActivity(intent);
                });
            }
        }
    }
}
