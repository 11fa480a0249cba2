/*
 * Lists the callbacks that a player screen implements to receive results. They deliver a playback
 * URL, success or error codes, fan and user data, a coin balance, a lianmai auth result and
 * mix-room info.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.bean.room.RoomLianmai;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PlayerUiInterface extends BaseUiInterface {
    void onPlaybackReady(String url);

    void onSuccess(int type, String success, String message);

    void onDataFailure(int error);

    void getAnchorFansInfo(RoomAnchorInfoFansInfo data);

    /**
     * The page number comes with each list, so the implementer can tell a first page from an
     * appended one.
     */
    void getFansList(int page, List<RoomAnchorInfoFansInfo> data);

    void getLiveUserInfo(int type, LiveRoomInfo data);

    void getCoinbalance(String balance);

    void getAnchorConnectVideoAuth(int type, RoomLianmai data);

    void getMixOtherInfo(MixPlayerOtherInfo mixPlayerOtherInfo);

}
