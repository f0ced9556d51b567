package com.android.activity.fragment.serviceInfoFragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.BaseFragment;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.SkuPrice;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyRecyclerView;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private View priceNameLayout;
    private TextView tvGroupName, tvPrice, tvName, tvSales, tvPriceUnit, tvPriceServiceMinBuy, tvPriceServiceMinNum, tvPriceServiceFixFee;
    private TextView tvPriceServiceTime;
    private TextView tvVipAfterText, tvVipAfterPrice, tvVipAfterPriceUnit;
    private View vipAfterPriceLayout;
    private ImageView ivFavorite;
    private View theirPriceLayout;
    private TextView tvTheirPrice;
    private View priceReferredTagLayout;
    private GridView mGridView;
    private DecimalFormat df;
    private int selectedItem = -1;

    private View priceLayout;
    private MyRecyclerView groupItemRecyclerView;

    private Service1 mService;
    private Price mPrice;

    private View otherLayout;
    private View groupItemShade;
    private MyGroupItemAdapter mGroupItemAdapter;
    private MySkuAdapter mSkuAdapter;
    private boolean isFirstLoadSlavePrice = true;
    private double theirVipPrice = -1;
    private double theirPrice = -1;
    private String appointTime;


    private void refreshPriceLayout(String groupName) {
        // The group row is shown only for a non-empty name on a price that has groups. The result
        // is also stored on mPrice.
        boolean showGroup = !MyTextUtil.isEmptyString(groupName) && mPrice.isHasGroup();
        mPrice.setShowGroup(showGroup);
        mPrice.setGroupName(groupName);

        // The price counts as a direct price only when the service supports appointment and the
        // current price reaches the appointment minimum bill. That hides the compared price and
        // the VIP price row further down.
        boolean hasDirectPrice = mService.getSupportAppointment() == 1 && getPriceMinBill();
        if (showGroup) {
            tvGroupName.setText(groupName);
            tvGroupName.setBackgroundResource(R.mipmap.img_price_details_group_name_bg);
            tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvGroupName.getPaint().setFakeBoldText(false);
            tvGroupName.setVisibility(View.VISIBLE);

            groupItemRecyclerView.setVisibility(View.VISIBLE);
            priceNameLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            theirPriceLayout.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = DisplayUtil.dip2px(mContext, 15);
        } else {
            groupItemRecyclerView.setVisibility(View.GONE);
            groupItemShade.setVisibility(View.GONE);
            // Prices at or below 0.009 are treated as zero. In that case the item name is shown in
            // the group-name slot instead of a price.
            if (mPrice.getPrice() > 0.009) {
                tvGroupName.setVisibility(View.GONE);

                priceNameLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                // The sku price wins only when it is itself above 0.009. Otherwise the base price
                // is shown.
                String cost = df.format(mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getPrice());
                MyTextUtil.setTheirViewPriceStr(tvPrice, 18, cost);
                tvPriceUnit.setText(mPrice.getSkuUnit());
                tvName.setText(mPrice.getName());

                // The sales count is blanked for direct-call services and when no sales text is
                // given.
                if (mService.isAllowDirectCall() || MyTextUtil.isEmptyString(mPrice.getSalesNumView())) {
                    tvSales.setText("");
                } else {
                    tvSales.setText(String.format("已售%s", mPrice.getSalesNumView()));
                }


                ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = DisplayUtil.dip2px(mContext, 15);

                if (hasDirectPrice) {
                    priceReferredTagLayout.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                    tvPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                    theirPriceLayout.setVisibility(View.GONE);
                } else {
                    priceReferredTagLayout.setVisibility(View.GONE);
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    tvPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    tvPriceUnit.setCompoundDrawables(null, null, null, null);
                    // A value of -1 means no compared price has been set. When skus are in use,
                    // the compared price waits until a sku name is chosen.
                    if (theirPrice >= 0 && (!mPrice.isHasUseSku() || !TextUtils.isEmpty(mPrice.getSkuName()))) {
                        theirPriceLayout.setVisibility(View.VISIBLE);
                        MyTextUtil.setTheirViewPriceStr(tvTheirPrice, 11, df.format(theirPrice));
                    } else {
                        theirPriceLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                priceLayout.setVisibility(View.GONE);

                tvGroupName.setVisibility(View.VISIBLE);
                priceNameLayout.setVisibility(View.GONE);
                theirPriceLayout.setVisibility(View.GONE);
                tvGroupName.setText(mPrice.getName());
                tvGroupName.setBackgroundResource(R.color.translucent);
                tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tvGroupName.getPaint().setFakeBoldText(true);
                ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = 0;

            }
        }

        if (mPrice.getPrice() > 0.009) {

            //服务时长
            String time = mPrice.getServiceTime();
            // The literal text "null" is treated like an empty service time.
            if (TextUtils.isEmpty(time) || "null".equals(time)) {
                tvPriceServiceTime.setVisibility(View.GONE);
            } else {
                tvPriceServiceTime.setVisibility(View.VISIBLE);
                tvPriceServiceTime.setText(String.format("%s分钟", time));
            }

            //起售数量
            int minCount = mPrice.getMinBuyNum();
            if (minCount > 1) {
                String minTemp = mPrice.getPriceUnit();
                // Only the part after the first "/" is used as the unit, so "元/次" with a minimum
                // of 3 reads "3次起购". A unit without "/" gives "3起购".
                if (!TextUtils.isEmpty(minTemp) && minTemp.contains("/")) {
                    minTemp = minTemp.split("/")[1];
                } else {
                    minTemp = "";
                }
                //单位中含数字时，以“份”计
                if (Util.textHasDigits(minTemp)) {
                    tvPriceServiceMinNum.setText(String.format(Locale.CHINA, "%d份起购", minCount));
                } else {
                    tvPriceServiceMinNum.setText(String.format(Locale.CHINA, "%d%s起购", minCount, minTemp));
                }
                tvPriceServiceMinNum.setVisibility(View.VISIBLE);
            } else {
                tvPriceServiceMinNum.setVisibility(View.GONE);
            }

            //店铺起购金额
            double minBillPrice = ArithTool.round(mService.getMinBuyPrice());
            double currentPrice;
            // With no sku name the base price is used. Otherwise the sku price is used, as in
            // getPriceMinBill.
            if (MyTextUtil.isEmptyString(mPrice.getSkuName())) {
                currentPrice = mPrice.getPrice();
            } else {
                currentPrice = mPrice.getSkuPrice();
            }
            // A minimum bill of 0 or less means none is set. The hint also stays hidden once the
            // current price reaches the minimum.
            if (minBillPrice <= 0 || ArithTool.round(minBillPrice - currentPrice) <= 0) {
                tvPriceServiceMinBuy.setVisibility(View.GONE);
            } else {
                tvPriceServiceMinBuy.setText(String.format(Locale.CHINA, "店铺满%s元起购", df.format(minBillPrice)));
                tvPriceServiceMinBuy.setVisibility(View.VISIBLE);
            }

            //服务费
            double minFixFeePrice = ArithTool.round(mService.getNoFixFeePrice());
            double fixFeePrice = ArithTool.round(mService.getFixFee());
            if (fixFeePrice > 0.009) {
                tvPriceServiceFixFee.setVisibility(View.VISIBLE);
                // The free-fee threshold is compared with the price times the minimum buy count,
                // so with a minimum of 3 at 20 each, a threshold of 50 is already met and the
                // "满…免…元" text is not set.
                if (minFixFeePrice > ArithTool.mul(currentPrice, minCount)) {
                    tvPriceServiceFixFee.setText(String.format(Locale.CHINA, "满%s免%s元", df.format(minFixFeePrice), df.format(fixFeePrice)));
                } else {
                    // A zero threshold means the fee always applies, so only the fee amount is
                    // shown. If the threshold is positive and already met, neither branch sets the
                    // text.
                    if (minFixFeePrice == 0) {
                        tvPriceServiceFixFee.setText(String.format(Locale.CHINA, "%s元", df.format(fixFeePrice)));
                    }
                }
                String categoryId = mService.getCategoryId();
                Config config = UserManager.getInstance(mContext).getConfig();
                String fixFeeName = null;
                if (config != null) {
                    Map<String, String> feeNames = config.getFixFeeName();
                    if (feeNames != null) {
                        fixFeeName = feeNames.get(categoryId);
                    }
                }
                // The fee label is looked up by category id in the config and falls back to "上门费".
                String name = TextUtils.isEmpty(fixFeeName) ? "上门费" : fixFeeName;
                // The fee name is appended to whatever text the branches above left, so it must
                // come after them.
                tvPriceServiceFixFee.append(name);
            } else {
                tvPriceServiceFixFee.setVisibility(View.GONE);
            }

            if (hasDirectPrice) {
                vipAfterPriceLayout.setVisibility(View.GONE);
            } else {
                if (DaowayApplication.isDwVip()) {
                    tvVipAfterPriceUnit.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.img_vip_arrow_4_8);
                    if (drawable != null) {
                        // setCompoundDrawables draws with the drawable's own bounds, which start
                        // empty, so without setBounds the arrow would not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    tvVipAfterPriceUnit.setCompoundDrawables(null, null, drawable, null);
                }
                // A compared VIP price, once set, takes precedence over the item's own VIP member
                // price.
                if (theirVipPrice >= 0) {
                    tvVipAfterText.setText("VIP券后约");
                    vipAfterPriceLayout.setVisibility(View.VISIBLE);
                    MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(theirVipPrice));
                    tvVipAfterPriceUnit.setText(mPrice.getSkuUnit());
                } else {
                    if (mPrice.getIsVip() == 1) {
                        tvVipAfterText.setText("VIP会员价");
                        vipAfterPriceLayout.setVisibility(View.VISIBLE);
                        // The sku VIP price and unit are used only when skus are in use and one is
                        // chosen.
                        if (mPrice.isHasUseSku() && !TextUtils.isEmpty(mPrice.getSkuName())) {
                            MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(mPrice.getSkuVipPrice()));
                            tvVipAfterPriceUnit.setText(mPrice.getSkuUnit());
                        } else {
                            MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(mPrice.getVipPrice()));
                            tvVipAfterPriceUnit.setText(mPrice.getPriceUnit());
                        }
                    } else {
                        vipAfterPriceLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            vipAfterPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * refresh Price TextViews and names
     *
     * @param selectedPosition selected position in price
     * @param count            buy number
     * @param skuName          sku name
     */
    public void refreshSlavePriceView(int selectedPosition, int count, String skuName, boolean afterCouponLoaded) {
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setSelectedItem(!isFirstLoadSlavePrice);
        }
        String couponSkuName = null;
        // The first load skips syncing the group and sku, and leaves the count unclamped. Only
        // later calls pick a sku, select the group item and pass a sku name on to the coupon
        // request.
        if ((mPrice.isHasGroup() || mPrice.isHasUseSku()) && !isFirstLoadSlavePrice) {
            count = getPriceCount(mPrice, count);
            int skuIndex = -1;
            if (!TextUtils.isEmpty(skuName)) {
                ArrayList<SkuPrice> skuPrices = mPrice.getTariffs();
                for (int i = 0; i < skuPrices.size(); i++) {
                    SkuPrice skuPrice = skuPrices.get(i);
                    if (TextUtils.equals(skuPrice.getName(), skuName)) {
                        skuIndex = i;
                        // The matched tariff's name, source price, VIP price and unit are copied
                        // onto mPrice. The layout later reads them through getSkuName,
                        // getSkuPrice, getSkuVipPrice and getSkuUnit.
                        mPrice.setSkuName(skuPrice.getName());
                        mPrice.setSkuPrice(skuPrice.getSourcePrice());
                        mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                        mPrice.setSkuUnit(skuPrice.getUnit());
                        break;
                    }
                }
            }
            //未匹配到规格时不带规格名
            if (skuIndex == -1) {
                skuName = null;
            }
            mPrice.setSelectedSkuIndex(skuIndex);
            if (mSkuAdapter != null) {
                mSkuAdapter.notifyDataSetChanged();
            }

            selectedItem = selectedPosition;
            if (mGroupItemAdapter != null) {
                mGroupItemAdapter.notifyDataSetChanged();
            }
            // Scroll errors are only logged, so the quantity below is still stored.
            try {
                groupItemRecyclerView.smoothScrollToPosition(selectedItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            couponSkuName = skuName;
        }
        // The quantity is stored on every call, including the first load.
        mPrice.setQuantity(count);
        if (afterCouponLoaded)
            loadAfterCoupon(count, couponSkuName);
    }

    /**
     * The layout is redrawn at once, with the price's group id passed as the group name.
     */
    public void setTheirPrice(double price, double vipPrice) {
        this.theirPrice = price;
        this.theirVipPrice = vipPrice;
        refreshPriceLayout(mPrice.getGroupId());
    }

    /**
     * -1 marks both prices as unset. Nothing is redrawn until the next refresh.
     */
    public void resetTheirPrice() {
        this.theirPrice = -1;
        this.theirVipPrice = -1;
    }

    /**
     * The count is raised to the minimum buy number, never lowered.
     */
    private int getPriceCount(Price item, int count) {
        int minCount = item.getMinBuyNum();
        if (count < minCount) {
            count = minCount;
        }
        return count;
    }

    private boolean getPriceMinBill() {
        double price = MyTextUtil.isEmptyString(mPrice.getSkuName()) ? mPrice.getPrice() : mPrice.getSkuPrice();
        // The difference is rounded before the sign test. A price equal to the appointment minimum
        // bill counts as reaching it.
        double b = ArithTool.round(price - mService.getAppointmentMinBill());
        return b >= 0;
    }

    private void loadSimilar(String serviceId) {
        // Up to 6 similar prices are requested.
        ServiceManager.getInstance(getActivity()).loadPriceSimilar(serviceId, 6, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject o) {
                JSONArray jsonArray = o.optJSONArray("data");
                // A missing or empty list hides the section. A failed request only shows a toast
                // and leaves the section as it was.
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<Price> dataArray = new ArrayList<>();
                    Gson mGson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        dataArray.add(mGson.fromJson(jsonObject.toString(), Price.class));
                    }

                    otherLayout.setVisibility(View.VISIBLE);
                    mGridView.setAdapter(new MyBaseAdapter(dataArray));
                    // The grid's height is computed from its children, so the adapter must be set
                    // first.
                    setGridViewHeightBasedOnChildren(getActivity(), mGridView);

                    showShopOtherLayout();
                    scroll2Top();
                } else {
                    otherLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String msg, int code, boolean islocal) {
                MyToast.showToast(mContext, msg);
            }
        });
    }

    private void loadTechFirstAppointTime(String techId) {
        Community community = CommunityManager.getInstance(getActivity()).getDefaultAddress();
        int size = mPrice.getMinBuyNum();
        // At least one unit is always requested, even if the minimum buy number is 0.
        if (size < 1) {
            size = 1;
        }
        ServiceManager.getInstance(getActivity()).loadAppointableTimes(mService.getId(), community, mPrice.getPriceId(), size, techId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject o) {
                JSONArray data = o.optJSONArray("data");
                if (data != null) {
                    Gson mGson = GsonFactory.getSingletonGson();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String firstTime = null;
                    //取第一个可预约时间，若之前已选时间仍可预约则保留
                    days:
                    for (int i = 0; i < data.length(); i++) {
                        // The first free slot on a free day is kept as the fallback. If an
                        // appointment time was chosen before, scanning goes on until that exact
                        // string is found again, so a still-free earlier choice survives a reload.
                        AppointableTimes times = mGson.fromJson(data.optJSONObject(i).toString(), AppointableTimes.class);
                        if (!times.isBusy()) {
                            for (AppointableTimes.MyTimes times1 : times.getTimes()) {
                                if (!times1.isBusy()) {
                                    // The string is built as the day, a space, the slot time and
                                    // ":00.000". It must match the stored appointTime character
                                    // for character for the earlier choice to be kept.
                                    String date = String.format("%s %s:00.000", format.format(new Date(times.getDate())), times1.getTime());
                                    if (firstTime == null) {
                                        firstTime = date;
                                    }
                                    if (TextUtils.isEmpty(appointTime)) {
                                        break days;
                                    } else if (TextUtils.equals(date, appointTime)) {
                                        firstTime = date;
                                        break days;
                                    }
                                }
                            }
                        }
                    }

                    // When no slot is free, appointTime becomes null. When "data" is missing, the
                    // earlier value stays.
                    appointTime = firstTime;
                }
                loadAppointTime(false, true);
            }

            @Override
            public void onFail(String msg, int errCode, boolean islocal) {
                loadAppointTime(true, true);
            }
        });
    }

}
