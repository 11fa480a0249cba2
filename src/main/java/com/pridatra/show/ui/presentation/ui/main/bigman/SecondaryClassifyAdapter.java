/*
 * Lays out service-type cells of equal width, each showing a logo and a name from a
 * ServerTypeBean. In limited mode the grid holds at most five cells, and the fifth becomes a
 * "more" cell whose tap calls onClickMore instead of onItemClick. getItemCount, onBindViewHolder
 * and the click handler all test isLimit together with slot index 4, so those three places must
 * change together.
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
import com.pridatra.show.ui.util.DvAppUtil;

public class SecondaryClassifyAdapter extends BaseRecyclerAdapter<ServerTypeBean> {

    OnItemListener onItemClickListener;

    public void setOnItemListener(OnItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SecondaryClassifyAdapter(Context context) {
        super(context);
        // This is integer division of the value DvAppUtil.getWidth returns. For example, 1080
        // gives 216 per cell, and five cells then add up to 1080.
        parmWidth = DvAppUtil.getWidth(context) / 5;
    }

    private int parmWidth;
    /**
     * Only the two-argument constructor sets this flag. The one-argument constructor leaves it
     * false, so the base item count is used.
     */
    private boolean isLimit;

    public SecondaryClassifyAdapter(Context context, boolean isLimit) {
        super(context);
        parmWidth = DvAppUtil.getWidth(context) / 5;
        this.isLimit = isLimit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BigmanClassifyHolder bigmanClassifyHolder = (BigmanClassifyHolder) holder;
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) bigmanClassifyHolder.llParent.getLayoutParams();
        // This writes into the existing params object. The cast requires ll_parent to sit inside a
        // RelativeLayout; any other parent type makes it throw ClassCastException.
        parms.width = parmWidth;

        // In limited mode the fifth slot is a "more" entry
        if (isLimit && position == 4) {
            bigmanClassifyHolder.sdv.setImageResource(R.drawable.ic_bigman_tab_more);
            bigmanClassifyHolder.tvProjectName.setText("更多");
        } else {
            // In limited mode only positions 0 to 3 reach this branch, so getItem is never asked
            // for index 4. That matters when the list has exactly four entries and the fifth cell
            // has no backing item.
            ServerTypeBean serverTypeBean = getItem(position);
            bigmanClassifyHolder.sdv.setImageURI(serverTypeBean.getType_logo());
            bigmanClassifyHolder.tvProjectName.setText(serverTypeBean.getName());
        }

        bigmanClassifyHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This repeats the test used during binding, so the cell showing the "more" label
                // is the same one that reports onClickMore.
                if (isLimit && position == 4) {
                    if (onItemClickListener != null) onItemClickListener.onClickMore();
                } else {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Limited-mode examples: 7 types give 5 cells, with positions 0 to 3 taken from the list
        // and position 4 shown as "more". 4 types also give 5 cells, with the extra "more" cell
        // added after them. Any other size of five or less falls back to the base count. If that
        // count reaches 5, index 4 shows "more" in place of the fifth type.
        if (isLimit) {
            if (getList().size() > 5) {
                return 5;
            } else {
                if (getList().size() == 4) {
                    return getList().size() + 1;
                } else {
                    return super.getItemCount();
                }
            }
        } else {
            return super.getItemCount();
        }
    }


    class BigmanClassifyHolder extends RecyclerView.ViewHolder {
        private TextView tvProjectName;
        private SimpleDraweeView sdv;
        private LinearLayout llParent;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);
            this.tvProjectName = (TextView) itemView.findViewById(R.id.tv_projectName);
            this.sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            this.llParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }


    /**
     * Tap callbacks: onItemClick receives the position of a type cell, and onClickMore is called
     * for the "more" cell in limited mode.
     */
    public interface OnItemListener {
        abstract void onItemClick(int position);

        abstract void onClickMore();
    }
}
