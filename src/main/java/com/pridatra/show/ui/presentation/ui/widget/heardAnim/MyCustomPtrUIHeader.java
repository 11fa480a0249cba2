/*
 * A pull-to-refresh header that plays a frame animation while the PtrFrameLayout refreshes. The
 * one- and two-argument constructors delegate to the three-argument one, so init inflates the
 * layout and takes the image's drawable exactly once. Refresh begin starts the animation and
 * refresh complete stops it. Each is guarded by isRunning, so a repeated callback does nothing
 * extra. The other callbacks are empty, and setPullBg recolours the background container.
 */
package com.pridatra.show.ui.presentation.ui.widget.heardAnim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridatra.show.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomPtrUIHeader extends FrameLayout implements PtrUIHandler {
    private ImageView img_bg_anim;
    private AnimationDrawable animDrawable;
    private RelativeLayout pullBg;
    private Context context;

    public MyCustomPtrUIHeader(@NonNull Context context) {
        this(context,null);
    }

    public MyCustomPtrUIHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyCustomPtrUIHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_ptr_header, this, true);
        img_bg_anim = (ImageView) view.findViewById(R.id.img_bg_anim);
        pullBg = (RelativeLayout) view.findViewById(R.id.rl_pull_bg);
        // The layout's image drawable must be an AnimationDrawable; another type throws
        // ClassCastException here, and a missing drawable makes the later isRunning calls throw.
        animDrawable = (AnimationDrawable) img_bg_anim.getDrawable();
    }

    //刷新准备开始
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }
    //刷新开始
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!animDrawable.isRunning()){
            animDrawable.start();
        }
    }
    //刷新完成
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        if (animDrawable.isRunning()){
            animDrawable.stop();
        }

    }
    //刷新复位
    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    /**
     * 设置下拉背景色
     * @param idRes 颜色资源id
     */
    public void setPullBg(int idRes) {
        // idRes must be a colour resource id, which is resolved through the context saved in init.
        pullBg.setBackgroundColor(context.getResources().getColor(idRes));
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean b, byte b1, PtrIndicator ptrIndicator) {

    }
}
