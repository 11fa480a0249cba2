/*
 * A custom RelativeLayout dialog body that lists agreement text lines and only lets the user
 * confirm once a tick box is selected. After inflation, ButterKnife binds the views and three
 * click streams are wired up. The tick toggles its selection and switches the confirm background
 * between yellow and grey. The confirm button calls the listener only when the box is ticked. The
 * agreement text opens the entity's URL in a web view activity. setData supplies the entity used
 * both for the content lines and for that link, so it has to be called before the link is tapped.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 服务协商dialog
 */
public class ServerTipsView extends RelativeLayout {
    @Bind(R.id.tv_dialog_agree)
    TextView tvAgreement;
    @Bind(R.id.tv_dialog_confirm)
    TextView tvSure;
    @Bind(R.id.iv_dialog_agree_sel)
    ImageView ivSel;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    private OnListener onListener;
    private Context mContext;
    private AgreementEntity entity;

    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public ServerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The construction context is kept for toasts, analytics events and building the content
        // TextViews.
        mContext = context;
    }

    public ServerTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServerTipsView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children are inflated, because every subscription
        // below uses the bound views.
        ButterKnife.bind(this);

        RxView.clicks(tvSure).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no listener set, a confirm click does nothing at all, whether or not the
                // box is ticked, and shows no toast.
                if (onListener != null) {
                    if (ivSel.isSelected()) {
                        MobclickAgent.onEvent(mContext,"bigman_agreement_sure");
                        onListener.onSure();
                    } else {
                        Toast.makeText(mContext, "请您阅读和清楚相关事项，并勾选", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // throttleFirst keeps only the first click in each 50 ms window, so a fast double tap
        // cannot toggle twice and leave the box where it started.
        RxView.clicks(ivSel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tick image's selected state is the only record of consent: the confirm
                // handler reads it, and the background set here mirrors it.
                ivSel.setSelected(!ivSel.isSelected());
                if (ivSel.isSelected()) {
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                } else {
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);
                }

            }
        });

        RxView.clicks(tvAgreement).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mContext,"bigman_agreement_rule");
                getContext().startActivity(SimpleWebViewActivity.createIntent(getContext(), entity.getUrl()));
            }
        });
    }

    public void setData(AgreementEntity entity) {
        this.entity = entity;
        // Clearing first means repeated calls show only the latest entity's lines rather than
        // appending to earlier ones.
        llContent.removeAllViews();
        for (String str : entity.getContent()) {
            TextView tt = new TextView(mContext);
            tt.setText(str);
            // -2 is WRAP_CONTENT for width and height; each line also gets an 8 dp bottom margin,
            // converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.bottomMargin = PixelUtil.dp2px(mContext, 8f);
            tt.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            tt.setTextSize(14);
            tt.setLayoutParams(params);
            llContent.addView(tt);
        }
    }

    public interface OnListener {
        void onSure();
    }
}
