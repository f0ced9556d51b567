/*
 * Shows the signed-in member's savings for the current period and a paged list of discount
 * entries, and lets the member request a refund. onCreate wires the views and starts two
 * independent requests: the totals request fills returnMsg, balance, savePrice and the period
 * fields and then calls refreshTopView, while the list request fills mList, which MyAdapter reads
 * directly. The refund button branches on balance, and a successful refund posts that balance and
 * calls openSplash once the dialog is dismissed. Returning from an order opened with request code
 * 101 reloads both the totals and the whole list loaded so far.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Discount;
import com.android.bean.User;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityMemberDiscountDetailsBinding;
import com.android.daoway.databinding.ItemMemberDiscountLayoutBinding;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberDiscountDetailsActivity extends MyBaseActivity {

    private ActivityMemberDiscountDetailsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base onCreate does with this flag
        // already sees false; the status bar is then set explicitly to the member background
        // colour.
        isModifyStutusbar = false;
        super.onCreate(savedInstanceState);
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        setStatusbarStatus(isDarkMode, R.color.view_member_bg, isDarkMode, R.color.view_member_bg);
        mBinding = ActivityMemberDiscountDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A recreated instance closes at once instead of restoring, because none of the loaded
        // fields or mList are written to the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        mBinding.mddBtnBack.setOnClickListener(this);
        mBinding.mddBtnRefund.setOnClickListener(this);
        mBinding.mddBtnBuyLog.setOnClickListener(this);
        mBinding.mddRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is disabled, so onRefresh only clears the refresh state; paging happens
        // through load-more alone.
        mBinding.mddRecyclerView.setPullRefreshEnabled(false);
        mBinding.mddRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                mBinding.mddRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Appends the next page, starting at the current size of mList.
                loadDiscountList(false);
            }
        });
        // Caps the description width at the screen width minus 84dp, so long savings text wraps
        // instead of pushing past the row.
        mBinding.mddTvDesc.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 84.0f));
        // The two requests are not sequenced and may complete in either order; each one shows and
        // then cancels the progress dialog itself.
        loadDiscountDetails();
        loadDiscountList(true);
    }

    @Override
    protected void myOnClick(View v) {
        int vID = v.getId();
        if (vID == R.id.mdd_btn_back) {
            finish();
        } else if (vID == R.id.mdd_btn_buy_log) {
            Intent intent = new Intent(this, MemberPurchaseRecordsActivity.class);
            intent.putExtra("type", MemberPurchaseRecordsActivity.TYPE_BUY);
            startActivity(intent);
        } else if (vID == R.id.mdd_btn_refund) {
            showRefundDialog();
        }
    }

    private void showRefundDialog() {
        // balance stays at its default of 0 until the totals arrive, so a tap before then shows
        // the already-recovered dialog rather than the refund confirmation.
        if (balance > 0) {
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setTitle("退订会员");
            dialog.setMessage(MyTextUtil.getStringDefaultEmpty(returnMsg));
            dialog.setNegativeButton("再想想", null);
            // Starts the refund request and then dismisses the confirmation; the outcome is
            // reported by the request's own dialogs or toast.
            dialog.setPositiveButton("立即退订", v -> {
                requestReoundBill();
                dialog.dismiss();
            });
        } else {
            MyAlertDialog dialog = new MyAlertDialog(this);
            dialog.setTitle("已回本·无需退订");
            dialog.setMessage(String.format("您本期已累计节省%s元，超过了会员费，完全值回票价！优选VIP将继续为您省钱～",
                    Util.getDecimalFormat().format(savePrice)));
            dialog.setPositiveButton("我知道了", null);
        }
    }

    /**
     * Times are epoch milliseconds formatted in the device time zone, so a period missing from the
     * response shows as the epoch date.
     */
    private void refreshTopView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String start = sdf.format(new Date(startTime));
        String end = sdf.format(new Date(endTime));
        mBinding.mddTvTime.setText(String.format("本期：%s～%s", start, end));
        String priceStr = Util.getDecimalFormat().format(savePrice);
        // The button appears only once totals have loaded; alpha 0.5 only dims it when nothing is
        // refundable, and it stays clickable and then opens the informational dialog.
        mBinding.mddBtnRefund.setVisibility(View.VISIBLE);
        if (balance > 0) {
            String balanceStr = Util.getDecimalFormat().format(balance);
            mBinding.mddTvDesc.setText(String.format("本期已省%s元，当前可退%s元", priceStr, balanceStr));
            mBinding.mddBtnRefund.setAlpha(1.0f);
        } else {
            mBinding.mddTvDesc.setText(String.format("恭喜回本！本期已省%s元，会员费已全赚回来", priceStr));
            mBinding.mddBtnRefund.setAlpha(0.5f);
        }
    }

    /**
     * The first call creates and attaches the adapter, and later calls rebind every row; the
     * empty-state text then follows the resulting item count.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mBinding.mddRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        int count = mAdapter.getItemCount();
        if (count > 0) {
            mBinding.mddTvNoData.setVisibility(View.GONE);
        } else {
            mBinding.mddTvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filled by loadDiscountDetails and zero or null until then; balance is also the amount sent
     * by requestReoundBill.
     */
    private String returnMsg;
    private long startTime;
    private long endTime;
    private double balance;
    private double savePrice;

    private void loadDiscountDetails() {
        final User user = DaowayApplication.getUser_2();
        // Without a signed-in user the screen cannot show anything, so it closes; the list loader
        // only returns in the same case.
        if (user == null) {
            finish();
            return;
        }
        showProgressDialog();
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + user.getUserId() + "/vip_save_price/total";
        mTask.mTag = "loadDiscountDetails";
        mTask.mId = "loadDiscountDetails";
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // If data is absent, the fields keep their previous values and the top view is
                // still redrawn from them.
                if (data != null) {
                    returnMsg = data.optString("note");
                    balance = data.optDouble("balance", 0);
                    savePrice = data.optDouble("savePrice", 0);
                    startTime = data.optLong("startTime", 0);
                    endTime = data.optLong("endTime", 0);
                }
                refreshTopView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                // On failure the top view is not redrawn, so the refund button keeps whatever
                // visibility it already had.
                MyToast.showToast(MemberDiscountDetailsActivity.this, fail, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Null until the first list response arrives; MyAdapter binds straight from this list, so it
     * must only change on the main thread before a refresh.
     */
    private ArrayList<Discount> mList;
    private MyAdapter mAdapter;

    private void loadDiscountList(boolean refresh) {
        loadDiscountList(refresh, false);
    }

    /**
     * refresh restarts at offset 0, and paging starts at mList.size(). allData asks for max(size,
     * 20) rows from 0 in one request, so 45 loaded rows are re-fetched as start 0, size 45, while
     * 7 loaded rows give size 20.
     */
    private void loadDiscountList(boolean refresh, boolean allData) {
        final User user = DaowayApplication.getUser_2();
        if (user == null) {
            return;
        }
        int start = 0;
        if (!refresh && mList != null) {
            start = mList.size();
        }
        showProgressDialog();

        RequestParams params = new RequestParams();
        params.setRequestMethod("GET");
        params.addBodyParameter("start", start);
        if (allData) {
            int allSize = mList != null ? mList.size() : 0;
            int size = Math.max(allSize, 20);
            params.addBodyParameter("size", size);
        } else {
            params.addBodyParameter("size", 20);
        }
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + user.getUserId() + "/vip_save_price";
        mTask.requestParams = params;
        mTask.mTag = "loadDiscountList";
        // Including the offset gives each page its own id, for example loadDiscountList40 for the
        // page after 40 rows.
        mTask.mId = "loadDiscountList" + start;
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                ArrayList<Discount> list = null;
                if (data != null) {
                    list = GsonFactory.getSingletonGson().fromJson(data.toString(),
                            new TypeToken<ArrayList<Discount>>(){}.getType());
                }
                // The first response creates the list, a refresh clears it before adding, and
                // load-more appends to it.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (refresh) {
                    mList.clear();
                }
                if (list != null) {
                    mList.addAll(list);
                }
                // Load-more ends only on an empty page, so a short page such as 5 rows after 20
                // triggers one more request at start 25; its empty result then sets noMore.
                mBinding.mddRecyclerView.setNoMore(list == null || list.isEmpty());
                mBinding.mddRecyclerView.loadMoreComplete();
                refreshRecyclerView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                MyToast.showToast(MemberDiscountDetailsActivity.this, fail, isError);
                cancelProgressDialog();
                // Load-more is left enabled after a failure so scrolling can retry the same
                // offset.
                if (mBinding != null) {
                    mBinding.mddRecyclerView.setNoMore(false);
                    mBinding.mddRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Sends the current balance as the bill amount, using the same decimal format as the displayed
     * refundable sum.
     */
    private void requestReoundBill() {
        final User user = DaowayApplication.getUser_2();
        if (user == null) {
            return;
        }
        showProgressDialog();

        RequestParams params = new RequestParams();
        params.setRequestMethod("POST");
        params.addBodyParameter("bill", Util.getDecimalFormat().format(balance));

        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + user.getUserId() + "/vip_refund";
        mTask.requestParams = params;
        mTask.mTag = "requestReoundBill";
        mTask.mId = "requestReoundBill";
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                String desc = json.optString("data");
                // The result code is set before the dialog is shown, so it is already in place
                // however this activity later finishes.
                setResult(100);
                MyAlertDialog dialog = new MyAlertDialog(MemberDiscountDetailsActivity.this);
                dialog.setTitle("退订成功");
                dialog.setMessage(MyTextUtil.getStringDefaultEmpty(desc));
                dialog.setPositiveButton("我知道了", v -> {
                    dialog.dismiss();
                    // After a successful refund, dismissing the dialog hands control to openSplash
                    // instead of returning to this screen.
                    openSplash();
                });
                cancelProgressDialog();
            }

            @Override
            public void onFail(String fail, int errorType, boolean isError) {
                // Error type 201 gets a blocking dialog that also leads to openSplash; any other
                // failure only shows a toast and leaves the screen as it is.
                if (errorType == 201) {
                    MyAlertDialog dialog = new MyAlertDialog(MemberDiscountDetailsActivity.this);
                    dialog.setTitle("退款失败");
                    dialog.setMessage(fail);
                    dialog.setPositiveButton("我知道了", v -> {
                        dialog.dismiss();
                        openSplash();
                    });
                } else {
                    MyToast.showToast(MemberDiscountDetailsActivity.this, fail, isError);
                }
                cancelProgressDialog();

            }
        });
    }

    /**
     * Adapter over the outer activity's mList with no copy of its own; its item count is 0 while
     * mList is null.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private final SimpleDateFormat sdf;

        public MyAdapter() {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMemberDiscountLayoutBinding binding = ItemMemberDiscountLayoutBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            Discount item = mList.get(position);
            // The order id travels on the row's tag, so the click listener created once per holder
            // always reads the item currently bound to it.
            holder.binding.imdItemLayout.setTag(item.getOrderId());
            // Row backgrounds form one rounded card. A single row gets all corners at radius 8,
            // the first row gets only the first two radii, the last row only the last two, and
            // middle rows a plain colour. The divider is hidden on the first row.
            if (position == 0) {
                holder.binding.imdTopLine.setVisibility(View.GONE);
                if (mList.size() == 1) {
                    MyTextUtil.setViewBackgroundDrawable(holder.binding.imdItemLayout, 0xff313131, 8);
                } else {
                    MyTextUtil.setViewBackgroundDrawable(holder.binding.imdItemLayout, 0xff313131, new float[]{8, 8, 0, 0});
                }
            } else if (position == mList.size() - 1) {
                holder.binding.imdTopLine.setVisibility(View.VISIBLE);
                MyTextUtil.setViewBackgroundDrawable(holder.binding.imdItemLayout, 0xff313131, new float[]{0, 0, 8, 8});
            } else {
                holder.binding.imdTopLine.setVisibility(View.VISIBLE);
                holder.binding.imdItemLayout.setBackgroundColor(0xff313131);
            }
            holder.binding.imdTvTitle.setText(MyTextUtil.getStringDefaultEmpty(item.getSavePriceName()));
            holder.binding.imdTvName.setText(MyTextUtil.getStringDefaultEmpty(item.getPriceName()));
            // The time appears only for a positive createtime. The separator before it is shown
            // only when there is also a price name beside it.
            if (item.getCreatetime() > 0) {
                if (MyTextUtil.isEmptyString(item.getPriceName())) {
                    holder.binding.imdTimeLine.setVisibility(View.GONE);
                } else {
                    holder.binding.imdTimeLine.setVisibility(View.VISIBLE);
                }
                holder.binding.imdTvTime.setVisibility(View.VISIBLE);
                holder.binding.imdTvTime.setText(sdf.format(new Date(item.getCreatetime())));
            } else {
                holder.binding.imdTimeLine.setVisibility(View.GONE);
                holder.binding.imdTvTime.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            ItemMemberDiscountLayoutBinding binding;

            public ViewHolder(ItemMemberDiscountLayoutBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
                // The fast-double-click check stops one tap from opening the order twice. A cast
                // failure or any other exception while starting the activity is swallowed.
                binding.imdItemLayout.setOnClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        try {
                            String orderId = (String) v.getTag();
                            if (!MyTextUtil.isEmptyString(orderId)) {
                                Intent intent = new Intent(MemberDiscountDetailsActivity.this, OrderDetailsActivity.class);
                                intent.putExtra("myOrderId", orderId);
                                // Request code 101 is the one onActivityResult checks to reload
                                // this screen.
                                startActivityForResult(intent, 101);
                            }
                        } catch (Exception ignored) {}
                    }

                });
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MemberDiscountDetailsActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the order screen triggers the reload, and allData keeps the list at
        // its current length rather than dropping back to one page of 20.
        if (requestCode == 101) {
            loadDiscountDetails();
            loadDiscountList(true, true);
        }
    }
}
