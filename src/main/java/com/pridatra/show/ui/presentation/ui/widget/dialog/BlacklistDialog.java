/*
 * Shows a full-screen blacklist notice that cannot be cancelled, over a blurred copy of the other
 * user's avatar. The type given to the constructor chooses the message and the second button's
 * label in updateContet, and taps on both buttons go to ICallBack. The sure button dismisses the
 * dialog, while the cancel button leaves closing to the callback.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;

import jp.wasabeef.glide.transformations.BlurTransformation;

@NBSInstrumented
public class BlacklistDialog extends Dialog implements View.OnClickListener{
    private TextView tvHint;
    private ImageView tvSure;
    private TextView tvCancel;
    public TextView tvContent;
    private ImageView iv_black_bj;
    private Context mContext;
    private int mType;
    private ICallBack iCallBack;
    private String mAvatar;

    public BlacklistDialog(Context context, int type,String path) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
        mType=type;
        mAvatar=path;
    }
    public    void setiCallBack(ICallBack iCallBack){
        this.iCallBack=iCallBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_black_list);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        // MATCH_PARENT on both axes makes the window fill the screen, so the blurred avatar serves
        // as the backdrop.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    public void init(){
        tvHint= (TextView)findViewById(R.id.tv_hint);
        tvSure= (ImageView) findViewById(R.id.tv_sure);
        tvCancel= (TextView) findViewById(R.id.tv_cancel);
        tvContent= (TextView) findViewById(R.id.tv_content);
        iv_black_bj= (ImageView) findViewById(R.id.iv_black_bj);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Uses the type stored at construction; updateContet can switch the texts later, but only
        // after onCreate has found the views.
        updateContet(mType);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_sure:
                if(iCallBack!=null){
                    iCallBack.onSureClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if(iCallBack!=null){
                    // Unlike the sure branch, this does not dismiss, so the callback must close
                    // the dialog if it should go away.
                    iCallBack.onCancleClick();
                }
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
     public void updateContet(int type){
         // Blur radius 11 with sampling 3; the avatar is reloaded and blurred again on every call.
         Glide.with(mContext).load(SourceFactory.wrapPathToUri(mAvatar)).bitmapTransform(new BlurTransformation(mContext, 11, 3)).into(iv_black_bj);
         // Any type other than 1 or 2 keeps the layout's default texts.
         if(type==1){//黑名单
             tvContent.setText("您已被对方拉黑！");
             tvCancel.setText("拉黑对方");
         }else if(type==2){//移除
             tvContent.setText("您已将对方拉黑！");
             tvCancel.setText("移除黑名单");
         }
     }

     public interface ICallBack{
         void onCancleClick();
         void onSureClick();
     }

}
