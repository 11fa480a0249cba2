/*
 * Shows search results for circle posts next to the saved search history. It switches between
 * three views: a history list, a results list and a no-results panel. initViews sets up two
 * adapters and their click callbacks, and it hands this fragment to a SearchPresenter as its view.
 * Results come back through showCircleResults and appendCircleResults, and paging asks the
 * presenter again with the stored blogCondition. Voice clips in posts all play through one
 * MediaPlayerUtil, and the current clip's URL, icon, label and length are kept in fields so a new
 * tap or stopPlayer can reset the previous row.
 */
package com.pridatra.show.ui.presentation.ui.main.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.Search;
import com.pridatra.show.ui.data.bean.SearchBean;
import com.pridatra.show.ui.data.bean.SearchCircleBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleListAdapter;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.pridatra.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.pridatra.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchBlogFragment extends BaseFragment implements SearchUiInterface {

    private SearchPresenter presenter;
    private CircleUploadPopup uploadWindow;
    private XRecyclerView recyclerView;
    private RecyclerView mrecyclerView;
    private CircleListAdapter adapter;
    private Context mContext;
    private SearchHistroyAdapter madapter;
    /**
     * Callback set by the host. Taps on history rows are passed to it only when it is non-null.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private View iv_finish;
    private View movie_more;
    private LinearLayout linear_results;
    private TextView mTvresults;
    /**
     * History terms shown in madapter. initViews replaces this with the stored list when one
     * exists, and the clear button empties it in place.
     */
    private List<String> mdata = new ArrayList<>();
    /**
     * Like-count label from the most recent like tap, which showDianzan writes to. It stays null
     * until a like is tapped.
     */
    private TextView mDianzan;
    /**
     * Query of the last non-empty result set. Load-more reuses it so that later pages follow the
     * same search.
     */
    private String blogCondition;
    private LoginInfo loginInfo;
    /**
     * Created on the first voice tap and released in onDestroy. Every voice row shares it.
     */
    private MediaPlayerUtil mediaPlayerUtil;
    private ImageView mVoiceImageView;
    /**
     * URL of the clip that is playing or preparing. An empty string means none, and both
     * stopPlayer and playback completion set it that way.
     */
    private String mediaUrl;
    /**
     * Length of the current clip, kept with its label mTv so the label can be reset to, for
     * example, 12s when another clip starts or playback stops.
     */
    private int mVoiceLength;
    private TextView mTv;

    public static SearchBlogFragment createIntent() {
        return new SearchBlogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    public interface OnItemClickLitener {
        void onItemClick(String s);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    @Override
    protected void initViews(final View view) {
        // Login info is read once here. onShowdialog compares its user id with each post's owner
        // id.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mContext = getActivity();
        presenter = new SearchPresenter(this);
        iv_finish = $(view, R.id.iv_finish);
        movie_more = $(view, R.id.movie_more);
        recyclerView = (XRecyclerView) $(view, R.id.search_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerView = (RecyclerView) $(view, R.id.history_recycler);

        linear_results = (LinearLayout) $(view, R.id.linear_results);
        mTvresults = (TextView) $(view, R.id.search_textview);
        madapter = new SearchHistroyAdapter(mContext);
        adapter = new CircleListAdapter(mContext);
        mrecyclerView.setAdapter(madapter);
        recyclerView.setAdapter(adapter);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onfollowAnchor(String userId) {
                presenter.followAnchor(userId);
            }

            @Override
            public void onShowdialog(String curid, String postid, int position, String pic, String content, String audio) {
                // The owner sees delete and not the camera option, which the popup's callbacks
                // route to reporting. Other users see report and no delete. uploadWindow already
                // exists here because setPopupUI runs at the end of initViews.
                if (loginInfo.getUserId().equals(curid)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The popup is given the post's ids, row position and media, and these come back
                // in its select callbacks in setPopupUI.
                uploadWindow.setPosition(curid, postid, position, pic, content, audio);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String postid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), postid));
            }

            @Override
            public void ondianzan(View view, String postid, String pic) {
                // The tapped view is kept so that showDianzan can later write the new count into
                // this same label.
                mDianzan = (TextView) view;
                presenter.onlikeButton(postid, pic);
            }

            @Override
            public void onChat(String chatid) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), chatid);
            }

            @Override
            public void onitemOnclick(String chatid) {
                // This tap only shows a toast and opens no screen.
                toastShort("该用户已设置匿名！");

            }

            @Override
            public void onLagerPhoto(Context context, List<String> pic, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, pic, position));
                // The zoom transition is set right after startActivity so that it applies to that
                // launch.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String path, String cover) {
                //播放小视频
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", path);
                intent.putExtra("cover_url", cover);
                startActivity(intent);
            }

            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean info) {

            }

            @Override
            public void onClickReply(Reply reply, String from_user_id, int position) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), from_user_id);
            }

            @Override
            public void onComment(String trendsId, String userId, int commentsCount) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), trendsId);
            }

            @Override
            public void onShare(String postid, String curid, int position, String share_title, String pic, String share_content) {
                // The picture path is wrapped with SourceFactory.wrapUcloudPath. The link is built
                // from the share_circle_url string resource with the poster id and the content.
                // R.id.fragment_line is the id passed here, while the popup's share passes
                // R.id.linear_view.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, 3, getActivity().getResources().getString(R.string.community_share_post), share_title, SourceFactory.wrapUcloudPath(pic), getString(R.string.share_circle_url, "https://panda.example/", curid + "&", share_content), 4, postid, curid);

            }

            @Override
            public void onIteMediamClick(String url, final ImageView imageView, final TextView textView, final int voiceLength) {
                if (null == mediaPlayerUtil){
                    mediaPlayerUtil=new MediaPlayerUtil();
                }
                // Tapping the clip that is already current stops it. Tapping any other clip
                // replaces it.
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    // The old clip is stopped before the new one is requested.
                    mediaPlayerUtil.stopPlayer();
                    // The previous row's icon is reset unless the same view is reused for the new
                    // clip. Its label goes back to the previous clip's length, because
                    // mVoiceLength still holds the old value at this point.
                    if (mVoiceImageView != null && mVoiceImageView != imageView){
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null){
                        mTv.setText(mVoiceLength + "s");
                    }
                    // State for the new clip is recorded before preparing, so the prepared check
                    // below can compare against it.
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = textView;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL means the next tap on this clip starts it again
                            // instead of stopping it. The icon reset uses the field, so it applies
                            // to whichever row is current.
                            mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            textView.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Drops a stale prepare. If clip A is tapped and then clip B before A
                            // is ready, A's callback finds mediaUrl equal to B's URL and returns
                            // without starting.
                            if (!url.equals(mediaUrl)) {
                                return;
                            }
                            mediaPlayerUtil.startCountDownTimer(voiceLength, textView);
                            mp.start();
                        }
                    });

                }
            }
        });
        // With no stored record the header row is hidden. A record whose list is null leaves mdata
        // empty but keeps the header visible.
        if (PrefsHelper.getCircleinfo() != null) {
            if (PrefsHelper.getCircleinfo().getCircleinfo() != null) {
                mdata = PrefsHelper.getCircleinfo().getCircleinfo();
            }
        } else {
            movie_more.setVisibility(View.GONE);
        }
        madapter.update(mdata);
        // History taps do not run a search here; they are passed up to the host's listener.
        madapter.setOnItemClickLitener(new SearchHistroyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(String search) {
                if (mOnItemClickLitener != null)
                    mOnItemClickLitener.onItemClick(search);
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing hides the header, removes the stored history and empties the shown list
                // in place.
                movie_more.setVisibility(View.GONE);
                PrefsHelper.removeCircleHistory();
                mdata.clear();
                madapter.update(mdata);
            }
        });
        // Pull-to-refresh and load-more both start off. Load-more is switched on only when a
        // non-empty result set arrives.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // blogCondition is always set whenever load-more is enabled, because only the
                // non-empty result path turns paging on.
                presenter.queryNextCircleResults(blogCondition);
            }
        });
        setPopupUI();

    }

    @Override
    public void showData(final List<AnchorSummary> anchorSummaryList) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDianzan(String message) {
        // The label gets the presenter's message plus a fixed suffix. mDianzan must have been set
        // by an earlier like tap.
        mDianzan.setText(message + "次点赞");
    }

    @Override
    public void appendData(List<AnchorSummary> anchorSummaryList) {

    }

    @Override
    public void showInital(final List<Search> history) {

    }

    @Override
    public void showResults(SearchBean searchBean, String userCondition) {

    }

    @Override
    public void appendResults(SearchBean searchBean) {

    }

    /**
     * Returns to the history view: it shows the header and history list, hides the results and the
     * empty panel, and reloads history from preferences. A local list is used, so the mdata field
     * is not replaced, and neither argument is read.
     */
    public void showCircleResults(SearchCircleBean searchCircleBean, boolean mofren) {
        movie_more.setVisibility(View.VISIBLE);
        mrecyclerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        linear_results.setVisibility(View.GONE);
        List<String> mdata = new ArrayList<>();
        if (PrefsHelper.getCircleinfo() != null) {
            if (PrefsHelper.getCircleinfo().getCircleinfo() != null) {
                mdata = PrefsHelper.getCircleinfo().getCircleinfo();
            }
        }
        recyclerView.setLoadingMoreEnabled(false);
        madapter.update(mdata);
    }

    @Override
    public void showCircleResults(SearchCircleBean searchCircleBean, String blogCondition) {
        // An empty list shows only the no-results panel and turns paging off. Otherwise the
        // results replace the adapter contents, paging turns on and the query is kept for later
        // pages.
        if (searchCircleBean.getList().size() == 0) {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linear_results.setVisibility(View.VISIBLE);
            recyclerView.setLoadingMoreEnabled(false);
        } else {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            linear_results.setVisibility(View.GONE);
            recyclerView.setLoadingMoreEnabled(true);
            this.blogCondition = blogCondition;
            adapter.update(searchCircleBean.getList());
        }
    }

    @Override
    public void appendCircleResults(SearchCircleBean searchCircleBean) {
        // The load-more footer is finished before the new rows are added to the current results.
        recyclerView.loadMoreComplete();
        adapter.appendData(searchCircleBean.getList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is unsubscribed and the player is released when the fragment is
        // destroyed.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    public void setPopupUI() {
        // Built once. The dialog callback reconfigures and reshows this same popup for each post.
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {

            @Override
            public void onCameraSelected(String postid, String userid) {
                // Logs an analytics event, then opens the report screen for the post and its
                // author with the fixed argument "2".
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), postid, "2", userid));
            }

            @Override
            public void onAlbumSelected(String postid, String curid, String share_title, String pic, String share_content) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.linear_view, 3, getResources().getString(R.string.community_share_post), share_title, SourceFactory.wrapUcloudPath(pic), getString(R.string.share_circle_url, "https://panda.example/", curid + "&", share_content), 4, postid, curid);
            }

            @Override
            public void ondeletePhoto(String postid, int position) {
                // The row is removed right away, without waiting for the result of the presenter's
                // delete.
                presenter.del_post(postid);
                adapter.removeData(position);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Playback stops whenever the fragment is reported as not visible to the user, and also on
        // pause.
        if (!isVisibleToUser) {
            stopPlayer();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }
    public void stopPlayer() {
        // mediaPlayerUtil.stopPlayer is called only while a clip is playing, but the UI reset
        // below runs either way. Clearing mediaUrl also makes any pending prepare return without
        // starting.
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if (mVoiceImageView!= null){
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mTv!= null){
            mTv.setText(mVoiceLength + "s");
        }
        if (null != adapter)
            adapter.updateDrawable();
    }
}
