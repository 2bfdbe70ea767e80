/*
 * Exercises MainActivity's tab host and the screens it hosts. It checks each tab's label, icon and
 * target activity, the shared header on tab 1 with its rotating ad and tab and home buttons, and
 * that web pages accept only http addresses. It also checks that a tab shows its first page again
 * after being left, and that the calendar is read from stored preferences. Robolectric does not
 * host the tab activities, so tabIntent() selects a tab and returns its content Intent, which the
 * test builds into the activity itself. server supplies the base URL for the expected page
 * addresses.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.shownFragment;
import static com.sytevo.feast.androidv2.AppTestSupport.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sytevo.feast.androidv2.calendar.CalendarActivity;
import com.sytevo.feast.androidv2.favorite.FavoriteActivity;
import com.sytevo.feast.androidv2.hotevent.HotEventActivity;
import com.sytevo.feast.androidv2.huazi.BaoBaoActivity;
import com.sytevo.feast.androidv2.huazi.BaoBaoFragment;
import com.sytevo.feast.androidv2.main.MainFragment;
import com.sytevo.feast.androidv2.search.SearchActivity;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

import backend.BackendServer;
import rocks.wildmud.android.libs.PrefsUtils;

/** The tab host, the shared header, the web page, tab reset and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * The backend of the current test; expected page and ad URLs are formed from its base URL.
     */
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppTestSupport.backend();
    }

    @Test
    public void tabHostHasFiveLabelledTabsAndTypePicksTheFirst() {
        // The type extra counts tabs from 1, so type 3 selects index 2.
        TabHost tabs = tabHost(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup().get());
        assertEquals(2, tabs.getCurrentTab());
        String[] labels = {"優惠精選", "嘩仔報報", "美味特搜", "哈燒活動", "我的收藏"};
        Class<?>[] screens = {com.sytevo.feast.androidv2.main.MainActivity.class, BaoBaoActivity.class,
                SearchActivity.class, HotEventActivity.class, FavoriteActivity.class};
        int[] icons = {R.drawable.tab_1_selector, R.drawable.tab_2_selector, R.drawable.tab_3_selector,
                R.drawable.tab_4_selector, R.drawable.tab_5_selector};
        for (int i = 0; i < 5; i++) {
            // Each tab is selected in turn so that the shadow's current spec is that tab's.
            tabs.setCurrentTab(i);
            ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
            View tab = spec.getIndicatorAsView();
            assertEquals(labels[i], text(tab, R.id.txtName));
            // getCreatedFromResId shows which drawable resource the indicator icon was inflated
            // from, here the tab's selector.
            assertEquals(icons[i], shadowOf(((ImageView) tab.findViewById(R.id.imgIcon)).getDrawable())
                    .getCreatedFromResId());
            assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
        }
    }

    /** On tab 1's first screen (the category grid) reached from the home screen. */
    @Test
    public void sharedHeaderHasHomeTitleTabsAndARotatingAd() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for categoryLoaded so the click reaches a ready home button.
        assertTrue(idleUntil(() -> home.categoryLoaded));
        home.findViewById(R.id.home_btn1).performClick();
        MainActivity host = Robolectric.buildActivity(MainActivity.class, startedIntent(home)).setup().get();
        ActivityController<com.sytevo.feast.androidv2.main.MainActivity> c = Robolectric.buildActivity(
                com.sytevo.feast.androidv2.main.MainActivity.class, tabIntent(host, 0)).setup();
        FragmentActivity screen = c.get();
        View header = shownFragment(screen).getView();
        // On the first page the back button is invisible and the logo is gone, so only the title
        // shows.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.img_logo).getVisibility());
        assertEquals("優惠精選", text(header, R.id.tv_title));
        // The header repeats the tab bar, so tab_4 carries the fourth tab's label.
        assertEquals("哈燒活動", text(header.findViewById(R.id.tab_4), R.id.txtName));

        // The ad opens in the screen; back returns to the grid.
        header.findViewById(R.id.iv_ad).performClick();
        // The ad click commits a fragment replace, which has to run before the shown fragment is
        // read.
        screen.getSupportFragmentManager().executePendingTransactions();
        WebViewFragment ad = (WebViewFragment) shownFragment(screen);
        assertEquals(server.getBaseUrl() + "page/ad1", ad.url);
        // The web fragment's back button pops back to the grid, which is a MainFragment.
        ad.getView().findViewById(R.id.btn_back).performClick();
        RootFragment grid = (RootFragment) shownFragment(screen);
        assertTrue(grid instanceof MainFragment);

        // After 3 s the next ad shows, and its tap opens it.
        assertTrue(idleUntil(() -> grid.adIndex == 1));
        // Runs any work the rotation posted, so the new ad's click handler is in place.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getView().findViewById(R.id.iv_ad).performClick();
        // The second ad's tap starts an activity carrying the page URL in the url extra, unlike
        // the first ad, which opened in the screen.
        assertEquals(server.getBaseUrl() + "page/ad2", startedIntent(screen).getStringExtra("url"));

        // Pausing lets go of every tracked image view.
        assertTrue(grid.adViews.size() >= 2);
        c.pause();
        assertEquals(0, grid.adViews.size());
        // Resumed so the header buttons below act on a running screen.
        c.resume();

        grid.getView().findViewById(R.id.tab_4).performClick();
        Intent tab = startedIntent(screen);
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        // The header's tab_4 starts MainActivity again with type 4, the 1-based tab number.
        assertEquals(4, tab.getIntExtra("type", 0));
        grid.getView().findViewById(R.id.btn_home).performClick();
        assertEquals(HomeActivity.class.getName(), startedIntent(screen).getComponent().getClassName());
        // Going home starts HomeActivity and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    /** The activity and the fragment form. */
    @Test
    public void webPageShowsHttpAddressesAndRefusesOthers() {
        String url = server.getBaseUrl() + "page/about";
        WebViewActivity page = webPage(url);
        assertFalse(page.isFinishing());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The stand-alone web page hides the tab bar.
        assertEquals(View.GONE, page.findViewById(R.id.tab_bar).getVisibility());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
        // A non-http scheme makes the activity finish at once.
        assertTrue(webPage("ftp://127.0.0.1/about").isFinishing());
        // A string that is only the scheme word is refused as well.
        assertTrue(webPage("http").isFinishing());

        FragmentActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The calendar screen serves only as a host whose RootFragment can replace itself.
        RootFragment list = (RootFragment) shownFragment(screen);
        WebViewFragment refused = new WebViewFragment();
        refused.url = "mailto:help@example.com";
        // The mailto address must not be shown, so after the replace and an idle the list stays
        // the shown fragment.
        list.replaceFragment(refused, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, shownFragment(screen));
    }

    /** Leaving the news tab on a detail and coming back shows the news list. */
    @Test
    public void comingBackToATabShowsItsFirstPage() {
        // type 2 opens the host on tab index 1, the news tab.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup().get();
        ActivityController<BaoBaoActivity> news = Robolectric.buildActivity(BaoBaoActivity.class, tabIntent(host, 1)).setup();
        BaoBaoFragment list = (BaoBaoFragment) shownFragment(news.get());
        ListView rows = list.getView().findViewById(R.id.listView);
        assertTrue(idleUntil(() -> rows.getAdapter().getCount() > 0));
        // Opens a news detail, so the tab's shown fragment is no longer the list.
        rows.performItemClick(null, 0, 0);
        news.get().getSupportFragmentManager().executePendingTransactions();
        assertFalse(shownFragment(news.get()) == list);

        // Pausing, switching to tab 0, resuming and switching back reproduces leaving the tab and
        // coming back.
        news.pause();
        tabHost(host).setCurrentTab(0);
        news.resume();
        tabHost(host).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The same list instance is shown again, so the tab went back to its first page rather
        // than rebuilding the list.
        assertSame(list, shownFragment(news.get()));
    }

    @Test
    public void calendarListsTheStoredCalendar() {
        // Start and end are epoch seconds; the screen reads this JSON from the CALENDAR
        // preference.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "CALENDAR", "[{\"name\":\"美食週\",\"subtitle\":\"全館九折\","
                + "\"sdate\":1704038400,\"edate\":1704297600,\"picture\":\"" + server.getBaseUrl() + "img/cal.png\"}]");
        FragmentActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        View screen = shownFragment(calendar).getView();
        // The calendar screen hides the search row.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search).getVisibility());
        assertEquals("行事曆", text(screen, R.id.tv_title));
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        TimeZone zone = TimeZone.getDefault();
        // Dates are formatted in the default time zone, so it is set to Asia/Taipei while the row
        // is built and restored in finally even if getView throws.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
        View row;
        try {
            row = list.getAdapter().getView(0, null, list);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("美食週", text(row, R.id.tv_title));
        assertEquals("2024/01/01~2024/01/04", text(row, R.id.tv_duration));
        assertEquals("全館九折", text(row, R.id.tv_subtitle));
    }

    private static WebViewActivity webPage(String url) {
        // WebViewActivity takes the page address from the url extra.
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    private static TabHost tabHost(MainActivity host) {
        return host.findViewById(android.R.id.tabhost);
    }

    private static Intent tabIntent(MainActivity host, int index) {
        TabHost tabs = tabHost(host);
        // Selecting the tab makes its spec current, so its content Intent can be read.
        tabs.setCurrentTab(index);
        return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
