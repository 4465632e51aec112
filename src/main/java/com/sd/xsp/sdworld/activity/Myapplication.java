/*
 * Holds process-wide static state and sets it up at start. This covers the app context, the
 * logged-in user fields filled by LoginActivity, a device UUID kept in shared preferences, and a
 * Picasso singleton whose requests are rewritten through HttpUtils.address.
 */
package com.sd.xsp.sdworld.activity;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.sd.xsp.sdworld.bean.Capital;
import com.sd.xsp.sdworld.bean.UserBean;
import com.sd.xsp.sdworld.utils.HttpUtils;
import com.sd.xsp.sdworld.utils.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.net.MalformedURLException;

public class Myapplication extends Application {
    public static Context context;
    // 登录的用户
    public static UserBean USER;
    public static String ID;
    public static String ACCOUNT;
    // 本机标识，登录前用
    public static String UUID;
    // 每分钟金币
    public static int GOLD;
    // 关卡 1-5
    public static int DJ;
    // 背景音乐在播放，世界页一打开就播放
    public static boolean music = true;
    public static Capital capital;
    private static boolean picassoSet;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UUID = (String) SharedPreferencesUtil.getParam(this, "uuid", "");
        // An empty stored value means none has been saved yet, so a random UUID is made and stored
        // for later launches.
        if (UUID.equals("")) {
            UUID = java.util.UUID.randomUUID().toString();
            SharedPreferencesUtil.setParam(this, "uuid", UUID);
        }
        // 图片也从接口地址取 (HttpUtils.address); 一个进程只设置一次, 测试里每个用例都新建 Application
        if (!picassoSet) {
            // Set first, because Picasso.setSingletonInstance throws if a singleton already
            // exists.
            picassoSet = true;
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    try {
                        return request.buildUpon().setUri(Uri.parse(HttpUtils.address(request.uri.toString()))).build();
                    } catch (MalformedURLException e) {
                        // A URL that HttpUtils.address rejects falls back to the original,
                        // unchanged request.
                        return request;
                    }
                }
            }).build());
        }
    }
}
