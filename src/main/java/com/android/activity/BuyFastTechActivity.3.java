package com.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.ScrollEditTextView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {
    private Community ca;//用户地址
    private Community dstAddr;//目标地址
    private ImageView ivDwvipCheckbox;
    private TextView tvAppendDstAddr;
    private View dstAddressLayout;
    private ScrollEditTextView mRemarkEdit;//用户留言
    private Price mPrice; //当前下单所勾选的单一项目
    private String appointTime;//预约时间

    private double totalMoney;
    private double fixFee;
    private double extraFee;

    private View btnPayWX, btnPayAlipay;    //支付按钮：微信与支付宝
    private View btnPayWX_2, btnPayAlipay_2,btnPayWallet,btnPayZhima;//支付按钮：微信与支付宝与钱包
    private View payWalletLine,payZhimaLine,payOtherLine;
    private ASLinearLayout btnPayOpen;
    private ASLinearLayout payOtherLayout; //其他支付方式，默认收起
    private NestedScrollView mScrollView;

    private boolean isCheckedBuyVipLayout;//订购vip
    private View dwvipCheckboxLayout;//订购vip
    private TextView tvDwvipTitle;   //订购vip

    private String orderId, jsonParam, jsonParamTemp;
    private boolean hasAllZhimaCredit;//是否获取了所有的芝麻额度
    private Technician mTechnician; //技师

    private String priceType; //价格类型
    private Service1 mService;

    @Override
    protected void myOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.buy_btn_back:
                // Once an order id exists, back leads to the order list instead of just closing
                // this screen.
                if(!MyTextUtil.isEmptyString(orderId)){
                    toOrderListPage();
                }else{
                    finish();
                }
                break;
            case R.id.buy_btn_instruc://购买须知
                MyWebViewDialog instrucDialog = new MyWebViewDialog(this,
                        "https://www.shop.example/app/xuzhi.html",
                        this::setBuyDialogStatus);
                instrucDialog.show();
                break;
            case R.id.buy_layout_address_view://地址选择
                // Without an address, or without a community id, the dialog opens unrestricted. An
                // unverified address is passed by id so it can be edited.
                if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {//无地址完全放开，不区分到家取货与上门服务
                    showChangeAddressDialog(null, true);
                } else {
                    if (!ca.isVerify()) {
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                    } else {
                        showChangeAddressDialog(null, false);
                    }
                }
                break;
            case R.id.buy_select_coupons: //选择优惠券
                if (mService != null) {
                    intent = new Intent(this, MyCouponsActivity.class);
                    intent.putExtra("fromActivity", "SelectBuyPaymentActivity");
                    // The coupon screen gets the item total plus the fixed and extra fees. The
                    // screen's result comes back under request code 11092.
                    intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                    intent.putExtra("serviceId", mService.getId());
                    intent.putExtra("ignoreMinBill", true);//不限制最小消费额享受优惠券
                    intent.putExtra("priceIds", mPrice.getPriceId());
                    intent.putExtra("techId", getToBuyTechId());
                    intent.putExtra("referer", "create_order");
                    startActivityForResult(intent, 11092);
                }
                break;
            case R.id.buy_btn_buy://购买项目
                if (mService == null) {
                    break;
                }

                // Only price types other than ONLINE and OFFLINE need a user address. A missing
                // community id or an unverified address opens the address dialog and stops the
                // purchase.
                if(!TextUtils.equals(priceType,"ONLINE")
                        && !TextUtils.equals(priceType,"OFFLINE")){ //到家、上门
                    if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {//无地址完全放开，不区分到家取货与上门服务
                        showChangeAddressDialog(null, true);
                        break;
                    } else if (!ca.isVerify()) {
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                        break;
                    }
                }
                //配送信息或目标地址
                if (mService.isHasDstAddr()) {
                    // For HOME_GET the delivery address is optional. If its layout is shown, it
                    // must have a city. If it is hidden, the user address is used as the
                    // destination. Every other type with a destination always needs one with a
                    // city.
                    if (TextUtils.equals(mPrice.getPriceType(),"HOME_GET")) {//到家取货
                        if (dstAddressLayout.getVisibility() == View.VISIBLE) {
                            if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                                showAlertDialog("请选择配送地址");
                                return;
                            }
                        } else {
                            dstAddr = ca;
                        }
                    } else {
                        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                            showAlertDialog("请选择目标地址");
                            return;
                        }
                    }
                }

                // Presale prices (presale == 1) can be ordered without an appointment time.
                if (mService.getNeedAppointTime() == 1 && MyTextUtil.isEmptyString(appointTime) && mPrice.getPresale() != 1) {
                    showAlertDialog("请选择服务时间");
                    return;
                }

                //附加信息
                if (mService.isShowExtraLayout()) {
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        showAlertDialog(String.format("请设置%s！", mService.getExtraLabel()));
                        return;
                    }
                }

                double minBuy = mService.getMinBuyPrice(); //服务约定的起购金额
                int minBuyNum = mPrice.getMinBuyNum();
                int buyQuantity = mPrice.getQuantity();
                double total = 0.0;

                //加上服务的金额
                total += buyQuantity * mPrice.getVipPriceCheck();


                // The minimum quantity is enforced only when something is selected. A quantity of
                // 0 skips this check and falls through to the amount check. Example: with
                // minBuyNum 3 and quantity 1, the message asks for 2 more.
                if (buyQuantity > 0 && minBuyNum > buyQuantity) {
                    showAlertDialog("该项目" + minBuyNum + "个起购，还需增加" + (minBuyNum - buyQuantity) + "个即可下单");
                    return;
                }
                // Both values go through ArithTool.round before comparing, so a product like 2 ×
                // 19.9 is compared at its rounded value. Against a 50 minimum, 39.8 is refused.
                minBuy = ArithTool.round(minBuy);
                total = ArithTool.round(total);
                if (minBuy > total) {
                    showAlertDialog("该店铺" + minBuy + "元起购，请添加" + ArithTool.sub(minBuy, total) + "元服务即可下单");
                    return;
                }
                // Every check above must pass before the login check. Each failed check returns
                // early with its own message.
                checkUserLoginStatus();
                break;
            case R.id.select_buy_tech_text_time:
            case R.id.buy_tech_btn_reset:
                // Both the time text and the reset button reload technicians, but only for
                // services that allow choosing one.
                if (mService == null || !mService.isCanChooseTechnician()) {/*不支持单独选择技师的不能重置*/
                    break;
                }
                loadAvalibleTechnician();
                break;
            case R.id.select_buy_time_text_time://打开具体时间选择界面
                if (mService == null) {
                    return;
                }

                String requestData1 = getTechnicianRequestData();
                // The time picker opens only when technician request data could be built.
                if (MyTextUtil.isEmptyString(requestData1)) {
                    return;
                }

                intent = new Intent(this, SelectBuyTimeActivity.class);

                intent.putExtra("appointmentTips", mService.getAppointmentTips());
                intent.putExtra("technician_request_data", requestData1);
                intent.putExtra("time_request_data", getTimeRequestData());//时间
                if (mTechnician != null) {
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", mTechnician.getDwid());
                    intent.putExtra("isTechTime", mTechnician.isSelected());
                }
                //无论可以不可以单独选技师，都传递可以选技师信息。因为进入时间选择把
                // isCanChooseTechnician=false传给技师选择界，收返回时我们仍采用传回的数据作为标准
                intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                //竞价信息
                intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
                //服务id
                intent.putExtra("service_id", mService.getId());
                //判断预选时间是否可取消
                if(mPrice.getPresale()==1){
                    intent.putExtra("isCanCancelTime",true);
                }else{
                    intent.putExtra("isCanCancelTime",false);
                }
                //时间选择不具备重置功能
                intent.putExtra("isCanReset", false);

                //预约时间
                intent.putExtra("appointTime", appointTime);
                //服务的名称
                intent.putExtra("serviceName",mService.getTitle());
                //项目ID
                intent.putExtra("priceIds", mPrice.getPriceId());
                //项目总金额
                intent.putExtra("price_total_item", totalMoney);
                //固定费用
                intent.putExtra("price_fixfee", fixFee);
                // Request code 1 returns the chosen appointment time and technician.
                startActivityForResult(intent, 1);//修改appointTime
                break;
            case R.id.buy_tv_select_extra_desc://附加信息
                if (mService == null) {
                    return;
                }
                if (MyTextUtil.isEmptyString(appointTime)) {
                    showAlertDialog("请先选择预约时间");
                    return;
                }
                String petUrl = mService.getExtraUrl();
                if (petUrl != null) {
                    final StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(petUrl);
                    // The first separator depends on whether the configured URL already has a
                    // query. For example, "a.html" becomes "a.html?money=12.5" and "a.html?x=1"
                    // becomes "a.html?x=1&money=12.5". Every later parameter starts with "&".
                    if (petUrl.contains("?")) {
                        urlBuilder.append("&money=");
                        urlBuilder.append(extraFee);
                    } else {
                        urlBuilder.append("?money=");
                        urlBuilder.append(extraFee);
                    }
                    // Falls back to jsonParamTemp when jsonParam is empty. The assignment
                    // persists, so the extra-info check in the buy branch will also see it as set
                    // afterwards.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }
                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            // "&param=" is appended before encoding, so if encoding threw, the URL
                            // would end with a bare "&param=". Java always supports UTF-8, so this
                            // catch does not run in practice.
                            urlBuilder.append("&param=");
                            urlBuilder.append(URLEncoder.encode(jsonParam, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    //订单信息作为参数附加到链接
                    try {
                        JSONObject orderJson = new JSONObject();
                        if (ca != null) {
                            orderJson.put("lat", ca.getLat()); //纬度
                            orderJson.put("lng", ca.getLot()); //经度
                            orderJson.put("contact_person", ca.getContactPerson()); //用户联系人
                            orderJson.put("gender", ca.getGender());  //联系人性别（男、女）
                            orderJson.put("phone", ca.getPhone()); //联系人电话
                            orderJson.put("address", String.format("%s %s%s %s", ca.getCity(), ca.getArea(), ca.getName(), ca.getDoorNum())); //完整地址
                        }
                        if (dstAddr != null) {
                            String dst_city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String dst_area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String dst_street = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
                            orderJson.put("dst_city", dst_city);  //目标地址市
                            orderJson.put("dst_street", dst_street); //目标地址街
                            orderJson.put("dst_house", dstAddr.getDoorNum());  //目标地址门牌
                            orderJson.put("dst_address", String.format("%s %s%s %s", dst_city, dst_area, dst_street, dstAddr.getDoorNum())); //目标地址完整地址
                            orderJson.put("dst_communityId", dstAddr.getCommunityId()); //目标小区id
                            orderJson.put("dst_contactPerson", dstAddr.getContactPerson()); //目标联系人
                            orderJson.put("dst_phone", dstAddr.getPhone()); //目标电话
                            orderJson.put("dst_lat", dstAddr.getLat());
                            orderJson.put("dst_lng", dstAddr.getLot());
                        }
                        if (mTechnician != null && mTechnician.isSelected()) {
                            orderJson.put("technician_id", mTechnician.getTechnicianId()); //技师ID
                        }
                        String note = mRemarkEdit.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(note)) {
                            orderJson.put("note", note); //留言
                        }
                        // Drops the last four characters of appointTime before sending it. This
                        // runs only after the empty check on appointTime above. Any exception
                        // while building the order JSON, including from this call, is caught
                        // below, and the page then opens without the daoway_params parameter.
                        orderJson.put("appoint_time", appointTime.substring(0, appointTime.length() - 4)); //预约时间
                        //订单明细
                        JSONArray orderItems = new JSONArray();
                        if (mPrice.getQuantity() > 0) {
                            JSONObject itemJson = new JSONObject();
                            itemJson.put("item_picUrl", mPrice.getPicUrl());
                            itemJson.put("item_name", mPrice.getName());
                            itemJson.put("item_count", mPrice.getQuantity());
                            itemJson.put("item_price", mPrice.getVipPriceCheck());
                            itemJson.put("item_unit", mPrice.getPriceUnit());
                            itemJson.put("item_id", mPrice.getPriceId());
                            if (!MyTextUtil.isEmptyString(mPrice.getThirdId())) {
                                itemJson.put("third_id", mPrice.getThirdId());
                            }
                            orderItems.put(itemJson);
                        }
                        orderJson.put("order_item", orderItems);
                        // The whole order JSON travels as one URL-encoded daoway_params value,
                        // appended after money and param.
                        String newStr = orderJson.toString();
                        urlBuilder.append("&daoway_params=");
                        urlBuilder.append(URLEncoder.encode(newStr, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String targetUrl = urlBuilder.toString();

                    Intent bannerIntent = new Intent(BuyFastTechActivity.this, BannerWebviewActivity.class);
                    bannerIntent.putExtra("url", targetUrl);
                    startActivityForResult(bannerIntent, 101);
                }
                break;
            case R.id.buy_select_pay_btn_open:   //展开支付方式，其他支付项
                btnPayOpen.setVisibility(View.GONE);
                payOtherLayout.setVisibility(View.VISIBLE);
                payOtherLine.setVisibility(View.VISIBLE);
                //点击后自动下滑到底部
                new Handler().post(() -> mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                break;
            case R.id.buy_select_pay_btn_alipay:    //选择支付：支付宝
            case R.id.buy_select_pay_btn_alipay_2:
                setPaySelected(btnPayAlipay, false);
                break;
            case R.id.buy_select_pay_btn_wx:    //选择支付：微信
            case R.id.buy_select_pay_btn_wx_2:
                setPaySelected(btnPayWX, false);
                break;
            case R.id.buy_select_pay_btn_zhima:  //选择支付：芝麻信用
                setPaySelected(btnPayZhima, false);
                break;
            case R.id.buy_select_pay_btn_wallet:  //选择支付：钱包
                setPaySelected(btnPayWallet, false);
                break;
            case R.id.buy_select_technician_tv: //优先指派说明
                MyAlertDialog alert = new MyAlertDialog(this);
                alert.setTitle("优先指派");
                alert.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
                alert.setPositiveButton("我知道了", null);
                break;
            case R.id.buy_btn_append_dst_address://配送地址添加
                tvAppendDstAddr.setVisibility(View.GONE);
                dstAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.buy_dst_address_remove://配送地址删除
                // Removing the delivery address clears dstAddr. With the layout hidden, a HOME_GET
                // purchase falls back to the user address.
                dstAddr = null;
                tvAppendDstAddr.setVisibility(View.VISIBLE);
                dstAddressLayout.setVisibility(View.GONE);
                break;
            case R.id.buy_dwvip_iv_checkbox: //订购服务
                // The checkbox flips its own selected state, and that new state drives both the
                // layout styling and the total refresh.
                v.setSelected(!v.isSelected());
                setDwvipLayoutCheckedStatus(v.isSelected());
                refreshTotalMoneyStatus(true);
                break;
            case R.id.buy_dwvip_iv_sm:
                final Dialog dialog = new Dialog(this, R.style.dialog_no_title);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout rootDWVipSmView = new LinearLayout(this);
                LinearLayout.LayoutParams lpRootDWVipSmView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rootDWVipSmView.setLayoutParams(lpRootDWVipSmView);
                rootDWVipSmView.setOrientation(LinearLayout.VERTICAL);
                rootDWVipSmView.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView ivDWVipSm = new ImageView(this);
                LinearLayout.LayoutParams lpDWVipSm = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The image width is the screen width minus 70dp, capped at 344dp.
                int SmWidth = Math.min(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 70), DisplayUtil.dip2px(this, 344));
                lpDWVipSm.weight = SmWidth;
                ivDWVipSm.setLayoutParams(lpDWVipSm);

                MyImageLoader.getInstance().loadBitmap(this, tvDwvipTitle.getTag(),bitmap -> {
                    if(bitmap!=null){
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //按照SmWidth等比例缩放
                        if(width>0&&height>0){
                            int showWidth = SmWidth;
                            // The height is set on the existing layout params from inside the load
                            // callback, so the image takes its size only once the bitmap arrives.
                            int showHeight = (int) (showWidth*(((float) height)/width));
                            ivDWVipSm.getLayoutParams().height=showHeight;
                            ivDWVipSm.setImageBitmap(bitmap);
                        }
                    }
                });

                rootDWVipSmView.addView(ivDWVipSm);

                ImageView ivDWVipSmClose = new ImageView(this);
                LinearLayout.LayoutParams lpDWVipSmClose = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpDWVipSmClose.topMargin = DisplayUtil.dip2px(this, 20);
                ivDWVipSmClose.setLayoutParams(lpDWVipSmClose);
                ivDWVipSmClose.setImageResource(R.mipmap.img_buy_dwvip_sm_dialog_close);
                ivDWVipSmClose.setOnClickListener(view -> dialog.dismiss());
                rootDWVipSmView.addView(ivDWVipSmClose);
                dialog.setContentView(rootDWVipSmView);
                Window dialogWindow = dialog.getWindow();
                if(dialogWindow!=null){
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = Util.getScreenWidth(this);
                }
                dialog.show();
                break;
        }
    }

    /**
     * The buttons ending in _2 replace the first Alipay/WeChat pair only when DB.getPayment
     * returns 2 and the caller asks for them. The divider and "more" visibility below is derived
     * from the button visibility just set, so it must run after it.
     */
    private void refreshPayLayoutShowinStatus(boolean useSecondPayButtons){
        if(DB.getPayment(this) == 2 && useSecondPayButtons) {
            btnPayAlipay.setVisibility(View.GONE);
            btnPayWX.setVisibility(View.GONE);
            btnPayAlipay_2.setVisibility(View.VISIBLE);
            btnPayWX_2.setVisibility(View.VISIBLE);
        }else{
            btnPayAlipay.setVisibility(View.VISIBLE);
            btnPayWX.setVisibility(View.VISIBLE);
            btnPayAlipay_2.setVisibility(View.GONE);
            btnPayWX_2.setVisibility(View.GONE);
        }

        //1.芝麻分隔线显示隐藏
        payZhimaLine.setVisibility(hasAllZhimaCredit&&btnPayWX_2.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
        //2.钱包分隔线显示隐藏
        payWalletLine.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE &&
                (btnPayZhima.getVisibility()==View.VISIBLE||btnPayWX_2.getVisibility()==View.VISIBLE))?View.VISIBLE:View.GONE);
        //3.显示“更多方式” 当钱包、芝麻信用或微信支付按钮显示时显示
        if(payOtherLayout.getVisibility()==View.VISIBLE){//开展其他支付方式，无需显示
            btnPayOpen.setVisibility(View.GONE);
        }else{
           // "More" appears when any of wallet, Zhima or the second WeChat button is visible,
           // unless the other-payment section is already expanded.
           btnPayOpen.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE||btnPayZhima.getVisibility()==View.VISIBLE||
                   btnPayWX_2.getVisibility()==View.VISIBLE)?View.VISIBLE:View.GONE);
        }
        //4.默认选中支付宝
        setPaySelected(btnPayAlipay, false);
    }

    /**
     * Stores the flag and restyles the box. When the box is checked and neither Alipay nor WeChat
     * is selected, Alipay is selected. A selected wallet button is first passed through
     * setPaySelected.
     */
    private void setDwvipLayoutCheckedStatus(boolean isCheckedBuyVipLayout){
        this.isCheckedBuyVipLayout = isCheckedBuyVipLayout;
        if(isCheckedBuyVipLayout){
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout, ContextCompat.getColor(this, R.color._FDF6E9_171002),
                    8, ContextCompat.getColor(this, R.color._F7D9A1), 0.5f);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_checked);
            //选中订购服务时，若未选支付宝或微信，改选支付宝
            if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()){
                if(btnPayWallet.isSelected()){
                    setPaySelected(btnPayWallet, false);
                }
                setPaySelected(btnPayAlipay, false);
            }
        }else{
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout, ContextCompat.getColor(this, R.color.translucent),
                    8, ContextCompat.getColor(this, R.color._F7D9A1), 0.5f);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_unchecked);
        }
    }

}
