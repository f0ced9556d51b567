package com.android.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.android.bean.AgainOrder;
import com.android.bean.CartPrice;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.control.CartManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import me.dreamheart.autoscalinglayout.ASLinearLayout;
import org.json.JSONObject;

public class BuyActivity extends MyBaseActivity {
    private ActivityBuyBinding mBinding;
    private AgainOrder mAgainOrder;
    private String mServiceId;

    private String mPriceId;    //区分购买所有报价、还是指定报价
    private String mItemsParams;


    private Service1 mService;
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;

    private boolean isFromCart;
    private boolean isQuick;
    private Community ca;
    private Technician mTechnician;

    private double totalMoney;
    private double fixFee;
    private double extraFee;
    private String jsonParam;
    private String priceType;
    private String skuName;
    private int quantity;

    private TextView tvPayWalletSM;
    /**
     * -1 means the wallet balance is not known yet. It keeps the balance check in setPaySelected
     * negative, so the wallet is never treated as enough on its own.
     */
    private double money_wallet = -1;
    private View btnPayAlipay;
    private View btnPayAlipayCheckbox;
    private View btnPayAlipayCheckbox_2;
    private View btnPayAlipay_2;
    private View btnPayWX;
    private View btnPayWXCheckbox;
    private View btnPayWXCheckbox_2;
    private View btnPayZhima;
    private View payZhimaLine;
    private View btnPayWallet;
    private View payWalletLine;
    private View btnPayWX_2;
    private ASLinearLayout btnPayOpen;

    private View lastSelectedRadioView;

    private boolean hasTechConfirmType0;


    private void refreshPayLayoutShowinStatus(boolean autoSelected) {
        //重置支付方式显示状态
        int btnPayOrderModeCode = DB.getPayment(this);
        // Payment code 2 shows the _2 variants of Alipay and WeChat only when autoSelected is
        // true. Otherwise the primary buttons are shown.
        if (btnPayOrderModeCode == 2 && autoSelected) {
            btnPayAlipay.setVisibility(View.GONE);
            btnPayWX.setVisibility(View.GONE);
            btnPayAlipay_2.setVisibility(View.VISIBLE);
            btnPayWX_2.setVisibility(View.VISIBLE);
        } else {
            btnPayAlipay.setVisibility(View.VISIBLE);
            btnPayWX.setVisibility(View.VISIBLE);
            btnPayAlipay_2.setVisibility(View.GONE);
            btnPayWX_2.setVisibility(View.GONE);
        }


        // These three lines read the visibilities set just above, so they must stay after the
        // if/else.
        payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        btnPayOpen.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE || btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);

        // After visibility changes, Alipay is selected again as the default.
        setPaySelected(btnPayAlipay, false); //默认选中支付宝
    }

    private void setPaySelected(View radioButton, boolean closePayLayout) {
        if (radioButton == null)
            return;
        // The payable total is totalMoney + fixFee + extraFee - couponsBill, and it is subtracted
        // from the wallet balance after rounding. A negative result means the wallet cannot cover
        // the order, so another method has to be combined with it. For example, a wallet of 50
        // against 40 + 5 + 10 - 3 = 52 gives -2, which takes this branch. Because money_wallet
        // starts at -1, this branch is always taken until a balance is set.
        if (ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsBill)) < 0) { //使用其他方式支付
            // The wallet works as a toggle that stacks with Alipay or WeChat. When closePayLayout
            // is true it is forced on instead of flipped.
            if (radioButton == btnPayWallet) {
                if (closePayLayout) {
                    btnPayWallet.setSelected(true);
                } else {
                    btnPayWallet.setSelected(!btnPayWallet.isSelected());
                }
                // Whenever the wallet is toggled here, one third-party method must stay selected,
                // so Alipay is selected if neither Alipay nor WeChat is.
                if ((!btnPayAlipay.isSelected()) && (!btnPayWX.isSelected())) {
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected()) btnPayZhima.setSelected(false);
            } else {
                if (radioButton == btnPayAlipay) {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                } else {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                }
                if (radioButton == btnPayWX) {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                } else {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                }
                // Zhima and wallet exclude each other: choosing Zhima clears the wallet, and any
                // other choice clears Zhima.
                if (radioButton == btnPayZhima) {
                    btnPayWallet.setSelected(false);
                } else {
                    btnPayZhima.setSelected(false);
                }
                radioButton.setSelected(true);
            }
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {  //足够余额
            tvPayWalletSM.setVisibility(View.GONE);
            btnPayAlipay.setSelected(false);
            btnPayWX.setSelected(false);
            btnPayZhima.setSelected(false);
            btnPayWallet.setSelected(false);
            btnPayAlipayCheckbox.setSelected(false);
            btnPayAlipayCheckbox_2.setSelected(false);
            btnPayWXCheckbox.setSelected(false);
            btnPayWXCheckbox_2.setSelected(false);
            if (radioButton == btnPayAlipay) {
                btnPayAlipayCheckbox.setSelected(true);
                btnPayAlipayCheckbox_2.setSelected(true);
            } else if (radioButton == btnPayWX) {
                btnPayWXCheckbox.setSelected(true);
                btnPayWXCheckbox_2.setSelected(true);
            }
            radioButton.setSelected(true);
        }
        // This records the method that was tapped, even when it was toggled off, and then updates
        // the buy button state.
        lastSelectedRadioView = radioButton;
        refreshBuyBtnStatus();
    }

    /**
     * Status 1 selects the second gender option. Any other value selects the first.
     */
    private void refreshAddressGenderStatus(int status) {
        if (status == 1) {
            setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_unselected);
            setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_selected);
        } else {
            setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_selected);
            setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_unselected);
        }
    }

    /**
     * forcastTime is passed on to decide whether service times are loaded or only the presale time
     * is refreshed.
     */
    private void loadServiceInfo(String serviceId, boolean forcastTime) {
        showProgressCountDialog();
        ServiceManager.getInstance(this).loadServiceInfo(serviceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData == null) return;
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    mService = gson.fromJson(jsonData.toString(), Service1.class);
                    mServiceId = mService.getServiceId();
                    hasTechConfirmType0 = mService.getTechConfirmType() == 0;
                    // For a repeated order, only order prices that the service still offers are
                    // kept. Their cart ID, quantity and SKU come from the old order.
                    if (mAgainOrder == null) {
                        if (isFromCart) {
                            LinkedHashMap<String, CartPrice> cartServiceHashMap = CartManager.getInstance(BuyActivity.this).getCartService(mService.getId());
                            // From the cart, the saved prices for this service are used. Otherwise
                            // an empty map is passed, so only mPriceId or mItemsParams can add
                            // items.
                            setServicePrices(cartServiceHashMap, forcastTime);   //有报价ID则选择该报价，无则选中全部报价
                        } else {
                            LinkedHashMap<String, CartPrice> cartServiceHashMap = new LinkedHashMap<>();
                            setServicePrices(cartServiceHashMap, forcastTime);
                        }
                    } else {
                        ArrayList<Price> orderPrices = mAgainOrder.getPrices();
                        LinkedHashMap<String, CartPrice> cartServiceHashMap = new LinkedHashMap<>();
                        ArrayList<Price> servicePrices = mService.getPrices();
                        for (Price servicePrice : servicePrices) {
                            for (Price orderPrice : orderPrices) {
                                if (TextUtils.equals(servicePrice.getId(), orderPrice.getId())) {
                                    cartServiceHashMap.put(orderPrice.getId(), new CartPrice(orderPrice.getCartId(), orderPrice.getQuantity(), orderPrice.getSkuName(), orderPrice.getSkuUnit(), orderPrice.getSkuPrice(), orderPrice.getSkuVipPrice()));
                                    break;
                                }
                            }
                        }
                        setServicePrices(cartServiceHashMap, forcastTime);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                cancelProgressCountDialog();

            }

            @Override
            public void onFail(String s, int i, boolean b) {
                MyToast.showToast(BuyActivity.this, s);
                cancelProgressCountDialog();
                finish();
            }
        });
    }

    private void setServicePrices(LinkedHashMap<String, CartPrice> cartPrices, boolean forcastTime) {
        setPriceItemView(cartPrices);
        // With no usable price, the user can only close the page, and none of the layout below is
        // set up.
        if (items.isEmpty()) {
            MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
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
        // From here on, mService's price list holds only the selected items, so a later
        // setPriceItemView call without reloading the service chooses from this narrowed list.
        mService.setPrices(items);
        if (items.get(0) != null && TextUtils.equals(items.get(0).getRootcategoryid(), "36"))
            mBinding.buyEditRemark.setHint("请简述维修物品情况或传图");
        // priceType is computed in createItems, which setPriceItemView calls, so it must run
        // before this check.
        if (TextUtils.equals(priceType, "ONLINE")) {
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView1.setVisibility(View.GONE);
            mBinding.buySelectTimeTv.setText("预约时间");
            mBinding.buySelectTechnicianTv.setText("预约技师");
            mBinding.buyEditRemark.setMinLines(3);
            // Online services carry no city.
            if (ca != null) ca.setCity(null);
        } else if (TextUtils.equals(priceType, "OFFLINE")) {  //到店服务，使用门店地址
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView1.setVisibility(View.VISIBLE);
            mBinding.buySelectTimeTv.setText("预约时间");
            mBinding.buySelectTechnicianTv.setText("预约技师");

            // ca is used here without a null check, so it must be set for in-store (OFFLINE)
            // prices. The store's address replaces the contact address.
            ca.setCity(mService.getExtraCity());
            ca.setAddr(mService.getExtraStreet());
            ca.setLat(mService.getExtraLat());
            ca.setLot(mService.getExtraLng());
            ca.setDoorNum(mService.getExtraHouse());
            ca.setArea(mService.getExtraStreet());

            mBinding.buyDetailsAddress1TvShopName.setText(mService.getTitle());
            mBinding.buyTvRealAddress1.setText(mService.getExtraAddress());
        } else {
            refreshAddressShowingStatus();
        }

        if (ca != null) {
            mapMoveToLatLng(ca.getLat(), ca.getLot());
        }
        //加载备注截图
        if (mService.getShowNoteImg() == 1) { //备注截图
            // The adapter is created once. Later refreshes only notify it, and noteImgList keeps
            // earlier images.
            if (noteImgList == null) noteImgList = new ArrayList<>();
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                mBinding.buyNoteImgRecyclerview.setAdapter(mNoteImgAdapter);
            } else {
                mNoteImgAdapter.notifyDataSetChanged();
            }
            mBinding.buyNoteImgRecyclerview.setVisibility(View.VISIBLE);
        } else {
            mBinding.buyNoteImgRecyclerview.setVisibility(View.GONE);
        }
        //加载特色服务
        extraFee = 0;
        jsonParam = "";
        if (mService.isShowExtraLayout()) { //特色服务
            mBinding.buySelectServiceExtra.setVisibility(View.VISIBLE);
            mBinding.buyTvSelectExtraTitle.setText(mService.getExtraLabel());
        } else {
            mBinding.buySelectServiceExtra.setVisibility(View.GONE);
        }
        //显示/隐藏目的地
        if (mService.isHasDstAddr()) {
            // Only the first item decides whether the second address is a delivery address or a
            // destination.
            if (TextUtils.equals(items.get(0).getPriceType(), "HOME_GET")) { //添加配送地址
                mBinding.buyDstAddressRemove.setVisibility(View.VISIBLE);
                mBinding.buyBtnAppendDstAddress.setVisibility(View.VISIBLE);
                mBinding.buyDstAddress.setHint("请选择配送地址");
                mBinding.buyEditDetailsAddressSm.setText("服务地址");
                mBinding.buyDstAddressSm.setText("配送地址");
            } else {
                mBinding.buyDstAddressRemove.setVisibility(View.GONE);
                mBinding.buyDstAddressLayout.setVisibility(View.VISIBLE);
                mBinding.buyDstAddress.setHint("请选择目的地址");
                mBinding.buyEditDetailsAddressSm.setText("起始地址");
                mBinding.buyDstAddressSm.setText("目的地址");
            }
        } else {
            mBinding.buyDstAddressLayout.setVisibility(View.GONE);
        }
        //显示/隐藏 预约时间
        if (mService.getNeedAppointTime() == 1) {
            mBinding.buySelectTimeTechLayout.setVisibility(View.VISIBLE);
            if (forcastTime) {
                loadServiceTime(true);
            } else {
                refreshPresaleTime();
            }
        } else {
            appointTime = null;
            mTechnician = null;
            mBinding.buySelectTimeTechLayout.setVisibility(View.GONE);
            loadDynamicExtraFee();
        }
        refreshTechnicianShowin();
        if (this.canLoadShopList()) { //加载门店
            mBinding.buySelectServiceShop.setVisibility(View.VISIBLE);
        } else {
            mBinding.buySelectServiceShop.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the first item is quick and techConfirmType is not 0. Any exception, such as
     * an empty items list, gives false.
     */
    private boolean canLoadShopList() {
        try {
            if (items.get(0).isQuick() && mService.getTechConfirmType() != 0)  //有即时报价，且不是立即预约
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshAddressShowingStatus() {
        // The filled address card is shown only when the address is verified and has a city, door
        // number, contact person and phone. Otherwise the empty-address views are shown.
        if (ca != null && ca.isVerify() && !MyTextUtil.isEmptyString(ca.getCity()) && !MyTextUtil.isEmptyString(ca.getDoorNum()) && !MyTextUtil.isEmptyString(ca.getContactPerson()) && !MyTextUtil.isEmptyString(ca.getPhone())) {
            mBinding.buyLayoutAddressView01.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView00.setVisibility(View.GONE);
        } else {
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.VISIBLE);
        }
    }


    private ArrayList<Price> items;
    private HashMap<String, Integer> priceQuantityMap;

    /**
     * The source of items has a fixed priority. mItemsParams comes first (a JSON list of prices).
     * Next is mPriceId, which selects one price. Last come all checked cart entries. Quantities
     * from the previous items list, keyed by priceId, are kept and reapplied after the rebuild.
     */
    public void setPriceItemView(LinkedHashMap<String, CartPrice> cartStoreHashMap) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            if (priceQuantityMap == null) {
                priceQuantityMap = new HashMap<>();
            } else priceQuantityMap.clear();
            for (int i = 0; i < items.size(); i++) {
                Price price = items.get(i);
                priceQuantityMap.put(price.getPriceId(), price.getQuantity());
            }
            items.clear();
        }
        ArrayList<Price> servicePrices = mService.getPrices();
        if (!MyTextUtil.isEmptyString(mItemsParams)) {
            Gson gson = GsonFactory.getSingletonGson();
            ArrayList<Price> orderPrices = gson.fromJson(mItemsParams, new TypeToken<ArrayList<Price>>() {
            }.getType());
            if (orderPrices != null) {
                for (Price orderPrice : orderPrices) {
                    for (Price servicePrice : servicePrices) {
                        if (TextUtils.equals(orderPrice.getPriceId(), servicePrice.getPriceId())) {
                            int quantity = orderPrice.getQuantity();
                            // An order quantity of zero or less falls back to the minimum purchase
                            // number. For example, 0 with a minimum of 2 gives 2.
                            if (quantity <= 0) quantity = servicePrice.getMinBuyNum();
                            servicePrice.setQuantity(quantity);
                            resetPriceSkuInfo(servicePrice, orderPrice.getSkuName());
                            // Only this branch adds copies. The other branches add the service's
                            // own Price objects, so later changes to items also change mService's
                            // prices.
                            items.add(servicePrice.clonePrice());
                            break;
                        }
                    }
                }
            }
        } else if (cartStoreHashMap != null) {
            if (!MyTextUtil.isEmptyString(mPriceId)) {//获取指定报价的价格、SKU信息
                for (Price price : servicePrices) {
                    if (TextUtils.equals(mPriceId, price.getId())) {
                        if (cartStoreHashMap.containsKey(mPriceId)) {
                            CartPrice cartPriceInfo = cartStoreHashMap.get(mPriceId);
                            if (cartPriceInfo != null) {
                                price.setCartId(cartPriceInfo.getCartId());
                                price.setQuantity(cartPriceInfo.getQuantity());
                                resetPriceSkuInfo(price, cartPriceInfo.getSkuName());
                            }
                        } else {
                            // A price with no cart entry uses the quantity and skuName fields,
                            // raised to at least the minimum. For example, quantity 1 with a
                            // minimum of 3 gives 3.
                            price.setQuantity(Math.max(price.getMinBuyNum(), quantity));
                            resetPriceSkuInfo(price, skuName);
                        }
                        items.add(price);
                        break;
                    }
                }
            } else {
                for (Price price : servicePrices) {
                    if (cartStoreHashMap.containsKey(price.getId())) {
                        CartPrice cartPriceInfo = cartStoreHashMap.get(price.getId());
                        if (cartPriceInfo != null) {
                            price.setQuantity(cartPriceInfo.getQuantity());
                            price.setCartId(cartPriceInfo.getCartId());
                            // Unchecked cart entries still get their quantity and cartId written,
                            // but they are left out of items.
                            if (cartPriceInfo.isChecked()) {
                                price.setChecked(true);
                                resetPriceSkuInfo(price, cartPriceInfo.getSkuName());
                                items.add(price);
                            }
                        }
                    }

                }
            }

        }
        // Only positive previous quantities override the newly built ones.
        if (priceQuantityMap != null && priceQuantityMap.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Price price = items.get(i);
                Integer quantity = priceQuantityMap.get(price.getPriceId());
                if (quantity != null && quantity > 0) {
                    price.setQuantity(quantity);
                }
            }

        }

        createItems(items);
    }

    /**
     * This looks for the tariff whose name matches needSkuName. If none matches, or the name is
     * empty, it falls back to the first tariff, but only for prices that use SKUs. With no tariffs
     * the price is left unchanged.
     */
    private void resetPriceSkuInfo(Price price, String needSkuName) {
        ArrayList<SkuPrice> tariffs = price.getTariffs();
        if (tariffs != null && !tariffs.isEmpty()) {
            boolean resetSkuPriceOk = false;
            if (!MyTextUtil.isEmptyString(needSkuName)) {
                for (SkuPrice tariff : tariffs) {
                    if (TextUtils.equals(tariff.getName(), needSkuName)) {
                        resetSkuPriceOk = true;
                        price.setSkuPrice(tariff.getSourcePrice());
                        price.setSkuVipPrice(tariff.getVipPrice());
                        price.setSkuName(tariff.getName());
                        price.setSkuUnit(tariff.getUnit());
                        break;
                    }
                }
            }
            if (!resetSkuPriceOk && price.isHasUseSku()) {
                SkuPrice tariff = tariffs.get(0);
                price.setSkuPrice(tariff.getSourcePrice());
                price.setSkuVipPrice(tariff.getVipPrice());
                price.setSkuName(tariff.getName());
                price.setSkuUnit(tariff.getUnit());
            }
        }
    }


    /**
     * priceType is not reset here, so the value from an earlier call is merged with the item
     * types. Any value other than ONLINE or OFFLINE collapses to HOME, and so do mixed types. For
     * example, ONLINE followed by OFFLINE gives HOME. isQuick is set from every item, including
     * skipped ones, so it ends with the last item's value.
     */
    private void createItems(ArrayList<Price> items) {
        if (mBinding != null) {
            mBinding.selectBuyPriceItemLayout.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                Price cloneItem = items.get(i);
                isQuick = cloneItem.isQuick();
                // Unchecked items and items with a quantity of zero or less get no view, but the
                // index passed on is still their position in items.
                if (!cloneItem.isChecked() || cloneItem.getQuantity() <= 0) continue;
                if (!TextUtils.isEmpty(priceType) && !TextUtils.equals("ONLINE", priceType) && !TextUtils.equals("OFFLINE", priceType)) {
                    priceType = "HOME";
                } else {
                    String tempPriceType = cloneItem.getPriceType();
                    if (!TextUtils.isEmpty(priceType) && !TextUtils.equals(tempPriceType, priceType)) {
                        priceType = "HOME";
                    } else {
                        priceType = tempPriceType;
                    }
                }
                addPrice2Layout(cloneItem, i);
            }
            refreshOptionalNoteAndQuickLayout();
            if (ca != null) {
                refreshCodeVerifyLayout(ca.getPhone());
            }
        }
    }


    private double couponsBill;
    private String appointTime;


    private boolean hasAllZhimaCredit;


}
