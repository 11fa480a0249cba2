/*
 * A two-button prompt view. After inflation it binds its cancel and confirm text views and
 * attaches fixed listeners to them. Each listener forwards the tapped view to the matching method
 * of the Callback registered through registerCallback, inside NBSEventTraceEngine enter/exit
 * calls.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class UNowifiView extends LinearLayout {

    @Bind(R.id.tv_nowifi_cancel)
    TextView tv_nowifi_cancel;
    @Bind(R.id.tv_nowifi_sure)
    TextView tv_nowifi_sure;

    public UNowifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UNowifiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UNowifiView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the listener setup below, since the text view fields are null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);
        tv_nowifi_cancel.setOnClickListener(mCancelClickListener);
        tv_nowifi_sure.setOnClickListener(mSureClickListener);
    }

    OnClickListener mCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Without a registered callback the tap is still traced but otherwise ignored.
            if (mCallabck != null) {
                mCallabck.onCancelClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    OnClickListener mSureClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallabck != null) {
                mCallabck.onSureClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    private Callback mCallabck;

    /**
     * Can be called before or after inflation, because the listeners read mCallabck at click time.
     * Passing null silences both buttons.
     */
    public void registerCallback(Callback callabck) {
        this.mCallabck = callabck;
    }

    public interface Callback {
        void onSureClick(View v);

        void onCancelClick(View v);
    }
}
