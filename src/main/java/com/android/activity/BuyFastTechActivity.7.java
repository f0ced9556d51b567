package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {
    private boolean isCheckedBuyVipLayout;

    private ImageView ivDwvipCheckbox;
    private TextView tvDwvipBill;
    private TextView tvDwvipUnit;
    private View dwvipLayout;
    private View dwvipPriceLayout;
    private TextView tvDwvipTitle;
    private TextView tvDwvipContent;

    private boolean hasAllZhimaCredit;
    private ASLinearLayout payOtherLayout;
    private View payZhimaLine;
    private View payWalletLine;
    private View btnPayWallet;
    private View btnPayZhima;
    private View btnPayWX_2;
    private ASLinearLayout btnPayOpen;

    private MyProgressBarDialog mProgressDialog;

    private Price mPrice;
    private Service1 mService;
    private Coupon vipCouponDiscount;
    private double fixFee;
    private double dwvipBill;
    private String orderId;
    private String jsonParam;

    private String appointTime;
    private boolean isSelectedAppointTime;
    private boolean isWaitListTime;
    private String couponId;

    private Technician mTechnician;
    private Community ca;
    private Community dstAddr;
    private MapTrafficFee mMTFee;
    private double extraFee;
    private View buyRootView;

    private ArrayList<Community> addressList;
    private ArrayList<String> phoneList;
    private ScrollEditTextView mRemarkEdit;
    private SelectBuyAddressDialog mSelectedAddrDialog;

    /**
     * Runs only with a logged-in user and a price; both callbacks end in setServicePrices_2 so
     * prices are redrawn either way.
     */
    private void loadShowVipTip() {
        if (DaowayApplication.getUser_2() != null && mPrice != null) {
            String url = DaowayApplication.BASE_URL+"/daoway/rest/vip/"+ DaowayApplication.getUser_2().getUserId()+"/show_vip_tip";
            RequestParams requestParams = new RequestParams();
            requestParams.setRequestMethod("GET");
            requestParams.addBodyParameter("priceId",mPrice.getPriceId());
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.requestParams = requestParams;
            task.mTag = "loadShowVipTip";
            task.mId = "loadShowVipTip";
            task.cookieStatus = 2;
            task.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    boolean isVip = data.optBoolean("data",false);
                    if (isVip) {
                        dwvipPriceLayout.setVisibility(View.VISIBLE);
                        dwvipLayout.setVisibility(View.VISIBLE);
                        JSONObject tip = data.optJSONObject("desc");
                        if (tip != null) {
                            String titleStr = tip.optString("title");
                            String contentStr = tip.optString("content");
                            String unit = tip.optString("unit");
                            String price = tip.optString("price");
                            String priceTip = tip.optString("tip");
                            tvDwvipTitle.setText(MyTextUtil.getStringDefaultEmpty(titleStr));
                            tvDwvipTitle.setTag(priceTip);
                            tvDwvipContent.setText(MyTextUtil.getStringDefaultEmpty(contentStr));
                            tvDwvipUnit.setText(MyTextUtil.getStringDefaultEmpty(unit));
                            // A price that does not parse is shown as raw text, and dwvipBill then
                            // keeps its earlier value.
                            try {
                                tvDwvipBill.setText(Util.getDecimalFormat().format(Double.parseDouble(price)));
                            } catch (Exception e) {
                                tvDwvipBill.setText(MyTextUtil.getStringDefaultEmpty(price));
                            }
                            setDwvipLayoutCheckedStatus(isCheckedBuyVipLayout);
                            try {
                                dwvipBill = Double.parseDouble(price);
                            } catch (Exception e) {
                            }

                        }
                        JSONObject discountObj = data.optJSONObject("discount");
                        if (discountObj != null) {
                            vipCouponDiscount = GsonFactory.getSingletonGson().fromJson(discountObj.toString(), Coupon.class);
                        }
                    } else {
                        // Without VIP the offer and its discount are cleared, and the payment rows
                        // are laid out again.
                        dwvipPriceLayout.setVisibility(View.GONE);
                        dwvipLayout.setVisibility(View.GONE);
                        vipCouponDiscount = null;
                        dwvipBill = 0;
                        isCheckedBuyVipLayout = false;
                        ivDwvipCheckbox.setSelected(false);
                        // Divider lines show only between two visible payment buttons.
                        payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                        payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                        // The expand button hides when the other options are already open or when
                        // no payment button is visible.
                        btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || (btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE) ? View.GONE : View.VISIBLE);
                    }
                    setServicePrices_2();
                }

                @Override
                public void onFail(String error, int tag, boolean isResponseFormatError) {
                    setServicePrices_2();
                }
            });
        }
    }

    /**
     * Returns true when a dynamic-pricing request was sent, and totals refresh in its callback;
     * otherwise the extra fee is cleared and totals refresh at once.
     */
    private boolean loadDynamicExtraFee() {
        if (mService.isDynamicPricing() && !MyTextUtil.isEmptyString(appointTime)) {
            String technicianId = null;
            String toBuyTechId = null;
            String addressMsg = mRemarkEdit.getText().toString().trim();
            ArrayList<Price> needPrices = new ArrayList<Price>();
            needPrices.add(mPrice);
            if (mTechnician != null) {
                technicianId = mTechnician.getTechnicianId();
                if (mService.isCanChooseTechnician()) {
                    toBuyTechId = getToBuyTechId();
                }
            }
            OrderManager.getInstance(BuyFastTechActivity.this).loadOrderDynamicExtraFee(mService.getId(),couponId,needPrices,fixFee,addressMsg,appointTime,technicianId,toBuyTechId,ca,dstAddr,extraFee,jsonParam, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    JSONObject tempJson = data.optJSONObject("data");
                    if(tempJson != null){
                        mMTFee = GsonFactory.getSingletonGson().fromJson(tempJson.toString(),MapTrafficFee.class);
                        if(mMTFee != null){
                            extraFee = mMTFee.getBill();
                        }
                        refreshTotalMoneyStatus(true);
                    }
                }

                @Override
                public void onFail(String error, int tag, boolean isResponseFormatError) {
                    MyToast.showToast(BuyFastTechActivity.this,error,isResponseFormatError);
                    dstAddr = null;
                    extraFee = 0;
                    mMTFee = null;
                    refreshTotalMoneyStatus(true);
                    refreshDstAddressLayout();
                }
            });
            return true;
        }
        extraFee = 0;
        mMTFee =null;
        refreshTotalMoneyStatus(true);
        return false;
    }

    private void toOrderListPage() {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder",true);
        intent.putExtra("techId", mTechnician != null && mTechnician.isSelected() ? mTechnician.getDwid() : "");
        startActivity(intent);

        // The details screen starts first, and this screen closes 1.5 s later.
        new Handler().postDelayed(BuyFastTechActivity.this::finish,1500);
    }

    private void checkUserLoginStatus() {
        // Continues only after the phone check passes; with no address an empty phone is sent.
        UserManager.getInstance(this).checkPhoneCertified(this, ca != null ? ca.getPhone() : "", isLoginSuccess -> {
            if (isLoginSuccess) {
                checkNeedUpload();
            }
        });
    }

    private void showChangeAddressDialog(String selectedAddrKey, boolean isNeedShowAddress) {
        mSelectedAddrDialog = new SelectBuyAddressDialog(this, addressList, phoneList, selectedAddrKey, isNeedShowAddress, mPrice.getPriceId(), new SelectBuyAddressDialog.MyOnDialogStatusListener() {
            @Override
            public void onDialogStatusChange(boolean z) {
                 setBuyDialogStatus(z);
            }

            @Override
            public void onSelectedAddress(Community ca, ArrayList<Community> mAddressList, ArrayList<String> mPhoneList) {
                // The dialog's lists are adopted before the new address is applied, so the next
                // dialog starts from them.
                BuyFastTechActivity.this.addressList = mAddressList;
                BuyFastTechActivity.this.phoneList = mPhoneList;
                resetAddress(ca);
            }
        });
        mSelectedAddrDialog.show();
    }

    private void setBuyDialogStatus(boolean isShow) {
        // Fractions of screen width, e.g. width 1080 px at density 3: (1080 - 75) / 1080 ≈ 0.93
        // for the shift and (1080 - 90) / 1080 ≈ 0.92 for the scale.
        float fromYDelta = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this,25)) / Util.getScreenWidth(this);
        float fromSaleDelta = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this,30)) / Util.getScreenWidth(this);
        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation ;
        if(isShow){
            // Showing the dialog moves the page up by about 7% of its own height (0.93 - 1) and
            // shrinks it around its centre; hiding plays the reverse.
            translateAnimation = new TranslateAnimation(  Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, fromYDelta-1);
            scaleAnimation = new ScaleAnimation( 1, fromSaleDelta, 1, fromSaleDelta, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        }else{
            translateAnimation = new TranslateAnimation(  Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, fromYDelta-1,Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnimation = new ScaleAnimation( fromSaleDelta, 1, fromSaleDelta, 1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        }
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        scaleAnimation.setFillAfter(true);

        // Fill-after keeps the page in its end state once the 150 ms animation stops.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(150);
        buyRootView.startAnimation(animationSet);
    }

    private void loadServiceTime(boolean isReset) {
        if (ca == null){
            showAlertDialog("请重新选择服务地址");
            return;
        }
        mProgressDialog.show();
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String mToBuyTechId = getSelectedTechId();
        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(), ca, priceId, quantity,mToBuyTechId,1, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray ja = data.optJSONArray("data");
                // A reset clears the previous time first, so the first usable slot is taken and no
                // change-time alert is shown.
                if (isReset) {
                    appointTime = null;
                }
                if (ja != null) {
                    boolean oldIsWaitListTime = isWaitListTime;
                    Gson gson = GsonFactory.getSingletonGson();
                    // The quick default applies only when no technician is chosen, the price is
                    // quick, the category id is "22" and technicians can be chosen; night hours
                    // returned with the response turn it off.
                    boolean isCanUseQuckTimes = MyTextUtil.isEmptyString(mToBuyTechId) && mPrice.isQuick() && TextUtils.equals(mService.getCategoryId(),"22") && mService.isCanChooseTechnician();
                    if(TimeUtil.isNightTime(data.optJSONArray("night"))){
                        isCanUseQuckTimes = false;
                    }
                    SimpleDateFormat amFM = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String selectedAppointTime = null;
                    ArrayList<String> appointTimes = new ArrayList<>();
                    dayLoop:
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        AppointableTimes mAppointableTimes = gson.fromJson(jo.toString(), AppointableTimes.class);
                        long date = mAppointableTimes.getDate();
                        ArrayList<AppointableTimes.MyTimes> mList = mAppointableTimes.getTimes();
                        // On today's date, if the first two slots are both free, the second slot
                        // becomes the default, and the first-usable-slot rule below no longer
                        // replaces it.
                        if (isCanUseQuckTimes && TimeUtil.isToday(new Date(date))) {
                            if (mList.size() > 1) {
                                AppointableTimes.MyTimes myTime1 = mList.get(0);
                                AppointableTimes.MyTimes myTime2 = mList.get(1);
                                if (!myTime1.isBusy() && !myTime2.isBusy()) {
                                    selectedAppointTime = String.format("%s %s:00.000", amFM.format(new Date(date)), myTime2.getTime());
                                }
                            }
                        }
                        for (AppointableTimes.MyTimes time : mList) {
                            // Busy slots are skipped unless they accept a waiting-list appointment
                            // (isAppointment == 1); such a slot sets isWaitListTime when picked.
                            if (time.isBusy() && time.getIsAppointment() != 1) {
                                continue;
                            }
                            // Key is the day as yyyy-MM-dd, a space, the slot's time text, then
                            // ":00.000"; it must match appointTime character for character to
                            // count as the same slot.
                            String curTimeStamp = String.format("%s %s:00.000", amFM.format(new Date(date)), time.getTime());
                            if (selectedAppointTime == null) {
                                isWaitListTime = time.getIsAppointment() == 1;
                                selectedAppointTime = curTimeStamp;
                            }
                            // At most three slots are kept for display, taken in day and slot
                            // order.
                            if (appointTimes.size() < 3) {
                                appointTimes.add(curTimeStamp);
                            }
                            // With a previous appointTime, scanning goes on past three slots until
                            // that time is found, so an earlier choice on a later day still gets
                            // selected; without one, scanning stops at three.
                            if (!MyTextUtil.isEmptyString(appointTime)) {
                                if (TextUtils.equals(curTimeStamp, appointTime)) {
                                    isWaitListTime = time.getIsAppointment() == 1;
                                    selectedAppointTime = curTimeStamp;
                                    if (appointTimes.size() >= 3) {
                                        break dayLoop;
                                    }
                                }
                            } else {
                                if (appointTimes.size() >= 3) {
                                    break dayLoop;
                                }
                            }
                        }
                    }
                    if (selectedAppointTime != null) {
                        // The previous time is gone or no longer bookable, so the user is told a
                        // different time was chosen.
                        if (!MyTextUtil.isEmptyString(appointTime) && !TextUtils.equals(selectedAppointTime, appointTime) ) {
                            showChangeTimeAlertDialog();
                        }
                        refreshTimeView(appointTimes, selectedAppointTime);
                    } else {
                        isSelectedAppointTime = false;
                        refreshPresaleTime();
                    }

                    // A switch between a normal slot and a waiting-list slot changes the layout
                    // height.
                    if(oldIsWaitListTime != isWaitListTime){
                        resetRootViewMaxHeight();
                    }
                }
                // The progress dialog is closed on success, even when "data" is missing, and on
                // failure.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int tagNum, boolean isResponseFormatError) {
                if (isResponseFormatError) {
                    showAlertDialog(error);
                } else {
                    MyToast.showToast(error);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Returns where the default time sits in the shown list, or -1 once the user has picked a time
     * or a technician is selected.
     */
    private int getHasIncludeTimeIndex(ArrayList<String> appointTimes, String selectedApiTime){
        if(isSelectedAppointTime){
            return -1;
        }
        if(mTechnician == null || !mTechnician.isSelected()){
            for(int i = 0;i < appointTimes.size();i++){
                if(TextUtils.equals(selectedApiTime,appointTimes.get(i))){
                    return i;
                }
            }
        }
        return -1;
    }

    private String getSelectedTechId(){
        if(mTechnician != null){
            return mTechnician.getDwid();
        }
        return null;
    }

    /**
     * Technician id sent with the order: always when technicians can be chosen; otherwise only for
     * confirm type 0, or for a presale price once a time is set.
     */
    private String getToBuyTechId() {
        if (mTechnician != null) {
            if (mService.isCanChooseTechnician()) {
                return mTechnician.getDwid();
            } else {
                if (mTechnician.getTechConfirmType() == 0) {
                    return mTechnician.getDwid();
                } else if (mPrice.getPresale() == 1) {
                    if (!MyTextUtil.isEmptyString(appointTime)) {
                        return mTechnician.getDwid();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a query fragment that starts with "&", such as
     * "&manualCity=...&lot=..&lat=..&priceId=p1&quantity=2&includeBusyFlag=true&viewType=list&isAppointment=1";
     * returns null when the address has no city or building fails.
     */
    private String getTechnicianRequestData(){
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("请重新选择服务地址");
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder sbNum = new StringBuilder();
            int selectedQuantity = mPrice.getQuantity();
            String id = null;
            // Only one price is listed, so priceId and quantity hold a single value, and both are
            // left out when quantity is 0 or less.
            if (selectedQuantity > 0){
                id = mPrice.getId();
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
                if (sbNum.length() > 0) {
                    sbNum.append(",");
                }
                sbNum.append(selectedQuantity);
            }

            StringBuilder sbUrl = new StringBuilder();
            if (!MyTextUtil.isEmptyString(ca.getCity())) {
                sbUrl.append("&manualCity=").append(Util.getStringByURLEncode(ca.getCity()));
                sbUrl.append("&lot=").append(ca.getLot());
                sbUrl.append("&lat=").append(ca.getLat());
                if(ca.getCommunityId() != null) {
                    sbUrl.append("&communityId=").append(Util.getStringByURLEncode(ca.getCommunityId()));
                }
                if(ca.getName() != null) {
                    sbUrl.append("&street=").append(Util.getStringByURLEncode(ca.getName()));
                }
                if(ca.getDoorNum() != null) {
                    sbUrl.append("&house=").append(Util.getStringByURLEncode(ca.getDoorNum()));
                }
            }

            if (sb.length() > 0) {
                sbUrl.append("&priceId=").append(Util.getStringByURLEncode(sb.toString()));
                sbUrl.append("&quantity=").append(Util.getStringByURLEncode(sbNum.toString()));
            }

            sbUrl.append("&includeBusyFlag=true&viewType=list&isAppointment=1");

            return sbUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
