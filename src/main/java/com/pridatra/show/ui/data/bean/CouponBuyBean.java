/*
 * Wraps a list of CouponBean rows; the list is null when never set.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class CouponBuyBean implements Serializable {

    private List<CouponBean> list;

    public List<CouponBean> getList() {
        return list;
    }
}
