/*
 * Shows a paged list from RoomPkJiluBean under a summary header with total, draw, win and loss
 * counts and three circular progress views. The header is a separately inflated layout added to a
 * BaseWrapAdapter that wraps PublishPkJiluAdapter. Rows are changed on the inner adapter and then
 * announced through the wrapper. Paging works as in PublishFansPopup: refresh resets page to 1,
 * load-more asks for page+1, and the caller answers with updateDate or appDate, which stop the
 * spinner.
 */
package com.pridatra.show.ui.presentation.ui.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomPkJiluBean;
import com.pridatra.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.pridatra.show.ui.presentation.ui.base.ptr.BasePtr;
import com.pridatra.show.ui.presentation.ui.room.publish.PublishPkJiluAdapter;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.View.CircularProgressView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PublishPkJiluPopup extends PopupWindow{
	/**
	 * Reset to 1 on refresh and incremented when a load-more page brings items.
	 */
	private int page=1;
	private Context mContext;
	private RecyclerView recyclerview;
	private LinearLayout ll_no_date;
	private ImageView image_lianmai_back;
	private PtrFrameLayout ptrFrameLayout;

	private LinearLayout headView;
	private TextView tv_num;
	private TextView tv_ping_num;
	private TextView tv_win_num;
	private TextView tv_loser_num;
	private CircularProgressView view_ping;
	private CircularProgressView view_win;
	private CircularProgressView view_loser;






	private PublishPkJiluAdapter adapter;
	/**
	 * This wrapper, not adapter, is attached to recyclerview and adds headView in front of the
	 * rows.
	 */
	private BaseWrapAdapter packagingAdapter;
	/**
	 * The header is refreshed only when the data list is non-empty. Otherwise the whole frame,
	 * header included, is hidden and ll_no_date is shown.
	 */
	public void updateDate(RoomPkJiluBean roomPkJiluBean){
		showLoadingComplete();
		if(roomPkJiluBean.getData()!=null&&roomPkJiluBean.getData().size()>0){
			ptrFrameLayout.setVisibility(View.VISIBLE);
			ll_no_date.setVisibility(View.GONE);

			// Each count string goes through Integer.parseInt, so all four must be numeric. Each
			// ring gets sumcount first and its own count second; for example, sumcount "10" and
			// wincount "6" call view_win.setProgress(10, 6).
			view_ping.setProgress(Integer.parseInt(roomPkJiluBean.getSumcount()),Integer.parseInt(roomPkJiluBean.getDrawcount()));
			view_win.setProgress(Integer.parseInt(roomPkJiluBean.getSumcount()),Integer.parseInt(roomPkJiluBean.getWincount()));
			view_loser.setProgress(Integer.parseInt(roomPkJiluBean.getSumcount()),Integer.parseInt(roomPkJiluBean.getLosercount()));
			tv_num.setText(roomPkJiluBean.getSumcount());
			tv_ping_num.setText(roomPkJiluBean.getDrawcount());
			tv_win_num.setText(roomPkJiluBean.getWincount());
			tv_loser_num.setText(roomPkJiluBean.getLosercount());

			adapter.updateItems(roomPkJiluBean.getData());
			// The wrapper is notified as well because it is the adapter attached to recyclerview,
			// and its positions include the header row.
			packagingAdapter.notifyDataSetChanged();

		}else{
			ptrFrameLayout.setVisibility(View.GONE);
			ll_no_date.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Only the data list is appended, and the header counts in this response are not shown. page
	 * advances only for a non-empty page.
	 */
	public void appDate(RoomPkJiluBean roomPkJiluBean){
		showLoadingComplete();
		if(roomPkJiluBean.getData() != null && roomPkJiluBean.getData().size()>0){
			adapter.addItems(roomPkJiluBean.getData());
			packagingAdapter.notifyDataSetChanged();
			page++;
		}
	}
	public void showLoadingComplete() {
		// refreshComplete is called only while a pull is in progress, so calls at other times have
		// no effect.
		if (ptrFrameLayout.isRefreshing()) {
			ptrFrameLayout.refreshComplete();
		}
	}
	public PublishPkJiluPopup(Context context, final setOnCliceListener onSelectListener) {
		super.setContentView(View.inflate(context, R.layout.popup_publish_jilu, null));
		mContext=context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(PixelUtil.dp2px(mContext,268));
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(android.R.style.Animation_InputMethod);



		recyclerview=(RecyclerView)getContentView().findViewById(R.id.recyclerview);
		ll_no_date=(LinearLayout)getContentView().findViewById(R.id.ll_no_date);
		image_lianmai_back=(ImageView)getContentView().findViewById(R.id.image_lianmai_back);
		ptrFrameLayout= (PtrFrameLayout)getContentView().findViewById(R.id.ptr_layout);


		// The header is inflated with a null parent and becomes a list row through addHeaderView,
		// not part of the content view. That is why its views are looked up on headView.
		headView= (LinearLayout)  LayoutInflater.from(mContext).inflate(R.layout.popup_publish_jilu_top, null);
		tv_num=(TextView)headView.findViewById(R.id.tv_num);
		tv_ping_num=(TextView)headView.findViewById(R.id.tv_ping_num);
		tv_win_num=(TextView)headView.findViewById(R.id.tv_win_num);
		tv_loser_num=(TextView)headView.findViewById(R.id.tv_loser_num);
		view_ping=(CircularProgressView)headView.findViewById(R.id.view_ping);
		view_win=(CircularProgressView)headView.findViewById(R.id.view_win);
		view_loser=(CircularProgressView)headView.findViewById(R.id.view_loser);


		BasePtr.setPagedPtrStyle(ptrFrameLayout);
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		adapter=new PublishPkJiluAdapter(mContext,1);

		packagingAdapter= new BaseWrapAdapter<>(adapter);

		recyclerview.setAdapter(packagingAdapter);
		// The header is added to the wrapper and never to adapter, so it comes before every record
		// row.
		packagingAdapter.addHeaderView(headView);



		image_lianmai_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// This is the same paging handler as in PublishFansPopup, and its checks use recyclerview
		// so pulls start only at the ends of the list. For example, once page 2 has loaded, a
		// pull-up requests page 3 and a pull-down resets page to 1.
		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				onSelectListener.LoadMoreBeginSelected(page+1);
			}
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				return super.checkCanDoLoadMore(frame, recyclerview, footer);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				page=1;
				onSelectListener.onRefreshBeginSelected();
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return super.checkCanDoRefresh(frame, recyclerview, header);
			}
		});

	}


	public void show() {
		if(!super.isShowing()){
			super.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);// 设置要显示的位置
		}
	}

	/**
	 * The caller must answer each callback with updateDate or appDate, or the spinner keeps
	 * running.
	 */
	public static interface setOnCliceListener{
		void LoadMoreBeginSelected(int page);
		void onRefreshBeginSelected();
	}
}
