/*
 * Holds the splash screen settings: an image and a target link, whether to show the screen, and
 * two popup switches. Gson fills the object, and @SerializedName renames the two link fields.
 */
package com.pridatra.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

public class Splashbean {
    /**
     * Gson reads the JSON key ali_img_url into this field and writes it back under that key. The
     * Java name img_url never appears in the JSON.
     */
    @SerializedName("ali_img_url")
    private String img_url;
    private int is_show;
    @SerializedName("ali_target_url")
    private String target_url;
    private String is_qsn_popup;//是否弹窗，1弹窗，0关闭
    private String is_xy_popup;//是否弹窗协议，1弹窗，0关闭
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
  public String getIs_qsn_popup() {
    return is_qsn_popup;
  }

  public void setIs_qsn_popup(String is_qsn_popup) {
    this.is_qsn_popup = is_qsn_popup;
  }

  public String getIs_xy_popup() {
    return is_xy_popup;
  }

  public void setIs_xy_popup(String is_xy_popup) {
    this.is_xy_popup = is_xy_popup;
  }
}
