/*
 * Opens the notice screen directly and checks that each of its two entries starts
 * AgreementActivity with its own title and with a body that begins with the expected opening.
 */
package com.sd.xsp.sdworld;

import android.view.View;

import com.sd.xsp.sdworld.activity.AgreementActivity;
import com.sd.xsp.sdworld.activity.NoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notice screen (reached from My's xtgg_img, see MyTest) and its two entries. */
public class NoticeTest extends AppTestBase {

    /**
     * Only the start of the body is compared, so the rest of the agreement text can change without
     * breaking the check.
     */
    private static void opens(NoticeActivity notice, int entry, String title, String start) {
        notice.findViewById(entry).performClick();
        View page = started(notice, AgreementActivity.class).getWindow().getDecorView();
        assertEquals(title, text(page, R.id.tv_title));
        assertTrue(text(page, R.id.tv_agreement).startsWith(start));
    }

    @Test
    public void bothEntriesOpenTheAgreementWithTheirTitleAndText() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        opens(notice, R.id.rel_new, "新手帮助", "App端首次登陆，请按照步骤进行操作");
        opens(notice, R.id.rel_sc, "首测发布", "首码测试对接，以及上线测试公告");
    }
}
