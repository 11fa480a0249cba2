/*
 * Holds a summary of a video collection as strings with plain accessors: its name, collect count,
 * video sum, coin amounts, discount text, title and image.
 */
package com.pridatra.show.ui.data.bean.vod;

public class BuyAnchorSummary {
    /**
     * videoName : 我的视频库
     * collect : 0
     * videosum : 5
     * needcoin : 0
     * discoin : 长期有效
     * discount : 长期有效
     * coinbalance : 0
     */

    private String videoName;
    private String collect;
    private String videosum;
    /**
     * needcoin, collect and videosum are strings even when they hold counts such as 0 and 5, so a
     * caller must parse them before doing arithmetic.
     */
    private String needcoin;
    /**
     * The sample above shows discoin and discount holding text rather than numbers, so unlike
     * needcoin and coinbalance they cannot be assumed to parse as numbers.
     */
    private String discoin;
    private String discount;
    private String coinbalance;
    private String title;
    private String ali_img;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getVideosum() {
        return videosum;
    }

    public void setVideosum(String videosum) {
        this.videosum = videosum;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    public String getDiscoin() {
        return discoin;
    }

    public void setDiscoin(String discoin) {
        this.discoin = discoin;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getImg and setImg map to the field ali_img, so the accessor name does not follow the field
     * name.
     */
    public String getImg() {
        return ali_img;
    }

    public void setImg(String ali_img) {
        this.ali_img = ali_img;
    }

    /**
     * toString covers only the seven sample fields; title and ali_img are left out of the output.
     */
    @Override
    public String toString() {
        return "BuyAnchorSummary{" +
                "videoName='" + videoName + '\'' +
                ", collect='" + collect + '\'' +
                ", videosum='" + videosum + '\'' +
                ", needcoin='" + needcoin + '\'' +
                ", discoin='" + discoin + '\'' +
                ", discount='" + discount + '\'' +
                ", coinbalance='" + coinbalance + '\'' +
                '}';
    }
}
