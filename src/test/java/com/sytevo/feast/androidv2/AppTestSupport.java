package com.sytevo.feast.androidv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared by the tests: the backend replacement on its configured port, waiting for AsyncTask
 * answers on the main looper, and reading what a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend once, on the port api_url names, with its seed data fresh. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.startConfigured();
        server.reset();
        BackendServer.setMinVersion(null);
        return server;
    }

    /** Idles the main looper until done holds (requests run on real threads). */
    public static boolean idleUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Every text of the visible TextViews under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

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

    /** The activity that the given one started last, or null. */
    public static Intent startedIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The fragment shown in a FragmentActivity's container. */
    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
    }
}
