/*
 * Computes a sign as the MD5 of the data's UTF-8 bytes, written through Guava's Hashing as 32
 * lowercase hex digits.
 */
package com.sd.xsp.sdworld.utils;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

public class MD5Utils {

    /**
     * sign: 拼接数据的 md5，小写十六进制
     */
    public static String getSign(String data, Context context) {
        return Hashing.md5().hashString(data, Charsets.UTF_8).toString();
    }
}
