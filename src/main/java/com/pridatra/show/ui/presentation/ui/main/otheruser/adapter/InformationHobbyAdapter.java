/*
 * Lists hobby categories, each row pairing a category image with a wrapping group of tag labels
 * built from that category's entries. upData swaps in a new copy of the categories and refreshes
 * everything. Binding then hands each row's entries to a fresh TagAdapter, whose getView inflates
 * one text label per entry. Every label takes its colour from the category's colour string, either
 * as a 3-pixel outline with coloured text or as a solid fill with white text, chosen by the
 * entry's is_same flag.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;

import java.util.ArrayList;
import java.util.List;

public class InformationHobbyAdapter extends RecyclerView.Adapter<InformationHobbyAdapter.InformationHobbyHolder>{

    private List<HobbyListBean> mDatas = new ArrayList<>();

    @Override
    public InformationHobbyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interest_adapter_item, parent, false);
        return new InformationHobbyHolder(view);
    }

    @Override
    public void onBindViewHolder(InformationHobbyHolder holder, int position) {
        holder.showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Null input keeps the current rows. Otherwise the list is replaced by the given entries and
     * every row rebinds.
     */
    public void upData(List<HobbyListBean> data){
        if (data == null){
            return;
        }

        mDatas.clear();
        mDatas.addAll(data);

        notifyDataSetChanged();
    }

    class InformationHobbyHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private ImageView img_block;
        private TagFlowLayout_NoIntercept flowLayout;

        public InformationHobbyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            img_block = (ImageView)itemView.findViewById(R.id.img_block);
            flowLayout = (TagFlowLayout_NoIntercept)itemView.findViewById(R.id.interest_tagflow);
        }

        public void showData(final HobbyListBean hobbyListBean, int position) {
            // With an empty image path the Glide load is skipped and the image is cleared, so a
            // recycled holder does not keep the previous row's image.
            if(!TextUtils.isEmpty(hobbyListBean.getImage()))
            Glide.with(img_block.getContext()).load(SourceFactory.wrapPathToUri(hobbyListBean.getImage())).into(img_block);
            else
            img_block.setImageDrawable(null);

            final LayoutInflater mInflater = LayoutInflater.from(itemView.getContext());
            // A new TagAdapter is set on each bind, so a recycled row rebuilds all its labels from
            // this category's entries instead of keeping the previous category's tags.
            flowLayout.setAdapter(new TagAdapter<HobbyListBean.DataBean>(hobbyListBean.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, HobbyListBean.DataBean s) {
                    // Inflated with the flow layout as parent but not attached, so the label gets
                    // that parent's layout params while the flow layout adds it itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.widget_text,
                            flowLayout, false);

                    // Shared hobbies get a filled tag, others an outlined one
                    if (s.getIs_same() == 0){
                        // mutate() gives this label its own copy of the drawable state. Without
                        // it, setting the stroke would recolour every view sharing the same
                        // resource drawable. The cast requires the resource to inflate to a
                        // GradientDrawable.
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                        GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                        // getColour() must be a string Color.parseColor accepts, such as #RRGGBB
                        // or #AARRGGBB; the same value colours both the stroke and the text.
                        drawable.setStroke(3, Color.parseColor(hobbyListBean.getColour()));
                        tv.setTextColor(Color.parseColor(hobbyListBean.getColour()));
                    }else if (s.getIs_same() == 1){
                        // Same mutate step as above, here so the fill colour stays local to this
                        // label.
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                        GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                        drawable.setColor(Color.parseColor(hobbyListBean.getColour()));//设置内部
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }

                    // An is_same value other than 0 or 1 skips both branches and leaves the label
                    // with the default background and text colour from its layout.
                    tv.setText(s.getName());

                    return tv;
                }
            });
        }

    }

}
