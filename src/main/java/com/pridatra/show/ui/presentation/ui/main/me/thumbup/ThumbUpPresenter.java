/*
 * Loads the thumb-up list page by page for a ThumbUpListInterface view. Both methods query
 * MeFragmentManager on an io thread and deliver results on the Android main thread, sharing the
 * page counter mPage. A refresh resets the counter to 1, and each response with non-null data
 * advances it by one.
 */
package com.pridatra.show.ui.presentation.ui.main.me.thumbup;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.ThumbUpListBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThumbUpPresenter extends BasePresenter<ThumbUpListInterface>{

    private final MeFragmentManager meManager;
    /**
     * Next page to request; it starts at 1.
     */
    private int mPage=1;



    public ThumbUpPresenter(ThumbUpListInterface uiInterface) {
        super(uiInterface);
        meManager=new MeFragmentManager();
    }

    public void getThumbUpListData(){
        mPage=1;
        addSubscription(meManager.getThumbUpListData(mPage).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<List<ThumbUpListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<ThumbUpListBean>> response) {
                // With null data, mPage is unchanged and the view gets nothing. For example, a
                // refresh loads page 1, sets mPage to 2, and the next load-more asks for page 2.
                if (response.getData() != null) {
                    mPage++;
                    getUiInterface().getThumbUpList(response.getData());
                }
            }
        }));
    }

    public void getMoreThumbUpListData(){
        addSubscription(meManager.getThumbUpListData(mPage).subscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new BaseObserver<BaseResponse<List<ThumbUpListBean>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<ThumbUpListBean>> response) {
                if (response.getData() != null) {
                    // An empty but non-null list still advances the page.
                    mPage++;
                    getUiInterface().getMoreThumbUpList(response.getData());
                }
            }
        }));
    }
}
