/*
 * Runs a host's PK matching panel that moves between an idle state and a matching state. In the
 * idle state a start button is shown; tapping it shows an animation and starts a 15-second
 * CountDownTimer. The label text of tv_send_pk doubles as the state flag: "发起PK" means idle and
 * "取消" means matching. endTime counts timer ticks, and from the fourth tick on the request is
 * reported to the listener and attempts to cancel or leave are refused with a toast. hindDialog
 * returns everything to idle and is called on timeout, on early cancel and when leaving. A
 * separate switch icon flips mType between "1" and "0" and reports the new value, while
 * updateLianmai lets the caller set the switch's image.
 */
package com.pridatra.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.pridatra.show.ui.R;

public class PublishSendPkDialog extends Dialog {

    private Context mContext;
    private setOnCliceListener onSelectListener;
    private ImageView image_lianmai_back;
    private ImageView image_pipei_content;
    private RelativeLayout rl_content;
    private TextView tv_send_pk;
    private LinearLayout ll_content;
    private TextView tv_title;
    private LottieAnimationView lottieAnimationView;
    /**
     * Created once in init, so start() and cancel() reuse the same timer; hindDialog calls
     * cancel() and therefore needs init to have run.
     */
    private CountDownTimer startPkTimer;
    /**
     * Counts ticks since the last start; it is 0 when idle and is reset by onFinish and
     * hindDialog.
     */
    private int endTime;
    private ImageView image_lianmai_open;
    public String mType = "1";//0关闭 1打开

    public interface setOnCliceListener {
        void sendPKSelected(int code);
        void isOpenCloseSelected(String code);
    }

    public void setiCallBack(setOnCliceListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public PublishSendPkDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // 可以照样设置背景图
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
        wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmLayoutParams);
    }

    /**
     * 初始化dialog，使用onCreate和dialog继承的api得到的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_publish_lianmai);
        init();
    }

    private void init() {
        image_lianmai_back = (ImageView) findViewById(R.id.image_lianmai_back);
        image_lianmai_open = (ImageView) findViewById(R.id.image_lianmai_open);
        image_pipei_content = (ImageView) findViewById(R.id.image_pipei_content);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_send_pk = (TextView) findViewById(R.id.tv_send_pk);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_pipei_content);

        // The timer runs 15000 ms with a 1000 ms interval. onTick runs once right after start()
        // and then about every second, so endTime reaches 4 roughly three seconds in.
        startPkTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                endTime++;
                // Only the exact value 4 fires, so the listener gets sendPKSelected(1) once per
                // start; higher counts still block cancelling below.
                if (endTime == 4) {
                    setCanceledOnTouchOutside(false);
                    setCancelable(false);
                    onSelectListener.sendPKSelected(1);
                }
            }

            @Override
            public void onFinish() {
                // On timeout the count is reset, the user is told, 2 is reported and the idle UI
                // is restored, but the dialog itself stays open.
                endTime=0;
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                Toast.makeText(mContext, "请求超时,请稍后再试", Toast.LENGTH_SHORT).show();

                onSelectListener.sendPKSelected(2);
                hindDialog();
            }
        };

        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touching the backdrop closes the panel only while idle; during matching the
                // touch is ignored.
                if (tv_send_pk.getText().toString().equals("发起PK")) {
                    dismiss();
                }
            }
        });
        // 拦截内容区域的点击，避免触发外层关闭
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is refused only once matching has passed the fourth tick. Before that it
                // closes the panel and also resets it, so the next opening starts idle with the
                // timer stopped.
                if(endTime>=4&&tv_send_pk.getText().toString().equals("取消")){
                    Toast.makeText(mContext, "正在匹配PK对手", Toast.LENGTH_SHORT).show();
                }else{
                    dismiss();
                    hindDialog();
                }
            }
        });

        tv_send_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides what a tap does. During matching, a tap before the fourth tick
                // cancels through hindDialog, and a tap after it only shows a toast.
                if (tv_send_pk.getText().toString().equals("取消")) {
                    if(endTime>=4){
                        Toast.makeText(mContext, "正在匹配PK对手", Toast.LENGTH_SHORT).show();
                    }else{
                        hindDialog();
                    }
                } else {
                    // Going from idle to matching swaps the static image for the Lottie animation,
                    // starts the timer and restyles the label and title; hindDialog undoes each of
                    // these steps.
                    image_pipei_content.setVisibility(View.GONE);
                    startPkTimer.start();
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                    tv_send_pk.setText("取消");
                    tv_send_pk.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    tv_send_pk.setBackgroundResource(R.drawable.shape_radius_21dp);
                    tv_title.setText("正在为您匹配对手...");
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.rgb_FF8800));

                }
            }
        });

        image_lianmai_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles "1" to "0" and back; any other value is left unchanged but still
                // reported. The icon does not change here, so the caller updates it through
                // updateLianmai.
                if(mType.equals("1")) {
                    mType="0";
                }else if(mType.equals("0")){
                    mType="1";
                }
                onSelectListener.isOpenCloseSelected(mType);
            }
        });
    }

    public void updateLianmai(boolean isLianmai) {
        // true shows the open image and false the closed one; mType is not changed here.
        if(isLianmai){
            image_lianmai_open.setBackgroundResource(R.drawable.lm_anchor_pk_open);
        }else{
            image_lianmai_open.setBackgroundResource(R.drawable.lm_anchor_pk_close);
        }
    }

    public void hindDialog(){
        // Stops the timer and zeroes the count so that a later start() counts from 1 again.
        endTime=0;
        startPkTimer.cancel();
        image_pipei_content.setVisibility(View.VISIBLE);
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        // Restoring the label to "发起PK" is what returns the panel to idle for every label check
        // above.
        tv_send_pk.setText("发起PK");
        tv_send_pk.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_send_pk.setBackgroundResource(R.drawable.shape_mutual_like_bj);
        tv_title.setText("系统会根据规则为您匹配PK对象优先匹配与您实力相当的主播");
        tv_title.setTextColor(mContext.getResources().getColor(R.color.view_c9));
    }

}
