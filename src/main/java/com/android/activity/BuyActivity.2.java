package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.view.MyAlertDialog;
import com.android.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建订单（支付前）----> 服务下单及下单信息编辑
 */
public class BuyActivity extends MyBaseActivity {

    private ActivityBuyBinding mBinding;

    private Community dstAddr;//目标地址
    private ArrayList<Price> items;
    private Service1 mService;
    private Community ca;//服务地址

    private View btnPayAlipay;
    private View btnPayWX;
    private View btnPayZhima;
    private View btnPayWallet;

    private ASLinearLayout payOtherLayout;
    private View payOtherLine;
    private String appointTime;
    private Technician mTechnician;
    private ArrayList<SelectShop> selectShopList;
    private int selectShopPosition, quantity;
    private double fixFee, totalMoney, extraFee;
    private String priceType, priceIds, orderId;
    private ArrayList<String> phoneList;
    /**
     * jsonParamTemp is the fallback copied into jsonParam when jsonParam is empty.
     */
    private String jsonParamTemp, jsonParam;
    private boolean purchase_again_back = false;

    //button 点击事件处理
    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_btn_buy) {
            if (checkOrderInputInfoCompleted()) {
                checkUserLoginStatus();
            }
        } else if (id == R.id.buy_contact_gender_1) {// 联系人性别
            // The first button sets gender 0, the second sets gender 1. Both do nothing until a
            // service address exists.
            if (ca != null) {
                ca.setGender(0);
                refreshAddressGenderStatus(0);
            }
        } else if (id == R.id.buy_contact_gender_2) {// 联系人性别
            if (ca != null) {
                ca.setGender(1);
                refreshAddressGenderStatus(1);
            }
        } else if (id == R.id.buy_btn_instruc) {// 购买须知
            new MyWebViewDialog(this, "https://www.shop.example/app/xuzhi.html", null).show();
        } else if (id == R.id.buy_btn_append_dst_address) {// 添加目的地址
            mBinding.buyBtnAppendDstAddress.setVisibility(View.GONE);
            mBinding.buyDstAddressLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.buy_dst_address_remove) {// 移除目的地址
            // Clearing dstAddr makes the destination checks treat it as not set.
            dstAddr = null;
            mBinding.buyBtnAppendDstAddress.setVisibility(View.VISIBLE);
            mBinding.buyDstAddressLayout.setVisibility(View.GONE);
        } else if (id == R.id.buy_select_time) {// 选择时间
            if (mService != null) {
                String requestParams = getTechnicianRequestData();
                // The time picker opens only when technician request data could be built.
                if (!MyTextUtil.isEmptyString(requestParams)) {
                    Intent intent = new Intent(this, SelectBuyTimeActivity.class);
                    intent.putExtra("appointmentTips", mService.getAppointmentTips());
                    intent.putExtra("technician_request_data", requestParams);
                    intent.putExtra("time_request_data", getTimeRequestData());
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", getSelectedTechDwid(false));
                    intent.putExtra("isTechTime", !MyTextUtil.isEmptyString(getSelectedTechDwid(true)));
                    intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                    intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
                    intent.putExtra("service_id", mService.getId());
                    intent.putExtra("appointTime", appointTime);
                    intent.putExtra("serviceName", mService.getTitle());
                    intent.putExtra("priceIds", priceIds);
                    intent.putExtra("price_total_item", totalMoney);
                    intent.putExtra("price_fixfee", fixFee);
                    if (items != null) {
                        int presaleCount = 0;
                        for (Price item : items) {
                            if (item.getPresale() == 1)
                                presaleCount++;
                        }
                        // True only when every item is presale. An empty list also gives true (0
                        // == 0), and with a null list the extra is not sent at all.
                        intent.putExtra("isCanCancelTime", presaleCount == items.size());
                    }
                    startActivityForResult(intent, 1);
                }
            }
        } else if (id == R.id.buy_select_service_technician) {// 选择技师
            if (mService != null && mService.isCanChooseTechnician()) {
                loadAvalibleTechnician();
            }
        } else if (id == R.id.buy_select_service_shop) {// 选择商家
            // The shop list depends on the chosen time, because its request parameters cut
            // appointTime to 16 characters.
            if (!MyTextUtil.isEmptyString(appointTime)) {
                String requestParams = getSelectShopRequestParams();
                Intent intent = new Intent(this, SelectServiceShopActivity.class);
                intent.putExtra("requestParams", requestParams);
                if (ca != null)
                    intent.putExtra("city", ca.getCity());
                startActivityForResult(intent, 331);
            }
        } else if (id == R.id.buy_select_technician_tv) {//选择技师的说明
            MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
            dialog.setTitle("优先指派");
            dialog.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
            dialog.setPositiveButton("我知道了", null);
        } else if (id == R.id.buy_select_service_extra) {//额外信息跳转
            if (mService != null) {
                // A time is required here because daoway_params is built from appointTime.
                if (MyTextUtil.isEmptyString(appointTime)) {
                    showAlertDialog("请先选择预约时间");
                    return;
                }
                String url = mService.getExtraUrl();
                if (url != null) {
                    /*append url*/
                    StringBuilder builder = new StringBuilder();
                    builder.append(url);
                    // Picks "&" or "?" depending on whether the extra URL already carries a query
                    // string.
                    if (url.contains("?")) {
                        builder.append("&money=").append(extraFee);
                    } else {
                        builder.append("?money=").append(extraFee);
                    }

                    // Falls back to jsonParamTemp and keeps it in jsonParam. The extra-info check
                    // in checkOrderInputInfoCompleted then sees it as set.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }

                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            // Starts with "&" because the money parameter above has already opened
                            // the query string.
                            builder.append("&param=").append(java.net.URLEncoder.encode(jsonParam, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject object = new JSONObject();
                        if (ca != null) {
                            object.put("lat", ca.getLat());
                            object.put("lng", ca.getLot());
                            object.put("contact_person", ca.getContactPerson());
                            object.put("gender", ca.getGender());
                            object.put("phone", ca.getPhone());
                            object.put("address", String.format("%s %s%s %s", ca.getCity(), ca.getArea(), ca.getName(), ca.getDoorNum()));
                        }

                        if (dstAddr != null) {
                            String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
                            object.put("dst_city", city);
                            object.put("dst_street", name);
                            object.put("dst_house", dstAddr.getDoorNum());
                            object.put("dst_address", String.format("%s %s%s %s", city, area, name, dstAddr.getDoorNum()));
                            object.put("dst_communityId", dstAddr.getCommunityId());
                            object.put("dst_contactPerson", dstAddr.getContactPerson());
                            object.put("dst_phone", dstAddr.getPhone());
                            object.put("dst_lat", dstAddr.getLat());
                            object.put("dst_lng", dstAddr.getLot());
                        }
                        if (mTechnician != null) {
                            object.put("technician_id", mTechnician.getDwid());
                        }

                        String remark = mBinding.buyEditRemark.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(remark)) {
                            object.put("note", remark);
                        }

                        // Drops the last four characters of appointTime; a 20-character value
                        // keeps its first 16. A value shorter than four characters throws into the
                        // catch below, so daoway_params is left off but the page still opens.
                        String temp = appointTime.substring(0, appointTime.length() - 4);
                        object.put("appoint_time", temp);

                        JSONArray array = new JSONArray();
                        ArrayList<Price> prices = mService.getPrices();
                        for (Price price : prices) {
                            if (price.isChecked() && price.getQuantity() > 0) {
                                JSONObject temp2 = new JSONObject();
                                temp2.put("item_picUrl", price.getPicUrl());
                                temp2.put("item_name", price.getName());
                                temp2.put("item_count", price.getQuantity());
                                temp2.put("item_price", price.getVipPriceCheck());
                                temp2.put("item_unit", price.getPriceUnit());
                                temp2.put("item_id", price.getPriceId());
                                if (!MyTextUtil.isEmptyString(price.getThirdId())) {
                                    temp2.put("third_id", price.getThirdId());
                                }
                                array.put(temp2);
                            }
                        }
                        object.put("order_item", array);

                        String ss = object.toString();
                        builder.append("&daoway_params=").append(java.net.URLEncoder.encode(ss, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    url = builder.toString();

                    Intent intent = new Intent(this, BannerWebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 101);
                }
            }
        } else if (id == R.id.buy_btn_back) {
            if (purchase_again_back)
                MobclickAgent.onEvent(this, "Purchase_again_back");
            // Once an order id exists, back goes to the order list instead of just closing the
            // page.
            if (!MyTextUtil.isEmptyString(orderId))
                toOrderListPage();
            else
                finish();
        } else if (id == R.id.buy_edit_clear2) {
            mBinding.buyEditRealAddress.setText("");
        } else if (id == R.id.buy_edit_details_address_layout || id == R.id.buy_top_layout) {
            showChangeCityDialog();
        } else if (id == R.id.buy_layout_address_view_0_1) {// 选择服务地址（实际地址）
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtra("isFromBuy", true);
            intent.putExtra("priceIds", priceIds);
            startActivityForResult(intent, 102);
        } else if (id == R.id.buy_dst_address_layout) {// 编辑常用地址（目的地址）
            Intent intent = new Intent(this, EditUsuallyAddressActivity.class);
            intent.putExtra("isDstAddr", true);
            intent.putExtra("address", dstAddr);
            intent.putExtra("phone_list", phoneList);
            intent.putExtra("title_main", mBinding.buyDstAddressSm.getText().toString());
            startActivityForResult(intent, 105);
        } else if (id == R.id.buy_select_coupons) {
            if (mService != null) {
                Intent intent = new Intent(this, MyCouponsActivity.class);
                intent.putExtra("fromActivity", "SelectBuyPaymentActivity");
                // The coupon page gets items total + fixed fee + extra fee, passed through
                // ArithTool.round. E.g. 100 + 10 + 5.5 → 115.5.
                intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                intent.putExtra("serviceId", mService.getId());
                intent.putExtra("ignoreMinBill", true);
                intent.putExtra("priceIds", priceIds);
                if (mService.isCanChooseTechnician())
                    intent.putExtra("techId", getSelectedTechDwid(true));
                intent.putExtra("referer", "create_order");
                startActivityForResult(intent, 11092);
            }
        } else if (id == R.id.buy_btn_select_contact) {
            // When no app handles the contact pick intent, the exception is swallowed and nothing
            // happens.
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 335);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.address_edit_btn_get_code) {
            String phone = mBinding.buyEditPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phone)) {
                MyToast.showToast("请输入正确的手机号码！");
                return;
            }

            // The get-code button is disabled and greyed right away, so a second tap cannot send
            // another code request while the countdown runs.
            mBinding.addressEditCodeVerify.requestFocus();
            VerifyCodeUtil.setPhoneNum(phone);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(phone);
            mBinding.addressEditBtnGetCode.setEnabled(false);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else if (id == R.id.buy_select_pay_btn_open) {
            v.setVisibility(View.GONE);
            payOtherLayout.setVisibility(View.VISIBLE);
            payOtherLine.setVisibility(View.VISIBLE);
            // Posted so the scroll runs after this click returns, once the newly shown pay options
            // are visible.
            new Handler().post(() -> mBinding.buyScrollview.fullScroll(ScrollView.FOCUS_DOWN));
        } else if (id == R.id.buy_select_pay_btn_alipay || id == R.id.buy_select_pay_btn_alipay_2) {
            setPaySelected(btnPayAlipay, false);
        } else if (id == R.id.buy_select_pay_btn_wx || id == R.id.buy_select_pay_btn_wx_2) {
            setPaySelected(btnPayWX, false);
        } else if (id == R.id.buy_select_pay_btn_zhima) {
            setPaySelected(btnPayZhima, false);
        } else if (id == R.id.buy_select_pay_btn_wallet) {
            setPaySelected(btnPayWallet, false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing that message and
     * returning false. Returns true only when every check passes.
     */
    private boolean checkOrderInputInfoCompleted() {
        if (mService == null) {
            return false;
        }

        // ONLINE and OFFLINE price types need no city or door number. All other types must have
        // both.
        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {
            if (MyTextUtil.isEmptyString(ca.getCity())) {
                showAlertDialog("请选择城市地址");
                return false;
            }

            if (MyTextUtil.isEmptyString(ca.getDoorNum())) {
                showAlertDialog("请填写具体楼号、门牌号");
                return false;
            }
        }

        if (MyTextUtil.isEmptyString(ca.getContactPerson())) {
            showAlertDialog("请填写联系人");
            return false;
        }

        if (MyTextUtil.isEmptyString(ca.getPhone())) {
            showAlertDialog("请填写手机号");
            return false;
        }

        if (!Util.isPhoneNumber(ca.getPhone())) {
            showAlertDialog("请填写正确的手机号");
            return false;
        }

        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {
            // A verification code is needed only when the contact phone is neither in phoneList
            // nor the logged-in user's phone. With no user logged in, any valid phone needs a
            // code.
            if (phoneList == null || !phoneList.contains(ca.getPhone())) {
                User user = DaowayApplication.getUser_2();
                String phone;
                if (user != null) {
                    phone = user.getPhone();
                } else {
                    phone = "";
                }
                if (!TextUtils.equals(phone, ca.getPhone()) && TextUtils.isEmpty(mBinding.addressEditCodeVerify.getText().toString().trim())) {
                    showAlertDialog("请填写验证码");
                    return false;
                }
            }
        }

        if (mService.isHasDstAddr()) {
            // This local priceType comes from the first item and hides the priceType field. items
            // must not be empty here.
            String priceType = items.get(0).getPriceType();
            if (TextUtils.equals(priceType, "HOME_GET")) {
                if (mBinding.buyDstAddressLayout.getVisibility() == View.VISIBLE) {
                    if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                        showAlertDialog("请选择配送地址");
                        return false;
                    }
                } else {
                    // With the destination panel hidden, a HOME_GET order uses the service address
                    // as its destination. Both fields then point to the same Community.
                    dstAddr = ca;
                }
            } else {
                if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                    showAlertDialog("请选择目标地址");
                    return false;
                }
            }
        }

        if (mService.getNeedAppointTime() == 1) {
            if (MyTextUtil.isEmptyString(appointTime)) {
                // Without a chosen time the order may still go ahead, but only if every item is
                // presale. An empty list passes this check.
                int presaleCount = 0;
                for (Price item : items) {
                    if (item.getPresale() == 1) {
                        presaleCount++;
                    }
                }
                if (presaleCount < items.size()) {
                    showAlertDialog("请选择服务时间");
                    return false;
                }
            }
        } else {
            // Services that take no appointment time drop any time left over from earlier, so none
            // reaches the order.
            appointTime = null;
        }

        if (canLoadShopList() && (selectShopList == null || selectShopList.isEmpty())) {
            showAlertDialog("请选择服务商家");
            return false;
        }

        // When the extra layout is shown, its data must have been filled in through the extra-info
        // page.
        if (mService.isShowExtraLayout() && MyTextUtil.isEmptyString(jsonParam)) {
            String format = String.format("请设置%s！", mService.getExtraLabel());
            showAlertDialog(format);
            return false;
        }

        double priceMin = mService.getMinBuyPrice(); // 最小购买限制
        double priceCurrent = 0; // 购买商品总价格计算
        // Every price adds vipPriceCheck × quantity to the total, checked or not. The
        // minimum-quantity rule only applies to items with a quantity above zero, e.g. min 3,
        // bought 1 → "add 2 more".
        for (Price price : mService.getPrices()) {
            int minBuyNum = price.getMinBuyNum();
            int buyCurrent = price.getQuantity();

            priceCurrent += (price.getVipPriceCheck() * price.getQuantity());

            if (buyCurrent > 0) {
                if (minBuyNum > buyCurrent) {
                    String message = String.format("%s项目%d个起购，还需增加%d个即可下单", price.getName(), minBuyNum, minBuyNum - buyCurrent);
                    showAlertDialog(message);
                    return false;
                }
            }
        }
        // Both values are rounded before comparing, so float noise cannot block a total that
        // matches the minimum. E.g. min 50, current 38.5 → the prompt asks for 11.5 more.
        priceMin = ArithTool.round(priceMin);
        priceCurrent = ArithTool.round(priceCurrent);
        if (priceMin > priceCurrent) {
            String message = String.format("该店铺%s元起购，请添加%s元服务即可下单", priceMin, ArithTool.sub(priceMin, priceCurrent));
            showAlertDialog(message);
            return false;
        }

        return true;
    }

    /**
     * Builds the query string for the shop list: price, quantity, time, location, and the
     * technician or shop already chosen.
     */
    private String getSelectShopRequestParams() {
        StringBuilder builder = new StringBuilder();
        try {
            Price price = items.get(0);
            String priceId = price.getPriceId();
            int quantity = price.getQuantity();
            // Keeps only the first 16 characters of appointTime. A shorter value throws, and the
            // catch returns whatever parameters were built so far.
            String appointmentTime = this.appointTime.substring(0, 16);
            builder.append("priceId=").append(priceId);
            builder.append("&quantity=").append(quantity);
            builder.append("&appointTime=").append(appointmentTime);
            if (ca != null) {
                builder.append("&manualCity=").append(ca.getCity());
                builder.append("&lng=").append(ca.getLot());
                // The same getLot() value is sent under both "lng" and "lot".
                builder.append("&lot=").append(ca.getLot());
                builder.append("&lat=").append(ca.getLat());

                if (ca.getCommunityId() != null) {
                    builder.append("&communityId=").append(ca.getCommunityId());
                }
            }
            // A selected shop's technician wins, then the shop's own id. Only with no shop list
            // does mTechnician apply. selectShopPosition must be a valid index into
            // selectShopList.
            if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop shop = selectShopList.get(selectShopPosition);
                Technician technician = shop.getSelectedTechnician();
                if (technician != null) {
                    builder.append("&dwid=").append(technician.getDwid());
                } else {
                    builder.append("&serviceId=").append(shop.getId());
                }
            } else if (mTechnician != null) {
                builder.append("&dwid=").append(mTechnician.getDwid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Passes each countdown message's what value to refreshBtnVerifyStatus.
     */
    private final Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });

}
