/*
 * Fills the comment rows of a video detail page from VodAnchorSummary items: avatar, name, like
 * and dislike counts, comment text, time, VIP badge and report state. Votes and reports are
 * applied to the row and to the item at once, and then passed to the VodAdapterOnClickInterface
 * registered through the VodOtherItemdapter method. Because the item is changed too, a rebind of
 * the same item shows the new state. astrictType holds the reader's vote and moves between "", "1"
 * and "2" as ll_ok and ll_no are tapped. The like and dislike counts are kept as decimal strings
 * and adjusted to match.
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

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * 娱乐----视频详情评论部分
 */
public class VodOtherItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    /**
     * Hides the inherited field of the same name. This class's methods read this copy, which the
     * constructor sets.
     */
    private Context mContext;

    /**
     * The vote handlers skip this callback when it is null. The report handler calls it directly,
     * so it must be set before a report can be tapped.
     */
    private VodAdapterOnClickInterface mListener;

    /**
     * This is a void method that shares the class's name, not a constructor. It only stores the
     * listener and must be called after construction.
     */
    public void VodOtherItemdapter(VodAdapterOnClickInterface Listener) {
        mListener = Listener;
    }

    public VodOtherItemdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, and the parent still
        // supplies its layout params.
        return new VodCommentsItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_comments_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        final VodCommentsItemHolder itemHolder = (VodCommentsItemHolder) holder;
        // The avatar is cropped to a circle. The small default head is shown while it loads and
        // when loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.user_photo);
        itemHolder.user_name.setText(item.getNickname());
        // Like and dislike counts are strings. The vote handlers parse them with Integer.parseInt,
        // so a value that is not a number throws when a vote is tapped.
        itemHolder.tv_ok_num.setText(item.getLikesum());
        itemHolder.tv_no_num.setText(item.getTramplesum());
        itemHolder.tv_comment.setText(item.getDiscuss());
        String stringTime = DataUtils.getStringTime(item.getDistime());
        itemHolder.comment_time.setText(stringTime);

        // A recycled row that is already reported has its old click listener cleared; an
        // unreported row has the view enabled again.
        if ("1".equals(item.getIsreport())) {
            itemHolder.tv_Report.setText("已举报");
            itemHolder.tv_Report.setOnClickListener(null);
        } else {
            itemHolder.tv_Report.setText("举报");
            itemHolder.tv_Report.setEnabled(true);

            itemHolder.tv_Report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The row is marked reported before the callback runs: the text changes, the
                    // view is disabled and isreport becomes "1" on the item. A later rebind then
                    // takes the reported branch. The arguments follow CommentReport's order:
                    // comment id, user id, video id.
                    itemHolder.tv_Report.setText("已举报");
                    itemHolder.tv_Report.setEnabled(false);
                    item.setIsreport("1");
                    mListener.CommentReport(item.getId(), item.getUid(), item.getVid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // The badge is hidden for any value other than "1", so a recycled row never keeps a badge
        // from a VIP comment.
        if ("1".equals(item.getIs_vip())) {
            itemHolder.user_vip.setVisibility(View.VISIBLE);
            itemHolder.user_vip.setBackgroundResource(R.drawable.ic_index_one_vip);
        } else {
            itemHolder.user_vip.setVisibility(View.GONE);
        }

        // The hot marker is hidden on every bind. No branch here shows it.
        itemHolder.image_comments_hot.setVisibility(View.GONE);
        // astrictType  1 赞；  2 踩；  其他 没评论
        if ("1".equals(item.getAstrictType())) {
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);

        } else if ("2".equals(item.getAstrictType())) {
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);

        } else {
            itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
            itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
        }

        // Tapping the avatar opens the page of the comment's author, using the item's uid.
        itemHolder.user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // throttleFirst lets only the first tap in each 50 ms window through, so a double tap
        // cannot apply the vote twice.
        RxView.clicks(itemHolder.ll_ok).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Vote changes: "1" removes the like; "2" moves a dislike to a like; anything else
                // adds a like. For example, likes "5", dislikes "2" and type "2" become dislikes
                // "1", likes "6" and type "1".
                if ("1".equals(item.getAstrictType())) {
                    //点赞数减一显示 {点赞}
                    itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
                    // The count is parsed twice: once for the label and once for the stored value.
                    // Both get the same result.
                    itemHolder.tv_ok_num.setText(Integer.parseInt(item.getLikesum()) - 1 + "");
                    item.setLikesum((Integer.parseInt(item.getLikesum()) - 1) + "");
                    item.setAstrictType("");

                } else if ("2".equals(item.getAstrictType())) {
                    // 点踩数减一显示
                    itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
                    int num = Integer.parseInt(item.getTramplesum());
                    // The guard keeps the dislike count from dropping below zero. With "0", only
                    // the icon is reset.
                    if (num >= 1) {
                        itemHolder.tv_no_num.setText((num - 1) + "");
                        item.setTramplesum(num - 1 + "");
                    }
                    // 点赞数加1显示
                    itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(Integer.parseInt(item.getLikesum()) + 1 + "");
                    item.setLikesum((Integer.parseInt(item.getLikesum()) + 1) + "");

                    item.setAstrictType("1");
                } else {
                    //点赞数加1显示 {未点赞}
                    itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_sel);
                    itemHolder.tv_ok_num.setText(Integer.parseInt(item.getLikesum()) + 1 + "");
                    item.setLikesum((Integer.parseInt(item.getLikesum()) + 1) + "");
                    item.setAstrictType("1");
                }

                // The callback runs after the local update, with comment id, user id and video id.
                // The row already shows the new vote whether or not a listener is set.
                if (mListener != null) {
                    mListener.CommentsYesClick(item.getId(), item.getUid(), item.getVid());
                }


            }
        });

        RxView.clicks(itemHolder.ll_no).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Mirror of the like handler: "2" removes the dislike; "1" moves a like to a
                // dislike; anything else adds a dislike. For example, likes "3", dislikes "0" and
                // type "1" become likes "2", dislikes "1" and type "2".
                if ("2".equals(item.getAstrictType())) {
                    //点踩数减一显示 {点踩}
                    itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_nol);
                    itemHolder.tv_no_num.setText(Integer.parseInt(item.getTramplesum()) - 1 + "");
                    item.setTramplesum(Integer.parseInt(item.getTramplesum()) - 1 + "");
                    item.setAstrictType("");

                } else if ("1".equals(item.getAstrictType())) {
                    //点赞数减一显示 {点赞}
                    itemHolder.image_ok.setBackgroundResource(R.drawable.vod_dianzan_nol);
                    int num = Integer.parseInt(item.getLikesum());
                    // The guard stops the like count from going negative when a like is moved to a
                    // dislike.
                    if (num >= 1) {
                        itemHolder.tv_ok_num.setText((num - 1) + "");
                        item.setLikesum(num - 1 + "");
                    }
                    // 点踩数加1显示
                    itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(Integer.parseInt(item.getTramplesum()) + 1 + "");
                    item.setTramplesum((Integer.parseInt(item.getTramplesum()) + 1) + "");

                    item.setAstrictType("2");

                } else {
                    //点踩数加1显示 {无}
                    itemHolder.image_no.setBackgroundResource(R.drawable.vod_no_sel);
                    itemHolder.tv_no_num.setText(Integer.parseInt(item.getTramplesum()) + 1 + "");
                    item.setTramplesum((Integer.parseInt(item.getTramplesum()) + 1) + "");
                    item.setAstrictType("2");
                }

                // The host is told of the dislike after the counts and icons have already changed.
                if (mListener != null) {

                    mListener.CommentsNoClick(item.getId(), item.getUid(), item.getVid());

                }

            }
        });
    }


    /**
     * Holds the comment row's views. ButterKnife.bind fills them in the constructor.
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

        public VodCommentsItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
