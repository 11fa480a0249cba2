/*
 * Shows one row per hobby category, with a small icon, the title and whether anything is chosen in
 * it yet. Tapping a row opens HobbyItemActivity with the category's tid, its title, the row
 * position and the whole category list, so the next screen can edit that category's choices. Rows
 * are read from itemIdList, which updateList refills in place.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class HobbyAdapter extends BaseRecyclerAdapter<HobbyInfo> {
    /**
     * This is the caller's list object itself, because the constructor assigns it rather than
     * copying it. Changes made through updateList therefore also show in the caller's list.
     */
    private List<HobbyInfo> itemIdList = new ArrayList<>();//用户兴趣列表

    public HobbyAdapter(Context context, List<HobbyInfo> list) {
        super(context);
        this.itemIdList = list;
    }

    /**
     * Clears and refills the same list instance before notifying. Any list reference handed out
     * earlier, such as the one passed to HobbyItemActivity, sees the new content.
     */
    public void updateList(List<HobbyInfo> list) {
        itemIdList.clear();
        itemIdList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.hobby_item, parent, false);
        return new VipUserInfoHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipUserInfoHodler vipUserInfoHodler = (VipUserInfoHodler) holder;
        // Reads the row straight from itemIdList by position, so position must be a valid index
        // into that list.
        vipUserInfoHodler.setData(itemIdList.get(position), position);
    }

    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_image)
        SimpleDraweeView sdv_image;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_right_hint)
        TextView tv_right_hint;
        @Bind(R.id.rl_hobby)
        RelativeLayout rl_hobby;
        HobbyInfo channelItem;

        public VipUserInfoHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final HobbyInfo channelItem, final int position) {
            this.channelItem = channelItem;
            // Loads the category icon resized to 25 dp by 25 dp. The raw image path is first
            // wrapped into a URI by SourceFactory.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getImage()), PixelUtil.dp2px(mContext, 25), PixelUtil.dp2px(mContext, 25), sdv_image);
            tv_title.setText(channelItem.getTitle());
            // A new listener is set on every bind, so a recycled holder opens the category it now
            // shows. The listener captures channelItem and position for that purpose.
            rl_hobby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mContext.startActivity(HobbyItemActivity.createIntent(mContext, channelItem.getTid(), channelItem.getTitle(), position, itemIdList));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The hint reads "selected" when the category has at least one content entry. It reads
            // "not selected" when contents is null or empty.
            if (channelItem.getContents() != null && channelItem.getContents().size()>0) {
                tv_right_hint.setText("已选择");
            } else {
                tv_right_hint.setText("未选择");
            }
        }
    }


}
