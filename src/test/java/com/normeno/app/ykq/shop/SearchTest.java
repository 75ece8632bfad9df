/*
 * Exercises medicine search against the local server, starting from the state StoreTest.start sets
 * up. The search helper opens the keyword page as the home bar does, waits for history loaded from
 * the server, then types and submits. The tests then read result rows, the intent a row starts,
 * toasts and the server's searchLogs table. The medicine-area test reads the list adapter's data
 * directly to follow how the price sort reorders it.
 */
package com.normeno.app.ykq.shop;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.bean.search.SearchMedicinalBean;
import com.normeno.app.ykq.ui.activity.MedicineAreaActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.search.SearchMedicinalActivity;
import com.normeno.app.ykq.ui.adapter.search.MedicinalListAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Searching medicines across drugstores, by keyword (with history) and by medicine area. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        StoreTest.start();
    }

    /** The keyword page as the home search bar opens it, with its history shown; a keyword is then searched. */
    private Activity search(String keyword) {
        SearchMedicinalActivity.start(app, 0, "", "", "", "");
        Activity page = open(SearchMedicinalActivity.class, shadowOf(app).getNextStartedActivity());
        // The history arrives from the server, so waiting for a known entry ensures the first
        // round trip is done before anything is typed.
        await(() -> find(page, "布洛芬") != null);
        // A null keyword returns the page untouched, for tests about the history itself.
        if (keyword == null) return page;
        type(page, R.id.et_medicinal_name, keyword);
        page.findViewById(R.id.tv_search).performClick();
        return page;
    }

    @Test
    public void aKeywordFindsTheNearestStoreWhichOpensOnTheMedicine() {
        Activity page = search("感冒灵");
        View item = row(page.findViewById(R.id.mRecyclerView), "惠康大药房（武林店）");
        assertEquals("附近还有2家药店", text(item, R.id.tv_near_drugsotre_num));
        item.performClick();
        // Peeks rather than takes, so waiting does not consume the intent read on the next line.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FindDrugActivity.class.getName(), next.getComponent().getClassName());
        // These are the same extras StoreTest.open builds, so both tests agree on what the store
        // page receives.
        assertEquals("276", next.getStringExtra("drug_store_id"));
        assertEquals(101, next.getIntExtra("drug_id", 0));
        assertEquals("1", next.getStringExtra("classfy_id"));
        assertTrue(next.getBooleanExtra("add_to_card", false));
        // Index 1 is the row after the one the history already showed, so the log must hold at
        // least two rows for this to pass.
        assertEquals("感冒灵", LocalServer.table("searchLogs").get(1).getAsJsonObject().get("searchTitle").getAsString());
    }

    @Test
    public void aMedicineOutOfStockIsRefusedWithTheServersReason() {
        Activity page = search("维C");
        row(page.findViewById(R.id.mRecyclerView), "维C银翘片 维C银翘片").performClick();
        await(() -> "该药品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the click started nothing, so a refused medicine never opens the store page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void clearingTheHistoryEmptiesItOnTheServer() {
        Activity page = search(null);
        page.findViewById(R.id.iv_del_history).performClick();
        // Deleting first asks for confirmation, and only pressing the dialog's button found by
        // that text clears anything.
        find(page, "确定").performClick();
        // The section hides as INVISIBLE, not GONE, and the server table must be empty too, not
        // just the screen.
        await(() -> page.findViewById(R.id.cl_search_history).getVisibility() == View.INVISIBLE);
        assertEquals(0, LocalServer.table("searchLogs").size());
    }

    /**
     * Joins the first two medicine names of the adapter's current data with a space, so one string
     * compare checks the top of the list. It needs at least two items.
     */
    private static String firstTwo(RecyclerView list) {
        List<SearchMedicinalBean> data = ((MedicinalListAdapter) list.getAdapter()).getData();
        return data.get(0).getMedicineName() + " " + data.get(1).getMedicineName();
    }

    @Test
    public void anAreaListsItsMedicinesWithItsAdvertAndSortsThemByPrice() {
        MedicineAreaActivity.start(app, 1, "", "1", "感冒发烧", "");
        Activity page = open(MedicineAreaActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Both the four medicines and the advert come from server calls, so both are awaited
        // together before sorting.
        await(() -> list.getAdapter().getItemCount() == 4 && page.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.rl_search_drug_sort_price).performClick();
        await(() -> "三九 白加黑".equals(firstTwo(list)));
        // A second press on the same sort header reorders the list again, giving a different
        // leading pair.
        page.findViewById(R.id.rl_search_drug_sort_price).performClick();
        await(() -> "芬必得 新康泰克".equals(firstTwo(list)));
    }
}
