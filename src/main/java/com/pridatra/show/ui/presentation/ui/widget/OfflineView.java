/*
 * RelativeLayout that inflates an offline layout and opens the cached-video screen when its image
 * is tapped.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;

public class OfflineView extends RelativeLayout {

    ImageView ivOffline;
    private Context mContext;

    public OfflineView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public OfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public OfflineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Called by every constructor; calling it again would add a second copy of the layout and a
     * second click handler.
     */
    public void init() {
        // With a null parent the XML root's layout params are dropped, and addView gives the child
        // the RelativeLayout default of wrap-content in both directions.
        View viewOrderNumberNo = LayoutInflater.from(mContext).inflate(R.layout.widget_offline_view, null);
        ivOffline = (ImageView) viewOrderNumberNo.findViewById(R.id.iv_seeOffline);
        addView(viewOrderNumberNo);
        ivOffline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // No FLAG_ACTIVITY_NEW_TASK is set, so the view must be built with an activity
                // context for this start to succeed.
                Intent intent = new Intent(mContext, CacheVideoActivity.class);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
