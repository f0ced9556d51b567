package com.android.activity.fragment.serviceInfoFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.MyOpenMemberActivity;
import com.android.activity.MyUriParseUtil;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.ReservationTimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.LargeImageView;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyRecyclerView;
import com.android.view.MyToast;
import com.android.view.SlidingChangeScrollView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    private Service1 mService;
    // 价格信息
    private Price mPrice;
    private Technician mTechnician;
    private ArrayList<Img> imgList;// 图片列表
    private MyBottomSheetDialog mCouponDialog;
    private MyProgressBarDialog mProgressDialog;
    private ArrayList<Coupon> coupons;
    private boolean isFirstLoadSlavePrice = true;
    /**
     * Digits, colon and dot after "mm" are literal text in the pattern, so only times whose
     * seconds read ":00.000" parse. Anything else throws ParseException, and getShowParserTime
     * then returns "".
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);


    private ImageView ivFavorite;
    private LinearLayout layoutImgs;
    private TextView tvEarliestTime;
    private TextView tvZjkyTime;
    private View earliestTimeLayout_1;
    private TextView tvEarliestTime_2;
    private TextView tvZjkyTime_2;
    private View earliestTimeLayout_2;
    private View tvBottom;// 底部说明
    private MyGroupItemAdapter mGroupItemAdapter;
    private int selectedItem = -1;// 选中的组合条目位置
    private String mPriceId;// 选中的价格
    private MyRecyclerView groupItemRecyclerView;

    private String firstTime = null;
    private String firstTime2 = null;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row id, not the position, is used as the index into coupons. Ids at or beyond the
        // list size are ignored.
        if (coupons != null && coupons.size() > l) {
            Coupon coupon = coupons.get((int) l);
            if (coupon.isVipCoupon()) {
                MyConfirmDialog dialog = new MyConfirmDialog(mContext);
                dialog.setTitle("开通到位VIP领取此券，全场通用，还可叠加会员价使用");
                dialog.setNegativeButton("先不要了", null);
                // Logged-out users log in first and the list reloads. Logged-in users open
                // membership with request code 102 and the coupon sheet closes.
                dialog.setPositiveButton("开卡领券", v -> {
                    User u = UserManager.getInstance(getActivity()).getUserInfo();
                    if (u == null) {
                        LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                loadCoupons(true);
                            }

                            @Override
                            public void onFail(String msg, int code, boolean showToast) {

                            }
                        });
                    } else {
                        Intent i1 = new Intent(mContext, MyOpenMemberActivity.class);
                        i1.putExtra("entry", "price_detail");
                        startActivityForResult(i1, 102);
                        mCouponDialog.dismiss();
                    }
                    dialog.dismiss();
                });
                return;
            }
            // A coupon already claimed, or with a claim ratio of exactly 1, only closes the sheet
            // and sends no request.
            if (coupon.isLinqu() || coupon.getLinquRatio() == 1) {
                mCouponDialog.dismiss();
                return;
            }
            User user = UserManager.getInstance(getActivity()).getUserInfo();
            if (user == null) {
                LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        loadCoupons(true);
                    }

                    @Override
                    public void onFail(String msg, int code, boolean showToast) {
                    }
                });
            } else {
                manualCoupons(coupon.getId());
            }
        }
    }

    private void manualCoupons(String couponID) {
        User user = UserManager.getInstance(getActivity()).getUser();
        RequestParams params = new RequestParams();
        params.setPost(true);
        try {
            // If getUser() returns null, the exception is caught here and the request goes out
            // without a userId.
            params.addBodyParameter("userId", user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + couponID;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "manualCoupons";
        // The coupon id is part of the task id, so claims for different coupons are separate
        // tasks.
        task.mId = "manualCoupons" + couponID;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast(mContext, "领取成功");
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Reloads coupons after a successful claim so the list reflects the claimed state.
                loadCoupons(true);
            }

            @Override
            public void onFail(String msg, int code, boolean showToast) {
                MyToast.showToast(getActivity(), msg, showToast);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void favoriteGoods() {
        if (mPrice == null) {
            return;
        }
        // Toggles the favorite. The icon and the flag on mPrice change only after the server call
        // succeeds.
        if (mPrice.isFavorite()) {
            // 取消关注
            ServiceManager.getInstance(getActivity()).loadDelCollectionPrices(mPrice.getId(), new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject response) {
                    MyToast.showToast(mContext, "取消关注");
                    mPrice.setFavorite(false);
                    ivFavorite.setImageResource(R.mipmap.img_goods_favorite_0);
                }

                @Override
                public void onFail(String msg, int code, boolean showToast) {
                    MyToast.showDialog(getActivity(), msg);

                }
            });
            return;
        }
        User user = UserManager.getInstance(getActivity()).getUser();
        RequestParams params = new RequestParams();
        params.setPost(true);
        // userId is sent only when a user is logged in. serviceId and priceId are always sent.
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }
        params.addBodyParameter("serviceId", mPrice.getServiceId());
        params.addBodyParameter("priceId", mPrice.getId());
        final String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "addfavoriteGoods";
        task.mId = "addfavoriteGoods";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast(mContext, "关注成功");
                mPrice.setFavorite(true);
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_1);
            }

            @Override
            public void onFail(String msg, int code, boolean showToast) {
                MyToast.showDialog(getActivity(), msg);

            }
        });
    }

    private void refreshFavoriteStatus() {
        // The favorite icon stays hidden until a price is loaded.
        if (mPrice != null) {
            if (mPrice.isFavorite()) {
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_1);
            } else {
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_0);
            }
            ivFavorite.setVisibility(View.VISIBLE);
        }
    }

    public void refreshPriceInfoData() {
        if (mService == null) {
            return;
        }
        // The image section appears only for a non-empty image list. The bottom note appears
        // whenever a service is set.
        if (imgList != null && imgList.size() > 0) {
            layoutImgs.setVisibility(View.VISIBLE);
            setImgsView(true);
        }
        tvBottom.setVisibility(View.VISIBLE);// 显示底部说明
    }

    private void setImgsView(boolean isSetToServiceInfo) {
        // With isSetToServiceInfo true and views already present, the images are not rebuilt. A
        // false argument always clears and reloads every image.
        if (!isSetToServiceInfo || layoutImgs.getChildCount() <= 0) {
            layoutImgs.removeAllViews();
            int screenWidth = Util.getScreenWidth(mContext);
            for (Img img : imgList) {
                // Each image is scaled to the full screen width, keeping its aspect ratio.
                // Example: screen 1080, image 540x1200 gives ratio 2.0 and height 2400.
                float ratio = (float) screenWidth / img.getWidth();
                int height = (int) (img.getHeight() * ratio);
                LargeImageView imageView = new LargeImageView(getActivity());
                // The view's own size is capped at a square (1080x1080 in the example), while the
                // layout params below still get the full 2400 height.
                imageView.setWH(screenWidth, Math.min(height, screenWidth));
                imageView.setBackgroundResource(R.color.view_bg_6);
                imageView.setMinScale(ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, height);
                imageView.setLayoutParams(params);
                String str = img.getImg();
                MyImageLoader.getInstance().loadImage(mContext, str, imageView);
                layoutImgs.addView(imageView);
            }
        }
    }

    /**
     * 设置最早时间
     *
     * @param appointedTime 选中的时间
     */
    private void setSelectedTime(String appointedTime, String slaveSelectedItemFirst, String slaveSelectedItemSecond) {
        // An empty time means nothing can be booked. Both slot tags are cleared, the second slot
        // is hidden and "暂不可约" is shown.
        if (MyTextUtil.isEmptyString(appointedTime)) {
            earliestTimeLayout_1.setTag(null);
            earliestTimeLayout_2.setTag(null);
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime.setVisibility(View.GONE);
            tvEarliestTime.setText("暂不可约");
            tvEarliestTime.getPaint().setFakeBoldText(false);
            earliestTimeLayout_2.setVisibility(View.GONE);
        } else {
            boolean isLast = false;
            // firstTime and firstTime2 are the two earliest slots. When the chosen time equals one
            // of them, the slot labels stay visible and isLast marks the second as selected.
            if (TextUtils.equals(appointedTime, slaveSelectedItemFirst) || TextUtils.equals(appointedTime, slaveSelectedItemSecond)) {
                tvZjkyTime.setVisibility(View.VISIBLE);
                if (TextUtils.equals(appointedTime, slaveSelectedItemSecond)) {
                    isLast = true;
                }
                // Each slot layout's tag holds its raw time string, or null when the slot is not
                // shown.
                if (!MyTextUtil.isEmptyString(slaveSelectedItemSecond)) {
                    tvEarliestTime_2.setText(getShowParserTime(slaveSelectedItemSecond));
                    earliestTimeLayout_2.setVisibility(View.VISIBLE);
                    earliestTimeLayout_2.setTag(slaveSelectedItemSecond);
                } else {
                    earliestTimeLayout_2.setVisibility(View.GONE);
                    earliestTimeLayout_2.setTag(null);

                }
                // Slot 1 always shows the first earliest time, even when the second slot is the
                // one chosen.
                if (!TextUtils.equals(appointedTime, slaveSelectedItemFirst)) {
                    tvEarliestTime.setText(getShowParserTime(slaveSelectedItemFirst));
                    earliestTimeLayout_1.setTag(slaveSelectedItemFirst);
                } else {
                    tvEarliestTime.setText(getShowParserTime(appointedTime));
                    earliestTimeLayout_1.setTag(appointedTime);
                }
            } else {
                tvZjkyTime.setVisibility(View.GONE);
                earliestTimeLayout_2.setVisibility(View.GONE);
                tvEarliestTime.setText(getShowParserTime(appointedTime));
                earliestTimeLayout_1.setTag(appointedTime);
                earliestTimeLayout_2.setTag(null);

            }
            resetEarliestTimeSelected2(isLast);
        }
        // appointTime is stored and passed to the host activity even when it is empty.
        appointTime = appointedTime;
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
        }
    }

    private String appointTime;


    public void setSelectedTimeAndLoad(String appointedTime, Technician technician) {
        try {
            // appointTime is set and pushed to the host before setSelectedTime runs, which sets it
            // again. Any failure in this sequence is only logged.
            appointTime = appointedTime;
            if (getActivity() instanceof ServicePriceDetailsActivity) {
                ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
            }
            setSelectedTime(appointedTime, firstTime, firstTime2);
            // The technician is stored before the list is loaded for the new time.
            mTechnician = technician;
            loadTechnicianList(appointedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getShowParserTime(String appointedTime) {
        try {
            Date date = sdf.parse(appointedTime);
            if (date != null) {
                ReservationTimeUtil timeUtil = new ReservationTimeUtil();
                // Turns the parsed time into display text through ReservationTimeUtil.
                return timeUtil.getNextTime(date.getTime(), true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 重置 最早时间2 的按钮状态
     */
    private void resetEarliestTimeSelected2(boolean selected2) {
        // Exactly one of the two slots is highlighted: bold red when selected, grey bordered when
        // not.
        if (selected2) {
            tvEarliestTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            tvEarliestTime_2.getPaint().setFakeBoldText(true);
            tvZjkyTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvZjkyTime_2.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvEarliestTime.getPaint().setFakeBoldText(false);
            tvZjkyTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        } else {
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            tvEarliestTime.getPaint().setFakeBoldText(true);
            tvZjkyTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvZjkyTime.setBackgroundResource(R.drawable.view_shape_r2_red_bg);

            tvEarliestTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvEarliestTime_2.getPaint().setFakeBoldText(false);
            tvZjkyTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime_2.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        }
    }

    private int currentAlpha;

    private ArrayList<Fragment> fragmentList;
    private SlidingChangeScrollView scsv;

    public void setScrollViewHeight(int t) {
        if (scsv != null) {
            // Only positive heights are applied. Zero or negative values leave the scroll view
            // unchanged.
            if (t > 0) {
                scsv.setChildHeight(t);
                ViewGroup.LayoutParams params = scsv.getLayoutParams();
                params.height = t;
                scsv.setLayoutParams(params);
            }
        }
    }

    public void refreshVideoViewHeight() {
        try {
            for (Fragment fragment : fragmentList) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSCSV(boolean isScrollToTop) {
        if (isScrollToTop && scsv != null) {
            scsv.smoothScrollTo(0, 0);
        }
    }

    public int getCurrentAlpha() {
        return currentAlpha;
    }


    public class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final String mURL;

        private MyURLSpan(String url) {
            mURL = url;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mURL)) {
                if (mURL.startsWith("http://") || mURL.startsWith("https://")) {
                    Community community = CommunityManager.getInstance(getActivity()).getCommunity();
                    String temurl = mURL;
                    try {
                        // Placeholders are filled in order. City, address and item name are
                        // URL-encoded; lat, lng, item id, third id and phone are inserted as they
                        // are.
                        if (temurl.contains("{city}")) {
                            temurl = temurl.replace("{city}", URLEncoder.encode(community.getCity(), "UTF-8"));
                        }
                        if (temurl.contains("{address}")) {
                            temurl = temurl.replace("{address}", URLEncoder.encode(community.getCity() + community.getArea() + community.getAddr(), "UTF-8"));
                        }
                        if (temurl.contains("{lat}")) {
                            temurl = temurl.replace("{lat}", String.valueOf(community.getLat()));
                        }
                        if (temurl.contains("{lng}")) {
                            temurl = temurl.replace("{lng}", String.valueOf(community.getLot()));
                        }
                        if (temurl.contains("{item_id}")) {
                            temurl = temurl.replace("{item_id}", mPrice.getId());
                        }
                        if (temurl.contains("{item_name}")) {
                            temurl = temurl.replace("{item_name}", URLEncoder.encode(mPrice.getName(), "UTF-8"));
                        }
                        if (temurl.contains("{third_id}")) {
                            temurl = temurl.replace("{third_id}", mPrice.getThirdId());
                        }
                        User user = UserManager.getInstance(getActivity()).getUserInfo();
                        // The phone is filled in only when a user with a phone is logged in.
                        // Otherwise "{phone}" stays in the URL.
                        if (user != null && user.getPhone() != null && temurl.contains("{phone}")) {
                            temurl = temurl.replace("{phone}", user.getPhone());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                    intent.putExtra("url", temurl);
                    mContext.startActivity(intent);
                } else if (mURL.startsWith("app://")) {
                    try {
                        new MyUriParseUtil(getActivity()).parserUri(mURL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so the fixed text_5 color below replaces the default link color.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.text_5));

        }
    }

    private ArrayList<Price> slavePricesList;

    public void refreshGroupItemList(ArrayList<Price> slavePricesList) {
        this.slavePricesList = slavePricesList;
        // The group strip needs at least two slave prices. With null, empty or one entry,
        // refreshPriceLayout(null) hides it. mPrice must already be set, since getGroupId is read
        // here.
        if (slavePricesList != null && slavePricesList.size() >= 2) {
            refreshPriceLayout(mPrice.getGroupId());
            // 显示组合条目
            if (mGroupItemAdapter == null) {
                for (int i = 0; i < slavePricesList.size(); i++) {
                    Price slavePrice = slavePricesList.get(i);
                    // The default row is the one whose id equals mPriceId. If none matches,
                    // selectedItem stays -1 and no scroll or host update is posted.
                    if (TextUtils.equals(slavePrice.getId(), mPriceId)) {//默认选中的spu
                        selectedItem = i;
                        if (getActivity() instanceof ServicePriceDetailsActivity) {
                            ((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !slavePrice.isHasUseSku());
                        }
                        // isFirstLoadSlavePrice follows whether the current price uses a SKU.
                        isFirstLoadSlavePrice = mPrice.isHasUseSku();
                        refreshSlavePriceView(selectedItem, mPrice.getQuantity(), mPrice.getSkuName(), true);
                        break;
                    }
                }
                mGroupItemAdapter = new MyGroupItemAdapter();
                groupItemRecyclerView.setAdapter(mGroupItemAdapter);
                if (selectedItem != -1) {
                    // Runs 200 ms after the adapter is attached. Any exception, for example from
                    // views no longer present, is only logged.
                    new Handler().postDelayed(() -> {
                        try {
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setSelectPriceGroupIndex(selectedItem);
                                ((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !mPrice.isHasUseSku());
                            }
                            groupItemRecyclerView.smoothScrollToPosition(selectedItem);
                            mGroupItemAdapter.notifyItemChanged(selectedItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 200);

                }
            } else {
                mGroupItemAdapter.notifyDataSetChanged();
            }
            // A first slave price above 0.009 counts as non-zero, so tiny rounding values count as
            // zero. Priced rows get 74dp, others 54dp, converted to pixels for the current
            // density.
            int mlrUI = slavePricesList.get(0).getPrice() > 0.009 ? DisplayUtil.dip2px(mContext, 74) : DisplayUtil.dip2px(mContext, 54);
            groupItemRecyclerView.getLayoutParams().height = mlrUI;
        } else {
            refreshPriceLayout(null);
        }
    }

    /**
     * 刷新单个组合条目
     */
    public void refreshGroupItemListV2(ArrayList<Price> slavePricesList, int selectPriceItem) {
        this.slavePricesList = slavePricesList;
        // Before the adapter exists only the list is stored. Afterwards just the given row is
        // redrawn.
        if (mGroupItemAdapter != null) {
            mGroupItemAdapter.notifyItemChanged(selectPriceItem);
        }
    }
}
