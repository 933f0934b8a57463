/*
 * Formats and parses dates for display, converting between timestamps, Date objects and pattern
 * strings. Most methods build a new SimpleDateFormat on each call, using the device's default time
 * zone. formatUTC instead reuses one shared formatter and applies the requested pattern each time.
 * Units differ: stampToDate, getHMS and formatUTC take milliseconds, while timeFormat,
 * timeFormatYMD, timeFormatHour, byGroupTimestamp and timeForDayHours take seconds. The
 * relative-time helpers compare a timestamp with the current clock and return Chinese labels.
 */
package com.ralvonix.luoyiban.utils;

import android.text.TextUtils;

import com.ralvonix.luoyiban.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_MMCDD = "MM月dd日";
    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_MM_SS = "mm:ss";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_YYYYCMMCDD = "yyyy年MM月dd日";
    public static final String FORMAT_MMCDD_HH_MM = "MM月dd日 HH:mm";
    public static final String FORMAT_MM_DD_HH_MM_SS = "MM-dd HH:mm:ss";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YYYY2MM2DD_HH_MM = "yyyy.MM.dd HH:mm";
    public static final String FORMAT_YYYY2MM2DD = "yyyy.MM.dd";

    /**
     * Formats the current time as MM月dd日; a 10-digit seconds string would first be padded with
     * three zeros to milliseconds.
     */
    public static String getTodayTime() {
        String e = String.valueOf(System.currentTimeMillis() / 1L);
        if (e.length() == 10) {
            e += "000";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        Long s = new Long(e);
        String date = sdf.format(new Date(s));
        return date;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, which the switch maps to
     * Chinese weekday names; any other value yields an empty string.
     */
    public static String getWeek() {
        int mDay = 0;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        mDay = c.get(Calendar.DAY_OF_WEEK);
        switch (mDay) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }

    /**
     * 只能转换13位，10位需要加三个0
     *
     * @param s
     * @return
     */
    public static String stampToDate(String s) {
        String res;
        // A 10-digit value is treated as seconds and padded to milliseconds, so "1700000000"
        // becomes "1700000000000". Other lengths are used unchanged, and non-numeric input throws
        // NumberFormatException.
        if (s.length() == 10) {
            s += "000";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long lt = new Long(s);
        res = simpleDateFormat.format(new Date(lt));
        return res;
    }

    public static String getTimeStame() {
        return String.valueOf(System.currentTimeMillis() / 1L);
    }

    /**
     * Created by the first formatUTC call and given a new pattern on each later call.
     */
    private static SimpleDateFormat sdf;

    /**
     * 将UTC时间转成本地时间
     *
     * @param utc    UTC时间，1970-01-01以来的毫秒数
     * @param format 时间格式
     */
    public static String formatUTC(long utc, String format) {
        // A null or empty format falls back to TIME_FORMAT.
        if (TextUtils.isEmpty(format)) {
            format = TIME_FORMAT;
        }
        // If construction throws, sdf stays null, this call returns the literal "NULL", and the
        // next call tries to construct it again.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            sdf.applyPattern(format);
        }
        return sdf == null ? "NULL" : sdf.format(utc);
    }

    /**
     * Takes a Unix time in seconds. A future time gives "". An age of 25 whole hours or more falls
     * back to timeFormat. Shorter ages give "N小时M分钟前", or "M分钟前", or "刚刚" when under a minute.
     * Example: 5400 seconds ago gives 5400/3600 = 1 hour and 5400%3600/60 = 30 minutes, so
     * "1小时30分钟前".
     */
    public static String timeForDayHours(int longTimeMillis) {
        int time = (int) (System.currentTimeMillis() / 1000);
        if (time < longTimeMillis) return "";
        time = time - longTimeMillis;
        if (time / 60 / 60 > 24) {
            return timeFormat(longTimeMillis);
        } else {
            int hour = time / 60 / 60;
            if (hour > 0) {
                return hour + "小时" + time % 3600 / 60 + "分钟前";
            } else {
                int min = time % 3600 / 60;
                if (min > 0) {
                    return min + "分钟前";
                } else {
                    return "刚刚";
                }
            }
        }
    }

    public static String timeFormat(long longTimeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is in seconds and is multiplied by 1000 because Date expects milliseconds.
        String str_ftime = formatter.format(new Date(longTimeMillis * 1000));
        return str_ftime;
    }

    public static String getHMS(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

        return format.format(calendar.getTime());
    }

    public static String timeFormatYMD(long longTimeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String str_ftime = formatter.format(new Date(longTimeMillis * 1000));
        return str_ftime;
    }

    /**
     * Formats a seconds timestamp as yyyy-MM-dd and parses it back, returning the seconds at that
     * day's local midnight, so all times on the same local day give the same value; a parse
     * failure returns 0.
     */
    public static long byGroupTimestamp(long timestamp) {
        long time = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(TimeUtils.timeFormatYMD(timestamp));
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Turns a day label into the seconds at that day's local midnight. The localized today and
     * yesterday strings map to now and now minus 86400 seconds through byGroupTimestamp. Any other
     * text is parsed as yyyy-MM-dd. Empty or unparseable input gives 0.
     */
    public static long parseString(String date) {
        if (TextUtils.isEmpty(date)) return 0;
        if (UIUtils.getString(R.string.today).equals(date)) {
            return byGroupTimestamp(System.currentTimeMillis() / 1000);
        } else if (UIUtils.getString(R.string.yesterday).equals(date)) {
            return byGroupTimestamp(System.currentTimeMillis() / 1000 - 24 * 60 * 60);
        }
        Date date1 = null;
        long time = 0;
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            time = date1.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String timeFormatHour(long longTimeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String str_ftime = formatter.format(new Date(longTimeMillis * 1000));
        return str_ftime;
    }

    /**
     * Takes seconds and returns "今天" when it falls on today's local date. Otherwise it is checked
     * against the time3 date, and if neither matches it falls back to the full timeFormat string.
     */
    public static String timeForDay(long longTimeMillis) {
        long longTimeMillis1 = System.currentTimeMillis() / 1000;
        long longTimeMillis2 = System.currentTimeMillis() - 24 * 60 * 60;
        String time = TimeUtils.timeFormatYMD(longTimeMillis);
        String time2 = TimeUtils.timeFormatYMD(longTimeMillis1);
        String time3 = TimeUtils.timeFormatYMD(longTimeMillis2);
        if (time2.equals(time)) {
            return "今天";
        } else if (time3.equals(time)) {
            return "明天";
        } else {
            return TimeUtils.timeFormat(longTimeMillis);
        }
    }

    /**
     * 时间转换工具类
     * 时间类型转换
     */
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    /**
     * longToDate rounds the time to the pattern and dateToString formats it again, so the result
     * equals currentTime in milliseconds formatted with formatType.
     */
    public static String longToString(long currentTime, String formatType)
        throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        String strTime = dateToString(date, formatType); // date类型转成String
        return strTime;
    }

    public static Date stringToDate(String strTime, String formatType)
        throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        date = formatter.parse(strTime);
        return date;
    }

    /**
     * Formatting then parsing back drops whatever precision the pattern lacks; with "yyyy-MM-dd"
     * the result is local midnight of that day.
     */
    public static Date longToDate(long currentTime, String formatType)
        throws ParseException {
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    /**
     * Returns epoch milliseconds; an unparseable string throws ParseException to the caller.
     */
    public static long stringToLong(String strTime, String formatType)
        throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Splits a duration in milliseconds into days, hours, minutes and seconds, subtracting each
     * larger unit before dividing by the next. Example: 90061000 gives 1 day (86400000), leaving
     * 3661000, which is 1 hour, then 1 minute, then 1 second, so the result is "1天 1小时 1分 1秒".
     */
    public static String timeToDayHourMilS(Long longs) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // dd is 86400000, which fits in an int.
        Integer dd = hh * 24;

        Long day = longs / dd;
        Long hour = (longs - day * dd) / hh;
        Long minute = (longs - day * dd - hour * hh) / mi;
        Long second = (longs - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = longs - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day >= 0) sb.append(day + "天 ");
        if (hour >= 0) sb.append(hour + "小时 ");
        if (minute >= 0) sb.append(minute + "分 ");
        if (second >= 0) sb.append(second + "秒");
        return sb.toString();
    }
}
