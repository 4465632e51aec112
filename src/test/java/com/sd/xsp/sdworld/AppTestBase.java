package com.sd.xsp.sdworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.sd.xsp.sdworld.activity.LoginActivity;
import com.sd.xsp.sdworld.activity.Myapplication;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in backend of stubs/ and points the app at it; logs in through the launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    private static int accounts;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one comes back from address().
        server = StandInServer.start(0);
        System.setProperty("sdworld.api", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetSession() {
        // These statics outlive a test in the same process, so one test's login must not carry
        // into the next.
        Myapplication.ID = null;
        Myapplication.USER = null;
        Myapplication.capital = null;
        Myapplication.music = true;
        // Undoes an offline() that an earlier test may have left set.
        online();
    }

    /** Points the app at a closed loopback port, so that each request fails as on a lost network. */
    protected static void offline() {
        // Port 0 takes a free port; closing the socket at the end of try leaves it unbound, so
        // connections are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("sdworld.api", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void online() {
        System.setProperty("sdworld.api", server.address());
    }

    /** Idles the main looper until the condition holds (replies come from worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies posted from worker threads reach their handlers only when the main looper
            // runs.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" once the 10 s have passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives the worker threads time to answer between turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets requests in flight answer, for checks that nothing changed. */
    protected static void settle() {
        // About half a second in all: 25 turns of idling plus a 20 ms sleep.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String newAccount() {
        // The counter separates names within a run; nanoTime separates them from names made by
        // earlier runs.
        return "user" + (++accounts) + "_" + System.nanoTime();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the account and password on the launcher screen and taps login. */
    protected static LoginActivity typeLogin(String account, String password) {
        // setup() runs create, start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText(account);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Logs the registered account in through the launcher and starts the MainActivity it opens. */
    protected static MainActivity loginToMain(String account) {
        LoginActivity login = typeLogin(account, "pw");
        // Login finishes only after the server has accepted the account.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The Intent the login started is passed on, so MainActivity gets its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits for the data MainActivity loads, so tests start with it in place.
        waitFor(() -> Myapplication.capital != null);
        return main;
    }

    protected static MainActivity registerAndLogin() {
        String account = newAccount();
        // A null inviter registers the account with no parent.
        server.register(account, "pw", null);
        return loginToMain(account);
    }

    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The "type" of the last music service Intent started since the last call, or -1 if none. */
    protected static int lastMusic() {
        int type = -1;
        // Each call takes one Intent off the started-services queue, so the loop drains it and
        // keeps the last type.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            type = i.getIntExtra("type", -1);
        }
        return type;
    }

    /** Posts json with HttpUtils.HttpPost (as what 7) and waits for the message it answers with. */
    protected static Message post(String json, String url) {
        final List<Message> got = new ArrayList<>();
        // The handler runs on the main looper, so it only gets the reply while waitFor idles it.
        com.sd.xsp.sdworld.utils.HttpUtils.HttpPost(json, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because Android recycles a Message once handleMessage returns.
                got.add(Message.obtain(msg));
            }
        }, 7, url);
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Row position of a RecyclerView or LucklyRecyclerView (laid out first), or null. */
    protected static android.view.View row(android.view.View lucky, int position) {
        android.support.v7.widget.RecyclerView list = lucky instanceof android.support.v7.widget.RecyclerView
                ? (android.support.v7.widget.RecyclerView) lucky : lucky.findViewById(com.ralrevo.luckrecyclerview.R.id.lrecyclerview);
        // A tall exact size lays out many rows; findViewHolderForAdapterPosition finds only rows
        // that are laid out.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Rows of a LucklyRecyclerView, its loading footer included. */
    protected static int count(android.view.View lucky) {
        return ((android.support.v7.widget.RecyclerView) lucky.findViewById(com.ralrevo.luckrecyclerview.R.id.lrecyclerview)).getAdapter().getItemCount();
    }

    /** Lays a LucklyRecyclerView out 300 px high and scrolls down to its end, which asks for the next page. */
    protected static void loadMore(android.view.View lucky) {
        android.support.v7.widget.RecyclerView list = lucky.findViewById(com.ralrevo.luckrecyclerview.R.id.lrecyclerview);
        // 300 px is shorter than the rows, so the list can really scroll.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        // Going to the top first turns the next call into a real scroll to the end, even if the
        // list already sat at its end.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /**
     * A load-more that fails ends its footer, and the next one
     * asks for the same page again; waits for its rows.
     */
    protected static void failedPageIsAskedAgain(android.view.View lucky) {
        int rows = count(lucky);
        offline();
        loadMore(lucky);
        // Asking for more adds the loading footer: one extra row.
        assertEquals(rows + 1, count(lucky));
        waitFor(() -> !latestDialog().isShowing());
        // After the failure, the footer is gone and no rows were added.
        assertEquals(rows, count(lucky));
        online();
        loadMore(lucky);
        waitFor(() -> !latestDialog().isShowing() && count(lucky) > rows);
    }

    /** Taps the view and checks that it starts the screen of that type. */
    protected static void assertOpens(Activity from, android.view.View view, Class<? extends Activity> type) {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** Android creates the manifest's PicassoProvider at start; Robolectric only when asked. */
    @Before
    public void createPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The text of the TextView id under parent. */
    protected static String text(android.view.View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until Picasso has put a picture that wide into the view; it delivers its batches 200 ms later. */
    protected static void waitPicture(android.widget.ImageView view, int width) {
        waitFor(() -> {
            // Each check moves the clock 200 ms, so Picasso's delayed batch is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
        });
    }

    /** Taps a tab of MainActivity and lets its fragment show. */
    protected static void openTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Commits the fragment transaction the tap started.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
