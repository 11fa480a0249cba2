/*
 * A payment panel with a vertical list of VIP options, three payment-method rows (bean, WeChat,
 * Alipay), a pay button and a rule text that contains a clickable link. init inflates the layout,
 * binds the views and wires the adapter and all clicks. addItems then supplies the options and
 * picks the starting payment method by comparing the user's balance with the first option's price.
 * Each click is forwarded to the VipPayItemOnClickInterface set through setVipPayItemView, while
 * the view keeps the shown state in step: one checked option in data and one selected payment
 * icon. The listener must be set and addItems called before the user can click, since the handlers
 * use mListener and data directly.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipPayType;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.Const;
import com.pridatra.show.ui.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class VipPayItemView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_buy_bean)
    RelativeLayout rl_buy_bean;
    @Bind(R.id.rl_buy_wechat)
    RelativeLayout rl_buy_wechat;
    @Bind(R.id.rl_buy_alipay)
    RelativeLayout rl_buy_alipay;

    @Bind(R.id.image_buy_bean)
    ImageView image_buy_bean;
    @Bind(R.id.image_buy_wechat)
    ImageView image_buy_wechat;
    @Bind(R.id.image_buy_alipay)
    ImageView image_buy_alipay;

    @Bind(R.id.tv_buy_bean)
    TextView tv_buy_bean;//用户无余额时，显示
    @Bind(R.id.tv_buy_coinbalance)
    TextView tv_buy_coinbalance;//鲜花数量
    @Bind(R.id.ll_buy_pay)
    LinearLayout ll_buy_pay;//支付按钮
    @Bind(R.id.tv_vcard_rule)
    TextView tvVcardRule;

    /**
     * Created in init once the recycler is found. addItems and the option click handler use it
     * afterwards.
     */
    VipPayItemAdapter adapter;
    private Context mContext;
    /**
     * Holds the list given to addItems. The option click handler edits the isCheck flags of its
     * elements in place.
     */
    protected List<VipPayType> data;
    /**
     * Both hold whole-number strings: the user's balance from the first option, and that option's
     * real price after yuan2fen. addItems compares them as ints.
     */
    private String UserCoinbalance, PayCoinbalance;
    private LinearLayoutManager mLayoutManager;
    private VipPayItemOnClickInterface mListener;

    public void setVipPayItemView(VipPayItemOnClickInterface listener) {
        mListener = listener;
    }

    /**
     * Callbacks for every click in the panel. TypeOnClick receives the adapter position of the
     * tapped option.
     */
    public interface VipPayItemOnClickInterface {
        void TypeOnClick(int position);

        void BeanOnClick();

        void WechatOnClick();

        void AlipayOnClick();

        void BuyOnClick();
    }

    public VipPayItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_vip_pay, this);
        // Must follow inflate, because the binder looks up the views inside the layout just
        // inflated into this view.
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Builds the adapter only when none exists yet, assigning it inside the expression.
            // The setVipPayAdapterView call below relies on this having run.
            mRecyclerView.setAdapter(adapter == null ? adapter = new VipPayItemAdapter(getContext()) : adapter);
        }
        adapter.setVipPayAdapterView(new VipPayItemAdapter.VipPayAdapterOnClickInterface() {
            @Override
            public void TypeOnClick(int position) {
                // The listener is told first; then the tapped option becomes the only checked one.
                // For example, with three options and position 1 the flags become 0, 1, 0.
                mListener.TypeOnClick(position);
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                // A full refresh, so every row redraws its check state and not just the tapped
                // one.
                adapter.notifyDataSetChanged();
            }
        });
        rl_buy_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.BeanOnClick();
                // The three payment icons act as a radio group: each row click selects its own
                // icon and clears the other two.
                image_buy_bean.setSelected(true);
                image_buy_wechat.setSelected(false);
                image_buy_alipay.setSelected(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_buy_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.WechatOnClick();
                image_buy_bean.setSelected(false);
                image_buy_wechat.setSelected(true);
                image_buy_alipay.setSelected(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_buy_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.AlipayOnClick();
                image_buy_bean.setSelected(false);
                image_buy_wechat.setSelected(false);
                image_buy_alipay.setSelected(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_buy_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.BuyOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        String coupon = getResources().getString(R.string.wallet_coupon_rule);

        SpannableString spannableString = new SpannableString(coupon);
        // The colored span covers the ten characters ending one before the last. For a
        // 30-character string it runs from index 19 up to 29, leaving the final character plain.
        // The string needs at least 11 characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rgb_fd9627)), coupon.length() - 11, coupon.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable span uses the same range as the color span, so exactly the colored text
        // opens the web page.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                NBSEventTraceEngine.onClickEventEnter(widget, this);
                ActivityJumper.JumpToWebView(mContext, Const.VIP_CARD_SERVICE);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and repaints the link in the same color as the
                // foreground span.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.rgb_fd9627));
            }
        }, coupon.length() - 11, coupon.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); //设置部分文字点击事件
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvVcardRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvVcardRule.setText(spannableString);
    }

    /**
     * Takes a mode, not a list position. With 1, the bean icon is shown and preselected and the
     * hint text is hidden. With 2, the hint is shown, the bean icon is hidden and WeChat is
     * preselected. Any other value changes nothing.
     */
    public void updateItemAdapterView(int position) {
        if (1 == position) {//余额可支付
            image_buy_bean.setVisibility(VISIBLE);
            image_buy_bean.setSelected(true);
            image_buy_wechat.setSelected(false);
            image_buy_alipay.setSelected(false);
            tv_buy_bean.setVisibility(GONE);
        } else if (2 == position) {//余额不足
            tv_buy_bean.setVisibility(VISIBLE);
            image_buy_bean.setVisibility(GONE);
            image_buy_bean.setSelected(false);
            image_buy_wechat.setSelected(true);
            image_buy_alipay.setSelected(false);
        }
    }

    /**
     * Expects a non-empty list. Only its first element supplies the balance and the price used for
     * the check.
     */
    public void addItems(List<VipPayType> items) {
        data = items;
        adapter.updateItems(items);

        UserCoinbalance = items.get(0).getCoinbalance();
        PayCoinbalance = yuan2fen(items.get(0).getRealprice());
        tv_buy_coinbalance.setText(mContext.getString(R.string.your_bean, UserCoinbalance));
        // For example, balance "100" and real price "9.9" give PayCoinbalance "99"; since 100 >=
        // 99, mode 1 applies. A price of "12" gives "120", so mode 2 applies. Both strings must
        // parse as ints, so the "" that yuan2fen returns for a missing price makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(UserCoinbalance) >= Integer.parseInt(PayCoinbalance)) {
            updateItemAdapterView(1);
        } else {
            updateItemAdapterView(2);
        }
    }

    /**
     * 价格乘以10并取整，空值返回空字符串
     */
    public String yuan2fen(String price) {
        String listPrice = "";
        if (!StringUtils.isNull(price)) {
            BigDecimal b1 = new BigDecimal(10);
            BigDecimal b2 = new BigDecimal(price);
            // setScale(0) has no rounding mode, so it throws ArithmeticException unless price
            // times ten is whole. "12.5" gives "125", while "12.55" gives 125.5 and throws. A
            // non-numeric price already fails in the BigDecimal constructor.
            BigDecimal totalPrice = b2.multiply(b1).setScale(0);
            listPrice = totalPrice.toString();
        }
        return listPrice;
    }
}
