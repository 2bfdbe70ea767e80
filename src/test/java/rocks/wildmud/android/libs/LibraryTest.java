/*
 * Tests the helper library the app is built on. JsonData is checked on missing keys, bad values
 * and a round trip through its text. WListView is checked for how list positions map to section
 * and row indexes and for recycling views of the right kind, both through the Rows data source.
 * RocksUtils is checked for its image cache, and Request and RequestTask for the order in which
 * they call back.
 */
package rocks.wildmud.android.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Rules of the helper library that the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void jsonDataOnMissingKeysAndBadValues() {
        JsonData data = new JsonData("{\"n\":\"abc\",\"items\":[{\"id\":1},{\"id\":2}]}");
        // A missing string or array key gives null rather than an exception.
        assertNull(data.getString("absent"));
        assertNull(data.getArray("absent"));
        // getInt throws an unchecked exception both for a missing key and for a value that is not
        // a number.
        for (String key : new String[] {"absent", "n"}) {
            try {
                data.getInt(key);
                fail("getInt(" + key + ") returned");
            } catch (RuntimeException expected) {
                // unchecked, as callers expect
            }
        }
        // An array of objects comes back as JsonData elements in their original order.
        JsonData[] items = data.getArray("items");
        assertEquals(2, items[1].getInt("id"));

        data.put("name", "新名字");
        data.put("type", 2);
        // Rebuilding from toString() keeps both the added keys and the array already present.
        JsonData again = new JsonData(data.toString());
        assertEquals("新名字", again.getString("name"));
        assertEquals(2, again.getInt("type"));
        assertEquals(1, again.getArray("items")[0].getInt("id"));
    }

    /** A data source of the given sections (0 = flat) with three rows each; it logs the views it is handed. */
    private static final class Rows implements WListDataSource {
        /**
         * Zero means a flat list with no section header views.
         */
        final int sections;
        /**
         * This records each time a view made for one kind is handed back for the other kind.
         */
        final List<String> wrongRecycle = new ArrayList<>();
        /**
         * This counts views reused for their own kind.
         */
        int recycled;
        /**
         * The field can change, so a test can shrink section 0 before a refresh.
         */
        int firstRows = 3;

        Rows(int sections) {
            this.sections = sections;
        }

        @Override
        public int getSectionCount(WListBaseAdapter adapter) {
            return sections;
        }

        @Override
        public int getRowCount(WListBaseAdapter adapter, int section) {
            // Section 0 has firstRows rows and every other section has three.
            return section == 0 ? firstRows : 3;
        }

        @Override
        public View getSectionView(WListView listView, View convertView, int section) {
            return view(listView, convertView, "section", "S" + section);
        }

        @Override
        public View getRowView(WListView listView, View convertView, Size indexPath) {
            // The Size carries the section in width and the row in height, so the text reads
            // section/row.
            return view(listView, convertView, "row", indexPath.width + "/" + indexPath.height);
        }

        private View view(WListView listView, View convertView, String kind, String text) {
            // The tag set on a new view marks its kind, so a reused view can be checked against
            // the kind asked for.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(listView.getContext());
                view.setTag(kind);
            } else if (kind.equals(view.getTag())) {
                recycled++;
            } else {
                wrongRecycle.add(kind + " got " + view.getTag());
            }
            view.setText(text);
            return view;
        }
    }

    /**
     * One list collects taps from every list built in a test, so its order is the order of the
     * taps.
     */
    private final List<String> taps = new ArrayList<>();

    private WListView list(int sections, boolean header) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WListView list = new WListView(activity);
        // The listener logs the index and the tapped view's text, so a match shows the view and
        // the index agree.
        list.selectionListener = (view, index) -> taps.add(index.width + "/" + index.height + " " + ((TextView) view).getText());
        list.setDataSource(new Rows(sections));
        if (header) {
            list.addHeaderView(new TextView(activity));
        }
        activity.setContentView(list);
        // Idling lays the list out, so getChildAt finds the row views.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private void tap(WListView list, int position) {
        // getChildAt counts from the first visible position, not from position 0.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void listReportsTheRowIndexOfATap() {
        WListView flat = list(0, false);
        assertEquals(3, flat.getCount());
        tap(flat, 2);

        WListView flatWithHeader = list(0, true);
        // A tap on the added header view reports nothing, so it adds no entry to taps.
        tap(flatWithHeader, 0); // the header view
        tap(flatWithHeader, 1);

        WListView sectioned = list(2, true);
        // Two sections of one header and three rows each make 8, and the added header view makes
        // 9.
        assertEquals(9, sectioned.getCount());
        tap(sectioned, 1); // section 0's header
        tap(sectioned, 5); // section 1's header
        // Position 0 is the added header, 1 is S0, 2 to 4 are rows 0/0 to 0/2, 5 is S1 and 6 to 8
        // are rows 1/0 to 1/2, so 7 is 1/1.
        tap(sectioned, 7);

        assertEquals(List.of("0/2 0/2", "0/0 0/0", "1/1 1/1"), taps);
    }

    @Test
    public void refreshedListRecyclesViewsOfTheirOwnKind() {
        WListView list = list(2, false);
        Rows rows = (Rows) list.dataSource;
        // Before the change, positions 1 to 3 are rows and 4 is S1. After it, only 1 and 2 are
        // rows.
        rows.firstRows = 2; // position 3 turns from a row into section 1's header
        list.refresh();
        ShadowLooper.idleMainLooper();
        assertTrue(rows.recycled > 0);
        // An empty log means every reused view came back to a position of its own kind.
        assertEquals(List.of(), rows.wrongRecycle);
    }

    @Test
    public void cachedImageLoadsWithTheApplicationContext() {
        String url = AppTestSupport.backend().getBaseUrl() + "img/cate1.png";
        Context app = RuntimeEnvironment.getApplication();
        Drawable[] got = new Drawable[1];
        RocksUtils.loadImage(app, url, d -> got[0] = d);
        // The first load is asynchronous, so the test waits for the callback.
        assertTrue(AppTestSupport.idleUntil(() -> got[0] != null));
        got[0] = null;
        // The image is now cached, so the callback runs before loadImage returns.
        RocksUtils.loadImage(app, url, d -> got[0] = d); // a cache hit answers at once
        assertNotNull(got[0]);
    }

    @Test
    public void requestReportsFinishedOrFailThenEnd() {
        AppTestSupport.backend();
        String api = AppConfig.getInstance().getValue("api_url");
        // The configured API address must point at the local test backend on a port.
        assertTrue(api, api.matches("http://127\\.0\\.0\\.1:\\d+/"));

        List<String> seen = new ArrayList<>();
        // Each callback is logged as its status, plus the body when there is one.
        RequestCallback log = (request, body, status) -> seen.add(status + (body == null ? "" : " " + body));
        // A request answered by the server calls back twice: Finished with the body, then End.
        new Request().get(api + AppConfig.getInstance().getValue("api_version") + "?version=0", null, log);
        assertTrue(AppTestSupport.idleUntil(() -> seen.size() == 2));
        new Request().post(api + AppConfig.getInstance().getValue("api_login"),
                "id=654321&birthday=19851231&password=abcd", log);
        assertTrue(AppTestSupport.idleUntil(() -> seen.size() == 4));
        // An unknown path gives Fail then End, so End follows either outcome.
        new Request().post(api + "api/no_such_path", "id=1", log);
        assertTrue(AppTestSupport.idleUntil(() -> seen.size() == 6));

        assertTrue(seen.get(0), seen.get(0).startsWith("Finished {") && seen.get(0).contains("\"require\":true"));
        assertTrue(seen.get(2), seen.get(2).startsWith("Finished {") && seen.get(2).contains("\"token\""));
        // Entries 1 and 3 are the End calls after the two successes, and 4 and 5 are the Fail and
        // End of the unknown path.
        assertEquals(List.of("End", "End", "Fail", "End"), List.of(seen.get(1), seen.get(3), seen.get(4), seen.get(5)));

        // A header with an empty value still lets a GET and a POST finish and end.
        seen.clear();
        Request get = new Request();
        get.callback = log;
        // The arguments are the URL, the body, the method and a header written as name=value, here
        // with an empty value.
        new RequestTask(get).execute(api + AppConfig.getInstance().getValue("api_version") + "?version=0", null, "GET", "X-Empty=");
        assertTrue(AppTestSupport.idleUntil(() -> seen.size() == 2));
        Request post = new Request();
        post.callback = log;
        new RequestTask(post).execute(api + AppConfig.getInstance().getValue("api_login"), "id=1", "POST", "X-Empty=");
        assertTrue(AppTestSupport.idleUntil(() -> seen.size() == 4));
        // The POST's End arrives as the fourth entry, after its first two callbacks.
        assertEquals("End", seen.get(3));
    }
}
