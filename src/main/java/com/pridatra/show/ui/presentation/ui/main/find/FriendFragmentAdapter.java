/*
 * Feeds a RecyclerView list of MatchingUserInfo rows plus one special slot. Position 6 always gets
 * a CsjHolder hosting a View supplied from outside; every other position gets a BigManHolder
 * filled from the item at that position. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back and calls its showData.
 * The hosted View lives in mViewCsjContainer, which addCsjView and removeCsjViews set or clear
 * before refreshing the whole list so the slot is rebound.
 */
package com.pridatra.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.matching.MatchingUserInfo;
import com.pridatra.show.ui.data.bean.user_otheruser.FavorableBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.flowlayout.FlowLayout;
import com.pridatra.show.ui.util.flowlayout.TagAdapter;
import com.pridatra.show.ui.util.flowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FriendFragmentAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {
    /**
     * View shown in the slot at position 6, or null for an empty slot. A single instance is
     * shared, so CsjHolder.showData moves it into whichever holder binds last.
     */
    private View mViewCsjContainer;
    /**
     * View-type values returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int FRIEND_CSJ = 0;
    private static final int FRIEND_CONTENT = 1;

    public FriendFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than FRIEND_CSJ falls through to the content row.
        if (viewType == FRIEND_CSJ) {
            return new CsjHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_csj, parent, false));
        } else {
            return new BigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend, parent, false));
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int mPosition = position;
        // The cast below relies on getItemViewType returning the same kind here as when this
        // holder was created.
        if (getItemViewType(mPosition) == FRIEND_CSJ) {
            ((CsjHolder) holder).showData();
        } else {

            final MatchingUserInfo entity = getItem(position);
            ((BigManHolder) holder).showData(entity);
        }

    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the slot at position 6 picks up the new
     * view through CsjHolder.showData.
     */
    public void addCsjView(View csJViews) {
        this.mViewCsjContainer = csJViews;
        notifyDataSetChanged();
    }

    /**
     * After the refresh, CsjHolder.showData sees null and empties its container.
     */
    public void removeCsjViews() {
        this.mViewCsjContainer = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 6 is the slot, whatever the list contents; for example, indexes 5 and 7 are
        // both content rows.
        if (position == 6) {
            return FRIEND_CSJ;
        }
        return FRIEND_CONTENT;
    }


    /**
     * Row showing one user. Its fields are filled by the binder called from the constructor and
     * reset on each showData call.
     */
    protected class BigManHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;//整体布局
        @Bind(R.id.me_photo)
        ImageView me_photo;//头像
        @Bind(R.id.image_vip)
        ImageView image_vip;//vip
        @Bind(R.id.tv_name)
        TextView tv_name;//名字
        @Bind(R.id.tv_distance)
        TextView tv_distance;//距离
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_date)
        TextView tv_date;//年龄/身高/体重
        @Bind(R.id.tv_bigman)
        TextView tv_bigman;//感情

        @Bind(R.id.ll_live)
        LinearLayout ll_live;//直播状态

        @Bind(R.id.tv_sign)
        TextView tv_sign;//个性签名
        @Bind(R.id.image_renzheng)
        ImageView image_renzheng;//认证
        @Bind(R.id.tagflow_fragment)
        TagFlowLayout flow_layout;


        public BigManHolder(View itemView) {
            super(itemView);
            // Must run before showData, which reads every bound field.
            ButterKnife.bind(this, itemView);
        }

        public void showData(final MatchingUserInfo entity) {
            // The avatar path is turned into a URI by SourceFactory and cropped to a circle; the
            // default head shows while loading and after a failed load.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(entity.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(me_photo);
            tv_name.setText(entity.getNickname());
            tv_distance.setText(entity.getDistance());
            // Is_vip "1" shows the is_vip_sel badge with an R.color.color_ff7100 name. "2" shows
            // the is_vip_nul badge with the normal name colour. Any other value, including null,
            // hides the badge.
            if ("1".equals(entity.getIs_vip())) {
                image_vip.setVisibility(View.VISIBLE);
                image_vip.setBackgroundResource(R.drawable.is_vip_sel);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff7100));
            } else if ("2".equals(entity.getIs_vip())) {
                image_vip.setVisibility(View.VISIBLE);
                image_vip.setBackgroundResource(R.drawable.is_vip_nul);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            } else {
                image_vip.setVisibility(View.GONE);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));

            }
            // Called on the value directly, so a null Is_approve or Emotion throws here.
            if (entity.getIs_approve().equals("1")){
                image_renzheng.setVisibility(View.VISIBLE);
            }else {
                image_renzheng.setVisibility(View.GONE);
            }
            // A null Is_live hides the live marker, because the comparison starts from the
            // literal.
            if ("1".equals(entity.getIs_live())){
                ll_live.setVisibility(View.VISIBLE);
            }else {
                ll_live.setVisibility(View.GONE);
            }
            // "0" hides the label, and "1" to "4" pick the fixed texts. Any other value shows the
            // label with whatever text it already held.
            if (entity.getEmotion().equals("0")) {
                tv_bigman.setVisibility(View.GONE);
            } else {
                tv_bigman.setVisibility(View.VISIBLE);
                if (entity.getEmotion().equals("1")) {
                    tv_bigman.setText("单身");
                } else if (entity.getEmotion().equals("2")) {
                    tv_bigman.setText("热恋中");
                } else if (entity.getEmotion().equals("3")) {
                    tv_bigman.setText("已婚");
                } else if (entity.getEmotion().equals("4")) {
                    tv_bigman.setText("同性");
                }
            }
            // Builds age/height/weight with "~" for a missing height or weight. For example, age
            // 25, height "170" and empty weights give "25/170/~".
            StringBuilder tempDateStr = new StringBuilder(String.valueOf(entity.getAge()));
            tempDateStr.append("/");
            if (!TextUtils.isEmpty(entity.getHeight())) {
                tempDateStr.append(entity.getHeight());
            } else {
                tempDateStr.append("~");
            }
            tempDateStr.append("/");
            if (!TextUtils.isEmpty(entity.getWeights())) {
                tempDateStr.append(entity.getWeights());
            } else {
                tempDateStr.append("~");
            }

            tv_date.setText(tempDateStr.toString());
            // Intro text takes priority. Without it, a non-empty Favorable list shows as tags;
            // with neither, the fixed placeholder sentence shows. Each branch sets the visibility
            // of both tv_sign and flow_layout, so a recycled row never shows both.
            if (TextUtils.isEmpty(entity.getIntro())) {
                if (entity.getFavorable() != null && entity.getFavorable().size() > 0) {
                    tv_sign.setVisibility(View.GONE);
                    flow_layout.setVisibility(View.VISIBLE);
                    // A new TagAdapter is set on each bind, so tags from a previous user are
                    // replaced.
                    flow_layout.setAdapter(new TagAdapter<FavorableBean>(entity.getFavorable()) {
                        @Override
                        public View getView(FlowLayout parent, int position, FavorableBean s) {
                            // attachToRoot false gives the TextView flow_layout's layout params
                            // while leaving the adding to the caller.
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.widget_text, flow_layout, false);
                            // Is_same 0 draws a 3-pixel outline and text in the tag colour; 1
                            // fills the background with that colour and uses white text; other
                            // values keep the inflated look. Color.parseColor throws
                            // IllegalArgumentException on a colour string it cannot parse.
                            if (s.getIs_same() == 0) {
                                // mutate() gives this tag its own drawable state, so setting the
                                // stroke does not alter other views using the same drawable
                                // resource.
                                tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                                ((GradientDrawable) tv.getBackground()).setStroke(3, Color.parseColor(s.getColour()));
                                tv.setTextColor(Color.parseColor(s.getColour()));
                            } else if (s.getIs_same() == 1) {
                                tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                                ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor(s.getColour()));
                                tv.setTextColor(Color.parseColor("#ffffff"));

                            }
                            tv.setText(s.getName());
                            return tv;
                        }
                    });
                } else {
                    tv_sign.setVisibility(View.VISIBLE);
                    flow_layout.setVisibility(View.GONE);
                    tv_sign.setText("主人很懒，什么都没有留下");
                }
            } else {
                tv_sign.setVisibility(View.VISIBLE);
                flow_layout.setVisibility(View.GONE);
                tv_sign.setText(entity.getIntro());
            }
            // The listener captures this bind's entity, so a rebound row opens the user it now
            // shows. The NBS enter/exit calls wrap the click, and the Umeng event is logged before
            // the jump.
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"find_friend_item");
                    ActivityJumper.JumpToOtherUser(mContext, entity.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

    }

    /**
     * Row for position 6 that hosts the external view inside expressContainer.
     */
    protected class CsjHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.express_container)
        FrameLayout expressContainer;
        @Bind((R.id.v_line))
        View v_line;

        public CsjHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The divider is hidden once at creation, and nothing in this adapter shows it again.
            v_line.setVisibility(View.GONE);
        }

        public void showData() {
            // A View can have only one parent, so it is first detached from its current parent,
            // such as an earlier holder. Without this, addView would throw IllegalStateException.
            // The container is emptied first so only this view remains.
            if (mViewCsjContainer != null) {
                expressContainer.removeAllViews();
                if (mViewCsjContainer.getParent() != null) {
                    ((ViewGroup) mViewCsjContainer.getParent()).removeView(mViewCsjContainer);
                }
                expressContainer.addView(mViewCsjContainer);
            } else {
                // A null view leaves the slot empty.
                expressContainer.removeAllViews();
            }
        }
    }

}
