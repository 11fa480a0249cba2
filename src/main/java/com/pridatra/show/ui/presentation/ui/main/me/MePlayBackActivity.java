/*
 * Lists one user's playbacks, whose id comes in the intent. For the logged-in user's own list
 * only, the edit button toggles the adapter's delete mode. An item click asks the presenter to
 * delete that playback, and the presenter then reloads the list, which comes back through
 * showplayback. The other IMe callbacks are empty because only the playback list is used here.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * A user's playbacks. On my own list "编辑" turns on delete mode, where a tap deletes that playback.
 */
public class MePlayBackActivity extends BaseActivity implements IMe {

    private static final String EXTRA_UID = "uid";

    private MePresenter mPresenter;
    private PlayBackAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mEdit;
    private String mUid;
    /**
     * Whether delete mode is on; it starts off and flips on each tap of the edit button.
     */
    private boolean mDeleting;

    public static Intent createIntent(Context context, String uid) {
        return new Intent(context, MePlayBackActivity.class).putExtra(EXTRA_UID, uid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_playback;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mRecyclerView = $(R.id.me_playback_recycler);
        mEdit = $(R.id.me_playback_edit);
    }

    @Override
    protected void init() {
        mUid = getIntent().getStringExtra(EXTRA_UID);
        mPresenter = new MePresenter(this);
        mAdapter = new PlayBackAdapter(this);
        mAdapter.setOnItemClickLitener(new PlayBackAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String id) {
                // The presenter reloads mUid's list after a successful delete, so the adapter is
                // refreshed without further work here.
                mPresenter.deletePlayBack(id, mUid);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // A missing uid counts as someone else's list, which hides the edit button.
        boolean mine = mUid != null && mUid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId());
        mEdit.setVisibility(mine ? View.VISIBLE : View.GONE);
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleting = !mDeleting;
                mEdit.setText(mDeleting ? "完成" : "编辑");
                // Keeps the adapter's mode in step with the button text.
                mAdapter.setmDelete(mDeleting);
            }
        });
        mPresenter.showPlayBackInfo(mUid);
    }

    @Override
    public void showplayback(PlayBackBean list) {
        // Replaces the adapter contents with the whole list, both on first load and after each
        // delete.
        mAdapter.Updata(list);
    }

    @Override
    public void showInfo(UserInfo userInfo) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity entity) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    protected void onDestroy() {
        // Cancels pending loads and deletes before the screen goes away.
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
