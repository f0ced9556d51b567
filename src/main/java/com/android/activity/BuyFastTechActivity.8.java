package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity {

    private View btnPayWX, btnPayWallet, btnPayZhima, btnPayAlipay;
    private View payWalletLine;
    private TextView tvPayWallet;

    private MyProgressBarDialog mProgressDialog;

    private String orderId;

    private double totalMoney;
    private double fixFee;

    private double extraFee;
    private String jsonParam;

    private Community ca, dstAddr;
    private Price mPrice;
    private Service1 mService;
    private Technician mTechnician;

    private String appointTime;
    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup timeMTVG;
    private ArrayList<String> timeSelectedLists;

    private boolean isCheckedBuyVipLayout = false;
    private boolean hasTechConfirmType0;

    /**
     * -1 means the balance has not been loaded yet; a loaded response with no value gives 0.
     */
    private double money_wallet = -1.0;

    /**
     * Builds the JSON body for the available-time query. Returns null when there is no address or
     * city, or when any step throws.
     */
    private String getTimeRequestData() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return null;
        }

        User user = UserManager.getInstance(this).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }

        Community cCommunity = CommunityManager.getInstance(this).getCommunity();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("serviceId", mService.getId());
            jsonObject.put("phone", ca.getPhone());
            jsonObject.put("fixFee", fixFee);

            String city = ca.getCity();
            if (!MyTextUtil.isEmptyString(city)) {
                double lat = ca.getLat();
                double lot = ca.getLot();

                // Coordinates of exactly (0, 0) are treated as unset and replaced by the current
                // community's position.
                if (lat == 0 && lot == 0) {
                    lat = cCommunity.getLat();
                    lot = cCommunity.getLot();
                }

                jsonObject.put("addrLat", lat);
                jsonObject.put("addrLot", lot);
                jsonObject.put("lat", String.valueOf(cCommunity.getLat()));
                jsonObject.put("lot", String.valueOf(cCommunity.getLot()));

                String area = ca.getArea();
                String street = ca.getName();
                // A null area or street would print as "null" through %s, so it is turned into an
                // empty string first.
                if (area == null) {
                    area = "";
                }
                if (street == null) {
                    street = "";
                }
                jsonObject.put("city", city);
                jsonObject.put("street", street);
                jsonObject.put("house", ca.getDoorNum());
                try {
                    // Area and street are joined with no space between them. Example: city "A",
                    // area "B", street "C", door "D" gives "A BC D".
                    jsonObject.put("address",
                            String.format("%s %s%s %s", city, area, street, ca.getDoorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            jsonObject.put("communityId", ca.getCommunityId());

            if (dstAddr != null) {
                String dst_city = dstAddr.getCity();
                String dst_area = dstAddr.getArea();
                String dst_street = dstAddr.getName();

                if (dst_city == null) {
                    dst_city = "";
                }
                // The destination area may arrive as the literal text "null", which is also
                // cleared.
                if (dst_area == null || "null".equals(dst_area)) {
                    dst_area = "";
                }
                if (dst_street == null) {
                    dst_street = "";
                }

                jsonObject.put("dst_city", dst_city);
                jsonObject.put("dst_street", dst_street);
                jsonObject.put("dst_house", dstAddr.getDoorNum());
                jsonObject.put("dst_address",
                        String.format("%s %s%s %s", dst_city, dst_area, dst_street, dstAddr.getDoorNum()));
                jsonObject.put("dst_communityId", dstAddr.getCommunityId());
                jsonObject.put("dst_contactPerson", dstAddr.getContactPerson());
                jsonObject.put("dst_phone", dstAddr.getPhone());
                jsonObject.put("dst_lat", dstAddr.getLat());
                jsonObject.put("dst_lot", dstAddr.getLot());
            }

            jsonObject.put("note", mRemarkEdit.getText().toString().trim());
            jsonObject.put("appointTime", appointTime);

            if (mTechnician != null && mTechnician.isSelected()) {
                if (!MyTextUtil.isEmptyString(mTechnician.getTechnicianId())) {
                    jsonObject.put("technicianId", mTechnician.getTechnicianId());
                }
                jsonObject.put("dwid", mTechnician.getDwid());
            }

            if (!MyTextUtil.isEmptyString(jsonParam)) {
                jsonObject.put("extraInfo", jsonParam);
            }

            // extraFee is sent only when it is positive; zero or negative values are left out.
            if (extraFee > 0) {
                jsonObject.put("extraFee", extraFee);
            }

            jsonObject.put("contactPerson", ca.getContactPerson());

            // [{priceId, quantity, price}]
            JSONArray priceJsonArray = new JSONArray();
            // With a quantity of zero or less, "items" is still sent, but as an empty array.
            int quantity = mPrice.getQuantity();
            if (quantity > 0) {
                JSONObject optionObject = new JSONObject();
                optionObject.put("priceId", mPrice.getId());
                optionObject.put("quantity", quantity);
                optionObject.put("price", mPrice.getPrice());
                // VIP prices are sent only while the VIP price option is checked.
                if (mPrice.isCheckShowVip()) {
                    optionObject.put("vipPrice", mPrice.getVipPrice());
                }

                String skuName = mPrice.getSkuName();
                if (!MyTextUtil.isEmptyString(skuName)) {
                    optionObject.put("skuName", skuName);
                    optionObject.put("skuPrice", mPrice.getSkuPrice());
                    if (mPrice.isCheckShowVip()) {
                        optionObject.put("skuVipPrice", mPrice.getSkuVipPrice());
                    }
                }

                priceJsonArray.put(optionObject);
            }
            jsonObject.put("items", priceJsonArray);

            DaowayApplication.setHttpRequestAppVersion(jsonObject);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshTimeView(ArrayList<String> timeLists, String serviceTime) {
        if (timeSelectedLists == null) {
            timeSelectedLists = new ArrayList<>();
        } else {
            timeSelectedLists.clear();
        }

        // The selected list is cleared even for empty input. In that case the view, appointTime
        // and the extra fee are left as they were.
        if (timeLists == null || timeLists.isEmpty()) {
            return;
        }

        try {
            // The pattern holds ":00.000" as literal text, so every slot string must end that way.
            // Anything else makes parse throw, which skips the view update and leaves appointTime
            // unchanged.
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            int selectIndex = getHasIncludeTimeIndex(timeLists, serviceTime);

            ArrayList<String> strList = new ArrayList<>();
            if (selectIndex != -1) {
                String dateStr, timeLabel;
                int onWidth = 0;

                // Free row width for the slot buttons: the screen width less 180dp when there are
                // three slots, or less 150dp when there are two.
                final int seletItemTimeOneRemain = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 180);
                final int seletItemTimeTwoRemain = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 150);

                for (int i = 0; i < timeLists.size(); i++) {
                    dateStr = timeLists.get(i);
                    Date time = df.parse(dateStr);
                    timeLabel = getxq(time);

                    SimpleDateFormat format = new SimpleDateFormat(timeLabel + " HH:mm", Locale.CHINA);
                    String timeStr = format.format(time);

                    int curWidth = MyTextUtil.getStringWidth(timeStr, 14);
                    //判断每个按钮应占的宽度，多了会换行
                    if ((timeLists.size() == 3 && onWidth + curWidth > seletItemTimeOneRemain) ||
                            (timeLists.size() == 2 && onWidth + curWidth > seletItemTimeTwoRemain)) {
                        // On overflow, keep the labels gathered so far if the selected slot is
                        // among them. Otherwise show only the slot that overflowed and select it
                        // at index 0.
                        if (selectIndex < strList.size()) {
                            break;
                        } else {
                            strList.clear();
                            strList.add(timeStr);
                            timeSelectedLists.add(dateStr);
                            selectIndex = 0;
                            break;
                        }
                    }

                    strList.add(timeStr);
                    timeSelectedLists.add(dateStr);
                    onWidth += curWidth;
                }
            } else {
                Date time = df.parse(serviceTime);
                String timeLabel = getxq(time);

                SimpleDateFormat format = new SimpleDateFormat(timeLabel + " HH:mm", Locale.CHINA);
                String timeStr = format.format(time);
                strList.add(timeStr);
                timeSelectedLists.add(serviceTime);
                selectIndex = 0;
            }

            timeMTVG.setVisibility(View.VISIBLE);
            timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
            timeMTVG.setTextViews(strList);// 显示服务时间集合
            timeMTVG.setSelectedIndex(selectIndex);// 设置默认选中的服务时间

            // appointTime always takes serviceTime, even when the visible labels were cut down to
            // a different slot.
            this.appointTime = serviceTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Changing the time clears the extra info built for the dynamic extra-fee layout, so it
        // must be chosen again.
        if (mService.isShowExtraLayout()) {
            /**
             * 动态额外费用：传到服务器的额外信息清空，置为空字符串
             */
            jsonParam = "";
        }

        // The dynamic extra fee is reloaded shortly afterwards on the thread that called this
        // method.
        new Handler().postDelayed(this::loadDynamicExtraFee, 50);
    }

    /**
     * Only month and day are compared, so the year is ignored. The result is used as a date
     * pattern, and its Chinese characters are literal text. Example: "M月d日" with " HH:mm" gives
     * "3月5日 14:30".
     */
    private String getxq(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String sMonth = format.format(calendar.getTime());

        String timeLabel = format.format(time);

        String dayLabel = "M月d日";
        if (TextUtils.equals(sMonth, timeLabel)) {
            dayLabel = "今天";
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String month = format.format(calendar.getTime());
            if (TextUtils.equals(month, timeLabel)) {
                dayLabel = "明天";
            }
        }
        return dayLabel;
    }

    /**
     * 查询可服务技师
     */
    private void loadAvalibleTechnician() {
        // Both an address with a city and a chosen time are required before the technician list
        // can be opened.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("请重新选择服务地址");
            return;
        }

        if (MyTextUtil.isEmptyString(appointTime)) {
            showAlertDialog("请选择服务时间");
            return;
        }

        String requestData = getTechnicianRequestData();
        if (MyTextUtil.isEmptyString(requestData)) {
            return;
        }

        Intent serviceFive = new Intent(this, SelectServicePersonActivity.class);
        serviceFive.putExtra("technician_request_data", requestData);
        serviceFive.putExtra("techId", mTechnician != null ? mTechnician.getDwid() : null);
        serviceFive.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        serviceFive.putExtra("service_id", mService.getId());
        serviceFive.putExtra("appointTime", appointTime);

        serviceFive.putExtra("serviceName", mService.getTitle());
        serviceFive.putExtra("time_request_data", getTimeRequestData());//获取可服务时间
        serviceFive.putExtra("priceIds", mPrice.getPriceId());
        serviceFive.putExtra("price_total_item", totalMoney);
        serviceFive.putExtra("price_fixfee", fixFee);

        serviceFive.putExtra("isDynamicPricing", mService.isDynamicPricing());

        // Request code 2 identifies the technician selection result.
        startActivityForResult(serviceFive, 2);
    }

    private void showChangeTimeAlertDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("服务时间变更");
        dialog.setMessage("非常抱歉，您所选择的服务时间刚刚约满啦，已为您自动切换至该技师的最近可约时间");
        dialog.setPositiveButton("我知道了", null);
    }

    /**
     * 加载用户钱包余额
     */
    private void loadUserWalletInfo() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserWalletInfo(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                /**
                 * 兼容“data:{}”的格式
                 */
                if (dataObj != null) {
                    money_wallet = dataObj.optDouble("money", 0);
                } else {
                    money_wallet = jsonObject.optDouble("money", 0);
                }

                // The wallet option is hidden when the balance is zero or below, or while VIP
                // purchase is checked.
                if (money_wallet > 0 && !isCheckedBuyVipLayout) {
                    tvPayWallet.setText(String.format("钱包余额: ¥%s",
                            Util.getDecimalFormat00().format(money_wallet)));
                    btnPayWallet.setVisibility(View.VISIBLE);
                } else {
                    /**
                     * 余额为零或购买VIP时不显示钱包支付
                     */
                    btnPayWallet.setVisibility(View.GONE);
                    payWalletLine.setVisibility(View.GONE);
                }
                // The bank pay config loads after both success and failure, so the chain continues
                // even without a balance.
                loadBankPayConfig();
            }

            @Override
            public void onFail(String errorMessage, int errorCode, boolean isExpired) {
                MyToast.showToast(BuyFastTechActivity.this, errorMessage);
                loadBankPayConfig();
            }
        });
    }

    private void toPay(double totalFee) {
        // A new payment attempt drops any earlier pay id, so a stale one is never queried.
        payId = null;
        isNeedCheckPayId = false;

        // Fees under one cent count as zero. The wallet call still runs so the order status is
        // updated.
        if (totalFee < 0.009) {//无需支付(也要更新状态)
            requestWalletPay(0, 0);
            return;
        }

        double payWalletForUse = 0.00;
        if (btnPayWallet.isSelected()) {
            // The whole wallet balance is offered as a deduction; the third-party branches below
            // run only while the fee still exceeds it. Example: fee 50, wallet 20 with WeChat
            // selected sends 20 from the wallet and leaves 30.
            payWalletForUse = money_wallet;
        }

        if (btnPayWX.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            /**
             * 先判断是否安装了微信客户端
             */
            if (UMShareAPI.get(this).isInstall(BuyFastTechActivity.this, SHARE_MEDIA.WEIXIN)) {
                mProgressDialog.show();
                OrderManager.getInstance(this).LoadWXPrepay(orderId, payWalletForUse,
                        couponId, totalFee, "ORDER", false);
                MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            } else {
                MyToast.showToast(this, "请先安装微信");
            }
        } else if (btnPayAlipay.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            MobclickAgent.onEvent(this, "pay");

            OrderManager.getInstance(this).loadALIPrepay(orderId, payWalletForUse, couponId, totalFee,
                    "ORDER", alipayOperationInfo, alipayPreConsultId, false);
            mProgressDialog.show();
        } else if (btnPayZhima.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            mProgressDialog.show();
            MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            OrderManager.getInstance(BuyFastTechActivity.this).loadZhimaPrepay(orderId, payWalletForUse,
                    couponId, totalFee, "ORDER");
        } else if (btnPayWallet.isSelected()) {
            boolean canUseMoney = ArithTool.round(money_wallet - totalFee) >= 0.00;
            if (canUseMoney) {
                /**
                 * 钱包余额足够直接付款
                 */
                requestWalletPay(0, totalFee);
            } else {
                /**
                 * 钱包余额不足
                 */
                MyAlertDialog alert = new MyAlertDialog(this);
                alert.setTitle("钱包余额不足");
                alert.setMessage("请选择其他支付方式");
                alert.setPositiveButton("确定", null);
            }
        }
    }

    private void toPayAndBuyVip(double totalFee) {
        payId = null;
        isNeedCheckPayId = false;

        if (totalFee < 0.009) {//无需支付(也要更新状态)
            requestWalletPay(0, 0);
            return;
        }

        // Buying VIP together with the order never deducts from the wallet (amount 0), and only
        // WeChat and Alipay are offered.
        if (btnPayWX.isSelected()) {
            //先判断是否安装了微信客户端
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                mProgressDialog.show();
                OrderManager.getInstance(BuyFastTechActivity.this).LoadWXPrepayMerge(orderId, 0,
                        couponId, totalFee, "VIP", vipLogId);
                MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            } else {
                MyToast.showToast(BuyFastTechActivity.this, "请先安装微信");
            }
        } else if (btnPayAlipay.isSelected()) {
            MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            mProgressDialog.show();
            OrderManager.getInstance(BuyFastTechActivity.this).loadALIPrepayMerge(orderId, 0, couponId,
                    totalFee, "VIP", alipayOperationInfo, alipayPreConsultId, vipLogId);
        }
    }

    /**
     * 钱包付款
     *
     * @param totalFee 支付金额
     */
    private void requestWalletPay(final int payWay, final double totalFee) {
        mProgressDialog.show();
        MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");

        OrderManager.getInstance(this).payForWallet(orderId, couponId, totalFee,
                false, null, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A payWay of 1 opens the order-finished page; any other value shows the
                        // pay-state dialog of type 4. Callers here always pass 0.
                        if (payWay == 1) {
                            Intent intentOrderFinish = new Intent(BuyFastTechActivity.this, OrderAppointFinishActivity.class);
                            intentOrderFinish.putExtra("myOrderId", orderId);
                            startActivity(intentOrderFinish);
                        } else {
                            showCheckPayStateDialog(4, false);
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage, int errorCode, boolean isExpired) {
                        MyToast.showToast(BuyFastTechActivity.this, errorMessage, isExpired);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    /**
     * 判断订单支付状态
     */
    private int loadPayStateCount = 0;

    private void loadUserPayState() {
        // Skipped when there is no order id or the activity is finishing, which also stops pending
        // retries.
        if (!MyTextUtil.isEmptyString(orderId) && !isFinishing()) {
            mProgressDialog.show();
            OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    // A success resets the retry counter, so the next check starts again from
                    // zero.
                    loadPayStateCount = 0;

                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");

                    if (dataJsonObject != null) {
                        hasTechConfirmType0 = dataJsonObject.optInt("techConfirmType", -1) == 0;
                        int statusId = Integer.parseInt(dataJsonObject.optString("statusId"));
                        // Only status 0 or 1 counts as a successful payment; every other status
                        // shows the failure dialog.
                        if (statusId == 0 || statusId == 1) {
                            showCheckPayStateDialog(-1, false);
                        } else {
                            showPayFailDialog();
                        }
                    } else {
                        showPayFailDialog();
                    }
                }

                @Override
                public void onFail(String errorMessage, int errorCode, boolean isExpired) {
                    // Up to three retries, one second apart, so four requests in total before the
                    // error dialog sends the user to the order list.
                    if (loadPayStateCount < 3) {
                        loadPayStateCount++;
                        new Handler().postDelayed(() -> loadUserPayState(), 1000);
                    } else {
                        loadPayStateCount = 0;
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        MyToast.showDialog(BuyFastTechActivity.this, errorMessage,
                                v -> toOrderListPage());
                    }
                }
            });
        }
    }

    private String payId;
    private boolean isNeedCheckPayId = false;
    private String vipLogId;
    private String alipayOperationInfo;
    private String alipayPreConsultId;
    private String couponId;

    /**
     * 查询支付状态
     */
    private void checkOrderPayState() {
        if (isNeedCheckPayId && !MyTextUtil.isEmptyString(payId)) {
            // The flag is cleared before the request, so repeated calls query a given pay id only
            // once.
            isNeedCheckPayId = false;
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }

            OrderManager.getInstance(BuyFastTechActivity.this).loadOrderPayStatus(payId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (dataJsonObject != null) {
                        String status = dataJsonObject.optString("state");
                        // Only the state "PAID" counts as paid. Dialog type 1 means WeChat was
                        // selected, 2 means anything else. With no "data" object, nothing is
                        // shown.
                        if (TextUtils.equals(status, "PAID")) {
                            if (btnPayWX != null) {
                                showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
                            }
                        } else {
                            showPayFailDialog();
                        }
                    }
                }

                @Override
                public void onFail(String errorMessage, int errorCode, boolean isExpired) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }
}
