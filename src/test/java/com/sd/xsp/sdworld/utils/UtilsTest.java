/*
 * Checks HttpUtils.address. With the sdworld.api system property set, it replaces a URL's scheme,
 * host and port with the property's and keeps the path and query; with the property cleared, URLs
 * come back unchanged. The finally block points the property back at the test server so later
 * tests still reach it.
 */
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
}
