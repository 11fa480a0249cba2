package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话列表的消息条目
 */
public class ChatListAdapter extends ConversationListAdapter {
    private Context mContext;

    private OnPortraitItemClick mOnPortraitItemClick;

    public ChatListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        mOnPortraitItemClick = onPortraitItemClick;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup viewGroup) {
        // Inflated with a null parent, so the root layout params from item_chatlist are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chatlist,null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_msg_photo);
        viewHolder.contentView = (ProviderContainerView) view.findViewById(R.id.item_msg_content);
        viewHolder.unReadMsgCount = (TextView) view.findViewById(R.id.tv_msg_UnReadCount);
        viewHolder.ivUnReadIcon = (ImageView) view.findViewById(R.id.iv_msg_UnReadCountIcon);
        viewHolder.ivUnReadIconNoCount = (ImageView) view.findViewById(R.id.iv_msg_unReadIcon);
        viewHolder.layout = (LinearLayout) view.findViewById(R.id.ll_item_msg);
        viewHolder.ivVip = (ImageView) view.findViewById(R.id.iv_msg_vip);

        view.setTag(viewHolder);

        return view;
    }

    @Override
    protected void bindView(View view, int position, final UIConversation data) {
        // Relies on newView having set a ViewHolder tag on every row.
        ChatListAdapter.ViewHolder viewHolder = (ChatListAdapter.ViewHolder) view.getTag();
        if (data != null) {

            // The provider is chosen by conversation type name. With no provider the row keeps
            // whatever a previous binding left in it.
            IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            if (provider == null) {
                RLog.e("ConversationListAdapter", "provider is null");
                return;
            }

            // The container inflates the provider's own content view, then the provider fills it
            // for this conversation.
            provider.bindView(viewHolder.contentView.inflate(provider), position, data);

            // Pinned conversations get a separate selector. Both branches set a background, so
            // recycled rows never keep a stale one.
            if (data.isTop()) {
                viewHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
            } else {
                viewHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_list_selector));
            }

            if (data.getUnReadMessageCount() > 0) {
                // Muted conversations show only a dot. Otherwise the count is shown, and anything
                // above 99 becomes a fixed string resource.
                if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {

                    // 设置了免打扰 只显示提醒图标，不显示数字
                    if (data.getNotificationStatus().getValue() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue()) {
                        viewHolder.ivUnReadIconNoCount.setVisibility(View.VISIBLE);
                        viewHolder.ivUnReadIcon.setVisibility(View.GONE);
                        viewHolder.ivUnReadIconNoCount.setImageResource(R.drawable.rc_unread_remind_list_count);

                    } else {

                        // 没设置免打扰 显示未读数
                        viewHolder.ivUnReadIconNoCount.setVisibility(View.GONE);
                        viewHolder.ivUnReadIcon.setVisibility(View.VISIBLE);
                        if (data.getUnReadMessageCount() > 99) {
                            viewHolder.unReadMsgCount.setText(mContext.getResources().getString(R.string.rc_message_unread_count));
                        } else {
                            viewHolder.unReadMsgCount.setText(Integer.toString(data.getUnReadMessageCount()));
                        }

                        viewHolder.unReadMsgCount.setVisibility(View.VISIBLE);
                        viewHolder.ivUnReadIcon.setImageResource(R.drawable.rc_unread_count_bg);
                    }
                } else {
                    // With a non-counting remind type the count text is hidden. The visibility of
                    // the icon views is not reset here.
                    viewHolder.unReadMsgCount.setVisibility(View.GONE);
                    viewHolder.ivUnReadIcon.setImageResource(R.drawable.rc_unread_remind_list_count);
                }
            } else {
                // With no unread messages all three badge views are hidden, clearing leftovers
                // from a recycled row.
                viewHolder.ivUnReadIcon.setVisibility(View.GONE);
                viewHolder.unReadMsgCount.setVisibility(View.GONE);
                viewHolder.ivUnReadIconNoCount.setVisibility(View.GONE);
            }

            if (data.getIconUrl() != null) {
                // Loads the avatar resized to a 40 dp square. When there is no URL the image is
                // not cleared.
                FrescoUtil.frescoResize(data.getIconUrl(), PixelUtil.dp2px(mContext,40), PixelUtil.dp2px(mContext,40), viewHolder.sdv);
            }

            // Both branches hide the VIP icon, so it never shows whatever the flag is.
            if(data.getExtraFlag()){
                viewHolder.ivVip.setVisibility(View.GONE);
            }else {
                viewHolder.ivVip.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind so the click carries this row's
            // conversation. A null callback makes the click do nothing.
            viewHolder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnPortraitItemClick != null) {
                        mOnPortraitItemClick.onPortraitItemClick(v, data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    class ViewHolder {
        SimpleDraweeView sdv;
        ProviderContainerView contentView;
        TextView unReadMsgCount;
        ImageView ivUnReadIcon;
        ImageView ivUnReadIconNoCount;
        LinearLayout layout;
        ImageView ivVip;
    }

}
