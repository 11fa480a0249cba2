/*
 * onCreate fixes the order every activity follows: content view, then findViews, then init, so
 * init can use the views already found. The activity also serves as its presenter's
 * BaseUiInterface. A single lazily made progress dialog is shown and dismissed on request, and
 * each failure callback closes that dialog before showing a toast. Permission results are passed
 * on to PermissionUtils.
 */
package com.pridatra.show.ui.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.pridatra.show.ui.util.PermissionUtils;

/**
 * Base of the app's activities: sets the layout, lets the subclass find its views and start, and
 * shows the loading dialog and failure messages for its presenter.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseUiInterface {

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run after setContentView; before it, findViewById would return null for
        // the layout's ids.
        setContentView(getLayoutId());
        findViews(savedInstanceState);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews(Bundle savedInstanceState);

    protected abstract void init();

    /**
     * This is an unchecked cast to whatever type the caller assigns to. A wrong type fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) findViewById(id);
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(@StringRes int msgRes) {
        Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog showLoadingDialog() {
        // One dialog per activity, created on first use and reused afterwards; touches outside it
        // do not cancel it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // A call while the dialog is already visible just returns the same dialog.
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
        // Every failure path closes the loading dialog first, so no error leaves the spinner on
        // screen under the toast.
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

    /**
     * Does nothing here. BaseObserver calls it after every request, so a subclass overrides it to
     * react when loading ends.
     */
    @Override
    public void showLoadingComplete() {
    }

    /** The system's answer to a permission request made through PermissionUtils. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
