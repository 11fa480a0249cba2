/*
 * Feeds a RecyclerView with a circle feed that mixes three kinds of row: a strip of recommended
 * users, a strip of followed anchors, and ordinary posts. Each bean's kind is chosen by which list
 * it carries. mDatas holds the rows, while mGood and mguanzhu hold each row's like flag and follow
 * flag at the same index, so every method that inserts or removes rows also updates both flag
 * lists. Post rows get their views and click handlers in MyViewHolder.showData. A like change
 * rebinds only the like icon and like list, through a payload pass. Most user actions are passed
 * to the OnItemClickLitener set by the host. updateZan, the audio click and the photo click call
 * that listener with no null check, so it has to be set before rows are shown and used.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PCommentEntity;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.RecommendAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserPhoneBannerView;
import com.pridatra.show.ui.presentation.ui.widget.BetterRecyclerView;
import com.pridatra.show.ui.presentation.ui.widget.CommentListView;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.presentation.ui.widget.ZanListView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.CircleRecyclerView;
import com.pridatra.show.ui.util.View.GoodView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * Post rows use view type 0, the RecyclerView default, which cannot clash with the two constants
 * below.
 */
public class DynamicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once, at construction. It supplies the user id that finds the current user's like entry
     * and hides the follow button on the user's own posts.
     */
    private LoginInfo loginInfo;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * One instance is shared by every row and pops up over the like icon when a like is added.
     */
    private GoodView mGoodView;
    /**
     * Starts as an empty LinkedList, but update() swaps in the caller's list itself. After that,
     * every insert and remove in this adapter changes that list.
     */
    private List<PullAllCircleListBean> mDatas = new LinkedList<>();
    /**
     * Per-row like flag, "0" for not liked and "1" for liked, kept at the same index as mDatas.
     * The like icon is drawn from this list rather than from the bean.
     */
    private List<String> mGood = new ArrayList<>();
    /**
     * Per-row follow state at the same index as mDatas; the follow-button code treats "0", "1" and
     * "3" as not followed, followed and mutual.
     */
    private List<String> mguanzhu = new ArrayList<>();
    private static final int RECOMMEND_USER = 1;
    private static final int ATTETION_ANCHOR = 2;
    /**
     * The one audio animation running across all rows; updateDrawable stops it before another row
     * starts its own.
     */
    private AnimationDrawable drawable;


    public DynamicItemAdapter(Context context) {
        this.mContext = context;
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Any view type other than the two constants inflates the post layout, so the holder class
     * always matches the cast in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == RECOMMEND_USER) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_recommenduser, parent, false);
            viewHolder = new RecommendHolder(view);
        } else if (viewType == ATTETION_ANCHOR) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_attentionanchor, parent, false);
            viewHolder = new AttentionHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item, parent, false);
            viewHolder = new MyViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Full bind, dispatched by the same view type test, so each cast matches the holder
     * onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == RECOMMEND_USER) {
            ((RecommendHolder) holder).showData(mDatas.get(position), position);
        } else if (getItemViewType(position) == ATTETION_ANCHOR) {
            ((AttentionHolder) holder).showData(mDatas.get(position), position);
        } else {
            ((MyViewHolder) holder).showData(mDatas.get(position), position);
        }
    }

    /**
     * Empty payloads mean a full bind. A non-empty payload, such as the bean that updateZan passes
     * to notifyItemChanged, refreshes only the like icon and like list, and the rest of the row
     * keeps its views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (getItemViewType(position) != RECOMMEND_USER) {
                ((MyViewHolder) holder).showViewData(mDatas.get(position), position);
            }
        }
    }

    /**
     * The user list is checked before the live list, so a bean carrying both becomes a recommend
     * row. A bean with neither falls through to the default type 0 and is drawn as a post.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.size() > 0) {
            if (mDatas.get(position).getUserInfoList() != null) {
                return RECOMMEND_USER;
            } else if (mDatas.get(position).getLiveBeanList() != null) {
                return ATTETION_ANCHOR;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Turns a Reply into the short comment preview kept on the bean, then rebinds the whole row.
     * The position has to be the one passed earlier to onComment or onClickReply, and it stays
     * valid only while no row above it was removed.
     */
    public void updateItemComment(int position, Reply reply) {
        PullAllCircleListBean entity = mDatas.get(position);
        PCommentEntity pCommentEntity = new PCommentEntity();

        pCommentEntity.setUid(reply.getUid());
        pCommentEntity.setTouid(reply.getTouid());
        pCommentEntity.setContent(reply.getContent());

        pCommentEntity.setAnonymous(reply.getAnonymous());
        pCommentEntity.setToanonymous(reply.getTo_anonymous());

        pCommentEntity.setNickname(reply.getNickname());
        pCommentEntity.setTonickname(reply.getTonickname());
        pCommentEntity.setTocid(reply.getTocid());
        pCommentEntity.setP_nick(reply.getP_nick());

        pCommentEntity.setTocid(reply.getTocid());
        pCommentEntity.setC_id(reply.getC_id());
        pCommentEntity.setP_id(reply.getP_id());
        pCommentEntity.setId(reply.getId());

        // A list of three or more takes the new comment and drops its oldest. For example, [a,b,c]
        // becomes [b,c,new], while [a,b] simply grows to [a,b,new]. A null list starts a new one
        // holding just this comment.
        if (entity.getTcommentList() != null) {
            if (entity.getTcommentList().size() > 2) {
                entity.getTcommentList().add(pCommentEntity);
                entity.getTcommentList().remove(0);
            } else {
                entity.getTcommentList().add(pCommentEntity);
            }
        } else {
            List<PCommentEntity> tcommentList = new ArrayList<>();
            tcommentList.add(pCommentEntity);
            entity.setTcommentList(tcommentList);
        }

        // The count is kept as a string, so it is parsed, raised by one and stored back: "7"
        // becomes "8". A count that is not a plain integer makes Integer.valueOf throw
        // NumberFormatException.
        String s = String.valueOf(Integer.valueOf(entity.getComment_num()) + 1);
        entity.setComment_num(s);
        notifyItemChanged(position);

    }

    /**
     * Removes the row from all three lists at once so the flag lists stay aligned. The range
     * notify then rebinds the rows after it, because their click listeners captured their old
     * positions. Removing index 2 of 6 rows rebinds indices 2, 3 and 4.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        mguanzhu.remove(position);
        notifyItemRemoved(position);
        if (mDatas != null) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * Adopts the given list without copying it, and rebuilds both flag lists from each bean's
     * is_likebutton and is_attention. A null list keeps the current rows but still triggers a full
     * redraw.
     */
    public void update(List<PullAllCircleListBean> datas) {
        if (datas != null) {
            mDatas = datas;
            mGood.clear();
            mguanzhu.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                mGood.add(mDatas.get(i).getIs_likebutton());
                mguanzhu.add(mDatas.get(i).getIs_attention());
            }
        }

        notifyDataSetChanged();
    }


    /**
     * Keeps at most one anchor row at the head. If row 0 is already an anchor row, only its live
     * list is replaced; otherwise the bean goes in at index 0. On an empty adapter it is simply
     * appended.
     */
    public void addFirstList(PullAllCircleListBean liveListBean) {
        if (liveListBean != null) {
            if (mDatas.size() > 0) {
                if (mDatas.get(0).getLiveBeanList() != null) {
                    mDatas.get(0).setLiveBeanList(liveListBean.getLiveBeanList());
                } else {
                    mDatas.add(0, liveListBean);
                    // The flags go in at index 0 too, so mGood and mguanzhu stay in line with
                    // mDatas.
                    mGood.add(0, liveListBean.getIs_likebutton());
                    mguanzhu.add(0, liveListBean.getIs_attention());
                }
            } else {
                mDatas.add(liveListBean);
                mGood.add(liveListBean.getIs_likebutton());
                mguanzhu.add(liveListBean.getIs_attention());
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Places or refreshes the recommend row near the top. Only the first three rows are searched,
     * count being the smaller of the size and 3. A recommend row found there just takes the new
     * user list. Otherwise the bean is inserted at index 1, or at 2 when row 0 is an anchor row
     * and a second row exists. For example, [anchor, postA, postB] becomes [anchor, postA, rec,
     * postB], and [anchor] alone becomes [anchor, rec].
     */
    public void addItemData(PullAllCircleListBean liveListBean) {
        if (liveListBean != null) {

            int count;
            if (mDatas.size() > 2) {
                count = 3;
            } else {
                count = mDatas.size();
            }


            if (count > 0) {
                boolean recommendRowFound = false;
                boolean firstIsAnchorRow = false;
                for (int i = 0; i < count; i++) {
                    // firstIsAnchorRow records that row 0 is an anchor row, so the new recommend row goes
                    // after both it and the first post.
                    if (i == 0 && mDatas.get(i).getLiveBeanList() != null) {
                        firstIsAnchorRow = true;
                    }
                    if (mDatas.get(i).getUserInfoList() != null) {
                        mDatas.get(i).setUserInfoList(liveListBean.getUserInfoList());
                        recommendRowFound = true;
                        break;
                    }
                }
                if (!recommendRowFound) {
                    int position;
                    if (firstIsAnchorRow && mDatas.size() > 1) {
                        position = 2;
                    } else {
                        position = 1;
                    }
                    mDatas.add(position, liveListBean);
                    mGood.add(position, liveListBean.getIs_likebutton());
                    mguanzhu.add(position, liveListBean.getIs_attention());
                }
            } else {
                mDatas.add(liveListBean);
                mGood.add(liveListBean.getIs_likebutton());
                mguanzhu.add(liveListBean.getIs_attention());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows and adds their flags in the same order, so indices keep matching.
     * After update() has run, this also grows the caller's list.
     */
    public void appendData(List<PullAllCircleListBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);

            for (int i = 0; i < datas.size(); i++) {
                mGood.add(datas.get(i).getIs_likebutton());
                mguanzhu.add(datas.get(i).getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles the current user's entry in the row's like list by presence alone: an entry with the
     * same uid is removed, otherwise a new entry with the user's avatar and uid goes to the front.
     * It does not read mGood, so callers must already have flipped the flag and the count. The
     * like list is created on first use if it is null. The bean is passed as the payload, so only
     * the like parts are redrawn before the host is told.
     */
    public void updateZan(int position) {

        List<ZanEntity> likeList = mDatas.get(position).getLikeList();
        if (null == likeList) {
            likeList = new ArrayList<>();
            mDatas.get(position).setLikeList(likeList);
        }
        ZanEntity current = null;
        for (ZanEntity one : likeList) {
            if (one.getUid().equals(loginInfo.getUserId())) {
                current = one;
                break;
            }
        }

        if (null != current) {
            likeList.remove(current);
        } else {
            ZanEntity newZan = new ZanEntity();
            newZan.setAvatar(loginInfo.getAvatar());
            newZan.setUid(loginInfo.getUserId());
            likeList.add(0, newZan);
        }
        notifyItemChanged(position, mDatas.get(position));
        mOnItemClickLitener.notifyItemChangedDianzan(position, mDatas.get(position));

    }

    /**
     * Applies a like change made elsewhere, found by matching the entity's p_id against each
     * non-recommend row's id. Only the first match is used, and nothing happens if none matches. A
     * flag of "0" lowers the trimmed like count, and any other value raises it and marks the bean
     * liked. For example, " 12 " becomes "13". updateZan then adds or removes the user's avatar
     * entry.
     */
    public void updateItemZan(ZanEntity enity) {

        PullAllCircleListBean myData = null;
        int posttion = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            PullAllCircleListBean bean = mDatas.get(i);
            if (bean.getUserInfoList() == null) {
                if (bean.getId().equals(enity.getP_id())) {
                    myData = mDatas.get(i);
                    posttion = i;
                    break;
                }
            }
        }

        if (myData != null) {
            String is_likebutton = enity.getIs_likebutton();
            if (is_likebutton.equals("0")) {
                mGood.set(posttion, "0");

                int i = Integer.valueOf(myData.getP_lovesum().trim()) - 1;
                String love_sum = String.valueOf(i);
                myData.setP_lovesum(love_sum);

            } else {
                mGood.set(posttion, "1");
                myData.setIs_likebutton("1");
                int i = Integer.valueOf(myData.getP_lovesum().trim()) + 1;
                myData.setP_lovesum(String.valueOf(i));

            }
            updateZan(posttion);
        }
    }


    /**
     * Holds the views of one post row. showData builds new listeners on every bind, each capturing
     * that bind's bean and adapter position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView me_photo, me_vip, iv_dianzan, iv_chat, iv_guanzhu, ivAuthType;
        private TextView me_name, tv_about, me_time, ciecle_context, me_name_niming, circle_loction, ciecle_context_all;
        private ImageView iv_preview, iv_play;
        private CircleRecyclerView mRecycleview;
        private RelativeLayout rl_video;
        private CommentListView commentListView;
        private TextView iv_tiezi, me_id;
        private ImageButton tv_showdialog;
        private OtherUserPhoneBannerView gridPhotoView;
        private LinearLayout ll_location;
        private GridLayoutManager layoutManager;
        private ImageView img_vod_photo, img_vod_asd;
        private CircleFragmentPhotoAdapter adapter;
        private ZanListView zanListView;
        private ImageView ivShare, iv_voice;
        private RelativeLayout rl_audio;
        private TextView tv_tape_time;
        private RelativeLayout rl_vod;


        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up each view once per holder, by the ids in the circlelist_activity_item layout.
         */
        private void findView(View itemView) {
            me_photo = itemView.findViewById(R.id.me_photo);
            me_name = itemView.findViewById(R.id.me_name);
            me_time = itemView.findViewById(R.id.me_time);
            ciecle_context = itemView.findViewById(R.id.ciecle_context);
            ciecle_context_all = itemView.findViewById(R.id.ciecle_context_all);
            circle_loction = itemView.findViewById(R.id.circle_loction);
            ll_location = itemView.findViewById(R.id.ll_location);
            tv_about = itemView.findViewById(R.id.tv_about);
            iv_tiezi = itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            iv_chat = itemView.findViewById(R.id.iv_chat);
            me_vip = itemView.findViewById(R.id.me_vip_iamge);
            mRecycleview = itemView.findViewById(R.id.circle_recycler);
            iv_guanzhu = itemView.findViewById(R.id.iv_guanzhu);
            tv_showdialog = itemView.findViewById(R.id.tv_showdialog);
            me_name_niming = itemView.findViewById(R.id.me_name_niming);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_preview = itemView.findViewById(R.id.iv_preview);
            iv_play = itemView.findViewById(R.id.iv_play);
            gridPhotoView = itemView.findViewById(R.id.circle_photoview);
            ivAuthType = itemView.findViewById(R.id.iv_Authentication);
            commentListView = itemView.findViewById(R.id.commentListView);
            zanListView = itemView.findViewById(R.id.zanListView);
            ivShare = itemView.findViewById(R.id.iv_share);
            rl_audio = itemView.findViewById(R.id.rl_audio);
            iv_voice = itemView.findViewById(R.id.iv_voice);
            tv_tape_time = itemView.findViewById(R.id.tv_tape_time);
            rl_vod = itemView.findViewById(R.id.rl_vod);
            img_vod_photo = itemView.findViewById(R.id.img_vod_photo);
            img_vod_asd = itemView.findViewById(R.id.img_vod_asd);
        }

        /**
         * Light bind used for payload updates. A flag other than "0" or "1" leaves the icon as it
         * was.
         */
        public void showViewData(final PullAllCircleListBean entity, final int position) {

            // 更新点赞状态
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // 更新点赞列表数据
            zanListView.setZanListView(entity.getLikeList(), entity.getP_lovesum(), entity.getId());


        }

        /**
         * Full bind of a post row. Holders are reused across posts, so most views are set in both
         * the shown and hidden branches so that nothing carries over from the previous post.
         */
        public void showData(final PullAllCircleListBean entity, final int position) {

            itemView.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(entity.getAvatar())
                    .bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small).into(me_photo);
            // Real-name authors open the live room when live, with the avatar passed for both
            // image fields, or else their user page by p_uid. Taps on anonymous authors go to the
            // host with the post id.
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_photo");
                    if (entity.getP_type().equals("0")) {//真实用户
                        MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                        if ("1".equals(entity.getIs_live())) {
                            // 正在直播
                            ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(entity.getUid(), entity.getNickname(),
                                    entity.getCurrentRoomNum(), entity.getAvatar(), entity.getAvatar()));
                        } else {
                            ActivityJumper.JumpToOtherUser(mContext, entity.getP_uid());
                        }
                    } else { //匿名用户
                        mOnItemClickLitener.onitemOnclick(entity.getId());
                    }
                }
            });
            me_name.setText(entity.getNickname());

            if (!entity.getP_coordinate().equals("0")) {  //如果为0的话，说明正常传过来的数据没有话题


                // The coordinate is read as "start,length" over the content. A coordinate of "0,5"
                // over a ten-character text colours characters 0 to 4, and a tap on them sends the
                // topic id to onTextCircle.
                String coordinate = entity.getP_coordinate();
                String[] split = coordinate.split(",");
                // The span is skipped when a part is empty or start plus length runs past the
                // content, or has no comma. For example, "3,4" on a 5-character text falls back to
                // plain text.
                if (split.length < 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1]) || entity.getP_content().length() < Integer.parseInt(split[0]) + Integer.parseInt(split[1])) {
                    ciecle_context.setText(entity.getP_content());
                } else {
                    // The clickable span needs LinkMovementMethod on the TextView to receive taps.
                    final SpannableString sp = new SpannableString(entity.getP_content());
                    sp.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.view_fe));       //设置文字颜色
                            ds.setUnderlineText(false);      //去掉下划线
                        }

                        @Override
                        public void onClick(View widget) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onTextCircle(entity.getT_id());
                            }
                        }
                    }, Integer.parseInt(split[0]), (Integer.parseInt(split[0]) + Integer.parseInt(split[1])), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置部分文字点击事件
                    ciecle_context.setHighlightColor(0x00000000);
                    ciecle_context.setText(sp);
                    ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());      //开始响应点击事件

                }

            } else {
                ciecle_context.setText(entity.getP_content());
            }
            // Empty content hides the text view, so the row shows only its media.
            if (TextUtils.isEmpty(entity.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);
            }

            // Content over 100 characters shows the full-text link. It opens the same target as
            // tapping the row.
            if (entity.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }

            // Routes by posts_type: "2" opens the video page by vid, "3" opens the service detail
            // by fid, and anything else asks the host to open the post by id. The comment count
            // and the row click use the same routing.
            ciecle_context_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (entity.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, entity.getVid(), "0");
                    } else if (entity.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, entity.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(entity.getId());
                        }
                    }
                }
            });
            me_time.setText(entity.getP_addtime());
            // With no position the placeholder text is still set, but the whole location row is
            // hidden.
            if (TextUtils.isEmpty(entity.getP_position())) {
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
                circle_loction.setText(entity.getP_position());
            }
            // tv_about is later passed to ondianzan, so the host can rewrite this count after a
            // like.
            tv_about.setText(entity.getP_lovesum() + "次点赞");
            iv_tiezi.setText(entity.getComment_num() + "次评论");
            // The like-list page opens only when a listener is set, though the listener itself is
            // not called here.
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_user_dianzan");
                        ActivityJumper.jumpToZanList(mContext, entity.getId());
                    }
                }
            });
            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_commentCount");
                    if (entity.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, entity.getVid(), "0");
                    } else if (entity.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, entity.getFid());
                    } else if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(entity.getId());

                    }


                }
            });
            // Any p_type other than "0" shows the anonymous marker.
            if (entity.getP_type().equals("0")) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
            }


            // Live status outranks VIP: a live author always shows the live badge. is_vip "1" and
            // "2" pick two backgrounds, and every other case hides the badge.
            if ("1".equals(entity.getIs_live())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.icon_live_status_loading);

            } else if ("1".equals(entity.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(entity.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }
            // Authtype "1" and "2" pick two different badges; any other value, null included,
            // hides it.
            if (entity.getAuthtype() != null) {
                if ("1".equals(entity.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(entity.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            } else {
                ivAuthType.setVisibility(View.GONE);
            }

            // The follow button appears only on other users' real-name posts. mguanzhu "1" hides
            // it, and a value outside "0", "1" and "3" leaves it as the last bind set it. On
            // anonymous posts this branch also hides the auth and VIP badges set above, which is
            // why it must run after them.
            if (!loginInfo.getUserId().equals(entity.getP_uid()) && entity.getP_type().equals("0") ) {
                if ("3".equals(mguanzhu.get(position))) {  //互相关注
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_followed);

                } else if ("0".equals(mguanzhu.get(position))) {  //没关注
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_follow);

                } else if ("1".equals(mguanzhu.get(position))) {  //关注
                    iv_guanzhu.setVisibility(View.GONE);

                }
            } else {
                iv_guanzhu.setVisibility(View.GONE);
                if (!entity.getP_type().equals("0")) {
                    ivAuthType.setVisibility(View.GONE);
                    me_vip.setVisibility(View.GONE);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {//条目的点击跳转
                @Override
                public void onClick(View view) {
                    if (entity.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, entity.getVid(), "0");
                    } else if (entity.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, entity.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(entity.getId());
                        }
                    }
                }
            });
            // Always forwards the author's uid to the host. Only a "0" flag is moved to "3"
            // locally, showing the followed icon at once; from any other state the icon is left
            // for the host's result.
            iv_guanzhu.setOnClickListener(new View.OnClickListener() {  //关注用户
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "allPostAttentionOnClick");
                        iv_guanzhu.setVisibility(View.VISIBLE);
                        mOnItemClickLitener.onfollowAnchor(entity.getP_uid());
                        if (mguanzhu.get(position).equals("0")) {
                            mguanzhu.set(position, "3");
                            iv_guanzhu.setImageResource(R.drawable.ic_followed);
                        }
                    }
                }
            });
            // The share image is the first thumbnail, or a fixed default when there are none. A
            // post with a play url uses its cover instead, and an empty result falls back to a
            // second default. A video post with an empty cover therefore ends on that second
            // default. p_type "0" is sent as "2", and other types pass through unchanged.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        String images;
                        if (entity.getP_thumbimg().size() != 0) {
                            images = entity.getP_thumbimg().get(0);
                        } else {
                            images = "http://img.app.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        String playurl = entity.getPlayurl();
                        if (!TextUtils.isEmpty(playurl)) {
                            images = entity.getCoverurl();
                        }
                        if (TextUtils.isEmpty(images)) {
                            images = "https://cdn.app.example/system.png";
                        }
                        String type = entity.getP_type();
                        if (type.equals("0")) {
                            type = "2";
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShare(entity.getP_uid(), entity.getId(), position, entity.getP_content(), images, type);
                    }
                }
            });
            // Same image choice and type mapping as sharing, but with different default images,
            // feeding the post's menu dialog.
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        String cos_images;
                        if (entity.getP_thumbimg().size() != 0) {
                            cos_images = entity.getP_thumbimg().get(0);
                        } else {
                            cos_images = "http://files.app.example/style/pcfile/5938ecea2a3c5.png";
                        }
                        String playurl = entity.getPlayurl();
                        if (!TextUtils.isEmpty(playurl)) {
                            cos_images = entity.getCoverurl();
                        }
                        if (TextUtils.isEmpty(cos_images)) {
                            cos_images = "http://img.app.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }
                        String type = entity.getP_type();
                        if (type.equals("0")) {
                            type = "2";
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShowdialog(entity.getP_uid(), entity.getId(), position, entity.getP_content(), cos_images, type);
                    }
                }
            });

            // The icon follows mGood, not the bean's own flag, so a local toggle survives a
            // rebind.
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);

            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            // throttleFirst handles only the first tap in each 50 ms window, so a quick double tap
            // toggles once.
            RxView.clicks(iv_dianzan)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {
                                // Updates the screen before the host call: the flag, icon and
                                // trimmed count flip locally, so "12" becomes 13 on like and 11 on
                                // unlike. The pop-up animation plays only on like. updateZan then
                                // adjusts the avatar list before ondianzan goes to the host.
                                if ("0".equals(mGood.get(position))) {
                                    mGood.set(position, "1");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                                    mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                                    mGoodView.show(iv_dianzan);
                                    int i = Integer.valueOf(entity.getP_lovesum().trim()) + 1;
                                    entity.setP_lovesum(String.valueOf(i));

                                } else {
                                    mGood.set(position, "0");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                                    int i = Integer.valueOf(entity.getP_lovesum().trim()) - 1;
                                    entity.setP_lovesum(String.valueOf(i));
                                }
                                updateZan(position);
                                mOnItemClickLitener.ondianzan(tv_about, entity.getId(), entity.getP_uid());
                            }
                        }
                    });

            // The position sent with onComment is the one updateItemComment later expects.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_pinglun");
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(entity.getId(), entity.getP_uid(), position);
                    }
                }
            });


            //set zan list
            zanListView.setZanListView(entity.getLikeList(), entity.getP_lovesum(), entity.getId());
            commentListView.setCommentListData(entity.getTcommentList(), entity.getComment_num());
            // Replies go to the host with the post id and row position. The see-all action opens
            // the post's community detail page directly.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, entity.getId(), position);
                    }
                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext, entity.getId());
                }
            });

            //set video
            if (TextUtils.isEmpty(entity.getPlayurl())) {
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(entity.getCoverurl()).placeholder(R.drawable.movie_ic_horizontal)
                        .error(R.drawable.movie_ic_horizontal).into(iv_preview);
            }
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_video");
                        mOnItemClickLitener.onClickVideoView(entity.getPlayurl(), entity.getCoverurl());
                    }
                }
            });

            //set audio
            if (TextUtils.isEmpty(entity.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getTapeTime())) {
                    tv_tape_time.setText(((int) Math.round(Double.parseDouble(entity.getTapeTime())) + "s"));
                }

                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops whatever clip animation another row left running, then starts this
                        // row's loading animation and keeps it as the shared drawable.
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        // Here the duration is cut, not rounded: "4.6" is passed as 4. A null or
                        // empty time is passed as 0.
                        mOnItemClickLitener.onIteMediamClick(entity.getTapeUrl(), iv_voice, tv_tape_time, TextUtils.isEmpty(entity.getTapeTime()) ? 0 : (int) Float.parseFloat(entity.getTapeTime()));
                    }
                });
            }


            //set photo
            if (entity != null && entity.getP_thumbimg() != null && entity.getP_thumbimg().size() > 0) {
                rl_vod.setVisibility(View.GONE);
                gridPhotoView.setVisibility(View.VISIBLE);
                gridPhotoView.setData(entity.getP_thumbimg(), entity.getImageStatus());
                gridPhotoView.setOnItemClickListener(new OtherUserPhoneBannerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(List<String> list, int position) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        mOnItemClickLitener.onLagerPhoto(mContext, list, position);
                    }
                });
            } else {
                gridPhotoView.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Stops the shared clip animation and leaves it on frame index 2, the third frame. Called
     * before each new clip starts; it does nothing while no clip has played.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * 最新推荐用户
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {

        private TextView tvRecommendMore;
        private BetterRecyclerView recyclerView;
        private RecommendAdapter recommendAdapter;
        private RelativeLayout relativeLayout;

        public RecommendHolder(View itemView) {
            super(itemView);

            tvRecommendMore = itemView.findViewById(R.id.tv_recommendUser_more);
            recyclerView = itemView.findViewById(R.id.recommend_recyclerView);
            relativeLayout = itemView.findViewById(R.id.rl_recommend_bg);
        }

        /**
         * The horizontal adapter is built once per holder and reused when the holder is rebound.
         * An empty or null user list shows the rl_recommend_bg placeholder instead.
         */
        public void showData(final PullAllCircleListBean data, final int position) {
            LinearLayoutManager laymanager = new LinearLayoutManager(mContext);
            laymanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(laymanager);
            recyclerView.setAdapter(recommendAdapter == null ? (recommendAdapter = new RecommendAdapter(mContext)) : recommendAdapter);
            recommendAdapter.updateItems(data.getUserInfoList());
            if (data.getUserInfoList() == null || data.getUserInfoList().size() == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // Reads the user from mDatas at the bound position, so the change lands on the stored
            // bean. An attention value of 1 is set to "0", and any other value to "1"; then the
            // item is redrawn and its id goes to the host.
            recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    AnchorSummary anchorSummary = mDatas.get(position).getUserInfoList().get(pos);
                    if (anchorSummary.getIsAttention() == 1) {
                        anchorSummary.setIsAttention("0");
                    } else {
                        anchorSummary.setIsAttention("1");
                    }
                    recommendAdapter.updateItem(anchorSummary, pos);
                    mOnItemClickLitener.onfollowAnchor(anchorSummary.getId());
                }

                @Override
                public void onRemoveItem(int pos) {
                    mDatas.get(position).getUserInfoList().remove(pos);
                    if (mDatas.get(position).getUserInfoList() == null || mDatas.get(position).getUserInfoList().size() == 0) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    recommendAdapter.updateItems(mDatas.get(position).getUserInfoList());
                }
            });


            // Opens the full recommended-user page with the current list, or shows a toast when it
            // is empty.
            tvRecommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "dynamic_recommend_more");
                    if (null != data.getUserInfoList() && data.getUserInfoList().size() > 0) {
                        ActivityJumper.JumpToRecommendUser(mContext, data.getUserInfoList());
                    } else {
                        CustomToast.makeCustomText(mContext, "没有更多推荐用户了", 1).show();
                    }
                }
            });


        }

    }

    /**
     * 关注主播
     */
    public class AttentionHolder extends RecyclerView.ViewHolder {

        private TextView tvAttentionMore, tv_size;
        private RecyclerView recyclerView;
        private DynamicItemLiveAdapter anchorAdapter;

        public AttentionHolder(View itemView) {
            super(itemView);
            tvAttentionMore = itemView.findViewById(R.id.tv_attention_more);
            tv_size = itemView.findViewById(R.id.tv_size);
            recyclerView = itemView.findViewById(R.id.attention_recyclerView);
        }

        /**
         * Shows at most nine anchors while the label carries the full count. With 12 anchors, the
         * first 9 appear, the label reads "(12)" and the more link is visible. With exactly 9, all
         * appear and the link still shows, because its test is at least 9.
         */
        public void showData(PullAllCircleListBean data, final int position) {
            LinearLayoutManager laymanager = new LinearLayoutManager(mContext);
            laymanager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(laymanager);
            recyclerView.setAdapter(anchorAdapter == null ? (anchorAdapter = new DynamicItemLiveAdapter(mContext)) : anchorAdapter);

            if (data.getLiveBeanList().size() > 9) {
                anchorAdapter.updateItems(data.getLiveBeanList().subList(0, 9));
            } else {
                anchorAdapter.updateItems(data.getLiveBeanList());
            }
            tv_size.setText("(" + data.getLiveBeanList().size() + ")");

            if (data.getLiveBeanList().size() >= 9) {
                tvAttentionMore.setVisibility(View.VISIBLE);
            } else {
                tvAttentionMore.setVisibility(View.GONE);
            }

            tvAttentionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "attention_anchor_more");
                    ActivityJumper.JumpToAttentionAnchor(mContext);
                }
            });
        }

    }

    /**
     * Host callbacks for post-row actions; ids are passed as the strings the bean holds.
     */
    public interface OnItemClickLitener {
        void onChat(String p_id);

        void onitemOnclick(String p_id);

        /**
         * view is the like-count text, passed so the host can refresh it after its request.
         */
        void ondianzan(View view, String p_id, String uid);

        void onfollowAnchor(String uid);

        /**
         * position identifies the row for a later updateItemComment call.
         */
        void onComment(String p_id, String p_uid, int position);

        void onLagerPhoto(Context context, List<String> listdata, int position);

        /**
         * p_type arrives with "0" already mapped to "2", and cos_images already resolved to a
         * thumbnail, a cover or a default.
         */
        void onShare(String p_uid, String p_id, int position, String content, String cos_images, String p_type);

        void onShowdialog(String p_uid, String p_id, int position, String content, String cos_images, String p_type);

        void onClickReply(Reply reply, String p_id, int position);

        void onClickVideoView(String playUrl, String coverUrl);

        void onTextCircle(String topic_id);

        /**
         * time is the clip length in whole seconds, cut rather than rounded, and 0 when unknown.
         */
        void onIteMediamClick(String url, ImageView view, TextView tv, int time);

        /**
         * Sent after every updateZan, once the row has been refreshed, with the changed bean.
         */
        void notifyItemChangedDianzan(int position, PullAllCircleListBean data);

    }
}
