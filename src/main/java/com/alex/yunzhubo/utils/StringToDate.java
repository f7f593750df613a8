/*
 * Parses the server's millisecond date string and formats it with SimpleDateFormat in one of two
 * patterns. The input is returned unchanged when the number cannot be read.
 */
package com.alex.yunzhubo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把服务器返回的 "/Date(1596211200000+0800)/" 转成日期文字，按手机所在时区显示
 */
public class StringToDate {

    /**
     * @return "yyyy-MM-dd"，无法解析时原样返回
     */
    public String transformDate(String date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss"，无法解析时原样返回
     */
    public String transformDateString(String date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    private String format(String date, String pattern) {
        if (date == null) {
            return "";
        }
        String millis = date.replace("/Date(", "").replace(")/", "");
        //去掉时区部分，如 "+0800"
        int zone = Math.max(millis.lastIndexOf('+'), millis.lastIndexOf('-'));
        if (zone > 0) {
            millis = millis.substring(0, zone);
        }
        try {
            long timeStamp = Long.parseLong(millis);
            // A new formatter is made on each call, so no formatter instance is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
        } catch (NumberFormatException e) {
            return date;
        }
    }
}
