/*
 * Row type for GIFT_ENTITY, with a Long row id that stays null until the first insert. Equality
 * and hashing look only at giftId and url, so rows that differ in id, file or status still compare
 * equal. A lookup by gift and url relies on this.
 */
package com.pridatra.show.ui.db;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A gift animation file downloaded to the device: which gift and url it came from, where it is and
 * how far its download got (status 3 = complete).
 */
@Entity
public class GiftEntity {

    /**
     * Left null, the row id is chosen by SQLite at insert and written back by
     * GiftEntityDao.updateKeyAfterInsert.
     */
    @Id
    private Long id;
    private String giftId;
    private String url;
    private String fileName;
    private String filePath;
    private int status;

    public GiftEntity(Long id, String giftId, String url, String fileName, String filePath, int status) {
        this.id = id;
        this.giftId = giftId;
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
        this.status = status;
    }

    public GiftEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The same gift at the same url, as DbUtil.getGiftList matches the server's list against the
     * stored rows (and getGiftEntity looks a gift up).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftEntity)) {
            return false;
        }
        GiftEntity other = (GiftEntity) o;
        // TextUtils.equals counts two nulls as equal, so two entities whose giftId and url are
        // both null are equal.
        return TextUtils.equals(giftId, other.giftId) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counting as 0: giftId null and url null
        // give 0. Changing giftId or url while the entity sits in a hash set or map leaves it
        // filed under its old hash.
        return (giftId == null ? 0 : giftId.hashCode()) * 31 + (url == null ? 0 : url.hashCode());
    }
}
