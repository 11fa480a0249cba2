/*
 * Connects each view field of a CreateRoomView to the view with the matching resource id inside
 * source, and later releases those references. bind looks up every id through the finder, which
 * requires the view to exist, then casts it to the field's declared type; the two plain View
 * fields are the exception and are assigned as found. unbind sets the same fields back to null.
 * bind has to run before the target's click setup touches these fields, and unbind once the target
 * no longer needs them.
 */
package com.pridatra.show.ui.presentation.ui.room.create;

import android.view.View;

import com.pridatra.show.ui.R;

/**
 * T may be CreateRoomView or any subclass, so target gives access to the package-level fields
 * CreateRoomView declares.
 */
public class CreateRoomView$$ViewBinder<T extends CreateRoomView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails if source has no view with that id, and
   * castView checks the view against the field's type; the quoted field name is the text used in
   * either error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_wechat_circle, "field 'imgbtnWechatCircle'");
    target.imgbtnWechatCircle = finder.castView(view, R.id.room_create_imgbtn_share_wechat_circle, "field 'imgbtnWechatCircle'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_qq, "field 'imgbtnQQ'");
    target.imgbtnQQ = finder.castView(view, R.id.room_create_imgbtn_share_qq, "field 'imgbtnQQ'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_qzone, "field 'imgbtnQzone'");
    target.imgbtnQzone = finder.castView(view, R.id.room_create_imgbtn_share_qzone, "field 'imgbtnQzone'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_wechat, "field 'imgbtnWeChat'");
    target.imgbtnWeChat = finder.castView(view, R.id.room_create_imgbtn_share_wechat, "field 'imgbtnWeChat'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_sina_weibo, "field 'imgbtnWeibo'");
    target.imgbtnWeibo = finder.castView(view, R.id.room_create_imgbtn_share_sina_weibo, "field 'imgbtnWeibo'");
    view = finder.findRequiredView(source, R.id.view_linear_city_on, "field 'linear_city_on'");
    target.linear_city_on = finder.castView(view, R.id.view_linear_city_on, "field 'linear_city_on'");
    // uodata_city and updataCaty are spelled differently, and both spellings must stay as they are
    // to match the layout and the field.
    view = finder.findRequiredView(source, R.id.uodata_city, "field 'updataCaty'");
    target.updataCaty = finder.castView(view, R.id.uodata_city, "field 'updataCaty'");
    view = finder.findRequiredView(source, R.id.view_linear_city_off, "field 'linear_city_off'");
    target.linear_city_off = finder.castView(view, R.id.view_linear_city_off, "field 'linear_city_off'");
    // Two similar ids go to different fields: sm_host_photo fills updataPhoto, a RelativeLayout
    // that receives the cover tap, and smv_host_photo fills mUserPhoto, the image that displays
    // the cover.
    view = finder.findRequiredView(source, R.id.sm_host_photo, "field 'updataPhoto'");
    target.updataPhoto = finder.castView(view, R.id.sm_host_photo, "field 'updataPhoto'");
    view = finder.findRequiredView(source, R.id.smv_host_photo, "field 'mUserPhoto'");
    target.mUserPhoto = finder.castView(view, R.id.smv_host_photo, "field 'mUserPhoto'");
    view = finder.findRequiredView(source, R.id.room_create_btn_close, "field 'imgbtnClose'");
    target.imgbtnClose = finder.castView(view, R.id.room_create_btn_close, "field 'imgbtnClose'");
    view = finder.findRequiredView(source, R.id.room_create_btn_start_live, "field 'btnStartLive'");
    target.btnStartLive = finder.castView(view, R.id.room_create_btn_start_live, "field 'btnStartLive'");
    view = finder.findRequiredView(source, R.id.room_edt_title, "field 'edtLiveTitle'");
    target.edtLiveTitle = finder.castView(view, R.id.room_edt_title, "field 'edtLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_video_live, "field 'tv_video_live'");
    target.tv_video_live = finder.castView(view, R.id.tv_video_live, "field 'tv_video_live'");
    view = finder.findRequiredView(source, R.id.tv_friend_live, "field 'tv_friend_live'");
    target.tv_friend_live = finder.castView(view, R.id.tv_friend_live, "field 'tv_friend_live'");
    // view_video_live and view_friend_live are declared as View, so no cast is needed and the
    // found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view_video_live, "field 'view_video_live'");
    target.view_video_live = view;
    view = finder.findRequiredView(source, R.id.view_friend_live, "field 'view_friend_live'");
    target.view_friend_live = view;
    view = finder.findRequiredView(source, R.id.image_camera, "field 'image_camera'");
    target.image_camera = finder.castView(view, R.id.image_camera, "field 'image_camera'");
    // ll_friend_type is the row the target shows only for room type 2.
    view = finder.findRequiredView(source, R.id.ll_friend_type, "field 'll_friend_type'");
    target.ll_friend_type = finder.castView(view, R.id.ll_friend_type, "field 'll_friend_type'");
    view = finder.findRequiredView(source, R.id.image_create_xq, "field 'image_create_xq'");
    target.image_create_xq = finder.castView(view, R.id.image_create_xq, "field 'image_create_xq'");
    view = finder.findRequiredView(source, R.id.image_create_jy, "field 'image_create_jy'");
    target.image_create_jy = finder.castView(view, R.id.image_create_jy, "field 'image_create_jy'");
    view = finder.findRequiredView(source, R.id.tv_zongze, "field 'tv_zongze'");
    target.tv_zongze = finder.castView(view, R.id.tv_zongze, "field 'tv_zongze'");
    view = finder.findRequiredView(source, R.id.image_create_meiyan, "field 'image_create_meiyan'");
    target.image_create_meiyan = finder.castView(view, R.id.image_create_meiyan, "field 'image_create_meiyan'");
    // The target declares this field as an ImageView, so the layout view with this id must be one,
    // unlike the LinearLayout fields bound above.
    view = finder.findRequiredView(source, R.id.ll_open_close_fans, "field 'll_open_close_fans'");
    target.ll_open_close_fans = finder.castView(view, R.id.ll_open_close_fans, "field 'll_open_close_fans'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the target stops referencing its
   * views; it leaves any listeners on those views in place.
   */
  @Override public void unbind(T target) {
    target.imgbtnWechatCircle = null;
    target.imgbtnQQ = null;
    target.imgbtnQzone = null;
    target.imgbtnWeChat = null;
    target.imgbtnWeibo = null;
    target.linear_city_on = null;
    target.updataCaty = null;
    target.linear_city_off = null;
    target.updataPhoto = null;
    target.mUserPhoto = null;
    target.imgbtnClose = null;
    target.btnStartLive = null;
    target.edtLiveTitle = null;
    target.tv_video_live = null;
    target.tv_friend_live = null;
    target.view_video_live = null;
    target.view_friend_live = null;
    target.image_camera = null;
    target.ll_friend_type = null;
    target.image_create_xq = null;
    target.image_create_jy = null;
    target.tv_zongze = null;
    target.image_create_meiyan = null;
    target.ll_open_close_fans = null;
  }
}
