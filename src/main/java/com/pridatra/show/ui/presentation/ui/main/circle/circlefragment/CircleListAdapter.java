/*
 * Feeds a RecyclerView of circle posts whose rows come in three kinds, chosen per item: a
 * horizontal strip of recommended users, a horizontal strip of followed live anchors, and a full
 * post row. The row beans in mDatas are kept in step with two parallel string lists, mGood for the
 * like state and mguanzhu for the follow state, indexed by the same position; each method that
 * inserts or removes rows updates all three. Host code fills the list through update,
 * addFirstList, addItemData and appendData, and receives clicks through OnItemClickLitener. Like
 * changes go through updateItemZan or the heart tap into updateZan, which changes the bean and
 * sends a payload so that only the heart and the like list are redrawn.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.CircleBannerBean;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.PCommentEntity;
import com.pridatra.show.ui.data.bean.PullAllCircleListBean;
import com.pridatra.show.ui.data.bean.Reply;
import com.pridatra.show.ui.data.bean.ZanEntity;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.main.find.DynamicItemLiveAdapter;
import com.pridatra.show.ui.presentation.ui.main.otheruserV2.OtherUserPhoneBannerView;
import com.pridatra.show.ui.presentation.ui.widget.BetterRecyclerView;
import com.pridatra.show.ui.presentation.ui.widget.CommentListView;
import com.pridatra.show.ui.presentation.ui.widget.CustomToast;
import com.pridatra.show.ui.presentation.ui.widget.HotThemesView;
import com.pridatra.show.ui.presentation.ui.widget.ZanListView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.View.GoodView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.functions.Action1;

/**
* Function:适配器
*/


public class CircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row beans in display order. It starts as a LinkedList, but update assigns the caller's list
     * object itself, so later inserts and removals act on that same list.
     */
    private List<PullAllCircleListBean> mDatas;
    /**
     * Like flag per row, "0" or "1", copied from each bean's is_likebutton. Binding reads it with
     * get(position), so it must stay at least as long as mDatas.
     */
    private List<String> mGood;
    /**
     * Follow state per row, copied from is_attention. Binding shows "0" as a follow button, "3" as
     * followed and hides the button on "1". A follow tap moves a row from "0" to "3".
     */
    private List<String> mguanzhu;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    /**
     * Read once, when the adapter is built. Its user id is used to toggle the current user in like
     * lists and to hide the follow button on the user's own posts.
     */
    private LoginInfo loginInfo;
    /**
     * A single animation view shared by all rows and shown over the heart when a post is liked.
     */
    private GoodView mGoodView;
    /**
     * The voice animation last started from any audio row. It is shared so that updateDrawable can
     * stop it before another row starts its own.
     */
    private AnimationDrawable drawable;
    /**
     * A view handed in from outside and shown inside the recommend row's express container; null
     * means the container is left empty.
     */
    private View mViewCsjContainer;
    /**
     * View types returned by getItemViewType. Post rows use the default type from
     * RecyclerView.Adapter, which is 0, so these values must stay non-zero and distinct.
     */
    private static final int RECOMMEND_USER = 1;
    private static final int ATTETION_ANCHOR = 2;

    public CircleListAdapter(Context context) {
        this.mContext = context;
        this.mDatas = new LinkedList<>();
        mGood = new ArrayList<>();
        mguanzhu = new ArrayList<>();
        // The login info is captured here and not refreshed, so updateZan and the follow check use
        // the user as of construction.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();// 登陆信息
        mGoodView = new GoodView(mContext);
    }

    /**  
     * Function: 点击
     */

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // updateZan, the avatar tap, the photo grid, the audio row and the recommend strip call
        // this listener without a null check, so it has to be set before those rows are bound or
        // tapped.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    // 设置绑定的布局文件，生成MyViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type from getItemViewType picks the layout: 1 inflates the recommended-user strip, 2
        // the followed-anchor strip, and any other value a post row.
        if (viewType == RECOMMEND_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_recommenduser, parent,
                    false);
            return new RecommendHolder(view);
        } else if (viewType == ATTETION_ANCHOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_attentionanchor, parent,
                    false);
            return new AttentionHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circlelist_activity_item,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is computed again from the same bean, so the cast matches the holder that
        // onCreateViewHolder made for that type.
        if (getItemViewType(position) == RECOMMEND_USER) {
            RecommendHolder viewHolder = (RecommendHolder) holder;
            viewHolder.showData(mDatas.get(position), position);
        } else if (getItemViewType(position) == ATTETION_ANCHOR) {
            AttentionHolder viewHolder = (AttentionHolder) holder;
            viewHolder.showData(mDatas.get(position), position);
        } else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.showData(mDatas.get(position), position);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. The payload sent by updateZan leaves recommend
        // rows untouched and sends other rows to showViewData, which redraws only the heart icon
        // and the like list.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 做局部更新
            if (getItemViewType(position) == RECOMMEND_USER) {

            } else {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.showViewData(mDatas.get(position), position);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null user list makes a recommend row; otherwise a non-null live list makes an
        // anchor row. The user check comes first, so a bean carrying both lists is shown as a
        // recommend row.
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
     * @param pos
     * @param reply
     * @desc 评论 更新数据
     */
    public void updateItemComment(int pos, Reply reply) {
        // A PCommentEntity is built from the reply field by field, appended to the post's comment
        // list, and the comment count is raised by one.
        PullAllCircleListBean bean = mDatas.get(pos);
        PCommentEntity entity = new PCommentEntity();
        entity.setUid(reply.getUid());
        entity.setTouid(reply.getTouid());
        entity.setContent(reply.getContent());
        entity.setAnonymous(reply.getAnonymous());
        entity.setToanonymous(reply.getTo_anonymous());
        entity.setNickname(reply.getNickname());
        entity.setTonickname(reply.getTonickname());
        entity.setTocid(reply.getTocid());
        entity.setP_nick(reply.getP_nick());
        entity.setTocid(reply.getTocid());
        entity.setC_id(reply.getC_id());
        entity.setP_id(reply.getP_id());
        entity.setId(reply.getId());
        if (bean.getTcommentList() != null) {
            // The list kept on the bean stays short. With three or more entries the new one is
            // appended and the oldest is removed, so 3 stays 3. With 0 to 2 entries the list grows
            // by one, for example 2 becomes 3. A null list is replaced by a new one-entry list.
            if (bean.getTcommentList().size() > 2) {
                bean.getTcommentList().add(entity);
                bean.getTcommentList().remove(0);
            } else {
                bean.getTcommentList().add(entity);
            }
        } else {
            List<PCommentEntity> mcomentList = new ArrayList<>();
            mcomentList.add(entity);
            bean.setTcommentList(mcomentList);
        }
        // The count is stored as a string. "5" becomes "6". A count that does not parse as an
        // integer throws NumberFormatException before the row is notified.
        int num = (Integer.valueOf(bean.getComment_num()) + 1);
        bean.setComment_num("" + num);
        notifyItemChanged(pos);
    }

    public void removeData(int position) {
        // The same index is removed from all three lists so that the like and follow flags keep
        // matching their rows.
        mDatas.remove(position);
        mGood.remove(position);
        mguanzhu.remove(position);
        // Click listeners keep the position they were bound with, so the rows after the removed
        // one are rebound as well. For example, removing row 2 of 6 leaves 5 rows, and positions 2
        // to 4 (count 5 - 2 = 3) are rebound.
        notifyItemRemoved(position);
        if (mDatas != null) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }

    }

    /**
     * @param datas
     * @desc 更新列表
     */
    public void update(List<PullAllCircleListBean> datas) {
        // A null list keeps the current rows but still triggers a full refresh. Otherwise both
        // flag lists are rebuilt from the new beans, one entry per row.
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
     * @desc 第一个圈子
     */
    public void addFirstList(PullAllCircleListBean bean) {
        // If both the current head row and the new bean carry a live list, only the head row's
        // live list is replaced and no row is added. Otherwise the bean becomes the new row 0 and
        // its flags are inserted at 0. A null bean changes nothing but still refreshes.
        if (bean != null) {
            if (mDatas.size() > 0) {
                if (mDatas.get(0).getLiveBeanList() != null && bean.getLiveBeanList() != null) {
                    //更新关注直播间的listBean
                    mDatas.get(0).setLiveBeanList(bean.getLiveBeanList());
                } else {
                    mDatas.add(0, bean);
                    mGood.add(0, bean.getIs_likebutton());
                    mguanzhu.add(0, bean.getIs_attention());
                }

            } else {
                mDatas.add(bean);
                mGood.add(bean.getIs_likebutton());
                mguanzhu.add(bean.getIs_attention());
            }

        }
        notifyDataSetChanged();
    }


    /**
     * @param list
     * @desc 推荐用户 的list
     */
    public void addItemData(PullAllCircleListBean list) {
        // Places a single recommended-user row near the top. Only the first three rows are
        // searched; if one already holds a user list, that list is replaced and nothing is
        // inserted.
        if (list != null) {
            int datas_head;
            if (mDatas.size() > 2) {
                datas_head = 3;
            } else {
                datas_head = mDatas.size();
            }
            if (datas_head > 0) {
                boolean isHasLiveCircle = false;
                boolean isHasUserList = false;

                for (int i = 0; i < datas_head; i++) {
                    // A live strip counts only when it is row 0, which is where addFirstList keeps
                    // it.
                    if (i == 0 && mDatas.get(i).getLiveBeanList() != null) {
                        isHasLiveCircle = true;
                    }
                    if (mDatas.get(i).getUserInfoList() != null) {
                        isHasUserList = true;
                        mDatas.get(i).setUserInfoList(list.getUserInfoList());
                        break;
                    }
                }
                if (!isHasUserList) {
                    // The new row goes right after the head. For example, [live, post, post]
                    // becomes [live, post, recommend, post] at index 2, [post, post] gets it at 1,
                    // and [live] alone gets it at 1, which is the end. An empty list simply
                    // appends it.
                    int index = 1;
                    if (isHasLiveCircle) {
                        index = mDatas.size() > 1 ? 2 : 1;
                    }
                    mDatas.add(index, list);
                    mGood.add(index, list.getIs_likebutton());
                    mguanzhu.add(index, list.getIs_attention());
                }

            } else {
                mDatas.add(list);
                mGood.add(list.getIs_likebutton());
                mguanzhu.add(list.getIs_attention());
            }
        }
        notifyDataSetChanged();

    }

    /**
     * @param list
     * @desc 分页加载
     */
    public void appendData(List<PullAllCircleListBean> list) {
        if (list != null) {
            // Paging appends the beans and their flags in the same order, so indexes in the three
            // lists stay aligned.
            mDatas.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                mGood.add(list.get(i).getIs_likebutton());
                mguanzhu.add(list.get(i).getIs_attention());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param index
     * @desc 点赞 更新当前item
     */
    public void updateZan(int index) {
        // Toggles the current user in the post's like list: an existing entry with the user's id
        // is removed, otherwise a new entry with the user's avatar and id is put first. A null
        // list is created and stored on the bean. mGood and the like count are not touched here;
        // callers set them first.
        List<ZanEntity> mZanList = mDatas.get(index).getLikeList();
        if (mZanList == null) {
            mZanList = new ArrayList<>();
            mDatas.get(index).setLikeList(mZanList);
        }
        ZanEntity entity = null;
        for (ZanEntity z : mZanList) {
            if (z.getUid().equals(loginInfo.getUserId())) {
                entity = z;
                break;
            }
        }
        if (entity != null) {
            mZanList.remove(entity);
        } else {
            entity = new ZanEntity();
            entity.setAvatar(loginInfo.getAvatar());
            entity.setUid(loginInfo.getUserId());
            mZanList.add(0, entity);
        }
        // Passing the bean as a payload makes onBindViewHolder take its partial path, so only the
        // heart and the like list are redrawn. The listener is then told about the change, with no
        // null check.
        notifyItemChanged(index, mDatas.get(index));
        mOnItemClickLitener.notifyItemChangedDianzan(index, mDatas.get(index));
    }


    /**
     * @desc 点赞、更新点赞
     */

    public void updateItemZan(ZanEntity zanEntity) {
        // Finds the first post row whose id equals the entity's p_id, skipping recommend rows.
        // index is only used when a row is found, so its default of 0 is never applied.
        PullAllCircleListBean listBean = null;
        int index = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            PullAllCircleListBean bean = mDatas.get(i);
            if (bean.getUserInfoList() == null && bean.getId().equals(zanEntity.getP_id())) {
                index = i;
                listBean = mDatas.get(i);
                break;
            }
        }
        if (listBean != null) {
            // "0" means the like was removed, so the flag becomes "0" and the count drops by one.
            // Any other value sets both flags to "1" and adds one. The count is trimmed before
            // parsing, so " 12" becomes "13".
            if (zanEntity.getIs_likebutton().equals("0")) {
                mGood.set(index, "0");
                listBean.setP_lovesum(String.valueOf(Integer.valueOf(listBean.getP_lovesum().trim()) - 1));
            } else {
                mGood.set(index, "1");
                listBean.setIs_likebutton("1");
                listBean.setP_lovesum(String.valueOf(Integer.valueOf(listBean.getP_lovesum().trim()) + 1));
            }
            // updateZan then adds or removes the current user's avatar in the like list and
            // schedules the partial redraw.
            updateZan(index);
        }
    }

    public void updateDrawable() {
        // Does nothing until some audio row has started playing. Otherwise it stops the shared
        // animation and leaves frame index 2 showing.
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    public void setCsjView(View viewCsjContainer) {
        // Only stored here; no row is notified, so the view appears the next time a recommend row
        // is bound.
        mViewCsjContainer = viewCsjContainer;

    }

    public void removeCsjViews() {
        // A container that already shows the view keeps it until its recommend row is bound again,
        // and that bind then empties the container.
        mViewCsjContainer = null;

    }


    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.circle_banner)
        CircleBannerView hot_anchor_banner;

        @Bind(R.id.hotThemesView)
        HotThemesView hotThemesView;

        public HotHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null bean changes nothing, and an empty banner or theme list leaves that widget
         * showing whatever it had before.
         */
        public void showData(CircleBannerBean list) {

            if (list != null) {
                if (list.getBannerlist().size() > 0) {
                    hot_anchor_banner.setData(list.getBannerlist());
                }

                if (list.getHotTheme().size() > 0) {
                    hotThemesView.setDataView(list.getHotTheme());
                }
            }
        }
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {
        private TextView tvRecommendMore;
        private BetterRecyclerView recyclerView;
        private RecommendAdapter recommendAdapter;
        private RelativeLayout relativeLayout;
        private LinearLayout expressContainer;

        public RecommendHolder(View itemView) {
            super(itemView);
            tvRecommendMore = (TextView) itemView.findViewById(R.id.tv_recommendUser_more);
            recyclerView = (BetterRecyclerView) itemView.findViewById(R.id.recommend_recyclerView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_bg);
            expressContainer = (LinearLayout) itemView.findViewById(R.id.express_container);
        }

        public void showData(PullAllCircleListBean data, int position) {
            // A new horizontal layout manager is set on every bind. The inner adapter is created
            // once per holder and reused, so later binds only swap its items.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向列表
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(recommendAdapter == null ?
                    recommendAdapter = new RecommendAdapter(mContext) : recommendAdapter
            );
            recommendAdapter.updateItems(data.getUserInfoList());
            // The background block is shown only when there are no users to list, and hidden
            // otherwise.
            if (data.getUserInfoList() == null || data.getUserInfoList().size() == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind and keeps the bind-time position. Clicks read
            // the row through mDatas.get(position), not through data.
            recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    AnchorSummary summary = mDatas.get(position).getUserInfoList().get(pos);
                    // The follow state is read as an int and written back as a string: 1 becomes
                    // "0", any other value becomes "1". The inner row is then refreshed and the
                    // user's id is sent to the host to follow or unfollow.
                    if (summary.getIsAttention() == 1) {
                        summary.setIsAttention("0");
                    } else {
                        summary.setIsAttention("1");
                    }
                    recommendAdapter.updateItem(summary, pos);
                    mOnItemClickLitener.onfollowAnchor(summary.getId());
                }

                @Override
                public void onRemoveItem(int pos) {
                    // The user is removed from the bean's own list, so the removal holds across
                    // rebinds. The empty-state block is shown once the last user is gone.
                    mDatas.get(position).getUserInfoList().remove(pos);
                    if (mDatas.get(position).getUserInfoList() == null || mDatas.get(position).getUserInfoList().size() == 0) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    recommendAdapter.updateItems(mDatas.get(position).getUserInfoList());
                }
            });

            tvRecommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link opens the full list only when there are users to pass;
                    // otherwise it shows a toast. Each successful tap also records an analytics
                    // event.
                    if (data.getUserInfoList() != null && data.getUserInfoList().size() > 0) {
                        MobclickAgent.onEvent(mContext, "recommend_user_more");
                        ActivityJumper.JumpToRecommendUser(mContext, data.getUserInfoList());
                    } else {
                        CustomToast
                                .makeCustomText(mContext, "没有更多推荐用户了", 1).show();
                    }
                }
            });
            // A view can have only one parent, and ViewGroup.addView throws if it already has one,
            // so the view is first detached from any earlier container. With several recommend
            // rows, the row bound last holds it.
            if (mViewCsjContainer != null) {
                expressContainer.removeAllViews();
                if (mViewCsjContainer.getParent() != null) {
                    ViewGroup parent = (ViewGroup) mViewCsjContainer.getParent();
                    parent.removeView(mViewCsjContainer);
                }
                expressContainer.addView(mViewCsjContainer);
            } else {
                expressContainer.removeAllViews();

            }


        }
    }

    public class AttentionHolder extends RecyclerView.ViewHolder {
        private TextView tvAttentionMore;
        private RecyclerView recyclerView;
        private DynamicItemLiveAdapter anchorAdapter;
        private TextView tv_size;

        public AttentionHolder(View itemView) {
            super(itemView);
            tvAttentionMore = (TextView) itemView.findViewById(R.id.tv_attention_more);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.attention_recyclerView);
        }

        public void showData(PullAllCircleListBean data, int index) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向列表
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(anchorAdapter == null ?
                    anchorAdapter = new DynamicItemLiveAdapter(mContext) : anchorAdapter
            );
            // At most 9 anchors are shown, but the counter shows the full count. 12 anchors show
            // the first 9, "(12)" and the more link. Exactly 9 also shows the link. 8 hides it.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView me_time;
        private TextView me_id;
        private ImageView me_photo;
        private TextView me_name_niming;
        private TextView me_name;
        private TextView ciecle_context;
        private TextView ciecle_context_all;
        private ImageView me_vip;
        private ImageView me_sex;
        private ImageView iv_dianzan;
        private ImageView iv_chat;
        private TextView tv_about;
        private TextView iv_tiezi;
        private OtherUserPhoneBannerView gridPhotoView;
        private ImageView ivShare;
        private ImageView iv_guanzhu;
        private TextView circle_loction;
        private ImageView img_vod_photo;
        private ImageView img_vod_asd;
        private RelativeLayout rl_vod;
        private ImageView iv_preview;
        private ImageView iv_play;
        private RelativeLayout rl_video;

        private RelativeLayout rl_audio;
        private TextView tv_tape_time;
        private ImageView iv_voice;
        private ImageButton tv_showdialog;
        private CommentListView commentListView;
        private ZanListView zanListView;
        private ImageView ivAuthType;
        private LinearLayout ll_location;

        public MyViewHolder(View view) {
            super(view);
            // All views are looked up once, when the holder is made, and reused on every bind.
            findView(view);
        }

        private void findView(View view) {
            me_photo = (ImageView) view.findViewById(R.id.me_photo);
            me_name = (TextView) view.findViewById(R.id.me_name);
            me_time = (TextView) view.findViewById(R.id.me_time);
            ciecle_context = (TextView) view.findViewById(R.id.ciecle_context);
            ciecle_context_all = (TextView) view.findViewById(R.id.ciecle_context_all);
            circle_loction = (TextView) view.findViewById(R.id.circle_loction);
            ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
            tv_about = (TextView) view.findViewById(R.id.tv_about);
            iv_tiezi = (TextView) view.findViewById(R.id.iv_tiezi);
            iv_dianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
            me_vip = (ImageView) view.findViewById(R.id.me_vip_iamge);
            iv_guanzhu = (ImageView) view.findViewById(R.id.iv_guanzhu);
            tv_showdialog = (ImageButton) view.findViewById(R.id.tv_showdialog);
            me_name_niming = (TextView) view.findViewById(R.id.me_name_niming);
            rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
            iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
            iv_play = (ImageView) view.findViewById(R.id.iv_play);
            gridPhotoView = (OtherUserPhoneBannerView) view.findViewById(R.id.circle_photoview);
            ivAuthType = (ImageView) view.findViewById(R.id.iv_Authentication);
            commentListView = (CommentListView) view.findViewById(R.id.commentListView);
            zanListView = (ZanListView) view.findViewById(R.id.zanListView);
            ivShare = (ImageView) view.findViewById(R.id.iv_share);
            rl_audio = (RelativeLayout) view.findViewById(R.id.rl_audio);
            iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
            tv_tape_time = (TextView) view.findViewById(R.id.tv_tape_time);
            rl_vod = (RelativeLayout) view.findViewById(R.id.rl_vod);
            img_vod_photo = (ImageView) view.findViewById(R.id.img_vod_photo);
            img_vod_asd = (ImageView) view.findViewById(R.id.img_vod_asd);
        }

        public void showViewData(PullAllCircleListBean data, int index) {
            // The partial redraw used for like payloads. A flag other than "0" or "1" leaves the
            // icon as it was.
            if ("0".equals(mGood.get(index))) {
                // 如果没有点赞，那么显示空心爱心的图片
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(index))) {
                // 如果点赞了 显示255色值的爱心图片
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }
            // 点赞列表
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
        }

        /**
         * 展示帖子数据
         */
        public void showData(PullAllCircleListBean data, int index) {
            // Holders are recycled, so every view is reset on each bind. Branches that set no
            // value leave the previous row's state behind.
            itemView.setVisibility(View.VISIBLE);
            // The avatar is cropped to a circle, and the default head is shown while it loads and
            // if loading fails.
            Glide.with(mContext).load(data.getAvatar()).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(me_photo);
            me_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_photo");
                    // Only posts whose p_type is "0" lead to the poster: their live room when
                    // is_live is "1", otherwise their profile. Other p_type values are shown as
                    // anonymous below and only send the post id to the host.
                    if (data.getP_type().equals("0")) {
                        MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                        if ("1".equals(data.getIs_live())) {
                            ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(data.getP_uid(), data.getNickname(), data.getCurrentRoomNum(), data.getAvatar(), data.getAvatar()));

                        } else {
                            ActivityJumper.JumpToOtherUser(mContext, data.getP_uid());
                        }
                    } else {
                        mOnItemClickLitener.onitemOnclick(data.getId());
                    }

                }

            });

            me_name.setText(data.getNickname());

            //设置话题
            if (!data.getP_coordinate().equals("0")) {
                // p_coordinate is "0" when there is no topic, otherwise "start,length". For "4,6"
                // the span covers characters 4 to 9 (end 10, exclusive). A malformed pair shows
                // plain text, and a part that is not a number throws NumberFormatException.
                String[] p_coordinate = data.getP_coordinate().split(",");
                if (p_coordinate.length > 1 && !TextUtils.isEmpty(p_coordinate[0]) && !TextUtils.isEmpty(p_coordinate[1])) {
                    // The span end must not pass the text length. With "4,6" the content needs at
                    // least 10 characters, or the text is shown without a link.
                    if (data.getP_content().length() >= (Integer.parseInt(p_coordinate[0]) + Integer.parseInt(p_coordinate[1]))) {
                        SpannableString spannableString = new SpannableString(data.getP_content());
                        // Topic text is drawn in the view_fe color without underline, and a tap
                        // sends the post's t_id to the host.
                        spannableString.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setColor(mContext.getResources().getColor(R.color.view_fe));
                                                        ds.setUnderlineText(false);
                                                    }

                                                    @Override
                                                    public void onClick(View widget) {
                                                        if (mOnItemClickLitener != null) {
                                                            mOnItemClickLitener.onTextCircle(data.getT_id());
                                                        }

                                                    }
                                                },
                                Integer.parseInt(p_coordinate[0]), Integer.parseInt(p_coordinate[0]) + Integer.parseInt(p_coordinate[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ciecle_context.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色，这里需要是透明色，若不设置，点击后的背景色为蓝色。
                        ciecle_context.setText(spannableString);
                        // Without LinkMovementMethod the TextView does not pass touches to the
                        // ClickableSpan, so the topic would not react to taps.
                        ciecle_context.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        ciecle_context.setText(data.getP_content());
                    }
                } else {
                    ciecle_context.setText(data.getP_content());
                }
            } else {
                ciecle_context.setText(data.getP_content());
            }

            // 帖子内容为空 就隐藏
            if (TextUtils.isEmpty(data.getP_content())) {
                ciecle_context.setVisibility(View.GONE);
            } else {
                ciecle_context.setVisibility(View.VISIBLE);
            }

            // 文本 显示全部
            if (data.getP_content().length() > 100) {
                // The read-all link is shown only past 100 characters: 101 shows it, exactly 100
                // does not.
                ciecle_context_all.setVisibility(View.VISIBLE);
            } else {
                ciecle_context_all.setVisibility(View.GONE);
            }
            // This link, the comment count and the whole row route the same way: posts_type "2"
            // opens the video page with vid, "3" opens the service detail with fid, and anything
            // else sends the post id through onChat.
            ciecle_context_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                }
            });

            me_time.setText(data.getP_addtime());
            // 发帖位置
            if (TextUtils.isEmpty(data.getP_position())) {
                // An empty position still puts placeholder text into the label, but the whole
                // location row is hidden.
                circle_loction.setText("火星");
                ll_location.setVisibility(View.GONE);
            } else {
                ll_location.setVisibility(View.VISIBLE);
                circle_loction.setText(data.getP_position());
            }
            // Both counts are shown as the stored strings plus a suffix. The heart tap changes
            // p_lovesum, and the new text appears when the row is next fully bound.
            tv_about.setText(data.getP_lovesum() + "次点赞");
            iv_tiezi.setText(data.getComment_num() + "次评论");
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like-list page is opened only when a listener is set, even though the
                    // listener itself is not called.
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_user_dianzan");
                        ActivityJumper.jumpToZanList(mContext, data.getId());
                    }
                }
            });

            iv_tiezi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_commentCount");
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                }
            });

            // 匿名标识
            if (data.getP_type().equals("0")) {
                // Any p_type other than "0" shows the anonymous label.
                me_name_niming.setVisibility(View.GONE);
            } else {
                me_name_niming.setVisibility(View.VISIBLE);
            }

            // 直播 / VIP 标识
            if ("1".equals(data.getIs_live())) {
                // A live poster's badge takes precedence over VIP. VIP "1" and "2" get different
                // images, and anything else hides the badge.
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.icon_live_status_loading);

            } else if ("1".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip.setVisibility(View.VISIBLE);
                me_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip.setVisibility(View.GONE);
            }

            // 认证标
            if (data.getAuthtype() != null) {
                // Authtype "1" shows the personal badge and "2" the enterprise badge. Null or any
                // other value hides it.
                if ("1".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    ivAuthType.setVisibility(View.VISIBLE);
                    ivAuthType.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    ivAuthType.setVisibility(View.GONE);
                }
            } else {
                ivAuthType.setVisibility(View.GONE);
            }

            // 关注状态
            if (!loginInfo.getUserId().equals(data.getP_uid()) && data.getP_type().equals("0")) {
                // The follow button appears only on other users' non-anonymous posts. A value in
                // mguanzhu other than "0", "1" or "3" sets nothing here.
                if ("3".equals(mguanzhu.get(index))) {
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_followed);
                } else if ("0".equals(mguanzhu.get(index))) {
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    iv_guanzhu.setImageResource(R.drawable.ic_follow);
                } else if ("1".equals(mguanzhu.get(index))) {
                    iv_guanzhu.setVisibility(View.GONE);
                }
            } else {
                iv_guanzhu.setVisibility(View.GONE);
                // Anonymous posts also hide the auth and VIP badges set above, so this block has
                // to run after them.
                if (!data.getP_type().equals("0")) {
                    ivAuthType.setVisibility(View.GONE);
                    me_vip.setVisibility(View.GONE);
                }

            }
            // 设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPosts_type().equals("2")) {
                        ActivityJumper.JumpToVod(mContext, data.getVid(), "0");
                    } else if (data.getPosts_type().equals("3")) {
                        ActivityJumper.jumpToServiceDetail(mContext, data.getFid());
                    } else {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onChat(data.getId());
                        }
                    }
                }
            });

            // 关注按钮事件
            iv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "allPostAttentionOnClick");
                        iv_guanzhu.setVisibility(View.VISIBLE);
                        // The host is told on every tap, but local state only moves from "0" to
                        // "3". A row already at "3" keeps its followed icon.
                        mOnItemClickLitener.onfollowAnchor(data.getP_uid());
                        if (mguanzhu.get(index).equals("0")) {
                            mguanzhu.set(index, "3");
                            iv_guanzhu.setImageResource(R.drawable.ic_followed);

                        }
                    }
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // The share image is the first thumbnail, or a fixed default when there
                        // are none. A post with a play url uses its cover url instead, and an
                        // empty result falls back to the default. p_type "0" is sent as "2", and
                        // other types are passed unchanged.
                        String P_thumbimg = null;
                        if (data.getP_thumbimg().size() != 0) {
                            P_thumbimg = data.getP_thumbimg().get(0);
                        } else {
                            P_thumbimg = "https://images.example/system.png";
                        }

                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            P_thumbimg = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(P_thumbimg)) {
                            P_thumbimg = "https://images.example/system.png";
                        }
                        String ptype = "";
                        if (data.getP_type().equals("0")) {
                            ptype = "2";
                        } else {
                            ptype = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShare(data.getP_uid(), data.getId(), index, data.getP_content(), P_thumbimg, ptype);
                    }
                }
            });
            // 弹框 dialog分享
            tv_showdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Same choice of image and type as the share button, except that a post
                        // with no images starts from a different default image before the video
                        // and empty checks.
                        String P_thumbimg = null;
                        if (data.getP_thumbimg().size() != 0) {
                            P_thumbimg = data.getP_thumbimg().get(0);
                        } else {
                            P_thumbimg = "http://static.example/images/d4502b4ede773bbd749fa3ef63319c57.png";
                        }

                        if (!TextUtils.isEmpty(data.getPlayurl())) {
                            P_thumbimg = data.getCoverurl();
                        }
                        if (TextUtils.isEmpty(P_thumbimg)) {
                            P_thumbimg = "https://images.example/system.png";
                        }
                        String ptype = "";
                        if (data.getP_type().equals("0")) {
                            ptype = "2";
                        } else {
                            ptype = data.getP_type();
                        }
                        MobclickAgent.onEvent(mContext, "ciecle_details_sheard");
                        mOnItemClickLitener.onShowdialog(data.getP_uid(), data.getId(), index, data.getP_content(), P_thumbimg, ptype);
                    }
                }
            });
            // The heart is set from mGood rather than from the bean, so a like toggled locally
            // shows correctly after rebinds.
            if ("0".equals(mGood.get(index))) {
                // 如果没有点赞，那么显示空心爱心的图片
                iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
            } else if ("1".equals(mGood.get(index))) {
                // 如果点赞了 显示255色值的爱心图片
                iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
            }

            // Taps are throttled, so a second tap within 50 ms of a handled one is dropped. A new
            // subscription is made on each bind of the holder.
            Observable<Void> dianzan = RxView.clicks(iv_dianzan).throttleFirst(50, TimeUnit.MILLISECONDS);
            dianzan.subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnItemClickLitener != null) {
                        // A like sets the flag to "1", shows the filled heart with the floating
                        // animation and adds one to the count ("7" to "8"). An unlike reverses the
                        // flag and the icon and subtracts one.
                        if ("0".equals(mGood.get(index))) {
                            // 未点赞时 切换为已点赞
                            mGood.set(index, "1");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_sel);
                            //执行点赞的动画
                            mGoodView.setImage(mContext.getResources().getDrawable(R.drawable.vod_yes_sel));
                            mGoodView.show(iv_dianzan);
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) + 1));
                        } else {
                            // 已点赞时 取消点赞
                            mGood.set(index, "0");
                            iv_dianzan.setImageResource(R.drawable.vod_yes_nol);
                            data.setP_lovesum(String.valueOf(Integer.valueOf(data.getP_lovesum().trim()) - 1));
                        }
                        // updateZan comes after the flag and count change, so the partial redraw
                        // it schedules reads the new values. The host is told last, with the post
                        // id and the poster's id.
                        updateZan(index);
                        mOnItemClickLitener.ondianzan(tv_about, data.getId(), data.getP_uid());
                    }

                }
            });
            //点击评论
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "ciecle_user_pinglun");
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onComment(data.getId(), data.getP_uid(), index);
                    }
                }
            });
            // 点赞列表
            zanListView.setZanListView(data.getLikeList(), data.getP_lovesum(), data.getId());
            // 评论列表
            commentListView.setCommentListData(data.getTcommentList(), data.getComment_num());
            // A reply tap passes the reply with the post id and row index, so the host can call
            // updateItemComment with the same index. The other callback opens the post detail.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onReply(Reply reply) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onClickReply(reply, data.getId(), index);
                    }
                }

                @Override
                public void onJumpToCommunityDetail() {
                    ActivityJumper.jumpToCommunityDetail(mContext, data.getId());
                }
            });

            //视频
            if (TextUtils.isEmpty(data.getPlayurl())) {
                // A post with a play url shows the video block and hides the photo grid. It shows
                // the cover when there is one, and otherwise a default picture.
                rl_video.setVisibility(View.GONE);
            } else {
                rl_video.setVisibility(View.VISIBLE);
                gridPhotoView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getCoverurl())) {
                    Glide.with(mContext)
                            .load(data.getCoverurl())
                            .placeholder(R.drawable.movie_ic_horizontal)
                            .error(R.drawable.movie_ic_horizontal)
                            .into(iv_preview);

                } else {
                    Glide.with(mContext)
                            .load(R.drawable.ic_default_ranking)
                            .into(iv_preview);
                }
            }
            // The listener is attached even when the video block is hidden. A tap passes the play
            // and cover urls only if a listener is set.
            rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        MobclickAgent.onEvent(mContext, "ciecle_video");
                        mOnItemClickLitener.onClickVideoView(data.getPlayurl(), data.getCoverurl());
                    }
                }
            });

            //音频
            if (TextUtils.isEmpty(data.getTapeUrl())) {
                rl_audio.setVisibility(View.GONE);
            } else {
                // The audio block and its click handler exist only when there is a tape url. The
                // duration is shown as the raw string followed by "s".
                rl_audio.setVisibility(View.VISIBLE);
                tv_tape_time.setText(data.getTapeTime() + "s");
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The previous animation is stopped before the new one starts. The
                        // drawable is assumed to be an AnimationDrawable, and the tape time, when
                        // not empty, must parse as a float; it is truncated to whole seconds.
                        updateDrawable();
                        iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                        drawable = (AnimationDrawable) iv_voice.getDrawable();
                        drawable.start();
                        mOnItemClickLitener.onIteMediamClick(data.getTapeUrl(), iv_voice, tv_tape_time, TextUtils.isEmpty(data.getTapeTime()) ? 0 : (int) Float.parseFloat(data.getTapeTime()));
                    }
                });
            }
            // 设置图片列表
            if (data != null && data.getP_thumbimg() != null && data.getP_thumbimg().size() > 0) {
                // This block runs after the video block, so a post with both a play url and
                // thumbnails ends with the grid visible again. The vod block is hidden whenever
                // thumbnails exist.
                rl_vod.setVisibility(View.GONE);
                gridPhotoView.setVisibility(View.VISIBLE);
                gridPhotoView.setData(data.getP_thumbimg(), data.getImageStatus());

                // 图片大图查看
                gridPhotoView.setOnItemClickListener(new OtherUserPhoneBannerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(List<String> mPicList, int index) {
                        MobclickAgent.onEvent(mContext, "ciecle_photo");
                        // Here index is the tapped picture's position in mPicList, supplied by the
                        // grid. It hides the row index from showData.
                        mOnItemClickLitener.onLagerPhoto(mContext, mPicList, index);
                    }
                });

            } else {
                gridPhotoView.setVisibility(View.GONE);
            }

        }
    }

    // 点击的页面监听
    public interface OnItemClickLitener {

        /**
         * Receives the tapped reply, the post id and the row index, which updateItemComment later
         * uses as pos.
         */
        void onClickReply(Reply reply, String t_id, int index);

        // 点赞
        void ondianzan(View view, String t_id, String p_uid);

        /**
         * Called at the end of every updateZan with the row index and its changed bean.
         */
        void notifyItemChangedDianzan(int index, PullAllCircleListBean list);

        // 分享
        void onShare(String p_uid, String id, int index, String p_content, String pImg, String pType);

        /**
         * Takes the same arguments as onShare and is sent from the dialog button instead of the
         * share icon.
         */
        void onShowdialog(String p_uid, String id, int index, String p_content, String pImg, String pType);

        // 评论 / 转发
        void onComment(String t_id, String p_uid, int index);

        // 关注    / 用户ID
        void onfollowAnchor(String user_id);

        /**
         * Receives the post id, not a position, when the avatar of a post whose p_type is not "0"
         * is tapped.
         */
        void onitemOnclick(String mPosition);

        /**
         * Receives the post's t_id when the highlighted topic span is tapped.
         */
        void onTextCircle(String mid);

        void onLagerPhoto(Context context, List<String> photos, int index);

        void onClickVideoView(String videoUrl, String coverUrl);

        /**
         * Receives the post id for ordinary posts, meaning those whose posts_type is neither "2"
         * nor "3".
         */
        void onChat(String mPosition);

        /**
         * second is the tape time cut to whole seconds, for example "12.7" gives 12, and 0 when
         * the time is empty. iv_voice is already showing the running animation.
         */
        void onIteMediamClick(String tapeUrl, ImageView iv_voice, TextView tv_time, int second);
    }
}
