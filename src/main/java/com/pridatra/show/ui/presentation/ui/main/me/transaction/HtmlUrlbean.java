/*
 * Holds one string, rule_url. IncomePresenter.getHtmlUrl delivers it to the Income view.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

public class HtmlUrlbean {
    private String rule_url;

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }
}
