/*
 * Shows service categories as cells one third of the screen wide, each with an image and a name.
 * Tapping a cell opens that category's detail screen. The width is computed once in the
 * constructor and applied on every bind. Each tap is logged as an analytics event before
 * navigating.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.umeng.analytics.MobclickAgent;

public class BigmanClassifyAdapter extends BaseRecyclerAdapter<ServerTypeBean> {

    private int parmWidth;

    public BigmanClassifyAdapter(Context mContext) {
        super(mContext);
        // Integer division truncates: 1080 gives 360, and 1081 also gives 360.
        parmWidth = DvAppUtil.getWidth(mContext) / 3;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root gets no layout params from the XML.
        BigmanClassifyHolder holder = new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BigmanClassifyHolder classifyHolder = (BigmanClassifyHolder) holder;
        // The cast requires ll_parent to sit directly inside a RelativeLayout in
        // item_bigman_classify, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) classifyHolder.llParent.getLayoutParams();
        layoutParams.width = parmWidth;
        final ServerTypeBean serverType = getItem(position);
        classifyHolder.sdv.setImageURI(serverType.getType_logo());
        classifyHolder.tvProjectName.setText(serverType.getName());


        // A new listener capturing the final serverType replaces the old one on each bind, so a
        // recycled holder never opens a stale item.
        classifyHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the handler body.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_more_onitemclick");

                ActivityJumper.jumpToBigmanDetailClassify(mContext,serverType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }


    class BigmanClassifyHolder extends RecyclerView.ViewHolder {

        private TextView tvProjectName;
        private SimpleDraweeView sdv;
        private LinearLayout llParent;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);

            tvProjectName = (TextView) itemView.findViewById(R.id.tv_projectName);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            llParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
