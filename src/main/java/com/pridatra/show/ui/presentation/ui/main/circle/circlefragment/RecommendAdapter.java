/*
 * Shows recommended users as cards in a RecyclerView, capped at ten items. Each card carries an
 * avatar, name, authentication badge, VIP badge, follow icon and an age/height/weight line that
 * fills in defaults. BaseRecyclerAdapter holds the list; getItemCount limits it and
 * onBindViewHolder fills one RecommendCardHolder per position. Taps on the close and follow icons
 * reach the listener set through setOnItemClickListener by position, while an avatar tap opens
 * that user's page directly. Each of these taps also records an analytics event.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.AnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class RecommendAdapter extends BaseRecyclerAdapter<AnchorSummary> {
    /**
     * Used for inflating cards, converting dp sizes, analytics events and navigation.
     */
    private Context mContext;
    /**
     * Optional; while it is null, close and follow taps do nothing, but avatar taps still
     * navigate.
     */
    OnItemClickListener onItemClickListener;

    public RecommendAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Caps the count at ten: a list of 15 shows 10, while a list of 7 or a null list falls through
     * to the base count.
     */
    @Override
    public int getItemCount() {
        if (getList()!=null&&getList().size()>10){
            return 10;
        }
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied
        // against the RecyclerView.
        return new RecommendCardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_recommenduser_recycleview, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        RecommendCardHolder cardHolder = (RecommendCardHolder) viewholder;
        final AnchorSummary userInfo = getItem(position);
        // The avatar is resized to 88 dp square, converted to pixels for the device's density.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(userInfo.getAvatar()), PixelUtil.dp2px(mContext, 88f), PixelUtil.dp2px(mContext, 88f), cardHolder.sdvPhoto);
        cardHolder.tvName.setText(userInfo.getNickname());
        // Authtype "1" and "2" pick the personal and enterprise badges; any other value, including
        // null, hides the badge so a recycled card does not keep the old one.
        if ("1".equals(userInfo.getAuthtype())) {
            cardHolder.ivAuthtype.setVisibility(View.VISIBLE);
            cardHolder.ivAuthtype.setImageResource(R.drawable.icon_circle_authtype_person);
        } else if ("2".equals(userInfo.getAuthtype())) {
            cardHolder.ivAuthtype.setVisibility(View.VISIBLE);
            cardHolder.ivAuthtype.setImageResource(R.drawable.icon_circle_autype_enterprise);
        } else {
            cardHolder.ivAuthtype.setVisibility(View.GONE);
        }
        // Only an attention value of exactly 1 shows the followed icon; every other value shows
        // the follow icon.
        if (userInfo.getIsAttention() == 1) {
            cardHolder.ivFocus.setImageResource(R.drawable.icon_circle_focused);
        } else {
            cardHolder.ivFocus.setImageResource(R.drawable.icon_circle_focus);
        }
        //拼接年龄 身高 体重
        StringBuilder stringBuilder = new StringBuilder();
        // Missing values get placeholders: an age of 0 or less becomes 25, an empty height 170 and
        // an empty weight 65. For example, age 0, height "" and weight "58" give "25/170cm/58kg".
        if (userInfo.getAge() > 0) {
            stringBuilder.append(userInfo.getAge());
        } else {
            stringBuilder.append("25");
        }
        stringBuilder.append("/");
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            stringBuilder.append(userInfo.getHeight());
        } else {
            stringBuilder.append("170");
        }
        stringBuilder.append("cm/");
        if (!TextUtils.isEmpty(userInfo.getWeights())) {
            stringBuilder.append(userInfo.getWeights());
        } else {
            stringBuilder.append("65");
        }
        stringBuilder.append("kg");
        cardHolder.tvInfo.setText(stringBuilder.toString());
        cardHolder.tvRole.setText(userInfo.getRole());
        // Close and follow taps pass the position captured at bind time, and the listener decides
        // what to remove or follow.
        cardHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing calls wrap the whole handler; the exit call runs on every path,
                // including when no listener is set.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    MobclickAgent.onEvent(mContext, "recommend_user_close");
                    onItemClickListener.onRemoveItem(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cardHolder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "recommend_user_join");
                // Opens the user's page by id without going through the listener, so it works even
                // when none is set.
                ActivityJumper.JumpToOtherUser(mContext, userInfo.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cardHolder.ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    MobclickAgent.onEvent(mContext, "recommend_user_focus");
                    onItemClickListener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Is_vip "1" and "2" pick two different VIP images; any other value hides the icon.
        if ("1".equals(userInfo.getIs_vip())) {
            cardHolder.ivVip.setVisibility(View.VISIBLE);
            cardHolder.ivVip.setImageResource(R.drawable.is_vip_sel);
        } else if ("2".equals(userInfo.getIs_vip())) {
            cardHolder.ivVip.setVisibility(View.VISIBLE);
            cardHolder.ivVip.setImageResource(R.drawable.is_vip_nul);
        } else {
          cardHolder.ivVip.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the card's views, looked up once when the holder is created.
     */
    class RecommendCardHolder extends RecyclerView.ViewHolder {
        private ImageView ivDelete;
        private SimpleDraweeView sdvPhoto;
        private TextView tvName;
        private TextView tvInfo;
        private TextView tvRole;
        private ImageView ivFocus;
        private ImageView ivAuthtype;
        private ImageView ivVip;

        public RecommendCardHolder(View view) {
            super(view);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            sdvPhoto = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
            ivAuthtype = (ImageView) view.findViewById(R.id.iv_authType);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvRole = (TextView) view.findViewById(R.id.tv_role);
            ivFocus = (ImageView) view.findViewById(R.id.iv_focus);
            ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Both callbacks receive the adapter position bound to the card, not a user id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onRemoveItem(int position);
    }
}
