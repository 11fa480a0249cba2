/*
 * Resolves user profiles for the RongIM chat UI. getUserInfo answers from an in-memory FriendInfo
 * cache when it can and otherwise asks UserInfoPresenter to load the profile. OnSuccess turns that
 * result into a FriendInfo, refreshes RongIM's user cache, posts the FriendInfo on EventBus and
 * caches it. init must run first, because getInstance returns null until then, and the other
 * listener callbacks do nothing.
 */
package com.pridatra.show.ui.db;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pridatra.show.ui.data.repository.SourceFactory;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;

public class UserInfoManger  implements UserInfoListener {

    private static UserInfoManger sInstance;
    private final Context mContext;
    /**
     * Static, and reassigned to a main-looper handler by every constructor.
     */
    static Handler mHandler;
    private UserInfoPresenter mPresenter;
    // 缓存数据
    private LinkedHashMap<String, FriendInfo> mUserInfoCache;

    public static UserInfoManger getInstance() {
        return sInstance;
    }

    public UserInfoManger(Context context) {
        this.mContext = context;
        mPresenter = new UserInfoPresenter(this);
        mHandler = new Handler(Looper.getMainLooper());
        // Keyed by userId. The shown code only adds entries, and a later load for the same id
        // replaces the earlier one.
        mUserInfoCache = new LinkedHashMap<String, FriendInfo>();
    }

    public static void init(Context context) {
        sInstance = new UserInfoManger(context);
    }

    public void getUserInfo(final String userId) {
        // A null or empty id returns without any lookup.
        if (TextUtils.isEmpty(userId))
            return;
        // 查询内存中是否已经有了
        if (mUserInfoCache != null) {
            FriendInfo friendInfo = mUserInfoCache.get(userId);
            // On a cache hit, RongIM is refreshed and the cached FriendInfo is posted, so
            // subscribers get the same event type as after a fresh load.
            if (friendInfo != null) {
                // 存在则去更新本地缓存,通知觉得更新
                RongIM.getInstance().refreshUserInfoCache(
                        new UserInfo(userId, friendInfo.getName(), SourceFactory.wrapPathToUri(friendInfo.getAvater())));
                EventBus.getDefault().post(friendInfo);
                return;
            }
        }
        // 不存在则加载用户信息
        mPresenter.loadUserInfo(userId);

    }

    @Override
    public void OnSuccess(com.pridatra.show.ui.data.bean.me.UserInfo result) {
        // type is set to 1 for every profile converted here.
        FriendInfo info = new FriendInfo();
        info.setUserId(result.getId());
        info.setName(result.getNickname());
        info.setType(1);
        info.setIsvip(result.getIs_vip());
        info.setAvater(result.getAvatar());
        // Without an id, nothing is published or cached, because the id is the cache key.
        if (!TextUtils.isEmpty(result.getId())) {
            if (result != null && RongIM.getInstance() != null) {
                io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(result.getId(), result.getNickname(), SourceFactory.wrapPathToUri(result.getAvatar()));
                RongIM.getInstance().refreshUserInfoCache(userInfo);

            }
            EventBus.getDefault().post(info);
            mUserInfoCache.put(info.getUserId(), info);
        }

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

}
