/*
 * Runs a screen where the user picks a service day, an hour slot on that day and then a technician
 * who is free at that time. onCreate takes its inputs from the saved state or the launching intent
 * and calls loadTimes. When the times arrive, refreshTimesView picks a default slot and sends
 * message 0 to mHandler, which calls loadTechnicianData(true) to fetch the first page of
 * technicians for that slot. Taps on a day or hour change the shared selection fields
 * (parentIndex, hourIndex, str_day, str_hour, dTime) and post a delayed reload. The save button
 * either returns the chosen technician and time to the caller or, when a price was passed in, goes
 * through login and ID checks to the purchase screen.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.TechFilterDialog;
import com.android.adapter.MyAttributeAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Price;
import com.android.bean.TechListFilter;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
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
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择约定服务时间
 */
public class SelectServicePersonActivity extends MyBaseActivity {

    /**
     * Technician page size, used in requests and extras.
     */
    public static final int TECH_LIST_PAGE_COUNT = 20;

    /**
     * Query string appended to every technician list request. When it is null, tapping a day or
     * hour updates the selection but does not reload technicians.
     */
    private String requestData;
    private String serviceId;
    private String serviceName;
    /**
     * Dwid of the chosen technician. It is sent with list requests, and after each load it is
     * matched against the rows to find selectedTechPosition.
     */
    private String techId;
    private XRecyclerView recyclerView_technician;
    /**
     * Rows shown in the technician list. A successful load creates it, or a return from the info
     * card rebuilds it. The same list object is also handed to the application so the info card
     * can page through it.
     */
    private ArrayList<Technician> mList;
    private String selectedTech;
    /**
     * Index into mList of the highlighted technician. It falls back to 0 when techId matches no
     * row, so it is only valid while mList is non-empty.
     */
    private int selectedTechPosition;
    /**
     * Server offset for the next technician page. It grows by TECH_LIST_PAGE_COUNT after each
     * non-empty page and can be overwritten by the value the info card returns.
     */
    private int nextStart;
    private MyProgressBarDialog mProgressDialog;
    private SelectTimeDayAdapter dayAdapter;
    private SelectTimeHourAdapter hourAdapter;
    private RecyclerView recyclerView_day;
    private RecyclerView recyclerView_hour;
    /**
     * Days that can be booked, each with its hour slots. The adapters read this field on every
     * bind, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<AppointableTimes> listTimes;


    /**
     * Index into listTimes of the selected day. The hour adapter draws its slots from this entry,
     * so it must stay within listTimes.
     */
    private int parentIndex;
    /**
     * True when the chosen slot's night-fee flag equals 1. It is updated each time the hour
     * selection changes.
     */
    private boolean isNightFeeTime;
    /**
     * Display string of the selected day. The day adapter compares each entry's getStrDate with it
     * to decide which item to highlight.
     */
    private String str_day;
    /**
     * Selected slot as "HH:mm". An empty value means the day has no free slot, and
     * loadTechnicianData then shows the empty state instead of requesting.
     */
    private String str_hour;
    /**
     * Epoch milliseconds of the selected day. The date part of every time string sent to the
     * server or returned is formatted from it.
     */
    private long dTime;
    /**
     * Index of the selected slot within the selected day's times, used to scroll the hour strip.
     */
    private int hourIndex;
    private Button btnSave;
    private MyListAdapter technicianAdapter;
    /**
     * Preselected time passed in by the caller. The code reads its day from characters 0 to 10 and
     * its hour from characters 11 to 16, so it is expected to start with "yyyy-MM-dd HH:mm".
     */
    private String appointTime;
    /**
     * When non-null, the save button starts the purchase flow with this price instead of returning
     * a result.
     */
    private Price currToBuyPrice;
    /**
     * When true, the first load prepends the technician list stored in the application and asks
     * the server from offset TECH_LIST_PAGE_COUNT. It is cleared after the first successful load.
     */
    private boolean isLoadNextPage;
    /**
     * Default slot as "yyyy-MM-dd HH:mm:00.000", returned to the caller under "ft". Only
     * getFirstTime sets it.
     */
    private String fTime;
    /**
     * When true, today's default becomes the second slot instead of the first, provided both are
     * free. A night time range reported by loadTimes turns it off.
     */
    private boolean isSelectedSecond;
    private View filterLayout;
    /**
     * Current filter from the filter dialog or from the info card result. getFilterTechListsParams
     * turns it into query parameters.
     */
    private TechListFilter mTechListFilter;
    private TextView tvFilter;
    private View noDataLayout;

    /**
     * The keys match the intent extra names, so onCreate reads the same values from either source.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("technician_request_data", requestData);
        outState.putString("service_id", serviceId);
        outState.putString("selectedTech", selectedTech);
        outState.putString("techId", techId);
        outState.putString("serviceName", serviceName);
        outState.putString("appointTime", appointTime);
        outState.putBoolean("isLoadNextPage", isLoadNextPage);
        outState.putSerializable("price", currToBuyPrice);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent);
        setContentView(R.layout.activity_select_service_person);
        // After recreation the saved bundle wins. Otherwise the launching intent supplies the same
        // keys.
        if (savedInstanceState != null) {
            requestData = savedInstanceState.getString("technician_request_data");
            serviceId = savedInstanceState.getString("service_id");
            selectedTech = savedInstanceState.getString("selectedTech");
            techId = savedInstanceState.getString("techId");
            serviceName = savedInstanceState.getString("serviceName");
            appointTime = savedInstanceState.getString("appointTime");
            isLoadNextPage = savedInstanceState.getBoolean("isLoadNextPage", false);
            currToBuyPrice = (Price) savedInstanceState.getSerializable("price");
        } else {
            Intent intent = getIntent();
            requestData = intent.getStringExtra("technician_request_data");
            serviceId = intent.getStringExtra("service_id");
            selectedTech = intent.getStringExtra("selectedTech");
            techId = intent.getStringExtra("techId");
            serviceName = intent.getStringExtra("serviceName");
            appointTime = intent.getStringExtra("appointTime");
            isLoadNextPage = intent.getBooleanExtra("isLoadNextPage", false);
            currToBuyPrice = (Price) intent.getSerializableExtra("price");
        }

        // The second-slot default is considered only when no time was preselected and a price
        // exists. It applies when techId is empty, the price is quick and its category id equals
        // "22". If either of the first two conditions fails, the flag keeps its default false.
        if (MyTextUtil.isEmptyString(appointTime) && currToBuyPrice != null) {
            isSelectedSecond = (MyTextUtil.isEmptyString(techId) && currToBuyPrice.isQuick()) && TextUtils.equals(currToBuyPrice.getCatId(), "22");
        }
        findViewById(R.id.select_technician_back).setOnClickListener(this);
        btnSave = findViewById(R.id.select_technician_btn_save);
        btnSave.setOnClickListener(this);
        recyclerView_technician = findViewById(R.id.select_technician_recycler_view);
        recyclerView_day = (RecyclerView) findViewById(R.id.select_technician_recycler_view_day);
        recyclerView_hour = (RecyclerView) findViewById(R.id.select_technician_recycler_view_time);
        recyclerView_technician.setLayoutManager(new LinearLayoutManager(this));
        // The day and hour pickers are each a single horizontal row.
        recyclerView_day.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView_hour.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        // Pull-to-refresh is off, and onRefresh just ends the refresh. Scrolling to the bottom
        // calls loadTechnicianData(false), which appends the next page.
        recyclerView_technician.setPullRefreshEnabled(false);
        recyclerView_technician.setLoadingMoreProgressStyle(22);
        recyclerView_technician.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                recyclerView_technician.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                loadTechnicianData(false);
            }
        });
        this.noDataLayout = findViewById(R.id.no_data_layout);
        this.tvFilter = findViewById(R.id.select_technician_tv_filter);
        this.filterLayout = findViewById(R.id.select_technician_btn_filter);
        this.filterLayout.setOnClickListener(this);
        mProgressDialog = new MyProgressBarDialog(this);
        // Technicians are not requested here. loadTimes leads to refreshTimesView, which triggers
        // the first technician load through mHandler once a slot is chosen.
        loadTimes();
        loadServiceOrder3rdtype();
        // The receiver keeps favorite flags in mList in step with changes made on other screens.
        myRegisterReceiver(this, mReceiver, new IntentFilter("com.android.daoway.bc.REFRESH_TECH_FAVORITE"));
    }

    /**
     * Finds the row whose technician id matches the broadcast and copies the favorite flag into
     * it. The first match wins. The adapter is not notified, so the change shows on the row's next
     * bind.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || mList == null) return;
            try {
                String techId = intent.getStringExtra("technicianId");
                boolean isFavorite = intent.getBooleanExtra("isFavorite", false);
                for (Technician technician : mList) {
                    if (TextUtils.equals(techId, technician.getTechnicianId())) {
                        technician.setFavorite(isFavorite);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Rows compute their text widths from the screen width while binding, so a configuration
     * change rebinds them all.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (technicianAdapter != null) technicianAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the default slot first. If appointTime names a day in listTimes and a free slot with
     * the same "HH:mm" on that day, that slot replaces the default; otherwise the default stays.
     * It then creates or refreshes both adapters and triggers the technician load.
     */
    protected void refreshTimesView() {
        // With no days, the previous indices are kept and the adapters are still set up, showing
        // an empty strip.
        if (!listTimes.isEmpty()) {
            getFirstTime();
            if (!TextUtils.isEmpty(appointTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    String day = appointTime.substring(0, 10);
                    out:
                    for (int i = 0; i < listTimes.size(); i++) {
                        AppointableTimes parentTime = listTimes.get(i);
                        // Each day's date is formatted as "yyyy-MM-dd" and compared with the first
                        // ten characters of appointTime.
                        if (!TextUtils.equals(day, sdf.format(new Date(parentTime.getDate())))) continue;
                        String hour = appointTime.substring(11, 16);
                        ArrayList<AppointableTimes.MyTimes> list = parentTime.getTimes();
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            AppointableTimes.MyTimes child = list.get(i1);
                            // Busy slots are skipped even when the hour matches, so a preselected
                            // time that has become busy leaves the default in place.
                            if (child.isBusy() || !TextUtils.equals(child.getTime(), hour)) continue;
                            this.parentIndex = i;
                            this.hourIndex = i1;
                            this.isNightFeeTime = child.getIsNightFeeTime() == 1;
                            this.str_day = parentTime.getStrDate();
                            this.dTime = parentTime.getDate();
                            this.str_hour = hour;
                            // The labelled break leaves both loops at the first match.
                            break out;
                        }
                    }
                } catch (Exception e) {
                    getFirstTime();
                    e.printStackTrace();
                }
            }
        }
        // Each adapter is created on the first call and only notified on later calls.
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        } else {
            dayAdapter = new SelectTimeDayAdapter();
            recyclerView_day.setAdapter(dayAdapter);
        }
        if (hourAdapter != null) {
            hourAdapter.notifyDataSetChanged();
        } else {
            hourAdapter = new SelectTimeHourAdapter();
            recyclerView_hour.setAdapter(hourAdapter);
        }
        // Scrolls so the chosen item has up to two items before it. For example, parentIndex 5
        // scrolls to position 3; indices 0 to 2 need no scroll.
        if (parentIndex > 2) recyclerView_day.scrollToPosition(parentIndex - 2);
        if (hourIndex > 2) recyclerView_hour.scrollToPosition(hourIndex - 2);
        hourAdapter.notifyDataSetChanged();
        // Message 0 makes mHandler call loadTechnicianData(true) for the slot just chosen.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Scans the days in order and stores the first free slot as the selection, including fTime. On
     * today, with isSelectedSecond set and the first two slots both free, it picks the second slot
     * and the break ends the outer loop. For example, today [free, free, busy] gives hourIndex 1.
     * When every slot is busy, the fields are left unchanged.
     */
    private void getFirstTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < listTimes.size(); i++) {
            AppointableTimes parentTimeNow = listTimes.get(i);
            ArrayList<AppointableTimes.MyTimes> list = parentTimeNow.getTimes();
            // The second-slot rule is checked before the plain scan for each day. If it does not
            // apply, the scan below still picks that day's first free slot.
            if (TimeUtil.isToday(new Date(parentTimeNow.getDate())) && isSelectedSecond && list.size() > 1 && !list.get(0).isBusy() && !list.get(1).isBusy()) {
                AppointableTimes.MyTimes child = list.get(1);
                parentIndex = i;
                hourIndex = 1;
                isNightFeeTime = child.getIsNightFeeTime() == 1;
                str_day = parentTimeNow.getStrDate();
                dTime = parentTimeNow.getDate();
                str_hour = child.getTime();
                fTime = String.format("%s %s:00.000", sdf.format(new Date(dTime)), child.getTime());
                break;
            }
            for (int i1 = 0; i1 < list.size(); i1++) {
                AppointableTimes.MyTimes child = list.get(i1);
                if (!child.isBusy()) {
                    parentIndex = i;
                    hourIndex = i1;
                    isNightFeeTime = child.getIsNightFeeTime() == 1;
                    str_day = parentTimeNow.getStrDate();
                    dTime = parentTimeNow.getDate();
                    str_hour = child.getTime();
                    fTime = String.format("%s %s:00.000", sdf.format(new Date(dTime)), child.getTime());
                    return;
                }
            }
        }
    }

    /**
     * Shows the progress dialog and requests the bookable days. On success the dialog stays up
     * until the technician load that follows cancels it; on failure it is cancelled here.
     */
    private void loadTimes() {
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadAppointableTimes(requestData, serviceId, null, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray resJson = result.optJSONArray("data");
                JSONArray night = result.optJSONArray("night");
                // When the server reports a night range that TimeUtil judges current, today's
                // default is not moved to the second slot.
                boolean isNight = TimeUtil.isNightTime(night);
                if (isNight) {
                    // 如果为夜间时间段不提别选择第二个时间段
                    isSelectedSecond = false;
                }

                // The same list instance is reused because both adapters read the listTimes field.
                if (listTimes == null) {
                    listTimes = new ArrayList<>();
                } else {
                    listTimes.clear();
                }
                if (resJson != null) {
                    ArrayList<AppointableTimes> result_data = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < resJson.length(); i++) {
                        // Each JSON element is parsed into an AppointableTimes through the shared
                        // Gson instance before the whole batch is added.
                        result_data.add(gson.fromJson(resJson.optJSONObject(i).toString(), AppointableTimes.class));
                    }
                    listTimes.addAll(result_data);
                }
                SelectServicePersonActivity.this.refreshTimesView();
            }

            @Override
            public void onFail(String failDetail, int failType, boolean isError) {
                MyToast.showToast(SelectServicePersonActivity.this, failDetail);
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
    }

    /**
     * Asks the server for the service's order3rdtype and shows the filter button only when it is
     * 0. A missing value defaults to -1, which hides it. Nothing is requested without a service
     * id.
     */
    private void loadServiceOrder3rdtype() {
        if (MyTextUtil.isEmptyString(serviceId)) return;
        DownloadTask mTask = new DownloadTask();
        mTask.cookieStatus = 2;
        mTask.cookiePath = "linjiacookie";
        mTask.mTag = mTask.mId = "loadServiceOrder3rdtype";
        mTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/technicians/" + serviceId + "/order3rdtype";
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data == null) return;
                // Guards against the response arriving when the view reference is null.
                if (filterLayout == null) return;
                int order3rdtype = data.optInt("order3rdtype", -1);
                // 仅当 order3rdtype 为 0 时显示筛选项
                filterLayout.setVisibility(order3rdtype == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String failDetail, int failType, boolean isError) {
                MyToast.showToast(SelectServicePersonActivity.this, failDetail);
            }
        });
    }

    /**
     * With isFirst true, it restarts paging and replaces the rows; with false, it appends the next
     * page and skips technicians whose dwid is already listed. Every path shows or hides the empty
     * view and refreshes the save button, and the request carries the selected day and hour.
     */
    private void loadTechnicianData(final boolean isFirst) {
        // No free slot is selected, so the list is cleared and the empty view shown without
        // contacting the server.
        if (TextUtils.isEmpty(str_hour)) {
            if (mProgressDialog != null) mProgressDialog.cancel();
            if (mList != null) mList.clear();
            if (technicianAdapter != null) technicianAdapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.VISIBLE);
            refreshButtonStatus();
            return;
        }
        String time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Builds "yyyy-MM-dd HH:mm" from the selected day and hour, then URL-encodes it as
            // UTF-8 below.
            time = String.format("%s %s", sdf.format(new Date(this.dTime)), str_hour);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(time)) return;
        String encodeTime;
        try {
            encodeTime = URLEncoder.encode(time, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // 添加筛选条件
        String filterParams = getFilterTechListsParams();
        StringBuilder url = new StringBuilder();
        url.append(requestData);
        if (MyTextUtil.isEmptyString(filterParams)) {
            tvFilter.setSelected(false);
        } else {
            url.append(filterParams);
            tvFilter.setSelected(true);
        }

        if (isFirst) {
            // When isLoadNextPage is set, the first TECH_LIST_PAGE_COUNT rows come from the
            // application's stored list, so the server is asked from that offset.
            if (isLoadNextPage) {
                this.nextStart = TECH_LIST_PAGE_COUNT;
            } else {
                this.nextStart = 0;
            }
        }

        mProgressDialog.show();
        // Requests TECH_LIST_PAGE_COUNT technicians starting at nextStart for the encoded time.
        ServiceManager.getInstance(this).loadAvalibleTechnician(nextStart, TECH_LIST_PAGE_COUNT, url.toString(), encodeTime, serviceId, techId, new MyDownloadListener() {
            @Override
            public void onSuccess(final JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // On a first load the old rows are dropped. On load-more the list is kept so the
                // new page is appended.
                if (mList == null) {
                    mList = new ArrayList<>();
                } else if (isFirst) {
                    mList.clear();
                }
                int curreTechIndex = -1;
                // On a first load with isLoadNextPage, the stored list is put at the top and the
                // server page follows it. curreTechIndex is the stored size plus one; for example,
                // 20 stored rows give 21, which is used below as the scroll target.
                if (isFirst && isLoadNextPage) {
                    ArrayList<Technician> technicianList = ((DaowayApplication) getApplication()).getTechnicianList();
                    if (technicianList != null) {
                        mList.addAll(technicianList);
                        curreTechIndex = 1 + technicianList.size();
                    }
                }
                JSONArray mResults = null;
                boolean isCanAdd2 = false;
                if (data != null) {
                    mResults = data.optJSONArray("technicianList");
                    if (mResults != null && mResults.length() > 0) {
                        ArrayList<Technician> result_data = new ArrayList<>();
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < mResults.length(); i++) {
                            Technician entity = gson.fromJson(mResults.optJSONObject(i).toString(), Technician.class);
                            // On load-more, a technician is kept only if no existing row has the
                            // same dwid. The check is against rows already in mList, not within
                            // the new page.
                            if (!isFirst) {
                                boolean has = false;
                                for (Technician oldTechnician : mList) {
                                    if (TextUtils.equals(oldTechnician.getDwid(), entity.getDwid())) {
                                        has = true;
                                        break;
                                    }
                                }
                                if (!has) result_data.add(entity);
                            } else {
                                result_data.add(entity);
                            }
                        }
                        mList.addAll(result_data);
                        // The offset advances by a full page whenever the server returned rows,
                        // even if some were dropped as duplicates. For example, 0 becomes 20, then
                        // 40.
                        nextStart += TECH_LIST_PAGE_COUNT;
                        isCanAdd2 = true;
                    }
                }
                // An empty or missing page leaves this false, so setNoMore below stops further
                // load-more calls.
                boolean isCanAdd = isCanAdd2;
                boolean findCurrentTech = false;
                // Re-finds the chosen technician by dwid after the list changed. If it appears
                // more than once, the last index wins; if it is missing, the selection falls back
                // to the first row.
                for (int i = 0; i < mList.size(); i++) {
                    Technician tech = mList.get(i);
                    if (TextUtils.equals(techId, tech.getDwid())) {
                        selectedTechPosition = i;
                        findCurrentTech = true;
                    }
                }
                if (!findCurrentTech) {
                    selectedTechPosition = 0;
                }
                if (mList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                if (technicianAdapter != null) {
                    technicianAdapter.notifyDataSetChanged();
                } else {
                    technicianAdapter = new MyListAdapter();
                    recyclerView_technician.setAdapter(technicianAdapter);
                    // After the adapter is first attached, a second notify is queued on the main
                    // looper so the rows are rebound once more after this pass.
                    new Handler().post(() -> {
                        if (technicianAdapter != null) technicianAdapter.notifyDataSetChanged();
                    });
                }
                refreshButtonStatus();
                recyclerView_technician.loadMoreComplete();
                recyclerView_technician.setNoMore(!isCanAdd);
                // Only first loads scroll. They go to the row after the stored list when that
                // index exists, otherwise to the selected technician.
                if (isFirst && mList.size() > 0) {
                    if (curreTechIndex >= 0 && curreTechIndex < mList.size()) {
                        recyclerView_technician.scrollToPosition(curreTechIndex);
                    } else {
                        recyclerView_technician.scrollToPosition(selectedTechPosition);
                    }
                }
                // 关闭加载弹框
                if (mProgressDialog != null) mProgressDialog.cancel();
                // Later first loads, such as after a filter or time change, start from offset 0
                // with no stored rows.
                isLoadNextPage = false;
            }

            // Every failure stops the load-more spinner. Only when isError is set are the rows
            // cleared and the empty view shown; otherwise the current rows stay.
            @Override
            public void onFail(String failDetail, int failType, boolean isError) {
                MyToast.showToast(SelectServicePersonActivity.this, failDetail);
                if (mProgressDialog != null) mProgressDialog.cancel();
                recyclerView_technician.loadMoreComplete();
                if (isError) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (mList != null) mList.clear();
                    if (technicianAdapter != null) technicianAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Builds the query string for the current filter in select mode. An empty result means no
     * filter is applied.
     */
    private String getFilterTechListsParams() {
        return TechListFilter.getTechFilterRequestString(mTechListFilter, TechListFilter.FILTER_TYPE_SELECT);
    }


    /**
     * Binds mList into technician rows. Each row's position is stored as a view tag so click
     * handlers can find the technician.
     */
    private class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

        public MyListAdapter() {
        }

        /**
         * Photo and row clicks go to the activity's listener, which dispatches on the view id in
         * myOnClick. The description and service title handle their own clicks.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View ivGou;
            private final ImageView iv_icon;
            private final ImageView ivDecorate;
            private final ImageView iv_video;
            private final TextView tv_name;
            private final TextView tv_age;
            private final TextView tv_level;
            private final TextView tvRepurchaseCount;
            private final TextView tv_comment_tag;
            private final TextView tvTechCoupon;
            private final TextView tv_distance;
            private final TextView tv_order_num;
            private final TextView tvCommentRate;
            private final TextView tv_desc;
            private final TextView tv_shop;
            private final ASFrameLayout itemView;
            private MyAttributeAdapter mAttributeAdapter;
            private final RecyclerView mRecyclerView;

            private ViewHolder(View itemView) {
                super(itemView);
                this.ivGou = itemView.findViewById(R.id.item_select_technician_item_gou);
                this.iv_icon = (ImageView) itemView.findViewById(R.id.item_select_technician_icon);
                this.ivDecorate = (ImageView) itemView.findViewById(R.id.item_select_technician_decorate);
                this.iv_video = (ImageView) itemView.findViewById(R.id.item_select_technician_video);
                this.tv_name = (TextView) itemView.findViewById(R.id.item_select_technician_tv_name);
                this.tv_age = (TextView) itemView.findViewById(R.id.item_select_technician_tv_age);
                this.tv_level = (TextView) itemView.findViewById(R.id.item_select_technician_tv_level);
                this.tvRepurchaseCount = itemView.findViewById(R.id.item_select_technician_repurchase_tv_count);
                this.tv_comment_tag = (TextView) itemView.findViewById(R.id.item_select_technician_text_latest_order);
                this.tvTechCoupon = (TextView) itemView.findViewById(R.id.item_select_technician_text_tech_coupon);
                this.tv_distance = (TextView) itemView.findViewById(R.id.item_select_technician_text_distance);
                this.tv_order_num = (TextView) itemView.findViewById(R.id.item_select_technician_text_order_num);
                this.tvCommentRate = itemView.findViewById(R.id.item_select_technician_text_comment_rate);
                this.tv_desc = (TextView) itemView.findViewById(R.id.item_select_technician_text_desc);
                this.tv_shop = (TextView) itemView.findViewById(R.id.item_select_technician_text_shop);
                this.itemView = itemView.findViewById(R.id.item_select_technician_item_layout);
                this.iv_icon.setOnClickListener(SelectServicePersonActivity.this);
                this.itemView.setOnClickListener(SelectServicePersonActivity.this);

                mRecyclerView = itemView.findViewById(R.id.item_select_technician_attribute_recyclerview);
                mRecyclerView.setLayoutManager(new GridLayoutManager(SelectServicePersonActivity.this, 3, GridLayoutManager.VERTICAL, false));
                // A tap released on the nested attribute grid is passed on as a click on the row,
                // so tapping a tag also selects the technician. Returning false lets the grid
                // process the event as usual.
                mRecyclerView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.itemView.performClick();
                    }
                    return false;
                });

                // 跳转到技工资质
                this.tv_shop.setOnClickListener(v -> {
                    // The fast-double-click guard and the tag check keep the qualifications screen
                    // from opening twice, or for a row whose title was never bound.
                    if ((!Util.isFastDoubleClick()) && (v.getTag() != null)) {
                        int position = (Integer) v.getTag();
                        Technician technician = mList.get(position);
                        Intent intent = new Intent(SelectServicePersonActivity.this, TechQualificationsActivity.class);
                        intent.putExtra("dwid", technician.getDwid());
                        intent.putExtra("name", technician.getName());
                        intent.putExtra("gender", technician.getGender());
                        startActivity(intent);
                    }
                });
                // 技工描述
                this.tv_desc.setOnClickListener(v -> {
                    // A tap on the selected row's description toggles it between full text (status
                    // 2) and shortened text (status 1). A tap on another row's description selects
                    // that technician with status 2, so its text appears in full after the rebind.
                    if (v.getTag() == null) return;
                    int position = (Integer) v.getTag();
                    Technician technician = mList.get(position);
                    if (position == selectedTechPosition) {
                        String mText = mList.get(position).getDescription();
                        TextView mTextView = (TextView) v;
                        // Width budget for the shortened description: 1.3 screen widths minus
                        // 40dp, about two lines of a view that is 65% of the screen wide. For
                        // example, 1080px at density 3 gives 1404 - 120 = 1284px.
                        int maxLength = (int) (Util.getScreenWidth(SelectServicePersonActivity.this) * 0.65f * 2 - DisplayUtil.dip2px(SelectServicePersonActivity.this, 40));
                        if (technician.getListDescStatus() == 2) {
                            setTextSpan(mText, maxLength, mTextView, position, 1);
                            technician.setListDescStatus(1);
                        } else {
                            setTextSpan(mText, maxLength, mTextView, position, 2);
                            technician.setListDescStatus(2);
                        }
                    } else {
                        technician.setListDescStatus(2);
                        selectedTechPosition = position;
                        techId = technician.getDwid();
                        MyListAdapter.this.notifyDataSetChanged();
                    }
                    refreshButtonStatus();
                });
            }
        }

        /**
         * With type 2 it shows the whole text; with any other type it ellipsizes the text to
         * maxLength pixels. Line breaks are removed, " 图" is appended, and its last character is
         * replaced by an icon that depends on whether the row is selected and whether the text is
         * expanded.
         */
        private void setTextSpan(String mText, int maxLength, TextView mTextView, int position, int type) {
            TextPaint mPaint = mTextView.getPaint();
            String shortDesc = "";
            Drawable drawable = null;
            if (type == 2) {
                shortDesc = mText;
            } else {
                shortDesc = (String) TextUtils.ellipsize(mText, mPaint, maxLength, TextUtils.TruncateAt.END);
            }
            String strShort = shortDesc.replaceAll("\\r\\n", "").replaceAll("\\n", "") + " 图";
            //转成spannable  
            SpannableString spanString = new SpannableString(strShort);
            if (selectedTechPosition == position) {
                drawable = ContextCompat.getDrawable(SelectServicePersonActivity.this, type == 2 ? R.mipmap.img_select_tech_list_desc_1_1 : R.mipmap.img_select_tech_list_desc_1);
            } else {
                drawable = ContextCompat.getDrawable(SelectServicePersonActivity.this, type == 2 ? R.mipmap.img_select_tech_list_desc_0_1 : R.mipmap.img_select_tech_list_desc_0);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                // The span covers only the final character, so the icon replaces the appended
                // placeholder and the text before it is unchanged.
                spanString.setSpan(span, strShort.length() - 1, strShort.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mTextView.setText(spanString);
        }

        /**
         * Below 1000 it shows whole metres, for example 850.7 becomes "850m". Otherwise it shows
         * kilometres with one or two decimals, for example 1234 becomes "1.23km".
         */
        private String getDistance(double d) {
            if (d < 1000) {
                return String.format(Locale.CHINA, "%dm", (int) d);
            } else {
                return String.format(Locale.CHINA, "%skm", Util.getDecimalFormat("###0.0#").format(d / 1000));
            }
        }

        @Override
        public MyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyListAdapter.ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_technician, parent, false));
        }


        /**
         * Fills one row using two pixel budgets. screenWidth starts at the screen width minus
         * 147dp and loses the widths of the age, level and distance labels, and what is left caps
         * the name width. ivWidth starts at the screen width minus 135dp and loses each badge on
         * the stats line; later badges are hidden once it drops below zero.
         */
        @Override
        public void onBindViewHolder(final MyListAdapter.ViewHolder holder, final int position) {
            Technician entity = mList.get(position);
            holder.iv_icon.setTag(position);
            boolean isAutoScale = !Util.isScreenWidth600(SelectServicePersonActivity.this) && Util.isScreenWHMaximumRate(SelectServicePersonActivity.this, 1.5f);
            holder.itemView.setAutoScaleEnable(isAutoScale);
            holder.tv_name.setText(entity.getName());
            // 宽度
            int screenWidth = Util.getScreenWidth(SelectServicePersonActivity.this) - DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 147);
            // 显示年龄
            String ageView = entity.getAgeView();
            if (MyTextUtil.isEmptyString(ageView)) {
                holder.tv_age.setVisibility(View.GONE);
            } else {
                holder.tv_age.setText(ageView);
                holder.tv_age.setVisibility(View.VISIBLE);
                screenWidth -= (MyTextUtil.getStringWidth(holder.tv_age) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5));
            }
            // 显示视频标志
            int visibilityVideo = (MyTextUtil.isEmptyString(entity.getTechVideo())) ? View.GONE : View.VISIBLE;
            holder.iv_video.setVisibility(visibilityVideo);
            // The work-length value "new" shows a "新人" badge and "airborne" shows "新到". Any other
            // value hides the badge.
            if (TextUtils.equals("new", entity.getWorkLength())) {
                // 新人标签
                holder.tv_level.setVisibility(View.VISIBLE);
                holder.tv_level.setText("新人");
                holder.tv_level.setTextColor(Color.WHITE);
                holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);
                screenWidth -= (MyTextUtil.getStringWidth(holder.tv_level) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 15));
            } else if (TextUtils.equals("airborne", entity.getWorkLength())) {
                // 新工标签
                holder.tv_level.setVisibility(View.VISIBLE);
                holder.tv_level.setText("新到");
                holder.tv_level.setTextColor(Color.WHITE);
                holder.tv_level.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);
                screenWidth -= (MyTextUtil.getStringWidth(holder.tv_level) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 15));
            } else {
                holder.tv_level.setVisibility(View.GONE);
            }
            int ivWidth = Util.getScreenWidth(SelectServicePersonActivity.this) - DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 135);
            // Without a comment count, the rating is hidden and the order line prefers the
            // three-month count over the total. "单" is appended to a total unless it already
            // contains "+"; for example, "99" shows "服务99单" and "1000+" shows "服务1000+".
            if (MyTextUtil.isEmptyString(entity.getCommentNumView())) {
                // 技工维度的评论数为空，不显示单数；不显示好评率
                holder.tv_order_num.setVisibility(View.GONE);
                holder.tvCommentRate.setVisibility(View.GONE);
                if (!MyTextUtil.isEmptyString(entity.getFormatNewOrderMonthCount())) {
                    // 显示月服务订单
                    holder.tv_order_num.setText(String.format(Locale.CHINA, "近3月服务%s", entity.getFormatNewOrderMonthCount()));
                    holder.tv_order_num.setVisibility(View.VISIBLE);
                    ivWidth -= MyTextUtil.getStringWidth(holder.tv_order_num);
                } else if (!MyTextUtil.isEmptyString(entity.getFormatNewOrderCount())) {
                    // 显示总订单
                    holder.tv_order_num.setText(String.format(Locale.CHINA, "服务%s", entity.getFormatNewOrderCount()));
                    if (!entity.getFormatNewOrderCount().contains("+")) holder.tv_order_num.append("单");
                    holder.tv_order_num.setVisibility(View.VISIBLE);
                    ivWidth -= MyTextUtil.getStringWidth(holder.tv_order_num);
                }
            } else {
                if (!MyTextUtil.isEmptyString(entity.getFormatNewOrderMonthCount())) {
                    // 显示月服务订单
                    holder.tv_order_num.setVisibility(View.VISIBLE);
                    holder.tv_order_num.setText(String.format(Locale.CHINA, "近3月服务%s", entity.getFormatNewOrderMonthCount()));
                    ivWidth -= MyTextUtil.getStringWidth(holder.tv_order_num) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5);
                } else if (!MyTextUtil.isEmptyString(entity.getFormatNewOrderCount())) {
                    // 显示总订单
                    holder.tv_order_num.setVisibility(View.VISIBLE);
                    holder.tv_order_num.setText(String.format(Locale.CHINA, "服务%s", entity.getFormatNewOrderCount()));
                    if (!entity.getFormatNewOrderCount().contains("+")) holder.tv_order_num.append("单");
                    ivWidth -= MyTextUtil.getStringWidth(holder.tv_order_num) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5);
                } else {
                    // 不显示订单
                    holder.tv_order_num.setVisibility(View.GONE);
                }
                // 技工维度的评论数不为空，显示好评率
                int rate = (int) ArithTool.mul(entity.getPositiveCommentRate(), 100);
                if (rate == 0) {
                    holder.tvCommentRate.setVisibility(View.GONE);
                } else {
                    holder.tvCommentRate.setVisibility(View.VISIBLE);
                    holder.tvCommentRate.setText(String.format(Locale.CHINA, "好评%d%%", rate));
                    ivWidth -= (MyTextUtil.getStringWidth(holder.tvCommentRate) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5));
                }
            }
            String desc = entity.getDescription();
            int lastWidth = getStringWidth(desc, holder.tv_desc);
            int maxLength = (int) (Util.getScreenWidth(SelectServicePersonActivity.this) * 0.65f * 2 - DisplayUtil.dip2px(SelectServicePersonActivity.this, 40));
            // Only a description wider than the two-line budget gets the toggle icon and becomes
            // clickable. A shorter one is shown plainly and ignores taps.
            if (lastWidth > maxLength) {
                setTextSpan(desc, maxLength, holder.tv_desc, position, entity.getListDescStatus());
                holder.tv_desc.setClickable(true);
            } else {
                holder.tv_desc.setText(desc);
                holder.tv_desc.setClickable(false);
            }
            // The click handler reads the position from this tag to find the technician.
            holder.tv_desc.setTag(position);
            // 距离
            String distanceView = entity.getDistanceView();
            if (MyTextUtil.isEmptyString(distanceView)) {
                holder.tv_distance.setVisibility(View.GONE);
            } else {
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(String.format("%skm", distanceView));
                screenWidth -= (MyTextUtil.getStringWidth(holder.tv_distance) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 15));
            }
            // The name may use only the width left after the visible age, level and distance
            // labels.
            holder.tv_name.setMaxWidth(screenWidth);
            String strShow = entity.getServiceTitle();
            if (!TextUtils.isEmpty(strShow)) {
                holder.tv_shop.setVisibility(View.VISIBLE);
                holder.tv_shop.setText(strShow);
                holder.tv_shop.setTag(position);
            } else {
                holder.tv_shop.setVisibility(View.GONE);
            }
            MyImageLoader.getInstance().loadRoundImageE(SelectServicePersonActivity.this, entity.getPhotoURL(), R.mipmap.img_tech_big_photo_default, 8, holder.iv_icon);
            // 图标标签
            MyImageLoader.getInstance().loadImage(SelectServicePersonActivity.this, entity.getHeadPhoto(), holder.ivDecorate);
            // 技工属性
            if (holder.mAttributeAdapter == null) {
                holder.mAttributeAdapter = new MyAttributeAdapter(entity, true);
                holder.mRecyclerView.setAdapter(holder.mAttributeAdapter);
            } else {
                holder.mAttributeAdapter.resetLists(entity, true);
                holder.mAttributeAdapter.notifyDataSetChanged();
            }
            // 回头客人数
            int repurchaseCount = entity.getRepurchaseUserCount();
            // The repurchase count, comment tag and coupon take space in that order. Each one that
            // would push ivWidth below zero is hidden, so earlier badges win when space runs out.
            if (repurchaseCount > 0) {
                holder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "回头客%d", repurchaseCount));
                ivWidth -= MyTextUtil.getStringWidth(holder.tvRepurchaseCount) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5);
                holder.tvRepurchaseCount.setVisibility(ivWidth < 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.tvRepurchaseCount.setVisibility(View.GONE);
            }
            // 评论标签
            ArrayList<String> commentTags = entity.getCommentTags();
            if (commentTags != null && commentTags.size() > 0) {
                holder.tv_comment_tag.setText(commentTags.get(0));
                ivWidth -= MyTextUtil.getStringWidth(holder.tv_comment_tag) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5);
                holder.tv_comment_tag.setVisibility(ivWidth < 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.tv_comment_tag.setVisibility(View.GONE);
            }
            // 抵用券
            String tag1 = entity.getTag1();
            if (!MyTextUtil.isEmptyString(tag1)) {
                holder.tvTechCoupon.setText(tag1);
                ivWidth -= MyTextUtil.getStringWidth(holder.tvTechCoupon) + DisplayUtil.dip2px_scale(SelectServicePersonActivity.this, 5);
                holder.tvTechCoupon.setVisibility(ivWidth < 0 ? View.GONE : View.VISIBLE);
            } else {
                holder.tvTechCoupon.setVisibility(View.GONE);
            }

            // The selected row gets a check mark, a highlight background and stronger text colours
            // and icons. Every other row is reset to the plain style, which matters because
            // holders are recycled.
            if (selectedTechPosition == position) {
                holder.ivGou.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.view_bg_tech_selected_item));
                holder.tv_desc.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_1));
                holder.tv_shop.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_5));
                holder.tv_shop.setBackgroundResource(R.drawable.view_shape_r8_fad3d1_bg);
                MyTextUtil.setTextViewLeftRightDrawable(SelectServicePersonActivity.this, holder.tv_shop, R.mipmap.img_selected_tech_shop_icon_1, R.mipmap.img_red_arrow_4_6);
                holder.tv_distance.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_5_2));
                holder.tv_distance.getPaint().setFakeBoldText(true);
                setTextViewLeftDrawable(holder.tv_distance, R.mipmap.img_select_tech_list_loc_1);
                // 被选中的技工
            } else {
                holder.ivGou.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.view_bg_2));
                holder.tv_desc.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_hui));
                holder.tv_shop.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_hui));
                holder.tv_shop.setBackgroundResource(R.drawable.view_shape_r8_f5f5f5_bg);
                MyTextUtil.setTextViewLeftRightDrawable(SelectServicePersonActivity.this, holder.tv_shop, R.mipmap.img_selected_tech_shop_icon_0, R.mipmap.img_gray_arrow_4_6);
                holder.tv_distance.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_hui));
                holder.tv_distance.getPaint().setFakeBoldText(false);
                setTextViewLeftDrawable(holder.tv_distance, R.mipmap.img_select_tech_list_loc_0);
                // 未被选中的技工
            }
            // myOnClick reads the position from this tag when the row is tapped.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            if (null == mList) return 0;
            return mList.size();
        }

        /**
         * The id is just the position, so it carries no stable identity across list changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Dispatches clicks by view id: back, technician photo, row, save and filter. Rows and photos
     * carry their list position as a tag.
     */
    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.select_technician_back) {
            finish();
        } else if (id == R.id.item_select_technician_icon) {
            if (v.getTag() != null && mList != null) {
                int position = (Integer) v.getTag();
                // 存储扩展的技工列表  即调用avalible_technician接口返回的技工列表
                ((DaowayApplication) getApplication()).setTechnicianList(mList);
                Intent intent = new Intent(SelectServicePersonActivity.this, TechInfoCardActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("isShowMenu", true);
                intent.putExtra("isCheckLogin", (currToBuyPrice != null));
                intent.putExtra("isSelectionMode", true);
                intent.putExtra("nextPageCount", TECH_LIST_PAGE_COUNT);
                // The page size, next offset and filter go to the card so it can keep loading the
                // same list from where this screen stopped.
                intent.putExtra("nextPageStart", nextStart);
                intent.putExtra("filterParams", getFilterTechListsParams());
                String time = null;
                if (!TextUtils.isEmpty(str_hour)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        time = String.format("%s %s", sdf.format(new Date(this.dTime)), str_hour);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The card gets a full URL for the same query: service time, channel, optional
                // techId and userId, then includeBusyFlag and viewType only if requestData lacks
                // them, then requestData itself. No URL is passed when no hour is selected.
                if (!MyTextUtil.isEmptyString(time)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/technicians/")
                            .append(serviceId).append("/v3/avalible_technician?serviceTime=")
                            .append(Util.getStringByURLEncode(time)).append("&channel=").append(DaowayApplication.getUmengChannel());
                    if (!TextUtils.isEmpty(techId)) {
                        sb.append("&techId=").append(techId);
                    }
                    User user = UserManager.getInstance(this).getUser();
                    if (user != null) {
                        sb.append("&userId=").append(user.getUserId());
                    }
                    if (requestData == null || !requestData.contains("includeBusyFlag=")) sb.append("&includeBusyFlag=true");
                    if (requestData == null || !requestData.contains("viewType=")) sb.append("&viewType=list");
                    sb.append(requestData);
                    intent.putExtra("requestString", sb.toString());
                }
                // onActivityResult handles request code 11.
                startActivityForResult(intent, 11);
            }
        } else if (id == R.id.item_select_technician_item_layout) {
            // Tapping a row selects it and updates techId and the button. Tapping the already
            // selected row does nothing.
            int position = (Integer) v.getTag();
            if (position != selectedTechPosition) {
                selectedTechPosition = position;
                technicianAdapter.notifyDataSetChanged();
                techId = mList.get(selectedTechPosition).getDwid();
                refreshButtonStatus();
            }
        } else if (id == R.id.select_technician_btn_save) {
            mySetResult(true);
        } else if (id == R.id.select_technician_btn_filter) {
            // 技工筛选
            new TechFilterDialog(this, TechFilterDialog.FILTER_TYPE_SELECT,
                    mTechListFilter -> {
                        this.mTechListFilter = mTechListFilter;
                        this.loadTechnicianData(true);
                    }).openFilterDialog(mTechListFilter, null, null);
        }
    }

    @Override
    protected String currentActivityName() {
        return "SelectServicePersonActivity";
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no rows the button shows plain text, disabled and half transparent. Otherwise it names
     * the selected technician. An out-of-range selectedTechPosition throws, and the exception is
     * caught, leaving the button as it was.
     */
    private void refreshButtonStatus() {
        try {
            if (mList == null || mList.isEmpty()) {
                btnSave.setText("确定选择");
                btnSave.setEnabled(false);
                btnSave.setAlpha(0.5f);
            } else {
                Technician entity = mList.get(selectedTechPosition);
                btnSave.setText(String.format("确定选择（%s）", entity.getName()));
                btnSave.setEnabled(true);
                btnSave.setAlpha(1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the chosen time by formatting dTime as "yyyy-MM-ddHH:mm", keeping the ten-character
     * date and appending str_hour, then parsing it back. For example, a day plus "14:30" becomes
     * that day at 14:30. With no price the result goes back to the caller, and the screen closes
     * when isBack is true; with a price the purchase flow starts instead.
     */
    private void mySetResult(boolean isBack) {
        try {
            Technician entity = mList.get(selectedTechPosition);
            Intent intent = new Intent();
            intent.putExtra("technician", entity);
            String str_hour = this.str_hour;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.CHINA);
            // An empty str_hour or an empty list makes this method throw. The exception is caught,
            // so the button tap then does nothing.
            Date sTime = (sdf.parse(sdf.format(new Date(dTime)).substring(0, 10) + str_hour));
            intent.putExtra("selectTime", sTime);
            intent.putExtra("ft", fTime);
            if (currToBuyPrice == null) {
                setResult(RESULT_OK, intent);
                if (isBack) finish();
            } else {
                if (sTime != null) {
                    toBuyActivity(new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).format(sTime), entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sdf gives the "MM-dd" label and the today and tomorrow checks. sdfy gives the full date used
     * to match appointTime.
     */
    private class SelectTimeDayAdapter extends RecyclerView.Adapter<SelectTimeDayAdapter.ViewHolder> {

        private final SimpleDateFormat sdf;
        private final SimpleDateFormat sdfy;

        private SelectTimeDayAdapter() {
            sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
            sdfy = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_person_select_time, parent, false));
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView mTextView;
            private final ImageView mImageView;
            private final View mBottomView;
            private final View mItemView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.mItemView = itemView;
                this.mTextView = itemView.findViewById(R.id.item_select_time_tv_time);
                this.mImageView = itemView.findViewById(R.id.item_select_time_iv_flag);
                this.mBottomView = itemView.findViewById(R.id.item_select_time_bottom_bar);
                // 选择时间
                this.mItemView.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    // Tapping the already selected day changes nothing and triggers no reload.
                    if (position == SelectServicePersonActivity.this.parentIndex) return;
                    if (listTimes.size() > position) {
                        SelectServicePersonActivity.this.parentIndex = position;
                        SelectServicePersonActivity.this.str_day = listTimes.get(position).getStrDate();
                        dTime = listTimes.get(position).getDate();
                        ArrayList<AppointableTimes.MyTimes> list = listTimes.get(position).getTimes();

                        boolean isToday = TimeUtil.isToday(new Date(dTime));
                        if (isToday && isSelectedSecond && list.size() > 1 && !list.get(1).isBusy()) {
                            AppointableTimes.MyTimes child = list.get(1);
                            hourIndex = 1;
                            isNightFeeTime = child.getIsNightFeeTime() == 1;
                            str_hour = child.getTime();
                        } else if (!MyTextUtil.isEmptyString(appointTime)) {
                            String tSelected = null;
                            try {
                                String day = appointTime.substring(0, 10);
                                AppointableTimes parentTime = listTimes.get(position);
                                if (TextUtils.equals(day, sdfy.format(new Date(parentTime.getDate())))) {
                                    String hour = appointTime.substring(11, 16);
                                    for (int i1 = 0; i1 < list.size(); i1++) {
                                        AppointableTimes.MyTimes child = list.get(i1);
                                        if (!child.isBusy() && TextUtils.equals(child.getTime(), hour)) {
                                            tSelected = hour;
                                            hourIndex = i1;
                                            isNightFeeTime = child.getIsNightFeeTime() == 1;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When appointTime names another day or a busy hour, the first free
                            // slot is used. If every slot is busy, str_hour becomes "" and the
                            // next load shows the empty state.
                            if (tSelected == null) {
                                str_hour = getHourSelected(list);
                            } else {
                                str_hour = tSelected;
                            }
                        } else {
                            str_hour = getHourSelected(list);
                        }
                    }
                    dayAdapter.notifyDataSetChanged();
                    hourAdapter.notifyDataSetChanged();
                    // Scrolls the hour strip to the chosen slot, or back to the start when the
                    // slot is among the first three.
                    if (hourIndex > 2) {
                        recyclerView_hour.scrollToPosition(hourIndex);
                    } else {
                        recyclerView_hour.scrollToPosition(0);
                    }
                    if (requestData == null) return;
                    // Any technician request under this tag is cancelled and any pending reload is
                    // dropped, then a new one is posted 300 ms later. Several quick taps therefore
                    // lead to one load, for the last selection.
                    DownloadCenter.getInstance(SelectServicePersonActivity.this).cancel("loadAvalibleTechnician_time");
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 300);
                });
            }
        }

        /**
         * The label is the weekday over "MM-dd". The weekday comes from the server's date string
         * when possible, otherwise it is computed from the timestamp.
         */
        @Override
        public void onBindViewHolder(SelectTimeDayAdapter.ViewHolder holder, int position) {
            AppointableTimes entity = listTimes.get(position);
            long time = entity.getDate();
            String date = sdf.format(time);
            String week = getWeek2(entity.getStrDate());
            if (TextUtils.isEmpty(week)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                week = getWeek(date, calendar);
            }

            holder.mTextView.setText(String.format("%s\r\n%s", week, date));
            // Only the day whose string matches str_day gets the underline bar and highlight
            // colour.
            if (TextUtils.equals(entity.getStrDate(), str_day)) {
                holder.mBottomView.setVisibility(View.VISIBLE);
                setBarWidth(holder);
                holder.mTextView.setTextColor(ContextCompat.getColor(SelectServicePersonActivity.this, R.color.text_5));
                holder.mImageView.setImageResource(R.mipmap.img_time_day_tag_full_1);
            } else {
                holder.mBottomView.setVisibility(View.GONE);
                holder.mTextView.setTextColor(ContextCompat.getColor(SelectServicePersonActivity.this, R.color.text_1));
                holder.mImageView.setImageResource(R.mipmap.img_time_day_tag_full_0);
            }


            // The flag image is shown only for a day marked busy. Its picture depends on
            // selection.
            if (entity.isBusy()) {
                holder.mImageView.setVisibility(View.VISIBLE);
            } else {
                holder.mImageView.setVisibility(View.GONE);
            }

            holder.mItemView.setTag(position);
        }

        /**
         * The text is not measured while binding, so after 100 ms the bar is set to the text's
         * measured width minus 20dp.
         */
        private void setBarWidth(ViewHolder holder) {
            new Handler().postDelayed(() -> {
                ViewGroup.LayoutParams params = holder.mBottomView.getLayoutParams();
                params.width = holder.mTextView.getMeasuredWidth() - DisplayUtil.dip2px(SelectServicePersonActivity.this, 20);
                holder.mBottomView.setLayoutParams(params);
            }, 100);
        }

        @Override
        public int getItemCount() {
            if (listTimes == null) return 0;
            return listTimes.size();
        }

        /**
         * Returns "今天" or "明天" if the string contains them. Otherwise it returns the text between
         * the first "(" and the final character, so "xx(周三)" gives "周三". Without "(" it simply
         * drops the last character, and an empty string leads the caller to compute the weekday.
         */
        private String getWeek2(String week) {
            if (TextUtils.isEmpty(week)) return "";
            if (week.contains("今天")) {
                return "今天";
            } else if (week.contains("明天")) {
                return "明天";
            }
            try {
                return week.substring(week.indexOf("(") + 1, week.length() - 1);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * Compares the label date with today and tomorrow in "MM-dd" form, then falls back to the
         * weekday of the given calendar. Because the year is ignored, a date exactly one year off
         * would also match.
         */
        private String getWeek(String date, Calendar calendar) {
            Calendar c = Calendar.getInstance();
            // 今天
            if (TextUtils.equals(sdf.format(c.getTime()), date)) {
                return "今天";
            }
            // 明天
            c.add(Calendar.DATE, 1);
            if (TextUtils.equals(sdf.format(c.getTime()), date)) {
                return "明天";
            }
            if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周一";
            } else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周二";
            } else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周三";
            } else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周四";
            } else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周五";
            } else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周六";
            } else if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                return "周日";
            }
            return "";
        }

    }

    /**
     * Shows the slots of the day at parentIndex. It must be refreshed whenever parentIndex
     * changes.
     */
    private class SelectTimeHourAdapter extends RecyclerView.Adapter<SelectTimeHourAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_select_tech_time_hour, parent, false));
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView mTextView;
            private final ImageView mIvFull;
            private final View mViewStroke;

            private ViewHolder(final View itemView) {
                super(itemView);
                this.mTextView = itemView.findViewById(R.id.item_time_text_hour);
                this.mIvFull = itemView.findViewById(R.id.item_time_iv_full);
                this.mViewStroke = itemView.findViewById(R.id.item_time_view_stroke);
                // Each button's tag holds its "HH:mm". Tapping the selected slot is ignored. A new
                // slot updates str_hour and the night-fee flag, then schedules the same debounced
                // reload as a day tap.
                this.mTextView.setOnClickListener(v -> {
                    if (v.isSelected()) return;
                    str_hour = (String) v.getTag();
                    v.setSelected(true);
                    ArrayList<AppointableTimes.MyTimes> list = listTimes.get(parentIndex).getTimes();
                    for (int i = 0; i < list.size(); i++) {
                        AppointableTimes.MyTimes child = list.get(i);
                        if (TextUtils.equals(child.getTime(), str_hour)) {
                            isNightFeeTime = child.getIsNightFeeTime() == 1;
                            break;
                        }
                    }
                    SelectTimeHourAdapter.this.notifyDataSetChanged();
                    if (requestData == null) return;
                    DownloadCenter.getInstance(SelectServicePersonActivity.this).cancel("loadAvalibleTechnician_time");
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 300);
                });
            }
        }

        @Override
        public void onBindViewHolder(SelectTimeHourAdapter.ViewHolder holder, int position) {
            AppointableTimes parentTime = listTimes.get(parentIndex);
            ArrayList<AppointableTimes.MyTimes> list = parentTime.getTimes();
            AppointableTimes.MyTimes child = list.get(position);

            String hour = child.getTime();
            holder.mTextView.setText(hour);

            // Busy slots are disabled and marked full. Free slots are highlighted when they equal
            // str_hour and carry a night tag when their night-fee flag is 1.
            if (child.isBusy()) {
                holder.mIvFull.setVisibility(View.VISIBLE);
                holder.mIvFull.setImageResource(R.mipmap.img_time_tag_full_0);
                holder.mViewStroke.setVisibility(View.GONE);
                holder.mTextView.setEnabled(false);
                holder.mTextView.setSelected(false);
            } else {
                holder.mTextView.setEnabled(true);
                if (TextUtils.equals(hour, str_hour)) {
                    holder.mTextView.setSelected(true);
                    holder.mViewStroke.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextView.setSelected(false);
                    holder.mViewStroke.setVisibility(View.GONE);
                }
                // 夜间时间段
                if (child.getIsNightFeeTime() == 1) {
                    holder.mIvFull.setVisibility(View.VISIBLE);
                    holder.mIvFull.setImageResource(R.mipmap.img_time_tag_night_0);
                } else {
                    holder.mIvFull.setVisibility(View.GONE);
                }
            }

            holder.mTextView.setTag(hour);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when listTimes is null or parentIndex is out of range, instead of throwing
            // during layout.
            try {
                return listTimes.get(parentIndex).getTimes().size();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Returns the first free slot's time and records its index and night-fee flag. When every slot
     * is busy it returns "", clears the night flag and leaves hourIndex unchanged.
     */
    private String getHourSelected(ArrayList<AppointableTimes.MyTimes> list) {
        isNightFeeTime = false;
        for (int i = 0; i < list.size(); i++) {
            AppointableTimes.MyTimes mTime = list.get(i);
            if (!mTime.isBusy()) {
                hourIndex = i;
                isNightFeeTime = mTime.getIsNightFeeTime() == 1;
                return mTime.getTime();
            }
        }
        return "";
    }

    /**
     * Handles the info card's return (request 11). It takes back the card's paging offset and
     * filter and rebuilds mList from the application's list, which may have grown there. RESULT_OK
     * selects the returned position and saves right away; RESULT_CANCELED only scrolls to the row
     * that was viewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && data != null) {
            try {
                // 记录返回数据，到达返回列表，继续提供给下一步列表使用
                this.nextStart = data.getIntExtra("nextPageStart", nextStart);
                String mFilterParams = data.getStringExtra("filterParams");
                tvFilter.setSelected(!MyTextUtil.isEmptyString(mFilterParams));
                mTechListFilter = TechListFilter.parserFilterParams(this.mTechListFilter, mFilterParams);
                ArrayList<Technician> technicianList = ((DaowayApplication) getApplication()).getTechnicianList();
                if (technicianList != null && technicianList.size() > 0) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                    mList.addAll(technicianList);
                }
                if (resultCode == RESULT_OK) {
                    int position = data.getIntExtra("position", selectedTechPosition);
                    selectedTechPosition = position;
                    // If mList is still null or the position is out of range, this throws and the
                    // catch skips the rest, including the button refresh.
                    techId = mList.get(selectedTechPosition).getDwid();
                    if (technicianAdapter != null) {
                        technicianAdapter.notifyDataSetChanged();
                    }
                    // The scroll target is the row's position plus one.
                    techListViewScrollTop(selectedTechPosition + 1);
                    mySetResult(true);
                } else if (resultCode == RESULT_CANCELED) {
                    int position = data.getIntExtra("position", selectedTechPosition);
                    if (technicianAdapter != null) {
                        technicianAdapter.notifyDataSetChanged();
                    }
                    techListViewScrollTop(position + 1);
                }
                refreshButtonStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the target row at the top, rather than merely
     * making it visible.
     */
    private void techListViewScrollTop(int position) {
        try {
            recyclerView_technician.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView_technician.getLayoutManager();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the user's ID-card status. "PASS" goes straight to purchase. Any other
     * status, or no data, opens the certification dialog with the known name and ID, and its
     * callback continues to purchase. Nothing happens without a logged-in user.
     */
    private void loadCertifyInfo(final String appointTime, Technician technician) {
        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) return;
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";
        DownloadTask mTask = new DownloadTask();
        mTask.mTag = mTask.mId = "loadCertifyInfo";
        mTask.mUrl = url;
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                String name = null;
                String idCard = null;
                String status = null;
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                if (TextUtils.equals(status, "PASS")) {
                    toBuyActivity2(appointTime, technician);
                } else {
                    new CertificationDialog(SelectServicePersonActivity.this, name, idCard, () -> {
                        toBuyActivity2(appointTime, technician);
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String failDetail, int failType, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(SelectServicePersonActivity.this, failDetail, isError);
            }
        });
    }

    /**
     * Without user info it tries a local login and retries on success, or opens the login dialog,
     * which also retries on success. With a user it asks whether this price needs ID verification:
     * a status of 1 runs loadCertifyInfo, and anything else buys directly.
     */
    private void toBuyActivity(final String appointTime, final Technician technician) {
        if (currToBuyPrice != null) {
            if (UserManager.getInstance(this).getUserInfo() == null) {
                UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                    public void onSuccess(User data) {
                        toBuyActivity(appointTime, technician);
                    }

                    public void onFail(String failDetail, int failType, boolean realFail) {
                        showLoginDialog(appointTime, technician);
                    }
                });
            } else {
                if (currToBuyPrice != null) {
                    UserManager.getInstance(this).loadOrderNeedIdCardVerify(currToBuyPrice.getPriceId(), authStatus -> {
                        if (authStatus == 1) {
                            loadCertifyInfo(appointTime, technician);
                        } else {
                            toBuyActivity2(appointTime, technician);
                        }
                    });
                }
            }
        }
    }

    /**
     * Makes the quantity valid before buying. Below the minimum it is raised to the minimum;
     * otherwise a quantity of 0 becomes 1. For example, 0 with a minimum of 2 gives 2, and 0 with
     * a minimum of 0 gives 1. The change is written into the shared Price object.
     */
    private void toBuyActivity2(String appointTime, Technician technician) {
        Price price = currToBuyPrice;
        if (price == null) return;
        int quantity = price.getQuantity();
        int minBuyNum = price.getMinBuyNum();
        if (price.getQuantity() < minBuyNum) {
            price.setQuantity(minBuyNum);
        } else if (quantity == 0) {
            price.setQuantity(1);
        }
        // Records where the order came from and logs a "buy" analytics event before the purchase
        // screen opens.
        DaowayApplication.setOrderClickAction("cattech");
        MobclickAgent.onEvent(SelectServicePersonActivity.this, "buy");
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("service_id", price.getServiceId());
        intent.putExtra("priceId", price.getId());
        intent.putExtra("quantity", price.getQuantity());
        intent.putExtra("skuName", price.getSkuName());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("technician", technician);
        intent.putExtra("isHideSelectPayment", true);
        startActivityForResult(intent, 101);
    }

    private void showLoginDialog(final String appointTime, final Technician technician) {
        LoginDialog.getInstance().setInfo(SelectServicePersonActivity.this, new UserManager.LoginListener() {
            public void onSuccess(User data) {
                toBuyActivity(appointTime, technician);
            }

            public void onFail(String failDetail, int failType, boolean realFail) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver stops getting broadcasts after
        // the screen is gone.
        if (mReceiver != null) unregisterReceiver(mReceiver);
    }

    /**
     * Any message triggers a first-page technician load. Senders use what 0 so removeMessages(0)
     * can drop a pending reload before a new one is posted.
     */
    Handler mHandler = new Handler(msg -> {
        loadTechnicianData(true);
        return false;
    });

}
