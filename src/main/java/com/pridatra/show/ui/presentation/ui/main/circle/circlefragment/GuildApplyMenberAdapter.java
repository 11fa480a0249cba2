/*
 * Shows a list of users (VisitUserBean) as RecyclerView rows built from the
 * visitiong_activity_item layout. onCreateViewHolder inflates a row, and MyViewHolder looks up the
 * row's child views once. onBindViewHolder takes the item at the position and passes it to
 * showData, which fills the avatar, name, summary line, badges, level icon and time, and sets the
 * row's click action. Each badge and the time view is set to visible or gone on every bind, so a
 * recycled row keeps nothing from the user it showed before.
 */
package com.pridatra.show.ui.presentation.ui.main.circle.circlefragment;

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
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.VisitUserBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.DataUtils;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 公会申请提交的成员
 */

public class GuildApplyMenberAdapter extends BaseRecyclerAdapter<VisitUserBean> {
    private List<VisitUserBean> mDatas=new LinkedList<>();
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public GuildApplyMenberAdapter(Context context) {
        super(context);
    }
    /**
     * Holds the child views of one row so each bind can update them without searching the view
     * tree again; it uses the adapter's mContext for pixel sizes and click handling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView me_photo;//头像
        private TextView me_name;//用户名称
        private TextView me_id;//id
        private TextView me_sign;//年龄/身高/体重/角色
        private TextView iv_edit;//时间
        private ImageView me_vip;//用户等级
        private ImageView me_vip_iamge;//vip图标
        private ImageView img_authentication; //认证图标


        public MyViewHolder(View view) {
            super(view);
            findView(view);
        }

        /**
         * Runs once per holder, from the constructor; each cast must match the view type in the
         * inflated layout, or the lookup throws ClassCastException.
         */
        private void findView(View view) {
            me_photo = (SimpleDraweeView) view.findViewById(R.id.me_photo);
            me_name = (TextView) view.findViewById(R.id.me_name);
            me_id = (TextView) view.findViewById(R.id.me_id);
            me_sign = (TextView) view.findViewById(R.id.me_sign);
            iv_edit = (TextView) view.findViewById(R.id.iv_edit);
            me_vip = (ImageView) view.findViewById(R.id.me_vip);
            me_vip_iamge = (ImageView) view.findViewById(R.id.me_vip_iamge);
            img_authentication = (ImageView) view.findViewById(R.id.img_authentication);
        }

        /**
         * Called for fresh and recycled holders alike, so each step overwrites whatever the
         * previous user left in the row.
         */
        public void showData(final VisitUserBean data, int position) {


            // The avatar path is turned into a full image URI and decoded at 45dp by 45dp,
            // converted to pixels for the current screen density.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getAvatar()), PixelUtil.dp2px(mContext, 45), PixelUtil.dp2px(mContext, 45), me_photo);
            me_name.setText(data.getNickname());
            // A new listener replaces the old one on every bind, so a recycled row opens the
            // profile of the user it now shows; a click records two analytics events before
            // jumping to that user's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"atavar_me_visit_history");
                    MobclickAgent.onEvent(mContext,"me_vistitiong_list_entry");
                    ActivityJumper.JumpToOtherUser(mContext,data.getId());
                }
            });
            // Builds the summary as age/height cm/weight kg -role, with "~" for any empty height,
            // weight or role; for example age 25, height "180", empty weight and role "R" give
            // "25/180cm/~kg -R". Age has no empty check.
            StringBuilder onSaleBuilder = new StringBuilder();
            onSaleBuilder.append(data.getAge())//age
                    .append("/");//分隔符
            if (!TextUtils.isEmpty(data.getHeight())) {
                onSaleBuilder.append(data.getHeight());
            } else {
                onSaleBuilder.append("~");
            }

            onSaleBuilder.append("cm/");//分隔符
            if (!TextUtils.isEmpty(data.getWeights())) {
                onSaleBuilder.append(data.getWeights());
            } else {
                onSaleBuilder.append("~");
            }
            onSaleBuilder.append("kg -");
            if (!TextUtils.isEmpty(data.getRole())) {
                onSaleBuilder.append(data.getRole());
            } else {
                onSaleBuilder.append("~");
            }


            me_sign.setText(onSaleBuilder.toString());

            // Is_vip "1" and "2" choose two backgrounds for the VIP icon; any other value, null
            // included, hides it.
            if ("1".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip_iamge.setVisibility(View.GONE);
            }
            // Authtype "1" and "2" pick two different badges; any other value, null included,
            // hides it.
            if (data.getAuthtype() != null) {
                if ("1".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    img_authentication.setVisibility(View.GONE);
                }
            } else {
                img_authentication.setVisibility(View.GONE);
            }

            //用户等级显示
            int user_level = Integer.parseInt(data.getUserlevel());
            // The level parsed just above must be a decimal integer string, or Integer.parseInt
            // throws NumberFormatException; PicUtil then maps the number to an icon.
            me_vip.setImageResource(PicUtil.getLevelImageId(mContext, user_level));
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) me_vip.getLayoutParams();
            // Levels below 10 get a 14dp square icon, and levels 10 and up get a 16dp one; the
            // cast above needs me_vip to sit in a LinearLayout.
            if (user_level < 10) {
                layoutParam.width = PixelUtil.dp2px(mContext, 14);
                layoutParam.height = PixelUtil.dp2px(mContext, 14);
            } else {
                layoutParam.width = PixelUtil.dp2px(mContext, 16);
                layoutParam.height = PixelUtil.dp2px(mContext, 16);
            }
            me_vip.setLayoutParams(layoutParam);
            // An empty or null add time hides the time view; otherwise DataUtils formats it for
            // display.
            if (!TextUtils.isEmpty(data.getAddtime())) {
                String stringTime = DataUtils.getStringTime(data.getAddtime());
                iv_edit.setText(stringTime);
                iv_edit.setVisibility(View.VISIBLE);
            } else {
                iv_edit.setVisibility(View.GONE);
            }
        }
    }


    /**
     * This adapter only creates MyViewHolder instances, so the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).showData(getItem(position), position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitiong_activity_item, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

}
