/*
 * Shows the signed-in user's complaint reports in a pull-to-refresh recycler view, paging 20 at a
 * time from the tipoff listV2 endpoint. loadReportData builds the URL from the current list size,
 * parses the data array into Report objects and either replaces or extends mReportList, then
 * refreshReportListView binds the list and toggles the empty view. The consult button explains how
 * to file a complaint and, on confirmation, closes the screen and broadcasts a change_activity
 * intent limited to this app's package. A RESULT_OK on request code 166 reloads as many items as
 * are already shown.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.adapter.ComplaintAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Report;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyComplaintActivity extends MyBaseActivity {
    private ComplaintAdapter mComplaintAdapter;
    private XRecyclerView mRecyclerView;
    private View noDataView;
    /**
     * Stays null until the first successful response; its size is the start of the next page.
     */
    private ArrayList<Report> mReportList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        findViewById(R.id.my_report_btn_back).setOnClickListener(this);
        findViewById(R.id.my_report_btn_consult).setOnClickListener(this);

        noDataView = findViewById(R.id.my_report_no_data_layout);

        mRecyclerView = (XRecyclerView)findViewById(R.id.my_report_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadReportData(true, false);
            }

            @Override
            public void onLoadMore() {
                loadReportData(false, false);
            }
        });

        loadReportData(true, false);

    }

    /**
     * 加载我的投诉
     * @param isRefresh
     */
    private void loadReportData(final boolean isRefresh, boolean isResumeBroadcast){
        // checkIsLogin passing must mean getUser() returned a user, because user.getUserId() is
        // used below without a null check.
        User user = UserManager.getInstance(this).getUser();
        if (!checkIsLogin()) {
            return;
        }
        int start = 0;
        // A refresh, or having no data yet, starts at 0; load-more starts at the current count,
        // for example 20 after the first page.
        if (isRefresh || mReportList == null) {
            start = 0;
        } else {
            start = mReportList.size();
        }
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/tipoff/listV2")
                .append("?userId=")
                .append(user.getUserId());
        // A resume reload asks for everything already shown from offset 0, for example
        // start=0&size=35 when 35 are loaded, so the list keeps its depth instead of shrinking to
        // one page. With no items it falls back to a normal page of 20.
        if (isResumeBroadcast && mReportList != null && !mReportList.isEmpty()) {
            url.append("&start=").append(0).append("&size=").append(mReportList.size());
        } else {
            url.append("&start=").append(start).append("&size=").append(20);
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url.toString();
        downloadTask.mTag = "loadReportData";
        downloadTask.mId = downloadTask.mTag + start;
        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray jsonArray = result.optJSONArray("data");
                ArrayList<Report> tmpReports = new ArrayList<Report>();
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        Report report = gson.fromJson(jsonArray.optJSONObject(i).toString(), Report.class);
                        tmpReports.add(report);
                    }
                }
                // The list is created on the first success; later, only refreshes clear it.
                // Example: a resume reload of 35 clears the list and refills it with 35.
                if (mReportList == null) {
                    mReportList = new ArrayList<Report>();
                } else if (isRefresh) {
                    mReportList.clear();
                }
                mReportList.addAll(tmpReports);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Only an empty page marks the end; any non-empty page, even one shorter than 20,
                // leaves load-more enabled.
                mRecyclerView.setNoMore(tmpReports.isEmpty());
                refreshReportListView();
                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                MyToast.showToast(MyComplaintActivity.this, msg);
                cancelProgressDialog();
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // Failure clears the end marker, so further load-more attempts stay possible.
                    mRecyclerView.setNoMore(false);
                }
            }
        });
    }

    /**
     * 重新加载数据
     */
    private void refreshReportListView(){
        if(mComplaintAdapter == null){
            mComplaintAdapter = new ComplaintAdapter(this,mReportList);
            mRecyclerView.setAdapter(mComplaintAdapter);
        }else{
            mComplaintAdapter.notifyDataSetChanged();
        }
        // The empty view follows the adapter's item count: it shows when the count is 0.
        noDataView.setVisibility(mComplaintAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.my_report_btn_back) {
            finish();
        } else if (id == R.id.my_report_btn_consult) {
            showReportDialog();
        }
    }

    private void showReportDialog() {
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("如何发起投诉？");
        dialog.setMessage("请进入“订单”列表找到要投诉的订单，点击订单详情左下角“投诉举报”功能发起投诉，平台将于3个工作日内处理。");
        dialog.setNegativeButton("取消", null);
        // The screen is finished before the broadcast is sent; setPackage limits delivery to
        // receivers inside this app.
        dialog.setPositiveButton("现在去投诉", v -> {
            dialog.dismiss();
            setResult(RESULT_OK);
            finish();
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 3);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the resume flag so the number of items shown stays the same.
        if (requestCode == 166 && resultCode == RESULT_OK) {
            loadReportData(true, true);
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyComplaintActivity";
    }
}
