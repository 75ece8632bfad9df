/*
 * Robolectric tests that reach two lists from the personal tab of MainActivity: the membership
 * cards and the followed group buys. They check the rows, the unfollow action and the screen each
 * row opens. Setup runs HomeTest's own setUp and then logs in user 10001, so these tests start
 * from the same state as the home tests. fromPersonalTab opens the tab, taps one entry and builds
 * the activity of the given type from the Intent that main started.
 */
package com.normeno.app.ykq.personal;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.home.HomeTest;
import com.normeno.app.ykq.home.PersonalTest;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.group.MedicineDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.FollowGroupBookingActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My membership cards and my followed group buys: the two lists the personal tab opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        new HomeTest().setUp();
        login("10001");
    }

    /** The screen a row of the "mine" tab opens. */
    private static <T extends Activity> T fromPersonalTab(int entry, Class<T> type) {
        MainActivity main = HomeTest.main();
        PersonalTest.open(main).findViewById(entry).performClick();
        // started(main, type) picks the Intent that main launched for that class; opening it
        // builds the page just as the tap would.
        return open(type, started(main, type));
    }

    @Test
    public void cardsOfTheUsersStoresOpenTheirDetail() {
        MembershipCardListActivity page = fromPersonalTab(R.id.tv_personal_membership_card, MembershipCardListActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_membership_card_list);
        await(() -> find(page, "百草园药房（文化广场店）") != null);
        // User 10001 holds a single card, at the 文化广场 store.
        assertEquals(1, rows(list));
        // Level, number, points and member day are joined with spaces, so one comparison covers
        // all four fields.
        assertEquals("银卡会员 NO.BC2770001 积分：120 每周会员日：周三", text(page, R.id.tv_membership_card_level) + " "
                + text(page, R.id.tv_membership_card_num) + " " + text(page, R.id.tv_membership_card_integral) + " "
                + text(page, R.id.tv_membership_card_week));
        // Tapping the card passes its store sign BC277 to the detail screen.
        click(row(list, 0));
        assertEquals("BC277", started(page, MembershipCardDetailActivity.class).getStringExtra("drugStoreSign"));
    }

    @Test
    public void followedGroupBuysShowTheEndedOneUnfollowAndOpenTheDetail() {
        FollowGroupBookingActivity page = fromPersonalTab(R.id.tv_personal_follow_group_booking, FollowGroupBookingActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_follow_group_booking_list);
        // Three group buys are followed. Only 阿莫仙's has ended, so only its ended tag is VISIBLE,
        // while the others keep it INVISIBLE rather than GONE.
        await(() -> rows(list) == 3);
        assertEquals(View.VISIBLE, row(list, "阿莫仙 0.25g*24粒").findViewById(R.id.tv_over).getVisibility());
        assertEquals(View.INVISIBLE, row(list, "芬必得 0.3g*24粒").findViewById(R.id.tv_over).getVisibility());
        // Unfollowing must both drop the row from the list and delete the attentions record for
        // group buy 9004 on the server.
        click(row(list, "络活喜 5mg*7片").findViewById(R.id.tv_cancel_follow));
        await(() -> rows(list) == 2 && row("attentions", "groupPurchaseId", "9004") == null);
        assertNull(find(list, "络活喜 5mg*7片"));
        // The look action opens the detail with store 276 and group buy 9001, joined into one
        // string for a single comparison.
        click(row(list, "芬必得 0.3g*24粒").findViewById(R.id.tv_look_act));
        Intent detail = started(page, MedicineDetailActivity.class);
        assertEquals("276 9001", detail.getStringExtra(MedicineDetailActivity.EXTRA_DRUG_STORE_ID) + " "
                + detail.getStringExtra(MedicineDetailActivity.EXTRA_GROUP_PURCHASE_ID));
    }
}
