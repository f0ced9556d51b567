package com.android.activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.GifView;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private TextView tvTitle;
    private MyProgressBarDialog mProgressDialog;
    private GifView titleGif;
    private View btnMore;

    private TextView mBtnChatSeller;
    private TextView mBtnCallServices;
    private View serviceConfirmLayout;

    private TextView tvStatusInfo2, tvStatusInfo3, tvStatusInfoDesc;
    private BaiduMap mBaiduMap;
    private TextView tvTechDistanceDesc;

    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;

    private OrderDetails orderDetails;
    private View refund_layout;

    private TextView tv_detailsTitle;
    private View iv_TitleArrow;
    private String priceType;
    private TextView tvCreateTime;
    private TextView tv_orderId;
    private TextView tv_detailsAddress2;
    private TextView tv_detailsContact2;
    private TextView tv_detailsContact2Phone;
    private TextView tv_detailsPhoneTS;
    private TextView btnModifyAddress;

    private TextView tv_detailsAddress;
    private TextView tv_detailsContact;
    private TextView tv_detailsContactPhone;
    private TextView tv_detailsPayStatus;
    private TextView et_detailsRemark;
    private RecyclerView noteImgRecyclerView;
    private View noteImgLine;
    private TextView refund_tv_text;

    private View locLayout;
    private View loc2Layout;
    private View locLine;
    private TextView hydgLayout;

    private TextView tvDDWF;

    /**
     * isNeedWait switches the step labels between technician and merchant wording. A time of 0 or
     * less means no known end time, so no time is shown.
     */
    private void refreshStatus0TechBusyView(boolean isNeedWait, long time) {
        if (isNeedWait) {
            if (time > 0) {
                // The end time is formatted in the device's default time zone.
                String auto = String.format("技师当前正在服务，预计%s结束。此间可能无法确认接单，请耐心等待哦～", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)));
                SpannableString spannableString = new SpannableString(auto);
                // The red span covers characters 11 to 16, which is exactly the five-character
                // "HH:mm" time after the eleven-character prefix. Changing the prefix text or the
                // time pattern requires moving these offsets.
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
            // This reads the priceType field. Car and driver price types get the "finding a
            // driver" wording.
            if (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER")) {
                tvStatusInfoDesc.setText("正在努力寻找附近司机，请耐心等待哦～");
            } else {
                tvStatusInfoDesc.setText("已通知商家接单，请耐心等待哦～");
            }
        }
    }

    private void startRoutePlanSearch(final Technician tech) {
        // Without a map, no route search is started and the distance text stays as it was.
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
                    // Under 300 m only the distance is shown, with no arrival time. Distance is in
                    // meters; for example, 2500 shows as "2.5".
                    if (distance < 300) {
                        tvTechDistanceDesc.setText(String.format(Locale.CHINA, "距您%s公里", dis));
                    } else {
                        // Duration is converted from seconds to whole minutes. Exactly 60 minutes
                        // stays in the minutes form. For example, 5400 s is 90 minutes and shows
                        // as "1小时30分钟".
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
                    mSearch.destroy();
                    // The map is cleared before redrawing so earlier markers are not stacked. The
                    // technician marker receives the route distance.
                    mBaiduMap.clear();
                    initMeBitmap();
                    initTechBitmap(tech, distance);
                } else {
                    // If there is no route, only the user's own marker is redrawn.
                    mBaiduMap.clear();
                    initMeBitmap();
                }
                // The drawer height is recalculated in both branches because the distance text may
                // have appeared or changed.
                resetDrawerBarHeight();
            }
        };

        mSearch.setOnGetRoutePlanResultListener(listener);
        // The route runs from the technician's last reported position to the order location.
        PlanNode stNode = PlanNode.withLocation(new LatLng(tech.getLastLat(), tech.getLastLng()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(orderDetails.getLat(), orderDetails.getLot()));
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
            // With no user in memory, the session is restored from local storage first. A failed
            // restore sends the user to the splash screen.
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User userData) {
                    loadOrderTrack(orderId);
                }

                @Override
                public void onFail(String msg, int code, boolean isDataIllegal) {
                    openSplash();
                }
            });
            // No reminder request is sent on this call when the user had to be restored.
            return;
        }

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

                // The progress dialog is cancelled on both success and failure.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isDataIllegal) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyAlertDialog dialog = new MyAlertDialog(OrderDetailsActivity.this);
                dialog.setTitle(msg);
                dialog.setPositiveButton("确认", null);
            }
        });
    }

    private void setOrderDataStatus() {
        tvTitle.setText(MyTextUtil.getStringDefaultEmpty(orderDetails.getOrderStatusTitle()));
        // statusId must be a numeric string; Integer.parseInt throws NumberFormatException for
        // null or non-digit values.
        int statusId = Integer.parseInt(orderDetails.getStatusId());
        setOrderStatus(statusId);

        // Status 10 shows the auto-confirm countdown, status 11 shows the refund-pending notice,
        // and every other status hides the refund bar.
        if (statusId == 10) {
            // Orders are auto-confirmed 48 hours after the last modification
            long sub = 172800000L - (System.currentTimeMillis() - orderDetails.getModifyTime());
            // For example, if the order was modified 30 hours ago, sub is 172800000 − 108000000 =
            // 64800000 ms. That gives totalHour 18, shown as "00天18小时". Leftover minutes are
            // dropped by integer division.
            int totalHour = (int) (sub / 60 / 60 / 1000);
            int day = totalHour / 24;
            int hour = totalHour % 24;
            String strDay = String.format(Locale.CHINA, "%02d", day);
            String strHour = String.format(Locale.CHINA, "%02d", hour);
            String str = String.format(Locale.CHINA, "订单将于%s天%s小时后自动确认完成", strDay, strHour);
            SpannableString spannableString = new SpannableString(str);
            // The offsets come from the formatted strings, so they stay aligned if a part grows.
            // "订单将于" is 4 characters and "天" is 1. For example, "01" and "23" give red spans 4–6
            // and 7–9.
            spannableString.setSpan(new ForegroundColorSpan(0xFFE63020), 4, 4 + strDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFE63020), 5 + strDay.length(), 5 + strDay.length() + strHour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refund_tv_text.setText(spannableString);
            refund_layout.setVisibility(View.VISIBLE);
        } else if (statusId == 11) {
            OrderDetails.AppendOrder appendOrder = orderDetails.getAllStatusPartReturnOrder();
            // A breakAppointment value of 1 adds the no-show compensation wording to the refund
            // notice.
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
        // For category "23" the remark label becomes a recipient-address label.
        if (TextUtils.equals(orderDetails.getCategoryId(), "23")) {
            order_details_text_remark_hint.setText("收件地址:");
        } else {
            order_details_text_remark_hint.setText("订单备注:");
        }

        //标题
        if (orderDetails.isQuick() && statusId == 0 && !isNotAppointInfo()) {
            // A quick order still in status 0 with appointment info shows the animated matching
            // title instead of the service title.
            iv_TitleArrow.setVisibility(View.GONE);
            titleGif.setVisibility(View.VISIBLE);
            titleGif.setPaused(false);
            // The title tag holds the service id only in the normal state; it is cleared while
            // matching.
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

        // For statuses 5 and 9 the call button stays visible but is greyed.
        if (statusId == 5 || statusId == 9) {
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
        // Only service status 1 or 5 counts as listed; any other value shows the delisted toast.
        if (status != 1 && status != 5) {
            MyToast.showToast(this, "该订单的商家已下架");
        }

        mBtnChatSeller.setVisibility(View.VISIBLE);
        // Chat is enabled only for a listed service, and only when there is no template service id
        // or the status is neither 5 nor 9.
        if ((MyTextUtil.isEmptyString(orderDetails.getTemplateServiceId()) || (statusId != 5 && statusId != 9)) && (status == 1 || status == 5)) {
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

        // The confirm-service bar appears only for Datong services in the listed statuses, and
        // only while techStatus is below 100.
        if (orderDetails.isServiceDatong() &&
                (statusId == 1 ||
                        statusId == 2 ||
                        statusId == 6 ||
                        statusId == 7 ||
                        statusId == 8 ||
                        statusId == 10 ||
                        statusId == 11 ||
                        statusId == 12) && orderDetails.getTechStatus() < 100) {
            serviceConfirmLayout.setVisibility(View.VISIBLE);
        } else {
            serviceConfirmLayout.setVisibility(View.GONE);
        }

        tv_orderId.setText(orderDetails.getOrderId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        tvCreateTime.setText(format.format(new Date(orderDetails.getCreatetime())));

        refreshOrderInsuranceView(orderDetails.isHasInsurance());
        refreshOrderAppointTimeView();

        User user = UserManager.getInstance(this).getUserInfo();
        String myPhone = user != null ? user.getPhone() : null;
        String userPhone = orderDetails.getUserPhone();
        // The friend-ordered banner needs a logged-in user and a non-empty order phone that
        // differs from the user's own phone.
        if (user == null || MyTextUtil.isEmptyString(userPhone) || TextUtils.equals(userPhone, myPhone)) {
            hydgLayout.setVisibility(View.GONE);
        } else {
            hydgLayout.setVisibility(View.VISIBLE);
            hydgLayout.setText(String.format("该订单由您的好友%s为您订购", userPhone));
        }

        String address = orderDetails.getAddress();
        // This local variable shadows the field of the same name. The field read by
        // refreshStatus0TechBusyView is not changed here.
        String priceType;
        // A null item list, an empty list, or a first item that is not a Price all land in the
        // catch. They leave priceType null, so the buyer-address branch below is used.
        try {
            priceType = ((Price) orderDetails.getItems().get(0)).getPriceType();
        } catch (Exception e) {
            e.printStackTrace();
            priceType = null;
        }
        // Offline orders show the service's own address and title instead of the buyer's contact.
        // For these orders the masked-phone hint is hidden and address editing is turned off.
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
            int width = Util.getScreenWidth(this);
            int height = DisplayUtil.dip2px(this, 102.0F);
            int contactPhonePaddingLeft = DisplayUtil.dip2px(this, 7.0F);
            // The contact name gets whatever width is left after a 102dp reserve, the phone text,
            // and the 40dp modify button if it is visible. For example, a 1080px screen at density
            // 3 leaves 1080 − 306 − 120 = 654px before the phone width. The result depends on
            // btnModifyAddress visibility already being set.
            int contactPhoneWidth = width - height;
            if (btnModifyAddress.getVisibility() == View.VISIBLE) {
                contactPhoneWidth = contactPhoneWidth - DisplayUtil.dip2px(this, 40.0F);
            }
            contactPhoneWidth = contactPhoneWidth - MyTextUtil.getStringWidth(tv_detailsContactPhone);
            // A '*' in the shown phone is taken as the sign that it is masked. In that case the
            // hint is shown, and its width plus 7dp padding also comes out of the name width.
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

                // The destination row uses the same 102dp reserve but has no modify button or mask
                // hint to subtract.
                int dstName2PhoneMaxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 102.0F);
                dstName2PhoneMaxWidth -= MyTextUtil.getStringWidth(tv_detailsContact2Phone);
                tv_detailsContact2.setMaxWidth(dstName2PhoneMaxWidth);
            }
        }

        // A paid value of 0 means unpaid; any other value shows as paid.
        tv_detailsPayStatus.setText(orderDetails.getPaid() == 0 ? "未支付" : "已支付");
        String noteString = orderDetails.getNote();
        et_detailsRemark.setText(MyTextUtil.getStringDefaultEmpty(noteString));
        if (!MyTextUtil.isEmptyString(noteString)) {
            et_detailsRemark.setVisibility(View.VISIBLE);
        } else {
            et_detailsRemark.setVisibility(View.GONE);
        }

        // The adapter is created once and later only notified, so the list is cleared in place
        // instead of reassigned.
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
        if (!noteImgList.isEmpty()) {
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                noteImgRecyclerView.setAdapter(mNoteImgAdapter);
            } else {
                mNoteImgAdapter.notifyDataSetChanged();
            }
            // The divider appears only when there is a visible remark above the images.
            noteImgLine.setVisibility(et_detailsRemark.getVisibility());
            noteImgRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noteImgLine.setVisibility(View.GONE);
            noteImgRecyclerView.setVisibility(View.GONE);
            // With no note images, the remark view is always shown, even with empty text. This
            // overrides the GONE set above.
            et_detailsRemark.setVisibility(View.VISIBLE);
        }

        initSubItems(orderDetails);

        initDriversMap(statusId);

        refreshTimeoutLayout();
    }
}
