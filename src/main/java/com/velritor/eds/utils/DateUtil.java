/*
 * Formats and parses dates with SimpleDateFormat in the default time zone. The yyyyMMdd methods,
 * getCurrentTime(), getDifferTime and getFileName, share the one static FORMAT_DATE instance. The
 * other methods build a new formatter on each call from a pattern constant here or a pattern the
 * caller passes in.
 */
package com.velritor.eds.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public final class DateUtil {

    /** 标准时间格式 （yyyy/MM/dd） */
    public static final String FORMAT_DATE_YYYYMMDD = "yyyy/MM/dd";

    /** 标准时间格式 （yyyy-MM-dd） */
    public static final String FORMAT_DATE_YYYY_MM_DD = "yyyy-MM-dd";

    /** 标准时间格式 （yyyy-MM-dd HH:mm:ss） */
    public static final String FORMAT_DATE_YYYYMMDD_T_HHMMSS = "yyyy-MM-dd HH:mm:ss";
    
    /** 标准时间格式 （yyyy-MM-dd HH:mm） */
    public static final String FORMAT_DATE_YYYYMMDD_T_HHMM = "yyyy-MM-dd HH:mm";
    
    /** 标准时间格式 （yyyy-MM-ddHH:mm:ss.SSS） */
    public static final String FORMAT_DATE_YYYYMMDD_T_HHMMSSSSS = "yyyy-MM-ddHH:mm:ss.SSS";

    /**
     * Pattern yyyyMMdd with default locale and time zone; this single instance serves every
     * yyyyMMdd method in the class.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyyMMdd");

    /**
     * Instantiates a new utils.
     */
    private DateUtil() {
    }

    /**
     * 获取当前时间,标准格式（yyyyMMdd）
     * 
     * @return
     */
    public static String getCurrentTime() {
        Date date = new Date();
        return FORMAT_DATE.format(date);
    }

    /**
     * 获取当前时间,自定义格式
     * 
     * @param format
     * @return
     */
    public static String getCurrentTime(String format) {
        // The pattern comes from the caller; an invalid one makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date date = new Date();
        return df.format(date);
    }

    /**
     * 返回两个时间（yyyyMMdd）相差的天数，解析失败返回0
     * 
     * @param beforeDateStr
     * @param nowDateStr
     * @return
     */
    public static long getDifferTime(String beforeDateStr, String nowDateStr) {
        Date beforeDate;
        Date nowDate;
        try {
            beforeDate = FORMAT_DATE.parse(beforeDateStr);
            nowDate = FORMAT_DATE.parse(nowDateStr);
        }
        catch (ParseException e) {
            // Either string failing to parse gives 0, the same result as two equal dates.
            return 0;
        }
        long differ = nowDate.getTime() - beforeDate.getTime();
        // Integer division by 86,400,000 ms truncates toward zero, and the result is negative when
        // beforeDateStr is the later date. Example: dates three days apart differ by 259,200,000
        // ms, giving 3; swapped, they give -3.
        long day = differ / (1000 * 60 * 60 * 24);
        return day;
    }
    
    /**
     * 以指定格式返回输入时间值的指定格式值的字符串
     * @param preFormat
     * @param dateStr
     * @param aftFormat
     * @return
     */
    public static String getFormatDate(String preFormat, String dateStr, String aftFormat) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String tempDateStr = dateStr;
        // Every "T" becomes a space, so values with a T between date and time parse with a
        // space-separated pattern such as FORMAT_DATE_YYYYMMDD_T_HHMMSS.
        if (dateStr.contains("T")) {
            tempDateStr = tempDateStr.replace("T", " ");
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(preFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(aftFormat);
        Date d = null;
        try {
            d = sdf1.parse(tempDateStr);
        }
        catch (Exception e) {
            // Any parse failure, including input that does not match preFormat, yields an empty
            // string, as do null and empty input above.
            return "";
        }
        return sdf2.format(d);
    }

    /**
     * 获取文件名称
     * 
     * @return
     */
    public static String getFileName() {
        // Gives the same text as getCurrentTime(): today's date as yyyyMMdd.
        String fileName = FORMAT_DATE.format(new Date(System.currentTimeMillis()));
        return fileName;
    }

    /**
     * 获取当前时间，标准格式（英文版）
     * 
     * @return
     */
    public static String getDateEN() {
        // The pattern has no separator between day and hour, so the day digits run straight into
        // HH.
        SimpleDateFormat format1 = new SimpleDateFormat(FORMAT_DATE_YYYYMMDD_T_HHMMSSSSS, Locale.getDefault());
        String date1 = format1.format(new Date(System.currentTimeMillis()));
        return date1;
    }
    
    /**标准时间格式 （yyyy-MM-dd HH:mm:ss）
     * @param date
     * @return
     */
    public static String getDate(long date) {
        // date is epoch milliseconds, rendered in the default time zone.
        SimpleDateFormat format1 = new SimpleDateFormat(FORMAT_DATE_YYYYMMDD_T_HHMMSS, Locale.getDefault());
        String date1 = format1.format(new Date(date));
        return date1;
    }
}
