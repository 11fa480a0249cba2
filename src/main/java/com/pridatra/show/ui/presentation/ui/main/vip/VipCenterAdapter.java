/*
 * Adapter that lists VipContent entries followed by one extra footer row. The footer sits at the
 * position equal to the list size, and getItemCount, getItemViewType and onBindViewHolder all
 * agree on this. With three items, positions 0 to 2 are item rows and position 3 is the footer;
 * with none, only the footer at position 0 is shown.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipContent;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class VipCenterAdapter extends BaseRecyclerAdapter<VipContent> {
    private Context context;
    /**
     * View type constants; onCreateViewHolder treats any type other than TYPE_ITEM as the footer.
     */
    private int TYPE_FOOTER_ITEM = 0x0;
    private int TYPE_ITEM = 0x1;

    public VipCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return new VipCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_vipcenter_recylcer, parent, false));
        } else {
            return new VipCenterFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer_vipcenter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is cast but has nothing to bind.
        if (position == getList().size()) {
            VipCenterFooterHolder footerHolder = (VipCenterFooterHolder) holder;
        } else {
            VipCenterHolder itemHolder = (VipCenterHolder) holder;
            VipContent content = getItem(position);
            // Name, title and image are set only when non-empty; otherwise a recycled view keeps
            // what it showed before.
            if (!TextUtils.isEmpty(content.getName())) {
                itemHolder.vipName.setText(content.getName());
            }
            if (!TextUtils.isEmpty(content.getTitle())) {
                itemHolder.vipDes.setText(content.getTitle());
            }
            if(!TextUtils.isEmpty(content.getImage())){
                // Resizes the image to 40 dp square and loads it from the path wrapped by
                // SourceFactory.
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(content.getImage()), PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40), itemHolder.vipPhoto);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getList().size()) {
            return TYPE_FOOTER_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getList().size() + 1;
    }

    /**
     * Looks up its three views by id once, when the holder is created.
     */
    class VipCenterHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView vipPhoto;
        private TextView vipName;
        private TextView vipDes;

        private VipCenterHolder(View itemView) {
            super(itemView);
            vipPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            vipName = (TextView) itemView.findViewById(R.id.tv_vip_name);
            vipDes = (TextView) itemView.findViewById(R.id.tv_vip_des);
        }
    }

    class VipCenterFooterHolder extends RecyclerView.ViewHolder {
        public VipCenterFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
