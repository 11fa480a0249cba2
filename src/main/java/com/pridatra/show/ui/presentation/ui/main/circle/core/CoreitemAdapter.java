/*
 * Binds PullCoreListBean.HotThemeBean items into list_circle_item rows: a 70dp square image loaded
 * through Fresco, the name, the trimmed contents, and the comment and theme counts with fixed
 * labels appended. The divider is hidden on the last row only. Tapping a row logs an analytics
 * event and starts the activity returned by CircleDetailsActivity.createIntent for the item's id.
 * Updata copies a new list in; removeData drops one item and refreshes the rows that follow it.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CoreitemAdapter extends RecyclerView.Adapter<CoreitemAdapter.ViewHolder> {
    /**
     * Owned by this adapter; Updata fills it by copying, so the caller's list is never held
     * directly.
     */
    public List<PullCoreListBean.HotThemeBean> mList=new ArrayList<>();
    public Context mContext;
    public OnItemClickLitener mOnItemClickLitener;
    public CoreitemAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
   /**
    * List.remove shifts later items down and throws IndexOutOfBoundsException for a position
    * outside 0..size-1.
    */
   public void  removeData(int position){
       mList.remove(position);
       // The removal is notified first so RecyclerView can animate it before the later rows are
       // refreshed.
       notifyItemRemoved(position);
       if(mList!=null){
           // The rows after the removed one rebind, updating their captured positions and the
           // last-row divider. Example: 5 items, remove position 1, size becomes 4, so range (1,
           // 3) refreshes positions 1 to 3.
           notifyItemRangeChanged(position, mList.size() - position);
       }
   }
    /**
     * Clears and copies, so later edits to the caller's list don't show; a null list keeps the
     * current items but still triggers a full refresh.
     */
    public void Updata(List<PullCoreListBean.HotThemeBean> mList){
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
        // Passing the position lets the holder tell whether this is the last row.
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
        private View view_line;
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
            view_line = view.findViewById(R.id.v_line);
        }

        public void showData(final PullCoreListBean.HotThemeBean data, final int position){
            // Both target sizes convert 70dp to pixels for the current screen density, so Fresco
            // decodes the image at display size.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getT_img()), PixelUtil.dp2px(mContext,70),PixelUtil.dp2px(mContext,70),me_photo);
            me_name.setText(data.getT_name());
            me_sign.setText(data.getT_contents().trim());
            tv_taolun.setText(data.getComment_num()+"讨论");
            tv_tezi.setText(data.getTheme_num()+"帖子");
            // Example: with 3 items, only position 2 hides the divider; removeData's range refresh
            // rebinds the new last row so its divider also disappears.
            if (position==mList.size()-1){
                view_line.setVisibility(View.GONE);
            }else {
                view_line.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on every bind so it captures this bind's data; the one
            // from the holder's earlier item is replaced.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace engine calls bracket the click work, with enter before it and exit
                    // after it.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "ciecle_croe_list");
                    // Navigation uses only the item's id; the registered OnItemClickLitener is not
                    // consulted here.
                    mContext.startActivity(CircleDetailsActivity.createIntent(mContext, data.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
    public interface OnItemClickLitener{
        void onItemClick(String name,String id);
    }

}
