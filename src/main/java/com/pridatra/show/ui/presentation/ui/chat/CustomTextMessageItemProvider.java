/*
 * Renders text chat messages in the RongIM conversation list, switching between a plain bubble and
 * several richer layouts driven by a JSON extra string on the message. newView inflates the item
 * layout, caches its child views in a ViewHolder stored as the view's tag, and records the context
 * and pixel sizes that bindView and the layout helpers later read, so newView must run on this
 * provider before bindView. bindView parses the extra with a shared Gson into ExtraMessage, picks
 * a layout from contentType and is_show, wires click handlers that open other screens, then sets
 * the text and a link handler. onItemLongClick offers copy, delete and, within a configured time
 * window, recall.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.widget.AsyncLoaderImageView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.common.RLog;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.RCMessageFrameLayout;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds this provider to TextMessage content, with read state shown and the conversation summary
 * built without the sender name prefix.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true, showSummaryWithName = false)
public class CustomTextMessageItemProvider extends TextMessageItemProvider {

    /**
     * minShortSideSize is 120dp in pixels, refreshed on every newView call and later used as the
     * fixed long side when an image bubble is resized; screenWidth is also assigned in newView.
     */
    int minShortSideSize,screenWidth;
    /**
     * The context from the most recent newView call; bindView and the layout helpers use it for
     * dp-to-pixel conversion, so it stays null until newView has run at least once.
     */
    Context context;
    /**
     * A single Gson instance reused for every bindView call instead of building one per message.
     */
    Gson gson = new Gson();

    /**
     * Inflates one list item and caches its children in a ViewHolder so bindView and
     * onItemLongClick never repeat the findViewById lookups.
     */
    @Override
    public View newView(Context context, ViewGroup parent) {
        // Kept in a field because the private layout helpers receive no context of their own.
        this.context = context;
        screenWidth = DvAppUtil.getScreenWidth(context);
        // Pixel value depends on screen density, for example 120dp on a 3.0 density screen gives
        // 360px.
        minShortSideSize = PixelUtil.dp2px(context, 120.0F);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_text_message, parent, false);
        ViewHolder holder = new ViewHolder();
        // The text bubble uses the framework id text1 rather than an app resource id.
        holder.message = (AutoLinkTextView) view.findViewById(android.R.id.text1);
        holder.tvMsgDetail = (TextView) view.findViewById(R.id.tv_msg_detail);
        holder.tvDetailText = (TextView) view.findViewById(R.id.tv_detail_text);
        holder.sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_bg);
        holder.rLparent = view.findViewById(R.id.rl_parent);
        holder.llPhotoText = view.findViewById(R.id.ll_photo_text);
        holder.llDetailText = view.findViewById(R.id.ll_detail_text);
        holder.tvContent = view.findViewById(R.id.tv_photo_content);
        holder.tvSee = view.findViewById(R.id.tv_msg_see);
        holder.asyncImageView = (AsyncLoaderImageView) view.findViewById(R.id.rc_img);
        holder.messageFrameLayout = view.findViewById(R.id.fl_parent);
        holder.rl_order_next = view.findViewById(R.id.rl_order_next);
        holder.rl_phototext_next = view.findViewById(R.id.rl_phototext_next);

        // bindView and onItemLongClick both cast getTag() straight to ViewHolder, so every view
        // they receive must have come from this method.
        view.setTag(holder);
        return view;
    }

    /**
     * Returns null for a null message or null content; otherwise keeps at most the first 100
     * characters, so a 150-character text becomes its first 100, and converts emoji before
     * wrapping the result in a Spannable.
     */
    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        if (textMessage == null) {
            return null;
        }
        String content = textMessage.getContent();
        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    /**
     * Taps on the item are not handled here; all tap behaviour comes from the listeners that
     * bindView attaches to the inner views.
     */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {

    }

    /**
     * 长按事件
     */
    @Override
    public void onItemLongClick(final View view, int position, final TextMessage content, final UIMessage message) {
        // Marks the cached holder as long-clicked; the view must carry a ViewHolder tag set by
        // newView.
        CustomTextMessageItemProvider.ViewHolder holder = (CustomTextMessageItemProvider.ViewHolder) view.getTag();
        holder.longClick = true;
        // Clears any active text selection so the popup does not open over a highlighted range.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text instanceof Spannable) {
                Selection.removeSelection((Spannable) text);
            }
        }
        // Subtracting RongIM's delta time from the local clock gives the time that is compared
        // against the message's sent time in the recall window check.
        long deltaTime = RongIM.getInstance().getDeltaTime();
        long normalTime = System.currentTimeMillis() - deltaTime;

        // 发送中或发送失败的消息不可撤回
        boolean isShowResend = message.getSentStatus().equals(Message.SentStatus.SENDING) || message.getSentStatus().equals(Message.SentStatus.FAILED);

        // Defaults leave recall switched off with an interval of -1 when the config resources are
        // missing, so no recall item is offered in that case.
        boolean enableRecall = false;
        int recallInterval = -1;
        try {
            // Both values are read from the imkit resource config; a missing entry is logged and
            // the defaults are kept.
            enableRecall = RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_message_recall);
            recallInterval = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_recall_interval);
        } catch (Resources.NotFoundException e) {
            RLog.e("TextMessageItemProvider", "rc_message_recall_interval not configure in rc_config.xml");
            e.printStackTrace();
        }


        //如果消息类型是 CS 或者 APP系统等会话，不显示消息撤回
        boolean isEnableRecall = !isShowResend && enableRecall && (normalTime - message.getSentTime() <= recallInterval * 1000)
                && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
                && !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                && !message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                && !message.getConversationType().equals(Conversation.ConversationType.CHATROOM);

        String[] items;

        // Recall is offered only for a sent, non-failed message of the current user, outside
        // service, system and chatroom conversations, and only while its age is within the
        // interval converted from seconds to milliseconds, for example an interval of 120 allows
        // 120000 ms.
        if (isEnableRecall) {
            // Item order matters because the click handler below dispatches by index: 0 is copy, 1
            // is delete, 2 is recall.
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete),
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)};
        } else {
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        }

        // The dialog is built and shown on every long press; the chosen index decides the action.
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the raw message content, not the emoji-rendered text shown in the
                    // bubble.
                    clipboard.setText(content.getContent());
                } else if (which == 1) {
                    // Deletes by local message id and passes no result callback.
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                } else if (which == 2) {
                    // Recalls the underlying message, using the push text produced by the
                    // inherited getPushContent.
                    RongIM.getInstance().recallMessage(message.getMessage(), getPushContent(view.getContext(), message));
                }
            }
        }).show();
    }

    /**
     * Gson target for the JSON stored in a message's extra; field names must match the JSON keys
     * exactly, and every value is a String, so flags and types are compared as strings such as "1"
     * or "7".
     */
    class ExtraMessage implements Serializable {

        private String vice_title;
        private String main_title;
        private String contentType;
        private String link;
        private String img;
        private String f_id;
        private String o_id;
        /**
         * When "1", content types 3 to 6 use the photo-text card, and rl_order_next skips its type
         * 3 to 5 routing.
         */
        private String is_show;
        private String uid;
        /**
         * When "1", a type 4 tap opens the live room built from uid and curroomnum; any other
         * value opens the user's profile instead.
         */
        private String is_live;
        private String curroomnum;
        /**
         * Compared against a fixed literal in the order jump to decide whether the logged-in
         * user's id is passed along.
         */
        private String sendObject;
        private String vid;
        private String sid;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCurroomnum() {
            return curroomnum;
        }

        public void setCurroomnum(String curroomnum) {
            this.curroomnum = curroomnum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public String getMain_title() {
            return main_title;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getSendObject() {
            return sendObject;
        }

        public void setSendObject(String sendObject) {
            this.sendObject = sendObject;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }

    /**
     * Picks the item layout, attaches navigation listeners and sets the text; because item views
     * are recycled, each branch re-sets visibility, width, padding and background so state from a
     * previous message does not leak into this one.
     */
    @Override
    public void bindView(View v, int position, final TextMessage content, UIMessage message) {
        // Holder created in newView and stored as the view's tag.
        ViewHolder holder = (ViewHolder) v.getTag();

        AutoLinkTextView textView = holder.message;


        // A non-empty extra selects the custom layouts; an empty or null extra falls through to
        // the plain bubble reset further down.
        if (!TextUtils.isEmpty(content.getExtra())){
            // A sent message with an extra is drawn as a plain right bubble; the type-specific
            // layouts below run only for received messages.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
                textView.setTextColor(v.getResources().getColor(R.color.white));
                textView.setVisibility(View.VISIBLE);
                holder.rLparent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.rLparent.setBackgroundDrawable(null);
                holder.llPhotoText.setVisibility(View.GONE);
                holder.llDetailText.setVisibility(View.GONE);
            } else {
                // For received messages the left bubble is placed on the parent container here and
                // may be moved or replaced by the type branches below.
                holder.rLparent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                holder.rLparent.setBackgroundResource(R.drawable.rc_ic_bubble_left);
                textView.setTextColor(v.getResources().getColor(R.color.rgb_333333));
            }
            // The image frame is hidden by default and shown again only by the type "2" branch.
            holder.messageFrameLayout.setVisibility(View.GONE);

            // A JSON null literal yields null here, which skips all type handling below.
            final ExtraMessage extraMessage = gson.fromJson(content.getExtra(), ExtraMessage.class);
            // Listeners and type-specific layouts are applied only to received messages with a
            // parsed extra.
            if(extraMessage != null && message.getMessageDirection() == Message.MessageDirection.RECEIVE) {

                // Tapping the photo-text card logs an analytics event, then routes by contentType:
                // 3 opens video on demand, 4 opens live or profile, 5 opens a web link, 6 opens
                // service detail, and any other type does nothing.
                holder.llPhotoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "msg_system_detail_list_onclick");
                        if ("3".equals(extraMessage.getContentType())) {//跳转到点播点起点播界面
                            ActivityJumper.JumpToVod(v.getContext(), extraMessage.getVid(), extraMessage.getSid());
                        } else if ("4".equals(extraMessage.getContentType())) {//跳转到直播
                            if ("1".equals(extraMessage.getIs_live())){
                                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(extraMessage.getUid(), extraMessage.getCurroomnum());
                                ActivityJumper.JumpToLive(v.getContext(), hotAnchorSummary);
                            } else {
                                ActivityJumper.JumpToOtherUser(v.getContext(), extraMessage.getUid());
                            }
                        } else if ("5".equals(extraMessage.getContentType())) {//跳转到外链
                            ActivityJumper.JumpToWebView(v.getContext(), extraMessage.getLink());
                        } else if ("6".equals(extraMessage.getContentType())) {
                            ActivityJumper.jumpToServiceDetail(v.getContext(), extraMessage.getF_id());
                        }
                    }
                });

                // A no-op listener makes the text view clickable while performing no action on
                // tap.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // The arrow row routes type 7 to the order screen and type 6 to service detail;
                // for other types it repeats the card routing only when is_show is not "1".
                holder.rl_order_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "msg_system_detail_list_onclick");
                        if ("7".equals(extraMessage.getContentType())) {//跳转到订单
                            // Only when sendObject matches this literal is the logged-in user's id
                            // passed; otherwise an empty string is sent as the last argument.
                            if ("Aman".equals(extraMessage.getSendObject())) {
                                ActivityJumper.jumpToOrderActivity(v.getContext(), extraMessage.getF_id(), extraMessage.getO_id(),
                                        LocalDataManager.getInstance().getLoginInfo().getUserId());
                            } else {
                                ActivityJumper.jumpToOrderActivity(v.getContext(), extraMessage.getF_id(), extraMessage.getO_id(), "");
                            }
                        } else if ("6".equals(extraMessage.getContentType())) {
                            ActivityJumper.jumpToServiceDetail(v.getContext(), extraMessage.getF_id());
                        } else if (!"1".equals(extraMessage.getIs_show())){
                            if ("3".equals(extraMessage.getContentType())) {//跳转到点播点起点播界面
                                ActivityJumper.JumpToVod(v.getContext(), extraMessage.getVid(), extraMessage.getSid());
                            } else if ("4".equals(extraMessage.getContentType())) {//跳转到直播
                                if ("1".equals(extraMessage.getIs_live())){
                                    HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(extraMessage.getUid(), extraMessage.getCurroomnum());
                                    ActivityJumper.JumpToLive(v.getContext(), hotAnchorSummary);
                                } else {
                                    ActivityJumper.JumpToOtherUser(v.getContext(), extraMessage.getUid());
                                }
                            } else if ("5".equals(extraMessage.getContentType())) {//跳转到外链
                                ActivityJumper.JumpToWebView(v.getContext(), extraMessage.getLink());
                            } else if ("6".equals(extraMessage.getContentType())) {
                                ActivityJumper.jumpToServiceDetail(v.getContext(), extraMessage.getF_id());
                            }
                        }
                    }
                });

                // Type "1" is a plain left text bubble capped at 280dp, with the background moved
                // from the container onto the text view itself.
                if ("1".equals(extraMessage.getContentType())) {
                    holder.rLparent.setPadding(0,0,0,0);
                    ViewGroup.LayoutParams param = holder.rLparent.getLayoutParams();
                    param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.llPhotoText.setVisibility(View.GONE);
                    holder.message.setVisibility(View.VISIBLE);
                    holder.llDetailText.setVisibility(View.GONE);
                    holder.message.setMaxWidth(PixelUtil.dp2px(context,280));
                    holder.rLparent.setBackgroundDrawable(null);
                    holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);

                } else if ("2".equals(extraMessage.getContentType())) {
                    holder.rLparent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.rLparent.setBackgroundDrawable(null);
                    holder.rLparent.setPadding(0,0,0,0);
                    holder.messageFrameLayout.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);

                    holder.llPhotoText.setVisibility(View.GONE);
                    holder.llDetailText.setVisibility(View.GONE);
                    holder.message.setVisibility(View.GONE);
                    holder.messageFrameLayout.setVisibility(View.VISIBLE);

                    // The image path is wrapped into a URI, and the bubble is resized once the
                    // bitmap arrives; start, failure and cancel callbacks do nothing.
                    holder.asyncImageView.setResource(SourceFactory.wrapPathToUri(extraMessage.getImg()), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                int w;
                                int h;
                                w = loadedImage.getWidth();
                                h = loadedImage.getHeight();

                                // Example with minShortSideSize 360: a 400x200 image gives ratio
                                // 2.0, width 360 and height 180; a 50x1000 image gives ratio 0.05,
                                // height 360 and width 18, which is raised to 100.
                                float ratio = w /(float)h;
                                // 长边固定为 minShortSideSize，短边按比例缩放，最小 100
                                if (w > h) {
                                    w = minShortSideSize;
                                    h = (int) (w / ratio);
                                    if (h < 100)
                                        h = 100;

                                } else {
                                    h = minShortSideSize;
                                    w = (int) (h * ratio);

                                    if (w < 100)
                                        w = 100;
                                }


                                // The view passed to the callback receives the computed size in
                                // pixels, overriding whatever size the layout gave it.
                                ViewGroup.LayoutParams param = view.getLayoutParams();
                                param.height = h;
                                param.width = w;
                                view.setLayoutParams(param);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                    // Tapping the image logs an event and opens the viewer with a one-item list,
                    // starting at index 0.
                    holder.asyncImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(v.getContext(), "msg_system_detail_list_onclick");
                            List<String> ls = new ArrayList<>();
                            ls.add(extraMessage.getImg());
                            v.getContext().startActivity(ProfileViewPagerActivity.createCircleIntent(v.getContext(), ls, 0));
                        }
                    });
                } else if ("3".equals(extraMessage.getContentType()) || "4".equals(extraMessage.getContentType()) || "5".equals(extraMessage.getContentType())) {
                    // Types 3 to 5 show the photo-text card when is_show is "1" and the full-width
                    // detail text otherwise.
                    if ("1".equals(extraMessage.getIs_show())){
                        showPhotoTextLayout(holder,extraMessage);
                    } else {
                        showTextLayout(holder,message);
                    }
                } else if ("6".equals(extraMessage.getContentType())) {
                    // Type 6 makes the same choice between card and detail text as types 3 to 5.
                    if ("1".equals(extraMessage.getIs_show())){
                        showPhotoTextLayout(holder,extraMessage);
                    } else {
                        showTextLayout(holder,message);
                    }
                } else if ("7".equals(extraMessage.getContentType())) {
                    // Type 7 always shows the detail text at a fixed 280dp width and also loads
                    // the extra's image into sdv.
                    holder.rLparent.getLayoutParams().width = PixelUtil.dp2px(v.getContext(),280);
                    holder.llDetailText.setVisibility(View.VISIBLE);
                    holder.message.setVisibility(View.GONE);
                    holder.llPhotoText.setVisibility(View.GONE);
                    holder.sdv.setImageURI(SourceFactory.wrapPathToUri(extraMessage.getImg()));
                    // Concatenating with an empty string turns null content into the text "null"
                    // rather than throwing.
                    holder.tvDetailText.setText(message.getTextMessageContent() + "");

                } else {
                    // Any other content type falls back to a plain left text bubble with dark
                    // text, capped at 280dp.
                    holder.rLparent.setPadding(0,0,0,0);
                    ViewGroup.LayoutParams param = holder.rLparent.getLayoutParams();
                    param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.llPhotoText.setVisibility(View.GONE);
                    holder.rLparent.setBackgroundDrawable(null);
                    holder.message.setVisibility(View.VISIBLE);

                    holder.message.setMaxWidth(PixelUtil.dp2px(context,280));
                    holder.llDetailText.setVisibility(View.GONE);
                    holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
                    holder.message.setTextColor(v.getResources().getColor(R.color.rgb_333333));

                }
            }

        } else {
            // No extra: every custom layout is reset before the bubble is chosen, because this
            // view may previously have shown a card, detail or image layout.
            holder.rLparent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.rLparent.setBackgroundDrawable(null);
            holder.rLparent.setPadding(0,0,0,0);
            holder.llPhotoText.setVisibility(View.GONE);
            holder.message.setVisibility(View.VISIBLE);
            holder.llDetailText.setVisibility(View.GONE);
            holder.messageFrameLayout.setVisibility(View.GONE);
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
                textView.setTextColor(v.getResources().getColor(R.color.white));
                textView.setMaxWidth(PixelUtil.dp2px(context,280));
            } else {
                textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
                textView.setTextColor(v.getResources().getColor(R.color.rgb_333333));
                textView.setMaxWidth(PixelUtil.dp2px(context,280));
            }
        }


        // The text is set last, after the layout choice; content over 500 characters is set 50 ms
        // later on the view's handler when one is attached, and immediately otherwise.
        if (message.getTextMessageContent() != null) {
            final int textLength = message.getTextMessageContent().length();
            if (v.getHandler() != null && textLength > 500) {
                v.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(message.getTextMessageContent());
                    }
                }, 50);
            } else {
                textView.setText(message.getTextMessageContent());
            }
        }

        // Link taps go first to the app's conversation behaviour listener; only when it does not
        // handle them are http and https links opened in the in-app web view, and any other scheme
        // returns false.
        textView.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {

                boolean result = false;
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    result = listener.onMessageLinkClick(v.getContext(), link);
                }
                if (!result) {

                    if (link.toLowerCase().startsWith("http") || link.toLowerCase().startsWith("https")) {
                        result = true;
                        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                        // Restricting the intent to this app's package keeps the web view action
                        // from resolving to another app.
                        intent.setPackage(v.getContext().getPackageName());
                        intent.putExtra("url", link);
                        v.getContext().startActivity(intent);
                    }
                }
                return result;
            }
        }));
    }

    /**
     * 展示详细文字布局
     */
    private void showTextLayout(ViewHolder holder, UIMessage message) {

        // Detail text layout: fixed 280dp width, with the message text shown in tvDetailText; null
        // content is shown as the text "null".
        holder.rLparent.getLayoutParams().width = PixelUtil.dp2px(context,280);
        holder.llDetailText.setVisibility(View.VISIBLE);
        holder.message.setVisibility(View.GONE);
        holder.llPhotoText.setVisibility(View.GONE);
        holder.tvDetailText.setText(message.getTextMessageContent() + "");

    }

    /**
     * 展示图文布局
     */
    private void showPhotoTextLayout(ViewHolder holder,ExtraMessage extraMessage) {
        // Card layout shows main_title and the image while hiding the plain text and the detail
        // text.
        holder.llDetailText.setVisibility(View.GONE);
        holder.tvContent.setText(extraMessage.getMain_title());
        holder.message.setVisibility(View.GONE);
        holder.llPhotoText.setVisibility(View.VISIBLE);

        // The cast requires llDetailText's layout params to be RelativeLayout params; the width is
        // recomputed from the current context's screen width on every call.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.llDetailText.getLayoutParams();
        param.width = DvAppUtil.getScreenWidth(context);
        param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.rLparent.setPadding(0,0,0,0);
        holder.llDetailText.setLayoutParams(param);
        holder.sdv.setImageURI(SourceFactory.wrapPathToUri(extraMessage.getImg()));

        // The container gets the card background in place of a chat bubble, and its padding is
        // cleared above.
        holder.rLparent.setBackgroundResource(R.drawable.shape_cardview);
    }

    /**
     * Per-item cache of child views, created once in newView and read back through getTag in
     * bindView and onItemLongClick.
     */
    private static class ViewHolder {

        AutoLinkTextView message;
        TextView tvMsgDetail;
        SimpleDraweeView sdv;
        TextView tvContent;
        TextView tvDetailText;
        RelativeLayout rLparent;
        RelativeLayout rl_phototext_next;
        RelativeLayout rl_order_next;
        LinearLayout llPhotoText;
        LinearLayout llDetailText;
        TextView tvSee;
        AsyncLoaderImageView asyncImageView;
        RCMessageFrameLayout messageFrameLayout;
        /**
         * Set to true in onItemLongClick; no code in this class ever resets it.
         */
        boolean longClick;

    }
}
