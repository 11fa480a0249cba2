/*
 * A bottom popup offering photo actions: take with camera, pick from album, view larger, delete,
 * or cancel. The caller builds it with an optional OnSelectListener, chooses which buttons show,
 * stores the photo position with setPosition, then calls show. Each button click reaches onClick.
 * Camera and album picks are forwarded with no argument, and larger-view and delete picks are
 * forwarded with the stored position. The popup is then always dismissed.
 */
package com.pridatra.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class EditAvatarImageUploadPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept only so show can compute the bottom offset.
     */
    private Context mContext;
    private TextView btn_camera,btn_album, btn_cancel,btn_bigPthoto,btn_delete;
    private OnSelectListener onSelectListener;

    /**
     * With this constructor the listener is null, so clicks only dismiss the popup until
     * setOnSelectListener is called.
     */
    public EditAvatarImageUploadPopup(Context context) {
        this(context, null);
    }
    /**
     * Index passed to onLargerPhoto and ondeletePhoto; it stays 0 until setPosition is called, so
     * set it before each show.
     */
    private int mPosition;

    public EditAvatarImageUploadPopup(Context context, OnSelectListener onSelectListener) {
        this.mContext = context;
        // The content view must be set before the findViewById lookups below, because they all
        // search inside it.
        this.setContentView(View.inflate(context, R.layout.popup_image_editavatar, null));
        btn_camera = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_camera);
        btn_album = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_album);
        btn_bigPthoto = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_bigPthoto);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        btn_delete =(TextView) getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto);
        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_bigPthoto.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        this.onSelectListener = onSelectListener;

        // 设置SelectPicPopupWindow的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Focusable lets the popup take key events such as back; with outside touch enabled and
        // the background drawable set, a touch outside the window dismisses it.
        this.setOutsideTouchable(true);

        // 设置SelectPicPopupWindow弹出窗体背景和动画效果
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));

        this.setAnimationStyle(android.R.style.Animation_InputMethod);

    }

    public void setPosition(int mPosition){

        this.mPosition = mPosition;

    }

    public void setDeleteInVisibility(){

        this.btn_delete.setVisibility(View.GONE);
    }

    public void setbigVisibility(){

        this.btn_bigPthoto.setVisibility(View.VISIBLE);
    }
    public void setbigInVisibility(){

        this.btn_bigPthoto.setVisibility(View.GONE);
    }

    public void setDeleteVisibility(){

        this.btn_delete.setVisibility(View.VISIBLE);
    }
    /**
     * Camera and album are hidden and shown together as one pair.
     */
    public void setCmeraInVisibility(){

        this.btn_camera.setVisibility(View.GONE);
        this.btn_album.setVisibility(View.GONE);
    }

    public void setCmeraVisibility(){

        this.btn_camera.setVisibility(View.VISIBLE);
        this.btn_album.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.popup_image_upload_btn_camera:
                if (onSelectListener != null) {
                    onSelectListener.onCameraSelected();
                }
                break;
            case R.id.popup_image_upload_btn_bigPthoto:
                if (onSelectListener != null) {
                    onSelectListener.onLargerPhoto(mPosition);
                }
                break;

            case R.id.popup_image_upload_btn_album:
                if (onSelectListener != null) {
                    onSelectListener.onAlbumSelected();
                }
                break;
            case R.id.popup_image_upload_btn_deletephoto:
                if (onSelectListener != null) {
                    onSelectListener.ondeletePhoto(mPosition);
                }
                break;
            default:
                break;
        }
        // Runs after any button, including cancel, which falls to default, so every click closes
        // the popup even when no listener is set.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        // Anchors the window at the bottom, horizontally centred, raised by the offset
        // DvAppUtil.getVirtualBarHeigh returns for mContext.
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }

    /**
     * Callbacks for the popup's choices; the two position methods receive the value last given to
     * setPosition.
     */
    public interface OnSelectListener {
        // 相机选取
        void onCameraSelected();

        // 相册选取
        void onAlbumSelected();

        //图片放大
        void onLargerPhoto(int position);

        //删除图片
        void ondeletePhoto(int position);
    }

}
