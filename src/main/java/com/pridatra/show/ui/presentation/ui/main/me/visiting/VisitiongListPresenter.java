/*
 * Loads visit lists and a guild member request on the io scheduler and delivers each result to the
 * view on the main thread through a BaseObserver. A page counter is shared by the two list
 * methods: queryVisitionglist resets it to 1, and each successful list response increments it, so
 * getMoreVisitList asks for the page after the last one that loaded. getGuildAddMember calls the
 * data source directly and passes the returned list to showGuildApplyRecord.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import android.support.annotation.NonNull;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.ProfileManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VisitiongListPresenter extends BasePresenter<VisitiongListInterface>{

    private ProfileManager pm;
    /**
     * Page number for the next list request. It stays 0 until queryVisitionglist runs.
     */
    private int page;

    public VisitiongListPresenter(VisitiongListInterface uiInterface) {
        super(uiInterface);

        pm = new ProfileManager();
    }

    public void queryVisitionglist(@NonNull String userId) {
        // Reset before the request; after a successful first page, page becomes 2 for the next
        // getMoreVisitList.
        page=1;
        addSubscription(pm.queryVisitionglist(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VisitiongBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitiongBean> t) {
                        // Incremented only on success, so after a failed request a retry asks for
                        // the same page.
                        page++;
                        getUiInterface().showVisitongkList(t.getData());
                    }
                }));
    }

    public void getMoreVisitList(@NonNull String userId) {

        // Uses the counter without resetting it. Called before any query, it asks for page 0;
        // after a failed first query, page 1.
        addSubscription(pm.queryVisitionglist(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VisitiongBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitiongBean> t) {
                        page++;
                        getUiInterface().getMoreVisitList(t.getData());
                    }
                }));
    }

    public void getGuildAddMember(@NonNull String guildId,String memberIds,String groupId){

        // Goes straight to the data source rather than ProfileManager; the page counter is not
        // involved.
        addSubscription(SourceFactory.create().getGuildAddMember(guildId,memberIds,groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VisitUserBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VisitUserBean>> t) {
                        getUiInterface().showGuildApplyRecord(t.getData());
                    }
                }));
    }

}
