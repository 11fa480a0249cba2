/*
 * Carries a bank card record of name, bank, card number and phone as strings; only getters exist,
 * so no method of this class sets them.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class BankcardInfo implements Serializable {
    private String name;
    private String bank;
    private String cardNumber;
    private String phone;

    public String getName() {
        return name;
    }

    public String getBank() {
        return bank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPhone() {
        return phone;
    }
}
