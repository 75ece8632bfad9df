/*
 * Exercises the nearby drugstore list and the pickers for store, address, city and current
 * location against LocalServer. Every test starts from a reset server, with a location and a saved
 * address at the same point, so a store at that point is listed first at 0 m. Each screen is
 * started through its own starter or from the previous page. The next activity is built from the
 * intent that page queued, so every step reads the extras the app passes.
 */
package com.normeno.app.ykq.checkout;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.location.AddressBean;
import com.normeno.app.ykq.bean.location.LocationBean;
import com.normeno.app.ykq.ui.activity.address.SelectAddressActivity;
import com.normeno.app.ykq.ui.activity.address.SelectCityActivity;
import com.normeno.app.ykq.ui.activity.address.SelectDrugstoreActivity;
import com.normeno.app.ykq.ui.activity.address.SelectLocationActivity;
import com.normeno.app.ykq.ui.activity.drugstore.NearDrugStoreActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.app.ykq.utils.LocationHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby drugstores; choosing the service drugstore, its address and city, and the user's location. */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        LocalServer.reset();
        // LocationHelper holds the coordinates as strings; the saved address below uses the same
        // point as doubles.
        locate("30.27721", "120.16283");
        // Saved as the current address, with a city name and code, for the pages that read it.
        AppPreferences.getInstance().saveAddress(new AddressBean("杭州市拱墅区体育场路288号", new LocationBean(30.27721, 120.16283),
                null, "杭州市", "330100", null));
    }

    @Test
    public void nearbyStoresStartWithTheClosestAndOpenTheStorePage() {
        NearDrugStoreActivity.start(app);
        Activity page = open(NearDrugStoreActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> find(page, "惠康大药房（武林店）") != null);
        // 0m because the store sits at the point set in reset. text returns the first matching
        // view in the tree, which is the first row.
        assertEquals("0m", text(page, R.id.tv_item_drug_store_distance));
        // contains rather than equals, because the count appears inside a longer label.
        assertTrue(text(page, R.id.tv_item_near_drug_store_count).contains("6"));
        // Depth 2 climbs from the store name to the view tapped as the row.
        row(page, "惠康大药房（武林店）", 2).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FindDrugActivity.class.getName(), next.getComponent().getClassName());
        // The store id travels as the String extra drug_store_id, not as an int.
        assertEquals("276", next.getStringExtra("drug_store_id"));
    }

    @Test
    public void aSearchedAddressReloadsTheStoresAndTheChosenOneIsSaved() {
        SelectDrugstoreActivity.Companion.start(app, true, 276, "");
        Activity stores = open(SelectDrugstoreActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> find(stores, "惠康大药房（武林店）") != null);
        stores.findViewById(R.id.mSearchBtn).performClick();
        // The search page is built separately, so no activity result links it to the store page.
        Activity search = open(SelectAddressActivity.class, shadowOf(stores).getNextStartedActivity());
        type(search, R.id.mEditText, "宝龙");
        search.findViewById(R.id.mSearchBtn).performClick();
        await(() -> find(search, "滨江宝龙城") != null);
        // Depth 1: the row is the direct parent of the place name.
        row(search, "滨江宝龙城", 1).performClick();
        assertTrue(search.isFinishing());
        // The location label changes as soon as the search page finishes, while the store list
        // needs the wait below.
        assertEquals("浙江省杭州市滨江区滨盛路3867号", text(stores, R.id.mLocationTv));
        await(() -> "仁心药房（滨江店）".equals(text(stores, R.id.mDrugstoreNameTv)));
        row(stores, "仁心药房（滨江店）", 2).performClick();
        find(stores, "确定").performClick();
        // Confirming saves the chosen store, 281, as the drugstore in preferences.
        assertEquals(281, AppPreferences.getInstance().getDrugStoreInfo().getDrugstore_id());
        assertTrue(stores.isFinishing());
    }

    @Test
    public void theCityListComesFromTheServer() {
        SelectDrugstoreActivity.Companion.start(app, true, 276, "");
        Activity stores = open(SelectDrugstoreActivity.class, shadowOf(app).getNextStartedActivity());
        stores.findViewById(R.id.mCityLayout).performClick();
        Activity cities = open(SelectCityActivity.class, shadowOf(stores).getNextStartedActivity());
        RecyclerView list = cities.findViewById(R.id.mRecyclerView);
        // One child row means the city list from the server has been bound; the only city is then
        // read through the first mCityTv.
        await(() -> list.getChildCount() == 1);
        assertEquals("杭州市", text(cities, R.id.mCityTv));
        list.getChildAt(0).performClick();
        assertTrue(cities.isFinishing());
    }

    @Test
    public void aNearbyPlaceBecomesTheUsersLocation() {
        Activity page = open(SelectLocationActivity.class);
        await(() -> find(page, "浙江省杭州市拱墅区中山北路581号") != null);
        find(page, "浙江省杭州市拱墅区中山北路581号").performClick();
        assertEquals("浙江省杭州市拱墅区中山北路581号", LocationHelper.getInstance().getAddress());
        // The stored latitude moves to the chosen place as well, parsed from its string and
        // compared within 1e-9.
        assertEquals(30.28262, Double.parseDouble(LocationHelper.getInstance().getLatitude()), 1e-9);
        assertTrue(page.isFinishing());
    }
}
