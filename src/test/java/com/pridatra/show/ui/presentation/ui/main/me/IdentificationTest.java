/*
 * A user whose certification failed logs in, opens the Me tab, fills in the certification form
 * with three cropped photos and a captcha taken from the backend, and submits it. The test then
 * hands the result back to MainActivity and checks that the certification row's tip changes and
 * that the row now opens the status screen. All steps run against a fresh BackendServer that
 * MeTestSupport starts before each test and that is stopped after it.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user whose certification failed applies again from the Me tab and is then under review. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = MeTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void applicationPutsTheCertificationUnderReview() throws Exception {
        // This seed account begins in the failed state; the row's tip check below depends on that.
        MeTestSupport.login("13900000004", "tom12345");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);
        TextView tip = me.getView().findViewById(R.id.view_me_four).findViewById(R.id.item_tip);
        assertEquals("未通过", tip.getText().toString());

        // The starting intent is kept because receiveResult later must answer this exact request.
        Intent open = MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_four));
        IdentificationActivity apply = MeTestSupport.launch(open);
        ((EditText) apply.findViewById(R.id.identification_name)).setText("Tom Lee");
        ((EditText) apply.findViewById(R.id.identification_idcard)).setText("110101199001011234");
        ((EditText) apply.findViewById(R.id.identification_phone)).setText("13900000004");
        // Each picker runs the full album-then-crop exchange in pickImage before the next picker
        // is tapped.
        for (int id : new int[]{R.id.identification_front, R.id.identification_side, R.id.identification_hold}) {
            MeTestSupport.pickImage(apply, apply.findViewById(id));
        }
        apply.findViewById(R.id.identification_send_captcha).performClick();
        // The captcha exists only on the backend after the send tap reaches it, so the test polls
        // until it is there and then types it in.
        MeTestSupport.waitFor("the captcha", () -> server.captchaOf("13900000004") != null);
        ((EditText) apply.findViewById(R.id.identification_captcha)).setText(server.captchaOf("13900000004"));
        // The three photos upload one by one; the application is sent once all are in.
        Intent status = null;
        // Commit is tapped again until a screen starts, for at most 50 rounds of about 300 ms of
        // looper time each. getNextStartedActivity consumes the intent, so the first non-null
        // answer ends the loop.
        for (int i = 0; i < 50 && status == null; i++) {
            apply.findViewById(R.id.identification_commit).performClick();
            MeTestSupport.idle(300);
            status = shadowOf(apply).getNextStartedActivity();
        }
        assertEquals(IdentificationStatusActivity.class.getName(), status.getComponent().getClassName());

        // the application's answer comes back to the Me tab, whose row now opens the status screen
        shadowOf(main).receiveResult(open, shadowOf(apply).getResultCode(), null);
        // The tip changes only after the Me tab reloads the state in response to the delivered
        // result.
        MeTestSupport.waitFor("the new state", () -> "审核中".equals(tip.getText().toString()));
        MeTestSupport.idle(600); // BaseFragment.subscribeClick drops a second click within 500 ms
        // The same row that first opened the application form must now start
        // IdentificationStatusActivity.
        Intent again = MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_four));
        assertEquals(IdentificationStatusActivity.class.getName(), again.getComponent().getClassName());
        Screens.save(me.getView().findViewById(R.id.view_me_four), "me-certification-under-review");
    }
}
