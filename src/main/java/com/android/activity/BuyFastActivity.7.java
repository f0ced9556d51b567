package com.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Order;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;

import me.dreamheart.autoscalinglayout.ASLinearLayout;
import org.json.JSONObject;

public class BuyFastActivity extends MyBaseActivity {
    private double totalMoney; // 订单总金额
    private String orderId;
    private String jsonParam;
    private String appointTime;
    private double fixFee;
    private String couponId;
    private double couponsAmount; // 优惠券优惠金额
    private boolean isWaitListTime;
    private boolean isAppointment;
    private String requirementId;
    private MultipleTextViewGroup mRemarkMTVG;
    private ScrollEditTextView mRemarkEdit;
    /**********************
     *          备注图片
     **********************/
    private MyNoteImgAdapter mNoteImgAdapter;
    private ArrayList<ShareData> noteImgList;
    /**********************
     *          向服务器提交订单的数据
     *          1. 订单Service
     *          2. TechId
     *          3. Community（服务地址）
     *          4. appointTime（服务时间）
     *          5. extraFee
     *          6. jsonParam
     *          7. remark
     *          8. buyerPhone
     **********************/
    private Community ca; // 服务地址
    private Community dstAddr; // 送货地址
    private TextView mDstAddress;
    private TextView mDstContact;
    private User mUser;
    private Service1 mService;
    private Price mPrice;
    private Technician mTechnician; // 技师
    private ArrayList<SelectShop> selectShopList; // 门店购买的所有门店
    private int selectShopPosition; // 门店购买选择的门店
    private String buyerPhone;
    /**********************
     *          界面相关
     **********************/
    private MyProgressBarDialog mProgressDialog;
    /*******************************
     *          动态价格相关
     *******************************/
    private double extraFee;
    private MapTrafficFee mMTFee;
    /*******************************
     *          支付方式相关
     *******************************/
    private View btnPayWallet; // 钱包支付按钮
    private View btnPayZhima; // 芝麻信用按钮
    private View btnPayWX_2; // 微信支付按钮
    private ASLinearLayout btnPayOpen; // 其他支付方式的按钮
    private View payWalletLine;
    private View payZhimaLine;
    private ASLinearLayout payOtherLayout;
    private boolean hasAllZhimaCredit; // 是否满足所有芝麻信用对应的条件
    /*******************************
     *          VIP相关
     *******************************/
    private View dwvipLayout; // VIP布局
    private TextView tvSM1; // 地址标题
    private TextView tvDwvipTitle; // VIP标题
    private TextView tvDwvipContent; // VIP内容
    private TextView tvDwvipUnit; // VIP单位
    private ImageView ivDwvipCheckbox; // 是否购买VIP选择框
    private TextView tvDwvipBill; // VIP价格
    private double dwvipBill; // VIP费
    private TextView btnBuy; // 立即购买按钮
    private boolean isCheckedBuyVipLayout; // 是否选中购买VIP布局
    private String vipLogId; // VIP预创建返回的日志Id
    private Coupon vipCouponDiscount; // VIP折扣

    private void refreshDstAddressLayout() {
        // With no destination or no city, the title goes back to the service address and the
        // contact line is hidden.
        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
            tvSM1.setText("服务地址");
            mDstContact.setVisibility(View.GONE);
            mDstAddress.setText("");
            mDstAddress.getPaint().setFakeBoldText(false);
            return;
        }
        tvSM1.setText("起始地址");
        String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
        String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
        String communityName = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
        String detailAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
        // Example: "City AreaName Door". Blank parts become empty strings, not "null".
        mDstAddress.setText(String.format("%s %s%s %s", city, area, communityName, detailAddr));
        String buyer = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
        String buyerPhone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());
        String sex = "";
        mDstContact.setVisibility(View.VISIBLE);
        // Gender 0 adds 先生 and 1 adds 女士. Any other value adds no suffix.
        if (dstAddr.getGender() == 0) {
            sex = "（先生）";
        } else if (dstAddr.getGender() == 1) {
            sex = "（女士）";
        }
        mDstContact.setText(String.format("%s%s  %s", buyer, sex, buyerPhone));
        mDstAddress.getPaint().setFakeBoldText(true);
    }

    /**
     * Only city, addr, name, coordinates and area are copied from the current community, not the
     * phone or contact. Any exception leaves an empty Community. setInputData always runs.
     */
    private void initDefaultAddress() {
        try {
            ca = new Community();
            Community myCommunity = CommunityManager.getInstance(this).getCommunity();
            ca.setCity(myCommunity.getCity());
            ca.setAddr(myCommunity.getAddr());
            ca.setName(myCommunity.getName());
            ca.setLat(myCommunity.getLat());
            ca.setLot(myCommunity.getLot());
            ca.setArea(myCommunity.getArea());
        } catch (Exception e) {
            ca = new Community();
        }

        setInputData();
    }

    private void userToF() {
        UserManager userManager = UserManager.getInstance(this);
        boolean login = userManager.loginFromLocal(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                initAddrView();
            }

            @Override
            public void onFail(String msg, int code, boolean isShowToast) {
            }
        });
        // If no local login is available, the page closes. On success, the user is stored and the
        // address view is built.
        if (!login) {
            finish();
        }
    }

    /**
     * Submission runs as a chain: upload one local remark image, come back here, and repeat until
     * every image has an http URL. Only then does the VIP pre-create step or buyContinue run,
     * because buyContinue sends every imgUrl as it stands.
     */
    private void checkNeedUpload() {
        ShareData needUploadData = findUploadPic();
        if (needUploadData != null) {
            remarkPicUpload(needUploadData, true);
        } else {
            if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
                loadVipPrecreate();
                return;
            }

            buyContinue();
        }
    }

    /**
     * Returns the first image whose URL is not an http path. Returns null when the list is null or
     * every image is already uploaded.
     */
    private ShareData findUploadPic() {
        if (noteImgList == null) {
            return null;
        }
        ShareData needUpload = null;
        for (int i = 0; i < noteImgList.size(); i++) {
            ShareData shareData = noteImgList.get(i);
            if (!Util.checkIsHttpPath(shareData.getImgUrl())) {
                needUpload = shareData;
                break;
            }
        }
        return needUpload;
    }

    /**
     * With isOrderSubmit true, success goes on with the submit chain. With false, it only redraws
     * the image list and the note layout.
     */
    private void remarkPicUpload(final ShareData data, final boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.loadOrderNoteImgUpload(data.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                String imgUrl = jobj.optString("data");
                data.setImgUrl(imgUrl);
                if (isOrderSubmit) {
                    // The dialog was cancelled above and the next upload shows it again. A failed
                    // upload ends the chain, and no order is submitted.
                    checkNeedUpload();
                    return;
                }
                if (mNoteImgAdapter != null) {
                    mNoteImgAdapter.notifyDataSetChanged();
                }
                // Queued on this thread's looper, so the layout refresh runs after this callback
                // and the adapter change have finished.
                new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
            }

            @Override
            public void onFail(String msg, int code, boolean isShowToast) {
                MyToast.showDialog(BuyFastActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * The buy button stays disabled from here on. Only the submit failure callback turns it back
     * on.
     */
    private void buyContinue() {
        btnBuy.setEnabled(false);
        String serviceNotes = mRemarkEdit.getText().toString().trim();
        ArrayList<String> remarkList = mRemarkMTVG.getSelectedList();
        if (!remarkList.isEmpty()) {
            StringBuilder remarkBuilder = new StringBuilder();
            for (String note : remarkList) {
                if (remarkBuilder.length() > 0) {
                    remarkBuilder.append("，");
                }
                remarkBuilder.append(note);
            }

            // Selected tags come first, joined with a full-width comma, and typed text is added
            // last. For example, tags "A" and "B" with typed "C" give "A，B，C".
            if (MyTextUtil.isEmptyString(serviceNotes)) {
                serviceNotes = remarkBuilder.toString();
            } else {
                if (remarkBuilder.length() > 0) {
                    remarkBuilder.append("，");
                }
                remarkBuilder.append(serviceNotes);
                serviceNotes = remarkBuilder.toString();
            }
        }
        String serviceImgUrls = null;
        // Image URLs are joined with a plain comma. An empty list sends "" rather than null.
        if (noteImgList != null) {
            StringBuilder images = new StringBuilder();
            for (ShareData data : noteImgList) {
                if (images.length() > 0) {
                    images.append(",");
                }
                images.append(data.getImgUrl());
            }
            serviceImgUrls = images.toString();
        }

        MobclickAgent.onEvent(this, "confirm");
        mProgressDialog.show();

        String techId = null;
        String shopId = null;
        String chooseFlag = null;
        // 技师或门店参数
        if (mTechnician != null) {
            techId = mTechnician.getTechnicianId();
            chooseFlag = getToBuyTechId();
        } else if (selectShopList != null && !selectShopList.isEmpty()) {
            SelectShop shop = selectShopList.get(selectShopPosition);
            Technician technician = shop.getSelectedTechnician();
            if (technician != null) {
                techId = technician.getTechnicianId();
                chooseFlag = technician.getDwid();
            } else {
                shopId = shop.getId();
            }
        }

        ArrayList<Price> priceList = new ArrayList<Price>();
        priceList.add(mPrice);
        // This is the same condition used for buying VIP, so the wallet flag and the VIP purchase
        // always go together.
        boolean usePurseSumV2 = (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) ? true : false;
        OrderManager mOrderManager = OrderManager.getInstance(this);
        mOrderManager.loadOrderSubmitV2(mService.getId(), couponId, priceList,
                usePurseSumV2, fixFee, serviceNotes, serviceImgUrls,
                appointTime, techId, chooseFlag, shopId, ca, dstAddr,
                extraFee, jsonParam, requirementId,
                null, isWaitListTime ? 1 : 0, vipLogId,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jobj) {
                        JSONObject order = jobj.optJSONObject("data");
                        if (order == null) {
                            return;
                        }
                        DaowayApplication.clearOrderClickAction();
                        Order newOrder = GsonFactory.getSingletonGson().fromJson(order.toString(), Order.class);
                        orderId = newOrder.getOrderId();
                        // 标记购买时的手机号码
                        if (ca != null) {
                            buyerPhone = ca.getPhone();
                        } else {
                            buyerPhone = newOrder.getBuyerPhone();
                        }

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        // 预约订单调用支付请求
                        if (isAppointment) {
                            requestWalletPay(1, 0);
                            return;
                        }
                        // Anything under 0.009 after the coupon counts as nothing to pay. For
                        // example, 100 + 10 extra + 5 fixed − 20 coupon = 95, so a bill is
                        // requested. A total of 55 with a 55 coupon gives 0.
                        double payTotalMoney = totalMoney + extraFee + fixFee;
                        // 需要支付，请求账单
                        if (ArithTool.round(payTotalMoney - couponsAmount) > 0.009) {
                            loadOrderNeedBill(orderId);
                        }
                        // 不需要支付
                        else {
                            // 优惠券已覆盖全部金额
                            if (couponsAmount > 0 && ArithTool.round(couponsAmount - (totalMoney + fixFee + extraFee)) >= 0) {
                                requestWalletPay(0, 0);
                                return;
                            }
                            checkIsFirstOrder();
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isShowToast) {
                        // For code 401, closing the dialog fetches the dynamic extra fee again. If
                        // that fee does not apply, it reloads the service times instead.
                        if (code == 401) {
                            MyToast.showDialog(BuyFastActivity.this, msg, view -> {
                                boolean isLoadExtra = loadDynamicExtraFee();
                                if (!isLoadExtra) {
                                    loadServiceTime(false, true);
                                }
                            });
                        } else {
                            showAlertDialog(msg);
                        }
                        if (btnBuy != null) {
                            btnBuy.setEnabled(true);
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    /**
     * userId is added as a query parameter only when a user is known. The order already exists at
     * this point, so a failure leads to its details page.
     */
    private void loadOrderNeedBill(String orderId) {
        User user = UserManager.getInstance(BuyFastActivity.this).getUserInfo();
        //获取账单请求
        String askUserId = "";
        if (user != null) {
            askUserId = "?userId=" + user.getUserId();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/need_bill" + askUserId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderNeedBill";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                // A missing tobe_paid_bill counts as 0. Exceptions thrown by the pay calls are
                // swallowed.
                double totalMoney = jobj.optDouble("tobe_paid_bill", 0);
                try {
                    if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
                        toPayAndBuyVip(totalMoney);
                    } else {
                        toPay(totalMoney);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isShowToast) {
                MyToast.showDialog(BuyFastActivity.this, msg, view -> toOrderListPage());
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void loadVipPrecreate() {
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.setRequestMethod("POST");
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/vip_precreate";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadVipPrecreate";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                // The log id returned here is sent with the order by buyContinue, which ties the
                // VIP purchase to it.
                vipLogId = jobj.optString("data");

                buyContinue();
            }

            @Override
            public void onFail(String msg, int code, boolean isShowToast) {
                MyToast.showDialog(BuyFastActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 清除复杂计价参数
     */
    public void clearExtraJsonParam() {
        extraFee = 0;
        jsonParam = "";
    }

    /**
     * With no user or no price, nothing is requested and setServicePrice_2 is not called from
     * here.
     */
    private void loadShowVipTip() {
        if (DaowayApplication.getUser_2() == null || mPrice == null) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/show_vip_tip";
        RequestParams params = new RequestParams();
        params.setRequestMethod("GET");
        params.addBodyParameter("priceId", mPrice.getPriceId());
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadShowVipTip";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                boolean data = jobj.optBoolean("data", false);
                if (data) {
                    dwvipLayout.setVisibility(View.VISIBLE);

                    JSONObject desc = jobj.optJSONObject("desc");
                    if (desc != null) {
                        String title = desc.optString("title");
                        String content = desc.optString("content");
                        String unit = desc.optString("unit");
                        String price = desc.optString("price");
                        String tip = desc.optString("tip");
                        tvDwvipTitle.setText(MyTextUtil.getStringDefaultEmpty(title));
                        tvDwvipTitle.setTag(tip);
                        tvDwvipContent.setText(MyTextUtil.getStringDefaultEmpty(content));
                        tvDwvipUnit.setText(MyTextUtil.getStringDefaultEmpty(unit));
                        try {
                            // An unparseable price is shown as raw text. dwvipBill then keeps its
                            // previous value.
                            double dwvip = Double.parseDouble(price);
                            tvDwvipBill.setText(Util.getDecimalFormat().format(dwvip));
                        } catch (Exception e) {
                            tvDwvipBill.setText(MyTextUtil.getStringDefaultEmpty(price));
                        }

                        setDwvipLayoutCheckedStatus(isCheckedBuyVipLayout);

                        try {
                            dwvipBill = Double.parseDouble(price);
                        } catch (Exception e) {
                        }
                    }

                    JSONObject discountObj = jobj.optJSONObject("discount");
                    if (discountObj != null) {
                        vipCouponDiscount = GsonFactory.getSingletonGson().fromJson(discountObj.toString(), Coupon.class);
                    }
                } else {
                    // When the tip is off, all VIP state is reset so that a hidden layout never
                    // counts as selected or adds a VIP fee.
                    dwvipLayout.setVisibility(View.GONE);
                    vipCouponDiscount = null;
                    dwvipBill = 0;
                    isCheckedBuyVipLayout = false;
                    ivDwvipCheckbox.setSelected(false);

                    // The Zhima separator shows only when every Zhima condition holds and WeChat
                    // Pay sits below it. The wallet separator shows only when another method
                    // follows the wallet.
                    payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    payWalletLine.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE)) ? View.VISIBLE : View.GONE);
                    // The "more payment methods" button hides when the other methods are already
                    // expanded or when no main method is visible.
                    btnPayOpen.setVisibility((payOtherLayout.getVisibility() == View.VISIBLE || (btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE)) ? View.GONE : View.VISIBLE);
                }
                setServicePrice_2();
            }

            @Override
            public void onFail(String msg, int code, boolean isShowToast) {
                setServicePrice_2();
            }
        });
    }

    /**
     * Returns true when an asynchronous fee request was started and false when it was not, so the
     * caller knows to fall back. Only dynamically priced services with an appointment time are
     * requested. Otherwise the total is refreshed right away.
     */
    private boolean loadDynamicExtraFee() {
        if (mService.isDynamicPricing() && !MyTextUtil.isEmptyString(appointTime)) {
            String remark = mRemarkEdit.getText().toString().trim();
            String tId = null;
            String tSignId = null;
            // 技师或门店参数
            if (mTechnician != null) {
                tId = mTechnician.getTechnicianId();
                // Unlike submission, the technician's dwid is sent here only when the service
                // allows choosing a technician.
                if (mService.isCanChooseTechnician()) {
                    tSignId = getToBuyTechId();
                }
            } else if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop shop = selectShopList.get(selectShopPosition);
                Technician technician = shop.getSelectedTechnician();
                if (technician != null) {
                    tId = technician.getTechnicianId();
                    tSignId = technician.getDwid();
                }
            }

            ArrayList<Price> priceList = new ArrayList<Price>();
            priceList.add(mPrice);
            OrderManager orderManager = OrderManager.getInstance(this);
            orderManager.loadOrderDynamicExtraFee(mService.getId(), couponId, priceList, fixFee, remark,
                    appointTime, tId, tSignId, ca, dstAddr, extraFee, jsonParam, new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jobj) {
                            JSONObject data = jobj.optJSONObject("data");
                            if (data != null) {
                                mMTFee = GsonFactory.getSingletonGson().fromJson(data.toString(), MapTrafficFee.class);
                                if (mMTFee != null) {
                                    extraFee = mMTFee.getBill();
                                }
                                refreshTotalMoneyStatus(true);
                            }
                        }

                        @Override
                        public void onFail(String msg, int code, boolean isShowToast) {
                            MyToast.showToast(BuyFastActivity.this, msg, isShowToast);
                            // A failed fee quote drops the destination address and the extra fee,
                            // so the total and address view return to the plain service price.
                            dstAddr = null;
                            extraFee = 0;
                            mMTFee = null;
                            refreshTotalMoneyStatus(true);
                            refreshDstAddressLayout();
                        }
                    });
            return true;
        }
        refreshTotalMoneyStatus(true);

        return false;
    }

    private void toOrderListPage() {
        Intent intent = new Intent(BuyFastActivity.this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder", true);
        String selectTechId = "";
        // techId is passed as an empty string unless the page's technician is marked selected.
        if (mTechnician != null && mTechnician.isSelected()) {
            selectTechId = mTechnician.getDwid();
        }
        intent.putExtra("techId", selectTechId);
        startActivity(intent);
        // finish() waits 1500 ms after the details page starts, rather than closing this page at
        // once.
        new Handler().postDelayed(() -> BuyFastActivity.this.finish(), 1500);
    }

    private void checkUserLoginStatus() {
        UserManager userManager = UserManager.getInstance(this);
        String communityMobile = ca != null ? ca.getPhone() : "";
        // Submission goes on only when the phone is certified. An uncertified result does nothing
        // here.
        userManager.checkPhoneCertified(this, communityMobile, isCertified -> {
            if (isCertified) {
                checkNeedUpload();
            }
        });
    }
}
