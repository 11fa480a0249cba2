/*
 * Shows one post: its body and likers in CommunityDetailView, and below them its comments, loaded
 * a page at a time. Every network call goes through CommunityPresenter, which answers through the
 * IResult callbacks here. Writing a comment or reply is a two-step exchange: openComment stores
 * the target in mReply and asks whether the user comments anonymously, then commentIsAnonymous
 * opens the shared CommentDialog. A successful send reloads comments page 1 and the post. Likes
 * change the local post and broadcast a ZanEntity over EventBus, and voice clips play through one
 * lazily created MediaPlayerUtil.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.presentation.ui.widget.CommunityDetailView;
import com.pridatra.show.ui.presentation.ui.widget.MessageDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A post's detail: the post with its likers (CommunityDetailView), its comments a page at a time,
 * like, comment and reply, delete my comment or my post. Extras: "p_id", "show" (open the comment
 * box at once), "reply" (open the reply box for that Reply).
 */
public class CommunityDetailActivity extends BaseActivity implements IResult {
    private CommunityDetailView detailView;
    private RecyclerView recyclerView;
    private TextView tvMore;
    private CommentAdapter adapter;
    private CommunityPresenter presenter;
    private CommentDialog commentDialog;
    /**
     * The comment or reply the dialog will open on; it is set by openComment and read only when
     * the anonymity answer arrives.
     */
    private Reply mReply;
    private LoginInfo loginInfo;
    private String pId;
    /**
     * Null until showCommunityDetail has run, so every use either checks it or has a fallback.
     */
    private PullAllCircleListBean post;
    /**
     * The last comment page shown; it moves only when a page actually arrives.
     */
    private int page = 1;
    /**
     * Set just before a "more" request, so showCommunityComment appends that result instead of
     * replacing the list.
     */
    private boolean loadingMore;
    private MediaPlayerUtil mediaPlayerUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        detailView = $(R.id.community_detail_view);
        recyclerView = $(R.id.detail_comment_recycler);
        tvMore = $(R.id.detail_tv_more);
        findViewById(R.id.detail_tv_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComment(newComment());
            }
        });
        findViewById(R.id.detail_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingMore = true;
                // Asks for page+1 but does not change page here; showCommunityComment increments
                // it only if data comes back.
                presenter.getCommentList(pId, String.valueOf(page + 1));
            }
        });
    }

    @Override
    protected void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        pId = getIntent().getStringExtra("p_id");
        presenter = new CommunityPresenter(this);
        adapter = new CommentAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets the comment list scroll together with the page around it rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onReply(Reply reply, int position) {
                openComment(reply);
            }

            @Override
            public void onShowDialog(final CommentEntity comment) {
                // Tapping someone else's comment opens a reply to it; tapping one's own asks
                // whether to delete it.
                if (!loginInfo.getUserId().equals(comment.getUid())) {
                    openComment(replyTo(comment));
                    return;
                }
                confirm("你确定要删除这条评论吗？", new Runnable() {
                    @Override
                    public void run() {
                        presenter.delComment(comment);
                    }
                });
            }
        });
        detailView.setOnItemClick(new DetailClick());
        // The post body and comment page 1 are requested independently, and either may answer
        // first.
        presenter.communityDetail(pId);
        presenter.getCommentList(pId, "1");
        // A reply passed in the intent takes precedence over the "show" flag; with neither, no box
        // opens.
        Reply reply = (Reply) getIntent().getSerializableExtra("reply");
        if (reply != null) {
            openComment(reply);
        } else if (getIntent().getBooleanExtra("show", false)) {
            openComment(newComment());
        }
    }

    /**
     * Builds a top-level comment on this post. Type "2" makes sendComment send "0" as the answered
     * id, and the author uid falls back to "" if the post has not loaded yet.
     */
    private Reply newComment() {
        Reply reply = new Reply();
        reply.setP_id(pId);
        reply.setUid(post == null ? "" : post.getP_uid());
        reply.setC_id("0");
        reply.setTocid("0");
        reply.setId("0");
        reply.setImage("");
        reply.setAnonymous("0");
        reply.setType("2");
        return reply;
    }

    /**
     * Builds a reply to a comment, with c_id, id and tocid all set to that comment's id. Type is
     * left unset, so sendComment takes c_id (the comment's id) as the answered id.
     */
    private Reply replyTo(CommentEntity comment) {
        Reply reply = new Reply();
        reply.setP_id(comment.getP_id());
        reply.setUid(comment.getUid());
        reply.setNickname(comment.getNickname());
        reply.setTonickname(comment.getNickname());
        reply.setAnonymous(comment.getAnonymous());
        reply.setC_id(comment.getId());
        reply.setId(comment.getId());
        reply.setTocid(comment.getId());
        return reply;
    }

    /** Asks whether I comment this post anonymously; commentIsAnonymous then opens the box. */
    private void openComment(Reply reply) {
        // mReply must be set before the request, because commentIsAnonymous reads it when the
        // answer comes back.
        mReply = reply;
        presenter.commentIsAnonymous(pId, loginInfo.getUserId());
    }

    @Override
    public void commentIsAnonymous(String data) {
        // The dialog and its send listener are created once and reused for every later comment or
        // reply.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
                @Override
                public void sendComment(Reply r) {
                    // Example: a type "2" comment sends "0"; a reply whose c_id is "57" sends
                    // "57"; if c_id is "0" and id is "12", it sends "12".
                    String answered = "2".equals(r.getType()) ? "0" : (!"0".equals(r.getC_id()) ? r.getC_id() : r.getId());
                    // An empty uid is replaced by the post author's id when the post has loaded by
                    // the time of sending.
                    String toUid = TextUtils.isEmpty(r.getUid()) && post != null ? post.getP_uid() : r.getUid();
                    presenter.publishComment(r.getP_id(), toUid, answered, r.getAnonymous(), r.getImage(), r.getContent(), answered);
                }
            });
        }
        commentDialog.setReply(mReply);
        // A null answer from the server is shown as "0".
        commentDialog.setAnonymous(data == null ? "0" : data);
        commentDialog.show();
        // Called after show(), once the dialog is on screen, to fill it from the reply set just
        // before.
        commentDialog.initRely();
    }

    @Override
    public void publishComment(Anonymous data) {
        if (commentDialog != null) {
            commentDialog.hidden();
        }
        // Reloads from page 1 with loadingMore false, so the list is replaced and page goes back
        // to 1. The detail is reloaded as well.
        presenter.getCommentList(pId, "1");
        presenter.communityDetail(pId);
    }

    @Override
    public void showCommunityDetail(DetailBean data) {
        if (data == null || data.getDetail() == null) {
            return;
        }
        post = data.getDetail();
        detailView.setViewData(data, loginInfo.getUserId().equals(post.getP_uid()));
    }

    @Override
    public void showCommunityComment(List<CommentEntity> data) {
        if (data == null) {
            return;
        }
        // Ten is the full-page threshold: 10 or more comments keep "more" visible, and 7 hide it.
        // A last page of exactly 10 still shows it.
        tvMore.setVisibility(data.size() >= 10 ? View.VISIBLE : View.GONE);
        if (loadingMore) {
            loadingMore = false;
            page++;
            adapter.addItems(data);
        } else {
            page = 1;
            adapter.updateItems(data);
        }
    }

    @Override
    public void zanSuccess(int zanResult) {
        // A non-zero result, or a post not yet loaded, only re-enables the view and leaves the
        // like state alone.
        if (zanResult != 0 || post == null) {
            detailView.setEnabled();
            return;
        }
        // Flips the local like state, since the request succeeded.
        boolean liked = !"1".equals(post.getIs_likebutton());
        // Example: lovesum " 5 " with the post not liked gives 6 and is_likebutton "1"; unliking
        // it again gives 5. A value that is not a number throws NumberFormatException.
        int count = Integer.parseInt(post.getP_lovesum().trim()) + (liked ? 1 : -1);
        post.setIs_likebutton(liked ? "1" : "0");
        post.setP_lovesum(String.valueOf(count));
        detailView.setIvZanView(post, loginInfo);
        Map<String, String> zan = new HashMap<>();
        zan.put("p_id", pId);
        zan.put("uid", loginInfo.getUserId());
        zan.put("avatar", loginInfo.getAvatar());
        zan.put("is_likebutton", post.getIs_likebutton());
        ResultCode event = new ResultCode(ResultCode.REFRESH_COMMUNITY_DETIAL_ZANCOUNT);
        // The Gson round trip turns the map into a ZanEntity whose fields match the map keys.
        event.setData(new Gson().fromJson(new Gson().toJson(zan), ZanEntity.class));
        // Tells other screens that this post's like state changed, so they can update their copy.
        EventBus.getDefault().post(event);
    }

    @Override
    public void delPost() {
        toastShort("删除成功");
        finish();
    }

    @Override
    public void delCommment(CommentEntity commentInfo) {
        // Removal uses CommentEntity's equals, so the object passed back must be the one the
        // adapter holds, or an equal one.
        adapter.getList().remove(commentInfo);
        adapter.notifyDataSetChanged();
        // Reloads the post after a delete.
        presenter.communityDetail(pId);
    }

    @Override
    public void showData(List<AnchorSummary> data) {
    }

    /**
     * Runs onCommit only on 确定, after the dialog is dismissed; 取消 just dismisses it.
     */
    private void confirm(String text, final Runnable onCommit) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setContent(text);
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog d) {
                d.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog d) {
                d.dismiss();
                onCommit.run();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending presenter requests so their callbacks don't reach a destroyed screen.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    private class DetailClick implements CommunityDetailView.OnItemClick {
        @Override
        public void onItemClickDialog() {
            if (post == null) return;
            // The author sees delete for the post; anyone else is sent to the report screen for
            // it.
            if (loginInfo.getUserId().equals(post.getP_uid())) {
                confirm("你确定要删除吗？", new Runnable() {
                    @Override
                    public void run() {
                        presenter.dealPost(pId);
                    }
                });
            } else {
                startActivity(ReportActivity.createCircleIntent(CommunityDetailActivity.this, pId, "2", post.getP_uid()));
            }
        }

        @Override
        public void onItemClickZanList() {
            ActivityJumper.jumpToZanList(CommunityDetailActivity.this, pId);
        }

        @Override
        public void onItemClickZan() {
            presenter.zan(pId, loginInfo.getUserId());
        }

        @Override
        public void onItemClickComment() {
            openComment(newComment());
        }

        @Override
        public void onItemClickPhoto(List<String> imgUrls, int position) {
            startActivity(ProfileViewPagerActivity.createCircleIntent(CommunityDetailActivity.this, imgUrls, position));
        }

        @Override
        public void onItemClickFocus() {
            if (post != null) presenter.starUser(post.getP_uid());
        }

        @Override
        public void onClickVideoView(String playUrl, String coverUrl) {
            Intent intent = new Intent(CommunityDetailActivity.this, PlayVideoActivity.class);
            intent.putExtra("vedio_path", playUrl);
            intent.putExtra("cover_url", coverUrl);
            startActivity(intent);
        }

        @Override
        public void onIteMediamClick(String tapeUrl, ImageView ivVoice, final TextView tvTime, final int seconds) {
            // One player is created lazily and kept for the screen's life; it is released in
            // onDestroy.
            if (mediaPlayerUtil == null) mediaPlayerUtil = new MediaPlayerUtil();
            // Stops any clip already playing before the new one is prepared, so only one plays at
            // a time.
            mediaPlayerUtil.stopPlayer();
            mediaPlayerUtil.getPlayer(tapeUrl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    detailView.updateDrawable();
                    mediaPlayerUtil.cancleCountDownTimer();
                    // When the clip ends, the countdown stops and the label goes back to the
                    // clip's full length, for example "15s".
                    tvTime.setText(seconds + "s");
                }
            }, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The countdown starts together with playback, only once the clip is prepared.
                    mediaPlayerUtil.startCountDownTimer(seconds, tvTime);
                    mp.start();
                }
            });
        }

        @Override
        public void onShare() {
            // Sharing needs the post's nickname, avatar and content, so it does nothing until the
            // post has loaded.
            if (post == null) return;
            ShareSdkUtil.selectCircleSharePlatform(CommunityDetailActivity.this, R.id.community_detail_view, 3,
                    getString(R.string.community_share_post), post.getNickname(),
                    SourceFactory.wrapUcloudPath(post.getAvatar()),
                    getString(R.string.share_circle_url, "https://circle.example/", pId + "&", post.getP_content()),
                    4, post.getP_uid(), pId);
        }

        @Override
        public void onItemClickCommunity(String tid) {
            startActivity(CircleDetailsActivity.createIntent(CommunityDetailActivity.this, tid));
        }
    }
}
