/*
 * Groups an image, a coin total and two lists, coinall and list, that share the
 * LargessAnchorSummary entry type.
 */
package com.pridatra.show.ui.data.bean.vod;

import java.util.List;

public class LargessAnchorBean {

    private String ali_img;
    /**
     * coinbalancesum is an int and defaults to 0, while each entry's coinbalance is a String, so
     * any total computed from the entries needs parsing.
     */
    private int coinbalancesum;
    private List<LargessAnchorSummary> coinall;
    private List<LargessAnchorSummary> list;

    public String getImg() {
        return ali_img;
    }

    public void setImg(String ali_img) {
        this.ali_img = ali_img;
    }

    public int getCoinbalancesum() {
        return coinbalancesum;
    }

    public void setCoinbalancesum(int coinbalancesum) {
        this.coinbalancesum = coinbalancesum;
    }

    public List<LargessAnchorSummary> getCoinall() {
        return coinall;
    }

    public void setCoinall(List<LargessAnchorSummary> coinall) {
        this.coinall = coinall;
    }

    public List<LargessAnchorSummary> getList() {
        return list;
    }

    public void setList(List<LargessAnchorSummary> list) {
        this.list = list;
    }
}
