package com.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.DriverPathInfo;
import com.android.bean.OrderButton;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.service.EMChatLoginService;
import com.android.view.ActionSheetDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.OrderInfoDrawerLayout;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.MapView;
import com.hyphenate.chat.EMClient;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import java.net.URLEncoder;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Order detail screen. It shows order status, map and action buttons, and dispatches button
 * actions by the numeric "action" code in checkClickAction.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private MyProgressBarDialog mProgressDialog;

    private MapView mMapView;

    private OrderInfoDrawerLayout drawerLayout;
    private PullableScrollView mpScrollView;

    private String mOrderId;
    private String techId;
    private boolean isBuyOrder;						// 是否是被购买的订单
    private Config config;							// 配置信息
    private boolean canCall;						// 本设备能否打电话

    private View topStatusLayout;
    private View centerOtherLayout;

    private int currentAlpha = 0; 		// 当前标题透明度

    private Report mReport;

    private ArrayList<OrderButton> btnMoreList;

    private OrderDetails orderDetails;				// 当前订单详情

    private PopupWindow morePopWindow;

    private TextView tvWaitTitle;
    private Dialog mWaitDialog;

    // 打开投诉详情页(或申诉入口页)
    private void openComplaintInfoActivity(String reportId, boolean isSellerWin) {

        Intent intent = new Intent(this, MyComplaintInfoActivity.class);
        intent.putExtra("myOrderId", reportId);
        intent.putExtra("isEscalate", isSellerWin);
        intent.putExtra("report", this.mReport);
        intent.putExtra("fromOrder", true);
        // Request code 199. The report id travels under the "myOrderId" key.
        startActivityForResult(intent, 199);
    }

    // 去投诉
    private void openComplaintActivity() {
        if (orderDetails == null) return;
        User user = UserManager.getInstance(this).getUser();
        Intent intent = new Intent(this, BannerWebviewActivity.class);
        StringBuilder url = new StringBuilder("https://www.service.example/app/complaints/tousu.html");
        try {
            // Any exception here, such as a null title, is swallowed. The url keeps only the parts
            // appended so far and the page still opens.
            url.append("?serviceTitle=").append(URLEncoder.encode(orderDetails.getServiceTitle(), "UTF-8"));
            url.append("&serviceId=").append(orderDetails.getServiceId());
            url.append("&userId=").append(user.getUserId());
            url.append("&orderId=").append(orderDetails.getOrderId());
        } catch (Exception e) {
            // do nothing...
        }
        intent.putExtra("url", url.toString());
        startActivity(intent);
    }

    /**
     * 联系商家：根据订单状态选择聊天页、微信客服或选择对话框
     */
    private void startChatSellerAction() {

        if(orderDetails==null) {
            return;
        }

        // Without a template service id the chat page opens directly, before the login check
        // below.
        if(MyTextUtil.isEmptyString(orderDetails.getTemplateServiceId())){
            toChatPage();
            return;
        }

        if(!checkIsLogin()) {
            return;
        }

        // Unpaid orders (status "0") and services whose id starts with "template" or "special" go
        // to WeChat support. All others get the dialog that asks which channel to use.
        if (TextUtils.equals(orderDetails.getStatusId(), "0") ||
                (orderDetails.getServiceId()!=null &&
                        (orderDetails.getServiceId().startsWith("template") ||
                                orderDetails.getServiceId().startsWith("special")))) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // Only WeChat builds reporting at least this API level open WeChat customer service;
            // older builds fall back to the in-app system chat page.
            if (api.getWXAppSupportAPI() >= 671090490) {
                // 打开微信的客服
                loadWXKFUrl(api, this.mOrderId);

            } else {
                toChatSystemPage();
            }

        } else {
            showSelectedChatDialog();
        }
    }

    private final Handler mWaitCommentHandler;

    /**
     * 显示等待评价提示窗口
     */
    private void showWaitCommentDialog(long minutes) {
        // The dialog is built once and reused. Later calls only show it again and send a fresh
        // message to the countdown handler.
        if (mWaitDialog == null) {
            mWaitDialog = new Dialog(this, R.style.dialog_no_title);
            mWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mWaitDialog.setCanceledOnTouchOutside(false);
            mWaitDialog.setContentView(R.layout.dialog_order_wait_comment_layout);
            mWaitDialog.findViewById(R.id.dowc_btn_close).setOnClickListener(v -> mWaitDialog.dismiss());
            tvWaitTitle = (TextView) mWaitDialog.findViewById(R.id.dowc_tv_title);
            Window window = mWaitDialog.getWindow();
            if (window != null) {
                window.getAttributes().width = (int) (Util.getScreenWidth(this) * 0.75);
                window.getAttributes().dimAmount = 0.3f; // 设置黑暗度
            }
        }
        mWaitDialog.show();
        // The minutes go out as the message's what code. The cast keeps only the low 32 bits of
        // the long.
        mWaitCommentHandler.sendEmptyMessage((int) minutes);
    }

    // 显示更多按钮弹窗
    private void showMorePopupWindow(View v) {
        try {

            // Any failure while building or showing the popup is only logged, and no popup
            // appears.
            View contentView = View.inflate(this, R.layout.layout_order_more_popup_view, null);

            int dis = DisplayUtil.dip2px(this, 5);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.findViewById(R.id.omp_cardview).getLayoutParams();
            lp.setMargins(dis, dis, dis, dis);

            RecyclerView rv = (RecyclerView)contentView.findViewById(R.id.omp_recyclerview);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new BtnMoreAdapter(btnMoreList));

            // Focusable, so the popup takes key events such as back while it is shown.
            morePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopWindow.setAnimationStyle(R.style.order_more_pop_animation);

            int itemH = DisplayUtil.dip2px(this, 40);
            int triangleHeight = DisplayUtil.dip2px(this, 15);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Vertical offset that places the popup above the anchor: the anchor's top minus the
            // list height (40dp per button) and the 15dp pointer. With three buttons at density 2
            // that is 3*80 + 30 = 270px above the anchor's top.
            int x = location[1] - (itemH*btnMoreList.size() + triangleHeight);

            morePopWindow.showAtLocation(v, (Gravity.TOP | Gravity.START), 0, x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 订单按钮的执行动作
    private void checkClickAction(Bundle bundle) {

        // Action codes: 0 cancel, 1 and 5 pay, 2 confirm finish, 3 buy again or call car, 41
        // countdown dialog, 4 comment, 6 refund, 7 withdraw refund, 8 after-sales, 9 delete, 10
        // and 12 modify, 11 invoice. Unknown codes do nothing.
        int action = bundle.getInt("action");
        if (action == 0) {
            // Unlike the other actions, this branch has no null check on orderDetails. The status
            // id must parse as an integer or parseInt throws.
            if (Integer.parseInt(orderDetails.getStatusId()) == 0) {
                // Unpaid: cancel directly only when both conditions hold. Otherwise the
                // technician's busy status is loaded first.
                if (isNotAppointInfo()&&orderDetails.getTechConfirmType()!=0) {
                    this.cancelOrder(true);
                } else {
                    loadOrderTechBusyStatus();
                }
            } else {
                this.cancelOrder(false);	// 已支付
            }

        } else if (action == 1) {								// 支付
            if (orderDetails != null) {
                loadTechEditedAppendBill();
            }

        } else if (action == 2) {								// 确认完成
            if (orderDetails != null) {
                this.finishOrder();
            }

        } else if (action == 3) {								// 去购买
            if (orderDetails != null) {

                String productType = null;
                try {
                    // The first item's price type decides the flow. An empty or missing item list
                    // leaves productType null, which falls through to buying again.
                    Price price = orderDetails.getItems().get(0);
                    productType = price.getPriceType();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.equals(productType, "CALL_CAR") || TextUtils.equals(productType, "CALL_DRIVER")) {
                    // 叫车/代驾
                    DriverPathInfo pathInfo = new DriverPathInfo();
                    pathInfo.setCity(orderDetails.getCity());
                    String street = orderDetails.getStreet();
                    // The street is shown as the place name, and the full address is used when the
                    // street is empty. The destination below follows the same rule.
                    pathInfo.setAddrName(TextUtils.isEmpty(street) ? orderDetails.getAddress() : street);
                    pathInfo.setAddress(orderDetails.getAddress());
                    pathInfo.setLatitude(orderDetails.getLat());
                    pathInfo.setLongitude(orderDetails.getLot());

                    pathInfo.setDstCity(orderDetails.getDstCity());
                    street = orderDetails.getDstStreet();
                    pathInfo.setDstAddrName(TextUtils.isEmpty(street) ? orderDetails.getDstAddress() : street);
                    pathInfo.setDstAddress(orderDetails.getDstAddress());
                    pathInfo.setDstLatitude(orderDetails.getDstLat());
                    pathInfo.setDstLongitude(orderDetails.getDstLot());

                    pathInfo.setName(orderDetails.getContactPerson());
                    pathInfo.setPhone(orderDetails.getDstPhone());

                    Intent intent = new Intent(this, SelectDriversActivity.class);
                    intent.putExtra("driver_path_info", pathInfo);
                    // 1 selects car hailing, 0 a driver.
                    intent.putExtra("type", TextUtils.equals(productType, "CALL_CAR") ? 1 : 0);
                    startActivity(intent);

                } else {
                    // 再次购买
                    orderAgain(orderDetails.getOrderId());
                    MobclickAgent.onEvent(this, "Purchase_again");
                }
            }

        } else if (action == 41) {	//倒数
            showWaitCommentDialog(bundle.getLong("delay_time"));

        } else if (action == 4) { 		// 去评价
            if (orderDetails != null) {
                Intent intent = new Intent(OrderDetailsActivity.this, CommentOrderActivity.class);
                intent.putExtra("myOrderId", mOrderId);
                intent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                intent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                String cateId = orderDetails.getServiceCategory();
                intent.putExtra("isFengwu", cateId != null && cateId.startsWith("4"));
                intent.putExtra("categoryId", orderDetails.getOrderCategory());
                intent.putExtra("comment_bonus", orderDetails.getComment_bonus());
                startActivity(intent);
            }

        } else if (action == 5) {								// 支付
            if(orderDetails!=null) {
                toPayOrder();
            }

        } else if (action == 6) {	// 申请退款
            this.requestCancelOrder(false);

        } else if (action == 7) {	// 取消申请退款
            // Only the failure path cancels the progress dialog here. Success reloads the order
            // info instead.
            mProgressDialog.show();
            OrderManager.getInstance(this).requestCancelOrderCancel(this.mOrderId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jObj) {
                    loadOrderInfo();
                }

                @Override
                public void onFail(String errorStr, int responseCode, boolean isNativeErr) {
                    MyToast.showToast(OrderDetailsActivity.this, errorStr, isNativeErr);
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            });

        } else if (action == 8) {  // 申请售后
            this.requestCancelOrder(true);

        } else if (action == 9) { 	// 删除订单
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("订单删除后将无法再评价、申请售后，确认要删除此订单吗？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确认", v -> {
                deleteOrder();
                dialog.dismiss();
            });

        } else if (action == 10) { // 修改预约
            if (this.mOrderId != null) {
                Intent intent = new Intent(this, ModifyOrderAppointActivity.class);
                intent.putExtra("myOrderId", this.mOrderId);
                // Same request code as the order edit below, so the result cannot tell the two
                // screens apart.
                startActivityForResult(intent, 111);
            }

        } else if (action == 12) { // 修改订单
            if (this.mOrderId != null) {
                Intent intent = new Intent(this, ModifyOrderInfoActivity.class);
                intent.putExtra("myOrderId", this.mOrderId);
                startActivityForResult(intent, 111);
            }

        } else if (action == 11) {	// 申请开发票
            if (this.mOrderId == null) {
                return;
            } else {
                this.loadInvoiceInfo(this.mOrderId);
            }

        }
    }


    // 显示拨打电话的对话框
    private void showPhoneDialog(final String phone) {
        // An empty or null number shows no dialog.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消").setOtherButtonTitles(phone).setListener(position -> {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK and CLEAR_TOP apply to the dialer launch, not to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }).show();
    }



    @Override
    protected String currentActivityName() {
        return "OrderDetailsActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate so they already hold these values while the
        // base class's onCreate runs.
        isModifyStutusbar = false;
        edgeToEdgeStatus = 1;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);

        setContentView(R.layout.activity_order_details);

        View titleB = findViewById(R.id.order_map_mystatusbar_bg);
        titleB.setVisibility(View.VISIBLE);
        int statusHeight = DaowayApplication.getStatusHeight();
        // A status height of 0 leaves the bar's height from the layout file.
        if (statusHeight != 0) {
            ViewGroup.LayoutParams lp = titleB.getLayoutParams();
            lp.height = statusHeight;
        }

        // Saved state wins over the launch intent after recreation. The keys must match the ones
        // used when saving.
        if (savedInstanceState != null) {
            this.mOrderId = savedInstanceState.getString("myOrderId");
            this.techId = savedInstanceState.getString("techId");
            this.isBuyOrder = savedInstanceState.getBoolean("isBuyOrder", false);

        } else {
            this.mOrderId = getIntent().getStringExtra("myOrderId");
            this.techId = getIntent().getStringExtra("techId");
            this.isBuyOrder = getIntent().getBooleanExtra("isBuyOrder", false);

        }

        this.config = UserManager.getInstance(this).getConfig();
        // Probes for any app that handles a dial intent, using a placeholder number. canCall is
        // false on devices with no dialer.
        this.canCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")).resolveActivity(getPackageManager()) != null;

        this.initView();
        this.initNoteData();

        this.mProgressDialog = new MyProgressBarDialog(this);

        EMClient emClient = EMClient.getInstance();
        // Starts the chat login when the SDK is not initialised or no user is logged in.
        if (!emClient.isSdkInited() || !emClient.isLoggedIn()) {
            new EMChatLoginService().startLoginEMChat();
        }

    }

    @Override
    protected void onResume() {
        // The map is resumed before super.onResume and paused before super.onPause, mirroring each
        // other.
        if (this.mMapView != null) {	// 地图
            mMapView.onResume();
        }

        super.onResume();

        setTitleSlide(currentAlpha);

    }

    private MyBroadcastReceiver mReceiver;
    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered on every start and unregistered in onStop, which keeps one
        // registration per visible period.
        this.initBroadcast();

        // 载入订单信息
        loadOrderInfo();

        // The call result is checked one second after start, not immediately.
        new Handler().postDelayed(this::loadCallResult, 1000);

        this.hideSoftInput();
    }

    private boolean isOpenDrawer;
    private boolean isShowDrawerAnim;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetCenterOtherMinHeight();

        // While the drawer is opening or animating, a configuration change leaves it alone.
        // Otherwise an open drawer is minimised.
        if (isOpenDrawer || isShowDrawerAnim) {
            return;
        }
        if (drawerLayout.isOpen()) {
            drawerLayout.minimize();
        }
    }

    // 重新计算中间区域最小高度，未测量完成时延迟重试
    private void resetCenterOtherMinHeight() {
        // Retries every 100ms until both views report a measured height. It stops only then, on an
        // exception, or when mpScrollView is null.
        new Handler().postDelayed(() -> {
            if (mpScrollView != null) {
                try {
                    int scrollHeight = mpScrollView.getMeasuredHeight();
                    int titleH = topStatusLayout.getMeasuredHeight();
                    if (scrollHeight > 0 && titleH > 0) {
                        ViewGroup.LayoutParams top = topStatusLayout.getLayoutParams();
                        int topM = ((LinearLayout.LayoutParams) top).topMargin;
                        // Example: a 1800px scroll view, a 300px title and a 60px top margin give
                        // a 1440px minimum.
                        centerOtherLayout.setMinimumHeight(scrollHeight - titleH - topM);
                    } else {
                        resetCenterOtherMinHeight();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        if (this.mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
