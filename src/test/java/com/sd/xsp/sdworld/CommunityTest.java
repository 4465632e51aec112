/*
 * Tests the Community tab and the invitation screen against the test server. It registers trees of
 * accounts through invite(), logs in, and reads the account column back from the rows that are
 * laid out. The first test checks the team counts and that the auto-scrolling list cycles through
 * the team. The second switches the four pages of InvitationActivity, checks each list, then runs
 * load-more with a failure and a retry, and pull-to-refresh, on the first page.
 */
package com.sd.xsp.sdworld;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrevo.luckrecyclerview.LucklyRecyclerView;
import com.sd.xsp.sdworld.activity.InvitationActivity;
import com.sd.xsp.sdworld.activity.PHActivity;
import com.sd.xsp.sdworld.activity.ShareActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Community tab and the invitation lists it opens. */
public class CommunityTest extends AppTestBase {

    /** Registers n accounts invited by inviter; returns their accounts. */
    private static List<String> invite(String inviter, int n) {
        // Each registration names the inviter, so the new accounts become its direct invitees;
        // newAccount keeps each name unique.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(newAccount());
            server.register(list.get(i), "pw", inviter);
        }
        return list;
    }

    /** The account column of the rows laid out, with their adapter positions. */
    private static List<String> rows(RecyclerView list, List<Integer> positions) {
        // Only children that have the account TextView are counted, so a footer or any other view
        // is skipped; positions receives each counted row's adapter position, in the same order as
        // the returned texts.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView account = row.findViewById(R.id.item_ed_tv1);
            if (account != null) {
                texts.add(account.getText().toString());
                positions.add(list.getChildAdapterPosition(row));
            }
        }
        return texts;
    }

    @Test
    public void communityShowsTheTeamAndScrollsTheInvitesRound() {
        String account = newAccount();
        server.register(account, "pw", null);
        List<String> sons = invite(account, 2);
        // The team is the 2 direct invitees plus 1 invited by the first of them, 3 in all; this
        // matches the expected team count of "3" and the direct count of "2".
        List<String> team = new ArrayList<>(sons);
        team.addAll(invite(sons.get(0), 1));
        MainActivity main = loginToMain(account);
        openTab(main, R.id.rl_home_main);
        waitFor(() -> "3".equals(text(main.getWindow().getDecorView(), R.id.tv_teamnum)));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv_zt));

        RecyclerView auto = main.findViewById(R.id.recycle_auto);
        waitFor(() -> rows(auto, new ArrayList<>()).contains(team.get(0)));
        // After five more seconds the auto-scroll must have passed position 3, so the three
        // entries repeat: the row at adapter position p shows team.get(p % 3), e.g. position 4
        // shows team.get(1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<Integer> positions = new ArrayList<>();
        List<String> shown = rows(auto, positions);
        assertTrue(positions.get(0) > 3);
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(team.get(positions.get(i) % 3), shown.get(i));
        }

        assertOpens(main, main.findViewById(R.id.bt_getfirend), ShareActivity.class);
        assertOpens(main, main.findViewById(R.id.img_paihang), PHActivity.class);
    }

    /**
     * Tapping the tab and idling lets the ViewPager show the page; its fragment is found under the
     * tag FragmentPagerAdapter gives page n of the pager vp_invitation.
     */
    private static LucklyRecyclerView tab(InvitationActivity screen, int tabId, int page) {
        screen.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_invitation + ":" + page).getView();
        return view.findViewById(R.id.invitation_recycle);
    }

    private static RecyclerView inner(LucklyRecyclerView list) {
        return list.findViewById(com.ralrevo.luckrecyclerview.R.id.lrecyclerview);
    }

    /**
     * Down at y 10, then moves of dy/2 and dy, then up, all at one time stamp; a positive dy drags
     * downward.
     */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }

    @Test
    public void invitationTabsListTheirPeopleRefreshAndLoadMore() {
        String account = newAccount();
        server.register(account, "pw", null);
        List<String> sons = invite(account, 12);
        List<String> grandsons = invite(sons.get(0), 1);
        for (String son : sons.subList(1, 12)) {
            server.account(son).UsersState = 1;
        }
        MainActivity main = loginToMain(account);
        openTab(main, R.id.rl_home_main);
        main.findViewById(R.id.bt_teamlist).performClick();
        InvitationActivity screen = started(main, InvitationActivity.class);

        LucklyRecyclerView tusun = tab(screen, R.id.tv_tusun, 1);
        waitFor(() -> inner(tusun).getAdapter().getItemCount() == 1);
        assertEquals(grandsons, rows(inner(tusun), new ArrayList<>()));
        LucklyRecyclerView waiting = tab(screen, R.id.tv_daijihuo, 3);
        waitFor(() -> inner(waiting).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(sons.get(0), grandsons.get(0)), rows(inner(waiting), new ArrayList<>()));
        LucklyRecyclerView all = tab(screen, R.id.tv_allteam, 2);
        // The whole team has 13 people, but the first page holds only 10 rows.
        waitFor(() -> inner(all).getAdapter().getItemCount() == 10);

        LucklyRecyclerView tudi = tab(screen, R.id.tv_tudi, 0);
        RecyclerView rows = inner(tudi);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(sons.get(0), rows(rows, new ArrayList<>()).get(0));
        // The retry brings the remaining 2 invitees, so the 10 rows become 12.
        failedPageIsAskedAgain(tudi);
        assertEquals(12, count(tudi));
        // Scrolling to the end lays out the last rows; their last two must be sons 10 and 11, in
        // registration order.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        List<String> shown = rows(rows, new ArrayList<>());
        assertEquals(sons.subList(10, 12), shown.subList(shown.size() - 2, shown.size()));

        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // From the top, a 1000 px downward pull refreshes the list, which falls back to the first
        // page of 10 rows.
        pull(tudi, 1000);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(sons.get(0), rows(rows, new ArrayList<>()).get(0));
    }
}
