/*
 * Displays the header of a community post detail screen: it inflates one layout in init and fills
 * it from a DetailBean in setViewData. setViewData sets text, badges, media blocks and click
 * listeners, and most listeners forward to an OnItemClick callback that the host supplies through
 * setOnItemClick. After the host acts on those callbacks, it can refresh single parts through
 * setIvZanView, setIvFocusView, setCommentCount, setEnabled and updateDrawable. The like list is
 * shared state: setViewData replaces it and setIvZanView edits it in place. The voice
 * AnimationDrawable is shared between the audio click handler and updateDrawable, so only one
 * voice animation runs at a time.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.DetailBean;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.pridatra.show.ui.util.View.CircleRecyclerView;
import com.pridatra.show.ui.util.View.GoodView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CommunityDetailView extends LinearLayout {

    /**
     * Kept for inflation, resource lookups, Glide and the MobclickAgent analytics events sent from
     * the click handlers.
     */
    private Context mContext;

    private SimpleDraweeView ivPhoto;
    private TextView tvName, tvTime, tvContent, tvZan, tvComment, tvLocation;
    private ImageView ivZan, ivComment, ivFocus, btnDialog, ivVip, ivSex, ivAuthType, ivShare;
    private CircleRecyclerView mRecycleview;
    /**
     * Users who liked the post. setViewData replaces it from the DetailBean, setIvZanView adds or
     * removes the current user, and addZanListView draws avatars from it.
     */
    private List<AnchorSummary> likeList;
    private ZanListView llZanList;
    /**
     * Created the first time a post needs the RecyclerView grid, then reused by later setViewData
     * calls instead of being rebuilt.
     */
    private CircleFragmentPhotoAdapter adapter;
    /**
     * Read once in init, so setViewData compares the post owner against the login state as it was
     * when the view was built.
     */
    private LoginInfo loginInfo;
    private TextView tvAnonymous;
    private RelativeLayout rl_video, rl_audio;
    private ImageView iv_preview, iv_play, iv_voice;
    /**
     * Popup shown over the like icon when setIvZanView reports the post as liked.
     */
    private GoodView mGoodView;
    private LinearLayout ll_location;
    private GridPhotoView gridPhotoView;
    private TextView tv_tape_time;
    private GridLayoutManager layoutManager;
    /**
     * Animation of the voice icon that is currently running or last ran. It stays null until the
     * audio row is first tapped.
     */
    private AnimationDrawable drawable;

    /**
     * Each constructor stores the context and calls init, so every inflation path gets the same
     * child views.
     */
    public CommunityDetailView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommunityDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommunityDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * Sets this layout to full width and wrapped height with vertical orientation, then inflates
     * the detail layout and keeps references to its views. setViewData depends on these references
     * being set.
     */
    public void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        // Passing this as the parent with attachToRoot false makes the XML layout params resolve
        // against this LinearLayout. The view is added to this layout by hand at the end of init.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_head_community_detail, this, false);
        ivPhoto = (SimpleDraweeView) view.findViewById(R.id.detail_iv_photo);

        tvName = (TextView) view.findViewById(R.id.detail_name);
        tvTime = (TextView) view.findViewById(R.id.detail_tv_time);
        tvContent = (TextView) view.findViewById(R.id.detail_tv_content);
        tvLocation = (TextView) view.findViewById(R.id.detail_loction);

        tvZan = (TextView) view.findViewById(R.id.detail_tv_zan);
        tvComment = (TextView) view.findViewById(R.id.detail_tv_comment);
        ivZan = (ImageView) view.findViewById(R.id.detail_iv_zan);
        ivComment = (ImageView) view.findViewById(R.id.detail_iv_comment);
        ivVip = (ImageView) view.findViewById(R.id.detail_vip_iamge);

        mRecycleview = (CircleRecyclerView) view.findViewById(R.id.detail_recycler);
        ivFocus = (ImageView) view.findViewById(R.id.detail_iv_focus);
        btnDialog = (ImageView) view.findViewById(R.id.btn_showDialog);

        llZanList = (ZanListView) view.findViewById(R.id.detail_ll_zanList);
        tvAnonymous = (TextView) view.findViewById(R.id.detail_anonymous);

        rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
        iv_play = (ImageView) view.findViewById(R.id.iv_play);
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        gridPhotoView = (GridPhotoView) view.findViewById(R.id.detail_gridPhotoView);
        ivAuthType = (ImageView) view.findViewById(R.id.detail_iv_Authentication);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);

        rl_audio = (RelativeLayout) view.findViewById(R.id.rl_audio);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        tv_tape_time = (TextView) view.findViewById(R.id.tv_tape_time);

        // The inflated layout becomes the only child, so each later lookup goes through the fields
        // captured above.
        addView(view);
    }


    /**
     * Binds one post. The same view can be bound again, because every listener is assigned again
     * here and replaces the previous one. When isMe is true and the post belongs to the logged-in
     * user, the locally stored avatar and nickname are shown instead of the server copy.
     */
    public void setViewData(final DetailBean detailBean, boolean isMe) {
        final PullAllCircleListBean data = detailBean.getDetail();
        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A p_type of "1" marks a post the view treats as anonymous. Tapping the avatar
                // then shows a toast instead of opening the author's profile.
                if (!data.getP_type().equals("1")) {
                    MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, data.getP_uid());
                } else {
                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", 1).show();
                }
            }
        });
        // p_coordinate holds "start,length" for a clickable range in the content, and "0" means
        // there is no range. For "3,5" on a 10-character text, characters 3 to 8 become the link.
        // On a 7-character text, 7 < 3+5, so plain text is shown instead.
        if (!data.getP_coordinate().equals("0")) {
            String[] strings = data.getP_coordinate().split(",");
            if (strings.length > 1 && !TextUtils.isEmpty(strings[0]) && !TextUtils.isEmpty(strings[1]) && data.getP_content().length() >= Integer.parseInt(strings[0]) + Integer.parseInt(strings[1])) {
                SpannableString ss = new SpannableString(data.getP_content());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the linked range in the app colour without an underline, so it
                        // does not look like a web link.
                        ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        // Sends the post's t_id to the host. If no callback is set yet, nothing
                        // happens.
                        if (onItemClick != null) onItemClick.onItemClickCommunity(data.getT_id());
                    }
                };
                ss.setSpan(clickableSpan, Integer.parseInt(strings[0]), Integer.parseInt(strings[0]) + Integer.parseInt(strings[1]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setHighlightColor(Color.TRANSPARENT); //设置点击背景色为透明
                tvContent.setText(ss);
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                tvContent.setText(data.getP_content());
            }
        } else
            tvContent.setText(data.getP_content());

        tvTime.setText(data.getP_addtime());
        // The text is always set above; this only hides the view when the content is empty, so
        // there is no blank gap.
        if (TextUtils.isEmpty(data.getP_content())) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(data.getTapeUrl())) {
            rl_audio.setVisibility(GONE);
        } else {
            rl_audio.setVisibility(VISIBLE);
            // The duration is shown in seconds as the raw tape time string followed by "s".
            tv_tape_time.setText(data.getTapeTime() + "s");
            rl_audio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops the animation from an earlier tap before a new one is started, so two
                    // voice animations never run at once.
                    if(drawable!=null){
                        drawable.stop();
                    }

                    iv_voice.
                            setImageResource(R.drawable.icon_voice_play_big_white_loading);
                    // Relies on the loading resource being an animation list, because the cast to
                    // AnimationDrawable is unchecked.
                    drawable = (AnimationDrawable) iv_voice.getDrawable();
                    drawable.start();
                    // The duration is passed as whole seconds by truncation: "12.7" gives 12, and
                    // an empty value gives 0.
                    onItemClick.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, TextUtils.isEmpty(data.getTapeTime()) ? 0 : (int) Float.parseFloat(data.getTapeTime()));


                }
            });
        }

        if (TextUtils.isEmpty(data.getP_position())) {
            // The placeholder text is set even though the location row is hidden, so the TextView
            // never keeps the previous post's location.
            tvLocation.setText("火星");
            ll_location.setVisibility(GONE);
        } else {
            tvLocation.setText(data.getP_position());
            ll_location.setVisibility(VISIBLE);
        }
        tvZan.setText(data.getP_lovesum() + "次点赞");
        tvComment.setText(data.getComment_num() + "次评论");

        // An is_vip of "1" or "2" chooses one of two badge backgrounds. Any other value, including
        // null, hides the badge.
        if ("1".equals(data.getIs_vip())) {
            ivVip.setVisibility(VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(data.getIs_vip())) {
            ivVip.setVisibility(VISIBLE);
            ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            ivVip.setVisibility(GONE);
        }

        // Own post shown as self: the follow button is hidden and the header uses the locally
        // stored avatar and nickname. Otherwise the server avatar is loaded as a 40dp square, and
        // the follow button appears only when is_attention is "0".
        if (data.getP_uid().equals(loginInfo.getUserId()) && isMe) {
            ivFocus.setVisibility(GONE);
            ivPhoto.setImageURI(SourceFactory.wrapPathToUri(loginInfo.getAvatar()));
            tvName.setText(loginInfo.getNickname());
        } else {
            tvName.setText(data.getNickname());
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()), PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40), ivPhoto);
            if ("0".equals(data.getIs_attention())) {
                ivFocus.setImageResource(R.drawable.ic_follow);
                ivFocus.setVisibility(VISIBLE);
            } else {
                ivFocus.setVisibility(GONE);
            }
        }

        // An authtype of "1" shows the personal verification icon and "2" shows the enterprise
        // one. Any other value hides the icon.
        if (data.getAuthtype().equals("1")) {
            ivAuthType.setVisibility(VISIBLE);
            ivAuthType.setImageResource(R.drawable.icon_person_authentication);
        } else if (data.getAuthtype().equals("2")) {
            ivAuthType.setVisibility(VISIBLE);
            ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
        } else {
            ivAuthType.setVisibility(GONE);
        }

        // Must stay after the VIP, verification and follow blocks, because for anonymous posts it
        // hides those three again whatever they were set to.
        if (data.getP_type().equals("1")) {
            ivAuthType.setVisibility(GONE);
            ivVip.setVisibility(GONE);
            tvAnonymous.setVisibility(VISIBLE);
            ivFocus.setVisibility(GONE);
        } else {
            tvAnonymous.setVisibility(GONE);
        }

        // Values other than "0" and "1" leave the icon as the previous bind left it.
        if ("0".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_nol);
        } else if ("1".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_sel);
        }

        ivFocus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    MobclickAgent.onEvent(mContext, "allPostAttentionOnClick");
                    onItemClick.onItemClickFocus();
                }
            }
        });
        btnDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onItemClickDialog();
            }
        });
        // throttleFirst passes the first tap and drops further taps within the next 50 ms, so a
        // quick double tap opens the like list once.
        RxView.clicks(tvZan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClick != null) onItemClick.onItemClickZanList();
            }
        });

        ivComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onItemClickComment();
            }
        });
        ivZan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The like button stays disabled until the host calls setEnabled or
                    // setIvZanView. This blocks repeat like requests while one is still pending.
                    ivZan.setEnabled(false);
                    onItemClick.onItemClickZan();
                }
            }
        });

        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onShare();
            }
        });
        //设置video
        if (TextUtils.isEmpty(data.getPlayurl())) {
            // When there is no play URL the video block is hidden. The click listener below is
            // still assigned, but a hidden view gets no taps.
            rl_video.setVisibility(GONE);
        } else {
            rl_video.setVisibility(VISIBLE);
            // With a cover URL, Glide uses the horizontal movie drawable as placeholder and error
            // image. Without one, it shows a default drawable instead.
            if (!TextUtils.isEmpty(data.getCoverurl()))
                Glide.with(mContext).load(data.getCoverurl()).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).into(iv_preview);
            else
                Glide.with(mContext).load(R.drawable.ic_default_ranking).into(iv_preview);
        }
        rl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    MobclickAgent.onEvent(mContext, "ciecle_video");
                    onItemClick.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                }
            }
        });

        // Chooses how the thumbnails are laid out. A null list hides both views. Exactly 1, 2, 3
        // or 5 images go to GridPhotoView, and any other count, including 0, goes to the
        // RecyclerView grid.
        if (data.getP_thumbimg() == null) {
            mRecycleview.setVisibility(GONE);
            gridPhotoView.setVisibility(GONE);
        } else if (data.getP_thumbimg().size() != 1 && data.getP_thumbimg().size() != 2 && data.getP_thumbimg().size() != 3 && data.getP_thumbimg().size() != 5) {
            // Counts 1 and 2 never reach this branch. So 4 images get 2 columns, and 0 or 6 and
            // more get 3 columns; for example, 6 images fill two rows of 3.
            if (data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 4)
                layoutManager = new GridLayoutManager(mContext, 2);
            else if (data.getP_thumbimg().size() != 1) layoutManager = new GridLayoutManager(mContext, 3);
            else layoutManager = new GridLayoutManager(mContext, 1);
            gridPhotoView.setVisibility(GONE);
            mRecycleview.setVisibility(VISIBLE);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecycleview.setLayoutManager(layoutManager);
            mRecycleview.setAdapter(adapter == null ? (adapter = new CircleFragmentPhotoAdapter(mContext)) : adapter);
            // Thumbnail URLs are used for the cells and the full-size list is passed with them, so
            // a tap can open the full images.
            adapter.updata(data.getP_thumbimg(), data.getP_img());
            adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
                @Override
                public void onitemOnclick(Context context, List<String> imageUrl, int position) {
                    if (onItemClick != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        onItemClick.onItemClickPhoto(imageUrl, position);
                    }
                }
            });
        } else {
            mRecycleview.setVisibility(GONE);
            gridPhotoView.setVisibility(VISIBLE);
            // GridPhotoView gets the thumbnail list, the full-size list, the click callback and
            // the post's image status in one call.
            gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                @Override
                public void onItemClick(List<String> ImageUrls, int position) {
                    if (onItemClick != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        onItemClick.onItemClickPhoto(ImageUrls, position);
                    }
                }
            }, data.getImageStatus());
        }
        // Stores the like list so later setIvZanView calls can toggle the current user within it.
        likeList = detailBean.getLikeList();
        llZanList.setCommunityListView(likeList, data.getP_lovesum(), data.getId());
    }

    /**
     * Builds the like strip by hand: up to the first 8 likers are shown as 25dp circular avatars
     * with a 6dp right margin, and each opens that user's profile. A null or empty list shows a
     * placeholder layout instead.
     */
    public void addZanListView() {
        llZanList.removeAllViews();
        if (likeList != null && likeList.size() > 0) {
            // The i < 8 limit caps the strip at eight avatars, however many likes there are.
            for (int i = 0; i < likeList.size() && i < 8; i++) {
                final AnchorSummary anchorSummary = likeList.get(i);
                SimpleDraweeView ivPortraitRoom = new SimpleDraweeView(getContext());
                GenericDraweeHierarchyBuilder builderRoom = new GenericDraweeHierarchyBuilder(getResources());
                builderRoom.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                // The same default head drawable is used while loading and on failure, so a broken
                // avatar URL still keeps its slot.
                builderRoom.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                builderRoom.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                RoundingParams roundingParamsRoom = new RoundingParams();
                roundingParamsRoom.setRoundAsCircle(true);
                builderRoom.setRoundingParams(roundingParamsRoom);
                ivPortraitRoom.setHierarchy(builderRoom.build());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtil.dp2px(getContext(), 25), PixelUtil.dp2px(getContext(), 25));
                layoutParams.rightMargin = PixelUtil.dp2px(getContext(), 6);
                ivPortraitRoom.setLayoutParams(layoutParams);
                ivPortraitRoom.setImageURI(SourceFactory.wrapPathToUri(anchorSummary.getAvatar()));
                ivPortraitRoom.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "atavar_circle_zan");
                        ActivityJumper.JumpToOtherUser(mContext, anchorSummary.getId());
                    }
                });
                llZanList.addView(ivPortraitRoom);
            }
        } else {
            // Inflated with a null parent, so the placeholder's root layout params from XML are
            // not applied inside llZanList.
            View view = LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei, null);
            llZanList.addView(view);
        }
    }

    /**
     * Refreshes the follow button after a follow action. An is_attention of "0" shows it with the
     * follow icon, and any other value hides it.
     */
    public void setIvFocusView(PullAllCircleListBean data) {
        if ("0".equals(data.getIs_attention())) {
            ivFocus.setImageResource(R.drawable.true_focus_activity);
            ivFocus.setVisibility(VISIBLE);
        } else {
            ivFocus.setVisibility(GONE);
            ivFocus.setImageResource(R.drawable.false_focus_activity);
        }
    }

    /**
     * Turns the like button back on, for example after a like request the host could not finish,
     * because the ivZan click handler disabled it.
     */
    public void setEnabled() {
        ivZan.setEnabled(true);
    }

    /**
     * Applies the result of a like toggle. It re-enables the button, updates the icon and plays
     * the GoodView popup on a like, then adds or removes the current user in likeList. The count
     * text is taken from data, so the caller must pass the updated count.
     */
    public void setIvZanView(PullAllCircleListBean data, LoginInfo loginInfo) {
        ivZan.setEnabled(true);
        if ("0".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_nol);
        } else if ("1".equals(data.getIs_likebutton())) {
            ivZan.setImageResource(R.drawable.vod_yes_sel);
            mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
            mGoodView.show(ivZan);
        }
        AnchorSummary temp = null;
        // setViewData may store null from the bean, so an empty list is created here to let the
        // first like be added.
        if (likeList == null) likeList = new ArrayList<>();
        for (AnchorSummary anchorSummary : likeList) {
            // Users are matched by id. If the current user is found, they are removed as an
            // unlike; if not, they are added at the front with their avatar and id.
            if (anchorSummary.getId().equals(loginInfo.getUserId())) {
                temp = anchorSummary;
                break;
            }
        }
        if (temp != null) {
            likeList.remove(temp);
            tvZan.setText(data.getP_lovesum() + "次点赞");
        } else {
            temp = new AnchorSummary();
            temp.setAvatar(loginInfo.getAvatar());
            temp.setId(loginInfo.getUserId());
            // Adding at index 0 puts the current user's avatar first in the strip after a like.
            likeList.add(0, temp);
            tvZan.setText(data.getP_lovesum() + "次点赞");
        }
        // Redraws the strip from the edited list with the new total, the same way setViewData
        // draws it on the first bind.
        llZanList.setCommunityListView(likeList, data.getP_lovesum(), data.getId());
    }

    /**
     * Replaces only the comment count text and keeps the same suffix that setViewData uses.
     */
    public void setCommentCount(String count) {
        tvComment.setText(count + "次评论");
    }

    /**
     * Null until setOnItemClick is called. The handlers that check it for null then ignore the
     * tap.
     */
    private OnItemClick onItemClick;

    /**
     * Callbacks the host implements. The view only reports taps and does no network or navigation
     * work for them.
     */
    public interface OnItemClick {
        void onItemClickDialog();

        void onItemClickZanList();

        void onItemClickZan();

        void onItemClickComment();

        void onItemClickPhoto(List<String> imgUrls, int position);

        void onItemClickFocus();

        void onClickVideoView(String playUrl, String coverUrl);

        /**
         * Receives the voice icon and the duration TextView so the host can update them during
         * playback. The int is the duration in whole seconds.
         */
        void onIteMediamClick(String tapeUrl, ImageView iv_voice, TextView tv_taoe_time, int i);

        void onShare();

        void onItemClickCommunity(String s);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stops the voice animation and leaves the frame at index 2 on screen. It does nothing if the
     * audio row has never been tapped.
     */
    public void updateDrawable()
    {
        if(drawable!=null)
        {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

}
