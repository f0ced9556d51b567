/*
 * Edits a weekly time window: which weekdays apply, plus a start and end time. onCreate fills
 * seven day checkboxes and four hour and minute wheels from the intent extras. The back button,
 * the save button and the hardware back key all return the current choice with RESULT_OK.
 * WheelValueChangeListener stores each wheel change in the selected fields and pulls the end
 * wheels forward in some cases where the end would be before the start. WheelScrollUpdateListener
 * redraws the two time labels from those fields once a scroll ends. WeekCheckChangeListener keeps
 * at least one day checked.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.daoway.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeActivity extends MyBaseActivity {

    private WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;
    private TextView startText, endText;
    /**
     * Last values stored by WheelValueChangeListener; the time labels are drawn from these after a
     * scroll ends.
     */
    private int selectedStartHour, selectedStartMinute, selectedEndHour, selectedEndMinute;
    private CheckBox weekCheckBox1, weekCheckBox2, weekCheckBox3, weekCheckBox4, weekCheckBox5, weekCheckBox6, weekCheckBox7;
    private LinearLayout weekLayout;
    private ImageView goToWeekButton, goToTimeButton;
    private View timeWheelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        findViewById(R.id.time_btn_back).setOnClickListener(this);
        findViewById(R.id.time_layout_week).setOnClickListener(this);
        goToWeekButton = (ImageView) findViewById(R.id.time_btn_go_to_week);
        goToTimeButton = (ImageView) findViewById(R.id.time_btn_go_to_time);
        timeWheelLayout = findViewById(R.id.time_layout_time_wheel);
        findViewById(R.id.time_btn_save).setOnClickListener(this);
        findViewById(R.id.time_layout_time).setOnClickListener(this);
        Intent data = getIntent();
        // The weekdays arrive as a string of digits 0 to 6.
        String weeks = data.getStringExtra(EXTRA_WEEKS);
        weekLayout = (LinearLayout) findViewById(R.id.time_week_layout);
        weekCheckBox1 = (CheckBox) findViewById(R.id.time_week_checkbox1);
        weekCheckBox2 = (CheckBox) findViewById(R.id.time_week_checkbox2);
        weekCheckBox3 = (CheckBox) findViewById(R.id.time_week_checkbox3);
        weekCheckBox4 = (CheckBox) findViewById(R.id.time_week_checkbox4);
        weekCheckBox5 = (CheckBox) findViewById(R.id.time_week_checkbox5);
        weekCheckBox6 = (CheckBox) findViewById(R.id.time_week_checkbox6);
        weekCheckBox7 = (CheckBox) findViewById(R.id.time_week_checkbox7);
        // Each box is checked when its digit appears anywhere in the string. For example, "0,2,6"
        // checks boxes 1, 3 and 7.
        weekCheckBox1.setChecked(weeks.contains("0"));
        weekCheckBox2.setChecked(weeks.contains("1"));
        weekCheckBox3.setChecked(weeks.contains("2"));
        weekCheckBox4.setChecked(weeks.contains("3"));
        weekCheckBox5.setChecked(weeks.contains("4"));
        weekCheckBox6.setChecked(weeks.contains("5"));
        weekCheckBox7.setChecked(weeks.contains("6"));
        weekCheckBox1.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox1));
        weekCheckBox2.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox2));
        weekCheckBox3.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox3));
        weekCheckBox4.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox4));
        weekCheckBox5.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox5));
        weekCheckBox6.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox6));
        weekCheckBox7.setOnCheckedChangeListener(new WeekCheckChangeListener(weekCheckBox7));
        // A missing time extra defaults to 0, which shows as "00".
        int startHour = data.getIntExtra(EXTRA_START_HOUR, 0);
        int startMinute = data.getIntExtra(EXTRA_START_MINUTE, 0);
        int endHour = data.getIntExtra(EXTRA_END_HOUR, 0);
        int endMinute = data.getIntExtra(EXTRA_END_MINUTE, 0);
        selectedStartHour = startHour;
        selectedStartMinute = startMinute;
        selectedEndHour = endHour;
        selectedEndMinute = endMinute;
        startText = (TextView) findViewById(R.id.time_text_start);
        endText = (TextView) findViewById(R.id.time_text_end);
        startText.setText(formatTime(startHour) + ":" + formatTime(startMinute));
        endText.setText(formatTime(endHour) + ":" + formatTime(endMinute));
        WheelValueChangeListener valueListener = new WheelValueChangeListener();
        WheelScrollUpdateListener updateListener = new WheelScrollUpdateListener();
        // 开始小时选择滚轮
        startHourWheel = (WheelView) findViewById(R.id.time_wheel_start_hour);
        // Hours run 0 to 23 and minutes 0 to 59, so a wheel's item index equals its value and can
        // be passed straight to setCurrentItem.
        startHourWheel.setViewAdapter(new NumericWheelAdapter(this, 0, 23, "%02d"));
        startHourWheel.setCyclic(false);
        startHourWheel.setCurrentItem(startHour);
        startHourWheel.addChangingListener(valueListener);
        startHourWheel.addScrollingListener(updateListener);
        // 开始分钟选择滚轮
        startMinuteWheel = (WheelView) findViewById(R.id.time_wheel_start_minute);
        startMinuteWheel.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
        startMinuteWheel.setCyclic(false);
        startMinuteWheel.setCurrentItem(startMinute);
        startMinuteWheel.addChangingListener(valueListener);
        startMinuteWheel.addScrollingListener(updateListener);
        // 结束小时选择滚轮
        endHourWheel = (WheelView) findViewById(R.id.time_wheel_end_hour);
        endHourWheel.setViewAdapter(new NumericWheelAdapter(this, 0, 23, "%02d"));
        endHourWheel.setCyclic(false);
        endHourWheel.setCurrentItem(endHour);
        endHourWheel.addChangingListener(valueListener);
        endHourWheel.addScrollingListener(updateListener);
        // 结束分钟选择滚轮
        endMinuteWheel = (WheelView) findViewById(R.id.time_wheel_end_minute);
        endMinuteWheel.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
        endMinuteWheel.setCyclic(false);
        endMinuteWheel.setCurrentItem(endMinute);
        endMinuteWheel.addChangingListener(valueListener);
        endMinuteWheel.addScrollingListener(updateListener);
        // Each wheel shows seven rows at a time.
        startHourWheel.setVisibleItems(7);
        startMinuteWheel.setVisibleItems(7);
        endHourWheel.setVisibleItems(7);
        endMinuteWheel.setVisibleItems(7);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.time_btn_back:
            // Back and save both return the current choice; there is no path that discards it.
            case R.id.time_btn_save:
                saveAndFinish();
                break;
            case R.id.time_layout_week:
            // Tapping either header switches between the weekday list and the time wheels.
            case R.id.time_layout_time:
                toggleWeekLayout();
                break;
        }
    }

    private void toggleWeekLayout() {
        // Only one panel is visible at a time, and the two arrow icons point in opposite
        // directions to match.
        if (weekLayout.getVisibility() == View.VISIBLE) {
            weekLayout.setVisibility(View.GONE);
            timeWheelLayout.setVisibility(View.VISIBLE);
            goToTimeButton.setImageResource(R.drawable.img_arrow_downward);
            goToWeekButton.setImageResource(R.drawable.img_arrow_upward);
        } else {
            weekLayout.setVisibility(View.VISIBLE);
            timeWheelLayout.setVisibility(View.GONE);
            goToTimeButton.setImageResource(R.drawable.img_arrow_upward);
            goToWeekButton.setImageResource(R.drawable.img_arrow_downward);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back also saves, and returning true stops the default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveAndFinish() {
        Intent data = new Intent();
        // Builds the checked day indices in ascending order, comma-separated. For example, boxes 2
        // and 5 give "1,4".
        StringBuilder weeksBuffer = new StringBuilder();
        if (weekCheckBox1.isChecked()) {
            weeksBuffer.append(0);
        }
        if (weekCheckBox2.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(1);
        }
        if (weekCheckBox3.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(2);
        }
        if (weekCheckBox4.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(3);
        }
        if (weekCheckBox5.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(4);
        }
        if (weekCheckBox6.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(5);
        }
        if (weekCheckBox7.isChecked()) {
            if (weeksBuffer.length() > 0) {
                weeksBuffer.append(",");
            }
            weeksBuffer.append(6);
        }
        data.putExtra(EXTRA_WEEKS, weeksBuffer.toString());
        int startHour = startHourWheel.getCurrentItem();
        int startMinute = startMinuteWheel.getCurrentItem();
        int endHour = endHourWheel.getCurrentItem();
        int endMinute = endMinuteWheel.getCurrentItem();
        // Each value is formatted to two digits and parsed back, so the returned number equals the
        // wheel index. For example, 7 becomes "07" and then 7.
        data.putExtra(EXTRA_START_HOUR, Integer.parseInt(formatTime(startHour)));
        data.putExtra(EXTRA_START_MINUTE, Integer.parseInt(formatTime(startMinute)));
        data.putExtra(EXTRA_END_HOUR, Integer.parseInt(formatTime(endHour)));
        data.putExtra(EXTRA_END_MINUTE, Integer.parseInt(formatTime(endMinute)));
        setResult(RESULT_OK, data);
        finish();
    }

    private class WheelValueChangeListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // 更新完成后选择结束小时根据开始小时做调整
            selectedStartHour = startHourWheel.getCurrentItem();
            selectedStartMinute = startMinuteWheel.getCurrentItem();
            selectedEndHour = endHourWheel.getCurrentItem();
            selectedEndMinute = endMinuteWheel.getCurrentItem();
            // When the end hour is before the start hour, the end hour is moved up to the start
            // hour. The end minute moves only if it is also earlier. For example, start 10:30 and
            // end 09:45 become 10:45.
            if (selectedEndHour < selectedStartHour) {
                endHourWheel.setCurrentItem(selectedStartHour);
                if (selectedEndMinute < selectedStartMinute) {
                    endMinuteWheel.setCurrentItem(selectedStartMinute);
                }
            }
            // This check reads the end hour from before the move above. For example, start 10:30
            // and end 10:15 become 10:30, while start 10:30 and end 11:15 stay unchanged.
            if (selectedEndHour <= selectedStartHour) {
                if (selectedEndMinute < selectedStartMinute) {
                    endMinuteWheel.setCurrentItem(selectedStartMinute);
                }
            }
            // The stored end values are read back so the labels show any adjustment made above.
            selectedEndHour = endHourWheel.getCurrentItem();
            selectedEndMinute = endMinuteWheel.getCurrentItem();
        }
    }

    private class WheelScrollUpdateListener implements OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Labels are redrawn only when a scroll finishes, not on every change.
            startText.setText(formatTime(selectedStartHour) + ":" + formatTime(selectedStartMinute));
            endText.setText(formatTime(selectedEndHour) + ":" + formatTime(selectedEndMinute));
        }
    }

    private String formatTime(int time) {
        // Zero-pads to two digits, for example 5 gives "05".
        return String.format("%02d", time);
    }

    @Override
    protected void onDestroy() {
        startHourWheel = null;
        startMinuteWheel = null;
        endHourWheel = null;
        endMinuteWheel = null;
        startText = null;
        endText = null;
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return TimeActivity.class.getSimpleName();
    }

    private class WeekCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * The box this listener is attached to; it is re-checked if its change left no day
         * selected.
         */
        private CheckBox checkBox;

        WeekCheckChangeListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Counts all seven boxes after the change.
            int checkCount = 0;
            if (weekCheckBox1.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox2.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox3.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox4.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox5.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox6.isChecked()) {
                checkCount++;
            }
            if (weekCheckBox7.isChecked()) {
                checkCount++;
            }
            // Unchecking the last checked day immediately checks it again, so the saved weeks
            // string always has at least one day.
            if (checkCount == 0) {
                checkBox.setChecked(true);
            }
        }

    }

    public static final String EXTRA_WEEKS = "weeks";
    public static final String EXTRA_START_HOUR = "start_hour";
    public static final String EXTRA_START_MINUTE = "start_minute";
    public static final String EXTRA_END_HOUR = "end_hour";
    public static final String EXTRA_END_MINUTE = "end_minute";

}
