/*
 * Shows a paged, pull-to-refresh list of fan club members under a header with an avatar, a level
 * badge and the member count. Pulling down resets page to 1 and asks the listener to refresh, and
 * pulling up asks for page+1. The caller answers with updateDate for a first page or appDate for a
 * further one, and both stop the spinner through showLoadingComplete. page advances only when
 * appDate receives items, so an empty load-more asks for the same page again next time.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.room.RoomFansListAdapter;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishFansPopup extends PopupWindow{
	private Context mContext;

	private RecyclerView recyclerview;
	private RelativeLayout rl_content;
	private LinearLayout ll_content;
	private LinearLayout ll_pk_guize;
	private TextView tv_title;
	private ImageView image_anchor_phone;
	private ImageView image_fans_level;
	private PtrFrameLayout ptrFrameLayout;
	private LinearLayout ll_no_date;
	/**
	 * One adapter is used for the whole life of the popup. updateDate replaces its rows and
	 * appDate appends to them.
	 */
	private RoomFansListAdapter adapter;
	/**
	 * Page counter for paging; starts at 1, is reset to 1 on refresh and is incremented when a
	 * load-more page brings items.
	 */
	private  int page=1;	//当前页



	/**
	 * The avatar and badge follow the same rules as in PlayerFansPopup: a circle-cropped avatar
	 * with the default head as fallback, level 1 for an empty level, and an exception for a
	 * non-numeric one. The title shows only the member count.
	 */
	public void updateInfo(RoomAnchorInfoFansInfo infoFans){
		Glide.with(mContext)
				.load(SourceFactory.wrapPathToUcloudUri(infoFans.getAli_avatar()))
				.bitmapTransform(new CropCircleTransformation(mContext))
				.placeholder(R.drawable.ic_default_head_small)
				.error(R.drawable.ic_default_head_small)
				.into(image_anchor_phone);

		if(!TextUtils.isEmpty(infoFans.getLevel())){
			image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext,Integer.parseInt(infoFans.getLevel())));
		}else{
			image_fans_level.setImageResource(PicUtil.getFansLevelImageId(mContext,1));
		}

		tv_title.setText("我的粉丝团（"+infoFans.getNumber()+"人）");
	}
	/**
	 * A non-empty list replaces the rows and shows the list. A null or empty list hides the whole
	 * PtrFrameLayout and shows ll_no_date, so no pull gesture is possible until updateDate gets
	 * items again.
	 */
	public void updateDate(List<RoomAnchorInfoFansInfo> list){
		showLoadingComplete();
		if(list!=null && list.size()>0){
			ptrFrameLayout.setVisibility(View.VISIBLE);
			ll_no_date.setVisibility(View.GONE);
			adapter.updateItems(list);
		}else{
			ptrFrameLayout.setVisibility(View.GONE);
			ll_no_date.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Appends a further page. An empty result leaves the list as it is but still ends the spinner.
	 */
	public void appDate(List<RoomAnchorInfoFansInfo> list){
		showLoadingComplete();
		if(list!=null&&list.size()>0){
			adapter.addItems(list);
			page++;
		}
	}
	/**
	 * refreshComplete is called only while the frame reports that it is refreshing. Calling this
	 * when no pull is in progress therefore has no effect.
	 */
	public void showLoadingComplete() {
		if (ptrFrameLayout.isRefreshing()) {
			ptrFrameLayout.refreshComplete();
		}
	}

	/**
	 * type picks the layout, the background and the animation. With type false, a tap on
	 * rl_content also dismisses the popup.
	 */
	public PublishFansPopup(Context context, final boolean type, final  setOnCliceListener onSelectListener) {
		mContext=context;
		if(type){
			super.setContentView(View.inflate(context, R.layout.popup_publish_fans, null));
			setBackgroundDrawable(new BitmapDrawable());
			setAnimationStyle(android.R.style.Animation_InputMethod);
		}else {
			super.setContentView(View.inflate(context, R.layout.popup_publish_fans_two, null));
			setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
			setAnimationStyle(R.style.DialogBottomStyle);
		}


		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(PixelUtil.dp2px(mContext,268));
		setFocusable(true);
		setOutsideTouchable(true);



		recyclerview=(RecyclerView)getContentView().findViewById(R.id.recyclerview);
		rl_content=(RelativeLayout)getContentView().findViewById(R.id.rl_content);
		ll_content=(LinearLayout) getContentView().findViewById(R.id.ll_content);
		ll_pk_guize=(LinearLayout) getContentView().findViewById(R.id.ll_pk_guize);
		tv_title=(TextView)getContentView().findViewById(R.id.tv_title);
		image_anchor_phone=(ImageView)getContentView().findViewById(R.id.image_anchor_phone);
		image_fans_level=(ImageView)getContentView().findViewById(R.id.image_fans_level);
		ptrFrameLayout= (PtrFrameLayout)getContentView().findViewById(R.id.ptr_layout);
		ll_no_date=(LinearLayout)getContentView().findViewById(R.id.ll_no_date);

		// The paged style is applied before the handler is set. The list is laid out vertically
		// and backed by one RoomFansListAdapter.
		BasePtr.setPagedPtrStyle(ptrFrameLayout);
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		adapter=new RoomFansListAdapter(mContext);
		recyclerview.setAdapter(adapter);



		// The checks pass recyclerview instead of the frame's content view. Refresh then starts
		// only when the list is scrolled to its top, and load-more only when it is at its bottom.
		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// The listener receives the page to fetch, e.g. 2 on the first load-more.
				onSelectListener.LoadMoreBeginSelected(page+1);
			}
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				return super.checkCanDoLoadMore(frame, recyclerview, footer);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// page is reset before the callback. For example, after pages up to 3 have loaded,
				// a refresh sets page to 1 and the next pull-up asks for page 2.
				page=1;
				onSelectListener.onRefreshBeginSelected();
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return super.checkCanDoRefresh(frame, recyclerview, header);
			}
		});


		rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!type){
					dismiss();
				}
			}
		});

		// Setting a listener makes ll_content clickable, so touches on it are consumed here. They
		// do not reach a clickable parent such as rl_content, which dismisses the popup in the
		// second layout.
		ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//解决点击空白对话框消失问题
			}
		});


		ll_pk_guize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This version passes no code, unlike PlayerFansPopup's listener.
				onSelectListener.isOpenFansSelected();
			}
		});
	}


	/**
	 * Shows the popup centred horizontally at the bottom. The isShowing guard makes repeated calls
	 * do nothing.
	 */
	public void show() {
		if(!super.isShowing()){
			super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置要显示的位置
		}
	}

	/**
	 * The caller should answer onRefreshBeginSelected with updateDate and LoadMoreBeginSelected
	 * with appDate. Those are the only calls that stop the spinner.
	 */
	public static interface setOnCliceListener{
		void LoadMoreBeginSelected(int page);
		void isOpenFansSelected();
		void onRefreshBeginSelected();
	}
}
