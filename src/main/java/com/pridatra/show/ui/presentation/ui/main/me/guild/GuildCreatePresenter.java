/*
 * Runs guild requests for the guild-creation screen and hands each result to the UI. Every method
 * follows one pattern: build an Observable from AnchorManager or SourceFactory, run it on the io
 * scheduler and deliver it on the Android main thread. A BaseObserver wrapping the UI is
 * subscribed, and its onSuccess passes the response data to one GuildCreateInterface callback.
 * Each Subscription is then handed to addSubscription in the base presenter. Calls share no state
 * beyond the single AnchorManager instance.
 */
package com.pridatra.show.ui.presentation.ui.main.me.guild;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildInformation;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建公会逻辑类
 */
public class GuildCreatePresenter extends BasePresenter<GuildCreateInterface> {
    /**
     * One manager instance serves all the AnchorManager-based requests made by this presenter.
     */
    private AnchorManager anchorManager = new AnchorManager();

    public GuildCreatePresenter(GuildCreateInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 加入公会
     *
     * @param uid      用户id
     * @param guild_id 公会id
     */
    public void joinGuild(String uid, String guild_id) {
        // Note the argument order: the guild id goes first and the user id second. This is the
        // reverse of this method's parameters and of the order used in getGuildStatus.
        Subscription subscription = anchorManager.joinGuild(guild_id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> response) {
                        // A join result goes to showGuildInformation. Status and creation results
                        // both arrive through getGuildInformation instead.
                        getUiInterface().showGuildInformation(response.getData());
                    }
                });

        addSubscription(subscription);

    }


    /**
     * Asks for the user's standing with a guild, passing uid and then guild_id. The returned
     * GuildInformation goes to getGuildInformation, the same callback that createGuild uses.
     */
    public void getGuildStatus(String uid, String guild_id) {
        Subscription subscription = anchorManager.getGuildStatus(uid, guild_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> response) {
                        getUiInterface().getGuildInformation(response.getData());
                    }
                });

        addSubscription(subscription);

    }

    /**
     * 公会邀请
     */
    public void guildInvitation(String uid) {
        Subscription subscription = anchorManager.guildInvitation(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInfoBean> response) {

                        // Whatever the server returns as data is passed on as is, even null.
                        getUiInterface().guildInvitation(response.getData());
                    }
                });

        addSubscription(subscription);

    }


    /**
     * Uploads the image described by param and passes the returned string to showData.
     * getAuthentication uses the same callback for its status string.
     */
    public void uploadGuildImage(String param) {
        Subscription subscription = anchorManager.uploadGuildImage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showData(response.getData());
                    }
                });

        addSubscription(subscription);
    }

    /**
     * 创建公会
     *
     * @param guild_name
     * @param guild_desc
     * @param icon
     * @param notice
     * @param guild_code
     */
    public void createGuild(String guild_name, String guild_desc, String icon, String notice, String guild_code) {
        // All five fields go to the server in the places createGuild takes them; this method does no validation.
        Subscription subscription = anchorManager.createGuild(guild_name, icon, notice, guild_desc, guild_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInformation>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInformation> response) {
                        // The new guild's details arrive through getGuildInformation, the same
                        // callback as a status result.
                        getUiInterface().getGuildInformation(response.getData());
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Fetches the user's authentication record directly from the SourceFactory data source rather
     * than through AnchorManager. Only its status string is shown, through showData.
     */
    public void getAuthentication(String uid) {
        Subscription subscription = SourceFactory.create().getAuthentication(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        getUiInterface().showData(response.getData().getStatus());
                    }
                });

        addSubscription(subscription);
    }
}
