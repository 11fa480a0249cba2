/*
 * Fetches one of three gift lists from GiftManager and hands it to the view. Each public loader
 * picks the source Observable and passes it to load, which applies the shared schedulers,
 * registers the subscription with the base presenter and forwards only the success payload.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.domain.GiftManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Observable;

/** Loads the gifts of a gift page: the normal gifts, the privileged ones or the mounts. */
public class LiveGiftPresenter extends BasePresenter<LiveGiftInterface> {

    private final GiftManager giftManager = new GiftManager();

    public LiveGiftPresenter(LiveGiftInterface uiInterface) {
        super(uiInterface);
    }

    public void loadGiftList() {
        load(giftManager.getAvailableGifts());
    }

    public void loadTqGiftList() {
        load(giftManager.getTqGiftList());
    }

    public void loadZqGiftList() {
        load(giftManager.getZqGiftList());
    }

    /**
     * Error and other callbacks are not overridden here, so BaseObserver handles them; only a
     * successful response reaches the view's showGiftList.
     */
    private void load(Observable<BaseResponse<List<Gift>>> gifts) {
        addSubscription(gifts
                .compose(BasePresenter.<BaseResponse<List<Gift>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<Gift>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Gift>> response) {
                        getUiInterface().showGiftList(response.getData());
                    }
                }));
    }
}
