/*
 * Compound view that shows a ranking card: a title picked from a numeric type, and up to three
 * avatars taken from the first entries of a ranking list. init inflates the card into this layout
 * and makes the whole content area open the ranking screen after logging an analytics event.
 * setDataSource can be called again to refresh the title and avatars.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.RankingInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RankingView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout rl_content;
    private TextView tvTitle;
    private SimpleDraweeView sdv_zan1;
    private SimpleDraweeView sdv_zan2;
    private SimpleDraweeView sdv_zan3;

    public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_ranking, this);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_ranking);
        sdv_zan1 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan1);
        sdv_zan2 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan2);
        sdv_zan3 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan3);
        rl_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Records the tap under this event key with the Umeng analytics agent, then opens
                // the ranking screen.
                MobclickAgent.onEvent(mContext, "live_live_ranking");
                ActivityJumper.JumpToRanking(mContext);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    public void setDataSource(List<RankingInfo> rankingInfoList, int type) {
        // Types 1 to 3 are the fan-contribution boards, 4 to 6 host income and 7 to 9 guild
        // income, each group in day, week, month order; any other type leaves the current title
        // unchanged.
        if (type == 1) {
            tvTitle.setText("粉丝贡献日榜");
        } else if (type == 2) {
            tvTitle.setText("粉丝贡献周榜");
        } else if (type == 3) {
            tvTitle.setText("粉丝贡献月榜");
        } else if (type == 4) {
            tvTitle.setText("主播收入日榜");
        } else if (type == 5) {
            tvTitle.setText("主播收入周榜");
        } else if (type == 6) {
            tvTitle.setText("主播收入月榜");
        } else if (type == 7) {
            tvTitle.setText("公会收入日榜");
        } else if (type == 8) {
            tvTitle.setText("公会收入周榜");
        } else if (type == 9) {
            tvTitle.setText("公会收入月榜");
        }
        // Entry i goes to avatar slot i+1. With a list of two, slots one and two are set and slot
        // three keeps the image it had before. A null or empty list changes no avatar.
        if (rankingInfoList != null && rankingInfoList.size() > 0) {
            for (int i = 0; i < rankingInfoList.size(); i++) {
                // Stops after index 2, so a list of ten entries costs only three iterations.
                if (i == 3) {
                    break;
                }
                RankingInfo rankingInfo = rankingInfoList.get(i);
                if (i == 0) {
                    sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(rankingInfo.getAvatar_yuan()));
                } else if (i == 1) {
                    sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(rankingInfo.getAvatar_yuan()));
                } else if (i == 2) {
                    sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(rankingInfo.getAvatar_yuan()));
                }
            }
        }
    }
}
