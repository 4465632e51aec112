/*
 * Drives the main activity against the test server and checks the World tab. The music button
 * switches between play and pause. Each idle minute adds gold to a pending counter, and a tap adds
 * that counter to the balance on the server and in Myapplication.capital. The robber levels set
 * the stage, the gold per minute and the experience label. Each account is shaped by editing its
 * server record before login, so the first screen already shows those values.
 */
package com.sd.xsp.sdworld;

import android.os.Looper;
import android.widget.TextView;

import com.sd.xsp.sdworld.activity.Myapplication;

import org.junit.Test;

import java.time.Duration;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The World tab's music, gold per minute, stage and experience. */
public class WorldTabTest extends AppTestBase {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Logs in an account whose robbers have the given levels and experience. */
    private MainActivity start(int exp, int first, int second, int third, int fourth, double gold) {
        resetSession();
        String account = newAccount();
        StandInServer.User u = server.register(account, "pw", null);
        // UpgradeNow is the experience earned toward the current stage robber's next level; all
        // five values are set on the server record before the login that reads them.
        u.UpgradeNow = exp;
        u.RobberFirst = first;
        u.RobberSecond = second;
        u.RobberThird = third;
        u.RobberFourth = fourth;
        u.Gold = gold;
        return loginToMain(account);
    }

    @Test
    public void worldTabPlaysAndItsButtonPausesAndResumes() {
        MainActivity main = registerAndLogin();
        // Music plays as soon as the tab shows. Each tap of the music button flips it between
        // pause and play, and pausing also clears Myapplication.music.
        assertEquals(MainActivity.PLAT_MUSIC, lastMusic());
        main.findViewById(R.id.music).performClick();
        assertEquals(MainActivity.PAUSE_MUSIC, lastMusic());
        assertFalse(Myapplication.music);
        main.findViewById(R.id.music).performClick();
        assertEquals(MainActivity.PLAT_MUSIC, lastMusic());
    }

    @Test
    public void goldGrowsEachMinuteAndIsCollectedByTapping() {
        MainActivity main = start(0, 6, 2, 0, 0, 1000);
        String account = Myapplication.ACCOUNT;
        // Advancing the main looper's clock by a minute runs the per-minute tick once. Robbers at
        // levels 6 and 2 give stage 2 at 30 gold per minute, so the pending label reads 30.0 and
        // then 60.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("30.0", text(main, R.id.tv_rise));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("60.0", text(main, R.id.tv_rise));

        // Tapping jbc adds the pending 60 to the balance: 1000 + 60 = 1060. The reply arrives
        // asynchronously, hence waitFor; afterwards the pending counter is back to 0.0.
        main.findViewById(R.id.jbc).performClick();
        waitFor(() -> "1060".equals(text(main, R.id.tv_jb)));
        assertEquals(1060.0, server.account(account).Gold, 0);
        assertEquals(1060.0, Myapplication.capital.getGold(), 0);  // what the shop checks
        assertEquals("0.0", text(main, R.id.tv_rise));

        // The server is credited directly, so the app only learns of it from the next collect:
        // 1060 + 9000 + 30 pending = 10090, which the label shortens to 1万.
        server.account(account).Gold += 9000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        main.findViewById(R.id.jbc).performClick();
        waitFor(() -> "1万".equals(text(main, R.id.tv_jb)));
        assertEquals(10090.0, server.account(account).Gold, 0);
    }

    @Test
    public void robberLevelsGiveStageExperienceAndGold() {
        // Each row is UpgradeNow, robber levels one to four, the expected stage (Myapplication.DJ)
        // and gold per minute (Myapplication.GOLD). For example, in the row 100, 6, 2, 0, 0 the
        // first robber is past level 5 and the second is at 2, so the stage is 2.
        int[][] cases = {
                // exp, levels 1-4, stage, gold per minute
                {40, 3, 0, 0, 0, 1, 4},
                {100, 6, 2, 0, 0, 2, 30},
                {0, 6, 6, 5, 0, 3, 135},
                {10, 6, 6, 6, 4, 4, 215},
                {0, 6, 6, 6, 6, 5, 300}};
        // Two strings per case: the level label of the current stage's robber, then experience
        // over the amount needed. Once all four robbers reach 6 the labels read MAX and --/--.
        String[] shown = {"3", "40/250", "2", "100/650", "5", "0/2850", "4", "10/5050", "MAX", "--/--"};
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            MainActivity main = start(c[0], c[1], c[2], c[3], c[4], 0);
            assertEquals(c[5], Myapplication.DJ);
            assertEquals(c[6], Myapplication.GOLD);
            assertEquals(shown[2 * i], text(main, R.id.tv_dengji));
            assertEquals(shown[2 * i + 1], text(main, R.id.tv_exp));
        }
    }
}
