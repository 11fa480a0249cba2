/*
 * Pairs currencyAmount with rmbAmount, both read-only strings, plus a choose flag that starts
 * false and is the only settable field.
 */
package com.pridatra.show.ui.data.bean.transaction;

import java.io.Serializable;

public class RechargeMapItem implements Serializable {

    private String currencyAmount;
    private String rmbAmount;
    private boolean choose;

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getRmbAmount() {
        return rmbAmount;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
