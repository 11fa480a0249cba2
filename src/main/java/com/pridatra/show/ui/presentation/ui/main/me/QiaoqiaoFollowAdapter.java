/*
 * Shows AnchorSummary users as rows with avatar, nickname, level icon, an age/height/weight/role
 * line and a follow button. Views come from VodVideosItemHolder, filled by ButterKnife. A follow
 * tap calls the OnItemClickLitener with 0 to follow or 1 to unfollow, plus the uid, and flips the
 * item's following flag and icon at once. Unfollowing needs the LoginInfo passed to updateInfo to
 * have is_vip "1"; otherwise the VIP page opens instead. A tap elsewhere on the row opens the
 * user's page.
 */
package com.pridatra.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;

public class QiaoqiaoFollowAdapter extends BaseRecyclerAdapter<AnchorSummary> {
    /**
     * Set through updateInfo; it must be non-null before anyone taps the button of a followed
     * item.
     */
    private LoginInfo loginInfo;
    /**
     * Called without a null check, so it must be set before any follow tap.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public QiaoqiaoFollowAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickLitener {
        /**
         * The int is an action code, 0 for follow and 1 for unfollow, not a row position.
         */
        void onItemClick(int position,String uid);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's mContext rather than the parent's context.
        return new VodVideosItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positon) {
        final AnchorSummary item = getItem(positon);
        final VodVideosItemHolder itemHolder = (VodVideosItemHolder) holder;
        itemHolder.tvNickname.setText(item.getNickname());
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(item.getAvatar()),
                (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                itemHolder.draweeAvatar);
        // The VIP badge is hidden on every row.
        itemHolder.me_vip.setVisibility(View.GONE);
        // Builds "age/heightcm/weightkg -role", with "~" for each empty part. For example, age 25,
        // height "180", no weight and role "1" give "25/180cm/~kg -1".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getAge()).append("/");
        if (!TextUtils.isEmpty(item.getHeight())) {
            stringBuilder.append(item.getHeight());
        } else {
            stringBuilder.append("~");
        }
        stringBuilder.append("cm/");
        if (!TextUtils.isEmpty(item.getWeights())) {
            stringBuilder.append(item.getWeights());
        } else {
            stringBuilder.append("~");
        }
        stringBuilder.append("kg -");
        if (!TextUtils.isEmpty(item.getRole())) {
            stringBuilder.append(item.getRole());
        } else {
            stringBuilder.append("~");
        }
        itemHolder.tv_height_weight.setText(stringBuilder.toString());
        //等级
        itemHolder.imgLevel.setImageResource(PicUtil.getLevelImageId(mContext, item.getEmceeLevel()));
        // The icon is reset from the item's following flag on each bind, since a recycled holder
        // may show another item's state.
        if (item.isFollowing()) {
            itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_sure);
        } else {
            itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_cancle);
        }
        itemHolder.imgbtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // State and icon change locally right after the callback, without waiting for any
                // result from it.
                if (item.isFollowing()) {
                    // is_vip must be non-null and only "1" may unfollow; the VIP jump leaves both
                    // state and icon unchanged.
                    if(loginInfo.getIs_vip().equals("1")){
                        mOnItemClickLitener.onItemClick(1,item.getUid());
                        item.setFollowing(false);
                        itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_cancle);
                    }else {
                        ActivityJumper.jumpToVipOpenActivity(mContext);
                    }
                } else {
                    mOnItemClickLitener.onItemClick(0,item.getUid());
                    item.setFollowing(true);
                    itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_sure);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        itemHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void updateInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Fields must stay non-private because QiaoqiaoFollowAdapter$VodVideosItemHolder$$ViewBinder
     * assigns them directly.
     */
    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_user_avatar)
        SimpleDraweeView draweeAvatar;
        @Bind(R.id.item_search_anchor_tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_height_weight)
        TextView tv_height_weight;
        @Bind(R.id.item_search_anchor_imgbtn_follow)
        ImageButton imgbtnFollow;
        @Bind(R.id.me_vip_iamge)
        ImageView me_vip;
        @Bind(R.id.item_search_anchor_img_level)
        ImageView imgLevel;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        public VodVideosItemHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder; a layout missing any of the
            // ids fails here.
            ButterKnife.bind(this, itemView);
        }

    }

}
