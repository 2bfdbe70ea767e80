/*
 * Drives the store screens through Robolectric against the shared test backend. It covers the
 * category grid on tab 1 leading to a distance-sorted, paged store list and a shop detail, the
 * shop category list, the shop detail's branches, calls, map and coupon, and the city spinner and
 * keyword field. The static helpers carry each test along one path: tab() builds HomeActivity,
 * then MainActivity, then the current tab's activity, shown() settles pending work and returns the
 * visible fragment, and row() and tap() read and click list rows. The last GPS fix set by at()
 * decides the distance text and order, and the dialogs recorded by ShadowDialog mark when a load
 * starts and ends.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.shownFragment;
import static com.sytevo.feast.androidv2.AppTestSupport.startedIntent;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sytevo.feast.androidv2.map.SingleMapFragment;
import com.sytevo.feast.androidv2.shop.ShopActivity;
import com.sytevo.feast.androidv2.shop.ShopCouponFragment;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import rocks.wildmud.android.libs.RocksSpinner;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

/** Stores: category grid and list (10), shop categories (11), shop detail (12), city/keyword row (16). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Base URL of the backend's image folder, so the expected picture URLs follow the server the
     * tests use.
     */
    private String images;

    @Before
    public void startBackend() {
        // Recomputed before every test from AppTestSupport.backend(), so no test keeps a URL from
        // an earlier server.
        images = AppTestSupport.backend().getBaseUrl() + "img/";
    }

    /** Grants location and puts the device's last GPS fix at lat/lon. */
    static void at(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted so the app can read the fix whichever
        // permission it checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // The fix is stored for the GPS provider only, and the last known location is all the
        // shadow holds.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The fragment on screen once pending work and transactions ran. */
    static Fragment shown(FragmentActivity activity) {
        // With an always-true condition, idleUntil only lets queued main-thread work run.
        // executePendingTransactions then forces any committed fragment change through before the
        // shown fragment is read.
        idleUntil(() -> true);
        activity.getSupportFragmentManager().executePendingTransactions();
        return shownFragment(activity);
    }

    static WListView list(Fragment fragment) {
        // Works only once the fragment has a view, and only for layouts that hold R.id.listView.
        return fragment.getView().findViewById(R.id.listView);
    }

    static String row(WListView list, int position) {
        // Passing null as the convertView makes the adapter build a fresh row, so the text
        // reflects its current data and not a recycled view.
        return texts(list.getAdapter().getView(position, null, list));
    }

    static void tap(WListView list, int position) {
        // The position is passed as both position and id, with no clicked view, so the listener
        // must not depend on the view argument.
        list.performItemClick(null, position, position);
    }

    /**
     * Binds a new row view to row a while a's picture still loads, then reuses it for row b, whose
     * picture is cached: b's picture stays when a's arrives.
     */
    static void recycledRowKeepsItsPicture(WListView list, int a, String urlA, int b, String urlB, int imageId) {
        Context context = list.getContext();
        // The cache file for a URL is named by RocksUtils.md5 of that URL, so existence of the
        // file signals that the download finished.
        File cachedA = new File(context.getCacheDir(), RocksUtils.md5(urlA));
        File cachedB = new File(context.getCacheDir(), RocksUtils.md5(urlB));
        RocksUtils.loadImage(context, urlA, null);
        RocksUtils.loadImage(context, urlB, null);
        // Both pictures are fetched first so that b's is cached when its row is bound.
        assertTrue(idleUntil(() -> cachedA.exists() && cachedB.exists()));
        // Deleting only a's file forces binding row a to start a real download, which is still
        // running when the view is reused.
        assertTrue(cachedA.delete());
        View row = list.getAdapter().getView(a, null, list);
        // Reuses the same view for row b. Because b's picture is cached, the image view gets b's
        // drawable straight away.
        list.getAdapter().getView(b, row, list);
        ImageView image = row.findViewById(imageId);
        Drawable shown = image.getDrawable();
        assertTrue(idleUntil(cachedA::exists));
        // Once a's file is back, a's late load has ended; the drawable must still be b's, meaning
        // the stale result was dropped for the reused view.
        assertSame(shown, image.getDrawable());
    }

    /** Clicks a button of the dialog shown last, after checking its message. */
    static void answer(String message, int button) {
        // Only the most recently shown alert is checked, so a test must call this right after the
        // action that opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // button is a DialogInterface constant such as BUTTON_NEUTRAL; the idle afterwards lets
        // the click's follow-up work run.
        dialog.getButton(button).performClick();
        idleUntil(() -> true);
    }

    /** HomeActivity's button opens the tab host; the activity of its current tab, built. */
    static <T extends Activity> T tab(int homeButton, Class<T> tabClass) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home button is clicked only after HomeActivity reports its categories loaded.
        assertTrue(idleUntil(() -> home.categoryLoaded));
        home.findViewById(homeButton).performClick();
        // Robolectric only records started intents, so MainActivity is built by hand from the one
        // HomeActivity started.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, startedIntent(home)).setup().get();
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        // Guards that the home button selected the expected tab before that tab's activity is
        // built from the content Intent.
        assertEquals(tabClass.getName(), content.getComponent().getClassName());
        return Robolectric.buildActivity(tabClass, content).setup().get();
    }

    @Test
    public void categoryGridOpensSortedPagedStoreListThenDetail() throws Exception {
        // With the fix here, the distance sort must move this store ahead of the one the server
        // lists first.
        at(25.0522, 121.5250); // at 阿里牛肉麵, the second of its category in the server's order
        FragmentActivity tab = tab(R.id.home_btn1, com.sytevo.feast.androidv2.main.MainActivity.class);
        WListView grid = list(shown(tab));
        // Grid rows hold several cells, so the first two rows together must show both category
        // names.
        String cells = row(grid, 0) + row(grid, 1);
        assertTrue(cells, cells.contains("美食餐廳") && cells.contains("購物百貨"));
        // Grid rows 0 and 1 use the cells' R.id.home_btn1 image views for the picture-recycling
        // check.
        recycledRowKeepsItsPicture(grid, 0, images + "cate1.png", 1, images + "cate4.png", R.id.home_btn1);

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.home_btn1).performClick();
        Fragment storeList = shown(tab);
        WListView stores = list(storeList);
        ViewGroup strip = storeList.getView().findViewById(R.id.ll_category);
        // Waits for both stores, the four-button category strip, and the loading dialog to close,
        // which marks the end of the first load.
        assertTrue(idleUntil(() -> stores.getAdapter().getCount() == 2 && strip.getChildCount() == 4
                && !ShadowDialog.getLatestDialog().isShowing()));
        // The first strip entry is the selected category, so its underline shows and the others
        // stay invisible.
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.v_line).getVisibility());
        assertEquals(View.INVISIBLE, strip.getChildAt(1).findViewById(R.id.v_line).getVisibility());
        // The fix is exactly at this store, so its distance reads 0.00m. The other store is shown
        // in km with two decimals.
        assertTrue(row(stores, 0), row(stores, 0).startsWith("阿里牛肉麵\n臺北市中山區南京東路一段20號\n0.00m"));
        assertTrue(row(stores, 1), row(stores, 1).matches("鼎香小館\n臺北市信義區松高路11號\n4\\.\\d\\dkm\n"));

        // Paging: the end of the list loads more only while current < total, one load at a time.
        AbsListView.OnScrollListener scroll = shadowOf(stores).getOnScrollListener();
        // Each page load shows a progress dialog, so the count of shown dialogs counts the loads.
        int loads = ShadowDialog.getShownDialogs().size();
        // Scrolled to the end (first 0, two visible, two in all), but the loaded rows already
        // match totalCount, so no load starts.
        scroll.onScroll(stores, 0, 2, 2);
        assertEquals(loads, ShadowDialog.getShownDialogs().size());
        // totalCount is a private field of the store list fragment, set through reflection to fake
        // a server total of 3.
        Field total = storeList.getClass().getDeclaredField("totalCount");
        total.setAccessible(true);
        total.setInt(storeList, 3); // as an answer with a row still to come would leave it
        // One visible of two means the end is not reached, so no load starts even though more rows
        // are due.
        scroll.onScroll(stores, 0, 1, 2);
        assertEquals(loads, ShadowDialog.getShownDialogs().size());
        scroll.onScroll(stores, 0, 2, 2);
        // The second end-of-list scroll comes while the first load is pending and is ignored, so
        // the dialog count rises by one only.
        scroll.onScroll(stores, 0, 2, 2);
        assertEquals(loads + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        scroll.onScroll(stores, 0, 2, 2); // that answer says current 2 of total 2
        assertEquals(loads + 1, ShadowDialog.getShownDialogs().size());
        // The extra page brought no new row, so the adapter still holds two stores.
        assertEquals(2, stores.getAdapter().getCount());

        // Choosing the second category reloads the list for it and moves the underline from the
        // first strip entry to the second.
        strip.getChildAt(1).findViewById(R.id.btn_category).performClick();
        assertTrue(idleUntil(() -> stores.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(row(stores, 0), row(stores, 0).startsWith("晨光咖啡\n臺北市大安區"));
        assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.v_line).getVisibility());
        assertEquals(View.INVISIBLE, strip.getChildAt(0).findViewById(R.id.v_line).getVisibility());

        tap(stores, 1);
        ShopDetailFragment detail = (ShopDetailFragment) shown(tab);
        // The detail keeps the name of the category it was opened from.
        assertEquals("咖啡甜點", detail.category);
        assertTrue(texts(detail.getView()).contains("甜心烘焙坊-士林店"));
    }

    @Test
    public void withoutAFixTheStoreListKeepsServerOrderAndShowsNoDistance() {
        FragmentActivity tab = tab(R.id.home_btn1, com.sytevo.feast.androidv2.main.MainActivity.class);
        WListView grid = list(shown(tab));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.home_btn1).performClick();
        WListView stores = list(shown(tab));
        assertTrue(idleUntil(() -> stores.getAdapter().getCount() == 2));
        // Without a fix the rows keep the server's order and show --- in place of a distance.
        assertEquals("鼎香小館\n臺北市信義區松高路11號\n---\n", row(stores, 0));
        assertEquals("阿里牛肉麵\n臺北市中山區南京東路一段20號\n---\n", row(stores, 1));
    }

    @Test
    public void shopCategoryListOpensItsShopsThenDetail() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // ShopActivity's first screen is the shop category list, which loads its four categories.
        Fragment categories = shown(shop);
        assertTrue(idleUntil(() -> list(categories).getAdapter().getCount() == 4));
        assertTrue(texts(categories.getView()).contains("特店列表"));

        tap(list(categories), 0);
        WListView food = list(shown(shop));
        assertEquals(2, food.getAdapter().getCount());
        // Rows 0 and 1 of the first category's shop list use R.id.img_icon for the
        // picture-recycling check.
        recycledRowKeepsItsPicture(food, 0, images + "store1.png", 1, images + "store2.png", R.id.img_icon);
        // Returns to the category list so another category can be opened from the same activity.
        shop.getSupportFragmentManager().popBackStackImmediate();

        tap(list(categories), 3);
        Fragment shops = shown(shop);
        WListView rows = list(shops);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(texts(shops.getView()).contains("購物百貨"));
        // A shop row shows name, offer and a start~end date range; the pattern allows any start
        // date in the 2020s.
        assertTrue(row(rows, 0), row(rows, 0).matches("陽光百貨\n滿千送百\n202\\d/\\d\\d/\\d\\d~2099/12/3\\d\n"));

        tap(rows, 0);
        String detail = texts(shown(shop).getView());
        assertTrue(detail, detail.contains("陽光百貨-西門店") && detail.contains("陽光百貨-新竹店")
                && detail.contains("持卡單筆滿千元送百元禮券。"));
    }

    /** Shop detail of category row / shop row, from the shop category list. */
    private static ShopDetailFragment detail(ShopActivity shop, int category, int row) {
        // Waits for the category list before each tap, because the rows arrive from the server.
        Fragment categories = shown(shop);
        assertTrue(idleUntil(() -> list(categories).getAdapter().getCount() == 4));
        tap(list(categories), category);
        // The row is tapped on whatever fragment the category tap brought up, which is the shop
        // list for that category.
        tap(list(shown(shop)), row);
        return (ShopDetailFragment) shown(shop);
    }

    @Test
    public void shopDetailBranchesCallsMapAndCoupon() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ShopDetailFragment detail = detail(shop, 0, 0); // 鼎香小館: three branches, a coupon, no booking
        View view = detail.getView();
        assertEquals("鼎香小館", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        // The booking block stays hidden for a shop without a booking number.
        assertEquals(View.GONE, view.findViewById(R.id.view_booking).getVisibility());
        ViewGroup branches = view.findViewById(R.id.store_box);
        // One child view per branch in store_box.
        assertEquals(3, branches.getChildCount());
        assertTrue(texts(branches.getChildAt(2)).startsWith("鼎香小館-桃園店\n桃園市桃園區中正路1號\n"));

        // The shop's and a branch's call ask for CALL_PHONE first; only with the grant do they confirm and call.
        Application app = RuntimeEnvironment.getApplication();
        // Denies CALL_PHONE so that both call buttons stop at the permission request.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // Remembered so the test can later prove that no confirm dialog opened while the
        // permission was missing.
        Dialog before = ShadowDialog.getLatestDialog();
        view.findViewById(R.id.btn_callout).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(shop).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        branches.getChildAt(2).findViewById(R.id.btn_call).performClick();
        // The branch button makes a request of its own rather than reusing the shop button's.
        assertNotSame(asked, shadowOf(shop).getLastRequestedPermission());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNotEquals(Intent.ACTION_CALL, startedIntent(shop).getAction()); // the permission request
        assertNull(startedIntent(shop));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the grant, the branch button opens a confirm dialog with the branch's short name
        // and number, and its neutral button places the call.
        branches.getChildAt(2).findViewById(R.id.btn_call).performClick();
        answer("桃園店\n03-332-0003", DialogInterface.BUTTON_NEUTRAL);
        Intent call = startedIntent(shop);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses an ACTION_CALL Intent whose data is a tel: URI of the number exactly as
        // shown.
        assertEquals("tel:03-332-0003", call.getDataString());

        // The branch address opens on a one-shop map.
        branches.getChildAt(1).findViewById(R.id.btn_map).performClick();
        // The confirm dialog shows the branch address, and its neutral button opens the map.
        answer("新北市板橋區縣民大道二段7號", DialogInterface.BUTTON_NEUTRAL);
        Fragment map = shown(shop);
        assertTrue(map instanceof SingleMapFragment);
        // The one-shop map view's text is the branch's full name.
        assertEquals("鼎香小館-板橋店\n", texts(map.getView().findViewById(R.id.map)));

        // Pops the map so the detail is on screen again for the coupon button.
        shop.getSupportFragmentManager().popBackStackImmediate();
        shown(shop).getView().findViewById(R.id.btn_view_coupon).performClick();
        Fragment coupon = shown(shop);
        assertTrue(coupon instanceof ShopCouponFragment);
        ImageView ticket = coupon.getView().findViewById(R.id.iv_coupon);
        // The coupon picture is loaded in the background, so the test waits for a drawable.
        assertTrue(idleUntil(() -> ticket.getDrawable() != null));

        // 甜心烘焙坊: one branch (its name gets the suffix), a booking number, no coupon.
        shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        view = detail(shop, 1, 1).getView();
        assertEquals("甜心烘焙坊-士林店", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_view_coupon).getVisibility());
        // This shop has a booking number, so the booking block shows and the coupon button is
        // gone.
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_booking).getVisibility());
        view.findViewById(R.id.btn_view_booking).performClick();
        // The booking confirm shows the bare number, and accepting it dials tel: with that number.
        answer("0228810008", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("tel:0228810008", startedIntent(shop).getDataString());
    }

    @Test
    public void listScreenCitySpinnerAndKeywordRow() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        View screen = shown(shop).getView();
        RocksSpinner cities = screen.findViewById(R.id.sp_city);
        assertEquals(23, cities.getAdapter().getCount());
        // Picking a spinner entry copies its label onto the city button.
        cities.setSelection(2);
        assertEquals("臺北市", ((Button) screen.findViewById(R.id.btn_city)).getText().toString());

        EditText keyword = screen.findViewById(R.id.et_keyword);
        InputMethodManager keyboard = (InputMethodManager) shop.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it on Enter can be seen.
        keyboard.showSoftInput(keyword, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // The keyword field consumes Enter, returning true, and hides the soft keyboard.
        assertTrue(keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
