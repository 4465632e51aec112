/*
 * Tests MainActivity through Robolectric's record of shown dialogs and started services. The intro
 * dialog must show on the first start only, each tab must show just its own fragment even after
 * the activity is recreated, and back pressed twice must finish the activity and stop the music.
 * The last two tests check the gold offered for time away, which is worked out from the start time
 * stored in preferences under "data".
 */
package com.sd.xsp.sdworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.fragment.CommunityFragment;
import com.sd.xsp.sdworld.fragment.FindFragment;
import com.sd.xsp.sdworld.fragment.MyFragment;
import com.sd.xsp.sdworld.fragment.ProfitFragment;
import com.sd.xsp.sdworld.fragment.WorldFragment;
import com.sd.xsp.sdworld.mydialog.Golddialog;
import com.sd.xsp.sdworld.mydialog.Tzdialog;
import com.sd.xsp.sdworld.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: its tabs, the intro dialog, the back key and the gold offered for the time away. */
public class MainActivityTest extends AppTestBase {

    /**
     * Filters every dialog shown so far in the test, dismissed ones included, by type.
     */
    private static List<Dialog> shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).collect(Collectors.toList());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsTheIntroductionOnce() {
        registerAndLogin();
        List<Dialog> intro = shown(Tzdialog.class);
        assertEquals(1, intro.size());
        assertTrue(((TextView) intro.get(0).findViewById(R.id.tv_wh)).getText().toString().startsWith("神灯世界是一款休闲游戏"));
        intro.get(0).findViewById(R.id.dialog_back).performClick();
        assertFalse(intro.get(0).isShowing());

        // A second start after the intro was closed; the count staying at 1 shows it opens no new
        // intro.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(1, shown(Tzdialog.class).size());
    }

    private static void eachTabAlone(MainActivity main) {
        // The two arrays run in step: tapping tabs[i] must leave only a fragment of types[i]
        // visible.
        int[] tabs = {R.id.rl_main_sy, R.id.rl_home_main, R.id.rl_main_sdsj, R.id.rl_main_fx, R.id.rl_main_my};
        Class<?>[] types = {ProfitFragment.class, CommunityFragment.class, WorldFragment.class, FindFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            List<Fragment> visible = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> !f.isHidden()).collect(Collectors.toList());
            assertEquals(1, visible.size());
            assertTrue(types[i].isInstance(visible.get(0)));
        }
        // Five fragments after every tab was visited means each tab added one fragment, and no
        // more.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        waitFor(() -> !text(main, R.id.pro_tv).isEmpty());  // My's last reply, so that none lands in the next test
    }

    @Test
    public void eachTabShowsItsFragmentAlone() {
        eachTabAlone(registerAndLogin());
    }

    // a recreated activity takes back the tabs it restores and adds no second world
    @Test
    public void aRecreatedMainShowsEachTabAlone() {
        registerAndLogin();
        // A second MainActivity, started without an intent, runs on the session the login just
        // set.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.rl_main_my);
        waitFor(() -> !text(controller.get(), R.id.pro_tv).isEmpty());
        // recreate() destroys the activity and builds it again from saved state, so the fragment
        // manager brings back the fragments it had.
        controller.recreate();
        eachTabAlone(controller.get());
    }

    @Test
    public void backTwiceStopsTheMusicAndCloses() {
        MainActivity main = registerAndLogin();
        // Drains the service intents already started, so that the checks below see only those
        // started by the back key.
        lastMusic();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only warns; the -1 shows no music service was started.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        assertEquals(-1, lastMusic());

        // The second back finishes the activity, starts the music service with STOP_MUSIC, and
        // clears the session ID.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.STOP_MUSIC, lastMusic());
        assertEquals(null, Myapplication.ID);
    }

    // the time of this start is stored; the amount collected is the amount shown
    @Test
    public void offlineGoldIsOfferedAnHourLaterAndCollectedAsShown() {
        // The stored time is 2 h 30 s ago; the dialog is expected to offer 120 × 2 = 240 gold, 120
        // for each of the two whole hours.
        long last = System.currentTimeMillis() - 2 * 3600 * 1000L - 30000;
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "data", last);
        String account = newAccount();
        server.register(account, "pw", null);
        MainActivity main = loginToMain(account);
        waitFor(() -> !shown(Golddialog.class).isEmpty());
        Dialog gold = shown(Golddialog.class).get(0);
        assertEquals(" x " + 120 * 2, ((TextView) gold.findViewById(R.id.goldnum_tv)).getText().toString());

        // Tapping the collect text opens a confirmation AlertDialog, and its positive button
        // collects the gold.
        gold.findViewById(R.id.tv_gklq).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !"0".equals(text(main, R.id.tv_jb)));
        assertFalse(gold.isShowing());
        // The server's balance and the gold label both end at the 240 that was offered.
        assertEquals(240.0, server.account(account).Gold, 0);
        assertEquals("240", text(main, R.id.tv_jb));
    }

    // without a stored time nothing is offered, and this start's time is stored
    @Test
    public void aStartStoresTheServerTime() {
        registerAndLogin();
        // 1L is the default for a missing value, so the wait ends once a start time has been
        // stored; that time must lie within a minute of now.
        waitFor(() -> (long) SharedPreferencesUtil.getParam(RuntimeEnvironment.getApplication(), "data", 1L) != 1L);
        long stored = (long) SharedPreferencesUtil.getParam(RuntimeEnvironment.getApplication(), "data", 1L);
        assertTrue(Math.abs(System.currentTimeMillis() - stored) < 60000);
        assertTrue(shown(Golddialog.class).isEmpty());
    }

}
