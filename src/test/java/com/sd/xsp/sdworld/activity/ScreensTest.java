/*
 * Builds each titled screen on its own with no extras, then checks that its title bar shows its
 * name and that tapping back finishes it.
 */
package com.sd.xsp.sdworld.activity;

import android.app.Activity;
import android.widget.TextView;

import com.sd.xsp.sdworld.AppTestBase;
import com.sd.xsp.sdworld.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The titled screens. */
public class ScreensTest extends AppTestBase {

    @Test
    public void screensWithoutContentShowTheirTitleAndGoBack() {
        Class<?>[] screens = {ExchangeActivity.class, BonusActiviy.class, TeamFHActivity.class, TaskSYActiviy.class,
                DailyTasksActivity.class, PHActivity.class, ShareActivity.class, SettingActivity.class, RealNameActivity.class};
        // Titles are matched to the screens array by index.
        String[] titles = {"兑换", "分红收益", "团队分红", "任务收益", "每日任务", "邀请榜", "邀请好友", "设置", "实名认证"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            screen.findViewById(R.id.back).performClick();
            // The title is the failure message, so a failing assertion names the screen.
            assertTrue(titles[i], screen.isFinishing());
        }
    }
}
