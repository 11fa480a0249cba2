/*
 * Wraps the RoomMeiyanView inflated from popup_room_meiyan in a full-width popup anchored to the
 * bottom of the window. The callback given to setRoomMeiyanCallback serves two roles. The view
 * sends it each change, and the dismiss listener calls its onDisessCallback after the view has
 * saved its settings.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.room.create.RoomMeiyanView;

/**
 * The beauty panel (RoomMeiyanView) over the anchor's live: each change goes to the callback at once; closing the
 * panel saves the settings and tells the callback.
 */
public class RoomMeiyanPopup extends PopupWindow {

    private final Activity mActivity;
    private final RoomMeiyanView mMeiyanView;
    private MeiyanCallback mCallback;

    public interface MeiyanCallback extends RoomMeiyanView.MeiyanCallback {
        void onDisessCallback();
    }

    public RoomMeiyanPopup(Activity activity) {
        super(View.inflate(activity, R.layout.popup_room_meiyan, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        // The layout's root must be a RoomMeiyanView, or this cast fails.
        mMeiyanView = (RoomMeiyanView) getContentView();
        // A background, together with focusable and outside-touchable, lets a tap outside the
        // popup or the back key close it, which runs the save below.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mMeiyanView.saveMeiyanInfo();
                if (mCallback != null) {
                    mCallback.onDisessCallback();
                }
            }
        });
    }

    public void setRoomMeiyanCallback(MeiyanCallback callback) {
        mCallback = callback;
        mMeiyanView.setRoomMeiyanCallback(callback);
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
