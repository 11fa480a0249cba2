/*
 * Provides a RelativeLayout whose largess area, six balance text views and button are bound from
 * the inflated layout through ButterKnife. A host can store a Callback through LargessCallback.
 * The fields stay null until onFinishInflate has run.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;

public class UToupingView extends RelativeLayout {

    @Bind(R.id.ll_largess_view)
    LinearLayout ll_largess_view;
    @Bind(R.id.tv_coinbalance1)
    TextView tv_coinbalance1;
    @Bind(R.id.tv_coinbalance2)
    TextView tv_coinbalance2;
    @Bind(R.id.tv_coinbalance3)
    TextView tv_coinbalance3;
    @Bind(R.id.tv_coinbalance4)
    TextView tv_coinbalance4;
    @Bind(R.id.tv_coinbalance5)
    TextView tv_coinbalance5;
    @Bind(R.id.tv_coinbalance6)
    TextView tv_coinbalance6;
    @Bind(R.id.btn_coinbalance)
    Button btn_coinbalance;

    private Callback mCallabck;

    public interface Callback {
        /**
         * 礼物视图点击
         */
        void onLargessViewClick(String url);
    }

    /**
     * The constructors chain down to the three-argument form, passing null attributes and a 0
     * default style. View lookup waits for onFinishInflate.
     */
    public UToupingView(Context context) {
        this(context, null);
    }

    public UToupingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UToupingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding runs after super.onFinishInflate, once the inflated children exist for the
        // binder to find by id.
        ButterKnife.bind(this);
    }


    /**
     * 注册callback
     */
    public void LargessCallback(Callback callBack) {
        // Replaces any earlier callback with the given one, which may be null.
        mCallabck = callBack;
    }


    public void init(){
    }
}
