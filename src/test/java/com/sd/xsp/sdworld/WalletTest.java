/*
 * Opens the wallet from the My tab and checks each of three quota options: picking one sets its
 * price and marks only that option selected. Buying must record a drawing of the chosen amount
 * without touching Gold or SDC, and the history must list it as unpaid. The second test fills
 * eleven drawings and checks that the history loads its second page after a failed load.
 */
package com.sd.xsp.sdworld;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sd.xsp.sdworld.activity.WalletsActivity;

import org.junit.Test;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (WalletsActivity with EdFragment): quota options, buying quota, its history and its pages. */
public class WalletTest extends AppTestBase {

    private static WalletsActivity openWallet(MainActivity main) {
        // The loading dialog must close before the wallet's contents are read.
        main.findViewById(R.id.myqb_img).performClick();
        WalletsActivity wallet = started(main, WalletsActivity.class);
        waitFor(() -> !latestDialog().isShowing());
        return wallet;
    }

    @Test
    public void quotaOptionsSetThePriceAndBuyingIsRecordedUnpaid() {
        String account = newAccount();
        StandInServer.User u = server.register(account, "pw", null);
        u.Gold = 500;
        u.SDC = 30;
        MainActivity main = loginToMain(account);
        main.findViewById(R.id.rl_main_my).performClick();
        waitFor(() -> main.findViewById(R.id.myqb_img) != null);
        WalletsActivity wallet = openWallet(main);
        assertNull(row(wallet.findViewById(R.id.recycle_edmx), 0));

        // Options 5, 10 and 20 cost ¥1.5, ¥3.0 and ¥6.0, that is 0.3 per unit. They are tapped in
        // the order 10, 5, 20, so the last pick, 20, is the one that gets bought.
        int[] options = {R.id.img_5, R.id.img_10, R.id.img_20};
        String[] prices = {"￥1.5", "￥3.0", "￥6.0"};
        for (int i : new int[]{1, 0, 2}) {
            wallet.findViewById(options[i]).performClick();
            assertEquals(prices[i], text(wallet.getWindow().getDecorView(), R.id.edzj_tv));
            for (int j = 0; j < 3; j++) {
                ImageView option = wallet.findViewById(options[j]);
                // The selected option shows mipmap s and the other two show mipmap k.
                assertEquals(i == j ? R.mipmap.s : R.mipmap.k, shadowOf(option.getDrawable()).getCreatedFromResId());
            }
        }
        wallet.findViewById(R.id.tv_gmed).performClick();
        // Buying only adds a drawing of 20 to the server record; Gold stays at 500 and SDC at 30.
        waitFor(() -> u.drawings.size() == 1 && !latestDialog().isShowing());
        assertEquals(20.0, u.drawings.get(0).get("Money").getAsDouble(), 0);
        assertEquals(500.0, u.Gold, 0);
        assertEquals(30.0, u.SDC, 0);

        // Reopening the wallet reloads the history, which now shows that drawing as unpaid.
        View history = openWallet(main).findViewById(R.id.recycle_edmx);
        waitFor(() -> row(history, 0) != null);
        assertEquals("20.0", text(row(history, 0), R.id.item_ed_tv2));
        assertEquals("未支付", text(row(history, 0), R.id.item_ed_tv3));
    }

    @Test
    public void historyLoadsItsNextPageAgainAfterAFailure() {
        String account = newAccount();
        StandInServer.User u = server.register(account, "pw", null);
        // Eleven drawings of 1 to 11: ten fill the first page, and the eleventh shows as "11.0"
        // once the next page is loaded.
        for (int i = 1; i <= 11; i++) {
            JsonObject drawing = new JsonObject();
            drawing.addProperty("OperationDate", "2024-05-01 10:00:00");
            drawing.addProperty("Money", i);
            drawing.addProperty("DrawingState", "未支付");
            u.drawings.add(drawing);
        }
        MainActivity main = loginToMain(account);
        main.findViewById(R.id.rl_main_my).performClick();
        waitFor(() -> main.findViewById(R.id.myqb_img) != null);
        View history = openWallet(main).findViewById(R.id.recycle_edmx);
        waitFor(() -> count(history) == 10);
        failedPageIsAskedAgain(history);
        assertEquals(11, count(history));
        assertEquals("11.0", text(row(history, 10), R.id.item_ed_tv2));
    }
}
