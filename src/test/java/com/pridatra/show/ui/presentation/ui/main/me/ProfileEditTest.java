/*
 * Logs in, opens profile editing from the Me tab's edit icon, uploads a new avatar through the
 * album and crop flow, and saves a new nickname. The edit screen's result is then delivered to
 * MainActivity by hand, and the test waits for the Me tab to show the new name. The avatar upload
 * is confirmed on the backend, not on screen.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.server.BackendServer;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile from the Me tab: a new avatar is uploaded, the saved nickname shows on return. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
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
    public void editedProfileIsSavedAndTheMeTabReloads() throws Exception {
        MeTestSupport.login("13900000004", "tom12345");
        MainActivity main = MeTestSupport.startMain();
        MeFragment me = MeTestSupport.openMeTab(main);

        Intent open = MeTestSupport.clickAndGetStarted(main, me.getView().findViewById(R.id.iv_edit));
        // The intent stays in open because the Me tab must later get its result for this same
        // request.
        ProfileEditActivity edit = MeTestSupport.launch(open);
        MeTestSupport.waitFor("my nickname", () -> ((EditText) edit.findViewById(R.id.profile_edit_nickname)).length() > 0);
        RecyclerView hobbies = edit.findViewById(R.id.profile_edit_hobbies);
        // Both the nickname and the hobby list load on their own, so the screenshot waits for both
        // and then idles briefly for layout.
        MeTestSupport.waitFor("my hobbies", () -> hobbies.getAdapter().getItemCount() > 0);
        MeTestSupport.idle(300);
        Screens.save(edit, "m2-profile-edit");
        assertEquals("编辑资料", ((TextView) edit.findViewById(R.id.profile_edit_title)).getText().toString());

        // This tap opens a popup; popupButton below reads the newest popup, so the tap must come
        // before that lookup.
        edit.findViewById(R.id.profile_edit_avatar).performClick();
        // The popup offers the album; picking and cropping uploads the avatar.
        MeTestSupport.pickImage(edit, popupButton(R.id.popup_image_upload_btn_album));
        // This polls the backend user info until the avatar URL contains the media path, which
        // shows the upload landed.
        MeTestSupport.waitFor("the avatar upload", () -> SourceFactory.create().getUserInfo("").toBlocking().first()
                .getData().getAvatar().contains("/media/"));

        ((EditText) edit.findViewById(R.id.profile_edit_nickname)).setText("Tommy");
        edit.findViewById(R.id.profile_edit_save).performClick();
        // Finishing only tells us the save returned; the result code below shows whether it was
        // reported as OK.
        MeTestSupport.waitFor("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Delivering RESULT_OK for the original request is what makes the Me tab reload the
        // profile.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        MeTestSupport.waitFor("the reload", () -> "Tommy".equals(((TextView) me.getView().findViewById(R.id.me_name)).getText().toString()));
        assertTrue(me.getView().findViewById(R.id.me_name).isShown());
    }

    private static android.view.View popupButton(int id) {
        // Robolectric tracks the most recently shown popup on the application shadow, so only the
        // newest popup can be reached this way.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }
}
