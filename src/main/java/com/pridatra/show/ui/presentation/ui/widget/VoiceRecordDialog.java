/*
 * Drives a record, play back, then commit-or-delete flow for one voice clip, with recordStatus as
 * a small state machine; the host does the actual recording and playback through OnClickListener.
 * Taps on the record text or icon advance the state. The host reports back through
 * setRecordProgress, onAudioFormatSuccess, onRecordShort and onCompletion, which update the same
 * state and views. Those methods touch views, so they must run after onCreate. setListener must
 * come before any tap, since recordOnClick ignores taps while no listener is set.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.PermissionUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@NBSInstrumented
public class VoiceRecordDialog extends Dialog implements View.OnClickListener{

    private CustomCircleProgressBar progressBar;
    private TextView tvRecord;
    private TextView tvCommit;
    private TextView tvDelete;
    private TextView tvTime;
    private ImageView ivRecord;
    private OnClickListener listener;
    private Activity mContext;
    private String audioFilePath;
    private int second;
    private ImageView ivCancle;

    /**
     * States: 1 ready to record, 2 recording, 3 stopped or recorded (playback allowed once a path
     * is set), 4 playing. init resets it to 1 through onRecordShort.
     */
    private int recordStatus = 1;

    /**
     * Reached only through the permission request made in state 1. It reacts only to request code
     * 8, the code recordOnClick passes, and then moves to state 2 and asks the host to start
     * recording.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if(requestCode  == 8){
                recordStatus = 2;
                tvRecord.setText("点击完成");
                listener.onStartRecord();
                // The cast on the next line assumes this resource inflates to an
                // AnimationDrawable; any other drawable type throws there.
                ivRecord.setImageResource(R.drawable.sel_voice_record_loading);
                ((AnimationDrawable) ivRecord.getDrawable()).start();
            }
        }
    };

    public VoiceRecordDialog(Activity context) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_record);
        init();

    }

    public void init(){
        progressBar = (CustomCircleProgressBar) findViewById(R.id.progressBar);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvTime = (TextView) findViewById(R.id.tvTime);
        ivRecord = (ImageView) findViewById(R.id.iv_record);
        ivCancle = (ImageView) findViewById(R.id.iv_cancel);
        // Each view has its own stream, so the 50 ms throttleFirst drops repeat taps on the same
        // view only. A tap on the text and one on the icon within 50 ms both reach recordOnClick.
        RxView.clicks(tvRecord).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recordOnClick();
            }
        });
        RxView.clicks(ivRecord).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recordOnClick();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Commit and delete are visible only after a file is reported or playback ends.
                // Without a listener the tap does nothing and the dialog stays open.
                if(null!=listener){
                    listener.onCommit(audioFilePath,second);
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(null!=listener){
                    // Resets views and state to 1, then clears the path. After the next stop, play
                    // taps stay ignored until onAudioFormatSuccess supplies a new path.
                    onRecordShort();
                    audioFilePath = "";
                    listener.onDelete();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(null!=listener){
                    listener.onCancel();
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        onRecordShort();
    }

    private void recordOnClick(){
        if(null!=listener){
            if(recordStatus == 1){
                PermissionUtils.requestPermission(mContext, 8, mPermissionGrant);
            }else if(recordStatus == 2){
                // audioFilePath keeps whatever it held until onAudioFormatSuccess sets a new one.
                // While it is null or empty, taps in state 3 are ignored.
                recordStatus = 3;
                listener.onStopRecord();
            }else if(recordStatus == 3){
                if(!TextUtils.isEmpty(audioFilePath)){
                    recordStatus = 4;
                    ivRecord.setImageResource(R.drawable.sel_voice_record_loading);
                    ((AnimationDrawable) ivRecord.getDrawable()).start();
                    // tvTime is handed to the host so it can update the time label during
                    // playback; a manual stop resets the label to the recorded length.
                    listener.onStartPlayer(audioFilePath,tvTime,second);
                    tvRecord.setText("正在播放");
                }
            }else if(recordStatus == 4){
                tvRecord.setText("点击播放");
                recordStatus = 3;
                ivRecord.setImageResource(R.drawable.icon_create_voice_play);
                listener.onStopPlayer();
                tvTime.setText(second+"s");
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Stores the length that commit and the time-label reset use, and gives the progress bar the
     * same number: 5 shows "5s" and progress 5.
     */
    public void setRecordProgress(int second){
        this.second = second;
        tvTime.setText(second+"s");
        progressBar.setProgress(second);
    }

    public void onAudioFormatSuccess(String audioFilePath){
        recordStatus = 3;
        tvRecord.setText("点击播放");
        this.audioFilePath = audioFilePath;
        tvDelete.setVisibility(View.VISIBLE);
        tvCommit.setVisibility(View.VISIBLE);
        ivRecord.setImageResource(R.drawable.icon_create_voice_play);
    }
    /**
     * Also called by init and the delete button. It leaves audioFilePath unchanged.
     */
    public void onRecordShort(){
        recordStatus = 1;
        tvRecord.setText("点击录制");
        tvDelete.setVisibility(View.GONE);
        tvCommit.setVisibility(View.GONE);
        ivRecord.setImageResource(R.drawable.icon_create_voice_record);
        progressBar.setProgress(0);
        tvTime.setText("0s");
    }

    public interface OnClickListener{
        public void onCancel();
        public void onCommit(String audioFilePath, int second);
        public void onDelete();
        public void onStartRecord();
        public void onStartPlayer(String audioFilePath,TextView tvTime,int second);
        public void onStopPlayer();
        public void onStopRecord();
    }

    /**
     * The initial back press is consumed, so back cannot close the recorder; cancel and commit are
     * the ways out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts only while playing (state 4); if the user already stopped playback the state is 3 and
     * this does nothing. Unlike the manual stop, it does not reset the time label.
     */
    public void onCompletion(){
        if(4 == recordStatus){
            recordStatus = 3;
            tvRecord.setText("点击播放");
            tvDelete.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            ivRecord.setImageResource(R.drawable.icon_create_voice_play);
        }
    }
}
