/*
 * Drives the home screen and what hangs off it, against the test backend: banners and buttons, the
 * forced-update prompt, push registration, nearby-store notifications and their gates, the result
 * popup and the recommend form. Location fixes are built by fix with timestamps that keep moving
 * forward through the shared counter fixes, and moveTo feeds them in then waits with settle.
 * settle relies on AsyncTask's serial executor to know that every request started so far has
 * answered. Each test gets a reset backend through startBackend.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.login;
import static com.sytevo.feast.androidv2.AppTestSupport.shownFragment;
import static com.sytevo.feast.androidv2.AppTestSupport.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.sytevo.feast.androidv2.calendar.CalendarActivity;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;
import com.sytevo.feast.androidv2.wish.MagicLenGCM;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import rocks.wildmud.android.libs.PrefsUtils;
import rocks.wildmud.android.libs.RocksUtils;

/** Home, forced update, push registration, nearby-store notification and popup, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Milliseconds added per fix so far; it only grows, so every fix in a test is later than the
     * one before.
     */
    private long fixes = 0;

    @Before
    public void startBackend() {
        server = AppTestSupport.backend();
    }

    @Test
    public void homeShowsTurningBannersAndItsButtonsOpenTheirScreens() {
        HomeActivity home = home(null);
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The seed data holds three banners.
        assertEquals(3, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent web = startedIntent(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner's page is resolved against the test server's base URL.
        assertEquals(server.getBaseUrl() + "page/banner1", web.getStringExtra("url"));

        // Turns by itself after 3 s; the indicator is bound to the pager; the turning bounces at the end.
        assertTrue(idleUntil(() -> pager.getCurrentItem() == 1));
        ((CirclePageIndicator) home.findViewById(R.id.indicator)).setCurrentItem(2);
        // Setting the indicator moves the pager too, which shows the two are bound.
        assertEquals(2, pager.getCurrentItem());
        // One scroll step run by hand from the last page goes back to 1, not on to 3: the turning
        // bounces at the end.
        new BannerScrollTask(new BannerAutoScroller(home)).run();
        assertEquals(1, pager.getCurrentItem());

        StringBuilder opened = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // Buttons are looked up by name, home_btn1 to home_btn9, through the generated R.id
            // constants.
            home.findViewById(RocksUtils.getIntConstant("home_btn" + i, R.id.class)).performClick();
            Intent next = startedIntent(home);
            // Each entry is the short class name followed by the type extra, 0 when absent; for
            // example ".MainActivity1" is MainActivity with type 1.
            opened.append(next.getComponent().getShortClassName()).append(next.getIntExtra("type", 0)).append(' ');
            if (next.hasExtra("type")) {
                assertEquals(HomeActivity.category, next.getStringExtra("category"));
            }
        }
        assertEquals(".MainActivity1 .MainActivity2 .MainActivity4 .map.MapActivity0 .MainActivity3 .MainActivity5 "
                + ".service.ServiceActivity0 .WebViewActivity0 .settings.SettingsActivity0 ", opened.toString());
    }

    /** A current version asks nothing. */
    @Test
    public void tooOldVersionAsksForTheUpdateInTheStore() {
        home(null);
        // With no minimum version, the only alert left is the loading spinner, so no update prompt
        // appeared.
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        BackendServer.setMinVersion("2.0");
        // A second launch, now that the server asks for version 2.0, which this build is below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("APP版本過舊，請先更新您的APP", shadowOf(dialog).getMessage().toString());
        // Not cancelable: the user can only leave through the button that opens the store.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = startedIntent(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.sytevo.feast.androidv2", store.getDataString());
    }

    @Test
    public void loggedInUsersDeviceIdReachesTheServer() {
        login("123456", "19900101", "1234");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Registration runs in the background after launch, so the test waits for the server to
        // hold an id for this user.
        assertTrue(idleUntil(() -> server.getPushId("123456") != null));
        assertEquals(new MagicLenGCM(landing).getRegistrationId(), server.getPushId("123456"));
    }

    /** The notification, then its tap through Home and the tab host to the store's detail. */
    @Test
    public void nearbyStoreNotificationOpensTheStoreDetail() {
        Location here = fix(25.0392, 121.5672);
        // The last known location is set before home starts, so the first fix is at hand
        // immediately.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        home(null);
        shadowOf(locations()).simulateLocation(here);
        assertTrue(idleUntil(() -> notifications().size() == 1));
        Notification note = notifications().get(0);
        assertEquals("鼎香小館", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification's tap must go through HomeActivity, which forwards to the tab host.
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        Intent tabs = startedIntent(home(tap));
        assertEquals(1, tabs.getIntExtra("type", 0));
        MainActivity host = Robolectric.buildActivity(MainActivity.class, tabs).setup().get();
        // The tab host's first tab holds its content as an intent, which is then built into the
        // shop list activity.
        Intent first = shadowOf(shadowOf((TabHost) host.findViewById(android.R.id.tabhost)).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(com.sytevo.feast.androidv2.main.MainActivity.class.getName(), first.getComponent().getClassName());
        FragmentActivity list = Robolectric.buildActivity(com.sytevo.feast.androidv2.main.MainActivity.class, first).setup().get();
        assertTrue(idleUntil(() -> shownFragment(list) instanceof ShopDetailFragment));
        assertEquals(1, ((ShopDetailFragment) shownFragment(list)).shopData.getInt("store_id"));
    }

    /** The notification's rules: the push_period time gate, the 1 km re-query rule and push_distance. */
    @Test
    public void storeNotificationsKeepTheirTimeMoveAndDistanceRules() {
        locations();
        HomeActivity home = home(null);
        // Stored as seconds; "now" falls inside the push_period window, so this fix queries
        // nothing.
        PrefsUtils.putLong(home, "ALL_STORE_TIME", System.currentTimeMillis() / 1000);
        moveTo(25.0390, 121.5670);
        assertEquals(0, notifications().size());

        // Zero puts the last query far in the past, so the time gate is open for the moves below.
        PrefsUtils.putLong(home, "ALL_STORE_TIME", 0);
        // 0.0027 degrees of latitude is about 300 m from the previous fix, below the 1 km of the
        // re-query rule.
        moveTo(25.0417, 121.5670);
        moveTo(25.0700, 121.6300);
        assertEquals(0, notifications().size());

        // Only this move yields a notification, for the store the test names.
        moveTo(25.0417, 121.5436);
        assertEquals(1, notifications().size());
        assertEquals("晨光咖啡", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** With push turned off in settings, no location is followed and nothing is notified. */
    @Test
    public void noStoreNotificationWhilePushIsOff() {
        // Turned off before home starts, so no location is followed from the start.
        AppUtils.setPushEnabled(app, false);
        locations();
        home(null);
        moveTo(25.0390, 121.5670);
        assertEquals(0, notifications().size());
    }

    /** No second popup opens over the first, and Back does not close it. */
    @Test
    public void resultBroadcastShowsAPopupThatItsButtonCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.sendBroadcast(new Intent(HomeActivity.serviceResultAction).putExtra("message", "兌換完成"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("兌換完成", ((TextView) popup.findViewById(R.id.tv_my_message)).getText().toString());
        home.sendBroadcast(new Intent(HomeActivity.serviceResultAction).putExtra("message", "第二則"));
        shadowOf(Looper.getMainLooper()).idle();
        // Same instance as before: the second broadcast opened no new dialog.
        assertTrue(popup == ShadowDialog.getLatestDialog());
        popup.onBackPressed();
        // Back is ignored; only the button closes the popup.
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btn_submit).performClick();
        assertFalse(popup.isShowing());
        home.sendBroadcast(new Intent(HomeActivity.serviceResultAction).putExtra("message", "第三則"));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the first popup is closed, a later broadcast can open a new one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The recommend dialog's field checks (in order), then the server's refusal. */
    @Test
    public void recommendDialogChecksEachFieldThenShowsTheServersRefusal() {
        Activity host = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Logged in after the host activity exists, before the form opens.
        login("123456", "19900101", "1234");
        new RecommendDialog(host, null).showDialog();
        Dialog form = ShadowDialog.getLatestDialog();
        // Each row fills the three fields and names the message expected; the last row passes
        // every local check, so only the server's refusal answers it.
        String[][] cases = {
                {"65432", "19851231", "abcd", "請輸入身分證末6碼"},
                {"654321", "19851231", "", "請輸入密碼"},
                {"65432x", "19851231", "abcd", "請輸入正確的身份證格式"},
                {"654321", "198512", "abcd", "請輸入西元生日年月日8碼"},
                {"654321", "1985123x", "abcd", "請輸入正確的生日年月日格式"},
                {"654321", "19851231", "wrong", "推薦人資料不符"}};
        for (String[] c : cases) {
            ((TextView) form.findViewById(R.id.et_id)).setText(c[0]);
            ((TextView) form.findViewById(R.id.et_birthday)).setText(c[1]);
            ((TextView) form.findViewById(R.id.et_password)).setText(c[2]);
            form.findViewById(R.id.btn_submit).performClick();
            // Waits for that exact message, since the latest alert of the previous case is still
            // there when the next case starts.
            assertTrue(c[3], idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && c[3].equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        }
        // The form is closed once the server has refused.
        assertFalse(form.isShowing());
    }

    private HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Home loads its categories over the network; tests go on only once that has arrived.
        assertTrue(idleUntil(() -> home.categoryLoaded));
        return home;
    }

    private LocationManager locations() {
        // Permissions are granted on every call, so the location code runs even when the test
        // never asked for them otherwise.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix, each one a minute after the last (GPSTracker asks for one a minute). */
    private Location fix(double latitude, double longitude) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        // 61 s per fix, just over the minute, so none is dropped as too frequent; the third fix of
        // a test is stamped now plus 183 s.
        fixes += 61_000;
        loc.setTime(System.currentTimeMillis() + fixes);
        // The same offset in nanoseconds: 183,000 ms becomes 183,000,000,000 ns.
        loc.setElapsedRealtimeNanos(fixes * 1_000_000);
        return loc;
    }

    /** Delivers a fix, then waits for the requests it started. */
    private void moveTo(double latitude, double longitude) {
        shadowOf(locations()).simulateLocation(fix(latitude, longitude));
        // The idle delivers the fix to its listeners, which may start requests; settle then waits
        // for those.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Waits until every request started so far has answered (they run one by one). */
    private static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        // The serial executor runs tasks in the order given, so this marker runs only after every
        // task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        assertTrue(idleUntil(done::get));
        // A final idle runs the results those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
