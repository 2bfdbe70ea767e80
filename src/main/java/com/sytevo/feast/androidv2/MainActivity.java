/*
 * Tab host screen that builds five tabs from the tab_items names, each running its own activity,
 * and picks the starting tab from the "type" extra. Static state is shared with the rest of the
 * app. getInstance() exposes the newest instance, which RootFragment uses to show or hide the tab
 * widget. categories holds the parsed "category" extra. backgroundAction names the broadcast sent
 * from onStop(), which RootFragment listens for while resumed. Extras also feed itemId, data and
 * the "AID" preference.
 */
package com.sytevo.feast.androidv2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sytevo.feast.androidv2.favorite.FavoriteActivity;
import com.sytevo.feast.androidv2.hotevent.HotEventActivity;
import com.sytevo.feast.androidv2.huazi.BaoBaoActivity;
import com.sytevo.feast.androidv2.search.SearchActivity;


import org.json.JSONArray;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.PrefsUtils;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MainActivity extends TabActivity {

    // ---------------------------------
    // SINGLETON:
    // ---------------------------------
    private static MainActivity instance = null;

    /**
     * Static and shared app-wide; onCreate() replaces it with a new tracker each time this
     * activity is created.
     */
    public static GPSTracker gpsTracker = null;

    /**
     * Sent by onStop() and used by RootFragment.onResume() as its receiver's filter action, so the
     * two must keep the same string.
     */
    public static String backgroundAction = "kDidEnteredBackground";

    /**
     * Filled from the "category" extra in onCreate(); it stays null when no extras arrive.
     */
    public static JsonData[] categories = null;

    /**
     * Returns the most recently constructed instance, or null before any. Callers such as
     * RootFragment check for null before use.
     */
    public static MainActivity getInstance() {
        return MainActivity.instance;
    }

    // ---------------------------------
    // INSTANCE VALUES:
    // ---------------------------------
    private DrawerLayout drawerLayout = null;
    private TabHost tabHost = null;

    /**
     * Stays -1 unless onCreate() reads an "id" above 0, or onNewIntent() overwrites it.
     */
    public int itemId = -1;
    public String data = null;

    {
        // Runs at construction, before onCreate(), so getInstance() already returns this object
        // while the activity starts.
        MainActivity.instance = this;
    }

    // *****************************************************************************
    /**
     * 以指定的activity與自訂view新增一個tab
     */
    private void addTab(Class activityClass, View tabView) {
        // Explicit intent, so each tab starts exactly the given activity class.
        Intent intent = new Intent().setClass(this, activityClass);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);

        // The tag is the tab's activity class, one per tab. Tabs are selected by index, not by tag.
        tabHost.addTab(tabHost.newTabSpec(activityClass.getName()).setIndicator(tabView).setContent(intent));
    }

    // *****************************************************************************
    @Override
    public TabWidget getTabWidget() {
        // Looks the widget up by id on each call rather than caching it.
        return (TabWidget) findViewById(android.R.id.tabs);
    }

    // *****************************************************************************
    /**
     * 產生一個自訂的tabview
     *
     * @param name 名稱
     * @param id 圖檔物件編號
     */
    private View createTabView(String name, int id) {
        // Inflated with no parent, so the TabHost indicator becomes its parent when the tab is
        // added.
        View view = getLayoutInflater().inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.txtName);
        ImageView iv = (ImageView) view.findViewById(R.id.imgIcon);
        iv.setImageResource(id);
        tv.setText(name);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivity.instance = this;

        gpsTracker = new GPSTracker(this);
        gpsTracker.getLocation();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String category = getIntent().getExtras().getString("category");
            try {
                // The extra must be a JSON array string. Each element's toString() becomes one
                // JsonData. For example, [{"a":1},{"b":2}] yields two categories.
                JSONArray data = new JSONArray(category);
                categories = new JsonData[data.length()];

                int sz = data.length();
                for (int i = 0; i < sz; i++) {
                    categories[i] = new JsonData(data.get(i).toString());
                }
            } catch (Exception e) {
                // A parse error is only printed. categories then keeps its old value, or is left
                // partly filled if an element failed.
                e.printStackTrace();
            }
        }

        //Find MainActivity part intent for ID & string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 for a missing key, so without an "id" extra itemId keeps -1.
            if (getIntent().getExtras().getInt("id") > 0) {
                this.itemId = getIntent().getExtras().getInt("id");
            }
            if (getIntent().getExtras().getString("data") != null) {
                this.data = getIntent().getExtras().getString("data");
            }
        }

        String[] tabNames;
        int[] tabIcons;
        Class[] tabActivities;

        // tabNames, tabIcons and tabActivities are indexed together. tab_items must not hold more
        // than the five entries tabIcons and tabActivities have.
        tabNames = getResources().getStringArray(R.array.tab_items);
        tabIcons = new int[]{R.drawable.tab_1_selector, R.drawable.tab_2_selector, R.drawable.tab_3_selector,
                R.drawable.tab_4_selector, R.drawable.tab_5_selector};
        tabActivities = new Class[]{com.sytevo.feast.androidv2.main.MainActivity.class, BaoBaoActivity.class,
                SearchActivity.class, HotEventActivity.class, FavoriteActivity.class};

        gpsTracker = new GPSTracker(this);

        this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost obtained through findViewById needs setup() before tabs are added.
        tabHost.setup();
        tabHost.setCurrentTab(0);

        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

        // 指定頁签
        for (int idx = 0; idx < tabNames.length; idx++) {
            // 自訂頁签
            View itemView = createTabView(tabNames[idx], tabIcons[idx]);

            this.addTab(tabActivities[idx], itemView);
        }

        int index = 0;
        if (getIntent().getExtras() != null) {
            // Tab types are 1-based and tab indexes 0-based. For example, type 4 gives index 3,
            // which is HotEventActivity. These are the same types RootFragment.onClick() sends.
            // When extras exist without "type", getInt gives 0 and index becomes -1.
            index = getIntent().getExtras().getInt("type") - 1;

            if (getIntent().getExtras().getString("a_id") != null) {
                // Stored under the "AID" key so it is available after this intent is gone.
                PrefsUtils.putString(this, "AID", getIntent().getExtras().getString("a_id"));
            }
        }

        tabHost.setCurrentTab(index);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.tabHost = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Unlike onCreate(), there is no "> 0" check here: a missing "id" sets itemId to 0.
            // Other extras are not read.
            this.itemId = extras.getInt("id");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        Intent intent = new Intent();
        intent.setAction(MainActivity.backgroundAction);
        // Broadcast on every onStop(). Only RootFragments whose receiver is registered, between
        // their onResume() and onPause(), receive it.
        this.sendBroadcast(intent);

    }

}
