/*
 * Helpers the Robolectric tests share to drive the app against the test backend. Requests run on
 * real threads but deliver their results through the main looper, so every wait goes through
 * idleUntil, which idles that looper and polls a condition. post, login and shownAlert build on
 * it, and texts turns a view tree into plain lines that tests can compare. Tests are expected to
 * call backend() first, in their @Before, so each starts from fresh seed data and no minimum
 * version.
 */
package com.sytevo.feast.androidv2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;

/**
 * Shared by the tests: the backend replacement on its configured port, waiting for AsyncTask
 * answers on the main looper, and reading what a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend once, on the port api_url names, with its seed data fresh. */
    public static BackendServer backend() {
        // The reset and the cleared minimum version matter because the server object outlives
        // single tests; without them one test's data or forced-update setting would leak into the
        // next.
        BackendServer server = BackendServer.startConfigured();
        server.reset();
        BackendServer.setMinVersion(null);
        return server;
    }

    /** Idles the main looper until done holds (requests run on real threads). */
    public static boolean idleUntil(BooleanSupplier done) {
        // The 15 s deadline bounds every wait, so a request that never answers fails its assertion
        // instead of hanging the run.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (System.nanoTime() < deadline) {
            // Idling runs whatever results the request threads have posted by now, so the
            // condition can see them.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // One last idle and check after the deadline, so an answer that arrived during the final
        // sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Every text of the visible TextViews under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /**
     * Depth-first, so lines come in layout order; a view that is not VISIBLE hides its whole
     * subtree, and empty texts add no line.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Posts the key-value pairs to a config key through the app's ApiClient; the answer, once it arrives. */
    public static JsonData post(String key, String... pairs) {
        // pairs alternate key, value; an odd count throws on pairs[i + 1], and a repeated key
        // keeps its last value.
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // One-element array, because the callback lambda can only capture an effectively final
        // variable but must hand the answer out.
        String[] body = new String[1];
        ApiClient.post(key, params, (request, response, status) -> {
            // Other statuses are ignored, so a request that never finishes leaves body[0] null and
            // the assertion below fails after the deadline.
            if (status == Request.Status.Finished) {
                body[0] = response;
            }
        });
        assertTrue(idleUntil(() -> body[0] != null));
        return new JsonData(body[0]);
    }

    /** Logs in with api_login and stores user_info as the login screen does; returns user_info. */
    public static JsonData login(String id, String birthday, String password) {
        // Any udid works here; the fixed value "test" is sent with the credentials.
        JsonData info = post("api_login", "id", id, "birthday", birthday, "password", password, "udid", "test")
                .getObject("user_info");
        // Saved as the login screen saves it, so screens that read the stored profile see this
        // user as logged in.
        AppUtils.saveProfile(RuntimeEnvironment.getApplication(), info.toString());
        return info;
    }

    /** The message dialog (not a progress dialog) that shows, once it shows. */
    public static AlertDialog shownAlert() {
        AlertDialog[] shown = new AlertDialog[1];
        assertTrue(idleUntil(() -> {
            // Scans every dialog shown so far and keeps the last matching one that is still open.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // ProgressDialog is a subclass of AlertDialog, so it must be excluded by name or a
                // loading spinner would be returned.
                if (d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                    shown[0] = (AlertDialog) d;
                }
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /** The text of that dialog, which is then closed. */
    public static String alertMessage() {
        AlertDialog d = shownAlert();
        // Closed first so it does not count as shown for later waits; the shadow still holds the
        // message text.
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    /** The activity that the given one started last, or null. */
    public static Intent startedIntent(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees a
        // different one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The fragment shown in a FragmentActivity's container. */
    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
    }
}
