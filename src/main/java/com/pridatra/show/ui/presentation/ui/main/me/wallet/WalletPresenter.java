/*
 * Loads wallet data for an IWallet view: coupon lists, the result of claiming a coupon, and cash
 * history. Each method builds an observable from a data source, subscribes on the io scheduler,
 * delivers on the Android main thread through a BaseObserver, and passes the subscription to
 * addSubscription. Both coupon methods report through showCouponInfo, so the view receives a
 * coupon list the same way from either path.
 */
package com.pridatra.show.ui.presentation.ui.main.me.wallet;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.CashBean;
import com.pridatra.show.ui.data.bean.CouponBean;
import com.pridatra.show.ui.data.bean.CouponBuyBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter extends BasePresenter {
    private IWallet mIWallet;
    private MeFragmentManager mManager;

    /**
     * The same object serves as the base presenter's UI interface and as the typed IWallet target
     * for results.
     */
    protected WalletPresenter(IWallet iUiInterface) {
        super(iUiInterface);
        mIWallet = iUiInterface;
        mManager = new MeFragmentManager();
    }

    /**
     * The filters are passed to MeFragmentManager unchanged, and the response data goes straight
     * to the view.
     */
    public void getListCoupon(String status, String start, String end, String userId) {
        addSubscription(
                mManager.getListCoupon(status, start, end, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<CouponBean>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<CouponBean>> response) {
                                mIWallet.showCouponInfo(response.getData());
                            }
                        })
        );
    }

    /**
     * A new AnchorManager is created on each call instead of being kept like mManager.
     */
    public void getCoupon(String userId, String anchorId, String couId, String type) {
        addSubscription(
                new AnchorManager().getCoupon(userId, anchorId, couId, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<CouponBuyBean>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<CouponBuyBean> response) {
                                // Only the nested coupon list is forwarded, and the rest of the
                                // CouponBuyBean is dropped.
                                List<CouponBean> list = response.getData().getList();
                                mIWallet.showCouponInfo(list);
                            }
                        })
        );
    }

    /**
     * The data source comes from SourceFactory.create() on each call, and the sizer filter is
     * passed through unchanged.
     */
    public void cashHistory(String userId, String sizer) {
        addSubscription(
                SourceFactory.create().cashHistory(userId, sizer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<List<CashBean>>>(getUiInterface()) {
                            @Override
                            public void onSuccess(BaseResponse<List<CashBean>> response) {
                                mIWallet.showCashHistory(response.getData());
                            }
                        })
        );
    }
}
