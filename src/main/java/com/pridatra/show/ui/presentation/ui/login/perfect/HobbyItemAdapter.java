/*
 * Lists the entries of one hobby category and lets the user toggle each on or off, with at most
 * ten chosen in that category. Chosen entries are tracked twice. idList holds their ids for quick
 * checks, while the contents list of itemIdList.get(mPos) holds the objects and is changed in
 * place. After every tap the whole category list goes to HobbyListener.SelectedClick, so a
 * listener must be set through OnItemClickLitener before any row is tapped.
 */
package com.pridatra.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HobbyInfo;
import com.pridatra.show.ui.data.bean.HobbyInfoContents;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HobbyItemAdapter extends BaseRecyclerAdapter<HobbyInfoContents> {
    private List<HobbyInfo> itemIdList = new ArrayList<>();//用户兴趣列表
    /**
     * Holds the ids of the entries chosen in the category at mPos. It is seeded from that
     * category's contents in the constructor and kept in step with them on each tap.
     */
    private List<String> idList = new ArrayList<>();;//用户兴趣列表
    private HobbyListener mListener;
    private int mPos;

    /**
     * pos must be a valid index into list, and that category's contents must be non-null, because
     * the loop below reads them straight away.
     */
    public HobbyItemAdapter(Context context, int pos, List<HobbyInfo> list) {
        super(context);
        this.itemIdList = list;
        this.mPos = pos;
        for (int i = 0; i <itemIdList.get(mPos).getContents().size(); i++) {
            idList.add(itemIdList.get(mPos).getContents().get(i).getId());
        }
    }

    /**
     * Callback for the hosting screen. SelectedClick receives the full category list after every
     * tap. showToast is called when a pick is refused because ten entries are already chosen.
     */
    public interface HobbyListener {
        void SelectedClick(List<HobbyInfo> infos);
        void showToast();//超过10个提示
    }

    public void OnItemClickLitener(HobbyListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_hobby_item, parent, false);
        return new VipUserInfoHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows come from the base adapter's items through getItem, not from itemIdList. itemIdList
        // only carries what has been chosen.
        HobbyInfoContents infoContents = getItem(position);
        VipUserInfoHodler vipUserInfoHodler = (VipUserInfoHodler) holder;
        vipUserInfoHodler.setData(infoContents);
    }

    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.image_select)
        ImageView image_select;
        @Bind(R.id.rl_hobby)
        RelativeLayout rl_hobby;
        HobbyInfoContents channelItem;

        public VipUserInfoHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final HobbyInfoContents channelItem) {
            this.channelItem = channelItem;
            tv_title.setText(channelItem.getName());
            // The check mark follows idList, so a recycled holder shows the correct state for the
            // entry it now binds.
            if (idList.contains(channelItem.getId())) {
                image_select.setVisibility(View.VISIBLE);
            } else {
                image_select.setVisibility(View.GONE);
            }

            rl_hobby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Deselect path: hides the mark, drops the id, then removes the matching
                    // object from the category's contents by comparing ids.
                    if (idList.contains(channelItem.getId())) {
                        image_select.setVisibility(View.GONE);
                        idList.remove(channelItem.getId());

                        for (int i = 0; i <itemIdList.get(mPos).getContents().size(); i++) {
                            if (itemIdList.get(mPos).getContents().get(i).getId().equals(channelItem.getId())){
                                itemIdList.get(mPos).getContents().remove(i);
                            }

                        }
                    } else {
                        // Select path: the limit counts the objects already in the category's
                        // contents. With 10 chosen, an eleventh tap changes nothing and only calls
                        // showToast.
                        if (itemIdList.get(mPos).getContents().size() < 10) {
                            idList.add(channelItem.getId());
                            itemIdList.get(mPos).getContents().add(channelItem);
                            image_select.setVisibility(View.VISIBLE);
                        } else {
                            mListener.showToast();
                        }
                    }
                    // Runs on every tap, including a refused pick, so the listener always gets the
                    // current category list.
                    mListener.SelectedClick(itemIdList);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


}
