/*
 * Holds an audio file's URL together with the persistentId sent with it.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioUrlEntity implements Serializable {

    /**
     * Gson reads the JSON key wav_url into tape_url, so the accessors keep the tape name.
     */
    @SerializedName("wav_url")
    private String tape_url;
    private String persistentId;

    public String getTape_url() {
        return tape_url;
    }

    public void setTape_url(String tape_url) {
        this.tape_url = tape_url;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }
}
