/*
 * A small ranking card shows a title chosen by type and the avatars of up to three ranked entries.
 * A tap anywhere on it records an event and opens the ranking screen. Every constructor runs init,
 * which inflates the card, finds its four views and sets the click handler, so setDataSource can
 * be called at any time after construction.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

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

public class BigmanRankingView extends RelativeLayout {

    TextView tvTitle;
    SimpleDraweeView sdv_zan1;
    SimpleDraweeView sdv_zan2;
    SimpleDraweeView sdv_zan3;
    private View view;
    Context context;
    private int type;

    public BigmanRankingView(Context context) {
        super(context);
        init(context);
    }

    public BigmanRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigmanRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and then added, so the layout parameters declared on the
        // layout's root are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.item_circle_ranking, null);
        addView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_ranking);
        sdv_zan1 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan1);
        sdv_zan2 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan2);
        sdv_zan3 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan3);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(context, "live_live_ranking");
                //进行跳转Ranking页面
                ActivityJumper.JumpToYoiRanking(context);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Types 1 to 6 each select a fixed title; any other type leaves the previous title in place.
     */
    public void setDataSource(List<RankingInfo> datas, int type) {
        this.type = type;

        if (type==1){
            tvTitle.setText("Yo我收入日榜");
        }else  if (type==2){
            tvTitle.setText("Yo我收入周榜");
        }else  if (type==3){
            tvTitle.setText("Yo我收入月榜");
        }else  if (type==4){
            tvTitle.setText("Yo我销量日榜");
        }else  if (type==5){
            tvTitle.setText("Yo我销量周榜");
        }else  if (type==6){
            tvTitle.setText("Yo我销量月榜");
        }

        // Only the first three entries are shown, one per avatar slot. With fewer entries, or with
        // a null or empty list, the remaining slots keep whatever image they already had.
        if (datas != null) {
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if(i == 3){
                        break;
                    }
                    RankingInfo tempInfo = datas.get(i);
                    if (i == 0) {
                            sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(tempInfo.getAvatar_yuan()));
                    } else if (i == 1) {
                            sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(tempInfo.getAvatar_yuan()));
                         } else if (i == 2) {
                                sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(tempInfo.getAvatar_yuan()));
                    }
                }
            }
        }
    }





}
