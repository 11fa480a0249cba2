/*
 * Binds a list of BigManEntity records into a RecyclerView, and shows one placeholder row when the
 * list is null or empty. getItemCount and getItemViewType test the same empty condition. An empty
 * list therefore yields exactly one row of the no-data type, which onCreateViewHolder inflates
 * from its own layout and onBindViewHolder leaves alone. For real rows each field is copied into a
 * BigmanHolder, optional rows are hidden when their value is blank or zero, and the service-type
 * label gets a gradient built from the entity's color string. Taps on the avatar, nickname and
 * cover go to the single OnItemListener.
 */
package com.pridatra.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BigManEntity;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.presentation.ui.widget.RateView;
import com.pridatra.show.ui.util.PixelUtil;

public class BigmanAdapter extends BaseRecyclerAdapter<BigManEntity> {


    Context context;


    /**
     * Replaces any earlier listener; null silences all three tap handlers, because each checks for
     * null before calling.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    OnItemListener onItemClickListener;

    /**
     * onItemClick is fired by taps on the avatar and nickname, and onItemServiceClick by taps on
     * the cover image; both receive the position captured when the row was bound.
     */
    public interface OnItemListener{
        void onItemClick(int pos, BigManEntity bigman);
        void onItemServiceClick(int pos,BigManEntity serviceCover);
    }

    public BigmanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==DEFAULT_NO_DATA){
            return new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bigman_nodata,parent,false));
        }
        return new BigmanHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bigman,parent,false));
    }

    /**
     * View type for the placeholder row; getItemViewType returns it for every position whenever
     * the list is null or empty.
     */
    private static final int DEFAULT_NO_DATA = 1;
    @Override
    public int getItemViewType(int position) {
        if (getList()==null||getList().size()==0)
            return DEFAULT_NO_DATA;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, so the placeholder layout appears instead
        // of a blank list.
        if (getList()==null||getList().size()==0)
            return 1;
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         // Only real rows are bound, since the placeholder holder has nothing to fill; the cast
         // below relies on onCreateViewHolder having made a BigmanHolder for every other type.
         if (getItemViewType(position)!=DEFAULT_NO_DATA){
             final BigmanHolder bigmanHolder= (BigmanHolder) holder;
            final BigManEntity entity=getItem(position);
             // New listeners are set on every bind and replace the ones left by the holder's
             // previous row, so a recycled holder reports the entity it now shows.
             bigmanHolder.sdvimg.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     NBSEventTraceEngine.onClickEventEnter(v, this);
                     if (onItemClickListener!=null){
                         onItemClickListener.onItemClick(position,entity);
                     }
                     NBSEventTraceEngine.onClickEventExit();
                 }
             });
             bigmanHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     NBSEventTraceEngine.onClickEventEnter(v, this);
                     if (onItemClickListener!=null){
                         onItemClickListener.onItemClick(position,entity);
                     }
                     NBSEventTraceEngine.onClickEventExit();
                 }
             });
            bigmanHolder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemServiceClick(position,entity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
             bigmanHolder.sdvimg.setImageURI(SourceFactory.wrapPathToUri(entity.getAli_avatar()));
             bigmanHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(entity.getF_cover()));
             bigmanHolder.tvNickName.setText(entity.getNickname());
             //标题需要限制字数
             if (!TextUtils.isEmpty(entity.getF_title())&&entity.getF_title().length() > 10) {
                 SpannableString spannableString=new SpannableString(entity.getF_title());
                 bigmanHolder.tvTitle.setText(spannableString.subSequence(0,10)+"...");
             }else {
                 bigmanHolder.tvTitle.setText(entity.getF_title());
             }

             //距离判断
             if (TextUtils.isEmpty(entity.getDistance())) {
                 bigmanHolder.tvLocationPosition.setVisibility(View.GONE);
             } else {
                 // Visibility is set in both branches because a recycled holder may still be
                 // hidden from an earlier row that had no distance.
                 bigmanHolder.tvLocationPosition.setText(entity.getDistance());
                 bigmanHolder.tvLocationPosition.setVisibility(View.VISIBLE);
             }
            //服务完成数字
            if (TextUtils.isEmpty(entity.getF_completecount()) || "0".equals(entity.getF_completecount())) {
                // Only a blank value or the exact string "0" hides the row; a value such as "00"
                // still shows it.
                bigmanHolder.ll_seeNum.setVisibility(View.GONE);
            } else {
                bigmanHolder.ll_seeNum.setVisibility(View.VISIBLE);
                bigmanHolder.tvSeeNum.setText(entity.getF_completecount());
            }
            // Float.valueOf throws NumberFormatException if the score is not numeric. Only a
            // non-zero score shows the score row.
            if (TextUtils.isEmpty(entity.getF_score()) || 0.0f == Float.valueOf(entity.getF_score())) {
                bigmanHolder.llrateView.setVisibility(View.GONE);
            } else {
                // The raw score string is passed unchanged to both the star view and the score
                // text.
                bigmanHolder.rateView.setOrderProgress(entity.getF_score());
                bigmanHolder.tvScore.setText(entity.getF_score());
                bigmanHolder.llrateView.setVisibility(View.VISIBLE);
            }
             bigmanHolder.tvServiceType.setText(entity.getType_name());

           //渐变色
             String colorTo=entity.getColor();
             // The color string is read as two hex values without '#' joined by a comma, e.g.
             // "FF8800,FF0044", and each part gets a '#' before Color.parseColor. With a blank
             // string the label's background is not touched.
             if (!TextUtils.isEmpty(colorTo)){
                 String[] temp=colorTo.split(",");
                 int startColor = Color.parseColor("#" + temp[0]);
                 int endColor = Color.parseColor("#" + temp[1]);
                 int[] color = {startColor, endColor};
                 int rect = PixelUtil.dp2px(mContext, 12);
                 // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and
                 // bottom-left corners, so only the left corners are rounded by 12dp.
                 float[] radiusArrays = new float[8];
                  radiusArrays[0]=radiusArrays[1] =rect;
                  radiusArrays[2]=radiusArrays[3]=0;
                  radiusArrays[4]=radiusArrays[5]=0;
                  radiusArrays[6]=radiusArrays[7] = rect;
                 GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,color);
                 gradientDrawable.setCornerRadii(radiusArrays);

                 bigmanHolder.tvServiceType.setBackgroundDrawable(gradientDrawable);
             }
         }

    }

    /**
     * Holds the views of one real row, found once by id when the layout is inflated; the two
     * LinearLayouts wrap the score row and the completed-count row so each can be hidden as a
     * whole.
     */
    class BigmanHolder  extends RecyclerView.ViewHolder{
        private SimpleDraweeView sdv;//背景
        private TextView tvTitle;//标题
        private TextView tvNickName;//昵称
        private TextView tvSeeNum;//服务完成数
        private TextView tvLocationPosition;//所在位置
        private RateView rateView;//评分星级
        private TextView tvScore;//评分
        private LinearLayout llrateView;
        private LinearLayout ll_seeNum;
        private TextView tvServiceType;//服务类型
        private SimpleDraweeView sdvimg;// 用户头像




        public BigmanHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seeNum);
            tvLocationPosition = (TextView) itemView.findViewById(R.id.tv_location_position);
            rateView = (RateView) itemView.findViewById(R.id.rateView);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            llrateView = (LinearLayout) itemView.findViewById(R.id.ll_score_parent);
            ll_seeNum = (LinearLayout) itemView.findViewById(R.id.ll_seeNum);
            tvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);

            sdvimg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
          }

    }


    /**
     * Placeholder row for the empty list; it keeps no view references because nothing is bound to
     * it.
     */
    class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(View itemView) {
            super(itemView);
        }
    }

}
