/*
 * Shows one service's priced items as a single vertical RecyclerView: a header row with promotion
 * text, a horizontal coupon strip, technician avatars and the next bookable time, then at most 20
 * price rows ordered by sales, then a footer. The service arrives through the constructor or
 * setServiceInfo, which rebuild the price list. Coupons and technicians are pushed in later
 * through refreshCouponView and refreshTechView; each setter calls notifyDataSetChanged once the
 * adapter exists. Touch and scroll events from the list are forwarded to the host activity's
 * listener. Tapping an unclaimed coupon posts a claim request, and tapping a price row opens the
 * price details screen.
 */
package com.android.activity.fragment.ShopDetailsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BaseFragment;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Service1;
import com.android.bean.SubCategories;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.ReservationTimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PromotionListFragment extends BaseFragment {

    /**
     * Money formatter from Util, created in onCreate. Every price, reduction and coupon amount
     * shown by the adapters passes through it, so binding before onCreate would fail.
     */
    private DecimalFormat df;
    private Context mContext;
    private Service1 mServiceInfo;
    /**
     * Rows shown by the adapter, rebuilt in place by setPrices. It stays null while no service has
     * been given, and getItemCount then reports 0.
     */
    private ArrayList<Price> prices;
    private MyBaseAdapter mAdapter;

    private RecyclerView mListView;
    private View rootView;

    // 是否作为预览界面
    private boolean isPreview;
    /**
     * When true, rows with a usable group id show that id as their name and pass it to the details
     * screen as "group_id". The field starts false.
     */
    private boolean isShowGroupId;

    public PromotionListFragment() {
    }

    /**
     * Copies the appointment flags before setPrices so the credit check in row binding sees values
     * from the same service. With the no-arg constructor, nothing is shown until setServiceInfo is
     * called.
     */
    public PromotionListFragment(Service1 service, ServiceDetailsActivity.OnListScrollSlideListener mOnScrollSlideListener) {
        this.mServiceInfo = service;
        supportAppointment = service.getSupportAppointment();
        appointmentMinBill = service.getAppointmentMinBill();
        this.mOnScrollSlideListener = mOnScrollSlideListener;
        setPrices();
    }

    /**
     * Before onCreateView the adapter is null, so only the data is rebuilt; the adapter created
     * later reads the current list.
     */
    public void setServiceInfo(Service1 serviceInfo) {
        this.mServiceInfo = serviceInfo;
        supportAppointment = serviceInfo.getSupportAppointment();
        appointmentMinBill = serviceInfo.getAppointmentMinBill();
        setPrices();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills prices from the service's list. A copy is sorted so the service's own list keeps its
     * order. If the service has no price list, prices is left cleared and empty, which still
     * yields header plus footer. A null service leaves prices untouched.
     */
    private void setPrices() {
        if (mServiceInfo == null) {
            return;
        }
        if (prices == null) {
            prices = new ArrayList<>();
        } else {
            prices.clear();
        }
        ArrayList<Price> pricesCopy = mServiceInfo.getPrices();
        if (pricesCopy == null) {
            return;
        }
        ArrayList<Price> mTemp = new ArrayList<>(pricesCopy);
        // 按销量从大到小排序
        Collections.sort(mTemp, (su1, su2) -> su2.getSalesNum() - su1.getSalesNum());
        for (int i = 0; i < mTemp.size(); i++) {
            // Caps the list at 20 rows; with 25 prices, indices 0 to 19 are kept and the five
            // lowest sellers are dropped.
            if (i == 20) {
                break;
            }
            prices.add(mTemp.get(i));
        }
    }

    // 传递消息
    private ServiceDetailsActivity.OnListScrollSlideListener mOnScrollSlideListener;

    /**
     * Only forwarded as the "isPreview" extra when a price row opens its details screen.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity doubles as the context. openTechInfoActivity casts it to Activity for
        // the login dialog.
        mContext = getActivity();
        df = Util.getDecimalFormat();
        // Shown while a coupon claim is in flight and cancelled on both its success and failure
        // paths.
        mProgressBarDialog = new MyProgressBarDialog(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation. The list, adapter and listeners are
        // set up only on the first inflation, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_shop_prices_listview, container, false);
            mListView = rootView.findViewById(R.id.shop_prices_listview);
            mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mAdapter = new MyBaseAdapter();
            mListView.setAdapter(mAdapter);
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls after
            // the host has seen it.
            mListView.setOnTouchListener((v, event) -> {
                if (mOnScrollSlideListener != null) {
                    mOnScrollSlideListener.onEvent(event);
                }
                return false;
            });

            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (mOnScrollSlideListener != null) {
                        mOnScrollSlideListener.onScrolled(dy);
                    }
                }
            });

        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Reports this page's name through UserManager each time the fragment resumes.
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String currentPageName() {
        return "PromotionListFragment";
    }

    /**
     * Spins a view about its own centre for 200 ms; fillAfter keeps the end angle after the
     * animation finishes.
     */
    protected void rotateView(View view, float from, float to) {
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(200);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        try {
            // The cached rootView is detached from its old parent so onCreateView can hand it to a
            // new container; a view with a parent cannot be added elsewhere. Any exception here is
            // only printed.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    // ================= 满减 ==================

    // 获取商品当前价格区间的满减
    private Promotion.TotalReduceEntity getReduceEntity(Price price, List<Promotion.TotalReduceEntity> list) {
        Promotion.TotalReduceEntity before = null;
        Promotion.TotalReduceEntity after = null;
        for (Promotion.TotalReduceEntity temp : list) {
            if (temp.getTotal() <= price.getVipPriceCheck()) {
                if (before == null) {
                    before = temp;
                } else if (before.getReduce() < temp.getReduce()) {
                    before = temp;
                } else if (before.getReduce() == temp.getReduce() && before.getTotal() > temp.getTotal()) {
                    before = temp;
                }
            } else {
                if (after == null) {
                    after = temp;
                } else if (after.getTotal() > temp.getTotal()) {
                    after = temp;
                } else if (after.getTotal() == temp.getTotal() && after.getReduce() < temp.getReduce()) {
                    after = temp;
                }
            }
        }
        if (before != null) {
            return before;
        }
        return after;
    }

    // ============ 优惠券 ===================

    private ArrayList<Coupon> couponList;
    private MyProgressBarDialog mProgressBarDialog;

    /**
     * Claims coupon id for the current user. With no user in memory it tries a local login and
     * calls itself again on success. If that fails it shows the login dialog and sends nothing.
     */
    private void manualCoupons(final String id) {
        final User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            UserManager.getInstance(mContext).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    manualCoupons(id);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                    LoginDialog.getInstance().setInfo(getActivity());
                }
            });
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        // The request body carries only the user id; the coupon id travels in the URL path.
        params.addBodyParameter("userId", user.getUserId());
        mProgressBarDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + id;

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "manualCoupons";
        task.mId = "manualCoupons" + id;
        task.cookieStatus = 2;
        // Both callbacks cancel the progress dialog shown above, so it cannot stay open after a
        // reply.
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                MyToast.showToast(mContext, "领取成功");
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                // Every coupon with the claimed id is marked claimed. The notify below rebinds the
                // header, which refreshes the coupon strip and switches the card background.
                for (Coupon coupon : couponList) {
                    if (TextUtils.equals(coupon.getId(), id)) {
                        coupon.setLinqu(true);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(getActivity(), error, isError);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }
        });
    }


    /**
     * Keeps the caller's list reference. Both the header and the coupon adapter read this field
     * directly, so changes to that list show up on the next bind.
     */
    public void refreshCouponView(ArrayList<Coupon> couponList) {
        this.couponList = couponList;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // =========== 技师展示 ===========
    private ArrayList<Technician> techList;
    private int techNum;

    /**
     * Stores the technicians shown in the header strip and the count passed in. Nothing is drawn
     * until the adapter rebinds.
     */
    public void refreshTechView(ArrayList<Technician> list, int techNum) {
        techList = list;
        this.techNum = techNum;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires user info. Without it, the login dialog is shown and, on a successful login, the
     * same index is opened again. The whole list is handed over through the application object,
     * and only the chosen id and the paging values go in the intent. Any failure, such as a stale
     * index, is printed and the screen is not opened.
     */
    private void openTechInfoActivity(final int index) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechInfoActivity(index);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            });
            return;
        }

        try {
            ((DaowayApplication) getActivity().getApplication()).setTechnicianList(techList);
            Intent intent = new Intent(getActivity(), TechnicianInfosActivity.class);
            intent.putExtra("isExtraListData", true);
            intent.putExtra("technicianId", techList.get(index).getDwid());
            // Passing -1 leaves out the "&start=" parameter, so the next screen gets a URL with
            // only size=50 as paging.
            intent.putExtra("requestString", getRequestString(-1, techList.get(index).getServiceId()));
            intent.putExtra("nextPageCount", 50);
            intent.putExtra("nextPageStart", 50);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the technician query URL for a service. Example with service "S1", user "U" and a
     * community: BASE_URL +
     * "/daoway/rest/technicians/v2/buyer_by/S1?userId=U&city=<encoded>&lng=..&lat=..&size=50".
     * With no user, userId is empty. With no community, city, lng and lat are all left out.
     */
    private String getRequestString(int requestCode, String serviceId) {
        User user = UserManager.getInstance(mContext).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        StringBuilder requestString = new StringBuilder();
        requestString.append(DaowayApplication.BASE_URL);
        requestString.append("/daoway/rest/technicians/v2/buyer_by/");
        requestString.append(serviceId);
        requestString.append("?userId=");
        requestString.append(userId);
        if (community != null) {
            try {
                requestString.append("&city=");
                // UTF-8 is always supported in Java, so the catch path is not taken in practice.
                // If it were, "&city=" would remain with no value.
                requestString.append(URLEncoder.encode(community.getCity(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            requestString.append("&lng=");
            requestString.append(community.getLot());
            requestString.append("&lat=");
            requestString.append(community.getLat());
        }
        // Any code other than -1 adds start=0 before the size parameter.
        if (requestCode != -1) {
            requestString.append("&start=");
            requestString.append(0);
        }
        requestString.append("&size=");
        requestString.append(50);

        return requestString.toString();
    }

    /**
     * View types for the adapter. Price rows use the default type 0 from super.getItemViewType,
     * which differs from both of these.
     */
    private static final int LIST_TYPE_HEADER = 1;
    private static final int LIST_TYPE_FOOTER = 2;

    /**
     * Position 0 is the header, positions 1 to n are prices[0..n-1], and position n+1 is the
     * footer. With 3 prices the count is 5 and the footer sits at 4.
     */
    private class MyBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Created on the first header bind that has coupons and attached to that holder's list.
         * Later binds only notify it.
         */
        private MyCouponAdapter couponAdapter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            //自定义一个viewholer返回
            if (i == LIST_TYPE_HEADER) {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.service_details_sub_header_item, viewGroup, false);
                return new HeaderViewHolder(itemView);
            } else if (i == LIST_TYPE_FOOTER) {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.listview_footer, viewGroup, false);
                return new FooterViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.service_details_sub_item, viewGroup, false);
                return new CenterViewHolder(itemView);
            }
        }

        /**
         * Rebuilds the whole header on every bind, because each refresh setter notifies the full
         * adapter.
         */
        private void mBindHeaderViewHolder(HeaderViewHolder holder) {
            // 商品满减
            Promotion promotion = mServiceInfo.getPromotion();
            boolean isPromotion = false;
            if (promotion != null) {
                StringBuilder builder = new StringBuilder();
                // 消费满减
                List<Promotion.TotalReduceEntity> total_reduce = promotion.getTotal_reduce();
                if (total_reduce != null && total_reduce.size() > 0) {
                    for (Promotion.TotalReduceEntity tre : total_reduce) {
                        // Each spend tier becomes "满X减Y" with a trailing ", ". The trailing
                        // separator is removed once all parts are collected.
                        String temp = String.format("满%s减%s", df.format(tre.getTotal()), df.format(tre.getReduce()));
                        builder.append(temp);
                        builder.append(", ");
                    }
                }
                // 新用户立减
                List<Promotion.TotalReduceEntity> first_reduction = promotion.getFirst_reduction();
                if (first_reduction != null && first_reduction.size() > 0) {
                    for (Promotion.TotalReduceEntity tre : first_reduction) {
                        String temp;
                        // A threshold wording is used only when the threshold exceeds both its
                        // reduction and the service's base price. Otherwise the reduction is
                        // always reachable, so it reads as an instant discount. Example: total 50,
                        // reduce 10, price 30 gives "新用户满50减10"; total 20 with price 30 gives
                        // "新用户下单立减10".
                        if (ArithTool.round(tre.getTotal() - tre.getReduce()) > 0 &&
                                ArithTool.round(tre.getTotal() - mServiceInfo.getPrice()) > 0) {
                            temp = String.format("新用户满%s减%s", df.format(tre.getTotal()), df.format(tre.getReduce()));
                        } else {
                            temp = String.format("新用户下单立减%s", df.format(tre.getReduce()));
                        }
                        builder.append(temp);
                        builder.append(", ");
                    }
                }
                String mTemp = builder.toString();
                if (!TextUtils.isEmpty(mTemp)) {
                    // Drops the last ", ", two characters, so "满100减10, 满200减30, " becomes
                    // "满100减10, 满200减30".
                    mTemp = mTemp.substring(0, mTemp.length() - 2);
                    holder.tvMZ.setText(mTemp);
                    holder.shopMZLayout.setVisibility(View.VISIBLE);
                    isPromotion = true;
                } else {
                    holder.shopMZLayout.setVisibility(View.GONE);
                }
            }

            // 优惠券
            if (couponList != null && couponList.size() > 0) {
                holder.couponListView.setVisibility(View.VISIBLE);
                if (couponAdapter == null) {
                    couponAdapter = new MyCouponAdapter();
                    holder.couponListView.setAdapter(couponAdapter);
                } else {
                    couponAdapter.notifyDataSetChanged();
                }
                isPromotion = true;
            } else {
                holder.couponListView.setVisibility(View.GONE);
            }
            // The promotion block is hidden only when neither promotion text nor coupons were
            // shown.
            if (!isPromotion) {
                holder.promotionAllLayout.setVisibility(View.GONE);
            } else {
                holder.promotionAllLayout.setVisibility(View.VISIBLE);
            }

            // 技师
            if (techList != null && techList.size() > 1) {
                holder.techLayout.setVisibility(View.VISIBLE);
                // Clears icons from the previous bind so repeated notifies do not stack
                // duplicates.
                holder.techIconLayout.removeAllViews();
                View techView;
                int iconWidth = (Util.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 96)) / 5;
                for (int i = 0; i < techList.size(); i++) {
                    if (i >= 5) {
                        break;
                    }
                    Technician tech = techList.get(i);
                    // Writes the service title into the shared technician objects, which
                    // openTechInfoActivity then hands on to the next screen.
                    tech.setServiceTitle(mServiceInfo.getTitle());
                    techView = createTechView(tech, iconWidth, i);
                    holder.techIconLayout.addView(techView);
                }
            } else {
                holder.techLayout.setVisibility(View.GONE);
            }
            // 最近可约
            ReservationTimeUtil mTimeUtil = new ReservationTimeUtil();
            String time = mTimeUtil.getNextTime(mServiceInfo.getNextAppointTime());
            String mTemp = String.format("最近可约 %s", time);
            SpannableString builder = new SpannableString(mTemp);
            // Colors only the first four characters, the "最近可约" label, leaving the time in the
            // default color.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_1)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvAppointTime.setText(builder);
        }

        /**
         * Builds one avatar cell of the given square size. The index is captured for the click,
         * which is ignored once the fragment has no activity.
         */
        private View createTechView(Technician technician, int width, int index) {
            View techView = View.inflate(getActivity(), R.layout.view_shop_details_recommend_tech_item, null);
            ImageView ivIcon = techView.findViewById(R.id.view_shop_recomment_tech_iv_icon);
            TextView tvName = techView.findViewById(R.id.view_shop_recomment_tech_tv_name);
            ivIcon.getLayoutParams().width = width;
            ivIcon.getLayoutParams().height = width;
            tvName.setText(technician.getName());
            tvName.setMaxWidth(width);
            MyImageLoader.getInstance().loadCircleImagePH(mContext, technician.getWorkPhoto(), R.mipmap.icon_head_comment, ivIcon);
            ivIcon.setOnClickListener(v -> {
                if (getActivity() == null) {
                    return;
                }
                openTechInfoActivity(index);
            });
            return techView;
        }

        /**
         * Holds the header views. Tapping the technician count switches the host's pager to page
         * 2, which requires the host to be ServiceDetailsActivity.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            private View promotionAllLayout;
            private View shopMZLayout;
            private RecyclerView couponListView;
            private TextView tvMZ;
            private View techLayout;
            private TextView tvTechNum;
            private LinearLayout techIconLayout;
            private TextView tvAppointTime;

            private HeaderViewHolder(View itemView) {
                super(itemView);
                promotionAllLayout = itemView.findViewById(R.id.service_sub_header_promotion_layout);
                shopMZLayout = itemView.findViewById(R.id.service_sub_header_promotion_total_layout);
                tvMZ = itemView.findViewById(R.id.service_sub_header_promotion_total_text);
                couponListView = itemView.findViewById(R.id.service_sub_header_coupon_listview);
                techLayout = itemView.findViewById(R.id.service_sub_header_tech_layout);
                tvTechNum = itemView.findViewById(R.id.service_sub_header_tech_tv_num);
                techIconLayout = itemView.findViewById(R.id.service_sub_header_tech_icon_layout);
                tvAppointTime = itemView.findViewById(R.id.service_sub_header_tv_appoint_time);

                TextView type = itemView.findViewById(R.id.service_sub_header_tv_item_title);
                type.getPaint().setFakeBoldText(true);
                tvTechNum.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        // 跳转到技师展示界面
                        ((ServiceDetailsActivity) getActivity()).setPagerCurrentItem(2);
                    }
                });
                // Coupons scroll sideways inside the vertical list.
                couponListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            }
        }


        /**
         * Binds coupons straight from the fragment's couponList rather than from a list of its
         * own.
         */
        private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

            @Override
            public MyCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_shop_details_cupon_view, parent, false);
                MyCouponAdapter.ViewHolder holder = new MyCouponAdapter.ViewHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(MyCouponAdapter.ViewHolder holder, int position) {
                Coupon coupon = couponList.get(position);
                holder.couponMoney.setText(df.format(coupon.getBill()));
                holder.couponDesc.setText(coupon.getNote());
                // The position is stored as a tag so the click listener, set once per holder, acts
                // on the coupon currently bound.
                holder.couponBtn.setTag(position);
                if (coupon.isLinqu()) {
                    holder.couponBtn.setBackgroundResource(R.mipmap.img_shop_coupon_bg_0);
                } else {
                    holder.couponBtn.setBackgroundResource(R.mipmap.img_shop_coupon_bg_1);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            /**
             * Returns 0 when no coupon list has been set.
             */
            @Override
            public int getItemCount() {
                if (couponList == null) {
                    return 0;
                }
                return couponList.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private View couponBtn;
                private TextView couponCode, couponMoney, couponDesc;

                private ViewHolder(View itemView) {
                    super(itemView);
                    couponBtn = itemView.findViewById(R.id.service_sub_header_coupon_btn_layout);
                    couponCode = itemView.findViewById(R.id.service_sub_header_coupon_code);
                    couponMoney = itemView.findViewById(R.id.service_sub_header_coupon_tv_price);
                    couponDesc = itemView.findViewById(R.id.service_sub_header_coupon_tv_desc);

                    couponMoney.getPaint().setFakeBoldText(true);

                    // Card width is (screen width minus 54dp) / 2, which fits two cards across.
                    ViewGroup.LayoutParams lp = couponBtn.getLayoutParams();
                    int width = (Util.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 54)) / 2;
                    lp.width = width;

                    // Ignores rapid repeat taps, unbound holders and a missing list, and never
                    // re-claims a coupon already marked claimed. A bad index is caught and
                    // printed.
                    couponBtn.setOnClickListener(v -> {
                        if (Util.isFastDoubleClick()) {
                            return;
                        }
                        if (v.getTag() == null) {
                            return;
                        }
                        if (couponList == null) {
                            return;
                        }
                        try {
                            int index = (int) v.getTag();
                            Coupon coupon = couponList.get(index);
                            if (!coupon.isLinqu()) {
                                manualCoupons(coupon.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }

        }

        /**
         * Holds one price row. Its click reads the row index from a tag and not from the adapter
         * position.
         */
        public class CenterViewHolder extends RecyclerView.ViewHolder {

            private View subRootView;
            private View mTopLine;
            public ImageView ivIcon;
            public TextView tvName;
            public TextView tvDesc;
            private LinearLayout mTags;
            private TextView tvPri, mTextUnit;
            public TextView mTvFR;        // 首单满减

            private View mIvXYHF;
            private TextView mTvTR;
            private TextView mTextSales;
            private TextView mTvZhimaCredit;

            private CenterViewHolder(View itemView) {
                super(itemView);
                subRootView = itemView.findViewById(R.id.service_sub_item_rootview);
                mTopLine = itemView.findViewById(R.id.line_top);
                ivIcon = itemView.findViewById(R.id.service_sub_item_image);
                tvName = itemView.findViewById(R.id.service_sub_item_name);
                tvName.getPaint().setFakeBoldText(true);
                tvDesc = itemView.findViewById(R.id.service_sub_item_describe);
                mTags = itemView.findViewById(R.id.service_sub_item_tags);
                tvPri = itemView.findViewById(R.id.service_sub_item_text_price);

                mTvFR = itemView.findViewById(R.id.service_sub_item_text_first_reduce);
                mTvTR = itemView.findViewById(R.id.service_sub_item_text_total_reduce);

                mIvXYHF = itemView.findViewById(R.id.service_sub_item_service_iv_xyhf);
                mTvZhimaCredit = itemView.findViewById(R.id.item_service_tv_after_pay);
                mTextUnit = itemView.findViewById(R.id.item_service_text_price_unit_item);
                mTextSales = itemView.findViewById(R.id.service_sub_item_text_sales);

                tvPri.getPaint().setFakeBoldText(true);
                subRootView.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    try {
                        // The tag holds an index into prices. A missing tag or a stale index
                        // throws, and the catch makes the tap a no-op.
                        int index = (int) itemView.getTag();
                        final Price priceInfo = prices.get(index);
                        // The full Price is passed to the details screen through ServiceManager;
                        // the intent itself carries only ids and the preview flag.
                        ServiceManager.getInstance(mContext).setTempPriceInfo(priceInfo);
                        Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
                        String groupId = priceInfo.getGroupId();
                        // A group id is sent only when enabled and not empty, and the literal text
                        // "null" in any case counts as absent.
                        if (isShowGroupId && !TextUtils.isEmpty(groupId) && !"null".equalsIgnoreCase(groupId)) {
                            intent.putExtra("group_id", priceInfo.getGroupId());
                        }
                        intent.putExtra("id", priceInfo.getId());
                        intent.putExtra("isPreview", isPreview);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }

        }

        /**
         * position is an index into prices, already shifted past the header.
         */
        private void mBindCenterViewHolder(CenterViewHolder holder, int position) {

            // 是否显示第一个 item 的上分割线
            holder.mTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The last row gets the rounded-bottom background; every other row is plain white.
            holder.subRootView.setBackgroundResource(position == prices.size() - 1 ? R.drawable.view_shape_r6_bottom_white_bg : R.color.style_white);

            holder.subRootView.setTag(position);
            final Price price = prices.get(position);
            String groupId = price.getGroupId();
            String priceUnit = price.getPriceUnit();

            if (isShowGroupId && !TextUtils.isEmpty(groupId) && !"null".equalsIgnoreCase(groupId)) {
                holder.tvName.setText(groupId);
                // When the group id is shown, a unit such as "元/次" becomes "元起/次", marking the
                // price as a starting price.
                if (!TextUtils.isEmpty(priceUnit) && priceUnit.startsWith("元")) {
                    priceUnit = priceUnit.replaceFirst("元", "元起");
                }
            } else {
                holder.tvName.setText(price.getName());
            }


            // 增加已售数量。
            String sales = price.getSalesNumView();
            if (!MyTextUtil.isEmptyString(sales)) {
                holder.mTextSales.setText(String.format("已售%s", sales));
            } else {
                holder.mTextSales.setText("");
            }

            // Custom tags replace the description. The tag string is split on commas and one chip
            // is inflated per piece, so "a,b" gives two chips. Old chips are removed first because
            // holders are reused.
            String customTags = price.getCustomTags();
            if (TextUtils.isEmpty(customTags)) {
                holder.mTags.setVisibility(View.GONE);
                String mTemp = price.getDescriptionParser();
                // A null description or the literal text "null" shows as blank.
                if (mTemp == null || "null".equals(mTemp)) {
                    mTemp = "";
                }
                holder.tvDesc.setText(mTemp.trim());
                holder.tvDesc.setVisibility(View.VISIBLE);
            } else {
                holder.tvDesc.setVisibility(View.GONE);
                holder.mTags.setVisibility(View.VISIBLE);
                holder.mTags.removeAllViews();
                String[] split = customTags.split(",");
                for (String subS : split) {
                    View subTagView = View.inflate(getActivity(), R.layout.textview_custom_tag_view, null);
                    TextView subTag = subTagView.findViewById(R.id.service_sub_item_tv_service_time);
                    subTag.setText(subS);
                    holder.mTags.addView(subTagView);
                }
            }

            // 先考虑信用花
            boolean isXYHF = false;
            // Credit applies only when the service supports it, with value 1, and the row's check
            // price is at least the minimum bill. Example: a minimum of 100 with a price of 99.5
            // gives a rounded difference of -0.5, so no credit.
            if (supportAppointment == 1 && ArithTool.round(price.getVipPriceCheck() - appointmentMinBill) >= 0) {
                isXYHF = true;
                // 显示信用花
                holder.mIvXYHF.setVisibility(View.VISIBLE);
            } else {
                // 服务当前服务项没有信用花
                holder.mIvXYHF.setVisibility(View.GONE);
            }

            // 服务价格
            if (!isXYHF || price.getPrice() > 0.009) {
                String mTemp = df.format(price.getPrice());
                holder.tvPri.setText(mTemp);
                holder.mTextUnit.setText(MyTextUtil.getStringDefaultEmpty(priceUnit, "起"));
                holder.tvPri.setVisibility(View.VISIBLE);
                holder.mTextUnit.setVisibility(View.VISIBLE);
            } else {
                holder.tvPri.setVisibility(View.GONE);
                holder.mTextUnit.setVisibility(View.GONE);
            }

            // 有信用花的服务项， 不显示满减信息
            if (!isXYHF) {
                List<Promotion.TotalReduceEntity> totalPromotions = price.getTotalPromotions();
                if (totalPromotions != null && totalPromotions.size() > 0) {
                    Promotion.TotalReduceEntity promotion = getReduceEntity(price, totalPromotions);
                    holder.mTvTR.setVisibility(View.VISIBLE);
                    holder.mTvTR.setText(String.format("满%s减%s", df.format(promotion.getTotal()), df.format(promotion.getReduce())));
                } else {
                    holder.mTvTR.setVisibility(View.GONE);
                }
                List<Promotion.TotalReduceEntity> firstPromotions = price.getFirstPromotions();
                if (firstPromotions != null && firstPromotions.size() > 0) {
                    holder.mTvFR.setVisibility(View.VISIBLE);
                    Promotion.TotalReduceEntity promotion = getReduceEntity(price, firstPromotions);
                    // Same wording rule as the header's new-user text, but compared against this
                    // row's check price instead of the service's base price.
                    if (ArithTool.round(promotion.getTotal() - promotion.getReduce()) > 0 &&
                            ArithTool.round(promotion.getTotal() - price.getVipPriceCheck()) > 0) {
                        holder.mTvFR.setText(String.format("首单满%s减%s", df.format(promotion.getTotal()), df.format(promotion.getReduce())));
                    } else {
                        holder.mTvFR.setText(String.format("首单立减%s", df.format(promotion.getReduce())));
                    }
                } else {
                    holder.mTvFR.setVisibility(View.GONE);
                }
            }

            String image = price.getPicUrl();
            MyImageLoader.getInstance().loadRoundImagePH(mContext, image, R.mipmap.img_pic_default, 6, holder.ivIcon);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            // Binding goes by position. The footer needs no bind because its content is fixed when
            // its holder is created.
            if (i == 0) {
                mBindHeaderViewHolder((HeaderViewHolder) viewHolder);
                return;
            }
            if (i < prices.size() + 1) {
                CenterViewHolder holder = ((CenterViewHolder) viewHolder);
                mBindCenterViewHolder(holder, i - 1);
                return;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return LIST_TYPE_HEADER;
            } else if (prices != null && position == prices.size() + 1) {
                return LIST_TYPE_FOOTER;
            }
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // Even with no prices, the count is 2, a header and a footer. It drops to 0 only while
            // prices is null.
            if (prices != null) {
                return prices.size() + 2;
            }
            return 0;
        }

        // 列表尾部
        private class FooterViewHolder extends RecyclerView.ViewHolder {

            /**
             * Footer height is 31dp when the service has no subcategories and 75dp when it has
             * some. The progress bar is always hidden and the text is fixed.
             */
            private FooterViewHolder(final View itemView) {
                super(itemView);
                TextView footerTextView = itemView.findViewById(R.id.listview_footer_textview);
                View footerProgressBar = itemView.findViewById(R.id.listview_footer_progressbar);
                ArrayList<SubCategories> subCategories = mServiceInfo.getSubCategories();
                if (subCategories == null || subCategories.size() == 0) {
                    footerTextView.setHeight(DisplayUtil.dip2px(getActivity(), 31));
                } else {
                    footerTextView.setHeight(DisplayUtil.dip2px(getActivity(), 75));
                }
                footerProgressBar.setVisibility(View.GONE);
                footerTextView.setText(getResources().getString(R.string.load_bottom_text));
            }
        }
    }

    // ================= 信用花 ===========================

    private int supportAppointment;
    /**
     * Minimum check price a row needs before credit applies. It is copied from the same service as
     * supportAppointment.
     */
    private double appointmentMinBill;
}
