/*
 * Shows a plain, unpaged list of RoomPkInfo entries through PublishPkJiluAdapter in mode 2. Each
 * row's sendPk callback is passed to the caller's listener with the entry id. updateDate replaces
 * the rows, or shows ll_no_date for a null or empty list, and image_lianmai_back dismisses the
 * window.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishPkJiluAdapter;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.List;

public class PublishPkFriendPopup extends PopupWindow{
	private Context mContext;
	private RecyclerView recyclerview;
	private LinearLayout ll_no_date;
	private ImageView image_lianmai_back;







	private PublishPkJiluAdapter adapter;
	/**
	 * The visibility of recyclerview itself is switched, since there is no refresh frame. A later
	 * non-empty call makes the list visible again.
	 */
	public void updateDate(List<RoomPkInfo> list){
		if(list!=null&&list.size()>0){
			recyclerview.setVisibility(View.VISIBLE);
			ll_no_date.setVisibility(View.GONE);
			adapter.updateItems(list);
		}else{
			recyclerview.setVisibility(View.GONE);
			ll_no_date.setVisibility(View.VISIBLE);
		}
	}
	public PublishPkFriendPopup(Context context, final setOnCliceListener onSelectListener) {
		// The content view is set first because every findViewById below reads it through
		// getContentView.
		super.setContentView(View.inflate(context, R.layout.popup_publish_friend, null));
		mContext=context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(PixelUtil.dp2px(mContext,268));
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(android.R.style.Animation_InputMethod);



		recyclerview=(RecyclerView)getContentView().findViewById(R.id.recyclerview);
		ll_no_date=(LinearLayout) getContentView().findViewById(R.id.ll_no_date);
		image_lianmai_back=(ImageView)getContentView().findViewById(R.id.image_lianmai_back);



		recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		// The second argument, 2, sets this popup's mode of the shared adapter, while
		// PublishPkJiluPopup passes 1.
		adapter=new PublishPkJiluAdapter(mContext,2);
		recyclerview.setAdapter(adapter);

		// Row clicks reach the caller only through this bridge, which passes the id unchanged to
		// onSelectListener.sendPk.
		adapter.PublishPkJiluAdapter(new PublishPkJiluAdapter.setOnCliceListener() {
			@Override
			public void sendPk(String id) {
				onSelectListener.sendPk(id);
			}
		});




		image_lianmai_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}


	/**
	 * Shows the popup at the bottom with zero offset. The isShowing guard prevents a second
	 * showAtLocation on a visible window.
	 */
	public void show() {
		if(!super.isShowing()){
			super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);// 设置要显示的位置
		}
	}

	public static interface setOnCliceListener{
		void sendPk(String id);	//邀请大神PK
	}
}
