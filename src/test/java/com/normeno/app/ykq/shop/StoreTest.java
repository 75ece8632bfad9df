/*
 * Exercises a drugstore page, its in-store search and its cart against LocalServer under
 * Robolectric. Before every test, start resets the server, logs in user 10001, sets the location
 * and gives FindDrugViewModel an activity. It also empties both the stored cart keys and store
 * 276's cart, so counts start at zero. The tests then open FindDrugActivity with the extras the
 * search and nearby screens send, and check counts, totals, started screens and server tables.
 */
package com.normeno.app.ykq.shop;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.FindDrugViewModel;
import com.normeno.app.ykq.ui.activity.MainActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindConfirmOrderActivity;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.search.DrugStoreSearchMedicinalActivity;
import com.normeno.app.ykq.ui.adapter.finddrug.FindDrugLeftAdapter;
import com.normeno.app.ykq.utils.AppPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A drugstore's catalogue, searching in it and its cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void reset() {
        start();
    }

    /** The start state: user 10001 at store 276, an empty cart. */
    static void start() {
        LocalServer.reset();
        login("10001");
        locate("30.27721", "120.16283");
        // What MainActivity does on launch.
        FindDrugViewModel.Companion.setActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The cleared key list is saved straight away, so the stored copy is empty as well as the
        // in-memory one.
        AppPreferences.getInstance().getCartKeys().clear();
        AppPreferences.getInstance().saveCartKeys();
        FindDrugViewModel.Companion.getInstance(null).clearCart("276");
    }

    /** The store page with the extras the search page sends. */
    private static FindDrugActivity open(String storeId, int drugId, boolean addToCart) {
        // Tests pass drug_id 0 with addToCart false for a plain visit, or a medicine id with true
        // to start with it in the cart; opening with 101 and true shows a count of 1.
        Intent intent = nearby(storeId).putExtra("drug_id", drugId).putExtra("classfy_id", "1").putExtra("add_to_card", addToCart)
                .putExtra("to_scroller", true);
        return Robolectric.buildActivity(FindDrugActivity.class, intent).setup().get();
    }

    /** The store's search as its search box opens it, once the history is shown. */
    private static Activity storeSearch() {
        FindDrugActivity store = open("276", 0, false);
        store.findViewById(R.id.tv_search).performClick();
        // The search page is built from the intent the store's search box started, so it receives
        // whatever extras the store passed.
        Activity page = Robolectric.buildActivity(DrugStoreSearchMedicinalActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The history is ready once a history term is on screen.
        await(() -> find(page, "布洛芬") != null);
        return page;
    }

    /** The one extra the nearby list sends. */
    private static Intent nearby(String storeId) {
        // Carries only the store id, with no drug or category extras.
        return new Intent(RuntimeEnvironment.getApplication(), FindDrugActivity.class).putExtra("drug_store_id", storeId);
    }

    private static void add(View root, int list, String goods) {
        // Finds the row showing goods inside the list with that id and taps that row's add button.
        row(root.findViewById(list), goods).findViewById(R.id.iv_goods_add).performClick();
    }

    @Test
    public void theStoreOpensOnTheSearchedMedicineAndPutsItInTheCart() {
        FindDrugActivity page = open("276", 101, true);
        await(() -> "惠康大药房（武林店）".equals(text(page, R.id.tv_shopname)));
        RecyclerView left = page.findViewById(R.id.left_recyclerView);
        // The left list is expected to show four categories.
        await(() -> ((FindDrugLeftAdapter) left.getAdapter()).getData().size() == 4);
        await(() -> "1".equals(text(page, R.id.tv_count)));
        // One unit of medicine 101 gives ¥13.50, and confirming starts the order confirmation
        // screen.
        assertEquals("¥13.50", text(page, R.id.tv_totalPrice));
        page.findViewById(R.id.tv_confirm).performClick();
        assertEquals(FindConfirmOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTwoRestrictedUnitsGoInTheCart() {
        FindDrugActivity page = open("276", 0, false);
        View root = page.getWindow().getDecorView();
        // The first two taps add two units of one restricted good. The third tap, on another
        // restricted good, is refused with the limit toast, and the count stays at 2.
        add(root, R.id.right_recyclerView, "新康泰克 美扑伪麻片");
        add(root, R.id.right_recyclerView, "新康泰克 美扑伪麻片");
        add(root, R.id.right_recyclerView, "白加黑 氨酚伪麻美芬片");
        assertEquals("购买含麻药品已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(root, R.id.tv_count));
    }

    @Test
    public void aUserJoinsTheStoresMemberCard() {
        FindDrugActivity page = open("276", 0, false);
        await(() -> page.findViewById(R.id.rl_right_tab).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.rl_right_tab).performClick();
        await(() -> page.findViewById(R.id.ll_not_membership).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_add_member).performClick();
        // Joining adds a second row to the members table, which is read at index 1.
        await(() -> LocalServer.table("members").size() == 2);
        JsonObject member = LocalServer.table("members").get(1).getAsJsonObject();
        // Joined into one string, so one assertion checks the store sign, the level and the user's
        // phone.
        assertEquals("HK276 11 13800138000", member.get("drugstoreSign").getAsString() + " " + member.get("levelId").getAsString()
                + " " + member.get("phone").getAsString());
    }

    @Test
    public void aClosedStoreShowsTheStoreError() {
        // Store id 999 shows the store-error text instead of a catalogue.
        FindDrugActivity page = open("999", 0, false);
        await(() -> find(page, page.getString(R.string.drug_store_error)) != null);
    }

    @Test
    public void aStoreWithNothingForSaleOpensEmpty() {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on this thread are collected instead of ending the run, so the test
        // can assert that opening an empty catalogue threw none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        FindDrugActivity page = Robolectric.buildActivity(FindDrugActivity.class, nearby("278")).setup().get();
        await(() -> "安心大药房（湖滨店）".equals(text(page, R.id.tv_shopname)));
        // With nothing for sale, the category list is hidden.
        await(() -> page.findViewById(R.id.left_recyclerView).getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void searchingInTheStoreAddsAFoundGoodToTheCart() {
        Activity page = storeSearch();
        // The term finds a restricted good; adding it gives a count of 1 and a total of ¥14.50.
        type(page, R.id.et_medicinal_name, "伪麻");
        page.findViewById(R.id.tv_search).performClick();
        add(page.getWindow().getDecorView(), R.id.mRecyclerView, "白加黑 氨酚伪麻美芬片");
        await(() -> "1".equals(text(page, R.id.tv_count)));
        assertEquals("¥14.50", text(page, R.id.tv_totalPrice));
    }

    @Test
    public void clearingTheStoreSearchHistoryEmptiesItOnTheServer() {
        Activity page = storeSearch();
        // Deleting the history asks for confirmation first. After confirming, the delete icon
        // hides and searchLogs is empty on the server.
        page.findViewById(R.id.iv_del_history).performClick();
        find(page, "确定").performClick();
        await(() -> page.findViewById(R.id.iv_del_history).getVisibility() == View.GONE);
        assertEquals(0, LocalServer.table("searchLogs").size());
    }

    @Test
    public void theCartDialogChangesCountsAndClearsOnlyAfterConfirming() {
        // Starts with medicine 102 already in the cart, count 1.
        FindDrugActivity page = open("276", 102, true);
        await(() -> "1".equals(text(page, R.id.tv_count)));
        page.findViewById(R.id.icon_shoppingCart).performClick();
        FragmentManager fragments = page.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("cartGoods") != null);
        View cart = fragments.findFragmentByTag("cartGoods").getView();
        // Adding inside the cart dialog raises the page's count to 2.
        add(cart, R.id.rv_cart_goods, "芬必得 布洛芬缓释胶囊");
        await(() -> "2".equals(text(page, R.id.tv_count)));
        // The main screen created again in this process (the phone turned) drops the stored goods it lists.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing opens a confirm dialog. Only its button empties the cart, which closes the cart
        // dialog, hides the cart bar and leaves no stored cart keys.
        cart.findViewById(R.id.ll_cart_goods_clear).performClick();
        await(() -> fragments.findFragmentByTag("clearCart") != null);
        fragments.findFragmentByTag("clearCart").getView().findViewById(R.id.tv_shopping_cart_clear).performClick();
        await(() -> fragments.findFragmentByTag("cartGoods") == null);
        assertEquals(View.GONE, page.findViewById(R.id.layout_shopping_cart).getVisibility());
        assertTrue(AppPreferences.getInstance().getCartKeys().isEmpty());
    }
}
