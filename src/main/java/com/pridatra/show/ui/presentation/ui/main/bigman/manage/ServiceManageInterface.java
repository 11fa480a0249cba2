/*
 * Callbacks the two order-list fragments implement for their ServiceManagePresenter: first and
 * later pages of ServiceInfo, an order operation's result with its error code, and an agreement
 * awaiting confirmation.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.manage;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceManageInterface extends BaseUiInterface {
    void showData(List<ServiceInfo> items);

    void showMore(List<ServiceInfo> items);

    void orderOperation(String error, String orderId, String type,String oStatus);

    void getstate(ServiceInfo serviceInfo);

    void getAgreement(AgreementEntity info, String type, String orderId, String oStatus);
}
