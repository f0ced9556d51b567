/*
 * Lets the user pick an appointment day and hour slot from server-supplied availability,
 * optionally together with a technician for that slot, and then returns the choice to the caller,
 * changes an existing order's time, or moves on to purchase. onCreate reads its configuration from
 * saved state or the intent, loadTimes fetches the slots and optional per-day start prices, and
 * refreshTimesView chooses the initial selection and builds the day and hour lists. The handler
 * then reacts to slot changes: message 0 loads technicians for the selected slot and message 1
 * switches the waitlist styling. The selection lives in shared fields (parentIndex, str_day,
 * dTime, str_hour, technicianList, technicianIndex) that the inner adapters read directly, so
 * these fields must be updated before the adapters are notified. Submitting goes through
 * saveAndFinish, which branches on orderId and currToBuyPrice.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.AppointableTimes;
import com.android.bean.Price;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务时间选择页
 */
public class SelectBuyTimeActivity extends MyBaseActivity {
    private TextView tvTitle;
    /**
     * tvTechnician, technicianLayout and btnTechAll are assigned only when the screen is editable
     * and technician choice is enabled; on every other path they stay null.
     */
    private TextView tvTechnician;
    private View technicianLayout;
    private Button btnSubmit;
    private TextView btnTechAll;

    /**
     * Sent with both the slot request and the technician request, and forwarded to the
     * all-technicians page; timeRequestData, when non-empty, additionally triggers the per-day
     * price request.
     */
    private String requestData;
    private String timeRequestData;
    /**
     * Previously chosen time whose first 10 characters are compared as a yyyy-MM-dd day and
     * characters 11 to 16 as an HH:mm slot; the reset card clears it.
     */
    private String appointTime;
    private String aTips;
    /**
     * When non-empty, submitting sends a PUT to change this order's time instead of returning the
     * selection to the caller.
     */
    private String orderId;
    private String serviceId;
    /**
     * Index into listTimes of the selected day; the hour grid always shows the slots of
     * listTimes.get(parentIndex).
     */
    private int parentIndex;
    /**
     * One entry per day, each holding its hour slots; the same list instance is cleared and
     * refilled on every load.
     */
    private ArrayList<AppointableTimes> listTimes;
    /**
     * Selected slot label in HH:mm form; while it is null or empty the submit button stays
     * disabled.
     */
    private String str_hour;
    /**
     * Set only by getFirstTime to the first free slot as "yyyy-MM-dd HH:mm:00.000", and returned
     * to the caller as "ft" even when the user picks another slot.
     */
    private String fTime;
    /**
     * Milliseconds of the selected day; combined with str_hour to build the full appointment time.
     */
    private long dTime;
    /**
     * Display date string of the selected day; day cards compare their getStrDate() with it to
     * decide highlighting.
     */
    private String str_day;
    /**
     * Extra price per day, index-aligned with listTimes; it is emptied when every value is zero so
     * that no price labels are shown.
     */
    private ArrayList<Double> listMoneys;

    /**
     * Technician the times belong to while isTechTime is true; it is also the fallback technician
     * for the purchase path.
     */
    private Technician mTech;
    /**
     * dwid of the currently chosen technician; it is rewritten whenever the selection changes, and
     * it is sent with technician requests.
     */
    private String techId;
    /**
     * When present together with isCanChooseTechnician, both submit and cancel lead into the
     * purchase flow instead of returning a result.
     */
    private Price currToBuyPrice;

    // 这个变量是技师选择页需要的参数
    private String priceIds;

    private RecyclerView recyclerView_day;
    private RecyclerView recyclerView_hour;
    private SelectTimeDayAdapter dayAdapter;
    private SelectTimeHourAdapter hourAdapter;

    // 选择技师相关布局
    private RecyclerView recyclerView_technician;
    private ArrayList<Technician> technicianList;
    /**
     * -1 means no technician is selected; every read of technicianList at this index first checks
     * for -1 and for the list size.
     */
    private int technicianIndex = -1;
    private SelectTechnicianAdapter technicianAdapter;

    /**
     * Day key format; the day part of appointTime is compared against dates formatted with this
     * pattern.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String serviceName;
    /**
     * Added to each day's listMoneys entry to form the start price shown on the day cards.
     */
    private double totalMoney;
    private double fixFee;

    private MyProgressBarDialog mProgressDialog;
    private View noTimeLayout;

    /**
     * True while the slots are those of a single technician (mTech); the reset card sets it back
     * to false.
     */
    private boolean isTechTime;
    private boolean isCanChooseTechnician;
    private boolean isCanCancelTime;
    private boolean isReadOnly;
    private boolean isCanReset;

    private boolean isShowWaitlistTech;//是否显示候补卡片

    /**
     * Saves the same keys that onCreate reads from the intent, so both sources restore
     * identically; the current day and hour selection is not saved and is recomputed by
     * refreshTimesView after the reload.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("service_id", serviceId);
        outState.putString("myOrderId", orderId);
        outState.putString("appointmentTips", aTips);
        outState.putString("technician_request_data", requestData);
        outState.putString("time_request_data", timeRequestData);
        outState.putString("technician_id", techId);
        outState.putSerializable("technician", mTech);
        outState.putString("appointTime", appointTime);
        outState.putString("serviceName", serviceName);
        outState.putSerializable("price", currToBuyPrice);
        outState.putString("priceIds", priceIds);
        outState.putDouble("price_total_item", totalMoney);
        outState.putDouble("price_fixfee", fixFee);
        outState.putBoolean("isTechTime", isTechTime);
        outState.putBoolean("isCanChooseTechnician", isCanChooseTechnician);
        outState.putBoolean("isCanCancelTime", isCanCancelTime);
        outState.putBoolean("isReadOnly", isReadOnly);
        outState.putBoolean("isCanReset", isCanReset);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_buy_time);
        // Saved state and intent use identical keys and defaults; isCanReset defaults to true and
        // every other flag defaults to false.
        if (savedInstanceState != null) {
            serviceId = savedInstanceState.getString("service_id");
            orderId = savedInstanceState.getString("myOrderId");
            aTips = savedInstanceState.getString("appointmentTips");
            requestData = savedInstanceState.getString("technician_request_data");
            timeRequestData = savedInstanceState.getString("time_request_data");
            techId = savedInstanceState.getString("technician_id");
            mTech = (Technician) savedInstanceState.getSerializable("technician");
            appointTime = savedInstanceState.getString("appointTime");
            serviceName = savedInstanceState.getString("serviceName");
            currToBuyPrice = (Price) savedInstanceState.getSerializable("price");
            priceIds = savedInstanceState.getString("priceIds");
            totalMoney = savedInstanceState.getDouble("price_total_item", 0);
            fixFee = savedInstanceState.getDouble("price_fixfee", 0);
            isTechTime = savedInstanceState.getBoolean("isTechTime", false);
            isCanChooseTechnician = savedInstanceState.getBoolean("isCanChooseTechnician", false);
            isCanCancelTime = savedInstanceState.getBoolean("isCanCancelTime", false);
            isReadOnly = savedInstanceState.getBoolean("isReadOnly", false);
            isCanReset = savedInstanceState.getBoolean("isCanReset", true);
        } else {
            Intent intent = getIntent();
            serviceId = intent.getStringExtra("service_id");
            orderId = intent.getStringExtra("myOrderId");
            aTips = intent.getStringExtra("appointmentTips");
            requestData = intent.getStringExtra("technician_request_data");
            timeRequestData = intent.getStringExtra("time_request_data");
            techId = intent.getStringExtra("technician_id");
            mTech = (Technician) intent.getSerializableExtra("technician");
            appointTime = intent.getStringExtra("appointTime");
            serviceName = intent.getStringExtra("serviceName");
            currToBuyPrice = (Price) intent.getSerializableExtra("price");
            priceIds = intent.getStringExtra("priceIds");
            totalMoney = intent.getDoubleExtra("price_total_item", 0);
            fixFee = intent.getDoubleExtra("price_fixfee", 0);
            isTechTime = intent.getBooleanExtra("isTechTime", false);
            isCanChooseTechnician = intent.getBooleanExtra("isCanChooseTechnician", false);
            isCanCancelTime = intent.getBooleanExtra("isCanCancelTime", false);
            isReadOnly = intent.getBooleanExtra("isReadOnly", false);
            isCanReset = intent.getBooleanExtra("isCanReset", true);
        }

        // One progress dialog shared by every request on this screen; each success and failure
        // path cancels it.
        mProgressDialog = new MyProgressBarDialog(this);
        findViewById(R.id.select_buy_time_btn_back).setOnClickListener(this);
        btnSubmit = findViewById(R.id.select_buy_time_btn_save);
        btnSubmit.setOnClickListener(this);
        tvTitle = findViewById(R.id.select_buy_time_tv_title);
        if (isCanCancelTime) {
            Button btnCancel = findViewById(R.id.select_buy_time_btn_cancel);
            btnCancel.setOnClickListener(this);
            btnCancel.setVisibility(View.VISIBLE);
        }
        noTimeLayout = findViewById(R.id.select_buy_time_no_time_layout);
        recyclerView_day = findViewById(R.id.select_buy_time_recycler_view_day);
        recyclerView_hour = findViewById(R.id.select_buy_time_recycler_view_time);
        // Days form a single horizontal row, and the hours form a vertical grid of four columns.
        recyclerView_day.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView_hour.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The editable mode shows the tips area and, if allowed, the technician strip; the
        // read-only mode only sets the technician's name into the title.
        if (!isReadOnly) {
            findViewById(R.id.select_buy_time_read_only_hide_layout).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.select_buy_time_tv_sm);
            if (!TextUtils.isEmpty(aTips)) {
                textView.setText(aTips);
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            }
            if (isCanChooseTechnician) {
                technicianList = new ArrayList<>();
                technicianLayout = findViewById(R.id.select_buy_time_technician_layout);
                recyclerView_technician = findViewById(R.id.select_buy_time_recycler_view_technician);
                tvTechnician = findViewById(R.id.select_buy_time_technician_tv);
                btnTechAll = findViewById(R.id.select_buy_time_btn_tech_all);
                btnTechAll.setOnClickListener(this);
                recyclerView_technician.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                technicianLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (isTechTime) {
                if (mTech != null && tvTitle != null) {
                    String techName = MyTextUtil.getStringDefaultEmpty(mTech.getName());
                    tvTitle.setText(String.format("%s的服务时间", techName));
                }
            }
        }
        // The receiver registered here is unregistered in onDestroy.
        loadTimes();
        myRegisterReceiver(this, mReceiver, new IntentFilter("com.android.daoway.bc.REFRESH_TECH_FAVORITE"));
    }

    /**
     * Sets the title, the technician caption and the all-button label for the current mode. Any
     * exception, such as technicianIndex -1 in technician mode or tvTechnician being null when
     * technician choice is off, is swallowed, so the updates made before the failing line remain.
     */
    private void refreshTitleView() {
        try {
            if (isTechTime) {
                String name = technicianList.get(technicianIndex).getName();
                tvTitle.setText(String.format("%s的服务时间", name));
                tvTechnician.setText(String.format("已选服务人员“%s”", name));
                if (btnTechAll != null) btnTechAll.setText("全部技师");
            } else {
                tvTitle.setText("选择时间");
                if (technicianList == null || technicianList.isEmpty()) {
                    tvTechnician.setText("该时段暂无可用服务人员");
                } else {
                    tvTechnician.setText("可选服务人员");
                }
                if (btnTechAll != null) btnTechAll.setText("查看全部");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the slot request and, if timeRequestData is set, a parallel price request. techId is
     * sent only in technician mode, so the server is asked for that technician's slots only;
     * otherwise no technician is passed. The progress dialog is closed by refreshTimesView on
     * success or by onFail.
     */
    private void loadTimes() {
        mProgressDialog.show();
        String techId1 = null;
        if (isTechTime) {
            techId1 = techId;
        }
        ServiceManager.getInstance(this).loadAppointableTimes(requestData, serviceId, techId1, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // listTimes is cleared even when "data" is missing, so a response without data
                // ends in an empty list and the no-time layout.
                JSONArray data = response.optJSONArray("data");
                if (listTimes == null) {
                    listTimes = new ArrayList<>();
                } else {
                    listTimes.clear();
                }
                if (data != null) {
                    ArrayList<AppointableTimes> list = new ArrayList<>();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        AppointableTimes appointableTimes = gson.fromJson(obj.toString(), AppointableTimes.class);
                        list.add(appointableTimes);
                    }
                    listTimes.addAll(list);
                }
                refreshTimesView();
            }

            @Override
            public void onFail(String msg, int state, boolean isServerError) {
                if (isServerError) {
                    // A server error shows a dialog whose button closes the screen; any other
                    // error only shows a toast and the screen stays open.
                    MyToast.showDialog(SelectBuyTimeActivity.this, msg, v -> finish());
                } else {
                    MyToast.showToast(SelectBuyTimeActivity.this, msg);
                }
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
        if (!MyTextUtil.isEmptyString(timeRequestData)) {
            ServiceManager.getInstance(this).loadTimeTopAppointableMoney(timeRequestData, serviceId, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    // A missing or empty "data" array leaves any earlier listMoneys untouched.
                    JSONArray jsonArray = response.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        if (listMoneys == null) {
                            listMoneys = new ArrayList<>();
                        } else {
                            listMoneys.clear();
                        }
                        boolean isHaveMoney = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            double price = object.optDouble("price", 0);
                            if (price > 0) isHaveMoney = true;
                            listMoneys.add(price);
                        }
                        // Example: prices [0, 0, 0] are cleared, so the day cards hide the price
                        // row; prices [0, 5] are kept, and day 0 then shows totalMoney + 0.
                        if (!isHaveMoney) listMoneys.clear();
                    }
                    // If the prices arrive before the slots, no adapter exists yet; the adapter
                    // created later reads listMoneys when it binds.
                    if (dayAdapter != null) dayAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String msg, int state, boolean isServerError) {
                    MyToast.showToast(SelectBuyTimeActivity.this, msg);
                }
            });
        }
    }

    /**
     * Runs after each slot load and recomputes the whole selection from scratch before building or
     * refreshing the lists.
     */
    protected void refreshTimesView() {
        if (mProgressDialog != null) mProgressDialog.cancel();
        if (listTimes.isEmpty()) {
            noTimeLayout.setVisibility(View.VISIBLE);
            return;
        }
        noTimeLayout.setVisibility(View.GONE);
        // The selection is reset, then getFirstTime picks the first free slot across all days; if
        // no slot is free, str_hour stays null and submit stays disabled.
        parentIndex = 0;
        str_day = null;
        str_hour = null;
        getFirstTime();
        // A previous appointTime overrides that default when its day exists and its slot is either
        // free or a waitlist slot (busy with isAppointment 1). Example: with appointTime
        // "yyyy-MM-dd 14:30:00", the day part is matched against each day formatted with sdf, and
        // "14:30" is matched against that day's slot labels. fTime keeps the value from
        // getFirstTime.
        if (!TextUtils.isEmpty(appointTime)) {
            try {
                String appointDayTime = appointTime.substring(0, 10);
                outer:
                for (int i = 0; i < listTimes.size(); i++) {
                    AppointableTimes times = listTimes.get(i);
                    String day = sdf.format(new Date(times.getDate()));
                    if (TextUtils.equals(appointDayTime, day)) {
                        String hour = appointTime.substring(11, 16);
                        ArrayList<AppointableTimes.MyTimes> list = times.getTimes();
                        for (AppointableTimes.MyTimes myTimes : list) {
                            if (!myTimes.isBusy() || myTimes.getIsAppointment() == 1) {
                                if (TextUtils.equals(myTimes.getTime(), hour)) {
                                    parentIndex = i;
                                    str_day = times.getStrDate();
                                    dTime = times.getDate();
                                    str_hour = hour;
                                    break outer;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }
        // Fallback when no slot is free anywhere: the first day is selected without an hour.
        if (MyTextUtil.isEmptyString(str_day) && listTimes != null && !listTimes.isEmpty()) {
            str_day = listTimes.get(0).getStrDate();
            dTime = listTimes.get(0).getDate();
        }
        // The adapters are created once and only notified on later loads.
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

        //滑动第三条
        if (parentIndex > 2) {
            // Example: parentIndex 5 scrolls to position 3, so the selected day appears as the
            // third card.
            recyclerView_day.scrollToPosition(parentIndex - 2);
        }

        scrollHourRecyclerViewToSelected();
        // In technician mode, mTech alone fills the strip and message 1 sets the waitlist state;
        // otherwise message 0 loads the technicians for the chosen slot. Both messages are sent
        // without the 300 ms delay used by loadTechnicianList.
        if (!isReadOnly) {
            if (isTechTime && mTech != null) {
                ArrayList<Technician> list = new ArrayList<>();
                list.add(mTech);
                refreshTechnicianView(list);
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
        refreshSubmitStatus();
    }

    /**
     * Submit is enabled exactly when an hour is chosen; the alpha makes the disabled state
     * visible.
     */
    private void refreshSubmitStatus() {
        if (MyTextUtil.isEmptyString(str_hour)) {
            btnSubmit.setAlpha(0.5f);
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setAlpha(1f);
            btnSubmit.setEnabled(true);
        }
    }

    private void scrollHourRecyclerViewToSelected() {
        //滚动到已经选中的时间段  延时300ms 主要是需要等recyclerView渲染完成再才能定位position
        new Handler().postDelayed(() -> {
            try {
                AppointableTimes times = listTimes.get(parentIndex);
                ArrayList<AppointableTimes.MyTimes> list = times.getTimes();
                for (int i = 0; i < list.size(); i++) {
                    AppointableTimes.MyTimes time = list.get(i);
                    if (TextUtils.equals(str_hour, time.getTime())) {
                        int firstVisibleItemPosition = i;
                        LinearSmoothScroller linearSmoothScroller =
                                new LinearSmoothScroller(this) {
                                    @Override
                                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                                        // 定位到选中的item  设置为居中展示效果
                                        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
                                    }
                                };
                        //设置跳转的位置
                        linearSmoothScroller.setTargetPosition(firstVisibleItemPosition);
                        Objects.requireNonNull(recyclerView_hour.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
                        break;
                    }
                }
            } catch (Exception ignored) {

            }
        }, 300);
    }

    /**
     * Scans the days in order and, within each day, the slots in order; the first slot that is not
     * busy wins. Waitlist slots count as busy here. This is the only place fTime is set.
     */
    private void getFirstTime() {
        for (int i = 0; i < listTimes.size(); i++) {
            AppointableTimes times = listTimes.get(i);
            ArrayList<AppointableTimes.MyTimes> list = times.getTimes();
            for (AppointableTimes.MyTimes myTimes : list) {
                if (!myTimes.isBusy()) {
                    parentIndex = i;
                    str_day = times.getStrDate();
                    dTime = times.getDate();
                    str_hour = myTimes.getTime();
                    fTime = String.format("%s %s:00.000", sdf.format(new Date(dTime)), str_hour);
                    return;
                }
            }
        }
    }

    /**
     * Returns the first non-busy slot of one day, or "" when all of them are busy, which leaves
     * submit disabled.
     */
    private String getHourSelected(ArrayList<AppointableTimes.MyTimes> list) {
        for (int i = 0; i < list.size(); i++) {
            AppointableTimes.MyTimes myTimes = list.get(i);
            if (!myTimes.isBusy()) {
                return myTimes.getTime();
            }
        }
        return "";
    }

    /**
     * Debounces technician work for 300 ms: a pending message of the same kind is removed before a
     * new one is posted, so rapid taps produce a single request. In the free-choice mode, any
     * download registered under that tag is also cancelled.
     */
    private void loadTechnicianList() {
        if (!isReadOnly) {
            if (isTechTime) {
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 300);
            } else if (isCanChooseTechnician) {
                DownloadCenter.getInstance(this).cancel("loadAvalibleTechnician_time");
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    /**
     * Message 0 reloads technicians for the current slot; message 1 recomputes the waitlist state.
     * It returns false, so the message is not marked as handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 0) {
                try {
                    // With an hour chosen, it requests technicians for "yyyy-MM-dd HH:mm"; without
                    // one, it empties and hides the strip and resets the selection to -1.
                    if (!MyTextUtil.isEmptyString(str_hour)) {
                        Date date = new Date(dTime);
                        String t = String.format("%s %s", sdf.format(date), str_hour);
                        loadAvalibleTechnician(t);
                    } else {
                        if (technicianList != null) technicianList.clear();
                        technicianIndex = -1;
                        if (recyclerView_technician != null) recyclerView_technician.setVisibility(View.GONE);
                        refreshTitleView();
                        if (btnTechAll != null) btnTechAll.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            } else if (message.what == 1) {
                // The waitlist flag becomes true only in technician mode when the selected hour
                // matches a slot that is busy and has isAppointment 1.
                boolean lastIsShowWaitlistTech = isShowWaitlistTech;
                isShowWaitlistTech = false;
                if (isTechTime) {
                    AppointableTimes times = listTimes.get(parentIndex);
                    ArrayList<AppointableTimes.MyTimes> list = times.getTimes();
                    for (AppointableTimes.MyTimes myTimes : list) {
                        if (myTimes.isBusy() && myTimes.getIsAppointment() == 1) {
                            //满时段+补时段就显示
                            if (TextUtils.equals(str_hour, myTimes.getTime())) {
                                isShowWaitlistTech = true;
                                break;
                            }
                        }
                    }
                }
                // The UI is touched only when the flag flips. The technician adapter's item count
                // depends on it, so the adapter is refreshed, and the submit button switches
                // between waitlist and normal text and background.
                if (lastIsShowWaitlistTech != isShowWaitlistTech) {
                    if (technicianAdapter != null) {
                        technicianAdapter.notifyDataSetChanged();
                    }
                    if (isShowWaitlistTech) {
                        btnSubmit.setText("确定选择此候补时段");
                        btnSubmit.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.text_waitlist), 20f));
                    } else {
                        btnSubmit.setText("确定选择");
                        btnSubmit.setBackgroundResource(R.drawable.view_shape_r20_red_bg);
                    }
                }
            }
            return false;
        }
    });

    /**
     * Does nothing unless technicians can be chosen or the slots belong to one technician. The
     * slot string is URL-encoded as UTF-8 before it is sent.
     */
    private void loadAvalibleTechnician(String t) {
        if (!isCanChooseTechnician && !isTechTime) {
            return;
        }
        if (MyTextUtil.isEmptyString(t)) return;
        String encode;
        try {
            encode = URLEncoder.encode(t, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            technicianLayout.setVisibility(View.GONE);
            return;
        }
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadAvalibleTechnician(0, 100, requestData, encode, serviceId, techId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                ArrayList<Technician> list = null;
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    JSONArray array = object.optJSONArray("technicianList");
                    // An absent or empty array leaves list null; in technician mode a response
                    // that lacks techId yields an empty list.
                    if (array != null && array.length() > 0) {
                        list = new ArrayList<>();
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.optJSONObject(i);
                            Technician t = gson.fromJson(json.toString(), Technician.class);
                            // Only the technician whose dwid equals techId is kept, and the loop
                            // stops at that match.
                            if (isTechTime) {
                                //时间与技师绑定的时候，只显示当前的技师
                                if (TextUtils.equals(t.getDwid(), techId)) {
                                    list.add(t);
                                    break;
                                }
                            } else {
                                list.add(t);
                            }
                        }
                    }
                }
                if (mProgressDialog != null) mProgressDialog.cancel();
                refreshTechnicianView(list);
            }

            @Override
            public void onFail(String msg, int state, boolean isServerError) {
                // On failure the strip is hidden and the selection reset, but technicianList keeps
                // its previous contents.
                technicianIndex = -1;
                if (recyclerView_technician != null) recyclerView_technician.setVisibility(View.GONE);
                refreshTitleView();
                if (btnTechAll != null) btnTechAll.setVisibility(View.GONE);
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
    }

    /**
     * Refills technicianList in place, because the adapter reads this field. The selection
     * defaults to 0 and moves to the entry whose dwid equals techId; techId is then rewritten from
     * the chosen entry. Example: techId "b" and dwids [a, b, c] give index 1; techId "z" gives
     * index 0, and techId becomes "a".
     */
    private void refreshTechnicianView(ArrayList<Technician> list) {
        if (technicianList != null) {
            technicianList.clear();
        } else {
            technicianList = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            technicianIndex = 0;
            if (!MyTextUtil.isEmptyString(techId)) {
                for (int i = 0; i < list.size(); i++) {
                    Technician technician = list.get(i);
                    if (TextUtils.equals(techId, technician.getDwid())) {
                        technicianIndex = i;
                        break;
                    }
                }
            }
            techId = list.get(technicianIndex).getDwid();
            technicianList.addAll(list);
        }
        // With technician choice on, the strip is shown, the all-button follows isCanReset, and
        // the selected row is scrolled into view; otherwise the selection is dropped and the views
        // are hidden.
        if (isCanChooseTechnician) {
            btnTechAll.setVisibility(isCanReset ? View.VISIBLE : View.GONE);
            refreshTitleView();
            recyclerView_technician.setVisibility(View.VISIBLE);
            if (technicianAdapter == null) {
                technicianAdapter = new SelectTechnicianAdapter();
                recyclerView_technician.setAdapter(technicianAdapter);
            } else {
                technicianAdapter.notifyDataSetChanged();
            }
            recyclerView_technician.scrollToPosition(technicianIndex);
        } else {
            refreshTitleView();
            technicianIndex = -1;
            if (btnTechAll != null) btnTechAll.setVisibility(View.GONE);
            if (recyclerView_technician != null) recyclerView_technician.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without any feedback when no user is logged in. It sends a PUT to the order URL with
     * orderId, userId, the formatted time and, if a technician is given, its dwid. On success it
     * hands back the time in milliseconds and the technician with RESULT_OK and closes the screen.
     */
    private void requestModifyTime(String time, long milliseconds, Technician t) {
        final User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            return;
        }

        mProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.setRequestMethod("PUT");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("userId", user.getUserId());
        requestParams.addBodyParameter("appointTime", time);
        if (t != null) requestParams.addBodyParameter("dwid", t.getDwid());
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = requestParams;
        task.mTag = "requestModifyTime";
        task.mId = "requestModifyTime" + orderId;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (mProgressDialog != null) mProgressDialog.cancel();
                MyToast.showToast(SelectBuyTimeActivity.this, "修改成功");
                Intent d = new Intent();
                d.putExtra("appointTime", milliseconds);
                if (t != null) d.putExtra("technician", t);
                setResult(RESULT_OK, d);
                finish();
            }

            @Override
            public void onFail(String msg, int state, boolean isServerError) {
                MyToast.showToast(SelectBuyTimeActivity.this, msg, isServerError);
                if (mProgressDialog != null) mProgressDialog.cancel();
            }
        });
    }

    /**
     * Routes clicks for back, cancel, all-technicians and save.
     */
    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.select_buy_time_btn_back) {
            finish();

        } else if (i == R.id.select_buy_time_btn_cancel) {
            // In the purchase flow, cancel still goes to buying, but with no time; otherwise it
            // returns RESULT_OK with no data.
            if (currToBuyPrice != null && isCanChooseTechnician) {
                toBuyActivity(null, null);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (i == R.id.select_buy_time_btn_tech_all) {
            // Opens the full technician list with the current selection and context. It uses
            // request code 2, whose result is forwarded by onActivityResult.
            Intent intent = new Intent(SelectBuyTimeActivity.this, SelectServicePersonActivity.class);
            intent.putExtra("technician_request_data", requestData);
            intent.putExtra("isCanChooseTechnician", isCanChooseTechnician);
            if (technicianList != null && technicianIndex != -1 && technicianIndex < technicianList.size()) {
                Technician technician = technicianList.get(technicianIndex);
                intent.putExtra("techId", technician.getDwid());
                intent.putExtra("selectedTech", String.format("%s  %s", technician.getName(), technician.getSex()));
            }
            intent.putExtra("time_request_data", timeRequestData);
            intent.putExtra("priceIds", priceIds);
            intent.putExtra("price_total_item", totalMoney);
            intent.putExtra("price_fixfee", fixFee);
            intent.putExtra("service_id", serviceId);
            //已选时间
            try {
                Date d = new Date(dTime);
                String date = sdf.format(d);
                String at = String.format("%s %s:00.000", date, str_hour);
                intent.putExtra("appointTime", at);
            } catch (Exception e) {
                intent.putExtra("appointTime", appointTime);
            }
            intent.putExtra("serviceName", serviceName);
            startActivityForResult(intent, 2);
        } else if (i == R.id.select_buy_time_btn_save) {
            saveAndFinish();
        }
    }

    /**
     * Submits the chosen slot along one of three paths: order change, purchase, or returning the
     * result to the caller. With no days loaded, it simply closes without a result.
     */
    private void saveAndFinish() {
        if (listTimes == null || listTimes.isEmpty()) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(str_hour)) {
            MyToast.showDialog(SelectBuyTimeActivity.this, "请选择时间");
            return;
        }
        Intent intent = new Intent();
        String hour = str_hour;
        // The pattern has no separator between day and time. The first 10 characters of the
        // formatted day are joined with the hour, so the 10-character day followed by "09:00"
        // parses back to 09:00 on that day. A parse failure lands in the empty catch and nothing
        // happens.
        SimpleDateFormat d2 = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.CHINA);
        try {
            String dt = d2.format(new Date(dTime));
            String time = dt.substring(0, 10) + hour;
            Date selectDate = d2.parse(time);
            if (selectDate != null) {
                // Order-change path: the selected technician, if any, goes along with the PUT.
                if (!MyTextUtil.isEmptyString(orderId)) {
                    Technician technician = null;
                    if (technicianIndex != -1 && technicianList != null && technicianList.size() > technicianIndex) {
                        technician = technicianList.get(technicianIndex);
                    }
                    SimpleDateFormat d3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                    requestModifyTime(d3.format(selectDate), selectDate.getTime(), technician);
                } else {
                    SimpleDateFormat d3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                    // Purchase path: the selected technician is preferred, with mTech as the
                    // fallback.
                    if (currToBuyPrice != null && isCanChooseTechnician) {
                        Technician sTech = mTech;
                        if (technicianIndex != -1 && technicianList != null && technicianList.size() > technicianIndex) {
                            sTech = technicianList.get(technicianIndex);
                        }
                        toBuyActivity(d3.format(selectDate), sTech);
                        return;
                    }
                    // Return path: selectTime is a Date, ft is the first free slot, and
                    // isWaitlistTime is true only for a waitlist slot in technician mode.
                    intent.putExtra("selectTime", selectDate);
                    intent.putExtra("ft", fTime);
                    if (technicianIndex != -1 && technicianList != null && technicianList.size() > technicianIndex) {
                        intent.putExtra("technician", technicianList.get(technicianIndex));
                    }
                    intent.putExtra("isWaitlistTime", isTechTime && isShowWaitlistTech);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the user's ID check status. "PASS" goes straight to buying; any other status opens
     * the certification dialog prefilled with the returned name and ID number, and its callback
     * continues to buying. Returns without action when no user info is present.
     */
    private void loadCertifyInfo(String t, Technician mSelectTech) {
        User u = UserManager.getInstance(this).getUserInfo();
        if (u == null) {
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + u.getUserId() + "/idCardCheck";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                String name = null;
                String idCard = null;
                String status = null;
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    name = object.optString("name");
                    idCard = object.optString("idCard");
                    status = object.optString("status");
                }
                if (TextUtils.equals(status, "PASS")) {
                    toBuyActivity2(t, mSelectTech);
                } else {
                    new CertificationDialog(SelectBuyTimeActivity.this, name, idCard, () -> toBuyActivity2(t, mSelectTech));
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int state, boolean isServerError) {
                hideProgressDialog();
                MyToast.showToast(SelectBuyTimeActivity.this, msg, isServerError);
            }
        });
    }

    /**
     * Makes sure a user is logged in first: it tries a local login and then the login dialog, and
     * on success calls itself again with the same arguments. Once logged in, it asks whether this
     * price needs an ID check; a value of 1 goes through loadCertifyInfo, and anything else goes
     * directly to toBuyActivity2.
     */
    private void toBuyActivity(String t, Technician mSelectTech) {
        if (currToBuyPrice == null) {
            return;
        }
        if (UserManager.getInstance(this).getUserInfo() == null) {
            UserManager.getInstance(SelectBuyTimeActivity.this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    toBuyActivity(t, mSelectTech);
                }

                @Override
                public void onFail(String errMsg, int state, boolean isServerError) {
                    LoginDialog.getInstance().setInfo(SelectBuyTimeActivity.this, new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            toBuyActivity(t, mSelectTech);
                        }

                        @Override
                        public void onFail(String errMsg, int state, boolean isServerError) {

                        }
                    });
                }
            });
        } else {
            if (currToBuyPrice != null) {
                UserManager.getInstance(this).loadOrderNeedIdCardVerify(currToBuyPrice.getPriceId(), needIdCardCheck -> {
                    if (needIdCardCheck == 1) {
                        loadCertifyInfo(t, mSelectTech);
                    } else {
                        toBuyActivity2(t, mSelectTech);
                    }
                });
            }
        }
    }

    /**
     * Raises the quantity to at least minBuyNum, or to 1 when it is 0. Examples: quantity 0 with
     * minimum 2 becomes 2; 0 with minimum 0 becomes 1; 3 with minimum 2 stays 3. This changes
     * currToBuyPrice itself.
     */
    private void toBuyActivity2(String t, Technician mSelectTech) {
        if (currToBuyPrice == null) {
            return;
        }
        int quantity = currToBuyPrice.getQuantity();
        int minBuyNum = currToBuyPrice.getMinBuyNum();
        if (currToBuyPrice.getQuantity() < minBuyNum) {
            currToBuyPrice.setQuantity(minBuyNum);
        } else {
            if (quantity == 0) currToBuyPrice.setQuantity(1);
        }
        // Records the order source on the application object and logs an analytics "buy" event
        // before the buy screen starts.
        DaowayApplication.setOrderClickAction("cattech");
        MobclickAgent.onEvent(SelectBuyTimeActivity.this, "buy");
        Intent intent = new Intent(SelectBuyTimeActivity.this, BuyActivity.class);
        intent.putExtra("service_id", currToBuyPrice.getServiceId());
        intent.putExtra("priceId", currToBuyPrice.getId());
        intent.putExtra("quantity", currToBuyPrice.getQuantity());
        intent.putExtra("skuName", currToBuyPrice.getSkuName());
        if (MyTextUtil.isEmptyString(t)) {
            //表示取消了时间，点的取消按钮
            intent.putExtra("isCanCancelTime", true);
        } else {
            intent.putExtra("appointTime", t);
            intent.putExtra("technician", mSelectTech);
        }
        intent.putExtra("isHideSelectPayment", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Request 11 comes from the technician info card: the chosen position and the list stored on
     * the application object replace the local selection, and the slot is submitted at once.
     * Request 2 comes from the all-technicians page and is passed back to this screen's caller
     * when it carries a selectTime.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            //选择技师回调
            if (data != null) {
                technicianIndex = data.getIntExtra("position", 0);
                technicianList = ((DaowayApplication) getApplication()).getTechnicianList();
                saveAndFinish();
            }
        } else {
            try {
                if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
                    Date selectTime = (Date) data.getSerializableExtra("selectTime");
                    if (selectTime != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        if (mReceiver != null) unregisterReceiver(mReceiver);
    }

    @Override
    protected String currentActivityName() {
        return "SelectBuyTimeActivity";
    }

    /**
     * Binds one card per day and handles day selection; it reads and writes the activity's
     * selection fields.
     */
    private class SelectTimeDayAdapter extends RecyclerView.Adapter<SelectTimeDayAdapter.ViewHolder> {
        /**
         * Month-day format used both for the card label and for the today and tomorrow check in
         * getWeek.
         */
        private final SimpleDateFormat sdf_md = new SimpleDateFormat("MM-dd", Locale.CHINA);

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_time, parent, false);
            return new ViewHolder(view);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvWeek;
            private final TextView mTvDay;
            private final TextView mTvBill;
            private final ImageView mIvFlag;
            private final View mItemView;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvWeek = itemView.findViewById(R.id.item_select_time_tv_week);
                mTvDay = itemView.findViewById(R.id.item_select_time_tv_day);
                mTvBill = itemView.findViewById(R.id.item_select_time_tv_bill);
                mIvFlag = itemView.findViewById(R.id.item_select_time_iv_flag);
                mItemView = itemView.findViewById(R.id.item_select_time_item_layout);
                // The position comes from the tag set in onBindViewHolder, and tapping the
                // already-selected day is ignored. For a new day, the hour becomes appointTime's
                // hour if this day is appointTime's day and that slot is free or waitlisted;
                // otherwise it is the first free slot. Technicians, both lists, the scroll
                // position and the submit state are then refreshed.
                mItemView.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    if (parentIndex == position) return;
                    if (listTimes.size() > position) {
                        parentIndex = position;
                        str_day = listTimes.get(position).getStrDate();
                        dTime = listTimes.get(position).getDate();
                        ArrayList<AppointableTimes.MyTimes> list = listTimes.get(position).getTimes();
                        if (!MyTextUtil.isEmptyString(appointTime)) {
                            String hour = null;
                            try {
                                String appointDayTime = appointTime.substring(0, 10);
                                AppointableTimes times = listTimes.get(position);
                                String day = sdf.format(new Date(times.getDate()));
                                if (TextUtils.equals(appointDayTime, day)) {
                                    String hour2 = appointTime.substring(11, 16);
                                    for (AppointableTimes.MyTimes myTimes : list) {
                                        if (!myTimes.isBusy() || myTimes.getIsAppointment() == 1) {
                                            if (TextUtils.equals(myTimes.getTime(), hour2)) {
                                                hour = hour2;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }
                            if (hour == null) {
                                str_hour = getHourSelected(list);
                            } else {
                                str_hour = hour;
                            }
                        } else {
                            str_hour = getHourSelected(list);
                        }
                    }
                    loadTechnicianList();
                    dayAdapter.notifyDataSetChanged();
                    hourAdapter.notifyDataSetChanged();
                    scrollHourRecyclerViewToSelected();
                    refreshSubmitStatus();
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AppointableTimes time = listTimes.get(position);

            ArrayList<AppointableTimes.MyTimes> arrayList = time.getTimes();
            // Binding the selected day's card also shows or hides the no-time layout, depending on
            // whether that day has any slots.
            if (position == parentIndex && (arrayList == null || arrayList.isEmpty())) {
                noTimeLayout.setVisibility(View.VISIBLE);
            } else if (position == parentIndex) {
                noTimeLayout.setVisibility(View.GONE);
            }

            // Spacing: the first card gets 15dp at the start; the last card gets 10dp at the start
            // and 15dp at the end; the others get 10dp at the start. A single card takes the
            // first-card branch and so has no end margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mItemView.getLayoutParams();
            if (position == 0) {
                layoutParams.setMarginStart(DisplayUtil.dip2px(SelectBuyTimeActivity.this, 15f));
                layoutParams.setMarginEnd(0);
            } else if (position == listTimes.size() - 1) {
                layoutParams.setMarginStart(DisplayUtil.dip2px(SelectBuyTimeActivity.this, 10f));
                layoutParams.setMarginEnd(DisplayUtil.dip2px(SelectBuyTimeActivity.this, 15f));
            } else {
                layoutParams.setMarginStart(DisplayUtil.dip2px(SelectBuyTimeActivity.this, 10f));
                layoutParams.setMarginEnd(0);
            }
            holder.mItemView.setLayoutParams(layoutParams);

            long timeInMillis = time.getDate();
            String _date = sdf_md.format(timeInMillis);
            // The weekday label is taken from the server's date string; if that yields nothing, it
            // is computed from the timestamp.
            String week2 = getWeek2(time.getStrDate());
            if (TextUtils.isEmpty(week2)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeInMillis);
                String week = getWeek(_date, calendar);
                week2 = week;
            }
            holder.mTvWeek.setText(week2);
            holder.mTvDay.setText(_date);

            if (TextUtils.equals(time.getStrDate(), str_day)) {
                holder.mItemView.setSelected(true);
                holder.mTvWeek.setSelected(true);
                holder.mTvWeek.getPaint().setFakeBoldText(true);
                holder.mTvDay.setSelected(true);
                holder.mTvBill.setSelected(true);
            } else {
                holder.mItemView.setSelected(false);
                holder.mTvWeek.setSelected(false);
                holder.mTvWeek.getPaint().setFakeBoldText(false);
                holder.mTvDay.setSelected(false);
                holder.mTvBill.setSelected(false);
            }

            // When no prices exist, the row is GONE. When prices exist but not for this day, it is
            // INVISIBLE, which keeps the card heights equal. Example: price 20 with totalMoney 100
            // shows "120" plus the 2-character suffix, and that is why the spans run to length +
            // 2. On a selected card the number is bold and everything is white; the suffix is
            // always 9sp.
            if (listMoneys != null && !listMoneys.isEmpty()) {
                if (position < listMoneys.size()) {
                    holder.mTvBill.setVisibility(View.VISIBLE);
                    String priceString = Util.getDecimalFormat().format(listMoneys.get(position) + totalMoney);
                    SpannableString spannableString = new SpannableString(String.format("%s元起", priceString));
                    if (holder.mTvBill.isSelected()) {
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(styleSpan, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, priceString.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new ForegroundColorSpan(0xFF090909), 0, priceString.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(SelectBuyTimeActivity.this, 9f)), priceString.length(), priceString.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvBill.setText(spannableString);
                } else {
                    holder.mTvBill.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mTvBill.setVisibility(View.GONE);
            }

            // Whole-day-full badge, in a variant that matches the card's selected state.
            boolean isAllBusyTime = time.isBusy();
            if (isAllBusyTime) {
                holder.mIvFlag.setVisibility(View.VISIBLE);
                if (holder.mItemView.isSelected()) {
                    holder.mIvFlag.setImageResource(R.mipmap.img_time_tag_full_1);
                } else {
                    holder.mIvFlag.setImageResource(R.mipmap.img_time_tag_full_0);
                }
            } else {
                holder.mIvFlag.setVisibility(View.GONE);
            }

            holder.mItemView.setTag(position);
        }

        /**
         * Returns the today or tomorrow word when the string contains it; otherwise it returns the
         * text between the first "(" and the last character, so "A(B)" gives "B". Without "(",
         * indexOf returns -1 and the result is the whole string minus its last character.
         */
        private String getWeek2(String strDate) {
            if (TextUtils.isEmpty(strDate)) return "";
            if (strDate.contains("今天")) {
                return "今天";
            }
            if (strDate.contains("明天")) {
                return "明天";
            }
            try {
                return strDate.substring(strDate.indexOf("(") + 1, strDate.length() - 1);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * Compares MM-dd with today and tomorrow, so the year is ignored; otherwise it returns the
         * weekday name from the calendar.
         */
        private String getWeek(String dt, @NonNull Calendar calendar) {
            Calendar instance = Calendar.getInstance();
            String today = sdf_md.format(instance.getTime());
            if (TextUtils.equals(today, dt)) {
                return "今天";
            }
            instance.add(Calendar.DAY_OF_MONTH, 1);
            String tomorrow = sdf_md.format(instance.getTime());
            if (TextUtils.equals(tomorrow, dt)) {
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

        @Override
        public int getItemCount() {
            if (listTimes == null) {
                return 0;
            } else {
                return listTimes.size();
            }
        }
    }

    /**
     * Shows the slots of the day at parentIndex; it must be notified whenever parentIndex changes.
     */
    private class SelectTimeHourAdapter extends RecyclerView.Adapter<SelectTimeHourAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_time_hour, parent, false);
            return new ViewHolder(view);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTextView;
            private final ImageView mIvFull;
            private final View mViewStroke;
            private final TextView mTvTag;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.item_time_text_hour);
                mIvFull = itemView.findViewById(R.id.item_time_iv_full);
                mViewStroke = itemView.findViewById(R.id.item_time_view_stroke);
                mTvTag = itemView.findViewById(R.id.item_time_tv_waitlist_tag);
                // Tapping the waitlist tag acts like tapping the hour text.
                mTvTag.setOnClickListener(v -> click(mTextView));
                mTextView.setOnClickListener(this::click);
            }

            /**
             * Ignores slots that are already selected and the read-only mode. Selecting the view
             * first gives instant feedback; the hour comes from the tag set during binding, and
             * the rebind then redraws every cell.
             */
            private void click(View v) {
                if (!v.isSelected() && !isReadOnly) {
                    v.setSelected(true);
                    str_hour = (String) v.getTag();
                    loadTechnicianList();
                    notifyDataSetChanged();
                    refreshSubmitStatus();
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Three slot states: busy without waitlist is disabled; busy with isAppointment 1 is a
            // waitlist slot that stays selectable with its own stroke and tag colours; free is a
            // normal slot that may carry the night-fee badge.
            AppointableTimes.MyTimes time = listTimes.get(parentIndex).getTimes().get(position);
            String hour = time.getTime();
            holder.mTextView.setText(hour);

            boolean isBusyTime = time.isBusy();
            if (isBusyTime) {
                holder.mIvFull.setVisibility(View.VISIBLE);
                holder.mIvFull.setImageResource(R.mipmap.img_time_tag_full_0);
                holder.mTextView.setBackgroundResource(R.drawable.view_select_time_shape_r5_enabled_bg);
                holder.mTextView.setTextColor(ContextCompat.getColorStateList(SelectBuyTimeActivity.this, R.color.text_1_waitlist_selector));
                if (isBusyTime && time.getIsAppointment() == 1) {
                    holder.mTvTag.setVisibility(View.VISIBLE);
                    holder.mTextView.setEnabled(true);
                    holder.mTextView.setSelected(false);
                    if (TextUtils.equals(hour, str_hour) && !isReadOnly) {
                        holder.mTextView.setSelected(true);
                        holder.mViewStroke.setVisibility(View.VISIBLE);
                        holder.mViewStroke.setBackground(MyTextUtil.getGradientDrawable(Color.TRANSPARENT, 5f,
                                ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.text_waitlist), 0.5f));

                        holder.mTvTag.setTextColor(ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.text_2));
                        holder.mTvTag.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.text_waitlist), 8f));
                    } else {
                        holder.mViewStroke.setVisibility(View.GONE);
                        holder.mTextView.setSelected(false);
                        holder.mTvTag.setTextColor(ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.text_waitlist));
                        holder.mTvTag.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(SelectBuyTimeActivity.this, R.color.view_bg_2), 8f));
                    }
                } else {
                    holder.mTextView.setEnabled(false);
                    holder.mTextView.setSelected(false);
                    holder.mViewStroke.setVisibility(View.GONE);
                    holder.mTvTag.setVisibility(View.GONE);
                }
            } else {
                holder.mTextView.setBackgroundResource(R.drawable.btn_selected_time_gray_selector);
                holder.mTextView.setTextColor(ContextCompat.getColorStateList(SelectBuyTimeActivity.this, R.color.text_select_time_hour_selector));
                holder.mTvTag.setVisibility(View.GONE);
                holder.mTextView.setEnabled(true);
                if (TextUtils.equals(hour, str_hour) && !isReadOnly) {
                    holder.mTextView.setSelected(true);
                    holder.mViewStroke.setVisibility(View.VISIBLE);
                    holder.mViewStroke.setBackgroundResource(R.drawable.view_stroke_r5_red);
                } else {
                    holder.mViewStroke.setVisibility(View.GONE);
                    holder.mTextView.setSelected(false);
                }
                if (time.getIsNightFeeTime() == 1) {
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
            // Returns 0 when listTimes is null or parentIndex is out of range.
            try {
                ArrayList<AppointableTimes.MyTimes> list = listTimes.get(parentIndex).getTimes();
                return list.size();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * View types: 0 is a technician, 2 is the waitlist card at index technicianList.size(), and 1
     * is the reset card in the last position. Example: 2 technicians with waitlist and reset
     * enabled give 4 items, where positions 0 and 1 are technicians, 2 is waitlist and 3 is reset.
     * The extra cards exist only in technician mode.
     */
    private class SelectTechnicianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public SelectTechnicianAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_time_reset_tech, parent, false);
                return new ResetViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_time_waitlist_card, parent, false);
                return new WaitlistViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select_time_technician, parent, false);
            return new TechViewHolder(view);
        }

        public class WaitlistViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvRate;

            private WaitlistViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRate = itemView.findViewById(R.id.item_time_select_waitlist_tv_rate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The reset card needs no binding, because its click listener is set in its holder.
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                onBindTechViewHolder((TechViewHolder) holder, position);
            } else if (viewType == 2) {
                onBindWaitlistViewHolder((WaitlistViewHolder) holder);
            }
        }

        public void onBindWaitlistViewHolder(WaitlistViewHolder holder) {
            if (mTech != null) {
                holder.tvRate.setText(String.format("接单率约%s%%", Util.getDecimalFormat().format(mTech.getTechAppointmentRate())));
            }
        }

        public void onBindTechViewHolder(TechViewHolder holder, int position) {
            Technician technician = technicianList.get(position);
            MyImageLoader.getInstance().loadCircleImagePH(SelectBuyTimeActivity.this, technician.getPhotoURL(), R.mipmap.icon_head_comment, holder.iv_icon);
            holder.tv_name.setText(technician.getName());
            if (isTechTime) {
                // In technician mode the name is narrowed by 140dp plus the width of the reset
                // card's label, so the row leaves space for that card.
                int parentWidth = Util.getScreenWidth(SelectBuyTimeActivity.this) - DisplayUtil.dip2px(SelectBuyTimeActivity.this, 140f) - MyTextUtil.getStringWidth("重新选人", 14f);
                holder.tv_name.setMaxWidth(parentWidth);
            } else {
                holder.tv_name.setMaxWidth(Util.getScreenWidth(SelectBuyTimeActivity.this));
            }
            String ageStr = technician.getAgeView();
            if (!MyTextUtil.isEmptyString(ageStr)) {
                holder.tv_age.setVisibility(View.VISIBLE);
                holder.tv_age.setText(ageStr);
            } else {
                holder.tv_age.setVisibility(View.GONE);
            }
            String place = technician.getNativePlace();
            if (!MyTextUtil.isEmptyString(place)) {
                holder.tv_place.setVisibility(View.VISIBLE);
                holder.tv_place.setText(place);
            } else {
                holder.tv_place.setVisibility(View.GONE);
            }
            String distanceView = technician.getDistanceView();
            if (!TextUtils.isEmpty(distanceView) && !"null".equals(distanceView)) {
                holder.tv_info.setText(String.format("%skm", distanceView));
                holder.tv_info.setVisibility(View.VISIBLE);
            } else {
                holder.tv_info.setVisibility(View.GONE);
            }
            // The selected row gets selected states, tinted tag backgrounds and the alternate
            // location icon.
            if (position == technicianIndex) {
                holder.btn_item.setSelected(true);
                holder.tv_name.setSelected(true);
                holder.tv_age.setSelected(true);
                holder.tv_place.setSelected(true);
                holder.tv_info.setSelected(true);
                holder.tv_age.setBackgroundResource(R.drawable.view_shape_r3_fbdcda_bg);
                holder.tv_place.setBackgroundResource(R.drawable.view_shape_r3_fbdcda_bg);
                setTextViewLeftDrawable(holder.tv_info, R.mipmap.img_time_tech_loc_1);
            } else {
                holder.btn_item.setSelected(false);
                holder.tv_name.setSelected(false);
                holder.tv_age.setSelected(false);
                holder.tv_place.setSelected(false);
                holder.tv_info.setSelected(false);
                holder.tv_age.setBackgroundResource(R.drawable.view_shape_r3_gray1_bg);
                holder.tv_place.setBackgroundResource(R.drawable.view_shape_r3_gray1_bg);
                setTextViewLeftDrawable(holder.tv_info, R.mipmap.img_time_tech_loc_0);
            }
            // The row keeps its position as a tag, and the avatar keeps a reused ShareData holding
            // the photo URL and the index, both read by the click listeners.
            holder.btn_item.setTag(position);
            ShareData mTag;
            if (holder.iv_icon.getTag() != null) {
                mTag = (ShareData) holder.iv_icon.getTag();
            } else {
                mTag = new ShareData();
            }
            mTag.setImgUrl(technician.getPhotoURL());
            mTag.setIndex(position);
            holder.iv_icon.setTag(mTag);
        }

        @Override
        public int getItemViewType(int position) {
            if (isTechTime) {
                // 候补时段展示候补卡片
                if (mTech != null && isShowWaitlistTech && technicianList != null && position == technicianList.size()) {
                    return 2;
                }
                // 判断是否添加重新选技师卡片
                if (isCanReset && position == getItemCount() - 1) {
                    return 1;
                }
            }
            return super.getItemViewType(position);
        }


        @Override
        public int getItemCount() {
            // With no technicians the count is 0, even when the waitlist or reset cards would
            // apply.
            int count = 0;
            if (isTechTime) {
                if (mTech != null && isShowWaitlistTech) {
                    count++;
                }
                if (isCanReset) count++;
            }
            if (technicianList != null && !technicianList.isEmpty()) {
                return count + technicianList.size();
            }
            return 0;
        }

        public class TechViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            private final ImageView iv_icon;
            private final TextView tv_name;
            private final TextView tv_info;
            private final TextView tv_age;
            private final TextView tv_place;
            private final LinearLayout btn_item;

            private TechViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.item_time_select_technician_iv_icon);
                tv_name = itemView.findViewById(R.id.item_time_select_technician_tv_name);
                tv_info = itemView.findViewById(R.id.item_time_select_technician_tv_info);
                tv_age = itemView.findViewById(R.id.item_time_select_tech_tv_age);
                tv_place = itemView.findViewById(R.id.item_time_select_tech_tv_place);
                btn_item = itemView.findViewById(R.id.item_time_select_technician_btn_item);
                rootView = itemView.findViewById(R.id.item_time_select_technician_rootview);
                // Works only when isCanReset is true. Tapping an unselected avatar selects it.
                // Tapping the selected one marks the selected flag on each technician, stores the
                // list on the application object and opens the info card with request code 11,
                // whose result submits directly.
                iv_icon.setOnClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        Object tag = v.getTag();
                        if (tag != null && isCanReset) {
                            ShareData shareData = (ShareData) tag;
                            if (technicianIndex != shareData.getIndex()) {
                                technicianIndex = shareData.getIndex();
                                techId = technicianList.get(technicianIndex).getDwid();
                                notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < technicianList.size(); i++) {
                                    Technician technician = technicianList.get(i);
                                    technician.setSelected(technicianIndex == i);
                                }
                                ((DaowayApplication) getApplication()).setTechnicianList(technicianList);
                                Intent intent = new Intent(SelectBuyTimeActivity.this, TechInfoCardActivity.class);
                                intent.putExtra("serviceName", serviceName);
                                intent.putExtra("position", technicianIndex);
                                intent.putExtra("isShowMenu", true);
                                intent.putExtra("isSelectionMode", true);
                                intent.putExtra("isCheckLogin", currToBuyPrice != null);
                                startActivityForResult(intent, 11);
                            }
                        }
                    }
                });
                // Selects this row and updates techId; the waitlist and submit state stay
                // unchanged.
                btn_item.setOnClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        technicianIndex = (int) v.getTag();
                        techId = technicianList.get(technicianIndex).getDwid();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        public class ResetViewHolder extends RecyclerView.ViewHolder {
            private ResetViewHolder(@NonNull View itemView) {
                super(itemView);
                // Drops the technician binding and appointTime, reloads every slot, and posts
                // message 1 after 300 ms, so the waitlist flag is recomputed as false and the
                // submit button returns to its normal look.
                itemView.findViewById(R.id.item_time_select_technician_btn_item).setOnClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        appointTime = null;
                        isTechTime = false;
                        mTech = null;
                        loadTimes();
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 300);
                    }
                });
            }
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates only the favorite flag of the technician whose dwid matches; the adapter is
            // not notified here.
            if (intent != null && technicianList != null) {
                try {
                    String techId = intent.getStringExtra("technicianId");
                    boolean isFavorite = intent.getBooleanExtra("isFavorite", false);
                    for (Technician technician : technicianList) {
                        if (TextUtils.equals(techId, technician.getDwid())) {
                            technician.setFavorite(isFavorite);
                            break;
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }
    };
}
