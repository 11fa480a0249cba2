/*
 * Holds five read-only strings, including buy_price and original_price kept as text, plus a select
 * flag that starts false and is the only field with a setter. Comparing the two prices needs
 * parsing them first.
 */
package com.pridatra.show.ui.data.bean.vip;

import java.io.Serializable;

public class VipPriceBean implements Serializable {

    private String buy_price;
    private String name;
    private String original_price;
    private String preferential_rules;
    private String tag;
    private boolean select;

    public String getBuy_price() {
        return buy_price;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPreferential_rules() {
        return preferential_rules;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
