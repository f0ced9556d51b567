/*
 * Shows one order to its buyer and runs every action the buyer can take on it. loadOrderInfo
 * fetches the order into orderDetails, and setOrderDataStatus redraws the status, buttons, prices
 * and map from that object. The track and complaint requests then refine the top status panel and
 * the complaint card. Order buttons are OrderButton entries whose Bundle carries an action code,
 * and the two button adapters and several direct clicks all pass that Bundle to checkClickAction.
 * For CALL_CAR and CALL_DRIVER orders the map follows the driver, nearby drivers and the trip path
 * through one shared Timer; for other orders it can follow the technician instead. The top-up flow
 * chains several requests before a bottom sheet opens, and top-up payments come back through
 * request code 111, which reloads the order.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.dialog.TechServiceInsuranceDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.Driver;
import com.android.bean.OrderButton;
import com.android.bean.OrderDetails;
import com.android.bean.OrderHistory;
import com.android.bean.OrderStatusItem;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.ShareData;
import com.android.bean.ShopPathFrom;
import com.android.bean.Technician;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.GifView;
import com.android.view.MyCallDialog;
import com.android.view.MyCountDownTimer;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.OrderInfoDrawerLayout;
import com.android.view.OrderInfoMenuDialog;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.MyCustomTextureDrivingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.bean.DriverPathInfo;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.DisplayUtil;
import com.android.service.EMChatLoginService;
import com.android.view.MyConfirmDialog;
import com.hyphenate.chat.EMClient;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import java.net.URLEncoder;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.graphics.Color;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import java.util.Date;
import java.util.TimerTask;
import org.json.JSONArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.ContextCompat;
import com.android.bean.Img;
import com.android.view.MyAlertDialog;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import com.android.control.MyImageLoader;
import com.android.bean.OrderAction;
import com.android.bean.OrderPayment;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.TimeUtil;
import com.android.view.MyImageView;
import java.util.Calendar;
import android.text.style.ImageSpan;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.PermissionsChecker;
import android.text.Spanned;
import android.view.KeyEvent;
import com.android.bean.Community;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.fentalix.controler.tools.download.DownloadSharedState;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import com.android.bean.SkuPrice;
import java.io.UnsupportedEncodingException;
import android.annotation.SuppressLint;
import com.android.activity.dialog.CertificationDialog;
import com.android.bean.AgainOrder;
import com.android.view.MyMoneyTextWatcher;
import com.android.bean.Invoice;
import com.android.bean.PayPatterns;
import com.android.view.PayPatternsDialog;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import lf.view.tools.ImageGetter;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import com.android.control.tool.DarkModeUtils;
import com.baidu.mapapi.MapUtils;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import com.android.view.CircleImageView;
import com.android.view.DialogFactory;

/**
 * Order detail screen. It shows order status, map and action buttons, and dispatches button
 * actions by the numeric "action" code in checkClickAction.
 *
 * Order details screen with a map at the top, a pull drawer, and a scrolling panel of order,
 * technician, price and complaint details. Most view clicks are handled by this activity itself.
 *
 * 订单详情
 *
 * 订单详情Activity
 *
 * Shows one order and handles cancelling, deleting, chatting, privacy-number calls to the
 * technician and picking a new service time. When isBuyOrder is set, the back key leads to the
 * splash.
 *
 * Order details screen; the append-bill flow runs as a chain of requests that ends in a dialog.
 *
 * Order details screen. This part holds the top-up ("append bill") dialogs, the top-up order
 * requests and the "buy again" check with optional identity verification.
 *
 * Order detail screen. It loads the order's driver, route, payment and invoice data, and handles
 * the results of screens it starts.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private final String ACTION = "action";
    /**
     * Formats the time of the newest track entry in month-day hour:minute form for the status row;
     * only the loadOrderTrack callback uses it.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /**
     * Both stay null when the config asks for the local map, because initMapView returns before
     * finding the view. The map code checks them before use.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Created lazily by initRoutePlanSearch and reused for driver route searches.
     * startRoutePlanSearch(Technician) makes its own short-lived search instead.
     */
    private RoutePlanSearch mSearch;

    /**
     * Pull drawer over the map. Its status callback calls openDrawerView or closeDrawerView, and
     * resetDrawerBarHeight sets its bar height whenever the visible content changes.
     */
    private OrderInfoDrawerLayout drawerLayout;
    private View layoutDrawerBar, drawerBarView, statusInfoLayout;
    private View statusLayout, topStatusLayout, techStatus0Layout;
    private View serviceConfirmLayout;
    private TextView tvOrderStatusDesc, tvOrderStatusDesc0;
    private TextView tvSelectedReason;

    private LinearLayout layoutTechnician;
    private LinearLayout layoutTime;
    private ImageView ivTechnician;

    private TextView tvTechnician, tvStatusInfoDesc, tvStatusInfo2, tvStatusInfo3, tvTechCall, tvTechDistanceDesc, tvCreateTime, tv_orderId, tv_tobe_money, tvTechVerify_1, tvTechVerify_2, tvTechVerify_3;
    private TextView text_actual, tv_actual_money, text_tobe, tv_bcj_txt, tv_coupon, tv_extra, tv_extra_name, tv_bcj, tv_detailsAddress, tv_detailsAddress2, tvDDWF;
    private TextView tvComplaintStatus, tvComplaintNote, tvComplaintTime, tvComplaintStatus_0, tvComplaintNote_0, tvComplaintTime_0, mBtnCallServices, mBtnChatSeller;
    //修改备注
    private TextView tv_detailsContact, tv_detailsTime, tv_bcj_note, hydgLayout, tv_detailsContact2, tv_detailsContactPhone, tv_detailsContact2Phone,
            tv_detailsTitle, tvTimeout, tv_bcj_extra_fee, tv_detailsPayStatus, tv_detailsPhoneTS, et_detailsRemark, tv_extra_coupon, tv_extra_coupon_name, tv_jzjx_num,
    tv_adjustment_amount, tvAppendBillAmount, tvAppendBillExtraFee, tv_couponName, tvDwvipName, tvDwvipBill, tv_vip_bill, tv_peisongfei, tv_peisongfei_name,
    refund_tv_text, tv_refund;
    private View tv_bcj_edit_layout, tv_bcj_edit_line;
    private View complaintLayout, complaintLayout_0, priceTimeoutLayout, btnInsure;
    private TextView btnComplaintResolved, btnComplaintEscalate, btnComplaintResolved_0, btnComplaintEscalate_0;
    private PullableScrollView mpScrollView;
    private TextView tvTitle, guestTxt1, timeTxt1, tvWaitTitle;
    private View iv_TitleArrow, titleLayout;
    private GifView titleGif;
    private ImageView ivTechArrow, ivInsureArrow, ivInsureGou;
    private TextView btnModifyTime, btnModifyAddress;
    private View btnModifyRemark;
    //会员项
    private View layout_extra, layout_dwvip, layout_coupon_bill, layout_vip, layout_peisongfei, bcj_extra_fee_layout, layout_refund, layout_adjustment_amount, extra_coupon_layout, jzjx_layout;
    private ImageView btnAppendBillClear;

    /**
     * List inside the edit top-up sheet; it is found again each time openEditAppendBillDialog or
     * openEditAppendBillSimpleDialog inflates a new sheet.
     */
    private ListView mAppendBillListView;

    private LinearLayout itemLayout;
    private View layout_bcj, mapTitleLayout, mapTitleAddrLayout, payPatternsLayout, techLine, locLine, locLayout, loc2Layout, qtLayout1, qtLayout2;
    private View refund_layout, insureBG, bgLayout, centerOtherLayout;
    //底部按钮布局
    private LinearLayout bottomLayout;

    private View waitlistLayout;
    private TextView tvWaitlistMinute, tvWaitlistSecond;
    private RecyclerView noteImgRecyclerView;
    /**
     * Buyer note images (type BUYER_NOTE). setOrderDataStatus refills the same list object, so
     * MyNoteImgAdapter, which reads this field directly, sees the new items after
     * notifyDataSetChanged.
     */
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;
    private View noteImgLine;

    /**
     * Last slide value from the scroll view, 0 to 255. onResume and refreshTopStatus reuse it to
     * restore the title bar, and the drawer may only be pulled while it is near 0.
     */
    private int currentAlpha;
    private View topGradientBg;

    /**
     * Kept so a tap in BtnMoreAdapter can dismiss the popup after its action runs.
     */
    private PopupWindow morePopWindow;

    private View btnMore, appendBillExtraFeeLayout;

    /**
     * showCar comes from the taxi_info request and shows the car icon on the technician marker.
     * isOpenDrawer guards openDrawerView and closeDrawerView against running twice.
     * isTitleBarEnabled picks between the sliding title and the fixed title. isShowDrawerBarView
     * records whether the map bar is shown, so the drawer may be pulled.
     */
    private boolean showCar, isOpenDrawer, isTitleBarEnabled, isShowDrawerBarView;

    /**
     * totalMoneyAll is the actually paid bill and fixFee the visit fee, both set by initSubItems
     * for the refund screen. appendBillExtraFee is the extra fee the server last quoted for the
     * top-up being edited.
     */
    private double totalMoneyAll, fixFee, appendBillExtraFee;

    /**
     * Last driver position and heading saved by refreshTaxiCarMapViewInit, so the route search
     * callback can place the car marker once the route comes back.
     */
    private LatLng carLatLng;
    private float carRotate;
    /**
     * Nearby drivers for a waiting car or driver order, replaced on each loadNearbyDriversList
     * result.
     */
    private ArrayList<Driver> drivers;
    //数据
    private OrderDetails orderDetails;
    /**
     * Complaint for this order as parsed by loadReprotInfo. It is null when there is none, and it
     * is set to null when the complaint details screen (request 199) returns RESULT_OK.
     */
    private Report mReport;
    /**
     * mOrderId comes from the intent or the saved state and keys every request. techId is filled
     * from the order's technician when it is empty. callBindSubId holds the privacy-call binding
     * id until loadCallResult has checked it.
     */
    private String techId, mOrderId, callBindSubId;
    /**
     * priceType is the first order item's price type, set by initSubItems before initDriversMap
     * and refreshTopStatus read it. CALL_CAR and CALL_DRIVER switch the screen to the driver map.
     */
    private String timeoutType, priceType;
    /**
     * Created once by showWaitCommentDialog. mWaitCommentHandler dismisses it when the count
     * reaches zero.
     */
    private Dialog mWaitDialog;

    /**
     * Starts true and is switched off the first time the map is centred and the drawer is
     * minimised, so that happens only once per screen instance.
     */
    private boolean isShowDrawerAnim = true;

    /**
     * Registered in onStart and unregistered in onStop, so each start pairs with one registration.
     */
    private MyBroadcastReceiver mReceiver;

    //按钮和弹框按钮
    private RecyclerView btnRecyclerView;
    /**
     * Built on the first setOrderStatus call; later calls swap in the new list and refresh it.
     */
    private BtnAdapter mBtnAdapter;
    /**
     * btnList feeds the bottom button row and btnMoreList the "more" popup. setOrderStatus
     * rebuilds both for every order load.
     */
    private ArrayList<OrderButton> btnList, btnMoreList;

    private Config config;
    /**
     * canCall is true when any app can handle a dial intent; it gates the technician call button.
     * isBuyOrder marks an order opened right after purchase, whose back action returns to the
     * splash.
     */
    private boolean canCall, isBuyOrder;
    /**
     * Route length and time from the zhuanche linemap, which feed the car marker's distance label.
     * initDriversMap resets them to 0 on every redraw.
     */
    private int carDuration, carDistance;

    /**
     * Overlays added for drivers, the taxi marker, the start/end icons and the route.
     * resetOverlays removes each group before it is redrawn, so a group never stacks up on the
     * map.
     */
    private List<Overlay> driverOverlayOptions, taxiOverlays, iconOverlays, drivingRouteOverlays;
    /**
     * Textured route, drawn from the route search result only while the tech status is 40 and
     * removed otherwise.
     */
    private MyCustomTextureDrivingRouteOverlay mDrivingRouteOverlay;

    /**
     * Current privacy-call dialog. loadCallContactService dismisses it once a number has been
     * bound.
     */
    private MyCallDialog mCallDialog;

    /**
     * Amount and remark boxes of the top-up sheet opened last. getAppendBillInputMoney and the
     * remark requests read them.
     */
    private EditText etAppendBillMoney, etAppendBillRemark;
    /**
     * Items for both top-up sheets and for the amount sums, filled from my_append_order or
     * prices_by_attribute. The plus and minus buttons edit quantities in these objects directly.
     */
    private ArrayList<Price> appendBillItems;
    /**
     * Top-up sheet opened last, kept so the order request can dismiss it on success.
     */
    private MyBottomSheetDialog mEditAppendBillDialog;
    /**
     * Reason list in the cancel sheet. cancelOrder sets it, and myOnClick and onItemClick read it.
     */
    private MyFlexibleListView refuseOrderListView;

    private MyCountDownTimer mWaitlistCountDownTimer;
    /**
     * Cancel reasons copied from the config's refund apply reasons by initNoteData. It is empty
     * when the config has none, and then the reason picker is disabled.
     */
    private ArrayList<String> noteList;
    /**
     * One Timer serves three jobs: the technician track every 30 s, the driver location every 10
     * s, and the 1 s waiting tick. stopWaitingTimer cancels whichever is running before a new one
     * starts.
     */
    private Timer timer;
    /**
     * The modifyTime whose five-minute wait has already reloaded the order.
     */
    private long awaitReloadModifyTime;
    /**
     * One progress dialog shared by most requests. Each request shows it and its callbacks cancel
     * it, so a chain of requests keeps it up until the last step ends.
     */
    private MyProgressBarDialog mProgressDialog;

    /**
     * Rows of paid or returned top-up items in the price section. initSubItems clears it before
     * refilling.
     */
    private LinearLayout bcj_items;

    /**
     * Total quantity of selected top-up items, recounted by each getItemsAppendPriceMoney call.
     */
    private int appendBillItemsPriceCount = 0;

    /**
     * Redraws the top-up total. refreshAppendBillAmount posts to it with a 100 ms delay, so quick
     * typing or taps are merged into one redraw.
     */
    private final Handler mAppendBillHandler = new Handler(msg -> {
        // getAppendBillInputMoney reads the amount box and getItemsAppendPriceMoney sums
        // appendBillItems. The latter also recounts appendBillItemsPriceCount, which the badge
        // below depends on.
        double appendBillTotal = getAppendBillInputMoney() + getItemsAppendPriceMoney();
        DecimalFormat df = Util.getDecimalFormat();
        // The server-quoted extra fee is added and shown only when positive. For example, input 30
        // plus 2 × 50 in items plus fee 20 gives "150元".
        if(appendBillExtraFee > 0){
            appendBillTotal = appendBillTotal + appendBillExtraFee;
            tvAppendBillExtraFee.setText(df.format(appendBillExtraFee));
            appendBillExtraFeeLayout.setVisibility(View.VISIBLE);
        }else{
            appendBillExtraFeeLayout.setVisibility(View.GONE);
        }
        tvAppendBillAmount.setText(String.format("%s元", df.format(appendBillTotal)));

        // The badge shows the number of selected items, e.g. 3 after picking one item twice and
        // another once, and hides at 0.
        if(appendBillItemsPriceCount> 0){
            tv_jzjx_num.setVisibility(View.VISIBLE);
            tv_jzjx_num.setText(String.valueOf(appendBillItemsPriceCount));
        }else{
            tv_jzjx_num.setVisibility(View.GONE);
        }
        // Returning false lets the message go on to Handler.handleMessage, which does nothing for
        // a plain Handler.
        return false;
    });

    /**
     * Updates the wait text in the comment-wait dialog. msg.what is the remaining time in seconds,
     * and any value of 0 or less closes the dialog.
     */
    private final Handler mWaitCommentHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int sec = msg.what;
            if (sec > 0) {
                // Worked example: 3725 s gives minute 62, hour 1, minute2 2 and sec2 5, shown as
                // "01:02:05 后可评价".
                int minute = sec/60;
                int hour = minute/60;
                int minute2;
                if(minute >= 60){
                    minute2 = minute%60;
                }else{
                    minute2 = minute;
                }
                int sec2 = sec%60;
                tvWaitTitle.setText(String.format(Locale.CHINA, "%02d:%02d:%02d 后可评价", hour, minute2, sec2));
            }else{
                if(mWaitDialog != null){
                    mWaitDialog.dismiss();
                }
            }
            return false;
        }
    });

    /**
     * what 0 reloads the whole order and what 1 reloads the driver line map. The broadcast
     * receiver and the waiting tick post here, so the work runs on the main thread.
     */
    private final Handler mRefreshHandler = new Handler(msg -> {
        if(msg.what == 0){
            loadOrderInfo();
        }else if(msg.what == 1){
            loadDriverLinemap();
        }
        return false;
    });

    /**
     * Handles clicks for views registered with setOnClickListener(this), branching on the view id.
     * Most branches that need the order check orderDetails first and do nothing before
     * loadOrderInfo has filled it.
     */
    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        // Both back buttons share this path. For an order opened right after buying, the splash is
        // opened and a change_activity broadcast with id 3, limited to this package, is sent
        // before finishing; onKeyDown does the same for the back key.
        if (id == R.id.order_guest_btn_back || id== R.id.order_guest_btn_back_2) {
            if(isBuyOrder){
                openSplash();
                Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                intent.putExtra("changeActivityId", 3);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            finish();
        }else if(id == R.id.dialog_edit_selected_content) {
            if (refuseOrderListView.getVisibility() == View.VISIBLE) {
                refuseOrderListView.setVisibility(View.GONE);
            } else {
                refuseOrderListView.setVisibility(View.VISIBLE);
            }
        }else if(id== R.id.order_guest_btn_order_share || id== R.id.order_guest_btn_order_share_2){
            new OrderInfoMenuDialog(this).show();
        }else if(id== R.id.order_status_btn_order_reminder){
            if(orderDetails != null){
                requestOrderReminder(orderDetails.getOrderId());
            }
        }else if(id== R.id.order_guest_btn_connect_seller) {
            if(checkIsLogin()){
                if (orderDetails != null) {
                    // With a complaint already on file the button opens its details.
                    // loadOrderComplaintNeedIdCardVerify answers 1 when identity verification must
                    // come first, and the step number passed to loadCertifyInfoFromComplaint (2
                    // here) picks what runs after the check passes.
                    if(mReport != null){
                        UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                            if(canComplaint == 1){
                                loadCertifyInfoFromComplaint(2);
                            }else{
                                openComplaintInfoActivity(mOrderId, false);
                            }
                        });
                    }else {
                        String statusId = orderDetails.getStatusId();
                        // Statuses "5" and "9" are refused with a toast saying the order is
                        // unpaid. Any other status starts a new complaint, as step 1 when
                        // verification is needed.
                        if(TextUtils.equals(statusId, "5") || TextUtils.equals(statusId, "9")) {
                            MyToast.showToast("订单还没有支付，暂不支持投诉哦～");
                        }else{
                            UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                                if(canComplaint == 1){
                                    loadCertifyInfoFromComplaint(1);
                                }else{
                                    openComplaintActivity();
                                }
                            });
                        }
                    }
                    return;
                }
            }
        } else if (id == R.id.order_guest_btn_more) {
            showMorePopupWindow(v);
        } else if (id == R.id.order_guest_btn_chat_seller) {
            startChatSellerAction();
        } else if (id == R.id.order_details_btn_open_order_info) {
            if (orderDetails != null) {
                Intent in = new Intent(this, OrderStatusListActivity.class);
                in.putExtra("order_id", orderDetails.getOrderId());
                in.putExtra("lat", orderDetails.getLat());
                in.putExtra("lng", orderDetails.getLot());
                startActivity(in);
                return;
            }
        }else if(id== R.id.order_details_complaint_layout || id== R.id.order_details_complaint_0_layout){
            if (orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(2);
                    }else{
                        openComplaintInfoActivity(mOrderId, false);
                    }
                });
                return;
            }
        }else if(id== R.id.order_details_complaint_btn_escalate || id== R.id.order_details_complaint_0_btn_escalate){
            // Escalation runs as step 3 after verification. Without verification it branches here
            // directly on the report, as the comment below describes.
            if(orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(3);
                    }else if(mReport != null){
                        // Nothing happens while the report is cleared, as in the type 3 step. When
                        // the report has other parties, -1 is uploaded as the status straight
                        // away. Otherwise the complaint page opens in escalate mode (true).
                        if(mReport.isHasOther()){
                            uploadReportStatus(-1);
                        }else{
                            openComplaintInfoActivity(orderDetails.getOrderId(), true);
                        }
                    }
                });
                return;
            }
        }else if(id== R.id.order_details_complaint_btn_resolved || id== R.id.order_details_complaint_0_btn_resolved){
            // Marks the complaint resolved by uploading status 1, via step 4 when verification is
            // needed.
            if(orderDetails != null) {
                UserManager.getInstance(this).loadOrderComplaintNeedIdCardVerify(orderDetails.getOrderId(), canComplaint -> {
                    if(canComplaint == 1){
                        loadCertifyInfoFromComplaint(4);
                    }else{
                        uploadReportStatus(1);
                    }
                });
                return;
            }
        }else if (id == R.id.order_details_service_confirm_code_layout) {
            // Opens the QR code screen for service confirmation; the row only shows for the
            // statuses chosen in setOrderDataStatus.
            if(orderDetails != null){
                Intent in = new Intent(this, OrderQRCodeActivity.class);
                in.putExtra("order_id", orderDetails.getOrderId());
                startActivity(in);
                return;
            }
        } else if (id == R.id.order_linearlayout_shop) {
            // The title's tag holds the service id set by setOrderDataStatus. It is null while a
            // quick order is still being matched, so the tap then does nothing.
            if (tv_detailsTitle != null && tv_detailsTitle.getTag() != null) {
                String tag = (String) tv_detailsTitle.getTag();
                Intent detailIntent = new Intent();
                detailIntent.setClass(this, ServiceDetailsActivity.class);
                detailIntent.putExtra("service_id", tag);
                detailIntent.putExtra("shopFromPath", ShopPathFrom.SHOP_INDENT);
                startActivity(detailIntent);
                return;
            }
        }else if(id== R.id.order_details_btn_copy_order_id){
            // Copies the shown order number; a failing clipboard service is caught and only
            // logged.
            try {
                ClipData ClipData1 = ClipData.newPlainText("订单编号", tv_orderId.getText());
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if(cmb != null){
                    cmb.setPrimaryClip(ClipData1);
                }
                MyToast.showToast(this, "复制成功");
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(id== R.id.order_details_btn_modify_time){
            int statusId;
            try {
                // A null orderDetails also throws here and is caught, so a tap before the order
                // has loaded is ignored as well.
                statusId = Integer.parseInt(orderDetails.getStatusId());
            }catch (Exception e){
                // no readable order status, ignore the click
                return;
            }
            // Only unconfirmed or unpaid orders may pick a new time here. Otherwise a dialog tells
            // the buyer to contact the seller.
            if(statusId == OrderHistory.PENDING_CONFIRM || statusId == OrderHistory.PENDING_PAY) {
                loadServiceTime();
            }else{
                String content = "商家已接单，不能再直接修改预约时间啦！如需变更时间请联系商家客服。";
                MyToast.showDialog(this, content);
            }
        }else if(id== R.id.order_details_btn_modify_address){
            int statusId;
            try {
                statusId = Integer.parseInt(orderDetails.getStatusId());
            }catch (Exception e){
                // no readable order status, ignore the click
                return;
            }
            // The same status rule as the time button; allowed orders open ModifyOrderInfoActivity
            // through the ACTION_MODIFY_ORDER_INFO action.
            if(statusId == OrderHistory.PENDING_CONFIRM || statusId == OrderHistory.PENDING_PAY) {
                checkClickAction(getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_ORDER_INFO));
            }else{
                String content = "商家已接单，不能再直接修改地址/联系人啦！如需变更地址/联系人请联系商家客服。";
                MyToast.showDialog(this, content);
            }
        }else if(id== R.id.order_details_btn_modify_remark){
            // Opens the same modify screen with no status check. setModifyAddressStatus only shows
            // this button for pending, unpaid and confirmed orders.
            checkClickAction(getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_ORDER_INFO));
        }else if(id== R.id.order_details_comment_layout){
            // Opens the comment screen with the existing comment, so the buyer can see or edit it.
            Intent commentIntent = new Intent(this, CommentOrderActivity.class);
            commentIntent.putExtra("comment", orderDetails.getComment());
            commentIntent.putExtra("myOrderId", mOrderId);
            commentIntent.putExtra("serviceTitle", orderDetails.getServiceTitle());
            commentIntent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
            commentIntent.putExtra("categoryId", orderDetails.getOrderCategory());
            startActivity(commentIntent);
        }else if (id == R.id.order_details_tech_tv_call) {
            if(orderDetails != null) {
                // Category "22" orders offer a choice between calling and a group chat. The chat
                // is opened with isClicked true, so the first request asks for FIRST_CONFIRM.
                if (TextUtils.equals(orderDetails.getOrderCategory(), "22")) {
                    ActionSheetDialog.createBuilder(this).setOtherButtonTitles("打电话", "发消息")
                            .setListener(sheetId -> {
                                if(sheetId == 0){
                                    callTech();
                                }else if(sheetId == 1) {
                                    loadChatGroupInfo(true);
                                }
                            }).show();
                    return;
                }
                callTech();
                return;
            }
        }else if(id== R.id.order_details_select_technician_icon || id== R.id.order_details_select_tech_name_layout){
            if(orderDetails != null){
                // Only technicians with both a dwid and tags open the profile. The same test shows
                // ivTechArrow, so the arrow marks a name that can be tapped.
                Technician tv = orderDetails.getTv();
                if(tv != null && !MyTextUtil.isEmptyString(tv.getDwid()) && !MyTextUtil.isEmptyString(tv.getTags())){
                    DaowayApplication.setOrderClickAction("ordertech");
                    Intent in = new Intent(this, TechnicianInfosActivity.class);
                    in.putExtra("technicianId", tv.getDwid());
                    startActivity(in);
                    return;
                }
            }
        }else if(id== R.id.item_order_status_tv_ext){
            OrderStatusItem item = (OrderStatusItem) v.getTag();
            if(item != null){
                // extType 1 carries a phone number in ext and extType 2 an express code. Other
                // types fall through and do nothing.
                int extType = item.getExtType();
                if(extType == 1){
                    showPhoneDialog(item.getExt());
                    return;
                }else if(extType == 2){
                    if(orderDetails != null) {
                        Intent in = new Intent(this, OrderExpressActivity.class);
                        in.putExtra("order_id", orderDetails.getOrderId());
                        in.putExtra("express_code", item.getExt());
                        startActivity(in);
                        return;
                    }
                }
            }
        }else if(id== R.id.order_details_pay_patterns_layout){
            // Passing true shows the payment record dialog when records exist.
            loadPayPatternsInfo(true);
        }else if(id== R.id.order_details_tech_insure_layout){
            if(orderDetails != null){
                // Shows the insurance dialog for the order's policy number.
                // refreshOrderInsuranceView only enables this row for category "22".
                TechServiceInsuranceDialog techServiceInsuranceDialog = new TechServiceInsuranceDialog(this, orderDetails.getPolicyNo());
                techServiceInsuranceDialog.showDialog();
                return;
            }
        }
    }

    // 打开投诉详情页(或申诉入口页)
    private void openComplaintInfoActivity(String reportId, boolean isSellerWin) {

        // Starts the complaint details screen for result 199, with the current mReport attached.
        // isSellerWin is passed under the key isEscalate, and a RESULT_OK reply sets mReport to
        // null in onActivityResult.
        Intent intent = new Intent(this, MyComplaintInfoActivity.class);
        intent.putExtra("myOrderId", reportId);
        intent.putExtra("isEscalate", isSellerWin);
        intent.putExtra("report", this.mReport);
        intent.putExtra("fromOrder", true);
        startActivityForResult(intent, 199);
    }

    // 去投诉
    private void openComplaintActivity() {
        // Builds the complaint web page address from the order and the user and opens it in
        // BannerWebviewActivity; it needs a loaded order.
        if (orderDetails == null) return;
        User user = UserManager.getInstance(this).getUser();
        Intent intent = new Intent(this, BannerWebviewActivity.class);
        StringBuilder url = new StringBuilder("https://www.service.example/app/complaints/tousu.html");
        // Only the service title is URL-encoded. If any step throws, for example on a null title
        // or a null user, the catch keeps the address built so far, so later parameters are left
        // out.
        try {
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

        // Orders without a template service id go straight to the seller chat; toChatPage checks
        // login itself.
        if(MyTextUtil.isEmptyString(orderDetails.getTemplateServiceId())){
            toChatPage();
            return;
        }

        if(!checkIsLogin()) {
            return;
        }

        // Status "0", or a service id starting with "template" or "special", uses WeChat customer
        // service when the installed WeChat supports it, and the system chat otherwise. All other
        // orders offer a choice between the seller and platform service.
        if (TextUtils.equals(orderDetails.getStatusId(), "0") ||
                (orderDetails.getServiceId()!=null &&
                        (orderDetails.getServiceId().startsWith("template") ||
                                orderDetails.getServiceId().startsWith("special")))) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // The installed WeChat SDK level is compared with a fixed minimum. Below it, the
            // in-app system chat is opened instead.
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

    /**
     * 显示等待评价提示窗口
     */
    private void showWaitCommentDialog(long minutes) {
        // The dialog is built once and reused. tvWaitTitle comes from it so mWaitCommentHandler
        // can update the text while it is showing.
        if (mWaitDialog == null) {
            mWaitDialog = new Dialog(this, R.style.dialog_no_title);
            mWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mWaitDialog.setCanceledOnTouchOutside(false);
            mWaitDialog.setContentView(R.layout.dialog_order_wait_comment_layout);
            mWaitDialog.findViewById(R.id.dowc_btn_close).setOnClickListener(v -> mWaitDialog.dismiss());
            tvWaitTitle = (TextView) mWaitDialog.findViewById(R.id.dowc_tv_title);
            Window window = mWaitDialog.getWindow();
            if (window != null) {
                // The dialog takes 75% of the screen width, e.g. 810 px on a 1080 px screen, over
                // a light dim.
                window.getAttributes().width = (int) (Util.getScreenWidth(this) * 0.75);
                window.getAttributes().dimAmount = 0.3f; // 设置黑暗度
            }
        }
        mWaitDialog.show();
        // The value is the remaining wait in seconds, the same unit BtnAdapter counts down. It is
        // sent at once so the text appears immediately; BtnAdapter's timer sends the later values
        // while the dialog is showing.
        mWaitCommentHandler.sendEmptyMessage((int) minutes);
    }

    // 显示更多按钮弹窗
    private void showMorePopupWindow(View v) {
        try {

            // A fresh popup is inflated on every tap, with its list built from btnMoreList as it
            // is at that moment.
            View contentView = View.inflate(this, R.layout.layout_order_more_popup_view, null);

            int dis = DisplayUtil.dip2px(this, 5);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.findViewById(R.id.omp_cardview).getLayoutParams();
            lp.setMargins(dis, dis, dis, dis);

            RecyclerView rv = (RecyclerView)contentView.findViewById(R.id.omp_recyclerview);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new BtnMoreAdapter(btnMoreList));

            // The popup wraps its content and is created focusable.
            morePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopWindow.setAnimationStyle(R.style.order_more_pop_animation);

            // The popup's y is the button's top in the window minus the list height and the
            // pointer. For example, a top of 2000 px, three 40 dp items and a 15 dp pointer at 3×
            // density give 2000 − (360 + 45) = 1595, so the popup ends just above the button.
            int itemH = DisplayUtil.dip2px(this, 40);
            int triangleHeight = DisplayUtil.dip2px(this, 15);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int x = location[1] - (itemH*btnMoreList.size() + triangleHeight);

            morePopWindow.showAtLocation(v, (Gravity.TOP | Gravity.START), 0, x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 订单按钮的执行动作
    private void checkClickAction(Bundle bundle) {

        // Runs the order action whose code is stored under "action". The bottom buttons, the more
        // popup, the cancel-before sheet and some direct clicks all come through here.
        int action = bundle.getInt("action");
        if (action == OrderButton.ACTION_CANCEL) {
            // An unconfirmed order with no appointment information whose techConfirmType is not 0
            // goes straight to the cancel sheet with the extra warning. Other unconfirmed orders
            // first check whether the technician is busy. The remaining cancellable status,
            // unpaid, shows the plain sheet.
            if (Integer.parseInt(orderDetails.getStatusId()) == OrderHistory.PENDING_CONFIRM) {
                if (isNotAppointInfo()&&orderDetails.getTechConfirmType()!=0) {
                    this.cancelOrder(true);
                } else {
                    loadOrderTechBusyStatus();
                }
            } else {
                this.cancelOrder(false);	// 已支付
            }

        } else if (action == OrderButton.ACTION_APPEND_BILL) {								// 支付
            // Loads any top-up the technician has prepared; the sheet that opens depends on the
            // answer.
            if (orderDetails != null) {
                loadTechEditedAppendBill();
            }

        } else if (action == OrderButton.ACTION_COMPLETE_ORDER) {								// 确认完成
            // Asks for confirmation, then confirms the order, with the buyer's location when it
            // can be taken.
            if (orderDetails != null) {
                this.finishOrder();
            }

        } else if (action == OrderButton.ACTION_AGAIN) {								// 去购买
            if (orderDetails != null) {

                // The first item's price type decides the re-order path. An empty item list is
                // caught and leaves productType null.
                String productType = null;
                try {
                    Price price = orderDetails.getItems().get(0);
                    productType = price.getPriceType();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Car and driver orders re-open driver selection with the old pickup and drop-off.
                // Street names are used as labels when set, and the address otherwise.
                if (TextUtils.equals(productType, "CALL_CAR") || TextUtils.equals(productType, "CALL_DRIVER")) {
                    // 叫车/代驾
                    DriverPathInfo pathInfo = new DriverPathInfo();
                    pathInfo.setCity(orderDetails.getCity());
                    String street = orderDetails.getStreet();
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
                    // type 1 selects a car and 0 a designated driver.
                    intent.putExtra("type", TextUtils.equals(productType, "CALL_CAR") ? 1 : 0);
                    startActivity(intent);

                } else {
                    // 再次购买
                    orderAgain(orderDetails.getOrderId());
                    MobclickAgent.onEvent(this, "Purchase_again");
                }
            }

        } else if (action == OrderButton.ACTION_COMMENT_WAIT) {	//倒数
            // delay_time is the remaining wait in seconds that setOrderStatus and BtnAdapter keep
            // in the bundle.
            showWaitCommentDialog(bundle.getLong("delay_time"));

        } else if (action == OrderButton.ACTION_COMMENT) { 		// 去评价
            if (orderDetails != null) {
                Intent intent = new Intent(OrderDetailsActivity.this, CommentOrderActivity.class);
                intent.putExtra("myOrderId", mOrderId);
                intent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                intent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                String cateId = orderDetails.getServiceCategory();
                // isFengwu is true for service categories starting with "4".
                intent.putExtra("isFengwu", cateId != null && cateId.startsWith("4"));
                intent.putExtra("categoryId", orderDetails.getOrderCategory());
                intent.putExtra("comment_bonus", orderDetails.getComment_bonus());
                startActivity(intent);
            }

        } else if (action == OrderButton.ACTION_PAY) {								// 支付
            // Opens payment for the order's to-be-paid bill.
            if(orderDetails!=null) {
                toPayOrder();
            }

        } else if (action == OrderButton.ACTION_APPLY_REFUND) {	// 申请退款
            // Opens a new refund request; ACTION_MODIFY_REFUND below reuses the screen with the
            // existing request filled in.
            this.requestCancelOrder(false);

        } else if (action == OrderButton.ACTION_CANCEL_REFUND) {	// 取消申请退款
            mProgressDialog.show();
            // On success the progress dialog stays up, and loadOrderInfo's own callback closes it
            // once the new status is drawn.
            OrderManager.getInstance(this).requestCancelOrderCancel(this.mOrderId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jObj) {
                    loadOrderInfo();
                }

                @Override
                public void onFail(String errorStr, int code, boolean isError) {
                    MyToast.showToast(OrderDetailsActivity.this, errorStr, isError);
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            });

        } else if (action == OrderButton.ACTION_MODIFY_REFUND) {  // 申请售后
            this.requestCancelOrder(true);

        } else if (action == OrderButton.ACTION_DELETE) { 	// 删除订单
            // The dialog offers cancel and confirm; confirm deletes the order and closes the
            // dialog.
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("订单删除后将无法再评价、申请售后，确认要删除此订单吗？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确认", v -> {
                deleteOrder();
                dialog.dismiss();
            });

        } else if (action == OrderButton.ACTION_ORDER_APPOINT) { // 修改预约
            // Result 111 reloads the order after 500 ms in onActivityResult.
            if (this.mOrderId != null) {
                Intent intent = new Intent(this, ModifyOrderAppointActivity.class);
                intent.putExtra("myOrderId", this.mOrderId);
                startActivityForResult(intent, 111);
            }

        } else if (action == OrderButton.ACTION_MODIFY_ORDER_INFO) { // 修改订单
            if (this.mOrderId != null) {
                Intent intent = new Intent(this, ModifyOrderInfoActivity.class);
                intent.putExtra("myOrderId", this.mOrderId);
                startActivityForResult(intent, 111);
            }

        } else if (action == OrderButton.ACTION_INVOICING) {	// 申请开发票
            // Fetches any saved invoice first, so the invoicing screen opens pre-filled.
            if (this.mOrderId == null) {
                return;
            } else {
                this.loadInvoiceInfo(this.mOrderId);
            }

        }
    }


    // 显示拨打电话的对话框
    private void showPhoneDialog(final String phone) {
        // Empty numbers show nothing. Choosing the number opens the dialer with it filled in; it
        // does not place the call.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消").setOtherButtonTitles(phone).setListener(position -> {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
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
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);

        setContentView(R.layout.activity_order_details);

        // The status bar spacer is sized to the recorded status bar height; a height of 0 keeps
        // the layout's own height.
        View titleB = findViewById(R.id.order_map_mystatusbar_bg);
        titleB.setVisibility(View.VISIBLE);
        int statusHeight = DaowayApplication.getStatusHeight();
        if (statusHeight != 0) {
            ViewGroup.LayoutParams lp = titleB.getLayoutParams();
            lp.height = statusHeight;
        }

        // After process death the order id, technician id and the bought-order flag come back from
        // onSaveInstanceState rather than the intent.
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
        // Checks whether any app can handle a dial intent, which decides whether the technician
        // call button is enabled.
        this.canCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")).resolveActivity(getPackageManager()) != null;

        this.initView();
        this.initNoteData();

        this.mProgressDialog = new MyProgressBarDialog(this);

        // Starts the chat login when the chat SDK is not ready or not logged in, so the chat pages
        // work.
        EMClient emClient = EMClient.getInstance();
        if (!emClient.isSdkInited() || !emClient.isLoggedIn()) {
            new EMChatLoginService().startLoginEMChat();
        }

    }

    @Override
    protected void onResume() {
        // The map view has to be told about lifecycle changes; it is skipped when the local map is
        // used.
        if (this.mMapView != null) {	// 地图
            mMapView.onResume();
        }

        super.onResume();

        // Restores the title bar to the last slide position.
        setTitleSlide(currentAlpha);

    }
    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered on every start and unregistered in onStop.
        this.initBroadcast();

        // 载入订单信息
        loadOrderInfo();

        // One second after the screen returns, for example from the dialer, asks for the
        // privacy-call result when a binding is pending.
        new Handler().postDelayed(this::loadCallResult, 1000);

        this.hideSoftInput();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetCenterOtherMinHeight();

        if (isOpenDrawer || isShowDrawerAnim) {
            return;
        }
        if (drawerLayout.isOpen()) {
            drawerLayout.minimize();
        }
    }

    // 重新计算中间区域最小高度，未测量完成时延迟重试
    private void resetCenterOtherMinHeight() {
        // Sets the middle area's minimum height so the panel fills the scroll view below the
        // title. For example, 1800 − 300 − 348 gives 1152 px. Until both heights are measured it
        // re-posts itself every 100 ms.
        new Handler().postDelayed(() -> {
            if (mpScrollView != null) {
                try {
                    int scrollHeight = mpScrollView.getMeasuredHeight();
                    int titleH = topStatusLayout.getMeasuredHeight();
                    if (scrollHeight > 0 && titleH > 0) {
                        ViewGroup.LayoutParams top = topStatusLayout.getLayoutParams();
                        int topM = ((LinearLayout.LayoutParams) top).topMargin;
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
        // Matches the registration in onStart; mReceiver is null only if onStart never ran.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

	private void initView() {

		// Looks up the views once and sets click listeners on this activity. Later methods expect
		// these fields to be set.
		titleLayout = findViewById(R.id.order_guest_title_layout);
		mapTitleLayout = findViewById(R.id.order_guest_map_title_layout);
		// 大标题分享
		tvTitle = findViewById(R.id.order_guest_tv_title);
		bgLayout = findViewById(R.id.order_guest_bg_layout);
		findViewById(R.id.order_guest_btn_back).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_order_share).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_back_2).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_order_share_2).setOnClickListener(this);
		topGradientBg = findViewById(R.id.layput_top_gradient_bg);
		//滑动scrollview
		mpScrollView = (PullableScrollView)findViewById(R.id.pullable_center_view);
		// Keeps the scroll view from treating its bottom range as the full 255 slide.
		mpScrollView.setScrollBottom255Range(false);

		mapTitleAddrLayout = findViewById(R.id.order_guest_map_title_addr_layout);
		tvOrderStatusDesc0 = findViewById(R.id.order_title_tv_status_desc_0);
		tvOrderStatusDesc = findViewById(R.id.order_title_tv_status_desc);
		// The start address label may use half of the width left after 168 dp. For example, on a
		// 1080 px screen at 3×, (1080 − 504) / 2 = 288 px.
		tvOrderStatusDesc0.setMaxWidth((Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 168))/2);

		guestTxt1 = (TextView) findViewById(R.id.order_details_tv_status);
		timeTxt1 = (TextView) findViewById(R.id.order_details_tv_time);

		itemLayout = (LinearLayout) findViewById(R.id.order_details_layout_sub_service);
		bottomLayout = (LinearLayout) findViewById(R.id.order_guest_bottom_layout);
		tv_detailsTitle = (TextView) findViewById(R.id.order_details_text_title);
		titleGif = (GifView) findViewById(R.id.order_details_title_gif);
		iv_TitleArrow = findViewById(R.id.order_details_iv_title_arrow);

		tv_extra_name = (TextView) findViewById(R.id.order_details_text_extra_name);
		tv_extra = (TextView) findViewById(R.id.order_details_text_extra);
		// 增值服务
		extra_coupon_layout = findViewById(R.id.order_details_text_extra_coupon_layout);
		tv_extra_coupon_name = (TextView) findViewById(R.id.order_details_text_extra_coupon_name);
		tv_extra_coupon = (TextView) findViewById(R.id.order_details_text_extra_coupon);

		serviceConfirmLayout = findViewById(R.id.order_details_service_confirm_code_layout);
		serviceConfirmLayout.setOnClickListener(this);
		findViewById(R.id.order_linearlayout_shop).setOnClickListener(this);

		tv_detailsAddress = (TextView) findViewById(R.id.order_details_text_address);
		tv_detailsContact = (TextView) findViewById(R.id.order_details_text_contact);
		tv_detailsAddress2 = (TextView) findViewById(R.id.order_details_text_address2);
		tv_detailsContact2 = (TextView) findViewById(R.id.order_details_text_contact2);
		tv_detailsContactPhone = (TextView) findViewById(R.id.order_details_text_contact_phone);
		tv_detailsPhoneTS = (TextView) findViewById(R.id.order_details_text_phone_ts);
		tv_detailsContact2Phone = (TextView) findViewById(R.id.order_details_text_contact2_phone);

		locLayout = findViewById(R.id.order_details_loc_layout);
		locLine = findViewById(R.id.order_details_loc_line);
		loc2Layout = findViewById(R.id.order_details_loc2_layout);

		tvDDWF = (TextView) findViewById(R.id.order_details_text_ddfw);
		tv_detailsTime = (TextView) findViewById(R.id.order_details_text_time);
		et_detailsRemark = (TextView) findViewById(R.id.order_details_text_remark);
		noteImgLine = findViewById(R.id.order_details_note_img_line);
		noteImgRecyclerView = (RecyclerView) findViewById(R.id.order_details_note_img_recyclerview);
		// Note images scroll sideways in one row.
		noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

		payPatternsLayout = findViewById(R.id.order_details_pay_patterns_layout);
		payPatternsLayout.setOnClickListener(this);
		tv_detailsPayStatus = (TextView) findViewById(R.id.order_details_text_pay_status);

		refund_layout = findViewById(R.id.order_details_refund_text_layout);
		refund_tv_text = (TextView)findViewById(R.id.order_details_refund_tv_text);

		tv_orderId = (TextView) findViewById(R.id.order_details_text_order_id);
		tvCreateTime = (TextView) findViewById(R.id.order_details_text_create_time);
		findViewById(R.id.order_details_btn_copy_order_id).setOnClickListener(this);

		btnModifyAddress = (TextView) findViewById(R.id.order_details_btn_modify_address);
		btnModifyAddress.setOnClickListener(this);
		btnModifyTime = (TextView) findViewById(R.id.order_details_btn_modify_time);
		btnModifyTime.setOnClickListener(this);
		btnModifyRemark = findViewById(R.id.order_details_btn_modify_remark);
		btnModifyRemark.setOnClickListener(this);

		layoutTime = (LinearLayout) findViewById(R.id.order_details_time_layout);

		// 抽拉布局
		drawerLayout = findViewById(R.id.bottom_drawer_layout);
		// The drawer bar starts below the 54 dp title plus the status bar.
		layoutDrawerBar = findViewById(R.id.layout_drawer_bar);
		((FrameLayout.LayoutParams)layoutDrawerBar.getLayoutParams()).topMargin =
				DisplayUtil.dip2px(OrderDetailsActivity.this, 54) + DaowayApplication.getStatusHeight();

		drawerBarView = findViewById(R.id.order_details_drawer_bar_view);
		centerOtherLayout = findViewById(R.id.order_details_center_other_layout);
		topStatusLayout = findViewById(R.id.order_guest_top_status_layout);
		statusLayout = findViewById(R.id.order_details_status_layout);
		findViewById(R.id.order_details_btn_open_order_info).setOnClickListener(this);
		techStatus0Layout = findViewById(R.id.order_details_tech_status_0_layout);

		statusInfoLayout = findViewById(R.id.order_details_status_0_layout);
		tvStatusInfo2 = findViewById(R.id.order_details_status_0_tv_title_2);
		tvStatusInfo3 = findViewById(R.id.order_details_status_0_tv_title_3);
		tvStatusInfoDesc = findViewById(R.id.order_details_status_0_tv_desc);

		complaintLayout = findViewById(R.id.order_details_complaint_layout);
		tvComplaintStatus = (TextView) findViewById(R.id.order_details_complaint_tv_status);
		tvComplaintTime = (TextView) findViewById(R.id.order_details_complaint_tv_time);
		tvComplaintNote = (TextView) findViewById(R.id.order_details_complaint_tv_note);
		btnComplaintEscalate = (TextView) findViewById(R.id.order_details_complaint_btn_escalate);
		btnComplaintResolved = (TextView) findViewById(R.id.order_details_complaint_btn_resolved);
		complaintLayout.setOnClickListener(this);
		btnComplaintEscalate.setOnClickListener(this);
		btnComplaintResolved.setOnClickListener(this);

		complaintLayout_0 = findViewById(R.id.order_details_complaint_0_layout);
		tvComplaintStatus_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_status);
		tvComplaintTime_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_time);
		tvComplaintNote_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_note);
		btnComplaintEscalate_0 = (TextView) findViewById(R.id.order_details_complaint_0_btn_escalate);
		btnComplaintResolved_0 = (TextView) findViewById(R.id.order_details_complaint_0_btn_resolved);
		complaintLayout_0.setOnClickListener(this);
		btnComplaintEscalate_0.setOnClickListener(this);
		btnComplaintResolved_0.setOnClickListener(this);

		/***************************************waiting_service**************************************************************/
		waitlistLayout = findViewById(R.id.order_details_tech_waitlist_layout);
		tvWaitlistMinute = (TextView) findViewById(R.id.order_details_tech_waitlist_tv_minute);
		tvWaitlistSecond = (TextView) findViewById(R.id.order_details_tech_waitlist_tv_second);

		/**************技师信息*****************************/
		layoutTechnician = (LinearLayout) findViewById(R.id.order_details_tech_layout);
		techLine = findViewById(R.id.order_details_tech_line);
		tvTechDistanceDesc = (TextView) findViewById(R.id.order_details_tech_distance_desc);
		tvTechnician = (TextView) findViewById(R.id.order_details_text_technician);
		ivTechArrow = (ImageView)findViewById(R.id.order_details_text_tech_arrow);
		tvTechVerify_1 = (TextView) findViewById(R.id.order_details_text_tech_verify_1);
		tvTechVerify_2 = (TextView) findViewById(R.id.order_details_text_tech_verify_2);
		tvTechVerify_3 = (TextView) findViewById(R.id.order_details_text_tech_verify_3);

		ivTechnician = (ImageView) findViewById(R.id.order_details_select_technician_icon);
		ivTechnician.setOnClickListener(this);
		findViewById(R.id.order_details_select_tech_name_layout).setOnClickListener(this);
		tvTechCall = (TextView) findViewById(R.id.order_details_tech_tv_call);

		qtLayout1 = findViewById(R.id.order_details_qt_layout_1);
		qtLayout2 = findViewById(R.id.order_details_qt_layout_2);

		//配送费
		tv_peisongfei_name = (TextView) findViewById(R.id.order_details_tv_peisongfei_name);
		tv_peisongfei = (TextView) findViewById(R.id.order_details_tv_peisongfei);

		text_actual = (TextView)findViewById(R.id.order_details_textview_actual_money);
		tv_actual_money = (TextView) findViewById(R.id.order_details_tv_actual_money);
		text_tobe = (TextView)findViewById(R.id.order_details_textview_tobe_money);
		tv_tobe_money = (TextView) findViewById(R.id.order_details_tv_tobe_money);

		tv_bcj = (TextView) findViewById(R.id.order_details_tv_bcj);
		tv_bcj_txt = (TextView) findViewById(R.id.order_details_tv_bcj_txt);
		tv_bcj_edit_line = findViewById(R.id.order_details_bcj_edit_line);
		tv_bcj_edit_layout = findViewById(R.id.order_details_bcj_edit_layout);
		tv_bcj_note = (TextView) findViewById(R.id.order_details_tv_bcj_note);
		tv_bcj_extra_fee = (TextView) findViewById(R.id.order_details_tv_append_bill_extra_fee);
		bcj_items = (LinearLayout) findViewById(R.id.order_details_layout_append_bill_sub_service);
		bcj_extra_fee_layout = findViewById(R.id.order_details_layout_append_bill_extra_fee);

		tv_coupon = (TextView) findViewById(R.id.order_details_tv_coupon);
		tv_couponName = (TextView) findViewById(R.id.order_details_tv_coupon_name);
		tv_vip_bill = (TextView) findViewById(R.id.order_details_tv_vip_bill);
		tv_refund = (TextView) findViewById(R.id.order_details_tv_refund);
		tv_adjustment_amount = (TextView) findViewById(R.id.order_details_text_adjustment_amount);
		layout_peisongfei = findViewById(R.id.order_details_layout_peisongfei);
		layout_dwvip = findViewById(R.id.order_details_text_dwvip_layout);
		tvDwvipName = (TextView) findViewById(R.id.order_details_text_dwvip_name);
		tvDwvipBill = (TextView) findViewById(R.id.order_details_text_dwvip_bill);

		layout_bcj = findViewById(R.id.order_details_layout_bcj);
		layout_coupon_bill = findViewById(R.id.order_details_layout_coupon_bill);
		layout_vip = findViewById(R.id.order_details_layout_vip);
		layout_refund = findViewById(R.id.order_details_layout_refund);
		layout_extra = findViewById(R.id.order_details_text_extra_layout);
		layout_adjustment_amount = findViewById(R.id.order_details_adjustment_amount_layout);

		hydgLayout = (TextView) findViewById(R.id.order_details_text_hydg);

		btnMore = findViewById(R.id.order_guest_btn_more);
		//bottom_btn_recyclerView
		btnRecyclerView = (RecyclerView) findViewById(R.id.order_guest_btn_recyclerview);
		btnRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));//线性布局

		mBtnCallServices = (TextView) findViewById(R.id.order_guest_btn_connect_seller);// 联系商家
		mBtnChatSeller = (TextView) findViewById(R.id.order_guest_btn_chat_seller);// 现在开聊

		priceTimeoutLayout = findViewById(R.id.buy_price_timeout_layout);
		tvTimeout = (TextView) findViewById(R.id.select_buy_timeout_tv_text);
		tvTimeout.setOnClickListener(this);

		((FrameLayout.LayoutParams)mpScrollView.getLayoutParams()).topMargin =
				DisplayUtil.dip2px(OrderDetailsActivity.this, 44) + DaowayApplication.getStatusHeight();
		// 联系商家
		mBtnCallServices.setOnClickListener(this);
		// 更多按钮
		btnMore.setOnClickListener(this);
		// 现在开聊
		mBtnChatSeller.setOnClickListener(this);
		// 技师拨号
		tvTechCall.setOnClickListener(this);
		//	官方保障
		btnInsure = findViewById(R.id.order_details_tech_insure_layout);
		ivInsureArrow = (ImageView) findViewById(R.id.order_details_tech_insure_arrow);
		ivInsureGou = (ImageView) findViewById(R.id.order_details_tech_insure_gou);
		insureBG = findViewById(R.id.order_details_tech_insure_bg);
		btnInsure.setOnClickListener(this);

		// Sizes the drawer for the current content, then keeps it from being pulled until track
		// data shows the map bar.
		resetDrawerBarHeight();
		drawerLayout.setCanDrawerAction(false);
		// An open scale of 0 is taken as the drawer being open and 1 as closed; values in between
		// do nothing.
		drawerLayout.setOnDrawerStatusChanged(new OrderInfoDrawerLayout.OnDrawerStatusChanged() {
			@Override
			public void onChanged(float openScale) {
				if(openScale == 0) {
					openDrawerView();
				} else if(openScale == 1) {
					closeDrawerView();
				}
			}

			@Override
			public void onEventIsDownView(boolean event) {
			}
		});

		scrollViewSet();

		initMapView();
	}

	private void openDrawerView() {
		// The flag makes repeat calls harmless. Opening hides the map address and bar, lets the
		// panel scroll and turns off map gestures.
		if(!isOpenDrawer) {
			isOpenDrawer = true;
			mapTitleAddrLayout.setAlpha(0.0f);
			layoutDrawerBar.setVisibility(View.GONE);
			mpScrollView.setNotAllowedScroll(false);
			mpScrollView.setIntercept(false);
			if (mBaiduMap != null) {
				mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
			}
		}
	}

	private void closeDrawerView() {
		// Closing scrolls the panel back to the top, locks it, and shows the map title and bar.
		// Map gestures follow drawerLayout.isOpen(), and rotation always stays off.
		if(isOpenDrawer) {
			isOpenDrawer = false;
			bgLayout.setBackgroundColor(Color.TRANSPARENT);
			titleLayout.setVisibility(View.GONE);
			mapTitleAddrLayout.setAlpha(1.0f);
			mapTitleLayout.setVisibility(View.VISIBLE);
			mpScrollView.scrollTo(0, 0);
			mpScrollView.setNotAllowedScroll(true);
			mpScrollView.setIntercept(false);
			layoutDrawerBar.setVisibility(View.VISIBLE);
			if (mBaiduMap != null) {
				mBaiduMap.getUiSettings().setAllGesturesEnabled(drawerLayout.isOpen());
				mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
			}
		}
	}

	private void initMapView() {
		// With the local map configured, no map is set up, and the map methods that check
		// mBaiduMap skip their work.
		Config config = UserManager.getInstance(OrderDetailsActivity.this).getConfig();
		if(config != null && config.isUseLocalMap()) {
			return;
		}
		mMapView = (MapView) findViewById(R.id.tech_map_mapview);
		mBaiduMap = mMapView.getMap();
		// Zoom controls, the compass and all gestures are off until the drawer state turns
		// gestures on.
		mMapView.showZoomControls(false);
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
	}

	private void initNoteData() {
		// Copies the configured refund reasons. A null config or empty list leaves noteList empty,
		// which disables the reason picker in cancelOrder.
		noteList = new ArrayList<>();
		if(config != null) {
			ArrayList<String> reasons = (ArrayList<String>) config.getRefund_apply_reasons();
			if(reasons != null && reasons.size() != 0) {
				noteList.addAll(reasons);
			}
		}
	}

	private void initBroadcast() {
		// Listens for the two refresh actions that MyBroadcastReceiver handles for this order id.
		mReceiver = new MyBroadcastReceiver();
		// Intent filter
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH");
		//刷新订单详情状态
		filter.addAction("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track");
		myRegisterReceiver(OrderDetailsActivity.this,mReceiver,filter);
	}

	private void scrollViewSet() {
		// The scroll view maps 150 dp of scrolling onto its 0–255 slide value. refreshTopStatus
		// later changes this range.
		mpScrollView.setRange(DisplayUtil.dip2px(OrderDetailsActivity.this, 150));
		mpScrollView.setOnTouchEventMoveListenre(new PullableScrollView.OnTouchEventMoveListenre() {
			@Override
			public void onSlideUp(int currentY, int totalY) { // 上滑

			}

			@Override
			public void onSlideDwon(int currentY, int totalY) {//下滑

			}

			@Override
			public void onSlide(int currentAlpha) {
				// Repeated 255 values are skipped once the title is fully shown. The drawer may
				// only be pulled when the map bar is shown and the panel is within 5 of the top.
				if (currentAlpha != 255 || OrderDetailsActivity.this.currentAlpha != 255){
					drawerLayout.setCanDrawerAction(isShowDrawerBarView && currentAlpha <= 5);
					OrderDetailsActivity.this.currentAlpha = currentAlpha;
					setTitleSlide(currentAlpha);
				}
			}
		});
		// Starts with the title in its unscrolled state.
		setTitleSlide(0);
	}

    private void setTitleSlide(int alpha) {
        // With the sliding title, any value below 240 counts as 0, so the switch is all or
        // nothing. For example, 200 keeps the map title fully visible, while 250 shows the text
        // title at full alpha with the layouts at 250/255 × 2 − 1 ≈ 0.96.
        if (isTitleBarEnabled) {
            float slideAlpha = alpha < 240 ? 0 : alpha;
            float showAlpha = (slideAlpha > 240 ? 255 : slideAlpha) / 255;
            tvTitle.setAlpha(showAlpha);
            bgLayout.setAlpha(showAlpha);
            // 头部的切换按未截断的滑动值计算
            float tempAlpha = slideAlpha / 255 * 2;
            float hideAlpha = 1 - tempAlpha;
            float hideAlpha2 = tempAlpha - 1;
            if (tempAlpha > 1) {
                mapTitleLayout.setAlpha(hideAlpha2);
                titleLayout.setAlpha(hideAlpha2);
                mapTitleLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                mapTitleLayout.setAlpha(hideAlpha);
                titleLayout.setAlpha(hideAlpha);
                titleLayout.setVisibility(View.GONE);
                mapTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without the sliding title, the plain title bar is always shown fully opaque.
            mapTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setAlpha(1);
            bgLayout.setAlpha(1);
            tvTitle.setAlpha(1);
        }
    }

    /**
     * Plain reload, used by broadcasts, handlers and action results.
     */
    private void loadOrderInfo() {
        loadOrderInfo(false);
    }

    /**
     * Loads the order, redraws everything, then starts the track and complaint requests. With
     * isDelayedRetry, a quick order (orderType 1) still at status "0" is fetched again every 1.5 s
     * without redrawing, and the progress dialog stays up until the status changes.
     */
    private void loadOrderInfo(final boolean isDelayedRetry) {//加载
        if (isFinishing()) {
            return;
        }
        mProgressDialog.show();
        // Refreshes the payment-record row on every load without showing its dialog.
        loadPayPatternsInfo(false);
        OrderManager.getInstance(this).loadOrderDetails(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // The new order replaces the old one, so every later method reads the fresh
                    // data.
                    orderDetails = gson.fromJson(data.toString(), OrderDetails.class);
                    if (isDelayedRetry && orderDetails.getOrderType() == 1 && TextUtils.equals(orderDetails.getStatusId(), "0")) {//延迟重试拿到返回的快单数据如果还是待接单，则不刷新页面
                        new Handler().postDelayed(() -> loadOrderInfo(), 1500);
                        return;
                    }
                    // Status, buttons and prices are drawn first. The track result then redraws
                    // the top status panel, and the complaint result redraws the complaint card.
                    setOrderDataStatus();
                    loadOrderTrack(orderDetails.getOrderId());
                    loadReprotInfo(orderDetails.getOrderId());
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, fail, isError);
            }
        });
    }

    /**
     * Loads the status timeline, fills the newest entry, and when a technician has accepted may
     * show the technician's route on the map. Without a stored user it tries a local login and
     * runs again, or opens the splash when that fails.
     */
    private void loadOrderTrack(String orderId) {
        User user = UserManager.getInstance(OrderDetailsActivity.this).getUser();
        if (user == null) {
            UserManager.getInstance(OrderDetailsActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadOrderTrack(orderId);
                }

                @Override
                public void onFail(String fail, int errorType, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        // The track request sends the user id and the cookie set under linjiacookie.
        final String url = DaowayApplication.BASE_URL + "/daoway/rest/order/buyer_by/" + orderId + "/track?user_id=" + user.getUserId();
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadOrderTrack";
        task.mId = "loadOrderTrack" + orderId;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                Technician technician = null;
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // Only the newest entry, index 0, is read. State 1 means accepted, and only
                    // then is the technician in "tv" parsed.
                    if (data.length() > 0) {
                        OrderStatusItem orderStatusItem = gson.fromJson(data.opt(0).toString(), OrderStatusItem.class);
                        if (orderStatusItem.getState() == 1) {//已接单
                            JSONObject tv = json.optJSONObject("tv");
                            if (tv != null) {
                                technician = gson.fromJson(tv.toString(), Technician.class);
                            }
                        }
                        timeTxt1.setText(sdf2.format(new Date(orderStatusItem.getCreatetime())));
                        guestTxt1.setText(orderStatusItem.getBuyerTitle());
                        if (orderDetails != null) {
                            try {
                                // Car and driver orders draw their own map in initDriversMap, so
                                // this block leaves them alone.
                                String priceType = orderDetails.getItems().get(0).getPriceType();//叫车和代驾订单不在此处理地图
                                if (!TextUtils.equals(priceType, "CALL_CAR") && !TextUtils.equals(priceType, "CALL_DRIVER")) {
                                    if (technician != null) {
                                        layoutTechnician.setVisibility(View.VISIBLE);
                                        Config config = UserManager.getInstance(OrderDetailsActivity.this).getConfig();
                                        // Without a map, or without a last known technician
                                        // position (0 latitude or longitude), the map bar and
                                        // distance stay hidden and polling stops.
                                        if (config == null || config.isUseLocalMap() || technician.getLastLat() == 0 || technician.getLastLng() == 0) {
                                            stopWaitingTimer();
                                            drawerBarView.setVisibility(View.GONE);
                                            isShowDrawerBarView = false;
                                            tvTechDistanceDesc.setVisibility(View.GONE);
                                            layoutDrawerBar.setEnabled(false);
                                        } else {
                                            layoutDrawerBar.setEnabled(true);
                                            loadShowCar(technician, orderId);
                                            drawerBarView.setVisibility(View.VISIBLE);
                                            isShowDrawerBarView = true;
                                            // Only the first time: minimise the drawer after 200
                                            // ms, centre the map between the service address and
                                            // the technician, and refresh the track every 30 s.
                                            // Later calls from that timer skip this block, because
                                            // the flag is now false.
                                            if (isShowDrawerAnim) {
                                                isShowDrawerAnim = false;
                                                new Handler().postDelayed(() -> {
                                                    isOpenDrawer = true;
                                                    if (drawerLayout != null) {
                                                        drawerLayout.minimize();
                                                    }
                                                }, 200);

                                                LatLng startLoc = new LatLng(orderDetails.getLat(), orderDetails.getLot());
                                                LatLng endLoc = new LatLng(technician.getLastLat(), technician.getLastLng());
                                                drivingRouteMapMoveToCenter(startLoc, endLoc);
                                                stopWaitingTimer();
                                                timer = new Timer();
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {//每隔30秒刷新一次订单轨迹
                                                        loadOrderTrack(orderId);
                                                    }
                                                }, 0, 30000);
                                            }
                                        }
                                    } else {
                                        stopWaitingTimer();
                                        drawerBarView.setVisibility(View.GONE);
                                        isShowDrawerBarView = false;
                                        tvTechDistanceDesc.setVisibility(View.GONE);
                                        layoutDrawerBar.setEnabled(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The drawer animation is spent after the first track result, whether or not the
                // map was shown.
                isShowDrawerAnim = false;
                boolean confirmOrder = false;
                // The top panel treats the order as taken when a technician accepted, or when a
                // directly chosen technician (techConfirmType 0 with a dwid) is set.
                if (technician != null || (orderDetails != null && orderDetails.getTechConfirmType() == 0 && orderDetails.getTv() != null && !TextUtils.isEmpty(orderDetails.getTv().getDwid()))) {
                    confirmOrder = true;
                }
                refreshTopStatus(confirmOrder);
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, fail);
            }
        });
    }

    /**
     * Loads this order's complaint and redraws the complaint card. Nothing is requested without a
     * stored user.
     */
    private void loadReprotInfo(String orderId) {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        String baseUrl = DaowayApplication.BASE_URL;
        String userId = user.getUserId();
        DownloadTask task = new DownloadTask();
        task.mUrl = baseUrl + "/daoway/rest/tipoff/" + orderId + "/details?userId=" + userId;
        task.mTag = "loadReprotInfo";
        task.mId = "loadReprotInfo" + orderId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A null or empty data object leaves mReport as whatever the parser returns for
                // it, and refreshComplaintView hides both cards when that is null.
                mReport = Report.parserReportByJsonObject(data);
                refreshComplaintView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, fail, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Sends the buyer's feedback on a handled complaint: 1 for resolved and −1 for not resolved
     * when the report has other parties. It then reloads the report so the buttons update.
     */
    private void uploadReportStatus(int status) {
        if (mReport == null) {
            return;
        }
        String myNewId = mReport.getMyNewId();
        showProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", myNewId);
        params.addBodyParameter("status", status);
        params.setPost(true);
        String baseUrl = DaowayApplication.BASE_URL;
        DownloadTask task = new DownloadTask();
        task.requestParams = params;
        task.mUrl = baseUrl + "/daoway/rest/tipoff/" + myNewId + "/feedback";
        task.mTag = "uploadReportStatus";
        task.mId = "uploadReportStatus";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Tells any caller of this screen that the complaint changed.
                setResult(RESULT_OK);
                if (status == 1) {
                    MyToast.showToast(OrderDetailsActivity.this, "感谢您的反馈，本次投诉已处理完毕，若有其他问题敬请联系官方客服");
                } else if (status == -1) {
                    MyToast.showToast(OrderDetailsActivity.this, "您的不满我们已记录，感谢您帮助我们持续改进服务");
                }
                loadReprotInfo(mOrderId);
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, fail, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Asks whether the technician's car icon should show. Success and failure both go on to the
     * route search, with showCar false on failure.
     */
    private void loadShowCar(final Technician technician, String orderId) {
        User user = UserManager.getInstance(OrderDetailsActivity.this).getUser();
        String urlLast = "";
        if (user != null) {
            urlLast = "?userId=" + user.getUserId();
        }
        showProgressDialog();
        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/gaode/" + orderId + "/taxi_info" + urlLast;
        task.mTag = "loadShowCar";
        task.mId = "loadShowCar";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    showCar = data.optBoolean("showCar");
                } else {
                    showCar = false;
                }
                startRoutePlanSearch(technician);//请求完数据后再开始动画
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                cancelProgressDialog();
                showCar = false;
                startRoutePlanSearch(technician);//请求完数据后再开始动画
            }
        });
    }

    /**
     * Fetches the WeChat customer service link for the order and hands it to WeChat. Failure falls
     * back to the system chat; success without data opens nothing.
     */
    private void loadWXKFUrl(IWXAPI api, String orderId) {
        showProgressDialog();
        UserManager.getInstance(OrderDetailsActivity.this).loadWXKFInfoByOrder(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String corpId = data.optString("corpId");
                    String url = data.optString("url");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                cancelProgressDialog();
                toChatSystemPage();
            }
        });
    }

    /**
     * Redraws the top panel after the track result. An unconfirmed order with appointment
     * information gets the tall waiting layout (116 dp margin, 300 dp map, 106 dp slide range).
     * Any other order gets the compact layout with a full-height map.
     */
    private void refreshTopStatus(boolean isAlreadyTechConfirmType) {
        if (Integer.parseInt(orderDetails.getStatusId()) == OrderHistory.PENDING_CONFIRM && !isNotAppointInfo()) {
            //待接单状态跳入
            isTitleBarEnabled = true;
            techStatus0Layout.setVisibility(View.VISIBLE);
            statusInfoLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topStatusLayout.getLayoutParams();
            topLayoutParams.topMargin = DisplayUtil.dip2px(this, 116);
            topGradientBg.getLayoutParams().height = DisplayUtil.dip2px(this, 100);
            // For an order already taken by a technician, the busy line and the separator replace
            // the distance text.
            if (isAlreadyTechConfirmType) {
                tvTechDistanceDesc.setVisibility(View.GONE);
                techLine.setVisibility(View.VISIBLE);
            } else {
                techLine.setVisibility(View.GONE);
            }
            // Fills the busy or notified text. The argument decides whether it speaks of the
            // technician or the seller.
            loadOrderTechBusyStatus0(isAlreadyTechConfirmType);
            mpScrollView.setRange(DisplayUtil.dip2px(this, 106));
            // The waiting circles are drawn only for orders that are not car or driver orders,
            // whose map initDriversMap has drawn already.
            if (!TextUtils.equals(priceType, "CALL_CAR") && !TextUtils.equals(priceType, "CALL_DRIVER")) {
                addMapBackgroudOverlay();
                refreshOtherWaitingMapView();
            }
            if (mMapView != null) {
                mMapView.getLayoutParams().height = DisplayUtil.dip2px(this, 300) + DaowayApplication.getStatusHeight();
            }
            // A quick order with a grab deadline shows the countdown. When it ends, the order
            // reloads in delayed-retry mode.
            if (orderDetails.getOrderType() == 1 && orderDetails.getGrabOverTime() > 0) {
                waitlistLayout.setVisibility(View.VISIBLE);
                startWaitlistCountDownTimer(orderDetails.getGrabOverTime());
            } else {
                waitlistLayout.setVisibility(View.GONE);
            }
        } else {//非待接单状态
            waitlistLayout.setVisibility(View.GONE);
            // Outside the waiting state the sliding title is used only when the map bar is shown.
            isTitleBarEnabled = isShowDrawerBarView;
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topStatusLayout.getLayoutParams();
            topLayoutParams.topMargin = DisplayUtil.dip2px(this, 10);
            topGradientBg.getLayoutParams().height = DisplayUtil.dip2px(this, 70);
            techStatus0Layout.setVisibility(layoutTechnician.getVisibility());
            techLine.setVisibility(View.GONE);
            statusInfoLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            mpScrollView.setRange(DisplayUtil.dip2px(this, 10));
            if (mMapView != null) {
                mMapView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // The drawer may only be pulled when the map bar is shown and the panel is at the very
        // top.
        drawerLayout.setCanDrawerAction(isShowDrawerBarView && currentAlpha == 0);
        setTitleSlide(currentAlpha);
        resetCenterOtherMinHeight();
    }

    /**
     * Counts down the grab deadline in whole seconds. Any earlier countdown is cancelled first, so
     * only one runs.
     */
    private void startWaitlistCountDownTimer(long time) {
        if (mWaitlistCountDownTimer != null) {
            mWaitlistCountDownTimer.cancel();
        }
        // The extra 500 ms keeps the whole-second division from losing a second: 90 s gives 90500
        // ms, which shows "01:30".
        mWaitlistCountDownTimer = new MyCountDownTimer(time * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                try {
                    orderDetails.setDelayTimeComment(second);
                    tvWaitlistMinute.setText(String.format(Locale.CHINA, "%02d", (second / 60)));
                    tvWaitlistSecond.setText(String.format(Locale.CHINA, "%02d", (second % 60)));
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    waitlistLayout.setVisibility(View.GONE);
                    // The deadline is cleared, and after a second the order reloads in
                    // delayed-retry mode, so it keeps polling while the status is still "0".
                    orderDetails.setGrabOverTime(0);
                    mProgressDialog.show();
                    new Handler().postDelayed(() -> loadOrderInfo(true), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * With isNeedWait the text speaks of the technician, and a busy end time adds the finish time
     * in red. Otherwise it speaks of the seller, or of finding a driver for car and driver orders.
     */
    private void refreshStatus0TechBusyView(boolean isNeedWait, long time) {
        if (isNeedWait) {
            if (time > 0) {
                String auto = String.format("技师当前正在服务，预计%s结束。此间可能无法确认接单，请耐心等待哦～", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)));
                SpannableString spannableString = new SpannableString(auto);
                // The red span covers the 5 characters of HH:mm, which start at index 11 after the
                // fixed Chinese prefix.
                spannableString.setSpan(new ForegroundColorSpan(0xFFE94840), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatusInfoDesc.setText(spannableString);
            } else {
                tvStatusInfoDesc.setText("已通知技师接单，请耐心等待哦～");
            }
            tvStatusInfo2.setText("通知技师");
            tvStatusInfo3.setText("技师接单");
        } else {
            tvStatusInfo2.setText("通知商家");
            tvStatusInfo3.setText("商家接单");
            if (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER")) {
                tvStatusInfoDesc.setText("正在努力寻找附近司机，请耐心等待哦～");
            } else {
                tvStatusInfoDesc.setText("已通知商家接单，请耐心等待哦～");
            }
        }
    }

    /**
     * Plans a driving route from the technician's last position to the service address and shows
     * distance and arrival time. It then redraws the map with the buyer's and technician's
     * markers.
     */
    private void startRoutePlanSearch(final Technician tech) {
        if (mBaiduMap == null) {
            return;
        }
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();

        OnSimpleGetRoutePlanResultListener listener = new OnSimpleGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null) {
                    return;
                }
                List<DrivingRouteLine> routeLines = result.getRouteLines();
                if (routeLines != null && routeLines.size() > 0) {
                    DrivingRouteLine line = result.getRouteLines().get(0);
                    int distance = line.getDistance();
                    String dis = Util.getDecimalFormat("###0.#").format(distance / 1000.0f);
                    // Under 300 m only the distance is shown. For example, 1234 m becomes "1.2"
                    // km.
                    if (distance < 300) {
                        tvTechDistanceDesc.setText(String.format(Locale.CHINA, "距您%s公里", dis));
                    } else {
                        // Duration in seconds becomes whole minutes; over 60 it is split, so 4500
                        // s becomes 75 min, shown as 1 hour 15 minutes.
                        int duration = line.getDuration() / 60;
                        if (duration > 60) {
                            int hour = duration / 60;
                            int min = duration % 60;
                            tvTechDistanceDesc.setText(String.format(Locale.CHINA, "距您%s公里，最快%s小时%d分钟到达", dis, hour, min));
                        } else {
                            tvTechDistanceDesc.setText(String.format(Locale.CHINA, "距您%s公里，最快%d分钟到达", dis, duration));
                        }
                    }
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                    // The search is destroyed once a route is found. mBaiduMap.clear removes
                    // everything, so both markers are drawn again.
                    mSearch.destroy();
                    mBaiduMap.clear();
                    initMeBitmap();
                    initTechBitmap(tech, distance);
                } else {
                    mBaiduMap.clear();
                    initMeBitmap();
                }
                // The distance line changes the drawer content, so the bar height is measured
                // again.
                resetDrawerBarHeight();
            }
        };

        mSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(new LatLng(tech.getLastLat(), tech.getLastLng()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(orderDetails.getLat(), orderDetails.getLot()));
        // Shortest distance with plain path data, for the technician's approach.
        DrivingRoutePlanOption option = new DrivingRoutePlanOption()
                .currentCity(orderDetails.getCity())
                .from(stNode)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH)
                .to(enNode);
        mSearch.drivingSearch(option);
    }

    private void requestOrderReminder(final String orderId) {
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User userData) {
                    loadOrderTrack(orderId);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }

        // Posts a reminder for this order with the user id in the body and shows the server's
        // answer in a dialog.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/reminder";
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", user.getUserId());
        params.addBodyParameter("orderId", orderId);
        params.setPost(true);

        DownloadTask task = new DownloadTask();
        task.requestParams = params;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadOrderTrack";
        task.mId = "loadOrderTrack" + orderId;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                MyAlertDialog dialog = new MyAlertDialog(OrderDetailsActivity.this);
                dialog.setTitle("催单成功");
                dialog.setPositiveButton("确认", null);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyAlertDialog dialog = new MyAlertDialog(OrderDetailsActivity.this);
                dialog.setTitle(msg);
                dialog.setPositiveButton("确认", null);
            }
        });
    }

    /**
     * Draws all order data: buttons and edit buttons first, then messages, title, contact buttons,
     * addresses, notes, items and prices, and finally the driver map. initSubItems must run before
     * initDriversMap, because it sets priceType.
     */
    private void setOrderDataStatus() {
        tvTitle.setText(MyTextUtil.getStringDefaultEmpty(orderDetails.getOrderStatusTitle()));
        int statusId = Integer.parseInt(orderDetails.getStatusId());
        setOrderStatus(statusId);

        if (statusId == OrderHistory.COMPLETED_BY_SELLER) {
            // Orders are auto-confirmed 48 hours after the last modification
            long sub = 172800000L - (System.currentTimeMillis() - orderDetails.getModifyTime());
            // Worked example: modified 10.5 h ago leaves 37.5 h, so totalHour is 37, day 1 and
            // hour 13, giving "订单将于01天13小时后自动确认完成". The spans colour the two-digit day at index 4
            // and the hour just after "天".
            int totalHour = (int) (sub / 60 / 60 / 1000);
            int day = totalHour / 24;
            int hour = totalHour % 24;
            String strDay = String.format(Locale.CHINA, "%02d", day);
            String strHour = String.format(Locale.CHINA, "%02d", hour);
            String str = String.format(Locale.CHINA, "订单将于%s天%s小时后自动确认完成", strDay, strHour);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE63020), 4, 4 + strDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE63020), 5 + strDay.length(), 5 + strDay.length() + strHour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refund_tv_text.setText(spannableString);
            refund_layout.setVisibility(View.VISIBLE);
        } else if (statusId == 11) {
            OrderDetails.AppendOrder appendOrder = orderDetails.getAllStatusPartReturnOrder();
            if (appendOrder != null && appendOrder.getBreakAppointment() == 1) {
                refund_tv_text.setText("订单已申请退款和爽约赔付，等待商家确认中");
            } else {
                refund_tv_text.setText("订单已申请退款，等待商家确认中");
            }
            refund_layout.setVisibility(View.VISIBLE);
        } else {
            refund_layout.setVisibility(View.GONE);
        }


        TextView order_details_text_remark_hint = (TextView) findViewById(R.id.order_details_text_remark_hint);
        // Category "23" orders use the remark field for a delivery address, so its label changes.
        if (TextUtils.equals(orderDetails.getCategoryId(), "23")) {
            order_details_text_remark_hint.setText("收件地址:");
        } else {
            order_details_text_remark_hint.setText("订单备注:");
        }

        //标题
        if (orderDetails.isQuick() && statusId == OrderHistory.PENDING_CONFIRM && !isNotAppointInfo()) {
            // A quick order still being matched shows an animated title and no service link. The
            // null tag makes the shop tap do nothing.
            iv_TitleArrow.setVisibility(View.GONE);
            titleGif.setVisibility(View.VISIBLE);
            titleGif.setPaused(false);
            tv_detailsTitle.setTag(null);
            tv_detailsTitle.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            tv_detailsTitle.setText("正在匹配服务商");
        } else {
            iv_TitleArrow.setVisibility(View.VISIBLE);
            titleGif.setVisibility(View.GONE);
            titleGif.setPaused(true);
            tv_detailsTitle.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            tv_detailsTitle.setTag(orderDetails.getServiceId());
            tv_detailsTitle.setText(orderDetails.getServiceTitle());
        }

        // The contact-seller button is always visible, just greyed for cancelled-by-system and
        // unpaid orders.
        if (statusId == OrderHistory.CANCELED_BY_SYSTEM || statusId == OrderHistory.PENDING_PAY) {
            mBtnCallServices.setVisibility(View.VISIBLE);
            mBtnCallServices.setTextColor(0xFFC0C0C0);
            setTextViewTopDrawable(mBtnCallServices, R.mipmap.btn_order_connect_seller_0);
        } else {
            mBtnCallServices.setVisibility(View.VISIBLE);
            mBtnCallServices.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            setTextViewTopDrawable(mBtnCallServices, R.mipmap.btn_order_connect_seller);
        }

        btnMore.setVisibility(View.VISIBLE);
        int status = orderDetails.getServiceStatus();
        // Service statuses other than 1 and 5 are treated as delisted. A toast says so, and the
        // chat button below is disabled.
        if (status != 1 && status != 5) {
            MyToast.showToast(this, "该订单的商家已下架");
        }

        mBtnChatSeller.setVisibility(View.VISIBLE);
        // Chat is enabled for a listed service when the order has no template service id, or when
        // it is neither cancelled by the system nor unpaid.
        if ((MyTextUtil.isEmptyString(orderDetails.getTemplateServiceId()) || (statusId != OrderHistory.CANCELED_BY_SYSTEM && statusId != OrderHistory.PENDING_PAY)) && (status == 1 || status == 5)) {
            mBtnChatSeller.setEnabled(true);
            mBtnChatSeller.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            mBtnChatSeller.setBackgroundResource(R.drawable.view_border_r3_red);
            setTextViewLeftDrawable(mBtnChatSeller, R.mipmap.img_order_shop_call_icon);
        } else {
            mBtnChatSeller.setEnabled(false);
            mBtnChatSeller.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            mBtnChatSeller.setBackgroundResource(R.drawable.view_border_r3_gray1);
            setTextViewLeftDrawable(mBtnChatSeller, R.mipmap.img_order_shop_call_icon_0);
        }

        // The confirmation QR row appears only for services with isServiceDatong true, in
        // confirmed, completed, commented or refund statuses 11 and 12, and while the tech status
        // is below 100.
        if (orderDetails.isServiceDatong() &&
                (statusId == OrderHistory.CONFIRMED ||
                        statusId == OrderHistory.COMPLETED ||
                        statusId == OrderHistory.COMPLETED_BY_SYSTEM ||
                        statusId == OrderHistory.COMMENTED_BY_BUYER ||
                        statusId == OrderHistory.COMMENTED_BY_SYSTEM ||
                        statusId == OrderHistory.COMPLETED_BY_SELLER ||
                        statusId == 11 ||
                        statusId == 12) && orderDetails.getTechStatus() < 100) {
            serviceConfirmLayout.setVisibility(View.VISIBLE);
        } else {
            serviceConfirmLayout.setVisibility(View.GONE);
        }

        tv_orderId.setText(orderDetails.getOrderId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        tvCreateTime.setText(format.format(new Date(orderDetails.getCreatetime())));

        // Insurance is drawn before the time and technician rows, because those rows use views it
        // resizes.
        refreshOrderInsuranceView(orderDetails.isHasInsurance());
        refreshOrderAppointTimeView();

        User user = UserManager.getInstance(this).getUserInfo();
        String myPhone = user != null ? user.getPhone() : null;
        String userPhone = orderDetails.getUserPhone();
        // The friend line appears when the order's phone differs from the logged-in user's phone.
        if (user == null || MyTextUtil.isEmptyString(userPhone) || TextUtils.equals(userPhone, myPhone)) {
            hydgLayout.setVisibility(View.GONE);
        } else {
            hydgLayout.setVisibility(View.VISIBLE);
            hydgLayout.setText(String.format("该订单由您的好友%s为您订购", userPhone));
        }

        String address = orderDetails.getAddress();
        String priceType;
        try {
            priceType = orderDetails.getItems().get(0).getPriceType();
        } catch (Exception e) {
            e.printStackTrace();
            priceType = null;
        }
        // OFFLINE items show the service's own address and title instead of the buyer's, and no
        // edit button.
        if (TextUtils.equals("OFFLINE", priceType)) {
            if (TextUtils.isEmpty(orderDetails.getServiceAddress())) {
                locLayout.setVisibility(View.GONE);
            } else {
                locLayout.setVisibility(View.VISIBLE);
                tv_detailsAddress.setText(orderDetails.getServiceAddress());
                tv_detailsContact.setText(orderDetails.getServiceTitle());
                tv_detailsContactPhone.setText("");
                tv_detailsPhoneTS.setVisibility(View.GONE);
                tvDDWF.setVisibility(View.VISIBLE);
                setModifyAddressBtnStatus(false, false);
            }
        } else if (TextUtils.isEmpty(address)) {
            locLayout.setVisibility(View.GONE);
        } else {
            locLayout.setVisibility(View.VISIBLE);

            tv_detailsAddress.setText(address);
            String buyerName = MyTextUtil.getStringDefaultEmpty(orderDetails.getContactPerson());
            String buyerPhone = MyTextUtil.getStringDefaultEmpty(Util.hidePhoneCenter4(orderDetails.getBuyerPhone()));
            tv_detailsContact.setText(buyerName);
            tv_detailsContactPhone.setText(buyerPhone);
            // The contact name gets the width left after 102 dp, the edit button (40 dp when
            // shown), the phone text, and for a masked phone the 7 dp gap and the tip. For
            // example, 1080 − 306 − 120 − 300 − 21 − 150 = 183 px.
            int width = Util.getScreenWidth(this);
            int height = DisplayUtil.dip2px(this, 102.0F);
            int contactPhonePaddingLeft = DisplayUtil.dip2px(this, 7.0F);
            int contactPhoneWidth = width - height;
            if (btnModifyAddress.getVisibility() == View.VISIBLE) {
                contactPhoneWidth = contactPhoneWidth - DisplayUtil.dip2px(this, 40.0F);
            }
            contactPhoneWidth = contactPhoneWidth - MyTextUtil.getStringWidth(tv_detailsContactPhone);
            if (buyerPhone.contains("*")) {
                tv_detailsPhoneTS.setVisibility(View.VISIBLE);
                int clashToastWidth = MyTextUtil.getStringWidth(tv_detailsPhoneTS);
                contactPhoneWidth = contactPhoneWidth - contactPhonePaddingLeft - clashToastWidth;
            } else {
                tv_detailsPhoneTS.setVisibility(View.GONE);
            }
            tv_detailsContact.setMaxWidth(contactPhoneWidth);

            String dstAddress = orderDetails.getDstAddress();
            if (MyTextUtil.isEmptyString(dstAddress)) {
                loc2Layout.setVisibility(View.GONE);
                locLine.setVisibility(View.GONE);
            } else {
                loc2Layout.setVisibility(View.VISIBLE);
                locLine.setVisibility(View.VISIBLE);
                tv_detailsAddress2.setText(dstAddress);
                String dstName = MyTextUtil.getStringDefaultEmpty(orderDetails.getDstContactPerson());
                String dstPhone = MyTextUtil.getStringDefaultEmpty(orderDetails.getDstPhone());
                tv_detailsContact2.setText(dstName);
                tv_detailsContact2Phone.setText(dstPhone);

                // The drop-off name is limited the same way, without the edit button and without
                // the tip.
                int dstName2PhoneMaxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 102.0F);
                dstName2PhoneMaxWidth -= MyTextUtil.getStringWidth(tv_detailsContact2Phone);
                tv_detailsContact2.setMaxWidth(dstName2PhoneMaxWidth);
            }
        }

        tv_detailsPayStatus.setText(orderDetails.getPaid() == 0 ? "未支付" : "已支付");
        String noteString = orderDetails.getNote();
        et_detailsRemark.setText(MyTextUtil.getStringDefaultEmpty(noteString));
        if (!MyTextUtil.isEmptyString(noteString)) {
            et_detailsRemark.setVisibility(View.VISIBLE);
        } else {
            et_detailsRemark.setVisibility(View.GONE);
        }

        // The list object is kept and refilled, because the adapter reads the field directly.
        if (noteImgList == null) {
            noteImgList = new ArrayList<>();
        } else {
            noteImgList.clear();
        }

        ArrayList<Img> imgList = orderDetails.getImg();
        if (imgList != null) {
            for (Img img : imgList) {
                if (TextUtils.equals(img.getType(), "BUYER_NOTE")) {
                    ShareData shareData = new ShareData();
                    shareData.setImgUrl(img.getUrl());
                    noteImgList.add(shareData);
                }
            }
        }
        // The adapter is created once and refreshed later.
        if (!noteImgList.isEmpty()) {
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                noteImgRecyclerView.setAdapter(mNoteImgAdapter);
            } else {
                mNoteImgAdapter.notifyDataSetChanged();
            }
            // The line between remark and images follows the remark's visibility.
            noteImgLine.setVisibility(et_detailsRemark.getVisibility());
            noteImgRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noteImgLine.setVisibility(View.GONE);
            noteImgRecyclerView.setVisibility(View.GONE);
            et_detailsRemark.setVisibility(View.VISIBLE);
        }

        // Sets priceType from the first item and fills the price section; the two calls after it
        // depend on that.
        initSubItems(orderDetails);

        initDriversMap(statusId);

        refreshTimeoutLayout();
    }


    /**
     * 根据投诉情况，刷新订单详情界面的投诉部分。
     */
    private void refreshComplaintView() {
        // Draws the complaint card: the waiting-layout card for an unconfirmed order with
        // appointment information, and the regular card otherwise. Both stay hidden with no report
        // or order.
        if (mReport != null && orderDetails != null) {
            String reportStatus = mReport.getStatus();
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(mReport.getModifytime()));
            if (TextUtils.equals(orderDetails.getStatusId(), "0") && !isNotAppointInfo()) {
                complaintLayout_0.setVisibility(View.VISIBLE);
                setComplaintStatusView(tvComplaintStatus_0, reportStatus);
                tvComplaintTime_0.setText(time);
                // Feedback buttons appear only for a handled complaint (DONE) whose feedback is
                // not −1. With other parties the escalate button reads just "not solved".
                if (TextUtils.equals(reportStatus, "DONE") && mReport.getMyNewFeedback() != -1) {
                    btnComplaintEscalate_0.setVisibility(View.VISIBLE);
                    btnComplaintResolved_0.setVisibility(View.VISIBLE);
                    if(mReport.isHasOther()) {
                        btnComplaintEscalate_0.setText("问题未解决");
                    } else {
                        btnComplaintEscalate_0.setText("问题未解决，升级投诉");
                    }
                } else {
                    btnComplaintEscalate_0.setVisibility(View.GONE);
                    btnComplaintResolved_0.setVisibility(View.GONE);
                }
                tvComplaintNote_0.setText(getReportNote());
            } else {
                complaintLayout.setVisibility(View.VISIBLE);
                setComplaintStatusView(tvComplaintStatus, reportStatus);
                tvComplaintTime.setText(time);
                if (TextUtils.equals(reportStatus, "DONE") && mReport.getMyNewFeedback() != -1) {
                    btnComplaintEscalate.setVisibility(View.VISIBLE);
                    btnComplaintResolved.setVisibility(View.VISIBLE);
                    if(mReport.isHasOther()) {
                        btnComplaintEscalate.setText("问题未解决");
                    } else {
                        btnComplaintEscalate.setText("问题未解决，升级投诉");
                    }
                } else {
                    btnComplaintEscalate.setVisibility(View.GONE);
                    btnComplaintResolved.setVisibility(View.GONE);
                }
                tvComplaintNote.setText(getReportNote());
            }
        }else {
            complaintLayout.setVisibility(View.GONE);
            complaintLayout_0.setVisibility(View.GONE);
        }
        // The card's height feeds into the drawer height.
        resetDrawerBarHeight();
    }

    /**
     * For DONE or END complaints, returns the last result item's description when that item is
     * titled "处理结果". For other statuses it returns "tip type：content", the tip type alone, or the
     * content. Otherwise the result is "".
     */
    private String getReportNote() {
        if(mReport != null) {
            if(TextUtils.equals(mReport.getStatus(), "DONE") || TextUtils.equals(mReport.getStatus(), "END")) {
                ArrayList<Report.ReportResultItem> resultItems = mReport.getResultItems();
                if(resultItems != null && !resultItems.isEmpty()) {
                    Report.ReportResultItem lastItem = resultItems.get(resultItems.size() - 1);
                    if(TextUtils.equals(lastItem.getTitle(), "处理结果")) {
                        return String.format("%s：%s", lastItem.getTitle(), MyTextUtil.getStringDefaultEmpty(lastItem.getDesc()));
                    }
                }
            } else {
                if (!MyTextUtil.isEmptyString(mReport.getTipType())) {
                    if(!MyTextUtil.isEmptyString(mReport.getContent())) {
                        return String.format("%s：%s", mReport.getTipType(), mReport.getContent());
                    } else {
                        return mReport.getTipType();
                    }
                } else {
                    return MyTextUtil.getStringDefaultEmpty(mReport.getContent());
                }
            }
        }
        return "";
    }

    /**
     * Maps each complaint status to a label and colour. Open statuses are red and END or DEL are
     * grey; an unknown status gets a transparent text colour, so any old text is not seen.
     */
    private void setComplaintStatusView(TextView tvView, String reportStatus) {
        if (TextUtils.equals(reportStatus, "NEW")) {
            tvView.setText("投诉已提交");
            tvView.setTextColor(0xffe94840);
            tvView.setBackgroundResource(R.drawable.view_border_r2_red);
        } else if (TextUtils.equals(reportStatus, "PENDING")) {
            tvView.setText("投诉处理中");
            tvView.setTextColor(0xffe94840);
            tvView.setBackgroundResource(R.drawable.view_border_r2_red);
        } else if (TextUtils.equals(reportStatus, "DONE")) {
            tvView.setText("投诉已处理");
            tvView.setTextColor(0xffe94840);
            tvView.setBackgroundResource(R.drawable.view_border_r2_red);
        } else if (TextUtils.equals(reportStatus, "APPEND_NEW")) {
            tvView.setText("投诉已升级");
            tvView.setTextColor(0xffe94840);
            tvView.setBackgroundResource(R.drawable.view_border_r2_red);
        } else if (TextUtils.equals(reportStatus, "APPEND_PENDING")) {
            tvView.setText("升级处理中");
            tvView.setTextColor(0xffe94840);
            tvView.setBackgroundResource(R.drawable.view_border_r2_red);
        } else if (TextUtils.equals(reportStatus, "END")) {
            tvView.setText("投诉已完结");
            tvView.setTextColor(0xff898989);
            tvView.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        } else if (TextUtils.equals(reportStatus, "DEL")) {
            tvView.setText("投诉已撤销");
            tvView.setTextColor(0xff898989);
            tvView.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        } else {
            tvView.setTextColor(0);
            tvView.setBackgroundResource(R.color.translucent);
        }
    }

    /**
     * 根据是否是服务保的订单来刷新服务保保险的信息。
     *
     */
    private void refreshOrderInsuranceView(boolean isFWB) {
        // Insured orders show the insurance row, which is tappable only for category "22". The
        // technician panel loses its own white card and margin, because the insurance background
        // sits behind it.
        if (isFWB) {
            btnInsure.setVisibility(View.VISIBLE);
            if (TextUtils.equals(orderDetails.getOrderCategory(), "22")) {
                btnInsure.setEnabled(true);
                ivInsureArrow.setVisibility(View.VISIBLE);
            } else {
                btnInsure.setEnabled(false);
                ivInsureArrow.setVisibility(View.GONE);
            }
            ivInsureGou.setVisibility(View.VISIBLE);
            insureBG.setVisibility(View.VISIBLE);
            tvTechDistanceDesc.setVisibility(View.VISIBLE);
            techStatus0Layout.setBackgroundResource(R.color.translucent);
            ((FrameLayout.LayoutParams)techStatus0Layout.getLayoutParams()).topMargin = DisplayUtil.dip2px(this, 10);
            ((LinearLayout.LayoutParams)statusLayout.getLayoutParams()).bottomMargin = 0;
        } else {
            btnInsure.setVisibility(View.GONE);
            ivInsureGou.setVisibility(View.GONE);
            insureBG.setVisibility(View.GONE);
            techStatus0Layout.setBackgroundResource(R.drawable.view_shape_r8_white);
            ((FrameLayout.LayoutParams)techStatus0Layout.getLayoutParams()).topMargin = 0;
            ((LinearLayout.LayoutParams)statusLayout.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, 10);
        }
    }

    /**
     * 设置订单要求的预约时间信息。
     */
    private void refreshOrderAppointTimeView() {
        // Draws the appointment time and the technician row. Service categories starting with "4"
        // show neither.
        int orderstatus = Integer.parseInt(orderDetails.getStatusId());
        if (orderDetails.getServiceCategory()!=null && orderDetails.getServiceCategory().startsWith("4")) {
            layoutTime.setVisibility(View.GONE);// 该品类不显示预约时间
            layoutTechnician.setVisibility(View.GONE);// 也不显示技师信息
            return;
        }

        // needAppointTime 1 shows a set time with an edit button: dark for unpaid or unconfirmed
        // orders, grey for confirmed and refund statuses 11 and 12, whose tap explains why it
        // cannot change. Without a time, rejected and cancelled statuses hide the row and the
        // others say no time was set.
        if (orderDetails.getNeedAppointTime() == 1) {
            if (orderDetails.getAppointTime() > 0) {
                layoutTime.setVisibility(View.VISIBLE);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd(E) HH:mm", Locale.CHINA);
                tv_detailsTime.setText(sDateFormat.format(new Date(orderDetails.getAppointTime())));
                if (orderstatus == OrderHistory.PENDING_CONFIRM || orderstatus == OrderHistory.PENDING_PAY) {
                    btnModifyTime.setVisibility(View.VISIBLE);
                    btnModifyTime.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                    setTextViewRightDrawable(btnModifyTime, R.mipmap.img_arrow_black_3_6);
                } else if (orderstatus == OrderHistory.CONFIRMED || orderstatus == 11 || orderstatus == 12) {
                    btnModifyTime.setVisibility(View.VISIBLE);
                    btnModifyTime.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                    setTextViewRightDrawable(btnModifyTime, R.mipmap.img_arrow_gray_3_6);
                } else {
                    btnModifyTime.setVisibility(View.GONE);
                }
            } else if (orderstatus == OrderHistory.REJECTED_BY_SELLER || orderstatus == OrderHistory.CANCELED_BY_BUYER
                    || orderstatus == OrderHistory.CANCELED_BY_SYSTEM || orderstatus == 13) {
                layoutTime.setVisibility(View.GONE);
            } else {
                layoutTime.setVisibility(View.VISIBLE);
                tv_detailsTime.setText("未指定预约时间");
                btnModifyTime.setVisibility(View.GONE);
            }

        } else if (orderDetails.getNeedAppointTime() == 2) {
            String drivertype = null;
            try {
                drivertype = orderDetails.getItems().get(0).getPriceType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // needAppointTime 2 shows the time only for car and driver orders, with no edit
            // button.
            if (orderDetails.getAppointTime() > 0 && (TextUtils.equals(drivertype, "CALL_CAR") || TextUtils.equals(drivertype, "CALL_DRIVER"))) {
                layoutTime.setVisibility(View.VISIBLE);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd(E) HH:mm", Locale.CHINA);
                tv_detailsTime.setText(sDateFormat.format(new Date(orderDetails.getAppointTime())));
                btnModifyTime.setVisibility(View.GONE);
            } else {
                layoutTime.setVisibility(View.GONE);
            }
        } else {
            layoutTime.setVisibility(View.GONE);
        }
        // 技师信息
        Technician technician = orderDetails.getTv();
        // No technician row before a non-direct order (techConfirmType not 0) is confirmed.
        if (technician == null || (orderstatus == OrderHistory.PENDING_CONFIRM && orderDetails.getTechConfirmType() != 0)) {
            layoutTechnician.setVisibility(View.GONE);
        } else {
            // The technician id from the intent wins; otherwise the order's technician fills it.
            if(TextUtils.isEmpty(techId)) {
                techId = technician.getTechnicianId();
            }
            layoutTechnician.setVisibility(View.VISIBLE);
            tvTechnician.setText(technician.getName());
            // Name width is the screen minus 115 dp, minus 10 dp for the arrow, and minus the call
            // button plus 45 dp when that button shows.
            int maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 115);
            if(!MyTextUtil.isEmptyString(technician.getDwid()) && !MyTextUtil.isEmptyString(technician.getTags())) {
                ivTechArrow.setVisibility(View.VISIBLE);
                maxWidth -= DisplayUtil.dip2px(this, 10);
            }else {
                ivTechArrow.setVisibility(View.GONE);
            }
            tvTechVerify_1.setVisibility(technician.getIdCardStatus() == 1 ?  View.VISIBLE : View.GONE);
            tvTechVerify_2.setVisibility(technician.isDeposit() ? View.VISIBLE : View.GONE);
            tvTechVerify_3.setVisibility(technician.isOrderInsure() ? View.VISIBLE : View.GONE);
            MyImageLoader.getInstance().loadCircleImagePH(this, technician.getWorkPhoto(), R.mipmap.icon_head_comment, ivTechnician);
            // Calling is enabled only for confirmed orders whose technician has a phone and a
            // dwid, and when a dialer exists.
            if (orderstatus == OrderHistory.CONFIRMED && !TextUtils.isEmpty(technician.getPhone()) && canCall && !MyTextUtil.isEmptyString(technician.getDwid())) {//订单状态为1时才可联系技师
                setTechCallEnabled(true);
            } else {
                setTechCallEnabled(false);
            }
            if(tvTechCall.getVisibility() == View.VISIBLE) {
                maxWidth -= (MyTextUtil.getStringWidth(tvTechCall) + DisplayUtil.dip2px(this, 45));
            }
            tvTechnician.setMaxWidth(maxWidth);
        }
    }

    /**
     * The call button is always visible; enabling switches colours, background and icon. Category
     * "22" uses the chat icon, because its tap offers chat.
     */
    private void setTechCallEnabled(boolean isEnabled) {
        if(isEnabled) {
            tvTechCall.setVisibility(View.VISIBLE);
            tvTechCall.setEnabled(true);
            tvTechCall.setFocusable(true);
            tvTechCall.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            tvTechCall.setBackgroundResource(R.drawable.view_border_r3_red);
            Drawable drawable;
            if(TextUtils.equals(orderDetails.getOrderCategory(), "22")) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.img_order_tech_chat_icon_1);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.img_order_tech_call_icon_1);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvTechCall.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvTechCall.setVisibility(View.VISIBLE);
            tvTechCall.setEnabled(false);
            tvTechCall.setFocusable(false);
            tvTechCall.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            tvTechCall.setBackgroundResource(R.drawable.view_border_r3_gray1);
            Drawable drawable;
            if(TextUtils.equals(orderDetails.getOrderCategory(), "22")) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.img_order_tech_chat_icon_0);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.img_order_tech_call_icon_0);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvTechCall.setCompoundDrawables(drawable, null, null, null);
        }
    }
    /**
     * 专车、代驾订单的地图业务逻辑。
     * 不同状态下，地图view的显示。
     *
     * @param method 订单状态
     */
    private void initDriversMap(final int method) {
        // Resets the car route figures, then sets up the map for car and driver orders according
        // to the order status. Other orders get no map bar or address title.
        carDistance = 0;
        carDuration = 0;
        carLatLng = null;
        if (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER")) {
            switch (method) {
                case OrderHistory.PENDING_CONFIRM://下单后，等待司机接单
                    // Waiting for a driver: no map bar, centre the route once, draw the waiting
                    // circles, and show nearby drivers.
                    drawerBarView.setVisibility(View.GONE);
                    isShowDrawerBarView = false;
                    tvTechDistanceDesc.setVisibility(View.GONE);
                    layoutDrawerBar.setEnabled(false);
                    checkIsInitMap(false);
                    addMapBackgroudOverlay();
                    refreshTaxiWaitingMapView();
                    loadNearbyDriversList();
                    mapTitleAddrLayout.setVisibility(View.GONE);
                    break;
                case OrderHistory.CONFIRMED://订单已被接单
                    drawerBarView.setVisibility(View.VISIBLE);
                    isShowDrawerBarView = true;
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                    layoutDrawerBar.setEnabled(true);
                    checkIsInitMap(true);
                    refreshTaxiStartEndMapView();
                    stopWaitingTimer();
                    // The tech status comes from the first service action when present. Above 20
                    // (except 30 and 40), only statuses of 50 and up load the finished track. At
                    // 20, 30 or 40 the driver location is polled every 10 s, and a car at 20 also
                    // gets its line map once.
                    int techStatus = getTechStatus();
                    if (techStatus > 20 && techStatus != 30 && techStatus != 40) {
                        if(techStatus >= 50) {
                            loadDriverOrderTrack();
                        }
                    } else {
                        if (techStatus == 20 && TextUtils.equals(priceType, "CALL_CAR")) {
                            loadDriverLinemap();
                        }
                        //每10秒刷新一次司机位置
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                loadCarDriverLocation();
                            }
                        }, 0, 10000);
                    }
                    mapTitleAddrLayout.setVisibility(View.VISIBLE);
                    break;
                case OrderHistory.COMPLETED:
                case OrderHistory.COMPLETED_BY_SYSTEM:
                case OrderHistory.COMMENTED_BY_BUYER:
                case OrderHistory.COMMENTED_BY_SYSTEM:
                case OrderHistory.COMPLETED_BY_SELLER:
                    checkIsInitMap(false);
                    // For finished orders, the drawer is either only marked open or, when already
                    // open in the layout after the first animation, maximised.
                    if (isShowDrawerAnim || !drawerLayout.isOpen()) {
                        isOpenDrawer = true;
                    } else {
                        drawerLayout.maximize();
                    }
                    drawerBarView.setVisibility(View.VISIBLE);
                    isShowDrawerBarView = true;
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                    layoutDrawerBar.setEnabled(true);
                    stopWaitingTimer();
                    refreshTaxiStartEndMapView();
                    loadDriverOrderTrack();
                    mapTitleAddrLayout.setVisibility(View.VISIBLE);
                    break;
                // Other statuses hide the map bar and stop polling.
                default:
                    if (drawerLayout.isOpen()) {
                        drawerLayout.maximize();
                    } else {
                        isOpenDrawer = true;
                    }
                    drawerBarView.setVisibility(View.GONE);
                    isShowDrawerBarView = false;
                    tvTechDistanceDesc.setVisibility(View.GONE);
                    layoutDrawerBar.setEnabled(false);
                    mapTitleAddrLayout.setVisibility(View.GONE);
                    stopWaitingTimer();
                    break;
            }
            // <!-- 不管哪个状态，都不能修改地点和备注 -->
            setModifyAddressBtnStatus(false, false);
            btnModifyRemark.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams()).rightMargin = DisplayUtil.dip2px(this, 10);
            // Street names are preferred, with the full address as the fallback.
            String startAddress = MyTextUtil.getStringDefaultEmpty(orderDetails.getStreet(), orderDetails.getAddress());
            String endAddress = MyTextUtil.getStringDefaultEmpty(orderDetails.getDstStreet(), orderDetails.getDstAddress());
            tvOrderStatusDesc0.setText(startAddress);// 上车地址
            tvOrderStatusDesc.setText(endAddress);// 下车地址
            Technician technician = orderDetails.getTv();
            if (null != technician) {
                String distanceDesc = technician.getDescription();
                // The technician's description replaces the distance text only after the order is
                // taken.
                if (method != OrderHistory.PENDING_CONFIRM && !MyTextUtil.isEmptyString(distanceDesc)) {
                    tvTechDistanceDesc.setText(distanceDesc);
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                } else {
                    tvTechDistanceDesc.setVisibility(View.GONE);
                }
                tvTechnician.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                tvTechnician.getPaint().setFakeBoldText(true);
                tvTechnician.setTypeface(Typeface.DEFAULT_BOLD);
                if(!MyTextUtil.isEmptyString(technician.getDwid()) && !MyTextUtil.isEmptyString(technician.getTags())) {
                    ivTechArrow.setVisibility(View.VISIBLE);
                }else {
                    ivTechArrow.setVisibility(View.GONE);
                }
            } else {
                tvTechnician.getPaint().setFakeBoldText(false);
                tvTechnician.setTypeface(Typeface.DEFAULT);
                tvTechnician.setText("待司机接单");// 最上方的司机信息布局
                ivTechArrow.setVisibility(View.GONE);
                tvTechnician.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                setTechCallEnabled(false);
                tvTechDistanceDesc.setText("正在努力寻找附近司机，请耐心等待哦～");// 地图上方的提示view
                tvTechVerify_1.setVisibility(View.GONE);
                tvTechVerify_2.setVisibility(View.GONE);
                tvTechVerify_3.setVisibility(View.GONE);
            }
        }else {//其他品类的订单，地图页面不显示内容
            mapTitleAddrLayout.setVisibility(View.GONE);
            drawerBarView.setVisibility(View.GONE);
            isShowDrawerBarView = false;
            tvTechDistanceDesc.setVisibility(View.GONE);
            layoutDrawerBar.setEnabled(false);
        }
        resetDrawerBarHeight();
    }

    //重新计算底部高度
    private void resetDrawerBarHeight() {
        // Works out the drawer bar height from what is visible: the address block (at least 80
        // dp), a fixed 214 dp, plus insurance, distance and complaint cards. For example, at 3×
        // with 240 + 642 + 78 + 90 = 1050 px, the drawer gets 132 + 1050 + status bar height.
        try {
            int gap = DisplayUtil.dip2px(this, 10);
            int defaultHeight = DisplayUtil.dip2px(this, 80);
            int locY = locLayout.getMeasuredHeight() + gap;
            locY = Math.max(defaultHeight, locY);

            int barTitleContentHeight = DisplayUtil.dip2px(this, 44);
            int bottomLayoutHeight = DisplayUtil.dip2px(this, 214);
            int barHeight = locY + bottomLayoutHeight;

            //保险按钮
            if (btnInsure.getVisibility() == View.VISIBLE) {
                int height = DisplayUtil.dip2px(this, 26);
                barHeight += height;
            }

            if (tvTechDistanceDesc.getVisibility() == View.VISIBLE) {
                int height = DisplayUtil.dip2px(this, 30);
                barHeight += height;
            }

            if (complaintLayout.getVisibility() == View.VISIBLE) {
                int t = complaintLayout.getMeasuredHeight() + DisplayUtil.dip2px(this, 10);
                barHeight += t;
            }
            if (complaintLayout_0.getVisibility() == View.VISIBLE) {
                int t = complaintLayout_0.getMeasuredHeight() + DisplayUtil.dip2px(this, 10);
                barHeight += t;
            }

            //剩余空间不足时去掉位置区域的高度
            if (Util.getScreenHeight(this) - barHeight - barTitleContentHeight - DaowayApplication.getStatusHeight() < DisplayUtil.dip2px(this, 280)) {
                barHeight -= locY;
            }

            drawerLayout.setDrawerBarHeight(barTitleContentHeight + barHeight + DaowayApplication.getStatusHeight());
            // The bar view itself is 10 dp shorter than the computed height.
            layoutDrawerBar.getLayoutParams().height = barHeight - DisplayUtil.dip2px(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取技师状态
    private int getTechStatus() {
        // Returns −1 before the order loads; otherwise the first service action's status, or the
        // order's tech status.
        if (orderDetails == null) return -1;
        ArrayList<OrderAction> serviceControls = orderDetails.getOrderServiceActions();
        if (serviceControls != null && serviceControls.size() > 0) {
            return serviceControls.get(0).getStatus();
        }
        return orderDetails.getTechStatus();
    }

    private void checkIsInitMap(boolean isLocMap) {
        // Runs once: centres the map between pickup and drop-off. With isLocMap it also minimises
        // the drawer after 600 ms.
        if (isShowDrawerAnim) {
            isShowDrawerAnim = false;
            LatLng userLoc = new LatLng(orderDetails.getLat(), orderDetails.getLot());
            LatLng pnrLoc = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
            drivingRouteMapMoveToCenter(userLoc, pnrLoc);
            if (isLocMap) {
                new Handler().postDelayed(() -> {
                    drawerLayout.minimize();
                }, 600);
            }
        }
    }

    //设置按钮不可用
    private void setButtonEnabledStatus(TextView textView) {
        textView.setEnabled(false);
        textView.setBackground(ContextCompat.getDrawable(OrderDetailsActivity.this, R.drawable.btn_order_common_selected_gray));
        textView.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
    }


    //初始化item
    private void initSubItems(OrderDetails orderDetails) {
        // Rebuilds the price section from scratch: item rows, then fees, top-up details, discounts
        // and the paid or to-be-paid summary.
        DecimalFormat format = Util.getDecimalFormat00();

        if (itemLayout.getChildCount() > 0) itemLayout.removeAllViews();
        long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
        long orderTimeStamp = this.orderDetails.getAppointTime();
        SimpleDateFormat zb_simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        View view;
        TextView tv_name, tv_num, tv_price, tv_sku_name, tvExtra;
        MyImageView image;
        View div_line;

        ArrayList<Price> orderItems = orderDetails.getItems();
        for (int i = 0; i < orderItems.size(); i++) {
            final Price price = orderItems.get(i);
            if (i == 0) {
                // Only the first item sets priceType, which the map and status code read later.
                priceType = price.getPriceType();
            }
            view = View.inflate(OrderDetailsActivity.this, R.layout.layout_order_guest_sub_item, null);
            div_line = view.findViewById(R.id.order_guest_sub_item_div_line);
            image = (MyImageView) view.findViewById(R.id.order_guest_sub_item_image);
            tv_name = view.findViewById(R.id.order_guest_sub_item_name);
            tv_sku_name = view.findViewById(R.id.order_guest_sub_item_sku_name);
            tvExtra = (TextView) view.findViewById(R.id.order_guest_sub_item_extra_note);
            tv_num = view.findViewById(R.id.order_guest_sub_item_num);
            tv_price = view.findViewById(R.id.order_guest_sub_item_price);


            //设置质保信息
            int warrantyPeriod;//周期 如100天
            // A missing or unparsable warranty period counts as 0, which hides the warranty tag.
            try {
                warrantyPeriod = 0;
                if (!MyTextUtil.isEmptyString(price.getWarrantyPeriod())) {
                    warrantyPeriod = Integer.parseInt(price.getWarrantyPeriod());
                }
            } catch (Exception e) {
                e.printStackTrace();
                warrantyPeriod = 0;
            }
            if (warrantyPeriod > 0 && !MyTextUtil.isEmptyString(price.getWarrantyExpiredTime())) {
                View guarantee_layout = view.findViewById(R.id.order_guest_sub_item_guarantee_layout);
                TextView guarantee_tv_title = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_title);
                TextView guarantee_tv_status = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_status);
                guarantee_layout.setVisibility(View.VISIBLE);
                guarantee_tv_title.setText(String.format(Locale.CHINA, "%d天质保", warrantyPeriod));
                // Unconfirmed ("0") and unpaid ("9") orders show the warranty as not yet active.
                if (TextUtils.equals(orderDetails.getStatusId(), "0") || TextUtils.equals(orderDetails.getStatusId(), "9")) {
                    guarantee_tv_status.setText("待生效");
                    MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_0), 3);
                    guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_0);

                    guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_solid), 2
                            , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_stroke), 0.5f);
                } else {
                    TextView guarantee_tv_time = view.findViewById(R.id.order_guest_sub_item_guarantee_tv_time);
                    //计算日期
                    long startTime = 0;
                    try {
                        // The expiry date is read as yyyy-MM-dd. A parse error hides the tag and
                        // leaves the time at 0.
                        Date startDate = zb_simple.parse(price.getWarrantyExpiredTime());
                        startTime = startDate.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                        guarantee_layout.setVisibility(View.GONE);
                    }
                    //重置日期开始时间
                    long orderStartTime = TimeUtil.resetDataTimeToStart(orderTimeStamp);
                    startTime = TimeUtil.resetDataTimeToStart(startTime);
                    // Both times are cut to day start. The warranty is active from the appointment
                    // day until the expiry day starts; before it, the tag shows the start date,
                    // and after it, the expired date.
                    if (nowTimeStamp >= orderStartTime && nowTimeStamp < startTime) {
                        guarantee_tv_status.setText("生效中");
                        String date = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date(startTime));
                        guarantee_tv_time.setText(String.format("%s前有效", date));

                        MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_1), 3);
                        guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));
                        MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_1);
                        guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));
                        MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.style_white), 2
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text), 0.5f);
                        guarantee_tv_time.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_text));

                        //可以点击跳转聊天
                        if (mBtnChatSeller.isEnabled()) {
                            view.findViewById(R.id.order_guest_sub_item_guarantee_time_arrow).setVisibility(View.VISIBLE);

                            guarantee_layout.setOnClickListener(v -> {
                                if (Util.isFastDoubleClick()) return;
                                startChatSellerAction();
                            });
                        }

                    } else {
                        guarantee_tv_status.setText((nowTimeStamp < orderStartTime) ? "待生效" : "已失效");
                        SimpleDateFormat dw_simple = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String date = dw_simple.format(new Date((nowTimeStamp < orderStartTime) ? orderStartTime : startTime));
                        if (nowTimeStamp < orderStartTime) {
                            guarantee_tv_time.setText(String.format("%s起生效", date));
                        } else {
                            guarantee_tv_time.setText(String.format("%s前有效", date));
                        }
                        MyTextUtil.setViewBackgroundDrawable(guarantee_layout
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_bg_0), 3);
                        guarantee_tv_title.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                        MyTextUtil.setTextViewLeftDrawable(guarantee_tv_title, R.mipmap.img_order_info_zb_0);
                        guarantee_tv_status.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                        MyTextUtil.setViewBackgroundDrawable(guarantee_tv_status
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_solid), 2
                                , ContextCompat.getColor(OrderDetailsActivity.this, R.color.view_zb_status_stroke), 0.5f);
                        guarantee_tv_time.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.text_hui));
                    }
                }
            }

            if (i == 0) {
                div_line.setVisibility(View.GONE);
            } else {
                div_line.setVisibility(View.VISIBLE);
            }
            MyImageLoader.getInstance().loadRoundImagePH(this, price.getPicUrl(), R.mipmap.img_pic_default, 6, image);
            tv_name.setText(price.getName());
            String extraNote = price.getExtraNote();
            if (MyTextUtil.isEmptyString(extraNote)) {
                tvExtra.setVisibility(View.GONE);
            } else {
                tvExtra.setVisibility(View.VISIBLE);
                tvExtra.setText(extraNote);
            }
            // Quantities below 1 are shown as 1.
            int quantity = price.getQuantity();
            if (quantity < 1) quantity = 1;
            tv_num.setText(String.format(Locale.CHINA, "×%d", quantity));
            String skuName = price.getSkuName();
            if (!TextUtils.isEmpty(skuName)) {
                tv_sku_name.setText(skuName);
            }
            // The row shows the SKU price when set, otherwise the plain price, without member
            // prices.
            double t_price = getItemPrice(price, false);
            tv_price.setText(Util.priceFormat(t_price, 2));

            // The row opens the price details. The Price is handed over through ServiceManager's
            // temporary slot, and only its id goes in the intent.
            view.setTag(price);
            view.setOnClickListener(v -> {
                if (Util.isFastDoubleClick()) return;
                Price info = (Price) v.getTag();
                if (info != null) {
                    DaowayApplication.setOrderClickAction("orderprice");
                    ServiceManager.getInstance(OrderDetailsActivity.this).setTempPriceInfo(info);
                    Intent intent = new Intent(OrderDetailsActivity.this, ServicePriceDetailsActivity.class);
                    intent.putExtra("id", info.getId());
                    startActivity(intent);
                }
            });

            itemLayout.addView(view);
        }

        boolean isHasBillInfo = false;//是否有其他费用的数据

        //上门费或到店费
        double fixFo = orderDetails.getFixFee();
        if (fixFo > 0) {
            isHasBillInfo = true;
            String name = orderDetails.getServiceCategory();
            Config config = UserManager.getInstance(this).getConfig();
            String fixFeeName = config != null ? (config.getFixFeeName() != null ? config.getFixFeeName().get(name) : null) : null;
            if (TextUtils.isEmpty(fixFeeName)) fixFeeName = "上门费";
            tv_peisongfei_name.setText((fixFeeName));
            fixFee = orderDetails.getFixFee();

            tv_peisongfei.setText(String.format("%s元", format.format(orderDetails.getFixFee())));
            layout_peisongfei.setVisibility(View.VISIBLE);
        } else {
            layout_peisongfei.setVisibility(View.GONE);
        }

        //会员
        if (orderDetails.getVipBill() > 0) {
            isHasBillInfo = true;
            layout_dwvip.setVisibility(View.VISIBLE);
            tvDwvipName.setText(MyTextUtil.getStringDefaultEmpty(orderDetails.getVipLabel()));
            tvDwvipBill.setText(String.format("%s元", format.format(orderDetails.getVipBill())));
        } else {
            layout_dwvip.setVisibility(View.GONE);
        }

        //额外费用
        double extraFee = ArithTool.round(orderDetails.getExtraFee());
        if (extraFee != 0) {
            isHasBillInfo = true;
            tv_extra.setText(String.format("%s元", format.format(extraFee)));
            layout_extra.setVisibility(View.VISIBLE);
            //额外费用名字
            String name = MyTextUtil.getStringDefaultEmpty(orderDetails.getExtraFeeName(), "增项费用");
            tv_extra_name.setText(name);
        } else {
            layout_extra.setVisibility(View.GONE);
        }

        //整单改价
        double adjustmentAmount = orderDetails.getAdjustmentAmount();
        // Whole-order adjustments show in the normal colour when positive and in text_5 when
        // negative.
        if (adjustmentAmount != 0) {
            isHasBillInfo = true;
            layout_adjustment_amount.setVisibility(View.VISIBLE);
            tv_adjustment_amount.setText(String.format("%s元", format.format(adjustmentAmount)));
            if (adjustmentAmount > 0) {
                tv_adjustment_amount.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            } else {
                tv_adjustment_amount.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            }
        } else {
            layout_adjustment_amount.setVisibility(View.GONE);
        }


        boolean isHave = false;//是否有数据
        // 追加订单已支付或已退款才显示
        OrderDetails.AppendOrder allStatusAppendOrder = orderDetails.getAllStatusAppendOrder();
        // Top-up details appear only once the top-up is PAID or RETURN.
        if (allStatusAppendOrder != null && (
                TextUtils.equals(allStatusAppendOrder.getStatus(), "PAID")
                        || TextUtils.equals(allStatusAppendOrder.getStatus(), "RETURN")
        )) {
            // The plain price difference is the top-up bill minus its extra fee, item bill and
            // tariff bill. For example, 200 − 20 − 100 − 30 shows as 50.
            double totalFee = ArithTool.round(allStatusAppendOrder.getBill() - allStatusAppendOrder.getExtraFee()
                    - allStatusAppendOrder.getItemsBill() - allStatusAppendOrder.getTariffBill());
            if (totalFee > 0.0d) {
                tv_bcj.setText(String.format("%s元", format.format(totalFee)));
                tv_bcj.setVisibility(View.VISIBLE);
                tv_bcj_txt.setVisibility(View.VISIBLE);
                isHave = true;
            } else {
                tv_bcj.setVisibility(View.GONE);
                tv_bcj_txt.setVisibility(View.GONE);
            }
            //备注
            String tNote = allStatusAppendOrder.getNote();
            if (MyTextUtil.isEmptyString(tNote)) {
                tv_bcj_note.setVisibility(View.GONE);
            } else {
                isHave = true;
                tv_bcj_note.setVisibility(View.VISIBLE);
                tv_bcj_note.setText(tNote);
            }

            if (isHave) {
                tv_bcj_edit_line.setVisibility(View.VISIBLE);
                tv_bcj_edit_layout.setVisibility(View.VISIBLE);
            } else {
                tv_bcj_edit_line.setVisibility(View.GONE);
                tv_bcj_edit_layout.setVisibility(View.GONE);
            }

            //追加项目
            bcj_items.removeAllViews();
            // Rows are added as appended items, then price tariffs, then custom tariffs. A bad
            // tariff string is caught and stops adding rows from it.
            ArrayList<Price> appendItems = orderDetails.getAppendItems();
            if (appendItems != null) {
                for (Price item : appendItems) {
                    View itemView = createAppendBillPriceItems(item);
                    bcj_items.addView(itemView);
                }
            }
            //bcj_tariff
            String bcjTariff = allStatusAppendOrder.getTariff();
            if (!TextUtils.isEmpty(bcjTariff)) {
                try {
                    JSONObject jo = new JSONObject(bcjTariff);
                    Gson gson = GsonFactory.getSingletonGson();
                    JSONArray priceTariff = jo.optJSONArray("priceTariff");
                    if (priceTariff != null) {
                        for (int i = 0; i < priceTariff.length(); i++) {
                            Price item = gson.fromJson(priceTariff.opt(i).toString(), Price.class);
                            View itemView = createAppendBillPriceItems(item);
                            bcj_items.addView(itemView);
                        }
                    }
                    JSONArray customTariff = jo.optJSONArray("customTariff");
                    if (customTariff != null) {
                        for (int i = 0; i < customTariff.length(); i++) {
                            Price item = gson.fromJson(customTariff.opt(i).toString(), Price.class);
                            View itemView = createAppendBillPriceItems(item);
                            bcj_items.addView(itemView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //追加费用
            double extraFeeTotal = allStatusAppendOrder.getExtraFee();
            // Amounts of 0.009 or less are treated as zero to absorb rounding.
            if (extraFeeTotal > 0.009) {
                tv_bcj_extra_fee.setText(String.format("%s元", format.format(extraFeeTotal)));
                bcj_extra_fee_layout.setVisibility(View.VISIBLE);
            } else {
                bcj_extra_fee_layout.setVisibility(View.GONE);
            }

            layout_bcj.setVisibility(View.VISIBLE);
        } else {
            layout_bcj.setVisibility(View.GONE);
        }

        if (isHasBillInfo) {
            qtLayout1.setVisibility(View.VISIBLE);
        } else {
            qtLayout1.setVisibility(View.GONE);
        }

        // Refunds count only when their state is RETURNED, and coupons whenever their bill is
        // positive.
        OrderPayment orderPayment = this.orderDetails.getOrderPayment();
        isHave = false;//是否有优惠或返款数据
        //返款
        if (orderPayment != null && orderPayment.getReturn_bill().getBill() > 0 && TextUtils.equals(orderPayment.getReturn_bill().getState(), "RETURNED")) {
            isHave = true;
            tv_refund.setText(String.format("-%s元", format.format(orderPayment.getReturn_bill().getBill())));
            layout_refund.setVisibility(View.VISIBLE);
        } else {
            layout_refund.setVisibility(View.GONE);
        }

        //代金券
        if (orderPayment != null && orderPayment.getCoupon_bill().getBill() > 0) {
            isHave = true;
            tv_coupon.setText(String.format("-%s元", format.format(orderPayment.getCoupon_bill().getBill())));
            layout_coupon_bill.setVisibility(View.VISIBLE);
            String couponPayType = MyTextUtil.getStringDefaultEmpty(orderPayment.getCoupon_bill().getName(), "代金券");
            tv_couponName.setText(couponPayType);
        } else {
            layout_coupon_bill.setVisibility(View.GONE);
        }

        //会员：优惠金额累计
        double vipPrice = getVipPreferentialPrice(this.orderDetails.getItems());
        if (vipPrice > 0) {
            isHave = true;
            tv_vip_bill.setText(String.format("-%s元", format.format(vipPrice)));
            layout_vip.setVisibility(View.VISIBLE);
        } else {
            layout_vip.setVisibility(View.GONE);
        }

        if (isHave) {
            qtLayout2.setVisibility(View.VISIBLE);
        } else {
            qtLayout2.setVisibility(View.GONE);
        }

        // totalMoneyAll is the actual paid bill. A top-up still in NEW state is added to the
        // amount to pay.
        if (orderPayment != null) {
            totalMoneyAll = orderPayment.getActual_paid_bill().getBill();
            //+待付追加 金额
            double toBePaidTotal = orderPayment.getTobe_paid_bill().getBill()
                    + (TextUtils.equals(orderPayment.getAppend_bill().getState(), "NEW") ? orderPayment.getAppend_bill().getBill() : 0);
            //应付为负数
            if (orderPayment.getTotle_price().getBill() < 0) {
                //待收金額
                text_actual.setText("待收金额：");
                tv_actual_money.setText(String.format("%s元", format.format(Math.abs(orderPayment.getTotle_price().getBill()))));
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            } else if (orderPayment.getActual_paid_bill().getBill() > 0 && toBePaidTotal > 0) {
                //实付待付都存在
                text_actual.setText("实付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(orderPayment.getActual_paid_bill().getBill())));
                text_tobe.setVisibility(View.VISIBLE);
                text_tobe.setText("待付金额：");
                tv_tobe_money.setText(String.format("%s元", format.format(toBePaidTotal)));
            } else if (toBePaidTotal > 0) {
                //只有待付
                text_actual.setText("待付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(toBePaidTotal)));
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            } else {
                //都没有
                text_actual.setText("实付金额：");
                tv_actual_money.setText(String.format("%s元", format.format(orderPayment.getActual_paid_bill().getBill())));
                text_tobe.setVisibility(View.GONE);
                text_tobe.setText("");
            }
        }
    }

    /**
     * Builds one top-up row with the line total. For example, 25 × 3 shows 75, and a quantity of 0
     * counts and shows as 1.
     */
    private View createAppendBillPriceItems(Price price) {
        View priceItemView = View.inflate(this, R.layout.layout_order_guest_append_bill_price_item, null);
        TextView appendBillItemName = priceItemView.findViewById(R.id.order_guest_append_bill_item_name);
        TextView appendBillItemNum = priceItemView.findViewById(R.id.order_guest_append_bill_item_num);
        TextView appendBillItemPrice = priceItemView.findViewById(R.id.order_guest_append_bill_item_price);

        appendBillItemName.setText(price.getName());
        double orderItemPrice = price.getPrice();
        int orderItemNum = price.getQuantity();
        orderItemNum = orderItemNum < 1 ? 1 : orderItemNum;
        double orderItemPriceAll = orderItemPrice * orderItemNum;//单项 对应的总价
        appendBillItemNum.setText(String.valueOf(orderItemNum));
        appendBillItemPrice.setText(Util.priceFormat(orderItemPriceAll, 2));
        return priceItemView;
    }

    private void setModifyAddressStatus(int orderStatus) {
        // Unpaid and unconfirmed orders get an active address edit button; confirmed orders get a
        // grey one, whose tap explains why. Both keep the remark edit button and a 60 dp margin
        // for it. Other statuses lose both buttons and the remark gets a 10 dp margin.
        if (orderStatus == OrderHistory.PENDING_CONFIRM || orderStatus == OrderHistory.PENDING_PAY) {
            setModifyAddressBtnStatus(true, true);

            btnModifyRemark.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 60.0F);
        } else if (orderStatus == OrderHistory.CONFIRMED) {
            setModifyAddressBtnStatus(true, false);

            btnModifyRemark.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 60.0F);
        } else {
            setModifyAddressBtnStatus(false, false);
            btnModifyRemark.setVisibility(View.GONE);
            LinearLayout.LayoutParams et_detailsRemarkParam = (LinearLayout.LayoutParams) et_detailsRemark.getLayoutParams();
            et_detailsRemarkParam.rightMargin = DisplayUtil.dip2px(this, 10.0F);
            et_detailsRemark.setEnabled(false);
        }
    }

    private void setOrderStatus(int orderStatus) {
        // Rebuilds both button lists for the status. Statuses with no case keep empty lists, but
        // the bottom bar still shows.
        if (btnMoreList == null) btnMoreList = new ArrayList<>();
        else btnMoreList.clear();
        if (btnList == null) btnList = new ArrayList<>(3);
        else btnList.clear();
        bottomLayout.setVisibility(View.VISIBLE);
        setModifyAddressStatus(orderStatus);
        switch (orderStatus) {
            case OrderHistory.PENDING_CONFIRM:
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("取消订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_CANCEL)));
                // Without appointment information, the buyer is pushed to book now instead of
                // editing the order.
                if (isNotAppointInfo()) {
                    //无预约信息
                    btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                    btnList.add(new OrderButton("立即预约", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_ORDER_APPOINT)));
                } else {
                    //有预约信息
                    btnList.add(new OrderButton("修改订单信息", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_ORDER_INFO)));
                    btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                }
                break;
            case OrderHistory.CONFIRMED:
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));
                btnList.add(new OrderButton("退款", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_APPLY_REFUND)));
                btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                if (isNotAppointInfo()) {
                    //无预约信息
                    btnList.add(new OrderButton("立即预约", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_ORDER_APPOINT)));
                } else {
                    //有预约信息
                    btnList.add(new OrderButton("验收完成", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_COMPLETE_ORDER)));
                }
                break;
            case OrderHistory.COMPLETED:
            case OrderHistory.COMPLETED_BY_SYSTEM:
                btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));

                btnList.add(new OrderButton("再来一单", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_AGAIN)));
                // While the comment wait lasts, the comment button carries ACTION_COMMENT_WAIT and
                // the remaining seconds. BtnAdapter turns it back into ACTION_COMMENT when the
                // countdown ends.
                Bundle surveyBundle = getBaseOrderButtonBundle(OrderButton.ACTION_COMMENT);
                if (orderDetails.getDelayTimeComment() > 0) {//评价延期
                    surveyBundle.putLong("delay_time", orderDetails.getDelayTimeComment());
                    surveyBundle.putInt("action", OrderButton.ACTION_COMMENT_WAIT);
                }
                btnList.add(new OrderButton("服务评价", OrderButton.STYLE_RED_SOLID, surveyBundle));
                break;
            case OrderHistory.REJECTED_BY_SELLER:
            case OrderHistory.CANCELED_BY_BUYER:
            case OrderHistory.CANCELED_BY_SYSTEM:
            case 13:
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));
                btnList.add(new OrderButton("再来一单", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_AGAIN)));
                break;
            case OrderHistory.COMMENTED_BY_BUYER:
            case OrderHistory.COMMENTED_BY_SYSTEM:
                btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));
                btnList.add(new OrderButton("再来一单", OrderButton.STYLE_RED, getBaseOrderButtonBundle(OrderButton.ACTION_AGAIN)));
                break;
            case OrderHistory.PENDING_PAY:
                btnMoreList.add(new OrderButton("取消订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_CANCEL)));
                btnList.add(new OrderButton("修改订单信息", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_ORDER_INFO)));
                btnList.add(new OrderButton("立即支付", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_PAY)));
                break;
            case OrderHistory.COMPLETED_BY_SELLER:
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));
                btnList.add(new OrderButton("退款", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_APPLY_REFUND)));
                btnList.add(new OrderButton("加项/补差价", OrderButton.STYLE_RED, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                btnList.add(new OrderButton("验收完成", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_COMPLETE_ORDER)));
                break;
            case 11:
            case 12:
                btnMoreList.add(new OrderButton("加项/补差价", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_APPEND_BILL)));
                btnMoreList.add(new OrderButton("申请发票", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_INVOICING)));
                btnMoreList.add(new OrderButton("删除订单", OrderButton.STYLE_POPUP, getBaseOrderButtonBundle(OrderButton.ACTION_DELETE)));
                btnList.add(new OrderButton("修改申请", OrderButton.STYLE_BLACK, getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_REFUND)));
                btnList.add(new OrderButton("取消申请", OrderButton.STYLE_RED_SOLID, getBaseOrderButtonBundle(OrderButton.ACTION_CANCEL_REFUND)));
                break;
        }
        // The adapter is built once and its list swapped afterwards.
        if (mBtnAdapter == null) {
            mBtnAdapter = new BtnAdapter(btnList);
            btnRecyclerView.setAdapter(mBtnAdapter);
        } else {
            mBtnAdapter.setList(btnList);
            mBtnAdapter.notifyDataSetChanged();
        }
    }


    private void setModifyAddressBtnStatus(boolean show, boolean hasModifyAddress) {
        // hasModifyAddress picks the dark active style or the grey one; show false hides the
        // button.
        if (show) {
            btnModifyAddress.setVisibility(View.VISIBLE);
            if (hasModifyAddress) {
                btnModifyAddress.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                setTextViewRightDrawable(btnModifyAddress, R.mipmap.img_price_list_shop_arrow);

            } else {
                btnModifyAddress.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                setTextViewRightDrawable(btnModifyAddress, R.mipmap.img_arrow_gray_3_6);
            }
        } else
            btnModifyAddress.setVisibility(View.GONE);
    }


    private void refreshTimeoutLayout() {
        if (orderDetails == null)
            return;
        // Once the order has loaded, the price timeout row is always hidden.
        priceTimeoutLayout.setVisibility(View.GONE);
    }


    private boolean isNotAppointInfo() {
        // True when an appointment time is required but not set, or when the order has no address.
        return (orderDetails.getNeedAppointTime() == 1 && orderDetails.getAppointTime() <= 0) || TextUtils.isEmpty(orderDetails.getAddress());
    }

    //获取基础订单按压事件数据Bundle
    private Bundle getBaseOrderButtonBundle(int action) {
        // Buttons and direct clicks carry only the action code, except the comment button, which
        // adds delay_time.
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        return bundle;
    }

    private void toPayOrder() {
        // Opens payment with the to-be-paid bill when payment data exists, plus the order's
        // coupon, member log and confirm type.
        Intent intent = new Intent(this, SelectBuyPaymentActivity.class);
        OrderPayment orderPayment = orderDetails.getOrderPayment();
        if (orderPayment != null)
            intent.putExtra("tobePaidBill", orderPayment.getTobe_paid_bill().getBill());
        intent.putExtra("createTime", orderDetails.getCreatetime());
        intent.putExtra("myOrderId", orderDetails.getOrderId());
        intent.putExtra("isShowZhima", orderDetails.isZhimaCredit());
        intent.putExtra("couponId", orderDetails.getCouponId());
        intent.putExtra("techConfirmType", orderDetails.getTechConfirmType());
        intent.putExtra("vipLogId", orderDetails.getVipLogId());
        startActivity(intent);
    }

    /**
     * Opens the refund screen for result 105. Nothing in onActivityResult handles that code; the
     * reload in onStart shows the new state on return.
     */
    private void requestCancelOrder(boolean isModify) {
        Intent intent = new Intent(this, OrderRefundActivity.class);
        intent.putExtra("mOrderId", mOrderId);
        // Changing a refund passes the existing request's bill, reasons, note and no-show flag.
        if (isModify) {
            OrderDetails.AppendOrder appendOrder = orderDetails.getAllStatusPartReturnOrder();
            if (appendOrder != null) {
                intent.putExtra("bill", appendOrder.getBill());
                intent.putExtra("techState", appendOrder.getTechState());
                intent.putExtra("refundReasons", appendOrder.getRefundReasons());
                intent.putExtra("note", appendOrder.getNote());
                intent.putExtra("breakAppointment", appendOrder.getBreakAppointment() == 1);
            }
            intent.putExtra("isModify", true);
        } else {
            // A new refund offers the paid amount minus the visit fee, or the full paid amount
            // when that is not positive. For example, 120 − 20 gives 100, while a fee of 150 on
            // 120 paid gives 120.
            double bill = ArithTool.round(totalMoneyAll - fixFee);
            intent.putExtra("bill", bill > 0 ? bill : totalMoneyAll);
        }
        intent.putExtra("needCompensate", orderDetails.isNeedCompensate());
        intent.putExtra("totalBill", totalMoneyAll);
        intent.putExtra("fixFee", fixFee);
        intent.putExtra("time", orderDetails.getAppointTime());
        startActivityForResult(intent, 105);
    }

    private void finishOrder() {
        // The positive button closes the dialog, then confirms with location when the ROM check
        // passes and location permission is held, and without it otherwise.
        MyConfirmDialog myConfirmDialog = new MyConfirmDialog(this);
        myConfirmDialog.setTitle("您确认订单已经服务完成？");
        myConfirmDialog.setMessage("请在商家完成服务并通过您验收后，再确认订单完成。确认完成后，订单费用将结算给商家，如您对服务不满意请在确认完成前及时联系商家或示例客服。");
        myConfirmDialog.setNegativeButton("取消", null);
        myConfirmDialog.setPositiveButton("确认完成", v -> {
            myConfirmDialog.dismiss();
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            //有定位权限时先定位再确认，否则直接确认
            if (!AndroidRomUtil.isMIUI() && !PermissionsChecker.lacksPermissions(this, permissions)) {
                requestLocation();
                return;
            }
            requestConfirmOrder(null, null);
        });
        // Hides the keyboard 100 ms after the dialog closes.
        myConfirmDialog.setOnDismissListener(dialog -> new Handler().postDelayed(this::hideSoftInput, 100));
    }

    /**
     * Gets one location fix, then confirms with it. A failed fix confirms without coordinates.
     */
    private void requestLocation() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(this);
        }
        mProgressDialog.show();
        LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
            @Override
            public void onLocationSuccess(double latitude, double longitude, float accuracy) {
                requestConfirmOrder(String.valueOf(latitude), String.valueOf(longitude));
            }

            @Override
            public void onLocationFail() {
                requestConfirmOrder(null, null);
            }
        });
    }

    /**
     * Confirms completion. If the answer has no comment delay, the comment page opens at once;
     * otherwise the order reloads and the comment button counts down.
     */
    private void requestConfirmOrder(String latitude, String longitude) {
        mProgressDialog.show();
        OrderManager.getInstance(this).confirmOrder(mOrderId, latitude, longitude, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    if (dataObj.optLong("delayTimeComment") <= 0) {
                        Intent intent = new Intent(OrderDetailsActivity.this, CommentOrderActivity.class);
                        intent.putExtra("myOrderId", mOrderId);
                        intent.putExtra("serviceTitle", orderDetails.getServiceTitle());
                        intent.putExtra("serviceImgUrl", orderDetails.getServImgUrl());
                        String serviceCategory = orderDetails.getServiceCategory();
                        intent.putExtra("isFengwu", serviceCategory != null && serviceCategory.startsWith("4"));
                        intent.putExtra("categoryId", orderDetails.getOrderCategory());
                        intent.putExtra("comment_bonus", dataObj.optDouble("commentBonus", 0));
                        startActivity(intent);
                    } else {
                        loadOrderInfo();
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // For errors, the dialog's button reloads the order so the buyer sees the real
                // status.
                if (isError) {
                    MyToast.showDialog(OrderDetailsActivity.this, msg, v -> {
                        //重试 刷新页面
                        loadOrderInfo();
                    });
                } else {
                    MyToast.showToast(OrderDetailsActivity.this, msg);
                }
            }
        });
    }


    /**
     * Sheet shown before cancelling an unconfirmed order. It explains the wait, using the
     * technician's busy end time or the server's tip, and offers to change the booking instead.
     */
    private void cancelOrderBeforeDialog(long takeTime, String takeMsg) {
        MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_cancel_order_before);
        TextView tv_desc = bottomSheetDialog.findViewById(R.id.dialog_cancel_before_tv_desc);
        TextView tv_sm = bottomSheetDialog.findViewById(R.id.dialog_cancel_before_tv_sm);

        String desc = null;
        int techConfirmType = orderDetails.getTechConfirmType();
        // A directly chosen technician (techConfirmType 0) who is busy gets the finish-time text.
        // Otherwise the server tip is shown when there is one.
        if (techConfirmType == 0 && takeTime > 0) {
            tv_desc.setText("正在通知技师接单，请再耐心等待一会");
            desc = String.format(" 技师当前正在服务中，预计服务完成时间为%s。此间，技师可能无法及时确认接单或接听电话，如需咨询可联系商家或待技师下钟接单后再联系技师。", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(takeTime)));
        } else {
            if (techConfirmType == 0) {
                tv_desc.setText("正在通知技师接单，请再耐心等待一会");
            } else {
                tv_desc.setText("正在匹配服务人员，请再耐心等待一会");
            }
            if (!MyTextUtil.isEmptyString(takeMsg))
                desc = " " + takeMsg;
        }
        if (MyTextUtil.isEmptyString(desc)) {
            tv_sm.setVisibility(View.GONE);
        } else {
            tv_sm.setVisibility(View.VISIBLE);
            // The leading space in the text is where the ImageSpan puts the icon.
            SpannableString spannable = new SpannableString(desc);
            //首字符替换为说明图标
            spannable.setSpan(new ImageSpan(this, R.mipmap.img_order_cancel_before_sm_icon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_sm.setText(spannable);
        }
        // The top image is 58% of the screen width tall.
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_top_img).getLayoutParams().height = (int) (Util.getScreenWidth(this) * 0.58);

        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_close).setOnClickListener(v -> bottomSheetDialog.dismiss());   //关闭
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_cancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_modify).setOnClickListener(v -> {
            // Changing the booking reuses the modify-order action.
            checkClickAction(getBaseOrderButtonBundle(OrderButton.ACTION_MODIFY_ORDER_INFO));
            bottomSheetDialog.dismiss();
        }); //修改预约
        bottomSheetDialog.findViewById(R.id.dialog_cancel_before_btn_confirm).setOnClickListener(v -> {
            cancelOrder(false);
            bottomSheetDialog.dismiss();
        });//取消订单
        bottomSheetDialog.show();
    }
    /**
     * Cancel sheet with reason picker and free text. extraTip adds a warning line. It stores the
     * reason views in fields so myOnClick and onItemClick can use them.
     */
    private void cancelOrder(final boolean extraTip) {
        final MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_content_edittext);
        TextView tvDesc = dialog.findViewById(R.id.dialog_tv_desc);
        if (extraTip) {
            tvDesc.setVisibility(View.VISIBLE);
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
        // With no configured reasons, the picker is disabled and loses its arrow.
        if (noteList == null || noteList.isEmpty()) {
            tvSelectedReason.setEnabled(false);
            MyTextUtil.clearTextViewDrawable(tvSelectedReason);
        }
        dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_cancel2).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_btn_ok).setOnClickListener(v -> {
            // At least one of the picked reason and the typed text is needed. They are joined by a
            // space, e.g. "时间不合适 改天", and a typed reason alone gets a leading space.
            String cancelReason = tvSelectedReason.getText().toString();
            String content2 = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(cancelReason) && TextUtils.isEmpty(content2)) {
                MyToast.showToast(OrderDetailsActivity.this, "求求您选择或填写一下取消原因吧");
                return;
            }
            mProgressDialog.show();
            String finalContent = cancelReason + " " + content2;
            OrderManager.getInstance(OrderDetailsActivity.this).cancelOrder(mOrderId, finalContent,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jsonResult) {
                            MyToast.showToast(OrderDetailsActivity.this,
                                    "订单已取消");
                            // The reload closes the progress dialog, which stays up until then.
                            loadOrderInfo();
                        }

                        @Override
                        public void onFail(String msg, int code, boolean isError) {
                            if (isError) {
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
            dialog.dismiss();
        });
        // Hides the keyboard 100 ms after the sheet closes; the input takes focus when shown.
        dialog.setOnDismissListener(dialog1 -> new Handler().postDelayed(this::hideSoftInput, 100));
        dialog.show();
        etInput.requestFocus(200);
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Deletes the order and closes the screen 300 ms after the success toast.
        mProgressDialog.show();
        OrderManager.getInstance(this).deleteOrder(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                MyToast.showToast(OrderDetailsActivity.this, "订单删除成功");
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                new Handler().postDelayed(() -> finish(), 300);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is the row position, because NoteAdapter returns the position as the id.
        String content = noteList.get((int) id);
        tvSelectedReason.setText(content);
        refuseOrderListView.setVisibility(View.GONE);
    }

    private void showSelectedChatDialog() {
        // The second choice reads "到位直选客服" and opens WeChat customer service when supported, and
        // "官方客服" (system chat) otherwise.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        boolean supportWXChat = iwxapi.getWXAppSupportAPI() >= 671090490;
        ActionSheetDialog.Builder builder = ActionSheetDialog.createBuilder(this)
                .setCancelButtonTitle("取消");
        boolean finalSupportWXChat = supportWXChat;
        builder.setOtherButtonTitles("服务商客服", finalSupportWXChat ? "到位直选客服" : "官方客服")
                .setListener(index -> {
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

    /**
     * Opens the chat with the "system" user, titled with the service and the order number.
     */
    private void toChatSystemPage() {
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
        // Chats with the seller about this order. A buyer who is also the seller gets a toast
        // instead.
        if (!checkIsLogin()) {
            return;
        }
        String sellerId = orderDetails.getSellerId();
        String userId = UserManager.getInstance(this)
                .getUser().getUserId();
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
        // For an order opened right after buying, back goes to the splash and sends the
        // change_activity broadcast with id 3. Other orders use the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBuyOrder) {
                openSplash();
                Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                intent.putExtra("changeActivityId", 3);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void callTech() {
        // Offers a call only for a confirmed order whose technician has a phone, and only when a
        // dialer exists.
        Technician tv = orderDetails.getTv();
        if (tv != null
                && Integer.parseInt(orderDetails.getStatusId()) == OrderHistory.CONFIRMED
                && !TextUtils.isEmpty(tv.getPhone()) && canCall) {
            showCallTechDialog(tv.getDwid(), tv.getPhone(), null);
        }
    }

    /**
     * The dialog collects the caller's phone, then binds a private number for the call.
     */
    private void showCallTechDialog(String techId, String techPhone, String tip) {
        mCallDialog = new MyCallDialog(this, tip,
                callerPhone -> loadCallContactService(techId, callerPhone, techPhone));
    }

    /**
     * 用户申请获取师傅电话
     */
    private void loadCallContactService(String techId, String callerPhone, String techPhone) {
        // Binds a private number between the buyer and technician and opens the dialer with it.
        // The returned subid is kept so loadCallResult can check the call later.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }
        String orderIdStr = "";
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
                    // Without a dialer only a toast shows, and no binding id is kept.
                    if (phoneIntent.resolveActivity(getPackageManager()) == null) {
                        MyToast.showToast(OrderDetailsActivity.this,
                                "无法调用拨号界面");
                    } else {
                        callBindSubId = data.optString("subid");
                        startActivity(phoneIntent);
                    }
                    if (mCallDialog != null) {
                        mCallDialog.dismiss();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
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
        // Runs only while a binding id is pending. Success clears it; a failure whose code
        // isMyCode does not accept also clears it and shows the call dialog again, with the
        // message as its tip.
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
                callBindSubId = null;
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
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
        // Opens the time picker for this order. The price id is sent only for a single-item order,
        // and a quantity of 0 is sent as 1.
        ArrayList<Price> items = orderDetails.getItems();
        String priceId = null;
        int quantity = 0;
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
        StringBuilder params = new StringBuilder();
        // The city, coordinates and house parts are URL-encoded; an encoding error only logs,
        // keeping what was built.
        try {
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
        if (quantity == 0) {
            quantity = 1;
        }
        params.append("&quantity=").append(quantity);
        Intent intent = new Intent(this, SelectBuyTimeActivity.class);
        String paramsStr = params.toString();
        if (!TextUtils.isEmpty(paramsStr)) {
            intent.putExtra("technician_request_data", paramsStr);
        }
        // With a technician the picker shows that technician's time. With none, a direct-choice
        // order without a time may also choose a technician.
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
        // The current appointment goes in minute form; result code 1 brings back the new time.
        intent.putExtra("appointTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
                Locale.CHINA).format(new Date(orderDetails.getAppointTime())));
        intent.putExtra("appointmentTips", orderDetails.getAppointmentTips());
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the JSON body for the time picker: user, service, current time, technician ids and
     * checked items with member prices. Any JSON error returns null.
     */
    private String getTimeRequestData() {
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
     * Price order: with hasVip, SKU member price, then SKU price, then member price, then price;
     * without it, SKU price, then price. A positive SKU price beats the member price, e.g. SKU 80
     * and member 70 give 80.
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
     * Worked example: a checked item of 100 with member price 90 and quantity 2 saves 20; the
     * total is rounded.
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

    /**
     * Before cancelling, checks whether a directly chosen technician is busy. Busy with an end
     * time shows the sheet at once; otherwise the server tip is fetched first. Orders not chosen
     * directly skip the busy check.
     */
    private void loadOrderTechBusyStatus() {
        if (orderDetails == null) {
            return;
        }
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
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
            }
        });
    }

    /**
     * Fetches the server's cancel tip and opens the cancel-before sheet with it and the busy time.
     */
    private void loadOrderCancelTip(long busyTime) {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderCancelTip(mOrderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                JSONObject jsonObject = jsonResult.optJSONObject("data");
                String tip = null;
                if (jsonObject != null) {
                    tip = jsonObject.optString("tip");
                }
                cancelOrderBeforeDialog(busyTime, tip);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
            }
        });
    }

	/**
	 * Starts the top-up flow. Code 201 opens the amount-only sheet. A technician-prepared bill of
	 * at least 0.009 opens its list; otherwise the service's item list is loaded for the buyer to
	 * build a top-up.
	 */
	private void loadTechEditedAppendBill() {
		if (null == orderDetails) {
			return;
		}

		mProgressDialog.show();

		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL);
		sb.append("/daoway/rest/order/");
		sb.append(orderDetails.getOrderId());
		sb.append("/my_append_order");

		User user = UserManager.getInstance(this).getUser();
		if (user != null) {
			sb.append("?userId=");
			sb.append(user.getUserId());
		}

		DownloadTask task = new DownloadTask();
		task.cookieStatus = 2;
		task.mUrl = sb.toString();
		task.mTag = "loadmy_append_order";
		task.mId = "loadmy_append_order";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject response) {
				// The progress dialog closes before the amount-only sheet opens.
				if (response.optInt("code") == 201) {
					if (mProgressDialog != null) {
						mProgressDialog.cancel();
					}
					openEditAppendBillSimpleDialog();
					return;
				}

				JSONObject dataObj = response.optJSONObject("data");
				if (dataObj != null) {
					ArrayList<Price> list = new ArrayList<Price>();
					Gson gson = GsonFactory.getSingletonGson();
					double needBill = dataObj.optDouble("needBill", 0);
					// Bills below 0.009 count as none; the next request closes the progress
					// dialog.
					if (needBill < 0.009) {
						loadAppendBillPriceList();
						return;
					}

					double extraFee = dataObj.optDouble("extraFee", 0);
					JSONArray items = dataObj.optJSONArray("items");
					JSONObject tariffObj = dataObj.optJSONObject("tariff");
					// With a tariff, rows go custom tariffs, items, then price tariffs; without
					// one, only items.
					if (tariffObj != null) {
						JSONArray array1 = tariffObj.optJSONArray("customTariff");
						if (array1 != null) {
							for (int i = 0; i < array1.length(); i++) {
								Price price = gson.fromJson(array1.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
						if (items != null) {
							for (int i = 0; i < items.length(); i++) {
								Price price = gson.fromJson(items.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
						JSONArray array2 = tariffObj.optJSONArray("priceTariff");
						if (array2 != null) {
							for (int i = 0; i < array2.length(); i++) {
								Price price = gson.fromJson(array2.opt(i)
										.toString(), Price.class);
								list.add(price);
							}
						}
					} else {
						if (items != null) {
							for (int i = 0; i < items.length(); i++) {
								Price price = gson.fromJson(items.opt(i).toString(),
										Price.class);
								list.add(price);
							}
						}
					}

					// A positive extra fee becomes its own row, priced once.
					if (extraFee > 0.009) {
						Price price = new Price();
						price.setName("夜间交通费");
						price.setPrice(extraFee);
						price.setQuantity(1);
						list.add(price);
					}

					if (appendBillItems == null) {
						appendBillItems = new ArrayList<Price>();
					} else {
						appendBillItems.clear();
					}

					// The list replaces the items used by the bill sheet's adapter.
					appendBillItems.addAll(list);

					if (mProgressDialog != null) {
						mProgressDialog.cancel();
					}

					openAppendBillDialog(needBill, extraFee);
					return;
				}

				// Success without data also falls back to the item list.
				loadAppendBillPriceList();

			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				MyToast.showToast(OrderDetailsActivity.this, error, isError);
			}

		});
	}

	/**
	 * Loads the service's add-on prices for the order's city and technician, then the tariffs,
	 * before opening the edit sheet.
	 */
	private void loadAppendBillPriceList() {
		if (orderDetails == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL);
		sb.append("/daoway/rest/servicePrice/");
		sb.append(orderDetails.getServiceId());
		sb.append("/prices_by_attribute");

		// manualCity is always appended first, so the dwid below always joins with "&".
		try {
			// 拼接城市信息
			sb.append("?manualCity=");
			sb.append(URLEncoder.encode(orderDetails.getCity(), "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// 拼接技师编号
		Technician tv = orderDetails.getTv();
		if (tv != null && !TextUtils.isEmpty(tv.getDwid())) {
			if (sb.toString().contains("?")) {
				sb.append("&");
				sb.append("dwid=");
			} else {
				sb.append("?");
				sb.append("dwid=");
			}
			sb.append(tv.getDwid());
		}

		DownloadTask task = new DownloadTask();
		task.cookieStatus = 2;
		task.cookiePath = "linjiacookie";
		task.mUrl = sb.toString();
		task.mTag = "loadAppendBillPriceList";
		task.mId = "loadAppendBillPriceList";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray dataArray = response.optJSONArray("data");
				ArrayList<Price> list = new ArrayList<Price>();
				if (dataArray != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < dataArray.length(); i++) {
						Price price = gson.fromJson(dataArray.opt(i).toString(),
								Price.class);
						list.add(price);
					}
				}

				if (appendBillItems == null) {
					appendBillItems = new ArrayList<Price>();
				} else {
					appendBillItems.clear();
				}

				// These items are what the edit sheet lists and sums.
				appendBillItems.addAll(list);

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				loadPriceTariffData();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				MyToast.showToast(OrderDetailsActivity.this, error, isError);
			}
		});
	}

	/**
	 * Requests tariffs for the order's price ids joined by commas, e.g. "a,b". The edit sheet
	 * opens on success and on failure.
	 */
	private void loadPriceTariffData() {
		ArrayList<Price> priceList = orderDetails.getItems();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < priceList.size(); i++) {
			Price price = priceList.get(i);
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(price.getPriceId());
		}

		String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/price_tariff?priceIds=" + sb.toString();

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadDataprice_tariff";
		task.mId = "loadDataprice_tariff";
		task.cookieStatus = 2;

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray dataArray = response.optJSONArray("data");
				ArrayList<Price> list = new ArrayList<Price>();
				if (dataArray != null && dataArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject jsonObj = dataArray.optJSONObject(i);
						if (null == jsonObj) {
							continue;
						}

						JSONArray pArray = jsonObj.optJSONArray("tariff");
						if (pArray == null || pArray.length() <= 0) {
							continue;
						}

						Price price = gson.fromJson(jsonObj.toString(), Price.class);
						ArrayList<SkuPrice> tariffs = new ArrayList<SkuPrice>();
						for (int j = 0; j < pArray.length(); j++) {
							SkuPrice skuPrice = gson.fromJson(pArray.opt(j).toString(),
									SkuPrice.class);
							tariffs.add(skuPrice);
						}
						price.setTariffs(tariffs);
						list.add(price);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				openEditAppendBillDialog();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				MyToast.showToast(OrderDetailsActivity.this, error);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				openEditAppendBillDialog();
			}
		});
	}

	/**
	 * Opens or creates a group chat for the order with the technician. A 401 answer asks the buyer
	 * to confirm, then retries without FIRST_CONFIRM.
	 */
	private void loadChatGroupInfo(final boolean isClicked) {
		if (orderDetails == null) {
			return;
		}

		mProgressDialog.show();
		String techId = "";
		if (orderDetails.getTv() != null) {
			techId = orderDetails.getTv().getDwid();
		}

		String url = DaowayApplication.BASE_URL
				+ "/daoway/rest/service/initiate_group_chat?orderId="
				+ orderDetails.getOrderId() + "&tech_id=" + techId;

		if (isClicked) {
			url += "&confirmType=FIRST_CONFIRM";
		}

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadChatGroupInfo";
		task.mId = "loadChatGroupInfo";

		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				try {
					String rs_groupId = response.optString("groupId");
					Intent intent1 = new Intent(OrderDetailsActivity.this,
							MyChatCheckedActivity.class);
					intent1.putExtra("userId", rs_groupId);
					intent1.putExtra("chat_type", "group");
					startActivity(intent1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				if (status == 401) {
					final MyConfirmDialog dialog = new MyConfirmDialog(
							OrderDetailsActivity.this);
					dialog.setTitle("您的消息可能无法送达");
					dialog.setMessage(error);
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("在线聊", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadChatGroupInfo(false);
							dialog.dismiss();
						}
					});
				} else {
					MyToast.showToast(OrderDetailsActivity.this, error, isError);
				}

				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	/**
	 * Sends the current top-up totals and items so the server can quote the dynamic extra fee. A
	 * failure sets the fee to 0; both paths then redraw the total.
	 */
	private void loadDynamicExtraFeeAppend() {
		double itemsAppendPriceMoney = getItemsAppendPriceMoney();
		double appendBillInput = getAppendBillInputMoney();
		double bill = itemsAppendPriceMoney + appendBillInput;
		double totalBill = bill + appendBillExtraFee;
		String remark = etAppendBillRemark.getText().toString().trim();
		OrderManager.getInstance(this).loadOrderDynamicExtraFeeAppend(mOrderId,
				totalBill, itemsAppendPriceMoney, appendBillItems, remark,
				new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject response) {
						JSONObject dataObj = response.optJSONObject("data");
						if (dataObj != null) {
							appendBillExtraFee = dataObj.optDouble("bill", 0);
						}

						refreshAppendBillAmount();
					}

					@Override
					public void onFail(String error, int status, boolean isError) {
						MyToast.showToast(OrderDetailsActivity.this, error);
						appendBillExtraFee = 0;
						refreshAppendBillAmount();
					}

				});
	}

	/**
	 * 查看追加账单价格清单
	 * @param needBill 需要支付的总费用
	 * @param extraFee 夜间交通费
	 */
	private void openAppendBillDialog(final double needBill, double extraFee) {
		// Sheet listing a technician-prepared top-up with its total and extra fee. Confirm creates
		// the top-up for needBill, and payment follows.
		MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
		dialog.setContentView(R.layout.view_append_bill_dialog);
		TextView totalPriceTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_price);
		ImageView cancelBut = (ImageView) dialog
				.findViewById(R.id.but_append_bill_cancel);
		TextView confirmBut = (TextView) dialog
				.findViewById(R.id.but_append_bill_confirm);
		ListView listView = (ListView) dialog
				.findViewById(R.id.layout_append_bill_listview);
		TextView sumTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_price_sum);
		LinearLayout extraFeeLayout = (LinearLayout) dialog
				.findViewById(R.id.layout_append_bill_extra_fee_layout);
		TextView extraFeeTv = (TextView) dialog
				.findViewById(R.id.layout_append_bill_tv_extra_fee);

		final DecimalFormat df1 = Util.getDecimalFormat00();
		final String totalPrice = df1.format(needBill);
		totalPriceTv.setText(totalPrice);
		// The sum line uses no decimals, while the header shows two.
		sumTv.setText(Util.priceFormat(needBill, 0));
		DecimalFormat df = Util.getDecimalFormat();
		if (extraFee > 0.009) {
			extraFeeLayout.setVisibility(View.VISIBLE);
			extraFeeTv.setText(df.format(extraFee));
		} else {
			extraFeeLayout.setVisibility(View.GONE);
		}
		cancelBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		confirmBut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestOrderAppendBill(dialog, needBill);
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideSoftInput();
					}
				}, 100);
			}
		});
		dialog.show();

		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				convertView = View.inflate(OrderDetailsActivity.this,
						R.layout.item_append_bill_price, null);

				TextView nameTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_name);
				TextView countTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_count);
				TextView priceTv = (TextView) convertView
						.findViewById(R.id.item_append_bill_tv_price);

				Price price = appendBillItems.get(position);
				nameTv.setText(price.getName());
				// Each row shows price × quantity with two decimals; a quantity of 0 leaves the
				// count blank.
				priceTv.setText(String.format(Locale.CHINA, "¥%s", df1.format(price.getPrice() * price.getQuantity())));
				if (price.getQuantity() > 0) {
					countTv.setText(String.format(Locale.CHINA, "×%d", price.getQuantity()));
				} else {
					countTv.setText("");
				}

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return appendBillItems == null ? null : appendBillItems
						.get(position);
			}

			@Override
			public int getCount() {
				return appendBillItems == null ? 0
						: appendBillItems.size();
			}
		};

		listView.setAdapter(adapter);
	}


    @SuppressLint("MissingInflatedId")
    private void openEditAppendBillDialog() {
        // Sheet for a buyer-built top-up: a free amount, a remark and optional items. It replaces
        // the shared dialog fields, so the handler and totals read this sheet.
        mEditAppendBillDialog = new MyBottomSheetDialog(this);
        mEditAppendBillDialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView btnCancel = mEditAppendBillDialog.findViewById(R.id.but_append_bill_cancel);
        TextView btnConfirm = mEditAppendBillDialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(v -> etAppendBillMoney.setText(""));
        // Each amount change redraws the total and shows the clear button only while the box has
        // text.
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(this, etAppendBillMoney, s -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }));
        btnCancel.setOnClickListener(v -> mEditAppendBillDialog.cancel());
        btnConfirm.setOnClickListener(v -> {
            double appendBillInputMoney = getAppendBillInputMoney();
            // Confirm needs an amount of at least 0.009 or at least one item.
            if (appendBillInputMoney < 0.009 && appendBillItemsPriceCount == 0) {
                MyToast.showDialog(this, "请输入补差价金额或选择加钟加项");
                return;
            }
            //下单
            requestOrderAppendEditBill(appendBillInputMoney);
        });
        mEditAppendBillDialog.setOnDismissListener(dialogInterface ->
                new Handler().postDelayed(
                        this::hideSoftInput,
                        100));
        etAppendBillMoney.requestFocus(200);
        // Amount, extra fee and remark are reset, so an earlier sheet's values do not carry over.
        mEditAppendBillDialog.show();
        etAppendBillMoney.setText("");
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        etAppendBillRemark.setText("");
        refreshAppendBillAmount();

        int eventPriceSize = appendBillItems.size();
        if (eventPriceSize > 0) {
            jzjx_layout.setVisibility(View.VISIBLE);
            mAppendBillListView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mAppendBillListView
                    .getLayoutParams();
            // The list shows up to three rows fully; more rows get a height of 4.5 rows, so it
            // scrolls.
            params.height = getListViewHeight(eventPriceSize);// 计算列表高度
            mAppendBillListView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    if (appendBillItems == null)
                        return 0;
                    else
                        return appendBillItems.size();
                }

                @Override
                public Object getItem(int item) {
                    if (appendBillItems == null)
                        return null;
                    else
                        return appendBillItems.get(item);
                }

                @Override
                public long getItemId(int item) {
                    return item;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public View getView(int index, View convertView, ViewGroup parent) {
                    convertView = View.inflate(OrderDetailsActivity.this,
                            R.layout.item_edit_append_bill_price, null);
                    View itemTopLine = convertView.findViewById(R.id.item_append_bill_top_line);
                    TextView itemNameTv = convertView
                            .findViewById(R.id.item_append_bill_tv_name);
                    TextView serviceTimeTv = convertView
                            .findViewById(R.id.item_append_bill_tv_service_time);
                    TextView priceTv = convertView
                            .findViewById(R.id.item_append_bill_tv_price);
                    TextView priceUnit = convertView
                            .findViewById(R.id.item_append_bill_tv_price_unit);
                    TextView countTv = convertView
                            .findViewById(R.id.item_append_bill_tv_count);
                    ImageView decreaseBut = convertView
                            .findViewById(R.id.item_append_bill_btn_count_reduce);
                    ImageView addBut = convertView
                            .findViewById(R.id.item_append_bill_btn_count_increase);

                    Price price = appendBillItems.get(index);
                    itemTopLine.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
                    itemNameTv.setText(price.getName());
                    // Rows show the append price and unit, plus the service time in minutes when
                    // known.
                    priceTv.setText(Util.getDecimalFormat().format(price.getAppendPrice()));
                    priceUnit.setText(price.getPriceUnit());

                    String serviceTime = price.getServiceTime();
                    if (MyTextUtil.isEmptyString(serviceTime)) {
                        serviceTimeTv.setVisibility(View.GONE);
                    } else {
                        serviceTimeTv.setVisibility(View.VISIBLE);
                        serviceTimeTv.setText(String.format("(%s分钟)", serviceTime));
                    }

                    if (price.getQuantity() > 0) {
                        countTv.setText(price.getQuantity() + "");
                        decreaseBut.setVisibility(View.VISIBLE);
                    } else {
                        countTv.setText("");
                        decreaseBut.setVisibility(View.GONE);
                    }

                    // Minus is only visible when the quantity is above 0, so it stops at 0. Each
                    // change asks the server for a new extra fee.
                    decreaseBut.setOnClickListener(arg01 -> {
                        Price myPrice = appendBillItems.get(index);
                        myPrice.setQuantity(myPrice.getQuantity() - 1);
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend();
                    });

                    // Plus moves to at least the minimum buy count and at most the limit. For
                    // example, minimum 2 from 0 gives 2, and a limit of 3 at 3 shows the limit
                    // alert and stays at 3. A limit below 1 means no limit.
                    addBut.setOnClickListener(arg01 -> {
                        Price myPrice = appendBillItems.get(index);
                        int saleCount = myPrice.getQuantity() + 1;
                        int min = myPrice.getMinBuyNum();
                        if (min < 1) {
                            min = 1;
                        }
                        int max = myPrice.getLimitNum();
                        if (max < 1) {
                            max = Integer.MAX_VALUE;
                        }
                        saleCount = Math.max(saleCount, min);
                        if (saleCount > max) {
                            MyAlertDialog dialog = new MyAlertDialog(OrderDetailsActivity.this);
                            dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份",max));
                            dialog.setMessage("如需购买更多，请分成多次下单");
                            dialog.setPositiveButton("我知道了", null);
                            dialog.setCanceledOnTouchOutside(false);
                            saleCount = max;
                        }
                        myPrice.setQuantity(saleCount);
                        notifyDataSetChanged();
                        loadDynamicExtraFeeAppend();
                    });

                    return convertView;
                }
            });

        } else {
            jzjx_layout.setVisibility(View.GONE);
            mAppendBillListView.setVisibility(View.GONE);
        }
    }


    /**
     * Amount-only top-up sheet for code 201. Confirm goes straight to payment with the typed
     * amount under result code 111; the remark and item list stay hidden.
     */
    private void openEditAppendBillSimpleDialog() {
        mEditAppendBillDialog = new MyBottomSheetDialog(this);
        mEditAppendBillDialog.setContentView(R.layout.view_edit_append_bill_dialog);
        etAppendBillMoney = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_money);
        btnAppendBillClear = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_clear);
        etAppendBillRemark = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_et_remark);
        ImageView btnCancel = mEditAppendBillDialog.findViewById(R.id.but_append_bill_cancel);
        TextView btnConfirm = mEditAppendBillDialog.findViewById(R.id.but_append_bill_confirm);
        mAppendBillListView = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_listview);
        jzjx_layout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_layout);
        tv_jzjx_num = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_jzjx_num);
        tvAppendBillAmount = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_price_sum);
        appendBillExtraFeeLayout = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_extra_fee_layout);
        tvAppendBillExtraFee = mEditAppendBillDialog.findViewById(R.id.layout_append_bill_tv_extra_fee);
        btnAppendBillClear.setOnClickListener(v -> etAppendBillMoney.setText(""));
        etAppendBillMoney.addTextChangedListener(new MyMoneyTextWatcher(this, etAppendBillMoney, s -> {
            refreshAppendBillAmount();
            btnAppendBillClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }));
        btnCancel.setOnClickListener(v -> mEditAppendBillDialog.cancel());
        btnConfirm.setOnClickListener(v -> {
            double appendBillInputMoney = getAppendBillInputMoney();
            if (appendBillInputMoney < 0.009) {
                MyToast.showDialog(this, "请输入补差价金额");
                return;
            }
            if (mEditAppendBillDialog != null) {
                mEditAppendBillDialog.dismiss();
            }
            Intent intent = new Intent(this, SelectBuyPaymentActivity.class);
            intent.putExtra("totalMoney", appendBillInputMoney);
            intent.putExtra("isAppendOrder", true);
            intent.putExtra("myOrderId", mOrderId);
            startActivityForResult(intent, 111);
        });
        mEditAppendBillDialog.setOnDismissListener(dialogInterface ->
                new Handler().postDelayed(
                        this::hideSoftInput,
                        100));
        etAppendBillMoney.requestFocus(200);
        mEditAppendBillDialog.show();
        etAppendBillMoney.setText("");
        etAppendBillMoney.setEnabled(true);
        appendBillExtraFee = 0;
        etAppendBillRemark.setVisibility(View.GONE);
        refreshAppendBillAmount();
        jzjx_layout.setVisibility(View.GONE);
        mAppendBillListView.setVisibility(View.GONE);
    }

    /**
     * Debounces total redraws: a pending redraw is dropped and a new one posted 100 ms later.
     */
    private void refreshAppendBillAmount() {
        mAppendBillHandler.removeMessages(0);
        mAppendBillHandler.sendEmptyMessageDelayed(0, 100);
    }



    /**
     * Sums append price × quantity over the top-up items and recounts the item total used by the
     * badge. It returns 0 and a count of 0 when no items are loaded.
     */
    protected double getItemsAppendPriceMoney() {
        double money = 0.00;
        appendBillItemsPriceCount = 0;
        if (appendBillItems == null) {
            return money;
        }

        for (Price price : appendBillItems) {
            money += (price.getAppendPrice() * price.getQuantity());
            appendBillItemsPriceCount += price.getQuantity();
        }

        return money;
    }


    /**
     * 获取补差价输入金额
     */
    protected double getAppendBillInputMoney() {
        // An empty or unparsable amount counts as 0.
        try {
            String moneyString = etAppendBillMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(moneyString)) {
                return Double.parseDouble(moneyString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * For example, at 3×, 2 items take about 411 px, and 5 items take 4.5 rows, about 925 px.
     */
    private int getListViewHeight(int eventPriceSize) {
        int listViewHeight;
        final int itemHeightDimen = DisplayUtil.dip2px(this, 68.5f);
        if (eventPriceSize <= 3) {
            listViewHeight = itemHeightDimen * eventPriceSize;
        } else {
            listViewHeight = (int) (itemHeightDimen * 4.5);
        }
        return listViewHeight;
    }


    /**
     * 补差价操作申请
     *
     * @param dialog 补差价弹框
     * @param bill   补差价金额
     */
    private void requestOrderAppendBill(Dialog dialog, double bill) {
        // Creates the prepared top-up on the server, then opens payment for it with result code
        // 111.
        mProgressDialog.show();

        OrderManager.getInstance(this).loadOrderAppendBillv3(mOrderId, bill, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }

                Intent intent = new Intent(OrderDetailsActivity.this, SelectBuyPaymentActivity.class);
                intent.putExtra("totalMoney", bill);
                intent.putExtra("isAppendOrder", true);
                intent.putExtra("myOrderId", mOrderId);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onFail(String msg, int failType, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
            }
        });
    }

    /**
     * 展示补差价下单
     *
     * @param money 补差价输入金额
     */
    private void requestOrderAppendEditBill(double money) {
        // Creates the buyer's top-up with amount, items, extra fee and remark. Payment then uses
        // the bill and order id the server returns, not the local sum.
        mProgressDialog.show();
        double appendBillItemMoney = getItemsAppendPriceMoney();
        double totalMoney = money + appendBillItemMoney + appendBillExtraFee;
        final String remark = etAppendBillRemark.getText().toString().trim();
        OrderManager.getInstance(this).loadOrderAppendBill(mOrderId, totalMoney, appendBillItemMoney, appendBillExtraFee, appendBillItems, remark,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject data = json.optJSONObject("data");
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        if (data == null) return;
                        double totalMoney = data.optDouble("bill",0);
                        String orderId = data.optString("orderId");

                        if (mEditAppendBillDialog != null) {
                            mEditAppendBillDialog.dismiss();
                        }

                        Intent intent = new Intent(OrderDetailsActivity.this, SelectBuyPaymentActivity.class);
                        intent.putExtra("totalMoney", totalMoney);
                        intent.putExtra("isAppendOrder", true);
                        intent.putExtra("myOrderId", orderId);
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onFail(String msg, int failType, boolean isError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(OrderDetailsActivity.this, msg, isError);

                    }
                });
    }

    /**
     * 再次购买前校验
     */
    private void orderAgain(final String orderId) {
        // Asks the server whether the order can be bought again. No data means the items changed:
        // category "200" goes to the main page, and others go to the service page. With data,
        // identity verification may come first, based on the first price.
        showProgressDialog();
        OrderManager.getInstance(this).loadOrderAgain(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                cancelProgressDialog();
                if (orderDetails != null) {
                    JSONObject data = json.optJSONObject("data");
                    int code = json.optInt("code");
                    // Code 501 still continues, after warning that specs and prices changed.
                    if (code == 501) {
                        MyToast.showToast(OrderDetailsActivity.this, "服务规格已更新，注意价格变动哦～");
                    }
                    if (data == null) {
                        Intent intent = new Intent();
                        if (TextUtils.equals(orderDetails.getCategoryId(), "200")) {
                            // 返回主页
                            intent.setClass(OrderDetailsActivity.this, MainActivity.class);
                            startActivity(intent);
                            final String action = "com.android.daoway.broadcast.change_activity";
                            Intent broadcast = new Intent(action);
                            broadcast.putExtra("changeActivityId", 1);
                            broadcast.setPackage(getPackageName());
                            sendBroadcast(broadcast);
                            MyToast.showToast(OrderDetailsActivity.this, "商品已改变，请重新选择");
                        } else {
                            // 跳转服务详情
                            intent.setClass(OrderDetailsActivity.this, ServiceDetailsActivity.class);
                            intent.putExtra("service_id", orderDetails.getServiceId());
                            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_PURCHASE_AGAIN);
                            MyToast.showToast(OrderDetailsActivity.this, "店铺内容有变,请重新选择");
                            startActivity(intent);
                        }
                        return;
                    }

                    AgainOrder aOrder = GsonFactory.getSingletonGson()
                            .fromJson(data.toString(), AgainOrder.class);
                    aOrder.setMyReorderId(orderId);

                    Price price = null;
                    ArrayList<Price> pricess = aOrder.getPrices();
                    if (pricess != null && !pricess.isEmpty()) {
                        price = pricess.get(0);
                    }

                    if (price != null) {
                        //需要身份认证时先校验认证信息，否则直接进入
                        UserManager.getInstance(OrderDetailsActivity.this)
                                .loadOrderNeedIdCardVerify(price.getPriceId(), flag -> {
                                    if (flag == 1) {
                                        loadCertifyInfo(aOrder);
                                    } else {
                                        toBuyActivity(aOrder);
                                    }
                                });
                    }

                }

            }

            @Override
            public void onFail(String msg, int failType, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 获取用户认证信息
     */
    private void loadCertifyInfo(AgainOrder aOrder) {
        // Checks the user's identity verification. PASS goes to BuyActivity; otherwise the
        // certification dialog opens and continues to BuyActivity when it finishes.
        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) return;
        showProgressDialog();
        String url = DaowayApplication.BASE_URL
                + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                String name = null;
                String idCard = null;
                String status = null;
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                if (TextUtils.equals(status, "PASS")) {
                    toBuyActivity(aOrder);
                } else {
                    new CertificationDialog(OrderDetailsActivity.this, name, idCard, () -> toBuyActivity(aOrder));
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int type, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, msg, isError);
            }
        });
    }

    /**
     * 查询实名认证状态，已认证则继续投诉流程，否则提示先完成实人认证
     */
    private void loadCertifyInfoFromComplaint(final int type) {
        // Checks identity verification for the complaint steps. PASS runs the step; otherwise a
        // dialog offers verification first, and completing it runs the step.
        User mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + mUser.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfoFromComplaint";
        task.mId = "loadCertifyInfoFromComplaint";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                String status = null;
                String name = null, idCard = null;
                if (jsonObject != null) {
                    name = jsonObject.optString("name");
                    idCard = jsonObject.optString("idCard");
                    status = jsonObject.optString("status");
                }

                if (TextUtils.equals(status, "PASS")) {//已认证
                    idCardCheckComplaint(type);
                } else {
                    MyConfirmDialog dialog = new MyConfirmDialog(OrderDetailsActivity.this);
                    dialog.setTitle("身份验证");
                    dialog.setMessage("为保障您的投诉权益及账户安全，请先完成实人认证");
                    dialog.setNegativeButton("暂不投诉", null);
                    String certName = name;
                    String certIdCard = idCard;
                    dialog.setPositiveButton("立即认证", view -> {
                        dialog.dismiss();
                        new CertificationDialog(OrderDetailsActivity.this, certName, certIdCard, () -> idCardCheckComplaint(type));
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, error, isError);
            }

            // Step 1 opens a new complaint, 2 opens the details, 3 escalates (feedback −1 with
            // other parties, otherwise the details in escalate mode) and 4 uploads resolved.
            private void idCardCheckComplaint(int type) {
                if (type == 1) {
                    openComplaintActivity();
                } else if (type == 2) {
                    openComplaintInfoActivity(mOrderId, false);
                } else if (type == 3) {
                    if (mReport != null) {
                        if (mReport.isHasOther()) {
                            uploadReportStatus(-1);
                        } else {
                            openComplaintInfoActivity(mOrderId, true);
                        }
                    }
                } else if (type == 4) {
                    uploadReportStatus(1);
                }
            }
        });
    }

    private void toBuyActivity(AgainOrder order) {
        // The literal string "null" and null are both turned into "" for the address parts.
        if (order.getCity() == null || "null".equalsIgnoreCase(order.getCity())) {
            order.setCity("");
        }
        if (order.getHouse() == null || "null".equalsIgnoreCase(order.getHouse())) {
            order.setHouse("");
        }
        if (order.getStreet() == null || "null".equalsIgnoreCase(order.getStreet())) {
            order.setStreet("");
        }
        if (order.getCommunityArea() == null || "null".equalsIgnoreCase(order.getCommunityArea())) {
            order.setCommunityArea("");
        }
        String serviceId;
        DaowayApplication.setOrderClickAction("reorder");
        Intent intent = new Intent(this, BuyActivity.class);
        ArrayList<Price> prices = order.getPrices();
        // Every price is checked, a SKU price above 0.009 replaces the price, and a quantity of 0
        // becomes 1.
        for (Price price : prices) {
            price.setChecked(true);
            double skuPrice = price.getSkuPrice();
            if (skuPrice > 0.009) {
                price.setPrice(skuPrice);
            }
            price.setSkuVipPrice(price.getSkuVipPrice());
            if (price.getQuantity() == 0) {
                price.setQuantity(1);
            }
        }
        order.setPrices(prices);
        // The service id comes from the first price, or from the order when the list is empty.
        try {
            serviceId = prices.get(0).getServiceId();
        } catch (Exception e) {
            e.printStackTrace();
            serviceId = orderDetails.getServiceId();
        }
        order.setServiceId(serviceId);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("again_order", order);
        intent.putExtra("Purchase_again_back", true);
        intent.putExtra("technician", order.getTv());
        startActivity(intent);
    }

    /**
     * Loads drivers near the pickup. Designated-driver answers hold idle_driver_list with string
     * coordinates, and car answers are a plain array parsed with Gson. The result redraws the
     * driver markers.
     */
    private void loadNearbyDriversList() {
        if (orderDetails == null)
            return;

        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            sb.append("/daoway/rest/zhuanche/nearbyDrivers");//专车
        } else {
            sb.append("/daoway/rest/edaijia/nearbyDrivers");//代驾
        }
        sb.append("?lat=").append(orderDetails.getLat()).append("&lng=").append(orderDetails.getLot());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadOrdernearbyDrivers";
        task.mId = "loadOrdernearbyDrivers";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                if (TextUtils.equals(priceType, "CALL_DRIVER")) {//代驾
                    if (drivers == null) {
                        drivers = new ArrayList<>();
                    } else {
                        drivers.clear();
                    }
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONArray list = data.optJSONArray("idle_driver_list");
                        if (list != null) {
                            try {
                                JSONObject driverJson;
                                String latitude, longitude;
                                Driver driver;
                                for (int i = 0; i < list.length(); i++) {
                                    driverJson = list.optJSONObject(i);
                                    latitude = driverJson.optString("latitude");
                                    longitude = driverJson.optString("longitude");
                                    driver = new Driver();
                                    // A bad coordinate string stops parsing, keeping the drivers
                                    // read so far.
                                    driver.setLatitude(Double.parseDouble(latitude));
                                    driver.setLongitude(Double.parseDouble(longitude));
                                    drivers.add(driver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {//专车
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null) {
                        drivers = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Driver>>() {
                        }.getType());
                    }
                }
                refreshNearbyDriversOverlay();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    /**
     * Polls the taken driver's position. Car positions are converted to the map's coordinates and
     * trigger a route search. Driver positions are used as they are: at status 40 a route search
     * runs, and otherwise only the marker moves.
     */
    private void loadCarDriverLocation() {
        if (orderDetails == null)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            sb.append("/daoway/rest/zhuanche/driverLocation");
        } else {
            sb.append("/daoway/rest/edaijia/driverLocation");
        }
        sb.append("?orderId=").append(orderDetails.getOrderId());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadCarDriverLocation";
        task.mId = "loadCarDriverLocation";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
                    // 查询司机位置信息,经度:“longitude”,纬度:“latitude”,车头朝向:“carForward”
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        float carForward = (float) data.optDouble("carForward", 0);
                        double latitude = data.optDouble("latitude", 0);
                        double longitude = data.optDouble("longitude", 0);
                        LatLng located = converterToBaiduLatLng(latitude, longitude);
                        refreshTaxiCarMapViewInit(located, carForward);
                    }
                } else {//代驾
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        double lat = data.optDouble("latitude", 0);
                        double lon = data.optDouble("longitude", 0);
                        if (getTechStatus() == 40) {
                            refreshTaxiCarMapViewInit(new LatLng(lat, lon), 0);
                            return;
                        }
                        refreshTaxiCarMapView(new LatLng(lat, lon), 0, 0, 0);
                    }
                }
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    /**
     * Loads a car's planned route with traffic levels and the driver's position, then draws the
     * route and the car marker with distance and time.
     */
    private void loadDriverLinemap() {
        if (orderDetails == null)
            return;
        String url = DaowayApplication.BASE_URL;
        String orderId = orderDetails.getOrderId();

        DownloadTask task = new DownloadTask();
        task.mUrl = url + "/daoway/rest/zhuanche/linemap?orderId=" + orderId;
        task.mTag = "loadDriverLinemap";
        task.mId = "loadDriverLinemap";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // 解析路线信息，获取坐标数据，长度数据，预估时间数据，路况数据
                    JSONObject routeData = data.optJSONObject("routeData");
                    if (routeData != null) {
                        // 坐标数据 coordListDataBaiDu
                        JSONArray coords = routeData.optJSONArray("coordListDataBaiDu");
                        JSONObject latlng;
                        ArrayList<LatLng> latLngs = new ArrayList<>();
                        if (coords != null) {
                            for (int i = 0; i < coords.length(); i++) {
                                latlng = coords.optJSONObject(i);
                                if (latlng != null) {
                                    // 纬度
                                    double lat = latlng.optDouble("lat", 0);
                                    // 经度
                                    double lng = latlng.optDouble("lon", 0);
                                    latLngs.add(new LatLng(lat, lng));
                                }
                            }
                        }
                        // 长度
                        carDistance = routeData.optInt("routeLength");
                        // 预估时间
                        carDuration = routeData.optInt("routeTime");

                        // 路线状况
                        JSONObject temp;
                        ArrayList<Integer> colorIndexs = new ArrayList<>();
                        JSONArray trafficList = routeData.optJSONArray("trafficList");
                        if (trafficList != null) {
                            // Each traffic entry colours the point range [start, end). For
                            // example, index [0,3] at level 2 adds three 2s.
                            for (int i = 0; i < trafficList.length(); i++) {
                                temp = trafficList.optJSONObject(i);
                                JSONArray indexs = temp.optJSONArray("index");
                                if (indexs != null && indexs.length() == 2) {
                                    int level = temp.optInt("level");
                                    for (int j = indexs.optInt(0); j < indexs.optInt(1); j++) {
                                        colorIndexs.add(level);
                                    }
                                }
                            }
                        }
                        refreshTaxiDrivingRouteMapView(latLngs, colorIndexs, 1);
                    }

                    // 查询司机的坐标数据，角度数据
                    JSONObject driverLocation = data.optJSONObject("driverLocation");
                    if (driverLocation != null) {
                        // 角度
                        float angle = (float) driverLocation.optDouble("driverDirection", 0);
                        double lat = driverLocation.optDouble("latitude", 0);
                        double lon = driverLocation.optDouble("longitude", 0);
                        LatLng located = converterToBaiduLatLng(lat, lon);
                        refreshTaxiCarMapView(located, angle, carDistance, carDuration);
                    }
                }

            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                // 显示error
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    /**
     * Loads the driven track once the trip has ended. Car points are converted to the map's
     * coordinates, while driver points are used as they are. The line is drawn with texture 0.
     */
    private void loadDriverOrderTrack() {
        if (orderDetails == null)
            return;
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
            sb.append("/daoway/rest/zhuanche/orderTrack");
        } else {
            sb.append("/daoway/rest/edaijia/trace");
        }
        sb.append("?orderId=").append(orderDetails.getOrderId());
        DownloadTask task = new DownloadTask();
        task.mUrl = sb.toString();
        task.mTag = "loadDriverOrderTrack";
        task.mId = "loadDriverOrderTrack";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                ArrayList<LatLng> latLngs = new ArrayList<>();
                if (TextUtils.equals(priceType, "CALL_CAR")) {//专车
                    // 经度 lng,纬度lat
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null) {
                        JSONObject temp;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp = jsonArray.optJSONObject(i);
                            if (temp != null) {
                                double lat = temp.optDouble("lat", 0);
                                double lng = temp.optDouble("lng", 0);
                                latLngs.add(converterToBaiduLatLng(lat, lng));
                            }
                        }
                    }
                } else {//代驾
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JSONArray drive = data.optJSONArray("drive");
                        if (drive != null) {
                            JSONObject temp;
                            for (int i = 0; i < drive.length(); i++) {
                                temp = drive.optJSONObject(i);
                                if (temp != null) {
                                    double lat = temp.optDouble("lat", 0);
                                    double lng = temp.optDouble("lng", 0);
                                    latLngs.add(new LatLng(lat, lng));
                                }
                            }
                        }
                    }
                }
                refreshTaxiDrivingRouteMapView(latLngs, null, 0);
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, error);
            }
        });
    }

    /**
     * 把通用坐标(CoordType.COMMON)的经纬度转为百度地图的
     */
    private LatLng converterToBaiduLatLng(double lat, double lng) {
        // Converts common-type coordinates to the map's own coordinates with the map library's
        // converter.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(new LatLng(lat, lng)).convert();
    }

    /**
     * 查询支付方式记录
     *
     * @param isShowDialog 有记录时是否弹框显示
     */
    private void loadPayPatternsInfo(boolean isShowDialog) {
        // Loads payment records. The row shows only when records exist, and the dialog only when
        // asked.
        if (isShowDialog) {
            showProgressDialog();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/" + mOrderId + "/pay_records";
        DownloadTask task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = url;
        task.mTag = "loadPayPatternsInfo";
        task.mId = "loadPayPatternsInfo";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray jsonArray = response.optJSONArray("data");
                ArrayList<PayPatterns> payPatterns = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    PayPatterns temp;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        temp = gson.fromJson(jsonArray.optJSONObject(i).toString(), PayPatterns.class);
                        payPatterns.add(temp);
                    }
                }
                if (payPatterns.size() > 0) {
                    payPatternsLayout.setVisibility(View.VISIBLE);
                    if (isShowDialog) {
                        new PayPatternsDialog(OrderDetailsActivity.this).show(payPatterns);
                    }
                } else {
                    payPatternsLayout.setVisibility(View.GONE);
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                MyToast.showToast(OrderDetailsActivity.this, error);
                hideProgressDialog();
            }
        });
    }

    /**
     * Asks whether the technician is busy and fills the waiting text. The end time is sent only
     * when busy.
     */
    private void loadOrderTechBusyStatus0(boolean isNeedTechList) {
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderTechBusyStatus(mOrderId, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                //忙碌时为预计完成的时间戳，否则为0
                long endDate = 0;
                if (data != null) {
                    boolean isBusy = data.optBoolean("busy");
                    if (isBusy) {
                        endDate = data.optLong("endTime");
                    }
                }
                refreshStatus0TechBusyView(isNeedTechList, endDate);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(OrderDetailsActivity.this, error, isError);
            }
        });
    }

    /**
     * 查询开票信息
     */
    private void loadInvoiceInfo(final String orderId) {
        // Opens the invoicing screen, passing any saved invoice.
        showProgressDialog();
        OrderManager.getInstance(this).loadOrderInvoiceInfo(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                Intent intent = new Intent(OrderDetailsActivity.this, OrderInvoicingActivity.class);
                intent.putExtra("myOrderId", orderId);
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    Invoice invoice = gson.fromJson(data.toString(), Invoice.class);
                    if (invoice != null) {
                        intent.putExtra("invoice_data", invoice);
                    }
                }
                startActivity(intent);
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(OrderDetailsActivity.this, error, isError);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // 107 follows a camera and storage request and 106 an image request; a refusal of 107
        // explains how to enable it.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library gets every result first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 100 closes this screen. 111 reloads after 500 ms, with an optional success toast. 1
        // applies the new time and technician locally. 199 RESULT_OK drops the report.
        if (requestCode == 100 && (resultCode == RESULT_OK || resultCode == 200)) {
            finish();
        } else if (requestCode == 111) {
            if (resultCode == 200 || resultCode == RESULT_OK) {
                if (data != null) {
                    boolean isShowToast = data.getBooleanExtra("show_toast", false);
                    if (isShowToast) {
                        MyToast.showToast("修改成功");
                    }
                }
                mProgressDialog.show();
                new Handler().postDelayed(this::loadOrderInfo, 500);
            }
        } else if (requestCode == 1) {//更改预约时间
            if (resultCode == RESULT_OK && data != null) {
                long appointTime = data.getLongExtra("appointTime", 0);
                Technician tv = (Technician) data.getSerializableExtra("technician");
                if (orderDetails != null) {
                    orderDetails.setAppointTime(appointTime);
                    if (tv != null) {
                        orderDetails.setTv(tv);
                    }
                    refreshOrderAppointTimeView();
                }
            }
        } else if (requestCode == 199) {
            if (resultCode == RESULT_OK) {
                mReport = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map, stops the timer and countdowns, and cancels the button timers.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        stopWaitingTimer();
        if (mWaitlistCountDownTimer != null) {
            mWaitlistCountDownTimer.cancel();
            mWaitlistCountDownTimer = null;
        }
        releaseAdapterTimer();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //orid 传递
        outState.putSerializable("myOrderId", mOrderId);
        //techID 传递
        outState.putSerializable("techId", techId);
        //是否购买 传递
        outState.putSerializable("isBuyOrder", isBuyOrder);
        // Saves the same three keys that onCreate restores.
        super.onSaveInstanceState(outState);
    }

    /**
     * 发起路线规划搜索
     */
    private void startRoutePlanSearch() {
        // Plans the car's route from its saved position: to the pickup while the status is 20,
        // otherwise to the drop-off. It prefers time and includes traffic.
        if (mBaiduMap == null) {
            return;
        }
        if (mSearch == null) {
            //初始化路线搜索
            initRoutePlanSearch();
        }
        //初始化起终点
        PlanNode mStNode = PlanNode.withLocation(carLatLng);
        PlanNode mEnNode;
        int orderStatus = getTechStatus();
        if (orderStatus == 20) {
            mEnNode = PlanNode.withLocation(new LatLng(orderDetails.getLat(), orderDetails.getLot()));
        } else {
            mEnNode = PlanNode.withLocation(new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot()));
        }
        //发起驾乘路径规划
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption()
                .currentCity(orderDetails.getCity())
                .from(mStNode)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST)
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC)
                .to(mEnNode);
        mSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 路线规划初始化
     */
    private void initRoutePlanSearch() {
        //路线规划结果监听器
        mSearch = RoutePlanSearch.newInstance();
        // At status 40 the textured route is drawn; otherwise any earlier one is removed. The car
        // marker then shows the route's distance and time.
        mSearch.setOnGetRoutePlanResultListener(new OnSimpleGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null) {
                    return;
                }
                List<DrivingRouteLine> routeLineList = result.getRouteLines();
                if (routeLineList == null || routeLineList.size() <= 0) {
                    return;
                }
                DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                int orderStatus = getTechStatus();
                if (orderStatus == 40) {
                    resetOverlays(drivingRouteOverlays);
                    if (mDrivingRouteOverlay == null) {
                        mDrivingRouteOverlay = new MyCustomTextureDrivingRouteOverlay(mBaiduMap);
                    }
                    mDrivingRouteOverlay.setLineWidth(DisplayUtil.dip2px(OrderDetailsActivity.this, 6f));
                    mDrivingRouteOverlay.setData(drivingRouteLine);
                    mDrivingRouteOverlay.addToMap();
                } else if (mDrivingRouteOverlay != null) {
                    mDrivingRouteOverlay.removeFromMap();
                }
                int timeSec = drivingRouteLine.getDuration();
                int distanceMeter = drivingRouteLine.getDistance();
                refreshTaxiCarMapView(carLatLng, carRotate, distanceMeter, timeSec);
            }
        });
    }

    /**
     * 刷新等待中订单的覆盖物（动画圆 + 起点Marker + 终点Marker）
     */
    private void refreshTaxiWaitingMapView() {
        // Draws the waiting view: start and end markers, a pulsing big circle and a small circle
        // at the start. A 1 s tick reloads after five minutes, and the map is centred between the
        // two points.
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        resetOverlays(iconOverlays);
        LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
        LatLng enLatLng = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //起点Marker
        BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_start_icon);
        MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
        overlayOptionsList.add(startMarkerOptions);
        //终点Marker
        BitmapDescriptor endBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_end_icon);
        MarkerOptions endMarkerOptions = createOverlayOptions(endBT, enLatLng, 15);
        overlayOptionsList.add(endMarkerOptions);
        //大圆
        BitmapDescriptor circleBigBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_circle_big);
        MarkerOptions bigCircleMarkerOptions = createOverlayOptions(circleBigBT, stLatLng, 11, 0.5f);
        //小圆
        BitmapDescriptor circleSmallBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_circle_small);
        MarkerOptions smallCircleMarkerOptions = createOverlayOptions(circleSmallBT, stLatLng, 12, 0.5f);
        overlayOptionsList.add(smallCircleMarkerOptions);
        //大圆动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.07f, 1f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        //添加大圆动画
        Marker bigCircleMarker = (Marker) mBaiduMap.addOverlay(bigCircleMarkerOptions);
        bigCircleMarker.setAnimation(scaleAnimation);
        bigCircleMarker.startAnimation();
        //批量添加图标
        iconOverlays = mBaiduMap.addOverlays(overlayOptionsList);
        iconOverlays.add(bigCircleMarker);
        //停止计时器
        stopWaitingTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //检查等待时间
                refreshAwaitingTimeMarkerView(stLatLng);
            }
        }, 0, 1000);
        //移动中心到路线图停留
        drivingRouteMapMoveToCenter(stLatLng, enLatLng);
    }

    /**
     * 刷新其他类型等待中订单的覆盖物
     */
    private void refreshOtherWaitingMapView() {
        // Draws the waiting view for other orders: a start marker, a pulsing circle now and a
        // second pulse after 1 s, zoomed to level 18 on the start point.
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        try {
            resetOverlays(iconOverlays);
            LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
            List<OverlayOptions> overlayOptionsList = new ArrayList<>();
            //起点Marker
            BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_order_map_start_icon);
            MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
            overlayOptionsList.add(startMarkerOptions);
            //圆点
            BitmapDescriptor iconBaseCircle = BitmapDescriptorFactory.fromResource(R.mipmap.img_order_map_other_circle);
            MarkerOptions bigCircleMarkerOptions = createOverlayOptions(iconBaseCircle, stLatLng, 11, 0.5f);
            MarkerOptions smallCircleMarkerOptions = createOverlayOptions(iconBaseCircle, stLatLng, 12, 0.5f);
            //添加大圆动画
            Marker bigCircleMarker = (Marker) mBaiduMap.addOverlay(bigCircleMarkerOptions);
            if (bigCircleMarker != null) {
                bigCircleMarker.setAnimation(getMarkerAnim());
                bigCircleMarker.startAnimation();
            }
            //Marker
            iconOverlays = mBaiduMap.addOverlays(overlayOptionsList);
            iconOverlays.add(bigCircleMarker);
            new Handler().postDelayed(() -> {
                try {
                    if (iconOverlays != null) {
                        // The list holds the start marker and the big circle first, so index 2 can
                        // only be a small circle from an earlier delayed run.
                        if (iconOverlays.size() == 3) {
                            Overlay removeOverlay = iconOverlays.remove(2);
                            if (removeOverlay != null) {
                                removeOverlay.setVisible(false);
                                removeOverlay.remove();
                            }
                        }
                        Marker smallMarkerCircle = (Marker) mBaiduMap.addOverlay(smallCircleMarkerOptions);
                        smallMarkerCircle.setAnimation(getMarkerAnim());
                        smallMarkerCircle.startAnimation();
                        iconOverlays.add(smallMarkerCircle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000);
            //移动中心到起点
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(stLatLng, 18);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new repeating pulse from 15% to full size over 2 s.
     */
    private Animation getMarkerAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.15f, 1f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
        return scaleAnimation;
    }

    /**
     * Removes old driver markers, then draws a car or person icon for each nearby driver, rotated
     * by its bearing.
     */
    private void refreshNearbyDriversOverlay() {
        if (mBaiduMap == null) {
            return;
        }
        resetOverlays(driverOverlayOptions);
        BitmapDescriptor iconBT;
        if (drivers != null && drivers.size() > 0) {
            List<OverlayOptions> overlayOptionsList = new ArrayList<>();
            //添加司机图标
            if (TextUtils.equals(priceType, "CALL_CAR")) {
                iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_car_icon);
            } else {
                iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_driver_icon);
            }
            for (Driver driver : drivers) {
                LatLng latLng = new LatLng(driver.getLatitude(), driver.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                        .rotate(driver.getBearing())
                        .icon(iconBT);
                overlayOptionsList.add(markerOptions);
            }
            driverOverlayOptions = mBaiduMap.addOverlays(overlayOptionsList);
        }
    }

    /**
     * Cancels the one shared timer and clears the field, so the next job can start cleanly.
     */
    private void stopWaitingTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 刷新icon覆盖物（起终点Marker）
     */
    private void refreshTaxiStartEndMapView() {
        // Clears the map and redraws the background, start and end markers.
        if (orderDetails == null || mBaiduMap == null) {
            return;
        }
        //初始化底图
        addMapBackgroudOverlay();
        //初始化起终点
        LatLng stLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());
        LatLng enLatLng = new LatLng(orderDetails.getDstLat(), orderDetails.getDstLot());
        //起点Marker
        BitmapDescriptor startBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_start_icon);
        MarkerOptions startMarkerOptions = createOverlayOptions(startBT, stLatLng, 15);
        mBaiduMap.addOverlay(startMarkerOptions);
        //终点Marker
        BitmapDescriptor endBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_path_end_icon);
        MarkerOptions endMarkerOptions = createOverlayOptions(endBT, enLatLng, 15);
        mBaiduMap.addOverlay(endMarkerOptions);
    }

    /**
     * 添加地图底色
     */
    private void addMapBackgroudOverlay() {
        // Clears every overlay, then covers the whole map with one huge tinted circle (a 100,000
        // km radius), darker in dark mode.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            //创建地图背景
            LatLng centerLatLng = new LatLng(39.905, 116.398);
            CircleOptions circleOptions = new CircleOptions()
                    .center(centerLatLng).radius(100000000);
            if (DarkModeUtils.isDarkMode(this)) {
                circleOptions.fillColor(0x4D2B343D);
            } else {
                circleOptions.fillColor(0x4CE8EFFF);
            }
            mBaiduMap.addOverlay(circleOptions);
        }
    }

    /**
     * 刷新司机位置和路径
     *
     * @param carLatLng 司机位置
     * @param carRotate 司机偏角
     */
    private void refreshTaxiCarMapViewInit(LatLng carLatLng, float carRotate) {
        // Stores the driver's position and heading, then searches the route; the search result
        // draws the marker.
        this.carLatLng = carLatLng;
        this.carRotate = carRotate;
        startRoutePlanSearch();
    }

    /**
     * 刷新司机位置
     *
     * @param carLatLng   司机地址
     * @param carRotate   司机偏角
     * @param distanceMeter 司机到目标点的距离（米）
     * @param timeSec     司机到目标点的时间（秒）
     */
    private void refreshTaxiCarMapView(LatLng carLatLng, float carRotate, int distanceMeter, int timeSec) {
        // Redraws the car marker, rotated by 360 − heading (heading 90 gives 270), plus the
        // distance and time bubble when one applies.
        BitmapDescriptor iconBT;
        if (mBaiduMap == null) {
            return;
        }
        resetOverlays(taxiOverlays);
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //添加司机图标
        if (TextUtils.equals(priceType, "CALL_CAR")) {
            iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_car_icon);
        } else {
            iconBT = BitmapDescriptorFactory.fromResource(R.mipmap.img_map_driver_icon);
        }
        MarkerOptions markerOptions = new MarkerOptions().position(carLatLng)
                .zIndex(14).anchor(0.5f, 0.5f).rotate((360f - carRotate))
                .icon(iconBT);
        overlayOptionsList.add(markerOptions);
        //添加time和distance的Marker
        MarkerOptions timeMarker = getCarDistanceTimeMarker(carLatLng, distanceMeter, timeSec);
        if (timeMarker != null) {
            overlayOptionsList.add(timeMarker);
        }
        taxiOverlays = mBaiduMap.addOverlays(overlayOptionsList);
    }


    /**
     * 刷新路径图（虚线）
     *
     * @param points          路径顶点信息
     * @param textureIndexList 路径虚线的路况类型
     * @param textureIndex    默认的路况类型
     */
    private void refreshTaxiDrivingRouteMapView(List<LatLng> points, ArrayList<Integer> textureIndexList, int textureIndex) {
        // Redraws the dotted route. Fewer than two points draws nothing. Missing traffic levels
        // are filled with the default; for example, 5 points with [2,2] and default 1 give
        // [2,2,1,1,1]. Each level indexes one of the five textures.
        if (mBaiduMap == null) {
            return;
        }
        resetOverlays(drivingRouteOverlays);
        if (mDrivingRouteOverlay != null) {
            //移除矢量图标图层
            mDrivingRouteOverlay.removeFromMap();
        }
        if (points == null || points.size() < 2) {
            return;
        }
        if (textureIndexList == null) {
            textureIndexList = new ArrayList<>();
        }
        //补齐点到线的颜色类型
        for (int i = textureIndexList.size(); i < points.size(); i++) {
            textureIndexList.add(textureIndex);
        }
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        //绘制点到点的路径路况图
        ArrayList<BitmapDescriptor> bitmapList = new ArrayList<>();
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_gray_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_green_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_yellow_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_red_1_arrow.png"));
        bitmapList.add(BitmapDescriptorFactory.fromAsset("icon_my_road_red_2_arrow.png"));
        OverlayOptions polylineOptions = new PolylineOptions().
                points(points).textureIndex(textureIndexList).
                width(DisplayUtil.dip2px(this, 6f)).
                dottedLine(true).
                focus(true).
                lineCapType(PolylineOptions.LineCapType.LineCapRound).
                customTextureList(bitmapList).
                color(0xFF40E948).zIndex(10);
        overlayOptionsList.add(polylineOptions);
        drivingRouteOverlays = mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * 创建最基本的覆盖物Options
     *
     * @param bitmapDescriptor 图片
     * @param latLng           位置
     * @param zIndex           层级
     */
    private MarkerOptions createOverlayOptions(BitmapDescriptor bitmapDescriptor, LatLng latLng, int zIndex) {
        // Anchors at the bottom centre, so the icon's tip sits on the point.
        return createOverlayOptions(bitmapDescriptor, latLng, zIndex, 1f);
    }

    /**
     * 创建最基本的覆盖物Options
     *
     * @param bitmapDescriptor 图片
     * @param latLng           位置
     * @param zIndex           层级
     * @param yPer             y轴方向锚点比例
     */
    private MarkerOptions createOverlayOptions(BitmapDescriptor bitmapDescriptor, LatLng latLng, int zIndex, float yPer) {
        // yPer 0.5 centres the icon vertically, as the circles need.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .zIndex(zIndex).anchor(0.5f, yPer).icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * 等待满5分钟时重新加载订单信息
     *
     * @param latLng 位置
     */
    private void refreshAwaitingTimeMarkerView(LatLng latLng) {
        // A null order throws inside the try and is caught, so the tick does nothing.
        try {
            long createOrderTime = orderDetails.getModifyTime();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // These are whole minutes since modifyTime. The value is 5 for every tick from 300 s
            // through 359 s elapsed, so the reload is asked on the UI thread at the first of those
            // ticks only, once for each modifyTime (the reload restarts this timer).
            long mtm = (currentTime - createOrderTime) / 1000 / 60;
            if (mtm == 5 && awaitReloadModifyTime != createOrderTime) {
                awaitReloadModifyTime = createOrderTime;
                mRefreshHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取司机距离目地距离的覆盖物
     *
     * @param latLng    司机位置
     * @param distance  距离（米）
     * @param timeDrive 时间（秒）
     * @return Marker覆盖物
     */
    private MarkerOptions getCarDistanceTimeMarker(LatLng latLng, int distance, int timeDrive) {
        // Builds the bubble above a car: only for CALL_CAR with non-zero distance and time, and
        // not at status 30. Time is shown in minutes, at least 1.
        if (orderDetails == null) {
            return null;
        }
        if (!TextUtils.equals(priceType, "CALL_CAR")
                || distance == 0 || timeDrive == 0) {
            return null;
        }
        int orderStatus = getTechStatus();
        if (orderStatus == 30) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).zIndex(20);
        //将时间换成分钟，最小为1分钟
        int disTimeMin = Math.max((timeDrive / 60), 1);
        SpannableString spannableString;
        // At status 20 the bubble reads pickup distance and time. For example, 850 m and 7 min
        // give "距您850米｜预计7分钟接驾", with red at 2–5 and 9–10.
        if (orderStatus == 20) {
            markerOptions.anchor(0.5f, 1.4f);
            String text = String.format(Locale.CHINA, "距您%d米｜预计%d分钟接驾",
                    distance, disTimeMin);
            spannableString = new SpannableString(text);
            int distanceLength = String.valueOf(distance).length();
            int timeLength = String.valueOf(disTimeMin).length();
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    2, distanceLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    distanceLength + 6, timeLength + distanceLength + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Otherwise it shows the distance to the end and the remaining time. For example, 12.3
            // km and 95 min give red spans at 4–8, 15–16 and 18–20; each span ends 2 characters
            // early to skip 小时 or 分钟.
            markerOptions.anchor(0.5f, 1.25f);
            String distanceStr = Util.getDecimalFormat("##0.#").format(distance / 1000f);
            int distanceLength = distanceStr.length();
            String hourTxt = "";
            String minutesTxt;
            if (disTimeMin > 60) {
                hourTxt = String.format(Locale.CHINA, "%d小时", (disTimeMin / 60));
                int m = disTimeMin % 60;
                if (m > 0) {
                    minutesTxt = String.format(Locale.CHINA, "%d分钟", m);
                } else {
                    minutesTxt = "";
                }
            } else {
                minutesTxt = String.format(Locale.CHINA, "%d分钟", disTimeMin);
            }
            String text = String.format(Locale.CHINA, "距离终点%s公里\n预计还需%s%s", distanceStr, hourTxt, minutesTxt);
            spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                    4, distanceLength + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int startIndexHourTxt = 11 + distanceLength;
            if (!TextUtils.isEmpty(hourTxt)) {
                int endIndexHourTxt = startIndexHourTxt + hourTxt.length();
                spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                        startIndexHourTxt, endIndexHourTxt - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndexHourTxt = endIndexHourTxt;
            }
            if (!TextUtils.isEmpty(minutesTxt)) {
                int endIndexMinutesTxt = startIndexHourTxt + minutesTxt.length();
                spannableString.setSpan(new ForegroundColorSpan(0xFFE94840),
                        startIndexHourTxt, endIndexMinutesTxt - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        FrameLayout mFrameLayout = new FrameLayout(this);
        mFrameLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 20f));
        TextView dstNameText = new TextView(this);
        int iconResId;
        if (orderStatus == 20) {
            iconResId = R.mipmap.img_order_map_ts_bg_1;
        } else {
            iconResId = R.mipmap.img_order_map_ts_bg_2;
        }
        dstNameText.setBackgroundResource(iconResId);
        dstNameText.setTextColor(0xFF090909);
        dstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        dstNameText.setText(spannableString);
        dstNameText.setGravity(Gravity.CENTER);
        mFrameLayout.addView(dstNameText);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(mFrameLayout);
        markerOptions.icon(descriptor);
        return markerOptions;
    }

    /**
     * 创建等待时间文字的图标
     *
     * @param title 秒数
     * @return 图标
     */
    private BitmapDescriptor getAwaitingTimeSecMarker(String title) {
        FrameLayout mFrameLayout = new FrameLayout(this);
        mFrameLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 43f));
        TextView dstNameText = new TextView(this);
        dstNameText.setTextColor(0xFFE94840);
        dstNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        dstNameText.setText(title);
        mFrameLayout.addView(dstNameText);
        return BitmapDescriptorFactory.fromView(mFrameLayout);
    }

    /**
     * 将地图中心移动到两点中间并按两点范围缩放
     *
     * @param stLatLng 起点
     * @param enLatLng 终点
     */
    private void drivingRouteMapMoveToCenter(LatLng stLatLng, LatLng enLatLng) {
        // Centres on the midpoint and zooms one level out from the fit, so both points have
        // margin. A midpoint with latitude or longitude 0 does not move the map.
        if (mBaiduMap == null) {
            return;
        }
        double maxLon = Math.max(stLatLng.longitude, enLatLng.longitude);
        double minLon = Math.min(stLatLng.longitude, enLatLng.longitude);
        double maxLat = Math.max(stLatLng.latitude, enLatLng.latitude);
        double minLat = Math.min(stLatLng.latitude, enLatLng.latitude);
        double longitude = (maxLon + minLon) / 2;
        double latitude = (maxLat + minLat) / 2;
        //经纬度为0时，不移动
        if (latitude == 0 || longitude == 0) {
            return;
        }
        MapStatusUpdate mapStatusUpdate;
        float zoomLevel = MapUtils.getZoom(maxLon, minLon, maxLat, minLat) - 1;
        mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
        //将地图中心移动到路线图停留
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Removes and hides every overlay in the list, then empties it in place, so the field keeps
     * the same list object. A null list does nothing.
     */
    private void resetOverlays(List<Overlay> overlays) {
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
        for (Overlay overlay : overlays) {
            if (overlay != null) {
                overlay.setVisible(false);
                overlay.remove();
            }
        }
        overlays.clear();
    }

    /**
     * 初始化自己头像
     */
    private void initMeBitmap() {
        // Redraws the background, then adds the buyer's marker with their avatar, or the default
        // head when there is none.
        addMapBackgroudOverlay();
        User user = UserManager.getInstance(this).getUser();
        if (MyTextUtil.isEmptyString(user.getIconUrl())) {
            createMeMarkerView(null);
        } else {
            MyImageLoader.getInstance().loadBitmap(this, user.getIconUrl(),
                    bitmap -> createMeMarkerView(bitmap));
        }
    }

    /**
     * 初始化司机头像
     */
    private void initTechBitmap(Technician tech, double distance) {
        // Skips technicians with no last position; otherwise loads the photo, then adds the
        // marker.
        if (tech == null || tech.getLastLat() == 0 || tech.getLastLng() == 0) {
            return;
        }
        String iconUrl = tech.getWorkPhoto();
        if (MyTextUtil.isEmptyString(iconUrl)) {
            createMarkerView(tech, distance, null);
        } else {
            MyImageLoader.getInstance().loadBitmap(this, iconUrl,
                    bitmap -> createMarkerView(tech, distance, bitmap));
        }
    }

    /**
     * Adds the buyer's marker at the order's location with a house icon; it does nothing without
     * an order or a map.
     */
    private void createMeMarkerView(Bitmap headBmp) {
        if (orderDetails == null || mBaiduMap == null) {//为空时，返回，不作处理
            return;
        }
        View meView = View.inflate(this, R.layout.view_order_status_map_me_layout, null);
        CircleImageView iv_cli_head = (CircleImageView) meView.findViewById(R.id.os_map_iv_tech_icon);
        if (headBmp != null) {
            iv_cli_head.setImageBitmap(headBmp);
        } else {
            iv_cli_head.setImageResource(R.mipmap.icon_head_comment);
        }
        View iv_house = meView.findViewById(R.id.os_map_iv_house);
        iv_house.setVisibility(View.VISIBLE);
        LatLng meLatLng = new LatLng(orderDetails.getLat(), orderDetails.getLot());                                       //定位我的位置
        BitmapDescriptor bInfoDesc = BitmapDescriptorFactory.fromView(meView);
        MarkerOptions bInfoOp = new MarkerOptions().position(meLatLng).icon(bInfoDesc).perspective(false).zIndex(5).anchor(0.59f, 0.70f);  //自定 指定点 图标

        Overlay bOverlay = mBaiduMap.addOverlay(bInfoOp);
        if (bOverlay != null) {
            bOverlay.setVisible(true);
        }
    }

    private void createMarkerView(Technician technician, double ditance, Bitmap headBmp) {
        View meView = View.inflate(this, R.layout.view_order_status_map_tech_layout, null);
        CircleImageView iv_cli_head = (CircleImageView) meView.findViewById(R.id.os_map_iv_tech_icon);
        TextView os_tv_time = (TextView) meView.findViewById(R.id.os_map_tv_time);
        TextView os_tv_distance = (TextView) meView.findViewById(R.id.os_map_tv_distance);
        View iv_car = meView.findViewById(R.id.os_map_iv_car);
        // The technician marker shows the last report time as today, yesterday or the date, the
        // distance in km, and the car icon when showCar is set.
        iv_car.setVisibility(showCar ? View.VISIBLE : View.GONE);
        SimpleDateFormat sdfMdHm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = new Date(technician.getLastTime());
        if (TimeUtil.isYesterday(date)) {
            os_tv_time.setText("昨天 " + sdfMdHm.format(date));
        } else if (TimeUtil.isToday(date)) {
            os_tv_time.setText("今天 " + sdfMdHm.format(date));
        } else {
            SimpleDateFormat sdfHm = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            os_tv_time.setText(sdfHm.format(date));
        }
        os_tv_distance.setText(Util.getDecimalFormat("###0.#").format(ditance / 1000.0) + "km");
        if (headBmp != null) {
            iv_cli_head.setImageBitmap(headBmp);
        } else {
            iv_cli_head.setImageResource(R.mipmap.icon_head_comment);
        }
        String dwid = technician.getDwid();
        LatLng meLatLng = new LatLng(technician.getLastLat(), technician.getLastLng());
        BitmapDescriptor bInfoDesc = BitmapDescriptorFactory.fromView(meView);
        Bundle infoBundle = new Bundle();
        infoBundle.putString("dwid", dwid);
        MarkerOptions bInfoOp = new MarkerOptions().position(meLatLng).icon(bInfoDesc).perspective(false).zIndex(5).anchor(0.245f, 0.80f)  //自定 指定点 图标
                .extraInfo(infoBundle);
        Overlay bOverlay = mBaiduMap.addOverlay(bInfoOp);
        if (bOverlay != null) {
            bOverlay.setVisible(true);
        }
    }

    /**
     * 释放适配器中的倒计时
     */
    private void releaseAdapterTimer() {
        // Cancels the countdowns of bound button rows; rows not bound have none.
        try {
            int itemCount = btnRecyclerView.getAdapter().getItemCount();
            for (int i = 0; i < itemCount; i++) {
                BtnAdapter.ViewHolder holderForAdapterPosition = (BtnAdapter.ViewHolder) btnRecyclerView.findViewHolderForAdapterPosition(i);
                if (holderForAdapterPosition != null && holderForAdapterPosition.mCountDownTimer != null) {
                    holderForAdapterPosition.mCountDownTimer.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on refresh broadcasts for this order only. A second broadcast within 1 s replaces
     * the pending reload, so bursts cause one request.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                String action = intent.getAction();
                if ("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH".equals(action)) {
                    final String oId = intent.getStringExtra("orderId");
                    if (!TextUtils.equals(oId, mOrderId)) {
                        return;
                    }
                    if (mRefreshHandler.hasMessages(0)) {
                        mRefreshHandler.removeMessages(0);
                    }
                    mRefreshHandler.sendEmptyMessageDelayed(0, 1000);
                } else if ("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track".equals(action)) {
                    final String oId = intent.getStringExtra("orderId");
                    if (!TextUtils.equals(oId, mOrderId)) {
                        return;
                    }
                    if (mRefreshHandler.hasMessages(1)) {
                        mRefreshHandler.removeMessages(1);
                    }
                    mRefreshHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    /**
     * 更多按钮适配器
     */
    private class BtnMoreAdapter extends RecyclerView.Adapter<BtnMoreAdapter.ViewHolder> {
        /**
         * Rows of the more popup; each tap runs its action and closes the popup.
         */
        private final ArrayList<OrderButton> list;

        public BtnMoreAdapter(ArrayList<OrderButton> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_more_button_layout, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final OrderButton btnModel = list.get(position);
            // The tag holds the position, so the listener set once in the holder finds its button.
            holder.tvName.setTag(position);
            btnModel.setInfoViewStyle(holder.tvName);
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_omb_top_line);
                tvName = (TextView) itemView.findViewById(R.id.item_omb_tv_name);
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    OrderButton btn = list.get(position);
                    Bundle bundle = btn.getBundle();
                    checkClickAction(bundle);
                    if (morePopWindow != null) {
                        morePopWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 按钮适配器
     */
    private class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder> {
        /**
         * Bottom buttons. A comment-wait button counts down, then turns into the comment button.
         */
        private ArrayList<OrderButton> list;

        public BtnAdapter(ArrayList<OrderButton> list) {
            setList(list);
        }

        public void setList(ArrayList<OrderButton> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_button_layout, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final OrderButton btnModel = list.get(position);
            holder.tvName.setTag(position);
            btnModel.setInfoViewStyle(holder.tvName);
            // Any countdown from the previous binding is cancelled first, since holders are
            // reused.
            if (holder.mCountDownTimer != null) {
                holder.mCountDownTimer.cancel();
            }
            Bundle bundle = btnModel.getBundle();
            if (bundle != null) {
                if (bundle.getInt("action") == OrderButton.ACTION_COMMENT_WAIT) {
                    long seconds = bundle.getLong("delay_time");
                    // The button is grey while waiting. Each tick writes the remaining seconds
                    // back to the bundle and the order, and feeds the open wait dialog.
                    if (seconds > 0) {
                        btnModel.setStyle(OrderButton.STYLE_GRAY);
                        btnModel.setInfoViewStyle(holder.tvName);
                        holder.mCountDownTimer = new MyCountDownTimer(seconds * 1000 + 500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int ss = (int) (millisUntilFinished / 1000);
                                try {
                                    bundle.putLong("delay_time", ss);
                                    orderDetails.setDelayTimeComment(ss);
                                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                        mWaitCommentHandler.sendEmptyMessage(ss);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    // At the end the button turns red and its action becomes
                                    // ACTION_COMMENT, so the next tap opens the comment page.
                                    btnModel.setStyle(OrderButton.STYLE_RED_SOLID);
                                    btnModel.setInfoViewStyle(holder.tvName);
                                    bundle.putInt("action", OrderButton.ACTION_COMMENT);
                                    orderDetails.setDelayTimeComment(0);
                                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                        mWaitCommentHandler.sendEmptyMessage(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitCommentHandler.sendEmptyMessage(0);
                        }
                    }
                } else if (bundle.getInt("action") == OrderButton.ACTION_COMMENT) {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitCommentHandler.sendEmptyMessage(0);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private MyCountDownTimer mCountDownTimer;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.item_ob_tv_name);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                layoutParams.topMargin = 0;
                tvName.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (Integer) v.getTag();
                    OrderButton btn = list.get(position);
                    Bundle bundle = btn.getBundle();
                    checkClickAction(bundle);
                });
            }
        }
    }

    /**
     * Note image thumbnails. When enabled, one extra cell at the end shows the add picture; only
     * the first three cells are visible.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {
        private boolean isEnabled = false;
        private final int dp40 = DisplayUtil.dip2px(OrderDetailsActivity.this, 40);

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyNoteImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyNoteImgAdapter.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_add_pic);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);
                String imgUrl = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(OrderDetailsActivity.this, imgUrl, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.GONE);
            holder.iv_pic.setTag(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The position after the last image is the add cell.
            return noteImgList == null || (position == noteImgList.size()) ? 1 : super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (isEnabled) {
                return noteImgList == null ? 1 : noteImgList.size() + 1;
            }
            return noteImgList == null ? 0 : noteImgList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_sm;
            private final ImageView iv_pic;
            private final View startDiv;

            private ViewHolder(View itemView) {
                super(itemView);
                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = (TextView) itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = (ImageView) itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().width = dp40;
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.setOnClickListener(v -> {
                    if (!isEnabled && Util.isFastDoubleClick()) {
                        return;
                    }
                    // The add cell opens the picture picker; other cells open the full-screen
                    // viewer at that position.
                    int position = (int) v.getTag();
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(OrderDetailsActivity.this);
                        return;
                    }
                    Intent intent = new Intent(OrderDetailsActivity.this, TouchImageActivity.class);
                    intent.putExtra("imageData", noteImgList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                });
            }
        }
    }

    /**
     * Cancel reason rows with the delete button hidden.
     */
    private class NoteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (noteList == null) {
                return 0;
            }
            return noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList == null ? null : noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(OrderDetailsActivity.this, R.layout.listview_item, null);
                holder = new ViewHolder();
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_listview_item_number);// 地址
                holder.ibDelete = (ImageButton) convertView.findViewById(R.id.ib_listview_item_delete);// 删除按钮
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ibDelete.setVisibility(View.GONE);
            // 设置地址
            holder.tvAddress.setText(noteList.get(position));
            return convertView;
        }

        private class ViewHolder {
            private TextView tvAddress;
            private ImageButton ibDelete;
        }
    }
}
