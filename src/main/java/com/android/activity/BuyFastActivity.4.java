package com.android.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Quick-buy screen for one service price. It reloads the service so the price, SKU, remark and
 * technician views match what the server returns, and it keeps the wallet and third-party pay
 * buttons consistent with the amount due.
 */
public class BuyFastActivity extends MyBaseActivity {

    private MyProgressBarDialog mProgressDialog;
    private Community ca;
    private Service1 mService;
    private Price mPrice;
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;
    private String jsonParam;
    private double couponsAmount;
    /**
     * Starts at -1 until a balance is known, so any amount due of 0 or more counts as more than
     * the wallet holds and the combined wallet-plus-third-party rules apply.
     */
    private double money_wallet = -1;
    private String priceType;
    private double noSecretPaymentBill;
    private boolean isNoSecretPayment;

    private Technician mTechnician;
    private boolean isLoadShopTime;
    private boolean isWaitListTime;
    private boolean hasTechConfirmType0;
    private ArrayList<String> remarkSelectedList;

    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup skuMTVG;
    private MultipleTextViewGroup mRemarkMTVG;
    private RecyclerView noteImgRecyclerView;
    private View skuLayout, selectExtra;
    private TextView tvSkuName;
    private TextView textExtraTitle;

    private View btnPayWallet;
    private View btnPayAlipay, btnPayAlipayCheckbox, btnPayAlipayCheckbox_2;
    private View btnPayZhima;
    private View btnPayWX, btnPayWXCheckbox, btnPayWXCheckbox_2;
    private TextView tvPayWalletSM;
    private View lastSelectedRadioView;

    private View timeTechLayout;
    private View selectTechnician;
    private TextView tvTimeView;
    private TextView tvTechView;
    private View techSelectedLayout;
    private View techUnselectedLayout;

    private View techSelectedTechLayout;
    private TextView tvTechName;
    private View selectShopLayout;
    private TextView tvTechAge;
    private TextView tvTechNative;
    private TextView tvTechShop;
    private ImageView ivTechnician;
    private TextView tvTechReset;
    private View dstAddressLayout;


    private String appointTime;

    private double fixFee;
    private double extraFee;
    private double totalMoney;

    private void setPaySelected(View view, boolean doSelected) {
        if (view == null) return;
        // Wallet balance minus the amount due, where amount due is totalMoney + fixFee + extraFee
        // - couponsAmount. Example: wallet 30, total 50, fix 5, extra 0, coupon 10 gives 30 - 45 =
        // -15, so the wallet cannot pay alone.
        double m = ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsAmount));
        // When the wallet cannot cover the bill, it may stay selected next to Alipay or WX.
        // Otherwise the buttons act as a single choice.
        if (m < 0) {
            if (view == btnPayWallet) {
                // A forced select keeps the wallet on. A user tap toggles it.
                if (doSelected)
                    btnPayWallet.setSelected(true);
                else
                    btnPayWallet.setSelected(!btnPayWallet.isSelected());
                // The wallet alone cannot pay here, so one third-party method must stay on. Alipay
                // is the default.
                if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected())
                    btnPayZhima.setSelected(false);
            } else {
                if (view == btnPayAlipay) {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                } else {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                }
                if (view == btnPayWX) {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                } else {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                }
                // Zhima and the wallet never stay selected together. Picking any other method
                // leaves the wallet as it was.
                if (view == btnPayZhima)
                    btnPayWallet.setSelected(false);
                else
                    btnPayZhima.setSelected(false);
                view.setSelected(true);
            }
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {
            // The wallet covers the bill, so every option is cleared and only the tapped one is
            // selected below.
            tvPayWalletSM.setVisibility(View.GONE);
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
        // After a wallet tap, this records the third-party method still paired with it, so
        // lastSelectedRadioView is the wallet only when it is used alone.
        if (btnPayWallet == view) {
            if (btnPayAlipay.isSelected())
                lastSelectedRadioView = btnPayAlipay;
            else if (btnPayWX.isSelected())
                lastSelectedRadioView = btnPayWX;
            else
                lastSelectedRadioView = view;
        } else
            lastSelectedRadioView = view;
        refreshBuyBtnStatus();
    }

    private void loadAlipayStatus() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Failures are ignored, so isNoSecretPayment keeps its last value.
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    isNoSecretPayment = data.optBoolean("hasNoPasswordPay");
                    Config config = UserManager.getInstance(BuyFastActivity.this).getConfig();
                    // The threshold comes from the cached config when present. Otherwise the
                    // config is fetched, and that fetch sets the threshold and refreshes the buy
                    // button.
                    if (config != null) {
                        noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                        refreshBuyBtnStatus();
                    } else {
                        loadConfig();
                    }
                }
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean showInDialog) {

            }
        });
    }

    private void loadConfig() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        String s = data.toString();
                        // The raw JSON is stored before parsing, so a parse failure below still
                        // leaves the config persisted.
                        DB.saveConfig(BuyFastActivity.this, s);
                        Config config = GsonFactory.getSingletonGson().fromJson(s, Config.class);
                        if (config != null) {
                            noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean showInDialog) {
            }
        });
    }

    private void loadServiceInfo(String serviceId) {
        mProgressDialog.show();
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.loadServiceInfo(serviceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        mService = gson.fromJson(data.toString(), Service1.class);
                        hasTechConfirmType0 = mService.getTechConfirmType() == 0;

                        ArrayList<Price> prices = mService.getPrices();
                        // The server copy of the price with the same id replaces mPrice. It keeps
                        // the SKU name and quantity the screen arrived with. resetPriceSkuInfo
                        // must run before the swap, while mPrice still holds the old SKU name.
                        for (Price price : prices) {
                            if (TextUtils.equals(price.getId(), mPrice.getId())) {
                                resetPriceSkuInfo(price, mPrice.getSkuName());
                                price.setQuantity(mPrice.getQuantity());
                                mPrice = price;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This also runs when data is missing or parsing threw. setServicePrices closes
                // the screen if mService or mPrice is still null.
                setServicePrices();
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean showInDialog) {
                MyToast.showToast(BuyFastActivity.this, reasonStr);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
                // A failed load closes the screen, because nothing can be priced without the
                // service.
                finish();
            }
        });
    }

    /**
     * Copies the tariff named sName into price's SKU fields. With no match, or an empty name, the
     * first tariff is used, but only for SKU-based prices. Null or empty tariffs leave price
     * unchanged.
     */
    private void resetPriceSkuInfo(Price price, String sName) {
        ArrayList<SkuPrice> tariffs = price.getTariffs();
        if (tariffs != null && !tariffs.isEmpty()) {
            boolean sel = false;
            if (!MyTextUtil.isEmptyString(sName)) {
                for (SkuPrice skuPrice : tariffs) {
                    if (TextUtils.equals(skuPrice.getName(), sName)) {
                        price.setSkuPrice(skuPrice.getSourcePrice());
                        price.setSkuVipPrice(skuPrice.getVipPrice());
                        price.setSkuName(skuPrice.getName());
                        price.setSkuUnit(skuPrice.getUnit());
                        sel = true;
                        break;
                    }
                }
            }
            if (!sel && price.isHasUseSku()) {
                SkuPrice skuPrice = tariffs.get(0);
                price.setSkuPrice(skuPrice.getSourcePrice());
                price.setSkuVipPrice(skuPrice.getVipPrice());
                price.setSkuName(skuPrice.getName());
                price.setSkuUnit(skuPrice.getUnit());
            }
        }
    }

    private void setServicePrices() {
        if (mService == null || mPrice == null) {
            finish();
            return;
        }
        ArrayList<Price> prices = mService.getPrices();
        if (prices != null) {
            for (Price price : prices) {
                // Matching here uses the price id, while loadServiceInfo matches on getId. A
                // service without this price id falls through to the unavailable-in-city dialog.
                if (TextUtils.equals(price.getPriceId(), mPrice.getPriceId())) {
                    refreshPriceSkuView();
                    if (TextUtils.equals(mPrice.getRootcategoryid(), "36"))
                        mRemarkEdit.setHint("请简述维修物品情况或传图");
                    if (TextUtils.equals(priceType, "ONLINE")) {
                        tvTimeView.setText("预约时间");
                        tvTechView.setText("预约技师");
                        mRemarkEdit.setMinLines(3);
                        if (ca != null)
                            ca.setCity(null);
                    } else if (TextUtils.equals(priceType, "OFFLINE")) {
                        tvTimeView.setText("预约时间");
                        tvTechView.setText("预约技师");
                    }
                    if (mService.getShowNoteImg() == 1) {
                        if (noteImgList == null)
                            noteImgList = new ArrayList<>();
                        if (mNoteImgAdapter == null) {
                            mNoteImgAdapter = new MyNoteImgAdapter();
                            noteImgRecyclerView.setAdapter(mNoteImgAdapter);
                        } else
                            mNoteImgAdapter.notifyDataSetChanged();
                        noteImgRecyclerView.setVisibility(View.VISIBLE);
                        // Deferred to a later message on this thread's looper, after the current
                        // setup has finished.
                        new Handler().post(this::refreshOptionalNoteAndQuickLayout);
                    } else
                        noteImgRecyclerView.setVisibility(View.GONE);

                    // Extra-fee choices are reset every time the prices are rebuilt.
                    extraFee = 0;
                    jsonParam = "";

                    if (mService.isShowExtraLayout()) {
                        selectExtra.setVisibility(View.VISIBLE);
                        textExtraTitle.setText(mService.getExtraLabel());
                    } else
                        selectExtra.setVisibility(View.GONE);
                    dstAddressLayout.setVisibility(View.GONE);
                    loadShowVipTip();
                    return;
                }
            }
        }
        // Cancel and outside touch are disabled, so the button is the only way out, and it also
        // closes the screen.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setCanceledOnTouchOutside(false);
        myAlertDialog.setTitle("还有点问题");
        myAlertDialog.setMessage("您选择的项目在当前城市不可用");
        myAlertDialog.setPositiveButton("我知道了", v -> {
            myAlertDialog.dismiss();
            finish();
        });
    }

    private void setServicePrice_2() {
        if (mService.getNeedAppointTime() == 1) {
            timeTechLayout.setVisibility(View.VISIBLE);
            // Shop times are loaded only when no technician is chosen.
            isLoadShopTime = mTechnician == null || !mTechnician.isSelected();
            loadServiceTime(false, true);
        } else {
            appointTime = null;
            mTechnician = null;
            timeTechLayout.setVisibility(View.GONE);
            loadDynamicExtraFee();
            refreshTechnicianShowin();
        }
        // This runs before priceType is resolved below, so it sees the value from before this
        // call.
        refreshTotalMoneyStatus(true);
        // An empty priceType takes the price's own type, and a matching one is kept. A mismatch,
        // or any type other than ONLINE or OFFLINE, becomes HOME. Example: priceType "ONLINE" with
        // a price of type "OFFLINE" gives "HOME".
        if (TextUtils.isEmpty(priceType) || TextUtils.equals("ONLINE", priceType) || TextUtils.equals("OFFLINE", priceType)) {
            String pType = mPrice.getPriceType();
            if (TextUtils.isEmpty(priceType) || TextUtils.equals(pType, priceType)) {
                priceType = pType;
            } else {
                priceType = "HOME";
            }
        } else {
            priceType = "HOME";
        }
        addPrice2Layout(mPrice);
        refreshOptionalNoteAndQuickLayout();
        if (canLoadShopList())
            selectShopLayout.setVisibility(View.VISIBLE);
        else
            selectShopLayout.setVisibility(View.GONE);
    }

    private boolean canLoadShopList() {
        try {
            // A null mPrice or mService lands in the catch and returns false.
            return mPrice.isQuick() && mService.getTechConfirmType() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshPriceSkuView() {
        if (mPrice == null || skuLayout == null || skuMTVG == null)
            return;
        if (mPrice.isHasUseSku()) {
            skuLayout.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
            ArrayList<String> list = new ArrayList<>();
            // With no SKU name, cPos stays -1, so the first tariff is written into mPrice and cPos
            // becomes 0. With a name, cPos starts at 0 and moves to the matching tariff. Example:
            // tariffs [A, B, C] and name "B" give 1. With no match, index 0 is highlighted but
            // mPrice keeps its old SKU fields.
            int cPos = -1;
            String skuName = mPrice.getSkuName();
            if (!MyTextUtil.isEmptyString(skuName))
                cPos = 0;
            for (int i = 0; i < tariffs.size(); i++) {
                SkuPrice skuPrice = tariffs.get(i);
                list.add(skuPrice.getName());
                if (cPos == -1) {
                    mPrice.setSkuName(skuPrice.getName());
                    mPrice.setSkuPrice(skuPrice.getSourcePrice());
                    mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                    mPrice.setSkuUnit(skuPrice.getUnit());
                    cPos = 0;
                } else if (TextUtils.equals(skuName, skuPrice.getName())) {
                    cPos = i;
                }
            }
            skuMTVG.resetLayoutWidth();
            skuMTVG.setTextViews(list);
            skuMTVG.setSelectedIndex(cPos);
            skuMTVG.setOnMultipleTVItemClickListener((view, position) -> {
                skuMTVG.setSelectedIndex(position);
                // position indexes tariffs directly, because the labels were added in tariff
                // order.
                SkuPrice skuPrice = mPrice.getTariffs().get(position);
                mPrice.setSkuName(skuPrice.getName());
                mPrice.setSkuPrice(skuPrice.getSourcePrice());
                mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                mPrice.setSkuUnit(skuPrice.getUnit());
                tvSkuName.setText(skuPrice.getName());
                refreshPriceBillView(mPrice);
                loadDynamicExtraFee();
            });
        } else {
            skuLayout.setVisibility(View.GONE);
        }
    }

    private void refreshOptionalNoteAndQuickLayout() {
        if (mPrice == null || mService == null || mRemarkMTVG == null)
            return;
        ArrayList<String> optionalNote = mPrice.getOptionalNote();
        // When mPrice has no notes, the notes come from the service's price with the same price
        // id.
        if (optionalNote == null || optionalNote.isEmpty()) {
            ArrayList<Price> prices = mService.getPrices();
            if (prices != null) {
                for (Price price : prices) {
                    if (TextUtils.equals(price.getPriceId(), mPrice.getPriceId())) {
                        optionalNote = price.getOptionalNote();
                        break;
                    }
                }
            }
        }
        if (optionalNote == null || optionalNote.isEmpty()) {
            mRemarkMTVG.setVisibility(View.GONE);
        } else {
            mRemarkMTVG.resetLayoutWidth();
            mRemarkMTVG.setMultipleSelection(true);
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setTextViews(optionalNote, true);
            // Reapplies earlier selections, so a rebuild does not clear the user's chosen remarks.
            mRemarkMTVG.setSelectedList(remarkSelectedList);
        }
    }

    private boolean getPriceMinBill(Price price, double cMoney) {
        // True when the VIP check price reaches cMoney after rounding. Example: 99.5 against 100
        // rounds to -0.5, which is false.
        return ArithTool.round(price.getVipPriceCheck() - cMoney) >= 0;
    }

    private void refreshTechnicianShowin() {
        if (mTechnician != null) {
            // A presale price without an appointment time shows the unselected state
            boolean isHasAppointTime = !MyTextUtil.isEmptyString(appointTime) || mPrice.getPresale() != 1;
            if (!isHasAppointTime) {
                techUnselectedLayout.setVisibility(View.VISIBLE);
                techSelectedLayout.setVisibility(View.GONE);
            } else {
                // The reset link is hidden when the technician confirm type is not 0, or while on
                // a waiting-list time.
                boolean changeTech = mService.getTechConfirmType() != 0 || isWaitListTime;
                tvTechReset.setVisibility(changeTech ? View.GONE : View.VISIBLE);
                tvTechName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
                if (MyTextUtil.isEmptyString(mTechnician.getGender())) {
                    MyTextUtil.clearTextViewDrawable(tvTechName);
                    if (changeTech) {
                        // The gender icon case below reserves 17dp more than this one (110 vs 93).
                        // A visible reset link reserves another 20dp plus its text width.
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 93));
                    } else {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113)-MyTextUtil.getStringWidth(tvTechReset));
                    }
                } else {
                    int resGender;
                    // Only this exact gender string gets the woman icon. Any other non-empty value
                    // gets the man icon.
                    if (TextUtils.equals("女", mTechnician.getGender()))
                        resGender = R.mipmap.img_dialog_buy_tech_gender_woman;
                    else
                        resGender = R.mipmap.img_dialog_buy_tech_gender_man;
                    setTextViewRightDrawable(tvTechName, resGender);
                    if (changeTech) {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 110));
                    } else {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 130)-MyTextUtil.getStringWidth(tvTechReset));
                    }

                }
                if (!TextUtils.isEmpty(mTechnician.getAgeView())) {
                    tvTechAge.setVisibility(View.VISIBLE);
                    tvTechAge.setText(mTechnician.getAgeView());
                } else {
                    tvTechAge.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mTechnician.getNativePlace())) {
                    tvTechNative.setVisibility(View.VISIBLE);
                    tvTechNative.setText(mTechnician.getNativePlace());
                } else {
                    tvTechNative.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mTechnician.getServiceName())) {
                    tvTechShop.setVisibility(View.VISIBLE);
                    tvTechShop.setText(mTechnician.getServiceName());
                } else {
                    tvTechShop.setVisibility(View.GONE);
                }
                int xdp = DisplayUtil.dip2px(this, 8);
                // Glide's order is top-left, top-right, bottom-right, bottom-left, so only the
                // left corners are rounded by 8dp.
                GranularRoundedCorners corners = new GranularRoundedCorners(xdp, 0f, 0f, xdp);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, mTechnician.getPhotoURL(), R.mipmap.img_tech_big_photo_default, corners, ivTechnician);
                techUnselectedLayout.setVisibility(View.GONE);
                techSelectedLayout.setVisibility(View.VISIBLE);
            }
            selectTechnician.setVisibility(View.VISIBLE);
            techSelectedTechLayout.setVisibility(View.VISIBLE);
        } else if (mService.isCanChooseTechnician()) {
            selectTechnician.setVisibility(View.VISIBLE);
            tvTechReset.setVisibility(View.VISIBLE);
            techUnselectedLayout.setVisibility(View.GONE);
            techSelectedLayout.setVisibility(View.VISIBLE);
            techSelectedTechLayout.setVisibility(View.GONE);
        } else {
            selectTechnician.setVisibility(View.GONE);
        }
    }
}
