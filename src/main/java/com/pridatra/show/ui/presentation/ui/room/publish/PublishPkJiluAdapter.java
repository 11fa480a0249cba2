/*
 * Lists RoomPkInfo rows in a RecyclerView, and the mode fixed at construction decides how each row
 * looks. Every row gets a name, a circular avatar and a level icon. Mode 2 adds a PK button with a
 * sent or not-sent look whose tap goes to a listener. Mode 1 shows a win, loss or draw icon
 * instead. Set the listener through PublishPkJiluAdapter(listener) before mode-2 rows can be
 * tapped.
 */
package com.pridatra.show.ui.presentation.ui.room.publish;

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
import com.pridatra.show.ui.data.bean.room.RoomPkInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.PicUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishPkJiluAdapter extends BaseRecyclerAdapter<RoomPkInfo> {
	private setOnCliceListener onSelectListener;
	/**
	 * 2 selects the PK-button rows and 1 the result rows. Any other value fills only name, avatar
	 * and level.
	 */
	private int mType;

	public PublishPkJiluAdapter(Context context, int mType) {
		super(context);
		this.mType = mType;
	}

	/**
	 * This is an ordinary void method, not a constructor; it only stores the listener used by the
	 * mode-2 click handler.
	 */
	public void PublishPkJiluAdapter(setOnCliceListener onSelectListener){
		this.onSelectListener = onSelectListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row inflates the same layout.
		return new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mix_room_apply_manager, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final RoomPkInfo item = getItem(position);
		HomeOtherHolder holder = (HomeOtherHolder) viewHolder;

		holder.tv_name.setText(item.getNickname());

		// The stored avatar path is wrapped into a full URI, then cropped to a circle. The default
		// head image shows while loading and if the load fails.
		Glide.with(mContext)
				.load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
				.bitmapTransform(new CropCircleTransformation(mContext))
				.placeholder(R.drawable.ic_default_head_small)
				.error(R.drawable.ic_default_head_small)
				.into(holder.image_user_phone);

		// An empty level skips the icon update. A non-empty value must be numeric: "12" becomes 12
		// and maps to its drawable through PicUtil, while a non-numeric value makes parseInt throw
		// NumberFormatException.
		if (!TextUtils.isEmpty(item.getLevel())) {
			int level = Integer.parseInt(item.getLevel());
			holder.image_level.setImageResource(PicUtil.getLevelImageId(mContext, level));
		}

		if (mType == 2) {
			holder.tv_id.setText("ID:" + item.getId()); //ID前缀自己加上
			holder.tv_type_desc.setVisibility(View.VISIBLE);
			holder.image_win.setVisibility(View.GONE);
			// is_send "0" gives the white, clickable look; any other value gives the grey sent
			// look. The click listener below is attached in both cases.
			if (item.getIs_send().equals("0")){
				holder.tv_type_desc.setText("发起PK");
				holder.tv_type_desc.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
			}else {
				holder.tv_type_desc.setText("已发起");
				holder.tv_type_desc.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
				holder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
			}

			holder.tv_type_desc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The row's getId value is passed as friendId, the same value shown after
					// "ID:" in this mode.
					onSelectListener.sendPk(item.getId());
				}
			});
		} else if (mType == 1) {
			// Result rows show getUid rather than getId.
			holder.tv_id.setText("ID:" + item.getUid()); //ID前缀自己加上
			holder.tv_type_desc.setVisibility(View.GONE);
			holder.image_win.setVisibility(View.VISIBLE);
			// Only "0" and "1" map to the loss and win icons; any other string, including an empty
			// one, shows the draw icon.
			if (item.getIs_win().equals("0")){ //挫败PK
				holder.image_win.setBackgroundResource(R.drawable.icon_pk_end_loser);
			}else if (item.getIs_win().equals("1")){ //胜利PK
				holder.image_win.setBackgroundResource(R.drawable.icon_pk_end_win);
			}else { //平
				holder.image_win.setBackgroundResource(R.drawable.icon_pk_end_ping);
			}
		}
	}

	/**
	 * ButterKnife.bind in the constructor fills these fields through the matching ViewBinder,
	 * which fails right away if the row layout lacks any of the IDs.
	 */
	protected class HomeOtherHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_id)
		TextView tv_id;
		@Bind(R.id.tv_type_desc)
		TextView tv_type_desc;
		@Bind(R.id.image_user_phone)
		ImageView image_user_phone;
		@Bind(R.id.image_level)
		ImageView image_level;
		@Bind(R.id.image_win)
		ImageView image_win;

		public HomeOtherHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	//点击事件回调
	public interface setOnCliceListener {
		void sendPk(String friendId);
	}

}
