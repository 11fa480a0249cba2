/*
 * Logs in as a seed user with one blocked user added through the data source, and opens Settings
 * from the Me tab. From there it opens the privacy, black list and feedback screens in turn, each
 * launched by a click recorded on the settings activity. WeChat binding is driven through success,
 * a failure caused by a backend change made directly, and a final unbind. Toasts and row texts are
 * checked against each step's result. Logging out must start the login selection screen and clear
 * the stored login.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.feedback.FeedBackActivity;
import com.pridatra.show.ui.presentation.ui.main.me.black.BlackListActivity;
import com.pridatra.show.ui.presentation.ui.main.setting.PrivacySettingActivity;
import com.pridatra.show.ui.presentation.ui.main.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Settings from the Me tab: privacy switch, black list removal, feedback, and log out to the login hub. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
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
    public void settingsChangeTheAccountAndLogOut() throws Exception {
        MeTestSupport.login("13800000001", "lina123");
        // The blocked user is created on the backend before the UI starts, so the black list shows
        // exactly one row.
        SourceFactory.create().AddChatBlack("10001", "10003").toBlocking().first();
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);
        SettingActivity setting = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_eleven)));
        Screens.save(setting, "settings");

        PrivacySettingActivity privacy = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(setting, setting.findViewById(R.id.setting_privacy)));
        // The null check is needed because the row may not be found until the binding info has
        // loaded.
        MeTestSupport.waitFor("the binding info", () -> privacy.findViewById(R.id.privacy_bind_qq) != null
                && "未绑定".contentEquals(((android.widget.TextView) privacy.findViewById(R.id.privacy_bind_qq)).getText()));
        // each binding row names its platform
        assertEquals("QQ", ((android.widget.TextView) ((android.view.ViewGroup) privacy.findViewById(R.id.privacy_bind_qq).getParent()).getChildAt(0)).getText().toString());
        Screens.save(privacy, "privacy");
        SwitchCompat privacySwitch = privacy.findViewById(R.id.privacy_switch);
        // The switch is flipped from whatever state it loaded with, so the test does not depend on
        // the seed value.
        privacySwitch.setChecked(!privacySwitch.isChecked());
        MeTestSupport.waitFor("the privacy switch saved", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat signs in and its account is bound; a second tap unbinds it.
        TextView wechat = privacy.findViewById(R.id.privacy_bind_wechat);
        wechat.performClick();
        MeTestSupport.waitFor("WeChat bound", () -> "已绑定".contentEquals(wechat.getText()));
        // Unbound meanwhile on another device: the tap's unbind fails, the screen says so and shows it unbound.
        SourceFactory.create().untyingAccountNumber("10001", "wechat", SourceFactory.create().userBindingInfo().toBlocking().first().getData().getWeixinid(), "").toBlocking().first();
        wechat.performClick();
        // Both the failure toast and an unbound label are required, so the screen must refresh its
        // state after the failure.
        MeTestSupport.waitFor("the failed unbind", () -> "解绑失败".equals(ShadowToast.getTextOfLatestToast()) && "未绑定".contentEquals(wechat.getText()));
        wechat.performClick();
        // A bind after the failed unbind must still work; the unbind after it should then succeed.
        MeTestSupport.waitFor("WeChat bound again", () -> "已绑定".contentEquals(wechat.getText()));
        wechat.performClick();
        MeTestSupport.waitFor("WeChat unbound", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()) && "未绑定".contentEquals(wechat.getText()));
        Screens.save(privacy, "setting-unbound");

        BlackListActivity black = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(setting, setting.findViewById(R.id.setting_black_list)));
        RecyclerView list = black.findViewById(R.id.black_list_recycler);
        // The adapter count alone is not enough, because getChildAt(0) below needs the row to be
        // laid out.
        MeTestSupport.waitFor("the blocked user", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        Screens.save(black, "black-list");
        assertEquals("移出黑名单", ((TextView) ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.iv_remove).getParent()).getChildAt(1)).getText().toString());
        list.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        MeTestSupport.waitFor("the removal", () -> list.getAdapter().getItemCount() == 0);
        // Confirms on the backend that the removal happened, not just that the row left the list.
        assertEquals(0, SourceFactory.create().queryBlacklist("10001").toBlocking().first().getData().getList().size());

        FeedBackActivity feedback = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(setting, setting.findViewById(R.id.setting_feedback)));
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The horn is too loud");
        Screens.save(feedback, "feedback");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // The screen finishing is taken as the sign that the send completed.
        MeTestSupport.waitFor("the feedback sent", feedback::isFinishing);

        // Logging out must start LoginSelectActivity and leave no stored login behind.
        Intent hub = MeTestSupport.clickAndGetStarted(setting, setting.findViewById(R.id.setting_logout));
        assertEquals(LoginSelectActivity.class.getName(), hub.getComponent().getClassName());
        assertNull(LocalDataManager.getInstance().getLoginInfo());
    }
}
