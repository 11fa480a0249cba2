/*
 * Implemented by BaseActivity and BaseFragment. BaseObserver calls the failure methods and
 * showLoadingComplete, so every screen gets the same loading and error handling.
 */
package com.pridatra.show.ui.presentation.ui.base;

import android.app.Dialog;

/**
 * Callbacks every screen offers to its presenter: the loading dialogs and the failure messages.
 */
public interface BaseUiInterface {

    Dialog showLoadingDialog();

    Dialog showMianLoadingDialog();

    void dismissLoadingDialog();

    void showDataException(String msg);

    void showNetworkException();

    void showUnknownException();

    void showLoadingComplete();
}
