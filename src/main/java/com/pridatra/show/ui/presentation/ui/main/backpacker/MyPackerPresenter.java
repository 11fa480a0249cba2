/*
 * Runs the backpack screen's requests. Each public method starts one MeFragmentManager call on the
 * io scheduler, delivers the result on the Android main thread and hands the subscription to
 * addSubscription. All horn results go through showMyLabaData and are told apart by the first
 * argument: 1 for the count, 2 for a completed purchase, and 3 for a failed purchase whose data
 * status is "1".
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.domain.MeFragmentManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPackerPresenter extends BasePresenter<MyPackerInterface> {


    private MeFragmentManager meFragmentManager = new MeFragmentManager();

    protected MyPackerPresenter(MyPackerInterface uiInterface) {
        super(uiInterface);
    }



    /**
     * 获得会员用户坐骑列表
     */
    public void getPrivilegeVipUserMountsList(String user_id, String action) {
        addSubscription(meFragmentManager.getPrivilegeVipUserMountsList(user_id, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MyPackerBean> response) {
                        // A response with no data body is shown as an unknown exception instead of
                        // passing null to the view.
                        if (response != null && response.getData() != null) {
                            getUiInterface().showMyPackerData(response.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                }));

    }

    /**
     * 已经购买的坐骑设置为入场 取消坐骑设置
     */

    public void setUserMountsShow(String user_id, String mount_id, final String is_cancel, final int position) {
        // The response body is not read. is_cancel and position are passed back to the view
        // unchanged, so it can update the row it asked about; for example, position 2 comes back
        // as position 2.
        addSubscription(meFragmentManager.setUserMountsShow(user_id, mount_id, is_cancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        getUiInterface().showSetUserMountsData(is_cancel, position);

                    }
                }));
    }


    /**
     * 我的喇叭数量
     */
    public void getBiglabaHorn() {
        addSubscription(meFragmentManager.getBiglabaHorn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MyPackerLabaInfo> response) {

                        // Unlike the mount list, a missing data body here leaves the view
                        // unchanged.
                        if (response != null && response.getData() != null) {
                            getUiInterface().showMyLabaData(1, response.getData());
                        }
                    }
                }));
    }




    /**
     * 购买大喇叭
     */
    public void buyBigHorn(String receive_id) {
        addSubscription(meFragmentManager.buyBigHorn(receive_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MyPackerLabaInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MyPackerLabaInfo> response) {

                        if (response != null && response.getData() != null) {
                            getUiInterface().showMyLabaData(2, response.getData());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<MyPackerLabaInfo> response) {
                        // response itself is dereferenced, so it must be non-null here. A data
                        // status of "1" is still passed on as code 3 so the view can handle that
                        // case; any other failure shows the server's message.
                        if (response.getData() != null && "1".equals(response.getData().getStatus())) {
                            getUiInterface().showMyLabaData(3, response.getData());
                        } else {
                            getUiInterface().showDataException(response.getMsg());
                        }

                    }
                }));
    }

}
