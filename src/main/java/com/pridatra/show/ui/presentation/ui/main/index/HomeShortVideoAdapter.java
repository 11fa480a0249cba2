/*
 * Binds a list of MovieInfo items to rows that each hold an inline video player, two cover
 * thumbnails, the uploader's avatar and name, a tag, a play count and a comment count.
 * onCreateViewHolder inflates one row layout, and ButterKnife fills the holder's fields.
 * onBindViewHolder fills those fields from the item at that position and attaches fresh click
 * handlers. Clicks on the player, share and more buttons go to the one listener set through
 * ShortVideoAdapter. Clicks on the avatar, name, tag, play count and whole row log an analytics
 * event and open another screen directly.
 */
package com.pridatra.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.MovieInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.StringToInter;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeShortVideoAdapter extends BaseRecyclerAdapter<MovieInfo> {
    /**
     * Receives play, fullscreen, share and more clicks from every row. It is set by
     * ShortVideoAdapter, not by the constructor, so it must be set before a row can be clicked.
     */
    private ShortVideoOnClickInterface mListener;

    public HomeShortVideoAdapter(Context context) {
        super(context);
    }

    public void ShortVideoAdapter(ShortVideoOnClickInterface mListener) {
        this.mListener = mListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_homeshort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The handlers below capture item and position as final, so each bind gives a recycled
        // holder new listeners. The position is the one at bind time and is passed unchanged to
        // the more-button listener.
        final MovieInfo item = getItem(position);
        HomeOtherHolder homeHolder = (HomeOtherHolder) holder;
        // An empty or null name falls back to a fixed placeholder title. The play URL is passed
        // as-is in both cases.
        if (TextUtils.isEmpty(item.getName())) {
            homeHolder.jc_video_player.setUp(item.getPlayurl()
                    , JZVideoPlayerStandard.SCREEN_LAYOUT_LIST, "暂无标题");
        } else {
            homeHolder.jc_video_player.setUp(item.getPlayurl()
                    , JZVideoPlayerStandard.SCREEN_LAYOUT_LIST, item.getName());
        }
        // Player clicks are forwarded with the item's id. shortType is passed through unchanged,
        // and the listener decides what it means.
        homeHolder.jc_video_player.setJZVideoOnClick(new JZVideoPlayer.JZVideoOnClickInterface() {
            @Override
            public void JZVideoPlayOnClick(int shortType) {
                mListener.ShortVideoPlayOnClick(shortType, item.getId());
            }

            @Override
            public void JZVideoFullscreenOnClick() {
                mListener.ShortVideoFullscreenOnClick();
            }
        });

        // The cover loads twice, once into each thumbnail view. Only the loading placeholder
        // differs: the default image for the first view and black for the second. With no cover
        // URL both views are reset to the default image.
        if (!TextUtils.isEmpty(item.getCoverurl())) {
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getCoverurl()))
                    .placeholder(R.drawable.short_video_default)//加载中显示的图片
                    .error(R.drawable.short_video_default)//加载出错时显示的图片
                    .into(homeHolder.jc_video_player.thumbOneImageView);
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getCoverurl()))
                    .placeholder(R.color.black)//加载中显示的图片
                    .error(R.drawable.short_video_default)//加载出错时显示的图片
                    .into(homeHolder.jc_video_player.thumbTwoImageView);
        } else {
            // Clearing first cancels any load still pending for the item this recycled holder
            // showed before, so that load cannot later overwrite the default image.
            Glide.clear(homeHolder.jc_video_player.thumbOneImageView);
            Glide.clear(homeHolder.jc_video_player.thumbTwoImageView);
            homeHolder.jc_video_player.thumbOneImageView.setImageResource(R.drawable.short_video_default);
            homeHolder.jc_video_player.thumbTwoImageView.setImageResource(R.drawable.short_video_default);
        }
        // With no avatar the image view is reset to the default head image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The avatar is cropped to a circle. The same default head image is shown while
            // loading and on error.
            Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getAvatar()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)//加载中显示的图片
                    .error(R.drawable.ic_default_head_small)//加载出错时显示的图片
                    .into(homeHolder.me_photo);
        } else {
            Glide.clear(homeHolder.me_photo);
            homeHolder.me_photo.setImageResource(R.drawable.ic_default_head_small);
        }
        // The watch sum is formatted by StringToInter.InterToString and followed by a fixed
        // play-count label.
        homeHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
        homeHolder.me_name.setText(item.getNickname());
        // A non-empty tag is shown after a slash, so tag "music" becomes " / music". Otherwise a
        // fixed fallback tag text is shown after the slash.
        if (!TextUtils.isEmpty(item.getTag())) {
            homeHolder.me_tab.setVisibility(View.VISIBLE);
            homeHolder.me_tab.setText(" / " + item.getTag());
        } else {
            homeHolder.me_tab.setText(" / " + "其他");
        }
        // The comment count is shown only when it is non-empty and not "0". Otherwise the text is
        // blanked, so a recycled row does not keep the previous item's count.
        if (!TextUtils.isEmpty(item.getCommentsum()) && !item.getCommentsum().equals("0")) {
            homeHolder.tv_abstracts_num.setText(StringToInter.InterToString(item.getCommentsum()));
        } else {
            homeHolder.tv_abstracts_num.setText("");
        }

        // Avatar and name clicks behave the same way. An is_anonymous value of "0" opens the
        // uploader's page by uid, and any other value opens the video page by vid and sid.
        // getIs_anonymous must return non-null here.
        homeHolder.me_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shortvideo_user_photo");
                if (item.getIs_anonymous().equals("0")) {//不是匿名用户登录
                    MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                } else {
                    ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
                }
            }
        });
        homeHolder.me_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shortvideo_user_photo");
                if (item.getIs_anonymous().equals("0")) {//不是匿名用户登录
                    MobclickAgent.onEvent(mContext, "atavar_circle_publish");
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                } else {
                    ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
                }
            }
        });
        // Tag, play-count and whole-row clicks all open the video page by vid and sid, and each
        // logs its own analytics event.
        homeHolder.me_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shortvideo_tab");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });
        homeHolder.watch_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shortvideo_watch_number");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });
        homeHolder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shortvideo_all");
                ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
            }
        });

        // Share hands the listener the item's vid, nickname, title, cover URL and play URL.
        homeHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.ShortVideoShardOnClick(item.getVid(), item.getNickname()
                        , item.getName(), item.getCoverurl(), item.getPlayurl());
            }
        });

        homeHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More hands over the item id, the uploader uid, the bound position and the play
                // URL. The fragment later uses that position to remove the row after a delete.
                mListener.ShortVideoMoreOnClick(item.getId(), item.getUid(), position, item.getPlayurl());
            }
        });

    }


    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.jc_video_player)
        JZVideoPlayerStandard jc_video_player;
        @Bind(R.id.rl_all)
        RelativeLayout rl_all;
        @Bind(R.id.me_photo)
        ImageView me_photo;
        @Bind(R.id.iv_share)
        ImageView iv_share;
        @Bind(R.id.iv_more)
        ImageView iv_more;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.me_name)
        TextView me_name;
        @Bind(R.id.watch_number)
        TextView watch_number;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;
        @Bind(R.id.me_tab)
        TextView me_tab;

        public HomeOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the adapter fires for row actions it does not handle itself. The host supplies
     * what each one does.
     */
    public interface ShortVideoOnClickInterface {
        void ShortVideoShardOnClick(String id, String nickname, String vname, String imgUrl, String url);

        void ShortVideoMoreOnClick(String id, String uid, int position, String url);

        void ShortVideoPlayOnClick(int shortType, String sid);

        void ShortVideoFullscreenOnClick();
    }

}
