/*
 * Callbacks the sound-matching presenter calls on the main thread to deliver a matched-user list,
 * its next page, an uploaded tape URL, or the user's own sound info.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface SoundMatchingInterface extends BaseUiInterface {
    void showData(List<MatchingUserInfo> infoList);
    void showMore(List<MatchingUserInfo> infoList);
    void uploadTape(String tape_url);
    void getMySoundInfo(MatchingMySoundInfo info);
}
