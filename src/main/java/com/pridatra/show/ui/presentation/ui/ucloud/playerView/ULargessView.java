/*
 * A gift-amount picker built on an inflated layout. After inflation, onFinishInflate binds the
 * views; init then fills six amount labels from a list, marks the first as selected and wires the
 * click handlers. Picking a label makes it the only selected one, stores its raw list entry in
 * Coinbalance, and puts that amount on the button. Tapping the button hands the stored value to
 * the Callback set through LargessCallback. Every click handler is wrapped in NBSEventTraceEngine
 * enter/exit calls.
 */
package com.pridatra.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;

import java.util.List;

public class ULargessView extends RelativeLayout {

    @Bind(R.id.ll_largess_view)
    LinearLayout ll_largess_view;
    @Bind(R.id.tv_coinbalance1)
    TextView tv_coinbalance1;
    @Bind(R.id.tv_coinbalance2)
    TextView tv_coinbalance2;
    @Bind(R.id.tv_coinbalance3)
    TextView tv_coinbalance3;
    @Bind(R.id.tv_coinbalance4)
    TextView tv_coinbalance4;
    @Bind(R.id.tv_coinbalance5)
    TextView tv_coinbalance5;
    @Bind(R.id.tv_coinbalance6)
    TextView tv_coinbalance6;
    @Bind(R.id.btn_coinbalance)
    Button btn_coinbalance;

    public ULargessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ULargessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ULargessView(Context context) {
        this(context, null);
    }


    /**
     * The child views exist only once inflation has finished, so binding and listener setup happen
     * here and not in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Setting a click listener makes the container clickable, so taps on its empty areas are
        // consumed here and do not reach the views behind it.
        ll_largess_view.setOnClickListener(largessviewClickListener);
    }

    /**
     * Holds the unsuffixed list entry for the selected label; the button handler reads it, and
     * init and the label handlers set it.
     */
    String Coinbalance;

    /**
     * An empty list leaves all labels, listeners and Coinbalance untouched. Otherwise, labels 1 to
     * 6 read entries 0 to 5 by index. The list is final because the anonymous listeners capture
     * it. Calling init again replaces every listener with one that captures the new list.
     */
    public void init(final List<String> Coinbalances) {
        if (Coinbalances.size()>0) {
            // Each label gets its entry plus a fixed suffix. For the entry "10", the label reads
            // "10豆".
            tv_coinbalance1.setText(Coinbalances.get(0).toString() + "豆");
            tv_coinbalance2.setText(Coinbalances.get(1).toString() + "豆");
            tv_coinbalance3.setText(Coinbalances.get(2).toString() + "豆");
            tv_coinbalance4.setText(Coinbalances.get(3).toString() + "豆");
            tv_coinbalance5.setText(Coinbalances.get(4).toString() + "豆");
            tv_coinbalance6.setText(Coinbalances.get(5).toString() + "豆");

            // The first amount starts out selected, so the button and Coinbalance have a value
            // before any tap.
            tv_coinbalance1.setSelected(true);
            tv_coinbalance2.setSelected(false);
            tv_coinbalance3.setSelected(false);
            tv_coinbalance4.setSelected(false);
            tv_coinbalance5.setSelected(false);
            tv_coinbalance6.setSelected(false);
            // The button copies the label text, suffix included, after a fixed prefix. For the
            // label "10豆", the button reads "打赏10豆".
            btn_coinbalance.setText("打赏" + tv_coinbalance1.getText().toString());
            // Coinbalance takes the raw entry ("10"), not the label text, so the callback receives
            // the amount without the suffix.
            Coinbalance = Coinbalances.get(0).toString();
            // Each label handler does the same three steps for its own index: store the entry,
            // copy the label text onto the button, and select that label while deselecting the
            // other five.
            tv_coinbalance1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine brackets the handler body; the exit call comes after all
                    // state changes, so the traced event covers the whole click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(0).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance1.getText().toString());
                    tv_coinbalance1.setSelected(true);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(1).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance2.getText().toString());
                    tv_coinbalance2.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(2).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance3.getText().toString());
                    tv_coinbalance3.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(3).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance4.getText().toString());
                    tv_coinbalance4.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(4).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance5.getText().toString());
                    tv_coinbalance5.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            tv_coinbalance6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Coinbalance = Coinbalances.get(5).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance6.getText().toString());
                    tv_coinbalance6.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The button handler does not change the selection; it only reports the current
            // Coinbalance.
            btn_coinbalance.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Sends the entry stored by the latest selection (or the first entry, as set
                    // by init) to the callback registered through LargessCallback.
                    mCallabck.onLargessViewClick(Coinbalance);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }


    }

    /**
     * This handler only emits trace enter/exit; its job is to make the container take the touch.
     */
    View.OnClickListener largessviewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private Callback mCallabck;

    /**
     * Replaces any earlier callback; only one receiver is held at a time.
     */
    public void LargessCallback(Callback callabck) {
        this.mCallabck = callabck;
    }

    /**
     * Implemented by the host to receive the chosen amount when the gift button is tapped.
     */
    public interface Callback {
        void onLargessViewClick(String Coinbalance);
    }
}
