/*
 * Robolectric tests that drive the membership card detail, private consultant and free drug
 * screens against the in-process LocalServer, which is started once per class and reset before
 * each test. Each test logs in a seeded user and opens a screen through the Ui helpers. It then
 * waits with await until the asynchronous data has been bound, and checks views, toasts or the
 * next started Intent. The consultant test registers the nested Gallery provider under the "media"
 * authority that MediaStore uses, so the save action writes into a cache file the test can inspect
 * afterwards.
 */
package com.normeno.app.ykq.personal;

import static com.normeno.app.ykq.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.content.Intent;
import android.widget.ImageView;

import com.normeno.app.ykq.LocalServer;
import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.activity.finddrug.FindDrugActivity;
import com.normeno.app.ykq.ui.activity.online.FreeGetDrugActivity;
import com.normeno.app.ykq.ui.activity.online.MineFreeDrugActivity;
import com.normeno.app.ykq.ui.activity.personal.MembershipCardDetailActivity;
import com.normeno.app.ykq.ui.activity.personal.MyConsultantActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

/** Membership card, private consultant and free drug screens. */
@RunWith(RobolectricTestRunner.class)
public class CardAndConsultantTest {
    /**
     * The server is started once for the whole class; each test only clears its data in setUp.
     */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // The reset comes before login so every test starts from the seeded rows as user 10001; a
        // test that needs another user logs in again part way through.
        LocalServer.reset();
        login("10001");
    }

    /**
     * The store sign travels as the "drugStoreSign" extra; in the first test, sign BC277 leads to
     * store id "277" on the next screen.
     */
    private static MembershipCardDetailActivity card(String drugstoreSign) {
        return open(MembershipCardDetailActivity.class, new Intent().putExtra("drugStoreSign", drugstoreSign));
    }

    @Test
    public void cardShowsLevelPointsAndPrivilegesAndLeadsToTheStore() {
        MembershipCardDetailActivity activity = card("BC277");
        // The privilege text is awaited first, so the card fields below are read only after the
        // response has been bound.
        await(() -> find(activity, "生日礼") != null);
        assertEquals("NO.BC2770001", text(activity, R.id.tv_card_detail_num));
        assertEquals("银卡会员", text(activity, R.id.tv_card_detail_user_level));
        assertEquals("120", text(activity, R.id.tv_card_detail_integral_num));
        assertEquals("每消费1元积1分", text(activity, R.id.tv_card_detail_integral_rule));
        // The get-more-points link must start FindDrugActivity with the store id taken from the
        // card, "277" for BC277.
        click(activity.findViewById(R.id.tv_card_detail_get_more_integral));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindDrugActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("277", store.getStringExtra("drug_store_id"));
    }

    @Test
    public void aNonMemberSeesNoPointsAndAnUnknownStoreTheErrorView() {
        MembershipCardDetailActivity activity = card("HK276");
        // User 10001 has no card at HK276: the level falls back to 普通会员, the points read 0 and the
        // card number stays empty.
        await(() -> find(activity, "普通会员") != null);
        assertEquals("0", text(activity, R.id.tv_card_detail_integral_num));
        assertEquals("", text(activity, R.id.tv_card_detail_num));
        // An unknown sign is answered with a toast. isShown is false when the view or any ancestor
        // is not visible, so the card body counts as hidden.
        MembershipCardDetailActivity unknown = card("XX999");
        await(() -> "药店不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.findViewById(R.id.tv_card_detail_num).isShown());
    }

    @Test
    public void consultantQrIsSavedAndAUserWithoutOneIsTold() {
        // Binding Gallery to the "media" authority routes the screen's gallery insert and openFile
        // calls to this provider instead of a real media store.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The write permission is granted before the screen opens, so the save under test can
        // reach the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MyConsultantActivity activity = open(MyConsultantActivity.class);
        // Save is clicked only after the QR image has been set on iv_code.
        await(() -> ((ImageView) activity.findViewById(R.id.iv_code)).getDrawable() != null);
        click(activity.findViewById(R.id.tv_save));
        // Any toast marks the end of the save attempt; the file that openFile created must then
        // hold bytes.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(Gallery.saved.length() > 0);
        // User 10002 has no consultant: a toast tells them so and the save button stays hidden.
        login("10002");
        Activity none = open(MyConsultantActivity.class);
        await(() -> "您还没有私人顾问".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(none.findViewById(R.id.tv_save).isShown());
    }

    /** The device gallery: keeps the one image written to it. */
    public static class Gallery extends ContentProvider {
        /**
         * This field is set by openFile and read by the test. It is static because Robolectric
         * creates the provider instance, so the test holds no reference to it.
         */
        static File saved;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns id 1 appended to the given uri, so the caller's next openFile
            // always resolves to the same file.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open overwrites the same cache file, so only the last image written is kept.
            saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
            // The mode string from the caller, such as "w" or "rw", is turned into the open flags.
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void freeDrugScreensOpen() {
        // This test only checks that the two free-drug screens build. MineFreeDrugActivity goes
        // through setup (create, start, resume); FreeGetDrugActivity goes only through create,
        // which is enough for its banner view to exist.
        assertNotNull(Robolectric.buildActivity(MineFreeDrugActivity.class).setup().get().findViewById(android.R.id.content));
        FreeGetDrugActivity free = Robolectric.buildActivity(FreeGetDrugActivity.class).create().get();
        assertTrue(free.findViewById(R.id.banner) != null);
    }
}
