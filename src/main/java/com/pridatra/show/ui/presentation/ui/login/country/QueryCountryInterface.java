/*
 * Callback contract through which a country query hands its CityInfo list to the view.
 */
package com.pridatra.show.ui.presentation.ui.login.country;

import com.pridatra.show.ui.data.bean.CityInfo;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface QueryCountryInterface extends BaseUiInterface {
    void QueryAllCountry(List<CityInfo> cityInfo);
}
