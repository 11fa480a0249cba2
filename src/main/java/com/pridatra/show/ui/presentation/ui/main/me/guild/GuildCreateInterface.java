/*
 * Declares the callbacks that the guild-creation presenter calls on the main thread with server
 * results: a string, guild details in two forms, and invitation info.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface GuildCreateInterface extends BaseUiInterface {
    void showData(String guildName);

    void getGuildInformation(GuildInformation guildInformation);//创建公会接口

    void showGuildInformation(GuildInformation guildInformation);//公会接口

    void guildInvitation(GuildInfoBean guildInfoBean);//是否有公会邀请

}
