/*
 * Lists hobby categories, each row showing a cover image and, depending on its entries, either the
 * category title with an arrow or those entries as coloured tags in a flow layout. upData copies a
 * new list in and refreshes. onBindViewHolder hands each HobbyInfo to its holder's showData, which
 * fills the row and wires the row tap to OnItemClickListener. The inflating context is taken from
 * the parent in onCreateViewHolder and later used by Glide in showData.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;

import java.util.ArrayList;
import java.util.List;

public class HobbyListAdapter extends RecyclerView.Adapter<HobbyListAdapter.HobbyHolder> {

    private List<HobbyInfo> mDatas = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HobbyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Stored for showData's Glide call; holders are always created here before they are
         // bound, so it is set by then.
         context = parent.getContext();
        return new HobbyHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.item_editprofile_hobbylist, parent, false));
    }

    @Override
    public void onBindViewHolder(HobbyHolder holder, final int position) {
        final HobbyInfo data = mDatas.get(position);
        holder.showData(data, position);

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * A null argument leaves the current rows untouched; otherwise the elements are copied into
     * mDatas, so the caller's list can change afterwards without affecting the adapter.
     */
    public void upData(List<HobbyInfo> datas) {
        if (datas == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    class HobbyHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView img_block,img_right;
        private TextView tv_hobby_name;
        private TagFlowLayout_NoIntercept flowLayout;
        private RelativeLayout rl_root_item;

        public HobbyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_hobby_name = (TextView) itemView.findViewById(R.id.tv_hobby_name);
            img_right = (ImageView)itemView.findViewById(R.id.img_right);
            flowLayout = (TagFlowLayout_NoIntercept) itemView.findViewById(R.id.widget_flow);
            img_block = (ImageView)itemView.findViewById(R.id.img_block);
            rl_root_item = (RelativeLayout)itemView.findViewById(R.id.rl_root_item);
        }

        public void showData(final HobbyInfo data, final int position) {

            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_hobby_name.setText(data.getTitle());
            }

            Glide.with(context).load(SourceFactory.wrapPathToUri(data.getImage()))
                    .into(img_block);

            rl_root_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A listener must be set with setOnItemClickListener before rows are tapped,
                    // because it is called directly.
                    onItemClickListener.onHobbyItemClick(data,position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            final List<HobbyInfoContents> contents = data.getContents();
            // Example: a category with two entries hides the title and arrow and shows two tags,
            // while one with none shows the title and arrow and an empty flow layout. contents
            // must be non-null because size is called on it.
            if(contents.size()>0){
                tv_hobby_name.setVisibility(View.GONE);
                img_right.setVisibility(View.GONE);
            }else {
                tv_hobby_name.setVisibility(View.VISIBLE);
                img_right.setVisibility(View.VISIBLE);
            }


            final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            flowLayout.setAdapter(new TagAdapter<HobbyInfoContents>(contents) {
                @Override
                public View getView(FlowLayout parent, int index, HobbyInfoContents hobbyInfo) {
                    TextView tv = (TextView) inflater.inflate(R.layout.widget_text, flowLayout, false);
                    // mutate gives this tag its own drawable state, so setting its stroke does not
                    // recolour other views that use the same background resource.
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable myGrad = (GradientDrawable)tv.getBackground();
                    // 标签颜色取自所在的爱好分类
                    myGrad.setStroke(3, Color.parseColor(mDatas.get(position).getColour()));
                    tv.setTextColor(Color.parseColor(mDatas.get(position).getColour()));
                    tv.setText(hobbyInfo.getName());
                    return tv;
                }
            });


        }

    }

    public interface OnItemClickListener {
        void onHobbyItemClick(HobbyInfo data,int position);
    }
}
