/*
 * Runs a swipe-card matching screen: candidate users from FindPresenter fill mDatas, which
 * MatchingAdapter shows as stacked cards, and an ItemTouchHelper driven by RenRenCallback turns
 * drags and button taps into like or pass decisions. A pass goes onto the addNoLikeUser stack so
 * the back button can restore it, while a like is sent to the presenter, whose addLikeUser reply
 * may open the mutual-like screen. Each refill shows the rl_loading overlay, and a
 * MyCountDownTimer hides it after a fixed delay, so the timer must exist before any refill starts.
 * Visibility callbacks record when the screen was left and, on return, either refill the deck or
 * swipe the current card left. One shared MediaPlayerUtil plays the voice clip of one card at a
 * time.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.data.sharedpreference.PrefsHelper;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.MatchingRecordingDialog;
import com.pridatra.show.ui.presentation.ui.widget.MatchingReportPopup;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MatchingBackDialog;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.MediaPlayerUtil;
import com.pridatra.show.ui.util.carrousellayout.CarrouselLayout;
import com.pridatra.show.ui.util.tantan.OverLayCardLayoutManager;
import com.pridatra.show.ui.util.tantan.RenRenCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the FindInterface view for FindPresenter, so the presenter's results come back through
 * the overridden callbacks further down.
 */
public class MatchingFragment extends BaseFragment implements FindInterface {
    private FindPresenter presenter;
    private MatchingAdapter mAdapter;
    private CarrouselLayout carrousel;
    private RecyclerView recyclerView;
    private RenRenCallback callback;
    private ImageView mBack;
    private ImageView mLeft;
    private ImageView mRight;
    private ImageView mUser;
    /**
     * Set while a drag passes 5 px to the right and read in onSwiped to choose like or pass;
     * onSwiped resets it to false after each card.
     */
    private boolean isLike;
    private LoginInfo info;
    private  RelativeLayout rl_loading;
    private OverLayCardLayoutManager layoutManager;
    /**
     * Null until the screen is first shown; after that each instance is replaced in onFinish, so
     * the first load uses a 6 s delay and later loads use 2 s.
     */
    private MyCountDownTimer myCountDownTimer;
    private MatchingUserInfo mServiceInfo;
    private MatchingUserInfo mLikeInfo;
    /**
     * Cards currently in the deck, in reverse of the order the presenter delivered them.
     */
    private List<MatchingUserInfo> mDatas =new ArrayList<>();
    /**
     * Undo stack of passed users, newest at index 0.
     */
    private List<MatchingUserInfo> addNoLikeUser =new ArrayList<>();
    /**
     * Becomes true the first time the screen is shown, so the 6 s first-load timer is only created
     * once.
     */
    public boolean isOneLoading;
    /**
     * True while the fragment is hidden or paused; a voice clip that finishes preparing in that
     * state is discarded instead of played.
     */
    public boolean isCurrentView;
    /**
     * True while the matching page is the visible page; only then do onPause and HiddenChanged
     * record hindTime.
     */
    public boolean isShowMatching;
    /**
     * Time in milliseconds at which the matching page was last left, passed to
     * DataUtils.getStandardDateThree on return.
     */
    private long hindTime;
    private MatchingReportPopup matchingReportPopup;
    public static MatchingFragment newInstance() {
        return new MatchingFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_matching;
    }
    @Override
    protected void initViews(View view) {
        carrousel = $(view, R.id.carrousel);
        recyclerView = $(view, R.id.recycler_view);
        mBack = $(view, R.id.to_back);
        mLeft = $(view, R.id.to_left);
        mRight = $(view, R.id.to_right);
        mUser = $(view, R.id.to_user);
        rl_loading = $(view, R.id.rl_loading);
        // Read once here; userSendBack later changes this same object before saving it.
        info= LocalDataManager.getInstance().getLoginInfo();
        presenter = new FindPresenter(this);
        for (int a:imageres){
            addImageView(a);
        }
        // Spins the nine loading images on a ring of radius 380, tilted by -90 on X.
        carrousel.setR(380).setRotationX(-90).setRotationZ(0).setAutoRotation(true);
        layoutManager = new OverLayCardLayoutManager(getContext());
        layoutManager.setTopOffset(5);
        recyclerView.setLayoutManager(layoutManager);
        // Reuses an adapter left over from an earlier view so its state survives view recreation.
        recyclerView.setAdapter(mAdapter==null? mAdapter=new MatchingAdapter(getActivity()):mAdapter);
        if (!TextUtils.isEmpty(info.getTapeUrl())){
            presenter.isSoundUpdate();
        }
        // The full deck is only requested here; later requests go through appendMatchingUser.
        presenter.getMatchingUser();
        mediaPlayerUtil=new MediaPlayerUtil();
        mAdapter.OnItemClickLitener(new MatchingAdapter.MatchingListener() {
            @Override
            public void onItemClick(String url, final ImageView imageview, final TextView tv, final int voiceLength) {
                // Tapping the clip that is already playing or preparing acts as a stop toggle.
                if (url.equals(mediaUrl)){
                    stopPlayer();
                }else{
                    mediaPlayerUtil.stopPlayer();
                    // Resets the icon of the previously playing card so only one card shows the
                    // playing state.
                    if (mVoiceImageView!=null&&mVoiceImageView!=imageview){
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    mVoiceImageView=imageview;
                    mediaUrl=url;
                    mVoiceLength=voiceLength;
                    mTv=tv;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // On natural completion, clears mediaUrl so the next tap on this card
                            // starts it again, and restores the full duration label.
                            mediaUrl="";
                            mAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            mTv.setText(voiceLength+"s");
                            mediaPlayerUtil.cancleCountDownTimer();

                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Drops a late preparation: if the user tapped another clip meanwhile,
                            // mediaUrl no longer matches this url.
                            if (!url.equals(mediaUrl)){
                                return;
                            }
                            // Plays only while the fragment is visible; otherwise the card is
                            // reset as if playback had ended.
                            if (!isCurrentView){
                                mediaPlayer.start();
                                mediaPlayerUtil.startCountDownTimer(voiceLength,tv);
                            }else{
                                mediaUrl="";
                                mAdapter.updateDrawable();
                                mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                                tv.setText(voiceLength+"s");
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemReport() {
                // The report popup is built on first use and reused after that.
                if(matchingReportPopup==null){
                    matchingReportPopup=new MatchingReportPopup(getContext(), new MatchingReportPopup.OnSelectListener() {
                        @Override
                        public void onItemClick() {
                            toastShort("举报成功");
                        }
                    });
                }
                matchingReportPopup.show();
            }
        });
        /**
         * 监听滑动事件
         */
        callback = new RenRenCallback() ;
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int index,int isLike ) {
                // Ignores indexes beyond the deck, for example a swipe reported after the list was
                // replaced.
                if (index >= mDatas.size()) return;
                mServiceInfo = mDatas.get(index);
                // Removes the card before the adapter is refreshed, so the swiped user is held
                // only in mServiceInfo from here on.
                mDatas.remove(index);
                mAdapter.updateItems(mDatas);
                // Picks the analytics event name from the drag direction flag.
                if (MatchingFragment.this.isLike){
                    MobclickAgent.onEvent(getActivity(),"matching_left");
                }else{
                    MobclickAgent.onEvent(getActivity(),"matching_right");
                }
                // A card counts as a pass only when the drag flag is false and the callback's own
                // value is not 200; a value of 200 forces a like even without a rightward drag,
                // and mLikeInfo keeps the user for the addLikeUser reply.
                if (!MatchingFragment.this.isLike && isLike !=200)
                {//添加用来实现撤回
                    addNoLikeUser.add(0,mServiceInfo);
                }else{
                    mLikeInfo = mServiceInfo;
                    presenter.addLikeUser(info.getUserId(),mServiceInfo.getId());
                }
                // Cleared so the next card starts neutral, even if it is swiped by button without
                // any drag.
                MatchingFragment.this.isLike = false;
                stopPlayer();
                // Swiping the card at index 0 starts a refill, with the overlay hidden again by
                // the timer.
                if(index==0) {
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    presenter.appendMatchingUser();
                }
                // Users without a recorded voice are asked to record one after every swipe; the
                // dialog is built once and reused.
                if (TextUtils.isEmpty(info.getTapeUrl())) {
                    if (recordingDialogOne==null){
                        recordingDialogOne = new MatchingRecordingDialog(getContext());
                        recordingDialogOne.setiCallBack(new MatchingRecordingDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                MobclickAgent.onEvent(getActivity(),"matching_record_sound");
                                ActivityJumper.JumpToSoundMatching(getContext());
                            }
                        });
                    }
                    recordingDialogOne.show();
                    recordingDialogOne.updateCcontent(1);
                }
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder holder,float x) {
                // An empty deck turns any drag into a refill request instead of badge updates.
                if (mDatas.size()<1){
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    presenter.appendMatchingUser();
                }else{
                // Within ±5 px both badges are hidden and the like flag keeps its last value; for
                // example x = -12 shows the pass badge and clears the flag.
                if (x < -5) {
                    isLike =false;
                    holder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                    holder.itemView.findViewById(R.id.not_like).setVisibility(View.VISIBLE);
                } else if (x > 5) {
                    isLike = true;
                    holder.itemView.findViewById(R.id.like).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                    holder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                }}

            }

            // Called by RenRenCallback when it wants more cards, and follows the same overlay,
            // timer and refill steps as the other refill paths.
            @Override
            public void LoadingMoreDate() {
                rl_loading.setVisibility(View.VISIBLE);
                myCountDownTimer.start();
                presenter.appendMatchingUser();
            }

        });
        // Attaching the callback is what makes the cards respond to touch drags.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

         // throttleFirst drops repeated taps within 50 ms, so a double tap restores at most one
         // card per window.
         RxView.clicks(mBack)
            .throttleFirst(50,  TimeUnit.MILLISECONDS)
            .subscribe(new Action1<Void>() {
                 @Override
                 public void call(Void click) {
                     MobclickAgent.onEvent(getActivity(),"matching_back");
                     // Undo takes the newest passed user off the stack and appends it to the end
                     // of mDatas.
                     if (addNoLikeUser.size()>0){
                         // VIP users, with Is_vip "1", can undo with no limit and no server call.
                         if ("1".equals(info.getIs_vip())){
                             mDatas.add(addNoLikeUser.get(0));
                             addNoLikeUser.remove(0);
                             mAdapter.updateItems(mDatas);
                         }else{
                             // A non-VIP user may undo only while Is_back is not "1"; the server
                             // call's reply sets it to "1", so later undos show
                             // MatchingBackDialog, and nothing happens at all while Is_back is
                             // null.
                             if(info.getIs_back()!=null){
                                   if (!info.getIs_back().equals("1")){
                                         mDatas.add(addNoLikeUser.get(0));
                                         addNoLikeUser.remove(0);
                                         mAdapter.updateItems(mDatas);
                                         presenter.userSendBack(info.getUserId(),"4");
                                    }else{
                                      if (matchingBackDialog==null){
                                          matchingBackDialog=new MatchingBackDialog(getContext());
                                        }
                                      matchingBackDialog.show();
                                 }
                             }
                         }
                     }else{
                         toastShort("不能撤销");
                     }


                 }
        });
        RxView.clicks(mLeft)
                .throttleFirst(50,  TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        MobclickAgent.onEvent(getActivity(),"matching_nolike");
                        // With an empty deck the pass button refills instead of swiping; otherwise
                        // it swipes the current card left in code.
                        if (mDatas.size()<1){
                            rl_loading.setVisibility(View.VISIBLE);
                            myCountDownTimer.start();
                            presenter.appendMatchingUser();
                        }else {
                            callback.toLeft(recyclerView);
                        }

                    }
                });

        RxView.clicks(mRight)
                .throttleFirst(50,  TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                        MobclickAgent.onEvent(getActivity(),"matching_like");
                        // Same as the pass button, but swipes the current card right.
                        if (mDatas.size()<1){
                            rl_loading.setVisibility(View.VISIBLE);
                            myCountDownTimer.start();
                            presenter.appendMatchingUser();
                        }else {
                            callback.toRight(recyclerView);
                        }

                    }
                });
        // Opens the voice-recording screen directly.
        RxView.clicks(mUser)
                .throttleFirst(50,  TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void click) {
                          MobclickAgent.onEvent(getActivity(),"matching_user");
                          ActivityJumper.JumpToSoundMatching(getContext());
                    }
                });

    }

    /**
     * Ticks are ignored; only the end matters, where it hides the loading overlay.
     */
    private class MyCountDownTimer extends CountDownTimer{
        public MyCountDownTimer( long millisInFuture, long countDownInterval) {
             super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            rl_loading.setVisibility(View.GONE);
            //弹窗逻辑
            if (!TextUtils.isEmpty(info.getTapeUrl())){
                  // The update-voice prompt appears at most once per date: the saved date is
                  // compared with today's date and written before the dialog is shown.
                  if("1".equals(info.getIs_update())&& !PrefsHelper.getMatchingUpdateSound().equals(DataUtils.getCurrentDate())){
                      PrefsHelper.saveMatchingUpdateSound(DataUtils.getCurrentDate());
                      recordingDialogTwo = new MatchingRecordingDialog(getContext());
                      recordingDialogTwo.setiCallBack(new MatchingRecordingDialog.ICallBack() {
                          @Override
                          public void onClick() {
                              MobclickAgent.onEvent(getActivity(),"matching_record_sound");
                              ActivityJumper.JumpToSoundMatching(getContext());
                          }
                      });
                      recordingDialogTwo.show();
                      recordingDialogTwo.updateCcontent(2);
                }
            }
                // Replaces itself with a 2 s timer, so every later overlay is shorter than the
                // first.
                myCountDownTimer=new MyCountDownTimer(2000,1000);
        }
    }
    /**
     * This screen ignores live-user results.
     */
    @Override
    public void getFindLiveUser(List<MatchingUserInfo> userList) {
    }
    @Override
    public void getMatchingUser(List<MatchingUserInfo> userList) {
       // Clears the deck and refills it in reverse, so userList [A, B, C] becomes mDatas [C, B,
       // A].
       mDatas.clear();
       for (int i=userList.size()-1;i>=0;i--){
           mDatas.add(userList.get(i));
       }
       mAdapter.updateItems(mDatas);
    }

    @Override
    public void appendMatchingUser(List<MatchingUserInfo> userList) {
        // Like getMatchingUser, it clears mDatas first, so a refill replaces any cards still left
        // instead of adding to them.
        mDatas.clear();
        for (int i=userList.size()-1;i>=0;i--){
            mDatas.add(userList.get(i));
        }
        mAdapter.updateItems(mDatas);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         if(isVisibleToUser){
             isShowMatching=true;
             isCurrentView=false;
             // The first time the page is shown, the 6 s timer is created and started to cover the
             // initial load.
             if (!isOneLoading){
                 isOneLoading=true;
                 myCountDownTimer=new MyCountDownTimer(6000,1000);
                 myCountDownTimer.start();
             }else if (DataUtils.getStandardDateThree(hindTime)){
                 rl_loading.setVisibility(View.VISIBLE);
                 myCountDownTimer.start();
                 if (mDatas.size()<1){
                     presenter.appendMatchingUser();
                 }else{
                     callback.toLeft(recyclerView);
                 }
             }
         }else {
             // Leaving the page marks it hidden, stamps the time and stops any clip.
             isCurrentView=true;
             isShowMatching=false;
             hindTime=System.currentTimeMillis();
             stopPlayer();
         }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden even when the page stays selected, so late-prepared clips are
        // discarded.
        isCurrentView=true;
        stopPlayer();
        if (isShowMatching){
            hindTime=System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isCurrentView=false;
        Log.e("_______","______nResume: ");
        // Resuming runs the same refresh check as setUserVisibleHint, but only while the matching
        // page is the visible page.
        if (isShowMatching&&DataUtils.getStandardDateThree(hindTime)){
            rl_loading.setVisibility(View.VISIBLE);
            myCountDownTimer.start();
            if (mDatas.size()<1){
                presenter.appendMatchingUser();
            }else{
                callback.toLeft(recyclerView);
            }
        }
    }
    /**
     * Applies the same hidden and visible rules as setUserVisibleHint to the hidden state passed
     * in, and records or checks hindTime only while the matching page is the visible page.
     */
    public void HiddenChanged(boolean hidden) {
        if (hidden){
            isCurrentView=true;
        }else{
            isCurrentView=false;
        }
        if (isShowMatching){
          if(hidden){
            hindTime=System.currentTimeMillis();
          }else if (DataUtils.getStandardDateThree(hindTime)){
            rl_loading.setVisibility(View.VISIBLE);
            myCountDownTimer.start();
            if (mDatas.size()<1){
                presenter.appendMatchingUser();
            }else{
                callback.toLeft(recyclerView);
            }
          }
       }
    }
    /**
     * Nine images for the spinning carrousel shown while loading.
     */
    private int[] imageres={R.drawable.icon_machting_loading_oo1,R.drawable.icon_machting_loading_oo2,R.drawable.icon_machting_loading_oo3,R.drawable.icon_machting_loading_oo4,R.drawable.icon_machting_loading_oo5
    ,R.drawable.icon_machting_loading_oo6,R.drawable.icon_machting_loading_oo7,R.drawable.icon_machting_loading_oo8,R.drawable.icon_machting_loading_oo9};
    /**
     * Adds one image to the carrousel, which lays its children out on the ring.
     */
    private void addImageView(int resId){
        ImageView iv=new ImageView(getContext());
        iv.setImageResource(resId);
        carrousel.addView(iv);
    }

    /**
     * 根据结果将当前卡片滑向左边或右边
     * @param resultIsLike
     */
    public void ResultIsLike(boolean resultIsLike) {
        // Unlike the button handlers, this does not check for an empty deck before swiping.
        if (resultIsLike) {
            callback.toRight(recyclerView);
        } else {
            callback.toLeft(recyclerView);
        }
    }
    @Override
    public void addLikeUser( MatchingMySoundInfo info) {
        // Status "2" opens the mutual-like screen for mLikeInfo, the most recently liked user.
        if (info.getStatus().equals("2")){
            startActivity(MutualLikeActivity.createIntent(getContext(),mLikeInfo.getId(),mLikeInfo.getNickname(),mLikeInfo.getAli_avatar()));
        }
    }

    @Override
    public void userSendBack() {
          // Marks the one non-VIP undo as used and saves it, so the back button shows
          // MatchingBackDialog from then on.
          info.setIs_back("1");
          LocalDataManager.getInstance().saveLoginInfo(info);

    }

    public void stopPlayer() {
        // Resets the playing state even when nothing is playing, so it can be called freely on
        // every swipe and visibility change; clearing mediaUrl lets the next tap on the same clip
        // start it again.
        if (mediaPlayerUtil!=null&&mediaPlayerUtil.mPlayer.isPlaying()){
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl="";
        if (mTv!=null)
            mTv.setText(mVoiceLength+"s");
        if (mVoiceImageView!=null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mAdapter!=null)
            mAdapter.updateDrawable();
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so onFinish cannot touch views after destruction, then releases the
        // shared player.
        super.onDestroy();
        if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        if (mediaPlayerUtil!=null){
            mediaPlayerUtil.releasePlayer();
        }
    }
    /**
     * Together with mTv and mVoiceLength, remembers the card whose clip is active so stopPlayer
     * can restore its icon and duration label.
     */
    private ImageView mVoiceImageView;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the clip being prepared or played, or "" when idle; it drives the tap toggle and the
     * late-preparation check.
     */
    private String mediaUrl;
    private TextView mTv;
    private int mVoiceLength;
    /**
     * recordingDialogOne asks users without a voice to record one, and recordingDialogTwo is the
     * once-a-day update prompt.
     */
    private MatchingRecordingDialog recordingDialogOne,recordingDialogTwo;
    private MatchingBackDialog matchingBackDialog;
}
