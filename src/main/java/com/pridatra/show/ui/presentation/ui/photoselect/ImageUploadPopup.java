/*
 * Shows a full-width popup at the bottom of the screen with camera, album and cancel choices, and
 * passes the first two to an OnSelectListener. The constructor inflates the layout and sends
 * clicks on four views to onClick. onClick calls the listener if one is set and then dismisses the
 * popup, whichever view was tapped. show() places the popup at the bottom, raised by the virtual
 * bar height read through the stored context.
 */
package com.pridatra.show.ui.presentation.ui.photoselect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DvAppUtil;

@NBSInstrumented
public class ImageUploadPopup extends PopupWindow implements View.OnClickListener {
	private OnSelectListener onSelectListener;
	private Context mContext;
	public ImageUploadPopup(Context context) {
		// The listener stays null here, so taps only dismiss the popup until setOnSelectListener
		// is called.
		this(context, null);
	}

	public ImageUploadPopup(Context context, OnSelectListener onSelectListener) {
		mContext = context;
		super.setContentView(View.inflate(context, R.layout.popup_image_upload, null));

		getContentView().findViewById(R.id.popup_image_upload_btn_camera).setOnClickListener(this);
		getContentView().findViewById(R.id.popup_image_upload_btn_album).setOnClickListener(this);
		getContentView().findViewById(R.id.popup_image_upload_btn_cancel).setOnClickListener(this);
		// The cancel button and retive_layout match no case in onClick, so tapping either one only
		// reaches dismiss().
		getContentView().findViewById(R.id.retive_layout).setOnClickListener(this);

		this.onSelectListener = onSelectListener;

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With focus, outside touches and the background drawable set on the PopupWindow, a tap
		// outside the content dismisses the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
		setAnimationStyle(android.R.style.Animation_InputMethod);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.popup_image_upload_btn_camera :
				if (onSelectListener != null) {
					onSelectListener.onCameraSelected();
				}
				break;

			case R.id.popup_image_upload_btn_album :
				if (onSelectListener != null) {
					onSelectListener.onAlbumSelected();
				}
				break;
		}
		dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public void show() {
		// The y offset is the virtual bar height, so the popup sits above an on-screen navigation
		// bar and not under it.
		super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
	}

	public interface OnSelectListener {
		void onCameraSelected();

		void onAlbumSelected();
	}
}
