/*
 * Formats the current time and converts between date strings and epoch values. Each method builds
 * its own SimpleDateFormat on every call. The parse helpers catch their exceptions, print them,
 * and return null or 0 instead of throwing. Results mix units: getdata0 returns seconds, while
 * getdata1 and getdatalong return milliseconds.
 */
package com.almefen.audio2Text.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    ///获取当前日期时间

    public static String getTodayDateTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Uses the device locale and time zone, giving values like "2024-03-05 14:07:09".
        return dateFormat.format(date);
    }

    public static String getTodayDateTimeymd() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(date);
    }

    ///获取当前日期时间

    public static String getFilenameDateTime() {
        // Builds a timestamp with Chinese unit characters, for example "03月05日 14点07分09秒", and has
        // no year.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM月dd日 HH点mm分ss秒", Locale.getDefault());
        return dateFormat.format(date);
    }

    ///把带时分秒的日期变成时间戳

    public static String getdata0(String d) {
        // The input must match this pattern exactly, for example "2024年03月05日 14:07", and has only
        // minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm", Locale.CHINA);
        String s = null;
        try {
            // Divides the millisecond value by 1000, so 1700000000000 becomes
            // 1700000000 (seconds). Returns null when parsing fails.
            s = String.valueOf(sdf.parse(d).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    ///把普通日期变成时间戳

    public static String getdata1(String d) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.CHINA);
        String s = null;
        try {
            // Returns milliseconds since the epoch as a string, unlike getdata0, which returns
            // seconds. Returns null if parsing fails.
            s = String.valueOf(sdf.parse(d).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    ///把带时分秒的日期变成时间戳
    public static long getdatalong(String d) {
        // Prints the raw input to standard output before parsing.
        System.out.println("---flg---" + d);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String s = null;
        try {
            s = String.valueOf(sdf.parse(d).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves s null, so the method returns 0 and callers cannot tell it apart
        // from the epoch itself.
        return s == null ? 0 : Long.valueOf(s);
    }

    ///把时间戳变成普通日期
    public static String dateToStrLong(long dateDate) {
        Date date = new Date(dateDate);
        // Uses the device default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        String dateString = simpleDateFormat.format(date);
        return dateString;
    }

    ///计算两个日期之间相关的天数

    public static long dateDiff(String startTime, String endTime
    ) {
        long sjjg = 0;
        SimpleDateFormat sd = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date sDate = sd.parse(startTime);
            Date eDate = sd.parse(endTime);

            // This is negative when endTime is earlier than startTime.
            long diff = eDate.getTime() - sDate.getTime();
            // Integer division truncates to whole days, so 36 hours (129600000 ms) gives 1.
            sjjg = diff / (1000 * 60 * 60 * 24);
            // Hours, minutes and seconds are used only for the printed message and do not affect
            // the return value.
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60 * 24)
                    % (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (diff % (1000 * 60 * 60 * 24)
                    % (1000 * 60 * 60)
                    % (1000 * 60))
                    / (1000);
            System.out.println("时间相差：" + sjjg + "天" + hours + "小时"
                    + minutes + "分钟" + second + "秒。");

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Any gap under one full day, or a negative gap, returns 0.
        if (sjjg >= 1) {
            return sjjg;
        } else {
            return 0;
        }
    }


}
