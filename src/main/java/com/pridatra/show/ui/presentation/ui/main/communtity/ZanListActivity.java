/*
 * Lists the users who liked a post, whose id comes from the intent's "p_id". Tapping a row's
 * button follows or unfollows that user, and the row is updated at once without waiting for the
 * server. Of the IResult callbacks, only showData is used here; the rest are left empty.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * Who liked a post (extra "p_id"); the follow button on a row follows or unfollows that user.
 */
public class ZanListActivity extends BaseActivity implements IResult {
    private ZanAdapter adapter;
    private CommunityPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = $(R.id.rv_zan_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZanAdapter(this);
        recyclerView.setAdapter(adapter);
        $(R.id.iv_zan_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        presenter = new CommunityPresenter(this);
        // Registered in init(), after findViews has created the adapter.
        adapter.setOnItemClickCallBack(new ZanAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                AnchorSummary user = adapter.getItem(position);
                // The row is flipped locally right after the request is sent, whatever the server
                // answers. Example: a user shown as followed becomes "0" after unStarUser.
                if (user.isFollowing()) {
                    presenter.unStarUser(user.getId());
                } else {
                    presenter.starUser(user.getId());
                }
                user.setIsAttention(user.isFollowing() ? "0" : "1");
                adapter.notifyItemChanged(position);
            }
        });
        // The p_id extra is passed as given, even if it is null.
        presenter.zanList(getIntent().getStringExtra("p_id"));
    }

    @Override
    public void showData(List<AnchorSummary> data) {
        // Replaces the whole list with the likers the presenter returns.
        adapter.updateItems(data);
    }

    /**
     * The callbacks from here on have no use on this screen and are left empty.
     */
    @Override
    public void showCommunityDetail(DetailBean data) {
    }

    @Override
    public void showCommunityComment(List<CommentEntity> data) {
    }

    @Override
    public void publishComment(Anonymous data) {
    }

    @Override
    public void zanSuccess(int zanResult) {
    }

    @Override
    public void commentIsAnonymous(String data) {
    }

    @Override
    public void delPost() {
    }

    @Override
    public void delCommment(CommentEntity commentInfo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests so their callbacks don't reach a destroyed screen.
        presenter.unsubscribeTasks();
    }
}
