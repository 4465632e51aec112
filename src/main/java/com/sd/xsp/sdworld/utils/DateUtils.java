/*
 * Holds two network helpers and a date parser. isNetworkConnected checks the active connection.
 * getNetTime reads the Date header of a reply from the configured server and posts it as
 * milliseconds. stringToLong parses text by a pattern.
 */
package com.sd.xsp.sdworld.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.sd.xsp.sdworld.MainActivity;
import com.sd.xsp.sdworld.bean.BaseURl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 服务器时间：读后台回复的 Date，发 MainActivity.TIME，obj 为毫秒 (Long)。在调用者的线程上请求。
     */
    public static void getNetTime(Handler handler) {
        try {
            // HttpUtils.address applies the sdworld.api override, so the time comes from the same
            // host as the other requests.
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtils.address(BaseURl.URL)).openConnection();
            conn.connect();
            // getDate returns 0 when the reply has no Date header, and that 0 is sent as is.
            long date = conn.getDate();
            conn.disconnect();
            handler.sendMessage(handler.obtainMessage(MainActivity.TIME, date));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字符串时间转毫秒，如 stringToLong("2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss")
     */
    public static long stringToLong(String date, String pattern) throws ParseException {
        // This uses the device's default time zone and throws ParseException when the text does
        // not match. For example, parsing in UTC+8 gives 8 hours fewer milliseconds than parsing
        // in UTC.
        return new SimpleDateFormat(pattern).parse(date).getTime();
    }
}
