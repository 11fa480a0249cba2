/*
 * Loads data for the movie screen and hands the results to the screen interface it was created
 * with. Each load builds an Rx request from AnchorManager, runs it on the io scheduler, delivers
 * it on the Android main thread, and registers the subscription through addSubscription. A
 * BaseObserver built with the screen interface receives each response; only onSuccess is
 * overridden here, to pass the response data on.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.Moviebean;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoviePresenter extends BasePresenter<MovieInterface> {
    /**
     * Both requests go through this one manager instance.
     */
    private AnchorManager anchorManager = new AnchorManager();
    private MovieInterface movie;
    private MeFragmentManager mManager;
    public MoviePresenter(MovieInterface uiInterface) {
        super(uiInterface);
        movie = uiInterface;
        mManager = new MeFragmentManager();
    }

    /**
     * 获取影视数据
     */
    public void loadMovieInfo(String userName,int type)
    {
        // The third request argument is always the fixed string "y"; only the user name and type
        // vary per call.
        addSubscription(anchorManager.loadMovieInfo(userName,type, "y").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<Moviebean>>(getUiInterface())
                {
                    @Override
                    public void onSuccess(BaseResponse<Moviebean> response)
                    {
                        // Passes the unwrapped data field, not the whole response, to
                        // setMovieInfo.
                        movie.setMovieInfo(response.getData());
                    }
                }));
    }
    /**
     * 获取VIP信息
     */
    public void loadVip(String useName)
    {
        // The UI interface is only touched in the main-thread callback, so showInfo can update
        // views directly.
        addSubscription(anchorManager.getVip(useName).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface())
                {
                    @Override
                    public void onSuccess(BaseResponse<VipBean> response)
                    {
                        // The VIP data reaches the screen through showInfo, and a screen can pass
                        // it on to MovieListAdapter.updatawatchinfo for the header row.
                        getUiInterface().showInfo(response.getData());
                    }
                }));
    }


}
