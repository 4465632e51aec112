/*
 * Static helpers for building and signing requests. GetBase and GetBase2 wrap a caller's payload
 * and sign into a BaseMsg, then serialize it with Gson. The ID comes from Myapplication.ID, or
 * from Myapplication.UUID when ID is null, and is uppercased. sign produces an uppercase SHA-1 hex
 * digest over a sorted list of strings plus a ticket.
 */
package com.sd.xsp.sdworld.utils;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.bean.BaseMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Rule {
    public static Gson gson = new Gson();

    /**
     * Creates a new Gson only when the public field has been set to null. GetBase and GetBase2 do
     * not use this shared instance; each builds its own.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    List<Integer>  list =new ArrayList<>();

    /**
     * 始终返回 0
     * @param count
     * @return
     */
    public static int getCount(int count){
        return 0;
    }

    /**
     * 拼成base需要的json字符串
     *
     * @param json json字符串
     * @return json拼成的字符串
     */
    public static String GetBase(String sign, Object json) {
        Gson gson = new Gson();


        BaseMsg base = new BaseMsg();
        // When ID is null, UUID is used instead and must itself be non-null, or toUpperCase
        // throws.
        if (Myapplication.ID != null) {
            base.setID(Myapplication.ID.toUpperCase());
            base.setLastLoginDate(10086);
        } else {
            base.setID(Myapplication.UUID.toUpperCase());
            base.setLastLoginDate(10086);
        }

        base.setJson(json);
        base.setSign(sign);

        String basejson = gson.toJson(base);
        return basejson;
    }

    /**
     * 拼成base需要的json字符串
     *
     * @param json json字符串
     * @return json拼成的字符串
     */
    public static String GetBase2(String sign, Object json) {
        Gson gson = new Gson();

        BaseMsg base = new BaseMsg();
        if (Myapplication.ID != null) {
            base.setID(Myapplication.ID.toUpperCase());
        } else {
            base.setID(Myapplication.UUID.toUpperCase());
        }
        // The result matches GetBase; the date is set once after the branch rather than in each
        // arm.
        base.setLastLoginDate(10086);
        base.setJson(json);
        base.setSign(sign);

        String basejson = gson.toJson(base);
        return basejson;
    }

    /**
     * 签名
     * @param values
     * @param ticket
     * @return
     */
    public static String sign(List<String> values,String ticket){

        if (values == null) {
            throw new NullPointerException("values is null");
        }
        // This changes the caller's list, so the list must be modifiable. Example: ["b", null,
        // "a"] with ticket "c" becomes ["a","b","c"], and "abc" is hashed. The ticket is appended
        // after nulls are removed, so a null ticket makes the sort throw.
        values.removeAll(Collections.singleton(null));
        values.add(ticket);
        Collections.sort(values);
        StringBuilder sb = new StringBuilder();
        for (String t : values) {
            sb.append(t);
        }
        //SHA-1 摘要，转大写
        return Hashing.sha1().hashString(sb, Charsets.UTF_8).toString().toUpperCase();
    }

}
