/*
 * Tests the Find and Profit tabs of MainActivity. Find's reward rows are read through paths of
 * child indexes; the tests claim rewards, checking the toast text and the contracts the server
 * records, then check the help dialogs, the fold toggles, and that two images open their screens.
 * The Profit test drags its seek bar and expects the bar to stay at 0 before checking its three
 * buttons.
 */
package com.sd.xsp.sdworld;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sd.xsp.sdworld.activity.BonusActiviy;
import com.sd.xsp.sdworld.activity.DailyTasksActivity;
import com.sd.xsp.sdworld.activity.ExchangeActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.activity.TaskSYActiviy;
import com.sd.xsp.sdworld.activity.TeamFHActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Find and Profit tabs. */
public class FindTest extends AppTestBase {

    /**
     * Every index but the last descends into a LinearLayout, and the last one must name a
     * TextView; e.g. cell(first, 0, 1) reads child 1 of child 0 of first.
     */
    private static String cell(LinearLayout row, int... path) {
        LinearLayout at = row;
        for (int i = 0; i < path.length - 1; i++) {
            at = (LinearLayout) at.getChildAt(path[i]);
        }
        return ((TextView) at.getChildAt(path[path.length - 1])).getText().toString();
    }

    private static void claim(LinearLayout row, String toast) {
        // Child 1 of a reward row is its claim button.
        row.getChildAt(1).performClick();
        waitFor(() -> toast.equals(toast()));
        // Clearing the toast means a following claim that shows the same text is awaited afresh,
        // instead of matching this one at once.
        ShadowToast.reset();
    }

    private static String dialogText(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return ((TextView) latestDialog().findViewById(R.id.tv_wh)).getText().toString();
    }

    /**
     * The first child of layout must start hidden; one tap of tap shows it, and a second tap hides
     * it again.
     */
    private static void fold(MainActivity main, int tap, int layout) {
        View content = ((ViewGroup) main.findViewById(layout)).getChildAt(0);
        assertEquals(View.GONE, content.getVisibility());
        main.findViewById(tap).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        main.findViewById(tap).performClick();
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void findListsAndClaimsRewardsOnceAndOpensItsScreens() {
        String account = newAccount();
        StandInServer.User user = server.register(account, "pw", null);
        // A single invitee gives the account 1 direct invitee and a team of 1, enough for the
        // first recommend row.
        server.register(newAccount(), "pw", account);
        // VIP level 3 lets the first VIP row be claimed below.
        user.vip = 3;
        MainActivity main = loginToMain(account);
        openTab(main, R.id.rl_main_fx);
        LinearLayout recommend = main.findViewById(R.id.lineT);
        LinearLayout first = (LinearLayout) recommend.getChildAt(0);
        waitFor(() -> cell(first, 0, 1).equals("奖励:一级卷轴"));
        assertEquals("直推1人  团队1人", cell(first, 0, 0));
        assertEquals("直推3人  团队5人", cell((LinearLayout) recommend.getChildAt(1), 0, 0));
        assertEquals("领取", cell(first, 1));
        claim(first, "领取成功，获得一级卷轴");
        claim(first, "不能重复领取");
        // The refused second claim adds no contract; the server holds only the one from the first
        // claim.
        assertEquals(Arrays.asList(1), user.contracts);

        LinearLayout vip2 = (LinearLayout) ((LinearLayout) main.findViewById(R.id.lineV)).getChildAt(0);
        assertEquals("领取", cell(vip2, 1));
        vip2.getChildAt(1).performClick();
        waitFor(() -> "已领取".equals(cell(vip2, 1)));
        // Claiming the VIP 2 reward changes the row's label and sets the user's upgrade-VIP flag
        // to "2"; a repeat is refused, and the second contract is also 1.
        assertEquals("2", Myapplication.USER.getUpgradeVipIsGet());
        claim(vip2, "不能重复领取");
        assertEquals(Arrays.asList(1, 1), user.contracts);

        assertTrue(dialogText(main, R.id.wh).startsWith("通过完成推广任务领取卷轴"));
        assertEquals("敬请期待", dialogText(main, R.id.wh2));
        assertTrue(dialogText(main, R.id.wh4).startsWith("Vip2.奖励一级卷轴一枚"));
        fold(main, R.id.tv_zk, R.id.expand);
        fold(main, R.id.tv_zk4, R.id.expand2);

        assertOpens(main, main.findViewById(R.id.dh_img), ExchangeActivity.class);
        assertOpens(main, main.findViewById(R.id.mrrw_img), DailyTasksActivity.class);
    }

    @Test
    public void profitOpensItsScreensAndItsBarStays() {
        MainActivity main = registerAndLogin();
        openTab(main, R.id.rl_main_sy);
        SeekBar bar = main.findViewById(R.id.seekbar);
        // A non-zero width shows the tab is laid out, so the touch coordinates below fall inside
        // the bar.
        assertTrue(bar.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Down, move and up all at 80 % of the width and half the height; the bar must still read
        // 0 and "0%" afterwards.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.getWidth() * 0.8f, bar.getHeight() / 2f, 0));
        }
        assertEquals(0, bar.getProgress());
        assertEquals("0%", ((TextView) main.findViewById(R.id.seek_tv)).getText().toString());

        assertOpens(main, main.findViewById(R.id.teamfh_bt), TeamFHActivity.class);
        assertOpens(main, main.findViewById(R.id.rwsy_bt), TaskSYActiviy.class);
        assertOpens(main, main.findViewById(R.id.fhsy_bt), BonusActiviy.class);
    }
}
