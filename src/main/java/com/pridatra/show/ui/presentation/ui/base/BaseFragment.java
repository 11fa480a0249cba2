/*
 * onCreateView inflates getLayoutId without attaching it and passes the root to initViews before
 * returning it, so subclasses look up their views under that root. Like BaseActivity, the fragment
 * serves as a BaseUiInterface with one lazy progress dialog and failure callbacks that show
 * toasts. Every path that needs the activity checks getActivity first, so calls made while
 * detached do nothing or return null. subscribeClick throttles clicks through RxBinding.
 */
package com.pridatra.show.ui.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Base of the app's fragments: inflates the layout, lets the subclass bind its views, and shows the
 * loading dialog and failure messages for its presenter.
 */
public abstract class BaseFragment extends Fragment implements BaseUiInterface {

    /**
     * Evaluated for each instance, so it holds the concrete subclass's simple name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    private ProgressDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        initViews(root);
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View root);

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    protected void toastShort(String msg) {
        // Before attach or after detach, getActivity is null and the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toastShort(@StringRes int msgRes) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msgRes, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clicks closer together than half a second count once.
     */
    protected void subscribeClick(View view, Action1<Void> action) {
        // throttleFirst passes the first click and drops the rest for 500 ms, so taps at 0, 300
        // and 600 ms run the action at 0 and 600 ms. The returned Subscription is not kept, so
        // nothing here unsubscribes it.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(action);
    }

    /** Screen width in pixels. */
    protected int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Dialog showLoadingDialog() {
        // Callers get null when the fragment is not attached and must check for it before using
        // the dialog.
        if (getActivity() == null) {
            return null;
        }
        if (mLoadingDialog == null) {
            // The dialog is bound to the activity present at first show and is reused after that.
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showDataException(String msg) {
        dismissLoadingDialog();
        toastShort(msg);
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
        toastShort("网络异常，请检查你的网络");
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
        toastShort("未知错误");
    }

    @Override
    public void showLoadingComplete() {
    }
}
