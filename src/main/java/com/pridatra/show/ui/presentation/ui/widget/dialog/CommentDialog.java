/*
 * Hosts a CommentView in a full-width dialog anchored to the bottom of the screen and passes each
 * reply the view sends on to a ListenerDialog. Callers set the reply and the anonymity value, show
 * the dialog, then call initRely, which needs the commentView built in onCreate and a non-null
 * reply. hidden() closes the dialog and folds away the emoticon board and the keyboard.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.presentation.ui.chat.CommentView;

public class CommentDialog extends Dialog {

    private Context mContext;

    private CommentView commentView;

    private Reply mReply;

    private String anonymous;

    /**
     * Package-private and may stay null; sendComment checks it before forwarding.
     */
    ListenerDialog listener;

    public CommentDialog(Context context) {
        super(context, R.style.CommentDialogBottom);
        mContext = context;
    }

    public void setListenerDialog(ListenerDialog listenerDialog){
        listener=listenerDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentView = new CommentView(mContext);
        setContentView(commentView);
        Window dialogWindow = this.getWindow();
        // The layout params are changed after setContentView so the window spans the width and
        // sits at the bottom, sized to its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        findView();
    }

    public void findView(){
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        commentView.setOnClickCommentListener(new CommentView.OnClickCommentListener() {
            @Override
            public void sendComment(Reply rep) {
                if(listener!=null){
                    listener.sendComment(rep);
                }
            }

            @Override
            public void onSelectPhoto() {

            }
        });
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setReply(Reply reply) {
        this.mReply = reply;
    }

    public void initRely() {
        // Type "2" goes through setComment; any other type, null included, goes through setReply.
        if("2".equals(mReply.getType())){
            commentView.setComment(mReply);
        }else {
            commentView.setReply(mReply);
        }
        commentView.initAnonymous(anonymous);
    }



    public interface ListenerDialog{
        void sendComment(Reply rep);

    }
    public void hidden(){
        dismiss();
        commentView.hideEmoticonBoard();
        commentView.hideInputKeyBoard();
    }
}
