/*
 * Provides a comment input bar that forwards back and publish clicks to one registered listener,
 * passing the typed text on publish. Views are bound when inflation finishes, and the click
 * handlers are attached right after.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class VodCommentView extends LinearLayout{

    @Bind(R.id.edit_comment)
    EditText edit_comment;
    @Bind(R.id.bottom_back)
    ImageView bottom_back;
    @Bind(R.id.btn_publish)
    Button btn_publish;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;


    /**
     * Must be set through OnItemClickLitener before any click, because both handlers call it
     * without a null check.
     */
    private VodCommentViewListener mListener;
    public interface VodCommentViewListener{
        void CommentBackClick();
        void CommentPublishClick(String content);
    }
    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void OnItemClickLitener(VodCommentViewListener mListener){
        this.mListener = mListener;
    }

    public VodCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VodCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodCommentView(Context context) {
        this(context, null);
    }

    /**
     * Reads the bound fields, so it can only run after ButterKnife.bind, which onFinishInflate
     * guarantees.
     */
    public void init() {

        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the listener call so the trace engine can
                // record the click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.CommentBackClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        btn_publish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The text is passed exactly as typed, with no trimming and no check for empty
                // input.
                mListener.CommentPublishClick(edit_comment.getText().toString());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before init, which dereferences the bound fields.
        ButterKnife.bind(this);
        init();
    }

    //清空评论框
    public void updateCommentView(){
        // Empties the input box without telling the listener.
        edit_comment.setText("");
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the bar, so touches on its empty areas
        // stop here instead of reaching parent views.
        return true;
    }


}
