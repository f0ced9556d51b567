package com.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {

    private boolean isNoSecretPayment;//是否支持免密支付

    private View dwvipLayout;
    private ImageView ivDwvipCheckbox;
    private View dwvipPriceLayout;
    private TextView dwvipPriceTvBill;
    private TextView tvDwvipDiscountBill;
    private boolean isCheckedBuyVipLayout;
    private Coupon vipCouponDiscount;

    private double dwvipBill;

    private DecimalFormat df;
    private double totalMoney;
    private double extraFee;
    private TextView tvTitle;
    private View ivWaitlistBG;

    private Price mPrice;
    private Service1 mService;
    private Technician mTechnician;
    private String priceType;

    private View layoutVip;
    private TextView tvVipBill;
    private View layoutShangmenfei;
    private TextView tvShangmenfei;
    private TextView tvShangmenfeiName;
    private TextView tvShangmenfei_sm;

    private View couponsLayout;
    private ImageView ivCouponsArrow;
    private TextView txt_coupon, txt_coupon_sm;

    private TextView tvClickCouponMoney;

    private View payLayout, payLine, btnPayWX_2;

    private TextView btnBuy;

    private View btnPayZhima;
    private View btnPayAlipay;
    private ASLinearLayout btnPayOpen;
    private ASLinearLayout payOtherLayout;
    private View btnPayWallet;
    private TextView tvPayWallet;
    private View payZhimaLine;
    private View payWalletLine;
    private TextView tvManualCoupon;
    private View lastSelectedRadioView;
    private boolean isAppointment;
    private double fixFee; // 上门费
    private String payConfigOldStr;
    /**
     * -1 means the balance has not been loaded yet. Any other value is a loaded balance.
     */
    private double money_wallet = -1;
    private boolean isWaitListTime;

    private String appointTime;

    private double couponsAmount;//优惠券优惠金额

    // 移动端计算免密支付金额
    private double noSecretPaymentBill;

    private int couponCount; // 可用的优惠券数量

    private String couponId; // 优惠券唯一标识

    private boolean hasAllZhimaCredit; // 是否可用芝麻信用支付

    private void refreshTotalMoneyStatus(boolean isCheckCoupon) {

        boolean hasVip = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();

        // Zhima credit is offered only when no membership is being bought at the same time.
        hasAllZhimaCredit = !isCheckedBuyVipLayout && mPrice.isZhimaCredit();

        // 商品总价格(包含vip与sku差异在内)
        totalMoney = mPrice.getVipPriceCheck(hasVip) * mPrice.getQuantity();

        // 免上门费的金额
        double noFixFeePrice = ArithTool.round(mService.getNoFixFeePrice());
        // A positive value means the order is still below the free-fee threshold. For example, a
        // threshold of 100 with totalMoney 80 and extraFee 5 gives 15, so the fee applies. A
        // threshold of 0 means the fee always applies whenever getFixFee() is above 0.
        double needMoneyDiffWithFixFee = ArithTool.round(noFixFeePrice - totalMoney - extraFee);
        // 显示v相关界面
        double vipDiffMoney;
        // Values under 0.009, below one cent, count as zero. vipDiffMoney is the list or SKU price
        // minus what is charged. For example, price 50, quantity 2 and member price 45 give 100 -
        // 90 = 10, shown as -¥10.00.
        if (mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
            vipDiffMoney = mPrice.getSkuPrice() * mPrice.getQuantity() - totalMoney;
        } else {
            vipDiffMoney = mPrice.getPrice() * mPrice.getQuantity() - totalMoney;
        }

        // 会员
        if ((mPrice.isCheckShowVip() || mPrice.getIsVip() == 1 && hasVip) && vipDiffMoney > 0.009) {
            layoutVip.setVisibility(View.VISIBLE);
            setTextViewSpanStr(tvVipBill, -Math.abs(vipDiffMoney));
        } else {
            layoutVip.setVisibility(View.GONE);
        }

        if (hasVip) {
            dwvipPriceLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(dwvipPriceTvBill, dwvipBill);
        } else {
            dwvipPriceLayout.setVisibility(View.GONE);
        }

        if (dwvipLayout.getVisibility() == View.VISIBLE) {
            double dwVipTotalMoney = mPrice.getVipPriceCheck(true) * mPrice.getQuantity();
            // The saving shown is the list or SKU total minus the member total, plus the member
            // coupon's bill if there is one. It is always displayed as a positive amount.
            double discountPrice = (mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getPrice()) * mPrice.getQuantity() - dwVipTotalMoney;
            if (vipCouponDiscount != null) {
                // 本品折扣+会员优惠券优惠金额
                discountPrice += vipCouponDiscount.getBill();
            }
            tvDwvipDiscountBill.setText(String.format("¥%s", df.format(Math.abs(discountPrice))));
        }

        // 上门费与起步价
        if ((needMoneyDiffWithFixFee > 0 || noFixFeePrice == 0) && mService.getFixFee() > 0) {
            layoutShangmenfei.setVisibility(View.VISIBLE);
            // 上门费
            fixFee = mService.getFixFee();
            setTextViewSpanStr(tvShangmenfei, fixFee);
            if (noFixFeePrice == 0) {
                tvShangmenfei_sm.setText("");
            } else {
                String upfee = String.format("(满%s元免收)", df.format(noFixFeePrice));
                tvShangmenfei_sm.setText(upfee);
            }

            String categoryId = mService.getCategoryId();
            Config sysConfig = UserManager.getInstance(this).getConfig();

            String upfeeName = null;
            if (sysConfig != null) {
                Map<String, String> fixFeeNameMap = sysConfig.getFixFeeName();
                if (fixFeeNameMap != null) {
                    upfeeName = fixFeeNameMap.get(categoryId);
                }
            }

            // Falls back to the default label when the config has no name for this category.
            if (MyTextUtil.isEmptyString(upfeeName)) {
                upfeeName = "上门费";
            }
            tvShangmenfeiName.setText(upfeeName);
        } else {
            fixFee = 0;
            setTextViewSpanStr(tvShangmenfei, 0);
            layoutShangmenfei.setVisibility(View.GONE);
        }

        // 刷新购买按钮状态
        refreshBuyBtnStatus();

        // 最低预约金额
        double appointmentMinBill = mService.getAppointmentMinBill();
        // 是否支持预约
        if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
            // Appointment mode hides coupons and payment and zeroes the coupon amount. The lookup
            // is then forced off, because appointments are not charged here.
            if (!isAppointment) {
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            // 预约时不查找优惠券
            isCheckCoupon = false;
        }
        if (isCheckCoupon) { // 尝试找到可用的优惠券

            String payClass = null;
            // A technician id is sent only for services where a technician can be chosen.
            // Otherwise payClass stays null.
            if (mService.isCanChooseTechnician()) {
                // 选中的技师
                payClass = getToBuyTechId();
            }
            double fullPrice = ArithTool.round(totalMoney + fixFee + extraFee);

            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, fullPrice, mPrice.getPriceId(), null, appointTime, payClass, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONArray array = response.optJSONArray("data");
                    List<Coupon> listData = new ArrayList<>();
                    if (array != null) {
                        Gson gson = GsonFactory.getSingletonGson();

                        for (int i = 0; i < array.length(); i++) {

                            Coupon coupon = gson.fromJson(array.optJSONObject(i).toString(), Coupon.class);
                            listData.add(coupon);
                        }
                    }
                    couponCount = listData.size();
                    boolean isDW = false;
                    if (couponCount > 0) {
                        // The first coupon returned by the server is applied, so the server's
                        // ordering decides which coupon is picked.
                        Coupon coupon = listData.get(0);
                        isDW = TextUtils.equals(coupon.getType(), "daoway");
                        couponId = coupon.getId();
                        couponsAmount = coupon.getBill();

                        txt_coupon.setText(String.format("(%s)", coupon.getName()));
                        txt_coupon_sm.setVisibility(View.GONE);

                        // 设置优惠金额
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
                    loadManualCoupons(isDW);
                }

                @Override
                public void onFail(String errorMsg, int statusCode, boolean isNetWorkError) {
                    showAlertDialog(errorMsg);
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
            // The early return leaves the payment rows untouched. Both coupon callbacks end in
            // loadManualCoupons, whose own callbacks call refreshTotalMoneyStatus(false), so the
            // payment section is only laid out on that second pass.
            return;
        }
        // This repeats the appointment test because the caller may pass isCheckCoupon false, and
        // then the block above has not run.
        if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
            if (!isAppointment) {
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        } else { // 无需找优惠券
            // When membership is selected, its member coupon is applied and the row is locked: the
            // arrow is hidden and the layout disabled.
            if (hasVip && vipCouponDiscount != null) {
                couponId = vipCouponDiscount.getId();
                couponsAmount = vipCouponDiscount.getBill();

                txt_coupon.setText(String.format("(%s)", vipCouponDiscount.getName()));
                txt_coupon_sm.setVisibility(View.GONE);

                // 设置优惠金额
                setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                ivCouponsArrow.setVisibility(View.GONE);
                couponsLayout.setEnabled(false);
            }

            if (isAppointment) {
                isAppointment = false;
            }

            payLine.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            if (money_wallet == -1) {

                btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE : View.GONE);

                loadUserWalletInfo();
            } else {
                // The wallet is not offered while a membership is being bought, even if the
                // balance is positive.
                if (money_wallet > 0 && !isCheckedBuyVipLayout) {
                    tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
                    btnPayWallet.setVisibility(View.VISIBLE);
                } else {
                    btnPayWallet.setVisibility(View.GONE);
                    payWalletLine.setVisibility(View.GONE);
                }
                payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                // The open-more button is hidden when the other-methods list is already showing,
                // or when none of the wallet, Zhima or WeChat rows is visible.
                btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        // This hides only the row. The fixFee computed above still counts toward the totals.
        if (TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")) {
            layoutShangmenfei.setVisibility(View.GONE);
        }
        // Re-applies the last chosen payment row after visibility changes.
        setPaySelected(lastSelectedRadioView, true);
        refreshExtraLayout();
    }

    @SuppressLint("DefaultLocale")
    private void refreshBuyBtnStatus() {
        if (mService == null) {
            return;
        }

        // For example, totalMoney 90, a coupon of 10, fixFee 15 and extraFee 0 give 95. A result
        // of 0.009 or less is treated as nothing to pay.
        double finalPayMoney = ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee);

        if (mTechnician != null && isWaitListTime) {
            tvTitle.setText(String.format("候补预约“%s”的服务", mTechnician.getName()));
            ivWaitlistBG.setVisibility(View.VISIBLE);
            btnBuy.setBackground(MyTextUtil.getGradientDrawable(21, GradientDrawable.Orientation.LEFT_RIGHT, 0xffff1e92, 0xffff2551));
            if (finalPayMoney > 0.009) {
                btnBuy.setText(String.format("提交候补并预付 %s元", df.format(finalPayMoney)));
            } else {
                btnBuy.setText("提交候补");
            }
        } else {
            if (mTechnician != null) {
                tvTitle.setText(String.format("预约“%s”的服务", mTechnician.getName()));
            }

            ivWaitlistBG.setVisibility(View.GONE);
            btnBuy.setBackgroundResource(R.drawable.btn_dialog_buy);

            // 是否达到起购价
            double payPrice = ArithTool.round(totalMoney - mService.getMinBuyPrice());
            // 最低预约金额
            double appointmentMinBill = mService.getAppointmentMinBill();
            // 是否支持预约
            if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
                // A negative payPrice means the minimum purchase price is not reached. The button
                // is disabled and shows the shortfall.
                if (payPrice >= 0) {

                    btnBuy.setText("立即预约");
                    btnBuy.setEnabled(true);
                } else {
                    btnBuy.setEnabled(false);
                    String price = df.format(mService.getMinBuyPrice() - totalMoney);
                    btnBuy.setText(String.format("差%s元起购", price));
                }
            } else {
                if (payPrice >= 0) {
                    // 支付总金额小于等于0时, 无需付款
                    if (finalPayMoney > 0.009) {

                        // 芝麻信用购买
                        if (btnPayZhima.isSelected()) {
                            if (checkHasOpenZhimaCredit()) {
                                btnBuy.setText("0元预约，先享后付");
                            } else {
                                btnBuy.setText("开通并预约");
                            }
                        } else {
                            boolean useDwvip = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();

                            // 需要支付的会员费
                            if (useDwvip) {
                                // From here on finalPayMoney includes the membership fee, and so
                                // does the config key built below. The sub-line recomputes the
                                // order amount without the fee.
                                finalPayMoney += dwvipBill;
                            }

                            // 免密支付需要计算金额
                            if (btnPayAlipay.isSelected() && isNoSecretPayment) {
                                // 是否满足免密支付
                                boolean isNoSecretPay;
                                if (btnPayWallet.isSelected() && money_wallet > 0.009) {
                                    isNoSecretPay = ArithTool.round(finalPayMoney - money_wallet) < noSecretPaymentBill;
                                } else {
                                    isNoSecretPay = finalPayMoney < noSecretPaymentBill;
                                }
                                btnBuy.setText(String.format("%s支付 %s元", isNoSecretPay ? "免密" : "立即", df.format(finalPayMoney)));
                            } else {
                                btnBuy.setText(String.format("立即支付 %s元", df.format(finalPayMoney)));
                            }
                            if (useDwvip) {
                                btnBuy.append("\n");
                                String subText = String.format("（订单%s元+会员费%s元）", df.format(ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee)), df.format(dwvipBill));
                                SpannableString wvipBillText = new SpannableString(subText);
                                wvipBillText.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10)),
                                        0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wvipBillText.setSpan(new StyleSpan(Typeface.NORMAL),
                                        0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                btnBuy.append(wvipBillText);
                            }
                        }
                    } else {
                        btnBuy.setText("立即预约");
                    }
                    btnBuy.setEnabled(true);
                } else {
                    btnBuy.setEnabled(false);

                    String price = df.format(mService.getMinBuyPrice() - totalMoney);
                    btnBuy.setText(String.format("差%s元起购", price));
                }
            }
        }

        // 支付金额或支付方式变化时重新加载支付配置
        StringBuilder curPayConfigStr = new StringBuilder();
        // The key joins the payable amount and the Alipay and wallet selection. Payment config is
        // reloaded only when one of them changes, not on every refresh.
        curPayConfigStr.append(finalPayMoney).append(btnPayAlipay.isSelected()).append(btnPayWallet.isSelected());

        if (!TextUtils.equals(payConfigOldStr, curPayConfigStr.toString())) {
            payConfigOldStr = curPayConfigStr.toString();

            // A money_wallet of -1 means the wallet balance has not been loaded yet, so the wallet
            // is fetched first instead of the bank config.
            if (money_wallet == -1) {
                loadUserWalletInfo();
            } else {
                loadBankPayConfig();
            }
        }
    }

    //检测用户是否开启了芝麻信用
    private boolean checkHasOpenZhimaCredit() {
        User mUser = UserManager.getInstance(this).getUserInfo();
        // Only the status "VALID" counts as Zhima credit being opened.
        return mUser != null && TextUtils.equals(mUser.getZhimaStatus(), "VALID");
    }

    /**
     * A negative num gets a "-¥" prefix and red text, anything else "¥" and the normal colour. The
     * larger size covers only the integer part, from after "¥" up to the last ".", so the
     * formatted number must contain a decimal point. For example, -12.5 gives "-¥12.50" with "12"
     * enlarged.
     */
    private void setTextViewSpanStr(TextView textView, double num) {
        String str = Util.getDecimalFormat00().format(Math.abs(num));
        if (num < 0) {
            str = String.format(Locale.CHINA, "-¥%s", str);
            textView.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        } else {
            str = String.format(Locale.CHINA, "¥%s", str);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        }

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), str.indexOf("¥") + 1, str.lastIndexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 手动优惠券
     */
    private void loadManualCoupons(final boolean b_need_deal) {
        Community community = CommunityManager.getInstance(this).getCommunity();
        User user = UserManager.getInstance(this).getUser();

        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/promotion/manual_coupons");

        try {
            // If building the URL throws, the remaining parameters are not appended, and the
            // request still goes out with what was built so far.
            url.append("?manualCity=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
            if (user != null) {
                url.append("&userId=").append(user.getUserId());
            }
            if (mService != null) {
                url.append("&serviceId=").append(mService.getId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url.toString();
        downloadTask.mTag = "getCoupons";
        downloadTask.mId = "getCoupons";

        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                // Starting from the applied amount means a manual coupon is suggested only if it
                // saves more than the applied one.
                double minCancelBill = couponsAmount;
                String couponCode = null;
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();

                    // Coupon eligibility is checked against the amount before any discount, with
                    // the fee and extra fee included.
                    double bill = ArithTool.round(totalMoney + fixFee + extraFee);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject couponObject = array.optJSONObject(i);

                        Coupon coupon = gson.fromJson(couponObject.toString(), Coupon.class);

                        if (coupon.isCanLinqu() && TextUtils.equals(coupon.getType(), "shangjia")
                                && ArithTool.round(bill - coupon.getMinBill()) >= 0) {

                            double cZmoney = ArithTool.round(coupon.getBill() - minCancelBill);
                            // 大于0可取优; 金额相同时按参数决定是否替换
                            if (cZmoney > 0 || (b_need_deal && cZmoney == 0)) {
                                couponCode = coupon.getId();
                                minCancelBill = coupon.getBill();
                            }
                        }
                    }
                }
                if (couponCode != null) {
                    tvManualCoupon.setText(String.format("领券可减%s元", df.format(minCancelBill)));
                    ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    tvManualCoupon.setVisibility(View.VISIBLE);
                    // The auto-applied coupon is dropped so the user claims the suggested one
                    // instead. couponCount is set to 1 so the coupon row still counts as having a
                    // choice.
                    couponId = null;
                    couponCount = 1;
                    txt_coupon.setText("");
                    txt_coupon_sm.setVisibility(View.GONE);
                    tvClickCouponMoney.setText("");
                    couponsAmount = 0;
                } else {
                    tvManualCoupon.setVisibility(View.GONE);
                }
                // Passing false skips the coupon lookup on this pass, which stops the lookup and
                // manual-coupon loading from calling each other endlessly.
                refreshTotalMoneyStatus(false);
            }

            @Override
            public void onFail(String errorMsg, int statusCode, boolean isNetWorkError) {

                MyToast.showToast(BuyFastTechActivity.this, errorMsg);
                if (tvManualCoupon != null) {
                    tvManualCoupon.setVisibility(View.GONE);
                }
                refreshTotalMoneyStatus(false);
            }
        });
    }

}
