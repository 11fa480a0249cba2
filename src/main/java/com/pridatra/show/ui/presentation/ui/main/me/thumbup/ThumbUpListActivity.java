/*
 * Lists the users who liked the current user and pages through them as the list is scrolled. init
 * binds a ThumbUpPresenter to this screen, wires the adapter and a scroll listener, then asks for
 * the first page. The presenter answers through getThumbUpList, which replaces the rows, and
 * getMoreThumbUpList, which appends them. The inner adapter binds each ThumbUpListBean to a row
 * and opens that user's profile on a tap.
 */
package com.pridatra.show.ui.presentation.ui.main.me.thumbup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ThumbUpListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 谁赞了我: the users who liked me, newest first; scrolling to the end loads the next page.
 */
public class ThumbUpListActivity extends BaseActivity implements ThumbUpListInterface {

    private ThumbUpPresenter mPresenter;
    private ThumbUpRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public static Intent createIntent(Context context) {
        return new Intent(context, ThumbUpListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thumb_up_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.thumb_up_recycler);
    }

    @Override
    protected void init() {
        mPresenter = new ThumbUpPresenter(this);
        mAdapter = new ThumbUpRecyclerAdapter(this);
        // Kept final so the scroll listener can ask it for the last visible row.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires each time scrolling settles with the last row on screen. The activity
                // keeps no page number and calls getMoreThumbUpListData without arguments, so
                // which page comes next is up to the presenter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    mPresenter.getMoreThumbUpListData();
                }
            }
        });
        // Fetches the first page, whose answer arrives through getThumbUpList and fills the
        // adapter from empty.
        mPresenter.getThumbUpListData();
    }

    @Override
    public void getThumbUpList(List<ThumbUpListBean> thumbUpListBeen) {
        mAdapter.updateItems(thumbUpListBeen);
    }

    @Override
    public void getMoreThumbUpList(List<ThumbUpListBean> thumbUpListBeen) {
        mAdapter.addItems(thumbUpListBeen);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter's tasks are released while the screen
        // still exists.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }

    class ThumbUpRecyclerAdapter extends BaseRecyclerAdapter<ThumbUpListBean> {

        ThumbUpRecyclerAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent without being attached, so the row layout's own
            // size parameters apply.
            return new ThumbHolder(LayoutInflater.from(mContext).inflate(R.layout.item_thumb_up, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ThumbUpListBean item = getItem(position);
            ThumbHolder h = (ThumbHolder) holder;
            h.sdv_head.setImageURI(SourceFactory.wrapPathToUri(item.getAvatar()));
            h.tvName.setText(item.getNickname());
            h.tv_sign.setText(item.getIntro());
            h.tv_edit_time.setText(item.getAddtime());
            // "1".equals also copes with a null flag, giving GONE. Both badges share one
            // visibility and are set on every bind, because a recycled holder would otherwise keep
            // the badge of the row it showed before.
            int vip = "1".equals(item.getIs_vip()) ? View.VISIBLE : View.GONE;
            h.img_head_vip.setVisibility(vip);
            h.img_vip.setVisibility(vip);
            // The listener captures this row's item, so a tap opens the profile of the user shown
            // in this row even after holders are reused.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }
            });
        }

        class ThumbHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.sdv_head)
            SimpleDraweeView sdv_head;
            @Bind(R.id.img_head_vip)
            ImageView img_head_vip;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.img_vip)
            ImageView img_vip;
            @Bind(R.id.tv_sign)
            TextView tv_sign;
            @Bind(R.id.tv_edit_time)
            TextView tv_edit_time;

            ThumbHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields from the row view. Without it every field stays null and
                // the first bind fails.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
