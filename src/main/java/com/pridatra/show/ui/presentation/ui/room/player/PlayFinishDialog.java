/*
 * Shows a non-cancelable dialog with a photo, a count text and a blurred copy of the photo as its
 * background, and routes its buttons to a PlayDialogListener. onCreate binds the views, then
 * initView wires the clicks and starts a worker thread. That thread downloads the image, falls
 * back to a bundled default drawable, blurs it and stores the result in a field. The worker then
 * messages mHandler, which puts the blurred bitmap into the background view on the handler's
 * thread.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.BitmapUtils;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.Subscription;

/**
 * 直播结束的弹框
 */
@NBSInstrumented
public class PlayFinishDialog extends Dialog implements View.OnClickListener {

    private ImageView bkg;// 模糊背景
    private TextView mGoMain, whacth;// 进入主页
    private Button mFocus;// 关注
    private ImageView mReturn;
    private SimpleDraweeView sv_photo;

    private Context activity;
    private PlayDialogListener mListener;
    private Subscription subscription;
    private String photo,sum;
    private Bitmap bitmap;
    private boolean play;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. Message 1 is the worker's signal that the blurred bitmap field is ready.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bkg.setImageBitmap(bitmap);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * When play is true the follow button is hidden. sum is shown as the text of whacth, and a
     * null photo only skips loading the small photo view.
     */
    public PlayFinishDialog(Context activity, String sum, String photo, boolean play) {
        super(activity, R.style.DialogStyle);
        this.photo = photo;
        this.sum = sum;
        this.activity = activity;
        this.play = play;
    }

    public void setListener(PlayDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_publish_finish);

        findView();
        initView();
    }

    private void findView() {
        bkg = (ImageView) findViewById(R.id.iv_bkg);
        mGoMain = (TextView) findViewById(R.id.playroom_finish);
        mFocus = (Button) findViewById(R.id.dialog_room_finish_btn_follow);
        mReturn = (ImageView) findViewById(R.id.iv_return);
        sv_photo = (SimpleDraweeView) findViewById(R.id.smv_photo);
        whacth = (TextView) findViewById(R.id.sum_whacth);
    }

    private void initView() {

        // Back presses and outside touches do not cancel the dialog, so it closes through the
        // dismiss call in onClick.
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });

        mReturn.setOnClickListener(this);
        mGoMain.setOnClickListener(this);
        if (play){
            mFocus.setVisibility(View.GONE);
        }
        mFocus.setOnClickListener(this);

        if (photo != null) {
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(photo),
                    PixelUtil.dp2px(activity, 100),
                    PixelUtil.dp2px(activity, 100), sv_photo);
        }
        whacth.setText(sum);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs off the main thread because getBitMBitmap blocks on the network. A null
                // result swaps in the default head drawable so the blur still gets an image.
                Bitmap bitmap = getBitMBitmap(SourceFactory.wrapUcloudPath(photo));
                if (bitmap == null) {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.ic_default_head);
                }

                // The field is written before the message is sent, so the handler reads the new
                // blurred bitmap.
                PlayFinishDialog.this.bitmap = BitmapUtils.blur(activity, bitmap);
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * 加载网络图片
     */
    public static Bitmap getBitMBitmap(String url) {
        // Returns null when opening, connecting or reading throws an IOException, a malformed URL
        // included; the stack trace is printed and nothing is rethrown. decodeStream itself gives
        // null for data it cannot decode.
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = NBSInstrumentation.openConnection(imageUrl.openConnection());
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// With no listener a click does nothing, and dismiss is skipped too, so the dialog stays
		// open.
		if (null == mListener) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (v == mReturn) {
            mListener.onFinish();
        } else if (v == mFocus) {
            mListener.onClickFollow();
        } else {
            mListener.onGoMain();
        }
        // Dismissing fires the dismiss listener set in initView, which unsubscribes the
        // subscription if there is one.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
		// With no listener the base method does nothing, because the dialog is not cancelable.
		// With a listener, onFinish is called and this method does not dismiss.
		if (null == mListener) {
			super.onBackPressed();
		} else {
			mListener.onFinish();
		}
	}

    public static interface PlayDialogListener {
        // 去首页
        void onGoMain();

        // 关注
        void onClickFollow();

        // 点击叉号
        void onFinish();
    }
}
