/*
 * A vertical comment and reply input bar. It inflates a row with an emoji-capable text field, a
 * send button, an anonymity toggle, a photo button and a photo preview, then adds a hidden emoji
 * pager below that row. Touching the field raises the keyboard and hides the emoji board, while
 * the emoji button shows the board and hides the keyboard and photo preview. Callers first supply
 * a Reply through setReply or setComment and the starting anonymity through initAnonymous; send
 * copies the text and anonymity into that Reply and passes a fresh copy to the
 * OnClickCommentListener. A local photo is picked through startActivityForResult, and the host
 * must forward its result to onActivityResult, which stores the path in localPath.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.emoji.EmojiEditText;
import com.pridatra.show.ui.emoji.EmojiTab;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.presentation.ui.widget.dialog.AnonymousDialog;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;

import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.utilities.PermissionCheckUtil;

/**
 * 描述：聊天输入框
 */
@NBSInstrumented
public class CommentView extends LinearLayout implements View.OnClickListener {

    private LinearLayout llCommentView;
    private EmojiTab emojiTab;
    private EmojiEditText mEditText;
    private ImageView mIvImotion, mIvPhoto;
    private View mEmojiView;
    private FrameLayout flSend;
    private Context mContext;
    private View mContainerView;
    OnEmotionListener emotionListener;
    private Reply reply;
    private TextView mTvAnonymous;
    private String anonymous;
    private AnonymousDialog anonymousDialog;
    private boolean isAnonymous;
    private TextView tvSend;
    private String rgb_333333 = "#333333";
    private String rgb_999999 = "#999999";
    private SimpleDraweeView sdv_photo;
    private ImageView ivDelete;//删除本地图片按钮
    private RelativeLayout rlParentPhoto;
    private RelativeLayout rlPhoto;
    private RelativeLayout rlTools;


    public CommentView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated with a null parent, so the root's XML layout params are dropped; addView then
        // gives it this vertical LinearLayout's defaults, full width and wrapped height.
        mContainerView = LayoutInflater.from(mContext).inflate(R.layout.widget_comment, null);
        mEditText = (EmojiEditText) mContainerView.findViewById(R.id.input_edit_text);

        flSend = (FrameLayout) mContainerView.findViewById(R.id.fl_send_toggle);
        mIvImotion = (ImageView) mContainerView.findViewById(R.id.iv_emotion);
        mIvPhoto = (ImageView) mContainerView.findViewById(R.id.iv_photo);
        llCommentView = (LinearLayout) mContainerView.findViewById(R.id.ll_commentView);
        mTvAnonymous = (TextView) mContainerView.findViewById(R.id.tv_anonymous);
        tvSend = (TextView) mContainerView.findViewById(R.id.tv_send);
        rlParentPhoto = (RelativeLayout) mContainerView.findViewById(R.id.rl_parent_photo);
        rlPhoto = (RelativeLayout) mContainerView.findViewById(R.id.rl_photo);
        sdv_photo = (SimpleDraweeView) mContainerView.findViewById(R.id.sdv_photo);
        ivDelete = (ImageView) mContainerView.findViewById(R.id.iv_delete_photo);
        rlTools = (RelativeLayout) mContainerView.findViewById(R.id.rl_comment_tools);

        // The preview square is a third of the screen width less 20dp: on a 1080px screen where
        // 20dp is 60px, (1080 - 60) / 3 = 340, so the square is 340x340 with a 10dp left margin.
        int width = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20);
        int item = width / 3;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(item, item);
        lp.leftMargin = PixelUtil.dp2px(mContext, 10);
        rlPhoto.setLayoutParams(lp);

        addView(mContainerView);//添加布局

        // Added second to a vertical layout, the emoji pager sits under the input row; it starts
        // GONE and takes a fixed 240dp height once shown.
        emojiTab = new EmojiTab();
        mEmojiView = emojiTab.obtainTabPager(mContext);
        mEmojiView.setVisibility(View.GONE);
        addView(mEmojiView);//添加表情
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.height = PixelUtil.dp2px(mContext, 240);
        mEmojiView.setLayoutParams(mParams);
        mEmojiView.setBackgroundColor(Color.WHITE);

        ivDelete.setOnClickListener(this);

        // Acts only on ACTION_DOWN, and returns false so the field still handles the touch itself,
        // for example to place the cursor.
        mEditText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showInputKeyBoard();
                    showCommentTools();
                    hideEmoticonBoard();
                }
                return false;
            }
        });
        mIvImotion.setOnClickListener(this);
        mIvPhoto.setOnClickListener(this);
        emojiTab.setOnItemClickListener(new IEmojiItemClickListener() {

            @Override
            public void onEmojiClick(String str) {
                // A registered OnEmotionListener takes over emoji input completely; the local
                // 100-character handling below runs only when none is set.
                if (emotionListener != null) {
                    emotionListener.onEmojiClick(str);
                } else {
                    /**
                     * 限制输入字符
                     */
                    int index = mEditText.getSelectionStart() + str.toString().length();
                    if (index >= 100) {
                        CustomToast.makeCustomText(mContext, "评论内容不能超过100字符", Toast.LENGTH_LONG).show();
                    } else {
                        mEditText.setText(mEditText.getText().toString() + str);
                        if (index <= mEditText.getText().length()) {
                            mEditText.setSelection(index);
                        } else {
                            mEditText.setSelection(mEditText.getSelectionStart());
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                if (emotionListener != null) {
                    emotionListener.onDeleteClick();
                } else {
                    // Builds a synthetic DEL key press (action 0 is ACTION_DOWN) flagged as coming
                    // from the soft keyboard, so the field deletes one character as a backspace
                    // would.
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    mEditText.dispatchKeyEvent(event);
                }
            }
        });
        flSend.setOnClickListener(new OnClickListener() {//发送内容

            @Override
            public void onClick(View v) {//发送回复内容
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The text is read before the field is cleared, because clearing first would
                // always send an empty string.
                String content = mEditText.getText().toString();
                mEditText.getText().clear();
                mEditText.setText("");
                // The held Reply gets the content even when it is empty, and its image is always
                // blanked, since replies sent here carry no picture.
                reply.setContent(content);
                reply.setImage("");//回复不用图片
                if (!TextUtils.isEmpty(content)) {
                    if (listener != null) {
                        reply.setAnonymous(anonymous);
                        // A new Reply receives every field, so the listener gets an object apart
                        // from the one this view keeps and overwrites on the next send.
                        Reply reply1 = new Reply();
                        reply1.setC_id(reply.getC_id());
                        reply1.setTocid(reply.getTocid());
                        reply1.setAnonymous(reply.getAnonymous());
                        reply1.setId(reply.getId());
                        reply1.setAvatar(reply.getAvatar());
                        reply1.setContent(reply.getContent());
                        reply1.setTouid(reply.getTouid());
                        reply1.setImage(reply.getImage());
                        reply1.setP_avatar(reply.getP_avatar());
                        reply1.setP_nick(reply.getP_nick());
                        reply1.setNickname(reply.getNickname());
                        reply1.setIs_vip(reply.getIs_vip());
                        reply1.setTonickname(reply.getTonickname());
                        reply1.setUid(reply.getUid());
                        reply1.setTouid(reply.getTouid());
                        reply1.setTo_anonymous(reply.getTo_anonymous());
                        reply1.setP_id(reply.getP_id());
                        listener.sendComment(reply1);
                    }
                } else {
                    // Uses the application context, so the toast does not depend on this view's
                    // own context.
                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "回复内容不能为空", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text reaches 100 characters; the text is not cut, and the
                // toast repeats on every further change.
                if (s.toString().length() >= 100) {
                    CustomToast.makeCustomText(getContext(), "评论能容不能超过100字符", Toast.LENGTH_SHORT).show();
                }
                // The send label turns grey (#999999) when the field is empty and dark (#333333)
                // once it holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setTextColor(Color.parseColor(rgb_999999));
                } else {
                    tvSend.setTextColor(Color.parseColor(rgb_333333));
                }
            }
        });
                /*
                 * 实名、匿名
                 */
        mTvAnonymous.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Toggling works only when initAnonymous set a non-"1" start value. The anonymous
                // field must already be set by initAnonymous, or the equals call has nothing to
                // compare.
                if (!isAnonymous) {
                    // Turning anonymity on needs confirmation in a dialog; only its onClick
                    // callback switches the value to "1" and swaps the icon.
                    if (anonymous.equals("0")) {
                        anonymousDialog = new AnonymousDialog(mContext);
                        anonymousDialog.setiCallBack(new AnonymousDialog.ICallBack() {

                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onClick() {
                                anonymousDialog.dismiss();
                                hideEmoticonBoard();
                                anonymous = "1";
                                mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_name), null, null, null);
                            }
                        });
                        anonymousDialog.show();
                    } else {
                        // This branch is reached only after the dialog callback set "1", so
                        // anonymousDialog was built by an earlier click; turning anonymity off
                        // needs no confirmation.
                        anonymousDialog.dismiss();
                        anonymous = "0";
                        mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_nuname), null, null, null);
                    }
                }
                // The emotion listener is told after the local toggle, whether or not the value
                // changed.
                if (emotionListener != null)
                    emotionListener.onAnonymous();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // Returning true consumes every touch that reaches this view and that no child handled, so
        // it does not fall through to views behind the bar.
        setOnTouchListener(new OnTouchListener() {//让控件拦截

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.iv_delete_photo://删除本地图片按钮

                delLocalPhoto();
                break;
            // Shows the emoji board and hides both the keyboard and the photo preview, so the
            // board takes the space below the row.
            case R.id.iv_emotion:   //    显示表情
                setEmoticonBoard();
                hideInputKeyBoard();
                hiddenPhotoBoard();
                break;

            case R.id.iv_photo:
                hideEmoticonBoard();

                // With no local photo yet, both listeners are asked to start picking. With one
                // already picked, the preview is shown again instead, which keeps the limit at one
                // image.
                if(TextUtils.isEmpty(localPath)){
                    if(emotionListener != null)
                        emotionListener.onSelectPhoto();
                    if(listener != null)
                        listener.onSelectPhoto();
                }else {
                    showPhotoBoard();
                }


                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Hides the whole preview container, including the image and its delete button.
     */
    private void hiddenPhotoBoard(){
        rlParentPhoto.setVisibility(View.GONE);
    }

    private void showPhotoBoard(){
        rlParentPhoto.setVisibility(View.VISIBLE);
    }

    //删除本地照片
    private void delLocalPhoto(){
        setIvPhoto(false);
        localPath = "";
        sdv_photo.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
    }
    /**
     * is keyboard active
     *
     * @return true for active, false for inactive.
     */
    private boolean isKeyBoardActive;

    private boolean isKeyBoardActive() {
        return isKeyBoardActive;
    }

    /**
     * hide Keyboard
     */
    public void hideInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        // Focus is cleared after hiding, so the field holds no cursor while the emoji board is
        // open.
        mEditText.clearFocus();
        isKeyBoardActive = false;
    }

    /**
     * show keyboard
     */
    private void showInputKeyBoard() {
        // The field must hold focus before showSoftInput, because the input method attaches to the
        // focused view.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
        isKeyBoardActive = true;
    }

    /**
     * hide emoticon board
     */
    public void hideEmoticonBoard() {
        mEmojiView.setVisibility(View.GONE);
    }

    /**
     * show  emoticon board
     */
    private void setEmoticonBoard() {
        mEmojiView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnEmotionListener {//表情点击事件

        void onEmojiClick(String str);

        void onDeleteClick();

        void onAnonymous();//是否匿名

        void onSelectPhoto();
    }

    public void setOnEmotionListener(OnEmotionListener emotionListener) {
        this.emotionListener = emotionListener;
    }

    private OnClickCommentListener listener;

    public interface OnClickCommentListener {
        void sendComment(Reply reply);

        void onSelectPhoto();
    }

    public void setOnClickCommentListener(OnClickCommentListener listener) {
        this.listener = listener;
    }

    public void setReply(Reply reply) {

        // A reply addresses one person: the hint names the target's nickname, the photo button is
        // hidden because replies carry no image, and the tools row and keyboard are shown.
        hideEmoticonBoard();
        showCommentTools();
        this.reply = reply;
        mEditText.setHint("回复：" + reply.getNickname());
        mIvPhoto.setVisibility(View.GONE);
        showInputKeyBoard();
    }

    /**
     * 设置评论需要的实体类信息
     *
     * @param reply
     */
    public void setComment(Reply reply, boolean show) {
        // Unlike setReply, this leaves the tools row as it is, and the keyboard rises only when
        // show is false.
        hideEmoticonBoard();
        this.reply = reply;
        mEditText.setHint("写评论");
        mIvPhoto.setVisibility(View.GONE);
        if (!show) {
            showInputKeyBoard();
        }

    }

    /**
     * 回复默认是键盘弹出
     *
     * @param reply
     */
    public void setComment(Reply reply) {
        setComment(reply, false);
    }

    /**
     * true shows the icon for an already selected photo, false the default pick icon.
     */
    public void setIvPhoto(boolean isSelect) {
        if (isSelect) {
            mIvPhoto.setImageResource(R.drawable.comment_unselect_photo_icon);
        } else {
            mIvPhoto.setImageResource(R.drawable.circle_crieat_photo);
        }
    }

    /**
     * 初始化默认是否匿名
     *
     * @param isAnonymous
     */
    public void initAnonymous(String isAnonymous) {
        // Only "1" means anonymous; any other non-null value is treated as named, and the string
        // is stored unchanged as the value later sent with each Reply.
        if (isAnonymous.equals("1")) {
            this.isAnonymous = true;
            mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_name), null, null, null);
        } else {
            this.isAnonymous = false;
            mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_nuname), null, null, null);
        }
        this.anonymous = isAnonymous;
    }

    /**
     * Public so the host can match this code when it forwards results to onActivityResult.
     */
    public static final int IMAGE_REQUEST_CODE = 258;
    private final String IMAGE_TYPE = "image/*";
    private String localPath;//本地图片

    //跳转到相册
    public void startActivityForResult(Activity activity){


        // A second pick is refused while localPath is set, and a toast tells the user only one
        // image is allowed.
        if(TextUtils.isEmpty(localPath)){

            // The gallery picker opens only when the permission check returns true; request code
            // 100 is passed to the permission request, not to the picker.
            if (PermissionCheckUtil.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100)){

                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }

        }else {
            CustomToast.makeCustomText(mContext,"只能选择一张图片",Toast.LENGTH_LONG).show();
        }


    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only RESULT_OK counts, so cancelled picks leave the current state unchanged.
        if (IMAGE_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK){
            // Looks up the DATA column for the picked content URI to get a file path; only the
            // first row is read, so localPath is left unchanged when the query returns no rows.
            Uri uri = data.getData();
            // 查询所选图片的本地路径
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = mContext.getContentResolver().query(uri, filePathColumns, null, null, null);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                localPath = c.getString(columnIndex);
            }
            c.close();

            sdv_photo.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);

            sdv_photo.setImageURI(Uri.parse("file://" + localPath));

            setIvPhoto(true);//选择照片
            showPhotoBoard();//展示本地图片框
        }
    }

    //隐藏评论工具箱
    public void hiddenCommentTools(){
        // Hides the tool row with the anonymity, emoji and photo controls; touching the field or
        // calling setReply shows it again.
        rlTools.setVisibility(View.GONE);
    }

    //显示评论工具箱
    public void showCommentTools(){
        rlTools.setVisibility(View.VISIBLE);
    }

}
