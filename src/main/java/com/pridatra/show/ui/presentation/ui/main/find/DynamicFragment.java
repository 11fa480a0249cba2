/*
 * Hosts two child tabs in one container, a follow list and a circle (hot) list, and switches
 * between them by hiding both and then showing or lazily adding the chosen one. Clicks in either
 * child open a shared comment dialog. The presenter's anonymity answer shows the dialog, its send
 * goes to the presenter, and the returned Anonymous rewrites the stored reply before it goes back
 * to the tab named by page_flag. CardInfo events posted on EventBus start publishing a post. With
 * no video, photos are converted off the main thread, uploaded one by one through showUploadPath,
 * and then published as a JSON list; with a video, upload credentials are fetched first and the
 * VOD client uploads before publishing with the returned vid.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Anonymous;
import com.pridatra.show.ui.data.bean.CardInfo;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ResultCode;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleHostFragment;
import com.pridatra.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.pridatra.show.ui.util.BitmapPhotoUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class DynamicFragment extends BaseFragment implements DynamicInterface {

    /**
     * Tags let setSelect find children the child FragmentManager already holds, such as after
     * recreation, instead of adding a second copy.
     */
    private static final String DT_TAG_FOLLOW = "follow";
    private static final String DT_TAG_HOT = "hot";

    @IdRes
    private static final int DT_CONTAINER = R.id.fl_container;

    private TextView tv_hot;
    private DynamicFollowFragment mDynamicFollowFragment;
    private CircleHostFragment mCircleHostFragment;

    private FragmentManager manager;
    private FragmentTransaction transaction;

    private TextView tv_follow;
    private DynamicPresenter presenter;
    private LoginInfo loginInfo;
    private CommentDialog commentDialog;
    private Reply mReply;
    /**
     * Which tab opened the current comment dialog: 0 for the follow tab, 1 for the hot tab;
     * publishComment uses it to pick the list to update.
     */
    private int page_flag = 0;

    private VODUploadClient uploader;
    /**
     * Network paths returned for each uploaded image, in upload order; cleared for every new
     * CardInfo and serialized to JSON once the last image is done.
     */
    private List<String> netList = new ArrayList<>();
    /**
     * Local paths produced by bitmapToPath; the index into this list is the flag passed to
     * uploadPostsImage and echoed back in showUploadPath.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Set by getUploadInfo; the VOD callback reads the auth and address when an upload starts, and
     * onUploadSucceed publishes with the vid.
     */
    private String mUploadAuth;
    private String mUploadAddress;
    private String mVid;
    /**
     * Post fields copied from the last CardInfo and held until the uploads finish, when they are
     * passed to PushCircleList.
     */
    private String mToken;
    private String mContext;
    private String mID;
    private String mlication;
    private String mNameID;
    private String mPosition;
    private String mVideoPath;


    public DynamicFragment() {

    }

    public static DynamicFragment newInstance() {
        DynamicFragment dynamicFragment = new DynamicFragment();
        return dynamicFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViews(View v) {

        tv_follow = $(v, R.id.tv_follow);
        tv_hot = $(v, R.id.tv_hot);

        // Paired with unregister in onDestroyView; while registered, onEventMainThread receives
        // CardInfo posts.
        EventBus.getDefault().register(this);

        presenter = new DynamicPresenter(this);

        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        // The screen opens on the hot tab.
        setSelect(1);

        // throttleFirst drops any further taps within 50 ms of the first, so a quick double tap
        // starts one transaction.
        RxView.clicks(tv_follow).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getContext(), "find_dynamic_follow");
                        setSelect(0);
                    }
                });
        RxView.clicks(tv_hot).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getContext(), "find_dynamic_hot");

                        setSelect(1);
                    }
                });


    }

    /**
     * Starts a fresh transaction on each call and hides whichever children exist. For the chosen
     * index it shows a child it already holds, or finds one by tag, or creates and adds it, then
     * commits once at the end. The click listener is attached only when the field was still null,
     * so a later switch back only shows the child.
     */
    private void setSelect(int i) {
        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                tv_follow.setTextColor(getResources().getColor(R.color.rgb_333333));
                tv_hot.setTextColor(getResources().getColor(R.color.rgb_999999));
                if (mDynamicFollowFragment == null) {
                    // Looks up the tag before creating, so a child restored by the system is
                    // reused and gets its listener reattached.
                    mDynamicFollowFragment = (DynamicFollowFragment) manager.findFragmentByTag(DT_TAG_FOLLOW);
                    if (mDynamicFollowFragment == null) {
                        mDynamicFollowFragment = mDynamicFollowFragment.newInstance();
                        transaction.add(DT_CONTAINER, mDynamicFollowFragment, DT_TAG_FOLLOW);
                    } else {
                        transaction.show(mDynamicFollowFragment);
                    }
                    mDynamicFollowFragment.setOnItemClickLitener(new DynamicFollowFragment.OnItemClickLitener() {
                        @Override
                        public void onReply(Reply reply, String anonymous) {
                            // onReply passes on the anonymous value it received, while onComment
                            // passes the post id cid; both record tab 0 before the presenter
                            // answers through commentIsAnonymous.
                            page_flag = 0;

                            initCommentDialog();
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(anonymous, loginInfo.getUserId());
                        }

                        @Override
                        public void onComment(String cid, String uid) {
                            page_flag = 0;
                            initCommentDialog();
                            // Builds a top-level reply to the post: p_id is the post id, uid is
                            // its author, and setDefaultInitComment fills in the rest with type
                            // "2".
                            Reply reply = new Reply();
                            reply.setP_id(cid);
                            reply.setUid(uid);
                            setDefaultInitComment(reply);
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(cid, loginInfo.getUserId());

                        }
                    });
                } else {
                    transaction.show(mDynamicFollowFragment);
                }
                break;

            case 1:
                tv_follow.setTextColor(getResources().getColor(R.color.rgb_999999));
                tv_hot.setTextColor(getResources().getColor(R.color.rgb_333333));
                if (mCircleHostFragment == null) {
                    mCircleHostFragment = (CircleHostFragment) manager.findFragmentByTag(DT_TAG_HOT);
                    if (mCircleHostFragment == null) {
                        mCircleHostFragment = mCircleHostFragment.newInstance();
                        transaction.add(DT_CONTAINER, mCircleHostFragment, DT_TAG_HOT);
                    } else {
                        transaction.show(mCircleHostFragment);
                    }
                    mCircleHostFragment.setOnItemClickLitener(new CircleHostFragment.OnItemClickLitener() {
                        @Override
                        public void onReply(Reply reply, String anonymous) {
                            page_flag = 1;
                            initCommentDialog();
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(anonymous, loginInfo.getUserId());
                        }

                        @Override
                        public void onComment(String cid, String uid) {
                            page_flag = 1;
                            initCommentDialog();
                            Reply reply = new Reply();
                            reply.setP_id(cid);
                            reply.setUid(uid);
                            setDefaultInitComment(reply);
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(cid, loginInfo.getUserId());

                        }
                    });
                } else {
                    transaction.show(mCircleHostFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go ahead even after state has been saved; such a
        // change can be lost if the fragment is later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hiding rather than replacing keeps both children's views and loaded data alive between
     * switches.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mDynamicFollowFragment != null) {
            transaction.hide(mDynamicFollowFragment);
        }
        if (mCircleHostFragment != null) {
            transaction.hide(mCircleHostFragment);
        }
    }

    /**
     * Reloads the data of each tab that has been created; a tab never selected is skipped.
     */
    public void refresh() {
        if (mCircleHostFragment != null) {
            mCircleHostFragment.getNetData();
        }
        if (mDynamicFollowFragment != null) {
            mDynamicFollowFragment.getNetData();
        }
    }

    /**
     * Type "2" marks a direct comment on the post, which sendComment sends with both parent ids
     * "0"; the zero ids mean no parent comment, and anonymous starts as "0".
     */
    private void setDefaultInitComment(Reply reply) {
        reply.setC_id("0");
        reply.setTocid("0");
        reply.setId("0");
        reply.setImage("");
        reply.setAnonymous("0");
        reply.setType("2");
    }

    /**
     * Both tabs get the like result, so a post shown in either list stays in step.
     */
    public void updateItemZan(ResultCode code) {
        ZanEntity zanEntity = (ZanEntity) code.getData();
        if (mDynamicFollowFragment != null) {
            mDynamicFollowFragment.updateItemZan(zanEntity);
        }
        if (mCircleHostFragment != null) {
            mCircleHostFragment.updateItemZan(zanEntity);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this fragment stops being visible, players in both existing children are stopped.
        if(!isVisibleToUser){
            if (mDynamicFollowFragment != null) {
                mDynamicFollowFragment.stopPlayer();

            }
            if (mCircleHostFragment != null) {
                mCircleHostFragment.stopPlayer();
            }
        }
    }

    /**
     * The dialog is created once, but its send listener is replaced on each call; the listener
     * saves the reply in mReply so that publishComment can rewrite it when the presenter answers.
     */
    private void initCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity());
        }
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                mReply = reply;
                // Three cases. Type "2" sends "0" as both target ids. Otherwise a non-"0" c_id is
                // a reply to a child comment and goes in both slots, else the comment's own id
                // does. For example, type "1" with c_id "0" and id "57" gives publishComment(p_id,
                // uid, "57", …, "57").
                if ("2".equals(mReply.getType())) {//直接回复
                    presenter.publishComment(reply.getP_id(), reply.getUid(), "0", reply.getAnonymous(), reply.getImage(), reply.getContent(), "0");

                } else {
                    if (!"0".equals(reply.getC_id())) {//二级评论 回复子评论
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getC_id());
                    } else {//一级评论 回复评论
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getId(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getId());
                    }
                }


            }
        });
    }

    /**
     * Runs when the presenter answers the anonymity query: the dialog gets the anonymous state
     * before it is shown, and initRely runs after show.
     */
    @Override
    public void commentIsAnonymous(String anonymous) {
        initCommentDialog();
        commentDialog.setAnonymous(anonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void publishComment(Anonymous anonymous) {
        // Turns the reply just sent into the item the list shows: the former author becomes the
        // target, the logged-in user becomes the author, and the server's ids replace the
        // defaults.
        if (mReply != null) {
            commentDialog.hidden();
            // Order matters: tonickname and touid must read the old nickname and uid before the
            // next setters overwrite them.
            mReply.setTonickname(mReply.getNickname());
            mReply.setNickname(anonymous.getP_nick());
            mReply.setTouid(mReply.getUid());
            mReply.setUid(loginInfo.getUserId());
            mReply.setTo_anonymous(anonymous.getTo_anonymous());
            mReply.setP_nick(anonymous.getP_nick());
            mReply.setC_id(anonymous.getC_id());
            mReply.setTocid(anonymous.getTocid());
            mReply.setId(String.valueOf(anonymous.getT_id()));
        }
        // page_flag routes the reply to the tab that opened the dialog; the reply passed on is
        // mReply, even when it is null.
        if (page_flag == 0) {
            mDynamicFollowFragment.updateItemComment(mReply);
        } else if (page_flag == 1) {
            mCircleHostFragment.updateItemComment(mReply);
        }
    }

    /**
     * Uploads images one after another. flag is the index of the image just uploaded: with three
     * photos, flag 0 starts index 1, flag 1 starts index 2, and flag 2 equals size − 1, so the
     * post is published. An empty netPath ends the chain without publishing.
     */
    @Override
    public void showUploadPath(String netPath, int flag) {
        if (!TextUtils.isEmpty(netPath)) {
            netList.add(netPath);
            if (flag < mPhotoList.size() - 1) {
                presenter.uploadPostsImage(mPhotoList.get(flag + 1), flag + 1);
            } else {
                // Gson serializes netList as a JSON array of strings, which is sent as the post's
                // image field.
                Gson netImagePath = new Gson();
                String imgJson = netImagePath.toJson(netList);
                presenter.PushCircleList(mToken, imgJson, mContext, mID, mlication, mNameID, mPosition, mVideoPath,"","");
            }
        }

    }

    /**
     * The credentials are stored before start because onUploadStarted reads mUploadAuth and
     * mUploadAddress. The uploader was built by initUpLoadFile before GetUploadInfo was requested.
     * The part size 2 * 1024 * 1024 is 2,097,152 bytes.
     */
    @Override
    public void getUploadInfo(String uploadAuth, String uploadAddress, String vid) {
        mUploadAuth = uploadAuth;
        mUploadAddress = uploadAddress;
        mVid = vid;
        uploader.addFile(mVideoPath, getVodInfo());
        //设置分片大小
        uploader.setPartSize(2 * 1024 * 1024);
        //启动上传任务
        uploader.start();
    }

    /**
     * After the post succeeds, the temporary images made by bitmapToPath are deleted.
     */
    @Override
    public void showProfileUpdated() {
        toastShort("上传成功");
        if (mPhotoList != null) {
            BitmapPhotoUtils.deleteImgTmp(mPhotoList);
        }

    }

    /**
     * Returns an empty VodInfo; no title or other metadata is set for the video.
     */
    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        return vodInfo;
    }


    /**
     * EventBus calls this on the main thread because of the method name. It returns early when the
     * card has no text, no video, no photos and no persistent id.
     */
    public void onEventMainThread(final CardInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.getmContext())
                && TextUtils.isEmpty(cardInfo.getmVideoPath())
                && cardInfo.getmPhotoList().size() <= 0 && TextUtils.isEmpty(cardInfo.getPersistentId())) {
            return;
        }
        // Publishing starts only for cards flagged isToMainActivity, and state left from an
        // earlier post is cleared first.
        if (cardInfo.isToMainActivity()) {
            mPhotoList.clear();
            netList.clear();
            final List<String> PhotoList = cardInfo.getmPhotoList();
            mToken = cardInfo.getmToken();
            mContext = cardInfo.getmContext();
            mID = cardInfo.getmID();
            mlication = cardInfo.getMlication();
            mNameID = cardInfo.getmNameID();
            mPosition = cardInfo.getmPosition();
            mVideoPath = cardInfo.getmVideoPath();
            // Without a video path, photos are uploaded through the presenter; with one, the VOD
            // client uploads the video.
            if (TextUtils.isEmpty(mVideoPath)) {
                // Conversion runs on a new thread because bitmapToPath works on files; an
                // IOException or an empty path skips just that photo.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (String s : PhotoList) {
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    String path = BitmapPhotoUtils.bitmapToPath(s);
                                    mPhotoList.add(path);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // If no photo survived conversion, the post is published at once without
                        // images, and with the card's persistent id and wav url.
                        if (mPhotoList.size() > 0) {
                            presenter.uploadPostsImage(mPhotoList.get(0), 0);
                        } else {
                            presenter.PushCircleList(mToken, "", mContext, mID, mlication, mNameID, mPosition, mVideoPath, cardInfo.getPersistentId(), cardInfo.getWav_url());
                        }
                    }
                }).start();
            } else {
                initUpLoadFile();
                presenter.GetUploadInfo(mToken);
            }

        }
    }

    /**
     * Creates a new VOD client for each video post from the application context and installs the
     * callback with init before getUploadInfo adds the file and starts it.
     */
    private void initUpLoadFile() {
        uploader = new VODUploadClientImpl(getActivity().getApplicationContext());
        //创建上传回回调
        VODUploadCallback callback = new VODUploadCallback() {

            //开始上传回调
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                //设置上传认证
                uploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);

            }

            //上传成功回调
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                // The video is published by its vid in the video slot, not by the local path.
                presenter.PushCircleList(mToken, "", mContext, mID, mlication, mNameID, mPosition, mVid,"","");
            }

            //上传失败回调
            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                // On failure nothing is published and the user only sees a toast.
                toastShort("上传失败");
            }

            //文件上传进度回调
            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
            }

            //上传凭证或者STS token超时的回调。
            @Override
            public void onUploadTokenExpired() {
            }

            //上传重试的回调
            @Override
            public void onUploadRetry(String code, String message) {
            }

            //上传重试后恢复上传的回调
            @Override
            public void onUploadRetryResume() {
            }
        };

        uploader.init(callback);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery and tells the presenter to end its pending tasks when the view
        // is gone.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }


}
