/*
 * Holds nine ranking lists of RankingInfo, one for each pairing of the comtribute, income and
 * guild prefixes with the day, week and all suffixes, each with a plain getter and setter. No list
 * is created or defaulted here, so any list not supplied stays null, and getters return the stored
 * list itself, not a copy.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable; writing an instance serializes every non-null list together with its
 * RankingInfo elements, so that element type must be serializable for the write to succeed.
 */
public class RankingBean implements Serializable {

    /**
     * Each list is independent; filling the day list does not fill the week or all lists of the
     * same prefix.
     */
    private List<RankingInfo> comtribute_day_list;

    private List<RankingInfo> comtribute_week_list;

    private List<RankingInfo> comtribute_all_list;

    private List<RankingInfo> income_day_list;

    private List<RankingInfo> income_week_list;

    private List<RankingInfo> income_all_list;

    private List<RankingInfo> guild_day_list;

    private List<RankingInfo> guild_week_list;//公会周榜转出

    private List<RankingInfo> guild_all_list;

    /**
     * Returns null when this list was never set, so calling size() on the result then throws.
     */
    public List<RankingInfo> getComtribute_day_list() {
        return comtribute_day_list;
    }

    public void setComtribute_day_list(List<RankingInfo> comtribute_day_list) {
        this.comtribute_day_list = comtribute_day_list;
    }

    public List<RankingInfo> getComtribute_week_list() {
        return comtribute_week_list;
    }

    public void setComtribute_week_list(List<RankingInfo> comtribute_week_list) {
        this.comtribute_week_list = comtribute_week_list;
    }

    public List<RankingInfo> getComtribute_all_list() {
        return comtribute_all_list;
    }

    public void setComtribute_all_list(List<RankingInfo> comtribute_all_list) {
        this.comtribute_all_list = comtribute_all_list;
    }

    public List<RankingInfo> getIncome_day_list() {
        return income_day_list;
    }

    public void setIncome_day_list(List<RankingInfo> income_day_list) {
        this.income_day_list = income_day_list;
    }

    public List<RankingInfo> getIncome_week_list() {
        return income_week_list;
    }

    public void setIncome_week_list(List<RankingInfo> income_week_list) {
        this.income_week_list = income_week_list;
    }

    public List<RankingInfo> getIncome_all_list() {
        return income_all_list;
    }

    public void setIncome_all_list(List<RankingInfo> income_all_list) {
        this.income_all_list = income_all_list;
    }

    public List<RankingInfo> getGuild_day_list() {
        return guild_day_list;
    }

    public void setGuild_day_list(List<RankingInfo> guild_day_list) {
        this.guild_day_list = guild_day_list;
    }

    public List<RankingInfo> getGuild_week_list() {
        return guild_week_list;
    }

    public void setGuild_week_list(List<RankingInfo> guild_week_list) {
        this.guild_week_list = guild_week_list;
    }

    public List<RankingInfo> getGuild_all_list() {
        return guild_all_list;
    }

    public void setGuild_all_list(List<RankingInfo> guild_all_list) {
        this.guild_all_list = guild_all_list;
    }
}
