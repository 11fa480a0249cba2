/*
 * Feeds a RecyclerView with two kinds of rows built from LargessAnchorBean items. The row at
 * position 0 inflates a header with six amount tiles, a total, a picture and a button; every later
 * row wraps a LargessBottomView whose horizontal list receives the item's getList(). In the
 * header, tapping a tile selects it, copies its amount into the holder's Coinbalance field and
 * relabels the button. Tapping the button passes that stored amount to the LargessOnClickInterface
 * registered through LargessAdapterClickLitener. The listener is read only at tap time, so it has
 * to be registered before the header button is pressed.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorBean;
import com.pridatra.show.ui.data.bean.vod.LargessAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class LargessAdapter extends BaseRecyclerAdapter<LargessAnchorBean> {
    public static final int TYPE_BANNER_ONE=1;
    public static final int TYPE_RANKONG_TWO=2;
    /**
     * Receives header button taps; it is set through LargessAdapterClickLitener and read inside
     * the button's click handler rather than at bind time.
     */
    private LargessOnClickInterface mListener;

    public LargessAdapter(Context context) {
        super(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants; getItemViewType only returns
        // those two, so every created row gets a holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BANNER_ONE:

                // The header is inflated with the parent for layout parameters but not attached,
                // because RecyclerView attaches rows itself.
                holder = new LargessTopHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_largess, parent, false));

                break;
            case TYPE_RANKONG_TWO:
                // Bottom rows are built in code; LargessBottomView inflates its own content and
                // list in its constructor.
                holder = new LargessBottomHolder(new LargessBottomView(mContext));
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LargessAnchorBean channelItem=this.getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_BANNER_ONE:
                LargessTopHolder topHolder = (LargessTopHolder) holder;
                topHolder.setData(channelItem);
                break;
            case TYPE_RANKONG_TWO:
                ((LargessBottomHolder) holder).itemView.addItems(channelItem.getList());
                break;


        }

    }

    public void LargessAdapterClickLitener(LargessOnClickInterface mListener) {
        this.mListener=mListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives the header, and position 1 and every later position give a bottom row,
        // so both remaining branches return the same type. For a list of three items the types are
        // 1, 2, 2.
        if (position == 0) {
            return TYPE_BANNER_ONE;
        } else if (position == 1) {
            return TYPE_RANKONG_TWO;
        }
        return TYPE_RANKONG_TWO;
    }




    /**
     * Holds the header views bound by ButterKnife and the amount the user picked; all its
     * listeners are replaced on every bind.
     */
    protected class LargessTopHolder extends RecyclerView.ViewHolder {

        /**
         * Amount of the selected tile as returned by getCoinbalance(), without the suffix shown on
         * screen. It is set to the first tile on each bind, changed by tile taps and sent on
         * button taps.
         */
        String Coinbalance;

        @Bind(R.id.tv_coinbalancesum)
        TextView tv_coinbalancesum;

        @Bind(R.id.tv_coinbalance1)
        TextView tv_coinbalance1;

        @Bind(R.id.tv_coinbalance2)
        TextView tv_coinbalance2;

        @Bind(R.id.tv_coinbalance3)
        TextView tv_coinbalance3;

        @Bind(R.id.tv_coinbalance4)
        TextView tv_coinbalance4;

        @Bind(R.id.tv_coinbalance5)
        TextView tv_coinbalance5;

        @Bind(R.id.tv_coinbalance6)
        TextView tv_coinbalance6;

        @Bind(R.id.btn_coinbalance1)
        Button btn_coinbalance1;

        @Bind(R.id.img_coinbalance1)
        SimpleDraweeView img_coinbalance1;

        public LargessTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Requires getCoinall() to hold at least six entries, since indexes 0 to 5 are read both
         * here and in the tile handlers; fewer entries throw IndexOutOfBoundsException.
         */
        public void setData(final LargessAnchorBean channelItem) {
            // The path is wrapped into a full URI, and the picture is resized to the width from
            // DvAppUtil.getWidth and to a height of 240 dp converted to pixels.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getImg()), DvAppUtil.getWidth(mContext), PixelUtil.dp2px(mContext, 240), img_coinbalance1);
            // Each tile shows its amount followed by "豆", so an amount of "10" appears as "10豆".
            tv_coinbalance1.setText(channelItem.getCoinall().get(0).getCoinbalance()+"豆");
            tv_coinbalance2.setText(channelItem.getCoinall().get(1).getCoinbalance()+"豆");
            tv_coinbalance3.setText(channelItem.getCoinall().get(2).getCoinbalance()+"豆");
            tv_coinbalance4.setText(channelItem.getCoinall().get(3).getCoinbalance()+"豆");
            tv_coinbalance5.setText(channelItem.getCoinall().get(4).getCoinbalance()+"豆");
            tv_coinbalance6.setText(channelItem.getCoinall().get(5).getCoinbalance()+"豆");
            // Concatenating with an empty string hands setText text rather than a number; a
            // TextView would read an int as a resource id.
            tv_coinbalancesum.setText(""+channelItem.getCoinbalancesum());


            // A recycled holder may still show another tile as selected, so the selection is reset
            // here to the first tile only, matching the Coinbalance value set below.
            tv_coinbalance1.setSelected(true);
            tv_coinbalance2.setSelected(false);
            tv_coinbalance3.setSelected(false);
            tv_coinbalance4.setSelected(false);
            tv_coinbalance5.setSelected(false);
            tv_coinbalance6.setSelected(false);
            // The button label is built from the tile's visible text, so a first tile showing
            // "10豆" gives "打赏10豆".
            btn_coinbalance1.setText("打赏"+""+tv_coinbalance1.getText().toString());
           Coinbalance = channelItem.getCoinall().get(0).getCoinbalance();

            // Listeners are set on each bind so their closures capture the current channelItem.
            // Each handler keeps exactly one tile selected and updates Coinbalance and the button
            // label together, so the label and the amount sent refer to the same tile.
            tv_coinbalance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(0).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance1.getText().toString());
                    tv_coinbalance1.setSelected(true);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // As in every tile handler, the entry index is the tile number minus one, so
                    // tile 2 reads entry 1.
                    Coinbalance = channelItem.getCoinall().get(1).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance2.getText().toString());
                    tv_coinbalance2.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(2).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance3.getText().toString());
                    tv_coinbalance3.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(3).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance4.getText().toString());
                    tv_coinbalance4.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(4).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance5.getText().toString());
                    tv_coinbalance5.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();

                }
            });

            tv_coinbalance6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(5).getCoinbalance();
                    btn_coinbalance1.setText("打赏"+""+tv_coinbalance6.getText().toString());
                    tv_coinbalance6.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            // Sends the amount of the last selected tile, not the button text, so the listener
            // receives the raw value without prefix or suffix.
            btn_coinbalance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // mListener must have been set through LargessAdapterClickLitener before this
                    // tap.
                    mListener.Coinbalance1Click(Coinbalance);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });




        }
    }



    protected class LargessBottomHolder extends RecyclerView.ViewHolder {

        /**
         * Typed reference to the row view, so onBindViewHolder can call addItems without a cast;
         * it is the same object the superclass stores.
         */
        public LargessBottomView itemView;

        public LargessBottomHolder(LargessBottomView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }

    /**
     * Callback for the header button; its argument is the Coinbalance string of the selected tile.
     */
    public interface LargessOnClickInterface {

        void Coinbalance1Click(String Coinbalance);
    }


}
