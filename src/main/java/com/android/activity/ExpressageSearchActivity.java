/*
 * Lets the user identify a parcel's carrier from a typed or scanned tracking code and lists the
 * user's tracked parcels in a paged, pull-to-refresh list. Each text change of four or more
 * characters sends a carrier lookup; the result, or a carrier picked by hand in the carrier list
 * screen, is stored in the shared express field, which enables the search button. The list is
 * loaded in pages of 20 from the track-list endpoint; expressList and currCount hold the loaded
 * items and the paging offset. The adapter reads expressList directly, and a tapped row or the
 * search button opens the result screen with one Express.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.application.DaowayApplication;
import com.android.bean.Express;
import com.android.bean.OrderExpressItem;
import com.android.bean.User;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.TimeUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressageSearchActivity extends MyBaseActivity {
    private XRecyclerView mRecyclerView;
    private MyProgressBarDialog mProgressDialog;
    private TextView tvCompany;
    private TextView tvExpressTxt;
    /**
     * Carrier match for the current code; null keeps the search button disabled, and the
     * carrier-picker result can create it.
     */
    private Express express;
    private EditText etExpressCode;
    private Button btnSearch;
    private MyAdapter mAdapter;
    /**
     * Stays null until the first list response arrives; the adapter reports zero items until then.
     */
    private ArrayList<Express> expressList;
    /**
     * Item count after the last refresh or load-more; used as the start offset of the next
     * load-more request.
     */
    private int currCount;
    /**
     * Initial code taken from the intent or saved state and written back on save; it is not
     * updated as the user types.
     */
    private String code;

    @Override
    protected void myOnClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.express_search_btn_back) {
            finish();
        } else if (viewId == R.id.express_search_btn_send) {
            try {
                // The send button does not open a screen directly; it hands a fixed
                // order-submission deep link to the URI parser, and parse failures are only
                // printed.
                String url = "daoway://entrance/submit/order?serviceId=84630b91655c465d9f79b7b98ab1a57b&items=[{\"priceId\":\"43501\"}]";
                new MyUriParseUtil(ExpressageSearchActivity.this).parserUri(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewId == R.id.express_search_btn_qrcode) {
            String[] permissons = {Manifest.permission.CAMERA};
            // Asks for the camera permission before scanning; the scan then starts from
            // onRequestPermissionsResult under the same request code 107.
            if (PermissionsChecker.lacksPermissions(this, permissons)) {
                showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
                requestPermissions(permissons, 107);
            } else {
                Intent intent = new Intent(this, com.google.zxing.activity.CaptureActivity.class);
                startActivityForResult(intent, 209);
            }
        } else if (viewId == R.id.express_search_btn_change) {
            Intent intent = new Intent(this, ExpressShipperListActivity.class);
            // Passes the currently matched carrier name so the picker can show it; with no match
            // the picker gets no extra.
            if (express != null) {
                intent.putExtra("shipperName", express.getShipperName());
            }
            startActivityForResult(intent, 212);
        } else if (viewId == R.id.express_search_btn_search) {
            // Does nothing while no carrier is known; the button is also disabled in that state by
            // refreshCenterView.
            if (express != null) {
                Intent intent = new Intent(this, ExpressageSearchResultActivity.class);
                intent.putExtra("express", express);
                startActivity(intent);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "ExpressageSearchActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("express_code", code);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expressage_search);

        if (savedInstanceState != null) {
            code = savedInstanceState.getString("express_code");
        } else {
            code = getIntent().getStringExtra("express_code");
        }

        findViewById(R.id.express_search_btn_back).setOnClickListener(this);
        findViewById(R.id.express_search_btn_send).setOnClickListener(this);
        findViewById(R.id.express_search_btn_qrcode).setOnClickListener(this);
        findViewById(R.id.express_search_btn_change).setOnClickListener(this);
        btnSearch = findViewById(R.id.express_search_btn_search);
        btnSearch.setOnClickListener(this);
        etExpressCode = findViewById(R.id.express_search_et_order_id);
        tvCompany = findViewById(R.id.express_search_tv_company);
        // The watcher is attached before the saved code is set, so setting a code of four or more
        // characters here also starts a carrier lookup.
        etExpressCode.addTextChangedListener(new MyExpressCodeTextWatcher());
        if (!TextUtils.isEmpty(code)) {
            etExpressCode.setText(code);
        }
        tvExpressTxt = findViewById(R.id.express_search_tv_my_express_txt);
        mRecyclerView = findViewById(R.id.express_search_express_recyclerview);
        // 设置LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 刷新和加载更多的进度样式
        mRecyclerView.setRefreshProgressStyle(22);
        // Style 22 is passed to both the refresh and the load-more indicators.
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // Pull-to-refresh reloads from offset 0; scrolling to the end loads the next page from
        // currCount.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadExpressTrackList(true);
            }

            @Override
            public void onLoadMore() {
                loadExpressTrackList(false);
            }
        });

        // 显示加载进度
        mProgressDialog = new MyProgressBarDialog(this);
        // The dialog stays up until the first list or carrier response, success or failure,
        // cancels it.
        mProgressDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on each return to the foreground, so the list is reloaded from offset 0 every time
        // the screen becomes visible again.
        loadExpressTrackList(true);
    }

    private class MyExpressCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "1234" (length 4) sends a lookup for it; deleting back to "123"
            // clears the match and disables the search button without a request.
            if (s.length() > 3) {
                // 根据快递单号，搜索快递公司
                searchExpressCampany(s.toString());
            } else {
                express = null;
                refreshCenterView();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Syncs the carrier label and the search button with the express field: enabled and opaque
     * when a carrier is known, disabled and half-transparent otherwise.
     */
    private void refreshCenterView() {
        if (express != null) {
            tvCompany.setText(express.getShipperName());
            btnSearch.setEnabled(true);
            btnSearch.setAlpha(1.0f);
        } else {
            tvCompany.setText("");
            btnSearch.setEnabled(false);
            btnSearch.setAlpha(0.5f);
        }
    }

    /**
     * Must be called only after expressList has been created, since it reads its size directly.
     */
    private void refreshRecyclerView() {
        if (expressList.size() > 0) {
            tvExpressTxt.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result and only notified after that;
            // an empty list hides the header text and the list instead.
            if (mAdapter == null) {
                mAdapter = new MyAdapter();
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        } else {
            tvExpressTxt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // Both indicators are stopped, since the same path serves refresh and load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        // Example: a first page of 20 gives size 20 with currCount 0, so more may follow; a later
        // page that adds nothing leaves size equal to currCount and stops further loading, as does
        // any list shorter than 20.
        mRecyclerView.setNoMore(expressList.size() < 20 || currCount == expressList.size());

        // Recorded after the no-more check, because that check compares against the count from the
        // previous load.
        currCount = expressList.size();
    }

    /**
     * Fetches one page of 20 tracked parcels for the logged-in user; a refresh starts at 0 and
     * replaces the list, a load-more starts at currCount and appends.
     */
    private void loadExpressTrackList(final boolean isRefresh) {
        User user = UserManager.getInstance(this).getUser();
        // Without a logged-in user no request is sent and the initial dialog is closed so it does
        // not stay on screen.
        if (user == null) {
            if (mProgressDialog != null) mProgressDialog.cancel();
            return;
        }

        int start = 0;
        if (!isRefresh) {
            start = currCount;
        }

        String url = DaowayApplication.BASE_URL + "/daoway/rest/Kuaidi/OrderExpressTrackList?size=20&start=" + start + "&userId=" + user.getUserId();

        final DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderExpressTrackList";
        // The start offset is part of the task id, so requests for different pages get different
        // ids.
        task.mId = "loadOrderExpressTrackList" + start;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject info) {
                JSONArray array = info.optJSONArray("data");
                ArrayList<Express> temp = new ArrayList<>();
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject o = array.optJSONObject(i);
                        Express express = gson.fromJson(o.toString(), Express.class);
                        temp.add(express);
                    }
                }

                // The first response creates the list whether or not it was a refresh; later
                // refreshes clear it and reset currCount before appending.
                if (expressList == null) {
                    expressList = new ArrayList<>();
                } else if (isRefresh) {
                    expressList.clear();
                    currCount = 0;
                }

                expressList.addAll(temp);

                refreshRecyclerView();

                if (mProgressDialog != null) mProgressDialog.cancel();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                if (mProgressDialog != null) mProgressDialog.cancel();
                MyToast.showToast(ExpressageSearchActivity.this, msg);
            }
        });
    }

    /**
     * Looks up the carrier for a tracking code; the response is applied only if the input still
     * holds that code, so a slow answer for an older code cannot overwrite a newer one.
     */
    private void searchExpressCampany(final String code) {
        String url = DaowayApplication.BASE_URL + "/daoway/rest/express/shipper?express_code=" + code;

        final DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadsearchExpressCampany";
        task.mId = "loadsearchExpressCampany" + code;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject info) {
                // Example: a lookup sent for "12345" that returns after the user typed "123456" is
                // dropped; only the dialog is closed.
                if (!code.equals(etExpressCode.getText().toString())) {
                    if (mProgressDialog != null) mProgressDialog.cancel();
                    return;
                }

                JSONObject temp = info.optJSONObject("data");

                if (temp != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    express = gson.fromJson(temp.toString(), Express.class);
                    // The carrier response carries no tracking code, so the queried code is
                    // attached for the result screen.
                    express.setExpressCode(code);
                } else {
                    express = null;
                }

                refreshCenterView();

                if (mProgressDialog != null) mProgressDialog.cancel();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                if (mProgressDialog != null) mProgressDialog.cancel();
                // Unlike onSuccess, the dialog is closed before the staleness check, and a stale
                // failure shows no toast.
                if (!code.equals(etExpressCode.getText().toString())) {
                    return;
                }
                MyToast.showToast(ExpressageSearchActivity.this, msg);
                express = null;

                refreshCenterView();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // Handles only the camera request made from the scan button; either outcome first removes
        // the explanation window shown before the request.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent intent = new Intent(this, com.google.zxing.activity.CaptureActivity.class);
                startActivityForResult(intent, 209);
            } else {
                showMissingPermissionDialog("您未开启相机权限", "点击“去开启” -> 权限管理 -> 允许使用相机即可使用扫一扫");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 209 is the scanner result; a non-empty scan result is placed in the input, whose watcher
        // then starts a carrier lookup.
        if (requestCode == 209) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String scanResult = bundle.getString("qr_scan_result");
                    if (!TextUtils.isEmpty(scanResult)) {
                        if (etExpressCode != null) {
                            etExpressCode.setText(scanResult);
                        }
                    }
                }
            }
        } else if (requestCode == 212) {
            // 回调快递公司信息
            if (resultCode == RESULT_OK) {
                String shipperName = data.getStringExtra("shipperName");
                String shipperCode = data.getStringExtra("shipperCode");
                String shipperLogo = data.getStringExtra("shipperLogo");
                // A hand-picked carrier creates a match even if no lookup succeeded, which enables
                // the search button.
                if (express == null) {
                    express = new Express();
                }

                express.setShipperName(shipperName);
                express.setShipperCode(shipperCode);
                express.setLogo(shipperLogo);
                // The code is taken from the input at return time, not from the last lookup.
                express.setExpressCode(etExpressCode.getText().toString());

                refreshCenterView();
            }
        }

    }

    /**
     * Binds expressList rows; each row shows carrier and code, a tag for whether the entry has an
     * order, and the newest trace with its time.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        /**
         * Time format for traces from today, and date format for older ones.
         */
        private final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        private final SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd");

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_express, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Express express = expressList.get(position);
            holder.item.setTag(position);
            // The first row hides its top divider and gets the top-rounded background, or the
            // fully rounded one when it is the only row; every other row gets the bottom-rounded
            // background.
            if (position == 0) {
                holder.topLine.setVisibility(View.GONE);
                if (expressList.size() == 1) {
                    holder.item.setBackgroundResource(R.drawable.view_shape_r5_white_bg);
                } else {
                    holder.item.setBackgroundResource(R.drawable.view_shape_r5_top_white_bg);
                }
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.item.setBackgroundResource(R.drawable.view_shape_r5_bottom_white_bg);
            }

            holder.tvName.setText(String.format("%s %s", express.getShipperName(), express.getExpressCode()));

            String orderId = express.getOrderId();
            // An empty order id or the literal text "null" marks a parcel that is only tracked;
            // any other value marks one sent through an order.
            if (TextUtils.isEmpty(orderId) || "null".equals(orderId)) {
                holder.tvTag.setText("查件");
                holder.tvTag.setTextColor(0xfff57736);
                holder.tvTag.setBackgroundResource(R.drawable.view_border_r3_orange);
            } else {
                holder.tvTag.setText("寄件");
                holder.tvTag.setTextColor(0xffe94840);
                holder.tvTag.setBackgroundResource(R.drawable.view_border_r3_red);
            }

            // Only the first trace entry is shown, prefixed by the state when one is present; with
            // no traces the description is cleared and the time text is left unchanged.
            ArrayList<OrderExpressItem.TracesEntity> tracesBean = express.getTracesBean();
            if (tracesBean != null && tracesBean.size() > 0) {
                OrderExpressItem.TracesEntity trace = tracesBean.get(0);
                String state = express.getState();
                if (!TextUtils.isEmpty(state)) {
                    holder.tvDesc.setText(String.format(Locale.CHINA, "%s %s", state, trace.getStation()));
                } else {
                    holder.tvDesc.setText(trace.getStation());
                }

                // 转换时间
                long time = trace.getCreatetime();
                Date date = new Date(time);
                // Example: a trace created at 14:05 today shows "14:05"; the same time on an
                // earlier day shows its month and day, like "03-07".
                if (TimeUtil.isToday(date)) {
                    holder.tvTime.setText(sdfTime.format(date));
                } else {
                    holder.tvTime.setText(sdfDate.format(date));
                }
            } else {
                holder.tvDesc.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // Null until the first list response, so the adapter shows nothing before that.
            if (expressList == null) {
                return 0;
            }

            return expressList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final View item;
            private final TextView tvName;
            private final TextView tvTag;
            private final TextView tvTime;
            private final TextView tvDesc;

            public ViewHolder(View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.item_express_line);
                item = itemView.findViewById(R.id.item_express_layout);
                tvTag = itemView.findViewById(R.id.item_express_tv_tag);
                tvName = itemView.findViewById(R.id.item_express_tv_name);
                tvTime = itemView.findViewById(R.id.item_express_tv_time);
                tvDesc = itemView.findViewById(R.id.item_express_tv_desc);

                // The row position stored as the view tag in onBindViewHolder picks which Express
                // is sent to the result screen.
                item.setOnClickListener(v -> {
                    int pos = (int) v.getTag();
                    Intent intent = new Intent(ExpressageSearchActivity.this, ExpressageSearchResultActivity.class);
                    intent.putExtra("express", expressList.get(pos));
                    startActivity(intent);

                });
            }
        }
    }
}
