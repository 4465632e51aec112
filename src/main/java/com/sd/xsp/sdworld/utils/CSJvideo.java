/*
 * Shows a reward video and, in the Runnable handed to RewardVideoAd.show, sends the handler a
 * message. Its what is 66 when place is "M" and 99 otherwise, with 奖励已发放 as obj.
 */
package com.sd.xsp.sdworld.utils;

import android.app.Activity;
import android.os.Handler;

import rewardvideo.RewardVideoAd;

/**
 * 激励视频：看完（关掉广告）发奖励，MainActivity 传 "M" 发 66，WorldFragment 传 "W" 发 99
 */
public class CSJvideo {

    public static void showvideo(Activity activity, final String place, final Handler handler) {
        RewardVideoAd.show(activity, new Runnable() {
            @Override
            public void run() {
                // Any place other than exactly "M", including null, gives 99. Calling equals on
                // the literal avoids a null check.
                int what = "M".equals(place) ? 66 : 99;
                handler.sendMessage(handler.obtainMessage(what, "奖励已发放"));
            }
        });
    }
}
