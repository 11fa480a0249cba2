/*
 * Takes one video page through its controls in order. It waits for playback and the synopsis,
 * pauses through the bottom bar's first child, opens the quality chooser, posts a comment,
 * subscribes, and sends a danmaku through its dialog. Each result is read back from the views. The
 * danmaku and the video's is_power field are also read from the server through SourceFactory. All
 * steps share one activity, so the later steps run with the player paused.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.Screens;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.index.HomeTestBase;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UBottomView;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video screen plays the movie, pauses it, takes a comment, a subscription and a danmaku. */
public class VodActivityTest extends HomeTestBase {

    @Test
    public void playsCommentsSubscribesAndSendsADanmaku() throws Exception {
        final VodActivity vod = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(RuntimeEnvironment.getApplication(), "mv1", "0")).setup().get();
        final UVideoMainView player = vod.findViewById(R.id.video_main_view);
        waitFor("the movie plays", player::isPlaying);
        final View page = vod.findViewById(R.id.recyclerView);
        waitFor("the synopsis row shows", () -> texts(page).contains("Harbour Lights"));
        com.pridatra.show.ui.Screens.save(vod, "vod");

        ((ViewGroup) vod.findViewById(R.id.bottomview)).getChildAt(0).performClick();
        // This is checked straight after the click, so pausing must take effect synchronously.
        assertFalse(player.isPlaying());

        // the bottom bar's definition opens the choice of qualities, each named
        ((UBottomView) vod.findViewById(R.id.bottomview)).mDefinition.performClick();
        final View choices = vod.findViewById(R.id.ll_definition);
        waitFor("the qualities", () -> choices.getVisibility() == View.VISIBLE);
        // The expected string lists the four names in display order, each followed by a newline.
        assertEquals("蓝光\n超清\n高清\n标清\n", texts(choices));
        Screens.save(vod, "vod-qualities");

        ((EditText) vod.findViewById(R.id.edit_comment)).setText("Lovely harbour");
        vod.findViewById(R.id.btn_publish).performClick();
        final RecyclerView list = (RecyclerView) page;
        waitFor("the comment is listed", () -> {
            // The list is scrolled to its last index on each poll so that the newest row, which
            // may be off screen, is bound and its text can be found.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(page).contains("Lovely harbour");
        });

        final TextView subscribe = vod.findViewById(R.id.vod_subscribe);
        subscribe.performClick();
        waitFor("subscribed", () -> "已订阅".contentEquals(subscribe.getText()));

        vod.findViewById(R.id.video_main_edit_barrage).performClick();
        // The latest dialog is the one the barrage button just opened. Its input and button live
        // in the dialog's window, not in the activity's.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText("hello danmaku");
        dialog.findViewById(R.id.confrim_btn).performClick();
        // This polls the stored danmaku list for mv1 on the server instead of the screen.
        waitFor("the danmaku is stored", () -> SourceFactory.create().getDanmuData("mv1").toBlocking().first()
                .getData().stream().anyMatch(d -> "hello danmaku".equals(d.getContent())));
        assertEquals("1", SourceFactory.create().getAliyunVideo("mv1").toBlocking().first().getData().getIs_power());
    }
}
