/*
 * Tests the launcher screen. A correct login stores the session and opens MainActivity showing
 * WorldFragment, while a wrong password leaves the screen open with a toast and no session.
 * Registration runs by sliding the lock view: a short slide sends nothing, a full one registers
 * the account under its inviter, and a repeat is refused.
 */
package com.sd.xsp.sdworld;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sd.xsp.sdworld.activity.LoginActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.sd.xsp.sdworld.fragment.WorldFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login on the launcher screen, and registering by sliding LockView. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensMainWithTheWorldTab() {
        String account = newAccount();
        server.register(account, "pw", null);
        MainActivity main = loginToMain(account);
        assertEquals(server.account(account).ID, Myapplication.ID);
        assertEquals(account, Myapplication.ACCOUNT);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_main) instanceof WorldFragment);
    }

    @Test
    public void wrongPasswordStaysAndSaysSo() {
        String account = newAccount();
        server.register(account, "pw", null);
        LoginActivity login = typeLogin(account, "wr=ng");  // '=' is escaped in what GetBase sends
        waitFor(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Myapplication.ID);
    }

    /**
     * One move straight from x 5 to toX, then up, all at one time stamp, at a fixed y of 5.
     */
    private static void slide(View lock, float toX) {
        long t = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 5, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void slidingToTheEndRegisters() {
        String inviter = newAccount();
        server.register(inviter, "pw", null);
        String account = newAccount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText(account);
        ((EditText) login.findViewById(R.id.ed_password)).setText("pw");
        ((EditText) login.findViewById(R.id.ed_inviter)).setText(inviter);
        View lock = login.findViewById(R.id.lockview);

        // A 20 px slide falls short of the end; settle() lets any request finish, and the account
        // must still be unknown to the server.
        slide(lock, 20);
        settle();
        assertNull(server.account(account));

        // 5000 px goes past the end of the view, which sends the registration with the typed
        // account, password and inviter.
        slide(lock, 5000);
        waitFor(() -> toast() != null);
        assertNotNull(server.account(account));
        // The inviter's account becomes the new account's parent.
        assertEquals(server.account(inviter), server.account(account).parent);

        // The same fields sent again must be refused by the server, as the toast shows.
        slide(lock, 5000);
        waitFor(() -> "该账号已注册".equals(toast()));
    }
}
