/*
 * Checks the services tab against the four seeded rows: a web page on the test server, another
 * app, and a call or mail row. The app row opens the store page while the package is missing, and
 * the app itself once a launcher activity is registered. choose drives the call-or-mail row's
 * dialog and returns the intent started. CALL_PHONE is denied first, to show that only a granted
 * permission places the call.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.startedIntent;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static com.sytevo.feast.androidv2.ShopTest.list;
import static com.sytevo.feast.androidv2.ShopTest.row;
import static com.sytevo.feast.androidv2.ShopTest.shown;
import static com.sytevo.feast.androidv2.ShopTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;

import com.sytevo.feast.androidv2.service.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rocks.wildmud.android.libs.WListView;

/** Services (15): the list; per row a web page, another app or its store page, a call or a mail. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Before
    public void startBackend() {
        AppTestSupport.backend();
    }

    /** Taps the call-or-mail row and picks one button of its dialog. */
    private static Intent choose(ServiceActivity activity, WListView rows, int button) {
        // Row 2 is the call-or-mail row; its dialog asks which of the two to start.
        tap(rows, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("請選擇", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // One idle pass runs what the button posted before the started intent is read.
        idleUntil(() -> true);
        return startedIntent(activity);
    }

    @Test
    public void serviceRowsOpenPageAppStoreCallAndMail() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        Fragment services = shown(activity);
        WListView rows = list(services);
        // The list fills from the server, so the test waits for the four rows.
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 4));
        assertTrue(texts(services.getView()).contains("產品服務"));
        assertEquals("官方網站\n", row(rows, 0));
        assertEquals("訂位專線\n", row(rows, 3));

        tap(rows, 0);
        Intent page = startedIntent(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page lives on the local test server, at whatever port it runs on.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/.*about.*"));

        tap(rows, 1); // the app is not installed: its store page
        Intent store = startedIntent(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.member", store.getDataString());
        ComponentName app = new ComponentName("com.example.member", "com.example.member.Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package resolve as
        // installed for the second tap.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, launcher);
        tap(rows, 1);
        assertEquals(app, startedIntent(activity).getComponent());

        // The call asks for CALL_PHONE first; only with the grant does it call.
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.CALL_PHONE);
        // Without the permission the call is not started; the app asks for CALL_PHONE instead.
        assertNotEquals(Intent.ACTION_CALL, choose(activity, rows, DialogInterface.BUTTON_POSITIVE).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = choose(activity, rows, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0227000123", call.getDataString());
        // The neutral button picks mail over call.
        Intent mail = choose(activity, rows, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());
    }
}
