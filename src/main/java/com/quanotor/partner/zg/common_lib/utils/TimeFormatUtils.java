/*
 * Formats timestamps as display text. It produces chat-style labels that choose between time of
 * day, "昨天", month and day, or full date depending on how far the moment lies from today. It also
 * offers fixed date patterns, a range check against the current time and "minutes ago" style
 * labels. Units differ between methods: formatSmartTime and formatDate accept seconds or 13-digit
 * milliseconds, while formatDateTime, isNowBetween and formatRelativeTime take milliseconds.
 * Formatting uses the device's default time zone and locale.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {
    public static String formatSmartTime(String dateTime) {
        // A 13-digit string is taken as milliseconds and divided down to seconds. Non-numeric text
        // makes parseLong throw NumberFormatException.
        if (dateTime.length() == 13) {
            dateTime = Long.parseLong(dateTime) / 1000 + "";
        }
        return formatSmartDateTime(Long.parseLong(dateTime));
    }

    private static String formatSmartDateTime(long datetime) {
        // datetime is in seconds. Within the current year, anything after today's midnight,
        // including future times, prints as "HH:mm". The day before today prints as "昨天 HH:mm",
        // and older days print as "M月d日 HH:mm".
        Date date = new Date(datetime * 1000);

        // 消息日历
        Calendar msgCal = Calendar.getInstance();
        // 今日日历
        Calendar presentCal = Calendar.getInstance();

        // 初始化今日日历（主要是为了获取当日0时）
        presentCal.set(Calendar.YEAR, msgCal.get(Calendar.YEAR));
        // presentCal is moved to 00:00:00 today. msgCal still holds the current moment here, which
        // is why its date fields are copied before it is set to the message time.
        presentCal.set(Calendar.MONTH, msgCal.get(Calendar.MONTH));
        presentCal.set(Calendar.DATE, msgCal.get(Calendar.DATE));
        presentCal.set(Calendar.HOUR_OF_DAY, 0);
        presentCal.set(Calendar.MINUTE, 0);
        presentCal.set(Calendar.SECOND, 0);

        // 初始化消息日历
        msgCal.setTime(date);

        // 是否同一年？
        if (msgCal.get(Calendar.YEAR) == presentCal.get(Calendar.YEAR)) {
            // 同一年
            if (msgCal.after(presentCal)) {
                // 当天
                // HH:mm
                return new SimpleDateFormat("HH:mm").format(date);
            } else {
                // 不是当天
                if (msgCal.get(Calendar.DAY_OF_YEAR) == presentCal.get(Calendar.DAY_OF_YEAR) - 1) {
                    // 昨天
                    // 昨天 HH:mm
                    return new SimpleDateFormat("昨天 HH:mm").format(date);
                } else {
                    // 更早时间
                    // M月d日 HH:mm
                    return new SimpleDateFormat("M月d日 HH:mm").format(date);
                }
            }
        } else {
            // 不是同一年
            Calendar yesterdayCal = (Calendar) presentCal.clone();
            // In a different year, the previous day is computed from today's midnight. This way,
            // on the first day of a year, the last day of the previous year still reads "昨天
            // HH:mm". Anything else prints as "yyyy年M月d日" without the time.
            yesterdayCal.add(Calendar.DATE, -1);
            if (msgCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR)
                    && msgCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR)) {
                // 昨天（跨年）
                return new SimpleDateFormat("昨天 HH:mm").format(date);
            }
            // yyyy年M月d日
            return new SimpleDateFormat("yyyy年M月d日").format(date);
        }
    }

    public static String formatDateTime(long timestamp) {
        // timestamp must be in milliseconds here, unlike formatDate.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        // A 13-digit value is treated as milliseconds and cut to seconds, then multiplied back, so
        // any sub-second part is dropped before formatting.
        if (String.valueOf(timestamp).length() == 13) {
            timestamp = timestamp / 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));
    }

    /**
     * 当前时间是否在某个时间段内
     *
     * @param beginTime 时间段开始时间
     * @param endTime   时间段结束时间
     */
    public static boolean isNowBetween(long beginTime, long endTime) {
        Date nowTime = new Date(System.currentTimeMillis());
        Date begin = new Date(beginTime);
        Date end = new Date(endTime);
        // All times are milliseconds. The current time equal to either bound counts as inside;
        // otherwise it must be strictly after begin and strictly before end. If begin is after
        // end, only an exact bound match returns true.
        if (nowTime.getTime() == begin.getTime()
                || nowTime.getTime() == end.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar beginCal = Calendar.getInstance();
        beginCal.setTime(begin);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);

        if (date.after(beginCal) && date.before(endCal)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化时间
     */
    public static String formatRelativeTime(Long deadline) {
        long currentTime = System.currentTimeMillis();
        // deadline is in milliseconds. A future deadline gives negative seconds and falls into the
        // first branch.
        long seconds = (currentTime - deadline) / 1000;
        if (seconds < 60) {
            return "一分钟前";
        } else if (seconds < 60 * 60) {
            // Example: 150 seconds gives "2分钟前", and 5400 seconds falls to the next branch as
            // "1小时前".
            return (int) (seconds / 60) + "分钟前";
        } else if (seconds < 86400) {
            return (int) (seconds / 3600) + "小时前";
        } else if (seconds > 86400 && seconds < 86400 * 2) {
            return "昨天";
        } else if (seconds > 7776000) {//3个月
            return "";
        } else {
            // Between two and 90 days, only the part before the space is returned, in yyyy-MM-dd
            // form.
            String time = formatDateTime(deadline);
            String[] times = time.split(" ");
            if (!TextUtils.isEmpty(times[0])) {
                return times[0];
            } else {
                return "";
            }
        }
    }
}
