/*
 * Shows another user's service listings in a paged list, adding a loading footer once there are
 * more than three items. Rows come from the base adapter's list through getItem, and getItemCount
 * and getItemViewType together make the extra last position the footer. Each item row shows cover,
 * title, price, type badge, view count, score and an action tag. The tag's look and click outcome
 * depend on the server type, the listing's status code and whether the listing belongs to the
 * logged-in user. Binding the footer asks the listener for the next page, and setNoMoreData
 * followed by updateFoot switches the footer to its end-of-list text.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.ServerInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.RateView;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class OtherBigManAdapter extends BaseRecyclerAdapter<ServerInfo> {

    private Context mContext;
    /**
     * Login details are read once in the constructor; the owner check in onBindViewHolder compares
     * each listing's F_uid with this snapshot's user id.
     */
    private LoginInfo info;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER_ITEM = 2;
    /**
     * Only changes the footer's text and spinner, and is read when the footer binds.
     */
    private boolean isNoMoreData = false;
    public OtherBigManAdapter(Context context) {
        super(context);
        mContext = context;
        info = LocalDataManager.getInstance().getLoginInfo();
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener onItemClickLitener;

    /**
     * onItemAppoint receives a listing id, onItemVoice receives the whole listing, and onLoadMore
     * fires each time the footer row is bound.
     */
    public interface OnItemClickLitener {
        void onItemAppoint(String id);
        void onItemVoice(ServerInfo serverInfo);
        void onLoadMore();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if(viewType == TYPE_ITEM) {
            return new OtherBigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_otheruser_bigman, parent, false));
        }else {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_otheruser_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

         if(getItemViewType(position) == TYPE_ITEM) {
            final OtherBigManHolder newholder = (OtherBigManHolder) holder;
            // Item rows only occupy positions below the list size, so getItem indexes a real
            // entry. The footer is the single position past the end.
            final ServerInfo serverInfo = getItem(position);
            newholder.sdv_photo.setImageURI(SourceFactory.wrapPathToUri(serverInfo.getF_cover()));
            newholder.tvPosition.setText(serverInfo.getF_position());
            newholder.tvServiceContent.setText(serverInfo.getF_title());
            // The view-count block appears only for a positive count, shown as plain decimal text.
            if (serverInfo.getHave_seen()>0){
                newholder.ll_seeNum.setVisibility(View.VISIBLE);
                newholder.tvSeeNum.setText(""+serverInfo.getHave_seen());
            }else {
                newholder.ll_seeNum.setVisibility(View.GONE);
            }
            // Tapping the cover logs an analytics event and opens the listing's detail page by its
            // id, whatever the type or status.
            newholder.sdv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"bigman_userpage_list_onitemclick");
                    ActivityJumper.jumpToServiceDetail(mContext, serverInfo.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            newholder.tvPrice.setText(serverInfo.getF_price());
            newholder.tvServiceType.setText(serverInfo.getTypeName());
             // Server type 1 shows the coin block instead of the regular price block, and its
             // action tag carries a phone icon.
             if(1== serverInfo.getServer_type()){ //语聊
                 // The action tag is hidden when the listing's owner id equals the logged-in
                 // user's id; the same rule applies in the other branch.
                 if(!serverInfo.getF_uid().equals(info.getUserId())) {
                     newholder.tvProject.setVisibility(View.VISIBLE);

                     newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_green_bigman);
                     newholder.tvProject.setTextColor(0xffffffff);
                     newholder.tvProject.setText("语聊");
                     newholder.tvProject.setCompoundDrawablePadding(6);
                     newholder.tvProject.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_voice_chat_phone), null, null, null);
                 }else {
                     newholder.tvProject.setVisibility(View.GONE);
                 }
                 newholder.tvCoin.setText(serverInfo.getCoin());
                 newholder.llcoin.setVisibility(View.VISIBLE);
                 newholder.llPrice.setVisibility(View.GONE);
            }else {
                 // Clears the phone icon that a recycled holder may still carry from a type-1 row.
                 newholder.tvProject.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                 newholder.llcoin.setVisibility(View.GONE);
                 newholder.llPrice.setVisibility(View.VISIBLE);
                 if(!serverInfo.getF_uid().equals(info.getUserId())) {
                     newholder.tvProject.setVisibility(View.VISIBLE);
                     // Status codes are compared as strings. Only "1" gets the yellow tag with
                     // white text, while "0", "2", "3" and "4" get grey tags with grey text. The
                     // click handler likewise forwards a booking only for "1".
                     if ("0".equals(serverInfo.getF_status())) {
                         newholder.tvProject.setText("审核中");
                         newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                         newholder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                     } else if ("1".equals(serverInfo.getF_status())) {

                         newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
                         newholder.tvProject.setTextColor(0xffffffff);
                         newholder.tvProject.setText("立即预约");

                     } else if ("2".equals(serverInfo.getF_status())) {
                         newholder.tvProject.setText("未通过");
                         newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                         newholder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                     } else if ("3".equals(serverInfo.getF_status())) {
                         newholder.tvProject.setText("项目暂停");
                         newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                         newholder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                     } else if ("4".equals(serverInfo.getF_status())) {
                         newholder.tvProject.setText("下架");
                         newholder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                         newholder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                     }
                 }else {
                     newholder.tvProject.setVisibility(View.GONE);
                 }

            }
            // "color" holds two comma-separated hex values for a gradient background
            String color_stir = serverInfo.getColor();
            // Expects two hex values without '#', for example "FF8800,FF0044", giving a top-left
            // to bottom-right gradient from the first to the second.
            if(!TextUtils.isEmpty(color_stir)){
                String[] split = color_stir.split(",");
                int[] color = new int[2];
                color[0]=Color.parseColor("#"+split[0]);
                color[1]=Color.parseColor("#"+split[1]);
                int dp_radius = PixelUtil.dp2px(mContext, 12);
                // Eight values, an x and y radius per corner in the order top-left, top-right,
                // bottom-right, bottom-left, so only the left-hand corners are rounded by 12 dp.
                float[]radius = new float[]{dp_radius,dp_radius,0,0,0,0,dp_radius,dp_radius};
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, color);
                drawable.setCornerRadii(radius);
                newholder.tvServiceType.setBackgroundDrawable(drawable);
            }
            if (!TextUtils.isEmpty(serverInfo.getF_position())) {
                newholder.tvPosition.setText(serverInfo.getF_position());
                newholder.tvPosition.setVisibility(View.VISIBLE);
            } else {
                newholder.tvPosition.setVisibility(View.GONE);
            }
            // The score is kept as a string. An empty score or one equal to zero hides the score
            // block; otherwise the same string, e.g. "4.5", feeds both the rating view and the
            // label.
            if (TextUtils.isEmpty(serverInfo.getF_score())
                    || 0F == Float.valueOf(serverInfo.getF_score())) {
                newholder.llScore.setVisibility(View.GONE);
            } else {
                newholder.rateView.setOrderProgress(serverInfo.getF_score());

                newholder.llScore.setVisibility(View.VISIBLE);
                newholder.tvScore.setText(serverInfo.getF_score());
            }

            newholder.tvProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Type-1 listings always go to onItemVoice. Other listings go to onItemAppoint
                    // only while their status is "1", so taps on grey tags do nothing beyond the
                    // click tracing.
                    if(1== serverInfo.getServer_type()) {
                        if (onItemClickLitener != null) {
                            onItemClickLitener.onItemVoice(serverInfo);
                        }
                    }else {
                        if (onItemClickLitener != null && "1".equals(serverInfo.getF_status())) {
                            onItemClickLitener.onItemAppoint(serverInfo.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else if(getItemViewType(position) == TYPE_FOOTER_ITEM) {
              FooterHolder holder1 = (FooterHolder) holder;
              // The footer shows the spinner and load-more text until setNoMoreData(true) is
              // applied and the footer rebinds.
              holder1.showData(isNoMoreData);
              // Loading is triggered when the footer row is bound, that is, brought into view, not
              // by a tap.
              if (onItemClickLitener != null) {
                  onItemClickLitener.onLoadMore();
              }

          }
    }

    /**
     * Does not refresh by itself; call updateFoot afterwards so the footer rebinds with the new
     * flag.
     */
    public void setNoMoreData(boolean isNoMoreData){
        this.isNoMoreData = isNoMoreData;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked case: a list of 5 gives a count of 6, and position 5 is the footer. With 3 or
        // fewer entries there is no footer, so the last position stays an item. A count with a
        // footer is always at least 5, so the count > 3 test holds whenever the footer exists.
        if (position == getItemCount() - 1 && getItemCount()>3){
            return TYPE_FOOTER_ITEM;
        }else if ( getItemCount() > 0){
            return TYPE_ITEM;
        }

        // Reached only when the count is zero, when no position is bound.
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
            // A footer row is appended when there are more than 3 items
            if (getList() != null) {
                // An empty list shows no rows at all, not even a footer.
                if (getList().size() == 0) {
                    return 0;
                } else if ( getList().size() > 3 ) {
                    return getList().size() + 1;
                } else {
                    return getList().size();
                }
            } else {
                return 0;
            }
    }


    public void updateFoot() {
        // With no rows there is nothing to rebind, so the refresh is skipped.
        if (getItemCount() > 0) {

            notifyDataSetChanged();
        }
    }

    class OtherBigManHolder extends RecyclerView.ViewHolder {

        private TextView tvPosition;
        private TextView tvServiceContent;
        private SimpleDraweeView sdv_photo;
        private TextView tvProject;
        private TextView tvSeeNum;
        private TextView tvServiceType;
        private TextView tvPrice;
        private RateView rateView;
        private TextView tvScore;
        private LinearLayout llScore;
        private LinearLayout ll_seeNum;
        private LinearLayout llcoin;
        private LinearLayout llPrice;
        private TextView tvCoin;
        public OtherBigManHolder(View itemView) {
            super(itemView);
            tvPosition=(TextView)itemView.findViewById(R.id.tv_location_position);
            tvServiceContent=(TextView)itemView.findViewById(R.id.tvServiceContent);
            sdv_photo=(SimpleDraweeView)itemView.findViewById(R.id.sdv_photo);
            tvProject=(TextView) itemView.findViewById(R.id.tv_project);
            tvSeeNum=(TextView) itemView.findViewById(R.id.tv_seeNum);
            tvServiceType=(TextView) itemView.findViewById(R.id.tv_service_type);
            tvPrice=(TextView) itemView.findViewById(R.id.tv_price);
            rateView = itemView.findViewById(R.id.rateView);
            llScore = itemView.findViewById(R.id.ll_score);
            tvScore = itemView.findViewById(R.id.tv_score);
            ll_seeNum = itemView.findViewById(R.id.ll_bigman_seenum);
            llcoin = itemView.findViewById(R.id.ll_coin);
            llPrice = itemView.findViewById(R.id.ll_price);
            tvCoin = itemView.findViewById(R.id.tv_coin);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder{
        private TextView tv_footer;
        private ProgressBar progressbar_footer;

        public FooterHolder(View itemView) {
            super(itemView);

            tv_footer = (TextView)itemView.findViewById(R.id.tv_footer);
            progressbar_footer = (ProgressBar)itemView.findViewById(R.id.progressbar_footer);
        }

        /**
         * true means the last page has been loaded: the spinner hides and the end-of-list text
         * shows.
         */
        public void showData(boolean flag){
            if (flag){
                progressbar_footer.setVisibility(View.GONE);
                tv_footer.setText("没有更多了~");
            }else {
                progressbar_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("加载更多");
            }
        }

    }
}
