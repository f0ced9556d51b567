package com.android.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Order;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {

    private TextView tvPriceName,tvSkuName,tvPriceUnit,tvPrice,tvBuyNum,btnBuy;
    private MultipleTextViewGroup mRemarkMTVG;
    private ScrollEditTextView mRemarkEdit;

    private Service1 mService;
    private Price mPrice;
    private Technician mTechnician;
    private View dstAddressLayout;
    private Community dstAddr;
    private TextView tvDstRemove;
    private TextView mDstAddress;
    private TextView mDstContact;

    private String couponId,orderId;
    private int currPriceIndex = 0;
    private double totalMoney,couponsAmount;
    private boolean isAppointment;
    private String appointTime;
    private boolean isWaitListTime;
    private double extraFee;
    private double fixFee;
    private String jsonParam;
    private String requirementId;

    //地址管理
    private View addressView,contactLayout;
    private TextView tvSM1,tvDstSM;
    private ArrayList<Community> addressList;
    private TextView tvAddress,tvContact,tvGender,tvPhone,tvPhoneTag;
    private TextView tvAddrSelect;
    private Community ca;
    private ArrayList<String> phoneList;
    private MyBottomSheetDialog mBuyDialog;
    private String buyerPhone;
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;
    private MyProgressBarDialog mProgressDialog;
    private ImageView ivDwvipCheckbox;
    private View dwvipLayout;
    private String vipLogId;

    private void addPrice2Layout(Price price) {
        String priceName = price.getName();
        tvPriceName.setText(priceName);
        String skuName;
        // When a SKU name is shown, the price name is limited to one line, so the pair takes at
        // most two lines.
        if (!MyTextUtil.isEmptyString(skuName = price.getSkuName())){
            tvSkuName.setText(skuName);
            tvSkuName.setVisibility(View.VISIBLE);
            tvPriceName.setMaxLines(1);
        }else {
            tvSkuName.setVisibility(View.GONE);
            tvPriceName.setMaxLines(2);
        }
        refreshPriceBillView(price);
        MyImageLoader.getInstance().loadRoundImagePH(this, price.getPicUrl(), R.mipmap.img_pic_default, 5, tvPriceIcon);

        tvBuyNum.setText(String.valueOf(price.getQuantity()));
    }

    private void refreshPriceBillView(Price price) {
        double dealAmount = price.getPrice();
        // The SKU price replaces the base price only when SKUs are in use and it is above 0.009. A
        // SKU price of 0 therefore falls back to the base price.
        if (price.isHasUseSku() && price.getSkuPrice() > 0.009){
            dealAmount = price.getSkuPrice();
        }

        String priceStr;
        String skuUnit = price.getSkuUnit();
        // Without a SKU unit the price gets a "¥" prefix and the unit text is cleared. With a
        // unit, the unit is shown and the prefix is dropped.
        if (MyTextUtil.isEmptyString(skuUnit)){
            priceStr = "¥" + Util.getDecimalFormat().format(dealAmount);
            tvPriceUnit.setText("");
        }else {
            priceStr = Util.getDecimalFormat().format(dealAmount);
            tvPriceUnit.setText(skuUnit);
        }
        MyTextUtil.setTheirViewPriceStr(tvPrice, 14, priceStr);

        //预约单或价格为0时标注参考价
        if(isAppointment || dealAmount==0) {
            tvPriceUnit.append("(参考价)");
        }
    }

    private ImageView tvPriceIcon;

    private void initAddrView() {
        addressView = mBuyDialog.findViewById(R.id.buy_layout_address_view);
        addressView.setOnClickListener(this);
        tvAddress = (TextView) mBuyDialog.findViewById(R.id.buy_edit_details_address);
        contactLayout = mBuyDialog.findViewById(R.id.buy_contact_layout);
        tvContact = (TextView) mBuyDialog.findViewById(R.id.buy_contact_name);
        tvGender = (TextView) mBuyDialog.findViewById(R.id.buy_contact_gender);
        tvPhone = (TextView) mBuyDialog.findViewById(R.id.buy_contact_phone);
        tvPhoneTag = (TextView) mBuyDialog.findViewById(R.id.buy_contact_phone_tag);
        tvPhoneTag.setBackground(MyTextUtil.getGradientDrawable(0xfffce5e4, 3.0F));
        tvAddrSelect = (TextView) mBuyDialog.findViewById(R.id.buy_address_tv_selected);
        tvSM1 = (TextView) mBuyDialog.findViewById(R.id.buy_edit_details_address_sm);
        tvDstSM = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address_sm);
        mDstAddress = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address);
        mDstContact = (TextView) mBuyDialog.findViewById(R.id.buy_dst_contact);
        tvDstRemove = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address_remove);
        tvDstRemove.setOnClickListener(this);
        dstAddressLayout = mBuyDialog.findViewById(R.id.buy_dst_address_layout);
        dstAddressLayout.setOnClickListener(this);


        // Runs after all views are bound, because the address load fills them through
        // setInputData.
        refreshAddrData();
    }

    private void refreshAddrData() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                String communityId = "";
                String userAddressId = "";
                JSONArray phoneArr = result.optJSONArray("verifyPhone");
                if (phoneArr != null){
                    phoneList = GsonFactory.getSingletonGson().fromJson(phoneArr.toString(),
                            new TypeToken<ArrayList<String>>(){}.getType());
                }else {
                    phoneList = null;
                }

                JSONArray jsonArray = result.optJSONArray("data");
                // The list is reused and cleared so that earlier results never mix with this load.
                if(addressList == null) {
                    addressList = new ArrayList<Community>();
                }else {
                    addressList.clear();
                }
                Community currCommunity;
                try {
                    // If the current community cannot be read, both ids stay "". Matching then
                    // depends only on the loaded addresses.
                    currCommunity = CommunityManager.getInstance(BuyFastTechActivity.this).getCommunity();
                    communityId = currCommunity.getId();
                    userAddressId = currCommunity.getUserAddressId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(jsonArray != null) {
                    Community addressData;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        addressData = gson.fromJson(jsonArray.opt(i).toString(), Community.class);
                        addressList.add(addressData);
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // An address already chosen is kept across reloads. Only the first load, or a load
                // after ca was cleared, picks one.
                if (ca == null){
                    for (int i = 0; i < addressList.size(); i++) {
                        Community addressData = addressList.get(i);
                        // Within the current community, an address whose userAddressId also
                        // matches wins and ends the search. Otherwise the first address of that
                        // community is kept as the fallback.
                        if (TextUtils.equals(addressData.getCommunityId(),communityId)){
                            if (TextUtils.equals(addressData.getUserAddressId(), userAddressId)){
                                ca = addressData;
                                break;
                            }
                            if (ca == null){
                                //默认取第一个
                                ca = addressData;
                            }
                        }
                    }
                }

                // With no matching address, a default address is built from the current community.
                // A matched address is marked as confirmed first.
                if(ca == null) {
                    initDefaultAddress();
                }else {
                    ca.setIsConfirm(1);
                    setInputData();
                }
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {
                // A failed load still builds the default address, so the form has something to
                // show.
                initDefaultAddress();
                showAlertDialog(result);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void resetAddress(Community community) {
        // A null address is ignored, and the current one stays.
        if(community != null) {
            this.ca = community;
            setInputData();
            // The extra parameters belong to the previous address, so they are cleared when the
            // extra layout is in use.
            if (mService != null && mService.isShowExtraLayout()){
                //地址切换重新设置值
                jsonParam = "";
            }
        }
    }

    private void setInputData() {

        addressView.setVisibility(View.VISIBLE);
        // An address counts as filled only when it has a community id. Otherwise the contact row
        // is hidden and the fill-in prompt is shown.
        if (ca != null && !MyTextUtil.isEmptyString(ca.getCommunityId())) {
            tvAddrSelect.setText("");
            contactLayout.setVisibility(View.VISIBLE);
            String city = MyTextUtil.getStringDefaultEmpty(ca.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(ca.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(ca.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
            String contactPerson = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
            String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
            int gender = ca.getGender();
            tvAddress.setText(String.format("%s %s%s %s", city, area, name, doorNum));
            tvContact.setText(contactPerson);
            tvPhone.setText(phone);
            // Gender 1 shows "女士", and any other value shows "先生".
            tvGender.setText(gender == 1 ? "女士" : "先生");
            // The phone tag is shown only for addresses that are not verified.
            if (ca.isVerify()){
                tvPhoneTag.setVisibility(View.GONE);
            }else {
                tvPhoneTag.setVisibility(View.VISIBLE);
            }
        } else {
            tvAddress.setText("先填写地址，再确认订单信息");
            tvAddrSelect.setText("去填写");
            contactLayout.setVisibility(View.GONE);
        }

        // Every address change reloads the service info for the current price and the payment
        // channels, because both can depend on the address.
        loadServiceInfo(currPriceIndex, true);

        //加载支付渠道信息
        loadAlipayStatus();
    }


    private void refreshDstAddressLayout() {
        // A destination address counts only when it has a city. Only then does the main address
        // label change to the starting address.
        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())){
            tvSM1.setText("服务地址");

            mDstContact.setVisibility(View.GONE);
            mDstAddress.setText("");
            //去除加粗
            mDstAddress.getPaint().setFakeBoldText(false);
        }else {
            tvSM1.setText("起始地址");

            String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
            mDstAddress.setText(String.format("%s %s%s %s", city, area, name, doorNum));

            String contactPerson = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
            String phone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());

            mDstContact.setVisibility(View.VISIBLE);
            String genderText = "";
            // Gender values other than 0 and 1 show no gender text.
            if (dstAddr.getGender() == 0){
                genderText = "（先生）";
            }else if (dstAddr.getGender() == 1){
                genderText = "（女士）";
            }
            mDstContact.setText(String.format("%s%s  %s", contactPerson,genderText, phone));

            //加粗
            mDstAddress.getPaint().setFakeBoldText(true);
        }
    }


    private void initDefaultAddress() {
        try {
            // Only city, addr, name, coordinates and area are copied. There is no community id or
            // contact, so setInputData shows the "先填写地址" prompt.
            this.ca = new Community();
            Community currCommunity = CommunityManager.getInstance(this).getCommunity();
            ca.setCity(currCommunity.getCity());
            ca.setAddr(currCommunity.getAddr());
            ca.setName(currCommunity.getName());
            ca.setLat(currCommunity.getLat());
            ca.setLot(currCommunity.getLot());
            ca.setArea(currCommunity.getArea());
        } catch (Exception e) {
            // Falls back to an empty address if the current community cannot be read.
            this.ca = new Community();
        }
        setInputData();
    }

    private User mUser;

    private void userToF() {
        // The activity closes when there is no local login. The address views are built only after
        // login succeeds.
        if (!UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                initAddrView();
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {

            }
        })){
            finish();
        }
    }

    private void checkNeedUpload() {
        //这里需要优先检测图片是否上传了
        ShareData uploadPic = findUploadPic();
        if (uploadPic != null){
            remarkPicUpload(uploadPic,true);
        }else {
            //1.购买会员需先预创建
            if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
                // The VIP pre-create stores vipLogId and then calls buyContinue, so the id is set
                // before the order submission that sends it.
                loadVipPrecreate();
            }else {
                //2.支付
                buyContinue();
            }
        }
    }

    private ShareData findUploadPic() {
        // Returns the first note image whose path is not an http path, or null when none is left
        // or note images are off. mService must be non-null whenever noteImgList is set.
        if (noteImgList != null && mService.getShowNoteImg()==1){
            for (int i = 0; i < noteImgList.size(); i++) {
                ShareData shareData = noteImgList.get(i);
                if (!Util.checkIsHttpPath(shareData.getImgUrl())){
                    return shareData;
                }
            }
        }
        return null;
    }

    private void remarkPicUpload(ShareData shareData,boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadOrderNoteImgUpload(shareData.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                String netUrl = result.optString("data");
                shareData.setImgUrl(netUrl);
                if (isOrderSubmit){
                    checkNeedUpload();
                }else {
                    if (mNoteImgAdapter != null) {
                        mNoteImgAdapter.notifyDataSetChanged();
                    }
                    new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
                }
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {
                MyToast.showDialog(BuyFastTechActivity.this, result);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void buyContinue() {
        // Disabled until the submit fails, so repeated taps cannot send the order twice.
        btnBuy.setEnabled(false);
        String remark = mRemarkEdit.getText().toString().trim();
        ArrayList<String> remarkTagList = mRemarkMTVG.getSelectedList();
        // Selected tags come first, joined with "，", and the typed remark follows. For example,
        // tags A and B with text x give "A，B，x". With no tags, the typed text is used as is.
        if (remarkTagList.size()>0){
            StringBuilder sb = new StringBuilder();
            for (String remarkTag : remarkTagList) {
                if (sb.length()>0){
                    sb.append("，");
                }
                sb.append(remarkTag);
            }
            if (MyTextUtil.isEmptyString(remark)){
                remark = sb.toString();
            }else {
                if (sb.length()>0){
                    sb.append("，");
                }
                sb.append(remark);
                remark = sb.toString();
            }
        }

        // Comma-joined image URLs. By this point checkNeedUpload has replaced every local path
        // with an uploaded URL.
        String imageUrls = null;
        if (noteImgList != null && mService.getShowNoteImg()==1){
            StringBuilder sb = new StringBuilder();
            for (ShareData shareData : noteImgList) {
                if (sb.length()>0){
                    sb.append(",");
                }
                sb.append(shareData.getImgUrl());
            }
            imageUrls = sb.toString();
        }

        MobclickAgent.onEvent(this, "confirm");
        mProgressDialog.show();
        String technicianId = null;
        String sameTechnId = null;
        if(mTechnician != null) {
            technicianId = mTechnician.getTechnicianId();
            sameTechnId = getToBuyTechId();
        }
        ArrayList<Price> prices = new ArrayList<Price>();
        prices.add(mPrice);
        boolean shouldBuyVIP = false;
        if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
            shouldBuyVIP = true;
        }
        OrderManager.getInstance(this).loadOrderSubmitV2(mService.getId(),
                this.couponId, prices, shouldBuyVIP, fixFee, remark, imageUrls,
                this.appointTime, technicianId, sameTechnId, null, ca,dstAddr,extraFee,jsonParam,requirementId,null,isWaitListTime?1:0,
                vipLogId,new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data == null){
                    return;
                }

                DaowayApplication.clearOrderClickAction();
                Order order = GsonFactory.getSingletonGson().fromJson(data.toString(), Order.class);
                // orderId is kept on the activity so that the bill lookup and later payment steps
                // can use it.
                orderId = order.getOrderId();
                // The buyer phone comes from the selected address when there is one, otherwise
                // from the returned order.
                if (ca != null){
                    buyerPhone = ca.getPhone();
                }else {
                    buyerPhone = order.getBuyerPhone();
                }
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Appointment orders skip the amount checks and always go to the wallet request
                // with the fixed arguments 1 and 0.
                if(isAppointment) {
                    requestWalletPay(1, 0d);
                }else {
                    // The amount due is totalMoney + extraFee + fixFee - couponsAmount, rounded,
                    // and anything up to 0.009 counts as zero. For example, 30 + 5 + 0 - 10 = 25,
                    // so the server's to-be-paid bill is fetched.
                    if(ArithTool.round((totalMoney + extraFee + fixFee - couponsAmount) )> 0.009) {
                        loadOrderNeedBill(orderId);
                    }else {
                        //订单金额为0时判断优惠券是否足额抵扣
                        if(couponsAmount>0.0 && ArithTool.round(couponsAmount - (totalMoney + fixFee + extraFee))>= 0.0) {
                            requestWalletPay(0, 0d);
                        }else {
                            //免支付
                            checkIsFirstOrder();
                        }
                    }
                }
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {
                // For result code 401, the dialog's dismiss callback reloads the dynamic extra
                // fee. When loadDynamicExtraFee returns false, it reloads the service time
                // instead.
                if (resultCode == 401){
                    MyToast.showDialog(BuyFastTechActivity.this, result, v -> {
                        if (!loadDynamicExtraFee()) {
                            loadServiceTime(false);
                        }
                    });
                }else {
                    showAlertDialog(result);
                }
                // The buy button is re-enabled only on failure. After a successful submit it stays
                // disabled.
                if (btnBuy != null) {
                    btnBuy.setEnabled(true);
                }
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void loadOrderNeedBill(final String orderId) {
        //获取订单待支付金额

        String params = "";
        User userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo != null){
            // The userId query parameter is added only when a user is logged in. Otherwise the URL
            // carries no query string.
            params = "?userId=" + userInfo.getUserId();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL+ "/daoway/rest/order/" + orderId + "/need_bill" + params;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderNeedBill";
        // The task id includes the order id, so each order gets its own bill request.
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // A missing tobe_paid_bill is read as 0.0. Exceptions from the payment step are
                // swallowed here.
                double tobeBill = result.optDouble("tobe_paid_bill",0.0);
                try {
                    if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
                        toPayAndBuyVip(tobeBill);
                    }else {
                        toPay(tobeBill);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {
                // The order already exists at this point, so dismissing the error leads to the
                // order list rather than back to the form.
                MyToast.showDialog(BuyFastTechActivity.this, result, v -> BuyFastTechActivity.this.toOrderListPage());
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void loadVipPrecreate() {
        mProgressDialog.show();

        RequestParams httpReqParm = new RequestParams();
        httpReqParm.setRequestMethod("POST");
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/vip_precreate";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = httpReqParm;
        task.mTag = "loadVipPrecreate";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                vipLogId = result.optString("data");
                buyContinue();
            }

            @Override
            public void onFail(String result, int resultCode, boolean hasData) {
                MyToast.showDialog(BuyFastTechActivity.this, result);
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    public void clearExtraJsonParam(){
        // Resets the extra fee and its parameters together, so the next submit sends neither.
        extraFee = 0;
        jsonParam = "";
    }
}
