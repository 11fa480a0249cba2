/*
 * Shows a four-dot order progress bar with a label centered under each dot and five connector
 * lines. The parts switch between a grey look and a highlighted look according to an order state
 * string. Construction inflates the layout, caches the children and registers a one-shot global
 * layout listener that sets each label's left margin from its dot's left edge once real sizes
 * exist. setOrderProgress resets everything through initStatus and then highlights a prefix of
 * steps picked by the state, so each call fully replaces the previous look. State groups: 1
 * highlights step one; 2 to 5 highlight two steps; 6 to 8 highlight four; 9 also highlights the
 * fifth line.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.PixelUtil;

public class OrderProgressView extends LinearLayout {

    /**
     * Labels in order under dots one to four: tv_content_one, tv_content_two, tv_content_four,
     * tv_content_five; there is no tv_content_three.
     */
    private TextView tv_content_one;
    private TextView tv_content_two;
    private TextView tv_content_four;
    private TextView tv_content_five;
    /**
     * Dots in left-to-right order, each paired with the label at the same position.
     */
    private View view_oval_one;
    private View view_oval_two;
    private View view_oval_three;
    private View view_oval_four;
    /**
     * Connector lines one to five; line five is highlighted only in state 9.
     */
    private View viewLineOne;
    private View viewLineTwo;
    private View viewLineThree;
    private View viewLineFour;
    /**
     * Kept so the layout listener and the color lookups can reach resources after construction.
     */
    private Context mContext;
    private LinearLayout llParent;
    private View viewLineFive;

    public OrderProgressView(Context context) {
        super(context);
        init(context);
    }

    public OrderProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public OrderProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The inflated root is added before the lookups, since
     * findViewById searches only attached children.
     */
    private void init(Context context) {
        mContext = context;
        this.addView(LayoutInflater.from(context).inflate(R.layout.widget_order_view, this,false));
        tv_content_one = (TextView) findViewById(R.id.tv_content_one);
        tv_content_two = (TextView) findViewById(R.id.tv_content_two);
        tv_content_four = (TextView) findViewById(R.id.tv_content_four);
        tv_content_five = (TextView) findViewById(R.id.tv_content_five);
        view_oval_one = findViewById(R.id.view_circle_one);
        view_oval_two = findViewById(R.id.view_circle_two);
        view_oval_three = findViewById(R.id.view_circle_three);
        view_oval_four = findViewById(R.id.view_circle_four);
        llParent = (LinearLayout) findViewById(R.id.ll_parent);
        viewLineOne = findViewById(R.id.viewLine_order_one);
        viewLineTwo = findViewById(R.id.viewLine_order_two);
        viewLineThree = findViewById(R.id.viewLine_order_three);
        viewLineFour = findViewById(R.id.viewLine_order_four);
        viewLineFive = findViewById(R.id.viewLine_order_five);

        // Margins depend on measured positions, which exist only after layout, so they are set in
        // the first global layout callback.
        llParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One shift for all labels: each label's center is placed offset pixels right of
                // its dot's left edge.
                int offset = PixelUtil.dp2px(mContext, 4f);
                //view 在父布局中的左边
                int oneLeftInWindow = view_oval_one.getLeft();
                //view 的宽
                int oneLeftWidth = tv_content_one.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_content_one.getLayoutParams();
                // Example: with dot left 40px, offset 8px and label width 80px, leftMargin is 40 +
                // 8 - 40 = 8. The label's params must be RelativeLayout.LayoutParams, or the cast
                // throws ClassCastException.
                params.leftMargin = oneLeftInWindow + offset - oneLeftWidth / 2;
                tv_content_one.setLayoutParams(params);

                //view 在父布局中的左边
                int twoLeftInWindow = view_oval_two.getLeft();
                //view 的宽
                int twoLeftWidth = tv_content_two.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams twoParams = (RelativeLayout.LayoutParams) tv_content_two.getLayoutParams();
                twoParams.leftMargin = twoLeftInWindow + offset - twoLeftWidth / 2;
                tv_content_two.setLayoutParams(twoParams);

                //view 在父布局中的左边
                int centerLeftInWindow = view_oval_three.getLeft();
                //view 的宽
                int centerLeftWidth = tv_content_four.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) tv_content_four.getLayoutParams();
                // tv_content_four follows the third dot.
                centerParams.leftMargin = centerLeftInWindow + offset - centerLeftWidth / 2;
                tv_content_four.setLayoutParams(centerParams);

                //view 在父布局中的左边
                int rightLeftInWindow = view_oval_four.getLeft();
                //view 的宽
                int rightLeftWidth = tv_content_five.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) tv_content_five.getLayoutParams();
                // tv_content_five follows the fourth dot, the last one.
                rightParams.leftMargin = rightLeftInWindow + offset - rightLeftWidth / 2;
                tv_content_five.setLayoutParams(rightParams);

                // Detaches after the first pass; the setLayoutParams calls above request another
                // layout that would otherwise rerun this callback. Below API 16 only
                // removeGlobalOnLayoutListener exists.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Uses equality tests on string literals, so a null state matches no branch and ends grey
     * instead of throwing. The reset at the top is what clears highlights left over from an
     * earlier call.
     */
    public void setOrderProgress(String orderState){
        initStatus();
        // State 1 highlights the first label, the first line and the first dot.
        if ("1".equals(orderState)){
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
        }else if ("2".equals(orderState) || "3".equals(orderState)){
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
        }else if ("4".equals(orderState) || "5".equals(orderState)){
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
        }else if ("6".equals(orderState) || "7".equals(orderState) || "8".equals(orderState)){
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_five.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_four.setBackgroundResource(R.drawable.advertise_dot_focus);
        }else  if ("9".equals(orderState)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_five.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFive.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_four.setBackgroundResource(R.drawable.advertise_dot_focus);
        }else {
            // Unmatched states, including null, end fully grey; this second reset leaves the same
            // result as the one at the top.
            initStatus();
        }

    }

    /**
     * Grey baseline for every label, line and dot; the highlight branches only override the parts
     * they color, so they rely on this running first.
     */
    private void initStatus() {
        tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_five.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineFive.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_oval_one.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_two.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_three.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_four.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
    }
}
