/*
 * Checks Rule's request envelope and signature directly, without the test server. GetBase must
 * wrap the json with exactly ID, LastLoginDate, json and Sign. The ID is Myapplication.ID
 * upper-cased or, when that is null, the install uuid from preferences. sign must drop nulls, sort
 * the values together with the ticket, join them and return upper-case hex SHA-1.
 */
package com.sd.xsp.sdworld.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sd.xsp.sdworld.activity.Myapplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/** The request envelopes and the SHA-1 signature. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    @Test
    public void envelopesCarryTheUpperCaseIdOrTheInstallUuid() {
        JsonObject json = new JsonObject();
        json.addProperty("Account", "a");
        Myapplication.ID = null;
        // The uuid preference is read with an empty default; the not-equal check shows it already
        // exists and matches Myapplication.UUID.
        String uuid = (String) SharedPreferencesUtil.getParam(RuntimeEnvironment.getApplication(), "uuid", "");
        assertNotEquals("", uuid);
        assertEquals(uuid, Myapplication.UUID);
        assertEnvelope(json, uuid.toUpperCase());
        Myapplication.ID = "ab12-cd";
        assertEnvelope(json, "AB12-CD");
        // Puts ID back to null so later tests see the uuid path.
        Myapplication.ID = null;
    }

    private static void assertEnvelope(JsonObject json, String id) {
        JsonObject base = JsonParser.parseString(Rule.GetBase("sig", json)).getAsJsonObject();
        assertEquals(new HashSet<>(Arrays.asList("ID", "LastLoginDate", "json", "Sign")), base.keySet());
        assertEquals(id, base.get("ID").getAsString());
        assertEquals("sig", base.get("Sign").getAsString());
        assertEquals(json, base.get("json"));
    }

    @Test
    public void signIsOrderFreeSha1WithTheTicketAndWithoutNulls() throws Exception {
        // The null is dropped and b, a, c sort to abc, whose SHA-1 digest is the well-known one
        // shown.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", Rule.sign(list("b", null, "a"), "c"));
        // The ticket is sorted with the values, not simply appended: 0 sorts before a, giving 0ab.
        assertEquals(sha1("0ab"), Rule.sign(list("b", "a"), "0"));
        try {
            Rule.sign(null, "c");
            fail();
        } catch (NullPointerException expected) {
        }
    }

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static String sha1(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Reference hash: UTF-8 bytes, two upper-case hex digits per byte.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
