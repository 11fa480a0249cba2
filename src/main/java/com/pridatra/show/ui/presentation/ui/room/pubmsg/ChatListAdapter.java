/*
 * Adapter that feeds a ListView with a room's public chat feed, holding RoomPublicMsg items in
 * msgList and drawing each as one styled text row. The add methods append a message, call
 * notifyDataSetChanged and then post a scroll to the ListView. getView inflates or reuses a row
 * and hands it to setData. setData checks the runtime type of the message, builds the text with
 * one of the build methods on top of MsgUtils, loads or hides the avatar, and calls
 * setChatContentBg for the bubble and vip icon. Taps on a row's text or avatar go to the
 * OnItemClickListener, so setOnItemClickListener must be called before any row can be tapped.
 */
package com.pridatra.show.ui.presentation.ui.room.pubmsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemExit;
import com.pridatra.show.ui.data.bean.websocket.SystemFollow;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.bean.websocket.UserPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.WsOfficialMsg;
import com.pridatra.show.ui.data.websocket.PkOfficialMsg;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ChatListAdapter extends BaseAdapter{

	/**
	 * Messages in display order. Only addMessage limits its size; the other add methods only
	 * append.
	 */
	private ArrayList<RoomPublicMsg> msgList;
	private Context mContext;
	private LayoutInflater mInflater = null;
	/**
	 * Kept so the add methods can scroll this list after the data change.
	 */
	private ListView mListView;
	private OnItemClickListener mListener;
	/**
	 * Both the text and the avatar of a row report the same position and message.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position,RoomPublicMsg msg);
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		this.mListener = listener;
	}
	/**
	 * The list starts empty, and the inflater is created once from the given context.
	 */
	public ChatListAdapter(Context mContext, ListView listView) {
		this.mContext=mContext;
		this.mInflater=LayoutInflater.from(mContext);
		this.mListView = listView;
		msgList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever addMessage drops the oldest item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// The first use of a row inflates the layout and caches its child views in a ViewHolder
		// stored as the tag. Recycled rows read that tag back instead of looking the views up
		// again.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.item_room_public_chat,null);
			
			holder.info= (TextView) convertView.findViewById(R.id.item_public_chat_tv);
			holder.rl_content=(RelativeLayout)convertView.findViewById(R.id.rl_content);
			holder.sdv=(ImageView)convertView.findViewById(R.id.img_user_avatar);
			holder.rlAvatar=(RelativeLayout)convertView.findViewById(R.id.rl_avatar);
			holder.ivVip=(ImageView)convertView.findViewById(R.id.img_user_vip);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}
		// Each bind must reset the row's views, because a recycled row still shows the previous
		// message's state.
		setData(msgList.get(position),holder);
		// The listeners are created again on each bind so the captured position belongs to the
		// current row. The message is looked up at click time, so the click reports whatever sits
		// at that index when tapped.
		holder.info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				mListener.onItemClick(position,msgList.get(position));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		holder.rlAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				mListener.onItemClick(position,msgList.get(position));
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}
	class ViewHolder{
		public RelativeLayout rl_content,rlAvatar;
		public TextView info;
		public ImageView sdv,ivVip;
	}

	public void addMessage(RoomPublicMsg msg){
		// The check runs before adding, so the list grows to 101 items. After that, each call
		// removes index 0 and appends, keeping 101 (101 → 100 → 101).
		if (msgList.size()>100){
			msgList.remove(0);
			msgList.add(msg);
		}else {
			msgList.add(msg);
		}
		this.notifyDataSetChanged();
		// Posting queues the scroll on the UI thread behind the data change, so getCount()-1
		// targets the newly added last row.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mListView.setSelection(mListView.getCount()-1);
			}
		});
	}
	
	/**
	 * The message is appended, not inserted at the front, with no size limit. Only the scroll goes
	 * to the top row.
	 */
	public void addFirstMessage(RoomPublicMsg msg){
		msgList.add(msg);
		this.notifyDataSetChanged();
		
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mListView.setSelection(0);
			}
		});
	}

	/**
	 * Appends like addFirstMessage, but positions the list at index 1.
	 */
	public void addSecondMessage(RoomPublicMsg msg){
		msgList.add(msg);
		this.notifyDataSetChanged();

		mListView.post(new Runnable() {
			@Override
			public void run() {
				mListView.setSelection(1);
			}
		});
	}
	
	/**
	 * vip and level stay empty unless a branch sets them, and setChatContentBg treats empty as
	 * non-vip and level 1. Only UserPublicMsg supplies a level here, so every other type uses the
	 * lowest-level bubble even when its text shows a level badge.
	 */
	public void setData(RoomPublicMsg msg,ViewHolder holder){
		String vip="";
		String level="";
		CharSequence chatSeq= null;
		// Set only for SystemMsg. It matters only in the lowest level band, where it picks the
		// room_chat_tv background.
		boolean isSys = false;
		if(msg instanceof UserPublicMsg){
			vip=((UserPublicMsg) msg).getIs_vip();
			level=((UserPublicMsg) msg).getLevel();
			chatSeq=buildUserChatSequence((UserPublicMsg)msg);
		}else if(msg instanceof SendGiftMsg){
			vip=((SendGiftMsg) msg).getIs_vip();
			chatSeq= buildGiftSequence((SendGiftMsg)msg);
		}else if(msg instanceof SystemMsg){
			isSys = true;
			chatSeq = buildSysChatSequence((SystemMsg)msg);
		}else if(msg instanceof SystemFollow){
			vip=((SystemFollow) msg).getIs_vip();
			chatSeq = buildSysChatFollow((SystemFollow) msg);
		} else if (msg instanceof SystemWelcome) {
			vip = ((SystemWelcome) msg).getIs_vip();
			chatSeq = buildWelcomeChatSequence((SystemWelcome) msg);
		} else if (msg instanceof WsOfficialMsg) {
			chatSeq = buildChatSequence(((WsOfficialMsg) msg).getContent());
		}else if(msg instanceof PkOfficialMsg){
			chatSeq = buildPkSequence(((PkOfficialMsg) msg).getContent());
		}else if(msg instanceof ShareMsg){
			vip =((ShareMsg)msg).getIs_vip();
			chatSeq = buildShareMsgSequence((ShareMsg)msg);
		}else if(msg instanceof SystemExit){
			SystemExit msg1 = (SystemExit) msg;
			chatSeq = buildChatSequence(msg1.getContent());
		}
		// Hidden first on every bind. setChatContentBg shows it again when vip is "1".
		holder.ivVip.setVisibility(View.GONE);

		// System, official and PK messages hide the avatar. The five user-facing types load their
		// avatar URL with Glide as a circle crop, using the default head image while loading and
		// on error. Each branch then shows the avatar block.
		if(msg instanceof SystemMsg){
			holder.rlAvatar.setVisibility(View.GONE);
		}else if(msg instanceof WsOfficialMsg){
			holder.rlAvatar.setVisibility(View.GONE);
		}else if(msg instanceof PkOfficialMsg){
			holder.rlAvatar.setVisibility(View.GONE);
		}else if(msg instanceof SendGiftMsg){
			Glide.with(mContext).load(((SendGiftMsg) msg).getFromUserAvatar())
					.bitmapTransform(new CropCircleTransformation(mContext))
					.placeholder(R.drawable.ic_default_head_small)
					.error(R.drawable.ic_default_head_small)
					.into(holder.sdv);
			holder.rlAvatar.setVisibility(View.VISIBLE);
		}else if(msg instanceof UserPublicMsg){
			Glide.with(mContext).load(((UserPublicMsg) msg).getAli_avatar())
					.bitmapTransform(new CropCircleTransformation(mContext))
					.placeholder(R.drawable.ic_default_head_small)
					.error(R.drawable.ic_default_head_small)
					.into(holder.sdv);
			holder.rlAvatar.setVisibility(View.VISIBLE);
		}else if(msg instanceof SystemFollow){
			Glide.with(mContext).load(((SystemFollow) msg).getAli_avatar())
					.bitmapTransform(new CropCircleTransformation(mContext))
					.placeholder(R.drawable.ic_default_head_small)
					.error(R.drawable.ic_default_head_small)
					.into(holder.sdv);
			holder.rlAvatar.setVisibility(View.VISIBLE);
		}else if(msg instanceof ShareMsg){
			Glide.with(mContext).load(((ShareMsg) msg).getAli_avatar())
					.bitmapTransform(new CropCircleTransformation(mContext))
					.placeholder(R.drawable.ic_default_head_small)
					.error(R.drawable.ic_default_head_small)
					.into(holder.sdv);
			holder.rlAvatar.setVisibility(View.VISIBLE);
		}else if(msg instanceof SystemWelcome){
			Glide.with(mContext).load(((SystemWelcome) msg).getAli_avatar())
					.bitmapTransform(new CropCircleTransformation(mContext))
					.placeholder(R.drawable.ic_default_head_small)
					.error(R.drawable.ic_default_head_small)
					.into(holder.sdv);
			holder.rlAvatar.setVisibility(View.VISIBLE);
		}
		setChatContentBg(level, vip, holder.rl_content, holder.ivVip,isSys);
		// The text is replaced only when the built sequence is non-empty.
		if (!TextUtils.isEmpty(chatSeq)) {
			holder.info.setText(chatSeq);
		}
	}
	/**
	 * Builds the row as level badge, fans badge, user name, then content. A level that is not
	 * numeric stays at 1 because the exception is swallowed.
	 */
	private CharSequence buildUserChatSequence(UserPublicMsg msg) {
		CharSequence levSeq;
		CharSequence fansLevelSeq = null;
		MsgUtils util=MsgUtils.getInstance();
		int level = 1;
		try {
			level = Integer.parseInt(msg.getLevel());
		} catch (NumberFormatException e) {
		}
		levSeq = util.buildLevel(level);
		// MsgUtils may return null, so each piece is replaced with "" before the pieces are
		// concatenated.
		if (levSeq == null) {
			levSeq = "";
		}
		// The fans badge appears only when fans_exists is "1". fans_level is then parsed with no
		// fallback, so a value that is not numeric throws NumberFormatException out of getView.
		if (!TextUtils.isEmpty(msg.getFans_exists())) {
			if (msg.getFans_exists().equals("1")) {
				int fan_level = Integer.parseInt(msg.getFans_level());
				fansLevelSeq = util.buildFansLevel(fan_level);
			}
		}
		if (fansLevelSeq == null) {
			fansLevelSeq = "";
		}
		String string = "";
		CharSequence contentSeq = util.buildRoomContent(msg.getContent());
		// The empty string adds nothing, so the pieces sit directly against each other.
		return TextUtils.concat(levSeq, fansLevelSeq, string,util.buildUserName(msg.getFromClientName()), contentSeq);
	}
	/**
	 * As in user chat, a level that is not numeric falls back to 1.
	 */
	private CharSequence buildGiftSequence(SendGiftMsg msg){
		CharSequence levSeq;
		CharSequence fansLevelSeq = null;
		CharSequence giftSeq;
		MsgUtils util=MsgUtils.getInstance();
		
		levSeq = util.buildLevel(parseLevel(msg.getLevel()));
		if (levSeq==null) {
			levSeq="";
		}
		String string = "";
		if ("1".equals(msg.getIs_vip())) {
		}
		if (!TextUtils.isEmpty(msg.getFans_exists())) {
			if (msg.getFans_exists().equals("1")) {
				int fan_level = Integer.parseInt(msg.getFans_level());
				fansLevelSeq = util.buildFansLevel(fan_level);
			}
		}
		if (fansLevelSeq == null) {
			fansLevelSeq = "";
		}

		String content;
		// When is_smf is 1, only the gift name is shown. Otherwise a fixed prefix is put before
		// it.
		if(msg.getIs_smf() == 1){
			content = msg.getGiftName();
		}else{
			content = "送出了"+msg.getGiftName();
		}
		giftSeq = util.buildUserGift(content);
		return TextUtils.concat(levSeq,fansLevelSeq, string,util.buildUserName(msg.getFromUserName()), giftSeq);
	}
	
	/**
	 * Builds level badge, a single space, user name and a fixed follow text. This type has no fans
	 * badge.
	 */
	private CharSequence buildSysChatFollow(SystemFollow msg) {
		CharSequence levSeq;
		CharSequence userNameSeq;
		MsgUtils util=MsgUtils.getInstance();
		levSeq = util.buildLevel(parseLevel(msg.getLevel()));
		if (levSeq == null) {
			levSeq = "";
		}
		String string = " ";
		userNameSeq = util.buildUserName(msg.getName());
		CharSequence messageSeq = util.buildOtherContent("关注了主播");
		return TextUtils.concat(levSeq, string, userNameSeq, messageSeq);
	}

	/**
	 * Only the content is styled, as a publish tip. The two empty strings add nothing.
	 */
	private CharSequence buildSysChatSequence(SystemMsg msg) {
		CharSequence messageSeq;
		String string = "";
		String string2 = "";
		MsgUtils util=MsgUtils.getInstance();
		messageSeq = util.buildPublishTip(msg.getContent());
		return TextUtils.concat(string, string2, messageSeq);
	}

	/**
	 * Welcome line uses the same badge rules as user chat.
	 */
	private CharSequence buildWelcomeChatSequence(SystemWelcome msg) {
		CharSequence levSeq;
		CharSequence userNameSeq;
		CharSequence fansLevelSeq = null;
		MsgUtils util = MsgUtils.getInstance();
		levSeq = util.buildLevel(parseLevel(msg.getLevel()));
		if (levSeq == null) {
			levSeq = "";
		}
		if ("1".equals(msg.getIs_vip())) {
		}
		if (!TextUtils.isEmpty(msg.getFans_exists())) {
			if (msg.getFans_exists().equals("1")) {
				int fan_level = Integer.parseInt(msg.getFans_level());
				fansLevelSeq = util.buildFansLevel(fan_level);
			}
		}
		if (fansLevelSeq == null) {
			fansLevelSeq = "";
		}
		String string2 = "";
		userNameSeq = util.buildUserName(msg.getName());
		CharSequence messageSeq = util.buildWelcomeContent(msg.getContent());
		return TextUtils.concat(levSeq, fansLevelSeq, string2, userNameSeq, messageSeq);
	}
	
	/**
	 * Shared by official and exit messages. A fixed tip prefix and the content are both styled
	 * with buildUserContent.
	 */
	private CharSequence buildChatSequence(String content) {
		CharSequence prefixSeq;
		CharSequence contentSeq;
		MsgUtils util=MsgUtils.getInstance();
		String string = "";
		prefixSeq = util.buildUserContent("直播提示: ");
		contentSeq = util.buildUserContent(content);
		return TextUtils.concat(string, prefixSeq, contentSeq);
	}
	/**
	 * PK messages show their content alone, with no prefix or badges.
	 */
	private CharSequence buildPkSequence(String content){
		MsgUtils util=MsgUtils.getInstance();
		String string = "";
		CharSequence contentSeq = util.buildUserContent(content);
		return TextUtils.concat("", string, contentSeq);
	}
	/**
	 * Builds the same badges as user chat, followed by the name and a fixed share text, with no
	 * separator.
	 */
	private CharSequence buildShareMsgSequence(ShareMsg msg){
		CharSequence levelSeq;
		CharSequence userNameSeq;
		CharSequence fansLevelSeq = null;
		
		MsgUtils util = MsgUtils.getInstance();
		levelSeq = util.buildLevel(parseLevel(msg.getLevel()));
		if (levelSeq == null) {
			levelSeq = "";
		}
		if (!TextUtils.isEmpty(msg.getFans_exists())) {
			if (msg.getFans_exists().equals("1")) {
				int fan_level = Integer.parseInt(msg.getFans_level());
				fansLevelSeq = util.buildFansLevel(fan_level);
			}
		}
		if (fansLevelSeq == null) {
			fansLevelSeq = "";
		}
		userNameSeq = util.buildUserName(msg.getName());
		CharSequence messageSeq = util.buildOtherContent("分享了直播间");
		return TextUtils.concat(levelSeq, fansLevelSeq, userNameSeq,messageSeq);
	}
	/**
	 * Integer.parseInt throws NumberFormatException for null as well as for text that is not
	 * numeric. So "45" gives 45, while "abc" and null both give 1.
	 */
	public static int parseLevel(String level) {
		try {
			return Integer.parseInt(level);
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	/**
	 * Picks the bubble background from level bands: up to 30, 31 to 50, 51 to 70, and above 70.
	 * Within each band, vip "1" selects the vip drawable. A level that is not numeric counts as 1.
	 */
	private void setChatContentBg(String level, String vip, RelativeLayout background,ImageView vipIcon,boolean isSys) {
		
		if("1".equals(vip)) {
			vipIcon.setVisibility(View.VISIBLE);
		}else {
			vipIcon.setVisibility(View.GONE);
		}
		
		int lev;
		// Empty gives 1, the same result that parseLevel would give.
		if (TextUtils.isEmpty(level)) {
			lev = 1;
		} else {
			lev = parseLevel(level);
		}
		// With isSys, the system background is chosen here regardless of vip. For example, level
		// "45" with vip "0" uses the green background, and level "60" with vip "1" uses
		// room_chat_vip_level_three. Negative levels also fall into this first band.
		if (lev <= 30) {
			if(isSys){
				background.setBackgroundResource(R.drawable.room_chat_tv);
			}else {
				// A vip in the lowest band gets the same level-two vip drawable as the 31 to 50
				// band.
				if ("1".equals(vip)) {
                    background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_two));
                }else {
                    background.setBackgroundResource(R.drawable.room_chat_level_one);
                }
            }
		} else if (lev > 30 && lev <= 50) {
			
			if("1".equals(vip)) {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_two));
			}else {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_green_bg));
			}
		} else if (lev > 50 && lev <= 70) {
			
			if("1".equals(vip)) {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_three));
			}else {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_yellow_bg));
			}
		} else if (lev > 70) {
			
			if("1".equals(vip)) {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.room_chat_vip_level_four));
			}else {
				background.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_room_level_blue_bg));
			}
		}else{
			if(isSys){
				background.setBackgroundResource(R.drawable.room_chat_tv);
			}else {
				background.setBackgroundResource(R.drawable.room_chat_level_one);
			}
		}

	}
}
