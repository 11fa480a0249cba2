/*
 * Shows one followed anchor on the large card layout, with name, cover, live badges, watch count
 * and title taken from a HotAnchorSummary. Each constructor calls init, which inflates the big
 * card into this LinearLayout and caches its children. setData writes text and visibility into
 * those views and sets a click handler on the cover. The handler records an analytics event and
 * then opens the live room or the user page.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class AttentionBigAnchorView extends LinearLayout {

    /**
     * References to the big card's children, filled once by init and reused on every setData call.
     */
    SimpleDraweeView sdv;
    TextView tvName;
    TextView tvWactch;
    RelativeLayout rlParent;
    ImageView ivLiveState;
    TextView tvFamily;
    ImageView image_live_state;
    TextView tvTitle;
    private Context mContext;

    public AttentionBigAnchorView(Context context) {
        super(context);
        init(context);
    }

    public AttentionBigAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttentionBigAnchorView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is false so the inflated card keeps its own layout params; addView then
        // makes it the only child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recycler_big_attentionanchor, this, false);
        addView(view);

        sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
        image_live_state = (ImageView) view.findViewById(R.id.image_live_state);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvWactch = (TextView) view.findViewById(R.id.tvWatchNum);
        rlParent = (RelativeLayout) view.findViewById(R.id.rl_parent);
        ivLiveState = (ImageView) view.findViewById(R.id.iv_live_state);
        tvFamily = (TextView) view.findViewById(R.id.tvFamilyName);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // These RelativeLayout params apply to this view itself: match the parent's width and wrap
        // the height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

    }

    /**
     * Defaults to showing the anchor's title instead of the family name.
     */
    public void setData(HotAnchorSummary bean) {
        setData(bean, false);
    }

    public void setData(final HotAnchorSummary bean, boolean isFamilyTitle) {
        tvName.setText(bean.getNickname());
        // The live marker appears only for is_live "1". Then live_type "2", "3" and "4" each set a
        // different badge drawable, and other types hide the badge. A null or empty is_live hides
        // both marker and badge.
        if (!TextUtils.isEmpty(bean.getIs_live()) && "1".equals(bean.getIs_live())) {
            ivLiveState.setVisibility(View.VISIBLE);
            if ("2".equals(bean.getLive_type())) {
                image_live_state.setVisibility(View.VISIBLE);
                image_live_state.setBackgroundResource(R.drawable.ic_live_pk_status);
            } else if ("3".equals(bean.getLive_type())) {
                image_live_state.setVisibility(View.VISIBLE);
                image_live_state.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
            } else if ("4".equals(bean.getLive_type())) {
                image_live_state.setVisibility(View.VISIBLE);
                image_live_state.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
            } else {
                image_live_state.setVisibility(View.GONE);
            }
        } else {
            image_live_state.setVisibility(View.GONE);
            ivLiveState.setVisibility(View.GONE);
        }
        // The watch count is shown only for a live anchor.
        if ("1".equals(bean.getIs_live())) {
            tvWactch.setVisibility(View.VISIBLE);
        } else {
            tvWactch.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getFamilyname())) {
            tvFamily.setVisibility(View.GONE);
        } else {
            tvFamily.setText(bean.getFamilyname());
            tvFamily.setVisibility(View.GONE);
        }
        // With isFamilyTitle true, tvTitle shows the family name, otherwise the title; whichever
        // is chosen hides the view when empty.
        if (isFamilyTitle) {
            if (TextUtils.isEmpty(bean.getFamilyname())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getFamilyname());
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(bean.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        // Integer.valueOf throws NumberFormatException if watchsum is null or not numeric. Counts
        // over 10000 are divided by 10000 and shown with one decimal plus 万: 25800 gives 2.58,
        // shown as 2.6万. 10000 and below show the raw string.
        int view_num = Integer.valueOf(bean.getWatchsum());
        if (view_num > 10000) {
            double view_num_double = view_num;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
            String view_num_string = decimalFormat.format(view_num_double * 1.0 / 10000);
            tvWactch.setText(view_num_string + "万");
        } else {
            tvWactch.setText(bean.getWatchsum());
        }

        sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));

        // The listener is replaced on each setData, so clicks follow the most recent bean. A live
        // anchor opens the live screen with a fresh summary of uid, nickname, room number, avatar
        // and snap; otherwise the uid opens the user page.
        sdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "live_guild_recommend_anchor");
                if ("1".equals(bean.getIs_live())) {
                    HotAnchorSummary hotAnchorSummary = new HotAnchorSummary(bean.getUid(), bean.getNickname(),
                            bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap());
                    ActivityJumper.JumpToLive(mContext, hotAnchorSummary);
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }

            }
        });
    }

}
