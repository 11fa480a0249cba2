/*
 * Lists voice orders, each showing an avatar, nickname, call length, start time and a VIP badge.
 * Tapping a row passes its order id to ActivityJumper.jumpToVoiceOrder. The adapter also drives
 * paging: binding the last row calls OnLoadListerner.onLoadMore. The host then fetches and appends
 * the next page; the adapter does nothing else toward loading.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VoiceOrderBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;

public class VoiceOrderAdapter extends BaseRecyclerAdapter<VoiceOrderBean> {

    /**
     * While this is null, no next-page requests are made.
     */
    OnLoadListerner listerner;

    public void setListerner(OnLoadListerner listerner) {
        this.listerner = listerner;
    }

    public VoiceOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceOrderHolder voiceOrderHolder = (VoiceOrderHolder) holder;
        final VoiceOrderBean entity = getItem(position);
        // The avatar path from the entity is converted by SourceFactory.wrapPathToUcloudUri before
        // the image view loads it.
        voiceOrderHolder.sdv.setImageURI(SourceFactory.wrapPathToUcloudUri(entity.getAli_avatar()));
        voiceOrderHolder.tvNickname.setText(entity.getNickname());
        voiceOrderHolder.tvPhoneLength.setText("通话时长:" + entity.getTalkTime());
        // getStartTime must hold a whole number of seconds as a string, which is scaled here to
        // milliseconds; for example, "60" becomes 60000. Long.parseLong throws
        // NumberFormatException for any other text, and also for null.
        voiceOrderHolder.tvStartTime.setText("开始时间:" + DataUtils.getLongToString(Long.parseLong(entity.getStartTime()) * 1000L));

        // Putting the constant first means a null flag falls through to the GONE case without a
        // NullPointerException. "1" and "2" each select a different badge drawable, and any other
        // value removes the badge from the layout.
        if ("1".equals(entity.getIs_vip())) {
            voiceOrderHolder.ivVip.setVisibility(View.VISIBLE);
            voiceOrderHolder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(entity.getIs_vip())) {
            voiceOrderHolder.ivVip.setVisibility(View.VISIBLE);
            voiceOrderHolder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            voiceOrderHolder.ivVip.setVisibility(View.GONE);
        }

        voiceOrderHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This uses the entity captured when the row was bound, not a fresh lookup by
                // position.
                ActivityJumper.jumpToVoiceOrder(mContext, entity.getId(), 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Binding the last item requests the next page
        if ((getItemCount() - 1) == position) {
            // This fires on every bind of the last row, including rebinds and a list short enough
            // that its last row is visible at once. The listener must therefore ignore calls while
            // a load is already running or when no pages remain.
            if (listerner != null) listerner.onLoadMore();
        }
    }

    class VoiceOrderHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private ImageView ivVip;
        private TextView tvNickname, tvStartTime, tvPhoneLength;
        private RelativeLayout rlParent;

        public VoiceOrderHolder(View itemView) {
            super(itemView);

            this.sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            this.ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            this.tvNickname = (TextView) itemView.findViewById(R.id.tv_nickName);
            this.tvStartTime = (TextView) itemView.findViewById(R.id.tv_startTime);
            this.tvPhoneLength = (TextView) itemView.findViewById(R.id.tv_phoneLength);
            this.rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }


    public interface OnLoadListerner {
        abstract void onLoadMore();
    }
}
