/*
 * Shows the comments of a post in a RecyclerView list, one row per CommentEntity, and builds each
 * comment's nested replies as clickable text lines when the row is bound. onCreateViewHolder
 * inflates the row, and CommentHolder binds its views. onBindViewHolder then fills the avatar,
 * name, time, text, optional image, reply lines and VIP badge, and attaches click handlers. Taps
 * on reply parts and on the all-replies area are passed to the OnItemClickListener set by the
 * owner as a Reply that says who is being answered. Taps on names and avatars open the user's page
 * unless that user is anonymous.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.CommentEntity;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.emoji.EmojiTextView;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.main.me.cachevideo.OnItemClick;
import com.pridatra.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DvAppUtil;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Row data comes from BaseRecyclerAdapter's item list through getItem.
 */
public class CommentAdapter extends BaseRecyclerAdapter<CommentEntity> {
    /**
     * Used for inflation, pixel conversion, starting activities and analytics calls; it is kept
     * from the constructor.
     */
    private Context mContext;
    /**
     * Receives reply and dialog requests; while it is null those taps do nothing, because every
     * forwarding handler checks it first.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Display width minus 20 dp, computed once in the constructor; the comment image box is sized
     * from it.
     */
    private int screenWidth;
    /**
     * Highlight color for user names in reply lines; color_333 is used for the rest of the text.
     */
    private String color ="#fd9627";
    private String color_333 ="#333333";
    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }


    public CommentAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Width is read only here, so a later change in screen width does not alter image sizes
        // for this adapter.
        screenWidth = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView adds the row itself; viewType
        // is ignored, so every row uses the same layout.
        return new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            CommentHolder commentHolder = (CommentHolder) holder;
            // entity and position are final so the click handlers created below can capture them;
            // the handlers report the position as it was at bind time.
            final CommentEntity entity = getItem(position);


            // Empty or null content hides the text view instead of leaving a blank line.
            if (!TextUtils.isEmpty(entity.getContent())) {
                commentHolder.tvContent.setText(entity.getContent());//表情解析
                commentHolder.tvContent.setVisibility(View.VISIBLE);
            } else {
                commentHolder.tvContent.setVisibility(View.GONE);
            }

            // The avatar is requested at 40 dp by 40 dp.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(entity.getAvatar()), PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40), commentHolder.simpleDraweeView);
            commentHolder.tvName.setText(entity.getNickname());
            // Starts the activity built by ProfileViewPagerActivity.createCircleIntent with the
            // comment's image list and this row's position; the listener is set even when the
            // image view is hidden below.
            commentHolder.sdvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mContext.startActivity(ProfileViewPagerActivity.createCircleIntent(mContext, entity.getImage(), position));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Only the first thumbnail is shown; a null or empty list hides the image view.
            if (entity.getThumb_image() != null && entity.getThumb_image().size() > 0) {
                commentHolder.sdvReply.setVisibility(View.VISIBLE);
                // Status "2" gives a tall box and any other value a wide box. With screenWidth
                // 1000 px and 80 dp equal to 240 px, "2" yields 500 x 760 px and anything else 760
                // x 500 px, each with a 10 dp top margin.
                if ("2".equals(entity.getImageStatus())) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth - PixelUtil.dp2px(mContext, 80));
                    params.topMargin = PixelUtil.dp2px(mContext, 10);
                    commentHolder.sdvReply.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - PixelUtil.dp2px(mContext, 80), screenWidth / 2);
                    params.topMargin = PixelUtil.dp2px(mContext, 10);
                    commentHolder.sdvReply.setLayoutParams(params);
                }
                commentHolder.sdvReply.setImageURI(SourceFactory.wrapPathToUcloudUri(entity.getThumb_image().get(0)));
            } else {
                commentHolder.sdvReply.setVisibility(View.GONE);
            }

            commentHolder.tvTime.setText(entity.getC_addtime());
            if (entity.getReplyList() != null && entity.getReplyList().size() > 0) {
                // A recycled holder still holds the previous comment's reply views; without
                // clearing them, lines from other comments would pile up in this row.
                commentHolder.llreply.removeAllViews();
                commentHolder.llreply.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getReplyList().size(); i++) {
                    final Reply mReply = entity.getReplyList().get(i);
                    EmojiTextView commentText = new EmojiTextView(mContext);
                    commentText.setLineSpacing(5f, 1f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 2;
                    commentText.setLayoutParams(params);
                    // The text is the nickname, the two-character word 回复, the target nickname, a
                    // colon, then the content. Every span offset below depends on this order: for
                    // nickname Ann, target Bo and content hi, the text is Ann回复Bo:hi, 10
                    // characters long.
                    SpannableString spannableString = new SpannableString(mReply.getNickname() + "回复" + mReply.getTonickname() + ":" + mReply.getContent());
                    // Tapping the 回复 word (from nickname length to nickname length + 2, which is 3
                    // to 5 in the example) sends a reply request to the listener.
                    ClickableSpan clickableSpanImg = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color_333));
                        }

                        @Override
                        public void onClick(View widget) {
                            NBSEventTraceEngine.onClickEventEnter(widget, this);
                            if (onItemClickListener != null) {
                                Reply reply = new Reply();
                                reply.setNickname(mReply.getNickname());
                                reply.setAnonymous(mReply.getAnonymous());
                                reply.setP_id(mReply.getP_id());
                                reply.setP_nick(mReply.getP_nick());
                                reply.setTouid(mReply.getTouid());
                                reply.setUid(mReply.getUid());
                                reply.setC_id(mReply.getC_id());
                                // tonickname takes the clicked reply's own nickname, while touid
                                // keeps that reply's original target id.
                                reply.setTonickname(mReply.getNickname());
                                reply.setTocid(mReply.getTocid());
                                reply.setId(mReply.getId());
                                onItemClickListener.onReply(reply, position);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    spannableString.setSpan(clickableSpanImg, mReply.getNickname().length(), mReply.getNickname().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Same action as the 回复 span, attached from the colon to the end (7 to 10 in
                    // the example), so tapping the content also starts a reply.
                    ClickableSpan clickableSpanImg1 = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color_333));
                        }



                        @Override
                        public void onClick(View widget) {
                            NBSEventTraceEngine.onClickEventEnter(widget, this);
                            if (onItemClickListener != null) {
                                Reply reply = new Reply();
                                reply.setNickname(mReply.getNickname());
                                reply.setAnonymous(mReply.getAnonymous());
                                reply.setP_id(mReply.getP_id());
                                reply.setP_nick(mReply.getP_nick());
                                reply.setTouid(mReply.getTouid());
                                reply.setUid(mReply.getUid());
                                reply.setC_id(mReply.getC_id());
                                reply.setTonickname(mReply.getNickname());
                                reply.setTocid(mReply.getTocid());
                                reply.setId(mReply.getId());
                                onItemClickListener.onReply(reply, position);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    // Tapping the author's name (0 to 3) logs an analytics event and opens that
                    // user's page; if the reply's anonymous flag is "1", it shows a toast instead.
                    ClickableSpan clickableSpanName = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color));
                        }

                        @Override
                        public void onClick(View widget) {
                            NBSEventTraceEngine.onClickEventEnter(widget, this);
                            if(!mReply.getAnonymous().equals("1")){
                                MobclickAgent.onEvent(mContext,  "atavar_circle_reply");
                                ActivityJumper.JumpToOtherUser(mContext,mReply.getUid());
                            }else{
                                CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    spannableString.setSpan(clickableSpanImg1, mReply.getNickname().length() + 2 + mReply.getTonickname().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The gray span covers the whole text first, then orange spans cover the two
                    // names; the clickable spans' updateDrawState also sets these colors and
                    // removes underlines.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, mReply.getNickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), mReply.getNickname().length() + 2, mReply.getNickname().length() + 2 + mReply.getTonickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(clickableSpanName, 0, mReply.getNickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Tapping the target name (5 to 7 in the example) does the same, but uses the
                    // target's anonymous flag and touid.
                    ClickableSpan clickableSpanName1 = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color));
                        }

                        @Override
                        public void onClick(View widget) {
                            NBSEventTraceEngine.onClickEventEnter(widget, this);
                            if(!mReply.getTo_anonymous().equals("1")){
                                MobclickAgent.onEvent(mContext,  "atavar_circle_reply");
                                ActivityJumper.JumpToOtherUser(mContext,mReply.getTouid());
                            }else{
                                CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                    spannableString.setSpan(clickableSpanName1, mReply.getNickname().length() + 2, mReply.getNickname().length() + 2 + mReply.getTonickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Text size 12 is in scaled pixels, the default unit of setTextSize.
                    commentText.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                    commentText.setTextSize(12);
                    commentText.setText(spannableString);
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps; without
                    // it the spans are only drawn.
                    commentText.setMovementMethod(LinkMovementMethod.getInstance());
                    commentHolder.llreply.addView(commentText);
                }
            } else {
                // With no replies the container is hidden, but its old children stay until a later
                // bind with replies clears them.
                commentHolder.llreply.setVisibility(View.GONE);
            }


            // Passes the whole comment entity to onShowDialog.
            commentHolder.btnShowDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        onItemClickListener.onShowDialog(entity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Tapping the all-replies area starts a reply to the comment itself: c_id, id and
            // tocid all take the comment's id, and tonickname takes its author's nickname.
            commentHolder.ll_allreplies_bj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        Reply reply = new Reply();
                        reply.setNickname(entity.getNickname());
                        reply.setAnonymous(entity.getAnonymous());
                        reply.setP_id(entity.getP_id());
                        reply.setP_nick(entity.getP_nick());
                        reply.setTouid(entity.getTouid());
                        reply.setUid(entity.getUid());
                        reply.setC_id(entity.getId());
                        reply.setId(entity.getId());
                        reply.setTonickname(entity.getNickname());
                        reply.setTocid(entity.getId());
                        onItemClickListener.onReply(reply, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Avatar taps follow the same anonymous rule as reply names, but log a different
            // analytics event.
            commentHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if(!entity.getAnonymous().equals("1")){
                        MobclickAgent.onEvent(mContext,  "atavar_circle_comment");
                        ActivityJumper.JumpToOtherUser(mContext,entity.getUid());
                    }else{
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // VIP flags "1" and "2" pick different badge drawables; any other value hides the
            // badge.
            if ("1".equals(entity.getIs_vip())) {
                commentHolder.ivVip.setVisibility(View.VISIBLE);
                commentHolder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(entity.getIs_vip())) {
                commentHolder.ivVip.setVisibility(View.VISIBLE);
                commentHolder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                commentHolder.ivVip.setVisibility(View.GONE);
            }

            // Runs after the VIP check so that an anonymous comment never shows a badge, whatever
            // its VIP flag.
            if(entity.getAnonymous().equals("1")){
                commentHolder.ivVip.setVisibility(View.GONE);
            }

    }

    /**
     * Holds one row's views. The constructor's ButterKnife.bind fills the annotated fields from
     * the row layout through the generated binder, so every listed id must exist in
     * item_detail_list.
     */
    protected class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comment_iv_photo)
        SimpleDraweeView simpleDraweeView;//头像
        @Bind(R.id.comment_vip_iamge)
        ImageView ivVip;
        @Bind(R.id.comment_name)
        TextView tvName;//昵称
        @Bind(R.id.comment_tv_time)
        TextView tvTime;//时间
        @Bind(R.id.comment_btn_showDialog)
        ImageView btnShowDialog;//展示对话框
        @Bind(R.id.comment_tv_content)
        EmojiTextView tvContent;//评论
        @Bind(R.id.comment_ll_reply)
        LinearLayout llreply;//回复内容
        @Bind(R.id.comment_iv_reply)
        SimpleDraweeView sdvReply;//回复图片
        @Bind(R.id.rl_allReply)
        RelativeLayout rlReply;//所有回复


        @Bind(R.id.ll_allreplies_bj)
        LinearLayout ll_allreplies_bj;//所有回复点击
        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Replaces any earlier listener; passing null makes reply and dialog taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onReply gets a Reply filled with the ids and names of the person to answer, plus the row
     * position; onShowDialog gets the tapped comment.
     */
    public interface OnItemClickListener {
        void onReply(Reply mCC, int position);

        void onShowDialog(CommentEntity mCC);
    }
}
