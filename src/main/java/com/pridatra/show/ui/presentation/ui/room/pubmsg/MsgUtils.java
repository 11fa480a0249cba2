/*
 * Builds the styled CharSequence pieces that room chat rows are assembled from: colored text
 * segments, level and fan-level badges, a VIP icon and colored heart icons. One lazily created
 * instance resolves every color from resources once and holds them, so the builder methods only
 * wrap text in a ForegroundColorSpan of the matching color. The badge and heart builders turn a
 * number into its decimal text and cover that whole text with an image span. They record the
 * result in a shared SparseArray. Callers such as the chat row holder concatenate several of these
 * pieces into one line.
 */
package com.pridatra.show.ui.presentation.ui.room.pubmsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.presentation.ui.widget.CustomImageSpan;
import com.pridatra.show.ui.presentation.ui.widget.heardAnim.HeartUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.Spans;
import com.pridatra.show.ui.util.View.CenterAlignImageSpan;

/**
 * 辅助类，用于生成一些 {@link CharSequence}
 */
@NBSInstrumented
public final class MsgUtils {
    public static final String LOG_TAG = "MsgUtils";
    /**
     * Set once by getInstance and then returned on every later call.
     */
    private static MsgUtils instance;

    @ColorInt
    private int colorUsername;
    @ColorInt
    private int colorUsercontent;
    @ColorInt
    private int colorPublicMsgGift;
    @ColorInt
    private int colorOther;
    @ColorInt
    private int colorWelcome;
    private int colorTip;

    /**
     * Palette that buildHeart indexes cyclically; it is read from an integer-array resource and
     * must be non-empty, or the modulo in buildHeart divides by zero.
     */
    private int[] heartColorArray;

    @ColorInt
    private int colorUsercontentOne;
    @ColorInt
    private int colorUsercontentTwo;
    @ColorInt
    private int colorUsercontentThree;
    @ColorInt
    private int colorUsercontentFour;

    /**
     * Keyed by the number each builder renders. buildLevel, buildFansLevel and buildHeart all
     * write into this one map, so equal keys from different builders replace each other's entries.
     */
    private SparseArray<CharSequence> levelSequence = new SparseArray<>(128);

    /**
     * Every color is read here exactly once. A color resource that changes later is not picked up
     * by this instance.
     */
    private MsgUtils(Context context) {
        colorUsername = getColor(context, R.color.item_public_chat_username);
        colorUsercontent = getColor(context, R.color.item_public_chat_usercontent);
        colorPublicMsgGift = getColor(context, R.color.item_public_chat_gift);
        colorOther = getColor(context, R.color.item_public_chat_other);
        colorWelcome = getColor(context, R.color.item_public_welcome);
        colorTip= getColor(context, R.color.item_public_tip);
        heartColorArray = context.getResources().getIntArray(R.array.room_heart_colors);

        colorUsercontentOne = getColor(context, R.color.white);
        colorUsercontentTwo = getColor(context, R.color.item_public_msg_content_two);
        colorUsercontentThree = getColor(context, R.color.item_public_msg_content_three);
        colorUsercontentFour = getColor(context, R.color.item_public_msg_content_four);
    }

    @ColorInt
    private int getColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Double-checked creation: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     * The application context is used so the instance does not hold an Activity.
     */
    public static MsgUtils getInstance() {
        if (instance == null) {
            synchronized (MsgUtils.class) {
                if (instance == null) {
                    instance = new MsgUtils(BeautyLiveApplication.getContextInstance());
                }
            }
        }
        return instance;
    }


    /**
     * 获取用户名称
     *
     * @param userName 用户名
     * @return 用户名的 {@link CharSequence}表达
     */
    public CharSequence buildUserName(@NonNull String userName) {
        // The name is formatted with a trailing colon and space, so "Tom" becomes "Tom: " in the
        // username color. Unlike the content builders, this passes " " rather than "" as the first
        // argument.
        return Spans.createSpan(" ", String.format("%s: ", userName), new ForegroundColorSpan(colorUsername));
    }

    /**
     * 获取用户聊天信息
     *
     * @param content 用户聊天信息
     * @return 用户聊天信息的 {@link CharSequence}表达
     */
    public CharSequence buildUserContent(@NonNull String content) {
        // Each content builder below differs only in the color it applies; buildRoomContent uses
        // plain white instead of a resource color.
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsercontent));
    }

    /**
     * 获取白色的房间消息
     *
     * @param content 房间消息
     * @return 房间消息的 {@link CharSequence}表达
     */
    public CharSequence buildRoomContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(Color.WHITE));
    }

    /**
     * 获取提示消息
     *
     * @param content 提示消息
     * @return 提示消息的 {@link CharSequence}表达
     */
    public CharSequence buildPublishTip(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorTip));
    }

    public CharSequence buildUserContentOne(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsercontentOne));
    }

    public CharSequence buildUserContentTwo(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsercontentTwo));
    }

    public CharSequence buildUserContentThree(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsercontentThree));
    }

    public CharSequence buildUserContentFour(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsercontentFour));
    }


    /**
     * 用户礼物信息
     *
     * @param content 礼物信息
     * @return 礼物信息的 {@link CharSequence}表达
     */
    public CharSequence buildUserGift(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorPublicMsgGift));
    }

    /**
     * 获取 普通公聊内容
     *
     * @param content 聊天内容
     * @return 聊天内容的 {@link CharSequence}表达
     */
    public CharSequence buildPublicMsgContent(@NonNull String content) {
        // Plain public messages reuse the username color, not the content color.
        return Spans.createSpan("", content, new ForegroundColorSpan(colorUsername));
    }

    /**
     * 获取其他公告内容
     *
     * @param content 其他公告内容
     * @return 其他公告内容的 {@link CharSequence}表达
     */
    public CharSequence buildOtherContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorOther));
    }

    public CharSequence buildWelcomeContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(colorWelcome));
    }

    /**
     * A level of 0 yields null, and callers substitute an empty string, so no badge is shown. Any
     * other value, including negatives, gets a badge.
     */
    @CheckResult
    @Nullable
    public CharSequence buildLevel(int level) {
        if (level == 0) {
            return null;
        }
        Context context = BeautyLiveApplication.getContextInstance();
        // The badge image is chosen from the level number, while its drawn size is fixed by the
        // two dimension resources below.
        final int levelImageId = PicUtil.getLevelImageId(context, level);
        final int width = context.getResources().getDimensionPixelSize(R.dimen.user_level_width);
        final int height = context.getResources().getDimensionPixelSize(R.dimen.user_level_height);
        // 设置用户级别的背景图片
        Drawable drawableLevel = context.getResources().getDrawable(levelImageId);
        // An ImageSpan draws its drawable within the drawable's bounds, so the bounds must be set
        // before the span is made or the badge would have no size.
        drawableLevel.setBounds(0, 0, width, height);
        CustomImageSpan imageSpan = new CustomImageSpan(drawableLevel);
        SpannableStringBuilder levelSpan = new SpannableStringBuilder(String.valueOf(level));
        // The span covers every digit, so level 12 produces the text "12" drawn as a single badge
        // image. Copying the text still yields the digits.
        levelSpan.setSpan(imageSpan, 0, levelSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        levelSequence.put(level, levelSpan);
        return levelSpan;
    }


    /**
     * Same steps as buildLevel, but the image comes from the fan-level lookup and the width from
     * user_fans_level_width. The height resource is shared with user levels.
     */
    @CheckResult
    @Nullable
    public CharSequence buildFansLevel(int level) {
        if (level == 0) {
            return null;
        }
        Context context = BeautyLiveApplication.getContextInstance();
        final int levelImageId = PicUtil.getFansLevelImageId(context, level);
        final int width = context.getResources().getDimensionPixelSize(R.dimen.user_fans_level_width);
        final int height = context.getResources().getDimensionPixelSize(R.dimen.user_level_height);
        // 设置用户级别的背景图片
        Drawable drawableLevel = context.getResources().getDrawable(levelImageId);
        drawableLevel.setBounds(0, 0, width, height);
        CustomImageSpan imageSpan = new CustomImageSpan(drawableLevel);
        SpannableStringBuilder levelSpan = new SpannableStringBuilder(String.valueOf(level));
        levelSpan.setSpan(imageSpan, 0, levelSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        levelSequence.put(level, levelSpan);
        return levelSpan;
    }


    /**
     * Produces two spaces with the VIP image over the second one. The first space stays as a
     * visible gap before the icon.
     */
    public CharSequence buildVip() {
        Context context = BeautyLiveApplication.getContextInstance();
        int width = context.getResources().getDimensionPixelSize(R.dimen.userinfo_item_height);
        int height = context.getResources().getDimensionPixelSize(R.dimen.userinfo_item_height);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.is_vip_sel);
        // A failed decode returns null instead of a badge, so callers must handle null here as
        // with buildLevel.
        if (bitmap == null) {
            return null;
        }

        // Scaled to a square whose side is userinfo_item_height, without filtering.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, false);
        SpannableString spanStr = new SpannableString("  ");
        CenterAlignImageSpan drawableSpan = new CenterAlignImageSpan(bitmap2);
        spanStr.setSpan(drawableSpan, 1, 2, 1);
        return spanStr;
    }

    /**
     * Draws a heart in a palette color picked from index and returns the index digits covered by
     * that heart image.
     */
    public CharSequence buildHeart(int index) {
        final int count = heartColorArray.length;
        // Double modulo keeps the slot non-negative for negative input: with 5 colors, index 7
        // gives (2+5)%5 = 2 and index -1 gives (-1+5)%5 = 4.
        final int color = heartColorArray[((index % count) + count) % count];
        Context contextInstance = BeautyLiveApplication.getContextInstance();
        // A new square ARGB bitmap, city_height on each side, is allocated for every call. The
        // heart is then painted onto it through the Canvas.
        Bitmap bitmap = Bitmap.createBitmap(
                contextInstance.getResources().getDimensionPixelSize(R.dimen.city_height),
                contextInstance.getResources().getDimensionPixelSize(R.dimen.city_height),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        HeartUtil.drawHeart(canvas, 0.72f, color);
        ImageSpan drawableSpan = new ImageSpan(contextInstance, bitmap);
        // As with the badges, the digits of index are replaced by one image, so index 3 renders as
        // a single heart over the text "3".
        SpannableStringBuilder levelSpan = new SpannableStringBuilder(String.valueOf(index));
        levelSpan.setSpan(drawableSpan, 0, levelSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        levelSequence.put(index, levelSpan);
        return levelSpan;
    }
}
