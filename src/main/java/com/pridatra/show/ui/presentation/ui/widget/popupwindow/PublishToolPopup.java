/*
 * Shows a bottom-anchored tool popup whose five image buttons forward taps to an OnSelectListener:
 * flash, beautiful, reverse camera, image and lianmai. The host reflects state back through the
 * update methods, and these only swap each button's background between on and off drawables. The
 * only state the popup keeps is mType, which the lianmai button toggles between "1" and "0" on
 * each tap before passing it to the listener. Width matches the parent and height wraps the
 * layout.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pridatra.show.ui.R;

public class PublishToolPopup extends PopupWindow {
  private Context mContext;

  private ImageView popup_menu_flash;
  private ImageView popup_menu_beautiful;
  private ImageView popup_menu_reverse_camera;
  private ImageView popup_menu_image;
  private ImageView popup_menu_lianmai;

  /**
   * This starts at "1", so the first lianmai tap sends "0" and the second sends "1" again. The
   * field is public and compared by value, so if it is set to any other string the toggle leaves
   * it unchanged and resends it as it is.
   */
  public String mType="1";

  public interface OnSelectListener {
    void onFlashSelected();

    void onCameraSelected();

    void onBeautifulSelected();

    void onImageSelected();

    void onLianmaiSelected(String type);
  }

  /**
   * The handlers call the listener directly, so it must be non-null, and the popup stays open
   * after each tap.
   */
  public PublishToolPopup(Context context, final OnSelectListener onSelectListener) {
    super.setContentView(View.inflate(context, R.layout.popup_room_camera, null));

    this.mContext = context;
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setBackgroundDrawable(new BitmapDrawable());
    setFocusable(true);
    setOutsideTouchable(true);
    // In resize mode the window is resized rather than covered when the soft keyboard appears.
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setAnimationStyle(android.R.style.Animation_InputMethod);
    popup_menu_flash = (ImageView) getContentView().findViewById(R.id.popup_menu_flash);
    popup_menu_beautiful =
        (ImageView) getContentView().findViewById(R.id.popup_menu_beautiful);
    popup_menu_reverse_camera =
        (ImageView) getContentView().findViewById(R.id.popup_menu_reverse_camera);
    popup_menu_image = (ImageView) getContentView().findViewById(R.id.popup_menu_image);
    popup_menu_lianmai = (ImageView) getContentView().findViewById(R.id.popup_menu_lianmai);

    popup_menu_beautiful.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSelectListener.onBeautifulSelected();
      }
    });
    popup_menu_flash.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSelectListener.onFlashSelected();
      }
    });
    popup_menu_reverse_camera.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSelectListener.onCameraSelected();
      }
    });
    popup_menu_image.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onSelectListener.onImageSelected();
      }
    });
    popup_menu_lianmai.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          // The toggle runs before the callback, so the listener gets the state after the tap: a
          // stored "1" is reported as "0".
          if(mType.equals("1")){
              mType="0";
          }else if(mType.equals("0")){
              mType="1";
          }
          onSelectListener.onLianmaiSelected(mType);
      }
    });
  }

  public void show() {
    if (!isShowing()) {
      showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }
  }

  /**
   * This changes only the background and does not call the listener, so the host calls it after
   * applying the real setting to keep the icon in step.
   */
  public void updateBeautiful(boolean isBeautiful) {
    if (isBeautiful) {
      popup_menu_beautiful.setBackgroundResource(R.drawable.ic_room_mieyan_on);
    } else {
      popup_menu_beautiful.setBackgroundResource(R.drawable.ic_room_mieyan_off);
    }
  }

  public void updateCamera(boolean isFront) {
    if (isFront) {
      popup_menu_reverse_camera.setBackgroundResource(R.drawable.ic_room_popup_camera_on);
    } else {
      popup_menu_reverse_camera.setBackgroundResource(R.drawable.ic_room_popup_camera_off);
    }
  }

  public void updateFlash(boolean isFlashOn) {
    if (isFlashOn) {
      popup_menu_flash.setBackgroundResource(R.drawable.ic_room_popup_flash_on);
    } else {
      popup_menu_flash.setBackgroundResource(R.drawable.ic_room_popup_flash_off);
    }
  }

  public void updateImage(boolean isImageOn) {
    if (isImageOn) {
      popup_menu_image.setBackgroundResource(R.drawable.ic_room_popup_image_on);
    } else {
      popup_menu_image.setBackgroundResource(R.drawable.ic_room_popup_image_off);
    }
  }

  /**
   * This changes only the lianmai icon and leaves mType as it is, so the next tap still toggles
   * from mType's current value.
   */
  public void updateLianmai(boolean isImageOn) {
    if (isImageOn) {
      popup_menu_lianmai.setBackgroundResource(R.drawable.ic_room_popup_lianmai_on);
    } else {
      popup_menu_lianmai.setBackgroundResource(R.drawable.ic_room_popup_lianmai_off);
    }
  }

  /**
   * The no-argument overload hides the lianmai button with GONE, so it takes no space in the
   * layout and cannot be tapped.
   */
  public void updateLianmai(){
      popup_menu_lianmai.setVisibility(View.GONE);
  }
}
