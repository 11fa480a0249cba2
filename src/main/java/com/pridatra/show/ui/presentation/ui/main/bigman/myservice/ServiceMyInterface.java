/*
 * Callbacks the presenter makes on the screen once requests succeed: first and later list pages,
 * authentication state, an order action's outcome, and an agreement together with the order
 * context it belongs to.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceMyInterface extends BaseUiInterface {
   void showData(List<ServiceInfo> data);

   void showMore(List<ServiceInfo> data);

   void getstate(Authenticationlnfo authenticationlnfo);

   void orderOperation(String order_status, String order_id, String type, String o_status);

   void getAgreement(AgreementEntity entity, String order_status, String order_id, String status);
}
