/*
 * Gives a user 100 SDC and scrolls of levels 1, 2 and 2, then opens the piggy bank from the
 * discover tab and checks its header and grouped scroll rows. It then buys the scroll in
 * ContractActivity's row 5 twice, once within the balance and once beyond it. Finally it checks
 * the piggy header again after that screen is paused and resumed.
 */
package com.sd.xsp.sdworld;

import android.app.Dialog;
import android.view.View;

import com.sd.xsp.sdworld.activity.ContractActivity;
import com.sd.xsp.sdworld.activity.PiggyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The piggy bank (my scrolls) and buying a scroll in ContractActivity. */
public class PiggyTest extends AppTestBase {

    @Test
    public void piggyShowsMyScrollsAndContractBuysOne() {
        String account = newAccount();
        StandInServer.User u = server.register(account, "pw", null);
        u.SDC = 100;
        // Three scrolls in two levels: the header counts 3, and the list groups them, so row 1 is
        // the level-2 group with 2 valid scrolls and there is no row 2.
        u.contracts.addAll(Arrays.asList(1, 2, 2));
        MainActivity main = loginToMain(account);
        main.findViewById(R.id.rl_main_fx).performClick();
        waitFor(() -> main.findViewById(R.id.cqg_img) != null);
        main.findViewById(R.id.cqg_img).performClick();
        // The controller is kept so the piggy screen can be paused and resumed after the purchase.
        ActivityController<PiggyActivity> controller =
                Robolectric.buildActivity(PiggyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PiggyActivity piggy = controller.get();
        View top = piggy.getWindow().getDecorView();
        waitFor(() -> text(top, R.id.tv_cqg_hysl).equals("卷轴数量:  3"));
        assertEquals("神果:  100.0", text(top, R.id.tv_cqg_sg));
        assertEquals("日产量:  2.0", text(top, R.id.tv_cqg_rcl));
        View mine = row(piggy.findViewById(R.id.recycle_myhy), 1);
        assertEquals("二级卷轴", text(mine, R.id.item_hy_tv));
        assertEquals("有效卷轴数量:2", text(mine, R.id.tv_gmsx_item));
        assertNull(row(piggy.findViewById(R.id.recycle_myhy), 2));
        mine.findViewById(R.id.tv_dh_item).performClick();
        assertEquals("敬请期待", toast());

        piggy.findViewById(R.id.wh).performClick();
        Dialog info = latestDialog();
        assertTrue(info.isShowing());
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_wh).startsWith("兑换卷轴可以增加神果的产出量"));
        info.dismiss();

        piggy.findViewById(R.id.tv_dhhy).performClick();
        ContractActivity contracts = started(piggy, ContractActivity.class);
        View list = contracts.findViewById(R.id.recycle_contract);
        // Row 5 costs 60: the first buy takes SDC from 100 to 40, and the second is refused
        // because 40 is less than 60, leaving SDC at 40.
        waitFor(() -> row(list, 5) != null);
        assertEquals("价格:60.0", text(row(list, 5), R.id.tv_price_item));
        row(list, 5).findViewById(R.id.tv_dh_item).performClick();
        waitFor(() -> "兑换成功".equals(toast()));
        assertEquals(40.0, u.SDC, 0);
        row(list, 5).findViewById(R.id.tv_dh_item).performClick();
        waitFor(() -> "您的神果不足".equals(toast()));
        assertEquals(40.0, u.SDC, 0);

        contracts.finish();
        // After the pause and resume the header shows 4 scrolls, 40 SDC and a daily output of 4.4,
        // up from 2.0.
        controller.pause().resume();
        waitFor(() -> text(top, R.id.tv_cqg_hysl).equals("卷轴数量:  4"));
        assertEquals("神果:  40.0", text(top, R.id.tv_cqg_sg));
        assertEquals("日产量:  4.4", text(top, R.id.tv_cqg_rcl));
    }
}
