/*
 * Computes the earliest bookable time for a service and formats it for display.
 * getEarliestOrderTime starts from now and adds the service's lead hours. It then skips past a
 * vacation, moves onto an allowed weekday with workdayCalculate, rounds minutes up to a quarter
 * hour, rolls past the daily end time, and checks the vacation again. getNextTime turns the
 * resulting millis into text such as "今天 11:15".
 */
package com.android.control.tool;

import android.text.TextUtils;

import com.android.bean.Service1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReservationTimeUtil {

    /**
     * <b>概要</b>:最早可预约时间<br>
     * 如果最早可预约时间，不在预约服务时间范围内，那么只能选择最低可预约时间（比如6：00-23:00，只有6点到23点可用）
     *
     * @param service 服务
     * @return 最早可预约时间的显示字符串
     */
    public String getEarliestOrderTime(Service1 service) {
        if (service == null) {
            // A null service throws instead of giving a placeholder.
            throw new RuntimeException("service can't null");
        }
        // 获取开始时间和结束时间
        String serviceStartTime = service.getStartTime();
        String serviceEndTime = service.getEndTime();
        String availableDays = service.getAvailableDays();
        if (TextUtils.isEmpty(availableDays)) {
        }
        // *****************************最早可预约时间设置*****************************

        double ahead_hours = service.getAheadHours();

        Calendar toc = Calendar.getInstance();
        toc.setTime(new Date());
        int v_start_hour = 0;
        int v_start_minute = 0;
        int v_end_hour = 0;
        int v_end_minute = 0;

        // Times are split on ':' into hour and minute; if parsing throws, any field not yet parsed
        // stays 0.
        try {
            String[] start = serviceStartTime.split(":");
            String[] end = serviceEndTime.split(":");
            v_start_hour = Integer.parseInt(start[0]);
            v_start_minute = Integer.parseInt(start[1]);
            v_end_hour = Integer.parseInt(end[0]);
            v_end_minute = Integer.parseInt(end[1]);
        } catch (Exception e) {
        }
        double ch_time = ahead_hours;

        //提前时间拆分为天、小时、分钟
        if (ch_time < 0) ch_time = 0;
        // Lead hours split into days, hours and minutes, so 26.5 gives 1 day, 2 hours and 30
        // minutes; negative lead time counts as zero.
        int day_time = (int) (ch_time / 24);//按一天24小时为单位
        int hour_time = (int) (ch_time % 24);
        int minute_time = (int) ((ch_time - (int) ch_time) * 60);

        if (day_time > 0)
            toc.add(toc.DATE, day_time);
        if (hour_time > 0)
            toc.add(Calendar.HOUR_OF_DAY, hour_time);
        if (minute_time > 0) toc.add(toc.MINUTE, minute_time);

        /**
         * 如果在休假期间内，则从休假结束当天的起始时间开始
         */
        long start_vacation_time = service.getStartVacationTime();
        long end_vacation_time = service.getEndVacationTime();
        long toc_time = toc.getTimeInMillis();
        // Applies only strictly inside the vacation range; the time moves to the vacation end date
        // at the daily start time.
        if (toc_time > start_vacation_time && toc_time < end_vacation_time) {
            toc.setTimeInMillis(end_vacation_time);
            toc.set(Calendar.HOUR_OF_DAY, v_start_hour);
            toc.set(Calendar.MINUTE, v_start_minute);
        }


        //******************************************************************************************
        //按每周可预约日修正时间
        //******************************************************************************************
        workdayCalculate(availableDays, toc, v_start_hour, v_start_minute);

        //将分钟向上修正为15分钟的整数倍，超过45分钟则进到下一个整点
        boolean minuteFixed = false;
        // Rounds minutes up to 0, 15, 30 or 45: 7 becomes 15 and 31 becomes 45, while 46 to 59 go
        // to the next full hour.
        for (int i = 0; i < 4; i++) {//循环4次
            int time1 = toc.get(Calendar.MINUTE);
            if (time1 <= i * 15) {//小于0,15,30,45这些分钟的值
                toc.set(Calendar.MINUTE, i * 15);//修正分钟
                minuteFixed = true;
                break;
            }
        }
        if (!minuteFixed) {
            toc.set(Calendar.MINUTE, 0);
            toc.add(Calendar.HOUR_OF_DAY, 1);
        }

        //******************************************************************************************
        //如果现在时间加上提前时间后，大于最大结束时间，则取第二天的最低起始时间
        //******************************************************************************************
        int toc_hour_now = toc.get(Calendar.HOUR_OF_DAY);
        int toc_minute_now = toc.get(Calendar.MINUTE);
        // Rollover applies only when the daily start is before the end on the same day. With
        // 08:00-20:00, a result of 20:15 becomes 08:00 the next day. Start at or after end,
        // including both 0:00 after a parse failure, skips it.
        if ((v_start_hour < v_end_hour || (v_start_hour == v_end_hour && v_start_minute < v_end_minute)) &&
                (toc_hour_now > v_end_hour || (toc_hour_now == v_end_hour && toc_minute_now >= v_end_minute))) {
            toc.add(toc.DATE, 1);
            toc.set(Calendar.HOUR_OF_DAY, v_start_hour);
            toc.set(Calendar.MINUTE, v_start_minute);
            //那么重新计算，防止调整到第二天后，天不符合可预约日
            workdayCalculate(availableDays, toc, v_start_hour, v_start_minute);
        }

        //******************************************************************************************
        //如果仍在休假期间内，则从休假结束时间开始
        //******************************************************************************************
        toc_time = toc.getTimeInMillis();
        // The rollover above can land inside the vacation range. In that case the exact vacation
        // end time is used, and it moves to the next day's start time if start is before end on the
        // same day and that end is at or after the daily end time.
        if (toc_time > start_vacation_time && toc_time < end_vacation_time) {
            toc.setTimeInMillis(end_vacation_time);
            toc.setTimeInMillis(end_vacation_time);
            //大于最大结束时间，则取第二天的最低起始时间
            int toc_hour = toc.get(Calendar.HOUR_OF_DAY);
            int toc_minute = toc.get(Calendar.MINUTE);
            if ((v_start_hour < v_end_hour || (v_start_hour == v_end_hour && v_start_minute < v_end_minute)) &&
                    (toc_hour > v_end_hour || (toc_hour == v_end_hour && toc_minute >= v_end_minute))) {
                toc.add(toc.DATE, 1);
                toc.set(Calendar.HOUR_OF_DAY, v_start_hour);
                toc.set(Calendar.MINUTE, v_start_minute);
            }
        }

        return getNextTime(toc.getTimeInMillis());
    }

    /**
     * Default form with a space between the day part and the time, for example "明天 09:30".
     */
    public String getNextTime(long time) {
        return getNextTime(time, true);
    }

    /**
     * 格式化时间为时间字符串，如：今天 11:12，明天 11:12
     *
     * @param time
     * @param isNeedIntervals
     * @return
     */
    public String getNextTime(long time, boolean isNeedIntervals) {
        // 0 means no time and gives an empty string.
        if (time == 0) {
            return "";
        }
        Date date = new Date(time);
        StringBuffer buffer = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Today and tomorrow get a word; other dates show month, day and the weekday name from the
        // default locale.
        if (TimeUtil.isToday(date)) {
            buffer.append("今天");
        } else if (TimeUtil.isTomorrow(date)) {
            buffer.append("明天");
        } else {
            sdf = new SimpleDateFormat("M月d日(E)");
            buffer.append(sdf.format(date));
        }
        // isNeedIntervals only controls the space between the day part and HH:mm.
        if (isNeedIntervals) {
            buffer.append(" ");
        }
        sdf = new SimpleDateFormat("HH:mm");
        buffer.append(sdf.format(date));
        return buffer.toString();
    }

    /**
     * <b>概要</b>:每周工作日的日历计算
     *
     * @param pm             每周可用的天数，周一为0，周日为6
     * @param toc            当前时间日期
     * @param v_start_hr     开始小时
     * @param v_start_minute 开始分钟
     */
    private void workdayCalculate(String pm, Calendar toc, int v_start_hr, int v_start_minute) {
        // pm is searched for weekday digits; without any digit 0-6 no weekday rule applies. Since
        // it then holds at least one such digit, the search for an allowed day ends within a week.
        if (pm == null || !pm.matches("(?s).*[0-6].*")) {
            return;
        }
        int dayOfWeek = getTimeDayOfWeek(toc);//获得当前日历在一周中的位置，周一为0，周日为6，周二是1
        // A disallowed day moves to the next day at the daily start time and is checked again
        // recursively. With "01234", a Saturday goes to Sunday, then to Monday at the start time.
        if (!pm.contains(String.valueOf(dayOfWeek))) {//如果不包含在可用工作日中，这天不对
            toc.add(toc.DATE, 1);//从第二天开始
            toc.set(Calendar.HOUR_OF_DAY, v_start_hr);
            toc.set(Calendar.MINUTE, v_start_minute);
            if (!pm.contains(String.valueOf(dayOfWeek))) {
                workdayCalculate(pm, toc, v_start_hr, v_start_minute);//递归
            }
        } else {//这天是可用工作日
            // On an allowed day a time before the daily start is moved up to it; later times are
            // kept.
            if (toc.get(Calendar.HOUR_OF_DAY) < v_start_hr) {//小时小于配置的开始时间，则从配置的开始小时和分钟
                toc.set(Calendar.HOUR_OF_DAY, v_start_hr);
                toc.set(Calendar.MINUTE, v_start_minute);
            } else if (toc.get(Calendar.HOUR_OF_DAY) == v_start_hr && toc.get(Calendar.MINUTE) < v_start_minute) {//小时相等且分钟小于开始分钟
                toc.set(Calendar.MINUTE, v_start_minute);
            }
        }
    }

    /**
     * <b>概要</b>:获得当前日历在一周中的位置
     *
     * @param toc 日历
     * @return int 周一为0, 周日为6，周二是1
     */
    private int getTimeDayOfWeek(Calendar toc) {
        // Calendar numbers Sunday 1 through Saturday 7; mapping Sunday to 8 and subtracting 2
        // gives Monday 0, Saturday 5, Sunday 6.
        int dayOfWeek = toc.get(Calendar.DAY_OF_WEEK);//获得日期在一周中的位置
        if (dayOfWeek == 1) dayOfWeek = 8;
        dayOfWeek = dayOfWeek - 2;
        return dayOfWeek;
    }
}
