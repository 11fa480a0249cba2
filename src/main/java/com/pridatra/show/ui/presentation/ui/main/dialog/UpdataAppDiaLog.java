/*
 * A modal dialog that lists update messages fetched in the background and reports button taps to a
 * listener supplied by the caller. The constructor only stores its arguments. onCreate inflates
 * the layout, and findView wires the buttons and then starts the query, whose result fills the
 * adapter on the main thread. Dismissing the dialog unsubscribes any pending query, and a first
 * back key-down is consumed instead of closing the dialog.
 */
package com.pridatra.show.ui.presentation.ui.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class UpdataAppDiaLog extends Dialog implements View.OnClickListener {
    private UpdataAppDiaLog.MessageDialogListener listener;
    private ImageView iv;
    private RecyclerView mRecyclerView;
    private MainActivity mContext;
    private DialogMessageAdapter mAdapter;
    private AnchorManager am;
    /**
     * Kept so the dismiss listener can cancel an in-flight query; it stays null until findView
     * starts the query.
     */
    private Subscription subscription;
    private ImageView imageView;
    /**
     * Read once in findView: the value 1 hides the finish image, and any other value leaves it
     * visible.
     */
    private int mUpdata;

    /**
     * Views are not touched here because they only exist after onCreate inflates the layout.
     */
    public UpdataAppDiaLog(MainActivity context, int update) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        am = new AnchorManager();
        mUpdata = update;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_updata);
        findView();

    }

    /**
     * Must be set before the user can tap, since onClick calls the listener without checking it.
     */
    public void setMessageDialogListener(UpdataAppDiaLog.MessageDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every clicked view other than iv goes to onfinish; the finish image is the only other
        // view that has this listener.
        if (v == iv) {
            listener.onCancelClick(this);
        } else {
            listener.onfinish(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private void findView() {

        // Registered before the query starts, so closing the dialog stops results from reaching
        // views that are going away.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });
        iv = (ImageView) findViewById(R.id.dialog_updata);
        iv.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.dialog_recycler);
        imageView = (ImageView) findViewById(R.id.dialog_finish);
        imageView.setOnClickListener(this);
        // GONE also removes the image from the layout, so iv is then the only clickable button.
        if (mUpdata == 1) {
            imageView.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DialogMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Runs last, after the adapter is attached, because onSuccess pushes data straight into
        // mAdapter.
        queryRoomInfo();
    }


    private void queryRoomInfo() {
        // The request runs on the io scheduler and onSuccess runs on the main thread, where views
        // may be changed.
        subscription = am.getUpdataMessage("a").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<String>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse<List<String>> response) {
                // Lists with more than five entries get a fixed height of 120 dp. For example, six
                // messages scroll inside that height, while five or fewer keep wrap-content.
                if (response.getData().size() > 5) {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams.height = PixelUtil.dp2px(mContext, 120);
                    mRecyclerView.setLayoutParams(linearParams);
                }
                mAdapter.update(response.getData());
            }
        });
    }


    /**
     * Callbacks for the two buttons; each one receives the dialog instance that was tapped.
     */
    public interface MessageDialogListener {
        void onCancelClick(UpdataAppDiaLog actionSheet);

        void onfinish(UpdataAppDiaLog actionSheet);

    }


    /**
     * Returning true keeps a first back key-down from the default handling, so the back key does
     * not close the dialog. Repeated events and all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
