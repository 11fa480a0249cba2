/*
 * Fills a RecyclerView of room fans from the RoomAnchorInfoFansInfo items kept by
 * BaseRecyclerAdapter. onCreateViewHolder inflates the row layout and wraps it in a
 * HomeOtherHolder, whose ButterKnife bindings supply the name, coin, day, avatar and level views.
 * onBindViewHolder writes each item's fields into those views and loads the avatar through Glide.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.PicUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RoomFansListAdapter extends BaseRecyclerAdapter<RoomAnchorInfoFansInfo> {
	private setOnCliceListener onSelectListener;

	public RoomFansListAdapter(Context context) {
		super(context);
	}

	/**
	 * This shares the class name but is an ordinary void method, not a constructor; it only stores
	 * the listener.
	 */
	public void RoomFansListAdapter(setOnCliceListener onSelectListener){
		this.onSelectListener = onSelectListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_fans_list, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RoomAnchorInfoFansInfo item = getItem(position);
		final HomeOtherHolder viewHolder = (HomeOtherHolder) holder;
		viewHolder.tv_name.setText(item.getNickname());
		// For example, a day value of 5 shows as 陪伴值：5天.
		viewHolder.tv_day.setText("陪伴值："+item.getDay()+"天");
		viewHolder.tv_coin.setText(item.getCoin()+"熊票");
		// The same small default head covers both the loading and the failed case, and
		// CropCircleTransformation crops the loaded avatar to a circle.
		Glide.with(mContext)
				.load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
				.bitmapTransform(new CropCircleTransformation(mContext))
				.placeholder(R.drawable.ic_default_head_small)
				.error(R.drawable.ic_default_head_small)
				.into(viewHolder.image_user_phone);
		// Only a non-empty level is parsed. "12" becomes 12 and selects that level's image through
		// PicUtil, while a non-numeric string makes parseInt throw NumberFormatException.
		if (!TextUtils.isEmpty(item.getLevel())){
			int level = Integer.parseInt(item.getLevel());
			viewHolder.image_level.setImageResource(PicUtil.getLevelImageId(mContext, level));
		}

	}

	protected class HomeOtherHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_coin)
        TextView tv_coin;
        @Bind(R.id.tv_day)
        TextView tv_day;
        @Bind(R.id.image_user_phone)
		ImageView image_user_phone;
        @Bind(R.id.image_level)
        ImageView image_level;

		public HomeOtherHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

	public interface setOnCliceListener {
		void sendPk(String data);
	}
}
