/*
 * Shows nearby users in one of two list layouts, chosen from a saved preference, with a header of
 * live users above the list, pull-to-refresh and load-more, one native express ad placed into the
 * list, and a recommended-anchor dialog. initViews builds the chosen layout and restores or
 * creates the per-user filter object. It serializes that object with Gson into the query string
 * the presenter receives. The presenter answers through the FindInterface callbacks, which use
 * mType to send data to the matching adapter. Every load first checks the fine-location permission
 * and shows the permission panel in place of the list when it is missing.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.FriendScreenInfo;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.matching.MatchingBean;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.chat.ChatUiActivity;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.presentation.ui.widget.FriendLiveView;
import com.pridatra.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.pridatra.show.ui.presentation.ui.widget.dialog.DislikeDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.RecommendUserDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Const;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.ObjectSaveUtil;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.csjad.TTAdManagerHolder;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 交友
 * Use the {@link FriendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

@NBSInstrumented
public class FriendFragment extends BaseFragment implements FindInterface {

    /**
     * Ad loader created in loadExpressAd and used for that single load request.
     */
    private TTAdNative mTTAdNative;
    private FindPresenter presenter;
    private LoginInfo info;
    /**
     * Layout mode: 2 selects recyclerview2 with FriendFragmentTwoAdapter, and any other value
     * selects the first list. It is read from preferences in initViews and changed afterwards only
     * by updateModel once the permission check passes.
     */
    private int mType = 1;//友声卡排版

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView2;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager2;
    /**
     * Each content adapter is wrapped by a BaseWrapAdapter that adds the header view, so data
     * changes are announced on the wrapper rather than on the inner adapter.
     */
    private FriendFragmentAdapter mAdapter;
    private FriendFragmentTwoAdapter anchorAdapter;
    private BaseWrapAdapter packagingAdapter;
    private BaseWrapAdapter packagingAdapter2;

    /**
     * Two pull frames, one per layout; only the one matching mType is visible.
     */
    private MyPtrFrameLayout ptr_layout;
    private MyPtrFrameLayout ptr_layout2;
    private LinearLayout is_permission;
    private Button login_btn;
    private ImageView mImage_bj;
    /**
     * Each layout gets its own header instance because an Android view can be attached to only one
     * parent at a time.
     */
    private FriendLiveView friendLiveView;
    private FriendLiveView friendLiveView2;
    /**
     * Last successfully rendered ad view. It stays null until onRenderSuccess and is kept so
     * updateModel can attach it to the other layout's adapter.
     */
    private View csjView;
    /**
     * JSON form of friendScreenInfo sent with every nearby-user request. It is rebuilt only in
     * initViews and refreshDate.
     */
    private String query;
    private TTNativeExpressAd mTTAd;
    private FriendScreenInfo friendScreenInfo;

    /**
     * Takes no arguments; all state is built later in initViews.
     */
    public static FriendFragment newInstance() {
        FriendFragment fragment = new FriendFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initViews(View fatherView) {
        // The presenter is created first because the permission branch, header callbacks and pull
        // handlers below all call it.
        presenter = new FindPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        mRecyclerView = $(fatherView, R.id.recyclerview);
        mRecyclerView2 = $(fatherView, R.id.recyclerview2);
        ptr_layout = $(fatherView, R.id.ptr_layout);
        ptr_layout2 = $(fatherView, R.id.ptr_layout2);
        is_permission = $(fatherView, R.id.ll_isopen_permission);
        login_btn = $(fatherView, R.id.login_btn);
        mImage_bj = $(fatherView, R.id.image_bj);
        friendLiveView = new FriendLiveView(getContext());
        friendLiveView2 = new FriendLiveView(getContext());

        BasePtr.setPagedPtrStyle(ptr_layout);
        BasePtr.setPagedPtrStyle(ptr_layout2);

        // Only the chosen layout is built here. The other layout's manager and adapters stay null
        // until updateModel creates them.
        mType = PrefsHelper.getPreferredFriendType();
        if (mType == 2) {
            mLayoutManager2 = new LinearLayoutManager(getActivity());
            mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView2.setLayoutManager(mLayoutManager2);

            anchorAdapter = new FriendFragmentTwoAdapter(getActivity());
            packagingAdapter2 = new BaseWrapAdapter<>(anchorAdapter);
            packagingAdapter2.adjustSpanSize(mRecyclerView2);
            packagingAdapter2.addHeaderView(friendLiveView2);
            mRecyclerView2.setAdapter(packagingAdapter2);

            ptr_layout.setVisibility(View.GONE);
            ptr_layout2.setVisibility(View.VISIBLE);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new FriendFragmentAdapter(getActivity());
            packagingAdapter = new BaseWrapAdapter<>(mAdapter);
            packagingAdapter.adjustSpanSize(mRecyclerView);
            packagingAdapter.addHeaderView(friendLiveView);
            mRecyclerView.setAdapter(packagingAdapter);

            ptr_layout.setVisibility(View.VISIBLE);
            ptr_layout2.setVisibility(View.GONE);
        }

        // A stored filter is reused only when its user id matches the logged-in user. Otherwise,
        // or when nothing is stored, a default filter is created and saved, so later reads such as
        // refreshDate find an object for this user.
        friendScreenInfo = (FriendScreenInfo) ObjectSaveUtil.readObject(getContext());
        if (friendScreenInfo != null) {
            if(!friendScreenInfo.getUserId().equals(info.getUserId())){
                friendScreenInfo = new FriendScreenInfo(info.getUserId(), "1,2,3,4", "18,60", "120,220", "30,200","1,2,0");
                ObjectSaveUtil.saveObject(getContext(),friendScreenInfo);
            }
        } else {
            friendScreenInfo = new FriendScreenInfo(info.getUserId(), "1,2,3,4", "18,60", "120,220", "30,200","1,2,0");
            ObjectSaveUtil.saveObject(getContext(),friendScreenInfo);
        }

        // The whole filter object, including its user id, becomes the query string.
        query = new Gson().toJson(friendScreenInfo);

        // With permission, the header's live users and the first page of nearby users are
        // requested. Without it, the panel is shown, the list is hidden, and nothing loads until
        // the permission is granted or a pull gesture retries.
        if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {//判断有无权限
            is_permission.setVisibility(View.GONE);

            if (mType == 2) {
                mRecyclerView2.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            presenter.getFindLiveUser();
            presenter.getNearbyUser(query);
        } else {
            is_permission.setVisibility(View.VISIBLE);

            if (mType == 2) {
                mRecyclerView2.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }

        // The follow button in either header calls presenter.starUser with the anchor id it
        // reports.
        friendLiveView.friendTopView(new FriendLiveView.FriendTopInterface() {
            @Override
            public void follewOnClick(String anchorId) {
                presenter.starUser(anchorId);
            }
        });

        friendLiveView2.friendTopView(new FriendLiveView.FriendTopInterface() {
            @Override
            public void follewOnClick(String anchorId) {
                presenter.starUser(anchorId);
            }
        });

        //申请权限
        RxView.clicks(login_btn).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // throttleFirst lets through only the first tap in each 50 ms window, so quick
                // double taps do not start two permission requests. Request code 5 is the case
                // mPermissionGrant handles.
                PermissionUtils.requestPermissionTwo(getActivity(), 5, mPermissionGrant);
            }
        });

        //刷新和加载(一)
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks pass mRecyclerView in place of the frame's content view, so the pull
                // decision follows the scroll position of the list itself.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Each load-more also asks for a recommended anchor. Without permission,
                // showLoadingComplete ends the pull so the frame does not stay in its loading
                // state.
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    presenter.appendNearbyUser(query);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    getRecommendUserPresenter();
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads the header and the first page using the in-memory query. Unlike
                // refreshDate, it does not re-read the filter from storage.
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                    getRecommendUserPresenter();
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }
        });

        //刷新和加载(二)
        ptr_layout2.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Same logic as the first handler, applied to mRecyclerView2.
                return super.checkCanDoLoadMore(frame, mRecyclerView2, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView2, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    presenter.appendNearbyUser(query);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    getRecommendUserPresenter();
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView2.setVisibility(View.GONE);
                    showLoadingComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is_permission.setVisibility(View.GONE);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                    getRecommendUserPresenter();
                } else {
                    is_permission.setVisibility(View.VISIBLE);
                    mRecyclerView2.setVisibility(View.GONE);
                    showLoadingComplete();
                }

            }
        });

        loadExpressAd(Const.CSJ_JIAOYOU, DvAppUtil.getWidthDp(getContext()), 0);
    }

    /**
     * 刷新页面
     */
    public void refreshDate() {
        // Reads the filter back from storage and re-serializes it, so a filter saved since
        // initViews takes effect on this reload.
        friendScreenInfo = (FriendScreenInfo) ObjectSaveUtil.readObject(getContext());
        query = new Gson().toJson(friendScreenInfo);
        presenter.getFindLiveUser();
        presenter.getNearbyUser(query);
    }

    //排版模式
    public void updateModel(int type) {
        // The preference is saved even without permission. mType and the visible layout change
        // only when permission is held, and otherwise the new type takes effect in the next
        // initViews.
        PrefsHelper.savePreferredFriendType(type);

        if (PermissionUtils.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {//判断有无权限
            mType = type;
            if (mType == 2) {
                // A null manager marks a layout that was never built, so each layout's adapters
                // are created at most once and then reused on later switches.
                if (mLayoutManager2 == null) {
                    mLayoutManager2 = new LinearLayoutManager(getActivity());
                    mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    mRecyclerView2.setLayoutManager(mLayoutManager2);

                    anchorAdapter = new FriendFragmentTwoAdapter(getActivity());
                    packagingAdapter2 = new BaseWrapAdapter<>(anchorAdapter);
                    packagingAdapter2.adjustSpanSize(mRecyclerView2);
                    packagingAdapter2.addHeaderView(friendLiveView2);
                    mRecyclerView2.setAdapter(packagingAdapter2);
                }
                // Re-attaches an already rendered ad to the newly shown adapter, so the ad appears
                // without a new ad request.
                if (csjView != null) {
                    anchorAdapter.addCsjView(csjView);
                }
                ptr_layout2.setVisibility(View.VISIBLE);
                ptr_layout.setVisibility(View.GONE);
            } else {
                if (mLayoutManager == null) {
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRecyclerView.setLayoutManager(mLayoutManager);

                    mAdapter = new FriendFragmentAdapter(getActivity());
                    packagingAdapter = new BaseWrapAdapter<>(mAdapter);
                    packagingAdapter.adjustSpanSize(mRecyclerView);
                    packagingAdapter.addHeaderView(friendLiveView);
                    mRecyclerView.setAdapter(packagingAdapter);
                }
                if (csjView != null) {
                    mAdapter.addCsjView(csjView);
                }
                ptr_layout2.setVisibility(View.GONE);
                ptr_layout.setVisibility(View.VISIBLE);
            }

            // The newly shown adapter may be empty or out of date, so both header and list are
            // reloaded with the current query.
            presenter.getFindLiveUser();
            presenter.getNearbyUser(query);
        }
    }

    //申请权限的回调
    private PermissionUtils.PermissionGrantTwo mPermissionGrant = new PermissionUtils.PermissionGrantTwo() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    is_permission.setVisibility(View.GONE);
                    if (mType == 2) {
                        mRecyclerView2.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // After the grant the list for the current layout is shown and loaded, and the
                    // host activity, cast to MainActivity, is asked to request a location and
                    // report it.
                    presenter.getFindLiveUser();
                    presenter.getNearbyUser(query);
                    ((MainActivity) getActivity()).requestLocationAndReport();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onPermissionFail(int requestCode) {
            // Any refusal opens this app's system settings page, where the user can grant the
            // permission by hand.
            startAppSettings();
        }
    };

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        if (mType == 2) {
            ptr_layout2.refreshComplete();
        } else {
            ptr_layout.refreshComplete();
        }
    }

    @Override
    public void getMatchingUser(List<MatchingUserInfo> list) {
        // An empty result hides both lists and shows the background image, whatever the current
        // layout is.
        if (list.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            if (mType == 2) {
                mRecyclerView2.setVisibility(View.VISIBLE);
                List<MatchingBean> items = new ArrayList<>();
                // Users are grouped for the second layout. With 20 users, "first" holds indexes 0
                // to 14, the "csj" entry carries the full list, and "content" holds 15 to 19. With
                // 10 users there are only "first" (all 10) and "csj". subList returns views backed
                // by the same list.
                if (list.size() > 15) {
                    items.add(new MatchingBean("first", list.subList(0, 15)));
                    items.add(new MatchingBean("csj", list));
                    items.add(new MatchingBean("content", list.subList(15, list.size())));
                } else {
                    items.add(new MatchingBean("first", list));
                    items.add(new MatchingBean("csj", list));
                }
                anchorAdapter.updateItems(items);
                packagingAdapter2.notifyDataSetChanged();
            } else {
                // In the first layout, a blank MatchingUserInfo is inserted at index 6 when there
                // are more than 6 users. For example, 10 users become 11 entries with the blank at
                // position 6, while exactly 6 users get no blank. The list passed in is changed in
                // place.
                if (list.size() > 6) {
                    list.add(6, new MatchingUserInfo());
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.updateItems(list);
                packagingAdapter.notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView2.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendMatchingUser(List<MatchingUserInfo> appendList) {
        // An empty page is ignored. In the second layout each appended page becomes one "content"
        // group added after the existing groups.
        if (appendList.size() > 0) {
            if (mType == 2) {
                List<MatchingBean> items = new ArrayList<>();
                items.add(new MatchingBean("content", appendList));
                anchorAdapter.addItems(items);
                packagingAdapter2.notifyDataSetChanged();
            } else {
                mAdapter.addItems(appendList);
                packagingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Part of FindInterface; this screen does nothing with these two callbacks.
     */
    @Override
    public void addLikeUser(MatchingMySoundInfo likeUser) {
    }

    @Override
    public void userSendBack() {
    }

    @Override
    public void getFindLiveUser(List<MatchingUserInfo> list) {
        // Live users go to the header of the current layout. The wrapper is notified because the
        // header lives inside the wrapped adapter.
        if (mType == 2) {
            friendLiveView2.setDataView(list);
            packagingAdapter2.notifyDataSetChanged();
        } else {
            friendLiveView.setDataView(list);
            packagingAdapter.notifyDataSetChanged();
        }
    }

    //启动应用的设置
    private void startAppSettings() {
        // Opens the system application-details screen for this package via a package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void loadExpressAd(String codeId, int adWidth, int adHeight) {
        // A new loader is made on each call, and the holder is asked for any permissions the ad
        // SDK needs.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        // Requests one ad whose accepted width is the screen width in dp passed from initViews.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged. csjView stays null and the list shows without an ad.
                Log.e("___","________onError: "+code+", "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored. Only the first ad is used and it is kept in
                // mTTAd so onDestroy can destroy it.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 gives a 30,000 ms slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous, and the view reaches a list only in onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("_________","_____onAdShow: ");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                // Stored before it is added so updateModel can re-add the same view after a layout
                // switch.
                csjView = view;
                if (mType == 2) {
                    anchorAdapter.addCsjView(csjView);
                    packagingAdapter2.notifyDataSetChanged();
                } else {
                    mAdapter.addCsjView(csjView);
                    packagingAdapter.notifyDataSetChanged();
                }
                Log.e("_________","____________onRenderSuccess: ");

            }
        });
        // Called with false, so the SDK's dislike callback is used and the custom DislikeDialog
        // branch is not taken from here.
        bindDislike(ad, false);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Every download callback is left empty; the listener is registered but reacts to nothing.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            // The custom branch needs at least one filter word. With none it returns without
            // setting any dislike dialog.
            List<FilterWord> words = ad.getFilterWords();
            PersonalizationPrompt personalizationPrompt = ad.getPersonalizationPrompt();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), words, personalizationPrompt);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {

                    // Choosing a reason removes the ad views from the adapter of the layout shown
                    // at that moment.
                    if (mType == 2) {
                        anchorAdapter.removeCsjViews();
                        packagingAdapter2.notifyDataSetChanged();
                    } else {
                        mAdapter.removeCsjViews();
                        packagingAdapter.notifyDataSetChanged();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Any reason the user selects removes the ad from the current layout's adapter. Cancel and
        // refuse leave the list unchanged.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {

                if (mType == 2) {
                    anchorAdapter.removeCsjViews();
                    packagingAdapter2.notifyDataSetChanged();
                } else {
                    mAdapter.removeCsjViews();
                    packagingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ad, stops the pending recommendation request, and closes the dialog if it
        // is showing, so nothing calls back into a destroyed fragment.
        super.onDestroy();
        //调用mTTAd.destroy()
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (recommendUserDialog != null) {
            if (recommendUserDialog.isShowing()) {
                recommendUserDialog.dismiss();
            }
        }
    }

    //每次加载更多都会请求
    private Subscription subscription;
    /**
     * Built once in showDialog and reused for every later recommendation.
     */
    private RecommendUserDialog recommendUserDialog;

    //获取推荐主播
    public void getRecommendUserPresenter() {
        // A request is made only when this preference returns true. Work runs on the IO scheduler
        // and the result arrives on the main thread. Each call replaces subscription, so onDestroy
        // unsubscribes only the latest request.
        if (PrefsHelper.getIsCloseRecommendUser()) {
            subscription = new AnchorManager()
                    .getRecommendUserPresenter()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<AnchorSummary>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<AnchorSummary> response) {
                            // Only the data payload of the response is handed to the dialog.
                            showDialog(response.getData());
                        }
                    });
        }
    }

    //展示推荐对话框
    private void showDialog(AnchorSummary data) {
        // Callbacks are wired once. Confirm follows the anchor and opens a chat with the chosen
        // message, cancel asks for another recommendation, and tapping the avatar opens that
        // user's profile.
        if (recommendUserDialog == null) {
            recommendUserDialog = new RecommendUserDialog(getContext());
            recommendUserDialog.setiCallBack(new RecommendUserDialog.setOnCliceListener() {
                @Override
                public void sureSelected(String targetId, String nickName, String avatar, String sendMessage) {
                    //关注主播
                    presenter.starUser(targetId);
                    //去聊天页面
                    onSendMsg(targetId, nickName, avatar, sendMessage);
                }

                @Override
                public void cancelSelected() {
                    // Cancel starts a new request, so each cancel can bring up another
                    // recommendation while the preference still returns true.
                    getRecommendUserPresenter();
                }

                @Override
                public void avatarSelected(String contactId) {
                    ActivityJumper.JumpToOtherUser(getActivity(), contactId);
                }
            });
        }
        // Content is refreshed through updateInfo on every response, whether the dialog was just
        // created or reused.
        recommendUserDialog.updateInfo(data);
    }

    //去聊天页面
    public void onSendMsg(String targetId, String nickName, String avatar, String mContent) {
        // The user-info cache is updated before the chat opens so the chat screen can show this
        // name and avatar.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, nickName, SourceFactory.wrapPathToUri(avatar)));
        // Extras for ChatUiActivity: target id, private conversation type, and the nickname as
        // title.
        Intent intent = new Intent(getActivity(), ChatUiActivity.class);
        intent.putExtra("mTargetId",targetId);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        intent.putExtra("title", nickName);
        startActivity(intent);

        //发送消息
        if (TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mContent.trim())) {
            // A null, empty or whitespace-only message still opens the chat but sends nothing.
            RLog.e("ConversationFragment", "text content must not be null");
            return;
        }
        TextMessage textMessage = TextMessage.obtain(mContent);
        // Any mentions pending in the mention manager are attached to the message.
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
        if (mentionedInfo != null) {
            textMessage.setMentionedInfo(mentionedInfo);
        }
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        // The message is sent with no push content, push data or callback, so its send result is
        // not observed here.
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }
}
