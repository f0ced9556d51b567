/*
 * Shows a paged list of VIP log records in one of three modes, chosen by the int "type" extra:
 * purchase records, share commission detail, or invite reward detail. onCreate restores or reads
 * the type, sets up the title, the empty-state view and the tab bar for that mode, and finishes at
 * once for any other value. onStart, pull-to-refresh, load-more and tab switches all call
 * getIncomeData. It asks UserManager for records starting at an offset, parses the "data" array
 * into VipLog objects and hands off to refreshIncomes. refreshIncomes flags each day's first
 * record, decides whether more pages exist and redraws the list. The list, the offset and the
 * current type are fields shared by the activity, the listener and the adapter.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bean.User;
import com.android.bean.VipLog;
import com.android.control.MyImageLoader;
import com.android.control.ShareManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员购买记录 / 会员收入明细
 */
public class MemberPurchaseRecordsActivity extends MyBaseActivity {

    /**
     * Page size, used only to guess whether another page exists: a total that is a whole multiple
     * of 20 suggests the server may have more. It is not sent with the request.
     */
    private static final int PAGE_COUNT = 20;

    private RefreshListView incomeListview;
    /**
     * Backing list for the adapter. A refresh replaces it after the response arrives, and
     * load-more appends to it. Its size is the offset for the next page.
     */
    private List<VipLog> incomes;
    private MyAdapter adapter;
    /**
     * Offset sent with each request. It is set before the request, to 0 on refresh or to
     * incomes.size() on load-more, and set to the new list size after a successful response.
     */
    private int currCount;
    private MyProgressBarDialog pDialog;
    /**
     * Picks the request kind, the row layout and the selected tab. Tab clicks switch it between 2
     * and 3 while the screen is open.
     */
    private int type;//1： 购买记录，2：会员分成明细，3：会员推广明细

    private View noDataLayout;
    private TextView tvNoDataText;
    private TextView tvNoDataBtnShare;
    private TextView tvTab1;
    private TextView tvTab2;

    /**
     * These values are sent as-is to loadMemberPurchaseLogs and are the values expected in the
     * "type" intent extra.
     */
    public final static int TYPE_BUY = 1;
    public final static int TYPE_SHARE = 2;
    public final static int TYPE_INVITE = 3;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current type rather than the launch extra, so a recreated screen reopens on
        // the tab the user last chose.
        outState.putInt("type",type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent. A missing value gives -1, which reaches the
        // finish branch below.
        if(savedInstanceState != null){
            type= savedInstanceState.getInt("type",-1);
        }else{
            type = getIntent().getIntExtra("type", -1);
        }

        setContentView(R.layout.activity_member_purchase_records);
        findViewById(R.id.mpr_btn_back).setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.mpr_tv_title);

        noDataLayout = findViewById(R.id.mpr_no_data_layout);
        tvNoDataText = findViewById(R.id.mpr_tv_no_data_text);
        tvNoDataBtnShare = findViewById(R.id.mpr_tv_no_data_btn_share);

        View tvWithdrawal = findViewById(R.id.mpr_btn_withdrawal);
        tvWithdrawal.setOnClickListener(this);

        tvTab1 = findViewById(R.id.mpr_tab_tv_1);
        tvTab2 = findViewById(R.id.mpr_tab_tv_2);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvNoDataBtnShare.setOnClickListener(this);

        // Share and invite setups differ only in which tab refreshTabSelected marks. Both show the
        // tab bar and the withdrawal button, which buy mode leaves as the layout defines them.
        if (type == TYPE_BUY) {
            tvTitle.setText("购买记录");
            tvNoDataText.setText("暂无购买记录");
            tvNoDataBtnShare.setVisibility(View.INVISIBLE);
        } else if (type == TYPE_SHARE) {
            tvTitle.setText("会员收入明细");
            tvNoDataBtnShare.setVisibility(View.VISIBLE);
            refreshTabSelected();
            View tabLayout = findViewById(R.id.mpr_tab_layout);
            tabLayout.setVisibility(View.VISIBLE);
            tvWithdrawal.setVisibility(View.VISIBLE);
        } else if (type == TYPE_INVITE) {
            tvTitle.setText("会员收入明细");
            tvNoDataBtnShare.setVisibility(View.VISIBLE);
            refreshTabSelected();
            View tabLayout = findViewById(R.id.mpr_tab_layout);
            tabLayout.setVisibility(View.VISIBLE);
            tvWithdrawal.setVisibility(View.VISIBLE);
        }else{
            // The return skips list, adapter and dialog setup. Because finish() is called inside
            // onCreate, the activity is destroyed without going through onStart, so getIncomeData
            // never runs with those fields unset.
            finish();
            return;
        }

        incomeListview = findViewById(R.id.mpr_listview);
        // Prepares the list footer used for load-more, before the refresh listener and adapter are
        // attached.
        incomeListview.initFooterView();
        incomeListview.setOnRefreshListener(new MyOnRefreshListener());

        incomes = new ArrayList<>();
        adapter = new MyAdapter();
        incomeListview.setAdapter(adapter);
        pDialog = new MyProgressBarDialog(this);
    }

    /**
     * Sets the empty-state message, the share button label and the selected tab from the current
     * type. It does nothing in buy mode. myOnClick reads the selected flag to ignore taps on the
     * tab that is already active.
     */
    private void refreshTabSelected(){
        if (type == TYPE_SHARE) {
            tvNoDataText.setText("任意好友通过您分享的链接订购服务\n您都可获得3%现金返利");
            tvNoDataBtnShare.setText("分享到位给好友");
            tvTab1.setSelected(true);
            tvTab2.setSelected(false);
        }else if (type == TYPE_INVITE) {
            tvNoDataText.setText("任意好友通过您分享的链接开通“VIP会员”\n您都可获得100元现金奖励");
            tvNoDataBtnShare.setText("邀请好友成为会员");
            tvTab1.setSelected(false);
            tvTab2.setSelected(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from offset 0 each time the screen becomes visible, including after returning
        // from MyIncomeActivity or a share screen.
        getIncomeData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.mpr_btn_back) {      // 返回
            finish();
        } else if (i == R.id.mpr_btn_withdrawal) {      // 提现
            Intent intent = new Intent(this, MyIncomeActivity.class);
            startActivity(intent);
        } else if (i == R.id.mpr_tab_tv_1) {
            // The type must change before refreshTabSelected and getIncomeData, because both read
            // it. The isSelected check prevents a reload when the active tab is tapped.
            if (!tvTab1.isSelected()) {
                type = TYPE_SHARE;
                refreshTabSelected();
                getIncomeData(true);
            }
        } else if (i == R.id.mpr_tab_tv_2) {
            if (!tvTab2.isSelected()) {
                type = TYPE_INVITE;
                refreshTabSelected();
                getIncomeData(true);
            }
        } else if (i == R.id.mpr_tv_no_data_btn_share) {
            // Sharing needs a logged-in user. Without one, loginFromLocal is called and nothing is
            // shared. Otherwise the user's id is added to the mini-program path as userId.
            User user = UserManager.getInstance(this).getUserInfo();
            if (user == null) {
                UserManager.getInstance(this).loginFromLocal(null);
                return;
            }

            // Only share and invite modes share anything. In buy mode this button is made
            // invisible in onCreate.
            if (type == TYPE_SHARE) {
                UMImage image = new UMImage(this, R.mipmap.img_vip_share_wx_home);
                String path = "/pages/index/index" + "?userId=" + user.getUserId();
                ShareManager.getInstance()
                        .shareToWeixinMin(this, "到位 - 上门服务大平台", image, path);
            } else if (type == TYPE_INVITE) {
                UMImage image = new UMImage(this, R.mipmap.img_vip_share_xcq_bitmap_0);
                String path = "/pages/my/members/members" + "?type=share&userId=" + user.getUserId();
                ShareManager.getInstance()
                        .shareToWeixinMin(this, "开通到位VIP，尊享天下好服务", image, path);
            }
        }

    }

    /**
     * Shows the progress dialog, works out the offset, then requests a page. For example, with 40
     * rows loaded, load-more sends offset 40, while a refresh sends 0. The response is handled
     * through the listener callbacks below.
     */
    private void getIncomeData(final boolean isRefresh) {
        pDialog.show();
        if (isRefresh) {
            currCount = 0;
        } else {
            currCount = incomes.size();
        }
        UserManager.getInstance(this).loadMemberPurchaseLogs(currCount, type, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray income_list = jsonObject.optJSONArray("data");
                // The old rows are cleared only once a response arrives, so they stay visible
                // during a refresh. onFail leaves the list as it was.
                if (isRefresh) {
                    incomes.clear();
                }
                // A missing or empty "data" array adds nothing, but refreshIncomes still runs.
                // After a refresh this leaves the list empty and shows the no-data layout.
                if (income_list != null && income_list.length() > 0) {
                    List<VipLog> additionallist = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < income_list.length(); i++) {
                        // Each array element is turned back into a JSON string and parsed into a
                        // VipLog with the shared Gson instance.
                        VipLog obj = gson.fromJson(income_list.optJSONObject(i).toString(), VipLog.class);
                        additionallist.add(obj);
                    }
                    incomes.addAll(additionallist);
                }
                refreshIncomes();
                pDialog.cancel();
            }

            @Override
            public void onFail(String reason, int code, boolean isError) {
                MyToast.showToast(MemberPurchaseRecordsActivity.this, reason);
                if (pDialog != null)
                    pDialog.cancel();
                if (incomeListview != null) {
                    incomeListview.onLoadFinish(false);
                    incomeListview.onRefreshFinish();
                }
            }
        });
    }

    /**
     * Runs after a successful response. The day flags are computed before the adapter is notified,
     * so rows are drawn with the new flags.
     */
    private void refreshIncomes() {
        findByTime();
        int incomeSize = incomes.size();
        // There is more data only when this response added rows and the total is a multiple of 20.
        // For example, offset 20 and size 40 gives true, offset 20 and size 35 gives false, and
        // offset 40 and size 40 (an empty page) gives false. A refresh returning 20 rows gives
        // true.
        boolean hasMoreData = currCount < incomeSize && incomeSize % PAGE_COUNT == 0;
        incomeListview.onLoadFinish(hasMoreData);
        // Updated only after the comparison above, which needs the offset that was sent with the
        // request.
        currCount = incomeSize;
        incomeListview.onRefreshFinish();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MyAdapter();
            incomeListview.setAdapter(adapter);
        }
        // currCount now equals the list size, so the empty layout shows exactly when there are no
        // rows.
        if (currCount > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    // 循环比较时间，标记每一天的第一条记录
    private void findByTime(){
        // Month and day start at 0, so the first record is always flagged, because real months run
        // 1 to 12 and days 1 to 31. Each record is compared only with the last flagged one, and
        // only by month and day; the year is not checked. For example, records on the 5th, the 5th
        // and the 6th of one month get true, false, true.
        int dateMouth = 0;
        int dateDay = 0;
        for(int i = 0; i < incomes.size(); i++) {
            long createTimes = incomes.get(i).getCreatetime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(createTimes);
            int mouth=c.get(Calendar.MONTH) + 1;//月
            int day=c.get(Calendar.DAY_OF_MONTH) ;//日

            if(dateDay == day && dateMouth == mouth) {
                incomes.get(i).setFirst(false);
            } else {
                incomes.get(i).setFirst(true);
                dateMouth = mouth;
                dateDay = day;
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MemberPurchaseRecordsActivity";
    }

    /**
     * A pull refresh reloads from offset 0. Reaching the footer loads the next page at the current
     * list size.
     */
    private class MyOnRefreshListener implements RefreshListView.OnRefreshListener {
        @Override
        public void onRefresh() {
            getIncomeData(true);
        }

        @Override
        public void onLoadMoreData() {
            getIncomeData(false);
        }
    }

    /**
     * Reads incomes and the activity's current type on every call. Convert views carry a
     * ViewHolder whose layout must match the row. Buy mode uses its own layout, and the type can
     * never become or stop being TYPE_BUY after onCreate. Share and invite modes share one layout,
     * so a recycled view always fits.
     */
    private class MyAdapter extends BaseAdapter {

        /**
         * sdf formats full timestamps for both layouts, sdf_ymd formats the VIP validity range,
         * and mDateFormat1 formats completion times. format is used for purchase amounts and df
         * for order, bonus and reward amounts.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        private SimpleDateFormat sdf_ymd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        private DecimalFormat format = Util.getDecimalFormat00();
        private DecimalFormat df = Util.getDecimalFormat();
        private SimpleDateFormat mDateFormat1 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return incomes == null ? 0 : incomes.size();
        }

        @Override
        public Object getItem(int position) {
            return incomes == null ? null : incomes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Purchase-record row built from the shop income item layout.
            if (type == TYPE_BUY) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(MemberPurchaseRecordsActivity.this, R.layout.item_shop_income_details, null);
                    viewHolder.name = convertView.findViewById(R.id.withdrawal_item_name);
                    viewHolder.time = convertView.findViewById(R.id.withdrawal_item_time);
                    viewHolder.money = convertView.findViewById(R.id.withdrawal_item_money);
                    viewHolder.remaining_sum = convertView.findViewById(R.id.withdrawal_item_remaining_sum);
                    viewHolder.type = convertView.findViewById(R.id.withdrawal_item_type);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                VipLog log = incomes.get(position);
                String time = "";
                long createtime = log.getCreatetime();
                // A zero creation time leaves the time blank rather than showing the epoch.
                if(createtime != 0){
                    Date date = new Date(createtime);
                    time = sdf.format(date);
                }
                viewHolder.time.setText(time);

                String typeStr = log.getTypeStr();
                String name = "";
                // Both an empty value and the literal text "null" leave the name blank.
                if (!TextUtils.isEmpty(typeStr) && !TextUtils.equals("null", typeStr))
                    name = typeStr;
                viewHolder.name.setText(name);

                // Builds a bracketed suffix. CITY_VIP, COUNTY_VIP and COMMUNITY_VIP show the
                // matching area name if it is non-empty. VIP1 and VIP0 show the validity range as
                // two yyyyMMdd dates joined by a dash, only when both times are positive. Any
                // other case leaves the suffix empty.
                String vipType = log.getType();
                String adress_name = "";
                if(TextUtils.equals("CITY_VIP",vipType) && !TextUtils.isEmpty(log.getCity())){
                    adress_name = String.format("(%s)",log.getCity());
                }else if(TextUtils.equals("COUNTY_VIP",vipType) && !TextUtils.isEmpty(log.getCounty())){
                    adress_name = String.format("(%s)",log.getCounty());
                }else if(TextUtils.equals("COMMUNITY_VIP",vipType) && !TextUtils.isEmpty(log.getCommunity())){
                    adress_name = String.format("(%s)",log.getCommunity());
                }else{
                    if(TextUtils.equals("VIP1",vipType) || TextUtils.equals("VIP0",vipType)){
                        long startTime = log.getStartTime();
                        long endTime = log.getEndTime();
                        if(startTime > 0 && endTime>0){
                            Date start = new Date(startTime);
                            Date end = new Date(endTime);
                            adress_name = String.format("(%s-%s)",sdf_ymd.format(start),sdf_ymd.format(end));
                        }
                    }
                }
                viewHolder.type.setText(adress_name);
                String money = format.format(log.getBill());
                viewHolder.money.setText(money);   //金额
                // The balance field is always set to empty text, which also clears any text left
                // on a recycled row.
                String free_sum = "";
                viewHolder.remaining_sum.setText(free_sum);    //结余

                return convertView;
            } else {
                // Share and invite rows share one layout and switch which blocks are visible.
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(MemberPurchaseRecordsActivity.this, R.layout.item_generalize_invite, null);
                    viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.item_invite_iv_icon);
                    viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_invite_tv_name);
                    viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_invite_tv_state);
                    viewHolder.tvOrderPrice = (TextView) convertView.findViewById(R.id.item_invite_tv_order_price);
                    viewHolder.tvRebatePrice = (TextView) convertView.findViewById(R.id.item_invite_tv_rebate_price);
                    viewHolder.tvRebateTxt = (TextView) convertView.findViewById(R.id.item_invite_tv_rebate_txt);
                    viewHolder.tvTime = (TextView) convertView.findViewById(R.id.item_invite_tv_time);
                    viewHolder.tvCompleteTime = (TextView) convertView.findViewById(R.id.item_invite_tv_complete_time);
                    viewHolder.orderLayout = convertView.findViewById(R.id.item_invite_order_layout);
                    viewHolder.registLayout = convertView.findViewById(R.id.item_invite_regist_layout);
                    // Bold is applied once, when the view is inflated, and stays on the view when
                    // it is recycled.
                    viewHolder.tvRebatePrice.getPaint().setFakeBoldText(true);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                VipLog log = incomes.get(position);
                MyImageLoader.getInstance().loadCircleImagePH(MemberPurchaseRecordsActivity.this, log.getIcon_path(), R.mipmap.icon_head_comment, viewHolder.ivIcon);
                viewHolder.tvName.setText(log.getNickname());
                // Unlike the buy branch, this branch has no zero check, so the creation time is
                // always formatted.
                viewHolder.tvTime.setText(sdf.format(new Date(log.getCreatetime())));

                // Invite rows hide the order block and completion time and show only the reward
                // amount and the partner type text.
                if (type == TYPE_INVITE) {
                    viewHolder.orderLayout.setVisibility(View.GONE);
                    viewHolder.tvCompleteTime.setVisibility(View.GONE);
                    viewHolder.registLayout.setVisibility(View.VISIBLE);
                    viewHolder.registLayout.setText(String.format("已奖励%s元", df.format(log.getBonus())));

                    String typeStr = log.getPartnerTypeDesc();
                    if (TextUtils.isEmpty(typeStr)) {
                        typeStr = "";
                    }
                    // The state color is reset explicitly because a recycled share row may have
                    // left it gray or blue.
                    viewHolder.tvState.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_1));
                    viewHolder.tvState.setText(typeStr);
                } else {
                    viewHolder.registLayout.setVisibility(View.GONE);
                    viewHolder.orderLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvOrderPrice.setText(String.format("下单金额:%s元", df.format(log.getTotal_price())));
                    viewHolder.tvState.setText(log.getStatusDesc());
                    // Branches by record status. Status 10 and statuses 2, 6, 7 and 8 do the same
                    // thing: they show the credited rebate and the completion time. Statuses 3, 4,
                    // 5 and 13 gray the state and blank the rebate. Every other value, listed or
                    // not, shows an expected rebate in blue. Each branch sets visibility and text
                    // itself because rows are recycled between statuses.
                    switch (log.getStatus()) {
                        case 10: {
                            viewHolder.tvState.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_1));
                            viewHolder.tvRebateTxt.setText("入账返利");
                            viewHolder.tvRebateTxt.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_5));
                            viewHolder.tvRebatePrice.setText(String.format("%s元", df.format(log.getBonus())));
                            viewHolder.tvRebatePrice.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_5));
                            viewHolder.tvCompleteTime.setVisibility(View.VISIBLE);
                            viewHolder.tvCompleteTime.setText(mDateFormat1.format(new Date(log.getComplete_time())));
                        }
                        break;
                        case 2:
                        case 6:
                        case 7:
                        case 8: {
                            viewHolder.tvState.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_1));
                            viewHolder.tvRebateTxt.setText("入账返利");
                            viewHolder.tvRebateTxt.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_5));
                            viewHolder.tvRebatePrice.setText(String.format("%s元", df.format(log.getBonus())));
                            viewHolder.tvRebatePrice.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_5));
                            viewHolder.tvCompleteTime.setVisibility(View.VISIBLE);
                            viewHolder.tvCompleteTime.setText(mDateFormat1.format(new Date(log.getComplete_time())));
                        }
                        break;
                        case 3:
                        case 4:
                        case 5:
                        case 13 :{
                            viewHolder.tvCompleteTime.setVisibility(View.GONE);
                            viewHolder.tvState.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_hui));
                            viewHolder.tvRebateTxt.setText("");
                            viewHolder.tvRebatePrice.setText("");
                        }
                        break;
                        case 0:
                        case 1:
                        case 9:
                        case 11:
                        case 12:
                        default: {
                            viewHolder.tvCompleteTime.setVisibility(View.GONE);
                            viewHolder.tvState.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_new_blue));
                            viewHolder.tvRebateTxt.setText("预计返利");
                            viewHolder.tvRebateTxt.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_1));
                            viewHolder.tvRebatePrice.setText(String.format("%s元", df.format(log.getBonus())));
                            viewHolder.tvRebatePrice.setTextColor(ContextCompat.getColor(MemberPurchaseRecordsActivity.this, R.color.text_1));
                        }
                        break;
                    }
                }
                return convertView;
            }
        }

        /**
         * The first five fields belong to the buy layout and the rest to the share and invite
         * layout. Only the set for the inflated layout is filled in.
         */
        class  ViewHolder{
            TextView name;//流水名称
            TextView time;//购买时间
            TextView money;//金额
            TextView remaining_sum;//余额
            TextView type;//购买类别

            ImageView ivIcon;
            TextView tvName;
            TextView tvState;
            TextView tvOrderPrice;
            TextView tvRebatePrice;
            TextView tvRebateTxt;
            TextView tvTime;
            TextView tvCompleteTime;
            View orderLayout;
            TextView registLayout;
        }
    }

}
