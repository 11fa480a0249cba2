/*
 * Adapter for a VIP purchase list of VipBean rows, where the row title picks one of two layouts: a
 * user card inflated from vip_user_top, or a VipPayItemView built in code. Clicks on either row go
 * to the VipOnClickInterface set through setAdapterClickLitener, which is read at click time. The
 * pay view is stored in the public vipPayItemView field when its holder is created. Both
 * onBindViewHolder and updateAdapterView push data into that field, so they need a pay holder to
 * exist first.
 */
package com.pridatra.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.vip.VipBean;
import com.pridatra.show.ui.data.bean.vip.VipInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

public class VipAdapter extends BaseRecyclerAdapter<VipBean> {

    public VipAdapter(Context context) {
        super(context);
    }

    public static final int TYPE_USERINFO = 0x1;
    public static final int TYPE_PAYTYPE = 0x2;

    public VipPayItemView vipPayItemView;


    /**
     * Titles recognised by getItemViewType; index 0 maps to the user card and index 1 to the pay
     * row.
     */
    String tabs[] = {
            "vip_user",
            "vip_pay",
    };

    /**
     * Compares the row title with tabs. Any title other than "vip_user", including an unknown one,
     * yields TYPE_PAYTYPE, and the title must be non-null because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getTitle();

        if (type.equals(tabs[0])) {
            return TYPE_USERINFO;
        } else if (type.equals(tabs[1])) {
            return TYPE_PAYTYPE;
        }
        return TYPE_PAYTYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the two constants.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_USERINFO:
                holder = new VipUserInfoHodler(LayoutInflater.from(mContext).inflate(R.layout.vip_user_top, parent, false));
                break;
            case TYPE_PAYTYPE:
                holder = new VipPayHolder(new VipPayItemView(mContext));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VipBean groupItem = getItem(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_USERINFO:
                ((VipUserInfoHodler) holder).setData(groupItem.getUserInfo());
                break;
            case TYPE_PAYTYPE:
                // Pay rows fill the shared vipPayItemView, which is the view from the last created
                // VipPayHolder, rather than a view read from holder.
                vipPayItemView.addItems(groupItem.getVipType());
                break;
        }
    }


    /**
     * Holder for the user card. Its six views are set by ButterKnife in the constructor, so the
     * layout must contain every bound id.
     */
    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        VipInfo channelItem;

        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.tx_is_vip)
        TextView tx_is_vip;
        @Bind(R.id.rl_discount_recommend)
        RelativeLayout rl_discount_recommend;
        @Bind(R.id.iv_card_v)
        ImageView ivCardV;

        public VipUserInfoHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        /**
         * Loads the avatar resized to 70 dp square, then sets the name and the status label from
         * is_vip. "1" shows the end date and the card icon, "2" shows the expired label without
         * the icon, and any other value, null included, shows the not-opened label.
         */
        public void setData(final VipInfo channelItem) {
            this.channelItem = channelItem;


            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getAvatar()), PixelUtil.dp2px(mContext, 70), PixelUtil.dp2px(mContext, 70), user_photo);

            user_name.setText(channelItem.getNickname());
            if ("1".equals(channelItem.getIs_vip())) {
                image_vip.setVisibility(View.GONE);
                image_vip.setBackgroundResource(R.drawable.is_vip_sel);
                tx_is_vip.setText("影视V卡：" + channelItem.getEndtime() + "到期");
                ivCardV.setVisibility(View.VISIBLE);
            } else if ("2".equals(channelItem.getIs_vip())) {
                image_vip.setVisibility(View.GONE);
                image_vip.setBackgroundResource(R.drawable.is_vip_nul);
                tx_is_vip.setText("影视V卡：已到期");
                ivCardV.setVisibility(View.GONE);
            } else {
                ivCardV.setVisibility(View.GONE);
                image_vip.setVisibility(View.GONE);
                tx_is_vip.setText("影视V卡：暂未开通");
            }

            // The listener is replaced on each bind, and the click calls mListener when it
            // happens, so a listener must be set before the first click.
            rl_discount_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.DiscountRecommend();
                }
            });
        }

    }

    /**
     * Holder for the pay row. The constructor stores its view in vipPayItemView and forwards each
     * of the view's five callbacks to the matching VipOnClickInterface method.
     */
    protected class VipPayHolder extends RecyclerView.ViewHolder {
        public VipPayHolder(VipPayItemView view) {
            super(view);
            ButterKnife.bind(this, view);

            vipPayItemView = view;

            vipPayItemView.setVipPayItemView(new VipPayItemView.VipPayItemOnClickInterface() {
                @Override
                public void BeanOnClick() {
                    mListener.BeanOnClick();
                }

                @Override
                public void WechatOnClick() {
                    mListener.WechatOnClick();
                }

                @Override
                public void AlipayOnClick() {
                    mListener.AlipayOnClick();
                }

                @Override
                public void BuyOnClick() {
                    mListener.BuyOnClick();
                }

                @Override
                public void TypeOnClick(int type) {
                    mListener.TypeOnClick(type);
                }
            });
        }

    }

    public interface VipOnClickInterface {
        void DiscountRecommend();

        void BeanOnClick();

        void WechatOnClick();

        void AlipayOnClick();

        void BuyOnClick();

        void TypeOnClick(int pos);
    }

    public void setAdapterClickLitener(VipOnClickInterface listener) {
        mListener = listener;
    }

    private VipOnClickInterface mListener;

    /**
     * Forwards the selected pay position to the stored pay view. A VipPayHolder must already have
     * been created, because the field is only assigned there.
     */
    public void updateAdapterView(int pay_pos) {

        vipPayItemView.updateItemAdapterView(pay_pos);

    }

}
