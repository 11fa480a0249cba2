/*
 * Renders a list of NotificationInfo rows and routes taps on them. onBindViewHolder reads each
 * row's type string, "1" to "5", to decide which of the subtitle, content line, post image and
 * post text are shown, and which fields fill them. It then installs click listeners on the row's
 * areas. These turn a tap into a call on the OnItemClickLitener stored through
 * setOnItemClickLitener, or into a jump to a user's page. Each listener captures the
 * NotificationInfo being bound, so a recycled holder gets fresh listeners on every bind.
 */
package com.pridatra.show.ui.presentation.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.chat.NotificationInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class MsgNotificationAdapter extends BaseRecyclerAdapter<NotificationInfo> {

    /**
     * Stays null until setOnItemClickLitener is called. Every tap path checks it before calling,
     * so with none set only a type "5" tap on rl_right still acts.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Hex colour string that setSpannableString parses for both its foreground span and the
     * clickable span's paint.
     */
    private String color = "#fd9627";
    /**
     * onItemOnclick receives type, c_id, p_id and id, with empty strings in the slots a type does
     * not fill. onOtherOnclick receives a user id. onReply receives a Reply built from the row,
     * plus the row's type.
     */
    public interface OnItemClickLitener {
        void onItemOnclick(String type, String c_id, String p_id, String id);
        void onOtherOnclick(String uid);
        void onReply(Reply reply, String type);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MsgNotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses one layout whatever the viewType. Passing false leaves attaching the view
        // to the RecyclerView.
        return new NotificationHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notification_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final NotificationHolder holder = (NotificationHolder) vh;
        final NotificationInfo info = getItem(position);
        holder.tvName.setText(info.getNickname());
        // The avatar path is wrapped into a URI and handed over with a 44dp square size converted
        // to pixels for this context.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAvatar()), PixelUtil.dp2px(mContext, 44),
                PixelUtil.dp2px(mContext, 44), holder.sdv);
        // Types "1" and "2" hide the subtitle and show the content line. The right side takes the
        // first available of cover image, thumbnail and post text. For example, an empty coverurl
        // with a non-empty p_thumbimg shows p_thumbimg and hides ivTitle.
        if ("1".equals(info.getType())){
            holder.ivSubtitle.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.ivTime.setText(info.getAddtime());
            // Each branch sets the visibility of both ivTitle and sdv_post, so a recycled holder
            // does not keep the previous row's choice.
            if (!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));
            }else if (!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));
            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }
            // A non-empty image field puts a fixed marker string in front of the content.
            // Otherwise the content is shown unchanged.
            if (TextUtils.isEmpty(info.getImage()))
                holder.tvContent.setText(info.getContent());
            else
                holder.tvContent.setText("【图片】" + info.getContent());
        } else if ("2".equals(info.getType())){
            // Differs from type "1" only in taking the fallback thumbnail and text from the c_
            // fields instead of the p_ fields.
            holder.ivSubtitle.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.ivTime.setText(info.getAddtime());
            if (!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));
            }else if (!TextUtils.isEmpty(info.getC_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getC_thumbimg()));
            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getC_content());
            }
            if (TextUtils.isEmpty(info.getImage()))
                holder.tvContent.setText(info.getContent());
            else
                holder.tvContent.setText("【图片】" + info.getContent());
        } else if ("3".equals(info.getType())){
            // Types "3" and "4" show a fixed subtitle and hide the content line. The right side
            // follows the same coverurl, p_thumbimg, p_content order as type "1".
            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("赞了你的帖子");
            holder.tvContent.setVisibility(View.GONE);
            holder.ivTime.setText(info.getAddtime());
            if (!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));
            }else if (!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));
            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }
        } else if ("4".equals(info.getType())){
            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("分享了你的帖子");
            holder.tvContent.setVisibility(View.GONE);
            holder.ivTime.setText(info.getAddtime());
            if (!TextUtils.isEmpty(info.getCoverurl())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getCoverurl()));
            }else if (!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));
            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }
        } else if ("5".equals(info.getType())){
            holder.ivSubtitle.setVisibility(View.VISIBLE);
            holder.ivSubtitle.setText("赞了你");
            holder.tvContent.setVisibility(View.GONE);
            holder.ivTime.setText(info.getAddtime());
            // Type "5" never looks at coverurl. It checks only p_thumbimg before falling back to
            // p_content.
            if (!TextUtils.isEmpty(info.getP_thumbimg())){
                holder.ivTitle.setVisibility(View.GONE);
                holder.sdv_post.setVisibility(View.VISIBLE);
                holder.sdv_post.setImageURI(SourceFactory.wrapPathToUri(info.getP_thumbimg()));
            }else{
                holder.sdv_post.setVisibility(View.GONE);
                holder.ivTitle.setVisibility(View.VISIBLE);
                holder.ivTitle.setText(info.getP_content());
            }
        }
        // The three row areas share identical routing: tapping any of them gives the same result
        // for the same row.
        holder.ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    // Type "2" passes c_id, p_id and id. Type "1" passes c_id and p_id with an
                    // empty id. Type "5" opens the user's page directly, though only when a
                    // listener is set. Every other type passes only p_id.
                    if (info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), info.getId());
                    } else {
                        if (info.getType().equals("1")){
                            mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), "");
                        } else if ("5".equals(info.getType())){
                            ActivityJumper.JumpToOtherUser(mContext, info.getUid());
                        } else {
                            mOnItemClickLitener.onItemOnclick(info.getType(), "", info.getP_id(), "");
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.ll_notification_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    if (info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), info.getId());
                    } else {
                        if (info.getType().equals("1")){
                            mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), "");
                        } else if ("5".equals(info.getType())){
                            ActivityJumper.JumpToOtherUser(mContext, info.getUid());
                        } else {
                            mOnItemClickLitener.onItemOnclick(info.getType(), "", info.getP_id(), "");
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.ll_notification_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    if (info.getType().equals("2")){
                        mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), info.getId());
                    } else {
                        if (info.getType().equals("1")){
                            mOnItemClickLitener.onItemOnclick(info.getType(), info.getC_id(), info.getP_id(), "");
                        } else if ("5".equals(info.getType())){
                            ActivityJumper.JumpToOtherUser(mContext, info.getUid());
                        } else {
                            mOnItemClickLitener.onItemOnclick(info.getType(), "", info.getP_id(), "");
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Tapping the avatar or the name opens a user through onOtherOnclick. Types "3", "4" and
        // "5" always do so. Other types do so only when anonymous is not "1", so an anonymous
        // row's avatar does nothing.
        holder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    if ("3".equals(info.getType()) || "4".equals(info.getType()) || "5".equals(info.getType())){
                        mOnItemClickLitener.onOtherOnclick(info.getUid());
                    } else {
                        if (!info.getAnonymous().equals("1")){
                            mOnItemClickLitener.onOtherOnclick(info.getUid());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnItemClickLitener != null) {
                    if ("3".equals(info.getType()) || "4".equals(info.getType()) || "5".equals(info.getType())){
                        mOnItemClickLitener.onOtherOnclick(info.getUid());
                    } else {
                        if (!info.getAnonymous().equals("1")){
                            mOnItemClickLitener.onOtherOnclick(info.getUid());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The right area replies for types "1" and "2". For type "5" it opens the user's page even
        // with no listener set. For other types it sends only p_id to onItemOnclick.
        holder.rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if ("1".equals(info.getType())||"2".equals(info.getType())){
                    if (mOnItemClickLitener != null) {
                        // The Reply copies the row's nickname, uid and c_id into both the sender
                        // and the "to" fields, so the reply targets the author of this
                        // notification.
                        Reply item = new Reply();
                        item.setNickname(info.getNickname());
                        item.setTonickname(info.getNickname());
                        item.setAnonymous(info.getAnonymous());
                        item.setP_id(info.getP_id());
                        item.setTouid(info.getUid());
                        item.setUid(info.getUid());
                        item.setC_id(info.getC_id());
                        item.setTocid(info.getC_id());
                        item.setId(info.getId());
                        mOnItemClickLitener.onReply(item, info.getType());
                    }
                } else if ("5".equals(info.getType())){
                    ActivityJumper.JumpToOtherUser(mContext, info.getUid());
                } else if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemOnclick(info.getType(), "", info.getP_id(), "");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 显示时间和回复
     */
    private void setSpannableString(final NotificationInfo message, TextView tvTime){
        // The spans cover the last two characters, which are the appended word. For example, an
        // addtime of "10:30" gives a 9-character string, so both spans run from index 7 to 9.
        String str = message.getAddtime() + "  " + "回复";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                    str.length()-2,str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The click body holds only the enter and exit trace calls, so a tap on the span triggers
        // no further action.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSEventTraceEngine.onClickEventEnter(widget, this);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and forces the same colour, so the span looks
                // like the foreground-coloured word.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(color));
            }
        };
        spannableString.setSpan(clickableSpan, str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTime.setText(spannableString);
    }


    /**
     * Holds one row's views. The fields are package-visible so that ButterKnife's binder can
     * assign them.
     */
    protected class NotificationHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_notification_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_notification_name)
        TextView tvName;
        @Bind(R.id.tv_notification_time)
        TextView ivTime;
        @Bind(R.id.tv_notification_title)
        TextView ivTitle;
        @Bind(R.id.tv_notification_subtitle)
        TextView ivSubtitle;
        @Bind(R.id.tv_notification_content) TextView tvContent;
        @Bind(R.id.ll_notification) LinearLayout ll_notification;
        @Bind(R.id.ll_notification_2) LinearLayout ll_notification_2;
        @Bind(R.id.ll_notification_3) LinearLayout ll_notification_3;
        @Bind(R.id.sdv_post) SimpleDraweeView sdv_post;
        @Bind(R.id.rl_right) RelativeLayout rl_right;
        public NotificationHolder(View view) {
            super(view);
            // Binding in the constructor fills every @Bind field once per holder, before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
