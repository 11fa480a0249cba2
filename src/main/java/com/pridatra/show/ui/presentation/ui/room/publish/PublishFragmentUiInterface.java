/*
 * Lists the callbacks that a publishing screen implements. They receive an uploaded cover, a
 * push-stream URL, room info, lianmai replies, a PK record, a friend list for PK and mix-room
 * info.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PublishFragmentUiInterface extends BaseUiInterface {

    void uploadRoomPic(String front_cover);

    void onPushStreamReady(String url);

    void getLiveUserInfo(LiveRoomInfo data);

    //连麦请求
    void getAnchorConnectVideoAuth(int type, String success, String message);

    //拉取PK信息
    void loadPkJilu(int type, RoomPkJiluBean data);

    /**
     * Receives the rows that PublishPkJiluAdapter displays.
     */
    void getFriendPk(List<RoomPkInfo> data);

    void getMixOtherInfo(MixPlayerOtherInfo mixPlayerOtherInfo);
}
