/*
 * Lists users (AnchorSummary items) in a RecyclerView. Each row shows a nickname, an
 * age/height/weight/role line, authentication and VIP badges, an avatar, a level icon and a follow
 * toggle. The adapter owns its list: update replaces the contents and appendData adds more, and
 * both redraw the whole list. Each TuijianHolder binds one item in showData and reports user
 * actions to the OnItemClickLitener by user id as follow, unfollow or open. The follow button
 * flips the item's local following state and icon before the listener is told, so the row changes
 * without waiting for any reply.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; the elements of callers' lists are copied in, and the
     * caller's list object itself is never kept.
     */
    private List<AnchorSummary> mDatas = new ArrayList<>();
    /**
     * Optional; while it is null, taps change nothing, not even the follow icon.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public RecommendUserAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Replaces all items; unlike appendData there is no null check, so list must be non-null or
     * addAll throws.
     */
    public void update(List<AnchorSummary> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing, but notifyDataSetChanged still runs, so the view redraws either
     * way.
     */
    public void appendData(List<AnchorSummary> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the row's layout params resolve
        // while RecyclerView does the attaching later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result, viewGroup, false);
        return new TuijianHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ((TuijianHolder) viewHolder).showData(mDatas.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds one row's views, found once in findView, and rebinds them for each item in showData.
     */
    public class TuijianHolder extends RecyclerView.ViewHolder {
        private TextView tvNickname;
        private SimpleDraweeView draweeAvatar;
        private ImageButton imgbtnFollow;
        private ImageView imgLevel;
        private ImageView imgStar;
        private TextView tv_height_weight;
        private ImageView img_authentication;
        private ImageView is_vip;

        public TuijianHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            imgLevel = ((ImageView) itemView.findViewById(R.id.item_search_anchor_img_level));
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
            is_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);
            img_authentication = (ImageView) itemView.findViewById(R.id.iv_authentication);
        }

        /**
         * Binds in order: text line, badges, avatar, level, local follow state, then the click
         * streams that read that state.
         */
        public void showData(final AnchorSummary data, final int position) {

            tvNickname.setText(data.getNickname());

            // Unlike the card adapter, the age is printed as is and a missing height, weight or
            // role shows "~". For example, age 24, height "", weight "60" and role "" give
            // "24/~cm/60kg -~".
            StringBuilder ageHeightWeight = new StringBuilder();
            ageHeightWeight.append(data.getAge());
            ageHeightWeight.append("/");
            if (!TextUtils.isEmpty(data.getHeight())) {
                ageHeightWeight.append(data.getHeight());
            } else {
                ageHeightWeight.append("~");
            }
            ageHeightWeight.append("cm/");
            if (!TextUtils.isEmpty(data.getWeights())) {
                ageHeightWeight.append(data.getWeights());
            } else {
                ageHeightWeight.append("~");
            }
            ageHeightWeight.append("kg");
            ageHeightWeight.append(" -");
            if (!TextUtils.isEmpty(data.getRole())) {
                ageHeightWeight.append(data.getRole());
            } else {
                ageHeightWeight.append("~");
            }
            tv_height_weight.setText(ageHeightWeight.toString());

            // A null auth type hides the badge, so a recycled holder does not keep the previous
            // item's badge.
            if (data.getAuthtype() != null) {
                if ("1".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    img_authentication.setVisibility(View.GONE);
                }
            } else {
                img_authentication.setVisibility(View.GONE);
            }

            //vip
            if ("1".equals(data.getIs_vip())) {
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                is_vip.setVisibility(View.GONE);
            }

            // An empty avatar skips loading and clears the image left by a recycled holder.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()),
                        (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        draweeAvatar);
            } else {
                draweeAvatar.setImageURI((Uri) null);
            }

            // A non-empty level must parse as an integer or parseInt throws, and the cast requires
            // a LinearLayout parent. The icon is then sized to 25 by 14 dp; an empty level leaves
            // the icon untouched.
            if (!TextUtils.isEmpty(data.getLevel())) {
                imgLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(data.getLevel())));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLevel.getLayoutParams();
                params.width = PixelUtil.dp2px(mContext, 25);
                params.height = PixelUtil.dp2px(mContext, 14);
                imgLevel.setLayoutParams(params);
            }

            // Copies the server attention flag into the local following flag that the follow
            // button toggles; only 1 counts as followed.
            if (data.getIsAttention() == 1) {
                data.setFollowing(true);
                imgbtnFollow.setImageResource(R.drawable.ic_followed);
            } else {
                data.setFollowing(false);
                imgbtnFollow.setImageResource(R.drawable.ic_follow);
            }

            // throttleFirst passes the first tap and drops any more within the next 50 ms, so a
            // fast double tap cannot follow and then unfollow at once.
            RxView.clicks(imgbtnFollow)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {
                                // The toggle updates both the following flag and the attention
                                // value before calling the listener, so a later rebind shows the
                                // same state as the icon.
                                if (data.isFollowing()) {
                                    data.setFollowing(false);
                                    data.setIsAttention("0");
                                    imgbtnFollow.setImageResource(R.drawable.ic_follow);

                                    mOnItemClickLitener.onUnFollowAnchor(data.getId());
                                } else {
                                    data.setFollowing(true);
                                    data.setIsAttention("1");
                                    imgbtnFollow.setImageResource(R.drawable.ic_followed);

                                    mOnItemClickLitener.onFollowAnchor(data.getId());
                                }
                            }
                        }
                    });

            // Row taps report the user's id, throttled the same way as the follow button.
            RxView.clicks(itemView)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(data.getId());
                            }
                        }
                    });

        }
    }

    /**
     * Every callback receives the user id string; follow and unfollow are called only after the
     * local toggle has already changed the row.
     */
    public interface OnItemClickLitener {

        void onFollowAnchor(String anchorId);

        void onUnFollowAnchor(String anchorId);

        void onItemClick(String anchorId);
    }


}
