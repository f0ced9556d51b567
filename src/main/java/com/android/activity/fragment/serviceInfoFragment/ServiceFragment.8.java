package com.android.activity.fragment.serviceInfoFragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.FeesInfoActivity;
import com.android.activity.MyMemberActivity;
import com.android.activity.MyOpenMemberActivity;
import com.android.activity.PriceSimilarActivity;
import com.android.activity.SelectBuyTimeActivity;
import com.android.activity.SelectServicePersonActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.adapter.MyPriceCouponsAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyFlexibleListView;
import com.android.view.MyProgressBarDialog;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情 -> 服务信息
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View btnDescCheck;
    private View btnTariffsCheck2;
    private View ivDescShade;
    private View ivTariffsShade;
    private View ivTariffsShade1;//收费标准遮罩
    private LinearLayout tariffsItemLayout;
    private Price mPrice; // 当前加载价格
    private Technician mTechnician;//页面上显示的技师
    private MyProgressBarDialog mProgressDialog;
    private MyBottomSheetDialog mCouponDialog;
    private ArrayList<Coupon> coupons;
    private MyPriceCouponsAdapter mCouponsAdapter;
    private ArrayList<Fragment> fragmentList;
    private MyOnVideoViewFullScreenListener mVideoFullScreenListener;

    private String appointTime;
    private String techRequestTime;
    private boolean isFullScreen;

    private View rootView;
    private TextView tvDesc;

    private String mPriceId;

    private Service1 mService;

    private Context mContext;
    private boolean isFirstLoadSlavePrice = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 102 succeeds, the coupon sheet is closed and the price is reloaded so the
        // page shows the updated state.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (mCouponDialog != null) {
                mCouponDialog.dismiss();
            }
            loadPriceInfo(mPriceId);
            return;
        }
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // "position" indexes the technician list held by the application; -1 means nothing
                // was chosen. An index or cast failure is caught below.
                int position = data.getIntExtra("position", -1);
                if (position != -1 && getActivity() != null) {
                    mTechnician = (Technician) ((DaowayApplication) getActivity().getApplication()).getTechnicianList().get(position);
                    mTechnician.setSelected(true);
                    // Reloads with the time that was used for the last technician request.
                    loadTechnicianList(techRequestTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // The view is kept in a field. Detaching it from its old parent lets it be attached
            // again later without Android throwing because the child already has a parent.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setGridViewHeightBasedOnChildren(Context mContext, GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int padding = DisplayUtil.dip2px(mContext, 10);
        int totalHeight = 0;
        // 每行3个，计算行数
        int itemCount = listAdapter.getCount();
        // Rounds the item count up to whole rows of 3. For example, 7 items give 3 rows and 6
        // items give 2.
        if (itemCount % 3 > 0) {
            itemCount = itemCount / 3 + 1;
        } else {
            itemCount = itemCount / 3;
        }
        // The height of row i is taken from adapter item i, measured unconstrained.
        for (int i = 0; i < itemCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds 10dp of spacing per row. For example, 3 rows of 100px on a density-2 screen give
        // 300 + 20*3 = 360px.
        params.height = totalHeight + padding * itemCount;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive in quick succession are dropped, so one tap cannot open a screen
        // twice.
        if (!Util.isFastDoubleClick()) {
            saveClickAction("ServiceFragment", v.getId());
            int id = v.getId();
            if (id == R.id.f_sp_details_btn_shop) {
                if (mService != null) {
                    Intent intent_service_details = new Intent();
                    intent_service_details.setClass(mContext, ServiceDetailsActivity.class);
                    intent_service_details.putExtra("service_id", mService.getId());
                    startActivity(intent_service_details);
                }
            } else if (id == R.id.f_sp_details_btn_reload) {
                mProgressDialog.show();
                loadPriceInfo(mPriceId);
            } else if (id == R.id.f_sp_details_btn_favorite) {
                if (checkIsLogin()) {
                    favoriteGoods();
                    // The vibration fires only when the price does not report itself as a favorite
                    // at this point.
                    if (mPrice != null && !mPrice.isFavorite()) {
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) vibrator.vibrate(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (id == R.id.f_sp_details_guarantee_layout) {
                if (mService == null || mService.getGuarantee() == null) return;
                String url = mService.getGuarantee().getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (id == R.id.f_sp_details_description_btn_sm) {
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", "https://www.shop.example/app/xuzhi.html");
                startActivity(intent);
            } else if (id == R.id.f_sp_details_btn_agreement) {
                //服务协议
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", "https://www.shop.example/agreement/orderAgreement.html");
                startActivity(intent);
            } else if (id == R.id.f_sp_details_coupon_promotion_layout) {//优惠券列表
                showGetCouponDialog();

            } else if (id == R.id.f_sp_details_service_sku_layout) {//跳转到选择规格弹框
                if (mPrice == null) return;
                // The spec sheet opens only for prices with groups or SKUs, and only when the
                // context is the price details activity.
                if (mContext != null && (mPrice.isHasGroup() || mPrice.isHasUseSku())) {
                    ((ServicePriceDetailsActivity) mContext).hasShowAddCartView(true);
                }

            } else if (id == R.id.dialog_get_coupon_btn_close) {
                // The close button belongs to the coupon sheet built in showGetCouponDialog, so
                // this id is only clicked while that sheet exists.
                mCouponDialog.dismiss();
            } else if (id == R.id.f_sp_details_comment_btn_layout) {
                if (getActivity() instanceof ServicePriceDetailsActivity) {
                    ((ServicePriceDetailsActivity) getActivity()).changeTab(2);
                }
            } else if (id == R.id.f_sp_details_tech_layout) {
                loadAvalibleTechnician(mTechnician);
            } else if (id == R.id.f_sp_details_earliest_time_layout_1) {
                if (mService == null) return;

                String time = (String) v.getTag();
                // An empty tag, or a tap on the time already selected, opens the full time picker.
                // Any other time becomes the selected one and the technician list is reloaded for
                // it.
                if (MyTextUtil.isEmptyString(time) || TextUtils.equals(appointTime, time)) {
                    loadServiceTime();
                    return;
                } else {
                    // false and true mark which of the two quick time slots is now selected.
                    resetEarliestTimeSelected2(false);
                    appointTime = time;
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
                    }
                    loadTechnicianList(appointTime);
                }

            } else if (id == R.id.f_sp_details_earliest_time_layout_2) {
                if (mService == null) return;

                String time = (String) v.getTag();
                if (MyTextUtil.isEmptyString(time) || TextUtils.equals(appointTime, time)) {
                    loadServiceTime();
                    return;
                } else {
                    resetEarliestTimeSelected2(true);
                    appointTime = (String) v.getTag();
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
                    }
                    loadTechnicianList(appointTime);
                }

            } else if (id == R.id.f_sp_details_text_time_layout) {
                if (mService == null) return;
                loadServiceTime();

            } else if (id == R.id.f_sp_details_other_btn_more) {
                if (mPrice == null) return;

                DaowayApplication.setOrderClickAction("similar");
                Intent intent = new Intent(getActivity(), PriceSimilarActivity.class);
                intent.putExtra("priceId", mPrice.getPriceId());
                startActivity(intent);
            } else if (id == R.id.f_sp_details_desc_check_btn) {
                if (tvDesc == null) return;
                // A limit of 15 lines is the collapsed state and is also the test for it. Changing
                // either 15 here or the value set when collapsing breaks the toggle.
                if (tvDesc.getMaxLines() == 15) {
                    tvDesc.setMaxLines(500);
                    ivDescShade.setVisibility(View.GONE);
                    btnDescCheck.setVisibility(View.GONE);
                    setTextDescription(MyTextUtil.getStringDefaultEmpty(mPrice.getDescription()));
                } else {
                    tvDesc.setMaxLines(15);
                    ivDescShade.setVisibility(View.VISIBLE);
                }

            } else if (id == R.id.f_sp_details_tariffs_check_btn) {//收费标准h5
                if (TextUtils.isEmpty(mPriceId)) return;

                Intent intent = new Intent(mContext, FeesInfoActivity.class);
                intent.putExtra("price_id", mPriceId);
                startActivity(intent);

            } else if (id == R.id.f_sp_details_tariffs_check_btn_2) {//展开收费标准
                if (tariffsItemLayout != null) {
                    tariffsItemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivTariffsShade.setVisibility(View.GONE);
                    ivTariffsShade1.setVisibility(View.GONE);
                    btnTariffsCheck2.setVisibility(View.GONE);
                }

            } else if (id == R.id.f_sp_details_tv_vip_after_price_layout) {
                // Both branches must route the same way: an empty member level or "VIP0" opens the
                // open-membership page, and any other level opens the member page.
                if (checkIsLogin(new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        if (TextUtils.isEmpty(user.getDwVip()) || TextUtils.equals(user.getDwVip(), "VIP0")) {
                            Intent intent = new Intent(mContext, MyOpenMemberActivity.class);
                            intent.putExtra("entry", "pricedetail");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, MyMemberActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isFinish) {

                    }
                })) {
                    User user = UserManager.getInstance(mContext).getUserInfo();
                    if (TextUtils.isEmpty(user.getDwVip()) || TextUtils.equals(user.getDwVip(), "VIP0")) {
                        Intent intent = new Intent(mContext, MyOpenMemberActivity.class);
                        intent.putExtra("entry", "pricedetail");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MyMemberActivity.class);
                        startActivity(intent);
                    }
                }
            } else if (id == R.id.video_btn_back) {//视频视图
                if (mVideoFullScreenListener != null) {
                    // Reports the current state as 1 for full screen and 0 otherwise.
                    mVideoFullScreenListener.onChangeStatusListener(isFullScreen ? 1 : 0);
                }
                try {//调用视频播放Fragment的返回处理
                    // Expects the first fragment in the list to be the video player. An empty list
                    // or a different type is caught.
                    VideoPlayFragment fragment = (VideoPlayFragment) fragmentList.get(0);
                    fragment.clickBtnBack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface MyOnVideoViewFullScreenListener {
        void onChangeStatusListener(int state);
    }

    /**
     * Lets the host reset whether the next slave-price load counts as the first one.
     */
    public void setFirstLoadSlavePrice(boolean firstLoadSlavePrice) {
        isFirstLoadSlavePrice = firstLoadSlavePrice;
    }

    private void loadServiceTime() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), SelectBuyTimeActivity.class);

        String tech_request_data = getTechnicianRequestData(true);
        if (!TextUtils.isEmpty(tech_request_data)) {
            intent.putExtra("technician_request_data", tech_request_data);
        }
        if (mTechnician != null) {
            intent.putExtra("technician_id", mTechnician.getDwid());
            intent.putExtra("isTechTime", mTechnician.isSelected());
            intent.putExtra("technician", mTechnician);
        }
        intent.putExtra("time_request_data", getTimeRequestData());
        // The price object is passed only when the service has a destination address or the price
        // is not HOME_SERVICE. The same rule is applied when opening technician selection.
        if (mService.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
            intent.putExtra("price", mPrice);
        }
        intent.putExtra("price_total_item", getTotalPriceBill());
        intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        intent.putExtra("service_id", mService.getId());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("serviceName", mService.getTitle());
        intent.putExtra("appointmentTips", mService.getAppointmentTips());
        //是否支持取消预订单
        intent.putExtra("isCanCancelTime", mPrice.getPresale() == 1);

        // Started from the host activity, so the result for request code 1 arrives in the
        // activity's onActivityResult, not in this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }

    private double getTotalPriceBill() {
        // Buys at least one unit. A SKU price at or below 0.009 counts as absent, and the
        // VIP-checked price is used instead. For example, minBuyNum 2 with skuPrice 30 gives 60;
        // minBuyNum 0 with skuPrice 0 and vipPriceCheck 58 gives 58.
        int quantity = Math.max(mPrice.getMinBuyNum(), 1);
        double price = mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getVipPriceCheck();
        return quantity * price;
    }

    private String getTimeRequestData() {
        if (mPrice == null) return null;

        User user = UserManager.getInstance(mContext).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("serviceId", mPrice.getServiceId());
            json.put("appointTime", appointTime);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("priceId", mPrice.getId());
            int quantity = mPrice.getQuantity();
            int buyNum = mPrice.getMinBuyNum();
            // Raises the quantity to the minimum purchase. For example, quantity 1 with minBuyNum
            // 3 sends 3.
            quantity = quantity < buyNum ? buyNum : quantity;
            jsonObject.put("quantity", quantity);
            jsonObject.put("price", mPrice.getPrice());
            // VIP prices are sent only when the price says VIP should be shown, for both the base
            // item and the SKU.
            if (mPrice.isCheckShowVip()) {
                jsonObject.put("vipPrice", mPrice.getVipPrice());
            }
            String skuName = mPrice.getSkuName();
            if (!TextUtils.isEmpty(skuName)) {
                jsonObject.put("skuName", skuName);
                jsonObject.put("skuPrice", mPrice.getSkuPrice());
                if (mPrice.isCheckShowVip()) {
                    jsonObject.put("skuVipPrice", mPrice.getSkuVipPrice());
                }
            }
            jsonArray.put(jsonObject);
            json.put("items", jsonArray);
            DaowayApplication.setHttpRequestAppVersion(json);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void loadAvalibleTechnician(Technician technician) {
        loadAvalibleTechnician(technician, false);
    }

    /**
     * @param technician 需要传递到选择技师页面
     */
    private void loadAvalibleTechnician(Technician technician, boolean isLoadNextPage) {
        if (getActivity() == null) return;

        String tech_request_data = getTechnicianRequestData(false);
        if (!TextUtils.isEmpty(tech_request_data)) {
            Intent intent = new Intent(mContext, SelectServicePersonActivity.class);
            intent.putExtra("technician_request_data", tech_request_data);
            if (technician != null) {
                intent.putExtra("techId", technician.getDwid());
                String tech_info = String.format("%s  %s", technician.getName(), technician.getSex());
                intent.putExtra("selectedTech", tech_info);
                // The "appointTime" extra changes type: with no time chosen it is the technician's
                // next appointment time as a Long, otherwise the chosen time as a String. The
                // receiving screen must accept both.
                intent.putExtra("appointTime", MyTextUtil.isEmptyString(appointTime)
                        ? (Serializable) Long.valueOf(technician.getNextAppointTime()) : (Serializable) appointTime);
            } else {
                intent.putExtra("appointTime", appointTime);
            }
            intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
            intent.putExtra("service_id", mService.getId());
            intent.putExtra("serviceName", mService.getTitle());
            intent.putExtra("isLoadNextPage", isLoadNextPage);
            if (mService.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
                intent.putExtra("price", mPrice);
            }
            // Request code 2 is started from the host activity as well, so this fragment's
            // onActivityResult does not receive the chosen technician.
            getActivity().startActivityForResult(intent, 2);
        }
    }

    /**
     * Builds a query fragment in which every parameter begins with "&", so it is meant to be
     * appended after existing parameters. Any exception, including a null price or a null default
     * address, yields null, and callers then skip or omit the technician data.
     */
    private String getTechnicianRequestData(boolean isService) {
        try {
            // 技师请求参数
            String priceId = mPrice.getId();
            int quantity = mPrice.getQuantity();
            StringBuilder sb = new StringBuilder();
            Community community = CommunityManager.getInstance(getActivity()).getDefaultAddress();
            // Location parameters are added only when the default address has a city. Coordinates
            // and communityId are appended unencoded; text fields are URL-encoded as UTF-8.
            if (!TextUtils.isEmpty(community.getCity())) {
                sb.append("&manualCity=");
                sb.append(URLEncoder.encode(community.getCity(), "UTF-8"));

                sb.append("&lot=");
                sb.append(community.getLot());

                sb.append("&lat=");
                sb.append(community.getLat());

                sb.append("&communityId=");
                sb.append(community.getCommunityId());

                if (!TextUtils.isEmpty(community.getName())) {
                    sb.append("&street=");
                    sb.append(URLEncoder.encode(community.getName(), "UTF-8"));
                }

                if (!TextUtils.isEmpty(community.getDoorNum())) {
                    sb.append("&house=");
                    sb.append(URLEncoder.encode(community.getDoorNum(), "UTF-8"));
                }

            }
            if (priceId != null) {
                sb.append("&priceId=");
                sb.append(priceId);
            }

            // A quantity of 0 is sent as 1.
            if (quantity == 0) {
                quantity = 1;
            }

            sb.append("&quantity=");
            sb.append(quantity);

            sb.append("&viewType=list");

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 显示优惠领取优惠券
     */
    private void showGetCouponDialog() {
        // A new sheet is built on every open and replaces the previous dialog and adapter in the
        // fields.
        mCouponDialog = new MyBottomSheetDialog(mContext);
        mCouponDialog.setContentView(R.layout.dialog_get_coupons);

        View btnClose = mCouponDialog.findViewById(R.id.dialog_get_coupon_btn_close);
        btnClose.setOnClickListener(this);

        //优惠券信息
        MyFlexibleListView listView = (MyFlexibleListView) mCouponDialog.findViewById(R.id.dialog_get_coupons_listview);
        mCouponsAdapter = new MyPriceCouponsAdapter(mContext, coupons);
        listView.setAdapter(mCouponsAdapter);
        listView.setOnItemClickListener(this);

        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) listView.getLayoutParams();
        // The list height is set to the screen width.
        lp.height = Util.getScreenWidth(getActivity()); // 宽度即是高度
        listView.setLayoutParams(lp);

        mCouponDialog.show();
    }
}
