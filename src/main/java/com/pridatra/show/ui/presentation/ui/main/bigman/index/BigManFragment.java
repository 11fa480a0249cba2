/*
 * Builds a scrolling home page around a two-column RecyclerView. A wrapper adapter places header
 * views (a ranking scroller, a recommendation list, a banner and a static view) above a grid of
 * nearby service items. Around the list sit a row of category shortcuts, a publish button and an
 * agreement overlay. initViews wires these views and sends requests to BigManHomePresenter, which
 * answers through the BigManInterface callbacks; each callback fills one area and notifies the
 * wrapper adapter. Voice clip playback is shared state across the grid: mediaUrl, mVoiceImageView,
 * mTvVoice and mVoiceLength describe the clip that is playing, and stopPlayer resets them. A call
 * takes two presenter round trips: invitationVoiceCall either toasts a refusal or opens a confirm
 * dialog, and confirming leads to sureUserVoiceCall, which opens the chat screen.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.data.bean.LiveBanner;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.RankingBean;
import com.pridatra.show.ui.data.bean.ServerTypeBean;
import com.pridatra.show.ui.data.bean.VoiceMsg;
import com.pridatra.show.ui.data.bean.VoiceStatus;
import com.pridatra.show.ui.data.bean.me.Authenticationlnfo;
import com.pridatra.show.ui.data.bean.me.UserInfo;
import com.pridatra.show.ui.data.bean.service.ServiceInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.pridatra.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.pridatra.show.ui.presentation.ui.widget.AutoVerticalView;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.presentation.ui.widget.OrderAgreementView;
import com.pridatra.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.pridatra.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.HomeListener;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 大咖的主页面
 */
public class BigManFragment extends BaseFragment implements BigManInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Loading cover over the page, hidden 500 ms after the first hot list arrives in hotAnchor.
     */
    private RelativeLayout rlLoading;
    /**
     * The four category slots are filled in order from the server type list by getServerType.
     */
    private ImageView image_type_one;
    private ImageView image_type_two;
    private ImageView image_type_three;
    private ImageView image_type_four;
    private TextView tv_type_one;
    private TextView tv_type_two;
    private TextView tv_type_three;
    private TextView tv_type_four;
    private LinearLayout ll_type_one;
    private LinearLayout ll_type_two;
    private LinearLayout ll_type_three;
    private LinearLayout ll_type_four;
    /**
     * Fifth slot is not bound to list data; it always opens the full category screen.
     */
    private LinearLayout ll_type_five;
    private PtrFrameLayout ptrFrameLayout;
    private ImageView ivPublish;
    /**
     * Agreement overlay; its touch listener swallows every event so the list below cannot be used
     * while it is visible.
     */
    private OrderAgreementView orderAgreementView;
    private RecyclerView mRecyclerView;
    private BigManHomePresenter presenter;
    /**
     * Kept in a field so a second invitation result does not stack another confirm dialog over one
     * that is already showing.
     */
    VoiceSureDialog dialog;

    private BigManHomeAdapter adapter;
    /**
     * Wraps adapter and adds the header views; callbacks notify this wrapper rather than the inner
     * adapter so headers and items redraw together.
     */
    private BaseWrapAdapter packagingAdapter;
    private BigmanBannerView bigmanBannerView;
    private BigmanRecommendView bigmanRecommendView;//热门大咖推荐
    //排行榜
    private AutoVerticalView autoVerticalView;
    /**
     * Reused holder for the six ranking pages, cleared before each refill.
     */
    private List<View> mListView = new ArrayList<>();
    private LoginInfo info;
    /**
     * Page sent with the recommendation request. It goes up by one on every recommendation
     * response, including empty ones, and nothing resets it: the first request asks for "1", and a
     * pull-to-refresh after that asks for "2".
     */
    private int page = 1;//获取推荐大咖的页码
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Icon of the clip now playing, reset to the idle drawable when playback stops or moves to
     * another clip.
     */
    private ImageView mVoiceImageView;
    /**
     * URL of the clip now playing; set to "" once playback stops or ends, so the next tap on the
     * same clip plays it again.
     */
    private String mediaUrl;
    /**
     * Full length in seconds of the current clip, used to restore its label (for example 12
     * becomes "12s") after the countdown changes it.
     */
    private int mVoiceLength;
    private TextView mTvVoice;
    /**
     * Receives message 6, scheduled 3 seconds after each resume and removed on pause.
     */
    private HomeFragmentHandler handler;
    /**
     * Set to 1 only by the publish button and never set back in this class, so getstate takes the
     * voice path from the first tap onward.
     */
    private int serviceType;//1 创建语音服务

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bigman;
    }

    @Override
    protected void initViews(View view) {
        // Login info is read once here; later requests and the agreement check dereference it.
        info = LocalDataManager.getInstance().getLoginInfo();
        handler = new HomeFragmentHandler();
        handler.setCircleContext(this);
        presenter = new BigManHomePresenter(this);
        presenter.getServerType();
        bigmanBannerView = new BigmanBannerView(getActivity());//轮播条
        bigmanRecommendView = new BigmanRecommendView(getActivity());//热门大咖推荐
        // Grid adapter; its call callback and its clip callback both send work back into this
        // fragment.
        adapter = new BigManHomeAdapter(getActivity());
        // 同城大咖点击去通话
        adapter.setCallBack(new ResultCallBack<ServiceInfo>() {
            @Override
            public void OnSuccess(ServiceInfo serviceInfo) {
                invitationVoiceCall(serviceInfo);
            }
        });
        //播放语音回调
        adapter.OnItemMediaClickLitener(new BigManHomeAdapter.BigManHomeListener() {
            @Override
            public void onItemMediaClick(String url, final ImageView voiceImage, final TextView tv, final int voiceLength) {
                // The player helper is created on the first clip tap and then reused.
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // A second tap on the clip that is playing stops it instead of restarting it.
                if (url.equals(mediaUrl)) {
                    //如果点击的是同一个，暂停播放
                    stopPlayer();
                } else {
                    // Stops the previous clip before the new one starts, so only one clip plays at
                    // a time.
                    mediaPlayerUtil.stopPlayer();
                    // The previous icon is reset only if it is a different view. A recycled row
                    // may reuse the same ImageView for the new clip.
                    if (mVoiceImageView != null && mVoiceImageView != voiceImage) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                    }
                    // The previous label is restored with the previous length before mVoiceLength
                    // is overwritten below.
                    if (mTvVoice != null) {
                        mTvVoice.setText(mVoiceLength + "s");
                    }
                    // The new clip is recorded before preparing starts, so the completion listener
                    // and stopPlayer reset the right views.
                    mVoiceImageView = voiceImage;
                    mTvVoice = tv;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;

                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Clearing mediaUrl on completion lets a later tap on the same clip
                            // start it again instead of going to stopPlayer.
                            mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                            mediaPlayerUtil.cancleCountDownTimer();
                            mTvVoice.setText(mVoiceLength + "s");
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown starts only once the clip is prepared, so the label
                            // counts down from the full length while audio is actually playing.
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                            mp.start();
                        }
                    });


                }
            }
        });

        rlLoading = (RelativeLayout) $(view, R.id.rl_loading);
        image_type_one = $(view, R.id.image_type_one);
        image_type_two = $(view, R.id.image_type_two);
        image_type_three = $(view, R.id.image_type_three);
        image_type_four = $(view, R.id.image_type_four);
        tv_type_one = $(view, R.id.tv_type_one);
        tv_type_two = $(view, R.id.tv_type_two);
        tv_type_three = $(view, R.id.tv_type_three);
        tv_type_four = $(view, R.id.tv_type_four);
        ll_type_one = $(view, R.id.ll_type_one);
        ll_type_two = $(view, R.id.ll_type_two);
        ll_type_three = $(view, R.id.ll_type_three);
        ll_type_four = $(view, R.id.ll_type_four);
        ll_type_five = $(view, R.id.ll_type_five);

        ivPublish = $(view, R.id.iv_publish_service);
        orderAgreementView = $(view, R.id.orderBigmanView);
        ptrFrameLayout = $(view, R.id.list_ptr);
        // Sets up the paging pull-to-refresh style, which the load-more handler in setRefresh
        // relies on.
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        mRecyclerView = $(view, R.id.recyclerView);
        packagingAdapter = new BaseWrapAdapter<>(adapter);
        //排行榜头部图标
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview, null);
        ImageView image_ic = view1.findViewById(R.id.image_ic);
        image_ic.setBackgroundResource(R.drawable.ic_bigman_ranking);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.view_bigman_tv, null);
        autoVerticalView = view1.findViewById(R.id.autoVerticalView);
        // Two columns: grid items pair up side by side while the header views sit above them.
        GridLayoutManager gridLayout = new GridLayoutManager(BigManFragment.this.getActivity(), 2);
        gridLayout.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayout);
        packagingAdapter.addHeaderView(view1);
        packagingAdapter.addHeaderView(bigmanRecommendView);
        packagingAdapter.addHeaderView(bigmanBannerView);
        packagingAdapter.addHeaderView(view2);
        // Called after all four headers are added and before the adapter is attached to the list.
        packagingAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(packagingAdapter);
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event for the publish tap.
                MobclickAgent.onEvent(getActivity(), "bigman_publish_service");
                // The flag must be set before the authentication request so that getstate, when it
                // answers, takes the voice service branch.
                serviceType = 1;
                presenter.getAuthentication(info.getUserId());
            }
        });
        orderAgreementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so nothing beneath the agreement overlay
                // reacts while it is shown.
                return true;
            }
        });
        // The refresh handler is installed before the first load, so pulls during that load are
        // already handled.
        setRefresh();
        getNetData();
        // The order agreement shows until this user has agreed once (serverAgreement keeps the ids).
        if (!SharedPreferencesUtils.getBigmanPermissionList(getActivity(), "dialog_agree_order").contains(info.getUserId())) {
            presenter.serverAgreement(info.getUserId());
        }
        // 按Home键离开后，回到页面时刷新推荐
        mHomeListen = new HomeListener(getActivity());
        mHomeListen.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                // Only records the Home press; onResume reloads recommendations when it sees this
                // flag.
                isOnClick = true;
            }

            @Override
            public void longHome() {
            }

            @Override
            public void recent() {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page in a pager stops any clip so audio does not keep playing off screen.
        if (!isVisibleToUser) {
            stopPlayer();
        }
    }

    /**
     * Resets all shared playback state plus the recommendation header's own player. Each field is
     * null-checked, so this also works before anything has played or before initViews has run.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        // An empty URL matches no clip, so the next tap on any clip starts playback.
        mediaUrl = "";
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        if (mTvVoice != null) {
            mTvVoice.setText(mVoiceLength + "s");
        }
        if (adapter != null) {
            // Lets the grid adapter reset its drawables as well, since rows may show other clips
            // than the remembered one.
            adapter.updateDrawable();
        }
        if (bigmanRecommendView != null) {
            bigmanRecommendView.stopPlayer();
        }
    }

    /**
     * 获取网络数据
     */
    public void getNetData() {
        // Does nothing until presenter and login info exist. Otherwise it fires four independent
        // requests, and each answers through its own callback below.
        if (presenter != null && info != null) {
            presenter.getBigmanRanking();//获取排行榜信息
            // page is not reset here, so every refresh requests the next recommendation page.
            presenter.getAmanRecommend(info.getUserId(), page + "");
            presenter.getbanner();
            presenter.getHotAmanAnchor(info.getUserId());
        }
    }

    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The scroll check uses the RecyclerView instead of the frame's content, so
                // load-more is decided by the list's scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the RecyclerView itself is scrolled to the top.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads all four sections. The grid itself is replaced through
                // hotAnchor.
                getNetData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more fetches only more grid items; they arrive through appendHotAnchor.
                presenter.appendHotAmanAnchor(info.getUserId());
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        // Completes only while a refresh is running, so answers to requests sent outside a pull
        // leave the frame alone.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * 设置banner
     */
    @Override
    public void showBanner(List<LiveBanner> bannerlist) {
        // A null or empty list hides the banner header instead of leaving the old slides. The
        // wrapper is notified in both cases.
        if (bannerlist != null && bannerlist.size() != 0) {
            bigmanBannerView.isShowView(true);
            bigmanBannerView.setData(bannerlist);
        } else {
            bigmanBannerView.isShowView(false);
        }
        packagingAdapter.notifyDataSetChanged();
    }

    /**
     * 语音服务类型
     */
    @Override
    public void getServerType(final List<ServerTypeBean> list) {
        // Shows up to four category slots, matching visibility to the list size. A list of two
        // shows slots one and two and hides three and four. A list of six fills all four slots
        // with the first four entries, and the rest are reached through ll_type_five.
        if (list.size() == 0) {
            ll_type_one.setVisibility(View.GONE);
            ll_type_two.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            tv_type_one.setText(list.get(0).getName());
        } else if (list.size() == 2) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
        } else if (list.size() == 3) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(2).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_three);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
            tv_type_three.setText(list.get(2).getName());
        } else if (list.size() >= 4) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            ll_type_four.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(2).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_three);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(3).getType_logo()))
                    .placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_four);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
            tv_type_three.setText(list.get(2).getName());
            tv_type_four.setText(list.get(3).getName());
        }

        // Each listener opens the category at that slot's index. Listeners are bound even for
        // hidden slots; a slot with View.GONE cannot be clicked, so the index stays within the
        // list.
        ll_type_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "voice_find_classfy");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(0));
            }
        });

        ll_type_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(1));
            }
        });

        ll_type_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(2));
            }
        });

        ll_type_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(3));
            }
        });

        ll_type_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "bigman_service_home_moretype");
                ActivityJumper.jumpToBigmanClassify(getContext());
            }
        });

    }

    @Override
    public void showThreeRanking(RankingBean rankingBean) {
        // Builds six fresh ranking pages on every call, one per list in the bean, each paired in
        // order with index 1 to 6.
        BigmanRankingView view1 = new BigmanRankingView(getActivity());
        BigmanRankingView view2 = new BigmanRankingView(getActivity());
        BigmanRankingView view3 = new BigmanRankingView(getActivity());
        BigmanRankingView view4 = new BigmanRankingView(getActivity());
        BigmanRankingView view5 = new BigmanRankingView(getActivity());
        BigmanRankingView view6 = new BigmanRankingView(getActivity());
        view1.setDataSource(rankingBean.getComtribute_day_list(), 1);
        view2.setDataSource(rankingBean.getComtribute_week_list(), 2);
        view3.setDataSource(rankingBean.getComtribute_all_list(), 3);
        view4.setDataSource(rankingBean.getIncome_day_list(), 4);
        view5.setDataSource(rankingBean.getIncome_week_list(), 5);
        view6.setDataSource(rankingBean.getIncome_all_list(), 6);
        // Clearing first means repeated ranking responses replace the pages instead of growing the
        // list to twelve and beyond.
        mListView.clear();
        mListView.add(view1);
        mListView.add(view2);
        mListView.add(view3);
        mListView.add(view4);
        mListView.add(view5);
        mListView.add(view6);
        // The six ranking pages replace the earlier ones in the vertical scroller.
        autoVerticalView.setViews(mListView);
    }

    /***********************************************************************************************
     *   同城大咖的接口 ↓
     ***********************************************************************************************/

    private void invitationVoiceCall(ServiceInfo serviceInfo) {
        // Copies the service owner's fields into a UserInfo. F_uid fills both id and uid, and the
        // service id goes to F_id. This object travels through the presenter to the confirm dialog
        // and on to sureUserVoiceCall.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(serviceInfo.getF_uid());
        userInfo.setAvatar(serviceInfo.getAli_avatar());
        userInfo.setNickname(serviceInfo.getNickname());
        userInfo.setUid(serviceInfo.getF_uid());
        userInfo.setCoin(serviceInfo.getCoin());
        userInfo.setF_id(serviceInfo.getId());
        MobclickAgent.onEvent(getActivity(), "voice_list_call");
        presenter.invitationVoiceCall(serviceInfo.getId(), serviceInfo.getF_uid(), userInfo);
    }

    @Override
    public void getRecommend(List<ServiceInfo> list) {
        // The page advances before the emptiness check, so an empty answer still moves the next
        // request to the following page.
        page++;
        if (list != null && list.size() != 0) {
            bigmanRecommendView.isShowView(true);
            bigmanRecommendView.setSourceData(list);
            //点击回调
            bigmanRecommendView.setCallBack(new ResultCallBack<ServiceInfo>() {
                @Override
                public void OnSuccess(ServiceInfo serviceInfo) {
                    invitationVoiceCall(serviceInfo);
                }
            });
        } else {
            // An empty or null answer hides the recommendation header.
            bigmanRecommendView.isShowView(false);
        }
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void hotAnchor(List<ServiceInfo> list) {
        // The cover is hidden only while it is visible, so after the first response later
        // refreshes skip the delay.
        if (rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
        // Replaces all grid items, which is what a refresh needs; load-more uses appendHotAnchor
        // instead.
        adapter.updateItems(list);
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendHotAnchor(List<ServiceInfo> list) {
        // Appends the next batch after the existing items.
        adapter.addItems(list);
        packagingAdapter.notifyDataSetChanged();
    }

    /***********************************************************************************************
     *   同城大咖的接口 ↑
     ***********************************************************************************************/
    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and the Home key listener, and removes the pending message 6 so
        // it does not arrive while paused.
        stopPlayer();
        mHomeListen.stopListen();
        handler.removeMessages(6);
    }

    private boolean isOnClick;
    private HomeListener mHomeListen = null;

    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on each resume, matching stopListen in onPause.
        mHomeListen.startListen();

        // The flag is cleared before the request, so a reload runs once per Home press. It uses
        // the current page, not page one.
        if (isOnClick) {
            isOnClick = false;
            presenter.getAmanRecommend(info.getUserId(), page + "");
        }
        // Schedules message 6 for 3000 ms after each resume; onPause removes it again.
        handler.sendEmptyMessageDelayed(6, 3 * 1000);
    }

    public void onPagerChange() {
        // Advances the banner header by one slide.
        bigmanBannerView.showNextPage();
    }

    @Override
    public View getScrollableView() {
        // Exposes the list as this page's scroll target for ScrollableHelper.
        return mRecyclerView;
    }

    /***********************************************************************************************
     *   服务创建的接口 ↓
     ***********************************************************************************************/
    @Override
    public void getstate(final Authenticationlnfo body) {
        // Routes the authentication answer depending on which button started it; the publish
        // button sets serviceType to 1.
        if (serviceType == 1) {
            MobclickAgent.onEvent(getActivity(), "voice_service_create");
            //审核状态判断
            if (body.getStatus().equals("0") || body.getStatus().equals("1")) {
                // Within status "0" or "1", the create screen opens only when CreateTapeServerAuth
                // is "1". Any other value shows a dialog whose button opens the management screen
                // with the returned F_id.
                if ("1".equals(body.getCreateTapeServerAuth())) {
                    ActivityJumper.jumpToVoiceCreateService(getActivity(), "");
                } else {
                    // Starts empty; values other than "2", "3" and "4" leave the dialog text
                    // blank.
                    String cont = "";
                    if ("2".equals(body.getCreateTapeServerAuth())) {
                        cont = "\u60a8\u7684\u8bed\u97f3\u670d\u52a1\u6b63\u5728\u5ba1\u6838\u4e2d";
                    } else if ("3".equals(body.getCreateTapeServerAuth())) {
                        cont = "\u60a8\u521b\u5efa\u7684\u8bed\u97f3\u670d\u52a1\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u53ef\u7f16\u8f91\u540e\u91cd\u65b0\u63d0\u4ea4";
                    } else if ("4".equals(body.getCreateTapeServerAuth())) {
                        cont = "\u60a8\u5df2\u521b\u5efa\u8bed\u97f3\u670d\u52a1";
                    }
                    final ClearChatDialog dialog = new ClearChatDialog(getActivity(), cont, 11);
                    dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            ActivityJumper.jumpToVoiceManage(getActivity(), body.getF_id());
                        }
                    });
                    dialog.show();
                }

            } else if (body.getStatus().equals("2") || body.getStatus().equals("3")) {
                // Status "2" or "3" sends the user to identification and "4" to phone binding; any
                // other status does nothing.
                startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
            } else if (body.getStatus().equals("4")) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "3"));
            }
        } else {
            // Outside the voice path, CreateServerAuth must be "1" before the same status routing
            // applies; otherwise only a toast is shown.
            if (body.getCreateServerAuth().equals("1")) {
                if (body.getStatus().equals("0") || body.getStatus().equals("1")) {
                    ActivityJumper.JumpToCreateService(getActivity(), "");
                } else if (body.getStatus().equals("2") || body.getStatus().equals("3")) {
                    startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
                } else if (body.getStatus().equals("4")) {
                    startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "3"));
                }
            } else {
                toastShort("\u8d85\u51fa\u521b\u5efa\u670d\u52a1\u6570\u91cf\u9650\u5236");
            }
        }
    }

    /**
     * 约会须知 协议
     */
    @Override
    public void serverAgreement(final AgreementEntity body) {
        // A null answer shows nothing, and the agreement can be requested again on the next start.
        if (body != null) {
            orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                @Override
                public void onSure() {
                    // Agreeing hides the overlay and appends the user id to the saved list.
                    // initViews checks that list, so each user sees the overlay only until the
                    // first agreement.
                    orderAgreementView.setVisibility(View.GONE);
                    //记录已同意协议的用户id
                    List<String> list = SharedPreferencesUtils.getBigmanPermissionList(getActivity(), "dialog_agree_order");
                    list.add(info.getUserId());
                    SharedPreferencesUtils.setBigmanPermissionList(getActivity(), "dialog_agree_order", list);
                }
            });
            orderAgreementView.setData(body);
            orderAgreementView.setVisibility(View.VISIBLE);
        }
    }

    /********************************************************************************************************
     * 服务创建的接口 ↑
     ********************************************************************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter work is cancelled so no callback reaches this fragment after it is
        // destroyed.
        presenter.unsubscribeTasks();
    }

    /**
     * 语音邀请
     */
    @Override
    public void invitationVoiceCall(VoiceStatus body, UserInfo info) {
        // A non-null status means the call was refused, and the branches below pick the toast or
        // dialog. A null status means the call may go ahead, so a confirm dialog is shown instead.
        if (body != null) {
            //1、黑名单拉黑，2、服务关闭，3、大咖直播中，4、大咖在通话中，5、大咖离线 6 (余额不足), 7（大咖邀请中）8 (用户未绑定手机号)9 (自己正在直播中)
            if ("1".equals(body.getStatus())) {
                toastShort("\u60a8\u5df2\u88ab\u8fbe\u4eba\u62c9\u9ed1");
            } else if ("2".equals(body.getStatus())) {
                toastShort("\u8fbe\u4eba\u670d\u52a1\u5df2\u5173\u95ed");
            } else if ("3".equals(body.getStatus())) {
                toastShort("\u8fbe\u4eba\u76f4\u64ad\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else if ("4".equals(body.getStatus())) {
                toastShort("\u8fbe\u4eba\u6b63\u5728\u901a\u8bdd\u4e2d (\u6b63\u5728\u901a\u8bdd)");
            } else if ("5".equals(body.getStatus())) {
                toastShort("\u5f53\u524d\u8fbe\u4eba\u4e0d\u5728\u7ebf");
            } else if ("6".equals(body.getStatus())) {
                // For status "6" a dialog replaces the toast, and its button records an event and
                // opens the wallet screen.
                final ClearChatDialog dialog = new ClearChatDialog(getActivity(), "\u718a\u76fe\u4f59\u989d\u4e0d\u8db3\uff0c\u5145\u503c\u540e\u7acb\u5373\u901a\u8bdd~", 8);
                dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        MobclickAgent.onEvent(getActivity(), "voice_dialog_chongzhi");
                        // 跳转到充值页面
                        ActivityJumper.jumpTomeWallet(getActivity());
                    }
                });
                dialog.show();
            } else if ("7".equals(body.getStatus())) {
                toastShort("\u8fbe\u4eba\u6b63\u5728\u901a\u8bdd\u4e2d (\u6b63\u5728\u9080\u8bf7\u4e2d)");
            } else if ("8".equals(body.getStatus())) {
                toastShort("\u672a\u7ed1\u5b9a\u624b\u673a\u53f7");
            } else if ("9".equals(body.getStatus())) {
                toastShort("\u60a8\u5728\u76f4\u64ad\u4e2d,\u4e0d\u53ef\u4ee5\u901a\u8bdd");
            }
        } else {
            // Returns early when a confirm dialog from an earlier answer is still showing.
            if (dialog != null && dialog.isShowing()) return;
            dialog = new VoiceSureDialog(getActivity(), info);
            dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(final UserInfo info) {
                    // Confirming sends the uid stored from the service's F_uid; the answer comes
                    // back through sureUserVoiceCall.
                    presenter.sureUserVoiceCall(info.getUid(), info);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void sureUserVoiceCall(UserInfo info) {
        // Rebuilds the call target from the UserInfo made in invitationVoiceCall. id becomes F_uid
        // and F_id carries the service id. The sender id is read fresh from LocalDataManager
        // instead of the field captured in initViews.
        VoiceMsg voiceMsg = new VoiceMsg();
        voiceMsg.setAli_avatar(info.getAvatar());
        voiceMsg.setF_uid(info.getId());
        voiceMsg.setNickname(info.getNickname());
        voiceMsg.setSendUserUid(LocalDataManager.getInstance().getLoginInfo().getUserId());
        voiceMsg.setAndroidCoin(info.getCoin());
        voiceMsg.setF_id(info.getF_id());
        ActivityJumper.jumpToVoiceChat(getActivity(), voiceMsg, 0);
    }
}
