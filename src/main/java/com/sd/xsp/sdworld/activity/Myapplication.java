package com.sd.xsp.sdworld.activity;

import android.app.Application;
import android.content.Context;

import com.sd.xsp.sdworld.bean.Capital;
import com.sd.xsp.sdworld.bean.UserBean;
import com.sd.xsp.sdworld.utils.SharedPreferencesUtil;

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

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UUID = (String) SharedPreferencesUtil.getParam(this, "uuid", "");
        if (UUID.equals("")) {
            UUID = java.util.UUID.randomUUID().toString();
            SharedPreferencesUtil.setParam(this, "uuid", UUID);
        }
    }
}
