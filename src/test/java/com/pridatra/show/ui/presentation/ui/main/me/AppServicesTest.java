/*
 * Covers three app services in one test, against a fresh backend per test. After the main activity
 * starts no update dialog appears, and an update dialog shown by hand loads its change list. A
 * push "notification opened" intent starts MainActivity with the payload in its extras, and the Me
 * tab's help entry opens a web view on the help page. MeTestSupport supplies the server, the
 * login, the looper waits and the launches.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.dialog.UpdataAppDiaLog;
import com.pridatra.show.ui.presentation.ui.main.receiver.JPushReceiver;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on start, opening a push notification, and the user help page from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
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
    public void updatePushAndHelpPage() throws Exception {
        MeTestSupport.login("13800000003", "yuki1234");
        MainActivity main = MeTestSupport.startMain();

        // This build (1.1.1) is the server's latest: no update is offered.
        MeTestSupport.idle(1000);
        // Idling first gives the version check time to answer; the check covers every dialog shown
        // so far.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdataAppDiaLog));
        // The notice MainActivity shows for a newer version lists the changes the server knows.
        UpdataAppDiaLog update = new UpdataAppDiaLog(main, 0);
        update.show();
        RecyclerView changes = update.findViewById(R.id.dialog_recycler);
        MeTestSupport.waitFor("the changes", () -> changes.getAdapter().getItemCount() == 2);
        // The extra idle lets the rows lay out before the screenshot.
        MeTestSupport.idle(100);
        com.pridatra.show.ui.Screens.save(update, "update-dialog");

        Application app = RuntimeEnvironment.getApplication();
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"live\",\"title\":\"Yuki\"}"));
        final Intent[] opened = new Intent[1];
        // The receiver is given the application as its context, so the started intent is read from
        // the application's shadow and polled until it appears.
        MeTestSupport.waitFor("the notification opened", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        // The push payload's JSON is passed on to MainActivity as the "extras" string.
        assertTrue(opened[0].getStringExtra("extras").contains("live"));

        MeFragment me = MeTestSupport.openMeTab(main);
        SimpleWebViewActivity help = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_help)));
        assertEquals("https://app.example/About/userHelp", shadowOf((WebView) help.findViewById(R.id.simple_webview)).getLastLoadedUrl());
    }
}
