/*
 * RecyclerView adapter that renders visitor entries as rows with an avatar, nickname, an
 * age/height/weight/role summary, VIP and verification badges, a level icon and a visit time.
 * update replaces the held rows, and each bind goes through MyViewHolder.showData, which resets
 * every badge on each call so recycled rows show only the current entry. Tapping a row logs two
 * analytics events and opens that user's profile.
 */
package com.pridatra.show.ui.presentation.ui.main.me.visiting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class SeeListAdapter extends RecyclerView.Adapter<SeeListAdapter.MyViewHolder> {
    /**
     * The adapter's own list. update copies the given elements into it, so the caller's list
     * object is not kept.
     */
    private List<VisitiongBean.Visitiongbean> mDatas = new LinkedList<>();
    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;


    public SeeListAdapter(Context context) {
        this.mContext = context;
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list keeps the current rows, but notifyDataSetChanged still runs. A non-null list,
     * even an empty one, replaces all rows.
     */
    public void update(List<VisitiongBean.Visitiongbean> list) {
        if (list != null) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.visitiong_activity_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is passed on, but showData in this adapter does not use it.
        holder.showData(mDatas.get(position),position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView me_photo;
        private TextView me_name;
        private TextView me_id;
        private TextView me_sign;
        private TextView iv_edit;
        private ImageView me_vip,me_vip_iamge,img_authentication;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }


        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        private void findView(View itemView) {
            me_photo = (SimpleDraweeView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_id = (TextView) itemView.findViewById(R.id.me_id);
            me_sign = (TextView) itemView.findViewById(R.id.me_sign);
            iv_edit = (TextView) itemView.findViewById(R.id.iv_edit);
            me_vip =  (ImageView) itemView.findViewById(R.id.me_vip);
            me_vip_iamge =  (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            img_authentication= (ImageView) itemView.findViewById(R.id.img_authentication);

        }

        public void showData(final VisitiongBean.Visitiongbean p,int position) {
            // The avatar path is wrapped into a full URI and decoded at 45dp square, converted to
            // pixels for the device.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(p.getAvatar()),
                                    PixelUtil.dp2px(mContext, 45), PixelUtil.dp2px(mContext, 45), me_photo);
            me_name.setText(p.getNickname());
           // The listener is replaced on each bind and captures the current entry, so a recycled
           // row opens the user it now shows.
           itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler for click tracking; the two
                    // analytics events are logged before the jump.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"me_vistitiong_list_entry");
                    MobclickAgent.onEvent(mContext,"atavar_me_see_history");
                        ActivityJumper.JumpToOtherUser(mContext, p.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Missing height, weight or role become "~". For example, age 25, height "", weight
            // "70", role "" gives "25/~cm/70kg -~".
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(p.getAge())).append("/");
            if (!TextUtils.isEmpty(p.getHeight())) {
                sb.append(p.getHeight());
            } else {
                sb.append("~");
            }
            sb.append("cm/");
            if (!TextUtils.isEmpty(p.getWeights())) {
                sb.append(p.getWeights());
            } else {
                sb.append("~");
            }
            sb.append("kg").append(" -");
            if (!TextUtils.isEmpty(p.getRole())) {
                sb.append(p.getRole());
            } else {
                sb.append("~");
            }
            me_sign.setText(sb.toString());
            // Only "1" and "2" show the badge, each with its own drawable; any other value, null
            // included, hides it.
            if("1".equals(p.getIs_vip())){
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            }else if("2".equals(p.getIs_vip())){
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            }else{
                me_vip_iamge.setVisibility(View.GONE);
            }
            // A null auth type hides the icon, so a recycled row does not keep the previous badge.
            if(p.getAuthtype()!=null){
                // Only auth types "1" and "2" show an icon, each with its own image; other
                // non-null values hide it.
                if("1".equals(p.getAuthtype())){//个人认证
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                }else if("2".equals(p.getAuthtype())){//企业认证
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                }else{
                    img_authentication.setVisibility(View.GONE);
                }
            }else{
                img_authentication.setVisibility(View.GONE);
            }

            int imgId;

            // Integer.parseInt throws NumberFormatException if the level is null, empty or not a
            // number, and the bind fails.
            int level  =Integer.parseInt(p.getUserlevel());


            imgId = PicUtil.getLevelImageId(mContext, level);
            me_vip.setImageResource(imgId);

            // The cast requires me_vip to sit in a LinearLayout. The icon is always sized 25 by 14
            // dp, whatever the level.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)me_vip.getLayoutParams();
            params.width = PixelUtil.dp2px(mContext, 25);
            params.height = PixelUtil.dp2px(mContext, 14);

            me_vip.setLayoutParams(params);

            // The visit time is formatted by DataUtils.getStringTime only when it is non-empty.
            if (!TextUtils.isEmpty(p.getVisittime())) {
                String str = DataUtils.getStringTime(p.getVisittime());
                iv_edit.setText(str);
            }

        }
    }
    /**
     * Callback for a row tap, given the row's adapter position.
     */
    public interface OnItemClickLitener{
        void onItemClick(int position);
    }
}
