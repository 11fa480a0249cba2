/*
 * Callbacks that ServiceCreatePresenter delivers on the main thread. They carry an uploaded image
 * URL (empty on failure) with its slot position, create or edit success and failure, the service
 * types, an existing service's details, tape price data, an uploaded tape's URL and persistent id,
 * and the id of a voice-created service.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceCreateInterface extends BaseUiInterface{

    void getImageUrl (String imgUrl,int position);

    void onError();

    void getCreateSuccess();

    void getServerType(List<ServiceType> mListServiceType);

    void getstate(ServerDetailInfo data);

    void tapeServerPrice (ServerCreateBean data);

    /**
     * The second argument receives the persistent id from the upload response.
     */
    void uploadTape (String url, String voice);

    void userVoiceCreateServer (String id);
}
