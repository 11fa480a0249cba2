/*
 * A presenter keeps its screen as mUiInterface and collects every subscription in one
 * CompositeSubscription. Requests are composed with applyAsySchedulers, subscribed, and handed to
 * addSubscription. The screen calls unsubscribeTasks when it is destroyed so that no result
 * reaches a dead view.
 */
package com.pridatra.show.ui.presentation.ui.base;

import com.pridatra.show.ui.data.bean.BaseResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the screen it serves and the requests it started, so the screen can cancel them all when it
 * goes away.
 */
public class BasePresenter<T extends BaseUiInterface> {

    protected final String LOG_TAG = getClass().getSimpleName();

    protected T mUiInterface;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public BasePresenter(T uiInterface) {
        this.mUiInterface = uiInterface;
    }

    public T getUiInterface() {
        return mUiInterface;
    }

    /**
     * Runs the work on the io scheduler and delivers the results on the main thread.
     */
    public static <R> Observable.Transformer<R, R> applyAsySchedulers() {
        // Builds a new transformer on each call. The generic R lets callers fix the type
        // explicitly, as in BasePresenter.<BaseResponse<D>>applyAsySchedulers().
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /** A request whose answer needs no more than BaseObserver's error handling. */
    protected <D> void send(Observable<BaseResponse<D>> request) {
        // The empty onSuccess means a code-0 answer only ends the loading state; non-zero codes
        // and errors still show their messages.
        addSubscription(request
                .compose(BasePresenter.<BaseResponse<D>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<D>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<D> response) {
                    }
                }));
    }

    public void unsubscribeTasks() {
        // clear unsubscribes all held subscriptions but leaves the composite usable, so new
        // requests can still be added afterwards. Calling unsubscribe instead would make every
        // later add unsubscribe at once.
        mSubscriptions.clear();
    }
}
