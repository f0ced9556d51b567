package com.android.activity;
import android.text.TextUtils;
import android.view.View;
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
import com.android.daoway.databinding.ActivityBuyBinding;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyActivity extends MyBaseActivity {

    private ActivityBuyBinding mBinding;

    private String jsonParam;    // 额外参数
    private String priceType;
    private String couponId;     // 优惠券id
    private String appointTime;     // 预约时间
    private String priceIds;      // 用来存储订单价格id集合
    private Technician mTechnician; // 当前选择的技师

    private ArrayList<SelectShop> selectShopList; // 可选的店铺列表
    private int selectShopPosition;               // 选中的店铺位置

    private int couponCount;                 // 可用优惠券数量

    private DecimalFormat df;
    private double totalMoney;               // 当前订单项目的价格（会变，总价）
    private double fixFee;                   // 上门费
    private double extraFee;                 // 额外费用
    private double couponsBill;              // 优惠券减免金额

    private boolean isQuick;
    private boolean isAppointment;      // 是否是预约
    private Community ca;                     // 服务地址

    private double money_wallet = -1.0; // 钱包余额，-1 表示尚未加载
    private boolean hasAllZhimaCredit;

    private Service1 mService;
    private MapTrafficFee mMTFee;

    private ArrayList<String> remarkSelectedList;
    private View lastSelectedRadioView, payLayout, btnPayZhima;

    private ArrayList<Price> items;

    /**
     * Only the first checked item with a positive quantity supplies optional notes. The loop stops
     * there even if that item's list is null. Earlier remark selections are reapplied after the
     * tags are rebuilt.
     */
    private void refreshOptionalNoteAndQuickLayout() {
        ArrayList<String> optionalNoteList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            Price price = items.get(i);

            if (!price.isChecked() || price.getQuantity() <= 0) {
                continue;
            }

            ArrayList<String> list = price.getOptionalNote();

            if (list != null) {
                optionalNoteList.addAll(list);
            }
            break;
        }

        if (!optionalNoteList.isEmpty()) {
            mBinding.buyRemarkMtvg.setMultipleSelection(true);
            mBinding.buyRemarkMtvg.setVisibility(View.VISIBLE);
            mBinding.buyRemarkMtvg.setTextViews(optionalNoteList, true);
            mBinding.buyRemarkMtvg.setSelectedList(remarkSelectedList);
        } else {
            mBinding.buyRemarkMtvg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true if any entry in items, checked or not, has a rounded VIP price of at least
     * minBill. An empty list returns false.
     */
    private boolean getPriceMinBill(ArrayList<Price> items, double minBill) {
        for (Price price : items) {
            double vipPrice = price.getVipPriceCheck();
            if (ArithTool.round(vipPrice - minBill) >= 0) {
                return true;
            }
        }

        return false;
    }

    private void refreshTechnicianShowin() {
        // When technicians can't be chosen, the row is hidden and the technician is cleared,
        // unless its confirm type is 0.
        if (!mService.isCanChooseTechnician() && (mTechnician == null || mTechnician.getTechConfirmType() != 0)) {
            mTechnician = null;
            mBinding.buySelectServiceTechnician.setVisibility(View.GONE);
            return;
        }

        int count = 0;
        // 多选时，不能选择技师，只能单选
        if (!canLoadShopList()) {
            count = 0;
            for (Price item : items) {
                if (item.isChecked() && item.getQuantity() > 0) {
                    count++;
                }
            }
        }

        mBinding.buySelectServiceTechnician.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        refreshTechnicianInfo();
    }

    private void refreshTechnicianInfo() {
        if (mTechnician == null) {
            mBinding.buySelectTvServiceTechnician2.setText("");
            mBinding.buySelectTvServiceTechnician.setText("");
            mBinding.buySelectTvServiceTechnician.setHint("请选择服务人员");
            mBinding.buySelectTechnicianIcon.setVisibility(View.GONE);
        } else {
            mBinding.buySelectTvServiceTechnician2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));

            if (isQuick) {
                if (MyTextUtil.isEmptyString(mTechnician.getSex())) {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s", MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName())));
                } else {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s %s", mTechnician.getSex(), MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName())));
                }
            } else {
                if (MyTextUtil.isEmptyString(mTechnician.getSex())) {
                    mBinding.buySelectTvServiceTechnician.setText("");
                } else {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s", mTechnician.getSex()));
                }
            }
            // The name width depends on the width of the neighbouring text, so it must be measured
            // after that text is set.
            mBinding.buySelectTvServiceTechnician2.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 179) - MyTextUtil.getStringWidth(mBinding.buySelectTvServiceTechnician));

            mBinding.buySelectTvServiceTechnician.setHint("");

            MyImageLoader.getInstance().loadCircleImagePH(this, mTechnician.getPhotoURL(), R.mipmap.icon_head_comment, mBinding.buySelectTechnicianIcon);
            mBinding.buySelectTechnicianIcon.setVisibility(View.VISIBLE);
            if (mService.isCanChooseTechnician()) {
                setTextViewRightDrawable(mBinding.buySelectTvServiceTechnician, R.mipmap.img_arrow_black_5_10);
                mBinding.buySelectServiceTechnician.setEnabled(true);
            } else {
                MyTextUtil.clearTextViewDrawable(mBinding.buySelectTvServiceTechnician);
                mBinding.buySelectServiceTechnician.setEnabled(false);
            }
        }
    }

    /**
     * 刷新选择店铺和技师的View数据
     */
    private void refreshSelectShopView() {
        if (selectShopList == null || selectShopList.isEmpty()) {
            mBinding.buySelectTvServiceShop.setText("");
            mBinding.buySelectTvServiceShop.setHint("请选择服务商家");
            mBinding.buySelectShopIcon.setVisibility(View.GONE);
            mBinding.buySelectTvServiceShopTech.setVisibility(View.GONE);
        } else {
            mBinding.buySelectShopIcon.setVisibility(View.VISIBLE);
            mBinding.buySelectTvServiceShop.setHint("");

            // Resets a stale position to the first shop so get() stays in range.
            if (selectShopList.size() <= selectShopPosition) {
                selectShopPosition = 0;
            }

            SelectShop selectShop = selectShopList.get(selectShopPosition);
            ArrayList<Technician> selectTechList = selectShop.getTechs();

            int index = -1;
            if (selectTechList != null) {
                for (int i = 0; i < selectTechList.size(); i++) {
                    if (selectTechList.get(i).isSelected()) {
                        index = i;
                        break;
                    }
                }
            }

            // With no selected technician the shop icon is hidden again, overriding the visibility
            // set above.
            if (index == -1) {
                mBinding.buySelectShopIcon.setVisibility(View.GONE);
                mBinding.buySelectTvServiceShopTech.setVisibility(View.GONE);
                mBinding.buySelectTvServiceShop.setText(MyTextUtil.getStringDefaultEmpty(selectShop.getTitle()));
            } else {
                Technician technician = selectTechList.get(index);
                mBinding.buySelectShopIcon.setVisibility(View.VISIBLE);
                mBinding.buySelectTvServiceShopTech.setVisibility(View.VISIBLE);
                mBinding.buySelectTvServiceShopTech.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));

                if (MyTextUtil.isEmptyString(technician.getSex())) {
                    mBinding.buySelectTvServiceShop.setText(String.format(" %s", MyTextUtil.getStringDefaultEmpty(selectShop.getTitle())));
                } else {
                    mBinding.buySelectTvServiceShop.setText(String.format(" %s %s", technician.getSex(), MyTextUtil.getStringDefaultEmpty(selectShop.getTitle())));
                }

                mBinding.buySelectTvServiceShopTech.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 179)
                        - MyTextUtil.getStringWidth(mBinding.buySelectTvServiceShop));

                MyImageLoader.getInstance().loadCircleImageE(this, technician.getPhotoURL(), R.mipmap.img_tech_big_photo_default, mBinding.buySelectShopIcon);
            }
        }
    }

    // 刷新额外布局的信息
    private void refreshExtraLayout() {
        if (MyTextUtil.isEmptyString(jsonParam)) {
            mBinding.buyTvSelectExtraDesc.setText("");
            mBinding.buyTvSelectExtraDesc.setHint("请设置" + mService.getExtraLabel());
        } else {
            mBinding.buyTvSelectExtraDesc.setText("修改设置");
        }

        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            mBinding.buyPriceExtrafeeLayout.setVisibility(View.VISIBLE);
            // Rows are rebuilt on every refresh; without removeAllViews they would pile up.
            mBinding.buyPriceExtrafeeLayout.removeAllViews();

            ArrayList<ExtraFee> extraFeeList = mMTFee.getExtraFee();
            View extraFeeView;

            // Without a fee breakdown a single summary row is shown. It is clickable only for the
            // matching technician tag.
            if (extraFeeList == null || extraFeeList.isEmpty()) {
                View.OnClickListener listener = null;
                if (mTechnician != null && TextUtils.equals(mTechnician.getTags(), "保健理疗师")) {
                    listener = view -> {
                        // The listener reads the field at click time, and the technician may have
                        // been cleared since then.
                        if (mTechnician == null) {
                            return;
                        }
                        new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime).toTechMapRouteActivity(ca);
                    };
                }

                extraFeeView = createExtraItemView(mMTFee.getName(), mMTFee.getNote(), mMTFee.getAllBill(), false, listener);
                mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
            } else {
                for (ExtraFee item : extraFeeList) {
                    extraFeeView = createExtraItemView(item.getExtraFeeName(), item.getNote(), item.getExtraFeeBill(), false, null);
                    mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
                }
            }

            // Sub-cent amounts count as zero. The discount is always shown as a negative value in
            // red.
            if (mMTFee.getPreferentialBill() > 0.009) {
                extraFeeView = createExtraItemView(mMTFee.getPreferentialName(), mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true, null);
                mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
            }
        } else {
            mBinding.buyPriceExtrafeeLayout.setVisibility(View.GONE);
        }

        // The summary block shows if any of coupons, extra fees, visit fee or VIP rows is visible.
        // It relies on visibilities already set by refreshTotalMoneyStatus, so it must run after
        // them.
        int count = 0;
        if (!MyTextUtil.isEmptyString(couponId) || couponCount > 0) {
            mBinding.buySelectCoupons.setVisibility(View.VISIBLE);
            count++;
        } else {
            mBinding.buySelectCoupons.setVisibility(View.GONE);
        }

        if (mBinding.buyPriceExtrafeeLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        if (mBinding.buyPriceShangmenfeiLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        if (mBinding.buyPriceVipLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        mBinding.buyPriceBillAllLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // 动态创建一个额外条目
    private View createExtraItemView(String name, String desc, double bill, boolean isRed, View.OnClickListener listener) {
        // Inflated with no parent; the caller adds the view to its container.
        View view = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tv_name = view.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tv_desc = view.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tv_bill = view.findViewById(R.id.buy_price_extrafee);

        if (isRed) {
            tv_desc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }

        // Only rows with a click action get the arrow drawable.
        if (listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tv_bill, R.mipmap.img_arrow_black_5_10);
            view.setOnClickListener(listener);
        }

        tv_name.setText(name);
        tv_desc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tv_bill, bill);

        return view;
    }

    /**
     * Recomputes all totals from items, refreshes the price views and, if asked, reloads coupons
     * for the new amount. totalMoney, fixFee, hasAllZhimaCredit and couponsBill are overwritten
     * here.
     */
    private void refreshTotalMoneyStatus(boolean mustRefreshCoupons) {
        // 计算总人民币
        boolean hasVip = false;
        double moneyVip = 0, moneyPreferential = 0;
        StringBuilder sb = new StringBuilder();
        totalMoney = 0;
        hasAllZhimaCredit = true;
        for (Price item : items) {
            double vipPrice = item.getVipPriceCheck();
            // Uses the SKU price when a SKU is used and its price is above 0.009, otherwise the
            // base price.
            double normalPrice = item.isHasUseSku() && item.getSkuPrice() > 0.009 ? item.getSkuPrice() : item.getPrice();
            totalMoney += (vipPrice * item.getQuantity());
            moneyVip += (vipPrice * item.getQuantity());
            moneyPreferential += (normalPrice * item.getQuantity());
            sb.append(item.getId()).append(",");
            if (!item.isZhimaCredit()) {
                hasAllZhimaCredit = false;
            }

            if (item.isCheckShowVip()) {
                hasVip = true;
            }
        }

        // 刷新vip布局
        if (hasVip && moneyPreferential - moneyVip > 0.009) {
            mBinding.buyPriceVipLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(mBinding.buyPriceVipBill, -Math.abs((moneyPreferential - moneyVip)));
        } else {
            mBinding.buyPriceVipLayout.setVisibility(View.GONE);
        }

        // 看看是否满足免上门费条件
        double noFixFeeBill = ArithTool.round(mService.getNoFixFeePrice());
        // Amount still missing to reach the free-visit threshold. For example, threshold 100,
        // items 80 and extra 5 give 15, which is above 0, so the fee is charged. A threshold of 0
        // means there is no waiver, so any positive fee always applies.
        double matchFixFeeBill = ArithTool.round(noFixFeeBill - totalMoney - extraFee);
        if ((matchFixFeeBill > 0 || noFixFeeBill == 0) && mService.getFixFee() > 0) {
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.VISIBLE);
            fixFee = mService.getFixFee();
            setTextViewSpanStr(mBinding.buyPriceShangmenfei, fixFee);

            // 是否有免费上门费设置吧
            if (noFixFeeBill == 0) {
                mBinding.buyPriceShangmenfeiSm.setText("");
            } else {
                mBinding.buyPriceShangmenfeiSm.setText(String.format("(满%s元免收)", df.format(noFixFeeBill)));
            }

            String categoryId = mService.getCategoryId();
            // The fee label is looked up by category id in the user config, falling back to "上门费".
            Config config = UserManager.getInstance(this).getConfig();
            String s;

            if (config != null && config.getFixFeeName() != null) {
                s = config.getFixFeeName().get(categoryId);
            } else {
                s = null;
            }

            if (TextUtils.isEmpty(s)) {
                s = "上门费";
            }

            mBinding.buyPriceShangmenfeiName.setText(s);
        } else {
            fixFee = 0;
            setTextViewSpanStr(mBinding.buyPriceShangmenfei, fixFee);
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.GONE);
        }

        // Displayed total is items minus coupon plus visit fee plus extra fee, e.g. 100 - 10 + 20
        // + 5 = 115. Anything under 0.009, including a negative result when the coupon exceeds the
        // rest, shows as "0元".
        double totalMoneyC = totalMoney - couponsBill;
        double totalMoneyToSiring = totalMoneyC + fixFee + extraFee;
        if (totalMoneyToSiring < 0.009) {
            mBinding.buyPriceText.setText("0元");
        } else {
            mBinding.buyPriceText.setText(String.format("%s元", df.format(totalMoneyToSiring)));
        }

        // 在这里判断一下，当前订单价格是否达到预约下单的最低价格
        double appointmentMinBill = mService.getAppointmentMinBill();
        // 服务支持预约下单，且有商品价格不低于预约最低价时，走预约流程
        int supportAPP = mService.getSupportAppointment();
        // Appointment mode applies when the service supports appointments and any item's VIP
        // price, rounded, reaches the minimum. createItems runs only when the mode flips, so
        // repeated refreshes don't rebuild the list. The coupon discount is zeroed and the coupon
        // reload is skipped in this mode.
        if (supportAPP == 1 && getPriceMinBill(items, appointmentMinBill)) {
            if (!isAppointment) {
                isAppointment = true;
                createItems(items);
            }

            mBinding.buySelectCoupons.setVisibility(View.GONE);
            this.couponsBill = 0;
            mBinding.buyPriceTextLayout.setVisibility(View.GONE);
            mBinding.buyPriceSupportAppointmentText.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            mustRefreshCoupons = false;
        } else {
            if (isAppointment) {
                isAppointment = false;
                createItems(items);
            }

            mBinding.buyPriceTextLayout.setVisibility(View.VISIBLE);
            mBinding.buyPriceSupportAppointmentText.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);

            // -1 means the wallet has not been loaded, so it is fetched only once.
            if (money_wallet == -1) {
                btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE : View.GONE);
                loadUserWalletInfo();
            }
        }

        // 线上/线下价格类型不显示上门费
        if (TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")) {
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.GONE);
        }

        if (couponsBill > 0) {
            mBinding.buyPriceTextDesc.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = Util.getDecimalFormat();
            mBinding.buyPriceTextDesc.setText(String.format(Locale.CHINA, "已优惠 %s元", decimalFormat.format(Math.abs(couponsBill))));
        } else {
            mBinding.buyPriceTextDesc.setVisibility(View.GONE);
        }

        // Reapplies the current payment choice because the totals and the pay layout may have
        // changed.
        setPaySelected(lastSelectedRadioView, true);

        if (mustRefreshCoupons) {
            // Drops the trailing comma, e.g. "12,34," becomes "12,34". With no items the string is
            // empty and has no comma, so it is left unchanged.
            priceIds = sb.toString();
            if (priceIds.contains(",")) {
                priceIds = priceIds.substring(0, priceIds.length() - 1);
            }

            // The amount sent for coupon lookup is before any coupon, rounded, so the server
            // matches coupons against the full payable sum.
            double money = ArithTool.round(totalMoney + fixFee + extraFee);
            // A technician id is sent only when the service lets the user choose one.
            String dwid = mService.isCanChooseTechnician() ? getSelectedTechDwid(true) : null;
            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, money, priceIds, null, appointTime, dwid, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    List<Coupon> couponList = new ArrayList<>();

                    JSONArray data = response.optJSONArray("data");
                    if (data != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < data.length(); i++) {
                            Coupon c = gson.fromJson(data.optJSONObject(i).toString(), Coupon.class);
                            couponList.add(c);
                        }
                    }

                    couponCount = couponList.size();
                    boolean isDWCoupon = false;

                    // The first coupon returned is applied automatically. Whether it is of type
                    // "daoway" is passed to loadManualCoupons.
                    if (couponCount > 0) {
                        Coupon coupon = couponList.get(0);
                        isDWCoupon = TextUtils.equals(coupon.getType(), "daoway");

                        BuyActivity.this.couponId = coupon.getId();
                        BuyActivity.this.couponsBill = coupon.getBill();

                        mBinding.selectBuyCouponsTvText.setText(String.format("(%s)", coupon.getName()));
                        mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
                        setTextViewSpanStr(mBinding.selectBuyCouponsTvBill, -Math.abs(couponsBill));
                        mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    } else {
                        BuyActivity.this.couponId = null;

                        mBinding.selectBuyCouponsTvText.setText("");
                        mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                        mBinding.selectBuyCouponsTvBill.setText("");
                        mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                        BuyActivity.this.couponsBill = 0;
                    }
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);

                    loadManualCoupons(isDWCoupon);
                }

                @Override
                public void onFail(String message, int errorCode, boolean hasMapHelper) {
                    // On failure all coupon state is cleared, so the discount from an earlier
                    // success is not kept.
                    showAlertDialog(message);

                    couponId = null;
                    couponCount = 0;

                    mBinding.selectBuyCouponsTvText.setText("");
                    mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                    mBinding.selectBuyCouponsTvBill.setText("");
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                    couponsBill = 0;

                    loadManualCoupons(false);
                }
            });
        } else {
            // Without a coupon reload, the fee rows and the summary block are rebuilt here
            // directly.
            refreshExtraLayout();
        }
    }
}
