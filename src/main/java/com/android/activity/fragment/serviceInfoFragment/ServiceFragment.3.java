package com.android.activity.fragment.serviceInfoFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.adapter.MyPriceCouponsAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Fees;
import com.android.bean.Guarantee;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.SkuPrice;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.PullPushLayout;
import com.android.view.SlidingChangeScrollView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private PullPushLayout mScrollView;
    private ArrayList<Fees> feesList;
    private TextView tvLink;
    private MyProgressBarDialog mProgressDialog;
    private String mCommunityId;
    private View noDataLayout;
    private String referer;//来源号码等信息

    private SlidingChangeScrollView scsv;
    private ArrayList<Fragment> fragmentList;

    private ArrayList<Coupon> coupons;
    private LinearLayout btnGoodsImageInfo;
    private ArrayList<Img> imgList;
    private LinearLayout layoutImgs;
    private boolean isFullScreen;

    private Service1 mService;
    private String mPriceId;
    private Price mPrice;

    private View cp_layout;
    private MyPriceCouponsAdapter mCouponsAdapter;
    private ArrayList<Img> albumsList;
    private boolean isFirstLoadSlavePrice = true;

    //暂停视频播放
    private void pauseVideo() {
        try {
            // This assumes the first page is a VideoPlayFragment. An empty list or a different
            // type is logged and ignored.
            VideoPlayFragment vpFragment = (VideoPlayFragment) fragmentList.get(0);
            vpFragment.pausePlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新视频播放类型
    private void refreshVideoFullScreenStatus() {
        try {
            // A page that is not a VideoPlayFragment throws here and ends the loop, so the pages
            // after it are not updated.
            for (Fragment fg : fragmentList) {
                VideoPlayFragment vpFragment = (VideoPlayFragment) fg;
                vpFragment.refreshVideoFullScreenStatus(isFullScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>description</b> ：关闭视频全屏模式
     *
     */
    public void hideFullVideo(final int currentItem) {
        try {
            VideoPlayFragment vpFragment = (VideoPlayFragment) fragmentList.get(0);
            vpFragment.hideFullVideoView(currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法作用：设置当前的滚动位置
     *
     * @param type 当前滑动的位置
     */
    private void setTitleSlide(int type) {
        // getActivity() is null once the fragment is detached, so the title is left unchanged
        // then.
        if (getActivity() != null) {
            ((ServicePriceDetailsActivity)getActivity()).setTitleSlide(type);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        // The delayed reload runs 150 ms later on the looper of the calling thread, after onResume
        // has returned.
        if (community != null && !TextUtils.equals(mCommunityId, community.getId())) {  // 在onResume中进行判断，如果小区改变了，则重新加载数据
            this.mCommunityId = community.getId() + "";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Previous technician data is cleared before the reload so the new community
                    // does not show stale entries.
                    clearTech();
                    mProgressDialog.show();
                    loadPriceInfo(mPriceId);
                }
            }, 150);
        } else {
            // The buy state is only refreshed once a price has loaded.
            if (mPrice != null) {
                refreshBuyState();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Playback is paused before the fragment leaves the foreground.
        pauseVideo();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Image views are rebuilt only when images exist and the layout has been set up.
        if (imgList != null && imgList.size() > 0) {
            if (layoutImgs != null) {
                setImgsView(false);
            }
        }
        refreshVideoViewHeight();
    }


    @Override
    public String currentPageName() {
        return "ServiceFragment";
    }

    private void setPromotionLink(String content, String linkContent, String linkUrl) {
        // The view is hidden only when both texts are empty.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(linkContent)) {
            tvLink.setVisibility(View.GONE);
            return;
        }
        tvLink.setVisibility(View.VISIBLE);
        SpannableString spanString;
        // The span runs from sta to sta + linkContent.length(). For content "Pay now, view rules"
        // with link "view rules", sta is 9 and end is 19. For "Get 5 off" with link "Details", the
        // link is appended, giving "Get 5 offDetails" with a span from 9 to 16. With empty
        // content, the span covers the whole link text.
        int sta = 0;
        if (TextUtils.isEmpty(content)) {
            spanString = new SpannableString(linkContent);
        } else {
            if (!TextUtils.isEmpty(linkContent)) {
                sta = content.indexOf(linkContent);
            } else {
                sta = -1;
            }
            if (sta != -1) {
                spanString = new SpannableString(content);
            } else {
                sta = content.length();
                spanString = new SpannableString(content + linkContent);
            }
        }
        int end = sta + linkContent.length();
        try {
            // With exclusive edges, text inserted at either boundary does not join the link span.
            spanString.setSpan(new MyURLSpan(linkUrl), sta, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps never reach the URL span.
            tvLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvLink.setText(spanString, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadPriceInfo(String priceId) {
        // By default this counts as the first slave-price load.
        loadPriceInfo(priceId, true);
    }

    public void loadPriceInfo(String priceId, boolean isFirstLoadSlavePrice) {
        // A null skuName and a quantity of -1 mean nothing is preselected.
        loadPriceInfo(priceId, isFirstLoadSlavePrice, null, -1);
    }

    public void loadPriceInfo(String priceId, boolean isFirstLoadSlavePrice, String skuName, int quantity) {
        // An empty id returns without a request, so no callback runs and nothing is cancelled
        // here.
        if (MyTextUtil.isEmptyString(priceId)) {
            return;
        }
        // This is stored before the request so the callbacks see the value for this load.
        this.isFirstLoadSlavePrice = isFirstLoadSlavePrice;
        ServiceManager.getInstance(getActivity()).loadServicePriceInfo(priceId, referer, new MyDownloadListener() {
            @Override
            public void onFail(String message, int i, boolean isNet) {
                MyToast.showToast(mContext, message);
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setLoadSuccess(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The response is ignored once the fragment is detached, so views are not touched
                // and the dialog stays as it is.
                if (getActivity() != null) {
                    final JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        JSONArray jsonImgAlbums = data.optJSONArray("albums");
                        // The album list is reused and cleared on every load, so it holds only the
                        // albums from this response.
                        if (albumsList == null) {
                            albumsList = new ArrayList<>();
                        } else {
                            albumsList.clear();
                        }
                        if (jsonImgAlbums != null && jsonImgAlbums.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < jsonImgAlbums.length(); i++) {
                                Object jsonObject = jsonImgAlbums.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                albumsList.add(img);
                            }
                        }
                        JSONArray jsonImgs = data.optJSONArray("imgs");
                        if (jsonImgs != null && jsonImgs.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            imgList = new ArrayList<Img>();
                            for (int i = 0; i < jsonImgs.length(); i++) {
                                Object jsonObject = jsonImgs.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                imgList.add(img);
                            }
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setImgList(imgList);
                                ((ServicePriceDetailsActivity) getActivity()).setShowText(false);
                            }

                            btnGoodsImageInfo.setVisibility(View.VISIBLE);
                            // Paging to the image detail is enabled only when "imgs" is non-empty.
                            mScrollView.setAllowPageChange(true);
                            scsv.setCanScroll(true);
                        } else {
                            mScrollView.setAllowPageChange(false);
                            scsv.setCanScroll(false);
                            btnGoodsImageInfo.setVisibility(View.GONE);
                        }

                        JSONArray jsonImgExt = data.optJSONArray("imgExt");
                        if (jsonImgExt != null && jsonImgExt.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            // "imgExt" entries are appended after the "imgs" entries. If "imgs"
                            // was empty, the list is created here.
                            if (imgList == null) {
                                imgList = new ArrayList<Img>();
                            }
                            for (int i = 0; i < jsonImgExt.length(); i++) {
                                Object jsonObject = jsonImgExt.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                imgList.add(img);
                            }
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setImgList(imgList);
                            }
                        }

                        JSONObject jsonSericePrice = data.optJSONObject("sericePrice");//该方案信息
                        JSONObject jsonService = data.optJSONObject("service");//服务信息
                        JSONObject jsonPromotion = data.optJSONObject("promotion");//优惠活动描述

                        if (jsonSericePrice != null) {
                            mPrice = GsonFactory.getSingletonGson().fromJson(jsonSericePrice.toString(), Price.class);
                            // The id is taken from the response, so later requests such as
                            // guarantee and coupons use the server's id.
                            mPriceId = mPrice.getId();
                            if (!TextUtils.isEmpty(skuName)) { // 首次选中的sku
                                ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
                                // The first tariff whose name equals skuName becomes the
                                // selection. With no match, the price keeps its defaults.
                                for (int i = 0; i < tariffs.size(); i++) {
                                    if (TextUtils.equals(skuName, tariffs.get(i).getName())) {
                                        mPrice.setSkuName(tariffs.get(i).getName());
                                        mPrice.setSelectedSkuIndex(i);
                                        break;
                                    }
                                }
                            }
                            // -1 is the sentinel from the shorter overloads and means the server
                            // quantity is kept.
                            if (quantity != -1) { // 首次选中的数量
                                mPrice.setQuantity(quantity);
                            }
                        }
                        if (jsonService != null) {
                            mService = GsonFactory.getSingletonGson().fromJson(jsonService.toString(), Service1.class);
                            // The loaded price is added to the service's own price list.
                            mService.getPrices().add(mPrice);
                        }

                        cp_layout.setVisibility(View.GONE);
                        setPromotionData(jsonPromotion);

                        // Coupons are fetched unless appointments are supported (value 1) and
                        // getPriceMinBill() is true.
                        if (mService.getSupportAppointment() != 1 || !getPriceMinBill()) {
                            loadCoupons(false);
                        }

                        //判断是否存在预约
                        String techDwId = ((ServicePriceDetailsActivity) mContext).getTechHomeDwid();
                        if (!MyTextUtil.isEmptyString(techDwId)) {
                            //如果存在，查询该技师的首个可预约时间
                            loadTechFirstAppointTime(techDwId);
                        } else {
                            //如果不存在，按照正常流程请求展示时间
                            loadAppointTime(false, true);
                        }
                    }
                    // This runs even when the response has no "data".
                    setContentData();
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setLoadSuccess(true);
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            }
        });
    }

    /**
     * 加载价目表数据
     *
     * @param priceId
     */
    private void loadTariffsList(String priceId) {
        mProgressDialog.show();
        String sub = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/priceList/search" + "?priceId=" + priceId;
        DownloadTask dt = new DownloadTask();
        dt.mUrl = sub;
        dt.mTag = "loadSubCategory";
        dt.mId = "loadSubCategory";
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(dt, new MyDownloadListener() {

            @Override
            public void onFail(String message, int i, boolean isNet) {
                MyToast.showToast(message);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                // The list is reused and cleared, so a reload never keeps fees from the previous
                // price.
                if (feesList == null) {
                    feesList = new ArrayList<Fees>();
                } else {
                    feesList.clear();
                }

                JSONArray jsonArrayData = object.optJSONArray("data");

                if (jsonArrayData != null) {
                    try {
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jsonObjectData = jsonArrayData.optJSONObject(i);

                            if (jsonObjectData != null) {
                                // Each element is an object whose first key is the group name, and
                                // the array under that key holds the tags. An empty object makes
                                // next() throw, and the catch below then stops parsing, keeping
                                // the groups already added.
                                String parentName = jsonObjectData.keys().next();
                                JSONArray jsonArrayNTags = jsonObjectData.optJSONArray(parentName);

                                if (jsonArrayNTags != null) {
                                    Fees fees = new Fees();
                                    fees.setName(parentName);
                                    ArrayList<Fees.FeesTags> parentTags = new ArrayList<Fees.FeesTags>();

                                    for (int j = 0; j < jsonArrayNTags.length(); j++) {
                                        JSONObject jsonObjectNTags = jsonArrayNTags.optJSONObject(j);
                                        // Tags have the same one-key shape: the key is the tag
                                        // name and its array holds the items.
                                        String tagName = jsonObjectNTags.keys().next();
                                        JSONArray jsonArrayTags = jsonObjectNTags.optJSONArray(tagName);

                                        if (jsonArrayTags != null) {
                                            Fees.FeesTags tags = new Fees.FeesTags();
                                            tags.setName(tagName);
                                            ArrayList<Fees.FeesTags.FeesTagsItem> child = new ArrayList<Fees.FeesTags.FeesTagsItem>();

                                            for (int k = 0; k < jsonArrayTags.length(); k++) {
                                                JSONObject object2 = jsonArrayTags.optJSONObject(k);

                                                if (object2 != null) {
                                                    // An item is a one-key object that maps the item
                                                    // name to its bill.
                                                    String itemName = object2.keys().next();
                                                    Fees.FeesTags.FeesTagsItem item = new Fees.FeesTags.FeesTagsItem();
                                                    item.setName(itemName);
                                                    // A missing or non-numeric bill becomes 0 rather
                                                    // than failing the item.
                                                    item.setBill(object2.optDouble(itemName, 0));
                                                    child.add(item);
                                                }
                                            }
                                            tags.setTags(child);
                                            parentTags.add(tags);
                                        }
                                    }

                                    fees.setParentTags(parentTags);
                                    // Every group starts out selected.
                                    fees.setSelected(true);
                                    feesList.add(fees);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This runs even when "data" is absent or parsing failed, so the layout is redrawn
                // from the cleared or partly filled list.
                refreshTariffsLayout();
            }
        });
    }

    /**
     * 加载保障数据
     */
    public void loadPriceGuaranteeList() {
        DownloadTask task;
        task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        // mPriceId is read when this is called, so it uses the most recently loaded price.
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/guarantee" + "?priceId=" + mPriceId;
        task.mTag = "loadPriceGuaranteeList";
        task.mId = "loadPriceGuaranteeList";
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onFail(String message, int i, boolean isNet) {
                // A failure only shows a toast. The current guarantee view is left unchanged.
                MyToast.showToast(getActivity(), message);
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject mJo = json.optJSONObject("data");
                if (mJo != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        Guarantee guarantee = gson.fromJson(mJo.toString(), Guarantee.class);
                        setGuarantee(guarantee);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 获取优惠券信息
     *
     * @param isRefreshAdapter 是否只更新adapter,如果不是获取数据时失败,那么就显示无数据界面.
     */
    private void loadCoupons(final boolean isRefreshAdapter) {
        Community community = CommunityManager.getInstance(getActivity()).getCommunity();
        User mUser = UserManager.getInstance(getActivity()).getUser();

        final StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        sb.append("/daoway/rest/promotion/v2/manual_coupons");
        // Any exception while building the query is logged, and the request still goes out with
        // whatever was appended up to that point.
        try {
            sb.append("?manualCity=");
            // The city is URL-encoded as UTF-8. The other parameters are appended as they are.
            sb.append(URLEncoder.encode(community.getCity(), "UTF-8"));
            sb.append("&priceId=");
            sb.append(mPriceId);
            if (mUser != null) {
                sb.append("&userId=");
                sb.append(mUser.getUserId());
            }
            if (mService != null) {
                sb.append("&serviceId=");
                sb.append(mService.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask dt = new DownloadTask();
        dt.mUrl = sb.toString();
        dt.mTag = "getCoupons";
        dt.mId = "getCoupons";
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(dt, new MyDownloadListener() {
            @Override
            public void onFail(String message, int i, boolean isNet) {
                // In refresh mode a failure only shows a toast. Otherwise the coupon section is
                // set with null.
                if (isRefreshAdapter) {
                    MyToast.showToast(mContext, message);
                } else {
                    setCouponData(null);
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                // When "data" is missing, the coupons from the previous load are kept.
                if (jsonArray != null) {
                    if (coupons != null) {
                        coupons.clear();
                    } else {
                        coupons = new ArrayList<Coupon>();
                    }
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        Coupon coupon = gson.fromJson(jsonArray.optJSONObject(k).toString(), Coupon.class);
                        coupons.add(coupon);
                    }
                }

                // Refresh mode only notifies the existing adapter. The coupon section is not set
                // again.
                if (isRefreshAdapter) {
                    if (mCouponsAdapter != null) {
                        mCouponsAdapter.notifyDataSetChanged();
                    }
                } else {
                    setCouponData(coupons);
                }

            }
        });
    }

}
