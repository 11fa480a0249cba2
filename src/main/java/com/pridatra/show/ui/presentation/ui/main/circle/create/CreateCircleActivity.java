/*
 * Composes a post from text, attachments and a topic, then hands it off as a CardInfo event
 * instead of sending it itself. Photos and a video are picked from the gallery and kept as local
 * paths. A voice clip is recorded with RecordUtil and, once formatted, uploaded at once through
 * CirclePresenter, whose uploadCircle callback keeps the returned URL and persistentId. Topics
 * come from PullCircleList into CircleListAdapter, and a tap stores the topic's name and id;
 * publish collects all of this into a CardInfo, posts it on EventBus and closes.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CardInfo;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullCoreListBean;
import com.pridatra.show.ui.data.bean.me.PullCircleListBean;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.photoselect.PickPhotoUtil;
import com.pridatra.show.ui.util.RecordUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a post: text, up to nine photos or one video from the gallery or a recorded voice clip
 * (uploaded at once), and a topic. Publishing hands a CardInfo to the find tab's DynamicFragment,
 * which uploads the photos or video and sends the post.
 */
public class CreateCircleActivity extends BaseActivity implements CircleInterface {
    private static final int PICK_PHOTO = 1;
    private static final int PICK_VIDEO = 2;
    /**
     * Cap on photos; photos and a video exclude each other.
     */
    private static final int MAX_PHOTOS = 9;

    private EditText etContent;
    private TextView tvTopic;
    private CirclePhotoAdapter photoAdapter;
    private CircleListAdapter topicAdapter;
    private CirclePresenter presenter;
    /**
     * Topic fields default to empty, so a post without a chosen topic carries empty strings.
     */
    private String topicId = "";
    private String topicName = "";
    /**
     * Local path of the picked video; a non-empty value blocks adding photos.
     */
    private String videoPath = "";
    private RecordUtil recordUtil;
    /**
     * True from the start tap until a RecordUtil callback reports a failure, a too-short clip or a
     * formatted file; stopRecord alone does not clear it.
     */
    private boolean recording;
    /**
     * wavUrl and persistentId come from the voice upload callback; while persistentId is empty
     * there is no voice clip, and publish checks it.
     */
    private String wavUrl = "";
    private String persistentId = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateCircleActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etContent = $(R.id.et_circle_content);
        tvTopic = $(R.id.tv_circle_topic);
        RecyclerView rvPhotos = $(R.id.rv_circle_photo);
        RecyclerView rvTopics = $(R.id.rv_circle_topic);
        photoAdapter = new CirclePhotoAdapter(this);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(photoAdapter);
        topicAdapter = new CircleListAdapter(this);
        rvTopics.setLayoutManager(new LinearLayoutManager(this));
        rvTopics.setAdapter(topicAdapter);
        photoAdapter.setOnItemClickLitener(new CirclePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemremove(int position) {
                photoAdapter.removeData(position);
            }
        });
        topicAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                topicName = name;
                topicId = id;
                tvTopic.setText("#" + name);
            }
        });
        $(R.id.iv_circle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.iv_circle_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a video chosen, or with 9 photos, another photo is refused; with 8
                // photos one more is allowed.
                if (!TextUtils.isEmpty(videoPath) || photoAdapter.getItemCount() >= MAX_PHOTOS) {
                    toastShort("最多选择9张图片或一个视频");
                    return;
                }
                pick("image/*", PICK_PHOTO);
            }
        });
        $(R.id.iv_circle_add_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any photo blocks a video; picking a second video simply replaces the first path.
                if (photoAdapter.getItemCount() > 0) {
                    toastShort("最多选择9张图片或一个视频");
                    return;
                }
                pick("video/*", PICK_VIDEO);
            }
        });
        $(R.id.iv_circle_add_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap stops recording; the flag and the button label are reset later by
                // the callback, not here.
                if (recording) {
                    recordUtil.stopRecord();
                } else {
                    recording = true;
                    ((TextView) v).setText(R.string.circle_stop_voice);
                    recordUtil.startRecord();
                }
            }
        });
        $(R.id.tv_circle_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void init() {
        presenter = new CirclePresenter(this);
        presenter.PullCircleList();
        recordUtil = new RecordUtil();
        recordUtil.setOnRecordListener(new RecordUtil.OnRecordListener() {
            @Override
            public void onRecordSuccess() {
            }

            @Override
            public void onRecordProgress(int seconds) {
                ((TextView) $(R.id.tv_circle_video)).setText(seconds + "s");
            }

            @Override
            public void onRecordFail() {
                // A failure or a too-short clip leaves no voice clip, so the button returns to its
                // start state for another try.
                voiceStopped();
                toastShort("录制失败，请重新录制");
            }

            @Override
            public void onRecordTooShort() {
                voiceStopped();
                toastShort("录制时间太短了，请重新录制");
            }

            @Override
            public void onAudioFormatSuccess(String audioFilePath) {
                // The formatted file is uploaded at once; publish sees it only after uploadCircle
                // returns the URL and persistentId.
                voiceStopped();
                presenter.uploadCircle(audioFilePath);
            }
        });
    }

    private void voiceStopped() {
        recording = false;
        ((TextView) $(R.id.iv_circle_add_voice)).setText(R.string.circle_add_voice);
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both request codes, cancelled picks and paths that cannot be resolved are dropped
        // without a message.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = PickPhotoUtil.pathOf(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (requestCode == PICK_PHOTO) {
            List<String> one = new ArrayList<>();
            one.add(path);
            // One photo is appended per pick.
            photoAdapter.appendData(one);
        } else if (requestCode == PICK_VIDEO) {
            videoPath = path;
            ((TextView) $(R.id.tv_circle_video)).setText(path);
        }
    }


    private void publish() {
        String content = etContent.getText().toString().trim();
        ArrayList<String> photos = new ArrayList<>(photoAdapter.getList());
        // A post needs at least one of text, photos, a video or an uploaded voice clip; a voice
        // clip that is still uploading does not count.
        if (TextUtils.isEmpty(content) && photos.isEmpty() && TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(persistentId)) {
            toastShort("请输入内容");
            return;
        }
        // The token and user id are taken from the stored login so the receiver of the event can
        // send the post as this user.
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        CardInfo cardInfo = new CardInfo();
        cardInfo.setToMainActivity(true);
        cardInfo.setmToken(loginInfo.getToken());
        cardInfo.setmContext(content);
        cardInfo.setmID(loginInfo.getUserId());
        cardInfo.setMlication("");
        cardInfo.setmNameID(topicId);
        cardInfo.setmPosition(topicName);
        cardInfo.setmPhotoList(photos);
        cardInfo.setmVideoPath(videoPath);
        cardInfo.setWav_url(wavUrl);
        cardInfo.setPersistentId(persistentId);
        // The upload and sending happen wherever this CardInfo event is received; the screen
        // finishes right away without waiting for a result.
        EventBus.getDefault().post(cardInfo);
        finish();
    }

    @Override
    public void showCircleList(List<PullCircleListBean> mList) {
        topicAdapter.Updata(mList);
    }

    @Override
    public void showCoreList(PullCoreListBean bean) {
    }

    @Override
    public void uploadCircle(String tapeUrl, String persistentId) {
        wavUrl = tapeUrl;
        // The returned URL is shown in the same TextView that shows the recording seconds and the
        // video path.
        this.persistentId = persistentId;
        ((TextView) $(R.id.tv_circle_video)).setText(tapeUrl);
    }

    @Override
    public void showProfileUpdated() {
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before stopping so that no record callback touches the views of
        // this closing screen.
        if (recording) {
            recordUtil.setOnRecordListener(null);
            recordUtil.stopRecord();
        }
        super.onDestroy();
        presenter.unsubscribeTasks();
    }
}
