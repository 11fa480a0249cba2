/*
 * Carries three money totals for a guild as plain strings, with no parsing, arithmetic or
 * formatting done here, so callers must convert them and handle null or non-numeric text
 * themselves. Implementing Serializable lets a whole instance travel through Java serialization.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class GuildIncomeBean implements Serializable {
    private String guildAllIncome;
    private String guildMonthIncome;
    private String putForwardMoneySum;

    public String getGuildAllIncome() {
        return guildAllIncome;
    }

    public void setGuildAllIncome(String guildAllIncome) {
        this.guildAllIncome = guildAllIncome;
    }

    public String getGuildMonthIncome() {
        return guildMonthIncome;
    }

    public void setGuildMonthIncome(String guildMonthIncome) {
        this.guildMonthIncome = guildMonthIncome;
    }

    public String getPutForwardMoneySum() {
        return putForwardMoneySum;
    }

    public void setPutForwardMoneySum(String putForwardMoneySum) {
        this.putForwardMoneySum = putForwardMoneySum;
    }
}
