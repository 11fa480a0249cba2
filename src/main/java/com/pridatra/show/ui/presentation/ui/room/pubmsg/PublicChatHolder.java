/*
 * Renders one room public message into the row's single TextView. displayData picks a builder by
 * the message's runtime class. Each builder fetches the shared MsgUtils instance and joins its
 * pieces with TextUtils.concat, usually a level badge, a colored username and colored content
 * text. Level strings are parsed to int with a fallback of 1.
 */
package com.pridatra.show.ui.presentation.ui.room.pubmsg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.websocket.LightHeartMsg;
import com.pridatra.show.ui.data.bean.websocket.RoomPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.SendGiftMsg;
import com.pridatra.show.ui.data.bean.websocket.ShareMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemExit;
import com.pridatra.show.ui.data.bean.websocket.SystemFollow;
import com.pridatra.show.ui.data.bean.websocket.SystemMsg;
import com.pridatra.show.ui.data.bean.websocket.SystemWelcome;
import com.pridatra.show.ui.data.bean.websocket.UserPublicMsg;
import com.pridatra.show.ui.data.bean.websocket.WsOfficialMsg;
import com.pridatra.show.ui.presentation.ui.base.recycler.SimpleRecyclerHolder;
import com.pridatra.show.ui.util.L;

public class PublicChatHolder extends SimpleRecyclerHolder<RoomPublicMsg> {
    private TextView tvContent;
    public PublicChatHolder(View itemView) {
        super(itemView);
        tvContent = (TextView) itemView.findViewById(R.id.item_public_chat_tv);
    }

    @Override
    public void displayData(RoomPublicMsg data) {
        // Logs the concrete message class on every bind.
        L.i("Sequence", "data class=" + data.getClass().getSimpleName());
        CharSequence sequence = null;
        // The first matching instanceof wins, so a message class that extends another listed here
        // must be tested before its parent.
        if(data instanceof UserPublicMsg) {
            sequence = buildUserChatSequence((UserPublicMsg)data);
        } else if(data instanceof LightHeartMsg) {
            sequence = buildLightHeartSequence((LightHeartMsg)data);
        } else if(data instanceof SendGiftMsg) {
            sequence = buildGiftSequence((SendGiftMsg)data);
        } else if(data instanceof SystemMsg) {
            sequence = buildSysChatSequence((SystemMsg)data);
        } else if(data instanceof SystemFollow) {
            sequence = buildSysChatFollow((SystemFollow)data);
        } else if(data instanceof SystemWelcome) {
            sequence = buildWelcomeChatSequence((SystemWelcome)data);
        } else if (data instanceof WsOfficialMsg) {
            sequence = buildWsOfficialMsgSequence((WsOfficialMsg)data);
        } else if (data instanceof ShareMsg) {
            sequence = buildShareMsgSequence((ShareMsg)data);
        } else if(data instanceof SystemExit) {
            sequence = buildExitChatSequence((SystemExit)data);
        } else {
            // An unsupported type leaves sequence null, so nothing is set below.
            L.e("Sequence", "Unsupported type!");
        }
        // Null or empty results skip setText, so a recycled row keeps the text it showed for its
        // previous message.
        if (!TextUtils.isEmpty(sequence)) {
            tvContent.setText(sequence);
        }
    }

    /**
     * 创建 用户聊天信息内容的 {@link CharSequence}
     * @param userPublicMsg 用户聊天信息
     * @return 用户聊天信息的 {@link CharSequence}
     */
    private CharSequence buildUserChatSequence(UserPublicMsg userPublicMsg){
        MsgUtils msgUtils = MsgUtils.getInstance();
        int level;
        try{
            // Integer.parseInt throws NumberFormatException for null as well as non-numeric text,
            // so both fall back to level 1. Only an explicit "0" hides the badge.
            level = Integer.parseInt(userPublicMsg.getLevel());
        } catch (NumberFormatException e) {
            level = 1;
        }
        CharSequence levelSpan = msgUtils.buildLevel(level);
        // A null badge from buildLevel is swapped for "" before joining the pieces.
        CharSequence charSequence = TextUtils.concat(levelSpan == null ? "" : levelSpan,
                msgUtils.buildUserName(userPublicMsg.getFromClientName()),
                msgUtils.buildUserContent(userPublicMsg.getContent())
        );
        return  charSequence;
    }

    /**
     * Output is badge, name, the text "点亮了", then a heart whose color index is the message's color
     * value, e.g. color 2 picks the third palette entry.
     */
    private CharSequence buildLightHeartSequence(LightHeartMsg lightHeartMsg){
        MsgUtils msgUtils = MsgUtils.getInstance();
        int level;
        try{
            level = Integer.parseInt(lightHeartMsg.getLevel());
        } catch (NumberFormatException e) {
            level = 1;
        }
        CharSequence levelSpan = msgUtils.buildLevel(level);
        CharSequence charSequence = TextUtils.concat(levelSpan == null ? "" : levelSpan,
                msgUtils.buildUserName(lightHeartMsg.getFromClientName()),
                msgUtils.buildUserContent("点亮了"),
                msgUtils.buildHeart(lightHeartMsg.getColor())
        );
        return  charSequence;
    }

    /**
     * 创建 送礼物聊天信息内容的 {@link CharSequence}
     * @param sendGiftMsg 送礼物信息
     * @return 送礼物聊天信息的 {@link CharSequence}
     */
    private CharSequence buildGiftSequence(SendGiftMsg sendGiftMsg){
        MsgUtils msgUtils = MsgUtils.getInstance();
        // As in the chat and heart builders, a missing or non-numeric level falls back to 1.
        // The same applies to follow, welcome and share messages.
        CharSequence levelSpan = msgUtils.buildLevel(parseLevel(sendGiftMsg.getLevel()));
        // Unlike the chat line, an explicit " " separates the badge from the name; the gift name
        // is appended directly after "送出了".
        CharSequence charSequence = TextUtils.concat(
                levelSpan == null ? "" : levelSpan, " ",
                msgUtils.buildUserName(sendGiftMsg.getFromUserName()),
                msgUtils.buildUserContent("送出了" + sendGiftMsg.getGiftName())
                );
        return charSequence;
    }

    /**
     * 创建 关注聊天信息的 {@link CharSequence}
     */
    private CharSequence buildSysChatFollow(SystemFollow systemFollow){
        MsgUtils msgUtils = MsgUtils.getInstance();
        // Same layout as the gift line: badge, a space, name, then fixed content text.
        CharSequence levelSpan = msgUtils.buildLevel(parseLevel(systemFollow.getLevel()));
        CharSequence charSequence = TextUtils.concat(levelSpan == null ? "" : levelSpan, " ",
                msgUtils.buildUserName(systemFollow.getName()),
                msgUtils.buildUserContent("关注了主播")
        );
        return charSequence;
    }

    /**
     * 创建 系统信息的 {@link CharSequence}
     */
    private CharSequence buildSysChatSequence(SystemMsg systemMsg){

        MsgUtils msgUtils = MsgUtils.getInstance();

        // System messages carry no badge or name; the two empty strings add nothing, so the result
        // is just the content in the user-content color.
        return TextUtils.concat(
                "", "",
                msgUtils.buildUserContent(systemMsg.getContent())
        );
    }

    /**
     * @param systemWelcome 欢迎信息内容
     */
    private CharSequence buildWelcomeChatSequence(SystemWelcome systemWelcome){
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelSpan = msgUtils.buildLevel(parseLevel(systemWelcome.getLevel()));
        CharSequence charSequence = TextUtils.concat(levelSpan == null ? "" : levelSpan,
                msgUtils.buildUserName(systemWelcome.getName()),
                msgUtils.buildUserContent("进入了直播间")
        );
        return  charSequence;
    }

    /**
     * The kicked user's name is joined into a sentence and shown in the public-message color after
     * a fixed prompt in the content color.
     */
    private CharSequence buildExitChatSequence(SystemExit systemExit){
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence charSequence = TextUtils.concat(
                "",
                msgUtils.buildUserContent("直播提示: "),
                msgUtils.buildPublicMsgContent(systemExit.getName() + "被主播踢出了房间")
        );
        return  charSequence;
    }

    /**
     * Same prompt-plus-body layout as the exit line, with the official content as the body.
     */
    private CharSequence buildWsOfficialMsgSequence(WsOfficialMsg officialMsg){
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence charSequence = TextUtils.concat(
                "",
                msgUtils.buildUserContent("直播提示: "),
                msgUtils.buildPublicMsgContent(officialMsg.getContent())
        );
        return  charSequence;
    }

    private CharSequence buildShareMsgSequence(ShareMsg shareMsg){
        MsgUtils msgUtils = MsgUtils.getInstance();
        CharSequence levelSpan = msgUtils.buildLevel(parseLevel(shareMsg.getLevel()));
        // No separator follows the badge here, and the fixed text uses the public-message color
        // rather than the content color.
        CharSequence charSequence = TextUtils.concat(levelSpan == null ? "" : levelSpan,
                msgUtils.buildUserName(shareMsg.getName()),
                msgUtils.buildPublicMsgContent("分享了直播间")
        );
        return  charSequence;
    }

    /**
     * Used by the gift, follow, welcome and share builders. "7" gives 7, while null or "abc" give
     * 1.
     */
    private int parseLevel(String level) {
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
