package com.android.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.ExtraFee;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {
    private String appointTime;
    private View btnPayAlipay;
    private View btnPayAlipayCheckbox;
    private View btnPayAlipayCheckbox_2;
    private View btnPayWX;
    private View btnPayWXCheckbox;
    private View btnPayWXCheckbox_2;
    private View btnPayWallet;
    private View btnPayZhima;
    private Community ca;
    private int couponCount;
    private String couponId;
    private double couponsAmount;
    private View couponsLayout;
    private int currPriceIndex;
    private View dstAddressLayout;
    private View dwvipPriceLayout;
    private double extraFee;
    private LinearLayout extrafeeLayout;
    private double fixFee;
    private boolean hasTechConfirmType0;
    private boolean isNoSecretPayment;
    private View itemsLayout;
    private RecyclerView itemsRecyclerView;
    private String jsonParam;
    private View lastSelectedRadioView;
    private View layoutShangmenfei;
    private View layoutVip;
    private MyItemsAdapter mItemsAdapter;
    private MapTrafficFee mMTFee;
    private MyNoteImgAdapter mNoteImgAdapter;
    private Price mPrice;
    private ArrayList<Price> mPriceList;
    private MyProgressBarDialog mProgressDialog;
    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup mRemarkMTVG;
    private Service1 mService;
    private Technician mTechnician;
    private double noSecretPaymentBill;
    private ArrayList<ShareData> noteImgList;
    private RecyclerView noteImgRecyclerView;
    private View priceBillAllLayout;
    private String priceType;
    private ArrayList<String> remarkSelectedList;
    private View selectExtra;
    private View skuLayout;
    private MultipleTextViewGroup skuMTVG;
    private TextView textExtraDesc;
    private TextView textExtraTitle;
    private View timeTechLayout;
    private double totalMoney;
    private TextView tvPayWalletSM;
    private TextView tvSkuName;
    private TextView tvTechView;
    private TextView tvTimeView;
    private double money_wallet = -1.0;

    private void setPaySelected(View view, boolean keepSelected) {
        if (view == null) {
            return;
        }
        // Amount left in the wallet after paying the whole order (total + fixed fee + extra fee -
        // coupons), rounded. For example, a wallet of 50 against 60 + 10 + 0 - 5 gives -15, which
        // takes the not-enough-balance branch. While money_wallet keeps its initial -1.0, any
        // non-negative payable amount also lands in that branch.
        double cMBill = ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsAmount));
        // When the wallet cannot cover the order, it can only be combined with Alipay or WeChat,
        // so one of those must stay selected next to it.
        if (cMBill < 0) {
            // 钱包余额不足以支付
            if (view == btnPayWallet) {
                // keepSelected forces the wallet on. Otherwise a click toggles it.
                if (keepSelected) {
                    btnPayWallet.setSelected(true);
                } else {
                    btnPayWallet.setSelected(btnPayWallet.isSelected() ? false : true);
                }
                if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                    // 如果支付宝和微信都没选中，则选中支付宝
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                // Zhima is never combined with the wallet.
                if (btnPayZhima.isSelected())
                    btnPayZhima.setSelected(false);
            } else {
                // 点击支付宝、微信或芝麻支付
                if (view != btnPayAlipay) {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                } else {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }

                if (view != btnPayWX) {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                } else {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                }

                if (view != btnPayZhima) {
                    btnPayZhima.setSelected(false);
                } else {
                    // Picking Zhima drops the wallet, because the two cannot be combined.
                    btnPayWallet.setSelected(false);
                }
                view.setSelected(true);
            }
            // The wallet note stays visible while the balance is short and is hidden once the
            // wallet alone can pay.
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {
            // 钱包余额足够支付
            tvPayWalletSM.setVisibility(View.GONE);
            // When the balance is enough, every option is cleared first so that exactly one
            // method, the clicked view, ends up selected. This includes the wallet on its own.
            btnPayAlipay.setSelected(false);
            btnPayWX.setSelected(false);
            btnPayZhima.setSelected(false);
            btnPayWallet.setSelected(false);

            btnPayAlipayCheckbox.setSelected(false);
            btnPayAlipayCheckbox_2.setSelected(false);

            btnPayWXCheckbox.setSelected(false);
            btnPayWXCheckbox_2.setSelected(false);

            if (view == btnPayAlipay) {
                btnPayAlipayCheckbox.setSelected(true);
                btnPayAlipayCheckbox_2.setSelected(true);
            } else if (view == btnPayWX) {
                btnPayWXCheckbox.setSelected(true);
                btnPayWXCheckbox_2.setSelected(true);
            }
            view.setSelected(true);
        }

        // When the wallet was clicked, the remembered radio is the external channel paired with
        // it, if any. Otherwise it is the clicked view itself.
        if (btnPayWallet == view) {
            if (btnPayAlipay.isSelected()) {
                lastSelectedRadioView = btnPayAlipay;
            } else if (btnPayWX.isSelected()) {
                lastSelectedRadioView = btnPayWX;
            } else
                lastSelectedRadioView = view;
        } else
            lastSelectedRadioView = view;

        // Runs after every selection change so the buy button matches the final selection.
        refreshBuyBtnStatus();
    }

    private void loadAlipayStatus() {
        UserManager.getInstance(this).loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // hasNoPasswordPay
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    isNoSecretPayment = jsonObject.optBoolean("hasNoPasswordPay");
                    Config config = UserManager.getInstance(BuyFastTechActivity.this).getConfig();
                    // With no cached config, the no-password threshold comes from loadConfig,
                    // which refreshes the button itself.
                    if (config == null)
                        loadConfig();
                    else {
                        noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                        refreshBuyBtnStatus();
                    }
                }
            }

            @Override
            public void onFail(String msg, int tag, boolean isOnline) {

            }
        });
    }

    /**
     * 在没有主配置的时候更新一下主配置
     * see loadAlipayStatus
     */
    private void loadConfig() {
        UserManager.getInstance(this).loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jbData12 = response.optJSONObject("data");
                if (jbData12 != null) {
                    try {
                        String jsonStr = jbData12.toString();
                        // The raw config is stored before parsing, so it is saved even if parsing
                        // throws below.
                        DB.saveConfig(BuyFastTechActivity.this, jsonStr);
                        Gson gson = GsonFactory.getSingletonGson();
                        Config config = gson.fromJson(jsonStr, Config.class);
                        if (config != null) {
                            noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int tag, boolean isOnline) {

            }
        });
    }

    private void loadServiceInfo (int index, boolean clickDefault) {
        Price priceItem;
        String priceId = null;
        // A null list or an index out of range is caught here and leaves priceId null.
        try {
            priceItem = mPriceList.get(index);
            priceId = priceItem.getServiceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is requested, and no progress dialog is shown, when the index has no usable
        // service id.
        if (priceId == null) return;
        mProgressDialog.show();

        ServiceManager.getInstance(this).loadServiceInfo(priceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonData = response.optJSONObject("data");
                // The index is committed only on success, so a failed request keeps the previous
                // selection.
                currPriceIndex = index; // 当前价格在数组中的下标
                // Step1 得到数据
                if (jsonData != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        mService = gson.fromJson(jsonData.toString(), Service1.class);
                        hasTechConfirmType0 = mService.getTechConfirmType() == 0;

                        // Step2 选择规格
                        if (mPriceList != null)
                        for (Price newPrice : mService.getPrices()) {
                            // The fresh price from the server replaces the list entry with the
                            // same id, taking its checked quantity.
                            if (TextUtils.equals(mPriceList.get(currPriceIndex).getPriceId(), newPrice.getId())) {
                                newPrice.setQuantity(newPrice.getCheckedQuantity());
                                mPrice = newPrice;
                                mPriceList.set(currPriceIndex, mPrice);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Runs even when data is missing or parsing failed. setServicePrices then finishes
                // the screen if no service was ever parsed.
                setServicePrices();
                if (mProgressDialog != null) mProgressDialog.cancel();
            }

            @Override
            public void onFail(String errorMsg, int tag, boolean isOnline) {
                MyToast.showToast(BuyFastTechActivity.this, errorMsg);
                if (mProgressDialog != null) mProgressDialog.cancel();
                // Only the initial default load closes the screen on failure. A failed later tap
                // keeps the current state.
                if (clickDefault) finish();
            }
        });
    }

    private void refreshItemsLayout() {
        if (mPriceList == null || mPriceList.isEmpty()) {
            itemsLayout.setVisibility(View.GONE);
            return;
        }
        itemsLayout.setVisibility(View.VISIBLE);
        // The adapter is created once. Later calls only notify it of changes.
        if (mItemsAdapter == null) {
            mItemsAdapter = new MyItemsAdapter();
            itemsRecyclerView.setAdapter(mItemsAdapter);
        } else {
            mItemsAdapter.notifyDataSetChanged();
        }

        itemsRecyclerView.scrollToPosition(currPriceIndex);
    }

    /**
     * 按当前选中的规格刷新规格列表、sku、备注图片与附加项布局
     */
    private void setServicePrices() {
        if (mService == null) {
            finish();
            return;
        }

        // The dialog cannot be dismissed by back or an outside tap. Its only button closes the
        // screen.
        if (mPriceList == null || mPriceList.isEmpty()) {
            MyAlertDialog dialog = new MyAlertDialog(this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("还有点问题");
            dialog.setMessage("您选择的项目在当前城市不可用");
            dialog.setPositiveButton("我知道了", view -> {
                dialog.dismiss();
                finish();
            });
            return;
        }
        try {
            // Every price's quantity is reset to its minimum buy number, including the quantity
            // set from the checked quantity during loadServiceInfo.
            for (Price price : mPriceList) {
                price.setQuantity(price.getMinBuyNum());
            }
            mPrice = mPriceList.get(currPriceIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An index out of range is swallowed above. The screen then closes only if no price was
        // ever set.
        if (mPrice == null) {
            finish();
            return;
        }

        // 刷新规格列表
        refreshItemsLayout();

        refreshPriceSkuView();

        if (TextUtils.equals(mPrice.getRootcategoryid(), "36")) {
            mRemarkEdit.setHint("请简述维修物品情况或传图");
        } else {
            mRemarkEdit.setHint("给商家捎句话：");
        }
        if (mService.getShowNoteImg() == 1) {
            if (noteImgList == null) noteImgList = new ArrayList<>();
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                noteImgRecyclerView.setAdapter(mNoteImgAdapter);
            } else
                mNoteImgAdapter.notifyDataSetChanged();

            noteImgRecyclerView.setVisibility(View.VISIBLE);
            // Posted so the remark chips are rebuilt after the current message, once the adapter
            // and visibility changes have been applied.
            new Handler().post(this::refreshOptionalNoteAndQuickLayout);
        } else {
            noteImgRecyclerView.setVisibility(View.GONE);
        }

        // 改变规格时附加项恢复为初始状态
        extraFee = 0;
        jsonParam = "";

        if (mService.isShowExtraLayout()) {
            selectExtra.setVisibility(View.VISIBLE);
            textExtraTitle.setText(mService.getExtraLabel());
        } else {
            selectExtra.setVisibility(View.GONE);
        }
        dstAddressLayout.setVisibility(View.GONE);

        // Called last so the VIP tip sees the reset extra fee and the new price.
        loadShowVipTip();
    }

    private void setServicePrices_2() {
        // With an appointment time, the time loader handles what follows. Without one, the dynamic
        // extra fee is requested right away.
        if (mService.getNeedAppointTime() == 1) {
            timeTechLayout.setVisibility(View.VISIBLE);
            loadServiceTime(false);
        } else {
            appointTime = null;
            timeTechLayout.setVisibility(View.GONE);

            loadDynamicExtraFee();
        }

        // 设置所有合计金额
        refreshTotalMoneyStatus(true);

        // priceType为空或为线上/线下时, 以当前选中规格的类型为准
        if (TextUtils.isEmpty(priceType) || TextUtils.equals("ONLINE", priceType) || TextUtils.equals("OFFLINE", priceType)) {
            String priceType12 = mPrice.getPriceType();
            if (TextUtils.isEmpty(priceType) || TextUtils.equals(priceType12, priceType)) {
                priceType = priceType12;
            } else {
                priceType = "HOME";
            }
        } else priceType = "HOME";

        if (TextUtils.equals(priceType, "ONLINE")) {
            tvTimeView.setText("预约时间");
            tvTechView.setText("预约技师");

            mRemarkEdit.setMinLines(3);
            // Online orders drop the city from the community.
            if (ca != null) ca.setCity(null);
        } else if (TextUtils.equals(priceType, "OFFLINE")) {
            tvTimeView.setText("预约时间");
            tvTechView.setText("预约技师");
        }

        addPrice2Layout(mPrice);
        refreshOptionalNoteAndQuickLayout();
    }

    /**
     * 刷新当前规格的sku选择布局
     */
    private void refreshPriceSkuView() {
        if (mPrice == null || skuLayout == null || skuMTVG == null) return;
        if (mPrice.isHasUseSku()) {
            skuLayout.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
            ArrayList<String> skuDataList = new ArrayList<>();
            int selectedIndex = 0;
            String priceSkuName = mPrice.getSkuName();
            // An empty sku name marks that the first tariff should be chosen and copied into the
            // price.
            if (MyTextUtil.isEmptyString(priceSkuName))
                selectedIndex = -1;
            for (int i = 0; i < tariffs.size(); i++) {
                SkuPrice skuPrice = tariffs.get(i);
                skuDataList.add(skuPrice.getName());
                // 当选中的服务规格的sku为空，选中第一个规格，并赋值
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                    mPrice.setSkuName(skuPrice.getName());
                    mPrice.setSkuPrice(skuPrice.getSourcePrice());
                    mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                    mPrice.setSkuUnit(skuPrice.getUnit());
                } else {
                    if (TextUtils.equals(priceSkuName, skuPrice.getName()))
                        selectedIndex = i;
                }
            }
            skuMTVG.resetLayoutWidth();
            skuMTVG.setTextViews(skuDataList);
            // If there are no tariffs and no sku name, the index passed here stays -1.
            skuMTVG.setSelectedIndex(selectedIndex);
            skuMTVG.setOnMultipleTVItemClickListener((view, skuSelectedindex) -> {
                skuMTVG.setSelectedIndex(skuSelectedindex);
                // The click index refers to the tariffs list, which is the same order as
                // skuDataList.
                SkuPrice skuPrice = mPrice.getTariffs().get(skuSelectedindex);
                mPrice.setSkuName(skuPrice.getName());
                mPrice.setSkuPrice(skuPrice.getSourcePrice());
                mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                mPrice.setSkuUnit(skuPrice.getUnit());
                tvSkuName.setText(skuPrice.getName());

                // The bill and totals are recomputed because the sku price and VIP price change
                // together.
                refreshPriceBillView(mPrice);
                refreshTotalMoneyStatus(true);
            });
        } else {
            skuLayout.setVisibility(View.GONE);
        }
    }

    private void refreshOptionalNoteAndQuickLayout() {
        if (mPrice == null || mService == null || mRemarkMTVG == null) return;

        ArrayList<String> optionalNotes = mPrice.getOptionalNote();
        // When the price carries no optional notes, the notes of the same price id in the
        // service's price list are used instead.
        if (optionalNotes == null || optionalNotes.isEmpty()) {
            ArrayList<Price> prices = mService.getPrices();
            if (prices != null) for (Price p : prices) {
                if (TextUtils.equals(p.getPriceId(), mPrice.getPriceId())) {
                    optionalNotes = p.getOptionalNote();
                    break;
                }
            }
        }

        if (optionalNotes == null || optionalNotes.isEmpty()) {
            // The chips are cleared before hiding so that stale notes from the previous price do
            // not remain.
            mRemarkMTVG.setTextViews(new ArrayList<>(), true);
            mRemarkMTVG.setVisibility(View.GONE);
        } else {
            mRemarkMTVG.resetLayoutWidth();
            mRemarkMTVG.setMultipleSelection(true);
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setTextViews(optionalNotes, true);
            mRemarkMTVG.setSelectedList(remarkSelectedList);
        }
    }

    /**
     * 规格的会员校验价不低于给定金额时返回true
     */
    private boolean getPriceMinBill(Price price, double tBill) {
        double sMBill = price.getVipPriceCheck();
        // Rounding before the comparison keeps floating-point noise from failing an exact match.
        // For example, 100 against 100 gives 0 and returns true.
        double cMBill = ArithTool.round(sMBill - tBill);
        return cMBill >= 0;
    }

    /**
     * 刷新附加项、额外费用、优惠券及价格明细布局
     */
    private void refreshExtraLayout() {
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

        // Itemised fees are listed when present. Otherwise a single summary row shows the total.
        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            extrafeeLayout.setVisibility(View.VISIBLE);
            extrafeeLayout.removeAllViews();
            ArrayList<ExtraFee> extraFees = mMTFee.getExtraFee();
            if (extraFees != null && extraFees.size() > 0) {
                for (ExtraFee fee : extraFees) {
                    extrafeeLayout.addView(createExtraItemView(fee.getExtraFeeName(), fee.getNote(),
                            fee.getExtraFeeBill(), false, null));
                }
            } else {
                // 保健理疗师可点击查看路线
                View.OnClickListener listener = mTechnician != null
                        && TextUtils.equals(mTechnician.getTags(), "保健理疗师") ? (view -> {
                    if (mTechnician == null) return;
                    new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime)
                            .toTechMapRouteActivity(ca);
                }) : null;
                extrafeeLayout.addView(createExtraItemView(mMTFee.getName(), mMTFee.getNote(),
                        mMTFee.getAllBill(), false, listener));
            }
            // Only discounts of at least one cent are shown, and always as a negative amount in
            // the highlight colour.
            if (mMTFee.getPreferentialBill() > 0.009) {
                extrafeeLayout.addView(createExtraItemView(mMTFee.getPreferentialName(),
                        mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true, null));
            }
        } else {
            extrafeeLayout.setVisibility(View.GONE);
        }

        // 统计可见的明细项数
        int visibleCount;
        // The coupon row shows when a coupon is chosen or some are available.
        if (MyTextUtil.isEmptyString(couponId) && couponCount <= 0) {
            couponsLayout.setVisibility(View.GONE);
            visibleCount = 0;
        } else {
            couponsLayout.setVisibility(View.VISIBLE);
            visibleCount = 1;
        }
        // The other rows' visibility is read as it currently stands, so it must be set before this
        // runs.
        if (extrafeeLayout.getVisibility() == View.VISIBLE) visibleCount++;
        if (layoutShangmenfei.getVisibility() == View.VISIBLE) visibleCount++;
        if (layoutVip.getVisibility() == View.VISIBLE) visibleCount++;
        if (dwvipPriceLayout.getVisibility() == View.VISIBLE) visibleCount++;
        // The whole price breakdown is hidden when none of its rows are visible.
        priceBillAllLayout.setVisibility(visibleCount <= 0 ? View.GONE : View.VISIBLE);
    }

    private View createExtraItemView(String name, String desc, double bill, boolean highlight, View.OnClickListener listener) {
        View view = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tvName = (TextView) view.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tvBill = (TextView) view.findViewById(R.id.buy_price_extrafee);
        View itemLayout = view.findViewById(R.id.buy_price_extrafee_layout);
        // Rows are forced to a compact 28dp height with smaller text than the layout defaults.
        itemLayout.getLayoutParams().height = DisplayUtil.dip2px(this, 28.0F);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
        tvBill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        if (highlight) {
            tvDesc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }
        // The arrow and the click handler are added only for tappable rows.
        if (listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tvBill, R.mipmap.img_arrow_black_5_10);
            itemLayout.setOnClickListener(listener);
        }
        tvName.setText(name);
        tvDesc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tvBill, bill);
        return view;
    }
}
