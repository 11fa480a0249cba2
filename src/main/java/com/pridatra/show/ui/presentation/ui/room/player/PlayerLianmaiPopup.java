/*
 * Shows a full-width popup at the bottom of the screen for a lianmai request and hands taps on its
 * two buttons to a listener given at construction. The constructor inflates the layout, finds the
 * views and wires the buttons. show() places the popup, and updateLianmai switches the content
 * image and which controls are visible, so callers pick a state with updateLianmai before or after
 * showing.
 */
package com.pridatra.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

public class PlayerLianmaiPopup extends PopupWindow {

    private Context mContext;
    private ImageView image_lianmai_content;
    private ImageView image_lianmai_sure;
    private ImageView image_lianmai_cancle;
    private TextView tv_lianmai_title;

    /**
     * Both click handlers capture onSelectListener, so a null listener only fails when a button is
     * tapped, with a NullPointerException.
     */
    public PlayerLianmaiPopup(final Context mContext, final setOnCliceListener onSelectListener) {
        super();
        View view = View.inflate(mContext, R.layout.popup_player_lianmai, null);
        super.setContentView(view);
        this.mContext = mContext;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that, together with focusable and outside-touchable, the
        // popup closes on an outside tap or the back key on platform versions that require a
        // background for this.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(android.R.style.Animation_InputMethod);

        image_lianmai_content = (ImageView) getContentView().findViewById(R.id.image_lianmai_content);
        image_lianmai_sure = (ImageView) getContentView().findViewById(R.id.image_lianmai_sure);
        image_lianmai_cancle = (ImageView) getContentView().findViewById(R.id.image_lianmai_cancle);
        tv_lianmai_title = (TextView) getContentView().findViewById(R.id.tv_lianmai_title);
        image_lianmai_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectListener.onApplySelected();
            }
        });
        image_lianmai_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectListener.onCancleSelected();
            }
        });
    }

    public void show() {

        // Without this guard, a second call while the popup is visible would try to show the same
        // window again.
        if (!super.isShowing()) {
            // The y offset lifts the bottom-anchored popup by the virtual navigation bar height.
            // With a 48 px bar, its lower edge sits 48 px above the screen bottom, so the buttons
            // are not covered.
            super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, DvAppUtil.getVirtualBarHeigh(mContext));
        }
    }

    /**
     * Type 1 shows only the confirm button, type 2 only the title, and type 3 only the cancel
     * button. Any other value leaves every view as it was.
     */
    public void updateLianmai(int type) {
        if (type == 1) {

            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application);
            tv_lianmai_title.setVisibility(View.GONE);
            image_lianmai_sure.setVisibility(View.VISIBLE);
            image_lianmai_cancle.setVisibility(View.GONE);
        } else if (type == 2) {
            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application_success);
            tv_lianmai_title.setVisibility(View.VISIBLE);
            image_lianmai_sure.setVisibility(View.GONE);
            image_lianmai_cancle.setVisibility(View.GONE);
        } else if (type == 3) {
            image_lianmai_content.setBackgroundResource(R.drawable.lm_user_application_cancle);
            tv_lianmai_title.setVisibility(View.GONE);
            image_lianmai_sure.setVisibility(View.GONE);
            image_lianmai_cancle.setVisibility(View.VISIBLE);
        }

    }

    public interface setOnCliceListener {
        void onApplySelected();

        void onCancleSelected();
    }
}
