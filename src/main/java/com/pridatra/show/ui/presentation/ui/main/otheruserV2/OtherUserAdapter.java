/*
 * Shows HotAnchorSummary items as square tiles, two per row, each with the nickname as text and an
 * image loaded from the snap path. The constructor works out the tile side and a base margin once
 * from the screen width. onBindViewHolder applies both to every tile it binds and picks the
 * margins by whether the position is even or odd. AnchorHolder looks up the three views it writes
 * to.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class OtherUserAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private int parmWidth;
    private Context mContext;
    private int dp2;

    public OtherUserAdapter(Context context) {
        super(context);
        this.mContext = context;

        // Tile side in pixels is the screen width less 3 px and two 6 dp gaps, halved. On a 1080
        // px screen at density 3 that is (1080 - 3 - 36) / 2 = 520 after integer division.
        parmWidth = (DvAppUtil.getWidth(mContext) - 3 - PixelUtil.dp2px(context, 6) * 2) / 2;
        // Base margin unit of 3 dp, which is 9 px at density 3.
        dp2 = PixelUtil.dp2px(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new AnchorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_attentionanchor_two, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HotAnchorSummary model = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;

        anchorHolder.tvName.setText(model.getNickname());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = params.height = parmWidth;

        // Even positions take the left column, with a double margin on the outer left and half a
        // unit on the inner side; odd positions mirror this. With a 9 px unit the inner margin is
        // 9 / 2 = 4 px. Both cases set all three margins because a recycled holder keeps the
        // margins of its last position.
        switch (position % 2) {
            case 0:
                params.leftMargin = dp2 * 2;
                params.bottomMargin = dp2;
                params.rightMargin = dp2 / 2;
                break;
            case 1:

                params.leftMargin = dp2 / 2;
                params.bottomMargin = dp2;
                params.rightMargin = dp2 * 2;
                break;
        }

        anchorHolder.rlParent.setLayoutParams(params);

        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(model.getSnap()));


        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    class AnchorHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        ImageView ivLiveState;
        SimpleDraweeView sdv;
        TextView tvName;
        TextView tvTitle;
        TextView tvWactch;

        public AnchorHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
