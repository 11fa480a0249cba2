/*
 * Feeds the activity list of the user whose id is passed to the constructor into a RecyclerView,
 * turning each DynamicListBean into a row kind chosen by getItemViewType: visitor header, live,
 * on-demand video, circle post, comment post, voice post or load-more footer. The host fills and
 * grows the list through upDate, appDate and removeData, and applies later changes through
 * updateItemZan, updateItemComment and updateFoot. mDatas and the like-state list mGood stay
 * index-aligned, and the post holders read both by adapter position. Clicks go out through
 * OnItemClickLitener, while a like toggle first edits the row's data locally and then rebinds it
 * with a payload so only the like widgets redraw.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.graphics.Color;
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
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.pridatra.show.ui.presentation.ui.widget.CommentListView;
import com.pridatra.show.ui.presentation.ui.widget.GridPhotoView;
import com.pridatra.show.ui.presentation.ui.widget.ZanListView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.CircleRecyclerView;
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
 * Holders are inner classes because they read the adapter's shared state directly: mDatas, mGood,
 * the login info, the listener and the single running voice animation.
 */
public class OtherCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and both
     * onBindViewHolder overloads; the comment and voice types share one holder class and layout.
     */
    private static final int TYPE_LIVE_ITEM = 1;
    private static final int TYPE_VOD_ITEM = 2;
    private static final int TYPE_CIRCLE_ITEM = 3;
    private static final int TYPE_FOOTER_ITEM = 4;
    private static final int TYPE_HEADER_ITEM = 5;
    private static final int TYPE_COMMENT_ITEM = 6;
    private static final int TYPE_VOICE_ITEM = 7;

    /**
     * Offset added to data indexes when notifying single items; at 0, a data index and its adapter
     * position are the same number, so the footer sits at index mDatas.size().
     */
    private static final int ADAPTER_HEADER_COUNT = 0;

    private Context mContext;
    /**
     * Row data in adapter order; a LinkedList, so the get(position) calls made on every bind walk
     * the list.
     */
    private List<DynamicListBean> mDatas = new LinkedList<>();
    /**
     * Like state per row as "0" or "1", kept at the same index as mDatas; upDate and appDate add
     * one entry per bean and removeData removes one, so a mismatch between the two lists breaks
     * every like lookup.
     */
    private List<String> mGood = new ArrayList<>();
    /**
     * When true, the footer shows its no-more text and upDate and appDate skip their refresh
     * notification.
     */
    private boolean isNoMoreData = false;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The voice animation started most recently by any row, so a new tap can stop it before
     * starting another.
     */
    private AnimationDrawable drawable;
    /**
     * One shared like-burst view, shown over whichever like icon was tapped.
     */
    private GoodView mGoodView;
    private String mUid;
    /**
     * Read once in the constructor; later login changes are not seen by this adapter.
     */
    private LoginInfo loginInfo;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The uid identifies whose feed is shown; it is compared against the login user's id to decide
     * whether live and VOD rows get a settings button.
     */
    public OtherCircleListAdapter(Context mContext, String uid) {
        this.mContext = mContext;
        this.mUid = uid;
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mGoodView = new GoodView(mContext);
    }

    /**
     * Picks the row kind for a position. The footer slot exists only when getItemCount adds one
     * extra row, that is with more than three beans: with four beans the count is 5 and position 4
     * is the footer. A bean with a visit list is a header regardless of its type; otherwise type
     * "1", "2", "3", "5", "6" map to live, VOD, circle, comment and voice, and a null or other
     * type falls back to circle.
     */
    @Override
    public int getItemViewType(int position) {

        // An empty list still answers with the circle type, whose holder can hide itself.
        if (mDatas == null || mDatas.size() == 0) {
            return TYPE_CIRCLE_ITEM;
        }
        // Must run before any mDatas.get, because the footer position equals mDatas.size() and
        // would be out of range.
        if (position == getItemCount() - 1) {
            if (getItemCount() > 3) {
                return TYPE_FOOTER_ITEM;
            }
        }
        // The header check comes first, so a bean carrying a visit list is shown as a header
        // whatever its type string says.
        if (mDatas.get(position).getmVisitList() != null) {
            return TYPE_HEADER_ITEM;
        } else {
            // Null is handled here because the equals calls below are made on the type string
            // itself.
            if (mDatas.get(position).getType() == null) {
                return TYPE_CIRCLE_ITEM;
            }
            if (mDatas.get(position).getType().equals("1")) {//直播
                return TYPE_LIVE_ITEM;
            } else if (mDatas.get(position).getType().equals("2")) {//点播
                return TYPE_VOD_ITEM;
            } else if (mDatas.get(position).getType().equals("3")) {//圈子
                return TYPE_CIRCLE_ITEM;
            }else if(mDatas.get(position).getType().equals("5")) {
                return TYPE_COMMENT_ITEM;
            }else if(mDatas.get(position).getType().equals("6")){
                return TYPE_VOICE_ITEM;
            }else {
                return TYPE_CIRCLE_ITEM;
            }
        }

    }

    /**
     * Partial rebind used when notifyItemChanged carries a payload, as updateZan does. Without a
     * payload the full bind runs; with one, only circle, comment and voice rows redraw their like
     * icon and like list through showViewData, and other kinds do nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload content is ignored; the fresh bean is read again from mDatas at this
            // position.
            switch (getItemViewType(position)) {
                case TYPE_HEADER_ITEM:
                    break;
                case TYPE_LIVE_ITEM:
                    break;
                case TYPE_VOD_ITEM:
                    break;
                case TYPE_CIRCLE_ITEM:
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    myViewHolder.showViewData(mDatas.get(position), position);
                    break;
                case TYPE_COMMENT_ITEM:
                    CommentVodHolder vodCViewHolder = (CommentVodHolder) holder;
                    vodCViewHolder.showViewData(mDatas.get(position),position);
                    break;

                case TYPE_VOICE_ITEM:
                    CommentVodHolder vodVViewHolder = (CommentVodHolder) holder;
                    vodVViewHolder.showViewData(mDatas.get(position),position);
                    break;
                case TYPE_FOOTER_ITEM:
                    break;
            }
        }
    }

    /**
     * Inflates the layout for each view type into its holder. Comment and voice rows get the same
     * layout and CommentVodHolder, and their difference is passed later as the type argument of
     * showData.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER_ITEM:
                viewHolder = new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_item_recycler_head, parent, false));
                break;
            case TYPE_LIVE_ITEM:
                viewHolder = new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_live_item, parent, false));
                break;
            case TYPE_VOD_ITEM:
                viewHolder = new VodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_latestnews_vod_item, parent, false));
                break;
            case TYPE_CIRCLE_ITEM:
                viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item_otheruser, parent, false));
                break;
            case TYPE_FOOTER_ITEM:
                viewHolder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_otheruser_item, parent, false));
                break;
            case TYPE_VOICE_ITEM:
                viewHolder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
            case TYPE_COMMENT_ITEM:
                viewHolder = new CommentVodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_comment__vod_item, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Full bind that dispatches on the same view type as onCreateViewHolder, so each cast below
     * matches the holder created for that type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Uses the no-argument showData, which hides the row.
        if (mDatas.size() == 0) {
            ((MyViewHolder) holder).showData();
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_HEADER_ITEM:
                HeadHolder head = (HeadHolder) holder;
                head.showData(mDatas.get(position), position);
                break;
            case TYPE_LIVE_ITEM:
                LiveHolder live = (LiveHolder) holder;
                live.showData(mDatas.get(position), position);
                break;
            case TYPE_VOD_ITEM:
                VodHolder vod = (VodHolder) holder;
                vod.showData(mDatas.get(position), position);
                break;
            case TYPE_CIRCLE_ITEM:
                MyViewHolder circle = (MyViewHolder) holder;
                circle.showData(mDatas.get(position), position);
                break;
            // Binding the footer is the load-more trigger: each time the footer row is bound, for
            // example when it scrolls into view, onLoadMore is called, and the footer shows either
            // loading or no-more depending on isNoMoreData.
            case TYPE_FOOTER_ITEM:
                final FooterHolder footer = (FooterHolder) holder;
                footer.showData(isNoMoreData);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onLoadMore();
                }
                break;
            // Voice rows pass 2 and comment rows pass 1; CommentVodHolder uses this to choose the
            // thumbnail click target and whether the play icon shows.
            case TYPE_VOICE_ITEM:
                CommentVodHolder vodVoice = (CommentVodHolder) holder;
                vodVoice.showData(mDatas.get(position),position,2);
                break;
            case TYPE_COMMENT_ITEM:
                CommentVodHolder vodVtype = (CommentVodHolder) holder;
                vodVtype.showData(mDatas.get(position),position,1);
                break;
            default:
                ((MyViewHolder) holder).showData(mDatas.get(position), position);
                break;
        }
    }

    /**
     * Callbacks the host supplies for navigation, dialogs, paging and server calls; the adapter
     * itself only updates its local list and views.
     */
    public interface OnItemClickLitener {

        /**
         * Used by the settings button of live and VOD rows, which is shown only when the logged-in
         * user is the feed owner.
         */
        void onShowLiveAndVodSettingDialog(String dynamicid, int position);

        void onLiveClick(DynamicListBean beans);

        void onVodClick(String vid, String sid);

        void onLoadMore();

        /**
         * Called from the circle and comment rows' settings button with the post id, its position,
         * its text, a chosen image address, a type where "0" is sent as "2", the dynamic id and a
         * weight value.
         */
        void onShowdialog(String guid, String c_id, int position, String c_img, String c_user_nick, String c_type, String c_id_user, String weight);

        void onfollowAnchor(String data);

        void onitemOnclick(String p_uid, String p_type);

        void onComment(String p_id, String p_uid, int position);

        /**
         * Fired after the adapter has already flipped the local like state and count, so the host
         * only has to send the change to the server.
         */
        void ondianzan(View view, String p_dynamicid, String p_uid);

        void onChat(String p_id);

        void onTextCircle(String t_id);

        void onLagerPhoto(Context context, List<String> imgs, int p);

        void onClickVideoView(String playurl, String coverurl);

        /**
         * Receives the voice row's icon and duration views so the host can drive playback feedback
         * in them.
         */
        void onIteMediamClick(String tapeurl, ImageView ivVoice, TextView tvTapeTime, int tapeTime);

        /**
         * Forwarded from a row's comment list with the post id and row position, which
         * updateItemComment later takes back.
         */
        void onClickReply(Reply reply, String mP_id, int pos);
    }

    /**
     * Toggles the logged-in user's entry in the row's like list: removes it when present,
     * otherwise inserts a new entry with the user's avatar and id at the front. Then it notifies
     * the row with a payload, which routes to the partial bind. Each entity's uid must be non-null
     * for the comparison.
     */
    private void updateZan(int position) {
        List<ZanEntity> zanEntityList = mDatas.get(position).getLikeList();
        // A missing like list is created and stored on the bean, so later binds see the same list.
        if (zanEntityList == null) {
            zanEntityList = new ArrayList<>();
            mDatas.get(position).setLikeList(zanEntityList);
        }
        ZanEntity zanEntity = null;
        // Stops at the first entry matching the login user, so only one entry is removed even if
        // duplicates exist.
        for (ZanEntity entity : zanEntityList) {
            if (entity.getUid().equals(loginInfo.getUserId())) {
                zanEntity = entity;
                break;
            }
        }
        if (zanEntity != null) {
            zanEntityList.remove(zanEntity);
        } else {
            ZanEntity zanEntity1 = new ZanEntity();
            zanEntity1.setAvatar(loginInfo.getAvatar());
            zanEntity1.setUid(loginInfo.getUserId());
            zanEntityList.add(0, zanEntity1);
        }
        // Passing the bean as payload makes RecyclerView call the three-argument onBindViewHolder,
        // redrawing just the like widgets instead of the whole row.
        notifyItemChanged(position + ADAPTER_HEADER_COUNT, mDatas.get(position));
    }

    /**
     * 更新动态被(我/别人)点赞的消息
     */
    public void updateItemZan(ZanEntity zanEntity) {
        // Finds the first row whose id equals the like's p_id; a row with a null id in this list
        // throws, and when nothing matches nothing changes.
        DynamicListBean dynamicListBean = null;
        int position = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            DynamicListBean infoBean = mDatas.get(i);
            if (infoBean != null) {
                if (infoBean.getId().equals(zanEntity.getP_id())) {
                    dynamicListBean = mDatas.get(i);
                    position = i;
                    break;
                }
            }
        }
        if (dynamicListBean != null) {
            // An is_likebutton of "0" means unlike: the count goes down by one, for example " 12"
            // trims to 12 and becomes "11". Otherwise the row is marked liked and the count goes
            // up. p_lovesum must parse as an int after trimming.
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(position, "0");
                dynamicListBean.setP_lovesum(String.valueOf(Integer.valueOf(dynamicListBean.getP_lovesum().trim()) - 1));
            } else {
                mGood.set(position, "1");
                dynamicListBean.setIs_likebutton("1");
                dynamicListBean.setP_lovesum(String.valueOf(Integer.valueOf(dynamicListBean.getP_lovesum().trim()) + 1));
            }
            // updateZan then toggles the login user's entry in the visible like list, whoever the
            // incoming like came from.
            updateZan(position);
        }
    }

    /**
     * Removes from both lists at the same index so mGood stays aligned, then redraws everything
     * because every later position has shifted.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        mGood.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Copies a freshly posted reply into a PCommentEntity, adds it to the row's comment preview
     * and raises the comment count by one. comment_num must parse as an int.
     */
    public void updateItemComment(int position, Reply data) {
        DynamicListBean dynamicListBean = mDatas.get(position);
        PCommentEntity pCommentEntity = new PCommentEntity();
        pCommentEntity.setUid(data.getUid());
        pCommentEntity.setTouid(data.getTouid());
        pCommentEntity.setContent(data.getContent());
        pCommentEntity.setAnonymous(data.getAnonymous());
        pCommentEntity.setToanonymous(data.getTo_anonymous());
        pCommentEntity.setNickname(data.getNickname());
        pCommentEntity.setTonickname(data.getTonickname());
        pCommentEntity.setTocid(data.getTocid());
        pCommentEntity.setP_nick(data.getP_nick());
        pCommentEntity.setTocid(data.getTocid());
        pCommentEntity.setC_id(data.getC_id());
        pCommentEntity.setP_id(data.getP_id());
        if (dynamicListBean.getTcommentList() != null) {
            // A preview with three or more comments stays the same size: with 3 entries the new
            // one makes 4, then the oldest is dropped back to 3. Shorter previews simply grow.
            if (dynamicListBean.getTcommentList().size() > 2) {
                dynamicListBean.getTcommentList().add(pCommentEntity);
                dynamicListBean.getTcommentList().remove(0);
            } else {
                dynamicListBean.getTcommentList().add(pCommentEntity);
            }
        } else {
            List<PCommentEntity> commentEntityList = new ArrayList<>();
            commentEntityList.add(pCommentEntity);
            dynamicListBean.setTcommentList(commentEntityList);
        }
        dynamicListBean.setComment_num(String.valueOf(Integer.valueOf(dynamicListBean.getComment_num()) + 1));
        // No payload here, so the whole row is rebound and the comment list and count labels
        // redraw.
        notifyItemChanged(position + ADAPTER_HEADER_COUNT);

    }


    /**
     * Replaces all rows and rebuilds mGood from each bean's is_likebutton. A null list changes
     * nothing.
     */
    public void upDate(List<DynamicListBean> list) {
        if (list != null) {
            mDatas.clear();
            mGood.clear();
            mDatas.addAll(list);
            // An empty or missing is_likebutton is stored as "0", so every mGood entry is set for
            // each bean added.
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getIs_likebutton())) {
                    mGood.add((list.get(i).getIs_likebutton()));
                } else {
                    mGood.add("0");
                }
            }

            // Skipped once setNoMoreData(true) has been called; the lists are still replaced in
            // that case.
            if (!isNoMoreData) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a page to the end and extends mGood the same way as upDate, keeping the two lists
     * the same length.
     */
    public void appDate(List<DynamicListBean> list) {
        if (list != null) {
            mDatas.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getIs_likebutton())) {
                    mGood.add(list.get(i).getIs_likebutton());
                } else {
                    mGood.add("0");
                }
            }
            if (!isNoMoreData) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops the last started voice animation and leaves it on frame index 2 as its resting image;
     * does nothing before any voice row has been tapped.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * Only stored here; the footer reads it on its next bind, which updateFoot can request.
     */
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Number of rows: zero for no data, the bean count for up to three beans, and the bean count
     * plus one footer above three. For 4 beans this returns 5, for 3 beans it returns 3.
     */
    @Override
    public int getItemCount() {
        if (mDatas.size() == 0) {
            return 0;
        }
        if (mDatas.size() > 3) {
            return mDatas.size() + ADAPTER_HEADER_COUNT + 1;
        } else {
            return mDatas.size() + ADAPTER_HEADER_COUNT;
        }
    }


    /**
     * 动态消息持有者
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView me_photo, iv_chat, image_zhiding;
        private TextView me_name;
        private TextView me_time;
        private TextView ciecle_context;
        private TextView ciecle_context_all;  // 全文
        private TextView circle_loction;
        private TextView tv_about;
        private TextView iv_tiezi;
        private ImageView iv_dianzan;
        private ImageView me_vip;
        private ImageView iv_guanzhu;
        private ImageView tv_showdialog;// 设置
        private TextView me_name_niming;
        /**
         * Photo adapter for the nested grid, created on first use and then kept for reuse when
         * this holder is bound to other rows.
         */
        private CircleFragmentPhotoAdapter adapter;
        private CircleRecyclerView mRecycleview;
        private GridLayoutManager layoutManager;
        private ImageView me_sex;
        private ImageView ivAuthType;
        private GridPhotoView gridPhotoView;
        private ZanListView zanListView;
        private CommentListView commentListView;
        private RelativeLayout rl_video;
        private SimpleDraweeView iv_preview;
        private ImageView iv_voice;
        private TextView tv_tape_time;
        private RelativeLayout rl_audio;
        private LinearLayout ll_location;


        /**
         * Looks up all child views once per holder, so binds only set content on them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            findView(itemView);
        }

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
            mRecycleview = (CircleRecyclerView) itemView.findViewById(R.id.circle_recycler);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
            tv_showdialog = (ImageView) itemView.findViewById(R.id.tv_showdialog);
            me_name_niming = (TextView) itemView.findViewById(R.id.me_name_niming);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            iv_preview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preview);
            rl_audio = (RelativeLayout) itemView.findViewById(R.id.rl_audio);
            iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
            tv_tape_time = (TextView) itemView.findViewById(R.id.tv_tape_time);
            ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
            gridPhotoView = (GridPhotoView) itemView.findViewById(R.id.circle_gridPhotoView);
            ivAuthType = (ImageView) itemView.findViewById(R.id.iv_Authentication);
            image_zhiding = (ImageView) itemView.findViewById(R.id.image_zhiding);
            zanListView = (ZanListView) itemView.findViewById(R.id.zanListView);
            commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
        }

        /**
         * Partial redraw used by the payload bind: only the like icon and the like list are
         * refreshed from mGood and the bean.
         */
        public void showViewData(DynamicListBean data, int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind for a circle post. Every view and click listener is set again on each bind,
         * because a recycled holder still carries the previous row's state and listeners that
         * captured that row's data and position.
         */
        public void showData(final DynamicListBean data, final int position) {
            itemView.setVisibility(View.VISIBLE);
            //头像
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }
            // Calls the listener without a null check, so a listener must be set before avatar
            // clicks.
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onitemOnclick(data.getP_uid(), data.getP_type());
                }
            });

            // The like list and the comment preview are filled before the text parts so both
            // reflect the bean's current lists.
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
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });
            //是否为置顶动态
            if ("1".equals(data.getWeight())) {
                // A weight of "1" marks the pinned badge; any other value hides it.
                image_zhiding.setVisibility(View.VISIBLE);
            } else {
                image_zhiding.setVisibility(View.GONE);
            }
            //是否关注
            iv_guanzhu.setVisibility(View.GONE);
            //用户名
            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }
            //圈子内容
            if (!"0".equals(data.getP_coordinate()) && !TextUtils.isEmpty(data.getP_coordinate())) {
                // p_coordinate holds "start,length" of a topic inside the post text. With "3,4"
                // the span covers characters 3 to 7, and the text must be at least 7 long. A value
                // of "0" or an empty value means plain text.
                final String[] position_ = data.getP_coordinate().split(",");
                // The two parts must be non-empty and parse as ints; a text shorter than start
                // plus length falls back to plain text.
                if (position_.length > 1 && !TextUtils.isEmpty(position_[0]) && !TextUtils.isEmpty(position_[1]) && data.getP_content().length() >= Integer.parseInt(position_[0]) + Integer.parseInt(position_[1])) {
                    SpannableString spanString = new SpannableString(data.getP_content());
                    // The span draws the topic in a theme color without underline and sends t_id
                    // to the listener when tapped.
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //设置文字颜色
                            ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                            // 去掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onTextCircle(data.getT_id());
                            }
                        }
                    };
                    spanString.setSpan(span, Integer.parseInt(position_[0]), Integer.parseInt(position_[0]) + Integer.parseInt(position_[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Clears the highlight box the TextView would draw behind a tapped span.
                    ciecle_context.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
                    ciecle_context.setText(spanString);
                    // Spans receive taps only while the TextView uses LinkMovementMethod.
                    ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ciecle_context.setText(data.getP_content());
                }
            } else {
                ciecle_context.setText(data.getP_content());
            }
            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);
            }
            // Text longer than 100 characters shows the full-text label; shorter or empty text
            // hides it.
            if (!TextUtils.isEmpty(data.getP_content()) && data.getP_content().length() > 100) {
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }
            //圈子的时间

            me_time.setText(data.getP_addtime());
            //圈子的地点
            if (TextUtils.isEmpty(data.getP_position())) {
                // An empty position sets placeholder text but hides the whole location row, so
                // that text is not seen.
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());
                ll_location.setVisibility(View.VISIBLE);
            }
            //点赞
            tv_about.setText(data.getP_lovesum() + "次点赞");
            //评论
            iv_tiezi.setText(data.getComment_num() + "次评论");

            // The count labels open the like list and send a chat callback, both only when a
            // listener is set and the row has an id.
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                }
            });
            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        mOnItemClickLitener.onChat(data.getId());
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
            // An anonymous post, any p_type other than "0", shows the anonymous label and hides
            // the VIP and authentication badges set above, so this step has to come after them.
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
            //是否匿名
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });
            // The settings button is shown on every circle row, unlike live and VOD rows.
            tv_showdialog.setVisibility(View.VISIBLE);
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        String url;
                        // Chooses the image to hand to the dialog: the first thumbnail, or a fixed
                        // default address when there are none.
                        if (data.getP_thumbimg() != null && data.getP_thumbimg().size() != 0) {
                            url = data.getP_thumbimg().get(0);
                        } else {
                            url = "https://img.example/system.png";
                        }
                        // A row with a video uses its cover image instead, and an empty cover
                        // falls back to the default address.
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            url = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = "https://img.example/system.png";
                        }
                        if (data.getP_type() != null) {
                            // Nothing is sent when p_type is null; "0" is sent as "2" and other
                            // values pass through.
                            String type = "0".equals(data.getP_type()) ? "2" : data.getP_type();
                            mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), url, type, data.getDynamicid(), data.getWeight());
                        }
                    }
                }
            });
            //点赞状态
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // throttleFirst passes the first tap and drops any further taps within the next 50 ms,
            // so a double tap does not toggle twice.
            RxView.clicks(iv_dianzan) // 防抖动
                    .throttleFirst(50, TimeUnit.MILLISECONDS) // 50ms
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {
                                // Flips the local like state first, for example from "0" to "1",
                                // then the count from 5 to 6 with the burst animation; unliking
                                // goes the other way without animation. The position is the one
                                // captured at bind time.
                                if ("0".equals(mGood.get(position))) {
                                    mGood.set(position, "1");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                                    mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                                    mGoodView.show(iv_dianzan);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));
                                } else {
                                    mGood.set(position, "0");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                                }
                                // updateZan edits the like list and triggers the partial rebind;
                                // the host callback comes afterwards to send the change.
                                updateZan(position);
                                mOnItemClickLitener.ondianzan(tv_about, data.getId(), data.getP_uid());
                            }
                        }
                    });

            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                }
            });
            //内容图片
            if (data != null && data.getP_thumbimg() != null) {
                // One, two, three or five images use GridPhotoView; other counts use the nested
                // RecyclerView grid.
                if (data.getP_thumbimg().size() == 1 || data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 3 || data.getP_thumbimg().size() == 5) {
                    mRecycleview.setVisibility(View.GONE);
                    gridPhotoView.setVisibility(View.VISIBLE);
                    gridPhotoView.setSource(data.getP_thumbimg(), data.getP_img(), new GridPhotoView.OnItemClickListener() {
                        @Override
                        public void onItemClick(List<String> imgList, int i) {
                            mOnItemClickLitener.onLagerPhoto(mContext, imgList, i);
                        }
                    }, data.getImageStatus());
                } else {
                    gridPhotoView.setVisibility(View.GONE);
                    mRecycleview.setVisibility(View.VISIBLE);
                    // Four images get a two-column grid; zero, six or more images get three
                    // columns.
                    if (data.getP_thumbimg().size() == 2 || data.getP_thumbimg().size() == 4) {
                        layoutManager = new GridLayoutManager(mContext, 2);
                    } else if (data.getP_thumbimg().size() != 1) {
                        layoutManager = new GridLayoutManager(mContext, 3);
                    } else {
                        layoutManager = new GridLayoutManager(mContext, 1);
                    }
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    mRecycleview.setLayoutManager(layoutManager);
                    // Creates the photo adapter on the first grid bind and reuses it afterwards,
                    // feeding it thumbnails and full-size images together.
                    mRecycleview.setAdapter(adapter == null ? adapter = new CircleFragmentPhotoAdapter(mContext) : adapter);
                    adapter.updata(data.getP_thumbimg(), data.getP_img());
                    adapter.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
                        @Override
                        public void onitemOnclick(Context context, List<String> imgs, int p) {
                            mOnItemClickLitener.onLagerPhoto(context, imgs, p);
                        }
                    });
                }
            }
            // 点击播放视频
            if (TextUtils.isEmpty(data.getPlayurl())) {
                // The video block shows only when a play url exists; its click listener below is
                // set in both cases.
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getCoverurl())) {
                    iv_preview.setImageURI(SourceFactory.wrapPathToUri(data.getCoverurl()));
                }
            }
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }
                }
            });
            // 点击播放语音
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                rl_audio.setVisibility(View.VISIBLE);
                tv_tape_time.setText(data.getTapeTime() + "s");
                // The voice click listener is set only when a tape url exists, so hidden audio
                // blocks keep whatever listener a recycled holder already had.
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the animation of any other voice row first, so one loading
                        // animation runs at a time across the list.
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        // The loading resource must be an AnimationDrawable for this cast; it is
                        // stored in the shared field so the next tap can stop it.
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        // An empty tape time is passed as 0; any other must parse as an int.
                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, TextUtils.isEmpty(data.getTapeTime()) ? 0 : Integer.parseInt(data.getTapeTime()));
                    }
                });
            }

        }

        /**
         * Hides a row that has no data to show.
         */
        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the visitor strip at the top of the feed from the bean's visit list and privacy flag.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        GuestHeader header;
        private RelativeLayout rl_bg_none;
        private View view_hide_bg;
        private View view_nothing_bg;

        public HeadHolder(View itemView) {
            super(itemView);
            header = (GuestHeader)itemView.findViewById(R.id.guest_header);
            rl_bg_none = (RelativeLayout)itemView.findViewById(R.id.rl_bg_none);
            view_hide_bg = itemView.findViewById(R.id.view_hide_bg);
            view_nothing_bg = itemView.findViewById(R.id.view_nothing_bg);
        }

        private void showData(final DynamicListBean data, int position) {

            // With no visitors the avatar strip is hidden and the background area shows a
            // privacy-specific image: hideen 2 shows the empty background, 1 shows the hidden
            // background, and any other value hides the area.
            if (data.getmVisitList().size() == 0) {
                //确定了有头部 但是没有数据
                header.setVisibility(View.GONE);
                rl_bg_none.setVisibility(View.VISIBLE);
                if (data.getHideen() == 2) {//没有隐私
                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);
                } else if (data.getHideen() == 1) {//有隐私
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {
                    rl_bg_none.setVisibility(View.GONE);
                }

            } else {
                //有数据
                header.setData(data.getmVisitList());
                // A click index of at least 10 that equals the visitor count is treated as the
                // more entry and opens the visitor list for mUid; any other index opens that
                // visitor's profile and logs an analytics event.
                header.setOnHeaderClickListener(new GuestHeader.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(int position) {
                        //10个头像之后会有一个更多的点击
                        if (position >= 10 && position == data.getmVisitList().size()) {
                            //点击跳转到访问列表
                            if (mUid!=null) {
                                mContext.startActivity(OtherVisitActivity.createIntent(mContext,mUid));
                            }
                        } else {
                            MobclickAgent.onEvent(mContext, "user_page_zanlist");
                            //点击跳转到用户个人主页
                            ActivityJumper.JumpToOtherUser(mContext, data.getmVisitList().get(position).getUid());
                        }

                    }
                });
                header.setVisibility(View.VISIBLE);
                // The privacy background logic repeats here, so the area under the avatars follows
                // the same hideen rules as the empty case.
                rl_bg_none.setVisibility(View.VISIBLE);
                if (data.getHideen() == 2) {//没有隐私
                    view_nothing_bg.setVisibility(View.VISIBLE);
                    view_hide_bg.setVisibility(View.GONE);
                } else if (data.getHideen() == 1) {//有隐私
                    view_nothing_bg.setVisibility(View.GONE);
                    view_hide_bg.setVisibility(View.VISIBLE);
                } else {
                    rl_bg_none.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Last row when there are more than three beans; shows a spinner with load-more text, or
     * no-more text without a spinner.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {

        private TextView tv_footer;
        private ProgressBar progressbar_footer;

        public FooterHolder(View itemView) {
            super(itemView);
            tv_footer = (TextView) itemView.findViewById(R.id.tv_footer);
            progressbar_footer = (ProgressBar) itemView.findViewById(R.id.progressbar_footer);
        }

        public void showData(boolean isNoMoreData) {
            if (isNoMoreData) {
                progressbar_footer.setVisibility(View.GONE);
                tv_footer.setText("没有更多了~");
            } else {
                progressbar_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("加载更多");
            }
        }
    }

    /**
     * Rebinds the footer, for example after setNoMoreData. Index mDatas.size() is the footer only
     * when there are more than three beans.
     */
    public void updateFoot() {
        if (mDatas != null && mDatas.size() > 0) {
            notifyItemChanged(mDatas.size());
        }
    }

    /**
     * 直播holder
     */
    class LiveHolder extends RecyclerView.ViewHolder {

        /**
         * Views for a live row: avatar, poster, title, viewer count, status badge and the
         * owner-only settings button.
         */
        private ImageView me_photo, live_photo;//直播图片
        private TextView me_name;
        private TextView me_live_type;
        private ImageView me_vip;
        private TextView tv_viewers;//观众
        private TextView ciecle_context;
        private ImageView img_asd;
        private ImageView tv_showdialog;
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

        /**
         * Full bind for a live row; avatar and poster load through Glide with a default head image
         * for placeholder and error.
         */
        public void showData(final DynamicListBean data, final int position) {

            //设置头像
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            me_name.setText(data.getNickname());
            // A status of "playback" shows the replay badge; any other status shows the live
            // badge.
            if ("playback".equals(data.getStatus())) {
                img_asd.setBackground(img_asd.getResources().getDrawable(R.drawable.img_playback_item));
            } else {
                img_asd.setBackground(img_asd.getResources().getDrawable(R.drawable.img_living_item));
            }
            //发布时间
            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_live_type.setText(data.getP_addtime());
            }

            ciecle_context.setText(data.getTitle());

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
            // The settings button appears only when the logged-in user is the feed owner, so
            // owners can manage their own live and VOD rows.
            if (!loginInfo.getUserId().equals(mUid)) {
                tv_showdialog.setVisibility(View.GONE);
            } else {
                tv_showdialog.setVisibility(View.VISIBLE);
                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });
            }
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getPoster())).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(live_photo);

            // Only the status badge opens the live room, passing the whole bean; the listener must
            // be set.
            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // An empty watch count leaves the previous text in place on a recycled holder.
            if (!TextUtils.isEmpty(data.getWatchsum())) {
                tv_viewers.setText(data.getWatchsum() + "人在看");
            }
        }
    }

    /**
     * On-demand video row with cover, play and comment counts, and a nested list of up to the
     * bean's comment info entries.
     */
    class VodHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder owns one comment adapter and vertical list, set up once in the constructor
         * and refilled per bind.
         */
        private CommentAdapter commentAdapter;
        private ImageView me_photo;
        private TextView me_name;
        private TextView me_time;
        private TextView ciecle_context;
        private ImageView me_vip;
        private ImageView tv_showdialog;

        private SimpleDraweeView vod_photo;
        private TextView tv_about;
        private TextView iv_tiezi;
        private ImageView img_asd;//播放按钮
        private RecyclerView recycler_comment;
        private ImageView ivAuthType;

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
            commentAdapter = new CommentAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_comment.setLayoutManager(manager);
            recycler_comment.setAdapter(commentAdapter);
        }

        /**
         * Full bind for a VOD row; both the play icon and the cover open the video by vid and sid.
         */
        public void showData(final DynamicListBean data, final int position) {
            //头像
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            ciecle_context.setText(data.getVdtitle());
            //用户名字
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
            //是自己的话  有设置按钮
            if (!loginInfo.getUserId().equals(mUid)) {
                tv_showdialog.setVisibility(View.GONE);
            } else {
                tv_showdialog.setVisibility(View.VISIBLE);
                tv_showdialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onShowLiveAndVodSettingDialog(data.getDynamicid(), position);
                        }
                    }
                });
            }
            //圈子的时间
            if (!TextUtils.isEmpty(data.getP_addtime())) {
                me_time.setText(data.getP_addtime());
            }

            vod_photo.setImageURI(SourceFactory.wrapPathToUri(data.getVdimg()));

            img_asd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });

            vod_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onVodClick(data.getVid(), data.getSid());
                }
            });

            if (!TextUtils.isEmpty(data.getWatchsum())) {
                // Counts of 10,000 and above are shown in units of ten thousand with one decimal
                // rounded half up: 123456 gives 12.3456, shown as 12.3. Smaller counts are shown
                // as given. The value must parse as a long.
                long view = Long.parseLong(data.getWatchsum());
                if (view >= 10000) {
                    double wan = (view / 10000.0);
                    BigDecimal bd = new BigDecimal(wan).setScale(1, BigDecimal.ROUND_HALF_UP);
                    double m = bd.doubleValue();
                    tv_about.setText(new StringBuilder(String.valueOf(m)).append("万次播放").toString());
                } else {
                    tv_about.setText(new StringBuilder(data.getWatchsum()).append("次播放").toString());
                }
            }
            // An empty comment count leaves the previous label text on a recycled holder.
            if (!TextUtils.isEmpty(data.getCommentsum())) {
                iv_tiezi.setText(new StringBuilder(data.getCommentsum()).append("次评论").toString());
            }
            // With no comments the adapter is not refilled, and the nested list is hidden
            // instead.
            if (data.getTcommentInfo() != null && data.getTcommentInfo().size() > 0) {
                recycler_comment.setVisibility(View.VISIBLE);
                commentAdapter.upData(data.getTcommentInfo(),data.getNickname());
            } else {
                recycler_comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 评论和录音类型
     */
    private class CommentVodHolder extends RecyclerView.ViewHolder {

        private ImageView me_photo, iv_chat;
        private TextView me_name, iv_tiezi;
        private TextView me_time;
        private TextView tv_about;
        private ImageView iv_dianzan;
        private ImageView me_vip;
        private ImageView iv_guanzhu;
        private ImageView tv_showdialog;// 设置
        private ZanListView zanListView;
        private CommentListView commentListView;
        private ImageView ivAuthType;

        /**
         * Thumbnail and play icon for the linked video or item shown in comment and voice rows.
         */
        private ImageView img_vod_photo, img_vod_asd;//评论类型图片 视频


        private TextView me_name_niming;

        private LinearLayout ll_location;
        private TextView ciecle_context;
        private TextView ciecle_context_all;  // 全文
        private TextView circle_loction;
        /**
         * Looks up the same views as the circle holder plus the thumbnail and its play icon; there
         * is no photo grid, video or audio block here.
         */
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
         * Partial redraw for the payload bind, matching MyViewHolder.showViewData.
         */
        public void showViewData(DynamicListBean data, int position) {
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * Full bind for comment rows (type 1) and voice rows (type 2). Text, counts, badges,
         * anonymity and likes follow the circle holder's rules, but the content has no topic span,
         * and the thumbnail click depends on type.
         */
        public void showData(final DynamicListBean data, final int position,int type) {
            itemView.setVisibility(View.VISIBLE);
            //头像
            if (!TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(mContext).load(SourceFactory.wrapPathToUri(data.getAvatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            }
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });
            //是否关注
            iv_guanzhu.setVisibility(View.GONE);
            //用户名
            if (!TextUtils.isEmpty(data.getNickname())) {
                me_name.setText(data.getNickname());
            }
            //圈子内容

            if (TextUtils.isEmpty(data.getP_content())) {
                // Without a topic span the text is set directly, and only when present.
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
            //圈子的时间

            me_time.setText(data.getP_addtime());
            //圈子的地点
            if (TextUtils.isEmpty(data.getP_position())) {
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                circle_loction.setText(data.getP_position());
                ll_location.setVisibility(View.VISIBLE);
            }
            //点赞
            tv_about.setText(data.getP_lovesum() + "次点赞");
            //评论
            iv_tiezi.setText(data.getComment_num() + "次评论");

            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                }
            });
            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null && data.getId() != null) {
                        mOnItemClickLitener.onChat(data.getId());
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
            //是否匿名
            if ("0".equals(data.getP_type())) {
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
                me_vip.setVisibility(View.GONE);
                ivAuthType.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onChat(data.getId());
                    }
                }
            });
            // The dialog image is chosen as in the circle holder, except that the fallback when no
            // thumbnails exist is a different fixed address.
            tv_showdialog.setVisibility(View.VISIBLE);
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        String url;
                        if (data.getP_thumbimg() != null && data.getP_thumbimg().size() != 0) {
                            url = data.getP_thumbimg().get(0);
                        } else {
                            url = "http://files.example/style/pcfile/5938ecea2a3c5.png";
                        }
                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            url = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = "https://img.example/system.png";
                        }
                        if (data.getP_type() != null) {
                            String type = "0".equals(data.getP_type()) ? "2" : data.getP_type();
                            // This holder is bound only for types "5" and "6", so getType is
                            // non-null here. Comment rows send "no" as the weight, while voice
                            // rows pass the bean's weight.
                            if (data.getType().equals("5")) {
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), url, type, data.getDynamicid(), "no");
                            } else {
                                mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), position, data.getP_content(), url, type, data.getDynamicid(), data.getWeight());
                            }

                        }
                    }
                }
            });
            //点赞状态
            if ("0".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(position))) {
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // Same throttled like toggle as the circle holder: flip mGood and the count locally,
            // call updateZan, then notify the host.
            RxView.clicks(iv_dianzan) // 防抖动
                    .throttleFirst(50, TimeUnit.MILLISECONDS) // 50ms
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {
                                if ("0".equals(mGood.get(position))) {
                                    mGood.set(position, "1");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                                    mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                                    mGoodView.show(iv_dianzan);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));
                                } else {
                                    mGood.set(position, "0");
                                    iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                                    data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                                }
                                updateZan(position);
                                mOnItemClickLitener.ondianzan(tv_about, data.getId(), data.getP_uid());
                            }
                        }
                    });


            // Loads the first thumbnail cropped to fill; with no thumbnails the image view keeps
            // whatever a recycled holder showed.
            if (data!=null && data.getP_thumbimg()!=null && data.getP_thumbimg().size()>0){
                Glide.with(mContext).load(data.getP_thumbimg().get(0)).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).centerCrop().into(img_vod_photo);
            }
            // Comment rows show the play icon and open the video by vid, passing "0" as the second
            // argument.
            if (type==1){//帖子
                img_vod_asd.setVisibility(View.VISIBLE);
                //播放帖子视频
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityJumper.JumpToVod(mContext,data.getVid(),"0");
                    }
                });
            }else if (type==2){//资讯
                // Voice rows hide the play icon and open a detail screen by fid.
                img_vod_asd.setVisibility(View.GONE);
                img_vod_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityJumper.jumpToServiceDetail(mContext,data.getFid());
                    }
                });
            }

            // The comment icon passes the row position so the host can call updateItemComment with
            // it later.
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), position);
                    }
                }
            });

        }
        /**
         * Hides a row that has no data to show.
         */
        public void showData() {
            itemView.setVisibility(View.GONE);
        }
    }

}
