/*
 * Callbacks the "me" screen implements to receive its data: user info and a top-of-page variant,
 * playback entries, followed anchors, guild quit status and a VodAnchorBean download response.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 我的界面
 *
 */
public interface IMe extends BaseUiInterface {
    void showInfo(UserInfo userInfo);

    void getTopUserInfoCallBack(UserInfo data);

    /**
     * One bean carries both the playback and the online lists.
     */
    void showplayback(PlayBackBean list);

    void showAttentionAnchorList(List<HotAnchorSummary> list);

    void showGuildApproveStatus(QuitGuildEntity entity);

    void showDownloadInfo(BaseResponse<VodAnchorBean> data);
}
