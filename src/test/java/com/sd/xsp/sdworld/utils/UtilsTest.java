package com.sd.xsp.sdworld.utils;

import android.content.Context;

import com.sd.xsp.sdworld.AppTestBase;
import com.sd.xsp.sdworld.bean.BaseURl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Rules of utils/: HttpUtils' address setting, preferences, dates, MD5. */
public class UtilsTest extends AppTestBase {

    @Test
    public void addressSettingReplacesSchemeHostAndPortOnly() throws Exception {
        try {
            System.setProperty("sdworld.api", "http://127.0.0.1:8099");
            assertEquals("http://127.0.0.1:8099/login/login?a=1", HttpUtils.address("https://api.app-backend.example/login/login?a=1"));
            System.clearProperty("sdworld.api");
            assertEquals(BaseURl.LOGIN, HttpUtils.address(BaseURl.LOGIN));
        } finally {
            System.setProperty("sdworld.api", server.address());
        }
    }

    @Test
    public void preferencesKeepEachTypeAndDefaultByType() {
        Context context = RuntimeEnvironment.getApplication();
        Object[] values = {"text", 7, true, 1.5f, 9L};
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            assertEquals(defaults[i], SharedPreferencesUtil.getParam(context, "t" + i, defaults[i]));
            SharedPreferencesUtil.setParam(context, "t" + i, values[i]);
            assertEquals(values[i], SharedPreferencesUtil.getParam(context, "t" + i, defaults[i]));
        }
    }

    @Test
    public void stringToLongParsesOrThrows() throws Exception {
        assertEquals(1577934245000L, DateUtils.stringToLong("2020-01-02 03:04:05 +0000", "yyyy-MM-dd HH:mm:ss Z"));
        try {
            DateUtils.stringToLong("not a date", "yyyy-MM-dd HH:mm:ss");
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void md5IsTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getSign("abc", RuntimeEnvironment.getApplication()));
    }
}
