package com.android.activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.bean.OrderDetails;
import com.android.bean.Price;
import com.android.bean.Report;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.OrderInfoDrawerLayout;
import com.baidu.mapapi.model.LatLng;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单详情Activity
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener
{
	private LatLng carLatLng;// 司机实时位置
	private int carDistance;
	private int carDuration;
	private Timer timer;// 定时刷新司机位置


	/**
	 * isOpenDrawer holds a drawer-open request that could not be applied at once.
	 */
	private boolean isShowDrawerBarView, isOpenDrawer;// 地图底部布局的两种模式
	private boolean canCall;
	private boolean isShowDrawerAnim;

	private OrderInfoDrawerLayout drawerLayout;
	private View drawerBarView;
	private TextView tvOrderStatusDesc0;// 下单地点
	private TextView tvOrderStatusDesc;// 目的地
	private View mapTitleAddrLayout;
	private ImageView ivInsureGou;// 服务保勾
	private View btnInsure;// 服务保保险
	private View insureBG;// 服务保保险的背景
	private ImageView ivInsureArrow;// 服务保保险右箭头

	private TextView tvTechDistanceDesc;// 地图上方消息
	private LinearLayout layoutTechnician;// 司机信息布局
	private TextView tvTechVerify_3, tvTechVerify_2, tvTechVerify_1;// 保险、押金、实名认证标签
	private ImageView ivTechArrow;
	private ImageView ivTechnician;// 司机头像
	private TextView tvTechnician;// 司机名字
	private TextView tvTechCall;// 司机电话、聊天

	private LinearLayout layoutTime;
	private TextView tv_detailsTime;// 预约时间
	private TextView btnModifyTime;

	private TextView et_detailsRemark;
	private View btnModifyRemark;
	private View layoutDrawerBar;
	private View techStatus0Layout;
	private View statusLayout;
	private View complaintLayout_0,complaintLayout;
	private TextView tvComplaintStatus_0,tvComplaintStatus;
	private TextView tvComplaintTime_0,tvComplaintTime;
	private TextView tvComplaintNote_0,tvComplaintNote;
    private TextView btnComplaintEscalate_0, btnComplaintResolved_0;
    private TextView btnComplaintEscalate, btnComplaintResolved;


    private Report mReport;
    private OrderDetails orderDetails;//当前订单的OrderDetails实体类
    /**
     * Filled from the order's technician only while empty.
     */
    private String techId;//技师id
    private String priceType;// 下单品类


    /**
     * 根据投诉情况，刷新订单详情界面的投诉部分。
     */
    private void refreshComplaintView() {
        if (mReport != null && orderDetails != null) {
            String reportStatus = mReport.getStatus();
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(mReport.getModifytime()));
            // Status "0" with appointment info uses the _0 layout, every other case uses the main
            // layout. Only the chosen one is made visible here.
            if (TextUtils.equals(orderDetails.getStatusId(), "0") && !isNotAppointInfo()) {
                complaintLayout_0.setVisibility(View.VISIBLE);
                setComplaintStatusView(tvComplaintStatus_0, reportStatus);
                tvComplaintTime_0.setText(time);
                // The two feedback buttons appear only when the complaint is DONE and
                // getMyNewFeedback() is not -1. In every other state both are hidden.
                if (TextUtils.equals(reportStatus, "DONE") && mReport.getMyNewFeedback() != -1) {
                    btnComplaintEscalate_0.setVisibility(View.VISIBLE);
                    btnComplaintResolved_0.setVisibility(View.VISIBLE);
                    // When isHasOther() is true, the label drops the "escalate complaint" part.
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
        // Runs on both paths, so the drawer bar height follows whichever complaint layout was just
        // shown or hidden.
        resetDrawerBarHeight();
    }

    /**
     * Builds the note under the complaint status; never returns null itself. DONE/END show the
     * last result item only when its title is "处理结果", otherwise "". Other statuses show
     * "tipType：content", or whichever of the two is present.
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
            // Unknown or null status: a color of 0 has alpha 0, so the old text stays but cannot
            // be seen, and the background becomes translucent.
            tvView.setTextColor(0);
            tvView.setBackgroundResource(R.color.translucent);
        }
    }

    /**
     * 根据是否是服务保的订单来刷新服务保保险的信息。
     *
     */
    private void refreshOrderInsuranceView(boolean isFWB) {
        if (isFWB) {
            btnInsure.setVisibility(View.VISIBLE);
            // Only category "22" makes the insurance button clickable and shows its arrow. Other
            // categories still show it, disabled.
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
        // Throws NumberFormatException if the status id is null or not an integer. The parse runs
        // before the category check below, so it can throw even when everything is about to be
        // hidden.
        int orderstatus = Integer.parseInt(orderDetails.getStatusId());
        // A service category starting with "4" hides both the time and the technician rows.
        // Returning here skips the technician setup below.
        if (orderDetails.getServiceCategory()!=null && orderDetails.getServiceCategory().startsWith("4")) {
            layoutTime.setVisibility(View.GONE);// 该品类不显示预约时间
            layoutTechnician.setVisibility(View.GONE);// 也不显示技师信息
            return;
        }

        if (orderDetails.getNeedAppointTime() == 1) {
            if (orderDetails.getAppointTime() > 0) {
                layoutTime.setVisibility(View.VISIBLE);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd(E) HH:mm", Locale.CHINA);
                tv_detailsTime.setText(sDateFormat.format(new Date(orderDetails.getAppointTime())));
                // Statuses 0 and 9 show an active modify link, 1, 11 and 12 show it grayed, and
                // any other status hides it.
                if (orderstatus == 0 || orderstatus == 9) {
                    btnModifyTime.setVisibility(View.VISIBLE);
                    btnModifyTime.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                    setTextViewRightDrawable(btnModifyTime, R.mipmap.img_arrow_black_3_6);
                } else if (orderstatus == 1 || orderstatus == 11 || orderstatus == 12) {
                    btnModifyTime.setVisibility(View.VISIBLE);
                    btnModifyTime.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                    setTextViewRightDrawable(btnModifyTime, R.mipmap.img_arrow_gray_3_6);
                } else {
                    btnModifyTime.setVisibility(View.GONE);
                }
            } else if (orderstatus == 3 || orderstatus == 4
                    || orderstatus == 5 || orderstatus == 13) {
                layoutTime.setVisibility(View.GONE);
            } else {
                layoutTime.setVisibility(View.VISIBLE);
                tv_detailsTime.setText("未指定预约时间");
                btnModifyTime.setVisibility(View.GONE);
            }

        } else if (orderDetails.getNeedAppointTime() == 2) {
            // Reads the type from the first item only. An empty or null list, or a non-Price item,
            // ends up in the catch and leaves drivertype null, which hides the time row.
            String drivertype = null;
            try {
                drivertype = ((Price) orderDetails.getItems().get(0)).getPriceType();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        // Hidden while no technician is assigned, or in status 0 when getTechConfirmType() is
        // non-zero.
        if (technician == null || (orderstatus == 0 && orderDetails.getTechConfirmType() != 0)) {
            layoutTechnician.setVisibility(View.GONE);
        } else {
            // An already known techId is kept. The technician's id only fills an empty one.
            if(TextUtils.isEmpty(techId)) {
                techId = technician.getTechnicianId();
            }
            layoutTechnician.setVisibility(View.VISIBLE);
            tvTechnician.setText(technician.getName());
            // Width budget for the name: screen width minus 115dp, minus 10dp more when the arrow
            // shows, minus the call button's text width plus 45dp. At density 3 on a 1080px
            // screen: 1080 - 345 = 735, with the arrow 705, and with a 120px call label 705 - (120
            // + 135) = 450px.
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
            // Contact is enabled only in status 1 with a phone number, canCall set and a non-empty
            // dwid.
            if (orderstatus == 1 && !TextUtils.isEmpty(technician.getPhone()) && canCall && !MyTextUtil.isEmptyString(technician.getDwid())) {//订单状态为1时才可联系技师
                setTechCallEnabled(true);
            } else {
                setTechCallEnabled(false);
            }
            // setTechCallEnabled makes tvTechCall visible in both branches, so after it this check
            // passes and the call button's width is always taken off the name.
            if(tvTechCall.getVisibility() == View.VISIBLE) {
                maxWidth -= (MyTextUtil.getStringWidth(tvTechCall) + DisplayUtil.dip2px(this, 45));
            }
            tvTechnician.setMaxWidth(maxWidth);
        }
    }

    /**
     * The button stays visible in both states; disabling only grays it and blocks clicks and
     * focus. Category "22" uses the chat icon instead of the call icon.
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
                // setCompoundDrawables draws nothing for a drawable without bounds, so it is sized
                // to its intrinsic minimum first.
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
        // Cleared first so a previous state's position, distance and duration never carry over
        // into the new one.
        carDistance = 0;
        carDuration = 0;
        carLatLng = null;
        // Only CALL_CAR and CALL_DRIVER orders get map content. Every other type falls to the
        // final else and hides it.
        if (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER")) {
            switch (method) {
                case 0://下单后，等待司机接单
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
                case 1://订单已被接单
                    drawerBarView.setVisibility(View.VISIBLE);
                    isShowDrawerBarView = true;
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                    layoutDrawerBar.setEnabled(true);
                    checkIsInitMap(true);
                    refreshTaxiStartEndMapView();
                    stopWaitingTimer();
                    int techStatus = getTechStatus();
                    // Above 20 (except 30 and 40) there is no polling; from 50 up the finished
                    // track is drawn instead. At 20 or below, or exactly 30 or 40, the position is
                    // polled, and a CALL_CAR order at 20 also loads the line map.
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
                        // Timer runs the task on its own background thread, starting at once and
                        // repeating every 10000 ms. Whatever loadCarDriverLocation does must not
                        // touch views directly from here.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                loadCarDriverLocation();
                            }
                        }, 0, 10000);
                    }
                    mapTitleAddrLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 6:
                case 7:
                case 8:
                case 10:
                    checkIsInitMap(false);
                    // The drawer is maximized only when it is open and no animation is running.
                    // Otherwise isOpenDrawer records the request for later. The default branch
                    // below uses the opposite test on isOpen().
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
            String startAddress = MyTextUtil.getStringDefaultEmpty(orderDetails.getStreet(), orderDetails.getAddress());
            String endAddress = MyTextUtil.getStringDefaultEmpty(orderDetails.getDstStreet(), orderDetails.getDstAddress());
            tvOrderStatusDesc0.setText(startAddress);// 上车地址
            tvOrderStatusDesc.setText(endAddress);// 下车地址
            Technician technician = orderDetails.getTv();
            if (null != technician) {
                String distanceDesc = technician.getDescription();
                // Status 0 hides the distance text even when the technician supplies one,
                // overriding the visibility set in the switch.
                if (method != 0 && !MyTextUtil.isEmptyString(distanceDesc)) {
                    tvTechDistanceDesc.setText(distanceDesc);
                    tvTechDistanceDesc.setVisibility(View.VISIBLE);
                } else {
                    tvTechDistanceDesc.setVisibility(View.GONE);
                }
                tvTechnician.setTextColor(ContextCompat.getColor(this, R.color.text_1));
                // Bold is set both as fake bold on the paint and as a bold typeface; the
                // no-technician branch resets both.
                tvTechnician.getPaint().setFakeBoldText(true);
                tvTechnician.setTypeface(Typeface.DEFAULT_BOLD);
                if(!MyTextUtil.isEmptyString(technician.getDwid()) && !MyTextUtil.isEmptyString(technician.getTags())) {
                    ivTechArrow.setVisibility(View.VISIBLE);
                }else {
                    ivTechArrow.setVisibility(View.GONE);
                }
            } else {
                // No driver yet: a placeholder name, a disabled call button and no verification
                // tags.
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
}
