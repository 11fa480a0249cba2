/*
 * Turns PlaybackFragment's actions into AnchorManager and MeFragmentManager requests. Each
 * observable is scheduled through applyAsySchedulers, handled by a BaseObserver bound to the UI,
 * and registered with addSubscription so the base presenter owns its lifetime. Only getAudience
 * sends data back to the UI; the follow and the share are not reported.
 */
package com.pridatra.show.ui.presentation.ui.room.playback;

import android.support.v4.app.Fragment;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.websocket.AudienceInfo;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Presenter of the replay of a past live (PlaybackFragment): its audience, following the anchor and
 * sharing.
 */
public class PlaybackPresenter extends BasePresenter<PlaybackUiInterface> {

    /**
     * One manager for this presenter, used by both getAudience and sendShare.
     */
    private final AnchorManager anchorManager = new AnchorManager();

    public PlaybackPresenter(PlaybackUiInterface uiInterface) {
        super(uiInterface);
    }

    public void getAudience() {
        addSubscription(anchorManager.getAudience()
                .compose(BasePresenter.<BaseResponse<List<AudienceInfo>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<AudienceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AudienceInfo>> response) {
                        // The list goes to the UI exactly as delivered, null included.
                        getUiInterface().initAudience(response.getData());
                    }
                }));
    }

    public void starUser(String uid) {
        // Integer.valueOf throws NumberFormatException on a non-numeric uid, before any request is
        // made.
        addSubscription(new MeFragmentManager().starUsr(Integer.valueOf(uid))
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    // Success is left empty, so the UI learns nothing of the follow; failures
                    // still get BaseObserver's default handling.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }
                }));
    }

    /** A share of the playback through shareway, to the room of its anchor (PlaybackFragment.createArgs). */
    public void sendShare(String uid, String shareway, String musicId, String sign) {
        // Requires the UI interface to be a Fragment whose arguments hold a parcelable under
        // "anchor"; otherwise a cast or null error is thrown before the share is sent.
        HotAnchorSummary summary = ((Fragment) getUiInterface()).getArguments().getParcelable("anchor");
        send(anchorManager.sendShare(uid, summary.getCurrentRoomNum(), shareway, musicId, sign));
    }
}
