/*
 * Plain greenDAO entity stored by VideoBeanDao, one row per cached episode. The all-arguments
 * constructor takes the fields in column order, which is how the DAO rebuilds a bean from a
 * cursor. The download services use the setters to change status, lengths and file fields in place
 * before each save. id stays null until the bean is first inserted.
 */
package com.pridatra.show.ui.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A film episode cached for offline viewing: where it comes from (url, vid, sid, videoId), what the
 * cache screens show of it, its file, and its download state. Status 1 = downloading, 2 = paused,
 * 3 = complete, 4 = waiting. flag and check are the cache screens' edit mode and selection.
 */
@Entity
public class VideoBean implements Serializable {

    /**
     * Fixed so a serialized bean stays readable as long as the fields change compatibly.
     */
    private static final long serialVersionUID = 1L;
    @Id
    private Long id;
    private String url;
    /**
     * ALDownloadService reads the text after the last '_' as the download definition, and
     * DownloadService keys its tasks by the whole value.
     */
    private String urlunique;
    /**
     * Together with sid, joined as vid/sid, this identifies a task inside ALDownloadService.
     */
    private String vid;
    private String sid;
    /**
     * Passed to the play-address request and to the downloader's media info.
     */
    private String videoId;
    private String name;
    private String title;
    private String type;
    private String picture;
    private String cover;
    private String collectionNum;
    private int duration;
    /**
     * One of the status codes listed above, stored in a NOT NULL integer column; the download
     * services change it through their update paths.
     */
    private int status;
    /**
     * While a video downloads, ALDownloadService sets this to 100 and currentLength to the
     * percent; on completion it sets both to the file size. So currentLength / allLength is the
     * fraction done in either case, e.g. 37 of 100, or 5000000 of 5000000.
     */
    private long allLength;
    private long currentLength;
    /**
     * Filled on completion from the downloader's save path: its last segment goes here and its
     * parent directory goes in filePath.
     */
    private String fileName;
    private String filePath;
    private boolean flag;
    private boolean check;

    /**
     * Argument order follows column order 0 to 19, which VideoBeanDao.readEntity relies on.
     */
    public VideoBean(Long id, String url, String urlunique, String vid, String sid, String videoId, String name, String title, String type, String picture, String cover, String collectionNum, int duration, int status, long allLength, long currentLength, String fileName, String filePath, boolean flag, boolean check) {
        this.id = id;
        this.url = url;
        this.urlunique = urlunique;
        this.vid = vid;
        this.sid = sid;
        this.videoId = videoId;
        this.name = name;
        this.title = title;
        this.type = type;
        this.picture = picture;
        this.cover = cover;
        this.collectionNum = collectionNum;
        this.duration = duration;
        this.status = status;
        this.allLength = allLength;
        this.currentLength = currentLength;
        this.fileName = fileName;
        this.filePath = filePath;
        this.flag = flag;
        this.check = check;
    }

    public VideoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlunique() {
        return urlunique;
    }

    public void setUrlunique(String urlunique) {
        this.urlunique = urlunique;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAllLength() {
        return allLength;
    }

    public void setAllLength(long allLength) {
        this.allLength = allLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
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

    /**
     * getFlag and isFlag return the same field, and the DAO binds through getFlag; the same holds
     * for getCheck and isCheck.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
