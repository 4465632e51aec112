/*
 * Checks the My tab against the server. A registered user's balance, VIP level and progress must
 * appear in the header. The sign-in button must reject a request whose Sign was computed over
 * other content, then sign in once, and the header icons must start their screens. The second test
 * uses the avatar sheet: a generated picture comes back as the gallery result and goes through
 * ClipImageActivity. The clip's result is then handed back to MainActivity, which must show it and
 * hold the server's new head image URL.
 */
package com.sd.xsp.sdworld;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.activity.ClipImageActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.NoticeActivity;
import com.sd.xsp.sdworld.activity.RealNameActivity;
import com.sd.xsp.sdworld.activity.SettingActivity;
import com.sd.xsp.sdworld.utils.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The My tab. */
public class MyTest extends AppTestBase {

    @Test
    public void mySignsInOnceShowsBalanceAndVipAndOpensItsScreens() {
        String account = newAccount();
        StandInServer.User user = server.register(account, "pw", null);
        // These values are set on the server's user record before login, so the tab can only show
        // them by reading them from the server.
        user.SDC = 12.5;
        user.vip = 3;
        user.vipProgress = 45.6;
        MainActivity main = loginToMain(account);
        openTab(main, R.id.rl_main_my);
        View root = main.getWindow().getDecorView();
        // The header is filled asynchronously, so the test waits for the VIP level before reading
        // the other fields.
        waitFor(() -> "3".equals(text(root, R.id.tv_vip)));
        // A vipProgress of 45.6 shows as "45%" and progress 45, so the fraction is cut off rather
        // than rounded.
        assertEquals("45%", text(root, R.id.pro_tv));
        assertEquals(45, ((ProgressBar) main.findViewById(R.id.progress_bar_h)).getProgress());
        assertEquals("12.5", text(root, R.id.sdc_tv));
        assertEquals(account, text(root, R.id.my_id_tv));

        assertEquals("签到", text(root, R.id.qd));
        JsonObject changed = new JsonObject();  // the sign-in request with its Sign changed
        // The Sign is computed over "x" while the body carries an empty json, so the two don't
        // match: the server answers with code 110 and leaves IsSignIn at 0.
        changed.addProperty("Sign", MD5Utils.getSign("x", main));
        changed.addProperty("ID", user.ID);
        changed.addProperty("json", "");
        Message refused = post(changed.toString(), "https://api.sample-host.example/Operation_SignIn");
        assertEquals(110, refused.what);
        assertEquals("签名错误", refused.obj);
        assertEquals(0, user.IsSignIn);
        // A real tap signs in once; afterwards the label changes and the button stops being
        // clickable, so the tab can't start a second sign-in.
        main.findViewById(R.id.qd).performClick();
        waitFor(() -> "已签到".equals(text(root, R.id.qd)));
        assertEquals(1, user.IsSignIn);
        assertFalse(main.findViewById(R.id.qd).isClickable());

        assertOpens(main, main.findViewById(R.id.setting_img), SettingActivity.class);
        assertOpens(main, main.findViewById(R.id.sfrz_img), RealNameActivity.class);
        assertOpens(main, main.findViewById(R.id.xtgg_img), NoticeActivity.class);
    }

    /** Taps the avatar and the sheet's row; returns the picker request it starts. */
    private static Intent sheet(MainActivity main, int row) {
        // Each call reopens the sheet from the avatar; row 0 starts the camera and row 1 the
        // gallery picker, and the returned intent is the one receiveResult must be matched
        // against.
        main.findViewById(R.id.img_head).performClick();
        ((LinearLayout) latestDialog().findViewById(R.id.lLayout_content)).getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aPickedAndClippedPictureBecomesTheAvatar() throws Exception {
        String account = newAccount();
        StandInServer.User user = server.register(account, "pw", null);
        MainActivity main = loginToMain(account);
        openTab(main, R.id.rl_main_my);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sheet(main, 0).getAction());
        Intent gallery = sheet(main, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        File png = new File(main.getCacheDir(), "face.png");
        // A 300 by 200 picture is written so the shown result can be told apart from the
        // placeholder picture.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answering the gallery request with the file URI makes MainActivity start
        // ClipImageActivity with the file path in the "path" extra.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent clip = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(png.getPath(), clip.getStringExtra("path"));

        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        clipper.findViewById(R.id.tv_clip_ok).performClick();
        // The clipper's own result code and intent are passed back unchanged, the way the system
        // would deliver them.
        shadowOf(main).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        waitPicture(main.findViewById(R.id.img_head), 200);  // the clip, not the placeholder
        assertEquals(user.HeadImgUrl, Myapplication.USER.getHeadImgUrl());
        assertFalse(latestDialog().isShowing());
    }
}
