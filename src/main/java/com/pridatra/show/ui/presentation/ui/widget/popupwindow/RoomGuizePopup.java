/*
 * Shows a bottom-anchored popup with rule text supplied by the caller under a title chosen by an
 * int type, and a back button that dismisses it; callers open it with show().
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.PixelUtil;

/**
    * 玩法规则
 */
public class RoomGuizePopup extends PopupWindow {
    private Context mContext;
    private ImageView image_lianmai_back;
    private TextView tv_guize_content;
    private TextView tv_title;

    public RoomGuizePopup(Context context, int type, String content) {
        super.setContentView(View.inflate(context, R.layout.popup_publish_guize, null));
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 268 dp and converted to pixels for the screen density by
        // PixelUtil.
        setHeight(PixelUtil.dp2px(mContext, 268));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        tv_guize_content= (TextView) getContentView().findViewById(R.id.tv_guize_content);
        image_lianmai_back = (ImageView) getContentView().findViewById(R.id.image_lianmai_back);
        tv_title= (TextView) getContentView().findViewById(R.id.tv_title);

        // Type 1 and type 2 each set a fixed title, and any other value leaves the title defined
        // in the layout.
        if(type ==1){
            tv_title.setText("PK玩法与规则");
        }else if(type ==2){
            tv_title.setText("粉丝团说明");
        }

        // The content string is shown exactly as passed in.
        tv_guize_content.setText(content);
        //返回
        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dismiss();
            }
        });

    }

    /**
     * If the popup is already visible this does nothing.
     */
    public void show() {
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

}
