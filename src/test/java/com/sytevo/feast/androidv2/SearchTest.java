/*
 * Drives the search tab through its form and results, using shared helpers that read the shown
 * fragment and list rows. submit taps the form's button, checks that the results fragment replaced
 * it at once, and waits for its shops to arrive. keyword pops back to the form and switches it to
 * keyword mode, so each keyword search starts from the form, not from the old results. The second
 * test stops the backend to get a network error and restarts it afterwards.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static com.sytevo.feast.androidv2.ShopTest.answer;
import static com.sytevo.feast.androidv2.ShopTest.list;
import static com.sytevo.feast.androidv2.ShopTest.row;
import static com.sytevo.feast.androidv2.ShopTest.shown;
import static com.sytevo.feast.androidv2.ShopTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.kankan.wheel.widget.WheelView;
import com.sytevo.feast.androidv2.search.SearchActivity;
import com.sytevo.feast.androidv2.search.SearchFragment;
import com.sytevo.feast.androidv2.shop.SearchShopListFragment;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import rocks.wildmud.android.libs.WListView;

/** Search tab (14): county and district wheels or a keyword, results by distance, detail, no result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.backend();
    }

    /** Submits the search form shown and returns the results once they are in. */
    private static WListView submit(SearchActivity search) {
        shown(search).getView().findViewById(R.id.btn_submit).performClick();
        Fragment results = shown(search);
        assertTrue(results instanceof SearchShopListFragment);
        // shops stays null until the answer arrives, so a non-null list means the rows are final.
        assertTrue(idleUntil(() -> ((SearchShopListFragment) results).shops != null));
        return list(results);
    }

    /** Back to the form, in keyword mode, with this keyword typed. */
    private static void keyword(SearchActivity search, String word) {
        // Pops the results off the back stack, so the form is shown again.
        search.getSupportFragmentManager().popBackStackImmediate();
        View form = shown(search).getView();
        form.findViewById(R.id.btn_keyword).performClick();
        // Keyword mode hides the county and district wheels.
        assertEquals(View.GONE, form.findViewById(R.id.ll_picker).getVisibility());
        ((EditText) form.findViewById(R.id.et_keyword)).setText(word);
    }

    @Test
    public void countyOrKeywordSearchSortedByDistanceThenDetail() {
        ShopTest.at(25.0930, 121.5260); // at 甜心烘焙坊 士林店, fourth in the server's order
        SearchActivity search = ShopTest.tab(R.id.home_btn5, SearchActivity.class);
        View form = shown(search).getView();
        assertTrue(texts(form).contains("美味特搜"));
        WheelView county = form.findViewById(R.id.country);
        WheelView district = form.findViewById(R.id.city);
        // The district wheel starts out filled for the first county.
        assertEquals("仁愛區\n", texts(district.getChildAt(0)));
        county.getChildAt(1).performClick();
        assertEquals("臺北市\n", texts(county.getChildAt(county.getCurrentItem())));
        // Picking another county refills the district wheel from its own first district.
        assertEquals("中正區\n", texts(district.getChildAt(0)));

        WListView rows = submit(search);
        assertEquals(5, rows.getAdapter().getCount());
        // The user stands on this shop, so its distance is 0.00m; the server returns it fourth, so
        // first place shows the list is sorted here.
        assertEquals("甜心烘焙坊-士林店\n臺北市士林區中正路200號\n0.00m\n", row(rows, 0));
        // Distances of 1 km or more show in km with two decimals.
        assertTrue(row(rows, 1), row(rows, 1).matches("阿里牛肉麵\n臺北市中山區南京東路一段20號\n4\\.\\d\\dkm\n"));
        assertTrue(row(rows, 4), row(rows, 4).startsWith("鼎香小館-信義店\n"));
        tap(rows, 0);
        ShopDetailFragment detail = (ShopDetailFragment) shown(search);
        assertEquals("咖啡甜點", detail.category);
        assertTrue(texts(detail.getView()).contains("甜心烘焙坊-士林店"));

        // Back from the detail to the results; keyword() then pops the results.
        search.getSupportFragmentManager().popBackStackImmediate();
        keyword(search, "KTV");
        rows = submit(search);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(row(rows, 0), row(rows, 0).startsWith("星空KTV\n基隆市仁愛區愛三路30號\n"));

        // No result: its message, whose button goes back to the form. A space and '&' reach the server.
        keyword(search, "陽光 百貨&");
        submit(search);
        // The neutral button of the no-result message is what returns to the form.
        answer("查無資料", DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shown(search) instanceof SearchFragment);
    }

    @Test
    public void failedSearchShowsNetworkErrorAndGoesBack() {
        SearchActivity search = ShopTest.tab(R.id.home_btn5, SearchActivity.class);
        backend.stop();
        // The search runs while the server is down, so its request fails.
        try {
            shown(search).getView().findViewById(R.id.btn_submit).performClick();
            assertTrue(shown(search) instanceof SearchShopListFragment);
            assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
            answer(search.getString(R.string.error_network), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(shown(search) instanceof SearchFragment);
        } finally {
            // Runs even if an assertion fails, so the server is up again after this test.
            AppTestSupport.backend();
        }
    }
}
