/*
 * Shows the logged-in user's invite records in a paged, pull-to-refresh list with two tabs:
 * friends who registered and friends' orders. onCreate restores the selected tab from saved state
 * or the launching intent and wires the list and tab listeners. onStart and every refresh,
 * load-more or tab switch go through loadGeneralizeData, which builds the endpoint from the
 * selected tab and the current row count. It parses the response's "data" array into Invite
 * objects and hands them to refreshListView, which merges them into mList. MyAdapter renders
 * mList, choosing each row's layout from whichever tab is selected at draw time.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Invite;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CenterAlignImageSpan;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the back button and both tabs, with clicks dispatched
 * through myOnClick.
 */
public class GeneralizeDetailActivity extends MyBaseActivity {

    private RefreshListView mListView;
    private MyAdapter mAdapter;
    /**
     * Backing rows shared by the adapter, the item click handler and the load-more start offset.
     * It is created lazily in onStart or refreshListView, so code that reads it before the first
     * onStart must expect null.
     */
    private ArrayList<Invite> mList;
    private View noDataLayout;
    private TextView tvNoData;
    private TextView tvTab1, tvTab2;
    /**
     * Page size of the requests in onCreate and onStart. Load-more is enabled only when a page
     * returns at least this many rows.
     */
    private static final int PAGE_SIZE = 20;
    private MyProgressBarDialog mProgressBarDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 持久化选中的tab
        if (tvTab1 != null) {
            // Writes 0 when the first tab is selected and 1 otherwise, the same encoding onCreate
            // reads back. The write is skipped if the tab views were never bound.
            outState.putInt("selected_tab", tvTab1.isSelected() ? 0 : 1);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize_detail);

        // 从intent或者保存的实例状态中获取选中的tab
        int selectedTab = 0;
        // Saved state wins over the intent extra, so a recreated screen keeps the user's last tab
        // rather than the one it was launched with. Both sources default to 0.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("selected_tab", 0);
        } else {
            selectedTab = getIntent().getIntExtra("selected_tab", 0);
        }

        mProgressBarDialog = new MyProgressBarDialog(this);

        findViewById(R.id.generalize_detail_btn_back).setOnClickListener(this);

        noDataLayout = findViewById(R.id.generalize_detail_no_data_layout);
        tvNoData = (TextView) findViewById(R.id.generalize_detail_no_data_txt);
        mListView = (RefreshListView) findViewById(R.id.generalize_detail_listview);
        // Load-more starts disabled and is only switched on by refreshListView once a page returns
        // at least PAGE_SIZE rows.
        mListView.initFooterView();
        mListView.onLoadFinish(false);
        mListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The id comes from getItemId, which returns the adapter position, and is used to
            // index mList. A row with an empty userId opens nothing.
            String userId = mList.get((int) id).getUserId();
            if (!TextUtils.isEmpty(userId)) {
                Intent i = new Intent(GeneralizeDetailActivity.this, MyChatCheckedActivity.class);
                i.putExtra("userId", userId);
                startActivity(i);
            }
        });


        View tabLayout = findViewById(R.id.generalize_detail_tab_layout);
        User user = UserManager.getInstance(this).getUserInfo();

        if (user != null) {
            String userLevel = user.getDwVip();
            // Hiding the tabs does not change the selection below, so a restored or
            // intent-supplied tab still decides which endpoint loads even when the tabs are
            // invisible.
            tabLayout.setVisibility(TextUtils.equals(userLevel, "COMMUNITY_VIP") || TextUtils.equals(userLevel, "COUNTY_VIP") || TextUtils.equals(userLevel, "CITY_VIP") ? View.VISIBLE : View.GONE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        tvTab1 = (TextView) findViewById(R.id.generalize_detail_tab_tv_1);
        tvTab2 = (TextView) findViewById(R.id.generalize_detail_tab_tv_2);

        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);

        // 根据保存的状态设置选中的tab
        if (selectedTab == 0) {
            tvTab1.setSelected(true);
            tvTab2.setSelected(false);
        } else {
            tvTab1.setSelected(false);
            tvTab2.setSelected(true);
        }

        mListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts from offset 0 and replaces the list, while load-more appends
                // after the rows already held.
                loadGeneralizeData(true, PAGE_SIZE);
            }

            @Override
            public void onLoadMoreData() {
                loadGeneralizeData(false, PAGE_SIZE);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Re-requests everything already shown so returning to the screen keeps the scroll
        // content. For example, with 45 rows loaded this sends size=45&start=0; with 0 rows it
        // sends size=20.
        loadGeneralizeData(true, Math.max(mList.size(), PAGE_SIZE));
    }

    private void loadGeneralizeData(final boolean isRefresh, int size) {

        // Without a logged-in user the method returns before showing the dialog or sending any
        // request.
        User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }

        mProgressBarDialog.show();

        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        // For example, a load-more on the first tab with 40 rows loaded produces BASE_URL +
        // "/daoway/rest/user/<id>/invite_regist_bonus?size=20&start=40".
        url.append("/daoway/rest/user/").append(user.getUserId());

        // 根据当前选中的tab调用不同的接口
        if (tvTab1.isSelected()) {
            // 好友注册接口
            url.append("/invite_regist_bonus");
        } else {
            // 好友下单接口
            url.append("/inviter_order_bonus");
        }

        url.append("?").append("size=").append(size);
        if (isRefresh) {
            url.append("&start=0");
        } else {
            // The offset is the number of rows held, so it only lines up with the server's paging
            // if earlier pages were appended in order.
            url.append("&start=").append(mList.size());
        }

        DownloadTask d = new DownloadTask();
        d.mUrl = url.toString();
        // Every request from this screen uses the same tag and id.
        d.mTag = "loadGeneralizeData";
        d.mId = "loadGeneralizeData";
        d.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(d, new MyDownloadListener() {
            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                MyToast.showToast(GeneralizeDetailActivity.this, message);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                // A failure is handled as an empty page. A failed refresh clears the list and shows
                // the no-data text, while a failed load-more keeps the rows already loaded.
                refreshListView(new ArrayList<Invite>(), isRefresh);
            }

            @Override
            public void onSuccess(JSONObject results) {
                // A missing or non-array "data" field leaves the list empty, which refreshListView
                // treats like an empty page.
                JSONArray jsonArray = results.optJSONArray("data");
                ArrayList<Invite> list = new ArrayList<>();
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into its JSON text and then mapped onto
                        // Invite by Gson.
                        String item = jsonArray.opt(i).toString();
                        Invite message = gson.fromJson(item, Invite.class);
                        list.add(message);
                    }
                }
                refreshListView(list, isRefresh);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }
        });

    }

    /**
     * Merges one page into mList and updates the list view's footer and empty state. The load-more
     * decision looks only at this page. For example, if onStart asked for 45 rows and got 45,
     * load-more is enabled; if it got 12, load-more is disabled.
     */
    private void refreshListView(ArrayList<Invite> list, boolean isRefresh) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else if (isRefresh) {
            // When mList was just created there is nothing to clear, so a refresh and a first load
            // behave the same.
            mList.clear();
        }
        mList.addAll(list);
        mListView.onRefreshFinish();
        mListView.onLoadFinish(list.size() >= PAGE_SIZE);

        if (mList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            // The adapter is created and attached on the first non-empty result only. Later
            // results just notify it, because it reads mList directly.
            if (mAdapter == null) {
                mAdapter = new MyAdapter();
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            // 根据选中的tab显示不同的无数据提示
            if (tvTab1.isSelected()) {
                tvNoData.setText("暂无好友注册记录");
            } else {
                tvNoData.setText("暂无好友下单记录");
            }
        }
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.generalize_detail_btn_back) {
            finish();
        } else if (id == R.id.generalize_detail_tab_tv_1) {
            // Clicking the tab that is already selected does nothing. Switching tabs reloads from
            // offset 0, so the old tab's rows are replaced once the response arrives.
            if (!tvTab1.isSelected()) {
                tvTab1.setSelected(true);
                tvTab2.setSelected(false);
                loadGeneralizeData(true, PAGE_SIZE);
            }
        } else if (id == R.id.generalize_detail_tab_tv_2) {
            if (!tvTab2.isSelected()) {
                tvTab1.setSelected(false);
                tvTab2.setSelected(true);
                loadGeneralizeData(true, PAGE_SIZE);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "GeneralizeDetailActivity";
    }

    /**
     * Holds no rows of its own. It reads the outer mList and tvTab1 on every call, so a tab switch
     * changes how rows are drawn on the next getView.
     */
    private class MyAdapter extends BaseAdapter {

        private DecimalFormat df;
        private DecimalFormat df00;
        private SimpleDateFormat mDateFormat;
        private SimpleDateFormat mDateFormat1;


        /**
         * One date format is for the creation time with the year, the other for the shorter
         * completion time. The two decimal formats come from Util and are used for the order total
         * and the bonus.
         */
        MyAdapter() {
            df = Util.getDecimalFormat();
            df00 = Util.getDecimalFormat00();
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            mDateFormat1 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        }

        @Override
        public int getCount() {
            if (mList == null) return 0;
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mList == null) return null;
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered. Its child views are
                // cached in a ViewHolder stored as the tag.
                convertView = View.inflate(GeneralizeDetailActivity.this, R.layout.item_generalize_invite, null);
                holder = new ViewHolder();
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.item_invite_iv_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.item_invite_tv_name);
                holder.tvState = (TextView) convertView.findViewById(R.id.item_invite_tv_state);
                holder.tvOrderPrice = (TextView) convertView.findViewById(R.id.item_invite_tv_order_price);
                holder.tvRebatePrice = (TextView) convertView.findViewById(R.id.item_invite_tv_rebate_price);
                holder.tvRebateTxt = (TextView) convertView.findViewById(R.id.item_invite_tv_rebate_txt);
                holder.tvTime = (TextView) convertView.findViewById(R.id.item_invite_tv_time);
                holder.tvCompleteTime = (TextView) convertView.findViewById(R.id.item_invite_tv_complete_time);
                holder.orderLayout = convertView.findViewById(R.id.item_invite_order_layout);
                holder.registLayout = convertView.findViewById(R.id.item_invite_regist_layout);

                // Set once at inflation, since the paint setting persists when the row is
                // recycled.
                holder.tvRebatePrice.getPaint().setFakeBoldText(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Invite message = mList.get(position);
            MyImageLoader.getInstance().loadCircleImagePH(GeneralizeDetailActivity.this, message.getIcon_path(), R.mipmap.icon_head_comment, holder.ivIcon);

            // 设置好友姓名和等级图标
            String userName = message.getNickname();
            String userType = message.getPartnerType(); // "VIP0" | "VIP1" | "COMMUNITY_VIP" | "COUNTY_VIP" | "CITY_VIP"

            // 确定要显示的图标
            Drawable drawable = null;
            // Partner types outside the five listed values, including null, leave drawable null
            // and the name is shown as plain text.
            if (TextUtils.equals(userType, "VIP0")) {
                drawable = ContextCompat.getDrawable(GeneralizeDetailActivity.this, R.mipmap.img_vip_level_icon_0);
            } else if (TextUtils.equals(userType, "VIP1")) {
                drawable = ContextCompat.getDrawable(GeneralizeDetailActivity.this, R.mipmap.img_vip_level_icon_1);
            } else if (TextUtils.equals(userType, "COMMUNITY_VIP")) {
                drawable = ContextCompat.getDrawable(GeneralizeDetailActivity.this, R.mipmap.img_vip_level_icon_2);
            } else if (TextUtils.equals(userType, "COUNTY_VIP")) {
                drawable = ContextCompat.getDrawable(GeneralizeDetailActivity.this, R.mipmap.img_vip_level_icon_3);
            } else if (TextUtils.equals(userType, "CITY_VIP")) {
                drawable = ContextCompat.getDrawable(GeneralizeDetailActivity.this, R.mipmap.img_vip_level_icon_4);
            }

            // 如果有对应的图标，则创建SpannableString并应用图标
            if (drawable != null) {
                // 在用户名后添加一个空格作为图标与文本的间隔，并创建SpannableString
                SpannableString ss = new SpannableString(userName + " ");

                // 将用户名以4dp的间距显示图标
                int spacingInPixels = DisplayUtil.dip2px(GeneralizeDetailActivity.this, 4.0F);

                // 设置图标边界
                drawable.setBounds(spacingInPixels, 0, (int)(drawable.getIntrinsicWidth() * 0.7) + spacingInPixels, (int)(drawable.getIntrinsicHeight() * 0.7));

                // 创建一个ImageSpan对象，并应用到SpannableString上
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                ss.setSpan(imageSpan, userName.length(), userName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // 使用设置了图标的SpannableString
                holder.tvName.setText(ss);
            } else {
                // 如果没有对应的图标，使用普通的用户名
                holder.tvName.setText(userName);
            }

            // The creation time is passed to Date as epoch milliseconds.
            holder.tvTime.setText(mDateFormat.format(new Date(message.getCreatetime())));
            // Registration tab. Because rows are recycled, the order-only views are hidden here,
            // and the registration layout is shown only when the friend has already placed an
            // order.
            if (tvTab1.isSelected()) {
                holder.orderLayout.setVisibility(View.GONE);
                holder.tvCompleteTime.setVisibility(View.GONE);
                if (message.isHasOrder()) {
                    holder.registLayout.setVisibility(View.VISIBLE);
                    holder.tvState.setText("注册成功(已下单)");
                    holder.tvState.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_1));
                } else {
                    holder.registLayout.setVisibility(View.GONE);
                    holder.tvState.setText("注册成功(未下单)");
                    holder.tvState.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_hui));
                }
            } else {
                // Order tab. Each status branch below sets the completion-time visibility and
                // rebate texts itself, because a recycled row may still carry values from a
                // different status.
                holder.registLayout.setVisibility(View.GONE);
                holder.orderLayout.setVisibility(View.VISIBLE);
                holder.tvOrderPrice.setText(String.format("下单金额:%s元", df.format(message.getTotal_price())));
                holder.tvState.setText(message.getStatus());
                // Statuses 2, 6, 7, 8 and 10 show the credited-rebate label, the bonus and the
                // completion time. Statuses 3, 4, 5 and 13 grey out the state and blank the
                // rebate. Any other id shows an expected rebate with the state in blue.
                switch (message.getStatusId()) {
                    case 2:
                    case 6:
                    case 7:
                    case 8:
                    case 10:
                        holder.tvState.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_1));
                        holder.tvRebateTxt.setText("入账返利");
                        holder.tvRebateTxt.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_5));
                        holder.tvRebatePrice.setText(String.format("%s元", df00.format(message.getBonus())));
                        holder.tvRebatePrice.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_5));
                        holder.tvCompleteTime.setVisibility(View.VISIBLE);
                        holder.tvCompleteTime.setText(mDateFormat1.format(new Date(message.getComplete_time())));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 13:
                        holder.tvCompleteTime.setVisibility(View.GONE);
                        holder.tvState.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_hui));
                        // Only the texts are blanked here; the rebate colors keep whatever an
                        // earlier binding of this view set, which is invisible while the texts are
                        // empty.
                        holder.tvRebateTxt.setText("");
                        holder.tvRebatePrice.setText("");
                        break;
                    default:
                        holder.tvCompleteTime.setVisibility(View.GONE);
                        holder.tvState.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_new_blue));
                        holder.tvRebateTxt.setText("预计返利");
                        holder.tvRebateTxt.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_1));
                        holder.tvRebatePrice.setText(String.format("%s元", df00.format(message.getBonus())));
                        holder.tvRebatePrice.setTextColor(ContextCompat.getColor(GeneralizeDetailActivity.this, R.color.text_1));
                }
            }

            return convertView;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvState;
            TextView tvOrderPrice;
            TextView tvRebatePrice;
            TextView tvRebateTxt;
            TextView tvTime;
            TextView tvCompleteTime;
            View orderLayout, registLayout;
        }
    }
}
