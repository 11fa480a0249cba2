/*
 * Gives a user two mounts through the data source before the UI starts, then opens the backpack
 * from the Me tab. There it switches the entry mount, buys one horn and views the expired mounts.
 * UI results are checked against the backend through SourceFactory and MeFragmentManager calls
 * made directly, outside the screens.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.backpacker.ExpiryMountsActivity;
import com.pridatra.show.ui.presentation.ui.main.backpacker.MyPackerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My backpack: choosing the mount that shows when I enter a room, buying a big horn, and the mounts that ran out. */
@RunWith(RobolectricTestRunner.class)
public class MyPackerTest {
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
    public void backpackSetsTheEntryMountAndBuysAHorn() throws Exception {
        MeTestSupport.login("13900000004", "tom12345");
        // The order of the two purchases matters: m2, bought last, is expected to be the current
        // mount.
        SourceFactory.create().buyZuoji("10004", "", "30", "", "m1").toBlocking().first();
        SourceFactory.create().buyZuoji("10004", "", "30", "", "m2").toBlocking().first();
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        MyPackerActivity packer = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.view_me_backpack)));
        RecyclerView mounts = packer.findViewById(R.id.my_packer_recycler);
        // The balloon Tom had ran out: the backpack lists the two mounts just bought, each with its end day.
        MeTestSupport.waitFor("my two mounts", () -> mounts.getChildCount() == 2);
        // The message is the row's actual text, so a failure shows what was displayed.
        assertTrue(time(mounts.getChildAt(0)), time(mounts.getChildAt(0)).matches("到期时间：\\d{4}-\\d{2}-\\d{2}"));
        // The horse, bought last, is the current mount; the sports car (first bought) is not shown yet.
        assertEquals("设置入场", ((TextView) mounts.getChildAt(0).findViewById(R.id.tv_set_mounts)).getText().toString());
        assertEquals("当前坐骑", ((TextView) mounts.getChildAt(1).findViewById(R.id.tv_set_mounts)).getText().toString());
        // Choosing it moves the mark from the horse.
        mounts.getChildAt(0).findViewById(R.id.tv_set_mounts).performClick();
        // The mark is confirmed on the backend through shown(), not only in the list: m1 must have
        // changed to the shown value and m2 away from it.
        MeTestSupport.waitFor("the sports car shown", () -> "1".equals(shown("m1")) && "0".equals(shown("m2")));

        TextView horn = packer.findViewById(R.id.my_packer_horn);
        MeTestSupport.waitFor("my horns", () -> horn.getText().toString().startsWith("大喇叭："));
        // substring(4) skips the four-character prefix, so a text of the prefix followed by 3
        // gives 3.
        int horns = Integer.parseInt(horn.getText().toString().substring(4));
        packer.findViewById(R.id.my_packer_buy_horn).performClick();
        // contentEquals compares against the CharSequence directly, waiting for the count to be
        // exactly one higher.
        MeTestSupport.waitFor("the horn bought", () -> ("大喇叭：" + (horns + 1)).contentEquals(horn.getText()));
        // The expected balance works out to 4530 and is read back from the backend user info as a
        // string.
        assertEquals(5000 - 300 - 120 - 50, Long.parseLong(SourceFactory.create().getUserInfo("").toBlocking().first().getData().getCoinBalance()));
        Screens.save(packer, "backpack");

        // The expired list is opened from the backpack screen, so the click is recorded on packer,
        // not on main.
        ExpiryMountsActivity expired = MeTestSupport.launch(MeTestSupport.clickAndGetStarted(packer, packer.findViewById(R.id.my_packer_expired)));
        RecyclerView gone = expired.findViewById(R.id.expiry_mounts_recycler);
        MeTestSupport.waitFor("my expired mount", () -> gone.getChildCount() == 1);
        assertEquals("Balloon", ((TextView) gone.getChildAt(0).findViewById(R.id.tv_mounts_name)).getText().toString());
        assertTrue(time(gone.getChildAt(0)), time(gone.getChildAt(0)).matches("到期时间：2025-11-2\\d"));
        Screens.save(expired, "backpack-expired");
    }

    private static String time(android.view.View row) {
        return ((TextView) row.findViewById(R.id.tv_mounts_time)).getText().toString();
    }

    private static String shown(String mountId) {
        // Calls the backend for the mount list on each poll and returns the matching mount's
        // is_show value, or null if no mount has that id.
        for (MyPackerBean.MountsBean m : new MeFragmentManager().getPrivilegeVipUserMountsList("10004", "1").toBlocking().first().getData().getList()) {
            if (mountId.equals(m.getId())) return m.getIs_show();
        }
        return null;
    }
}
