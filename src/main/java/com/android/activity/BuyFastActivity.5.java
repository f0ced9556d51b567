package com.android.activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.ExtraFee;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order confirmation screen. Totals and row visibility are recomputed in refreshTotalMoneyStatus,
 * which ends by calling refreshExtraLayout, because that method counts which bill rows are
 * visible.
 */
public class BuyFastActivity extends MyBaseActivity {
    private Price mPrice;
    private Technician mTechnician;
    private String couponId;
    private boolean hasAllZhimaCredit;
    private int couponCount;
    private double fixFee;
    private double couponsAmount;
    private double totalMoney;
    private Community ca;
    private LinearLayout extrafeeLayout;
    private double extraFee;
    private View layoutShangmenfei;
    private TextView tvShangmenfei;
    private TextView tvShangmenfei_sm;
    private TextView tvShangmenfeiName;
    private Coupon vipCouponDiscount;
    private ImageView ivDwvipCheckbox;
    private double dwvipBill;
    private View dwvipPriceLayout;
    private TextView dwvipPriceTvBill;
    private TextView tvDwvipDiscountBill;
    private boolean isCheckedBuyVipLayout;
    private View selectShopItemLayout;
    private TextView tvShopReset;
    private View dwvipLayout;
    private String jsonParam;
    private TextView textExtraDesc;
    private View couponsLayout;
    private TextView tvClickCouponMoney;
    private TextView tvManualCoupon;
    private View btnPayZhima;
    private View btnPayWallet;
    private View btnPayWX_2;
    private ASLinearLayout btnPayOpen;
    private View payZhimaLine;
    private View payLayout;
    private View payWalletLine;
    private TextView tvVipBill;
    private MapTrafficFee mMTFee;
    private TextView tvPayWallet;
    private View payLine;
    private View priceBillAllLayout;
    private View layoutVip;
    /**
     * -1 means the wallet balance has not been fetched yet. refreshTotalMoneyStatus then calls
     * loadUserWalletInfo instead of showing the wallet row.
     */
    private double money_wallet = -1;
    private boolean isAppointment;
    private ASLinearLayout payOtherLayout;
    private View lastSelectedRadioView;
    private int selectShopPosition;
    private ArrayList<SelectShop> selectShopList;
    private ImageView ivShopPic;
    private TextView tvShopTechName;
    private TextView tvShopScore;
    private TextView tvShopComment;
    private TextView tvShopOrderNum;
    private TextView tvShopTechAge;
    private TextView tvShopTechNative;
    private TextView tvShopTechShop;
    private Service1 mService;
    private TextView txt_coupon;
    private TextView txt_coupon_sm;
    private ImageView ivCouponsArrow;
    private DecimalFormat df;
    private String appointTime;
    private String priceType;

    /**
     * Shows one selected technician if the chosen shop has one, otherwise the shop itself. Hidden
     * when there is no shop list.
     */
    private void refreshSelectShopView() {

        if(selectShopList == null || selectShopList.isEmpty()) {
            selectShopItemLayout.setVisibility(View.GONE);
        }else{
            selectShopItemLayout.setVisibility(View.VISIBLE);

            // Keeps a stale index from a longer earlier list from going out of bounds; it falls
            // back to the first shop.
            if(selectShopList.size() <= selectShopPosition){
                selectShopPosition = 0;
            }

            SelectShop selectShop = selectShopList.get(selectShopPosition);
            ArrayList<Technician> shopTechList = selectShop.getTechs();
            int selectTechIndex = -1;
            if(shopTechList != null) {
                // The first technician flagged as selected wins; -1 means none, so the shop view
                // is shown.
                for (int i = 0; i < shopTechList.size(); i++) {
                    if(shopTechList.get(i).isSelected()) {
                        selectTechIndex = i;
                        break;
                    }
                }
            }
            // 单个师傅
            if(selectTechIndex != -1) {
                Technician tech = shopTechList.get(selectTechIndex);
                tvShopTechName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
                if(MyTextUtil.isEmptyString(tech.getGender())) {
                    MyTextUtil.clearTextViewDrawable(tvShopTechName);
                    // Reserves 113dp plus the width of the reset text so a long name cannot push
                    // the reset text off screen.
                    tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113) - MyTextUtil.getStringWidth(tvShopReset));
                }else {
                    // Only "女" gets the woman icon; any other non-empty gender gets the man icon.
                    int genderIcon = TextUtils.equals("女", tech.getGender()) ? R.mipmap.img_dialog_buy_tech_gender_woman : R.mipmap.img_dialog_buy_tech_gender_man;
                    setTextViewRightDrawable(tvShopTechName, genderIcon);
                    // 17dp more is reserved here for the gender icon drawn to the right of the
                    // name.
                    tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113 + 17) - MyTextUtil.getStringWidth(tvShopReset));
                }
                tvShopScore.setVisibility(View.GONE);
                tvShopOrderNum.setVisibility(View.GONE);
                tvShopComment.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(tech.getAgeView())) {
                    tvShopTechAge.setVisibility(View.VISIBLE);
                    tvShopTechAge.setText(tech.getAgeView());
                }else {
                    tvShopTechAge.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tech.getNativePlace())) {
                    tvShopTechNative.setVisibility(View.VISIBLE);
                    tvShopTechNative.setText(tech.getNativePlace());
                }else {
                    tvShopTechNative.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tech.getServiceName())) {
                    tvShopTechShop.setVisibility(View.VISIBLE);
                    tvShopTechShop.setText(tech.getServiceName());
                }else {
                    tvShopTechShop.setVisibility(View.GONE);
                }

                int log = DisplayUtil.dip2px(this, 8);
                // Glide's order is top-left, top-right, bottom-right, bottom-left, so only the two
                // left corners get the 8dp radius.
                GranularRoundedCorners transformation = new GranularRoundedCorners(log, 0,0, log);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, tech.getPhotoURL(), R.mipmap.img_tech_big_photo_default, transformation,ivShopPic);
            }else{
                tvShopTechName.setText(MyTextUtil.getStringDefaultEmpty(selectShop.getTitle()));
                MyTextUtil.clearTextViewDrawable(tvShopTechName);
                tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113) - MyTextUtil.getStringWidth(tvShopReset));

                tvShopTechAge.setVisibility(View.GONE);
                tvShopTechNative.setVisibility(View.GONE);
                tvShopTechShop.setVisibility(View.GONE);

                double serviceScore = selectShop.getServiceScore();
                // One decimal place always, e.g. a score of 5 shows as "5.0星".
                tvShopScore.setText(String.format("%s星", Util.getDecimalFormat("#0.0").format(serviceScore)));
                tvShopScore.setVisibility(View.VISIBLE);

                String orderTakingCountView = selectShop.getOrderTakingCountView();
                if(!MyTextUtil.isEmptyString(orderTakingCountView)){
                    tvShopOrderNum.setVisibility(View.VISIBLE);
                    tvShopOrderNum.setText(String.format(Locale.CHINA, "服务%s", orderTakingCountView));
                    // "单" is added only to exact counts: "120" becomes "服务120单", while "1000+"
                    // stays "服务1000+".
                    if(!orderTakingCountView.contains("+")) {
                        tvShopOrderNum.append("单");
                    }
                }else{
                    tvShopOrderNum.setVisibility(View.GONE);
                }
                String positiveCommentRate = selectShop.getPositiveCommentRate();
                // "--" is treated like an empty rate and hides the row.
                if(!MyTextUtil.isEmptyString(positiveCommentRate) && !"--".equals(positiveCommentRate)) {

                    tvShopComment.setVisibility(View.VISIBLE);
                    tvShopComment.setText(String.format(Locale.CHINA, "好评%s", positiveCommentRate));
                }else{
                    tvShopComment.setVisibility(View.GONE);
                }

                int log = DisplayUtil.dip2px(this, 8);
                GranularRoundedCorners transformation = new GranularRoundedCorners(log, 0,0, log);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, selectShop.getMainImgUrl(), R.mipmap.img_pic_default, transformation,ivShopPic);
            }
        }
    }

    private void refreshExtraLayout() {
        // 附加信息
        if (MyTextUtil.isEmptyString(jsonParam)) {
            textExtraDesc.setText(String.format("请设置%s", mService.getExtraLabel()));
            setTextViewRightDrawable(textExtraDesc, R.mipmap.img_black_arrow_6_10);
            textExtraDesc.setSelected(false);
            textExtraDesc.getPaint().setFakeBoldText(false);
        } else {
            textExtraDesc.setText(String.format("修改%s", mService.getExtraLabel()));
            setTextViewRightDrawable(textExtraDesc, R.mipmap.img_red_arrow_6_10);
            textExtraDesc.setSelected(true);
            textExtraDesc.getPaint().setFakeBoldText(true);
        }

        // 额外费用
        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            extrafeeLayout.setVisibility(View.VISIBLE);
            extrafeeLayout.removeAllViews();
            // 费用明细
            ArrayList<ExtraFee> list = mMTFee.getExtraFee();
            // With no itemised list, one row shows the overall fee.
            if (list == null || list.isEmpty()) {
                // 点击跳转路线图
                View.OnClickListener listener = null;
                // Only for the "保健理疗师" tag does that row open the route map. The listener checks
                // mTechnician again at click time.
                if (mTechnician != null && TextUtils.equals(mTechnician.getTags(), "保健理疗师")) {
                    listener = v -> {
                        if (mTechnician == null) {
                            return;
                        }
                        new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime).toTechMapRouteActivity(ca);
                    };
                }
                View getExtraItemView = createExtraItemView(mMTFee.getName(), mMTFee.getNote(), mMTFee.getAllBill(), false, listener);
                extrafeeLayout.addView(getExtraItemView);
            } else {
                for (ExtraFee item : list) {
                    View getExtraItemView = createExtraItemView(item.getExtraFeeName(), item.getNote(), item.getExtraFeeBill(), false,null);
                    extrafeeLayout.addView(getExtraItemView);
                }
            }
            // 0.009 ignores sub-cent leftovers from floating-point math. The discount is always
            // shown negative, whatever sign the value has.
            if (mMTFee.getPreferentialBill() > 0.009) {
                View getExtraItemView = createExtraItemView(mMTFee.getPreferentialName(), mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true,null);
                extrafeeLayout.addView(getExtraItemView);
            }

        } else {
            extrafeeLayout.setVisibility(View.GONE);
        }
        // 优惠券
        boolean couponLayoutEnabled;
        // The coupon row is hidden only when no coupon is chosen and none are available.
        if (MyTextUtil.isEmptyString(couponId) && couponCount <= 0) {
            couponsLayout.setVisibility(View.GONE);
            couponLayoutEnabled = false;
        } else {
            couponsLayout.setVisibility(View.VISIBLE);
            couponLayoutEnabled = true;
        }

        // The bill summary stays visible if at least one of its rows is visible. This relies on
        // the visibility set by refreshTotalMoneyStatus before this call.
        int billItemCount = couponLayoutEnabled ? 1 : 0;
        if(extrafeeLayout.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if(layoutShangmenfei.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if (layoutVip.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if (dwvipPriceLayout.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        priceBillAllLayout.setVisibility(billItemCount > 0 ? View.VISIBLE : View.GONE);
    }

    private View createExtraItemView(String name, String desc, double bill, boolean red, View.OnClickListener listener) {
        // Inflated without a parent, so the height is set by hand below.
        View extraItemLayout = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tvName = extraItemLayout.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tvDesc = extraItemLayout.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tvFee = extraItemLayout.findViewById(R.id.buy_price_extrafee);
        View layout = extraItemLayout.findViewById(R.id.buy_price_extrafee_layout);
        layout.getLayoutParams().height = DisplayUtil.dip2px(this, 28);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (red) {
            tvDesc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }
        // Only clickable rows get the arrow next to the amount.
        if(listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tvFee, R.mipmap.img_arrow_black_5_10);
            layout.setOnClickListener(listener);
        }
        tvName.setText(name);
        tvDesc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tvFee, bill);
        return extraItemLayout;
    }

    /**
     * Recomputes service fee, discounts, fixed fee, coupon and payment options. autoCoupon asks
     * the server for the best coupon; it is ignored when membership is being bought or an
     * appointment applies.
     */
    private void refreshTotalMoneyStatus(boolean autoCoupon) {
        // Membership pricing counts only if the membership offer is shown and its box is ticked.
        boolean checked = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();
        // Zhima credit payment is offered only when membership is not being bought in the same
        // order.
        hasAllZhimaCredit = !isCheckedBuyVipLayout && mPrice.isZhimaCredit();
        // 服务费
        totalMoney = mPrice.getVipPriceCheck(checked) * mPrice.getQuantity();
        double fixFeePrice = mService.getNoFixFeePrice();
        fixFeePrice = ArithTool.round(fixFeePrice);
        // Amount still missing before the fixed fee is waived. Example: threshold 100, services
        // 60, extra fee 10 gives 30, so the fee is charged.
        double billToFreeFixFee = fixFeePrice - totalMoney - extraFee;
        billToFreeFixFee = ArithTool.round(billToFreeFixFee);

        double priceBill;
        // List price uses the SKU price when one is in use and above a cent, otherwise the base
        // price.
        if(mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
            priceBill = mPrice.getSkuPrice()*mPrice.getQuantity();
        }else {
            priceBill = mPrice.getPrice()*mPrice.getQuantity();
        }
        double discountBill = priceBill - totalMoney;
        // vip 折扣
        if(mPrice.isCheckShowVip() || mPrice.getIsVip() == 1 && checked) {
            if (discountBill > 0.009) {
                layoutVip.setVisibility(View.VISIBLE);
                setTextViewSpanStr(tvVipBill, -Math.abs(discountBill));
            } else {
                layoutVip.setVisibility(View.GONE);
            }
        }else{
            layoutVip.setVisibility(View.GONE);
        }

        if(checked) {
            dwvipPriceLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(dwvipPriceTvBill, dwvipBill);
        }else{
            dwvipPriceLayout.setVisibility(View.GONE);
        }

        if(dwvipLayout.getVisibility() == View.VISIBLE) {
            // This local shadows the field; the field is what dwvipPriceTvBill shows above. Here
            // it is the saving from membership. Example: price 100, quantity 2, member price 80
            // gives 200 - 160 = 40; a member coupon of 10 makes it ¥50.
            double dwvipBill = mPrice.getVipPriceCheck(true) * mPrice.getQuantity();
            if(mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
                dwvipBill = mPrice.getSkuPrice()*mPrice.getQuantity() - dwvipBill;
            }else {
                dwvipBill = mPrice.getPrice()*mPrice.getQuantity() - dwvipBill;
            }
            if(vipCouponDiscount != null) {
                dwvipBill += vipCouponDiscount.getBill();
            }
            tvDwvipDiscountBill.setText(String.format("¥%s", df.format(Math.abs(dwvipBill))));
        }

        // A threshold of 0 means the fee is always charged, with no "free above" note.
        if((billToFreeFixFee > 0 || fixFeePrice == 0) && mService.getFixFee() > 0) {
            layoutShangmenfei.setVisibility(View.VISIBLE);
            fixFee = mService.getFixFee();
            setTextViewSpanStr(tvShangmenfei, fixFee);
            if(fixFeePrice == 0) {
                tvShangmenfei_sm.setText("");
            }else {
                tvShangmenfei_sm.setText(String.format("(满%s元免收)", df.format(fixFeePrice)));
            }
            String categoryId = mService.getCategoryId();
            String fixFeeNameStr = null;
            Config config = UserManager.getInstance(this).getConfig();
            if(config != null){
                Map<String, String> fixFeeName = config.getFixFeeName();
                if(fixFeeName != null){
                    fixFeeNameStr = fixFeeName.get(categoryId);
                }
            }
            // Falls back to "上门费" when the config has no name for this category.
            if(MyTextUtil.isEmptyString(fixFeeNameStr)) {
                fixFeeNameStr = "上门费";
            }
            tvShangmenfeiName.setText(fixFeeNameStr);
        }else {
            fixFee = 0;
            setTextViewSpanStr(tvShangmenfei, fixFee);
            layoutShangmenfei.setVisibility(View.GONE);
        }
        refreshBuyBtnStatus();
        double payBorrowMinBill = mService.getAppointmentMinBill();
        // An appointment that meets the minimum bill hides coupons and payment and forces
        // autoCoupon off. This means the else branch below runs and repeats the same check.
        if(mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, payBorrowMinBill)){
            if(!isAppointment){
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            autoCoupon = false;
        }
        // The server is asked only when membership is not ticked. The member coupon is applied in
        // the else branch instead.
        if(autoCoupon && !checked) {
            double payBill = ArithTool.round(totalMoney + fixFee + extraFee);
            // A technician id is sent only when the service lets the user choose one.
            String technicianId = mService.isCanChooseTechnician() ? getToBuyTechId() : null;
            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, payBill, mPrice.getPriceId(), null, appointTime, technicianId,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            List<Coupon> buyProductAvailableCouponArrayList = new ArrayList<>();
                            if (jsonArray != null) {
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                    Coupon coupon = gson.fromJson(optJSONObject.toString(), Coupon.class);
                                    buyProductAvailableCouponArrayList.add(coupon);
                                }
                            }
                            couponCount = buyProductAvailableCouponArrayList.size();
                            boolean hasDaowayCoupon = false;
                            if (couponCount > 0) {
                                // The first coupon returned becomes the default choice.
                                Coupon defCoupon = buyProductAvailableCouponArrayList.get(0);
                                hasDaowayCoupon = TextUtils.equals(defCoupon.getType(), "daoway");
                                couponId = defCoupon.getId();
                                couponsAmount = defCoupon.getBill();
                                txt_coupon.setText(String.format("(%s)", defCoupon.getName()));
                                txt_coupon_sm.setVisibility(View.GONE);

                                setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                            } else {
                                couponId = null;
                                txt_coupon.setText("");
                                txt_coupon_sm.setVisibility(View.VISIBLE);
                                tvClickCouponMoney.setText("");
                                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                                couponsAmount = 0;
                            }
                            ivCouponsArrow.setVisibility(View.VISIBLE);
                            couponsLayout.setEnabled(true);
                            tvManualCoupon.setVisibility(View.GONE);
                            loadManualCoupons(hasDaowayCoupon);
                        }

                        @Override
                        public void onFail(String msg, int statusCode, boolean statusError) {
                            // On failure, the coupon state is cleared so no stale discount stays
                            // in the total. Manual coupons are still loaded.
                            showAlertDialog(msg);
                            couponId = null;
                            couponCount = 0;
                            txt_coupon.setText("");
                            txt_coupon_sm.setVisibility(View.VISIBLE);
                            tvClickCouponMoney.setText("");
                            ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                            ivCouponsArrow.setVisibility(View.VISIBLE);
                            couponsLayout.setEnabled(true);
                            couponsAmount = 0;
                            loadManualCoupons(false);
                        }
                    });
        }else {
            if(mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, payBorrowMinBill)){
                if(!isAppointment){
                    isAppointment = true;
                }
                couponsLayout.setVisibility(View.GONE);
                couponsAmount = 0;
                payLine.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            }else {
                // With membership ticked, the member coupon is fixed. The row is disabled and the
                // arrow hidden so it cannot be swapped.
                if(checked && vipCouponDiscount != null) {
                    couponId = vipCouponDiscount.getId();
                    couponsAmount = vipCouponDiscount.getBill();
                    txt_coupon.setText(String.format("(%s)", vipCouponDiscount.getName()));
                    txt_coupon_sm.setVisibility(View.GONE);
                    setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                    ivCouponsArrow.setVisibility(View.GONE);
                    couponsLayout.setEnabled(false);
                }
                if(isAppointment) {
                    isAppointment = false;
                }
                payLine.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                if(money_wallet == -1) {
                    btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE :View.GONE);
                    loadUserWalletInfo();
                }else {
                    // The wallet is offered only with a positive balance and when membership is
                    // not being bought.
                    if(money_wallet > 0 && !isCheckedBuyVipLayout) {
                        tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
                        btnPayWallet.setVisibility(View.VISIBLE);
                    }else {
                        btnPayWallet.setVisibility(View.GONE);
                        payWalletLine.setVisibility(View.GONE);
                    }
                    // Separator lines are shown only between two visible payment buttons.
                    payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ?  View.VISIBLE : View.GONE);

                    payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ?  View.VISIBLE : View.GONE);

                    // The "more" button is hidden when other methods are already expanded, or when
                    // none of the quick methods is visible.
                    btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        }
        // Runs after the fixed fee logic, so for these price types the row is hidden whatever was
        // decided above. It runs before refreshExtraLayout, so the summary count sees it hidden.
        if(TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")){
            layoutShangmenfei.setVisibility(View.GONE);
        }

        // Reapplies the last payment selection after the payment buttons may have changed
        // visibility.
        setPaySelected(lastSelectedRadioView,true);

        refreshExtraLayout();
    }

}
