/*
 * Builds its screen in code instead of from a layout. parseTimes turns the intent's JSON into the
 * free slots as Dates. onCreate stores them in times and shows one formatted label for each in a
 * ListView, and onItemClick returns the Date at the tapped position. times and the labels are
 * filled in the same loop, so a list position indexes both.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bean.AppointableTimes;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a new visit time for an order from its bookable times ("mServService": the
 * appointable_times data, a list of days with "HH:mm" slots). Busy slots are left out; the
 * chosen time comes back as a Date under "selectTime" with RESULT_OK.
 */
public class SelectTimeActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept in step with the adapter's labels: entry i is the Date behind row i, which onItemClick
     * relies on.
     */
    private final ArrayList<Date> times = new ArrayList<Date>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> labels = new ArrayList<String>();
        // The day-of-week name (E) and the date text follow the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd(E) HH:mm", Locale.getDefault());
        for (Date time : parseTimes(getIntent().getStringExtra("mServService"))) {
            times.add(time);
            labels.add(format.format(time));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // With no free slots, the title says no visit time can be chosen, and the list stays
        // empty.
        title.setText(times.isEmpty() ? "没有可选择的上门时间" : "选择上门时间");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        root.addView(title);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        // Zero height with weight 1 lets the list take all the space left under the title.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * The free slots of the days in json, in order; none when json cannot be read.
     */
    private static ArrayList<Date> parseTimes(String json) {
        ArrayList<Date> result = new ArrayList<Date>();
        ArrayList<AppointableTimes> days;
        try {
            // Gson throws a RuntimeException subtype on malformed text, caught below, and returns
            // null for null input, which the check after this handles.
            days = GsonFactory.getSingletonGson().fromJson(json,
                    new TypeToken<ArrayList<AppointableTimes>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return result;
        }
        if (days == null) {
            return result;
        }
        for (AppointableTimes day : days) {
            if (day.getTimes() == null) {
                continue;
            }
            for (AppointableTimes.MyTimes slot : day.getTimes()) {
                String time = slot.getTime();
                // Busy, missing or badly formed slots are skipped, so the parseInt calls below
                // cannot throw; "9:30" and "09:30" pass, "9:3" does not.
                if (slot.isBusy() || time == null || !time.matches("\\d{1,2}:\\d{2}")) {
                    continue;
                }
                String[] hm = time.split(":");
                Calendar calendar = Calendar.getInstance();
                // day.getDate() is read as epoch millis. Only its calendar day survives, because
                // hour, minute, second and millisecond are overwritten: slot "14:05" gives that
                // day at 14:05:00.000 in the default time zone.
                calendar.setTimeInMillis(day.getDate());
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                result.add(calendar.getTime());
            }
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Date is Serializable, so the caller reads it back as a serializable extra under
        // "selectTime".
        data.putExtra("selectTime", times.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void myOnClick(View v) {
    }

    @Override
    protected String currentActivityName() {
        return SelectTimeActivity.class.getSimpleName();
    }
}
