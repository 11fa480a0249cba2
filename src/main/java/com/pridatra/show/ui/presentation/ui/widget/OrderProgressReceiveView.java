/*
 * Shows a three-dot order progress bar whose labels sit centered under their dots. Its dots, lines
 * and labels switch between a grey look and a highlighted look according to an order state string.
 * Construction inflates the layout and caches the child views, then registers a one-shot global
 * layout listener; once real positions and widths exist, that listener sets each label's left
 * margin from its dot's left edge. setOrderProgress first resets every part to grey through
 * initStatus and then highlights the leading steps chosen by the state, so each call replaces the
 * previous state instead of adding to it.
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

public class OrderProgressReceiveView extends LinearLayout {

    /**
     * Labels for the first and second steps; tv_content_center is positioned under the third dot.
     */
    private TextView tv_content_one;
    private TextView tv_content_two;
    private TextView tv_content_center;
    /**
     * Dots in left-to-right order, paired with the labels one, two and center during positioning.
     */
    private View view_oval_one;
    private View view_oval_two;
    private View view_oval_three;
    /**
     * Connector lines; only states 6 to 9 color view_line_three and view_line_four.
     */
    private View view_line_one;
    private View view_line_three;
    private View view_line_two;
    private View view_line_four;
    private Context mContext;
    private LinearLayout llParent;

    public OrderProgressReceiveView(Context context) {
        super(context);
        init(context);
    }

    public OrderProgressReceiveView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public OrderProgressReceiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The layout is inflated with attachToRoot false and then
     * added explicitly, so the findViewById lookups below only succeed because addView runs first.
     */
    private void init(Context context) {
        mContext = context;
        this.addView(LayoutInflater.from(context).inflate(R.layout.widget_order_receive_view, this,false));
        tv_content_one = (TextView) findViewById(R.id.tv_content_one);
        tv_content_two = (TextView) findViewById(R.id.tv_content_two);
        tv_content_center = (TextView) findViewById(R.id.tv_content_center);
        view_oval_one = findViewById(R.id.view_circle_one);
        view_oval_two = findViewById(R.id.view_circle_two);
        view_oval_three = findViewById(R.id.view_circle_three);
        view_line_one = findViewById(R.id.view_line_one);
        view_line_two = findViewById(R.id.view_line_two);
        view_line_three = findViewById(R.id.view_line_three);
        view_line_four = findViewById(R.id.view_line_four);
        llParent = (LinearLayout) findViewById(R.id.ll_parent);

        // Child positions and widths are zero until layout runs, so the margins are computed in
        // the first global layout callback instead of here.
        llParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same shift for every label, so a label's horizontal center lands offset pixels
                // to the right of its dot's left edge.
                int offset = PixelUtil.dp2px(mContext, 4f);
                //view 在父布局中的左边
                int oneLeftInWindow = view_oval_one.getLeft();
                //view 的宽
                int oneLeftWidth = tv_content_one.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_content_one.getLayoutParams();
                // Example: with dot left 100px, offset 8px and label width 60px, leftMargin is 100
                // + 8 - 30 = 78. The cast requires the label's params to be
                // RelativeLayout.LayoutParams, otherwise it throws ClassCastException.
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
                int centerLeftWidth = tv_content_center.getWidth();
                //params 为tv 的 布局参数
                RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) tv_content_center.getLayoutParams();
                // The center label is anchored to the third dot.
                centerParams.leftMargin = centerLeftInWindow + offset - centerLeftWidth / 2;
                tv_content_center.setLayoutParams(centerParams);

                // The listener removes itself after the first pass because setLayoutParams
                // requests another layout, which would otherwise call it again. API levels below
                // 16 only have the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Resets first, then highlights. State strings outside 1 to 9 leave everything grey, and a
     * null state throws NullPointerException from the string switch.
     */
    public void setOrderProgress(String orderState){
        initStatus();
        switch (orderState){
            // State 1 highlights only the first label, the first line and the first dot.
            case "1":
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);

                break;
            // States 2 to 5 share one look: the first two labels, lines and dots are highlighted.
            case "2":
            case "4":
            case "3":
            case "5":

                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;
            // Same body as the 7 to 9 case: all three labels, all four lines and all three dots
            // are highlighted.
            case "6":

                tv_content_center.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_three.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_four.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;
            case "7":
            case "8":
            case "9":
                tv_content_center.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_three.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_four.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;

        }

    }

    /**
     * Grey baseline: labels get rgb_999999, lines get rgb_c3c3c3 and dots get the unfocused
     * drawable. setOrderProgress depends on this running first, because each case only sets the
     * parts it highlights.
     */
    private void initStatus() {
        tv_content_center.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_three.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_four.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_oval_one.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_two.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_three.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
    }
}
