/*
 * Shows a bottom popup offering up to five purchase options, each row with a day count and a
 * price, and reports the tapped row to an OnSelectListener. The constructor inflates the layout,
 * finds every row and label, and makes itself their click handler. updateDate then stores the
 * price list and shows one row per entry. onClick reads the same stored list by row index, so a
 * row's callback carries the day and money of the entry that filled it, and every click dismisses
 * the popup. show places it at the bottom, raised by the height that getVirtualBarHeigh reports.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.gift.Gift;
import com.pridatra.show.ui.util.DvAppUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PlayerGiftZuoqiPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mMenuView;
    private TextView btn_cancel, tv_zuiqi_day_one, tv_zuiqi_day_two, tv_zuiqi_day_three,
            tv_zuiqi_day_four, tv_zuiqi_day_five;
    private RelativeLayout rl_zuiqi_one, rl_zuiqi_two, rl_zuiqi_three, rl_zuiqi_four,
            rl_zuiqi_five;
    private TextView tv_zuiqi_money_one, tv_zuiqi_money_two, tv_zuiqi_money_three,
            tv_zuiqi_money_four, tv_zuiqi_money_five;
    /**
     * Starts empty and is replaced, not copied, by updateDate. onClick indexes into whichever list
     * was passed last.
     */
    private List<Gift.buyList> buyPriceList = new ArrayList<>();

    public PlayerGiftZuoqiPopup(Context context, OnSelectListener onSelectListener) {
        // The content view must be set before the lookups below, since each of them goes through
        // getContentView.
        super.setContentView(View.inflate(context, R.layout.popup_gift_zuoqi, null));
        this.mContext = context;
        this.onSelectListener = onSelectListener;
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Because the popup is focusable and outside touchable, a touch outside it closes it.
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));

        // Uses the platform input-method animation, so it moves in from the bottom the way the
        // soft keyboard does.
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        // mMenuView is the blank area around the rows; clicks on it only dismiss the popup.
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        rl_zuiqi_one = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_one);
        rl_zuiqi_two = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_two);
        rl_zuiqi_three = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_three);
        rl_zuiqi_four = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_four);
        rl_zuiqi_five = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_five);
        tv_zuiqi_day_one = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_one);
        tv_zuiqi_day_two = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_two);
        tv_zuiqi_day_three = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_three);
        tv_zuiqi_day_four = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_four);
        tv_zuiqi_day_five = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_five);
        tv_zuiqi_money_one = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_one);
        tv_zuiqi_money_two = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_two);
        tv_zuiqi_money_three = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_three);
        tv_zuiqi_money_four = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_four);
        tv_zuiqi_money_five = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_five);

        /* 当点击屏幕的时候，取消popup的显示 */
        btn_cancel.setOnClickListener(this);
        // The five rows and the blank area report to onClick, and so does the cancel button
        // registered just above.
        rl_zuiqi_one.setOnClickListener(this);
        rl_zuiqi_two.setOnClickListener(this);
        rl_zuiqi_three.setOnClickListener(this);
        rl_zuiqi_four.setOnClickListener(this);
        rl_zuiqi_five.setOnClickListener(this);
        mMenuView.setOnClickListener(this);

    }

    /**
     * Shows exactly size() rows for 1 to 5 entries and hides all five for 0 or more than five; a
     * null list throws on size(). The first visible row gets the top background, the last row the
     * below background and any rows between the flat f9f9f9 color. A single row gets the cancel
     * background. Each label joins a prefix, the value and a suffix, so day 30 and money 88 read
     * "购买30天" and "88熊盾".
     */
    public void updateDate(List<Gift.buyList> buyPriceList){
         this.buyPriceList = buyPriceList;

        if (buyPriceList.size() == 1){
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.GONE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            // Only rows one to size() are filled. Hidden rows keep their old text, but a gone view
            // gets no clicks, so that text is never used.
            tv_zuiqi_day_one.setText("购买" + this.buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText("" + this.buyPriceList.get(0).getMoney() + "熊盾");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_cancel_bg);
        }else if (buyPriceList.size() == 2){
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + this.buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText("" + this.buyPriceList.get(0).getMoney() + "熊盾");
            tv_zuiqi_day_two.setText("购买" + this.buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText("" + this.buyPriceList.get(1).getMoney() + "熊盾");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        }else if (buyPriceList.size() == 3){
            // Example with three entries: rows one to three show entries 0 to 2. Row one gets the
            // top background, row two the flat color and row three the below background.
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + this.buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText("" + this.buyPriceList.get(0).getMoney() + "熊盾");
            tv_zuiqi_day_two.setText("购买" + this.buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText("" + this.buyPriceList.get(1).getMoney() + "熊盾");
            tv_zuiqi_day_three.setText("购买" + this.buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText("" + this.buyPriceList.get(2).getMoney() + "熊盾");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        }else if (buyPriceList.size() == 4){
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.VISIBLE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + this.buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText("" + this.buyPriceList.get(0).getMoney() + "熊盾");
            tv_zuiqi_day_two.setText("购买" + this.buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText("" + this.buyPriceList.get(1).getMoney() + "熊盾");
            tv_zuiqi_day_three.setText("购买" + this.buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText("" + this.buyPriceList.get(2).getMoney() + "熊盾");
            tv_zuiqi_day_four.setText("购买" + this.buyPriceList.get(3).getDay() + "天");
            tv_zuiqi_money_four.setText("" + this.buyPriceList.get(3).getMoney() + "熊盾");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_four.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        }else if (buyPriceList.size() == 5){
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.VISIBLE);
            rl_zuiqi_five.setVisibility(View.VISIBLE);
            tv_zuiqi_day_one.setText("购买" + this.buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText("" + this.buyPriceList.get(0).getMoney() + "熊盾");
            tv_zuiqi_day_two.setText("购买" + this.buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText("" + this.buyPriceList.get(1).getMoney() + "熊盾");
            tv_zuiqi_day_three.setText("购买" + this.buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText("" + this.buyPriceList.get(2).getMoney() + "熊盾");
            tv_zuiqi_day_four.setText("购买" + this.buyPriceList.get(3).getDay() + "天");
            tv_zuiqi_money_four.setText("" + this.buyPriceList.get(3).getMoney() + "熊盾");
            tv_zuiqi_day_five.setText("购买" + this.buyPriceList.get(4).getDay() + "天");
            tv_zuiqi_money_five.setText("" + this.buyPriceList.get(4).getMoney() + "熊盾");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_four.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_five.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        }else {
            // Empty lists and lists longer than five land here. With every row gone, only the
            // blank area and the cancel button can be clicked, and both just dismiss.
            rl_zuiqi_one.setVisibility(View.GONE);
            rl_zuiqi_two.setVisibility(View.GONE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);
        }
    }
    /**
     * 选择购买时长的回调
     */
    public static interface OnSelectListener {
        /**
         * Each method matches one row by position. day and money are the getDay and getMoney
         * values of the entry at that index; for example onZuiqiThreeSelected gets entry 2.
         */
        public void onZuiqiOneSelected(String day,String money);
        public void onZuiqiTwoSelected(String day,String money);
        public void onZuiqiThreeSelected(String day,String money);
        public void onZuiqiFourSelected(String day,String money);
        public void onZuiqiFiveSelected(String day,String money);
    }

    /**
     * Row n reads entry n-1 of the stored list. A row is visible, and so clickable, only when
     * updateDate saw at least n entries.
     */
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
            // None of the views given this listener uses the camera id. This case and the
            // blank-area case just break to the dismiss below, as does the cancel button, which
            // has no case of its own.
            case R.id.popup_image_upload_btn_camera:// 相机点击
			case R.id.popup_otheruser_more:// 空白处点击
				break;
            case R.id.rl_zuiqi_one:
                // A null listener skips the callback, but the popup still closes below.
                if (onSelectListener != null) {
                    onSelectListener.onZuiqiOneSelected(buyPriceList.get(0).getDay(),buyPriceList.get(0).getMoney());
                }
                break;
            case R.id.rl_zuiqi_two:
                if (onSelectListener != null) {
                    onSelectListener.onZuiqiTwoSelected(buyPriceList.get(1).getDay(),buyPriceList.get(1).getMoney());
                }
                break;
            case R.id.rl_zuiqi_three:
                if (onSelectListener != null) {
                    onSelectListener.onZuiqiThreeSelected(buyPriceList.get(2).getDay(),buyPriceList.get(2).getMoney());
                }
                break;
            case R.id.rl_zuiqi_four:
                if (onSelectListener != null) {
                    onSelectListener.onZuiqiFourSelected(buyPriceList.get(3).getDay(),buyPriceList.get(3).getMoney());
                }
                break;
            case R.id.rl_zuiqi_five:
                if (onSelectListener != null) {
                    onSelectListener.onZuiqiFiveSelected(buyPriceList.get(4).getDay(),buyPriceList.get(4).getMoney());
                }
                break;
		}
		// Every click closes the popup, whatever the view and whether or not a callback ran.
		dismiss();
        NBSEventTraceEngine.onClickEventExit();

	}

    /**
     * Replaces the plain show with a bottom-centered placement. With bottom gravity the y value
     * raises the popup from the bottom edge by getVirtualBarHeigh(mContext) pixels; 0 would leave
     * it flush with the edge. The content view itself is passed as the parent.
     */
    public void show() {
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

	/**
	 * Declared last but assigned in the constructor; a null listener leaves row taps with no
	 * callback.
	 */
	private OnSelectListener onSelectListener;


}
