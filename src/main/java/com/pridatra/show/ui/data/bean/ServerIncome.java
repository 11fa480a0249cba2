/*
 * Holds a server's income figures as strings (a total, a settled amount and a remaining amount)
 * plus an id and a message. It has plain getters and setters, with no validation and no arithmetic
 * between the amounts.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape. Adding or renaming fields changes it.
 */
public class ServerIncome implements Serializable {

    private String id;
    private String serverIncomeSum;
    private String serverSettlementIncome;
    private String surplusIncome;
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerIncomeSum() {
        return serverIncomeSum;
    }

    public void setServerIncomeSum(String serverIncomeSum) {
        this.serverIncomeSum = serverIncomeSum;
    }

    public String getServerSettlementIncome() {
        return serverSettlementIncome;
    }

    public void setServerSettlementIncome(String serverSettlementIncome) {
        this.serverSettlementIncome = serverSettlementIncome;
    }

    public String getSurplusIncome() {
        return surplusIncome;
    }

    public void setSurplusIncome(String surplusIncome) {
        this.surplusIncome = surplusIncome;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
