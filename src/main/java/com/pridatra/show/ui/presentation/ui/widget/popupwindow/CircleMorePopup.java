/*
 * A bottom-sheet popup of post actions (camera, album, delete, pin toggle, cancel) that reports
 * the chosen action through OnSelectListener. Callers store the item's fields with setPosition
 * and, for the pin row, setEditZhiding. They can then hide or show rows and call show. onClick
 * passes those stored values to the listener and then dismisses. Any tap, including cancel and the
 * backdrop container, closes the popup.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class CircleMorePopup extends PopupWindow implements OnClickListener {

    private TextView btn_camera;
    private TextView btn_album;
    private TextView btn_cancel;
    private TextView btn_delete;
    private TextView btn_zhiding;
    private OnSelectListener onSelectListener;
    private Context mContext;
    private String mUserid;
    private String mTid;
    private int mPosition;
    private String mText;
    private String mPhoto;
    private String mTapy;
    private RelativeLayout relative;
    private LinearLayout ll_top_zhiding;
    private ImageView image_top_zhiding;
    private String dynamicid;
    private String weight;


    /**
     * Without a listener, every tap only dismisses until setOnSelectListener supplies one.
     */
    public CircleMorePopup(Context context) {
        this(context, null);
    }

    public CircleMorePopup(Context context, OnSelectListener onSelectListener) {
        super();
        mContext = context;
        View rootView = View.inflate(context, R.layout.popup_circle_more, null);
        super.setContentView(rootView);


        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);// 拍照
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_share);// 从相册选择
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);// 取消
        btn_delete = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);// 删除
        btn_zhiding = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_zhiding);// 置顶
        image_top_zhiding = (ImageView) getContentView().findViewById(R.id.image_top_zhiding);
        relative = (RelativeLayout) getContentView().findViewById(R.id.retive_layout);
        ll_top_zhiding = (LinearLayout) getContentView().findViewById(R.id.ll_top_zhiding);

        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        // The pin action is wired to the ll_top_zhiding row; btn_zhiding and image_top_zhiding
        // only have their look changed by setEditZhiding.
        ll_top_zhiding.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        // Cancel and the relative container have no case in onClick, so a tap on them goes
        // straight to dismiss.
        relative.setOnClickListener(this);

        this.onSelectListener = onSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background drawable set lets an outside
        // touch or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70));
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.DialogBottomStyle);

    }

    /**
     * Stores the fields that onClick passes to the camera, album and delete callbacks; any field
     * never set is passed as null, or 0 for position.
     */
    public void setPosition(String userid, String tid, int position, String text, String photo, String tapy) {
        mUserid = userid;
        mTid = tid;
        mPosition = position;
        mText = text;
        mPhoto = photo;
        mTapy = tapy;
    }

    @Override
    public void onClick(View v) {
        // Each branch checks the listener for null, and dismiss runs after any tap, so the popup
        // closes once the callback returns.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (onSelectListener != null) {
                    onSelectListener.onCameraSelected(mUserid, mTid);
                }
                break;
            case R.id.popup_image_upload_btn_share:
                if (onSelectListener != null) {
                    onSelectListener.onAlbumSelected(mUserid, mTid, mText, mPhoto, mTapy);
                }
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (onSelectListener != null) {
                    onSelectListener.ondeletePhoto(mTid, mPosition);
                }
                break;
            case R.id.ll_top_zhiding:
                if (onSelectListener != null) {
                    // dynamicid and weight come only from setEditZhiding and are null if it was
                    // never called.
                    onSelectListener.onZhiding(dynamicid, weight);
                }
                break;
        }
        this.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setCmeraInVisibility() {
        btn_camera.setVisibility(View.GONE);
    }

    public void setDeleteInVisibility() {
        btn_delete.setVisibility(View.GONE);
    }
    public void setDeleteVisibility() {
        btn_delete.setVisibility(View.VISIBLE);
    }

    public void setCmeraVisibility() {
        btn_camera.setVisibility(View.VISIBLE);
    }

    public void setAlbumInVisibility() {
        btn_album.setVisibility(View.GONE);
    }

    public void setZhidingInVisibility() {
        ll_top_zhiding.setVisibility(View.GONE);
    }
    public void setZhidingVisibility() {
        ll_top_zhiding.setVisibility(View.VISIBLE);
    }

    /**
     * weight "1" is treated as already pinned and shows the grey unpin label; any other value
     * shows the blue pin label. A null weight throws NullPointerException at equals.
     */
    public void setEditZhiding(String dynamicid, String weight) {
        this.weight = weight;
        this.dynamicid = dynamicid;
        if (weight.equals("1")) {
            image_top_zhiding.setBackgroundResource(R.drawable.ic_top_zhiding_no);
            btn_zhiding.setText("取消置顶");
            btn_zhiding.setTextColor(mContext.getResources().getColor(R.color.grey_57));
        } else {
            image_top_zhiding.setBackgroundResource(R.drawable.ic_top_zhiding_yes);
            btn_zhiding.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
            btn_zhiding.setText("置顶帖子");
        }

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {

        // The y offset from DvAppUtil.getVirtualBarHeigh places the sheet that many pixels above
        // the bottom edge.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    public interface OnSelectListener {
        void onCameraSelected(String userid, String tid);

        void onAlbumSelected(String userid, String tid, String text, String photo, String tapy);

        void ondeletePhoto(String tid, int position);

        void onZhiding(String dynamicid, String weight);
    }

}
