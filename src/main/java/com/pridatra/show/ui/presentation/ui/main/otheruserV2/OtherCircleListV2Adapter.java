/*
 * Renders a profile feed of posts in a RecyclerView, picking a live, video-on-demand, circle post,
 * comment-on-video or voice layout from each bean's type string. mDatas holds the beans and mGood
 * is a parallel list of like flags ("0" or "1") at the same indices; upDate, appDate and
 * removeData keep the two lists the same length. A like tap changes mGood and the bean's count,
 * then updateZan edits the bean's like list, reports the bean to the listener and asks for a
 * rebind with a payload, which only refreshes the like icon and like list. Every user action
 * leaves through OnItemClickLitener, and several handlers call it without a null check, so it must
 * be set before items can be tapped. The drawable field is shared by all holders, so starting a
 * voice animation first stops the one started before it.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PCommentEntity;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.otheruser.CommentAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruser.GuestHeader;
import com.pridatra.show.ui.presentation.ui.main.otheruser.OtherVisitActivity;
import com.pridatra.show.ui.presentation.ui.widget.CommentListView;
import com.pridatra.show.ui.presentation.ui.widget.ZanListView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.GoodView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * Adapter positions map one-to-one onto mDatas and mGood indices because getItemCount adds no
 * header or footer rows.
 */
public class OtherCircleListV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Profile owner id; LiveHolder and VodHolder compare it with the logged-in user id to decide
     * whether the settings button is shown, and HeadHolder passes it to the visitor list screen.
     */
    private final String mUid;
    /**
     * Animation of the voice icon most recently started by a tap in any MyViewHolder;
     * updateDrawable stops it before another one starts.
     */
    private AnimationDrawable drawable;

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder has a case for each of these
     * five values, so it never returns a null holder for a type this adapter produces.
     */
    private final static int TYPE_LIVE_ITEM = 0x01;
    private final static int TYPE_VOD_ITEM = 0x02;
    private final static int TYPE_CIRCLE_ITEM = 0x03;
    private final static int TYPE_COMMENT_ITEM = 0x06;
    private final static int TYPE_VOICE_ITEM = 0x07;


    /**
     * Beans in display order; index i here and index i in mGood describe the same row.
     */
    private List<DynamicListBean> mDatas = new LinkedList<DynamicListBean>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Like flag per row, parallel to mDatas; "0" means not liked by the current user and "1" means
     * liked. Values come from each bean's is_likebutton when the list is loaded and are flipped by
     * like taps and updateItemZan.
     */
    private List<String> mGood = new ArrayList<>();
    /**
     * One floating like animation view, created once and reused for every like tap in every
     * holder.
     */
    private GoodView mGoodView;
    // 没有更多数据了
    private boolean isNoMoreData = false;

    //用户信息
    private LoginInfo loginInfo;

    /**
     * Login info is read once here; updateZan and the owner checks in LiveHolder and VodHolder use
     * this snapshot, so it must be non-null and have a user id before any of those run.
     */
    public OtherCircleListV2Adapter(Context context, String uid) {
        mContext = context;
        this.mUid = uid;
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
    }

    /**
     * The listener is the only way actions leave the adapter; set it before the list is shown,
     * because avatar, live, video and like handlers call it directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;

    }

    /**
     * Maps the bean's type string to a view type: "1" live, "2" VOD, "3" circle, "5" comment on
     * VOD, "6" voice. A null type or any other value, such as "4", falls back to the circle
     * layout, so every row gets a holder.
     */
    @Override
    public int getItemViewType(int position) {
        // With an empty list there is no bean to read, so the circle type is returned without
        // indexing mDatas.
        if (null == mDatas || mDatas.size() == 0) {
            return TYPE_CIRCLE_ITEM;
        } else {

            // Checked before the equals calls below, which would otherwise be called on null.
            if (mDatas.get(position).getType() == null) {
                return TYPE_CIRCLE_ITEM;
            }

            if (mDatas.get(position).getType().equals("1")) {//直播
                return TYPE_LIVE_ITEM;
            } else if (mDatas.get(position).getType().equals("2")) {//点播
                return TYPE_VOD_ITEM;
            } else if (mDatas.get(position).getType().equals("3")) {//有图有字
                return TYPE_CIRCLE_ITEM;
            } else if (mDatas.get(position).getType().equals("5")) {//评论点播
                return TYPE_COMMENT_ITEM;
            } else if (mDatas.get(position).getType().equals("6")) {//语音
                return TYPE_VOICE_ITEM;
            }
            return TYPE_CIRCLE_ITEM;
        }

    }

    /**
     * Non-empty payloads come from updateZan, which passes the bean as payload; only the like icon
     * and like list are refreshed then, leaving text, images and listeners from the last full
     * bind. Live and VOD rows have no case here, so a payload bind does nothing to them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_CIRCLE_ITEM:
                    ((MyViewHolder) holder).showViewData(mDatas.get(position), position);
                    break;
                case TYPE_COMMENT_ITEM:
                    ((CommentVodHolder) holder).showViewData(mDatas.get(position), position);
                    break;
                case TYPE_VOICE_ITEM:
                    ((CommentVodHolder) holder).showViewData(mDatas.get(position), position);
                    break;
            }
        } else {
            // Without a payload, such as after notifyItemChanged(position) in updateItemComment,
            // the row gets a full bind.
            onBindViewHolder(holder, position);
        }

    }

    /**
     * Comment and voice rows share one layout and one holder class; what differs is the type
     * argument (1 or 2) that onBindViewHolder passes to CommentVodHolder.showData.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_LIVE_ITEM:
                holder = new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_live_item, parent, false));
                break;
            case TYPE_VOD_ITEM:
                holder = new VodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_vod_item, parent, false));
                break;
            case TYPE_CIRCLE_ITEM:
                holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item_v2, parent, false));
                break;
            case TYPE_COMMENT_ITEM:
                holder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
            case TYPE_VOICE_ITEM:
                holder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Full bind: each view type calls its holder's showData with the bean and its position, and
     * that position is captured by the click handlers set there.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Hides the item view when there is no data; this cast relies on getItemViewType returning
        // the circle type for an empty list.
        if (mDatas.size() == 0) {
            ((MyViewHolder) holder).showData();
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_LIVE_ITEM:
                ((LiveHolder) holder).showData(mDatas.get(position), position);
                break;
            case TYPE_VOD_ITEM:
                ((VodHolder) holder).showData(mDatas.get(position), position);
                break;
            case TYPE_CIRCLE_ITEM:
                ((MyViewHolder) holder).showData(mDatas.get(position), position);
                break;
            case TYPE_COMMENT_ITEM:
                ((CommentVodHolder) holder).showData(mDatas.get(position), position, 1);
                break;
            case TYPE_VOICE_ITEM:
                ((CommentVodHolder) holder).showData(mDatas.get(position), position, 2);
                break;
            default:
                ((MyViewHolder) holder).showData(mDatas.get(position), position);
                break;
        }
    }

    //更新点赞
    private void updateZan(int position) {
        List<ZanEntity> likeList = mDatas.get(position).getLikeList();
        // A bean with no like list gets an empty one stored back into it, so the add below changes
        // the bean itself.
        if (likeList == null) {
            likeList = new ArrayList<>();
            mDatas.get(position).setLikeList(likeList);
        }

        ZanEntity targetZAn = null;
        for (int i = 0; i < likeList.size(); i++) {

            ZanEntity zanEntity = likeList.get(i);
            if (zanEntity.getUid().equals(loginInfo.getUserId())) {
                targetZAn = zanEntity;
                break;
            }

        }

        if (targetZAn != null) {
            likeList.remove(targetZAn);
        } else {
            ZanEntity zanEntity = new ZanEntity();
            zanEntity.setAvatar(loginInfo.getAvatar());
            zanEntity.setUid(loginInfo.getUserId());
            // Inserting at index 0 puts the current user first in the like list shown under the
            // post.
            likeList.add(0, zanEntity);
        }

        // The listener receives the changed bean before the rebind, then the payload bind
        // refreshes only the like views through showViewData.
        mOnItemClickLitener.onUpdatePosInfo(position, mDatas.get(position));
        notifyItemChanged(position, mDatas.get(position));
    }


    //更新指定动态的点赞
    public void updateItemZan(ZanEntity zanEntity) {
        int pos = -1;
        DynamicListBean targetBean = null;

        for (int i = 0; i < mDatas.size(); i++) {
            DynamicListBean bea = mDatas.get(i);
            if (bea != null && bea.getId().equals(zanEntity.getP_id())) {

                pos = i;
                targetBean = mDatas.get(i);
                break;
            }
        }

        if (targetBean != null) {

            // Any value other than "0" counts as a like. Example: p_lovesum " 12" with
            // is_likebutton "1" is trimmed to 12 and stored as "13"; with "0" it would be stored
            // as "11".
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(pos, "0");
                // p_lovesum must be an integer string once trimmed, or Integer.valueOf throws
                // NumberFormatException.
                targetBean.setP_lovesum(String.valueOf(Integer.valueOf(targetBean.getP_lovesum().trim()) - 1));

            } else {
                mGood.set(pos, "1");
                targetBean.setIs_likebutton("1");
                targetBean.setP_lovesum(String.valueOf(Integer.valueOf(targetBean.getP_lovesum().trim()) + 1));
            }

            updateZan(pos);


        }

    }

    //删除item
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        notifyDataSetChanged();
    }

    //更新评论
    public void updateItemComment(int position, Reply reply) {
        DynamicListBean targetBean = mDatas.get(position);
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

        // A row with no preview list gets a new one holding only this reply.
        if (targetBean.getTcommentList() != null) {
            // Keeps the preview short: with 3 entries the add makes 4 and removing index 0 drops
            // the oldest, leaving 3; with 2 or fewer the reply is just appended, so the list stops
            // growing at 3.
            if (targetBean.getTcommentList().size() > 2) {

                //从第二个元素到最后一个元素,一位都向前移位
                targetBean.getTcommentList().add(pCommentEntity);
                targetBean.getTcommentList().remove(0);

            } else {

                targetBean.getTcommentList().add(pCommentEntity);

            }
        } else {

            List<PCommentEntity> list = new ArrayList<>();
            list.add(pCommentEntity);
            targetBean.setTcommentList(list);

        }

        // comment_num is parsed without trimming, so it must be a plain integer string; "7"
        // becomes "8".
        targetBean.setComment_num(String.valueOf(Integer.valueOf(targetBean.getComment_num()) + 1));

        mOnItemClickLitener.onUpdatePosInfo(position, mDatas.get(position));

        // No payload here, so the whole row is rebound through showData and the new comment and
        // count appear.
        notifyItemChanged(position);

    }


    //刷新数据
    public void upDate(List<DynamicListBean> datas) {
        if (datas != null) {
            mDatas.clear();
            mGood.clear();
            mDatas.addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                // mGood gets one entry per bean in the same order: the bean's is_likebutton if
                // non-empty, otherwise "0". Example: flags null, "1", "" give "0", "1", "0".
                if (!TextUtils.isEmpty(datas.get(i).getIs_likebutton())) {
                    mGood.add(datas.get(i).getIs_likebutton());
                } else {
                    mGood.add("0");
                }
            }
            // The refresh is sent whether or not isNoMoreData is set, so the screen always
            // matches the lists.
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void appDate(List<DynamicListBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).getIs_likebutton())) {
                    mGood.add(datas.get(i).getIs_likebutton());
                } else {
                    mGood.add("0");
                }
            }
            // Same as in upDate: the refresh is sent whether or not isNoMoreData is set.
            notifyDataSetChanged();
        }
    }


    public void setNoMoreData(boolean noMoreData) {
        this.isNoMoreData = noMoreData;
    }

    /**
     * Both branches return the list size; an empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        if (mDatas.size() == 0) {
            return 0;
        } else {
            return mDatas.size();
        }
    }


    /**
     * Asks for a rebind of the position just after the last bean, and only when the list is
     * non-empty.
     */
    public void updateFoot() {
        if (mDatas != null && mDatas.size() > 0) {
            notifyItemChanged(mDatas.size());
        }
    }

    //停止正在播放的语音动画
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }


    /**
     * Holder for circle posts: author row, text with an optional tappable range, image banner,
     * video preview, voice clip, like and comment lists, and menu. A full bind resets every part
     * whose visibility depends on the bean, since the view is reused for other rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView me_photo;//头像
        private TextView me_name;//姓名
        private TextView me_time;//时间
        private TextView ciecle_context;//说说内容
        private TextView ciecle_context_all;//全文
        private TextView circle_loction;//地址
        private TextView tv_about;//点赞
        private TextView iv_tiezi;//评论
        private ImageView iv_dianzan;//点赞图片
        private ImageView iv_chat;//评论图片
        private ImageView me_vip;//是否是VIP
        private ImageView iv_guanzhu;//点击
        private ImageView tv_showdialog;
        private TextView me_name_niming;
        private ImageView me_sex;//性别
        private ZanListView zanListView;
        private CommentListView commentListView;//评论列表
        private OtherUserPhoneBannerView gridPhotoView;//图片
        private RelativeLayout rl_video, rl_audio;//视频播放
        private SimpleDraweeView iv_preview;//视频预览图片
        private ImageView iv_voice;//语音图片
        private TextView tv_tape_time;//语音时长
        private LinearLayout ll_location;//地址
        private ImageView ivAuthType;//是否认证
        private ImageView image_zhiding;//置顶

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up each child view once per holder so binds reuse the same references.
         */
        private void findView(View itemView) {

            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_time = (TextView) itemView.findViewById(R.id.me_time);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            ciecle_context_all = (TextView) itemView.findViewById(R.id.ciecle_context_all);
            circle_loction = (TextView) itemView.findViewById(R.id.circle_loction);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            iv_chat = (ImageView) itemView.findViewById(R.id.iv_chat);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            gridPhotoView = (OtherUserPhoneBannerView) itemView.findViewById(R.id.circle_photoview);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            iv_preview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview);
            rl_audio = (RelativeLayout) itemView.findViewById(R.id.rl_audio);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_tape_time = (TextView) itemView.findViewById(R.id.tv_tape_time);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            image_zhiding = (ImageView) itemView.findViewById(R.id.image_zhiding);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);

        }

        /**
         * Payload bind: sets the like icon from mGood and refreshes the like list. A flag other
         * than "0" or "1" leaves the icon as it was.
         */
        public void showViewData(final DynamicListBean data, final int position) {

            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);

            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }


            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind for one circle post; handlers set here capture data and position and keep them
         * until the next bind.
         */
        public void showData(final DynamicListBean data, final int position) {

            // Undoes showData(), which hides this same view type when the list is empty.
            itemView.setVisibility(View.VISIBLE);

            // Glide loads the avatar through wrapPathToUri, cropped to a circle, with the default
            // head image as placeholder and on error.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }

            // Avatar tap passes the poster id and p_type to the listener, which must be set.
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onitemOnclick(data.getP_uid(), data.getP_type());
                }
            });

            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());

            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            // Reply and detail callbacks carry this row's id and position so the owner can call
            // updateItemComment on the same row later.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(), position);
                    }

                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext,data.getId());
                }
            });

            // A weight of "1" shows the pinned icon; any other value hides it.
            if (("1").equals(data.getWeight())){
                image_zhiding.setVisibility(View.VISIBLE);
            }else {
                image_zhiding.setVisibility(View.GONE);
            }

            //是否显示关注
            iv_guanzhu.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }

            // p_coordinate is "start,length" marking one tappable range in the text; "0" or empty
            // means no range.
            if ("0".equals(data.getP_coordinate()) || TextUtils.isEmpty(data.getP_coordinate())) {//是否有可点击文字的位置
                ciecle_context.setText(data.getP_content());
            } else {
                String[] split = data.getP_coordinate().split(",");//通过逗号分隔
                // Falls back to plain text if there are fewer than two parts, a part is empty, or
                // the range would run past the text. Example: content of 11 chars with "6,5" ends
                // at 11 and passes; "8,5" ends at 13 and falls back. Non-numeric parts make
                // parseInt throw.
                if (split.length < 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1]) || data.getP_content().length() < Integer.parseInt(split[0]) + Integer.parseInt(split[1])) {
                    ciecle_context.setText(data.getP_content());
                } else {//绘制可点击的文字内容
                    SpannableString spanStr = new SpannableString(data.getP_content());
                    // The span recolors the range, drops the underline and, on tap, sends the
                    // post's t_id to onTextCircle.
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //含有文字样式的属性设置,如改变颜色等
                            ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                            //取消掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View view) {
                            //处理点击事件
                            if (null != mOnItemClickLitener) {
                                mOnItemClickLitener.onTextCircle(data.getT_id());
                            }
                        }
                    };
                    spanStr.setSpan(clickableSpan, Integer.parseInt(split[0]), Integer.parseInt(split[0]) + Integer.parseInt(split[1]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A highlight color of 0 keeps the pressed span from being filled with a
                    // highlight.
                    ciecle_context.setHighlightColor(0);
                    ciecle_context.setText(spanStr);
                    // LinkMovementMethod is what routes taps on the text to the ClickableSpan;
                    // without it the range would be colored but not tappable.
                    ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // Visibility is set after the text so an empty post hides the text view whichever
            // branch filled it.
            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);

            }

            // The full-text label shows only for text longer than 100 chars: 101 shows it, exactly
            // 100 does not.
            if (!TextUtils.isEmpty(data.getP_content()) && data.getP_content().length()>100){
                ciecle_context_all.setVisibility(View.VISIBLE);
            }else {
                ciecle_context_all.setVisibility(View.GONE);
            }

            me_time.setText(data.getP_addtime());

            // With no position the placeholder text is still set, but the whole location row is
            // hidden.
            if (TextUtils.isEmpty(data.getP_position())) {
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());
                ll_location.setVisibility(View.VISIBLE);
            }

            // The counts are shown as the raw strings followed by a fixed suffix; a like tap
            // changes p_lovesum, and a later full bind shows the new count.
            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");

            // Tapping the like count opens the like list screen for this post; it needs both a set
            // listener and a non-null id.
            tv_about.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnItemClickLitener != null) {
                        if (data.getId() != null) {
                            ActivityJumper.jumpToZanList(mContext, data.getId());
                        }
                    }
                }
            });

            // Tapping the comment count sends the post id to onChat, the same callback as a tap on
            // the whole item.
            iv_tiezi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnItemClickLitener != null) {
                        if (data.getId() != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                }
            });

            //是否是VIP
            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);

            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);

            } else {
                me_vip.setVisibility(View.GONE);
            }


            // Authtype "1" shows the personal badge, "2" the enterprise badge, anything else hides
            // it.
            if (data != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }
            //匿名
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });


            tv_showdialog.setVisibility(View.VISIBLE);

            // Builds the menu arguments. The image is the first thumbnail, or a fixed default when
            // there are none; a non-empty playurl replaces it with the cover url; an empty result
            // falls back to the default again. Example: p_type "0", playurl set, coverurl empty
            // gives the default image and type "2".
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (mOnItemClickLitener != null) {
                        // 图片
                        String image = "";

                        if (data.getP_thumbimg() == null || data.getP_thumbimg().size() == 0) {
                            image = "https://images.example/system.png";
                        } else {
                            image = data.getP_thumbimg().get(0);
                        }

                        // 如果有视频封面图片,选用封面图片
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            image = data.getCoverurl();
                        }

                        if (TextUtils.isEmpty(image)) {
                            image = "https://images.example/system.png";
                        }
                        // 媒体类型
                        String p_type = null;
                        // When p_type is null the menu callback is not made at all.
                        if (data.getP_type() != null) {

                            if ("0".equals(data.getP_type())) {
                                p_type = "2";
                            } else {
                                p_type = data.getP_type();
                            }
                            // 内容
                            String ciecle_c = data.getP_content();
                            mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, ciecle_c, image, p_type, data.getDynamicid(), data.getWeight());
                        }
                    }

                }
            });


            // Sets the like icon from mGood before the handler below, so a recycled view never
            // shows the previous row's state.
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);

            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // throttleFirst drops further taps within 50 ms of one that got through. The handler
            // reads mGood at the captured position: "0" flips to "1", plays the floating animation
            // and adds one to the count; any other flag flips to "0" and subtracts one. Example:
            // "3" becomes "4". Then updateZan edits the like list and ondianzan tells the owner.
            RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnItemClickLitener != null) {
                        if ("0".equals(mGood.get(position))) {
                            mGood.set(position, "1");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                            mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                            mGoodView.show(iv_dianzan);
                            mDatas.get(position).setIs_likebutton("1");
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));

                        } else {
                            mGood.set(position, "0");
                            mDatas.get(position).setIs_likebutton("0");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                        }
                        // updateZan runs after the flag and count change so its payload rebind and
                        // onUpdatePosInfo carry the new values.
                        updateZan(position);
                        mOnItemClickLitener.ondianzan(position, data.getId(), data.getP_uid());
                    }
                }
            });

            // The comment icon passes id, poster id and position so the reply can later be added
            // back with updateItemComment.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(),position);
                    }
                }
            });


            // The banner is shown only when there are thumbnails; it gets the image statuses along
            // with the urls.
            if (data != null && data.getP_thumbimg() != null && data.getP_thumbimg().size() > 0) {
                gridPhotoView.setVisibility(View.VISIBLE);
                gridPhotoView.setData(data.getP_thumbimg(), data.getImageStatus());
                gridPhotoView.setOnItemClickListener(new OtherUserPhoneBannerView.OnItemClickListener() {
                    // Inside this callback mDatas and position are the banner's image list and
                    // index, not the adapter's fields; the tap is logged as an analytics event
                    // before opening the large photo view.
                    @Override
                    public void onItemClick(List<String> mDatas, int position) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        mOnItemClickLitener.onLagerPhoto(mContext, mDatas, position);
                    }
                });
            } else {
                gridPhotoView.setVisibility(View.GONE);
            }


            // 视频
            if (TextUtils.isEmpty(data.getPlayurl())) {
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                gridPhotoView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getCoverurl())) {
                    // The cover is loaded only when non-empty.
                    iv_preview.setImageURI(SourceFactory.wrapPathToUri(data.getCoverurl()));
                }
            }

            // Set on every bind; with no playurl the container is hidden, so the tap cannot
            // happen.
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }

                }
            });


            // 音频
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                tv_tape_time.setText(data.getTapeTime() + "s");
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops whichever voice animation is running, swaps in the loading
                        // animation resource, keeps it in the shared field so the next tap or
                        // updateDrawable can stop it, and starts it. The cast relies on that
                        // resource being an AnimationDrawable.
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        // An empty tapeTime is passed as 0; any other must be an integer string.
                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, TextUtils.isEmpty(data.getTapeTime()) ? 0 : Integer.parseInt(data.getTapeTime()));
                    }
                });
            }
        }

        /**
         * Hides the item; used by onBindViewHolder when the list is empty.
         */
        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for live rows; a status of "playback" picks the playback badge and any other status
     * the live badge.
     */
    class LiveHolder extends RecyclerView.ViewHolder {

        private ImageView me_photo;
        private TextView me_name;
        private TextView me_live_type;
        private TextView ciecle_context;
        private ImageView me_vip;
        private ImageView tv_showdialog;
        private ImageView live_photo;
        private ImageView img_asd;
        private TextView tv_viewers;//观看人数
        private ImageView ivAuthType;

        public LiveHolder(View itemView) {
            super(itemView);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_live_type = (TextView) itemView.findViewById(R.id.me_live_type);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            live_photo = (ImageView) itemView.findViewById(R.id.live_photo);
            img_asd = (ImageView) itemView.findViewById(R.id.img_asd);
            tv_viewers = (TextView) itemView.findViewById(R.id.tv_viewers);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);

        }

        public void showData(final DynamicListBean data, final int position) {

            // The avatar is loaded without an empty check, so an empty path goes to Glide and
            // shows the placeholder or error image.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);

            me_name.setText(data.getNickname());

            //区分回播信息和直播信息
            if ("playback".equals(data.getStatus())) {
                img_asd.setBackground(img_asd.getResources().getDrawable(R.drawable.img_playback_item));
            } else {
                img_asd.setBackground(img_asd.getResources().getDrawable(R.drawable.img_living_item));
            }


            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_live_type.setText(data.getP_addtime());
            }

            ciecle_context.setText(data.getTitle());

            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }


            // The settings button shows only when the logged-in user is the profile owner;
            // getUserId must be non-null.
            if (!loginInfo.getUserId().equals(mUid)) {
                tv_showdialog.setVisibility(View.GONE);
            } else {
                tv_showdialog.setVisibility(View.VISIBLE);
                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });

            }


            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getPoster())).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(live_photo);

            // Tapping the badge hands the whole bean to onLiveClick; the listener must be set.
            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onLiveClick(data);
                }
            });

            if (data != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }

            // The viewer count keeps the previous text when watchsum is empty.
            if (!TextUtils.isEmpty(data.getWatchsum())) {
                tv_viewers.setText(data.getWatchsum() + "人在看");
            }
        }
    }

    /**
     * Holder for VOD rows, with its own nested comment list.
     */
    class VodHolder extends RecyclerView.ViewHolder {

        private ImageView me_photo;
        private TextView me_name;
        private TextView me_time;
        private TextView ciecle_context;
        private ImageView me_vip;
        private ImageView tv_showdialog;
        private SimpleDraweeView vod_photo;
        private TextView tv_about;//点赞
        private TextView iv_tiezi;//评论
        private ImageView img_asd;
        private ImageView ivAuthType;
        private RecyclerView recycler_comment;

        private final CommentAdapter commentAdapter;

        public VodHolder(View itemView) {
            super(itemView);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            vod_photo = (SimpleDraweeView) itemView.findViewById(R.id.vod_photo);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);

            img_asd = (ImageView) itemView.findViewById(R.id.img_asd);

            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);

            recycler_comment = (RecyclerView) itemView.findViewById(R.id.recycler_comment);
            me_time = (TextView) itemView.findViewById(R.id.me_time);
            // The nested adapter and its layout manager are created once per holder; each bind
            // only hands new data to the same CommentAdapter.
            commentAdapter = new CommentAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recycler_comment.setLayoutManager(layoutManager);
            recycler_comment.setAdapter(commentAdapter);
        }

        public void showData(final DynamicListBean data, final int position) {

            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);

            ciecle_context.setText(data.getVdtitle());

            me_name.setText(data.getNickname());

            if (data != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }

            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }



            // Same owner check as LiveHolder: only the profile owner sees the settings button and
            // its handler.
            if (!loginInfo.getUserId().equals(mUid)) {

                tv_showdialog.setVisibility(View.GONE);

            } else {

                tv_showdialog.setVisibility(View.VISIBLE);

                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_time.setText(data.getP_addtime());
            }

            vod_photo.setImageURI(SourceFactory.wrapPathToUri(data.getVdimg()));

            // The badge and the cover image both open the same video through onVodClick with vid
            // and sid.
            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });

            vod_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });

            // Play counts of 10000 or more are divided by 10000 and rounded half up to one decimal
            // before the unit suffix. Example: 12345 gives 1.2345, shown as 1.2; 99999 gives 10.0.
            // Smaller counts are shown as the raw string. watchsum must be a whole number or
            // parseLong throws.
            if (!TextUtils.isEmpty(data.getWatchsum())) {
                long i = Long.parseLong(data.getWatchsum());

                if (i >= 10000) {
                    double d = (double) i / 10000;
                    BigDecimal bg = new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP);
                    double v = bg.doubleValue();
                    tv_about.setText(v+ "万次播放");
                } else {
                    tv_about.setText(data.getWatchsum() + "次播放");
                }
            }

            // An empty comment count leaves the previous text in place.
            if (!TextUtils.isEmpty(data.getCommentsum())) {
                iv_tiezi.setText(data.getCommentsum() + "次评论");
            }

            //评论数据
            if (data.getTcommentInfo() != null && data.getTcommentInfo().size() > 0) {
                recycler_comment.setVisibility(View.VISIBLE);
                commentAdapter.upData(data.getTcommentInfo(), data.getNickname());
            } else {
                recycler_comment.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holder for comment-on-VOD rows (type "5") and voice rows (type "6"). It shares the circle
     * holder's author, like, comment and menu logic, but shows plain text and a single thumbnail
     * whose tap target depends on the type argument.
     */
    class CommentVodHolder extends RecyclerView.ViewHolder {

        private ImageView me_photo;
        private TextView me_name;
        private TextView me_time;
        private TextView ciecle_context;
        private ImageView me_vip;
        private ImageView tv_showdialog;
        private TextView tv_about;//点赞
        private TextView iv_tiezi;//评论
        private ImageView img_vod_asd;
        private ImageView ivAuthType;
        private TextView circle_loction;//地址
        private ImageView iv_dianzan;//点赞图片
        private ImageView iv_chat;//评论图片
        private TextView me_name_niming;
        private ImageView img_vod_photo;
        private LinearLayout ll_location;//地址
        private TextView ciecle_context_all;//全文

        private ZanListView zanListView;
        private CommentListView commentListView;//评论列表
        private ImageView iv_guanzhu;

        public CommentVodHolder(View itemView) {
            super(itemView);
            img_vod_photo = (ImageView) itemView.findViewById(R.id.img_vod_photo);
            img_vod_asd = (ImageView) itemView.findViewById(R.id.img_vod_asd);
            me_photo = (ImageView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_time = (TextView) itemView.findViewById(R.id.me_time);
            ciecle_context = (TextView) itemView.findViewById(R.id.ciecle_context);
            ciecle_context_all = (TextView) itemView.findViewById(R.id.ciecle_context_all);
            circle_loction = (TextView) itemView.findViewById(R.id.circle_loction);
            tv_about = (TextView) itemView.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) itemView.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            iv_chat = (ImageView) itemView.findViewById(R.id.iv_chat);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);

            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
        }

        /**
         * Payload bind, same as MyViewHolder.showViewData: only the like icon and like list
         * change.
         */
        public void showViewData(final DynamicListBean data, final int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);

            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind; type is 1 for comment-on-VOD rows and 2 for voice rows, as passed by
         * onBindViewHolder.
         */
        public void showData(final DynamicListBean data, final int position, int type) {

            itemView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }

            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onitemOnclick(data.getP_uid(), data.getP_type());
                }
            });

            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());

            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(), position);
                    }

                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext,data.getId());
                }
            });

            //是否显示关注
            iv_guanzhu.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }

            // Unlike circle rows, p_coordinate is not read here, so the text never has a tappable
            // range.
            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setText(data.getP_content());
                ciecle_context.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getP_content()) && data.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);

            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }

            me_time.setText(data.getP_addtime());


            if (TextUtils.isEmpty(data.getP_position())) {
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());
                ll_location.setVisibility(View.VISIBLE);
            }

            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");

            tv_about.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnItemClickLitener != null) {
                        if (data.getId() != null) {
                            ActivityJumper.jumpToZanList(mContext, data.getId());
                        }
                    }
                }
            });

            iv_tiezi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mOnItemClickLitener != null) {
                        if (data.getId() != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                }
            });


            //是否是VIP
            if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);

            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);

            } else {
                me_vip.setVisibility(View.GONE);
            }


            if (data != null) {
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            }
            //匿名
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }

            // A tap anywhere on the item sends the post id to onChat.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });


            tv_showdialog.setVisibility(View.VISIBLE);

            // Same image and type choice as the circle menu; a null p_type skips the callback.
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (mOnItemClickLitener != null) {
                        // 图片
                        String image = "";

                        if (data.getP_thumbimg() == null || data.getP_thumbimg().size() == 0) {
                            image = "http://cdn.example/style/pcfile/5938ecea2a3c5.png";
                        } else {
                            image = data.getP_thumbimg().get(0);
                        }

                        // 如果有视频封面图片,选用封面图片
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            image = data.getCoverurl();
                        }

                        if (TextUtils.isEmpty(image)) {
                            image = "https://images.example/system.png";
                        }
                        // 媒体类型
                        String p_type = null;
                        if (data.getP_type() != null) {

                            if ("0".equals(data.getP_type())) {
                                p_type = "2";
                            } else {
                                p_type = data.getP_type();
                            }
                            // 内容
                            String ciecle_c = data.getP_content();
                            // getType is non-null here because getItemViewType gives this holder
                            // only to types "5" and "6". Type "5" rows pass "no" as the weight,
                            // others pass their own weight.
                            if (data.getType().equals("5")) {
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, ciecle_c, image, p_type, data.getDynamicid(), "no");
                            } else {
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, ciecle_c, image, p_type, data.getDynamicid(), data.getWeight());
                            }
                        }
                    }

                }
            });


            // The icon is set from mGood before the handler below, for the same reason as in
            // MyViewHolder.
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);

            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // Same toggle as MyViewHolder: flip the flag, adjust the count by one, then updateZan
            // and ondianzan, with taps within 50 ms of one that got through dropped.
            RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnItemClickLitener != null) {
                        if ("0".equals(mGood.get(position))) {
                            mGood.set(position, "1");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                            mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                            mGoodView.show(iv_dianzan);
                            mDatas.get(position).setIs_likebutton("1");
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));

                        } else {
                            mGood.set(position, "0");
                            mDatas.get(position).setIs_likebutton("0");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                        }

                        updateZan(position);
                        mOnItemClickLitener.ondianzan(position, data.getId(), data.getP_uid());

                    }
                }
            });

            // Only the first thumbnail is loaded, center-cropped; with none the view keeps its
            // current image.
            if (data != null && data.getP_thumbimg() != null && data.getP_thumbimg().size() > 0) {
                Glide.with(mContext).load(data.getP_thumbimg().get(0)).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).centerCrop().into(img_vod_photo);
            }

            // Only types 1 and 2 set a tap handler, and onBindViewHolder only passes those two
            // values.
            if (type == 1) {
                img_vod_asd.setVisibility(View.VISIBLE);
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the VOD screen for this row's vid with a fixed second argument of
                        // "0".
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    }
                });
            } else if (type == 2) {//服务点播
                img_vod_asd.setVisibility(View.GONE);
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    }
                });
            }

            // The comment icon passes id, poster id and position like the circle holder does.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                }
            });


        }

        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for a visitor header: shows a bean's visitor list and picks a background from
     * getHideen (2 shows view_nothing_bg, 1 shows view_hide_bg, any other value hides the
     * background container).
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        GuestHeader header;
        private RelativeLayout rl_bg_none;
        private View view_hide_bg;
        private View view_nothing_bg;

        public HeadHolder(View itemView) {
            super(itemView);
            header = (GuestHeader) itemView.findViewById(R.id.guest_header);
            rl_bg_none = (RelativeLayout) itemView.findViewById(R.id.rl_bg_none);
            view_hide_bg = itemView.findViewById(R.id.view_hide_bg);
            view_nothing_bg = itemView.findViewById(R.id.view_nothing_bg);

        }

        private void showData(final DynamicListBean data, int position) {
            // getmVisitList must be non-null; an empty list hides the header and leaves only the
            // background choice.
            if (data.getmVisitList().size() == 0) {
                header.setVisibility(View.GONE);

                // 没有有关注的数据 但是拥有隐身或者清空
                rl_bg_none.setVisibility(View.VISIBLE);

                // 清空
                if (data.getHideen() == 2) {

                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);

                } else if (data.getHideen() == 1) {
                    // 开启隐身
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {

                    rl_bg_none.setVisibility(View.GONE);//返回为空,不显示

                }

            } else {
                // 普通用户设置数据
                header.setData(data.getmVisitList());
                header.setOnHeaderClickListener(new GuestHeader.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(int index) {
                        // An index below 10, or any index that is not equal to the list size,
                        // opens that visitor's page; only an index of 10 or more that equals the
                        // size opens the full visitor list. Example: with 12 visitors, index 3
                        // opens user 3, index 12 opens the list.
                        if (index < 10 || index != data.getmVisitList().size()) {
                            MobclickAgent.onEvent(mContext, "user_page_zanlist");

                            ActivityJumper.JumpToOtherUser(mContext, data.getmVisitList().get(index).getUid());
                        } else {
                            // The full visitor list is opened only when the profile owner id is
                            // known.
                            if (mUid != null) {
                                mContext.startActivity(OtherVisitActivity.createIntent(mContext, mUid));
                            }
                        }

                    }
                });
                // With visitors present the header is shown and the same hideen rule picks the
                // background below it.
                header.setVisibility(View.VISIBLE);
                rl_bg_none.setVisibility(View.VISIBLE);
                if (data.getHideen() == 2) {

                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);

                } else if (data.getHideen() == 1) {
                    // 开启隐身
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {

                    rl_bg_none.setVisibility(View.GONE);//返回为空,不显示

                }

            }

        }
    }

    /**
     * Footer row: when noMore is true the spinner is hidden and the end message shown, otherwise
     * the spinner and the load-more text are shown.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {

        private TextView tv_footer;
        private ProgressBar progressbar_footer;

        public FooterHolder(View view) {
            super(view);

            this.tv_footer = (TextView) view.findViewById(R.id.tv_footer);
            this.progressbar_footer = (ProgressBar) view.findViewById(R.id.progressbar_footer);
        }

        public void showData(boolean noMore) {

            // 如果有更多数据,加载更多
            // 如果没有更多数据,显示 没有更多了
            if (noMore) {
                progressbar_footer.setVisibility(View.GONE);
                tv_footer.setText("没有更多了~");
            } else {
                progressbar_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("加载更多");
            }
        }
    }


    /**
     * Callbacks for every user action in the list; the adapter only changes its own lists and
     * views, and leaves network work and navigation to the implementer, apart from the screens it
     * opens directly through ActivityJumper.
     */
    public interface OnItemClickLitener {

        //更新位置
        void onUpdatePosInfo(int position, DynamicListBean data);

        //评论
        void onClickReply(Reply reply, String cid, int position);

        //视频
        void onClickVideoView(String playurl, String vimg);

        //录音
        void onIteMediamClick(String url, ImageView iv_voice, TextView tv_tape_time, int time);

        //查看大图
        void onLagerPhoto(Context mContext, List<String> imgList, int positon);

        // 点击列表上方文字对应查看,查看视频等信息
        void onVodClick(String vid, String sid);

        // 点击列表上方文字对应查看,查看直播信息
        void onLiveClick(DynamicListBean data);

        // 显示私有框
        void onShowLiveAndVodSettingDialog(String id, int position);

        // 评论
        void onComment(String dynamicid, String uid, int position);

        // 点赞
        void ondianzan(int position, String id, String uid);

        // 关注主播
        void onfollowAnchor(String anchorid);

        // 显示菜单
        void onShowdialog(String uid, String id, int position, String content, String image, String type, String dynamicid, String weight);

        //头像点击
        void onitemOnclick(String UID, String type);

        //悦评实名数据
        void onChat(String id);

        //点击文字
        void onTextCircle(String t_id);

        ///加载更多
        void onLoadMore();
    }

}
