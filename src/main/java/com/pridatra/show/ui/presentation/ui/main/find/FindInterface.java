/*
 * Callbacks the FindPresenter uses to give the discovery view replaced or appended user lists,
 * like and sound-match results, a reply signal and live users.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface FindInterface extends  BaseUiInterface {
	void getMatchingUser(List<MatchingUserInfo> infos);
	void appendMatchingUser(List<MatchingUserInfo> infos);
	void addLikeUser(MatchingMySoundInfo info);
    void userSendBack();
    void getFindLiveUser(List<MatchingUserInfo> infos);
}
