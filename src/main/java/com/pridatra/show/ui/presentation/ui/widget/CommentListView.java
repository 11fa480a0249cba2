/*
 * Shows up to three comments of a post as styled, tappable text rows stacked in a vertical
 * LinearLayout, and adds a "view all" row when the reported comment count is above three. Each
 * call to setCommentListData clears the children and rebuilds them. Each row's text is either
 * "nick回复tonick:content" for a reply or "nick:content" for a plain comment. Nicknames are drawn in
 * the accent colour and open the user's profile unless that user is anonymous. The remaining text
 * forwards taps to the optional OnItemClickListener, which must be set through setOnItemClick
 * before taps can reach it.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.PCommentEntity;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.emoji.EmojiTextView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentListView extends LinearLayout {
    /**
     * Accent colour for nicknames and the "view all" row; every use passes it through
     * Color.parseColor.
     */
    private String color="#fd9627";
    /**
     * Body text colour, used for the content part and the "回复" word.
     */
    private String color_333="#333333";
    /**
     * May be null; every span that calls it checks for null first, so those taps do nothing until
     * setOnItemClick is called.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The spans and the "view all" row all call onJumpToCommunityDetail with no arguments.
     */
    public interface OnItemClickListener {
        void onReply(Reply reply);

        void onJumpToCommunityDetail();
    }

    /**
     * Every constructor stores the context before init(), because setCommentListData builds its
     * child views from mContext.
     */
    public CommentListView(Context context) {
        super(context);

        mContext = context;
        init();
    }



    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private Context mContext;

    /**
     * Vertical orientation stacks each comment row under the previous one.
     */
    private void init() {
        this.setOrientation(VERTICAL);
    }

    /**
     * Takes the comments to show and the total comment count as a decimal string. A null list
     * returns after clearing the children, so no "view all" row is added. Otherwise commentNumStr
     * must parse as an int, or Integer.valueOf throws NumberFormatException.
     */
    public void setCommentListData(List<PCommentEntity> pCommentEntities, String commentNumStr) {
        this.removeAllViews();
        if (pCommentEntities == null)
            return;
        for (int i = 0; i < pCommentEntities.size(); i++) {
            // Breaking once i exceeds 2 keeps indices 0 to 2, so a list of five comments shows
            // three rows.
            if (i > 2)
                break;
            final PCommentEntity p = pCommentEntities.get(i);
            EmojiTextView textView = new EmojiTextView(mContext); // 创建一个TextView
            // Adds 5 pixels of extra spacing per line and keeps the line height multiplier at 1.
            textView.setLineSpacing(5,1);
            LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


            // This margin is in raw pixels, unlike the 5dp margin of the "view all" row.
            layoutParamsText.topMargin = 2;

            textView.setLayoutParams(layoutParamsText);
            SpannableString spannableString;
                // Any c_id other than "0", including null, takes the reply layout, because
                // "0".equals(null) is false.
                if (!"0".equals(p.getC_id())) {
                // Example: nickname "Ann", tonickname "Bo", content "hi" gives "Ann回复Bo:hi" of
                // length 10. The nickname is [0,3), "回复" is [3,5), the target nickname is [5,7)
                // and ":hi" is [7,10). That is why every offset below adds 2 after the nickname.
                spannableString = new SpannableString(p.getNickname() + "回复" + p.getTonickname() + ":" + p.getContent());
                // Covers only the two-character "回复" word ([3,5) in the example). A tap there goes
                // to the community detail through the listener.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            Reply reply = new Reply();
                            reply.setNickname(p.getNickname());
                            reply.setAnonymous(p.getAnonymous());
                            reply.setP_id(p.getP_id());
                            reply.setP_nick(p.getP_nick());
                            reply.setTouid(p.getTouid());
                            reply.setUid(p.getUid());
                            reply.setC_id(p.getC_id());
                            reply.setTonickname(p.getTonickname());
                            reply.setTocid(p.getId());
                            reply.setId(p.getId());
                            onItemClickListener.onJumpToCommunityDetail();
                        }

                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color_333));
                    }
                }, p.getNickname().length(), p.getNickname().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Starts right after the target nickname, so in the example it covers ":hi" at
                // [7,10), colon included. A tap there also forwards to the community detail.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            Reply reply = new Reply();
                            reply.setNickname(p.getNickname());
                            reply.setAnonymous(p.getAnonymous());
                            reply.setP_id(p.getP_id());
                            reply.setP_nick(p.getP_nick());
                            reply.setTouid(p.getTouid());
                            reply.setUid(p.getUid());
                            reply.setC_id(p.getC_id());
                            reply.setTonickname(p.getTonickname());
                            reply.setTocid(p.getTocid());
                            reply.setId(p.getId());
                            onItemClickListener.onJumpToCommunityDetail();
                        }

                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color_333));
                    }
                }, p.getNickname().length() + 2 + p.getTonickname().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Spans added later win where they set the colour of the same characters. This
                // grey base is therefore overridden on the nicknames by the accent-coloured spans
                // added after it.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, p.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), p.getNickname().length() + 2, p.getNickname().length() + 2 + p.getTonickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // A tap on the author nickname ([0,3) in the example) logs an analytics event and
                // opens the profile for uid. If the anonymous flag is "1", it shows a toast
                // instead.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Compares with the constant first, as the plain layout below does, so a
                        // null anonymous flag is treated as not anonymous.
                        if (!"1".equals(p.getAnonymous())) {
                            MobclickAgent.onEvent(mContext, "atavar_circle_reply");                  //click +1
                            ActivityJumper.JumpToOtherUser(mContext, p.getUid()); //跳转到其他用户主页
                        } else {
                            CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", 1).show();
                        }
                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color));
                    }

                }, 0, p.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Covers the target nickname ([5,7) in the example). Unlike the author span, a
                // null toanonymous makes the tap do nothing. Otherwise a value other than "1"
                // opens the profile for touid, and "1" shows the anonymous toast.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (null != p.getToanonymous()) {
                            if (!p.getToanonymous().equals("1")) {
                                MobclickAgent.onEvent(mContext, "atavar_circle_reply");              //click + 1
                                ActivityJumper.JumpToOtherUser(mContext, p.getTouid()); //跳转到其他用户主页
                            } else {
                                CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", 1).show();
                            }
                        }
                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color));
                    }

                }, p.getNickname().length() + 2, p.getNickname().length() + 2 + p.getTonickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Example: "Ann:hi" has length 6. The nickname and colon are [0,4) and the content
                // is [4,6).
                spannableString = new SpannableString(p.getNickname() + ":" + p.getContent());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // The +1 colours the colon with the nickname, whereas the reply layout leaves its
                // colon grey.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, p.getNickname().length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Uses the same anonymous check as the reply layout's author span, but it also
                // covers the colon.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!"1".equals(p.getAnonymous())) {
                            MobclickAgent.onEvent(mContext, "atavar_circle_reply");  //click + 1
                            ActivityJumper.JumpToOtherUser(mContext, p.getUid()); //跳转到其他用户主页
                        } else {
                            CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", 1).show();
                        }
                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color));
                    }

                }, 0, p.getNickname().length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Covers only the content after the colon. A tap there forwards to the community
                // detail through the listener.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            Reply reply = new Reply();
                            reply.setNickname(p.getNickname());
                            reply.setAnonymous(p.getAnonymous());
                            reply.setP_id(p.getP_id());
                            reply.setP_nick(p.getP_nick());
                            reply.setTouid(p.getTouid());
                            reply.setUid(p.getUid());
                            reply.setC_id(p.getC_id());
                            reply.setTonickname(p.getTonickname());
                            reply.setTocid(p.getId());
                            reply.setId(p.getId());
                            reply.setTo_anonymous((p.getAnonymous()));
                            reply.setP_id(p.getP_id());
                            onItemClickListener.onJumpToCommunityDetail();
                        }

                    }

                    public void updateDrawState(TextPaint ds) {// 重写此方法设置画笔属性的对象
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置无下划线
                        ds.setColor(Color.parseColor(color_333));
                    }
                }, p.getNickname().length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }


            // This is the default colour for characters that no span recolours; the spans above
            // override it per character.
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            // The size is in sp, the default unit of setTextSize(float).
            textView.setTextSize(12);
            textView.setText(spannableString);
            // Without LinkMovementMethod, the TextView does not route taps to
            // ClickableSpan.onClick, so none of the spans above would respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            this.addView(textView);

        }
        // This checks the reported total, not the list size. For example, "12" with a three-item
        // list adds a row reading "查看全部12条评论", while "3" adds nothing.
        if (Integer.valueOf(commentNumStr) > 3) {
            LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // PixelUtil converts 5dp to pixels so the gap scales with screen density.
            layoutParamsText.topMargin = PixelUtil.dp2px(mContext,5);
            TextView textView = new TextView(mContext);
            textView.setText("查看全部" + commentNumStr + "条评论");
            textView.setTextColor(Color.parseColor(color));
            textView.setTextSize(12);
            textView.setLayoutParams(layoutParamsText);
            // The whole row is clickable, unlike the comment rows, which respond only through
            // their spans.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onJumpToCommunityDetail();
                    }
                }
            });
            this.addView(textView);
        }
    }
}
