/*
 * Carries a post being published from one screen to the next: video and photo paths, text, ids,
 * topic, audio URL and id, and a flag for where to go afterwards. Every field has a plain getter
 * and setter with no checks. Serializable lets the whole object be written with Java object
 * serialization.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 卡片
 * 上一页传过来得信息
 */

public class CardInfo implements Serializable{

    private String mVideoPath;//视频路径
    /**
     * The getter returns this same ArrayList, so a caller's changes alter the card's photos.
     */
    private ArrayList<String> mPhotoList;//照片文件路径
    private String mToken;//token
    private String mContext;//发布内容
    private String mID;//我的id
    private String mlication;//发布位置
    private String mNameID;//话题ID
    private String mPosition;//话题名字
    /**
     * Same name as the JSON key that AudioUrlEntity reads into its tape_url.
     */
    private String wav_url;
    private String persistentId;
    /**
     * Defaults to false; its setter is named setToMainActivity, without the is prefix.
     */
    private boolean isToMainActivity;

    public boolean isToMainActivity() {
        return isToMainActivity;
    }

    public void setToMainActivity(boolean toMainActivity) {
        isToMainActivity = toMainActivity;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public ArrayList<String> getmPhotoList() {
        return mPhotoList;
    }

    public void setmPhotoList(ArrayList<String> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }

    public String getmContext() {
        return mContext;
    }

    public void setmContext(String mContext) {
        this.mContext = mContext;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getMlication() {
        return mlication;
    }

    public void setMlication(String mlication) {
        this.mlication = mlication;
    }

    public String getmNameID() {
        return mNameID;
    }

    public void setmNameID(String mNameID) {
        this.mNameID = mNameID;
    }

    public String getmPosition() {
        return mPosition;
    }

    public void setmPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    public String getmVideoPath() {
        return mVideoPath;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public String getWav_url() {
        return wav_url;
    }

    public void setWav_url(String wav_url) {
        this.wav_url = wav_url;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }
}
