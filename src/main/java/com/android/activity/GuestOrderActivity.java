/*
 * Shows one buyer's order and runs the actions the buyer can take on it. onCreate reads the order
 * id from saved state or the launching intent. onStart registers a broadcast receiver and calls
 * loadOrderDetails, whose result is stored in orderDetails and drawn by showOrderDetails through
 * showStatusButtons, showOrderActions and fillOrderItems. fillOrderItems also stores totalBill,
 * which the pay and refund paths pass on, so the order must be drawn before those buttons are
 * used. Clicks reach myOnClick, which opens dialogs, sends requests or starts other screens;
 * several successful requests end by calling loadOrderDetails so the page redraws from fresh
 * server data.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.application.ClickLogger;
import com.android.application.DaowayApplication;
import com.android.bean.Address;
import com.android.bean.Config;
import com.android.bean.OrderAction;
import com.android.bean.OrderDetails;
import com.android.bean.OrderHistory;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.daoway.R;
import com.android.daoway.wxapi.WxPayManager;
import com.android.control.ShareManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.BaseNetworkResponse;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.ActionSheet;
import com.android.view.MoneyTextWatcher;
import com.android.view.MyAlertDialog;
import com.android.view.MyFlexibleListView;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.ToastUtil;
import com.android.view.display.HeadImageDisplayer;
import com.android.view.pullableview.PullToRefreshLayout;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 买家订单详情页
 * 
 */
public class GuestOrderActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Id of the shown order; every order request, the refund and comment screens and the saved
     * instance state use it. RefreshListener will not reload while it is null.
     */
    String              orderId;
    /**
     * Last order loaded, set by a successful loadOrderDetails or by the details broadcast. Most
     * click handlers and render methods dereference it without a null check, so they assume a load
     * has finished.
     */
    OrderDetails        orderDetails;

    PullToRefreshLayout refreshLayout;
    /**
     * One progress dialog shared by every request here; each callback branch cancels it, so a
     * request that never calls back leaves it showing.
     */
    MyProgressBarDialog progressDialog;
    private LinearLayout  modifyTimeLayout;

    /**
     * The four-step timeline: icons 1 to 4 mark the steps and statusPoint1 to statusPoint3 are the
     * connectors between them. showOrderActions colours them and showStatusButtons sets the step
     * labels.
     */
    private ImageView    statusIcon1;
    private ImageView    statusIcon2;
    private ImageView    statusIcon3;
    private ImageView    statusIcon4;
    private View         statusPoint1;
    private View         statusPoint2;
    private View         statusPoint3;

    private TextView     statusText1;
    private TextView     statusText2;
    private TextView     statusText3;
    /**
     * Unlike its siblings this label is also rewritten directly by the receiver when a refund
     * request is withdrawn.
     */
    TextView             statusText4;
    private TextView     timeText1;
    private TextView     timeText2;
    private TextView     timeText3;
    private TextView     timeText4;
    private TextView     cancelNoteText;
    private ImageView    technicianIcon;
    private TextView     technicianText;
    private LinearLayout technicianLayout;
    private LinearLayout contactTechnicianLayout;

    private TextView     titleText;
    private TextView     addressText;
    private TextView     phoneText;
    private TextView     contactText;
    private TextView     appointTimeText;
    private TextView     remarkText;
    private TextView     payStatusText;// 支付状态
    /**
     * Shown only while the order status is 11, set in showOrderDetails.
     */
    private View         refundTextLayout;
    private LinearLayout subServiceLayout;
    private View         deliveryFeeLayout;
    private View         bcjLayout;
    private View         couponLayout;
    private View         refundLayout;
    private View         extraFeeLayout;

    private TextView     extraFeeText;
    private TextView     extraNameText;
    private TextView     deliveryFeeText;
    private TextView     bcjText;
    private TextView     couponText;
    private TextView     refundText;
    private TextView     actualMoneyLabel;
    private TextView     actualMoneyText;
    /**
     * Divider rows: qtLayout1 is shown when any extra charge row is visible, qtLayout2 when a
     * coupon or refund row is visible.
     */
    private View         qtLayout1;
    private View         qtLayout2;
    /**
     * Its selected state and text colour mirror whether getAppendBillTip returns an empty tip, so
     * it looks enabled only when a price top-up is allowed.
     */
    private Button       bcjButton;
    private ImageView    rebateIcon;

    private Button            refundButton;
    private Button            cancelButton;
    private Button            applyButton;
    private Button            cancelOrderButton;
    private ImageButton       connectSellerButton;
    private ImageButton       chatSellerButton;
    private Button            commentButton;
    private ImageView         shareButton;
    private Button            deleteButton;
    private Button            completeButton;
    private Button            completeAgainButton;

    private DisplayImageOptions imageOptions; // 配置图片加载及显示选项
    /**
     * Head-photo options for the technician icon: memory cache only, the default head image on
     * load, empty URI or failure, drawn through HeadImageDisplayer.
     */
    private DisplayImageOptions headImageOptions;
    /**
     * Refund or cancel reason choices copied from the config in initRefundReasons; empty when the
     * config has none, and ReasonAdapter reads it directly.
     */
    private ArrayList<String>   reasons;
    /**
     * Selects the branch the service-info broadcast takes: true rebuilds the order for purchase,
     * false opens a chat with the service found from the user's system id.
     */
    private boolean           isPurchaseAgain;        // 再次购买标志位
    /**
     * The receiver ignores the service-info broadcast unless this is true; opening the comment
     * screen resets it to false.
     */
    private boolean           awaitingServiceInfo = false;

    private Config              config;
    /**
     * Whether some activity can handle ACTION_DIAL; phone shortcuts to the seller and technician
     * are offered only when true.
     */
    private boolean           canDial;

    /**
     * Recreated on every onStart and unregistered in onStop, so it only receives broadcasts while
     * the screen is visible.
     */
    private OrderStatusReceiver statusReceiver;
    /**
     * Note shown when someone other than the current user placed the order.
     */
    private TextView            hydgText;
    private ShareManager        shareHelper;
    /**
     * Amount still to pay, computed in fillOrderItems and sent to the payment and refund screens;
     * it stays 0 until the first render.
     */
    private double              totalBill;


    /**
     * Short month-day and time format used for each timeline step time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Fields set here are the ones later callbacks depend on: orderId, config before
     * initRefundReasons reads it, and progressDialog before onStart's first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_guest);

        // 优先从保存的状态中恢复订单ID
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("myOrderId");
        } else {
            orderId = getIntent().getStringExtra("myOrderId");
        }

        // Product pictures are cached on disk but not in memory, and the same default picture
        // covers loading, empty URI and failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_pic_default).showImageForEmptyUri(R.drawable.img_pic_default)
                .showImageOnFail(R.drawable.img_pic_default).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
        headImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_head_icon_default).showImageForEmptyUri(R.drawable.img_head_icon_default)
                .showImageOnFail(R.drawable.img_head_icon_default).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
                .displayer(new HeadImageDisplayer()).build();

        // Loaded before initRefundReasons, which copies its reason list; a null config leaves the
        // reasons empty.
        config = UserManager.getInstance(this).getConfig();
        // Only checks whether a dial intent resolves to any activity; no call is placed here.
        canDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")).resolveActivity(getPackageManager()) != null;


        // initViews wires clicks with this as the listener, so the handled view ids are the cases
        // in myOnClick.
        initViews();
        initRefundReasons();
        shareHelper = ShareManager.getInstance();
        progressDialog = new MyProgressBarDialog(this);
    }

    /**
     * Finds every view the screen updates and registers the clickable ones; it must run before any
     * render method, since those dereference these fields without checks.
     */
    private void initViews() {

        statusIcon1 = (ImageView) findViewById(R.id.order_tabwidget_status_imageview_1);
        statusIcon2 = (ImageView) findViewById(R.id.order_tabwidget_status_imageview_2);
        statusIcon3 = (ImageView) findViewById(R.id.order_tabwidget_status_imageview_3);
        statusIcon4 = (ImageView) findViewById(R.id.order_tabwidget_status_imageview_4);
        statusText1 = (TextView) findViewById(R.id.guest_order_1);
        statusText2 = (TextView) findViewById(R.id.guest_order_2);
        statusText3 = (TextView) findViewById(R.id.guest_order_3);
        statusText4 = (TextView) findViewById(R.id.guest_order_4);

        timeText1 = (TextView) findViewById(R.id.order_text_time_1);
        timeText2 = (TextView) findViewById(R.id.order_text_time_2);
        timeText3 = (TextView) findViewById(R.id.order_text_time_3);
        timeText4 = (TextView) findViewById(R.id.order_text_time_4);

        statusPoint1 = findViewById(R.id.order_tabwidget_status_imageview_point_1);
        statusPoint2 = findViewById(R.id.order_tabwidget_status_imageview_point_2);
        statusPoint3 = findViewById(R.id.order_tabwidget_status_imageview_point_3);

        subServiceLayout = (LinearLayout) findViewById(R.id.order_details_layout_sub_service);
        // Assigns the bottomLayout field, which is declared further down the class;
        // showStatusButtons toggles it per status.
        bottomLayout = (LinearLayout) findViewById(R.id.order_guest_bottom_layout);

        titleText = (TextView) findViewById(R.id.order_details_text_titel);

        extraNameText = (TextView) findViewById(R.id.order_details_text_extra_name);
        extraFeeText = (TextView) findViewById(R.id.order_details_text_extra);
        // The shop row opens either the supermarket entry or the service detail screen, depending
        // on the service category.
        findViewById(R.id.order_linearlayout_shop).setOnClickListener(this);

        addressText = (TextView) findViewById(R.id.order_details_text_address);
        phoneText = (TextView) findViewById(R.id.order_details_text_phone);
        contactText = (TextView) findViewById(R.id.order_details_text_contact);
        appointTimeText = (TextView) findViewById(R.id.order_details_text_time);
        remarkText = (TextView) findViewById(R.id.order_details_text_remark);
        payStatusText = (TextView) findViewById(R.id.order_details_text_pay_status);
        refundTextLayout = findViewById(R.id.order_details_refund_text_layout);
        modifyTimeLayout = (LinearLayout) findViewById(R.id.order_details_btn_modify_time);
        modifyTimeLayout.setOnClickListener(this);

        technicianLayout = (LinearLayout) findViewById(R.id.order_details_technician_layout);
        technicianText = (TextView) findViewById(R.id.order_details_text_technician);
        technicianIcon = (ImageView) findViewById(R.id.order_details_select_technician_icon);
        contactTechnicianLayout = (LinearLayout) findViewById(R.id.order_details_btn_cantact_technician);

        qtLayout1 = findViewById(R.id.order_details_qt_layout_1);
        qtLayout2 = findViewById(R.id.order_details_qt_layout_2);
        deliveryFeeText = (TextView) findViewById(R.id.order_details_tv_peisongfei);
        actualMoneyLabel = (TextView) findViewById(R.id.order_details_textview_actual_money);
        actualMoneyText = (TextView) findViewById(R.id.order_details_tv_actual_money);
        bcjText = (TextView) findViewById(R.id.order_details_tv_bcj);
        couponText = (TextView) findViewById(R.id.order_details_tv_coupon);
        refundText = (TextView) findViewById(R.id.order_details_tv_refund);
        deliveryFeeLayout = findViewById(R.id.order_details_layout_peisongfei);
        bcjLayout = findViewById(R.id.order_details_layout_bcj);
        couponLayout = findViewById(R.id.order_details_layout_coupon_bill);
        refundLayout = findViewById(R.id.order_details_layout_refund);
        extraFeeLayout = findViewById(R.id.order_details_text_extra_layout);

        bcjButton = (Button) findViewById(R.id.order_details_btn_bcj);
        rebateIcon = (ImageView) findViewById(R.id.order_details_iv_suijilifan);

        // 底部的按钮
        hydgText = (TextView) findViewById(R.id.order_details_text_hydg);
        cancelOrderButton = (Button) findViewById(R.id.order_guest_btn_cancel_order);
        applyButton = (Button) findViewById(R.id.order_btn_apliy);
        refundButton = (Button) findViewById(R.id.order_btn_completed_refund);
        cancelButton = (Button) findViewById(R.id.order_btn_completed_cancl);
        connectSellerButton = (ImageButton) findViewById(R.id.order_guest_btn_connect_seller);
        // Forced visible here; no render path hides it again.
        connectSellerButton.setVisibility(View.VISIBLE);
        chatSellerButton = (ImageButton) findViewById(R.id.order_guest_btn_chat_seller);
        commentButton = (Button) findViewById(R.id.order_guest_btn_order_comment);
        shareButton = (ImageView) findViewById(R.id.order_guest_btn_order_share);
        deleteButton = (Button) findViewById(R.id.order_guest_btn_order_delete);
        completeButton = (Button) findViewById(R.id.order_btn_completed_order);
        completeAgainButton = (Button) findViewById(R.id.order_btn_completed_order_again);
        cancelNoteText = (TextView) findViewById(R.id.order_cancel_tv_note);

        // Pull-to-refresh only reloads the order; load-more is turned off and RefreshListener ends
        // it at once.
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.order_guest_refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setCanLoadMoer(false);

        // The chat, bargain, technician and modify-time views also go to myOnClick; the dialog
        // spinner registers itself later, in showCancelDialog.
        deleteButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        connectSellerButton.setOnClickListener(this);
        chatSellerButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bcjButton.setOnClickListener(this);
        contactTechnicianLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        completeAgainButton.setOnClickListener(this);
    }

    /**
     * Copies the configured reason list into a fresh list; a null config or a null or empty list
     * leaves it empty, and showCancelDialog then hides the reason picker.
     */
    private void initRefundReasons() {
        reasons = new ArrayList<String>();
        if (config != null) {
            // Unchecked cast: the config getter must return an ArrayList or this throws
            // ClassCastException.
            ArrayList<String> templates = (ArrayList<String>) config.getRefund_apply_reasons();
            if (templates != null && templates.size() != 0) {
                reasons.addAll(templates);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        // Name of this class, passed on to the base activity.
        return GuestOrderActivity.class.getSimpleName();
    }

    /**
     * Builds a new receiver for the order, payment, share, refund and service-info actions.
     * onStart calls it each time, and onStop must unregister the instance so a second registration
     * does not stack on top of it.
     */
    private void registerOrderReceiver() {
        statusReceiver = new OrderStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_ORDER_DETAILS_OVER");
        filter.addAction("com.android.daoway.ACTION_BUYER_CANCEL_ORDER");
        filter.addAction("com.android.daoway.ACTION_BUYER_CONFIRM_ORDER");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER");
        filter.addAction("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG");
        filter.addAction("com.android.daoway.ACTION_BUYER_REFUND_ORDER_CANCEL");
        filter.addAction("com.android.daoway.ACTION_SERVICE_INFO_LOAD_OVER");

        // From API 33 a runtime receiver can be registered with an export flag.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of it; below API 33
        // ContextCompat does the same with the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Registers the receiver, then reloads the order, so each return to the foreground redraws the
     * page from fresh data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerOrderReceiver();
        loadOrderDetails();
        hideSoftInput();
    }

    /**
     * 网络请求获取订单信息
     * */
    final void loadOrderDetails() {
        // Shows the progress dialog and asks OrderManager for the order. On success the order
        // replaces orderDetails and is drawn, and the pull-to-refresh is closed with 0; failures
        // close it with 1.
        progressDialog.showProgress();
        OrderManager.getInstance(this).loadOrderDetails(orderId, new BaseNetworkResponse<OrderDetails>() {
            @Override
            public void networkResponseOfSuccessful(String requestID, OrderDetails object) {
                progressDialog.cancel();
                orderDetails = object;
                // Rendering happens before refreshFinish so the refreshed content is already in
                // place when the pull header closes.
                showOrderDetails();
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void networkResponseOfFailed(String requestID, String reasonStr) {
                progressDialog.cancel();
                refreshLayout.refreshFinish(1);
                // A server-side failure shows its reason; a network failure below closes quietly
                // without a toast.
                ToastUtil.show(GuestOrderActivity.this, reasonStr);
            }

            @Override
            public void networkResponseOfNoData(String requestID) {
                progressDialog.cancel();
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void networkResponseOfNetwork(String requestID) {
                progressDialog.cancel();
                refreshLayout.refreshFinish(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 显示该订单信息
     * */
    final void showOrderDetails() {
        // Integer.parseInt throws NumberFormatException if the status id is not numeric, which
        // would stop the rest of the render.
        int orderStatus = Integer.parseInt(orderDetails.getStatusId());
        // Buttons and labels come first, then timeline colours and times, then the price block.
        // fillOrderItems must run before any later pay click because it sets totalBill.
        showStatusButtons(orderStatus);
        showOrderActions(orderDetails.getOrderActions());
        refundTextLayout.setVisibility(orderStatus == 11 ? View.VISIBLE : View.GONE);
        TextView hint = (TextView) findViewById(R.id.order_details_text_remark_hint);
        // Category "23" changes the remark label to a receiving-address label; every other
        // category gets the order-note label.
        if (TextUtils.equals(orderDetails.getCategoryId(), "23")) {
            hint.setText("收件地址:");
        } else {
            hint.setText("订单备注:");
        }
        titleText.setText(orderDetails.getServiceTitle());
        // 技师信息
        Technician tv = orderDetails.getTv();
        // No technician hides the whole row; a technician without a photo URL still shows the name
        // but hides the icon.
        if (tv == null) {
            technicianLayout.setVisibility(View.GONE);
        } else {
            technicianLayout.setVisibility(View.VISIBLE);
            technicianText.setText(tv.getName());
            if (TextUtils.isEmpty(tv.getPhotoURL())) {
                technicianIcon.setVisibility(View.GONE);
            } else {
                technicianIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(tv.getPhotoURL(), technicianIcon, headImageOptions);
            }
            // The technician contact button needs all three: a CONFIRMED status, a non-empty
            // technician phone and a phone app that can dial.
            if (orderStatus == OrderHistory.CONFIRMED && !TextUtils.isEmpty(tv.getPhone()) && canDial) {
                contactTechnicianLayout.setVisibility(View.VISIBLE);
            } else {
                contactTechnicianLayout.setVisibility(View.GONE);
            }
        }

        // 好友代订：获取用户信息，与订单内信息比较
        User currentUser = UserManager.getInstance(this).getUser();
        String currentUserPhone = null;
        // A logged-in user is re-read through getUserInfo; if that returns null the friend note
        // stays hidden.
        if (currentUser != null) {
            currentUser = UserManager.getInstance(this).getUserInfo();
        }
        if (currentUser != null) {
            currentUserPhone = currentUser.getPhone();
        }
        // 判断是否是代订单
        if (currentUser != null && !TextUtils.equals(orderDetails.getUserPhone(), currentUserPhone)) {
            // For example, an order placed by another phone number while this user is signed in
            // shows that number inside the friend note.
            hydgText.setVisibility(View.VISIBLE);
            hydgText.setText(String.format("该订单由您的好友%s为您订购", orderDetails.getUserPhone()));
        } else {
            hydgText.setVisibility(View.GONE);
        }

        addressText.setText(orderDetails.getAddress());
        phoneText.setText(orderDetails.getBuyerPhone());
        String conn = orderDetails.getContactPerson();
        // Empty or the literal text "null" leaves the contact field with its previous text instead
        // of clearing it.
        if (!TextUtils.isEmpty(conn) && !"null".equals(conn)) contactText.setText(conn);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd(E) HH:mm");
        // Appointment time is shown with date, weekday and time only when positive; zero or
        // negative leaves the old text.
        if (orderDetails.getAppointTime() > 0) appointTimeText
                .setText(sdf.format(new Date(orderDetails.getAppointTime())));
        // Paid flag 0 shows unpaid; any other value shows paid.
        payStatusText.setText(orderDetails.getPaid() == 0 ? "未支付" : "已支付");

        String remarkStr = orderDetails.getNote();
        // As with the contact, an empty or "null" note leaves the earlier text in place.
        if (!TextUtils.isEmpty(remarkStr) && !"null".equals(remarkStr)) {
            remarkText.setText(remarkStr);
        }

        fillOrderItems(orderDetails);
        // The second argument is true when no price top-up exists yet; an empty tip means a top-up
        // is allowed.
        String reason = getAppendBillTip(orderStatus, orderDetails.getAppendOrder() == null);
        if (TextUtils.isEmpty(reason)) {
            // Selected state, darker text and the rebate icon together mark the top-up button as
            // usable.
            bcjButton.setSelected(true);
            bcjButton.setTextColor(getResources().getColor(R.color.text_5));
            rebateIcon.setVisibility(View.VISIBLE);
        } else {
            bcjButton.setSelected(false);
            bcjButton.setTextColor(getResources().getColor(R.color.text_1));
            rebateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the title with a coloured span over digit runs matched by the pattern.
     */
    private SpannableString highlightDigits(String title) {
        SpannableString ss = new SpannableString(title);
        // The pattern is anchored to the whole string, so only a title made entirely of digits
        // gets coloured: "123" is coloured end to end, "ab12" gets no span.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher matcher = pattern.matcher(title);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E63020")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 填充子项列表及费用明细
     *
     */
    private void fillOrderItems(OrderDetails orderDetails) {
        // Drops trailing zeros and keeps at most two decimals: 82.0 prints as "82" and 5.50 as
        // "5.5".
        DecimalFormat df = new DecimalFormat("####0.##");

        // Rows from an earlier render are removed first; without this a reload would append a
        // second copy of every item.
        if (subServiceLayout.getChildCount() > 0) subServiceLayout.removeAllViews();
        ArrayList<Price> items = orderDetails.getItems();
        double itemBill = 0;
        // Adds one row per ordered item and sums itemBill, the item total used below to decide on
        // the delivery fee.
        for (int i = 0; i < items.size(); i++) {
            Price price = items.get(i);
            // 填充服务列表信息
            View mainView = View.inflate(this, R.layout.layout_order_guest_sub_item, null);
            View sub_item_div_line = mainView.findViewById(R.id.order_guest_sub_item_div_line);
            MyImageView imageView = (MyImageView) mainView.findViewById(R.id.order_guest_sub_item_image);
            MyImageView discount = (MyImageView) mainView.findViewById(R.id.order_guest_sub_item_iv_fav);
            TextView nameTextView = (TextView) mainView.findViewById(R.id.order_guest_sub_item_name);
            TextView sign = (TextView) mainView.findViewById(R.id.order_guest_sub_item_sign);
            TextView numberTextView = (TextView) mainView.findViewById(R.id.order_guest_sub_item_num);
            TextView priceTextView = (TextView) mainView.findViewById(R.id.order_guest_sub_item_price);
            TextView totalPriceTextView = (TextView) mainView.findViewById(R.id.order_guest_sub_item_total_price);

            // 第一个sub_item_div_line需要隐藏
            if (i == 0) sub_item_div_line.setVisibility(View.GONE);

            // 加载商品图片
            ImageLoader.getInstance().displayImage(price.getPicUrl(), imageView, imageOptions);
            nameTextView.setText(price.getName());
            double subTotalPrice = price.getPrice();
            int subNum = price.getQuantity();
            // A quantity below 1 counts as 1 here, in both the shown count and the item sum.
            if (subNum < 1) subNum = 1;
            // For example, price 30 and quantity 2 give actualPrice 60, which is added to
            // itemBill.
            double actualPrice = subTotalPrice * subNum;
            itemBill += actualPrice;
            numberTextView.setText(String.valueOf(subNum));
            // Both labels show the same amount; this one adds the item's price unit, the other is
            // the plain total.
            priceTextView.setText(Util.priceFormat(actualPrice, 0, price.getPriceUnit()));
            totalPriceTextView.setText(Util.priceFormat(subTotalPrice * subNum));
            // Each row keeps its Price as the view tag; the row click listener has an empty body.
            mainView.setTag(price);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            mainView.setOnClickListener(listener);

            subServiceLayout.addView(mainView);
        }

        // The order price without the fixed fee, rounded half up to two decimals before any
        // comparison.
        double firstBill = new BigDecimal(orderDetails.getNoFixFeePrice()).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // Gap between that price and the item sum. For items 2 x 30 and 1 x 15, itemBill is 75;
        // with a no-fixed-fee price of 80 the gap is 5.00.
        double photoTaxPrice = new BigDecimal(firstBill - itemBill).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // 判断是否显示跑腿费
        boolean hasExtraFee = false;
        double deliveryFee = 0d;
        // The fixed fee row appears when the gap is positive or the no-fixed-fee price is 0, and
        // only if the fee is above 0. In the example above a fee of 6 is shown and added to
        // totalBill.
        if ((photoTaxPrice > 0 || firstBill == 0) && orderDetails.getFixFee() > 0) {
            hasExtraFee = true;
            deliveryFee = orderDetails.getFixFee();
            deliveryFeeText.setText(df.format(orderDetails.getFixFee()) + "元");
            deliveryFeeLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryFeeLayout.setVisibility(View.GONE);
        }
        // 其它费用
        double extraFee = new BigDecimal(orderDetails.getExtraFee()).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // Extra fee rounded half up to two decimals; only a positive value shows the row with its
        // server-given name.
        if (extraFee > 0) {
            extraFeeText.setText(df.format(extraFee) + "元");
            extraFeeLayout.setVisibility(View.VISIBLE);
            extraNameText.setText(orderDetails.getExtraFeeName());
            hasExtraFee = true;
        } else {
            extraFeeLayout.setVisibility(View.GONE);
        }
        // 加收额
        OrderDetails.AppendOrder mAppendOrder = orderDetails.getAppendOrder();
        // A top-up order, when present, shows its bill and counts as an extra charge for the
        // divider.
        if (mAppendOrder != null) {
            bcjText.setText(df.format(mAppendOrder.getBill()) + "元");
            bcjLayout.setVisibility(View.VISIBLE);
            hasExtraFee = true;
        } else {
            bcjLayout.setVisibility(View.GONE);
        }

        // qtLayout1 appears if any of the fixed fee, extra fee or top-up rows is visible.
        if (hasExtraFee) {
            qtLayout1.setVisibility(View.VISIBLE);
        } else {
            qtLayout1.setVisibility(View.GONE);
        }

        // 退款
        OrderDetails.AppendOrder mRefundOrder = orderDetails.getPartReturnOrder();
        // The partial refund row is display only: totalBill below does not subtract it.
        if (mRefundOrder != null) {
            String mText = "-" + df.format(mRefundOrder.getBill()) + "元";
            refundText.setText(mText);
            refundLayout.setVisibility(View.VISIBLE);
        } else {
            refundLayout.setVisibility(View.GONE);
        }
        // 优惠券抵扣
        double couponBill = orderDetails.getCouponBill();
        // Only a positive coupon bill shows the deduction row.
        if (couponBill > 0) {
            String mText = "-" + df.format(couponBill) + "元";
            couponText.setText(mText);
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // qtLayout2 appears when a coupon or a partial refund is shown.
        if (couponBill > 0
                || mRefundOrder != null) {
            qtLayout2.setVisibility(View.VISIBLE);
        } else {
            qtLayout2.setVisibility(View.GONE);
        }

        // totalBill is the total price plus the fixed fee shown above, minus the coupon. For
        // example, total 86, fee 6 and coupon 10 give 82.
        totalBill = ArithTool.sub(orderDetails.getTotalPrice() + deliveryFee,
                couponBill);
        // A negative result is shown as a positive amount under a label for money still to be
        // received; for -5 the text is "5元".
        if (totalBill < 0) {
            actualMoneyLabel.setText("待收金额:");
            actualMoneyText.setText(df.format(-totalBill) + "元");
        } else {
            actualMoneyText.setText(df.format(totalBill) + "元");
            // Status "9" labels the amount as still to pay; every other status labels it as paid.
            if (TextUtils.equals(orderDetails.getStatusId(), "9")) {
                actualMoneyLabel.setText("待付金额:");
            } else {
                actualMoneyLabel.setText("实付金额:");
            }
        }
    }

    /**
     * True when every item id in the order appears among the service's current price ids. For
     * service ids a, b, c, an order with a and c passes, while one with a and d fails at d. An
     * order with no items passes.
     */
    private boolean isServiceCoveringOrder(Service1 service) {
        // 判断服务是否支持该订单的购买
        boolean isSupportOrder = false;
        ArrayList<Price> orderItems = orderDetails.getItems();
        ArrayList<Price> servicePriceItems = service.getPrices();

        // 取出服务条目id
        ArrayList<String> serviceIds = new ArrayList<String>();
        // Collects the ids once so each order item is checked with a list contains, which compares
        // with equals.
        for (int i = 0; i < servicePriceItems.size(); i++) {
            serviceIds.add(servicePriceItems.get(i).getId());
        }

        // 判断订单条目在不在服务条目的集合内
        for (int i = 0; i < orderItems.size(); i++) {
            // Returns false at the first order item the service no longer offers.
            if (!serviceIds.contains(orderItems.get(i).getId())) return isSupportOrder;
        }
        isSupportOrder = true;
        return isSupportOrder;
    }

    /**
     * Every status branch in showStatusButtons starts here, so only the buttons that branch turns
     * on stay visible. Share and chat are not touched.
     */
    private void hideAllButtons() {
        cancelOrderButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        completeAgainButton.setVisibility(View.GONE);
        modifyTimeLayout.setVisibility(View.GONE);
    }

    /**
     * 订单动态
     * */
    private void showOrderActions(ArrayList<OrderAction> orderActions) {

        // Every step starts grey, with the dot_2 icon and the translucent colour; the loop below
        // lights steps up from the order's actions.
        statusIcon1.setImageResource(R.drawable.img_order_details_dot_2);
        statusIcon2.setImageResource(R.drawable.img_order_details_dot_2);
        statusIcon3.setImageResource(R.drawable.img_order_details_dot_2);
        statusIcon4.setImageResource(R.drawable.img_order_details_dot_2);

        statusPoint1.setBackgroundResource(R.color.view_bg_2_tm);
        statusPoint2.setBackgroundResource(R.color.view_bg_2_tm);
        statusPoint3.setBackgroundResource(R.color.view_bg_2_tm);

        statusText1.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
        statusText2.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
        statusText3.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
        statusText4.setTextColor(getResources().getColor(R.color.view_bg_2_tm));

        // Walks the actions from last to first, so entries earlier in the list are applied later
        // and win when they set the same views.
        for (int i = orderActions.size() - 1; i >= 0; i--) {
            OrderAction orderAction = orderActions.get(i);
            // Each action status must be numeric or parseInt throws.
            int currentId = Integer.parseInt(orderAction.getStatusId());
            switch (currentId) {
                // A pending action lights only step 1 with its time and resets steps 2 to 4 to
                // grey with empty times.
                case OrderHistory.PENDING_CONFIRM:
                case OrderHistory.PENDING_PAY:// 待付款
                    timeText1.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon1.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText1.setTextColor(getResources().getColor(R.color.text_2));
                    statusPoint1.setBackgroundResource(R.color.view_bg_2);

                    statusIcon2.setImageResource(R.drawable.img_order_details_dot_2);
                    statusPoint2.setBackgroundResource(R.color.view_bg_2_tm);
                    statusText2.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText2.setText("");

                    statusIcon3.setImageResource(R.drawable.img_order_details_dot_2);
                    statusPoint3.setBackgroundResource(R.color.view_bg_2_tm);
                    statusText3.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText3.setText("");
                    statusIcon4.setImageResource(R.drawable.img_order_details_dot_2);
                    statusText4.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText4.setText("");
                    break;
                // Accepted lights steps 1 and 2, both with this action's time, and greys steps 3
                // and 4.
                case OrderHistory.CONFIRMED:// 已接单
                    timeText1.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon1.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText1.setTextColor(getResources().getColor(R.color.text_2));
                    statusPoint1.setBackgroundResource(R.color.view_bg_2);
                    timeText2.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon2.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText2.setTextColor(getResources().getColor(R.color.text_2));
                    statusPoint2.setBackgroundResource(R.color.view_bg_2);

                    statusIcon3.setImageResource(R.drawable.img_order_details_dot_2);
                    statusPoint3.setBackgroundResource(R.color.view_bg_2_tm);
                    statusText3.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText3.setText("");
                    statusIcon4.setImageResource(R.drawable.img_order_details_dot_2);
                    statusText4.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText4.setText("");
                    break;
                // Completed keeps a step-3 time already set by an earlier action and only fills it
                // when empty; step 4 always takes this action's time.
                case OrderHistory.COMPLETED:// 已完成
                    if (TextUtils.isEmpty(timeText3.getText()))
                        timeText3.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon3.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText3.setTextColor(getResources().getColor(R.color.text_2));
                    statusPoint3.setBackgroundResource(R.color.view_bg_2);
                    timeText4.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon4.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText4.setTextColor(getResources().getColor(R.color.text_2));
                    break;
                // Every final state writes its time on step 4; the listed cancel, refund and
                // dispute states then grey steps 1 to 3, while the three finished states keep
                // them.
                case OrderHistory.REJECTED_BY_SELLER:// 取消 商家拒绝
                case OrderHistory.CANCELED_BY_BUYER:// 取消 买家取消
                case OrderHistory.CANCELED_BY_SYSTEM:// 取消
                case OrderHistory.COMPLETED_BY_SYSTEM:// 完成
                case OrderHistory.COMMENTED_BY_BUYER:// 完成
                case OrderHistory.COMMENTED_BY_SYSTEM:// 完成
                case 11:// 申请退款
                case 12:// 平台仲裁
                case 13:// 取消 系统取消
                    // 填充订单结果
                    timeText4.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon4.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText4.setTextColor(getResources().getColor(R.color.text_2));
                    // 对完成的订单进行特殊处理.需要显示整个流程
                    if (currentId != OrderHistory.COMPLETED_BY_SYSTEM && currentId != OrderHistory.COMMENTED_BY_BUYER && currentId != OrderHistory.COMMENTED_BY_SYSTEM) {
                        // After this reset only the final step stays lit for a cancelled,
                        // refunding or disputed order.
                        statusIcon1.setImageResource(R.drawable.img_order_details_dot_2);
                        statusIcon2.setImageResource(R.drawable.img_order_details_dot_2);
                        statusIcon3.setImageResource(R.drawable.img_order_details_dot_2);
                        statusPoint1.setBackgroundResource(R.color.view_bg_2_tm);
                        statusPoint2.setBackgroundResource(R.color.view_bg_2_tm);
                        statusPoint3.setBackgroundResource(R.color.view_bg_2_tm);
                        statusText1.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                        statusText2.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                        statusText3.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    }
                    break;
                // Finished by the seller lights step 3 and returns step 4 to grey, waiting for the
                // buyer.
                case OrderHistory.COMPLETED_BY_SELLER:// 待确认
                    timeText3.setText(dateFormat.format(new Date(orderAction.getActionTime())));
                    statusIcon3.setImageResource(R.drawable.img_order_details_dot_1);
                    statusText3.setTextColor(getResources().getColor(R.color.text_2));
                    statusPoint3.setBackgroundResource(R.color.view_bg_2);
                    statusIcon4.setImageResource(R.drawable.img_order_details_dot_2);
                    statusText4.setTextColor(getResources().getColor(R.color.view_bg_2_tm));
                    timeText4.setText("");
                    break;
                // Any other action status leaves the timeline as it is.
                default:
                    break;
            }
        }
    }

    /**
     * 填充按钮
     * 
     * @param statusID
     */
    private void showStatusButtons(int statusID) {
        // Chat with the seller is offered for every status; the first step label defaults to the
        // order-placed text and later branches may overwrite it.
        chatSellerButton.setVisibility(View.VISIBLE);
        statusText1.setText("下单成功");
        switch (statusID) {
            // This branch does not set labels 2 to 4, so they keep their layout or earlier text;
            // it offers cancel and time change.
            case OrderHistory.PENDING_CONFIRM:// 待受理 : 取消订单
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                cancelOrderButton.setVisibility(View.VISIBLE);
                modifyTimeLayout.setVisibility(View.VISIBLE);
                break;
            // Finished by the system: comment, share and order again.
            case OrderHistory.COMPLETED_BY_SYSTEM:// 已完成 : 评价晒单 分享 再次下单
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                statusText1.setText("下单成功");
                statusText2.setText("已接单");
                statusText3.setText("服务完成");
                statusText4.setText("确认完成");

                commentButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                completeAgainButton.setVisibility(View.VISIBLE);
                break;
            // Already commented: share, order again and delete, but no comment button.
            case OrderHistory.COMMENTED_BY_BUYER:
            case OrderHistory.COMMENTED_BY_SYSTEM:
                // 填充按钮 : 分享 再次下单 删除订单
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                statusText1.setText("下单成功");
                statusText2.setText("已接单");
                statusText3.setText("服务完成");
                statusText4.setText("确认完成");
                shareButton.setVisibility(View.VISIBLE);
                completeAgainButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            // The four cancel statuses share the same buttons and labels; only the note text below
            // differs by status.
            case OrderHistory.REJECTED_BY_SELLER:
            case OrderHistory.CANCELED_BY_BUYER:
            case OrderHistory.CANCELED_BY_SYSTEM:
            case 13:
                // 已取消 填充按钮:再次下单，删除订单
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                statusText1.setText("下单成功");
                statusText2.setText("商家接单");
                statusText3.setText("上门服务");
                statusText4.setText("取消订单");
                completeAgainButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                if (statusID == OrderHistory.CANCELED_BY_BUYER) {
                    cancelNoteText.setText("该订单已被您取消，如有疑问，请联系优家客服。");
                } else if (statusID == OrderHistory.REJECTED_BY_SELLER) {
                    cancelNoteText.setText("非常抱歉，该商家暂时不能为您提供服务。");
                } else if (statusID == 13) {
                    cancelNoteText.setText("由于商家长时间未处理，系统已自动取消。");
                } else if (statusID == OrderHistory.CANCELED_BY_SYSTEM) {
                    cancelNoteText.setText("该订单已取消，如有疑问，请及时联系优家客服。");
                }
                break;
            // The dispute status hides the whole bottom bar, so no action button is reachable.
            case 12:// 平台仲裁 : 隐藏按钮
                hideAllButtons();
                bottomLayout.setVisibility(View.GONE);
                statusText1.setText("下单成功");
                statusText2.setText("商家接单");
                statusText3.setText("上门服务");
                statusText4.setText("平台仲裁");
                cancelNoteText.setText("申请被拒绝，已移交官方处理，请您保持电话通畅");
                break;
            // While a refund request is open the only action is withdrawing it.
            case 11:// 申请退款
                // 填充按钮：取消申请
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                statusText1.setText("下单成功");
                statusText2.setText("商家接单");
                statusText3.setText("上门服务");
                statusText4.setText("申请退款");
                break;
            // Pending payment passes 1 instead of the order's own online-pay flag, so a positive
            // amount always shows the pay button.
            case OrderHistory.PENDING_PAY:// 待付款 : 取消订单 立即付款
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                cancelOrderButton.setVisibility(View.VISIBLE);
                statusText1.setText("等待付款");
                statusText2.setText("商家接单");
                statusText3.setText("上门服务");
                statusText4.setText("确认完成");
                showPayButtons(1);
                modifyTimeLayout.setVisibility(View.VISIBLE);
                break;
            // Accepted offers confirm completion and time change; the pay buttons follow the
            // online-pay flag.
            case OrderHistory.CONFIRMED:// 已接单 : 确认完成
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);
                statusText1.setText("下单成功");
                statusText2.setText("已接单");
                statusText3.setText("上门服务");
                statusText4.setText("确认完成");
                completeButton.setVisibility(View.VISIBLE);

                showPayButtons(orderDetails.getOnlinePay());
                modifyTimeLayout.setVisibility(View.VISIBLE);
                break;
            // Finished by the seller offers confirm completion but no time change.
            case OrderHistory.COMPLETED_BY_SELLER:// 待确认 : 确认完成
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);

                statusText1.setText("下单成功");
                statusText2.setText("已接单");
                statusText3.setText("服务完成");
                statusText4.setText("等待确认");
                completeButton.setVisibility(View.VISIBLE);

                showPayButtons(orderDetails.getOnlinePay());
                break;
            case OrderHistory.COMPLETED:// 已完成 :评价晒单 分享 再次预约
                hideAllButtons();
                bottomLayout.setVisibility(View.VISIBLE);

                statusText1.setText("下单成功");
                statusText2.setText("已接单");
                statusText3.setText("服务完成");
                statusText4.setText("确认完成");
                commentButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                completeAgainButton.setVisibility(View.VISIBLE);
                showPayButtons(orderDetails.getOnlinePay());
                // Runs after showPayButtons, so a completed order can show pay but never refund.
                refundButton.setVisibility(View.GONE);
                break;
            // Unknown statuses keep whatever buttons the previous render left.
            default:
                break;
        }
    }

    // 隐藏底部操作按钮
    final void hideActionButtons() {
        // Unlike hideAllButtons it leaves delete, order again and time change alone; the details
        // broadcast calls it before redrawing.
        cancelOrderButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
    }

    /**
     * 判断支付状态进行显示
     * 
     * @param showPayButonStatus 1 表示在线支付
     * */
    private void showPayButtons(int showPayButonStatus) {

        // Recomputes the payable amount independently of fillOrderItems. For items 2 x 30 (60), a
        // no-fixed-fee price of 66 and fee 6, the gap 6 is positive so 66 results; an extra fee of
        // 4 makes 70.
        ArrayList<Price> items = orderDetails.getItems();
        double itemTotal = 0;
        double serviceAmount;
        // Uses the raw quantity, so an item with quantity 0 adds nothing here.
        for (Price item : items)
            itemTotal += item.getPrice() * item.getQuantity();

        // 判断是否计入跑腿费
        double firstBill = new BigDecimal(orderDetails.getNoFixFeePrice()).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        double photoTaxPrice = new BigDecimal(firstBill - itemTotal).setScale(2,
                 BigDecimal.ROUND_HALF_UP).doubleValue();
        serviceAmount = itemTotal;
        // Same rule as fillOrderItems: the fixed fee counts when the rounded gap is positive or
        // the no-fixed-fee price is 0.
        if (photoTaxPrice > 0 || firstBill == 0) {
            if (orderDetails.getFixFee() > 0) {
                serviceAmount += orderDetails.getFixFee();
            }
        }

        // The extra fee is added unrounded here, unlike the rounded value fillOrderItems shows.
        serviceAmount += orderDetails.getExtraFee();

        // With a positive amount and online payment, an unpaid order shows pay and a paid one
        // shows refund; otherwise both stay hidden.
        if (serviceAmount > 0 && showPayButonStatus == 1) {
            if (orderDetails.getPaid() == 0) {
                applyButton.setVisibility(View.VISIBLE);
                refundButton.setVisibility(View.GONE);
            } else {
                applyButton.setVisibility(View.GONE);
                refundButton.setVisibility(View.VISIBLE);
            }
        } else {
            applyButton.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
        }
    }

    /**
     * 申请 退款
     * */
    private void applyRefund() {
        // Starts the refund screen with request code 105; onActivityResult reloads the order when
        // it returns result code 200.
        Intent mIntent = new Intent(GuestOrderActivity.this, OrderRefundActivity.class);
        mIntent.putExtra("mOrderId", orderId);
        mIntent.putExtra("bill", totalBill);
        mIntent.putExtra("time", orderDetails.getAppointTime());
        startActivityForResult(mIntent, 105);
    }

    /**
     * Asks the buyer to confirm the service is done; the positive button closes the dialog and
     * then sends confirmOrder.
     */
    private void confirmCompletion() {
        final MyAlertDialog dlg = new MyAlertDialog(GuestOrderActivity.this);
        dlg.setMessage("您确认商户已经完成服务？");
        dlg.setNegativeButton("取消", null);
        dlg.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                confirmOrder();
            }
        });
        // The keyboard is hidden on every dismissal, however the dialog closes.
        dlg.setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });
    }

    /**
     * 取消订单
     * */
    private void showCancelDialog() {
        // Builds the cancel dialog around a text box and a reason picker; the order is cancelled
        // only with a non-empty typed reason.
        View dialogContentView = View.inflate(GuestOrderActivity.this,
                R.layout.dialog_content_edittext, null);
        final EditText editText = (EditText) dialogContentView.findViewById(R.id.dialog_edit_content);
        // These fields are replaced each time the dialog opens, so onItemClick and the spinner
        // click always act on the newest dialog.
        selectedReasonText = (TextView) dialogContentView
                .findViewById(R.id.dialog_edit_selected_content);
        View spinner = dialogContentView.findViewById(R.id.dialog_edit_spinner);
        reasonListView = (MyFlexibleListView) dialogContentView.findViewById(R.id.dialog_edit_listview);

        // The list is the activity's onItemClick target and draws its items from reasons through
        // ReasonAdapter.
        reasonListView.setSelector(android.R.color.transparent);
        reasonListView.setAdapter(new ReasonAdapter());
        reasonListView.setOnItemClickListener(this);
        spinner.setOnClickListener(this);
        // With no configured reasons the picker button is disabled and hidden, leaving only free
        // text.
        if (reasons == null || reasons.size() == 0) {
            spinner.setEnabled(false);
            spinner.setVisibility(View.GONE);
        }

        final MyAlertDialog dlg = new MyAlertDialog(GuestOrderActivity.this);
        dlg.setMessage("确定要取消此订单吗?");
        dlg.setView(dialogContentView);
        dlg.setNegativeButton("再想想", null);
        dlg.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text sent is what is typed; picking a reason only fills selectedReasonText.
                String inputStr = editText.getText().toString();
                if (TextUtils.isEmpty(inputStr)) {
                    // An empty text keeps the dialog open with a prompt.
                    ToastUtil.show(GuestOrderActivity.this, "请填写取消原因");
                } else {
                    dlg.cancel();
                    submitCancelReason(inputStr);
                }
            }
        });
        dlg.setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog collapses the reason list so it starts hidden next time.
                GuestOrderActivity.this.reasonListView.setVisibility(View.GONE);
            }
        });

        editText.requestFocus(200);
    }

    /**
     * 确认完成订单
     * */
    final void confirmOrder() {
        // Confirms completion on the server, then reloads the order so the new status is drawn.
        progressDialog.showProgress();
        OrderManager.getInstance(this).confirmOrder(orderId, null, null, new BaseNetworkResponse<OrderDetails>() {
            @Override
            public void networkResponseOfSuccessful(String requestID, OrderDetails object) {
                progressDialog.cancel();
                loadOrderDetails();
            }

            @Override
            public void networkResponseOfFailed(String requestID, String reasonStr) {
                progressDialog.cancel();
                ToastUtil.show(GuestOrderActivity.this, reasonStr);
            }

            @Override
            public void networkResponseOfNoData(String requestID) {
                progressDialog.cancel();
            }

            @Override
            public void networkResponseOfNetwork(String requestID) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Set by showCancelDialog and read by onItemClick and the spinner click; they are null until
     * that dialog has been opened.
     */
    private TextView            selectedReasonText;
    private MyFlexibleListView reasonListView;
    /**
     * Bottom button bar, hidden only for the dispute status.
     */
    private LinearLayout        bottomLayout;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id equals position because ReasonAdapter.getItemId returns the position, so this reads
        // the picked reason and collapses the list.
        String selectedString = reasons.get((int) id);
        selectedReasonText.setText(selectedString);
        reasonListView.setVisibility(View.GONE);
    }

    /***
     * 与服务提供方联系
     * */
    private void showContactSheet() {
        // The action sheet theme is applied to this activity before the sheet is built.
        setTheme(R.style.ActionSheetStyleiOS7);
        final String mDialNumber = orderDetails.getSellerPhone();
        ActionSheet.Builder mActionShrBuilder = ActionSheet.createBuilder(this,
                getSupportFragmentManager());

        mActionShrBuilder.setCancelButtonTitle("取消");
        // The call option appears only when the seller phone is known and a dialer exists, so
        // index 1 is reachable only then.
        if (!TextUtils.isEmpty(mDialNumber) && canDial) {
            mActionShrBuilder.setOtherButtonTitles("在线咨询", mDialNumber);
        } else {
            mActionShrBuilder.setOtherButtonTitles(new String[] { "在线咨询" });
        }
        mActionShrBuilder.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 opens chat and index 1 opens the dialer with the seller phone.
                switch (index) {
                    case 0:// 咨询
                        chatWithSeller();
                        break;
                    case 1:// 拨打电话
                        callSeller();
                        break;
                    default:
                        break;
                }
            }
        });

        mActionShrBuilder.show();
    }


    /**
     * 拨打电话联系服务方
     * */
    final void callSeller() {
        // Requires the CALL_PHONE permission although it only opens the dialer; without it a toast
        // asks the user to allow calls.
        if (Util.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
            String telPhone = orderDetails.getSellerPhone();
            if (!TextUtils.isEmpty(telPhone)) {
                User currentUser = UserManager.getInstance(this).getUser();
                if (currentUser != null) {
                    // The call is recorded for the signed-in user before the dialer opens; with no
                    // user the dialer still opens.
                    UserManager.getInstance(this).recordCall(currentUser.getUserId(),
                            orderDetails.getServiceId(), telPhone);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
                startActivity(intent);
            }
        } else {
            ToastUtil.show(this, "请打开手机设置选择允许优家拨打电话");
        }
    }

    /**
     * 与卖家聊天
     * */
    final void chatWithSeller() {
        // Chat only opens for a logged-in user; checkIsLogin handles the other case.
        if (checkIsLogin()) {
            String hxId = orderDetails.getSellerId();
            // checkIsLogin has passed, so getUser is expected to be non-null here. Chatting
            // is refused when the seller is the current user.
            if (TextUtils.equals(hxId, UserManager.getInstance(this).getUser().getUserId())) {
                ToastUtil.show(this, "不能和自己聊天！");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ChatActivity.class);
                // The chat screen gets both the seller user id and the seller's chat id.
                intent.putExtra("userId", hxId);
                intent.putExtra("easeMobId", orderDetails.getSellerEaseMobId());
                startActivity(intent);
            }

        }
    }

    @Override
    protected void myOnClick(View v) {

        // Handles every click registered with this; each case logs its id through ClickLogger
        // first.
        switch (v.getId()) {
            case R.id.order_guest_btn_back:
                ClickLogger.log("GuestOrderActivity : order_guest_btn_back");
                finish();
                break;
            case R.id.order_linearlayout_shop:
                ClickLogger.log("GuestOrderActivity : order_linearlayout_shop");
                // Category "200" leads to the supermarket: without a login id it opens the main
                // screen and broadcasts a switch with id 1, otherwise it opens the goods screen.
                if (TextUtils.equals(orderDetails.getServiceCategory(), "200")) {

                    // A null id from getLoginUser counts as not logged in. In that case the main
                    // screen opens and the broadcast switches it with changeActivityId 1.
                    if (UserManager.getInstance(this).getLoginUser().getId() == null) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        Intent intentToForm = new Intent("com.android.daoway.broadcast.change_activity");
                        intentToForm.putExtra("changeActivityId", 1);
                        sendBroadcast(intentToForm);
                    } else {
                        startActivity(new Intent(this, SupermarketGoodsActivity.class));
                    }
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(this, ServiceDetailsActivity.class);
                    mIntent.putExtra("service_id", orderDetails.getServiceId());
                    mIntent.putExtra("shopFromPath", ShopPathFrom.SHOP_INDENT);
                    startActivity(mIntent);
                }

                break;
            // The top-up dialog opens only when getAppendBillTip returns an empty tip; otherwise
            // the tip is shown as a toast.
            case R.id.order_details_btn_bcj: {
                ClickLogger.log("GuestOrderActivity : order_details_btn_bcj");
                int mStatusId = Integer.parseInt(orderDetails.getStatusId());
                String reason = getAppendBillTip(mStatusId,
                        orderDetails.getAppendOrder() == null);
                if (TextUtils.isEmpty(reason)) {
                    showAppendBillDialog();
                } else {
                    ToastUtil.show(this, reason);
                }
            }
                break;
            case R.id.order_details_btn_modify_time: {
                ClickLogger.log("GuestOrderActivity : order_details_btn_modify_time");
                // A non-numeric status falls back to 0 and then goes through the same
                // pending-status check.
                int mOrderStatus = 0;
                try {
                    mOrderStatus = Integer.parseInt(orderDetails.getStatusId());
                } catch (NumberFormatException e) {
                }
                // The time can be changed only while the order waits for confirmation or payment.
                if (mOrderStatus != OrderHistory.PENDING_CONFIRM && mOrderStatus != OrderHistory.PENDING_PAY) {
                    ToastUtil.show(this, "商家已接单，不能再直接修改预约时间啦！如需变更时间请联系商家客服。");
                } else {
                    requestSelectTime();
                }
            }
                break;
            // Shows the technician's phone in an action sheet; choosing it opens the dialer if the
            // call permission is granted.
            case R.id.order_details_btn_cantact_technician:
                ClickLogger.log("GuestOrderActivity : order_details_btn_cantact_technician");
                if (orderDetails != null) {
                    final Technician tv = orderDetails.getTv();
                    if (tv != null) {
                        setTheme(R.style.ActionSheetStyleiOS7);

                        ActionSheet.Builder mActionShrBuilder = ActionSheet.createBuilder(this,
                                getSupportFragmentManager());
                        mActionShrBuilder.setCancelButtonTitle("取消");
                        mActionShrBuilder.setOtherButtonTitles(new String[] { tv.getPhone() });
                        mActionShrBuilder.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (Util.hasPermission(GuestOrderActivity.this, android.Manifest.permission.CALL_PHONE)) {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv.getPhone())));
                                } else {
                                    ToastUtil.show(GuestOrderActivity.this, "请打开手机设置选择允许优家拨打电话");
                                }
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                            }
                        });
                        mActionShrBuilder.show();
                    }
                }
                break;
            // Signed-in users get a web page built from the service title, service id and user id.
            case R.id.order_guest_btn_connect_seller:
                ClickLogger.log("GuestOrderActivity : order_guest_btn_call_service");
                if (this.checkIsLogin()) {
                    User mUser = UserManager.getInstance(this).getUser();
                    ClickLogger.log("ServiceDetailsActivity : shop_about_btn_report");
                    Intent intent = new Intent(this, BannerWebviewActivity.class);
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append("http://www.service.example/app/complaints/tousu.html");
                    // The title is URL-encoded as UTF-8; any exception stops the query at that
                    // point and the URL is opened as built so far.
                    try {
                        urlBuilder.append("?serviceTitle=")
                                  .append(URLEncoder.encode(orderDetails.getServiceTitle(), "UTF-8"));
                        urlBuilder.append("&serviceId=").append(orderDetails.getServiceId());
                        urlBuilder.append("&userId=").append(mUser.getUserId());
                    } catch (Exception e) {
                    }

                    intent.putExtra("url", urlBuilder.toString());
                    startActivity(intent);
                }
                break;
            case R.id.order_guest_btn_chat_seller:
                ClickLogger.log("GuestOrderActivity : order_guest_btn_chat_seller");
                showContactSheet();
                break;
            case R.id.order_guest_btn_order_delete: {
                ClickLogger.log("GuestOrderActivity : order_guest_btn_order_delete");
                final MyAlertDialog dlg = new MyAlertDialog(GuestOrderActivity.this);
                dlg.setMessage("确认要删除此订单吗？");
                dlg.setNegativeButton("取消", null);
                dlg.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.cancel();
                    }
                });

            }
                break;

            case R.id.order_guest_btn_cancel_order:
                ClickLogger.log("GuestOrderActivity : order_guest_btn_cancel_order");
                showCancelDialog();
                break;
            // Opens payment for the whole order with totalBill from the last fillOrderItems and
            // the order's coupon id.
            case R.id.order_btn_apliy: {
                ClickLogger.log("GuestOrderActivity : order_btn_apliy");
                Intent mIntent = new Intent(this, SelectBuyPaymentActivity.class);
                mIntent.putExtra("isOrderPay", true);
                mIntent.putExtra("myOrderId", orderDetails.getOrderId());

                mIntent.putExtra("totalMoney", totalBill);
                mIntent.putExtra("couponId", orderDetails.getCouponId());
                startActivity(mIntent);
            }
                break;
            case R.id.order_btn_completed_refund: {
                ClickLogger.log("GuestOrderActivity : order_btn_completed_refund");
                applyRefund();

            }
                break;
            // Withdraws the open refund request, then reloads so the status and buttons change.
            case R.id.order_btn_completed_cancl: {
                ClickLogger.log("GuestOrderActivity : order_btn_completed_cancl");
                progressDialog.showProgress();
                OrderManager.getInstance(this).requestCancelOrderCancel(orderId,
                        new BaseNetworkResponse<OrderDetails>() {
                            @Override
                            public void networkResponseOfSuccessful(String requestID,
                                    OrderDetails object) {
                                progressDialog.cancel();
                                ToastUtil.show(GuestOrderActivity.this, "已提交取消申请请您耐心等待");
                                loadOrderDetails();
                            }

                            @Override
                            public void networkResponseOfFailed(String requestID, String reasonStr) {
                                progressDialog.cancel();
                                ToastUtil.show(GuestOrderActivity.this, reasonStr);
                            }

                            @Override
                            public void networkResponseOfNoData(String requestID) {
                                progressDialog.cancel();
                            }

                            @Override
                            public void networkResponseOfNetwork(String requestID) {
                                progressDialog.cancel();
                            }
                        });
            }
                break;
            case R.id.order_btn_completed_order: {
                ClickLogger.log("GuestOrderActivity : order_btn_completed_order");
                confirmCompletion();
            }
                break;
            // Starts the order-again request and records the analytics event at once, before the
            // request answers.
            case R.id.order_btn_completed_order_again: {
                ClickLogger.log("GuestOrderActivity : order_btn_completed_order_again");
                buyAgain(orderDetails.getOrderId());
                MobclickAgent.onEvent(this, "Purchase_again");
            }
                break;
            case R.id.order_guest_btn_order_comment: {
                ClickLogger.log("GuestOrderActivity : order_guest_btn_order_comment");
                // Clears the flag so a later service-info broadcast is ignored.
                awaitingServiceInfo = false;
                Intent mIntent = new Intent(GuestOrderActivity.this, CommentOrderActivity.class);
                mIntent.putExtra("myOrderId", orderId);
                mIntent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                mIntent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                startActivity(mIntent);
            }
                break;
            case R.id.order_guest_btn_order_share:
                ClickLogger.log("GuestOrderActivity : order_guest_btn_order_share");
                // The share text needs the order's first item, so an order with no items throws
                // here.
                if (orderDetails != null) {
                    String mServName = orderDetails.getItems().get(0).getName();
                    String orderShareTitle = String.format("%s - 优家直约上门服务",
                            new Object[] { orderDetails.getServiceTitle() });
                    String orderShareContent = String.format("我用「优家」约了个“%s”服务，价格真实惠，服务很周到，强烈推荐！",
                            new Object[] { mServName });
                    String picUrl = orderDetails.getServImgUrl();
                    UMImage mUMImageBitmap = null;
                    // A missing or "null" picture URL falls back to the app launcher icon.
                    if (TextUtils.isEmpty(picUrl) || TextUtils.equals("null", picUrl)) {
                        mUMImageBitmap = new UMImage(GuestOrderActivity.this,
                                R.drawable.ic_launcher);
                    } else {
                        mUMImageBitmap = new UMImage(GuestOrderActivity.this, picUrl);
                    }
                    String shareTargetUrl = "http://www.service.example/h5/detailspage.html?id="
                                            + orderDetails.getServiceId();
                    shareHelper.openShareView(GuestOrderActivity.this, orderShareTitle,
                            orderShareContent, mUMImageBitmap, shareTargetUrl);
                }

                break;
            // Toggles the reason list in the open cancel dialog.
            case R.id.dialog_edit_spinner:
                ClickLogger.log("GuestOrderActivity : dialog_edit_spinner");
                if (reasonListView.getVisibility() == View.VISIBLE) {
                    reasonListView.setVisibility(View.GONE);
                } else {
                    reasonListView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the bookable times and opens the time picker with request code 1; onActivityResult
     * sends the chosen time back with putAppointTime.
     */
    private void requestSelectTime() {
        // 非套餐购买
        String serviceItemIds = null;
        int num = 0;
        Address service_address = null;
        ArrayList<Price> items = orderDetails.getItems();
        // Item id, quantity and address are sent only for single-item orders; orders with more
        // items send null, 0 and no address.
        if (items.size() == 1) {
            Price price = items.get(0);
            serviceItemIds = price.getId();
            num = price.getQuantity();
            service_address = new Address();
            service_address.setCity(orderDetails.getCity());
            service_address.setAddr(orderDetails.getStreet());
            service_address.setDoorNum(orderDetails.getHouse());
            service_address.setLat(orderDetails.getLat());
            service_address.setLot(orderDetails.getLot());
        }

        progressDialog.showProgress();
        ServiceManager.getInstance(this).loadServiceTimes(orderDetails.getServiceId(),
                service_address, serviceItemIds, num,
                new BaseNetworkResponse<Object>() {
                    @Override
                    public void networkResponseOfSuccessful(String requestID, Object object) {
                        progressDialog.cancel();
                        Intent mIntent = new Intent(GuestOrderActivity.this,
                                SelectTimeActivity.class);
                        // The loaded result is passed to the time picker as its string form.
                        mIntent.putExtra("mServService", String.valueOf(object));
                        startActivityForResult(mIntent, 1);
                    }

                    @Override
                    public void networkResponseOfFailed(String requestID, String reasonStr) {
                        progressDialog.cancel();
                        ToastUtil.show(GuestOrderActivity.this, reasonStr);
                    }

                    @Override
                    public void networkResponseOfNoData(String requestID) {
                        progressDialog.cancel();
                        // No data is treated as having no selectable times and says so.
                        ToastUtil.show(GuestOrderActivity.this, "不可选择的上门时间");
                    }

                    @Override
                    public void networkResponseOfNetwork(String requestID) {
                        progressDialog.cancel();
                    }
                });
    }

    /**
     * Sends the new appointment time for the signed-in user, then reloads the order; with no user
     * nothing is sent.
     */
    private void putAppointTime(String appointTime) {
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser != null) {
            progressDialog.showProgress();
            RequestParams requestParams = new RequestParams();
            // A PUT with the order id, user id and time in the body.
            requestParams.setRequestMethod("PUT");
            requestParams.addBodyParameter("orderId", orderId);
            requestParams.addBodyParameter("userId", mUser.getUserId());
            requestParams.addBodyParameter("appointTime", appointTime);
            // The order's own REST path built on the application base URL.
            String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId;
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.requestParams = requestParams;
            task.mId = "requestModifyTime";
            task.mTag = "requestModifyTime";
            task.cookieStatus = 2;
            DownloadCenter.getInstance(this).start(task,
                    new BaseNetworkResponse<Object>() {
                        @Override
                        public void networkResponseOfSuccessful(String requestID, Object object) {
                            progressDialog.cancel();
                            loadOrderDetails();
                        }

                        @Override
                        public void networkResponseOfFailed(String requestID, String reasonStr) {
                            ToastUtil.show(GuestOrderActivity.this, reasonStr);
                            progressDialog.cancel();
                        }

                        // No data counts as success: it reloads and confirms the change, while the
                        // success branch reloads silently.
                        @Override
                        public void networkResponseOfNoData(String requestID) {
                            progressDialog.cancel();
                            loadOrderDetails();
                            ToastUtil.show(GuestOrderActivity.this, "修改成功");
                        }

                        @Override
                        public void networkResponseOfNetwork(String requestID) {
                            progressDialog.cancel();
                        }
                    });
        }
    }

    /**
     * Returns why a price top-up is not allowed, or an empty string when it is. Only accepted or
     * seller-finished orders without an earlier top-up return empty among the listed statuses.
     */
    private String getAppendBillTip(int mStatusId, boolean isFirst) {
        String reason = "";
        switch (mStatusId) {
            case OrderHistory.PENDING_CONFIRM:
            case OrderHistory.PENDING_PAY: {
                reason = "本订单商家尚未确认，需等待商家确认接单后才能补差价";
                break;
            }
            case OrderHistory.CONFIRMED:
            case OrderHistory.COMPLETED_BY_SELLER: {
                // isFirst is true when the order has no top-up yet; a second top-up is refused.
                reason = isFirst ? "" : "本订单已经补过差价了，不能再补差价啦";
                break;
            }
            case OrderHistory.COMPLETED:
            case OrderHistory.COMPLETED_BY_SYSTEM:
            case OrderHistory.COMMENTED_BY_BUYER:
            case OrderHistory.COMMENTED_BY_SYSTEM: {
                reason = "本订单已交易完成，不能再补差价啦";
                break;
            }
            case OrderHistory.CANCELED_BY_SYSTEM:
            case OrderHistory.CANCELED_BY_BUYER:
            case OrderHistory.REJECTED_BY_SELLER:
            case 13: {
                reason = "本订单已取消，不能再补差价啦";
                break;
            }
            case 11:
            case 12: {
                reason = "本订单正在申请退款，不能再补差价啦";
                break;
            }
        }
        // Statuses not listed fall through with the initial empty string, so they also allow a
        // top-up.
        return reason;
    }

    /**
     * 补差价,弹出对话框
     */
    private void showAppendBillDialog() {
        // The dialog is shown before its window gets content, so setContentView fills a window
        // that already exists.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);
        dialog.show();
        Window window = dialog.getWindow();
        int mScreenWidth = Util.getScreenWidth(this);


        window.setContentView(R.layout.view_append_bill_dialog);
        final EditText mEditText = (EditText) window.findViewById(R.id.layout_append_bill_input);
        TextView cancel = (TextView) window.findViewById(R.id.but_append_bill_cancel);
        TextView confirm = (TextView) window.findViewById(R.id.but_append_bill_confirm);
        View linearLayout = window.findViewById(R.id.layout_append_bill_dialog);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Integer division makes the width eight tenths of a rounded-down tenth: a 1080-pixel
        // screen gives 108 x 8 = 864, and so does 1085.
        layoutParams.width = mScreenWidth / 10 * 8;
        linearLayout.setLayoutParams(layoutParams);
        // Money input formatting is delegated to MoneyTextWatcher.
        mEditText.addTextChangedListener(new MoneyTextWatcher(this, mEditText));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mBill = mEditText.getText().toString();
                // Empty input and an amount equal to zero are refused with a toast and keep the
                // dialog open.
                if (TextUtils.isEmpty(mBill)) {
                    ToastUtil.show(GuestOrderActivity.this, "请输入金额");
                    return;
                } else if (Double.parseDouble(mBill) == 0d) {
                    ToastUtil.show(GuestOrderActivity.this, "输入金额不能为0");
                    return;
                }
                dialog.dismiss();
                Intent intent = new Intent(GuestOrderActivity.this,
                        SelectBuyPaymentActivity.class);
                // A valid amount closes the dialog and opens payment for the top-up of this order.
                intent.putExtra("mDealPrice", Double.parseDouble(mBill));
                intent.putExtra("mOrderId", orderId);
                intent.putExtra("serviceTitle", "订单加收额");
                startActivity(intent);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });
        mEditText.requestFocus(200);
    }

    /**
     * @param reason 取消订单
     * */
    final void submitCancelReason(String reason) {
        // Needs a signed-in user; otherwise it only asks the user to sign in again and nothing is
        // sent.
        User mUser = UserManager.getInstance(this).getUser();
        if (mUser == null) {
            ToastUtil.show(this, "请重新登录账号");
        } else {
            progressDialog.showProgress();
            OrderManager.getInstance(this).cancelOrder(orderId,
                    reason, new BaseNetworkResponse<OrderDetails>() {
                        @Override
                        public void networkResponseOfSuccessful(String requestID, OrderDetails object) {
                            progressDialog.cancel();
                            ToastUtil.show(GuestOrderActivity.this, "已取消订单");
                            loadOrderDetails();
                        }

                        @Override
                        public void networkResponseOfFailed(String requestID, String reasonStr) {
                            progressDialog.cancel();
                            ToastUtil.show(GuestOrderActivity.this, reasonStr);
                        }

                        @Override
                        public void networkResponseOfNoData(String requestID) {
                            progressDialog.cancel();
                        }

                        @Override
                        public void networkResponseOfNetwork(String requestID) {
                            progressDialog.cancel();
                        }
                    });
        }
    }

    /**
     * 再次下单
     * */
    private void buyAgain(final String orderId) {
        // Asks the server for a re-order of this order; on success it opens the service detail
        // screen in purchase-again mode and closes this one.
        OrderManager.getInstance(GuestOrderActivity.this).loadOrderAgain(orderId,
                new BaseNetworkResponse<OrderDetails>() {
                    @Override
                    public void networkResponseOfSuccessful(String requestID, OrderDetails object) {
                        Intent intent = new Intent(GuestOrderActivity.this,
                                ServiceDetailsActivity.class);
                        intent.putExtra("orderToPurchase", true);
                        intent.putExtra("service_id", object.getServiceId());
                        intent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                        startActivity(intent);
                        // Finishing here means returning from the service screen skips this order
                        // page.
                        GuestOrderActivity.this.finish();
                    }

                    @Override
                    public void networkResponseOfFailed(String requestID, String reasonStr) {
                        ToastUtil.show(GuestOrderActivity.this, reasonStr);
                    }

                    // No data and network failures are silently ignored, and no progress dialog is
                    // shown for this request.
                    @Override
                    public void networkResponseOfNoData(String requestID) {
                    }

                    @Override
                    public void networkResponseOfNetwork(String requestID) {
                    }
                });
    }

    /**
     * Pull-to-refresh reloads the order; loadOrderDetails' callbacks close the refresh.
     */
    private class RefreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Without a progress dialog or an order id it ends the refresh at once with code 2.
            if (progressDialog == null || orderId == null) {
                pullToRefreshLayout.refreshFinish(2);
            } else {
                loadOrderDetails();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more is turned off in initViews; this ends any attempt immediately.
            pullToRefreshLayout.loadMoreFinish(2);
        }

        @Override
        public void onScroll(float dy) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key onCreate reads back with getString.
        outState.putSerializable("myOrderId", orderId);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Request 100 finishes on RESULT_OK or 200, refund request 105 reloads on 200, and time
        // request 1 sends the chosen time on RESULT_OK.
        if (requestCode == 100 && (resultCode == RESULT_OK || resultCode == 200)) {
            finish();
        } else if (requestCode == 105 && resultCode == 200) {
            loadOrderDetails();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The selected time is formatted with seconds and milliseconds fixed at zero before
            // putAppointTime sends it.
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000");
            Date mDate = (Date) mIntent.getSerializableExtra("selectTime");
            String mTime = mFormat.format(mDate);
            putAppointTime(mTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; the null check covers a stop before any
        // registration.
        if (statusReceiver != null) unregisterReceiver(statusReceiver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lists the reason strings for the cancel dialog, reading reasons directly so later changes to
     * it show on redraw.
     */
    private class ReasonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons == null ? null : reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, which onItemClick relies on.
            return position;
        }

        @Override
        public View getView(int position,  View convertView, ViewGroup parent) {
            ReasonViewHolder holder;
            // Views are reused through a holder stored in the tag, so lookups happen only when a
            // row is inflated.
            if (convertView == null) {
                convertView = View.inflate(GuestOrderActivity.this, R.layout.listview_item, null);
                holder = new ReasonViewHolder();
                holder.numberText = (TextView) convertView.findViewById(R.id.tv_listview_item_number);
                holder.deleteButton = (ImageButton) convertView
                        .findViewById(R.id.ib_listview_item_delete);
                convertView.setTag(holder);
            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }
            // The row layout's delete button is hidden because reasons cannot be removed here.
            holder.deleteButton.setVisibility(View.GONE);
            holder.numberText.setText(reasons.get(position));
            return convertView;
        }

        public class ReasonViewHolder {
            public TextView    numberText;
            public ImageButton deleteButton;
        }

    }

    /**
     * Reacts to broadcasts registered in onStart; a false status extra always takes the failure
     * path, whatever the action.
     */
    private class OrderStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context,  Intent intent) {
            // Broadcasts that arrive while the activity is finishing are dropped so nothing starts
            // from a closing screen.
            if (isFinishing()) return;
            boolean status = intent.getBooleanExtra("status", false);
            String msg = intent.getStringExtra("msg");
            String mAction = intent.getAction();
            // Success actions are matched by name; an action with no branch does nothing.
            if (status) {
                if ("com.android.daoway.ACTION_ORDER_DETAILS_OVER".equals(mAction)) {
                    // 获取订单详情成功
                    // 重置各标志位
                    hideActionButtons();
                    // Hides the action buttons, then draws the order carried in the broadcast, the
                    // same render path as a direct load.
                    orderDetails = (OrderDetails) intent.getSerializableExtra("mOrderDetails");
                    progressDialog.cancel();
                    showOrderDetails();
                    refreshLayout.refreshFinish(0);
                } else if ("com.android.daoway.ACTION_BUYER_CANCEL_ORDER".equals(mAction)) {
                    // 取消订单
                    ToastUtil.show(context, "订单已取消");
                    loadOrderDetails();
                } else if ("com.android.daoway.ACTION_BUYER_REFUND_ORDER_CANCEL".equals(mAction)) {
                    // 取消退款,重新刷新界面
                    statusText4.setTextColor(getResources().getColor(R.color.text_1));
                    // The label is reset to finished-service before the reload repaints the whole
                    // page.
                    statusText4.setText("服务完成");
                    loadOrderDetails();
                } else if ("com.android.daoway.ACTION_BUYER_CONFIRM_ORDER".equals(mAction)) {
                    // 订单完成
                    Intent mIntent = new Intent(GuestOrderActivity.this, CommentOrderActivity.class);
                    // A confirmed order goes straight to the comment screen with this order's
                    // title and image.
                    mIntent.putExtra("myOrderId", orderId);
                    mIntent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                    mIntent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                    startActivity(mIntent);
                } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(mAction)) {
                    // The prepay data from the broadcast is handed to WxPayManager to start
                    // payment.
                    WXPrepay mWXPrepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    WxPayManager.getInstance(context).pay(mWXPrepay);
                } else if ("com.android.daoway.ACTION_SERVICE_INFO_LOAD_OVER".equals(mAction)) {
                    // Only acts when a service-info load was awaited.
                    if (awaitingServiceInfo) {
                        if (isPurchaseAgain) {
                            // Looks up the cached service for this order; isServiceCoveringOrder
                            // then decides whether the old items can be bought directly.
                            Service1 mService = ServiceManager.getInstance(GuestOrderActivity.this).getService(
                                    orderDetails.getServiceId());
                            Intent mIntent = new Intent();
                            if (isServiceCoveringOrder(mService)) {
                                mIntent.setClass(GuestOrderActivity.this, BuyActivity.class);
                                ArrayList<Price> items = orderDetails.getItems();

                                // Every old item is marked checked and replaces the service's
                                // price list before BuyActivity opens.
                                for (Price item : items) {
                                    item.setChecked(true);
                                }
                                mService.setPrices(items);
                                mIntent.putExtra("mService", mService);
                                mIntent.putExtra("Purchase_again_back", true);
                                startActivity(mIntent);
                            } else {
                                // For category "200" it opens the main screen and broadcasts a
                                // switch with id 1.
                                if (TextUtils.equals(mService.getCategoryId(), "200")) {
                                    // 超市详情
                                    mIntent.setClass(GuestOrderActivity.this, MainActivity.class);
                                    startActivity(mIntent);
                                    Intent intentToForm = new Intent("com.android.daoway.broadcast.change_activity");
                                    intentToForm.putExtra("changeActivityId", 1);
                                    sendBroadcast(intentToForm);
                                    // Returns early, so this branch neither sets a result nor
                                    // finishes this activity.
                                    return;
                                } else {
                                    mIntent.setClass(GuestOrderActivity.this,
                                            ServiceDetailsActivity.class);
                                    mIntent.putExtra("service_id", mService.getId());
                                    mIntent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                                    ToastUtil.show(GuestOrderActivity.this, "店铺内容有变,请重新选择");
                                    startActivity(mIntent);
                                }
                            }
                            // The other purchase-again branches report RESULT_OK to the caller and
                            // close this screen.
                            GuestOrderActivity.this.setResult(RESULT_OK);
                            finish();
                        } else {
                            // Otherwise, with a signed-in user, it opens an official chat with the
                            // owner of the service found from the user's system id.
                            User mUser = UserManager.getInstance(context).getUser();
                            if (mUser != null) {
                                User targetUser = UserManager.getInstance(context).getUserInfo();

                                Service1 mService = ServiceManager.getInstance(context).getService(
                                        targetUser.getSystemId());
                                Intent mIntent = new Intent();
                                mIntent.setClass(GuestOrderActivity.this, ChatActivity.class);
                                mIntent.putExtra("chatType", 1);
                                mIntent.putExtra("userId", mService.getOwner().getUserId());
                                mIntent.putExtra("is_official", true);
                                mIntent.putExtra("mService", mService);
                                startActivity(mIntent);
                            }
                        }
                    }

                } else if ("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG".equals(mAction)) {
                    if (!status)
                        ToastUtil.show(context, msg);
                    finish();
                }
            } else {
                // Failure closes the progress dialog, toasts the broadcast message and ends the
                // refresh with code 1.
                progressDialog.cancel();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                refreshLayout.refreshFinish(1);
            }
        }
    }

}
