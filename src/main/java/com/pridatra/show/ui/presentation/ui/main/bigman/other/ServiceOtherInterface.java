/*
 * Callbacks the service-type, image-upload and reporting screens receive from
 * ServiceOtherPresenter once each request succeeds.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.other;

import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceOtherInterface extends BaseUiInterface {
    void getServerType(List<ServiceTypeItem> serviceTypeItems);

    void getImageUrl(String url);

    void getCreateSuccess();
}
