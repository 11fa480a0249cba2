// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Plain load-more footer: a spinner and a line of text that follow the pull up.
 */
public class PtrClassicDefaultFooter extends LinearLayout implements PtrUIHandler {

    private final TextView mTitle;
    private final ProgressBar mProgress;

    public PtrClassicDefaultFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        addView(mProgress, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setPadding(pad, 0, 0, 0);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("上拉加载更多");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("上拉加载更多");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("加载完成");
    }

    /**
     * Empty in this stub, so the footer text stays the same during the whole pull, while the
     * library's classic views switch to a release prompt once the pull passes the refresh point.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
