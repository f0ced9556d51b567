/*
 * Shows the wallet balance and a paged list of wallet transactions grouped under month header
 * rows, with deletion by long press. onStart fetches the balance through a callback and asks
 * UserManager for the first page of transactions. The transaction list comes back as a broadcast.
 * Its receiver copies UserManager's cached list into consumes, rebuilds the display list
 * consumesTime with findByTime, and updates the paging state. The adapter draws only consumesTime,
 * so any change to consumes needs a rebuild or a matching edit there.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.ConsumeItem;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 *
 * 钱包消费明细Activity.
 */
public class MyWalletCousumption extends MyBaseActivity {
    /**
     * Page size for each searchConsumeItems call. It is also used to decide whether more pages may
     * exist: a total that is an exact multiple of 20 keeps load-more open.
     */
    private final static int PAGE_COUNT = 20;
    /**
     * Transactions copied from UserManager's cache in the same order, so an index here also points
     * into that cache; deletion relies on this.
     */
    private List<ConsumeItem> consumes;
    /**
     * Display rows: the consumes entries with synthetic month header items (olayTime true)
     * inserted by findByTime. The adapter, getItemId and the long-press handler all index into
     * this list.
     */
    private List<ConsumeItem> consumesTime;
    private MyBroadcastReceiver mReceiver;
    private RefreshListView consumeListView;
    private TextView walletMoney;
    private MyAdapter adapter;
    private View nodataLayout;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Number of transactions after the previous list broadcast. It is reset to 0 on start and on
     * pull-to-refresh, so the next result is compared against an empty baseline.
     */
    private int currCount;
    /**
     * Day-level date for entry rows; sdfMon below gives the month header text with Chinese year
     * and month suffixes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat sdfMon = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wallet_consumption_details);
        setStatusbarStatus(false, R.color.translucent, true);
        View topBg = findViewById(R.id.consumption_top_bg);
        int sh = DaowayApplication.getStatusHeight();
        // Only when a status bar height is known is the top background stretched to that height
        // plus 245dp, so it extends under the translucent status bar set above.
        if(sh != 0){
            ViewGroup.LayoutParams lp = topBg.getLayoutParams();
            lp.height = sh + DisplayUtil.dip2px(this, 245.0F);
        }
        nodataLayout = findViewById(R.id.consumption_nodata);
        findViewById(R.id.consumption_btn_back).setOnClickListener(this);
        consumeListView = (RefreshListView) findViewById(R.id.wallet_consume);
        consumeListView.setOnRefreshListener(new MyOnRefreshListener());
        // Uses id, not position, because getItemId returns the adapter position, which stays an
        // index into consumesTime even if the list adds its own rows. Month header rows are
        // ignored, and returning false leaves the event unconsumed.
        consumeListView.setOnItemLongClickListener((parent, view, position, id) -> {
            ConsumeItem ciO = consumesTime.get((int) id);
            if(!ciO.isOlayTime()) {
                showDeleteConsumeDialog(ciO.getId());
            }
            return false;
        });

        walletMoney = (TextView) findViewById(R.id.wallet_text_money_consum);
        initBroadcast();
        consumes = new ArrayList<ConsumeItem>();
        consumesTime = new ArrayList<>();
        consumeListView.initFooterView();
        adapter = new MyAdapter();
        consumeListView.setAdapter(adapter);
        mProgressDialog = new MyProgressBarDialog(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first-page reply arrives by broadcast, not by callback, and is judged against a
        // count of 0.
        currCount = 0;
        loadUserWalletInfo();
        UserManager.getInstance(this).searchConsumeItems(0, PAGE_COUNT);
    }


    /**
     * Listens for transaction-list and balance updates; the receiver is unregistered in onDestroy.
     */
    private void initBroadcast() {
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_USER_WALLET_CONSUMEITEM");
        filter.addAction("com.android.daoway.ACTION_USER_WALLET_INFO");
        myRegisterReceiver(this, mReceiver, filter);
    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.consumption_btn_back) {
            finish();
        }
    }

    /**
     * The action sheet has a cancel button and one other button; index 0 is the delete button,
     * which sends the server request for wallet entry str.
     */
    private void showDeleteConsumeDialog(final String str){
        ActionSheetDialog.createBuilder(MyWalletCousumption.this)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除")
                .setListener(which -> {
                    if(which == 0) {
                        requestDeleteConsume(str);
                    }
                }).show();
    }

    /**
     * Shows the progress dialog, then fetches the balance. Either outcome cancels the dialog, and
     * a failure shows the server message as a toast.
     */
    private void loadUserWalletInfo() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserWalletInfo(new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject js) {
                // The money field is read from a nested "data" object when present, otherwise from
                // the top level, and defaults to 0 when missing.
                JSONObject obj = js.optJSONObject("data");
                double money;
                if(obj != null){
                    money = obj.optDouble("money", 0);
                }else{
                    money = js.optDouble("money", 0);
                }

                walletMoney.setText(Util.getDecimalFormat00().format(money));
                if(mProgressDialog != null){
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(MyWalletCousumption.this, msg);
                if(mProgressDialog != null){
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Does nothing when no user is logged in. Otherwise it POSTs walletId to the user's
     * walletDetail del endpoint, and mTag doubles as the task id.
     */
    private void requestDeleteConsume(final String id){
        User user = UserManager.getInstance(this).getUserInfo();
        if(user == null){
            return;
        }
        String userID = user.getUserId();
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.setRequestMethod("POST");
        params.addBodyParameter("walletId", id);
        String point = DaowayApplication.BASE_URL + "/daoway/rest/pay/walletDetail/" + userID + "/del";
        DownloadTask task = new DownloadTask();
        task.mUrl = point;
        task.requestParams = params;
        task.mTag = "requestDeleteConsume";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        // On success the entry is removed locally instead of reloading: the first matching id is
        // dropped from the cache and from consumes, then from consumesTime. A month header whose
        // last entry is deleted stays until the next rebuild.
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject js) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(MyWalletCousumption.this, "删除成功");
                for(int i = 0; i < consumes.size(); i++){
                    String idJ = consumes.get(i).getId();
                    if(TextUtils.equals(idJ, id)){
                        // Removes the same index i from the cache because consumes was filled with
                        // addAll of that cache and keeps its order.
                        UserManager.getInstance(MyWalletCousumption.this).getWalletCousumption().remove(i);
                        consumes.remove(i);
                        break;
                    }
                }
                for(int i = 0; i < consumesTime.size(); i++){
                    String idJ = consumesTime.get(i).getId();
                    if(TextUtils.equals(idJ, id)){
                        consumesTime.remove(i);
                        break;
                    }
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(MyWalletCousumption.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Rebuilds consumesTime from consumes, inserting a header row wherever the year and month
     * change. temm starts at 0, which is never a year and month key, so the first entry always gets
     * a header. For example, entries dated March, March, February give header, entry, entry,
     * header, entry, so five rows for three entries.
     */
    private void findByTime(){
        Calendar calendar = Calendar.getInstance();
        int temm = 0;
        for(ConsumeItem item : consumes){
            long time = item.getCreatetime();
            calendar.setTimeInMillis(time);
            // Calendar.MONTH is zero-based, hence the +1; for example, March of year Y gives the
            // key Y*100+3.
            int tem = calendar.get(Calendar.YEAR) * 100 + (calendar.get(Calendar.MONTH) + 1);
            if(temm != tem){
                // Marks the entry as first of its month, so getView hides its top divider under
                // the header.
                item.setFirst(true);
                ConsumeItem ciO = new ConsumeItem();
                ciO.setCreatetime(time);
                ciO.setOlayTime(true);
                consumesTime.add(ciO);
                temm = tem;
            }
            consumesTime.add(item);
        }
    }

    /**
     * Each row inflates the same layout, which holds both a month label and an entry block;
     * getView toggles their visibility, so a recycled view can serve either kind of row.
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Created lazily on the first entry row and reused after that.
         */
        private DecimalFormat format;

        @Override
        public int getCount() {
            return consumesTime.size();
        }

        @Override
        public Object getItem(int position) {
            return consumesTime.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which the long-press handler uses as a consumesTime
            // index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyWalletCousumption.this, R.layout.activity_me_wallet_details_item,
                        null);
                holder.itemLayout = convertView.findViewById(R.id.wallet_item_layout);
                holder.topLine = convertView.findViewById(R.id.wallet_top_line);
                holder.name = (TextView) convertView.findViewById(R.id.wallet_item_name);
                holder.timeTv = (TextView) convertView.findViewById(R.id.wallet_item_time);
                holder.money = (TextView) convertView.findViewById(R.id.wallet_item_money);
                holder.type = (TextView) convertView.findViewById(R.id.wallet_item_type);
                holder.mon = (TextView)convertView.findViewById(R.id.wallet_mon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ConsumeItem cci = consumesTime.get(position);
            boolean isOlayTime = cci.isOlayTime();
            if(isOlayTime){
                holder.itemLayout.setVisibility(View.GONE);
                holder.topLine.setVisibility(View.GONE);
                holder.mon.setVisibility(View.VISIBLE);
                String mon = sdfMon.format(new Date(cci.getCreatetime()));
                holder.mon.setText(mon);
            }else{
                holder.mon.setVisibility(View.GONE);
                // Entries directly under a month header get no divider line; later entries show
                // one.
                holder.topLine.setVisibility(cci.isFirst() ? View.GONE : View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);

                String name = cci.getTitle();
                // A title that is the literal text "null" is shown as blank.
                name = TextUtils.equals("null", name) ? "" : name;
                holder.name.setText(name);

                // A creation time of 0 shows a blank date instead of formatting the epoch.
                String time = cci.getCreatetime() != 0 ? sdf.format(new Date(cci.getCreatetime())) : "";
                holder.timeTv.setText(time);

                double money = cci.getBill();
                if(format == null) {
                    format = Util.getDecimalFormat00();
                }
                String strMoney = format.format(money);
                // Only positive amounts get an explicit '+'. Negative values keep the formatter's
                // own minus sign, and zero is shown unsigned.
                if(money > 0){
                    holder.money.setText(String.format("+%s", strMoney));
                }else{
                    holder.money.setText(strMoney);
                }

                String type = cci.getType();
                // The types 退款 and 交易完成 use colour text_11; every other type uses text_hui.
                if((TextUtils.equals("退款", type)) || (TextUtils.equals("交易完成", type))){
                    holder.type.setTextColor(ContextCompat.getColor(MyWalletCousumption.this, R.color.text_11));
                }else{
                    holder.type.setTextColor(ContextCompat.getColor(MyWalletCousumption.this, R.color.text_hui));
                }
                holder.type.setText(type);
            }
            return convertView;
        }
    }

    /**
     * Caches the row's child views on the convert view through setTag, so findViewById runs only
     * once per inflated row.
     */
    static class ViewHolder {
        View itemLayout, topLine;
        TextView name, timeTv, money, type, mon;
    }

    private class MyOnRefreshListener implements RefreshListView.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh resets the count and requests the first page; the reply arrives by
            // broadcast and replaces both lists.
            currCount = 0;
            UserManager.getInstance(MyWalletCousumption.this).searchConsumeItems(0, PAGE_COUNT);
        }

        @Override
        public void onLoadMoreData() {
            // The offset is consumes.size(), not consumesTime.size(), so month header rows are not
            // counted as loaded transactions.
            UserManager.getInstance(MyWalletCousumption.this).searchConsumeItems(consumes.size(), PAGE_COUNT);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver set up in initBroadcast before the base class teardown.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean status = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_USER_WALLET_CONSUMEITEM".equals(action)) {
                // Both lists are cleared and rebuilt from UserManager's full cached list on each
                // broadcast, because findByTime only appends to consumesTime.
                consumes.clear();
                consumesTime.clear();
                consumes.addAll(UserManager.getInstance(MyWalletCousumption.this).getWalletCousumption());
                findByTime();
                int tempSize = consumes.size();
                // Passes true only when the list grew and its size is a multiple of 20. For
                // example, 20 growing to 40 gives true, 20 to 35 gives false, and 40 staying at 40
                // gives false. After a refresh, 0 to 20 gives true.
                consumeListView.onLoadFinish(currCount < tempSize && tempSize % PAGE_COUNT == 0);
                currCount = tempSize;
                consumeListView.onRefreshFinish();
                nodataLayout.setVisibility(tempSize > 0 ? View.GONE : View.VISIBLE);
                // The lists are already replaced at this point; the adapter is notified only when
                // the status extra is true.
                if(status && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if(mProgressDialog != null){
                    mProgressDialog.cancel();
                }
            } else if("com.android.daoway.ACTION_USER_WALLET_INFO".equals(action)){
                // A balance broadcast changes the display only when its status extra is true; the
                // amount defaults to 0.
                if(status){
                    DecimalFormat format = Util.getDecimalFormat00();
                    double money = intent.getDoubleExtra("money", 0);
                    walletMoney.setText(format.format(money));
                }
            }
        }
    }

    @Override
    protected String currentActivityName() {
        // Fixed name this screen returns to the base activity.
        return "MyWalletCousumption";
    }
}
