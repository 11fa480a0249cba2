/*
 * Describes one photo on the profile page. A photo either comes from the server with ids,
 * addresses and review state, or is built locally from a thumbnail address through the
 * one-argument constructor. Plain accessors expose each field, and getPhoto and setPhoto map to
 * ali_photo.
 */
package com.pridatra.show.ui.data.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * 我的资料页面，照片列表
 */

public class PhotoListBean implements Serializable {
    /**
     * Photo entry on the profile page; Serializable, so every field but the transient Uri is written
     * out when the object is.
     */
    private  String id;
    private String uid;
    private String ali_photo;
    private String power;
    private String uploadtime;
    /**
     * The review state is a String, so check approval with "1".equals(getCheckstatus()); null
     * means no value was set.
     */
    private String checkstatus;//0:未审核 1:通过 -1未通过
    private String adminuser;
    private String checktime;
    /**
     * Because it is transient, photoUri comes back null after the object is serialized and read
     * back, so code that needs the local image must keep or rebuild the Uri itself.
     */
    private transient Uri photoUri;
    private String ali_thumb;
    private String add_type;//标识

    public String getAdd_type() {
        return add_type;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    /**
     * Leaves every field null; the caller fills them through the setters.
     */
    public PhotoListBean(){

    }

    /**
     * Sets only ali_thumb, so every other field, including id and the review state, stays null
     * until set.
     */
    public PhotoListBean(String thumb){
        ali_thumb=thumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhoto() {
        return ali_photo;
    }

    public void setPhoto(String ali_photo) {
        this.ali_photo = ali_photo;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getAdminuser() {
        return adminuser;
    }

    public void setAdminuser(String adminuser) {
        this.adminuser = adminuser;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public String getAli_thumb() {
        return ali_thumb;
    }

    public void setAli_thumb(String ali_thumb) {
        this.ali_thumb = ali_thumb;
    }
}
