/*
 * Covers tab 4's hot events and tab 5's favourites against the backend. It checks the list and
 * detail, the login gate, a question that leads to the shake game or back to the list, one answer
 * per user, and the scratch card whose submit saves a prize and opens favourites. It also covers
 * the server's error for a card already claimed, opening an event by id, and the network error
 * once the backend stops. tab() builds MainActivity with a type extra and then the tab's activity
 * from its content Intent, and events() waits for the event list. question() and scratchCard()
 * walk row, detail and start button into a game screen, and shown() polls until a fragment of a
 * given class has its view. login and post from AppTestSupport create signed-in users and server
 * state directly.
 */
package com.sytevo.feast.androidv2.hotevent;

import static com.sytevo.feast.androidv2.AppTestSupport.alertMessage;
import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.login;
import static com.sytevo.feast.androidv2.AppTestSupport.post;
import static com.sytevo.feast.androidv2.AppTestSupport.shownAlert;
import static com.sytevo.feast.androidv2.AppTestSupport.shownFragment;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppTestSupport;
import com.sytevo.feast.androidv2.HomeActivity;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.favorite.FavoriteActivity;
import com.sytevo.feast.androidv2.favorite.FavoriteDetailFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rocks.wildmud.android.libs.WListView;

/** Hot events (tab 4), the question, shake and scratch games, and favourites (tab 5). */
@RunWith(RobolectricTestRunner.class)
public class HotEventTest {

    @Before
    public void startBackend() {
        // Called before every test; the same server object is what
        // failedListRequestShowsNetworkError stops.
        AppTestSupport.backend();
    }

    @Test
    public void eventListOpensDetail() {
        HotEventActivity a = events(new Intent()).get();
        WListView list = a.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the scratch-card event, whose row gives its title and period.
        assertTrue(row(list, 1).contains("新春刮刮樂\n活動期間:2024/01/01 ~ 2099/12/31"));
        // The coming-soon image stays invisible while events are listed.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_coming_soon).getVisibility());

        list.performItemClick(null, 0, 0);
        View detail = shown(a, HotEventDetailFragment.class).getView();
        assertEquals("週末搖骰王", text(detail, R.id.tvv_title));
        assertEquals("答對問題即可搖骰子抽好禮。", text(detail, R.id.tv_info));
    }

    @Test
    public void rightAnswerLeadsToShakeGameWrongOneBackToList() {
        // Logs a user in first, since the games refuse users who are not logged in.
        login("123456", "19900101", "1234");
        HotEventActivity a = events(new Intent()).get();
        View question = question(a, 0);
        assertEquals("鼎香小館的招牌菜是？", text(question, R.id.tv_question));
        question.findViewById(R.id.btn_answer1).performClick();
        assertEquals("恭喜答對！請搖骰子抽獎", popupMessage());
        // The answer popup is a custom dialog, so its submit button is found on the latest dialog,
        // not through AlertDialog buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shown(a, HotEventShakeFragment.class);

        // A second user is needed because each user may answer an event only once; a wrong answer
        // returns to the list.
        login("654321", "19851231", "abcd");
        HotEventActivity b = events(new Intent()).get();
        question(b, 0).findViewById(R.id.btn_answer2).performClick();
        assertEquals("答錯了！正確答案是「紅燒牛肉麵」", popupMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shown(b, HotEventFragment.class);
    }

    @Test
    public void shakeShowsPrizeThatIsSavedToFavourites() {
        login("123456", "19900101", "1234");
        HotEventActivity a = events(new Intent()).get();
        question(a, 0).findViewById(R.id.btn_answer1).performClick();
        popupMessage();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        View game = shown(a, HotEventShakeFragment.class).getView();

        game.findViewById(R.id.btn_shake).performClick();
        // Advances the main looper two seconds so delayed work the first shake posted can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView prize = game.findViewById(R.id.iv_bg);
        // The prize picture is in place once the image view holds a bitmap.
        assertTrue(idleUntil(() -> prize.getDrawable() instanceof BitmapDrawable));

        // The second press saves the prize and leaves for favourites, which the test sees as a
        // started activity.
        game.findViewById(R.id.btn_shake).performClick();
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        // type 5 selects the favourites tab.
        assertEquals(5, next.getIntExtra("type", 0));
        FavoriteActivity fav = tab(next, FavoriteActivity.class).get();
        WListView list = fav.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1));
        assertTrue(row(list, 0).contains("週末搖骰王\n搖出 "));
    }

    @Test
    public void scratchingRevealsSubmitWhichSavesAndOpensFavourites() {
        // HomeActivity stays alive under MainActivity in the app; HomeRedirectListener uses it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        login("123456", "19900101", "1234");
        HotEventActivity a = events(new Intent()).get();
        View card = scratchCard(a);
        View footer = card.getRootView().findViewById(R.id.ll_footer);
        // Half the card scratched keeps the footer hidden; the whole card reveals it.
        scratch(card, 0.5f);
        assertEquals(View.INVISIBLE, footer.getVisibility());
        scratch(card, 1f);
        assertEquals(View.VISIBLE, footer.getVisibility());

        footer.findViewById(R.id.btn_submit).performClick();
        AlertDialog done = shownAlert();
        assertEquals("關閉刮刮樂，您可前往我的收藏查看", shadowOf(done).getMessage().toString());
        // The neutral button closes the game: the activity finishes and MainActivity opens on tab
        // 5.
        done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("type", 0));
    }

    @Test
    public void favouritesShowLoginHintThenTheListAndADetail() {
        ActivityController<FavoriteActivity> c = tab(new Intent().putExtra("type", 5), FavoriteActivity.class);
        View hint = c.get().findViewById(R.id.tv_login);
        // Without a login, favourites show only the login hint.
        assertEquals(View.VISIBLE, hint.getVisibility());

        // login returns the server's JSON, whose token is used for the direct API calls below.
        String token = login("123456", "19900101", "1234").getString("token");
        // Pause and resume make the screen load again, now as a logged-in user with no favourites.
        c.pause().resume();
        View none = c.get().findViewById(R.id.tv_nofav);
        assertTrue(idleUntil(() -> none.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, hint.getVisibility());

        // Element 1 of api_event's data is the scratch event; its ug_id is what api_completed
        // marks as won.
        String ugId = post("api_event", "token", token).getArray("data")[1].getString("ug_id");
        assertTrue(post("api_completed", "token", token, "ug_id", ugId).getBoolean("status"));
        // Reloads so the newly completed prize appears as the one favourite.
        c.pause().resume();
        WListView list = c.get().findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals(View.INVISIBLE, none.getVisibility());

        list.performItemClick(null, 0, 0);
        View detail = shown(c.get(), FavoriteDetailFragment.class).getView();
        assertEquals("新春刮刮樂", text(detail, R.id.tv_sc_title));
        // The detail text of a scratch prize begins with its prize rank.
        assertTrue(text(detail, R.id.tv_detail).startsWith("刮中第 "));
    }

    @Test
    public void gamesNeedLoginAndTakeOneAnswerPerUser() {
        HotEventActivity a = events(new Intent()).get();
        ((WListView) a.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The start button without a login shows an alert and leaves the detail on screen.
        shown(a, HotEventDetailFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("請先登入會員", alertMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(a) instanceof HotEventDetailFragment);

        login("123456", "19900101", "1234");
        HotEventActivity b = events(new Intent()).get();
        // A wrong first answer still counts as taking part, so the second try is refused.
        question(b, 0).findViewById(R.id.btn_answer2).performClick();
        popupMessage();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shown(b, HotEventFragment.class);
        question(b, 0).findViewById(R.id.btn_answer1).performClick();
        assertEquals("您已經參加過此活動了", alertMessage());
    }

    @Test
    public void claimedCardGetsTheServersErrorAndStays() {
        String token = login("123456", "19900101", "1234").getString("token");
        // Completes the scratch event through the API beforehand, so the app's own submit hits an
        // already claimed prize.
        String ugId = post("api_event", "token", token).getArray("data")[1].getString("ug_id");
        post("api_completed", "token", token, "ug_id", ugId);
        HotEventActivity a = events(new Intent()).get();
        View card = scratchCard(a);
        scratch(card, 1f);
        card.getRootView().findViewById(R.id.btn_submit).performClick();
        assertEquals("此獎品已經領取過了", alertMessage());
        // On that error the game stays open and no other screen starts.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eventIdFromALinkOpensThatEventsDetail() {
        // An id extra with type 4 opens straight into that event's detail instead of the list.
        HotEventActivity a = tab(new Intent().putExtra("type", 4).putExtra("id", 2), HotEventActivity.class).get();
        View detail = shown(a, HotEventDetailFragment.class).getView();
        assertEquals("新春刮刮樂", text(detail, R.id.tvv_title));
    }

    @Test
    public void failedListRequestShowsNetworkError() {
        // With the backend stopped, the list request fails and an alert shows the app's network
        // error string.
        AppTestSupport.backend().stop();
        HotEventActivity a = tab(new Intent().putExtra("type", 4), HotEventActivity.class).get();
        assertEquals(a.getString(R.string.error_network), alertMessage());
    }

    // ---- helpers ----

    /** MainActivity started with these extras, and the activity of its current tab built from the tab's Intent. */
    private static <T extends android.app.Activity> ActivityController<T> tab(Intent main, Class<T> c) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        // Fails fast if the type extra selected a different tab than expected.
        assertEquals(c.getName(), content.getComponent().getClassName());
        return Robolectric.buildActivity(c, content).setup();
    }

    /** Tab 4 with the given extras, once its event list has arrived. */
    private static ActivityController<HotEventActivity> events(Intent main) {
        // putExtra changes the caller's Intent, so type 4 replaces any type it carried.
        ActivityController<HotEventActivity> c = tab(main.putExtra("type", 4), HotEventActivity.class);
        WListView list = c.get().findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > 0));
        return c;
    }

    /** Taps a row and the detail's start button; returns the question screen. */
    private static View question(HotEventActivity a, int row) {
        // Reads the list from the shown fragment, since an earlier test step may have returned to
        // it from another screen.
        WListView list = shownFragment(a).getView().findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > row));
        // Waits above until the list has the row, because the list may reload after returning.
        list.performItemClick(null, row, 0);
        shown(a, HotEventDetailFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        return shown(a, HotEventQuestionFragment.class).getView();
    }

    private static View scratchCard(HotEventActivity a) {
        ((WListView) a.findViewById(R.id.listView)).performItemClick(null, 1, 0);
        shown(a, HotEventDetailFragment.class).getView().findViewById(R.id.btn_submit).performClick();
        View card = shown(a, HotEventScratchFragment.class).getView().findViewById(R.id.scratch_view);
        // The card has no size until laid out, and scratch() needs its width and height.
        assertTrue(idleUntil(() -> card.getWidth() > 0));
        return card;
    }

    /** Strokes across the card, row by row, from its top down to the given part of its height. */
    private static void scratch(View card, float part) {
        // Every event in one stroke shares time t; only the coordinates move.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Two strokes per row, 10 pixels apart. For example, a 200-pixel card with part 0.5 gets
        // rows y = 0, 10, … 100, which is 11 rows.
        for (int y = 0; y <= card.getHeight() * part; y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            // Each row goes from the left edge to the full width, so the whole row is scratched.
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static <T> T shown(FragmentActivity a, Class<T> c) {
        // Checks the view too, because a fragment can be current before its view exists.
        assertTrue(idleUntil(() -> c.isInstance(shownFragment(a)) && shownFragment(a).getView() != null));
        return c.cast(shownFragment(a));
    }

    private static String row(WListView list, int i) {
        // A fresh row view per call, so the text is the adapter's current data.
        return texts(list.getAdapter().getView(i, null, list));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the answer popup once it shows. */
    private static String popupMessage() {
        // The popup is ready once the latest dialog shows and its custom layout has the message
        // view.
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_my_message) != null;
        }));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_message)).getText().toString();
    }

}
