/*
 * Drives the login, registration, password-reset and profile-completion screens under Robolectric
 * against an in-process BackendServer, which is started once for the class and whose address is
 * published through the "show.server" system property. Before each test the static source inside
 * SourceFactory is cleared by reflection, so no data source cached by an earlier test is reused.
 * Tests work only through small helpers: type and click act on views, waitFor polls a condition
 * while advancing the main looper, next collects the Intent a screen starts, and requestCode
 * presses the code button and reads the code the server recorded. Login state lives in the
 * LocalDataManager singleton, which the tests read to check the logged-in user id.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.domain.LoginManager;
import com.pridatra.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.pridatra.show.ui.presentation.ui.login.password.ForgetPasswordActivity;
import com.pridatra.show.ui.presentation.ui.login.perfect.HobbyItemActivity;
import com.pridatra.show.ui.presentation.ui.login.perfect.PerfectDataActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.MeTestSupport;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherUserActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screens against the backend replacement (seed users from seed.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Started with port 0; the port actually used is read back through port() on the next
        // line.
        server = BackendServer.start(0);
        // Must be set before any screen builds a data source, which is why it happens here, ahead
        // of every test.
        System.setProperty("show.server", "127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, so a stopped server never serves a later test in this class.
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        // Setting the static field to null by reflection forces SourceFactory to build a new
        // source on next use, rather than reusing one a previous test left behind.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    /**
     * Checks the condition first, so it returns at once if it already holds; otherwise it fails
     * with the given description once 30 seconds of wall time pass.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Each round runs 100 ms of queued main-looper work, including delayed posts such as
            // countdown ticks, then sleeps 20 ms of real time so background network threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen the activity opens and answers it. */
    private static Intent next(Activity activity) throws Exception {
        // getNextStartedActivity removes the Intent it returns, so each call to next answers a
        // different started screen.
        final ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the lambda store the Intent it found, since a captured local must
        // be effectively final.
        final Intent[] started = new Intent[1];
        waitFor("the next screen", () -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener is attached, so the assertion also
        // proves the view is wired up.
        assertTrue(a.findViewById(id).performClick());
    }

    private static void waitForToast(String text) throws Exception {
        // Compares only with the most recent toast, so a later, different toast hides an earlier
        // match.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The colour a view draws at its centre. */
    private static int centre(View v) {
        // The bitmap matches the view's size, so the view must already be laid out with nonzero
        // width and height. For a 100 by 60 view, the pixel read is at (50, 30).
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static LoginActivity loginScreen() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached.
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Sends the code to the phone through the screen's "get code" button and reads it as the phone would. */
    private static String requestCode(Activity a, String phone) throws Exception {
        type(a, R.id.login_name, phone);
        click(a, R.id.login_captcha_countdown);
        // The server records the code when it handles the send request, so this waits on the
        // backend, not on the screen.
        waitFor("the code for " + phone, () -> server.captchaOf(phone) != null);
        // Also waits for the button label to start with the resend prefix, so the screen has
        // handled the send response before the caller types the code.
        waitFor("the countdown", () -> ((TextView) a.findViewById(R.id.login_captcha_countdown)).getText().toString().startsWith("重新发送"));
        return server.captchaOf(phone);
    }

    @Test
    public void a1PasswordLoginRefusesAWrongPasswordAndOpensTheMainScreen() throws Exception {
        LoginActivity login = loginScreen();
        // Runs pending main-looper work so the screen is fully laid out before it is saved.
        shadowOf(Looper.getMainLooper()).idle();
        com.pridatra.show.ui.Screens.save(login, "login");
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_password, "wrong");
        click(login, R.id.login_btn);
        // The wrong password must produce the error toast and leave the screen open, so the retry
        // below uses the same activity.
        waitForToast("手机号或密码错误");

        type(login, R.id.login_password, "lina123");
        click(login, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The successful login must have stored the seed user's id in LocalDataManager.
        assertEquals("10001", LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Test
    public void a2NewPhoneRegistersWithTheSmsCodeAndGoesOnToTheProfile() throws Exception {
        LoginActivity login = loginScreen();
        // An unknown number takes the registration path, so the password typed next becomes the
        // account's password.
        String code = requestCode(login, "13700000101");
        type(login, R.id.login_code, code);
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_captcha_btn);
        assertEquals(PerfectDataActivity.class.getName(), next(login).getComponent().getClassName());
        // Proves the registration stored the password by logging in with it directly through
        // LoginManager and expecting result code 0.
        assertEquals(0, new LoginManager().passwordLogin("13700000101", "secret1").toBlocking().first().getCode());
    }

    @Test
    public void a2KnownPhoneLogsInWithTheSmsCode() throws Exception {
        LoginActivity login = loginScreen();
        // A seed user's number logs in with the code alone; no password is typed.
        String code = requestCode(login, "13800000002");
        type(login, R.id.login_code, code);
        click(login, R.id.login_captcha_btn);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("10002", LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Test
    public void a3EmailRegistrationThenLoginAsksForAPhone() throws Exception {
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class,
                EmailLoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(email, R.id.login_email, "new@example.com");
        type(email, R.id.login_password, "secret1");
        // Registration only shows a toast; the login press below is a separate request.
        click(email, R.id.btn_register);
        waitForToast("注册成功，请登录");

        click(email, R.id.login_btn);
        Intent binding = next(email);
        assertEquals(PhoneBindingActivity.class.getName(), binding.getComponent().getClassName());
        // The binding screen gets the user id of the login that was just saved, so the login
        // stores the info before asking for a phone.
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getUserId(), binding.getStringExtra("uid"));
    }

    @Test
    public void a4ThirdPartyLoginBindsAPhoneThenOpensTheProfile() throws Exception {
        LoginActivity login = loginScreen();
        // The third-party button goes straight to phone binding, with no screen of its own in
        // between.
        click(login, R.id.iv_login_wechat);
        Intent bindingIntent = next(login);
        assertEquals(PhoneBindingActivity.class.getName(), bindingIntent.getComponent().getClassName());

        // Built from the exact Intent the login screen started, so any extras it carries reach the
        // binding screen.
        PhoneBindingActivity binding = Robolectric.buildActivity(PhoneBindingActivity.class, bindingIntent).setup().get();
        type(binding, R.id.login_code, requestCode(binding, "13700000202"));
        type(binding, R.id.login_password, "secret2");
        click(binding, R.id.login_btn);
        // The binding screen finishes itself on success; RESULT_OK is what the login screen needs
        // in order to continue.
        waitFor("the binding to finish", binding::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());

        // Hands the result back as if the binding screen had returned, and the login screen then
        // opens the profile screen.
        shadowOf(login).receiveResult(bindingIntent, Activity.RESULT_OK, null);
        assertEquals(PerfectDataActivity.class.getName(), next(login).getComponent().getClassName());
        // The password chosen while binding must work for a later password login.
        assertEquals(0, new LoginManager().passwordLogin("13700000202", "secret2").toBlocking().first().getCode());
    }

    @Test
    public void a5PhoneResetTakesTheCountryCodeAndSetsTheNewPassword() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                ForgetPasswordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The country row opens the picker for a result.
        click(forget, R.id.ll_login_country);
        Intent pickIntent = next(forget);
        CountrySelectActivity pick = Robolectric.buildActivity(CountrySelectActivity.class, pickIntent).setup().get();
        RecyclerView countries = pick.findViewById(R.id.recycler_country);
        // The country list loads without blocking, and at least two rows are needed because row 1
        // is clicked.
        waitFor("the countries", () -> countries.getChildCount() > 1);
        countries.getChildAt(1).performClick();
        // The picker answers with result code 200, not RESULT_OK, and the reset screen is given
        // that same code.
        assertEquals(200, shadowOf(pick).getResultCode());
        shadowOf(forget).receiveResult(pickIntent, 200, shadowOf(pick).getResultIntent());
        // The picked country's code replaces the label on the reset screen.
        assertEquals("+00852", ((TextView) forget.findViewById(R.id.tv_login_country)).getText().toString());

        type(forget, R.id.login_code, requestCode(forget, "13800000003"));
        type(forget, R.id.login_password, "newpass1");
        click(forget, R.id.login_btn);
        waitForToast("修改密码成功");
        // After a successful reset the screen closes itself.
        assertTrue(forget.isFinishing());
        // The old seed password is replaced; logging in with the new one must return code 0.
        assertEquals(0, new LoginManager().passwordLogin("13800000003", "newpass1").toBlocking().first().getCode());
    }

    @Test
    public void a5EmailResetAnswersARegisteredAddress() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                ForgetPasswordActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Switches the reset screen to its email form.
        click(forget, R.id.tv_tab_email);
        type(forget, R.id.login_email_mima, "nobody@example.com");
        click(forget, R.id.login_btn);
        // An unregistered address gets a refusal toast and the screen stays open for the retry.
        waitForToast("该邮箱未注册");
        type(forget, R.id.login_email_mima, "tom@example.com");
        Thread.sleep(600); // BaseFragment.subscribeClick drops a second click within 500 ms
        click(forget, R.id.login_btn);
        waitForToast("找回密码邮件已发送");
        // A registered address sends the mail and closes the screen.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void a6NewUserCompletesAvatarGenderAgeLikeTypesAndHobbies() throws Exception {
        // The account is created directly through LoginManager, not the UI, so the test starts on
        // the profile screen with a new user.
        LoginManager account = new LoginManager();
        account.sendCaptcha("13700000303", "0086", "x").toBlocking().first();
        // Registers with the code the server recorded for this number from the sendCaptcha call
        // above.
        LoginInfo me = account.newMobileUserLogin("13700000303", server.captchaOf("13700000303"), "secret3").toBlocking().first().getData();
        // Saved locally so PerfectDataActivity finds a logged-in user.
        LocalDataManager.getInstance().saveLoginInfo(me);

        PerfectDataActivity perfect = Robolectric.buildActivity(PerfectDataActivity.class,
                PerfectDataActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView likeTypes = perfect.findViewById(R.id.recycler_like_type);
        RecyclerView hobbies = perfect.findViewById(R.id.recycler_hobby);
        // Both lists load without blocking; their first rows are clicked below.
        waitFor("like types and hobbies", () -> likeTypes.getChildCount() > 0 && hobbies.getChildCount() > 0);

        View avatar = perfect.findViewById(R.id.sdv_avatar);
        for (int colour : new int[]{Color.RED, Color.BLUE}) { // the second picture replaces the first
            // An 8 by 8 PNG filled with one colour; its centre pixel identifies which picture the
            // avatar view is showing.
            File image = File.createTempFile("avatar", ".png");
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colour);
            try (java.io.OutputStream out = new java.io.FileOutputStream(image)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Clicking the avatar starts a picker, which next collects and answers with the file's
            // Uri.
            click(perfect, R.id.sdv_avatar);
            shadowOf(perfect).receiveResult(next(perfect), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            // Passing for the second colour shows the new picture replaced the first, not just
            // that some image loaded.
            waitFor("the picked avatar", () -> centre(avatar) == colour);
        }
        com.pridatra.show.ui.Screens.save(perfect, "perfect-data");
        click(perfect, R.id.tv_gender);
        // Lets the gender dialog be shown before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        com.pridatra.show.ui.Screens.save(ShadowDialog.getLatestDialog(), "perfect-gender-dialog");
        // Confirming without changing the choice accepts the dialog's preset gender.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("男", ((TextView) perfect.findViewById(R.id.tv_gender)).getText().toString());
        type(perfect, R.id.et_age, "25");
        ((ViewGroup) likeTypes.getChildAt(0).findViewById(R.id.widget_flow)).getChildAt(0).performClick();

        // Opening the first category starts HobbyItemActivity for it.
        hobbies.getChildAt(0).findViewById(R.id.rl_hobby).performClick();
        HobbyItemActivity items = Robolectric.buildActivity(HobbyItemActivity.class, next(perfect)).setup().get();
        RecyclerView itemList = items.findViewById(R.id.recycler_hobby_item);
        // At least two item rows are needed because the second one is picked.
        waitFor("the category's items", () -> itemList.getChildCount() > 1);
        itemList.getChildAt(1).findViewById(R.id.rl_hobby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the pick back to the profile screen, whose category row then shows the
        // selected hint.
        assertEquals("已选择", ((TextView) hobbies.getChildAt(0).findViewById(R.id.tv_right_hint)).getText().toString());

        // Submitting sends the profile and opens the main screen.
        click(perfect, R.id.btn_submit);
        Intent home = next(perfect);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The server must now mark the user's profile as complete with "1".
        assertEquals("1", account.whether_first(me.getUserId()).toBlocking().first().getData().getIs_perfect());
        List<HobbyInfo> kept = account.hobbyList(me.getUserId()).toBlocking().first().getData();
        // the like type (the first item of the first category) and the hobby (its second item)
        assertEquals("101", kept.get(0).getContents().get(0).getId());
        // Both picks land in the first category of the stored hobby list.
        assertEquals("102", kept.get(0).getContents().get(1).getId());
        // The avatar URL points into the server's "/media/" path, so the picked image was
        // uploaded, not kept local.
        assertTrue(SourceFactory.create().getUserInfo(me.getUserId()).toBlocking().first().getData().getAvatar().contains("/media/"));
        // The chosen gender is stored as "0".
        assertEquals("0", SourceFactory.create().getUserInfo(me.getUserId()).toBlocking().first().getData().getSex());

        // his page, from the Me tab, reads the gender he picked
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The recent-news row on the Me tab opens the user's own page.
        MeTestSupport.openMeTab(main).getView().findViewById(R.id.ll_recent_news).performClick();
        // Built from the Intent the main screen started, so the page shows the logged-in user.
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, next(main)).setup().get();
        TextView id = page.findViewById(R.id.other_tv_id);
        // The page loads without blocking; the id showing means the profile data has arrived.
        waitFor("my page", () -> me.getUserId().equals(id.getText().toString()));
        com.pridatra.show.ui.Screens.save(page, "perfect-data-own-page");
        // The page must show the gender label picked on the profile screen.
        assertEquals("男", ((TextView) page.findViewById(R.id.other_tv_sex)).getText().toString());
    }
}
