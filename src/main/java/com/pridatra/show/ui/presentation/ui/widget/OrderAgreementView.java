/*
 * Agreement panel that lists text lines from an AgreementEntity, with a tick image, a confirm
 * button and a link to the rules page. The tick state lives in the ImageView's own selected flag;
 * throttled taps toggle it and swap the confirm background between yellow and grey. Confirm calls
 * onSure only when ticked and otherwise shows a toast asking the user to read and tick. setData
 * rebuilds the lines and the link on each call.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AgreementEntity;
import com.pridatra.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OrderAgreementView extends RelativeLayout {
    private Context context;

    private ImageView ivSel;
    private LinearLayout llContent;
    private TextView tvSure;
    private TextView tvAgreement;
    AgreementEntity entity;
    OnListener onListener;

    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public OrderAgreementView(Context c) {
        super(c);
        init(c);
    }

    public OrderAgreementView(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
    }

    public OrderAgreementView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        init(c);
    }

    private void init(Context c) {
        this.context = c;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_agreement, this, false);
        addView(view);
        setGravity(CENTER_IN_PARENT);
        ivSel = findViewById(R.id.iv_dialog_agree_sel);
        llContent = findViewById(R.id.ll_content);
        tvSure = findViewById(R.id.tv_dialog_confirm);
        tvAgreement = findViewById(R.id.tv_dialog_agree);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // With no listener set, a confirm tap does nothing, not even the toast.
                if (onListener != null) {
                    if (ivSel.isSelected()) {
                        // The analytics event is logged only for a confirmed tap, before the
                        // listener runs.
                        MobclickAgent.onEvent(context, "bigman_agreement_sure");
                        onListener.onSure();
                    } else {
                        Toast.makeText(context, "请您阅读和清楚相关事项，并勾选", Toast.LENGTH_SHORT).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // throttleFirst passes the first click in each 50 ms window and drops the rest, so a fast
        // double tap toggles only once.
        RxView.clicks(ivSel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Toggles first and then reads the new state to pick the matching confirm
                // background.
                ivSel.setSelected(!ivSel.isSelected());
                if (ivSel.isSelected()) {
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_yellow);
                } else {
                    tvSure.setBackgroundResource(R.drawable.shape_rectangle_grey);
                }
            }
        });
    }

    public void setData(AgreementEntity entity) {
        this.entity = entity;
        // A null entity leaves the current lines and link unchanged.
        if (entity != null) {
            // Cleared first so repeated calls replace the lines rather than add to them.
            llContent.removeAllViews();
            // Each string becomes its own 14sp TextView, added in list order with an 8 dp bottom
            // margin.
            for (String s : entity.getContent()) {
                TextView tv = new TextView(context);
                tv.setText(s);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = PixelUtil.dp2px(context, 8);
                tv.setTextColor(context.getResources().getColor(R.color.rgb_333333));
                tv.setTextSize(14);
                tv.setLayoutParams(params);
                llContent.addView(tv);
            }
            SpannableString string = new SpannableString("我已阅读并同意《用户行为规范》");
            // Start index 7 is the length of the seven-character lead-in, so only the bracketed
            // title to the end of the text is clickable; changing the text means changing this
            // index.
            string.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.view_fe));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(view.getContext(), "bigman_agreement_rule");
                    // The anonymous span keeps the entity passed to this call, and it is replaced
                    // on the next setData.
                    getContext().startActivity(SimpleWebViewActivity.createIntent(getContext(), entity.getUrl()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, 7, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight stops a tap on the link from painting a coloured background.
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
            tvAgreement.setText(string);
            // LinkMovementMethod is what routes touches to the ClickableSpan; without it the link
            // shows but cannot be tapped.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }


    }

    public interface OnListener {
        void onSure();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this view has key focus, the first back press is consumed so it does not reach the
        // default handling; repeats pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
