/*
 * Callbacks an income screen implements; IncomePresenter calls one per successful request with
 * that response's data. getstate is fed by two presenter methods, getAuthentication and
 * getUserAuthenticationInfo, so the view cannot tell which request produced a given state.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.BankcardInfo;
import com.pridatra.show.ui.data.bean.GuildIncomeBean;
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.ServerIncome;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface Income extends BaseUiInterface {
    // 显示收益信息
    void showIncome(IncomeBean mIncomeBean);
    // 返回认证状态
    void getstate(Authenticationlnfo mAuthenticationlnfo);
    //获取Html地址
    void getHtmlUrl(HtmlUrlbean mHtmlUrlbean);

    /*
     * 返回用户绑定/修改的银行卡信息
     * */
    void userBindingBankcardInfo(BankcardInfo mBankCardInfo);

    /*
    * 返回提现信息
    * */
    void showGetWithdrawInfo(String html);
    /*
     * 返回公会信息
     * */
    void showGuildIncomeBean(GuildIncomeBean mGuildIncomeBean);

    /*
    * 显示收益信息
    * */
    void  showGuildIncomeHistory(List<GuildIncomeHistory> list);
    /*
    * 上传银行卡信息
    * */
    void uploadBankcardInfo(BankcardInfo mBankCardInfo);


    /**
     * Receives the ServerIncome data fetched for the type passed to IncomePresenter.serverIncome.
     */
    void serverIncome(ServerIncome bean);
    /*
    * 获取用户的服务列表
    * */
    void getSeverListIncome(List<ServiceOrderIncome> mIntegerList);
}
