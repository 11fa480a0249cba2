/*
 * A RelativeLayout that inflates a share card, sizes the avatar image to fixed proportions of a
 * 360x640 dp canvas, and fills in a background image, an avatar, an ID line and a name. Callers
 * construct it and then call either setData overload. Both overloads load the two images through
 * Glide as bitmaps and set the two texts. setDefaultData clears only the backgrounds of the two
 * image views.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.ServerDetailInfo;
import com.pridatra.show.ui.util.PixelUtil;

public class ShareTemplateView extends RelativeLayout {
    private Context mContext;
    private TextView tvId;
    private TextView tvName;
    private ImageView sdvPhoto;
    private ImageView sdvBg;

    public ShareTemplateView(Context context) {
        super(context);
        init(context);
    }

    public ShareTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The layout is inflated with attachToRoot false and then added with addView, so it keeps
        // its own root layout params while becoming this view's child.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_service_template_view, this, false);
        addView(view);
        tvId = (TextView) view.findViewById(R.id.tv_id);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        sdvPhoto = (ImageView) view.findViewById(R.id.iv_share_photo);
        sdvBg = (ImageView) view.findViewById(R.id.sdv_share_bg);

        // Scale the photo from a 375x598 design onto a 360x640 dp canvas
        RelativeLayout.LayoutParams params = (LayoutParams) sdvPhoto.getLayoutParams();
        // Each value is the design measure divided by the design axis, times the dp canvas axis in
        // pixels. For example, at density 2, 640 dp is 1280 px, so topMargin = 1280*91/598 ≈
        // 194.8, which truncates to 194 px.
        params.topMargin = (int) (PixelUtil.dp2px(mContext, 640f) * 91 * 1.0f / 598f);
        // Width and right margin scale along the 360/375 axis, while height and top margin scale
        // along the 640/598 axis. At density 2 the box is 720*260/375 = 499 px wide and
        // 1280*260/598 = 556 px tall, so it is not square.
        params.width = (int) (PixelUtil.dp2px(mContext, 360f) * 260 * 1.0f / 375f);
        params.height = (int) (PixelUtil.dp2px(mContext, 640f) * 260 * 1.0f / 598f);
        params.rightMargin = (int) (PixelUtil.dp2px(mContext, 360f) * 38 * 1.0f / 375f);

        sdvPhoto.setLayoutParams(params);
    }

    public void setDefaultData() {
        // Only the backgrounds are cleared, not the bitmaps that loadImageView sets as image
        // content, so a previously loaded image stays visible.
        sdvBg.setBackground(null);
        sdvPhoto.setBackground(null);
    }

    public void setData(ServerDetailInfo serverDetailInfo) {
        loadImageView(mContext, serverDetailInfo.getShare_img(), sdvBg);
        loadImageView(mContext, serverDetailInfo.getAli_avatar(), sdvPhoto);
        // The prefix is joined with string concatenation, so a null uid displays as "ID：null".
        tvId.setText("ID："+serverDetailInfo.getF_uid());
        tvName.setText(serverDetailInfo.getNickName());
    }

    public void setData(String shareImg, String aliAvatar, String uid, String name) {
        loadImageView(mContext, shareImg, sdvBg);
        loadImageView(mContext, aliAvatar, sdvPhoto);
        tvId.setText("ID："+uid);
        tvName.setText(name);
    }

    /**
     * Decodes the url to a Bitmap through a SimpleTarget and sets it on img only when the load
     * succeeds. A failed load leaves img showing whatever it had before.
     */
    public void loadImageView(Context context, String url, ImageView img) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        img.setImageBitmap(resource);
                    }
                });
    }
}
