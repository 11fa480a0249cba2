/*
 * Lists the visitors of the user whose id arrives in the "uid" extra, page by page. init builds
 * the list, registers a scroll listener for the end of the list and asks VisitiongListPresenter
 * for the first page. The presenter answers through showVisitongkList for the first page and
 * getMoreVisitList for later ones. Both callbacks share mVisits, which holds every row shown so
 * far, and the noMore flag, which stops further page requests once a page comes back empty.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListAdapter;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.pridatra.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;

import java.util.List;

/**
 * Everyone who visited a user's home page, latest first; scrolling to the end loads more.
 */
public class OtherVisitActivity extends BaseActivity implements VisitiongListInterface {
    private static final String EXTRA_UID = "uid";

    private VisitiongListPresenter mPresenter;
    private VisitiongListAdapter mAdapter;
    private View tvEmpty;
    private String mUid;
    /**
     * Set true once the first page or any later page is null or empty; while it is true, reaching
     * the bottom of the list requests nothing.
     */
    private boolean noMore;

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, OtherVisitActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_visit;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvEmpty = $(R.id.tv_visit_empty);
        $(R.id.iv_visit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra(EXTRA_UID);
        RecyclerView recyclerView = $(R.id.rv_visit);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new VisitiongListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A request fires only when scrolling has stopped and the last row is visible:
                // with 20 rows, findLastVisibleItemPosition must return 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !noMore
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    mPresenter.getMoreVisitList(mUid);
                }
            }
        });
        // mPresenter is assigned after the listener is registered; the listener reads the field
        // only when a scroll settles, which happens after init has returned.
        mPresenter = new VisitiongListPresenter(this);
        mPresenter.queryVisitionglist(mUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribeTasks();
    }

    private List<VisitiongBean.Visitiongbean> mVisits;

    @Override
    public void showVisitongkList(VisitiongBean p) {
        // The first page replaces everything shown; a null response counts as an empty one and
        // brings up the empty text.
        mVisits = p == null ? null : p.getVisit();
        noMore = mVisits == null || mVisits.isEmpty();
        mAdapter.update(mVisits);
        tvEmpty.setVisibility(noMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMoreVisitList(VisitiongBean page) {
        if (page == null || page.getVisit() == null || page.getVisit().isEmpty()) {
            noMore = true;
            return;
        }
        // A later page is appended to the list the first page set, and the whole list is handed to
        // the adapter again.
        mVisits.addAll(page.getVisit());
        mAdapter.update(mVisits);
    }

    /**
     * Required by VisitiongListInterface; this screen has nothing to show for it.
     */
    @Override
    public void showGuildApplyRecord(List<VisitUserBean> t) {
    }
}
