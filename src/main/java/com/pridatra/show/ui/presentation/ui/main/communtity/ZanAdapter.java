/*
 * Binds AnchorSummary users into item_search_result rows. Each row shows the nickname, an
 * age/height/weight/role line with fallback values, the avatar, a VIP badge, a level image and a
 * follow button. Follow state comes from isAttention and is written back into each item with
 * setFollowing. The follow button is hidden on the row of the logged-in user, whose info is read
 * once in the constructor. A follow tap goes to the registered OnItemClick by position, while a
 * tap on the row records an analytics event and opens that user's profile.
 */
package com.pridatra.show.ui.presentation.ui.main.communtity;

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
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class ZanAdapter extends BaseRecyclerAdapter<AnchorSummary> {
    /**
     * Used for inflating rows, reading dimensions, dp conversion, analytics and opening the
     * profile screen.
     */
    private  Context mContext;
    /**
     * Implemented by the host to handle follow-button taps. It receives the position captured when
     * the row was bound.
     */
    interface OnItemClick {
        void onItemClick(int position);
    }
    /**
     * Stays null until setOnItemClickCallBack is called, and follow taps are ignored while it is
     * null.
     */
    private OnItemClick onItemClick;

    public void setOnItemClickCallBack(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ZanAdapter(Context context) {
        super(context);
        mContext = context;
        // Read once here and reused on every bind for the own-row check, so it must be non-null by
        // the time rows are bound.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the view itself while still applying the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
        return new ZanViewHolder(view);
    }
    private LoginInfo loginInfo;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ZanViewHolder holder1 = (ZanViewHolder) holder;
        final AnchorSummary data = getItem(position);
        holder1.tvNickname.setText(data.getNickname());

        StringBuilder sb = new StringBuilder();
        // Missing fields fall back to fixed values. For example, age 0, height "", weights "60"
        // and role null produce "25/170cm/60kg -~", and a negative age also falls back to 25.
        if (data.getAge() > 0) {
            sb.append(data.getAge());
        } else {
            sb.append("25");
        }

        sb.append("/");

        if (!TextUtils.isEmpty(data.getHeight())) {
            sb.append(data.getHeight());
        } else {
            sb.append("170");
        }

        sb.append("cm/");

        if (!TextUtils.isEmpty(data.getWeights())) {
            sb.append(data.getWeights());
        } else {
            sb.append("65");
        }

        sb.append("kg -");

        if (!TextUtils.isEmpty(data.getRole())) {
            sb.append(data.getRole());
        } else {
            sb.append("~");

        }
        holder1.tv_height_weight.setText(sb.toString());
        // Without an avatar the recycled holder's previous image is cleared.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            String avatarUrl = data.getAvatar();
            // The same dimension is used for width and height, so the avatar is resized to a
            // square.
            int size = (int) mContext.getResources().getDimension(R.dimen.avatar_size_default);
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(avatarUrl), size, size, holder1.draweeAvatar);
        } else {
            holder1.draweeAvatar.setImageURI((Uri) null);
        }


        //是否是VIP
        if ("1".equals(data.getIs_vip())) {

            // "1" and "2" both show the badge with different backgrounds, while any other value,
            // including null, hides it.
            holder1.me_vip.setVisibility(View.VISIBLE);
            holder1.me_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(data.getIs_vip())) {

            holder1.me_vip.setVisibility(View.VISIBLE);
            holder1.me_vip.setBackgroundResource(R.drawable.is_vip_nul);

        } else {

            holder1.me_vip.setVisibility(View.GONE);
        }

        holder1.imgLevel.setImageResource(PicUtil.getLevelImageId(holder1.itemView.getContext(), data.getEmceeLevel()));

        // Forces the level icon to 25x14 dp on every bind. The cast requires the icon's parent to
        // be a LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder1.imgLevel.getLayoutParams();
        lp.width = PixelUtil.dp2px(mContext, 25f);
        lp.height = PixelUtil.dp2px(mContext, 14f);
        holder1.imgLevel.setLayoutParams(lp);

        // Only isAttention == 1 counts as followed. The result is stored in the item through
        // setFollowing, so code that reads the item later sees the state that was bound.
        if (data.getIsAttention() == 1) {
            data.setFollowing(true);
            holder1.imgbtnFollow.setImageResource(R.drawable.ic_followed);
        } else {
            data.setFollowing(false);
            holder1.imgbtnFollow.setImageResource(R.drawable.ic_follow);
        }


        // Visibility is set in both branches because holders are recycled, and a GONE left over
        // from the own row would otherwise hide the button on another user's row.
        if (loginInfo.getUserId().equals(data.getId())) {
            holder1.imgbtnFollow.setVisibility(View.GONE);
        } else {
            holder1.imgbtnFollow.setVisibility(View.VISIBLE);
        }

        // throttleFirst lets through only the first tap in each 50 ms window. The position
        // reported is the one given to this bind.
        RxView.clicks(holder1.imgbtnFollow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
        // Row taps are dropped when the user id is empty, so no profile jump is attempted without
        // an id.
        RxView.clicks(holder1.itemView).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return !TextUtils.isEmpty(data.getId());
                    }
                }
        ).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Records the analytics event before opening the other user's profile.
                MobclickAgent.onEvent(mContext, "ciecle_user_zanlist");
                ActivityJumper.JumpToOtherUser(mContext, data.getId());
            }
        });


    }

    /**
     * Looks up the row's views once per holder, so binds reuse them instead of calling
     * findViewById each time.
     */
    protected class ZanViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView draweeAvatar;
        private TextView tvNickname;
        private TextView tv_height_weight;
        private ImageView imgLevel;
        private ImageView imgStar;
        private ImageView me_vip;
        private ImageButton imgbtnFollow;
        private Boolean showOnline;
        public ZanViewHolder(View itemView) {

            super(itemView);

            //头像
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            //昵称
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            // Shows the combined age/height/weight/role line built in onBindViewHolder.
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            //各个等级图标
            imgLevel = (ImageView) itemView.findViewById(R.id.item_search_anchor_img_level);
            //五角星图标
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
              //是否是VIP
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);

            //关注按钮
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);

        }
    }
}
