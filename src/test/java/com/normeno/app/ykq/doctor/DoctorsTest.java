/*
 * Drives the doctor screens under Robolectric against LocalServer by clicking through the real
 * activities, then checks both the intents they start and the rows LocalServer holds afterwards.
 * The server starts once for the class and is reset before every test. Each test then logs in user
 * 10001 and sets a fixed location, so it starts from the same seeded tables. The empty-state test
 * resets again and logs in 10002 to replace that state. serverRows and relateDialog read
 * LocalServer tables and Robolectric's shown dialogs, so assertions cover what reached the server
 * as well as what was drawn.
 */
package com.normeno.app.ykq.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.ui.activity.ImageBrowseActivity;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.doctor.ChatActivity;
import com.normeno.app.ykq.ui.activity.doctor.DoctorDetailsActivity;
import com.normeno.app.ykq.ui.activity.doctor.MyDoctorListActivity;
import com.normeno.app.ykq.ui.activity.doctor.NearDoctorActivity;
import com.normeno.app.ykq.ui.activity.doctor.RecommendDrugListActivity;
import com.normeno.app.ykq.ui.activity.login.LoginActivity;
import com.normeno.app.ykq.ui.activity.note.NoteListActivity;
import com.normeno.app.ykq.ui.activity.search.SearchDoctorActivity;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Nearby doctors, doctor search, doctor detail and my doctors. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Reset runs first so rows written by an earlier test, such as follows, relations or
        // searches, cannot leak into this one.
        LocalServer.reset();
        Ui.login("10001");
        // A fixed position, given as strings, makes every test see the same location whatever the
        // previous test set.
        Ui.locate("30.2741", "120.1551");
    }

    /**
     * Collects one field of every row, in table order, as strings. An empty table gives an empty
     * list. A row without the field makes get return null, and getAsString then throws.
     */
    private static List<String> serverRows(String table, String field) {
        List<String> values = new ArrayList<>();
        for (JsonElement row : LocalServer.table(table)) values.add(row.getAsJsonObject().get(field).getAsString());
        return values;
    }

    @Test
    public void theHomeAndMineTabsOpenNearbyAndMyDoctors() {
        // Clearing the first-launch flag keeps the agreement dialog that a first launch shows from
        // covering the home tab.
        AppPreferences.getInstance().saveFirstLaunch(false);
        MainActivity main = Ui.open(MainActivity.class);
        // The home content loads asynchronously, so the view is checked for null before isShown
        // and only then clicked.
        Ui.await(() -> main.findViewById(R.id.rl_more_doctor) != null && main.findViewById(R.id.rl_more_doctor).isShown());
        Ui.click(main.findViewById(R.id.rl_more_doctor));
        // -1 is the fallback, so a missing extra fails the check instead of passing as the
        // expected 0.
        assertEquals(0, Ui.started(main, NearDoctorActivity.class).getIntExtra("officeId", -1));
        // The label found by its text does not take the click itself, so the loop climbs parents
        // until one has a click listener. If no ancestor has one, the climb ends in an exception.
        View tab = Ui.find(main, "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        Ui.click(tab);
        Ui.await(() -> main.findViewById(R.id.tv_personal_doctor) != null && main.findViewById(R.id.tv_personal_doctor).isShown());
        Ui.click(main.findViewById(R.id.tv_personal_doctor));
        // Only the started target is checked here; its extras are not.
        Ui.started(main, MyDoctorListActivity.class);
    }

    @Test
    public void nearbyDoctorsOpenOnTheHomeDepartmentAndLeadToDetailsOrLogin() {
        // officeId 3 should land the pager on index 3 of its 7 pages. If the extra were ignored,
        // the pager would stay on page 0 and the await would time out.
        NearDoctorActivity activity = Ui.open(NearDoctorActivity.class, new Intent().putExtra("officeId", 3));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Ui.await(() -> pager.getAdapter().getCount() == 7 && pager.getCurrentItem() == 3);
        assertEquals("儿科", pager.getAdapter().getPageTitle(3));
        // instantiateItem is used to reach the fragment for position 3, whose view holds that
        // department's list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The row must be bound to a view holder, not just counted, before its views can be
        // searched and clicked.
        Ui.await(() -> Ui.rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(Ui.find(Ui.row(list, 0), "李晓梅"));
        Ui.click(Ui.row(list, 0));
        assertEquals("2004", Ui.started(activity, DoctorDetailsActivity.class).getStringExtra("doctorId"));
        // Clearing the stored user logs out in place, so the same row click now starts
        // LoginActivity instead of the detail. The login state is therefore checked at tap time.
        AppPreferences.getInstance().saveUserInfo(null);
        Ui.click(Ui.row(list, 0));
        Ui.started(activity, LoginActivity.class);
        // Still logged out, the search box opens SearchDoctorActivity directly.
        Ui.click(activity.findViewById(R.id.frame_search));
        Ui.started(activity, SearchDoctorActivity.class);
    }

    @Test
    public void searchShowsHistoryRecordsSearchesAndClearsThem() {
        SearchDoctorActivity activity = Ui.open(SearchDoctorActivity.class);
        ViewGroup tags = activity.findViewById(R.id.tfl_search_history);
        // The seeded history for this user yields two tags, and the first is checked by its text.
        Ui.await(() -> tags.getChildCount() == 2);
        assertEquals("王建国", ((TextView) tags.getChildAt(0)).getText().toString());
        // Deleting needs the confirm dialog. The later server check shows the delete reached
        // LocalServer, not only the tag view.
        Ui.click(activity.findViewById(R.id.ivDelHistory));
        Ui.click(Ui.find(activity, "确定"));
        Ui.await(() -> tags.getChildCount() == 0);
        assertTrue(serverRows("doctorSearches", "searchName").isEmpty());
        // The history table was emptied above, so the single row counted afterwards is exactly
        // this search. A department name matches one doctor and also shows the tip view.
        Ui.type(activity, R.id.et_medicinal_name, "儿科");
        Ui.click(activity.findViewById(R.id.tv_search));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        Ui.await(() -> Ui.rows(list) == 1);
        assertTrue(activity.findViewById(R.id.tvSearchTip).isShown());
        assertEquals(1, serverRows("doctorSearches", "searchName").size());
        // A term that matches nothing ends in the empty-result message rather than only an empty
        // list.
        Ui.type(activity, R.id.et_medicinal_name, "骨科专家");
        Ui.click(activity.findViewById(R.id.tv_search));
        Ui.await(() -> Ui.find(activity, "未找到符合条件的医生~") != null);
    }

    /**
     * Returns the first dialog that is still showing and holds the relate-confirm button, or null.
     * Dismissed dialogs stay in getShownDialogs, hence the isShowing check. The null result lets
     * callers assert absence as well as wait for presence.
     */
    private static Dialog relateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_doctor_confirm) != null) return dialog;
        return null;
    }

    @Test
    public void detailAsksToRelateOnceThenFollowsUnfollowsAndLeadsOn() {
        // Doctor 2001 is already followed by this user, so its detail loads in the followed state.
        DoctorDetailsActivity related = Ui.open(DoctorDetailsActivity.class, new Intent().putExtra("doctorId", "2001"));
        Ui.await(() -> Ui.find(related, "已关注") != null);
        // This check runs only after the follow state has loaded, so it cannot pass merely because
        // the page had not answered yet.
        assertNull(relateDialog());
        // Doctor 2003 has no relation yet, so opening it shows the relate dialog.
        DoctorDetailsActivity activity = Ui.open(DoctorDetailsActivity.class, new Intent().putExtra("doctorId", "2003"));
        Ui.await(() -> relateDialog() != null);
        Dialog dialog = relateDialog();
        TextView attention = activity.findViewById(R.id.tv_attention);
        assertEquals("关注", attention.getText().toString());
        assertEquals("运动损伤", Ui.text(activity, R.id.tv_label_2));
        // Labels fill from the doctor's data; for this doctor the third slot stays hidden.
        assertFalse(activity.findViewById(R.id.tv_label_3).isShown());
        // One confirm both relates and follows: the follow text changes, the dialog closes, and
        // doctorRelations gains 2003.
        Ui.click(dialog.findViewById(R.id.tv_dialog_doctor_confirm));
        Ui.await(() -> "已关注".equals(attention.getText().toString()) && !dialog.isShowing());
        assertTrue(serverRows("doctorRelations", "doctorId").contains("2003"));
        // Each tap toggles the follow. The first tap removes 2003 from doctorFollows and the
        // second adds it back. Each wait is on the label, so the server is read only after the UI
        // has updated.
        Ui.click(attention);
        Ui.await(() -> "关注".equals(attention.getText().toString()));
        assertFalse(serverRows("doctorFollows", "doctorId").contains("2003"));
        Ui.click(attention);
        Ui.await(() -> "已关注".equals(attention.getText().toString()));
        assertTrue(serverRows("doctorFollows", "doctorId").contains("2003"));
        // Notes, recommended drugs and chat all pass the same doctorId.
        Ui.click(activity.findViewById(R.id.ll_note));
        assertEquals("2003", Ui.started(activity, NoteListActivity.class).getStringExtra("doctorId"));
        Ui.click(activity.findViewById(R.id.ll_recommend_drug_record));
        assertEquals("2003", Ui.started(activity, RecommendDrugListActivity.class).getStringExtra("doctorId"));
        Ui.click(activity.findViewById(R.id.ll_chat));
        Intent chat = Ui.started(activity, ChatActivity.class);
        // The chat userId is the doctor id behind the prefix ykq_doctor_, so 2003 gives
        // ykq_doctor_2003; the doctor's name goes in as nick_name.
        assertEquals("ykq_doctor_2003", chat.getStringExtra("userId"));
        assertEquals("陈志强", chat.getStringExtra("nick_name"));
    }

    @Test
    public void myDoctorsOpenDetailChatAndPortrait() {
        MyDoctorListActivity activity = Ui.open(MyDoctorListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_my_doctor_list);
        // User 10001 has three doctors, and the first row is doctor 2004.
        Ui.await(() -> Ui.rows(list) == 3 && list.findViewHolderForAdapterPosition(0) != null);
        View first = Ui.row(list, 0);
        assertNotNull(Ui.find(first, "李晓梅"));
        Ui.click(first);
        assertEquals("2004", Ui.started(activity, DoctorDetailsActivity.class).getStringExtra("doctorId"));
        // Chat and portrait are separate click targets inside the row, and each starts its own
        // activity instead of the row's detail.
        Ui.click(first.findViewById(R.id.tv_item_my_doctor_chat));
        assertEquals("ykq_doctor_2004", Ui.started(activity, ChatActivity.class).getStringExtra("userId"));
        Ui.click(first.findViewById(R.id.iv_item_my_doctor_portrait));
        Intent browse = Ui.started(activity, ImageBrowseActivity.class);
        // The intent the portrait started is replayed into ImageBrowseActivity, which shows one
        // page: the single portrait.
        ImageBrowseActivity images = Ui.open(ImageBrowseActivity.class, browse);
        assertEquals(1, ((ViewPager) images.findViewById(R.id.imageBrowseViewPager)).getAdapter().getCount());
    }

    @Test
    public void aUserWithoutDoctorsSeesTheEmptyState() {
        // A second reset and login replace setUp's user 10001 with 10002, who has no doctor rows.
        LocalServer.reset();
        Ui.login("10002");
        MyDoctorListActivity activity = Ui.open(MyDoctorListActivity.class);
        // The empty-status view may not exist until the empty state is applied, hence the null
        // check before isShown.
        Ui.await(() -> activity.findViewById(R.id.status_view_tv_empty) != null && activity.findViewById(R.id.status_view_tv_empty).isShown());
        assertEquals(0, Ui.rows(activity.findViewById(R.id.rv_my_doctor_list)));
    }
}
