/*
 * Tests SettingsActivity's membership screens against the test backend. Each test opens a fresh
 * activity with open(), moves between fragments by tapping buttons, fills EditTexts and reads the
 * AlertDialog that answers. The helpers share state through the act field, which open() replaces,
 * so screen() and view() always look at the fragment shown by the most recently opened activity.
 * What the server kept is checked apart from the UI through AppTestSupport.login and post. The
 * form-rule tests call expect() in a chain: each call fixes the field that failed before and
 * breaks the next one, so the order of the client-side checks is pinned.
 */
package com.sytevo.feast.androidv2.settings;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.login;
import static com.sytevo.feast.androidv2.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppTestSupport;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.LandingActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.wish.MagicLenGCM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;



/** Membership through SettingsActivity and its screens, and the rules of their forms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This is set only by open(). Every screen and view helper reads it, so a test must call
     * open() before touching any screen.
     */
    private SettingsActivity act;
    private BackendServer backend;

    @Before
    public void startBackend() {
        // The field keeps the server so tests can ask what it recorded, such as the push id sent
        // at log-in.
        backend = AppTestSupport.backend();
    }

    // ---- screens ----

    @Test
    public void pushToggleIsRemembered() {
        // On a first launch push is on, and a logged-out user sees the sign-in box, not the
        // log-out box.
        open();
        CompoundButton push = (CompoundButton) view(R.id.btn_push);
        assertTrue(push.isChecked());
        assertEquals(View.VISIBLE, view(R.id.box_signin).getVisibility());
        assertEquals(View.GONE, view(R.id.box_logout).getVisibility());
        // The click itself saves the setting. Opening a new activity afterwards proves the switch
        // reads it back from storage.
        push.performClick();
        assertFalse(AppUtils.isPushEnabled(ctx()));
        open();
        assertFalse(((CompoundButton) view(R.id.btn_push)).isChecked());
    }

    /** The first log-in after a launch also sends the push id registered then. */
    @Test
    public void loginChecksEachFieldThenTheServer() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // LandingActivity starts push registration. The test waits for a non-empty id so that the
        // log-in below has one to send.
        assertTrue(idleUntil(() -> !new MagicLenGCM(landing).getRegistrationId().isEmpty()));
        open();
        tap(R.id.btn_signin, LoginFragment.class);
        tap(R.id.btn_login);
        assertEquals("請輸入正確的身分證末6碼", message());
        // The spaces around the six digits are accepted, so the id check is made on trimmed text
        // and the birthday check comes next.
        type(R.id.et_id, " 123456 ");
        tap(R.id.btn_login);
        assertEquals("請輸入正確的出生年月日8碼", message());
        type(R.id.et_birthday, "19900101");
        // A password of only spaces counts as empty.
        type(R.id.et_password, "   ");
        tap(R.id.btn_login);
        assertEquals("請輸入密碼", message());
        type(R.id.et_password, "9999");
        tap(R.id.btn_login);
        // A wrong password gets the server's refusal, and no profile is stored.
        await("身分證末6碼、生日或密碼錯誤");
        assertNull(AppUtils.getProfile(ctx()));
        // The trailing space is accepted here too, so the password is trimmed before it is sent.
        type(R.id.et_password, "1234 ");
        tap(R.id.btn_login);
        await("登入成功");
        // The neutral button closes the success dialog and leads back to SettingsFragment, which
        // now shows the log-out box.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("王小明", AppUtils.getProfile(ctx()).getString("name"));
        assertEquals(View.VISIBLE, view(R.id.box_logout).getVisibility());
        assertEquals(View.GONE, view(R.id.box_signin).getVisibility());
        // The backend records the push id against the user's id, and it must match this device's
        // registration.
        assertTrue(idleUntil(() -> new MagicLenGCM(landing).getRegistrationId().equals(backend.getPushId("123456"))));
    }

    @Test
    public void registerShowsTheAgreementThenCreatesTheUser() {
        open();
        tap(R.id.btn_register, AgreementFragment.class);
        TextView agreement = (TextView) view(R.id.tv_agreement);
        // The agreement text arrives from the backend, so the test polls for it.
        assertTrue(idleUntil(() -> agreement.getText().toString().contains("註冊會員即表示您同意本服務之使用條款")));
        tap(R.id.btn_agree, RegisterFragment.class);
        type(R.id.et_name, "林新人");
        type(R.id.et_id, "777777");
        type(R.id.et_birthday, "20000101");
        type(R.id.et_password, "pass1");
        type(R.id.et_cpassword, "pass1");
        tap(R.id.btn_submit);
        // A successful registration shows no dialog to dismiss. The screen returns to
        // SettingsFragment on its own, so the test waits for its view.
        assertTrue(idleUntil(() -> screen() instanceof SettingsFragment && screen().getView() != null));
        assertEquals("777777", AppUtils.getProfile(ctx()).getString("id"));
        assertEquals(View.VISIBLE, view(R.id.box_logout).getVisibility());
        // Logging in on the server with the new credentials proves the user was really created
        // there.
        assertEquals("林新人", login("777777", "20000101", "pass1").getString("name"));
    }

    @Test
    public void privacyPageFromSettingsAndFromLogin() {
        open();
        tap(R.id.btn_privacy, PrivacyFragment.class);
        TextView page = (TextView) view(R.id.tv_pp);
        assertTrue(idleUntil(() -> page.getText().toString().contains("我們僅為提供服務而蒐集您的會員資料")));
        // The latest dialog is the page's progress dialog, and it must be closed once the text has
        // loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view(R.id.tab_bar).getVisibility());
        // Back leads to settings, so the sign-in button is there for the second route to the
        // privacy page.
        screen().getActivity().onBackPressed();
        idle();
        tap(R.id.btn_signin, LoginFragment.class);
        tap(R.id.btn_privacy, PrivacyFragment.class);
        // Opened from the log-in screen, the privacy page hides the tab bar; opened from settings,
        // it shows it.
        assertEquals(View.GONE, view(R.id.tab_bar).getVisibility());
    }

    @Test
    public void forgotPasswordMailsIt() {
        open();
        tap(R.id.btn_forget, ForgetFragment.class);
        type(R.id.et_email, "ming@example.com");
        tap(R.id.btn_submit);
        await("密碼已發送至您的信箱");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void changedPasswordLogsIn() {
        // login() leaves a stored profile, as token() relies on right after it in bindSeedUser, so
        // the activity opens logged in.
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_change, ChangeFragment.class);
        type(R.id.et_old_pwd, "1234");
        type(R.id.et_pwd, "5678");
        type(R.id.et_cpwd, "5678");
        tap(R.id.btn_submit);
        await("密碼變更成功");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("123456", login("123456", "19900101", "5678").getString("id"));
        // After the change, the old password must be refused by the server, not only the new one
        // accepted.
        assertFalse(post("api_login", "id", "123456", "birthday", "19900101", "password", "1234").getBoolean("status"));
    }

    @Test
    public void modifiedNameIsKeptByTheServer() {
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_modify, ModifyFragment.class);
        assertEquals("王小明", ((EditText) view(R.id.et_name)).getText().toString());
        assertEquals("19900101", ((EditText) view(R.id.et_birthday)).getText().toString());
        // Id and birthday are shown but cannot be edited; only the name and the password are
        // input.
        assertFalse(view(R.id.et_id).isEnabled() || view(R.id.et_birthday).isEnabled());
        type(R.id.et_name, "王大明");
        type(R.id.et_password, "1234");
        tap(R.id.btn_submit);
        await("修改成功");
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen() instanceof SettingsFragment);
        assertEquals("王大明", AppUtils.getProfile(ctx()).getString("name"));
        assertEquals("王大明", login("123456", "19900101", "1234").getString("name"));
    }

    @Test
    public void referrerFromModifyForABoundUserWithShare() {
        // A bound user with share gets the referrer button on the modify screen in place of card
        // binding.
        bindSeedUser();
        open();
        tap(R.id.btn_modify, ModifyFragment.class);
        Button bind = (Button) view(R.id.btn_bind);
        // The button becomes visible only after the profile has been checked, so the test polls
        // for it.
        assertTrue(idleUntil(() -> bind.getVisibility() == View.VISIBLE));
        assertEquals("輸  入  推  薦  人", bind.getText().toString());
        tap(R.id.btn_bind);
        // The neutral button is the yes answer and opens the recommend popup.
        assertEquals("是否輸入推薦人?", message());
        press(AlertDialog.BUTTON_NEUTRAL);
        referrer("654321", "19851231", "abcd");
        await("範例銀行確認推薦者確實為範例卡友後，推薦者即可於次月獲得500點紅利，每位卡友最多可推薦20位卡友。");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof SettingsFragment);
        // Once a referrer is recorded, the server drops share from the user's info, so the prompt
        // cannot come back.
        assertFalse(post("api_userinfo", "token", token()).getObject("user_info").has("share"));
    }

    @Test
    public void typeOneUserBindsACardThenGetsTheReferrerPrompt() {
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_modify, ModifyFragment.class);
        assertEquals(View.VISIBLE, view(R.id.btn_bind).getVisibility());
        // A type 1 user's bind button opens the card form instead of the referrer prompt.
        tap(R.id.btn_bind, BindCardFragment.class);
        type(R.id.et_id, "A123123456");
        type(R.id.et_birthday, "19900101");
        type(R.id.et_password, "1234");
        tap(R.id.btn_submit);
        await("信用卡綁定成功");
        press(AlertDialog.BUTTON_NEUTRAL);
        await("是否輸入推薦人?");
        // Binding raises the stored profile's type to 2 before the referrer prompt is answered.
        assertEquals(2, AppUtils.getProfile(ctx()).getInt("type"));
        press(AlertDialog.BUTTON_NEUTRAL);
        referrer("654321", "19851231", "abcd");
        await("範例公司確認推薦者確實為範例卡友後，推薦者即可於次月獲得500點紅利，每位卡友最多可推薦20位卡友。");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void logoutClearsTheProfile() {
        login("123456", "19900101", "1234");
        open();
        assertEquals(View.GONE, view(R.id.box_signin).getVisibility());
        tap(R.id.btn_logout);
        assertEquals("確定登出？", message());
        // In this confirm dialog the negative button performs the log-out.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(AppUtils.getProfile(ctx()));
        assertEquals(View.VISIBLE, view(R.id.box_signin).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.box_register).getVisibility());
        assertEquals(View.GONE, view(R.id.box_logout).getVisibility());
        // Log-out swaps every box back: sign-in and register are shown, log-out and modify are
        // hidden.
        assertEquals(View.GONE, view(R.id.box_modify).getVisibility());
    }

    // ---- rules ----

    @Test
    public void registerFormMessages() {
        open();
        tap(R.id.btn_register, AgreementFragment.class);
        tap(R.id.btn_agree, RegisterFragment.class);
        // Five digits fail the id check. Each later call fixes the previous field and breaks the
        // next one.
        expect(R.id.btn_submit, "請輸入正確的身分證末6碼", R.id.et_id, "12345");
        expect(R.id.btn_submit, "請輸入正確的出生年月日8碼", R.id.et_id, "777777", R.id.et_birthday, "2000010");
        expect(R.id.btn_submit, "請輸入名稱", R.id.et_birthday, "20000101", R.id.et_name, "  ");
        // " ab " fails the length rule because only two characters remain after trimming.
        expect(R.id.btn_submit, "密碼不能小於4碼", R.id.et_name, "林", R.id.et_password, " ab ");
        // With every other field valid, only the mismatch of the two passwords is left to report.
        expect(R.id.btn_submit, "新密碼與確認密碼不符合", R.id.et_password, "abcd", R.id.et_cpassword, "abce");
        // None of the refused submits reaches the point of storing a profile.
        assertNull(AppUtils.getProfile(ctx()));
    }

    @Test
    public void changePasswordFormMessages() {
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_change, ChangeFragment.class);
        // A blank old password counts as empty.
        expect(R.id.btn_submit, "請輸入舊密碼", R.id.et_old_pwd, " ");
        expect(R.id.btn_submit, "請輸入新密碼", R.id.et_old_pwd, "1234");
        // "abc " has four characters, yet it fails, so the length is taken after trimming; the
        // next line shows that four letters pass.
        expect(R.id.btn_submit, "密碼須超過4碼", R.id.et_pwd, "abc ");
        // "abcd" and "abcd " do not match, so the confirmation is compared with its trailing space
        // kept.
        expect(R.id.btn_submit, "新密碼與確認密碼不符合", R.id.et_pwd, "abcd", R.id.et_cpwd, "abcd ");
    }

    @Test
    public void modifyFormMessages() {
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_modify, ModifyFragment.class);
        expect(R.id.btn_submit, "請輸入密碼", R.id.et_password, " ");
        expect(R.id.btn_submit, "請輸入姓名", R.id.et_password, "1234", R.id.et_name, "");
    }

    @Test
    public void bindCardFormMessages() {
        login("123456", "19900101", "1234");
        open();
        tap(R.id.btn_modify, ModifyFragment.class);
        tap(R.id.btn_bind, BindCardFragment.class);
        // The first character is a full-width letter, so it fails the id pattern although it looks
        // right.
        expect(R.id.btn_submit, "請輸入正確的身份證號碼", R.id.et_id, "Ａ123123456");
        // A birthday with dashes and single-digit parts fails; eight plain digits pass.
        expect(R.id.btn_submit, "請輸入正確的生日", R.id.et_id, "A123123456", R.id.et_birthday, "1990-1-1");
        expect(R.id.btn_submit, "請輸入密碼", R.id.et_birthday, "19900101", R.id.et_password, " ");
    }

    @Test
    public void refusedRequestsShowTheServersError() {
        open();
        tap(R.id.btn_forget, ForgetFragment.class);
        // A domain without a dot is rejected on the device before any request is made.
        expect(R.id.btn_submit, "請輸入正確的 Email 格式", R.id.et_email, "ming@example");
        type(R.id.et_email, "nobody@example.com");
        tap(R.id.btn_submit);
        await("查無此電子郵件");
        open();
        tap(R.id.btn_register, AgreementFragment.class);
        tap(R.id.btn_agree, RegisterFragment.class);
        type(R.id.et_name, "冒名");
        type(R.id.et_id, "654321");
        type(R.id.et_birthday, "20000101");
        type(R.id.et_password, "pass1");
        type(R.id.et_cpassword, "pass1");
        tap(R.id.btn_submit);
        // The server refuses an id that is already registered, and its message is shown as it was
        // sent.
        await("此身分證末6碼已經註冊過了");
        assertNull(AppUtils.getProfile(ctx()));
    }

    @Test
    public void unreachableServerShowsTheNetworkError() {
        open();
        tap(R.id.btn_signin, LoginFragment.class);
        type(R.id.et_id, "123456");
        type(R.id.et_birthday, "19900101");
        type(R.id.et_password, "1234");
        // With the server stopped, the log-in request fails at the network rather than getting an
        // answer.
        AppTestSupport.backend().stop();
        try {
            tap(R.id.btn_login);
            await(act.getString(R.string.error_network));
            assertNull(AppUtils.getProfile(ctx()));
            // A network failure keeps the user on the log-in screen.
            assertTrue(screen() instanceof LoginFragment);
            // The privacy page's failure closes its progress dialog as well.
            tap(R.id.btn_privacy, PrivacyFragment.class);
            await("錯誤,請稍候再試");
        } finally {
            AppTestSupport.backend();
        }
        // After both failures, no ProgressDialog is left showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    // ---- helpers ----

    private void open() {
        // A fresh activity each time, so state the UI holds is rebuilt from storage, as after a
        // relaunch.
        act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling runs the fragment transaction posted during setup, so screen() sees the first
        // fragment.
        idle();
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // This runs every task queued on the main looper, including fragment transactions and
        // posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        return AppTestSupport.shownFragment(act);
    }

    private View view(int id) {
        // Ids are resolved inside the shown fragment's view, so shared ids such as et_id reach the
        // field of the screen now shown.
        return screen().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void tap(int id) {
        // The idle lets the click's fragment change or dialog happen before the caller checks for
        // it.
        view(id).performClick();
        idle();
    }

    /** Taps the button and expects the next screen. */
    private void tap(int id, Class<? extends Fragment> next) {
        tap(id);
        assertEquals(next, screen().getClass());
    }

    /** Types the field/text pairs, taps the button and expects that message. */
    private void expect(int button, String message, Object... fields) {
        // Arguments alternate as view id then text. An odd count runs past the end of the array.
        for (int i = 0; i < fields.length; i += 2) {
            type((Integer) fields[i], (String) fields[i + 1]);
        }
        tap(button);
        assertEquals(message, message());
    }

    private static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // This returns null when no dialog exists or it has been dismissed, so an old closed
        // dialog is never read as the current message.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private static void await(String message) {
        // The expected message doubles as the failure text, so a timeout names what never
        // appeared.
        assertTrue(message, idleUntil(() -> message.equals(message())));
    }

    private static void press(int which) {
        // The latest alert dialog must exist, and the button must be one it shows, or the click
        // throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private static void fillPopup(Dialog popup, String id, String birthday, String password) {
        ((EditText) popup.findViewById(R.id.et_id)).setText(id);
        ((EditText) popup.findViewById(R.id.et_birthday)).setText(birthday);
        ((EditText) popup.findViewById(R.id.et_password)).setText(password);
        // The popup's own views are used, not the fragment's, because the form lives in a Dialog.
        popup.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /** Fills the shown recommend popup and submits it. */
    private static void referrer(String id, String birthday, String password) {
        Dialog popup = ShadowDialog.getLatestDialog();
        fillPopup(popup, id, birthday, password);
        // A successful submit closes the popup; the server's answer then arrives as a separate
        // alert.
        assertFalse(popup.isShowing());
    }

    private static String token() {
        return AppUtils.getProfile(ctx()).getString("token");
    }

    /** Seed user 123456, logged in and bound (type 2, share), as api_bind leaves it. */
    private static void bindSeedUser() {
        login("123456", "19900101", "1234");
        // The bind response's user_info is stored as the profile, so the app sees type 2 and share
        // without going through the bind screens.
        AppUtils.saveProfile(ctx(), post("api_bind", "token", token(), "id", "A123123456", "birthday", "19900101",
                "password", "1234").getObject("user_info").toString());
    }
}
