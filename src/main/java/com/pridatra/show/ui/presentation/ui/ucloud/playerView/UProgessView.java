/*
 * A seek indicator that shows a target time and a forward or back arrow image. Its views are bound
 * in onFinishInflate, so doFastSeek and doBackSeek work only after inflation.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.VodUtils;

public class UProgessView extends LinearLayout {

    @Bind(R.id.tv_progess)
    TextView tv_progess;
    @Bind(R.id.image_progess)
    ImageView image_progess;

    public UProgessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UProgessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UProgessView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Time arrives in milliseconds and is cut to whole seconds by integer division before VodUtils
     * formats it. For example, 65500 becomes 65. Only the background image differs from
     * doBackSeek.
     */
    public void doFastSeek(int time) {
        tv_progess.setText(VodUtils.getTimeFormatString(time / 1000));
        image_progess.setBackgroundResource(R.drawable.player_progress_forward);
    }

    public void doBackSeek(int time) {
        tv_progess.setText(VodUtils.getTimeFormatString(time / 1000));
        image_progess.setBackgroundResource(R.drawable.player_progress_back);
    }
}
