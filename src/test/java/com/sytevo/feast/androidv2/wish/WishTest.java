/*
 * Tests the wish area in WishActivity against the test backend. Before each test the activity
 * opens with a fixed device id, and the vote list is awaited until it holds three rows, which
 * every test takes as its starting point. The buttons switch between the panel for entering a wish
 * and the vote list. Rows are read through texts() on freshly made adapter views.
 */
package com.sytevo.feast.androidv2.wish;

import static com.sytevo.feast.androidv2.AppTestSupport.alertMessage;
import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sytevo.feast.androidv2.AppTestSupport;
import com.sytevo.feast.androidv2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.wildmud.android.libs.WListView;

/** The wish area. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {

    private WishActivity a;
    private WListView votes;

    @Before
    public void openWishes() {
        AppTestSupport.backend();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Votes are tied to this device id, which is why a second vote on the same wish is
        // refused.
        shadowOf(phone).setDeviceId("356938035643809");
        a = Robolectric.buildActivity(WishActivity.class).setup().get();
        votes = a.findViewById(R.id.vote_list_view);
        // The vote list is loaded from the backend, so each test starts only once its three rows
        // are there.
        assertTrue(idleUntil(() -> votes.getAdapter().getCount() == 3));
    }

    @Test
    public void listSearchAddAndVoteOncePerDevice() {
        // A row reads as title, vote count and button label, each ending in a newline.
        assertEquals("希望有更多日式料理\n2\n投票\n", row(votes, 0));

        a.findViewById(R.id.btn_wish_item).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_wish).getVisibility());
        ((EditText) a.findViewById(R.id.et_wish)).setText("宜蘭多一點早午餐");
        a.findViewById(R.id.btn_send_wish).performClick();
        assertEquals("許願成功", alertMessage());
        WListView wishes = a.findViewById(R.id.listView);
        // The wish list reloads after the success alert, and the new wish comes last at index 3.
        assertTrue(idleUntil(() -> wishes.getAdapter().getCount() == 4));
        assertEquals("宜蘭多一點早午餐\n", row(wishes, 3));

        a.findViewById(R.id.btn_wish_vote).performClick();
        EditText keyword = a.findViewById(R.id.et_keyword);
        keyword.setText("宜蘭");
        // The Enter key starts the search, which narrows the vote list to the two matching wishes.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(idleUntil(() -> votes.getAdapter().getCount() == 2));
        // The matching wish starts with one vote before this device votes.
        assertTrue(row(votes, 0).startsWith("增加宜蘭的店家\n1\n"));

        votes.performItemClick(null, 0, 0);
        assertEquals("投票成功", alertMessage());
        // The same wish from the same device is refused on the second try.
        votes.performItemClick(null, 0, 0);
        assertEquals("您已經投過這個願望了", alertMessage());
    }

    @Test
    public void emptyWishIsRefusedWithTheServersReason() {
        a.findViewById(R.id.btn_wish_item).performClick();
        // The request is sent with an empty text, and the server's reason is shown as the alert.
        a.findViewById(R.id.btn_send_wish).performClick();
        assertEquals("請輸入願望內容", alertMessage());
        // Idling lets any pending reload run, proving that a refused wish leaves the vote list at
        // three.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, votes.getAdapter().getCount());
    }

    private static String row(WListView list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

}
