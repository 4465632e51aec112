package com.sd.xsp.sdworld.utils;

import android.content.Context;
import android.os.Message;

import com.sd.xsp.sdworld.AppTestBase;
import com.sd.xsp.sdworld.bean.BaseURl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Rules of utils/: HttpUtils' routing and address setting, preferences, dates, MD5. */
public class UtilsTest extends AppTestBase {

    @Test
    public void httpPostRoutesByCodeAndFailure() throws Exception {
        String account = newAccount();
        server.register(account, "pw", null);
        String login = "{\"json\":{\"Account\":\"" + account + "\",\"Cipher\":\"%s\"}}";

        Message ok = post(String.format(login, "pw"), BaseURl.LOGIN);
        assertEquals(7, ok.what);
        assertTrue(ok.obj.toString().contains("\"Code\":200"));

        Message refused = post(String.format(login, "wrong"), BaseURl.LOGIN);
        assertEquals(110, refused.what);
        assertEquals("账号或密码错误", refused.obj);

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("sdworld.api", "http://127.0.0.1:" + port);
        try {
            Message failed = post(String.format(login, "pw"), BaseURl.LOGIN);
            assertEquals(110, failed.what);
            assertTrue(failed.obj.toString(), failed.obj.toString().contains("Connect"));
        } finally {
            System.setProperty("sdworld.api", server.address());
        }
    }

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
