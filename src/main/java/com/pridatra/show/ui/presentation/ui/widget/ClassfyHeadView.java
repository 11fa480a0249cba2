/*
 * A full-width header bar with two tappable areas, one for a city filter and one for an ordering
 * choice, each showing a current title. A tap on either area highlights its label in orange and
 * then notifies the registered OnListener. citySelect and orderSelect change the shown titles, and
 * popupDismiss returns both labels to the grey, unselected look.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

public class ClassfyHeadView extends RelativeLayout {

    private LinearLayout llCity;
    private LinearLayout llOrder;
    private TextView tvCity;
    private TextView tvOrder;

    public ClassfyHeadView(Context context) {
        super(context);
        init(context);
    }

    public ClassfyHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassfyHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root but attachToRoot false gives the inflated view layout params
     * generated for this RelativeLayout, which addView then applies; the four lookups search
     * inside that child, so the layout must contain ll_city, ll_order, tvCity and tvOrder.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_viewhead_classfy, this, false);
        addView(view);

        llCity = view.findViewById(R.id.ll_city);
        llOrder = view.findViewById(R.id.ll_order);
        tvCity = view.findViewById(R.id.tvCity);
        tvOrder = view.findViewById(R.id.tvOrder);

        // Full width and content height on the view itself; a parent that adds it with its own
        // params replaces these.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Without a listener a tap changes nothing visible, because the highlight is
                // applied only together with the callback; it is set before onCitySelect runs, so
                // the label already looks selected during the callback.
                if (onListener != null) {
                    tvCity.setSelected(true);
                    tvCity.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                    onListener.onCitySelect();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (onListener != null) {
                    tvOrder.setSelected(true);
                    tvOrder.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                    onListener.onOrderSelect();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void orderSelect(String title) {
        tvOrder.setText(title);
    }

    /**
     * Adds the suffix 地区 only when the title is exactly 不限; any other text, including empty, is
     * shown unchanged.
     */
    public void citySelect(String title) {
        if (!TextUtils.isEmpty(title) && "不限".equals(title)) {
            tvCity.setText(title + "地区");
        } else {
            tvCity.setText(title);
        }
    }

    /**
     * Clears the highlight that either click handler set, on both labels at once, whichever one
     * was tapped.
     */
    public void popupDismiss() {
        tvOrder.setTextColor(getResources().getColor(R.color.rgb_333333));
        tvOrder.setSelected(false);

        tvCity.setTextColor(getResources().getColor(R.color.rgb_333333));
        tvCity.setSelected(false);

    }

    /**
     * Package-private and possibly null; the click handlers read it on each tap, so it can be set
     * or replaced at any time after construction.
     */
    OnListener onListener;

    public void setListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {

        void onOrderSelect();

        void onCitySelect();

    }

}
