/*
 * Lists PullCircleListBean items in list_circle_item rows showing a 70dp square image, the name,
 * the contents, and comment and theme counts with fixed labels. Tapping a row forwards the item's
 * name and id to the registered OnItemClickLitener rather than opening a screen itself. Updata
 * copies a new list in; removeData drops one item and refreshes the rows after it.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter<CircleListAdapter.ViewHolder> {
    /**
     * Owned by this adapter and filled by copying in Updata.
     */
    public List<PullCircleListBean> mList=new ArrayList<>();
    public Context mContext;
    /**
     * Optional; while it is null, row taps do nothing beyond the trace calls.
     */
    public OnItemClickLitener mOnItemClickLitener;
    public CircleListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
   /**
    * List.remove throws IndexOutOfBoundsException for a position outside 0..size-1. Example: 4
    * items, remove position 3, size becomes 3, so the range refresh covers (3, 0) and rebinds
    * nothing.
    */
   public void  removeData(int position){
       mList.remove(position);
       notifyItemRemoved(position);
       if(mList!=null){
           notifyItemRangeChanged(position, mList.size() - position);
       }
   }
    /**
     * A null list leaves the items unchanged but still refreshes every row.
     */
    public void Updata(List<PullCircleListBean> mList){
        if (mList!=null){
           this.mList.clear();
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_circle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed along to the holder but is not used there to change the row's
        // layout.
        holder.showData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView me_photo;
        private TextView me_name;
        private TextView me_sign;
        private TextView tv_taolun,tv_tezi;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View view){
            me_photo = (SimpleDraweeView)view.findViewById(R.id.me_photo);
            me_name = (TextView)view.findViewById(R.id.me_name);
            me_sign = (TextView)view.findViewById(R.id.me_sign);
            tv_taolun= (TextView)view.findViewById(R.id.tv_taolun);
            tv_tezi = (TextView)view.findViewById(R.id.tv_tezi);
        }

        public void showData(final PullCircleListBean data,final int position){
            // 70dp is converted to pixels for both sides so Fresco decodes at display size.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getT_img()), PixelUtil.dp2px(mContext,70),PixelUtil.dp2px(mContext,70),me_photo);
            me_name.setText(data.getT_name());
            // Unlike CoreitemAdapter, the contents are shown without trimming.
            me_sign.setText(data.getT_contents());
            tv_taolun.setText(data.getComment_num()+"讨论");
            tv_tezi.setText(data.getTheme_num()+"帖子");
            // Rebound on each bind so the click reports the item currently shown in this recycled
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnItemClickLitener!=null)
                        mOnItemClickLitener.onItemClick(data.getT_name(),data.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
    public interface OnItemClickLitener{
        void onItemClick(String name,String id);
    }

}
