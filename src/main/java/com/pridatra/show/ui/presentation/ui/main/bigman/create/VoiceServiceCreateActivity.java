/*
 * Creates a voice service: a poster image, name, introduction, type, a recorded voice introduction
 * and a per-minute coin price. The recording lives in one cache file and is driven from
 * VoiceRecordDialog, which calls back into this activity to start and stop MediaRecorder and
 * MediaPlayerUtil. A Handler ticks once a second to show progress and stops the recording at 60
 * seconds. Submit first uploads the recording. The uploadTape callback then sends the create
 * request with the returned URL, and userVoiceCreateServer ends the screen. onError dismisses the
 * loading dialog at any failing step.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServerCreateBean;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.data.bean.service.ServiceType;
import com.pridatra.show.ui.data.bean.service.ServiceTypeItem;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.PickPhotoUtil;
import com.pridatra.show.ui.presentation.ui.widget.VoiceRecordDialog;
import com.pridatra.show.ui.util.Event.EvenToServie;
import com.pridatra.show.ui.util.MediaPlayerUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 创建语音服务 (createIntent(context, uid)): a poster, name, introduction and type, a recorded voice
 * introduction (VoiceRecordDialog, at most 60 s) and a coin price per minute (VoicePriceAdapter).
 */
public class VoiceServiceCreateActivity extends BaseActivity implements ServiceCreateInterface {

    private static final int PICK_PHOTO = 1;
    /**
     * Upper limit for a recording, in seconds. tick stops the recorder when it is reached.
     */
    private static final int MAX_SECONDS = 60;

    private ServiceCreatePresenter presenter;
    private VoicePriceAdapter priceAdapter;
    private EditText etName, etIntro;
    private TextView tvType, tvVoice, tvTips;
    private final List<ServiceTypeItem> types = new ArrayList<>();
    /**
     * coin comes from the price grid, poster from the image upload, and voicePath from the
     * dialog's commit. All start empty, and submit checks each of them except poster.
     */
    private String typeId = "", coin = "", poster = "", voicePath = "";
    /**
     * Length sent with the upload, taken from the dialog on commit. recordSeconds is only the
     * running count during a recording.
     */
    private int voiceSeconds;
    private VoiceRecordDialog recordDialog;
    private MediaRecorder recorder;
    private MediaPlayerUtil player;
    private int recordSeconds;
    private final Handler handler = new Handler();
    /**
     * Runs once a second while recording. For example, after the 60th run recordSeconds is 60, so
     * it stops the recorder and does not reschedule itself.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            recordDialog.setRecordProgress(recordSeconds);
            if (recordSeconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static Intent createIntent(Context context, String uid) {
        return new Intent(context, VoiceServiceCreateActivity.class).putExtra("uid", uid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_service_create;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etName = $(R.id.voice_create_name);
        etIntro = $(R.id.voice_create_intro);
        tvType = $(R.id.voice_create_type);
        tvVoice = $(R.id.voice_create_record);
        tvTips = $(R.id.voice_create_tips);
        RecyclerView prices = $(R.id.voice_create_prices);
        prices.setLayoutManager(new GridLayoutManager(this, 3));
        prices.setAdapter(priceAdapter = new VoicePriceAdapter(this, new VoicePriceAdapter.ICallBack() {
            @Override
            public void chooseItem(String c) {
                // Remembers the coin value of the price chosen in the grid. An empty value blocks
                // submit.
                coin = c;
            }
        }));
    }

    @Override
    protected void init() {
        presenter = new ServiceCreatePresenter(this);
        presenter.getServerType();
        // Asks for the price options and the tips text, which come back in tapeServerPrice.
        presenter.tapeServerPrice();
        $(R.id.voice_create_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceCreateActivity.pickType(VoiceServiceCreateActivity.this, types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        typeId = types.get(which).getId();
                        tvType.setText(types.get(which).getName());
                    }
                });
            }
        });
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordDialog();
            }
        });
        $(R.id.voice_create_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a committed recording, a chosen price, a type and a non-blank name. The
                // introduction and poster are not checked.
                if (TextUtils.isEmpty(voicePath) || coin.isEmpty() || typeId.isEmpty() || etName.getText().toString().trim().isEmpty()) {
                    toastShort("请完善服务信息并录制语音介绍");
                    return;
                }
                showLoadingDialog();
                // This is only the first of two requests. The create call is made in uploadTape,
                // once the audio URL is known.
                presenter.uploadTape("1", voicePath, String.valueOf(voiceSeconds));
            }
        });
    }

    /** Where the recorder writes the introduction. */
    File voiceFile() {
        // Each recording writes to this same cache file, so a new one replaces the previous file.
        return new File(getCacheDir(), "service_voice.aac");
    }

    private void showRecordDialog() {
        // A new dialog is built each time. The recording callbacks use this field, so they always
        // reach the dialog shown last.
        recordDialog = new VoiceRecordDialog(this);
        recordDialog.setListener(new VoiceRecordDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // Cancelling stops any recording in progress without the too-short check, and
                // stops playback.
                releaseRecorder();
                stopPlayer();
            }

            @Override
            public void onCommit(String audioFilePath, int second) {
                // Only a commit sets the path and length that submit relies on.
                voicePath = audioFilePath;
                voiceSeconds = second;
                tvVoice.setText("已录制 " + second + "s");
            }

            @Override
            public void onDelete() {
                stopPlayer();
            }

            @Override
            public void onStartRecord() {
                startRecord();
            }

            @Override
            public void onStartPlayer(String audioFilePath, TextView tvTime, int second) {
                // The player is created on first use and then reused for later playbacks and for
                // stopPlayer.
                if (player == null) player = new MediaPlayerUtil();
                player.getPlayer(audioFilePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Lets the dialog reset its playback state when the clip ends.
                        recordDialog.onCompletion();
                    }
                }, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once the player reports it is prepared.
                        mp.start();
                    }
                });
            }

            @Override
            public void onStopPlayer() {
                stopPlayer();
            }

            @Override
            public void onStopRecord() {
                stopRecord();
            }
        });
        recordDialog.show();
    }

    private void startRecord() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile().getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The counter is reset only after start succeeds, and the first tick is scheduled one
            // second later.
            recordSeconds = 0;
            handler.postDelayed(tick, 1000);
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            recordDialog.onRecordShort();
            toastShort("无法录音");
        }
    }

    private void stopRecord() {
        // Removing the tick first stops it from firing against a released recorder.
        handler.removeCallbacks(tick);
        // Returns early when nothing is recording, e.g. when the dialog stops after a failed
        // start.
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // When stop fails, the counter is zeroed so the take is treated as too short below.
            recordSeconds = 0;
        }
        releaseRecorder();
        // Takes under three seconds are rejected. Two ticks give 2, which is refused, and three
        // give 3, which is accepted.
        if (recordSeconds < 3) {
            recordDialog.onRecordShort();
            toastShort("录音时间太短");
        } else {
            recordDialog.onAudioFormatSuccess(voiceFile().getAbsolutePath());
        }
    }

    private void releaseRecorder() {
        // Also cancels the tick, so cancel and onDestroy leave no pending callback.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void stopPlayer() {
        if (player != null) player.stopPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = PickPhotoUtil.pathOf(this, data.getData());
            if (path == null) {
                toastShort("图片上传失败");
                return;
            }
            // Only one poster is kept, so the slot is always 0.
            presenter.uploadImageInfo("1", path, 0);
        }
    }


    @Override
    public void getImageUrl(String imgUrl, int position) {
        // The poster is set even when the URL is empty. The label then shows the failure, and the
        // empty poster is still sent.
        poster = imgUrl;
        ((TextView) $(R.id.voice_create_poster)).setText(TextUtils.isEmpty(imgUrl) ? "图片上传失败" : "已上传封面");
    }

    @Override
    public void tapeServerPrice(ServerCreateBean data) {
        priceAdapter.updateItems(data.getTapeServerPrice());
        // The tip lines are shown one per line. When the list is null, the tips view keeps its
        // current text.
        if (data.getCreateTapeServerIntroduce() != null) tvTips.setText(TextUtils.join("\n", data.getCreateTapeServerIntroduce()));
    }

    @Override
    public void uploadTape(String url, String voice) {
        // The uploaded audio URL and the returned voice value go into the create request, together
        // with the fields read at this moment.
        presenter.userVoiceCreateServer(poster, "1", typeId, etName.getText().toString().trim(), etIntro.getText().toString().trim(),
                "1", coin, url, String.valueOf(voiceSeconds), "", voice);
    }

    @Override
    public void userVoiceCreateServer(String id) {
        dismissLoadingDialog();
        toastShort("语音服务已创建");
        // Posts the same "create" event as an ordinary service, so the same listeners reload.
        EventBus.getDefault().post(new EvenToServie("create"));
        finish();
    }

    @Override
    public void getServerType(List<ServiceType> mListServiceType) {
        ServiceCreateActivity.addTypes(types, mListServiceType);
        // Defaults to the first type only if the user has not picked one already.
        if (typeId.isEmpty() && !types.isEmpty()) {
            typeId = types.get(0).getId();
            tvType.setText(types.get(0).getName());
        }
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    public void getCreateSuccess() {
    }

    @Override
    public void getstate(ServerDetailInfo data) {
    }

    @Override
    protected void onDestroy() {
        // The recorder and player are released before the presenter is unsubscribed and the
        // activity is destroyed.
        releaseRecorder();
        stopPlayer();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
