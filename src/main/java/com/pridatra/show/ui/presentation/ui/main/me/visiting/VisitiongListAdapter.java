/*
 * RecyclerView adapter for visitor entries whose rows change with the viewer's own VIP status,
 * read from the login info once when the adapter is built. For a VIP viewer, each row shows the
 * summary and visit time in one container, and a tap opens the visitor's profile. For other
 * viewers, a second container shows the summary, only the first row shows a time, and a tap opens
 * the VIP opening screen. Each bind also sets the visitor's VIP badge, verification icon and a
 * level icon sized by level.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.VisitiongBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.LinkedList;
import java.util.List;

public class VisitiongListAdapter extends RecyclerView.Adapter<VisitiongListAdapter.MyViewHolder> {
    private List<VisitiongBean.Visitiongbean> mDatas = new LinkedList<>();
    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Captured in the constructor, so a change in the viewer's VIP status takes effect only in a
     * new adapter.
     */
    private LoginInfo info;


    public VisitiongListAdapter(Context context) {
        this.mContext = context;
        info= LocalDataManager.getInstance().getLoginInfo();
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list keeps the current rows but still notifies. A non-null list, even an empty one,
     * replaces them all.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.visitiong_activity_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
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
        /**
         * Two alternative containers in one item layout; showData makes exactly one visible per
         * bind.
         */
        private LinearLayout ll_vip_content;
        private RelativeLayout rl_novip_content;
        private TextView me_sign2,tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }



        private void findView(View itemView) {
            me_photo = (SimpleDraweeView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_id = (TextView) itemView.findViewById(R.id.me_id);
            me_sign = (TextView) itemView.findViewById(R.id.me_sign);
            iv_edit = (TextView) itemView.findViewById(R.id.iv_edit);
            me_vip =  (ImageView) itemView.findViewById(R.id.me_vip);
            me_vip_iamge =  (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            img_authentication= (ImageView) itemView.findViewById(R.id.img_authentication);
            ll_vip_content=(LinearLayout)itemView.findViewById(R.id.ll_vip_content);
            rl_novip_content=(RelativeLayout)itemView.findViewById(R.id.rl_novip_content);
            me_sign2 = (TextView) itemView.findViewById(R.id.me_sign2);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        }

        public void showData(final VisitiongBean.Visitiongbean p,int position) {
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(p.getAvatar()),
                                    PixelUtil.dp2px(mContext, 45), PixelUtil.dp2px(mContext, 45), me_photo);
            me_name.setText(p.getNickname());
           // The listener is rebuilt on each bind, capturing this row's entry and reading the
           // viewer's status at tap time.
           itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A viewer whose is_vip is "1" goes to the visitor's profile; any other value
                    // goes to the VIP opening activity.
                    if(info.getIs_vip().equals("1")){
                        ActivityJumper.JumpToOtherUser(mContext, p.getId());
                    }else{
                        ActivityJumper.jumpToVipOpenActivity(mContext);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Missing fields become "~". For example, age 30, height "175", weight "", role "0"
            // gives "30/175cm/~kg -0".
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
            // Starts as "", so an empty visit time clears the time view instead of leaving a
            // recycled row's text.
            String str="";
            if (!TextUtils.isEmpty(p.getVisittime())) {
                str = DataUtils.getStringTime(p.getVisittime());
            }

            // Both branches set both containers' visibility, so a recycled row switches cleanly
            // between the two layouts.
            if(info.getIs_vip().equals("1")){
                ll_vip_content.setVisibility(View.VISIBLE);
                rl_novip_content.setVisibility(View.GONE);
                me_sign.setText(sb.toString());
                iv_edit.setText(str);
            }else{
                ll_vip_content.setVisibility(View.GONE);
                rl_novip_content.setVisibility(View.VISIBLE);
                me_sign2.setText(sb.toString());
                // For a non-VIP viewer, only position 0 shows a time. With rows 0, 1 and 2, row 0
                // shows the formatted time and rows 1 and 2 get "".
                if(position==0){
                    tv_time.setText(str);
                }else{
                    tv_time.setText("");
                }

            }

            // Visitor badge: "1" and "2" pick different drawables; any other value, null included,
            // hides it.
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

            // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
            // level, which fails the bind.
            int level  =Integer.parseInt(p.getUserlevel());

           imgId = PicUtil.getLevelImageId(mContext, level);
                me_vip.setImageResource(imgId);


            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)me_vip.getLayoutParams();
            // Levels below 10 get a 14dp square icon and the rest a 16dp one, so level 9 gives
            // 14x14 and level 10 gives 16x16. Both sizes are set on every bind, so a recycled row
            // resizes.
            if(level<10){
                params.width = PixelUtil.dp2px(mContext, 14);
                params.height = PixelUtil.dp2px(mContext, 14);
            }else{
                params.width = PixelUtil.dp2px(mContext, 16);
                params.height = PixelUtil.dp2px(mContext, 16);
            }
            me_vip.setLayoutParams(params);
        }
    }
    /**
     * Callback for a row tap, given the row's adapter position.
     */
    public interface OnItemClickLitener{
        void onItemClick(int position);
    }
}
