/*
 * Builds MainActivity and checks its home tab against LocalServer: the sections, the pop-up, the
 * agreement dialog and the handling of an unserved location. setUp resets the server, grants fine
 * location, clears the first-launch flag and the stored user, and sets a fixed location with no
 * cached address, so each test starts logged out. Tests that need a user call login first. The
 * static helpers main, tab, count, item and dialog are shared with PersonalTest, which also reuses
 * this setUp.
 */
package com.normeno.app.ykq.home;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.home.HomeAlertAdvertBean;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.WebViewActivity;
import com.normeno.app.ykq.ui.activity.address.SelectLocationActivity;
import com.normeno.app.ykq.ui.activity.group.GroupHomeActivity;
import com.normeno.app.ykq.ui.fragment.HomeFragment;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.LocationHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home tab on the stand-in server, and the rules its sections rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        LocalServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppPreferences.getInstance().saveFirstLaunch(false);
        // A null user makes each test start logged out.
        AppPreferences.getInstance().saveUserInfo(null);
        locate("30.27721", "120.16283");
        // LocationHelper is a singleton, so an address from an earlier test would survive.
        // Clearing it forces the address to be resolved again from the location above.
        LocationHelper.getInstance().setAddress(null);
    }

    public static MainActivity main() {
        // setup drives the activity through create, start and resume, so its fragments exist once
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of the type. When none exists it throws an AssertionError named
     * after the type, so a missing tab fails clearly rather than with a null.
     */
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * A list with no adapter yet counts as 0, so await conditions can poll before the fragment
     * attaches adapters.
     */
    static int count(View root, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Measuring and laying out the list at a fixed 1080 by 4000 pixels makes it bind holders
        // for the positions that fit. A position beyond them has no holder, and the call throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown dialog holding a view of this id, or null. */
    public static Dialog dialog(int id) {
        // Dismissed dialogs remain in getShownDialogs, so isShowing is checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        return null;
    }

    @Test
    public void homeTabShowsTheServersSections() {
        login("10001");
        MainActivity main = main();
        // In the wait below, the 7 order rows are 2 recommendations plus 4 orders plus the footer.
        // The 5 area rows are 9 areas in pairs, rounded up, and the 4 task rows are the tab header
        // plus 3 articles.
        View root = tab(main, HomeFragment.class).getView();
        // 3 running banners, 9 areas in pairs, 2 nearest stores, doctors, 3 articles of the first type under its tabs,
        // and the user's 2 waiting recommendations and 4 open orders with the "more orders" footer.
        await(() -> count(root, R.id.rv_home_drugstore) == 2 && count(root, R.id.rv_home_doctor) > 0
                && count(root, R.id.rv_home_task) == 4 && count(root, R.id.rv_home_order) == 7 && count(root, R.id.rv_home_classify) == 5);
        // The banner view wraps its pager as its first child, and the pager's 3 pages are the
        // running banners.
        ViewPager pages = (ViewPager) ((ViewGroup) root.findViewById(R.id.home_banner)).getChildAt(0);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The address and city code follow from setUp's coordinates, so these checks hold only
        // while those stay the same.
        assertEquals("浙江省杭州市拱墅区武林广场1号", text(root, R.id.tv_address));
        assertEquals("惠康大药房（武林店）", ((TextView) item(root, R.id.rv_home_drugstore, 0).findViewById(R.id.tv_item_drug_store_name)).getText().toString());
        assertEquals("330100", LocationHelper.getInstance().getCityCode());

        // Position 0 holds the article tabs, so position 1 is the first article, which opens
        // WebViewActivity.
        item(root, R.id.rv_home_task, 1).performClick();
        started(main, WebViewActivity.class);
    }

    @Test
    public void loggedOutHomeAsksNothingThatNeedsAUser() {
        MainActivity main = main();
        View root = tab(main, HomeFragment.class).getView();
        await(() -> count(root, R.id.rv_home_drugstore) == 2 && count(root, R.id.rv_home_task) == 4);
        // Logged out, the order section is hidden, nothing is started (not even a login redirect),
        // and no coupon pop-up shows.
        assertEquals(View.GONE, root.findViewById(R.id.ll_home_order).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(dialog(R.id.ll_coupon_layout));
    }

    @Test
    public void popUpShowsOnlyWithSomethingToShow() {
        login("10001");
        MainActivity main = main();
        // The coupon part shows first. Closing it leaves the advert part visible in the same
        // dialog, and the advert button then closes it.
        await(() -> dialog(R.id.ll_coupon_layout) != null);
        Dialog shown = dialog(R.id.ll_coupon_layout);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_coupon_layout).getVisibility());
        shown.findViewById(R.id.iv_home_coupon_close).performClick();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_advert_layout).getVisibility());
        shown.findViewById(R.id.iv_home_advert_close).performClick();
        // The server's answer when no pop-up runs.
        tab(main, HomeFragment.class).showAlertAdvert(new Gson().fromJson("{}", HomeAlertAdvertBean.class));
        assertNull(dialog(R.id.ll_coupon_layout));
    }

    @Test
    public void firstLaunchAsksForTheAgreement() {
        // With the flag set, setup shows the agreement dialog at once. Cancelling finishes the
        // activity, and a fresh MainActivity asks again because the flag was kept. Confirming
        // clears the flag and keeps the activity running.
        AppPreferences.getInstance().saveFirstLaunch(true);
        MainActivity main = main();
        dialog(R.id.tv_service_agreement).findViewById(R.id.tv_service_agreement_cancel).performClick();
        assertTrue(main.isFinishing());
        main = main();
        dialog(R.id.tv_service_agreement).findViewById(R.id.tv_service_agreement_confrim).performClick();
        assertTrue(!AppPreferences.getInstance().isFirstLaunch() && !main.isFinishing());
    }

    @Test
    public void outsideTheServedCitiesOffersAnotherPlace() {
        // These coordinates lie outside the served cities: the store section shows its no-data
        // view, the address reads as failed, and the change link opens SelectLocationActivity.
        locate("39.90923", "116.397428");
        MainActivity main = main();
        View root = tab(main, HomeFragment.class).getView();
        await(() -> root.findViewById(R.id.rl_drugstore_nodata).getVisibility() == View.VISIBLE);
        assertEquals("定位失败", text(root, R.id.tv_address));
        root.findViewById(R.id.tv_change_location).performClick();
        started(main, SelectLocationActivity.class);
    }

    @Test
    public void areasOpenByTheirTypeAndArticleTabsLoadTheirType() {
        MainActivity main = main();
        View root = tab(main, HomeFragment.class).getView();
        await(() -> count(root, R.id.rv_home_classify) == 5 && count(root, R.id.rv_home_task) == 4);
        // The TabLayout is the first child of the tab holder in item 0. Selecting tab 1 loads the
        // second type, and the count drops to 3, the header plus 2 articles.
        TabLayout tabs = (TabLayout) ((ViewGroup) item(root, R.id.rv_home_task, 0).findViewById(R.id.item_home_news_tab_title_parent)).getChildAt(0);
        tabs.getTabAt(1).select();
        await(() -> count(root, R.id.rv_home_task) == 3);

        // An area passes its id and name as string extras. The row at position 4 opens
        // GroupHomeActivity instead of an area screen.
        item(root, R.id.rv_home_classify, 0).findViewById(R.id.linearLayout1).performClick();
        Intent area = shadowOf(main).getNextStartedActivity();
        assertEquals("1", area.getStringExtra("area_id"));
        assertEquals("感冒发烧", area.getStringExtra("area_name"));
        item(root, R.id.rv_home_classify, 4).findViewById(R.id.linearLayout1).performClick();
        started(main, GroupHomeActivity.class);
    }
}
