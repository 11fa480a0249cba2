/*
 * Binds guild entries to rows of the recycler_circle_guild layout; each row holds a
 * GuildCircleView that gets the entity together with the two widths computed once in the
 * constructor.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.GuildCircleView;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class GuildListAdapter extends BaseRecyclerAdapter<GuildListEntity> {
    private Context mContext;
    private int parmWidth;
    private int paddingWidth;

    public GuildListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        paddingWidth = PixelUtil.dp2px(mContext, 10);
        // Splits the screen width into three equal columns with four 10dp gaps; at 1080 px and
        // density 3 each gap is 30 px and each column is (1080 - 120) / 3 = 320 px, with integer
        // division dropping any remainder.
        parmWidth = (DvAppUtil.getWidth(mContext) - paddingWidth * 4) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuildHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.recycler_circle_guild, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuildHolder guildHolder = (GuildHolder) holder;
        GuildListEntity entity = getItem(position);
        guildHolder.guildCircleView.setData(entity, parmWidth, paddingWidth);
    }

    class GuildHolder extends RecyclerView.ViewHolder {
        GuildCircleView guildCircleView;

        public GuildHolder(View itemView) {
            super(itemView);
            guildCircleView = (GuildCircleView) itemView.findViewById(R.id.guildCircleView);
        }
    }
}
