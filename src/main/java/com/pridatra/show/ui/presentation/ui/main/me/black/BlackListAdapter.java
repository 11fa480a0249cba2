/*
 * Shows the blacklist in a RecyclerView: update replaces the adapter's own copy of the entries,
 * and each row binds avatar, nickname, VIP and level badges and an age/height/weight/role line.
 * Tapping a row opens that user's profile. Tapping a row's remove icon only reports the position
 * and user id to the registered OnItemClickLitener; the adapter removes nothing itself. removeData
 * is the separate call that drops a row and renumbers the rows after it.
 */
package com.pridatra.show.ui.presentation.ui.main.me.black;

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
import com.pridatra.show.ui.data.bean.BlackBean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.util.ActivityJumper;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PicUtil;
import com.pridatra.show.ui.util.PixelUtil;

import java.util.LinkedList;
import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * The adapter's own list: update copies entries into it, so later changes to the caller's list
     * do not appear until update is called again.
     */
    private LinkedList<BlackBean.Black> mDatas = new LinkedList<>();

    public BlackListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Optional; while no listener is set, taps on the remove icon do nothing.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /********* 点击事件 *********/
    public interface OnItemClickLitener {
        void onItemClick(int pos, String id);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Removes the entry, then marks every later row as changed so those rows rebind and capture
     * their new positions; without that, their remove listeners would keep reporting old indexes.
     * Example: with 5 rows, removing position 1 leaves 4 and rebinds positions 1 to 3. An index
     * outside 0..size-1 throws from LinkedList.remove.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        if (null != mDatas) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * A null list keeps the current entries but still refreshes every row; a non-null list, even
     * an empty one, replaces them all.
     */
    public void update(List<BlackBean.Black> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.blacklist_activity_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position passed here is the one the remove listener later reports, which is why
        // removeData must refresh the rows after a removal.
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * viewholder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView me_photo;
        private TextView me_name, me_id;
        private ImageView iv_remove, me_vip;
        private ImageView me_vip_iamge;
        private TextView tv_height_weight;

        public MyViewHolder(View view) {
            super(view);
            findView(view);

        }

        private void findView(View view) {
            me_photo = (SimpleDraweeView) view.findViewById(R.id.me_photo);
            me_name = (TextView) view.findViewById(R.id.me_name);
            me_id = (TextView) view.findViewById(R.id.me_id);
            iv_remove = (ImageView) view.findViewById(R.id.iv_remove);
            me_vip = (ImageView) view.findViewById(R.id.me_vip);
            me_vip_iamge = (ImageView) view.findViewById(R.id.me_vip_iamge);
            tv_height_weight = (TextView) view.findViewById(R.id.tv_height_weight);

        }

        public void showData(final BlackBean.Black data, final int position) {
            // The avatar path is wrapped into a full URI and loaded at a 45dp by 45dp target size.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getAvatar()), PixelUtil.dp2px(mContext, (float) 45), PixelUtil.dp2px(mContext, (float) 45), me_photo);

            me_name.setText(data.getNickname());//昵称
            // Listeners are set again on every bind because holders are recycled between entries.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJumper.JumpToOtherUser(mContext, data.getId());
                }
            });
            // is_vip "1" and "2" show the badge with different drawables; any other value,
            // including null, hides it so a recycled row does not keep an earlier badge.
            if ("1".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);

                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip_iamge.setVisibility(View.GONE);

            }
            // userlevel must be a numeric string; null or any other text throws
            // NumberFormatException and the rest of the row is left unbound.
            int levelInt = Integer.parseInt(data.getUserlevel());
            me_vip.setImageResource(PicUtil.getLevelImageId(mContext, levelInt));
            // The cast requires the level image's parent to be a LinearLayout; the badge is
            // resized to 25dp by 14dp on every bind.
            LinearLayout.LayoutParams paramsRanking = (LinearLayout.LayoutParams) me_vip.getLayoutParams();
            paramsRanking.width = PixelUtil.dp2px(mContext, 25);
            paramsRanking.height = PixelUtil.dp2px(mContext, 14);
            me_vip.setLayoutParams(paramsRanking);
            iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(position, data.getId());
                    }
                }
            });
            // Builds age/heightcm/weightkg -role with "~" for each empty part; for example age 25,
            // empty height, weight 60 and empty role give "25/~cm/60kg -~".
            StringBuilder sb = new StringBuilder(data.getAge() + "").append("/");
            if (!TextUtils.isEmpty(data.getHeight())) {
                sb.append(data.getHeight());
            } else {
                sb.append("~");
            }
            sb.append("cm/");

            if (!TextUtils.isEmpty(data.getWeights())) {
                sb.append(data.getWeights());
            } else {
                sb.append("~");
            }
            sb.append("kg -");
            if (!TextUtils.isEmpty(data.getRole())) {
                sb.append(data.getRole());
            } else {
                sb.append("~");
            }
            tv_height_weight.setText(sb.toString());
        }
    }


}
