/*
 * Converts between millisecond timestamps, "yyyy-MM-dd" style strings and Unix-second strings, and
 * builds relative "time ago" labels. getCurrentDate, getDateToString and the two string parsers
 * reassign one shared static formatter on each call, while the other methods build a local one.
 * getStringTime builds on getStringToDateTwo and, for the last seven days, on getStandardDate;
 * relative labels are measured against the current clock.
 */
package com.pridatra.show.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DataUtils {
    /**
     * Holds whichever pattern was set last, since four methods reassign it before use.
     */
    private static SimpleDateFormat dateFormatter;

    public static String getCurrentDate() {
        Date mDate = new Date();
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String mDateString = dateFormatter.format(mDate);
        return mDateString;
    }

    public static String getDateToString(long time) {
        Date d = new Date(time);
        dateFormatter = new SimpleDateFormat("yyyy年MM月dd日");
        String mDateString = dateFormatter.format(d);
        return mDateString;
    }

    //    返回毫秒
    public static long getStringToDate(String time) {
        // "HH" is the 24-hour field, so "13:00:00" maps to 1 PM and "12:00:00" maps to noon.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so an unparseable string returns System.currentTimeMillis()
        // instead of throwing; getStringToLong does the same.
        Date date = new Date();
        try {
            date = dateFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //    返回毫秒
    public static long getStringToLong(String time) {
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = dateFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String getLongToString(long time) {
        // Zero means no time and gives an empty string.
        if (time == 0) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    //    把时间戳转成年月日
    public static String getStringToDateTwo(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Long times = Long.valueOf(time);
        // The input is Unix seconds; parseInt keeps it in int range, and multiplying by 1000L
        // widens to long so 1700000000 becomes 1700000000000 ms without overflow.
        int aa = Integer.parseInt(time);
        java.util.Date date = new java.util.Date(aa * 1000L);
        String res = formatter.format(date);
        return res;
    }


    public static String getStringToDateThree(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long times = Long.valueOf(time);
        int aa = Integer.parseInt(time);
        java.util.Date date = new java.util.Date(aa * 1000L);
        String res = formatter.format(date);
        return res;
    }

    public static String getStringMonthDay(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        int aa = Integer.parseInt(time);
        java.util.Date date = new java.util.Date(aa * 1000L);
        String res = formatter.format(date);
        return res;
    }


    /**
     * 时间转换(毫秒 --> "00:00")
     */
    public static String getTime(long time) {
        // Minutes do not roll into hours: 125000 ms gives "02:05", 3700000 ms gives "61:40".
        int totalSeconds = (int) (time / 1000);
        int minute = totalSeconds / 60;
        int second = totalSeconds % 60;
        String minuteString = String.format("%02d", minute);
        String secondString = String.format("%02d", second);
        return minuteString + ":" + secondString;
    }


    public static String getStringTime(String time) {
        StringBuffer sb = new StringBuffer();
        int year = 0;
        int month = 0;
        int day = 0;
        // Round-trips the timestamp through a yyyy-MM-dd string to get local calendar fields; on a
        // parse failure they stay 0.
        String res = getStringToDateTwo(time);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date da = formatter1.parse(res);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(da);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 当前日

        // 跨年
        if (mYear - year > 0) {
            // 一年内，返回月份
            if (mYear - year <= 1) {
                // Decided by calendar year: a November timestamp seen in February gives 12 - 11 +
                // 2 = 3, so "3月前".
                int moths = 12 - month + mMonth;
                sb.append(moths + "月");

            } else { //两年前，返回年份

                int years = mYear - year;
                sb.append(years + "年");
            }
        } else { //今年
            if (mMonth - month > 0) { //之前的月份
                sb.append(mMonth - month + "月");
            } else { //本月内，则返回几周
                // Over 7 days in the same month shows whole weeks by integer division: d = 10
                // gives "1周前".
                int d = mDay - day;
                if (d > 7) {
                    int weeks = new Double(Math.floor(d / 7)).intValue();
                    sb.append(weeks + "周");
                } else { //7天内，则具体返回时间或者天
                    // When getStandardDate returns "刚刚", the check below skips the "前" suffix.
                    sb.append(getStandardDate(time));
                }
            }
        }
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * 将unix 时间戳，转换成当前时间与之差，xx 小时。xx分钟。。。。。。
     */

    public static String getStandardDate(String time) {

        StringBuffer sb = new StringBuffer();

        long t = Long.parseLong(time);
        long time1 = System.currentTimeMillis();
        // The input is Unix seconds, scaled to milliseconds; a future timestamp makes time3
        // negative, so no branch matches and the result is "刚刚".
        long time2 = t * 1000;
        long time3 = time1 - time2;
        long seconds = (long) Math.ceil(time3 / 1000);
        // "minutes" is milliseconds divided by 60, so mminutes = ceil(ms / 60000) and hours =
        // ceil(ms / 3600000). Example: 90 minutes ago, time3 = 5400000, days = ceil(0.0625) = 1,
        // hours = ceil(1.5) = 2, giving "2小时".
        long minutes = (time3 / 60);
        long mminutes = (long) Math.ceil(minutes / 1000f);
        long hours = (long) Math.ceil(minutes / 60 / 1000f);
        long days = (long) Math.ceil(time3 / 24 / 60 / 60 / 1000f);
        // A unit is used only when its rounded-up count exceeds 1: 30 s gives "30秒", under 2 s
        // gives "刚刚".
        if ((days - 1) > 0) {
            sb.append(days + "天");
        } else if ((hours - 1) > 0) {
            // Between 23 and 24 hours, hours rounds up to 24 while days is still 1, so this shows
            // "1天".
            if (hours >= 24) {
                sb.append("1天");
            } else {
                sb.append(hours + "小时");
            }
        } else if ((mminutes - 1) > 0) {
            if (mminutes == 60) {
                sb.append("1小时");
            } else {
                sb.append(mminutes + "分钟");
            }
        } else if ((seconds - 1) > 0) {
            if (seconds == 60) {
                sb.append("1分钟");
            } else {
                sb.append(seconds + "秒");
            }
        } else {
            sb.append("刚刚");
        }

        return sb.toString();
    }

    /**
     * 将unix 时间戳，转换成当前时间与之差，xx 小时前。xx分钟前。。。。。。
     */

    public static String getStandardDateTwo(String time) {

        StringBuffer sb = new StringBuffer();

        long t = Long.parseLong(time);
        long time1 = System.currentTimeMillis();
        long time2 = t * 1000;
        long time3 = time1 - time2;
        long seconds = (long) Math.ceil(time3 / 1000);
        long minutes = (time3 / 60);
        long mminutes = (long) Math.ceil(minutes / 1000f);
        long hours = (long) Math.ceil(minutes / 60 / 1000f);
        long days = (long) Math.ceil(time3 / 24 / 60 / 60 / 1000f);
        if ((days - 1) > 0) {
            // Same arithmetic as getStandardDate, but days cap at "7天" and "前" is appended here,
            // so 10 days ago gives "7天前".
            if (days >= 7) {
                sb.append("7天");
            } else {
                sb.append(days + "天");
            }
        } else if ((hours - 1) > 0) {
            if (hours >= 24) {
                sb.append("1天");
            } else {
                sb.append(hours + "小时");
            }
        } else if ((mminutes - 1) > 0) {
            if (mminutes == 60) {
                sb.append("1小时");
            } else {
                sb.append(mminutes + "分钟");
            }
        } else if ((seconds - 1) > 0) {
            if (seconds == 60) {
                sb.append("1分钟");
            } else {
                sb.append(seconds + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }

        return sb.toString();
    }

    /**
     * Takes milliseconds, not seconds, and truncates minutes: 150000 ms elapsed gives 2, true;
     * 119999 ms gives 1, false.
     */
    public static boolean getStandardDateThree(long time) {

        long time1 = System.currentTimeMillis();
        long time2 = time;
        long time3 = time1 - time2;
        long minutes = (time3 / 60);
        long mminutes = (long) (minutes / 1000f);

        if (mminutes >= 2) {
            return true;
        } else {
            return false;
        }
    }


}
