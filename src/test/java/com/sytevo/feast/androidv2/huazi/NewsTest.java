/*
 * Drives the news tab under Robolectric: MainActivity is started with extras, the Intent behind
 * its current tab is read out, and BaoBaoActivity is built from that Intent. Every step then goes
 * through shown(), which polls with idleUntil until the wanted fragment is on screen with a view,
 * so backend loads can finish before any view is read. An "id" extra opens that item's detail at
 * once. Without it the list loads two rows: the first opens a WebViewFragment and the second a
 * BaoBaoDetailFragment.
 */
package com.sytevo.feast.androidv2.huazi;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.shownFragment;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppTestSupport;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rocks.wildmud.android.libs.WListView;

/** The news tab (tab 2). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void aLinkIdOpensItsItemAndRowsOpenTheirPageOrDetail() {
        // The backend's base URL is needed to build the exact page address the WebView is expected
        // to load.
        String base = AppTestSupport.backend().getBaseUrl();
        // Type 2 selects this tab, and the extra "id" 2 skips the list and goes straight to that
        // item's detail fragment.
        BaoBaoActivity linked = news(new Intent().putExtra("type", 2).putExtra("id", 2));
        View item = shown(linked, BaoBaoDetailFragment.class).getView();
        assertEquals("會員獨享加碼", ((TextView) item.findViewById(R.id.tvv_title)).getText().toString());

        BaoBaoActivity a = news(new Intent().putExtra("type", 2));
        WListView list = a.findViewById(R.id.listView);
        // The adapter is filled after a backend response, so the test waits for both rows rather
        // than reading the list right after setup.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 2));
        // texts() gathers the row's TextView contents, so the title and the period line appear
        // joined by a newline.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("春季美食節\n活動期間:2024/03/01 ~ 2099/12/31"));

        // Row 0 carries a page link, so a click shows a WebViewFragment, and the shadow reports
        // the URL last loaded into its WebView.
        list.performItemClick(null, 0, 0);
        View page = shown(a, WebViewFragment.class).getView();
        assertEquals(base + "page/news1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Going back re-creates BaoBaoFragment's view, so the list is looked up again through the
        // shown fragment instead of reusing the old reference.
        a.onBackPressed();
        WListView again = shown(a, BaoBaoFragment.class).getView().findViewById(R.id.listView);
        // Row 1 has no page, so the same click path opens the detail fragment instead.
        again.performItemClick(null, 1, 0);
        View detail = shown(a, BaoBaoDetailFragment.class).getView();
        assertEquals("活動期間持卡消費即享加碼回饋。", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());
    }

    /** MainActivity with these extras, and its current tab's activity built from the tab's Intent. */
    private static BaoBaoActivity news(Intent main) {
        // setup() runs the activity up to resumed, so the TabHost has already picked its current
        // tab from the extras.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        // The content Intent of the current tab spec is read through the shadows and built by hand
        // below, so the tab's extras reach BaoBaoActivity exactly as the tab passes them.
        Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        // This guards that the extras chose this tab before anything is built from its Intent.
        assertEquals(BaoBaoActivity.class.getName(), content.getComponent().getClassName());
        return Robolectric.buildActivity(BaoBaoActivity.class, content).setup().get();
    }

    private static <T> T shown(FragmentActivity a, Class<T> c) {
        // Both conditions are required because a fragment can be shown before its onCreateView has
        // run, and callers read getView() straight away.
        assertTrue(idleUntil(() -> c.isInstance(shownFragment(a)) && shownFragment(a).getView() != null));
        return c.cast(shownFragment(a));
    }
}
