/*
 * A RelativeLayout that inflates a two-part card and fills it from a LiveHotPkMixBean. One part
 * shows the first entry of yl_data with up to two sub-user avatars and status drawables. The other
 * shows the first entry of pk_data as two anchors side by side. Every constructor stores the
 * context and runs init, which inflates the layout, binds the annotated fields through ButterKnife
 * and finds the two section containers by hand. setSourceData then shows or hides each section on
 * its own, loads images with Glide and sets click listeners that open a live room through
 * ActivityJumper.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.HotAnchorSummary;
import com.pridatra.show.ui.data.bean.LiveHotPkMixBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.GlideRoundTransform;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class LivePkMixView extends RelativeLayout{
    /**
     * Pk-section fields are bound by id in init through ButterKnife and stay null until it has
     * run. They are package-visible because the binder assigns them directly.
     */
    @Bind(R.id.image_anchor_phone_one)
    ImageView image_anchor_phone_one;
    @Bind(R.id.image_anchor_phone_two)
    ImageView image_anchor_phone_two;
    @Bind(R.id.ll_pk_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_pk_title)
    TextView tv_title;
    @Bind(R.id.tv_pk_nickName)
    TextView tv_nickName;
    @Bind(R.id.tv_pk_host)
    TextView tv_host;
    @Bind(R.id.tv_title_two)
    TextView tv_title_two;
    @Bind(R.id.tv_nickName_two)
    TextView tv_nickName_two;
    @Bind(R.id.tv_host_two)
    TextView tv_host_two;
    @Bind(R.id.image_anchor_phone)
    ImageView anchor_phone;
    @Bind(R.id.image_user_phone_one)
    ImageView image_user_phone_one;
    @Bind(R.id.image_user_phone_two)
    ImageView image_user_phone_two;
    @Bind(R.id.image_user_xin)
    ImageView image_user_xin;
    @Bind(R.id.image_status)
    ImageView image_status;
    @Bind(R.id.image_yuelao_type)
    ImageView image_yuelao_type;

    /**
     * These four fields belong to the yl_data section even though they take the plain ids; the
     * similarly named fields above use the pk ids.
     */
    @Bind(R.id.tv_title)
    TextView tv_mix_title;
    @Bind(R.id.tv_nickName)
    TextView tv_mix_nickName;
    @Bind(R.id.tv_host)
    TextView tv_mix_host;
    @Bind(R.id.ll_content)
    LinearLayout ll_mix_content;
    /**
     * Context from the constructor; it is used for inflation, for every Glide request and for the
     * yl_data click jump.
     */
    private Context mContext;
    /**
     * The two section containers are not annotated, so init looks them up itself. setSourceData
     * switches them between VISIBLE and GONE.
     */
    private RelativeLayout rl_pk_content;
    private RelativeLayout rl_yuelao_content;

    public LivePkMixView(Context context) {
        super(context);
        // mContext must be assigned before init, which inflates with it.
        mContext = context;
        init();
    }

    public LivePkMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LivePkMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
    private void init() {
        // Inflates with attachToRoot false so the layout root's own layout params are built for
        // this parent, then adds that root as this view's child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_live_pk_mix,this,false);
        addView(view);

        // Binding uses the inflated view as the source for id lookups and assigns the results to
        // this view's fields.
        ButterKnife.bind(this, view);

        // Both ids must name RelativeLayouts inside view_live_pk_mix, because setSourceData calls
        // setVisibility on them without a null check.
        rl_pk_content = (RelativeLayout)view.findViewById(R.id.rl_pk_content);
        rl_yuelao_content = (RelativeLayout) view.findViewById(R.id.rl_yuelao_content);
    }

    /**
     * Fills both sections from bean, which must not be null. Each section reads only element 0 of
     * its list, so a list of three entries shows the same as a list holding just the first one.
     * Calling again rebinds texts and images and replaces the earlier click listeners.
     */
    public void setSourceData(final LiveHotPkMixBean bean){
        // The yl_data section is shown only for a non-empty list. A null or empty list sets it to
        // GONE so it takes no space; the pk section below is decided separately.
        if (bean.getYl_data() != null && bean.getYl_data().size() > 0){
            rl_yuelao_content.setVisibility(VISIBLE);
            // The anchor avatar shows the default head both while loading and on failure. It is
            // rounded by GlideRoundTransform with 6 and centre-cropped.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUri(bean.getYl_data().get(0).getAvatar()))
                    .placeholder(R.drawable.ic_default_head_otheruser)
                    .error(R.drawable.ic_default_head_otheruser)
                    .bitmapTransform(new GlideRoundTransform(mContext,6))
                    .centerCrop()
                    .into(anchor_phone);
            tv_mix_nickName.setText(bean.getYl_data().get(0).getNickname());
            tv_mix_title.setText(bean.getYl_data().get(0).getTitle());
            tv_mix_host.setText(bean.getYl_data().get(0).getWatchsum());
            // live_type "3" and "4" each pick their own background, type badge and status
            // drawables, and the two branches below have the same structure. getLive_type is
            // called with equals on its result, so it must not be null.
            if (bean.getYl_data().get(0).getLive_type().equals("3")){
                ll_mix_content.setBackgroundResource(R.drawable.ic_live_mix_xq_bj);
                image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_xq_status);

                // The sub-user count picks the state. Exactly one shows that user plus the default
                // mix head in the second slot, with the wait drawables. Exactly two shows both
                // users with the ing drawables. Any other count, including zero or three, shows
                // two default heads with the no drawables; for example, three users fall into the
                // final else branch.
                if (bean.getYl_data().get(0).getSub_users() != null){
                    if (bean.getYl_data().get(0).getSub_users().size() == 1){
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        // The second slot is reset to the default head on purpose, so a repeated
                        // setSourceData call does not keep an avatar left over from an earlier
                        // two-user bind.
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_wait);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_wait);
                    }else if (bean.getYl_data().get(0).getSub_users().size() == 2){
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(1).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_status_ing);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_ing);
                    }else {
                        Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_one);
                        Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                    }
                }else {
                    // A null sub_users list gets the same look as the no-user case in the branch
                    // above.
                    image_status.setBackgroundResource(R.drawable.ic_live_mix_xq_no);
                    image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_no);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_one);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_two);
                }

            }else if (bean.getYl_data().get(0).getLive_type().equals("4")){
                ll_mix_content.setBackgroundResource(R.drawable.ic_live_mix_jy_bj);
                image_yuelao_type.setBackgroundResource(R.drawable.ic_live_mix_jy_status);

                if (bean.getYl_data().get(0).getSub_users() != null){
                    if (bean.getYl_data().get(0).getSub_users().size() == 1){
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(R.drawable.icon_default_mix_head)
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_wait);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_wait);
                    }else if (bean.getYl_data().get(0).getSub_users().size() == 2){
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(0).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_one);
                        Glide.with(mContext)
                                .load(SourceFactory.wrapPathToUcloudUri(bean.getYl_data().get(0).getSub_users().get(1).getAli_avatar()))
                                .bitmapTransform(new CropCircleTransformation(mContext))
                                .placeholder(R.drawable.ic_default_head_small)
                                .error(R.drawable.ic_default_head_small)
                                .into(image_user_phone_two);
                        image_user_xin.setBackgroundResource(R.drawable.ic_live_mix_jy_status_ing);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_ing);
                    }else {
                        // Unlike the "3" branch, the no-user case here sets image_user_xin to the
                        // black_trans_00 colour rather than a status drawable.
                        image_user_xin.setBackgroundResource(R.color.black_trans_00);
                        image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                        Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_one);
                        Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_two);
                    }
                }else {
                    image_user_xin.setBackgroundResource(R.color.black_trans_00);
                    image_status.setBackgroundResource(R.drawable.ic_live_mix_jy_no);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_one);
                    Glide.with(mContext).load(R.drawable.icon_default_mix_head).bitmapTransform(new CropCircleTransformation(mContext)).into(image_user_phone_two);
                }
            }
            // Reads element 0 from the captured bean at click time and opens the mix room with its
            // uid, nickname, room number, avatar and snap. Hiding the section later leaves the
            // listener attached, but a GONE container receives no clicks.
            rl_yuelao_content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler body for NBS click tracing, so
                    // the exit must stay after the jump for the pair to match.
                    NBSEventTraceEngine.onClickEventEnter(v, this);

                    //跳转直播间
                    ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getYl_data().get(0).getUid(),
                            bean.getYl_data().get(0).getNickname(),
                            bean.getYl_data().get(0).getCurrentRoomNum(),
                            bean.getYl_data().get(0).getAvatar(),
                            bean.getYl_data().get(0).getSnap()));

                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else {
            rl_yuelao_content.setVisibility(GONE);
        }

        // Decided independently of the yl_data section, so both, either or neither section may end
        // up visible.
        if (bean.getPk_data() != null && bean.getPk_data().size() > 0 ){
            rl_pk_content.setVisibility(VISIBLE);
            // uInfo fills the first slot and tInfo the second. Both avatars use a view_d3 colour
            // placeholder but set no error image.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(bean.getPk_data().get(0).getuInfo().getAli_avatar())).placeholder(R.color.view_d3).bitmapTransform(new GlideRoundTransform(mContext,6)).centerCrop().into(image_anchor_phone_one);
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(bean.getPk_data().get(0).gettInfo().getAli_avatar())).bitmapTransform(new GlideRoundTransform(mContext,6)).placeholder(R.color.view_d3).centerCrop().into(image_anchor_phone_two);
            tv_nickName.setText(bean.getPk_data().get(0).getuInfo().getNickname());
            tv_title.setText(bean.getPk_data().get(0).getuInfo().getTitle());
            tv_host.setText(bean.getPk_data().get(0).getuInfo().getWatchsum());

            tv_nickName_two.setText(bean.getPk_data().get(0).gettInfo().getNickname());
            tv_title_two.setText(bean.getPk_data().get(0).gettInfo().getTitle());
            tv_host_two.setText(bean.getPk_data().get(0).gettInfo().getWatchsum());

            // Each avatar opens the regular live room of its own anchor, built from that anchor's
            // id and current room number. The two listeners differ only in reading uInfo or tInfo.
            image_anchor_phone_one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotAnchorSummary anchorSummary = new HotAnchorSummary(bean.getPk_data().get(0).getuInfo().getId(),bean.getPk_data().get(0).getuInfo().getCurrentRoomNum());
                    ActivityJumper.JumpToLive(v.getContext(), anchorSummary);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            image_anchor_phone_two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotAnchorSummary anchorSummary = new HotAnchorSummary(bean.getPk_data().get(0).gettInfo().getId(),bean.getPk_data().get(0).gettInfo().getCurrentRoomNum());
                    ActivityJumper.JumpToLive(v.getContext(), anchorSummary);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }else {
            rl_pk_content.setVisibility(GONE);
        }


    }
}
