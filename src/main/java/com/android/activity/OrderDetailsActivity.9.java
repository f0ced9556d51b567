package com.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyCallDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadSharedState;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one order and handles cancelling, deleting, chatting, privacy-number calls to the
 * technician and picking a new service time. When isBuyOrder is set, the back key leads to the
 * splash.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private MyCallDialog mCallDialog;
    private boolean canCall;
    /**
     * Subid of the privacy-number binding. It is set when a dial starts and cleared once its
     * result is handled.
     */
    private String callBindSubId;
    private OrderDetails orderDetails;
    private String mOrderId;

    private MyProgressBarDialog mProgressDialog;

    private TextView tvSelectedReason;
    private MyFlexibleListView refuseOrderListView;
    private ArrayList<String> noteList;
    private boolean isBuyOrder;
    private void cancelOrder(final boolean extraTip) {
        final MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_content_edittext);
        TextView tvDesc = dialog.findViewById(R.id.dialog_tv_desc);
        if (extraTip) {
            tvDesc.setVisibility(View.VISIBLE);
            // The leading space is a placeholder that the ImageSpan over index 0 to 1 replaces
            // with the icon. Without it the icon would cover the first character of the text.
            SpannableString ss = new SpannableString(" 取消后，商家及平台将不再对本单进行履约，请不要轻易取消哟～");
            ss.setSpan(new ImageSpan(this, R.mipmap.img_order_cancel_before_sm_icon), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(ss);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        final EditText etInput = dialog.findViewById(R.id.dialog_edit_content);
        tvSelectedReason = dialog.findViewById(R.id.dialog_edit_selected_content);
        refuseOrderListView = dialog.findViewById(R.id.dialog_edit_listview);
        refuseOrderListView.setSelector(android.R.color.transparent);
        refuseOrderListView.setAdapter(new NoteAdapter());
        refuseOrderListView.setOnItemClickListener(this);
        tvSelectedReason.setOnClickListener(this);
        // With no preset reasons the selector is disabled and its drawable removed, leaving only
        // the text box.
        if (noteList == null || noteList.isEmpty()) {
            tvSelectedReason.setEnabled(false);
            MyTextUtil.clearTextViewDrawable(tvSelectedReason);
        }
        dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_cancel2).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_ok).setOnClickListener(v -> {
            String cancelReason = tvSelectedReason.getText().toString();
            String content2 = etInput.getText().toString().trim();
            // With neither a selected nor a typed reason the dialog stays open.
            if (TextUtils.isEmpty(cancelReason) && TextUtils.isEmpty(content2)) {
                MyToast.showToast(OrderDetailsActivity.this, "求求您选择或填写一下取消原因吧");
                return;
            }
            mProgressDialog.show();
            // Selected and typed reasons are joined by one space, so a selected reason alone ends
            // with a space and typed text alone starts with one.
            String finalContent = cancelReason + " " + content2;
            OrderManager.getInstance(OrderDetailsActivity.this).cancelOrder(mOrderId, finalContent,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jsonResult) {
                            MyToast.showToast(OrderDetailsActivity.this,
                                    "订单已取消");
                            loadOrderInfo();
                        }

                        @Override
                        public void onFail(String msg, int code, boolean isMessage) {
                            if (isMessage) {
                                MyToast.showDialog(OrderDetailsActivity.this, msg,
                                        v -> loadOrderInfo());
                            } else {
                                MyToast.showToast(OrderDetailsActivity.this, msg);
                            }
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                        }
                    });
            // The sheet closes as soon as the request is sent; the progress dialog covers the
            // wait.
            dialog.dismiss();
        });
        // Hiding the keyboard is posted 100 ms after dismissal rather than done inside the
        // listener.
        dialog.setOnDismissListener(dialog1 -> new Handler().postDelayed(this::hideSoftInput, 100));
        dialog.show();
        etInput.requestFocus(200);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        mProgressDialog.show();
        OrderManager.getInstance(this).deleteOrder(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                MyToast.showToast(OrderDetailsActivity.this, "订单删除成功");
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Finishing waits 300 ms after the success toast.
                new Handler().postDelayed(() -> finish(), 300);
            }

            @Override
            public void onFail(String msg, int code, boolean isMessage) {
                MyToast.showToast(OrderDetailsActivity.this, msg, isMessage);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes noteList, so the adapter's item ids must be
        // indexes into noteList.
        String content = noteList.get((int) id);
        tvSelectedReason.setText(content);
        refuseOrderListView.setVisibility(View.GONE);
    }

    private void showSelectedChatDialog() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Below this WeChat API level the second button is titled 官方客服 and opens the system chat
        // instead of calling loadWXKFUrl.
        boolean supportWXChat = iwxapi.getWXAppSupportAPI() >= 671090490;
        ActionSheetDialog.Builder builder = ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消");
        boolean finalSupportWXChat = supportWXChat;
        builder.setOtherButtonTitles("服务商客服", finalSupportWXChat ? "到位直选客服" : "官方客服")
                .setListener(index -> {
                    // Index 0 is the seller button; any other index is the second button.
                    if (index == 0) {
                        toChatPage();
                    } else {
                        if (finalSupportWXChat) {
                            loadWXKFUrl(iwxapi, mOrderId);
                        } else {
                            toChatSystemPage();
                        }
                    }
                }).show();
    }

    private void toChatSystemPage() {
        // Does nothing until order details are loaded.
        if (orderDetails == null) {
            return;
        }
        Intent intent = new Intent(this, MyChatCheckedActivity.class);
        intent.putExtra("userId", "system");
        intent.putExtra("title", orderDetails.getServiceTitle());
        intent.putExtra("subItemNum", String.format("订单号：%s", orderDetails.getOrderId()));
        startActivity(intent);
    }

    private void toChatPage() {
        if (!checkIsLogin()) {
            return;
        }
        String sellerId = orderDetails.getSellerId();
        String userId = UserManager.getInstance(this)
                .getUser().getUserId();
        // Blocks a chat when the seller is the logged-in user.
        if (TextUtils.equals(sellerId, userId)) {
            MyToast.showToast(this, "不能和自己聊天！");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, MyChatCheckedActivity.class);
        intent.putExtra("userId", sellerId);
        intent.putExtra("orderId", orderDetails.getOrderId());
        intent.putExtra("easeMobId", orderDetails.getSellerEaseMobId());
        intent.putExtra("title", orderDetails.getServiceTitle());
        intent.putExtra("subItemNum", String.format("订单号：%s", orderDetails.getOrderId()));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBuyOrder) {
                openSplash();
                // When the back key is pressed on an order just bought, the splash is opened, a
                // change_activity broadcast with id 3 is sent, and this screen finishes. The event
                // is consumed.
                Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                intent.putExtra("changeActivityId", 3);
                // Limits the broadcast to receivers in this app's package.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void callTech() {
        Technician tv = orderDetails.getTv();
        // A call is offered only with a technician, status id 1, a phone number and canCall set.
        // Integer.parseInt throws if the status id is null or not a number.
        if (tv != null
                && Integer.parseInt(orderDetails.getStatusId()) == 1
                && !TextUtils.isEmpty(tv.getPhone()) && canCall) {
            showCallTechDialog(tv.getDwid(), tv.getPhone(), null);
        }
    }

    /**
     * The callback receives the caller phone and requests the bound number. tip is null from
     * callTech and is the failure message when reopened from loadCallResult.
     */
    private void showCallTechDialog(String techId, String techPhone, String tip) {
        mCallDialog = new MyCallDialog(this, tip,
                callerPhone -> loadCallContactService(techId, callerPhone, techPhone));
    }

    /**
     * 用户申请获取师傅电话
     */
    private void loadCallContactService(String techId, String callerPhone, String techPhone) {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        String orderIdStr = "";
        // The order id parameter is added only when one is known.
        if (!TextUtils.isEmpty(mOrderId)) {
            orderIdStr = "&orderId=" + mOrderId;
        }

        String url = DaowayApplication.BASE_URL
                + "/daoway/rest/privacy/u2t/" + techId +
                "/bind_private_phone?userId=" + user.getUserId() + orderIdStr +
                "&phone=" + callerPhone;

        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCallContactService";
        task.mId = "loadCallContactService";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                JSONObject data = jsonResult.optJSONObject("data");
                if (data != null) {
                    String phone = data.optString("phone");
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + phone));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // resolveActivity returns null when no app can handle the dial intent.
                    if (phoneIntent.resolveActivity(getPackageManager()) == null) {
                        MyToast.showToast(OrderDetailsActivity.this,
                                "无法调用拨号界面");
                    } else {
                        // The subid is stored only once a dialer is found and started, so
                        // loadCallResult queries a result only for a call that was actually
                        // placed.
                        callBindSubId = data.optString("subid");
                        startActivity(phoneIntent);
                    }
                    // The call dialog is dismissed whenever data comes back, even if no dialer was
                    // found. Without data it stays open.
                    if (mCallDialog != null) {
                        mCallDialog.dismiss();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isMessage) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this,
                        msg);
            }
        });
    }

    /**
     * 请求隐私号通话结果
     */
    private void loadCallResult() {
        // Nothing to query unless a bound call was started.
        if (MyTextUtil.isEmptyString(callBindSubId)) {
            return;
        }
        String url =
                DaowayApplication.BASE_URL + "/daoway/rest/privacy/" +
                        callBindSubId + "/axb/result";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCallResult";
        task.mId = "loadCallResult";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Cleared after one successful query so the same call's result is not fetched
                // twice.
                callBindSubId = null;
            }

            @Override
            public void onFail(String msg, int code, boolean isMessage) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // For codes isMyCode accepts, the subid is kept, so a later run of this method
                // asks again and only a toast shows. For any other code the subid is dropped and
                // the call dialog is rebuilt with the failure message as its tip.
                if (!DownloadSharedState.isMyCode(code)) {
                    callBindSubId = null;
                    Technician tv = orderDetails.getTv();
                    if (tv != null) {
                        showCallTechDialog(tv.getDwid(), tv.getPhone(), msg);
                    }
                    return;
                }
                MyToast.showToast(OrderDetailsActivity.this,
                        msg);
            }
        });
    }

    private void loadServiceTime() {
        ArrayList<Price> items = orderDetails.getItems();
        String priceId = null;
        int quantity = 0;
        // Price id and quantity are taken only when the order has exactly one item. With two items
        // no priceId is sent and quantity falls back to 1 below.
        if (items.size() == 1) {
            Price price = items.get(0);
            priceId = price.getId();
            quantity = price.getQuantity();
        }
        Community community = new Community();
        community.setCity(orderDetails.getCity());
        community.setAddr(orderDetails.getStreet());
        community.setDoorNum(orderDetails.getHouse());
        community.setLat(orderDetails.getLat());
        community.setLot(orderDetails.getLot());
        // Each parameter starts with "&", so the result is a query suffix, not a whole query.
        StringBuilder params = new StringBuilder();
        // If encoding throws, the parameters appended so far are kept, and the tech, price and
        // quantity ones are still added.
        try {
            // Location parameters are sent only when the order has a city.
            if (!TextUtils.isEmpty(community.getCity())) {
                params.append("&manualCity=")
                        .append(URLEncoder.encode(community.getCity(), "UTF-8"))
                        .append("&lot=").append(community.getLot())
                        .append("&lat=").append(community.getLat());
                if (community.getName() != null) {
                    params.append("&street=")
                            .append(URLEncoder.encode(community.getName(), "UTF-8"));
                }
                if (community.getDoorNum() != null) {
                    params.append("&house=")
                            .append(URLEncoder.encode(community.getDoorNum(),
                                    "UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Technician tv = orderDetails.getTv();
        if (tv != null && !TextUtils.isEmpty(tv.getDwid())) {
            params.append("&techId=").append(tv.getDwid());
        }
        if (priceId != null) {
            params.append("&priceId=").append(priceId);
        }
        // The time picker is always sent a quantity of at least 1.
        if (quantity == 0) {
            quantity = 1;
        }
        params.append("&quantity=").append(quantity);
        Intent intent = new Intent(this, SelectBuyTimeActivity.class);
        String paramsStr = params.toString();
        if (!TextUtils.isEmpty(paramsStr)) {
            intent.putExtra("technician_request_data", paramsStr);
        }
        // With a technician, its id and the isTechTime flag are sent. Without one,
        // isCanChooseTechnician is set only when the tech confirm type and the appointment time
        // are both 0.
        if (tv != null) {
            intent.putExtra("technician_id", tv.getDwid());
            intent.putExtra("isTechTime", true);
            intent.putExtra("technician", tv);
        } else if (orderDetails.getTechConfirmType() == 0
                && orderDetails.getAppointTime() == 0) {
            intent.putExtra("isCanChooseTechnician", true);
        }
        intent.putExtra("time_request_data", getTimeRequestData());
        intent.putExtra("price_total_item", orderDetails.getOrderPayment().getTotle_price().getBill());
        intent.putExtra("service_id", orderDetails.getServiceId());
        intent.putExtra("myOrderId", orderDetails.getOrderId());
        // The appointment time is milliseconds since the epoch, printed in the default time zone
        // with seconds and milliseconds always "00.000".
        intent.putExtra("appointTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
                Locale.CHINA).format(new Date(orderDetails.getAppointTime())));
        intent.putExtra("appointmentTips", orderDetails.getAppointmentTips());
        startActivityForResult(intent, 1);
    }

    private String getTimeRequestData() {
        // Returns null when no order is loaded or building the JSON fails. A logged-out user is
        // sent as an empty userId.
        if (orderDetails == null) {
            return null;
        }
        User user = UserManager.getInstance(this).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("serviceId", orderDetails.getServiceId());
            jsonObject.put("appointTime", orderDetails.getAppointTime());
            Technician tv = orderDetails.getTv();
            if (tv != null) {
                if (!TextUtils.isEmpty(tv.getTechnicianId())) {
                    jsonObject.put("technicianId", tv.getTechnicianId());
                }
                if (!TextUtils.isEmpty(tv.getDwid())) {
                    jsonObject.put("dwid", tv.getDwid());
                }
            }
            ArrayList<Price> priceList = orderDetails.getItems();
            JSONArray array = new JSONArray();
            // Only checked items with a positive quantity are listed, each priced with VIP prices
            // allowed. With none, "items" is an empty array.
            for (Price price : priceList) {
                if (price.isChecked() && price.getQuantity() > 0) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("priceId", price.getId());
                    jsonObject1.put("quantity", price.getQuantity());
                    jsonObject1.put("price", getItemPrice(price, true));
                    array.put(jsonObject1);
                }
            }
            jsonObject.put("items", array);
            DaowayApplication.setHttpRequestAppVersion(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Price order: SKU VIP price (only with hasVip), then SKU price, then VIP price (only with
     * hasVip), then base price. A price counts only when above zero. With skuVip 0, sku 50 and vip
     * 40, both modes return 50, because a positive SKU price ends the search before the VIP price.
     */
    private double getItemPrice(Price price, boolean hasVip) {
        if (hasVip && price.getSkuVipPrice() > 0) {
            return price.getSkuVipPrice();
        } else if (price.getSkuPrice() > 0) {
            return price.getSkuPrice();
        }
        if (hasVip && price.getVipPrice() > 0) {
            return price.getVipPrice();
        }
        return price.getPrice();
    }

    /**
     * Sums what VIP pricing saves over checked items with quantity above zero, then rounds with
     * ArithTool. Base 100, VIP 80 and quantity 2 give 40.
     */
    private double getVipPreferentialPrice(ArrayList<Price> priceList) {
        double total = 0;
        double price, vipPrice;
        for (Price p : priceList) {
            if (p.isChecked() && p.getQuantity() > 0) {
                vipPrice = getItemPrice(p, true);
                price = getItemPrice(p, false);
                total += (price - vipPrice) * p.getQuantity();
            }
        }
        total = ArithTool.round(total);
        return total;
    }

    private void loadOrderTechBusyStatus() {
        if (orderDetails == null) {
            return;
        }
        // Orders with a non-zero tech confirm type skip the busy check and go straight to the
        // cancel tip with no busy time.
        if (orderDetails.getTechConfirmType() != 0) {
            loadOrderCancelTip(0);
            return;
        }
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderTechBusyStatus(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                JSONObject jsonObject = jsonResult.optJSONObject("data");
                boolean isBusy = false;
                long endTime = 0;
                if (jsonObject != null) {
                    isBusy = jsonObject.optBoolean("busy");
                    if(isBusy) {
                        endTime = jsonObject.optLong("endTime");
                    }
                }
                // endTime is read only when the tech is busy. A positive end time opens the cancel
                // dialog at once without fetching a tip. Otherwise the tip is fetched and passed
                // endTime, which is then 0.
                if (endTime > 0) {
                    cancelOrderBeforeDialog(endTime, null);
                } else {
                    loadOrderCancelTip(endTime);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isMessage) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isMessage);
            }
        });
    }

    private void loadOrderCancelTip(long busyTime) {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderCancelTip(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                JSONObject jsonObject = jsonResult.optJSONObject("data");
                String tip = null;
                if (jsonObject != null) {
                    // optString yields an empty string when "tip" is missing, while a missing data
                    // object leaves tip null. The dialog receives either.
                    tip = jsonObject.optString("tip");
                }
                cancelOrderBeforeDialog(busyTime, tip);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isMessage) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isMessage);
            }
        });
    }


}
