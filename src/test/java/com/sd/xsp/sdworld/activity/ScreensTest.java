package com.sd.xsp.sdworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.AppTestBase;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.bean.BaseURl;
import com.sd.xsp.sdworld.fragment.EdFragment;
import com.sd.xsp.sdworld.fragment.SDCFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28 (titled screens) and issue 5's hosting screens and clip. */
public class ScreensTest extends AppTestBase {

    @Test
    public void screensWithoutContentShowTheirTitleAndGoBack() {
        Class<?>[] screens = {ExchangeActivity.class, BonusActiviy.class, TeamFHActivity.class, TaskSYActiviy.class,
                DailyTasksActivity.class, PHActivity.class, ShareActivity.class, SettingActivity.class, RealNameActivity.class};
        String[] titles = {"兑换", "分红收益", "团队分红", "任务收益", "每日任务", "邀请榜", "邀请好友", "设置", "实名认证"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            screen.findViewById(R.id.back).performClick();
            assertTrue(titles[i], screen.isFinishing());
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitShown(Activity activity, String text) {
        waitFor(() -> shows(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void hostingScreensShowTheirFragmentsFirstPage() throws Exception {
        StandInServer.User me = server.register(newAccount(), "pw", null);
        StandInServer.User son = server.register(newAccount(), "pw", me.Account);
        Myapplication.ID = me.ID;
        String json = "{\"Numbers\":7,\"Multiple\":1.5}";
        String sign = com.sd.xsp.sdworld.utils.MD5Utils.getSign(java.net.URLEncoder.encode(json, "UTF-8"), null);
        assertEquals(7, post("{\"ID\":\"" + son.ID + "\",\"Sign\":\"" + sign + "\",\"json\":" + json + "}", BaseURl.SDCQG).what);
        JsonObject drawing = new JsonObject();
        drawing.addProperty("OperationDate", "2020-01-02 03:04:05");
        drawing.addProperty("Money", 50);
        drawing.addProperty("DrawingState", "未支付");
        me.drawings.add(drawing);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertTrue(shop.getSupportFragmentManager().findFragmentById(R.id.fl_shop) instanceof SDCFragment);
        waitShown(shop, "21.0");

        WalletsActivity wallets = Robolectric.buildActivity(WalletsActivity.class).setup().get();
        assertTrue(wallets.getSupportFragmentManager().findFragmentById(R.id.fl_wallets) instanceof EdFragment);
        waitShown(wallets, "2020-01-02 03:04:05");

        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ViewPager pager = invitation.findViewById(R.id.vp_invitation);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        waitShown(invitation, son.Account);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clipReturnsTheMiddleSquareAsJpegOrCancels() throws Exception {
        File picture = new File(Myapplication.context.getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(Myapplication.context, ClipImageActivity.class)
                .putExtra("path", picture.getPath()).putExtra("title", "裁剪");

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        assertEquals("裁剪", ((TextView) clip.findViewById(R.id.tv_title)).getText().toString());
        clip.findViewById(R.id.tv_clip_ok).performClick();
        ShadowActivity shadow = shadowOf(clip);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("result_path");
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Bitmap square = BitmapFactory.decodeFile(path);
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());

        clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        clip.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
        assertTrue(clip.isFinishing());
    }
}
