/*
 * Builds the home screen and starts everything it drives: the banner pager, the button listener,
 * the home data and version requests, the banner auto-scroll thread, location updates and the
 * service-result receiver. It publishes itself and the loaded home data through static fields, so
 * other screens can reach them while it stays open. onDestroy undoes what onCreate started: it
 * unregisters the receiver, stops location updates and interrupts the scroll thread. It clears the
 * static instance only if that still points to this screen.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

/**
 * The home screen: banners, the nine home buttons, the version check and the nearby-store
 * notifications. It stays alive under MainActivity, whose screens use getInstance() as a Context.
 */
public class HomeActivity extends Activity {

    /**
     * Broadcast to the running home screen; ServiceResultReceiver shows its "message" extra in a
     * popup.
     */
    public static String serviceResultAction = "kServiceResult";

    /**
     * Set in onCreate and cleared in onDestroy; null when no home screen exists, so getInstance
     * callers must allow for null.
     */
    static HomeActivity instance = null;

    /** Ads ("ad") shown in every screen's header. */
    public static JsonData[] ads = null;

    /** The home categories ("main") as JSON array text, handed to MainActivity as "category". */
    public static String category = null;

    /** "can_share" from the home data. */
    public static boolean canShare = false;

    /**
     * Static and replaced by each onCreate; onDestroy stops whichever tracker it holds at that
     * time.
     */
    static GPSTracker gpsTracker = null;

    public static HomeActivity getInstance() {
        return HomeActivity.instance;
    }

    /** Banners ("banner"). */
    JsonData[] banners = null;
    List<ImageView> bannerViews = new ArrayList<ImageView>();

    ViewPager viewPager = null;
    PagerAdapter pagerAdapter = null;
    CirclePageIndicator pageIndicator = null;

    /** "push_distance": a store nearer than this many metres is notified. */
    int pushDistance = 0;
    /** "push_period": the least number of seconds between two store notifications. */
    int pushPeriod = 0;

    boolean categoryLoaded = false;
    Location lastKnownLocation = null;
    /** True while the popup of ServiceResultReceiver is shown. */
    boolean messageShown = false;

    private Thread scrollThread = null;
    private ServiceResultReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // Set only after the layout exists, so getInstance never hands out a screen without its
        // views.
        HomeActivity.instance = this;

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pagerAdapter = new BannerPagerAdapter(this);

        HomeButtonClickListener listener = new HomeButtonClickListener(this);
        // All nine ids share one listener, which tells them apart by view id.
        int[] buttons = new int[]{R.id.home_btn1, R.id.home_btn2, R.id.home_btn3, R.id.home_btn4, R.id.home_btn5,
                R.id.home_btn6, R.id.home_btn7, R.id.home_btn8, R.id.home_btn9};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(listener);
        }

        // HomeRequestListener closes the progress dialog on End.
        ProgressDialog dialog = RocksUtils.createProgressDialog(this, getString(R.string.singup_processing));
        dialog.show();
        ApiClient.get("api_home", null, new HomeRequestListener(this, dialog));

        // The server answers "require" when this versionName is below its minimum.
        HashMap params = new HashMap();
        try {
            params.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Sent even when the version lookup failed, in which case params has no version entry.
        ApiClient.get("api_version", params, new VersionCheckListener(this));

        // Runs off the UI thread; onDestroy interrupts it.
        scrollThread = new Thread(new BannerAutoScroller(this));
        scrollThread.start();

        // Location fixes feed the nearby-store notifications while push is enabled.
        gpsTracker = new GPSTracker(this);
        // Updates start only when push is on at creation time; turning push on later does not
        // start them here.
        if (AppUtils.isPushEnabled(this)) {
            gpsTracker.startUpdates(new LocationUpdateListener(this));
        }

        receiver = new ServiceResultReceiver(this);
        // Registered for the whole life of the screen rather than only while it is visible, so
        // broadcasts still arrive while another screen covers this one.
        registerReceiver(receiver, new IntentFilter(HomeActivity.serviceResultAction));

        AppUtils.trackPageView(this, "HomeVC");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws, so the two calls must stay one-to-one.
        unregisterReceiver(receiver);
        gpsTracker.stopUpdates();
        scrollThread.interrupt();

        // A newer home screen may already have set instance; clearing it only when it is this
        // screen keeps that newer reference.
        if (HomeActivity.instance == this) {
            HomeActivity.instance = null;
        }
    }

    /**
     * Called once the home data is loaded. A notification's "data" extra ({"type", "data" the
     * store, "id"}) is handed on to MainActivity, which opens that store.
     */
    void openNotificationData() {
        String extra = getIntent().getStringExtra("data");
        if (extra == null) {
            return;
        }
        // Removed before use, so a second call for the same intent returns early and the store is
        // not opened twice.
        getIntent().removeExtra("data");

        JsonData d = new JsonData(extra);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", d.getInt("type"));
        // The nested store object is passed on as JSON text.
        intent.putExtra("data", d.getObject("data").toString());
        intent.putExtra("id", d.getInt("id"));
        // MainActivity gets the same category text that the home buttons pass.
        intent.putExtra("category", HomeActivity.category);
        startActivity(intent);
    }

    /**
     * Shows the "message" extra of a serviceResultAction broadcast in a popup; its button closes
     * it. No second popup opens while one is shown.
     */
    public static class ServiceResultReceiver extends BroadcastReceiver {
        final HomeActivity activity;

        ServiceResultReceiver(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity.messageShown) {
                return;
            }
            // Set before the dialog is built, so a broadcast arriving in the meantime is dropped.
            activity.messageShown = true;

            Dialog dialog = AppUtils.showLayoutDialog(activity, R.layout.popup_message);
            // Only its button closes it, since only the button clears messageShown.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.tv_my_message)).setText(intent.getStringExtra("message"));

            View button = dialog.findViewById(R.id.btn_submit);
            // The dismiss listener is given this receiver and the dialog.
            button.setOnClickListener(new DialogDismissListener(this, dialog));
        }
    }
}
