/*
 * Bottom-anchored popup offering report, share and delete actions for one circle post. The camera
 * and album buttons are relabelled and the big-photo button is hidden. The host calls setPosition
 * to store the post's ids, text, photo and list position, then calls show(). A tap forwards the
 * stored values to the OnSelectListener and dismisses the popup. Visibility setters let the host
 * hide or restore rows before showing it, and each click reports whatever setPosition last stored.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class CircleUploadPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private TextView btn_camera;

    private TextView btn_album;

    private TextView btn_bigPthoto;

    private TextView btn_cancel;

    private TextView btn_delete;


    private RelativeLayout relative;

    /**
     * May be null when built through the one-argument constructor. Every callback is null-checked,
     * so in that case a click only dismisses the popup.
     */
    private OnSelectListener onSelectListener;

    private String mUserid;
    private String mTid;
    private String mTapy;
    private String mText;
    private String mPhoto;

    /**
     * Passed only to ondeletePhoto. It stays 0 until setPosition or setPosition_LiveAndVod assigns
     * it.
     */
    private int mPosition;

    public CircleUploadPopup(Context context) {
        this(context,null);
    }

    @SuppressWarnings("deprecation")
    public CircleUploadPopup(Context context, OnSelectListener onSelectListener){
        this.mContext = context;
        View view = View.inflate(context, R.layout.popup_image_editavatar, null);
        // The content view must be set before the lookups below, which all go through
        // getContentView().
        super.setContentView(view);

        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_album);
        btn_bigPthoto = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_bigPthoto);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_delete = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);
        relative = (RelativeLayout) getContentView().findViewById(R.id.retive_layout);

        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_bigPthoto.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        // The surrounding layout shares this handler, but its id matches no case, so tapping it
        // just dismisses, as cancel does.
        relative.setOnClickListener(this);

        btn_camera.setText("举报");
        btn_album.setText("分享");
        btn_delete.setText("删除");

        // Hidden rather than removed. If it were shown again, its clicks would only dismiss, since
        // onClick has no case for its id.
        btn_bigPthoto.setVisibility(View.GONE);

        this.onSelectListener = onSelectListener;

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable combined with outside-touchable lets a touch outside the window
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        setAnimationStyle(R.style.DialogBottomStyle);
    }

    /**
     * Call this before show(). onClick passes these fields straight to the listener, so any that
     * were never set arrive as null.
     */
    public void setPosition(String userid,String mTid,int position,String text,String photo,String tapy){
        mUserid=userid;
        this.mTid=mTid;
        this.mPosition=position;
        mText=text;
        mPhoto=photo;
        mTapy=tapy;
    }

    /**
     * Updates only the position. The ids, text, photo and type keep whatever they held before.
     */
    public void setPosition_LiveAndVod(int position){
        mPosition=position;
    }

    public void setCmeraInVisibility(){
        btn_camera.setVisibility(View.GONE);
    }

    public void setDeleteInVisibility(){
        btn_delete.setVisibility(View.GONE);
    }

    public void setDeleteVisibility(){
        btn_delete.setVisibility(View.VISIBLE);
    }

    public void setCmeraVisibility(){
        btn_camera.setVisibility(View.VISIBLE);
    }

    public void setAlbumInVisibility(){
        btn_album.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (onSelectListener != null) {
                    onSelectListener.onCameraSelected(mTid,mUserid);
                }
                break;
            case R.id.popup_image_upload_btn_album:
                if (onSelectListener != null) {
                    onSelectListener.onAlbumSelected(mUserid,mTid,mText,mPhoto,mTapy);
                }
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (onSelectListener != null) {
                    onSelectListener.ondeletePhoto(mTid,mPosition);
                }
                break;
            default:
                break;
        }
        // Runs after every tap, including cancel, the background and taps made with a null
        // listener.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    public interface OnSelectListener {
        void onCameraSelected(String tid,String userid);
        void onAlbumSelected(String userid,String tid,String text,String photo,String tapy);
        void ondeletePhoto(String tid,int position);
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // Anchored to the bottom and centred horizontally. The y offset from the virtual bar
        // height lifts the popup by that bar's height.
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

}
