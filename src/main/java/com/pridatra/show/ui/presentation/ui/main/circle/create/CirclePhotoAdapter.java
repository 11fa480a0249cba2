/*
 * Shows local image files, given as path strings, as 70dp thumbnails with a delete button each.
 * updata replaces the paths, appendData adds to the end, and getList exposes the backing list
 * itself. Taps on a thumbnail or its delete button only report the bound position to the listener,
 * and removeData drops one entry and refreshes the rows after it.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class CirclePhotoAdapter extends RecyclerView.Adapter<CirclePhotoAdapter.ViewHolder> {
    public List<String> mList=new ArrayList<>();
    public Context mContext;
    public OnItemClickLitener mOnItemClickLitener;
    public CirclePhotoAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
   /**
    * Example: 3 photos, remove position 0, size becomes 2, so range (0, 2) rebinds both remaining
    * rows and their delete buttons report the new positions 0 and 1.
    */
   public void  removeData(int position){
       mList.remove(position);
       notifyItemRemoved(position);
       if(mList!=null){
           notifyItemRangeChanged(position, mList.size() - position);
       }
   }
    /**
     * Clears and copies the given paths; a null list keeps the current ones but still refreshes.
     */
    public void updata(List<String> mList){
        if (mList!=null){
           this.mList.clear();
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the live backing list, not a copy, so changes made through it show only after a
     * notify call.
     */
    public List<String> getList(){
        return mList;
    }
    /**
     * Adds to the end without removing duplicates. Example: 2 paths plus 3 gives 5, and every row
     * rebinds because the whole set is refreshed rather than the inserted range.
     */
    public void appendData(List<String> mList){
        if (mList!=null){
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circle_photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView mUserPortrait;
        private ImageButton delete;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View view){
            mUserPortrait = (SimpleDraweeView)view.findViewById(R.id.circle_photo);
            delete=(ImageButton)view.findViewById(R.id.delete);
        }

        public void showData(String data,final int position){
            FrescoUtil.frescoResize(Uri.parse("file://"+data), PixelUtil.dp2px(mContext,70),PixelUtil.dp2px(mContext,70),mUserPortrait);
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnItemClickLitener!=null)
                     mOnItemClickLitener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Only the position is reported; removing the entry, for example through
                    // removeData, is up to the listener.
                    mOnItemClickLitener.onItemremove(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
    public interface OnItemClickLitener{
        void onItemClick(int position);
        void onItemremove(int position);
    }

}
