/*
 * Holds one period of a guild's income history as five strings whose getters and setters store and
 * return values unchanged. Serializable lets an instance be passed whole through Java
 * serialization.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class GuildIncomeHistory implements  Serializable{
    private String monthTime;
    private String monthIncome;
    /**
     * Stored as text, so any calculation with it needs a parse first.
     */
    private String percentage;
    private String noputForwardMoney;
    /**
     * A String rather than a boolean, so a check against it must compare text, and it is null when
     * never set.
     */
    private String is_withdraw;

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getNoputForwardMoney() {
        return noputForwardMoney;
    }

    public void setNoputForwardMoney(String noputForwardMoney) {
        this.noputForwardMoney = noputForwardMoney;
    }

    public String getIs_withdraw() {
        return is_withdraw;
    }

    public void setIs_withdraw(String is_withdraw) {
        this.is_withdraw = is_withdraw;
    }
}
