package com.pridatra.show.ui.presentation.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.CreateGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.JoinGuildActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildCreateActivity;
import com.pridatra.show.ui.presentation.ui.main.me.guild.MyGuildSharedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** M8: a user in no guild may not create one without certification, joins one by its code, and sees its members. */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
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
    public void userWithoutGuildJoinsOne() throws Exception {
        MeTestSupport.login("13900000005", "ann12345");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        MyGuildCreateActivity noGuild = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_guild)));

        CreateGuildActivity create = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(noGuild, noGuild.findViewById(R.id.my_guild_create)));
        ((EditText) create.findViewById(R.id.create_guild_name)).setText("Ann's friends");
        MeTestSupport.idle(500);
        create.findViewById(R.id.create_guild_commit).performClick();
        assertEquals("通过主播认证后才能创建公会", ShadowToast.getTextOfLatestToast());

        JoinGuildActivity join = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(noGuild, noGuild.findViewById(R.id.my_guild_join)));
        ((EditText) join.findViewById(R.id.join_guild_code)).setText("g2");
        join.findViewById(R.id.join_guild_commit).performClick();
        MeTestSupport.waitFor("the join", join::isFinishing);
        assertEquals("1", new MeFragmentManager().getUserCreateGuildApprove("10005").toBlocking().first().getData().getUserStatus());

        MyGuildSharedActivity guild = MeTestSupport.launch(MyGuildSharedActivity.createIntent(RuntimeEnvironment.getApplication(), "g2"));
        RecyclerView members = guild.findViewById(R.id.my_guild_shared_recycler);
        MeTestSupport.waitFor("Marco and Ann", () -> members.getAdapter().getItemCount() == 2);
    }
}
