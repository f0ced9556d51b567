/*
 * Shows how many parcels wait to be claimed and how many are being delivered for the logged-in
 * user's phone, and lets the user book a delivery time for the waiting ones. Counts reload on
 * every onStart and after each successful submission. The stored newNum gates both buttons.
 * Picking a time launches a time-selection screen configured from the community's supermarket
 * hours. The Date it returns is written into tvTime, and that label's text is what submit sends.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.ExpressManager;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ExpressActivity extends MyBaseActivity {
    private TextView tvNewNum, tvSendingNum;
    private TextView tvTime;
    /**
     * Waiting-parcel count from the last load; it is reset to 0 on failure. Both action buttons
     * refuse to proceed while it is 0 or less.
     */
    private int newNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        tvNewNum = (TextView) findViewById(R.id.express_tv_new_num);
        tvSendingNum = (TextView) findViewById(R.id.express_tv_sending_num);
        tvTime = (TextView) findViewById(R.id.express_tv_time);
        findViewById(R.id.express_back).setOnClickListener(this);
        findViewById(R.id.express_btn_select_time).setOnClickListener(this);
        findViewById(R.id.express_btn_submit).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadExpressNum();
    }

    private void loadExpressNum() {
        User userInfo = UserManager.getInstance(this).getUserInfo();
        // Without a cached user, a local login is tried and this method runs again on success. A
        // failed login opens the splash screen instead of loading counts.
        if (userInfo == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User msg) {
                    loadExpressNum();
                }

                @Override
                public void onFail(String fail, int errCode, boolean realFail) {
                    openSplash();
                }
            });
            return;
        }
        String phone = userInfo.getPhone();
        // Only the phone is sent, with status NEW and zero for both numeric arguments. The reply's
        // data object is read for both the waiting and delivering counts.
        ExpressManager.getInstance(this).loadMyExpress(phone, "NEW", 0, 0, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A reply without data leaves newNum and both labels unchanged.
                if (data != null) {
                    newNum = data.optInt("newNum", 0);
                    int sendingNum = data.optInt("sendingNum", 0);
                    setData(newNum, sendingNum);
                }
            }

            @Override
            public void onFail(String fail, int code, boolean isError) {
                MyToast.showToast(ExpressActivity.this, fail);
                // On failure both labels show 0 and newNum is cleared, which blocks booking until
                // a later load succeeds.
                newNum = 0;
                setData(0, 0);
            }
        });
    }

    /**
     * The newNum parameter shadows the field, and only the labels change here. Example: 3 and 1
     * give "待认领：3件" and "待派送：1件".
     */
    private void setData(int newNum, int sendingNum) {
        tvNewNum.setText(String.format(Locale.CHINA, "待认领：%d件", newNum));
        tvSendingNum.setText(String.format(Locale.CHINA, "待派送：%d件", sendingNum));
    }

    private void submit(String time) {
        ExpressManager.getInstance(this).submitSendTime(time, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                MyToast.showToast(ExpressActivity.this, "提交成功");
                // Clearing the label means another submit needs a fresh time selection. The reload
                // that follows refreshes both counts.
                if (tvTime != null) {
                    tvTime.setText("");
                }
                loadExpressNum();
            }

            @Override
            public void onFail(String fail, int code, boolean isError) {
                MyToast.showToast(ExpressActivity.this, fail, isError);
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.express_back:
                finish();
                break;
            case R.id.express_btn_select_time:
                if (newNum <= 0) {
                    MyToast.showToast(this, "当前没有可配送的快递");
                    return;
                }
                // Supermarket data comes from the community manager. Without it no service hours
                // are known, so the picker is not opened.
                SupermarketInfo supermarketInfo = CommunityManager.getInstance(this).getSupermarketInfo();
                if (supermarketInfo == null) {
                    MyToast.showToast(this, "请从新进入小区后重试");
                    return;
                }
                Intent intent = new Intent(this, SelectBuyTimeActivity.class);
                intent.putExtra("aheadHours", supermarketInfo.getAheadHours());
                // Opening hours are parsed as HH:mm. Both Date extras are added only after both
                // parse, so one bad value drops both, yet the picker still launches.
                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    Date startTime = fmt.parse(supermarketInfo.getStartTime());
                    Date endTime = fmt.parse(supermarketInfo.getEndTime());
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                intent.putExtra("startVacationTime", supermarketInfo.getStartVacationTime());
                intent.putExtra("endVacationTime", supermarketInfo.getEndVacationTime());
                intent.putExtra("availableDays", supermarketInfo.getAvailableDays());

                // Request code 1011 is matched in onActivityResult.
                startActivityForResult(intent, 1011);
                break;
            case R.id.express_btn_submit:
                if (newNum <= 0) {
                    MyToast.showToast(this, "当前没有可配送的快递");
                    return;
                }
                // The submitted time is the yyyy-MM-dd HH:mm text that onActivityResult placed in
                // tvTime. An empty label means nothing was picked.
                String time = tvTime.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    MyToast.showToast(this, "请选择配送时间");
                    return;
                }
                submit(time);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1011, with a non-null intent and a selectTime Date,
        // updates the label. A cancelled pick keeps the previous choice.
        if (1011 == requestCode && data != null && Activity.RESULT_OK == resultCode) {
            Date selectTime = (Date) data.getSerializableExtra("selectTime");
            if (selectTime != null) {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String timeStr = fmt.format(selectTime);
                tvTime.setText(timeStr);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "ExpressActivity";
    }
}
