/*
 * Lets the user record a voice clip, preview it, pick one of four sound types and upload it, then
 * shows the saved clip and three counters. The field recordStatus moves a single button through
 * start, recording, preview and playing. recordOnClick advances it, the RecordUtil callbacks and
 * recordCallbackStatus set the matching UI, and MyCountDownTimer shows the remaining playback
 * seconds. On creation the presenter fetches the user's stored sound, which arrives in
 * getMySoundInfo; a submission goes through uploadTapeSM and comes back in uploadTape. Pausing or
 * hiding stops any recording or playback, and onDestroyView releases the timer, recorder, player
 * and dialog.
 */
package com.pridatra.show.ui.presentation.ui.main.me.soundmatching;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.me.MatchingMySoundInfo;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.widget.ClearChatDialog;
import com.pridatra.show.ui.util.PermissionUtils;
import com.pridatra.show.ui.util.RecordUtil;
import com.pridatra.show.ui.util.View.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MySoundFragment extends BaseFragment implements SoundMatchingInterface {

    private CircleProgressBar mCircleProgressBar;
    /**
     * Length of the current clip in seconds, set by recording progress or by the stored tape time.
     * It sizes the playback countdown and is shown again when playback stops.
     */
    private int mTime = 0;
    private ImageView image_recording;
    private TextView tv_sound_recording, recordingTime, tv_mutual_count, tv_like_count, tv_bemoved_count;
    private RecordUtil recordUtil;
    private int recordStatus = 1; //1-开始 2-正在录音 3-试听 4-播放
    private ProgressDialog progressDialog;
    private LinearLayout ll_delete, ll_again, ll_submission, rl_sound_type;
    private SoundMatchingPresenter presenter;
    private LoginInfo loginInfo;
    /**
     * Sound type code sent on upload. It starts as "4" to match the fourth tab, which initViews
     * selects. The tabs map one to "2", two to "1", three to "3" and four to "4".
     */
    private String mType = "4";
    private ImageView iv_sound_tab_one, iv_sound_tab_two, iv_sound_tab_three, iv_sound_tab_four;
    /**
     * A new timer is created each time playback starts. It stays null until the first playback,
     * which is why every cancel checks for null first.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Holds either the local file from a finished recording or the stored tape URL from
     * getMySoundInfo. An empty value makes the submit button do nothing.
     */
    private String audioFilePath;
    private TextView tv_sound_type;

    public static MySoundFragment newInstance() {
        return new MySoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_sound;
    }

    @Override
    protected void initViews(View view) {
        mCircleProgressBar = $(view, R.id.custom_progress_bar);
        image_recording = $(view, R.id.image_recording);
        recordingTime = $(view, R.id.tv_recording_time);
        tv_sound_recording = $(view, R.id.tv_sound_recording);
        ll_delete = $(view, R.id.ll_delete);
        ll_again = $(view, R.id.ll_again);
        ll_submission = $(view, R.id.ll_submission);
        tv_mutual_count = $(view, R.id.tv_mutual_count);
        tv_like_count = $(view, R.id.tv_like_count);
        tv_bemoved_count = $(view, R.id.tv_bemoved_count);
        iv_sound_tab_one = $(view, R.id.iv_sound_tab_one);
        iv_sound_tab_two = $(view, R.id.iv_sound_tab_two);
        iv_sound_tab_three = $(view, R.id.iv_sound_tab_three);
        iv_sound_tab_four = $(view, R.id.iv_sound_tab_four);
        rl_sound_type = $(view, R.id.rl_sound_type);
        tv_sound_type = $(view, R.id.tv_sound_type);


        presenter = new SoundMatchingPresenter(this);
        // loginInfo must be non-null here. Its user id keys both this fetch and the upload, and
        // uploadTape writes the new tape URL back into it.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        presenter.getSoundMatchingInfo(loginInfo.getUserId(), "1");

        recordUtil = new RecordUtil();
        recordUtil.setOnRecordListener(new RecordUtil.OnRecordListener() {

            @Override
            public void onRecordSuccess() {

            }

            // Reports elapsed seconds. For example, at 7 the label reads 7s, mTime becomes 7 and
            // the ring moves to 7, so the last tick before the recording ends decides the preview
            // length.
            @Override
            public void onRecordProgress(int mTime1) {
                recordingTime.setText(mTime1 + "s");
                mTime = mTime1;
                mCircleProgressBar.setProgress(mTime1);
            }

            // Both failure and a too-short recording drop back to phase 1, which resets the time
            // and hides delete and submit.
            @Override
            public void onRecordFail() {
                toastShort("录制失败，请重新录制");
                recordCallbackStatus(1);
            }

            @Override
            public void onRecordTooShort() {
                toastShort("录制时间太短了，请重新录制");
                recordCallbackStatus(1);
            }

            // A recording becomes usable only after the audio is converted. Phase 2 of
            // recordCallbackStatus sets status 3, so the next tap previews the clip.
            @Override
            public void onAudioFormatSuccess(String audioFilePath) {
                MySoundFragment.this.audioFilePath = audioFilePath;
                recordCallbackStatus(2);
            }
        });

        // Matches the default mType of "4". Each tab handler below selects only its own icon and
        // clears the other three.
        iv_sound_tab_four.setSelected(true);
        // throttleFirst passes the first click and drops any further clicks within 50 ms. The same
        // applies to every button below.
        RxView.clicks(iv_sound_tab_one)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mType = "2";
                        iv_sound_tab_one.setSelected(true);
                        iv_sound_tab_two.setSelected(false);
                        iv_sound_tab_three.setSelected(false);
                        iv_sound_tab_four.setSelected(false);
                    }
                });

        RxView.clicks(iv_sound_tab_two)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mType = "1";
                        iv_sound_tab_one.setSelected(false);
                        iv_sound_tab_two.setSelected(true);
                        iv_sound_tab_three.setSelected(false);
                        iv_sound_tab_four.setSelected(false);
                    }
                });

        RxView.clicks(iv_sound_tab_three)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mType = "3";
                        iv_sound_tab_one.setSelected(false);
                        iv_sound_tab_two.setSelected(false);
                        iv_sound_tab_three.setSelected(true);
                        iv_sound_tab_four.setSelected(false);
                    }
                });

        RxView.clicks(iv_sound_tab_four)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mType = "4";
                        iv_sound_tab_one.setSelected(false);
                        iv_sound_tab_two.setSelected(false);
                        iv_sound_tab_three.setSelected(false);
                        iv_sound_tab_four.setSelected(true);

                    }
                });

        // The one button whose meaning depends on recordStatus; see recordOnClick.
        RxView.clicks(image_recording)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        recordOnClick();
                    }
                });

        RxView.clicks(ll_delete)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Delete clears the path, so submitting does nothing until a new recording
                        // finishes. It also stops playback and the countdown.
                        audioFilePath = "";
                        recordCallbackStatus(1);
                        recordUtil.stopPlayer();
                        if (null != myCountDownTimer) {
                            myCountDownTimer.cancel();
                        }
                    }
                });

        RxView.clicks(ll_again)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Re-record shows the start state and stops any playback and countdown.
                        // Unlike delete, it leaves audioFilePath as it is until a new recording
                        // replaces it.
                        recordCallbackStatus(1);
                        recordUtil.stopPlayer();
                        if (null != myCountDownTimer) {
                            myCountDownTimer.cancel();
                        }
                    }
                });

        RxView.clicks(ll_submission)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An empty type stops with a prompt, while an empty path skips the upload
                        // without any message. The progress dialog stays up until uploadTape
                        // dismisses it.
                        if (TextUtils.isEmpty(mType)) {
                            toastShort("请选择声音类型后提交");
                            return;
                        }
                        if (!TextUtils.isEmpty(audioFilePath)) {
                            showLoadingProgressDialog();
                            presenter.uploadTapeSM(loginInfo.getUserId(), mType, audioFilePath);
                        }
                    }
                });
    }

    /**
     * In state 1 it asks for the microphone permission with request code 8, and recording starts
     * only in the grant callback. State 2 stops recording, after which RecordUtil's callbacks move
     * to preview or back to start. State 3 starts playback with a countdown of mTime seconds, and
     * state 4 stops playback and returns to 3.
     */
    private void recordOnClick() {
        if (recordStatus == 1) {
            MobclickAgent.onEvent(getActivity(), "sound_matching_start_record");
            PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
        } else if (recordStatus == 2) {
            stopRecord();
        } else if (recordStatus == 3) {
            recordStatus = 4;
            tv_sound_recording.setText("正在播放");
            image_recording.setImageResource(R.drawable.me_sound_pause);
            // A countdown of mTime seconds that ticks every second. For example, mTime 15 gives
            // 15000 ms, and the label counts down from about 15s. Status returns to 3 through the
            // timer's onFinish, not through the player's completion listener, which is empty.
            myCountDownTimer = new MyCountDownTimer(mTime * 1000, 1000);
            myCountDownTimer.start();
            recordUtil.initPlayer(audioFilePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } else if (recordStatus == 4) {
            recordStatus = 3;
            tv_sound_recording.setText("点击试听");
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
            if (null != myCountDownTimer) {
                myCountDownTimer.cancel();
            }
            recordingTime.setText(mTime + "s");
            recordUtil.stopPlayer();
        }
    }

    /**
     * The request code 8 here must match the one passed in recordOnClick; other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    recordStatus = 2;
                    startRecord();
                    tv_sound_recording.setText("正在录音");
                    // The cast requires this drawable to be an AnimationDrawable. The animation
                    // runs until a later setImageResource call replaces the image.
                    image_recording.setImageResource(R.drawable.sel_me_sound_recording_loading);
                    ((AnimationDrawable) image_recording.getDrawable()).start();
                    break;
            }
        }
    };

    /**
     * Phase 1 is a fresh start: the type picker is shown and the time is reset to 0. Phase 2 is a
     * finished recording that can be previewed, deleted or submitted. Phase 3 is a saved clip,
     * showing the type label and the re-record button. Only phases 1 and 2 write recordStatus.
     */
    private void recordCallbackStatus(int index) {
        if (1 == index) {
            rl_sound_type.setVisibility(View.VISIBLE);
            tv_sound_type.setVisibility(View.GONE);
            recordStatus = 1;
            tv_sound_recording.setText("点击录音");
            ll_delete.setVisibility(View.GONE);
            ll_submission.setVisibility(View.GONE);
            ll_again.setVisibility(View.GONE);
            image_recording.setImageResource(R.drawable.icon_create_voice_record);
            mCircleProgressBar.setProgress(0);
            mTime = 0;
            recordingTime.setText("0s");
        } else if (2 == index) {
            recordStatus = 3;
            tv_sound_recording.setText("点击试听");
            ll_delete.setVisibility(View.VISIBLE);
            ll_submission.setVisibility(View.VISIBLE);
            ll_again.setVisibility(View.GONE);
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
        } else if (3 == index) {
            tv_sound_recording.setText("点击试听");
            rl_sound_type.setVisibility(View.GONE);
            tv_sound_type.setVisibility(View.VISIBLE);

            ll_delete.setVisibility(View.GONE);
            ll_submission.setVisibility(View.GONE);
            ll_again.setVisibility(View.VISIBLE);
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
        }
    }

    private void startRecord() {
        if (null != recordUtil) {
            recordUtil.startRecord();
        }
    }

    private void stopRecord() {
        if (null != recordUtil) {
            recordUtil.stopRecord();
        }
    }

    /**
     * Hiding stops whatever is running. In state 2, recordOnClick stops the recording, and in
     * state 4 it stops playback. State 3 is first switched to 4 so the call takes the
     * stop-playback branch and ends back in 3. State 1 needs nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (recordStatus == 1) {
                return;
            } else if (recordStatus == 3) {
                recordStatus = 4;
            }
            recordOnClick();
        }
    }

    /**
     * Uses the same stop logic as onHiddenChanged, so an active recording or playback is stopped
     * when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recordStatus == 1) {
            return;
        } else if (recordStatus == 3) {
            recordStatus = 4;
        }
        recordOnClick();
    }

    @Override
    public void showData(List<MatchingUserInfo> infoList) {

    }

    @Override
    public void showMore(List<MatchingUserInfo> infoList) {

    }

    /**
     * Called after a successful upload. The URL is saved into the stored login info, the label is
     * set from mType, and the screen moves to phase 3 before the confirmation dialog appears.
     */
    @Override
    public void uploadTape(String tape_url) {
        dismissProgressDialog();
        //保存声音地址到登录信息
        loginInfo.setTapeUrl(tape_url);
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        if ("1".equals(mType)) {
            tv_sound_type.setText("我的声音：爱情宣言");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
        } else if ("2".equals(mType)) {
            tv_sound_type.setText("我的声音：歌曲展示");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
        } else if ("3".equals(mType)) {
            tv_sound_type.setText("我的声音：自我介绍");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
        } else if ("4".equals(mType)) {
            tv_sound_type.setText("我的声音：打个招呼");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        }
        recordCallbackStatus(3);
        showFinishConfirmDialog();
    }

    /**
     * If the stored sound has a URL, it shows the phase 3 UI, uses the saved length as both time
     * and progress, and sets status 3 so a tap previews it. The URL becomes the play source, and
     * an unknown type hides both the picker and the label. With no URL it resets to phase 1. The
     * three counters are filled in both cases.
     */
    @Override
    public void getMySoundInfo(MatchingMySoundInfo info) {

        if (!TextUtils.isEmpty(info.getTapeUrl())) {
            recordCallbackStatus(3);
            recordingTime.setText(info.getTapeTime() + "s");
            // getTapeTime must hold a decimal integer string, otherwise parseInt throws
            // NumberFormatException.
            mTime = Integer.parseInt(info.getTapeTime());
            mCircleProgressBar.setProgress(mTime);
            recordStatus = 3;
            audioFilePath = info.getTapeUrl();
            if ("1".equals(info.getType())) {
                tv_sound_type.setText("我的声音：爱情宣言");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
            } else if ("2".equals(info.getType())) {
                tv_sound_type.setText("我的声音：歌曲展示");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
            } else if ("3".equals(info.getType())) {
                tv_sound_type.setText("我的声音：自我介绍");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
            } else if ("4".equals(info.getType())) {
                tv_sound_type.setText("我的声音：打个招呼");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
            }else {
                rl_sound_type.setVisibility(View.GONE);
                tv_sound_type.setVisibility(View.GONE);
            }
        } else {
            recordCallbackStatus(1);
        }

        tv_mutual_count.setText(info.getMutualCount());
        tv_like_count.setText(info.getLikeCount());
        tv_bemoved_count.setText(info.getBemovedCount());
    }

    //操作成功后弹出成功窗口
    public void showFinishConfirmDialog() {
        // The dialog's button posts REFRESH_SOUND_RECORD_SUCCESS on the EventBus and then finishes
        // the hosting activity, so the screen closes once the user confirms.
        final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),
                getResources().getString(R.string.sound_record_success_tip), 13);
        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                clearChatDialog.dismiss();
                EventBus.getDefault().post(new ResultCode(ResultCode.REFRESH_SOUND_RECORD_SUCCESS));
                getActivity().finish();
            }
        });
        clearChatDialog.show();
    }


    /**
     * During preview playback it updates the remaining-seconds label each second. When it
     * finishes, it returns to state 3, restores the full length in the label and stops the player.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            recordStatus = 3;
            recordingTime.setText(mTime + "s");
            tv_sound_recording.setText("点击试听");
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
            recordUtil.stopPlayer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the value; for example, 9400 ms left shows as 9s.
            recordingTime.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * Cancels the countdown, stops any recording and the player, and dismisses the progress
     * dialog. The dialog reference is set to null so a later showProgressDialog call builds a new
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
        }
        stopRecord();
        recordUtil.stopPlayer();
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showLoadingProgressDialog() {
        showProgressDialog("正在上传，请稍等...");
    }

    /**
     * A single dialog is created on first use and then reused; later calls only change its message
     * and show it again.
     */
    public void showProgressDialog(CharSequence message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }
}
