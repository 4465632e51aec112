/*
 * Opens the World tab's dialogs by tapping icons on the main fragment's view and checks them
 * against server state. Covered are the lucky wheel, the shop, the backpack, the stage-pass
 * rewards and the stage pager. world() shapes a fresh account and keeps its record in user, so
 * tests can read what the server recorded after each request. Requests answer asynchronously, so
 * tests wait on loading dialogs, toasts or labels before asserting. After a refused action, a test
 * calls settle() and then checks that the server record did not change.
 */
package com.sd.xsp.sdworld.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sd.xsp.sdworld.AppTestBase;
import com.sd.xsp.sdworld.R;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.mydialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The World tab's wheel, shop, backpack, stage-pass rewards and stage pager. */
public class WorldDialogsTest extends AppTestBase {
    /**
     * The server record of the account last made by world(); it changes as the app's requests are
     * answered.
     */
    private StandInServer.User user;

    /** Registers an account, sets its state on the server, logs in and gives the World tab's view. */
    private View world(Consumer<StandInServer.User> state) {
        String account = newAccount();
        user = server.register(account, "pw", null);
        state.accept(user);
        // ll_fragment_main holds the World fragment, and its root view is where every icon and
        // label in these tests is found.
        return loginToMain(account).getSupportFragmentManager().findFragmentById(R.id.ll_fragment_main).getView();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the newest shown dialog, so the click must open a dialog at once for the result to
     * be the one wanted.
     */
    private static Dialog open(View world, int id) {
        world.findViewById(id).performClick();
        return latestDialog();
    }

    /** Waits until the newest loading dialog is gone, i.e. the request it stands for has answered. */
    private static void waitLoaded() {
        // Only the most recent loading dialog is checked, scanning from the end; when none has
        // been shown the wait ends at once.
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof LoadingDialog) {
                    return !shown.get(i).isShowing();
                }
            }
            return true;
        });
    }

    /** Taps start, then the choice the spin dialog offers; gives the dialog it opened. */
    private static Dialog spin(Dialog wheel, int choice, int hidden) {
        // The choice dialog offers either the free path (tv_gklq) or the paid path (tv_gmsdc) and
        // hides the other one. The assertion checks which one is hidden.
        wheel.findViewById(R.id.start).performClick();
        Dialog video = latestDialog();
        assertEquals(View.GONE, video.findViewById(hidden).getVisibility());
        video.findViewById(choice).performClick();
        return latestDialog();
    }

    /** The wheel turns for 3 s before it shows the prize. */
    private static void waitPrize(Dialog wheel) {
        View prize = wheel.findViewById(R.id.rel_zp);
        waitFor(() -> {
            // Each poll moves the clock one second, so the three-second turn finishes within a few
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return prize.getVisibility() == View.VISIBLE;
        });
        prize.performClick();
    }

    @Test
    public void luckyWheelFreeThroughTheAdThenPaidThenRefused() {
        server.random = new Random(4);  // draws sector 5 (150%金币增长量), then 7 (明碎片)
        Dialog wheel = open(world(u -> {
            u.free = 1;
            // One free spin, and exactly enough SDC for one paid spin, since the server charges
            // 0.2 for each paid spin.
            u.SDC = 0.2;
        }), R.id.img_zhuanpan);
        waitLoaded();

        // On the free path, choosing tv_gklq opens an alert, and its positive button starts the
        // spin.
        AlertDialog ad = (AlertDialog) spin(wheel, R.id.tv_gklq, R.id.tv_gmsdc);
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitPrize(wheel);
        assertEquals("恭喜您获得150%金币增长量", text(wheel, R.id.tv_zj));
        // The free spin used up the only free count.
        assertEquals(0, user.free);

        waitLoaded();
        spin(wheel, R.id.tv_gmsdc, R.id.tv_gklq);
        waitPrize(wheel);
        assertEquals("恭喜您获得‘明’碎片", text(wheel, R.id.tv_zj));
        // The second draw is the 明 piece, held in Guang. Paid spins start each day at 5, and this
        // spin took one.
        assertEquals(1, user.Guang);
        assertEquals(4, user.paid);

        // Waits until the app's cached SDC shows 0. After that, the third attempt is refused by
        // the app itself, so the toast can be read at once; paid staying at 4 confirms no spin
        // reached the server.
        waitFor(() -> Myapplication.capital.getSDC() == 0);
        spin(wheel, R.id.tv_gmsdc, R.id.tv_gklq);
        assertEquals("您的神果不足，无法购买", toast());
        settle();
        assertEquals(4, user.paid);
    }

    @Test
    public void shopShowsPricesSellsAndRefuses() {
        View world = world(u -> {
            u.Gold = 150;
            // Buying good 1 costs 100 gold and gives 25 experience: 140 + 25 = 165 covers the 150
            // needed for level 2 with 15 left over toward 200, and 150 - 100 leaves 50 gold.
            // Setting goods[1] to 0 sells out the second good for today.
            u.UpgradeNow = 140;
            u.goods[1] = 0;
        });
        Dialog shop = open(world, R.id.img_shaop);
        // Prices arrive with the goods list, so the test waits for the last price before reading
        // the others.
        waitFor(() -> "4000.0".equals(text(shop, R.id.shop_tv9)));
        assertEquals("100.0", text(shop, R.id.shop_tv1));
        assertEquals("800.0", text(shop, R.id.shop_tv5));
        ViewGroup row = shop.findViewById(R.id.liner_sdshp1);

        row.getChildAt(0).performClick();
        latestDialog().findViewById(R.id.tv_buy).performClick();
        waitFor(() -> "购买成功".equals(toast()));
        assertEquals("2", ((TextView) world.findViewById(R.id.tv_dengji)).getText().toString());
        assertEquals("15/200", ((TextView) world.findViewById(R.id.tv_exp)).getText().toString());
        assertEquals(2, user.RobberFirst);

        // Waits until the cached gold is 50, so the next buy is refused for gold by the app.
        waitFor(() -> Myapplication.capital.getGold() == 50);
        row.getChildAt(0).performClick();
        latestDialog().findViewById(R.id.tv_buy).performClick();
        assertEquals("您的金币不足", toast());
        row.getChildAt(1).performClick();
        Dialog buy = latestDialog();
        buy.findViewById(R.id.tv_buy).performClick();
        assertEquals("今日购买已达到上限", toast());
        // The third good is locked at this robber level: only a toast shows and no buy dialog
        // opens, which the assertSame checks.
        row.getChildAt(2).performClick();
        assertEquals("您还未解锁该物品，请先提升大盗等级", toast());
        assertSame(buy, latestDialog());
        settle();
        assertEquals(50, user.Gold, 0);
        assertEquals(2, user.RobberFirst);
    }

    @Test
    public void backpackShowsThePiecesHeld() {
        Dialog bag = open(world(u -> {
            u.Jin = 1;
            u.Mu = 2;
            u.Shui = 3;
            u.Huo = 4;
            u.Tu = 5;
            u.Guang = 6;
            u.An = 7;
        }), R.id.img_sp);
        // The counts arrive with the server's reply, so the test waits for the last one. tv_ming
        // shows Guang, and the other six labels hold 1 to 6 in the listed order.
        waitFor(() -> "7".equals(text(bag, R.id.tv_an)));
        int[] pieces = {R.id.tv_jin, R.id.tv_mu, R.id.tv_shui, R.id.tv_huo, R.id.tv_tu, R.id.tv_ming};
        for (int i = 0; i < pieces.length; i++) {
            assertEquals("" + (i + 1), text(bag, pieces[i]));
        }
    }

    private static void assertRows(Dialog task, String... rows) {
        // Stage rows 1 to 4, in order.
        int[] ids = {R.id.dl_tv, R.id.sm_tv, R.id.lz_tv, R.id.hg_tv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("stage " + (i + 1), rows[i], text(task, ids[i]));
        }
    }

    private static void claim(Dialog task, int row, String taken) {
        task.findViewById(row).performClick();
        // Myapplication.USER's PassIsGet is updated from the reply, so it is waited on before the
        // toast is read.
        waitFor(() -> taken.equals(Myapplication.USER.getPassIsGet()));
        assertEquals("领取成功", toast());
    }

    // stages 1-3 passed (stage 4 open), stage 1 taken; each row claims and marks its own stage
    @Test
    public void stagePassRewardsClaimOnceAfterPassing() {
        Dialog task = open(world(u -> {
            u.RobberFirst = 6;
            u.RobberSecond = 6;
            u.RobberThird = 6;
            u.RobberFourth = 1;
            u.PassIsGet = "1";
        }), R.id.img_rw);
        // The robbers at 6, 6, 6 and 1 make stage 4 current, so stages 1 to 3 can be claimed.
        // Stage 1 is already taken and stage 4 is not passed.
        assertRows(task, "已领取", "领取", "领取", "未通关");
        task.findViewById(R.id.dl_tv).performClick();
        assertEquals("不能重复领取", toast());
        task.findViewById(R.id.hg_tv).performClick();
        assertEquals("通关该关卡后才可领取", toast());

        // Claiming stage 3 before stage 2 shows that the list keeps claim order, giving 1,3 and
        // then 1,3,2.
        claim(task, R.id.lz_tv, "1,3");
        assertRows(task, "已领取", "领取", "已领取", "未通关");
        claim(task, R.id.sm_tv, "1,3,2");
        assertRows(task, "已领取", "已领取", "已领取", "未通关");
        assertEquals("1,3,2", user.PassIsGet);
    }

    @Test
    public void stagePagerStaysWithinTheOpenedStages() {
        View world = world(u -> {
            u.RobberFirst = 6;
            u.RobberSecond = 6;
            u.RobberThird = 1;
        });
        ViewPager pager = world.findViewById(R.id.vp_world);
        // Robbers at 6, 6 and 1 open three stages, so the pager starts on the last open one, index
        // 2.
        assertEquals(2, pager.getCurrentItem());
        // tv_gk2 steps back and stops at 0; tv_gk steps forward and stops at 2, and the last
        // forward tap raises the toast checked below.
        int[][] taps = {{R.id.tv_gk2, 1}, {R.id.tv_gk2, 0}, {R.id.tv_gk2, 0}, {R.id.tv_gk, 1}, {R.id.tv_gk, 2}, {R.id.tv_gk, 2}};
        for (int[] tap : taps) {
            world.findViewById(tap[0]).performClick();
            assertEquals(tap[1], pager.getCurrentItem());
        }
        assertEquals("您还没有开启下一关卡，请先升级", toast());

        // With all four robbers at 6 every stage is open, so stepping forward reports that there
        // is no next stage.
        world = world(u -> u.RobberFirst = u.RobberSecond = u.RobberThird = u.RobberFourth = 6);
        world.findViewById(R.id.tv_gk).performClick();
        assertEquals("没有下一关啦", toast());
    }
}
