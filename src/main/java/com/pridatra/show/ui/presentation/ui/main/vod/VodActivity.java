/*
 * Shows the online video screen. init wires the player, the adapter, the panels and EventBus, then
 * load asks for the video details, the first comment page and the danmaku. showInfo stores the
 * details in fields shared by all handlers (play, vid, sid, videos, trailers, largessList,
 * quality), rebuilds the adapter rows and then asks for the play address. getAliyunVideo either
 * starts the player or switches its source. Episode, trailer and recommendation clicks reuse the
 * same path, and the download panel keeps its own definition in downloadQuality. Life-cycle calls
 * are forwarded to the player, and onDestroy releases EventBus, the presenter and the player.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.vod.VodAnchorBean;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.VideoBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.download.ALDownLoadManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DmInputTextMsgDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Event.EvenToVod;
import com.pridatra.show.ui.util.share.ShareSdkUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The video screen: the player on top, below it the rows of VodAnchorAdapter (synopsis, episodes,
 * recommendations, trailers, comments) and the full-screen panels for comments, all episodes, all
 * recommendations, all trailers and downloads.
 */
public class VodActivity extends BaseActivity implements VodInterface, VodOnClickInterface,
        UVideoMainView.UVideoMainViewOnClickInterface {
    private static final String EXTRA_VID = "vid";
    private static final String EXTRA_SID = "sid";
    /**
     * Playback quality used until the server's defaultcache replaces it or the user picks a
     * definition.
     */
    private static final String DEFAULT_QUALITY = "4";

    private UVideoMainView mVideoMainView;
    private RecyclerView mRecyclerView;
    private TextView mSubscribe;
    private VodCommentView mCommentView;
    private VodVideosMoreView mVideosMoreView;
    private VodRecommendAllVideoView mRecommendAllView;
    private VodTrailersAllVideoView mTrailersAllView;
    private VodDownloadTeleplayView mDownloadView;
    private VodAnchorAdapter adapter;
    private VodAnchorPresenter presenter;
    private LoginInfo loginInfo;

    private String vid;
    private String sid;
    /**
     * The current video's details from showInfo. Handlers that read it assume the first load has
     * finished.
     */
    private VodAnchorSummary play;
    /**
     * Kept so later comment pages can update the row the adapter binds from.
     */
    private VodAnchorBean commentsRow;
    private List<VodAnchorSummary> videos = new ArrayList<>();
    private List<VodAnchorSummary> trailers = new ArrayList<>();
    private List<VodAnchorSummary> downloads = new ArrayList<>();
    private List<VodAnchorSummary> definitions = new ArrayList<>();
    private List<String> largessList = new ArrayList<>();
    /**
     * The last play address. It is empty when the video must be bought, which onRestart uses to
     * decide on a reload.
     */
    private String playUrl;
    private String quality = DEFAULT_QUALITY;
    /**
     * Definition code for downloads (1 to 4). It is separate from the playback quality and is
     * changed only by the download popup.
     */
    private int downloadQuality = 4;
    /**
     * False until the first non-empty address arrives. It decides between starting the player and
     * switching its source.
     */
    private boolean started;

    public static Intent createIntent(Context context, String vid, String sid) {
        Intent intent = new Intent(context, VodActivity.class);
        intent.putExtra(EXTRA_VID, vid);
        intent.putExtra(EXTRA_SID, sid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mVideoMainView = $(R.id.video_main_view);
        mRecyclerView = $(R.id.recyclerView);
        mSubscribe = $(R.id.vod_subscribe);
        mCommentView = $(R.id.vod_comment_panel);
        mVideosMoreView = $(R.id.vod_videos_more);
        mRecommendAllView = $(R.id.recommend_all);
        mTrailersAllView = $(R.id.vod_trailers_all);
        mDownloadView = $(R.id.vod_download_teleplay);
    }

    @Override
    protected void init() {
        vid = getIntent().getStringExtra(EXTRA_VID);
        sid = getIntent().getStringExtra(EXTRA_SID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // Registration is needed for onEventMainThread to receive share results. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mVideoMainView.init(this);
        mVideoMainView.UVideoMainViewOnClick(this);
        adapter = new VodAnchorAdapter(this);
        adapter.OnAdapterClickLitener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        presenter = new VodAnchorPresenter(this, this);
        initPanels();
        mSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addSubscribe(vid, "1");
            }
        });
        $(R.id.vod_largess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToLargess(VodActivity.this, vid);
            }
        });
        $(R.id.vod_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDownloadInfo(vid, String.valueOf(downloadQuality));
            }
        });
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UVideoMainViewSharedClick();
            }
        });
        // Loads only after the presenter and panels exist, since the callbacks use them.
        load();
    }

    private void load() {
        // Flag 0 returns through loadFirst, so showInfo runs with isrecommend 0.
        presenter.initPresenter(0, vid, sid, "1");
        presenter.FirstCommentPage("0", vid, sid, "1");
        presenter.getDanmuData(vid);
    }

    private void initPanels() {
        mCommentView.OnItemClickLitener(new VodCommentView.VodCommentViewListener() {
            @Override
            public void CommentBackClick() {
                mCommentView.setVisibility(View.GONE);
            }

            @Override
            public void CommentPublishClick(String content) {
                // A comment made only of spaces is rejected before anything is sent.
                if (TextUtils.isEmpty(content.trim())) {
                    toastShort("请输入评论内容");
                    return;
                }
                presenter.SendComment(vid, loginInfo.getUserId(), content.trim(), loginInfo.getToken());
            }
        });
        mVideosMoreView.VodVideosMoreView(new VodVideosMoreView.VodVarietyMoreInterface() {
            @Override
            public void VarietyItemOnClick(String sid, int position) {
                VideosOnClick(sid, position);
            }

            @Override
            public void VarietyBottomBackOnClick() {
                mVideosMoreView.setVisibility(View.GONE);
            }
        });
        mRecommendAllView.VodRecommendAllVideoView(new VodRecommendAllVideoView.VodRecommendAllVideoInterface() {
            @Override
            public void RecommendItemOnClick(String vid, String sid, int position) {
                // The panel is hidden first, then the chosen movie is loaded the same way as from
                // the inline row.
                mRecommendAllView.setVisibility(View.GONE);
                VodActivity.this.RecommendItemOnClick(vid, sid);
            }

            @Override
            public void RecommendBottomBackOnClick() {
                mRecommendAllView.setVisibility(View.GONE);
            }
        });
        mTrailersAllView.VodTrailersAllVideoView(new VodTrailersAllVideoView.VodRecommendAllVideoInterface() {
            @Override
            public void RecommendItemOnClick(String vid, String sid, int position) {
                TrailersItemOnClick(vid, sid, position);
            }

            @Override
            public void RecommendBottomBackOnClick() {
                mTrailersAllView.setVisibility(View.GONE);
            }
        });
        mDownloadView.VodDownloadTeleplayView(new VodDownloadTeleplayView.VodDownloadTeleplayInterface() {
            @Override
            public void TeleplayItemOnClick(ImageView status, String downStatus, String videoid, int position) {
                // The position indexes downloads, the list from the last download-info reply.
                download(downloads.get(position), downStatus, status);
            }

            @Override
            public void SwitchDefinitionOnClick(TextView tv) {
                // The popup offers four definitions, so it opens only when the reply listed at
                // least four.
                if (definitions.size() < 4) return;
                VodDownloadPopup popup = new VodDownloadPopup(VodActivity.this, new VodDownloadPopup.OnSelectListener() {
                    @Override
                    public void onLdSelected() {
                        switchDownloadDefinition(1);
                    }

                    @Override
                    public void onCdSelected() {
                        switchDownloadDefinition(2);
                    }

                    @Override
                    public void onHdSelected() {
                        switchDownloadDefinition(3);
                    }

                    @Override
                    public void onBdSelected() {
                        switchDownloadDefinition(4);
                    }
                });
                popup.showMenuView(definitions, downloadQuality);
                popup.show();
            }

            @Override
            public void TeleplayBottomBackOnClick() {
                mDownloadView.setVisibility(View.GONE);
            }

            @Override
            public void onToCache() {
                ActivityJumper.JumpToCache(VodActivity.this);
            }

            @Override
            public void showDianOnClick() {
                mDownloadView.updateDian(1);
            }
        });
    }

    private void switchDownloadDefinition(int definition) {
        downloadQuality = definition;
        // Reloads the download list for the new definition. updateDownloadInfo refreshes the panel
        // without reopening it.
        presenter.updateDownloadInfo(vid, String.valueOf(definition));
    }

    /** Saves the episode as a download of the chosen definition and hands it to the downloader. */
    private void download(VodAnchorSummary item, String downStatus, ImageView status) {
        // Downloading status "2" needs the video's is_vip to be "1". Otherwise a toast is shown
        // and nothing is saved.
        if ("2".equals(downStatus) && !"1".equals(play.getIs_vip())) {
            toastShort("该清晰度仅限VIP缓存");
            return;
        }
        VideoBean bean = new VideoBean();
        bean.setVid(vid);
        bean.setSid(item.getVideoid());
        bean.setVideoId(item.getVideoid());
        bean.setName(play.getName());
        bean.setTitle(item.getCollect());
        bean.setCollectionNum(item.getCollect());
        bean.setType(String.valueOf(play.getType()));
        // The key joins episode id and definition, for example "123_4", so one episode in two
        // definitions makes two records.
        bean.setUrlunique(item.getVideoid() + "_" + downloadQuality);
        bean.setPicture(play.getVdimg());
        bean.setCover(play.getVdimg());
        bean.setStatus(4);
        // The record is saved before the downloader starts, then the server is told of the
        // download and the panel icon and marker are updated.
        DbUtil.getInstance(this).saveVideoBean(bean);
        ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).startDownload(bean);
        presenter.sendDownloadCount(item.getVideoid(), loginInfo.getUserId());
        status.setBackgroundResource(R.drawable.vod_download_start);
        mDownloadView.updateDian(1);
    }

    private int watchTime() {
        // Returns 0 when is_power is not "1", -1 when both is_power and is_vip are "1", and 2
        // otherwise.
        if (!"1".equals(play.getIs_power())) return 0;
        return "1".equals(play.getIs_vip()) ? -1 : 2;
    }

    private String payStatus() {
        // "0" when is_power is "1", otherwise "1".
        return "1".equals(play.getIs_power()) ? "0" : "1";
    }

    // ------------------------------------------------------------------ VodInterface

    @Override
    public void showInfo(BaseResponse<VodAnchorBean> data, int isrecommend) {
        VodAnchorBean bean = data.getData();
        play = bean.getPlay();
        // The server's vid replaces the requested one, so later requests use it.
        vid = play.getVid();
        // A missing sid, or "0", is replaced by the server's sid, so an opening without an episode
        // lands on the default one.
        if (TextUtils.isEmpty(sid) || "0".equals(sid)) sid = play.getSid();
        videos = bean.getVideos() != null ? bean.getVideos() : new ArrayList<VodAnchorSummary>();
        trailers = bean.getMovieClips() != null ? bean.getMovieClips() : new ArrayList<VodAnchorSummary>();
        largessList = bean.getMoney() != null ? bean.getMoney() : new ArrayList<String>();
        if (!TextUtils.isEmpty(bean.getDefaultcache())) quality = bean.getDefaultcache();
        mSubscribe.setText("1".equals(play.getIs_take()) ? "已订阅" : "订阅");
        // Marks the playing episode, so exactly the entries with the current sid are checked.
        for (VodAnchorSummary v : videos) v.setIsCheck(sid.equals(v.getSid()) ? 1 : 0);
        List<VodAnchorBean> rows = new ArrayList<>();
        // Rows in fixed order: synopsis, episodes, trailers, recommendations, comments. A list row
        // is added only when its list is non-empty, but the comments row is always there.
        rows.add(new VodAnchorBean("play", bean.getAbstracts() != null ? bean.getAbstracts() : play));
        if (!videos.isEmpty()) rows.add(new VodAnchorBean("videos", videos));
        if (!trailers.isEmpty()) rows.add(new VodAnchorBean("trailers", trailers));
        if (bean.getRecommendvideo() != null && !bean.getRecommendvideo().isEmpty()) {
            rows.add(new VodAnchorBean("recommend", bean.getRecommendvideo()));
            mRecommendAllView.updateItems(bean.getRecommendvideo());
        }
        commentsRow = new VodAnchorBean("comments", bean.getComments() != null ? bean.getComments() : new ArrayList<VodAnchorSummary>());
        rows.add(commentsRow);
        // Set before updateItems so the rows bind with the new values.
        adapter.aCid = play.getCid();
        adapter.aSentence = play.getName();
        adapter.updateItems(rows);
        mVideosMoreView.updateItems(videos);
        mTrailersAllView.updateItems(trailers);
        // The play address is fetched only after details are stored, since getAliyunVideo reads
        // play and sid.
        presenter.getAliyunVideo(vid, isrecommend);
    }

    @Override
    public void loadFirst(BaseResponse<VodAnchorBean> data) {
        // Both detail replies share showInfo and differ only in the flag passed on to the address
        // request.
        showInfo(data, 0);
    }

    @Override
    public void getUrl(BaseResponse<VodAnchorBean> data) {
        showInfo(data, 1);
    }

    /** The first video plays from a new source; later ones (episodes, other movies) switch the player's source. */
    @Override
    public void getAliyunVideo(String url, int type) {
        playUrl = url;
        if (TextUtils.isEmpty(url)) {
            // No address means the video must be paid for, so the charge overlay is shown and
            // started stays false.
            mVideoMainView.showPlayerToCharging();
            return;
        }
        mVideoMainView.hidePlayerToCharging();
        if (!started) {
            started = true;
            // Watch limit and pay status come from the current play, so switching to a
            // recommendation also updates them.
            mVideoMainView.setVideoPath(0, url, sid, play.getName(), largessList, watchTime(), payStatus(), 0, quality);
        } else {
            mVideoMainView.switchNextSet(0, url, sid, play.getName(), largessList, watchTime(), payStatus(), 0, quality);
        }
    }

    @Override
    public void showComments(String commentNum, BaseResponse<VodAnchorBean> data) {
        // A null comment list becomes an empty one, so the adapter always gets a list.
        List<VodAnchorSummary> comments = data.getData().getComments() != null ? data.getData().getComments() : new ArrayList<VodAnchorSummary>();
        // the row keeps them too, for when it is bound later
        if (commentsRow != null) commentsRow.setVideos(comments);
        adapter.updateCommentsItems(data.getData().getCommentscount(), comments);
    }

    @Override
    public void appComments(BaseResponse<VodAnchorBean> data) {
        // A further page goes through the same path as the first.
        showComments("0", data);
    }

    @Override
    public void showRecommend(BaseResponse<VodAnchorBean> data) {
        mRecommendAllView.updateItems(data.getData().getRecommendvideo());
    }

    @Override
    public void showTrailers(BaseResponse<VodAnchorBean> data) {
        // Replaces the list that trailer clicks index, so positions follow the latest reply.
        trailers = data.getData().getMovieClips();
        adapter.updateTrailersItems(trailers);
    }

    @Override
    public void showPerformer(BaseResponse<List<VodAnchorSummary>> data) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
        updateDownloadInfo(data);
        // The first reply opens the panel, while definition changes use updateDownloadInfo alone
        // and keep its visibility.
        mDownloadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDownloadInfo(BaseResponse<VodAnchorBean> data) {
        // Both lists become empty when missing, so the position lookup and the size check above
        // see a list.
        downloads = data.getData().getVideolist() != null ? data.getData().getVideolist() : new ArrayList<VodAnchorSummary>();
        definitions = data.getData().getCachelist() != null ? data.getData().getCachelist() : new ArrayList<VodAnchorSummary>();
        mDownloadView.updateItems(downloads, downloadQuality, 1);
    }

    @Override
    public void addSubscribe(String content) {
        mSubscribe.setText("1".equals(content) ? "已订阅" : "订阅");
    }

    @Override
    public void SendComment(String code) {
        // After a successful send, the panel is cleared and closed and the first comment page
        // reloaded so the new comment shows.
        mCommentView.updateCommentView();
        mCommentView.setVisibility(View.GONE);
        presenter.FirstCommentPage("0", vid, sid, "1");
    }

    @Override
    public void getDanmuDataCallback(BaseResponse<List<DanmuDataBean>> data) {
        mVideoMainView.setDanmuDataAndStart(data);
    }

    @Override
    public void getCoinbalanceSuccess(String code) {
        toastShort("打赏成功");
    }

    @Override
    public void getCoinbalancefail(String code) {
        toastShort(code);
    }

    @Override
    public void showRechargeSuccess() {
        // A purchase made inside the player switches it out of its buy state.
        mVideoMainView.togglePlayerToBuy();
    }

    @Override
    public void showRechargeError() {
        toastShort("支付失败");
    }

    // ------------------------------------------------------------------ VodOnClickInterface

    @Override
    public void VideosOnClick(String sid, int position) {
        // The new sid is stored first, so the check marks, completion and retry all follow this
        // episode.
        this.sid = sid;
        for (VodAnchorSummary v : videos) v.setIsCheck(sid.equals(v.getSid()) ? 1 : 0);
        adapter.updateVideosItems(videos);
        mVideosMoreView.updateItems(videos);
        // The address is fetched with the episode's own vid, and its reply switches the player's
        // source because started is already true.
        presenter.getAliyunVideo(videos.get(position).getVid(), 1);
    }

    @Override
    public void VideosMoreOnClick() {
        mVideosMoreView.setVisibility(View.VISIBLE);
    }

    /** A trailer plays from its own address in the same player. */
    @Override
    public void TrailersItemOnClick(String vid, String sid, int position) {
        VodAnchorSummary trailer = trailers.get(position);
        // Only the tapped trailer is checked.
        for (int i = 0; i < trailers.size(); i++) trailers.get(i).setIsCheck(i == position ? 1 : 0);
        adapter.updateTrailersItems(trailers);
        // The trailer uses its playAuth as the address with fixed watch value 2 and pay status
        // "0". playUrl and sid stay on the main video.
        mVideoMainView.switchNextSet(0, trailer.getPlayAuth(), trailer.getVdtitle(), largessList, 2, "0", 0, quality);
    }

    @Override
    public void TrailersAllOnClick() {
        mTrailersAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void RecommendItemOnClick(String vid, String sid) {
        this.vid = vid;
        this.sid = sid;
        // A recommendation replaces vid and sid and reloads everything. Since started stays true,
        // its address switches the player's source.
        load();
    }

    @Override
    public void RecommendAllOnClick() {
        mRecommendAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void AdvertClick(String vid, String path) {
        presenter.addAdvert(vid);
        // The advert view is recorded before the web page opens.
        ActivityJumper.JumpToWebView(this, path);
    }

    @Override
    public void CommentClick() {
        mCommentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void CommentsYesClick(String id, String uid, String cid) {
        presenter.getEvaluateYes(id, loginInfo.getUserId(), vid, "1", "1", "1");
    }

    @Override
    public void CommentsNoClick(String id, String uid, String cid) {
        presenter.getEvaluateNo(id, loginInfo.getUserId(), vid, "2", "1", "1");
    }

    @Override
    public void CommentReport(String cid, String uid, String vid) {
        // The screen's vid is sent rather than the parameter of the same name.
        presenter.getReport(cid, loginInfo.getUserId(), this.vid, "3", "举报评论");
        toastShort("举报成功");
    }

    // ------------------------------------------------------------------ UVideoMainViewOnClickInterface

    @Override
    public void UVideoMainViewTopBuyClick(String price) {
        ActivityJumper.JumpToBuy(this, vid, play.getName(), price);
    }

    @Override
    public void UVideoMainViewSharedClick() {
        // Sharing before details arrive does nothing.
        if (play == null) return;
        ShareSdkUtil.selectSharePlatform(this, R.id.video_main_view, ShareSdkUtil.SHARE_VIDEO, play.getName(),
                play.getName(), play.getVdimg(), playUrl, 9);
    }

    @Override
    public void UVideoMainViewCompletedClick() {
        int next = -1;
        // The next index is one past the playing episode. For example, with three episodes and the
        // last playing, next is 3, which is out of range, so nothing plays. An unknown sid leaves
        // next at -1.
        for (int i = 0; i < videos.size(); i++) if (sid.equals(videos.get(i).getSid())) next = i + 1;
        if (next > 0 && next < videos.size()) VideosOnClick(videos.get(next).getSid(), next);
    }

    @Override
    public void UVideoMainViewChargingBuyClick(String price) {
        ActivityJumper.JumpToBuy(this, vid, play.getName(), price);
    }

    @Override
    public void UVideoMainViewLargessClick(String coin) {
        presenter.sendCoinbalance(coin, vid, loginInfo.getToken());
    }

    @Override
    public void UVideoMainViewLargessClick(View view) {
        mVideoMainView.notifyShowLargessView(0);
    }

    @Override
    public void UVideoMainViewTvClick(View view) {
        mVideoMainView.notifyShowTvView(0);
    }

    /** The player's labels map to the definition codes as in UVideoMainView: HD 1, SD 2, LD 3, FD 4. */
    @Override
    public void isVideoMainViewDefinitionSelected(String label) {
        // Any label not listed falls to code "4".
        String code = "HD".equals(label) ? "1" : "SD".equals(label) ? "2" : "LD".equals(label) ? "3" : "4";
        quality = code;
        // The stored quality changes too, so later source switches keep it.
        mVideoMainView.changeUrlQuality(playUrl, code);
    }

    @Override
    public void onVideoMainViewDefinitionFail() {
        toastShort("切换清晰度失败");
    }

    @Override
    public void onErrerTryAgainClick(String quality) {
        String id = vid;
        // Retries with the playing episode's vid, or the screen's vid when no episode matches.
        for (VodAnchorSummary v : videos) if (TextUtils.equals(sid, v.getSid())) id = v.getVid();
        presenter.getAliyunVideo(id, 1);
    }

    @Override
    public void UVideoMainonPrepared() {
        // Watch history is written once the player is prepared, with the current vid and sid.
        presenter.addWatchHistory(vid, sid, "0");
    }

    @Override
    public void onBottomViewBrightnessButtonClick() {
    }

    @Override
    public void onBottomViewNextButtonClick() {
        UVideoMainViewCompletedClick();
    }

    @Override
    public void onConfigurationChanged(int orientation) {
    }

    @Override
    public void onConfigurationChange() {
    }

    @Override
    public void onDanmuInputDialogClick() {
        DmInputTextMsgDialog dialog = new DmInputTextMsgDialog(this, R.style.DialogStyle);
        dialog.setmOnInputDialogListener(new DmInputTextMsgDialog.OnInputDialogListener() {
            @Override
            public void onTextSend(String msg, String color) {
                // The danmaku shows locally at once, then is sent with the position in seconds.
                // For example, 83500 ms becomes "83.5".
                mVideoMainView.addDanmaku(msg, color);
                presenter.sendDanmu(vid, msg, color, String.valueOf(mVideoMainView.getCurrentPosition() / 1000f), loginInfo.getUserId());
            }

            @Override
            public void onToastBack(String msg) {
                toastShort(msg);
            }
        });
        dialog.show();
    }

    @Override
    public void onDefinitionViewClick(TextView view) {
        mVideoMainView.showMenuView(mVideoMainView.getQualities());
        mVideoMainView.notifyShowDefinitionView(0);
    }

    @Override
    public void onIsReloadAd() {
    }

    // ------------------------------------------------------------------ life cycle

    /** A share's result (ShareSdkUtil posts it): a successful one is counted. */
    public void onEventMainThread(EvenToVod event) {
        // Only a message of "1" is counted, and the share way comes with the event.
        if ("1".equals(event.getMsg())) {
            presenter.sendShare(vid, loginInfo.getUserId(), event.getShareway());
        }
    }

    /** Back from buying: the video is asked for again and plays once it may be watched. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when there was no address. Flag 1 returns through getUrl, so a bought video
        // starts playing.
        if (TextUtils.isEmpty(playUrl)) presenter.initPresenter(1, vid, sid, "1");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVideoMainView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoMainView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoMainView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoMainView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping presenter tasks come first, so no event or reply reaches the
        // player after it is destroyed.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        mVideoMainView.onDestroy();
        super.onDestroy();
    }
}
