/*
 * Shows a guild's members page by page, plus one action button whose meaning depends on the
 * current user's standing. onResume reloads page 1 and the standing through GuildPresenter;
 * guildMemberList fills or extends the list, and showQuitGuild stores the status and relabels the
 * button. A button tap is dispatched on that stored status: the owner opens the apply records, a
 * member quits, and an outsider confirms in a dialog before going to the join screen. After a
 * quit, userQuitGuild shows the returned message and reloads both the list and the standing.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.GuildInfoBean;
import com.pridatra.show.ui.data.bean.GuildListEntity;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.MemberListBean;
import com.pridatra.show.ui.data.bean.QuitGuildEntity;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.GuildExiHintDiaLog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.GuildJoinDiaLog;
import com.pridatra.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * A guild's page (extras "familyId", "familyName"): its members, and by my standing in it a join
 * button (the invite-code screen), a quit button, or for the owner the apply records.
 */
public class GuildDetailActivity extends BaseActivity implements CircleGuildInterface {
    /** userStatus of getQuitGuildAuth: not a member, member, owner. */
    private static final String STATUS_OUT = "0", STATUS_MEMBER = "1", STATUS_OWNER = "2";

    private GuildPresenter mPresenter;
    private GuildMenberadapter mAdapter;
    private TextView tvCount, tvAction;
    private String mFamilyId, mFamilyName;
    /**
     * Status from the last showQuitGuild. It is null until that arrives or when the response is
     * null, and then the button stays hidden and onAction does nothing.
     */
    private String mStatus;
    /**
     * Page last requested, not last received; guildMemberList uses it to choose between replacing
     * and appending.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guild_detail;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        tvCount = $(R.id.tv_guild_member_count);
        tvAction = $(R.id.tv_guild_action);
        $(R.id.iv_guild_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mFamilyId = getIntent().getStringExtra("familyId");
        mFamilyName = getIntent().getStringExtra("familyName");
        ((TextView) $(R.id.tv_guild_title)).setText(mFamilyName);
        mPresenter = new GuildPresenter(this);
        RecyclerView recyclerView = $(R.id.rv_guild_member);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GuildMenberadapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads when scrolling stops on the last row and every page so far
                // came back full at ten rows. Example: after page 1 with 10 rows, 10 >= 1*10 so
                // page 2 is requested; with 7 rows, 7 < 10 and no request is made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1
                        && mAdapter.getItemCount() >= mPage * 10) {
                    // Incremented before the request so that its response is appended instead of
                    // replacing the list.
                    mPage++;
                    mPresenter.guildMemberList(mFamilyId, String.valueOf(mPage));
                }
            }
        });
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        // Hidden until showQuitGuild supplies a status.
        tvAction.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that coming back from the join or apply screens reloads from page 1
        // and refreshes the status the button depends on.
        mPage = 1;
        mPresenter.guildMemberList(mFamilyId, "1");
        mPresenter.getQuitGuildAuth(mFamilyId);
    }

    private void onAction() {
        if (STATUS_OWNER.equals(mStatus)) {
            ActivityJumper.jumpToGuildApplyRecord(this, mFamilyId);
        } else if (STATUS_MEMBER.equals(mStatus)) {
            mPresenter.userQuitGuild(mFamilyId);
        } else if (STATUS_OUT.equals(mStatus)) {
            final GuildJoinDiaLog dialog = new GuildJoinDiaLog(this, mFamilyName);
            dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    ActivityJumper.JumpToJoinGuild(GuildDetailActivity.this, mFamilyId);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribeTasks();
    }

    @Override
    public void guildMemberList(MemberListBean date) {
        if (date == null) {
            return;
        }
        // The count is updated for every page, even one whose member list is null.
        tvCount.setText(getString(R.string.guild_member_count, date.getGuildMemberCount()));
        List<HotAnchorSummary> members = date.getGuildMemberList();
        // Page 1 replaces the rows, even with null; later pages append only a non-null list.
        if (mPage == 1) {
            mAdapter.updateItems(members);
        } else if (members != null) {
            mAdapter.addItems(members);
        }
    }

    @Override
    public void showQuitGuild(QuitGuildEntity quit, String type) {
        mStatus = quit == null ? null : quit.getUserStatus();
        // Any status other than owner or member, such as "0" or an unknown value, gets the join
        // label.
        int label = STATUS_OWNER.equals(mStatus) ? R.string.guild_apply_records
                : STATUS_MEMBER.equals(mStatus) ? R.string.guild_quit : R.string.guild_join;
        tvAction.setText(label);
        tvAction.setVisibility(mStatus == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void userQuitGuild(String data) {
        new GuildExiHintDiaLog(this, data).show();
        // A quit changes both the membership and the list, so both are fetched again starting from
        // page 1.
        mPage = 1;
        mPresenter.guildMemberList(mFamilyId, "1");
        mPresenter.getQuitGuildAuth(mFamilyId);
    }

    @Override
    public void showBanner(List<LiveBanner> data) {
    }

    @Override
    public void getUserAuthenticationInfo(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void hotAnchor(List<HotAnchorSummary> data) {
    }

    @Override
    public void showGuildInformation(GuildInfoBean GuildInfo) {
    }

    @Override
    public void showThreeRanking(RankingBean ThreeRankingBean) {
    }

    @Override
    public void guildRankingList(List<GuildListEntity> date) {
    }
}
