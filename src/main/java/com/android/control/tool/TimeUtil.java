/*
 * Static helpers that turn the device clock into Calendar values and compare dates against it.
 * isNightTime checks the current time against "HH:mm:ss-HH:mm:ss" rules, projecting each rule onto
 * today through getTimeMillisByDate. The getDate and reset methods shift a time by days or hours
 * and pin it to 00:00:00.000 or 23:59:59.999, and the is methods compare calendar fields with now.
 * Calendars are created per call in the default time zone, and no state is kept between calls.
 */
package com.android.control.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class TimeUtil {

    /**
     * 判断现在是不是夜间
     */
    public static boolean isNightTime(JSONArray array) {
        // Returns true as soon as one rule contains now, and a null array, an empty array or no
        // matching rule leave false. Example: rule "22:00:00-23:59:59" at 22:30:15 gives a start
        // of 22:00:00 and an end of 23:59:59 today, so it matches, and both ends are inclusive. A
        // rule whose start is later than its end, such as "22:00:00-06:00:00", puts both ends on
        // today and matches no time.
        boolean isNight = false;

        if (array != null) {
            Calendar calendarServer = Calendar.getInstance();
            // Millisecond is zeroed because the helper below reuses this same Calendar and
            // overwrites only hour, minute and second, so start, end and now are all compared at
            // whole seconds.
            calendarServer.set(Calendar.MILLISECOND, 0);
            // Read before the loop, because getTimeMillisByDate mutates calendarServer and after
            // that it no longer holds the current time.
            long serverTime = calendarServer.getTimeInMillis();
            // Parsing with this pattern yields a Date on the epoch day, and only its hour, minute
            // and second are used later.
            SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

            for (int i = 0; i < array.length(); i++) {
                String childRule = array.optString(i);
                try {
                    // Entries without a hyphen are skipped silently. An entry with nothing after
                    // the hyphen, or with an unparsable time, throws, is printed and skipped, and
                    // the loop moves on to the next rule.
                    if (childRule.contains("-")) {
                        String[] startEnd = childRule.split("-");
                        Date dateStart = dataFormat.parse(startEnd[0]);
                        Date dateEnd = dataFormat.parse(startEnd[1]);
                        long startTime = getTimeMillisByDate(calendarServer, dateStart);
                        long endTime = getTimeMillisByDate(calendarServer, dateEnd);
                        if (serverTime >= startTime && serverTime <= endTime) {
                            isNight = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isNight;
    }

    /**
     * Copies the hour, minute and second of the parsed time onto the passed calendar, keeping that
     * calendar's date and zeroed millisecond, and returns the result; the caller's calendar stays
     * changed.
     */
    private static long getTimeMillisByDate(Calendar calendarServer, Date dateStart) {
        Calendar calendarItem = Calendar.getInstance();
        calendarItem.setTime(dateStart);

        calendarServer.set(Calendar.HOUR_OF_DAY, calendarItem.get(Calendar.HOUR_OF_DAY));
        calendarServer.set(Calendar.MINUTE, calendarItem.get(Calendar.MINUTE));
        calendarServer.set(Calendar.SECOND, calendarItem.get(Calendar.SECOND));
        long serverTime = calendarServer.getTimeInMillis();
        return serverTime;
    }


    /**
     * Each Before method negates days and delegates, so getDateBeforeTime(3) equals
     * getDateAfterTime(-3).
     */
    public static Calendar getDateBeforeTime(int days) {
        return getDateAfterTime(-days);
    }

    public static Calendar getDateBeforeStartTime(int days) {
        return getDateAfterStartTime(-days);
    }

    public static Calendar getDateBeforeEndTime(int days) {
        return getDateAfterEndTime(-days);
    }

    /**
     * 获取hours小时后的时间
     *
     * @param hours
     * @return
     */
    public static Calendar getHourAfterTime(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar;
    }

    /**
     * 获取days天后的现在时间 ,days>0,未来时间;days<0,历史时间
     *
     * @param days
     * @return
     */
    public static Calendar getDateAfterTime(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over into the next or previous year, so adding 1 on the last
        // day of a year gives the first day of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    /**
     * 获取现在的days天后的零点时间,days可以是负数
     *
     * @param days
     * @return
     */
    public static Calendar getDateAfterStartTime(int days) {
        Calendar calendarStart = getTodayDateZeroTime();
        calendarStart.add(Calendar.DAY_OF_YEAR, days);
        return calendarStart;
    }

    /**
     * 获取现在的days天后的结束时间,days可以是负数
     *
     * @param days
     * @return
     */
    public static Calendar getDateAfterEndTime(int days) {
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DAY_OF_YEAR, days);
        // The day is shifted first, keeping the current time of day, and then the time is pinned
        // to the last millisecond, so days=0 gives today at 23:59:59.999.
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        return calendarEnd;
    }

    public static Calendar getTodayDateZeroTime() {
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);
        return calendarToday;
    }

    /**
     * Keeps the date of the given epoch millis in the default time zone and returns that day's
     * midnight, while resetDataTimeToEnd below returns the same day's 23:59:59.999.
     */
    public static long resetDataTimeToStart(long timeStart) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(timeStart);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        return calendarStart.getTimeInMillis();
    }

    public static long resetDataTimeToEnd(long timeEnd) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(timeEnd);
        calendarStart.set(Calendar.HOUR_OF_DAY, 23);
        calendarStart.set(Calendar.MINUTE, 59);
        calendarStart.set(Calendar.SECOND, 59);
        calendarStart.set(Calendar.MILLISECOND, 999);
        return calendarStart.getTimeInMillis();
    }

    /**
     * 是否是昨天
     *
     * @param date
     * @return
     */
    public static boolean isYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Comparing YEAR and DAY_OF_YEAR against a calendar already moved back one day handles
        // year boundaries: on the first day of a year, yesterday falls in the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1);

        Calendar befor = Calendar.getInstance();
        befor.setTime(date);

        if (befor.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && befor.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是今天
     *
     * @param date
     * @return
     */
    public static boolean isToday(Date date) {
        Calendar calendar = Calendar.getInstance();

        Calendar befor = Calendar.getInstance();
        befor.setTime(date);

        if (befor.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && befor.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是明天
     *
     * @param date
     * @return
     */
    public static boolean isTomorrow(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Same comparison as isYesterday, but against a calendar moved forward one day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        Calendar befor = Calendar.getInstance();
        befor.setTime(date);

        if (befor.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && befor.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是今年
     *
     * @param date
     * @return
     */
    public static boolean isThisYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar befor = Calendar.getInstance();
        befor.setTime(date);
        if (befor.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }
}
