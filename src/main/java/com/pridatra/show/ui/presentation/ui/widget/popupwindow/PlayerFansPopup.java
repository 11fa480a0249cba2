/*
 * Shows a viewer's fan club panel at the bottom of the screen. The constructor uses the type flag
 * to choose one of two layouts and backgrounds, looks up the child views once, and sends three
 * clickable areas to the listener as codes 1, 2 and 3. updateInfo fills the avatar, level badge,
 * title and join button from a RoomAnchorInfoFansInfo, and updateJoinStuta switches the button
 * between its enabled and disabled look. Every method uses the views found in the constructor, and
 * show does nothing while the window is already visible.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PlayerFansPopup extends PopupWindow{
	private Context mContext;

	private RelativeLayout rl_content;
	private LinearLayout ll_content;
	private TextView tv_jilu;
	private LinearLayout ll_pk_guize;
	private TextView tv_join_fans;
	private TextView tv_title;
	private ImageView image_anchor_phone;
	private ImageView image_fans_level;

	/**
	 * The enabled state and the background drawable change together, so a disabled button also
	 * looks unselectable. updateInfo passes false when the user has already joined and true
	 * otherwise.
	 */
	public void updateJoinStuta(boolean isBool){
		if(isBool){
			tv_join_fans.setEnabled(true);
			tv_join_fans.setBackgroundResource(R.drawable.shape_room_join_fans_bj_sel);

		}else{
			tv_join_fans.setEnabled(false);
			tv_join_fans.setBackgroundResource(R.drawable.shape_room_join_fans_bj_nul);
		}

	}
	public void updateInfo(RoomAnchorInfoFansInfo infoFans){
		// The avatar path goes through SourceFactory before loading and is cropped to a circle.
		// The default head drawable shows while the image loads and stays if the load fails.
		Glide.with(mContext)
				.load(SourceFactory.wrapPathToUcloudUri(infoFans.getAli_avatar()))
				.bitmapTransform(new CropCircleTransformation(mContext))
				.placeholder(R.drawable.ic_default_head_small)
				.error(R.drawable.ic_default_head_small)
				.into(image_anchor_phone);

		// A null or empty level falls back to the level 1 badge. A non-empty, non-numeric level
		// makes Integer.parseInt throw NumberFormatException.
		if(!TextUtils.isEmpty(infoFans.getLevel())){
			image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext,Integer.parseInt(infoFans.getLevel())));
		}else{
			image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext,1));
		}

		// The title joins the nickname and the getNumber member count into one string.
		tv_title.setText(infoFans.getNickname()+"的粉丝团（"+infoFans.getNumber()+"人）");
		// Only the exact string "1" counts as joined. Any other value shows the join text with the
		// getDecr_coin cost and enables the button.
		if(infoFans.getUser_exists().equals("1")){
			tv_join_fans.setText("已加入该粉丝团");
			updateJoinStuta(false);
		}else{
			tv_join_fans.setText("加入粉丝团（"+infoFans.getDecr_coin()+"熊盾）");
			updateJoinStuta(true);
		}

	}
	/**
	 * When type is true, the popup uses popup_player_fans with an empty BitmapDrawable background.
	 * When it is false, it uses popup_player_fans_two with the black_transparent_70 colour, and a
	 * tap on rl_content dismisses the popup.
	 */
	public PlayerFansPopup(Context context, final boolean type, final setOnCliceListener onSelectListener) {
		mContext=context;
		if(type){
			super.setContentView(View.inflate(context, R.layout.popup_player_fans, null));
			setBackgroundDrawable(new BitmapDrawable());
			setAnimationStyle(android.R.style.Animation_InputMethod);
		}else {
			super.setContentView(View.inflate(context, R.layout.popup_player_fans_two, null));
			setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
			setAnimationStyle(R.style.DialogBottomStyle);
		}

		
		// The popup is full width with a fixed height of 268 dp converted to pixels. Being
		// focusable and outside-touchable, it can be closed by touching outside it.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(PixelUtil.dp2px(mContext,268));
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(android.R.style.Animation_InputMethod);


		// Both layouts must define all eight ids. A missing id leaves the field null, and the
		// setOnClickListener calls below then throw NullPointerException.
		rl_content=(RelativeLayout)getContentView().findViewById(R.id.rl_content);
		ll_content=(LinearLayout) getContentView().findViewById(R.id.ll_content);
		tv_jilu=(TextView)getContentView().findViewById(R.id.tv_jilu);
		ll_pk_guize=(LinearLayout) getContentView().findViewById(R.id.ll_pk_guize);
		tv_join_fans=(TextView)getContentView().findViewById(R.id.tv_join_fans);
		tv_title=(TextView)getContentView().findViewById(R.id.tv_title);
		image_anchor_phone=(ImageView)getContentView().findViewById(R.id.image_anchor_phone);
		image_fans_level=(ImageView)getContentView().findViewById(R.id.image_fans_level);



		// Each area reports a fixed code to the listener: tv_jilu sends 1, ll_pk_guize sends 2 and
		// tv_join_fans sends 3.
		tv_jilu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectListener.isOpenFansSelected(1);

			}
		});

		ll_pk_guize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectListener.isOpenFansSelected(2);

			}
		});
		tv_join_fans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A disabled tv_join_fans does not fire onClick, so code 3 is sent only after
				// updateJoinStuta(true).
				onSelectListener.isOpenFansSelected(3);
			}
		});

		rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the first layout, taps on rl_content do nothing and the popup stays open.
				if(!type){
					dismiss();
				}
			}
		});

		// Setting a listener makes ll_content clickable, so touches on it are consumed here. They
		// do not reach an enclosing clickable view such as rl_content, whose click closes the
		// popup.
		ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//解决点击空白对话框消失问题
			}
		});



	}

	/**
	 * Shows the popup at the bottom with zero offset. The isShowing guard makes repeated calls do
	 * nothing.
	 */
	public void show() {
		if(!super.isShowing()){
			super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * One callback serves all three click areas, and the int is the code fixed in the constructor.
	 */
	public static interface setOnCliceListener{
		void isOpenFansSelected(int type);//1:粉丝事迹  2:粉丝规则	3：加入粉丝团
	}
}
