/*
 * Builds a vertical stack of hobby groups, one HobbyView per list entry with a 1dp divider after
 * each, and rebuilds the whole stack on every setHobbyListData call.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

public class HobbyListView extends LinearLayout {

    private Context context;

    public HobbyListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HobbyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HobbyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // These match-width, wrap-height params can be replaced if a parent adds this view with
        // its own params.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
    }
    /**
     * 设置数据源
     */
    public void setHobbyListData(List<HobbyListBean> list) {
        // Old rows are cleared first so repeated calls replace the content rather than append to
        // it. An empty list leaves the view empty, and a null list throws NullPointerException at
        // size().
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            HobbyView hobbyView = new HobbyView(context);
            hobbyView.setHobbyData(list.get(i));
            addView(hobbyView);

            View viewline = new View(context);
            // The divider height is 1dp converted to pixels. A divider also follows the last row,
            // so n entries produce 2n children.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(context, 1f));
            viewline.setLayoutParams(params);
            viewline.setBackgroundColor(getResources().getColor(R.color.me_f7));
            addView(viewline);

        }
    }

}
