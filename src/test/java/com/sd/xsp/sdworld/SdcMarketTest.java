/*
 * Drives the SDC market in ShopActivity, reached through login, the discover tab and js_img. A buy
 * request is priced in a dialog as quantity × 2.0 × a multiple that starts at 1.0 and steps by
 * 0.1. It is then sent and found again by searching the buyer's phone. The list is checked for
 * pull-to-refresh, for loading the second page after a failed load, and for a new search
 * restarting at page 1. Selling to a request is refused until the seller's UsersState is 1; after
 * that it deducts the SDC and records an order.
 */
package com.sd.xsp.sdworld;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sd.xsp.sdworld.activity.ShopActivity;
import com.sd.xsp.sdworld.mydialog.Suredialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SDC market in ShopActivity (SDCFragment): list, search, refresh, more, buy requests, selling. */
public class SdcMarketTest extends AppTestBase {

    /**
     * Also used by OrdersTest; it returns only once the market's loading dialog has closed.
     */
    static ShopActivity openShop(String account) {
        MainActivity main = loginToMain(account);
        main.findViewById(R.id.rl_main_fx).performClick();
        waitFor(() -> main.findViewById(R.id.js_img) != null);
        main.findViewById(R.id.js_img).performClick();
        ShopActivity shop = started(main, ShopActivity.class);
        waitFor(() -> !latestDialog().isShowing());
        return shop;
    }

    private static View askDialog(ShopActivity shop) {
        shop.findViewById(R.id.tv_wyqg).performClick();
        return latestDialog().getWindow().getDecorView();
    }

    /**
     * Fills the quantity and submits, then waits until both the ask dialog and the loading dialog
     * have closed, so the next ask starts from a settled screen.
     */
    private static void ask(ShopActivity shop, int quantity) {
        View qg = askDialog(shop);
        ((EditText) qg.findViewById(R.id.qg_num_ed)).setText("" + quantity);
        Dialog dialog = latestDialog();
        qg.findViewById(R.id.qg_img_tj).performClick();
        waitFor(() -> !dialog.isShowing() && !latestDialog().isShowing());
    }

    /** Searches by phone and waits for the list to hold that many rows. */
    private static View search(ShopActivity shop, String phone, int rows) {
        ((EditText) shop.findViewById(R.id.ed_sdcqg)).setText(phone);
        shop.findViewById(R.id.img_qg).performClick();
        View list = shop.findViewById(R.id.recycle_sdc);
        waitFor(() -> !latestDialog().isShowing() && count(list) == rows);
        return list;
    }

    @Test
    public void buyRequestIsPricedSentAndListed() {
        String buyer = newAccount();
        server.register(buyer, "pw", null);
        ShopActivity shop = openShop(buyer);
        View qg = askDialog(shop);
        Dialog dialog = latestDialog();
        EditText quantity = qg.findViewById(R.id.qg_num_ed);
        quantity.setText("10");
        // Quantity 10 at multiple 1.0 gives 20.0, so one unit costs 2.0.
        assertEquals("20.0", text(qg, R.id.qg_price_tv));
        // Minus at 1.0 leaves the multiple at 1.0. Two plus taps give 1.2, so 10 × 2.0 × 1.2 =
        // 24.0, and one minus gives 1.1 and 22.0.
        qg.findViewById(R.id.img_jian).performClick();
        assertEquals("1.0", text(qg, R.id.tv_bs));
        qg.findViewById(R.id.img_jia).performClick();
        qg.findViewById(R.id.img_jia).performClick();
        assertEquals("1.2", text(qg, R.id.tv_bs));
        assertEquals("24.0", text(qg, R.id.qg_price_tv));
        qg.findViewById(R.id.img_jian).performClick();
        assertEquals("1.1", text(qg, R.id.tv_bs));
        assertEquals("22.0", text(qg, R.id.qg_price_tv));

        quantity.setText("");
        // An empty quantity shows a price of 0, and submitting then keeps the dialog open with no
        // toast.
        assertEquals("0", text(qg, R.id.qg_price_tv));
        qg.findViewById(R.id.qg_img_tj).performClick();
        settle();
        assertTrue(dialog.isShowing());
        assertNull(toast());

        quantity.setText("10");
        qg.findViewById(R.id.qg_img_tj).performClick();
        waitFor(() -> !dialog.isShowing() && "您的求购信息已发布成功，请耐心等待".equals(toast()));
        View row = row(search(shop, buyer, 1), 0);
        // The listed row holds quantity 10.0, unit price 2.2 (2.0 × 1.1) and total 22.0.
        assertEquals("10.0", text(row, R.id.item_sdc_tv1));
        assertEquals("2.2", text(row, R.id.item_sdc_tv2));
        assertEquals("22.0", text(row, R.id.item_sdc_tv3));

        qg = askDialog(shop);  // a new dialog posts the multiple it shows, and nothing while empty
        Dialog second = latestDialog();
        ShadowToast.reset();
        qg.findViewById(R.id.qg_img_tj).performClick();
        settle();
        assertTrue(second.isShowing());
        assertNull(toast());
        ((EditText) qg.findViewById(R.id.qg_num_ed)).setText("5");
        // A new dialog starts again from multiple 1.0, not the 1.1 used before, so 5 units cost
        // 10.0.
        assertEquals("1.0", text(qg, R.id.tv_bs));
        assertEquals("10.0", text(qg, R.id.qg_price_tv));
    }

    @Test
    public void listRefreshesAndLoadsMore() {
        String other = newAccount();
        server.register(other, "pw", null);
        // This request belongs to another account, so a search for the buyer's phone leaves it
        // out.
        ask(openShop(other), 50);  // not on the pages of a search for buyer
        String buyer = newAccount();
        server.register(buyer, "pw", null);
        ShopActivity shop = openShop(buyer);
        // Eleven requests of quantities 1 to 11 fill one page of 10 and put one row on the next
        // page.
        for (int i = 1; i <= 11; i++) {
            ask(shop, i);
        }
        View list = search(shop, buyer, 10);
        assertEquals("1.0", text(row(list, 0), R.id.item_sdc_tv1));

        long t = SystemClock.uptimeMillis();
        // The down, move and up events drag 1490 pixels downward (y from 10 to 1500) to pull the
        // list to refresh, which shows the loading dialog.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1500, 0));
        assertTrue(latestDialog().isShowing());
        waitFor(() -> !latestDialog().isShowing());
        // Refreshing reloads page 1, so the count stays at 10.
        assertEquals(10, count(list));

        failedPageIsAskedAgain(list);
        assertEquals(11, count(list));  // the search still holds for the next page
        assertEquals("11.0", text(row(list, 10), R.id.item_sdc_tv1));

        // Tapping search again restarts at page 1 and drops the second-page row.
        shop.findViewById(R.id.img_qg).performClick();  // a new search starts at page 1
        waitFor(() -> !latestDialog().isShowing());
        assertEquals(10, count(list));
        assertEquals("1.0", text(row(list, 0), R.id.item_sdc_tv1));
    }

    @Test
    public void sellingNeedsRealNameStatus() {
        String buyer = newAccount();
        server.register(buyer, "pw", null);
        ask(openShop(buyer), 7);
        String seller = newAccount();
        StandInServer.User s = server.register(seller, "pw", null);
        s.SDC = 20;
        // The seller has 20 SDC but UsersState is not yet 1, so tapping sell only toasts and no
        // Suredialog opens.
        row(search(openShop(seller), buyer, 1), 0).findViewById(R.id.item_sdc_cs).performClick();
        assertEquals("请先去实名认证，认证之后才可以交易", toast());
        assertFalse(latestDialog() instanceof Suredialog);

        s.UsersState = 1;
        row(search(openShop(seller), buyer, 1), 0).findViewById(R.id.item_sdc_cs).performClick();
        waitFor(() -> latestDialog() instanceof Suredialog);
        latestDialog().findViewById(R.id.sure_tv).performClick();
        waitFor(() -> "卖出成功，请等待对方付款".equals(toast()));
        // Selling to the 7-unit request takes 7 SDC (20 → 13), and the order's PayMoney is 7 × 2.0
        // = 14.0.
        assertEquals(13.0, s.SDC, 0);
        StandInServer.Order order = server.orders.get(server.orders.size() - 1);
        assertEquals(s.ID, order.Sell_Users_ID);
        assertEquals(server.account(buyer).ID, order.Buy_Users_ID);
        assertEquals(14.0, order.PayMoney, 0);
    }
}
