/*
 * An Rx subscriber for BaseResponse requests that routes each answer by its code and reports
 * failures through a BaseUiInterface. handleError is static so other subscribers can share the
 * same error mapping.
 */
package com.pridatra.show.ui.presentation.ui.base;

import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.util.L;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Sorts an answer: code 0 goes to onSuccess, any other code to onDataFailure, which shows the
 * server's msg; a failed request shows the network or unknown exception. The screen's loading
 * state ends either way.
 */
public abstract class BaseObserver<T extends BaseResponse> extends Subscriber<T> {

    private static final String TAG = "BaseObserver";

    private final BaseUiInterface mUiInterface;

    public BaseObserver(BaseUiInterface uiInterface) {
        this.mUiInterface = uiInterface;
    }

    public abstract void onSuccess(T response);

    protected void onDataFailure(T response) {
        mUiInterface.showDataException(response.getMsg());
    }

    @Override
    public void onNext(T response) {
        // Only code 0 counts as success. Any other value, negative ones included, goes to
        // onDataFailure, which a subclass may override.
        if (response.getCode() == 0) {
            onSuccess(response);
        } else {
            onDataFailure(response);
        }
    }

    @Override
    public void onCompleted() {
        mUiInterface.showLoadingComplete();
    }

    @Override
    public void onError(Throwable e) {
        // An Rx stream ends in either onCompleted or onError, so showLoadingComplete runs once per
        // request on both paths.
        handleError(e, mUiInterface, TAG);
        mUiInterface.showLoadingComplete();
    }

    /**
     * Shows the network exception when the request could not reach the server or got an HTTP
     * error, the unknown exception otherwise.
     */
    public static void handleError(Throwable e, BaseUiInterface uiInterface, String tag) {
        L.e(tag, "request failed", e);
        // IOException covers timeouts and lost connections, and HttpException is retrofit's
        // non-2xx response. Parsing errors and other runtime errors fall through to the unknown
        // message.
        if (e instanceof IOException || e instanceof HttpException) {
            uiInterface.showNetworkException();
        } else {
            uiInterface.showUnknownException();
        }
    }
}
