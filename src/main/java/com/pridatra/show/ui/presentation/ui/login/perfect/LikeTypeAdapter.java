/*
 * Shows each hobby category as a title above a flow of tags, one tag per content entry, and lets
 * the user pick at most five entries across all categories. Chosen tags take their category's
 * colour, and the others are grey. Chosen entries live in hobbyInfoContentsesList, which is
 * changed in place, and idList mirrors their ids. Every tap reports that list through
 * LikeTypeListener.SelectedClick, so a listener must be set before any tag is tapped.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.BorderTextView;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeTypeAdapter extends BaseRecyclerAdapter<HobbyInfo> {
    /**
     * This is the caller's list object itself, so adds and removes here also change it for the
     * caller.
     */
    private List<HobbyInfoContents> hobbyInfoContentsesList = new ArrayList<>();//用户兴趣列表
    private List<String> idList = new ArrayList<>();;//用户兴趣列表
    private LikeTypeListener mListener;


    /**
     * Seeds idList from the entries already chosen, so their tags start out coloured.
     */
    public LikeTypeAdapter(Context context, List<HobbyInfoContents> list) {
        super(context);
        this.hobbyInfoContentsesList = list;
        for (int i = 0; i < hobbyInfoContentsesList.size(); i++) {
            idList.add(hobbyInfoContentsesList.get(i).getId());
        }
    }

    /**
     * SelectedClick gets the chosen list after each tap. showToast is called when a pick is
     * refused because five entries are already chosen.
     */
    public interface LikeTypeListener {
        void SelectedClick(List<HobbyInfoContents> infos);
        void showToast();//超过5个提示
    }

    public void OnItemClickLitener(LikeTypeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.hobbytype_item, parent, false);
        return new VipUserInfoHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row is one category from the base adapter's items, and that category's contents
        // supply its tags.
        HobbyInfo infoContents = getItem(position);
        VipUserInfoHodler vipUserInfoHodler = (VipUserInfoHodler) holder;
        vipUserInfoHodler.setData(infoContents);

    }

    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.widget_flow)
        TagFlowLayout widget_flow;
        HobbyInfo channelItem;

        public VipUserInfoHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final HobbyInfo channelItem) {
            this.channelItem = channelItem;

            // The inflater comes from the row's own context and is captured by the tag adapter
            // below.
            LayoutInflater mInflater = LayoutInflater.from(itemView.getContext());

            // A fresh TagAdapter is set on each bind, so a recycled row shows the tags of the
            // category it now holds.
            widget_flow.setAdapter(new TagAdapter<HobbyInfoContents>(channelItem.getContents()) {


                @Override
                public View getView(FlowLayout parent, final int position, final HobbyInfoContents hobbyInfoContents) {
                    final BorderTextView tv = (BorderTextView) mInflater.inflate(R.layout.border_tv,
                            widget_flow, false);
                    // getColour must return a string that Color.parseColor accepts, such as
                    // "#RRGGBB", or parseColor throws IllegalArgumentException.
                    if (idList.contains(hobbyInfoContents.getId())) {
                        tv.setBorderColor(Color.parseColor(channelItem.getColour()));
                        tv.setTextColor(Color.parseColor(channelItem.getColour()));
                    }else {
                        tv.setBorderColor(Color.parseColor("#999999"));
                        tv.setTextColor(Color.parseColor("#999999"));
                    }
                    tv.setText(hobbyInfoContents.getName());
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (!idList.contains(hobbyInfoContents.getId())) {
                                // The limit counts chosen entries across every category. With 5
                                // already chosen, any further pick only calls showToast.
                                if (hobbyInfoContentsesList.size() < 5) {
                                    tv.setBorderColor(Color.parseColor(channelItem.getColour()));
                                    tv.setTextColor(Color.parseColor(channelItem.getColour()));
                                    // Stores the category colour on the entry itself, so the
                                    // colour travels with it in the reported list.
                                    hobbyInfoContents.setColour(channelItem.getColour());
                                    idList.add(hobbyInfoContents.getId());
                                    hobbyInfoContentsesList.add(hobbyInfoContents);
                                }else {
                                    mListener.showToast();
                                }
                            } else {
                                // Deselect path: removes the chosen entry whose id matches, then
                                // its id, and turns the tag grey again.
                                for (int i = 0; i < hobbyInfoContentsesList.size(); i++) {
                                    if (hobbyInfoContentsesList.get(i).getId().equals(hobbyInfoContents.getId())){
                                        hobbyInfoContentsesList.remove(i);
                                    }
                                }
                                idList.remove(hobbyInfoContents.getId());

                                tv.setBorderColor(Color.parseColor("#999999"));
                                tv.setTextColor(Color.parseColor("#999999"));
                            }
                            // Runs on every tap, including a refused pick, so the listener always
                            // receives the current chosen list.
                            mListener.SelectedClick(hobbyInfoContentsesList);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    return tv;
                }
            });
            // The title is set after the tags, from the same category.
            tv_title.setText(channelItem.getTitle());

        }
    }


}
