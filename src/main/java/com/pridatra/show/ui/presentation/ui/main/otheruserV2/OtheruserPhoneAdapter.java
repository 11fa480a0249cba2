/*
 * Shows at most four of a user's album thumbnails in one row. The constructor computes a square
 * cell size from the width DvAppUtil.getWidth reports, each bind sizes the image to it, spaces the
 * first three columns and loads the thumbnail through SourceFactory.wrapPathToUri, and taps are
 * forwarded by position to the listener given to setOnItemClickListener.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PhotoListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class OtheruserPhoneAdapter extends BaseRecyclerAdapter<PhotoListBean> {

    public OtheruserPhoneAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Four cells share what is left after 20dp and three 5dp gaps; e.g. a width of 1080px at
        // 3x density gives (1080 - 60 - 45) / 4 = 243px, integer division dropping any remainder.
        parmWidth = (DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20) - PixelUtil.dp2px(mContext, 5) * 3) / 4;
        dp2 = PixelUtil.dp2px(mContext, 5);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        AnchorHolder anchorHolder = new AnchorHolder(LayoutInflater.from(paramViewGroup.getContext())
                .inflate(R.layout.item_otheruser_phone, paramViewGroup, false));
        return anchorHolder;
    }

    /**
     * Cell side in pixels, and the 5dp gap placed to the right of each of the first three columns.
     */
    private int parmWidth, dp2;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PhotoListBean item = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                anchorHolder.sdv.getLayoutParams();
        lp.width = parmWidth;
        lp.height = parmWidth;
        // Columns 0 to 2 get the gap as right margin; column 3 sits at the row's end and no margin
        // is set for it here.
        switch (position % 4) {
            case 0:
                lp.rightMargin = dp2;
                break;
            case 1:
                lp.rightMargin = dp2;
                break;
            case 2:
                lp.rightMargin = dp2;
                break;
            case 3:

                break;
        }
        anchorHolder.sdv.setLayoutParams(lp);
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(item.getAli_thumb()));
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; a listener must have been set before
                // the first tap.
                onItemClickListener.onItemClick(position);
            }
        });

    }


    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;

        public AnchorHolder(View view) {
            super(view);
            sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at one row of four even when more photos are loaded; shorter lists use the
        // base count.
        if (mItems != null && mItems.size() > 4)
            return 4;
        return super.getItemCount();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
