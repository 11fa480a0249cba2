/*
 * Shows a list of ReasonEntity rows, each with its reason text and a selectable icon, and reports
 * taps to one listener by position. A tap is reported only when its row is not already chosen. The
 * adapter only reads isChoose and never changes it, so whoever handles the tap must update the
 * entities and rebind the rows before a new choice appears.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ReasonEntity;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class ReasonAdapter extends BaseRecyclerAdapter<ReasonEntity> {
    /**
     * Stays null until seOnItemClickListener is called, and while it is null every tap is ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ReasonAdapter(Context context) {
        super(context);
    }

    public void seOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReasonHolder reasonHolder = (ReasonHolder) holder;
        final ReasonEntity entity = getItem(position);
        reasonHolder.tvReason.setText(entity.getReason());
        // The selected flag is read from the entity on every bind, so a recycled holder cannot
        // keep the icon state of the row it showed before.
        reasonHolder.ivReason.setSelected(entity.isChoose());
        reasonHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap on the row that is already chosen does nothing, so the listener hears only
                // about a change of choice. The position passed is the one captured when the row
                // was bound.
                if (!entity.isChoose() && onItemClickListener != null) onItemClickListener.onItemClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    class ReasonHolder extends RecyclerView.ViewHolder {
        TextView tvReason;
        ImageView ivReason;
        RelativeLayout rlParent;

        public ReasonHolder(View itemView) {
            super(itemView);
            this.tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            this.ivReason = (ImageView) itemView.findViewById(R.id.iv_reason);
            this.rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
