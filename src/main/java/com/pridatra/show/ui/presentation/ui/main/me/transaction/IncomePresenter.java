/*
 * Fetches income, authentication, bank card, guild and service data for an Income view. Income,
 * authentication and the rule URL come from a TransactionManager; the other requests go to a
 * repository made by SourceFactory.create() on each call. Every request runs on an io thread and
 * delivers on the Android main thread, registered through addSubscription. Requests are
 * independent, so their callbacks can arrive in any order. Each success hands response.getData()
 * to one Income method without a null check.
 */
package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import com.pridatra.show.ui.data.bean.BankcardInfo;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.GuildIncomeBean;
import com.pridatra.show.ui.data.bean.GuildIncomeHistory;
import com.pridatra.show.ui.data.bean.IncomeBean;
import com.pridatra.show.ui.data.bean.ServerIncome;
import com.pridatra.show.ui.data.bean.ServiceOrderIncome;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.TransactionManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter extends BasePresenter {
    /**
     * The same object passed to super, kept typed as Income because BasePresenter is extended
     * without a type argument.
     */
    private Income income;
    /**
     * Serves only getIncomeBean, getAuthentication and getHtmlUrl.
     */
    private TransactionManager mManager;
    public IncomePresenter(Income uiInterface) {
        super(uiInterface);
        income=uiInterface;
        mManager = new TransactionManager();
    }
    public void getIncomeBean(){
        // Delivers the IncomeBean to showIncome.
        addSubscription(mManager.getIncomeBean().subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<IncomeBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<IncomeBean> response) {
                income.showIncome(response.getData());
            }
        }));
    }
    public void getAuthentication(String userId){
        // Its result goes to getstate, the same callback as getUserAuthenticationInfo.
        addSubscription(mManager.getAuthentication(userId).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                income.getstate(response.getData());
            }
        }));
    }
    //获取Url地址
    public void getHtmlUrl(){
        addSubscription(mManager.getHtmlUrl().subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<HtmlUrlbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<HtmlUrlbean> response) {
                income.getHtmlUrl(response.getData());
            }
        }));
    }
    /*
    * 获取用户生份信息接口
    * */
    public void getUserAuthenticationInfo(String userId){
        // Reads the same Authenticationlnfo type as getAuthentication but through SourceFactory,
        // passing userId unchanged.
        addSubscription(SourceFactory.create().getUserAuthenticationInfo(userId).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                income.getstate(response.getData());
            }
        }));
    }
    //获取公会信息
    public void guildIncome(String guildId){
        // The guild id is passed on unchanged; the result goes to showGuildIncomeBean.
        addSubscription(SourceFactory.create().guildIncome(guildId).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<GuildIncomeBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<GuildIncomeBean> response) {
                income.showGuildIncomeBean(response.getData());
            }
        }));
    }

    public void getGuildIncomeHistory(String guildId, String time){
        // guildId and time are both passed as strings unchanged; the list, possibly null, goes to
        // showGuildIncomeHistory.
        addSubscription(SourceFactory.create().getGuildIncomeHistory(guildId,time).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<List<GuildIncomeHistory>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<GuildIncomeHistory>> response) {
                income.showGuildIncomeHistory(response.getData());
            }
        }));
    }

    public void getWithdrawInfo(){
        // The response data is a plain string, handed to showGetWithdrawInfo, whose parameter is
        // named html.
        addSubscription(SourceFactory.create().getWithdrawInfo().subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                income.showGetWithdrawInfo(response.getData());
            }
        }));
    }


    /**
     * 用户绑定/修改银行卡
     */
    public void userBindingBankcardInfo(String id) {
        // Sends only an id; the returned BankcardInfo goes to userBindingBankcardInfo.
        addSubscription(SourceFactory.create().userBindingBankcardInfo(id).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<BankcardInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<BankcardInfo> response) {
                income.userBindingBankcardInfo(response.getData());
            }
        }));
    }

    /*
    * 上传银行卡信息
    * */
    public void uploadBankcardInfo(String name, String bank, String cardNumber, String phone) {
        // The four values go unchanged to SourceFactory in the order name, bank, card number,
        // phone. The returned BankcardInfo goes to uploadBankcardInfo, not
        // userBindingBankcardInfo.
        addSubscription(SourceFactory.create().uploadBankcardInfo(name,bank,cardNumber,phone).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<BankcardInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<BankcardInfo> response) {
                income.uploadBankcardInfo(response.getData());
            }
        }));
    }




    /*
    * 获取日播牌主收益
    * */
    public void serverIncome(String type){
        // type is passed unchanged, and the ServerIncome data goes to the view method of the same
        // name.
        addSubscription(SourceFactory.create().serverIncome(type).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<ServerIncome>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<ServerIncome> response) {
                income.serverIncome(response.getData());
            }
        }));

    }

    /*
    * 获取用户日播牌主服务列表接口
    * */
    public void getServerListIncome(String userId){
        // The repository call is getUserOrderProfitInfo, and its list goes to getSeverListIncome.
        addSubscription(SourceFactory.create().getUserOrderProfitInfo(userId).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<List<ServiceOrderIncome>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<ServiceOrderIncome>> response) {
                income.getSeverListIncome(response.getData());
            }
        }));
    }



}
