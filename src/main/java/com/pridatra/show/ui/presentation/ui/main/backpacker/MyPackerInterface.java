/*
 * View contract for the backpack screen. It receives the mount list, horn data tagged with an int
 * code, and the result of setting or cancelling an entry mount together with the row it concerns.
 */
package com.pridatra.show.ui.presentation.ui.main.backpacker;

import com.pridatra.show.ui.data.bean.MyPackerLabaInfo;
import com.pridatra.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.pridatra.show.ui.presentation.ui.base.BaseUiInterface;

public interface MyPackerInterface extends BaseUiInterface {

    void showMyPackerData(MyPackerBean myPackerBean);

    void showMyLabaData(int type, MyPackerLabaInfo myPackerLabaInfo);

    void showSetUserMountsData(String is_cancel, int position);

}
