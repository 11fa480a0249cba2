/*
 * Adapter for a list of comments on a video: each row shows the author's avatar, name, VIP badge,
 * text, time, like and trample counts, and a report label. onCreateViewHolder inflates a row, and
 * its holder binds the views; onBindViewHolder fills them from the VodAnchorSummary at that
 * position and attaches click handlers. Like, trample and report clicks update the item and the
 * row at once, then pass the comment's id, uid and vid to the listener. The listener is set
 * through the VodCommentsItemdapter(listener) method. Because the item object keeps the shown
 * state, a rebound row shows the same state.
 */
package com.pridatra.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vod.VodAnchorSummary;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * 评论Adapter
 */
public class VodCommentsItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    /**
     * Used to inflate rows, load avatars with Glide and open the profile screen.
     */
    private Context mContext;

    public VodCommentsItemdapter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Receives the report, like and trample events; it stays null until the listener method below
     * is called.
     */
    private VodAdapterOnClickInterface mListener;

    /**
     * A void method, not a constructor: it must be called on an existing adapter to set mListener.
     */
    public void VodCommentsItemdapter(VodAdapterOnClickInterface listener){
        mListener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's params apply.
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.view_vod_comments_item,parent, false);
        return new VodCommentsItemHolder(view) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VodAnchorSummary item =  getItem(position);
        final VodCommentsItemHolder itemHolder = (VodCommentsItemHolder) holder;
        // SourceFactory turns the avatar path into a full URI, and the image is cropped to a
        // circle; the default head drawable shows while it loads and on failure.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.user_photo);
        itemHolder.user_name.setText(item.getNickname());
        // The counts are strings from the item and are shown unchanged; the click handlers below
        // parse them with Integer.parseInt.
        itemHolder.tv_ok_num.setText(item.getLikesum());
        itemHolder.tv_no_num.setText(item.getTramplesum());
        itemHolder.tv_comment.setText(item.getDiscuss());
        String stringTime=DataUtils.getStringTime(item.getDistime());
        itemHolder.comment_time.setText(stringTime);
        // An item already reported shows the reported label. Its existing click listener is
        // removed, so a recycled holder does not carry a listener bound to an earlier item.
        if ("1".equals(item.getIsreport())){
            itemHolder.tv_Report.setText("已举报");
            itemHolder.tv_Report.setOnClickListener(null);
        }else {
            itemHolder.tv_Report.setText("举报");
            itemHolder.tv_Report.setEnabled(true);
            // Updates the label and the item before notifying the listener. The label is disabled
            // so it can't be clicked again while this row shows this item.
            itemHolder.tv_Report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    itemHolder.tv_Report.setText("已举报");
                    itemHolder.tv_Report.setEnabled(false);
                    item.setIsreport("1");
                    mListener.CommentReport(item.getId(),item.getUid(),item.getVid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Only an is_vip of exactly "1" shows the badge; null or any other value hides it with
        // GONE, which also resets a recycled row.
        if ("1".equals(item.getIs_vip())) {
            itemHolder.user_vip.setVisibility(View.VISIBLE);
            itemHolder.user_vip.setImageResource(R.drawable.ic_index_one_vip);
        } else {
            itemHolder.user_vip.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 get the hot marker; position 3 and later hide it.
        if (position<3){
            itemHolder.image_comments_hot.setVisibility(View.VISIBLE);
        }else{
            itemHolder.image_comments_hot.setVisibility(View.GONE);
        }
        // astrictType holds this user's vote: "1" for liked, "2" for trampled, anything else for
        // none. Every branch sets both icons, so a recycled row never keeps the previous item's
        // icons.
        if ("1".equals(item.getAstrictType())){
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
            itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
        }else if ("2".equals(item.getAstrictType())){
            itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
        }else {
            itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
            itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
        }

           //头像点击事件
        itemHolder.user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "avatar_vod_comment");
                ActivityJumper.JumpToOtherUser(mContext,item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //点赞的点击事件
        RxView.clicks(itemHolder.ll_ok).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if ("1".equals(item.getAstrictType())){
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) - 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) -  1));
                    item.setAstrictType("");
                }
                else if ("2".equals(item.getAstrictType())){
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
                    int trampleSum=Integer.parseInt(item.getTramplesum());
                    // The trample count is lowered only when it is at least 1, so switching a vote
                    // never produces a negative trample total.
                    if (trampleSum>=1){
                        itemHolder.tv_no_num.setText(String.valueOf(trampleSum-1));
                        item.setTramplesum(String.valueOf(trampleSum-1));
                    }
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) +  1));
                    item.setAstrictType("1");
                }
                else{
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(String.valueOf(Integer.parseInt(item.getLikesum()) + 1));
                    item.setLikesum(String.valueOf(Integer.parseInt(item.getLikesum()) +  1));
                    item.setAstrictType("1");
                }
                // The listener is told after the item and the row are updated, in every branch,
                // including an undo.
                if(mListener!=null){
                    mListener.CommentsYesClick(item.getId(),item.getUid(),item.getVid());
                }
            }
        });
        //踩的点击事件
        RxView.clicks(itemHolder.ll_no).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if ("2".equals(item.getAstrictType())){
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_nol);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) - 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) -  1));
                    item.setAstrictType("");
                }
                else if ("1".equals(item.getAstrictType())){
                    itemHolder.image_ok.setImageResource(R.drawable.vod_dianzan_nol);
                    int likeSum=Integer.parseInt(item.getLikesum());
                    // As in the like handler, the like count is lowered only from 1 or more.
                    if (likeSum>=1){
                        itemHolder.tv_ok_num.setText(String.valueOf(likeSum-1));
                        item.setLikesum(String.valueOf(likeSum-1));
                    }
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) +  1));
                    item.setAstrictType("2");
                }
                else{
                    itemHolder.image_no.setImageResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(String.valueOf(Integer.parseInt(item.getTramplesum()) + 1));
                    item.setTramplesum(String.valueOf(Integer.parseInt(item.getTramplesum()) +  1));
                    item.setAstrictType("2");
                }
                if (mListener!=null){
                    mListener.CommentsNoClick(item.getId(),item.getUid(),item.getVid());
                }

            }
        });
    }


    /**
     * Holds the thirteen views of one row. The fields are package-visible so that the generated
     * ViewBinder can assign them.
     */
    protected class VodCommentsItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_ok)
        LinearLayout ll_ok;
        @Bind(R.id.ll_no)
        LinearLayout ll_no;
        @Bind(R.id.user_photo)
        ImageView user_photo;
        @Bind(R.id.image_comments_hot)
        ImageView image_comments_hot;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.tv_ok_num)
        TextView tv_ok_num;
        @Bind(R.id.tv_no_num)
        TextView tv_no_num;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.comment_time)
        TextView comment_time;
        @Bind(R.id.image_ok)
        ImageView image_ok;
        @Bind(R.id.image_no)
        ImageView image_no;
        @Bind(R.id.tv_Report)
        TextView tv_Report;
        @Bind(R.id.user_vip)
        ImageView user_vip;


        public VodCommentsItemHolder(View view) {
            super(view);
            // Runs the generated ViewBinder on view, which fills every @Bind field; a missing id
            // throws here.
            ButterKnife.bind(this, view);
        }
    }
}
